/*
 * Lists the history filter categories, each pairing a numeric file type (-1 for all) with a string
 * resource id.
 */
package com.cydalin.pre2recoveryimpl.bean;

import com.cydalin.common.R;

public enum HistoryType
{
	All(-1, R.string.all),
	Photos(0, R.string.Photos),
	Videos(1, R.string.videos),
	Audios(2, R.string.audios),
	Files(3, R.string.files);
	
	public final int mStringRes;
	public final int mType;

	HistoryType(int type, int stringRes) {
		this.mType = type;
		this.mStringRes = stringRes;
	}
}
