/*
 * Empty marker type used as the context argument of the live purchase trackers.
 */
package com.cydalin.billing.ui.activity;

public interface PurchaseContext {
}
