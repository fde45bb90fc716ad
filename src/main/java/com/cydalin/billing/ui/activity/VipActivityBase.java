/*
 * Empty abstract class with no members.
 */
package com.cydalin.billing.ui.activity;

public abstract class VipActivityBase {
}
