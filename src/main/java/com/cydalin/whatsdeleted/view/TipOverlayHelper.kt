package com.cydalin.whatsdeleted.view

import android.view.View
import com.cydalin.common.util.DisplayUtils
import com.cydalin.whatsdeleted.R

/**
 * Places a guide's tip next to the view it explains: the tip just below the anchor (moved by the
 * offset set with setOffset, in dp) and its pointer over the anchor's horizontal centre. Call it
 * after layout, when the views have their positions.
 */
object TipOverlayHelper {

    private val KEY_OFFSET = R.id.tip_overlay_offset

    fun setOffset(tip: View?, dxDp: Int, dyDp: Int) {
        tip ?: return
        tip.setTag(
            KEY_OFFSET,
            intArrayOf(
                DisplayUtils.dp2px(tip.context, dxDp.toFloat()),
                DisplayUtils.dp2px(tip.context, dyDp.toFloat())
            )
        )
    }

    fun alignToAnchor(tip: View?, pointer: View?, anchor: View?) {
        if (tip == null || anchor == null) return
        val offset = tip.getTag(KEY_OFFSET) as? IntArray ?: intArrayOf(0, 0)
        val anchorLoc = screenLocation(anchor)
        val tipLoc = screenLocation(tip)
        tip.translationX = offset[0].toFloat()
        tip.translationY = (anchorLoc[1] + anchor.height - tipLoc[1] + offset[1]).toFloat()
        if (pointer != null) {
            val pointerLoc = screenLocation(pointer)
            val anchorCentre = anchorLoc[0] + anchor.width / 2
            pointer.translationX = (anchorCentre - pointerLoc[0] - pointer.width / 2).toFloat()
            pointer.translationY = (tipLoc[1] + tip.translationY - pointer.height - pointerLoc[1])
        }
    }

    /** Where the view would be without its current translation. */
    private fun screenLocation(view: View): IntArray {
        val loc = IntArray(2)
        view.getLocationOnScreen(loc)
        loc[0] -= view.translationX.toInt()
        loc[1] -= view.translationY.toInt()
        return loc
    }
}
