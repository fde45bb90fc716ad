/*
 * Empty marker type used as the context argument of the no-op trackers.
 */
package com.cydalin.billing.ui.activity;

public interface ProductDetailsHolder {
}
