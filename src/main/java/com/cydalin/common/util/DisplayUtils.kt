/*
 * Converts dp to pixels and reads the platform's navigation bar height dimension.
 */
package com.cydalin.common.util

import android.content.Context

object DisplayUtils {
    private const val TAG = "DisplayUtils--->"
    /**
     * 根据手机的分辨率从 dp(像素) 的单位 转成为 px
     */
    @JvmStatic
    fun dp2px(context: Context, dpValue: Float): Int {
        val scale = context.resources.displayMetrics.density
        // Adding 0.5 rounds to the nearest pixel: 10dp at density 2.75 gives 27.5 + 0.5 = 28 px.
        return (dpValue * scale + 0.5f).toInt()
    }


    /**
     * 获取底部导航栏的高度
     */
    fun getNavigationBarHeight(context: Context): Int {
        val resources = context.resources

        val identifier = resources.getIdentifier("navigation_bar_height", "dimen", "android")
        // Gives 0 when the platform has no such dimension.
        return if (identifier > 0) resources.getDimensionPixelSize(identifier) else 0
    }
}
