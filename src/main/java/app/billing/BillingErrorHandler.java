/*
 * Turns a billing response code into a short label for the listener: 1 gives "Cancel", -3 gives
 * "Network", and any other code gives "Error".
 */
package app.billing;

public abstract class BillingErrorHandler {

	public static void reportError(final BillingManager.BillingListener listener, int billingError) {
		switch (billingError) {
			// 1: user canceled
			case 1:
				listener.onErrorMessage("Cancel");
				break;
			case -3:
				listener.onErrorMessage("Network");
				break;
			default:
				listener.onErrorMessage("Error");
				break;
		}
	}
}
