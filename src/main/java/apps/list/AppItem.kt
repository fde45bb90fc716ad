/*
 * Wraps an installed app's ApplicationInfo, taking its label and icon once from a PackageManager
 * at construction. A click time orders items. Equality and hashCode use only the package name.
 */
package apps.list

import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import selection.Selectable
import java.util.Objects

class AppItem(manager: PackageManager?, appInfo: ApplicationInfo?) : Comparable<AppItem>,
		Selectable {
	var appInfo: ApplicationInfo? = null
	var titleName: String = ""
	var drawable: Drawable? = null

	var clickTime: Long = 0

	/**
	 * Ascending by clickTime: 5 against 9 gives a negative result. A null other returns 1, so this
	 * item sorts after it.
	 */
	fun compareByClickTime(other: AppItem?): Int =
		if (other != null) clickTime.compareTo(other.clickTime) else 1

	fun labelFor(pm: PackageManager): String = appInfo?.loadLabel(pm).toString()

	var isChecked: Boolean = false

	override var nativeAdPosition: Int = -1

	init {
		this.appInfo = appInfo
		if (appInfo == null) {
			titleName = ""
			drawable = null
		} else {
			// manager must be non-null whenever appInfo is given.
			titleName = "" + appInfo.loadLabel(manager!!)
			drawable = appInfo.loadIcon(manager)
		}
	}


	override fun compareTo(other: AppItem): Int {
		return compareByClickTime(other);
	}

	override fun equals(other: Any?): Boolean {
		if (this === other) {
			return true
		}
		if (other !is AppItem) {
			return false
		}
		val objPackageName = other.appInfo!!.packageName
		return objPackageName == appInfo!!.packageName
	}

	/**
	 * Gives an empty string when appInfo is null.
	 */
	fun getKeyOfPackageName(): String {
		return appInfo?.packageName ?: ""
	}

	override fun hashCode(): Int {
		return Objects.hash(appInfo?.packageName)
	}
}
