/*
 * Resolves the localized "All" and "Other" labels once, when the class is first loaded, so the
 * grouping utilities can share them.
 */
package com.obterio.app.recoverymodule.util;

import com.cydalin.common.R;
import com.cydalin.common.util.ResourceUtil;

public abstract class CommonStrings {

    public static final String mAllStringRes = ResourceUtil.getString(R.string.All);
    public static final String otherLabel = ResourceUtil.getString(R.string.Other);
}
