/*
 * Declares an empty abstract type that holds no state or behavior.
 */
package com.obterio.app.ui.fragment;

public abstract class FragmentCallback {
}
