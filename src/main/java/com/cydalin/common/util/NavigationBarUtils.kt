/*
 * Decides whether a device shows an on-screen navigation bar by combining the platform bar height
 * dimension, ROM-specific settings and a comparison of the real display size with the app-usable
 * size. hasNavigationBar applies these checks in order and returns false at the first one that
 * rules a bar out.
 */
package com.cydalin.common.util

import android.content.Context
import android.provider.Settings
import android.util.DisplayMetrics
import android.view.WindowManager

object NavigationBarUtils {

    /**
     * 无论是否显示
     */
    fun getNavigationBarHeight(context: Context): Int {
        val resources = context.resources
        val identifier = resources.getIdentifier("navigation_bar_height", "dimen", "android")
        return if (identifier > 0) resources.getDimensionPixelSize(identifier) else 0
    }

    /**
     * 判断是否有底部虚拟按键栏
     */
    fun hasNavigationBar(context: Context): Boolean {
        if (getNavigationBarHeight(context) == 0) {
            return false
        }
        // Checked only when RomUtils.isNavigationMinRom() holds; the settings keys default to 0,
        // so a missing key counts as off.
        if (RomUtils.isNavigationMinRom() && isNavigationBarMinimized(context)) {
            return false
        }
        return if (RomUtils.isGestureNavigationRom() && isGestureNavigationOn(context)) {
            false
        } else hasSoftNavigationBar(context)
    }


    /**
     * 是否有虚拟导航栏
     */
    fun hasSoftNavigationBar(context: Context): Boolean {
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = windowManager.defaultDisplay
        val realMetrics = DisplayMetrics()
        display.getRealMetrics(realMetrics)
        val realHeight = realMetrics.heightPixels
        val realWidth = realMetrics.widthPixels
        val metrics = DisplayMetrics()
        display.getMetrics(metrics)
        val height = metrics.heightPixels
        val width = metrics.widthPixels
        // Portrait compares heights and landscape compares widths. With real height 2400, bar 126
        // and usable 2274, 126 + 2274 is not above 2400, so the 126 px gap gives true; a usable
        // height of 2400 gives false.
        return if (height > width) {
            if (DisplayUtils.getNavigationBarHeight(context) + height > realHeight) {
                false
            } else {
                realWidth - width > 0 || realHeight - height > 0
            }
        } else if (DisplayUtils.getNavigationBarHeight(context) + width > realWidth) {
            false
        } else {
            realWidth - width > 0 || realHeight - height > 0
        }
    }

    /**
     * 底部状态栏是否隐藏
     */
    fun isNavigationBarMinimized(context: Context): Boolean {
        return Settings.Global.getInt(context.contentResolver, "navigationbar_is_min", 0) != 0
    }

    /**
     * 是否手势导航开启
     */
    fun isGestureNavigationOn(context: Context): Boolean {
        return Settings.Secure.getInt(context.contentResolver, "navigation_gesture_on", 0) != 0
    }

}
