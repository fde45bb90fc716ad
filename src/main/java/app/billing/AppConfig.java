/*
 * Holds process-wide billing settings as static state: the public key used for purchase signature
 * checks, a flag for whether the app has started, and a label for where the current purchase came
 * from. The purchase source falls back to a caller-given default whenever it is null or empty, so
 * readers never get a blank value.
 */
package app.billing;

public abstract class AppConfig {

	public static final String IntentKey_TPYE_BACK_HOME = "type_back_home";
	//跳转到其他界面的Intent 的Key
	public static final String IntentKey_2CLASS_STRING = "toClass";

	private static boolean startApp;

	/**
	 * Starts empty, so getPurchaseSource returns "unknow" until setPurchaseSource stores a
	 * non-empty string.
	 */
	private static String purchaseSource = "";

	public static String getPublicKey() {
		// Base64-encoded public key used to verify purchase signatures
		return "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEArZrSISqnEqqtnmipe0A/Pcs2bgHKHsC5lnkkN5anKEjF5U5aUEUr1pZjc/wrRKrD9SUXLNMvOsB2kFMWxQq4LqrMrGmmwTTC1+0OFJkPtAN95kbuxbue/veLkPmnNZUGwKlYk2vTxfEGzZ+WfBJJzZ1QWYxoSKtbJFKt0dqwQT81W9EELFgnkrUPic55A0R0KU4KFmne9SzKwPh3rMa+HXyMMPlHgGLlyIt9vAEOqvKDcucf4TfRHjt8p5EUce05bEqCl9HtWbK3tRLq68aYdN+1xW5q5fSqjLosqzy5EsLRilCSElKrDAQRP07hYRHyr/s+fkRCPbF/k6hpvLoH+QIDAQAB";
	}

	public static boolean isStartApp() {
		return startApp;
	}

	public static void setStartApp(boolean start) {
		startApp = start;
	}

	public static void setPurchaseSource(String purchaseSource) {
		AppConfig.purchaseSource = purchaseSource;
	}

	public static String getPurchaseSource() {
		return getPurchaseSourceOrDefault("unknow");
	}

	public static String getPurchaseSourceOrDefault(String def) {
		if (purchaseSource == null || purchaseSource.length() == 0) {
			return def;
		}
		return purchaseSource;
	}
}
