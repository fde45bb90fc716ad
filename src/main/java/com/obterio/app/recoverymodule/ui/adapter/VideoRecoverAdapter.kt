/*
 * Shows a date-grouped map of scanned videos as sectioned header, footer and item rows, and opens
 * a video preview on selection. Header and item holders look up their views only for certain
 * types: header id other than 10000, item type 0. Binding unwraps those views with !!. Rows of the
 * skipped types therefore cannot reach the bind calls without throwing. On selection,
 * PreviewConfig is cleared and filled with file type 1. The purchase source is set,
 * PreviewVideoActivity starts for a result, and a Preview analytics event is logged.
 */
package com.obterio.app.recoverymodule.ui.adapter

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.obterio.app.R
import com.obterio.app.recoverymodule.model.RecoveryBaseModel
import com.obterio.app.recoverymodule.ui.fragment.VideoRecoveryFragment
import com.cydalin.common.util.analytics.AppAnalytics
import com.cydalin.common.util.ThrowableUtils
import com.cydalin.pre2recoveryimpl.preview.PreviewConfig
import com.cydalin.pre2recoveryimpl.ui.activity.PreviewVideoActivity

import app.billing.AppConfig
import app.scan.ScanFileValue
import sectioned.SectionedAdapter

import app.scan.DateGroup

import org.json.JSONObject

import com.cydalin.common.R as CommonR
import com.cydalin.telberel.R as TelbeRelR

class VideoRecoverAdapter(
    baseRecoveryFragment: VideoRecoveryFragment,
    map: Map<String, DateGroup>, mBaseRecoveryModel: RecoveryBaseModel
) : RecoverFragmentBaseAdapter(baseRecoveryFragment, map, mBaseRecoveryModel) {

    /**
     * Footer rows are never bound because onBindHeaderViewHolder only accepts HeaderViewHolder.
     */
    class FooterViewHolder(view: View) : SectionedAdapter.HeaderViewHolder(view)

    /**
     * headerId is the header view type widened to Long in onCreateHeaderViewHolder.
     */
    class HeaderViewHolder(itemView: View, var headerId: Long) : SectionedAdapter.HeaderViewHolder(itemView) {
        /**
         * These stay null when the header id is 10000.
         */
        var ivCheck: ImageView? = null
        var status: TextView? = null
        var text: TextView? = null

        init {
            // Header id 10000 skips the view lookups
            if (headerId != 10000L) {
                text = itemView.findViewById(R.id.head_item)
                status = itemView.findViewById(R.id.tv_check_status)
                ivCheck = itemView.findViewById(R.id.checkbox)
            }
        }
    }

    class ItemViewHolder(itemView: View, var type: Int) : SectionedAdapter.ItemViewHolder(itemView) {
        /**
         * All four views stay null unless type is 0.
         */
        var checkimage: ImageView? = null
        var icon: ImageView? = null
        var name: TextView? = null
        var size: TextView? = null

        init {
            // Views are only looked up for item type 0
            if (type == 0) {
                name = itemView.findViewById(R.id.tv_name)
                size = itemView.findViewById(R.id.tv_size)
                icon = itemView.findViewById(R.id.icon)
                checkimage = itemView.findViewById(R.id.checkimage)
            }
        }
    }

    override fun onCreateHeaderViewHolder(parent: ViewGroup, viewType: Int): SectionedAdapter.HeaderViewHolder {
        // View type 2 gets the empty footer; any other value becomes the header id, so view type 1
        // gives headerId 1L.
        if (viewType != 2) {
            return HeaderViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(TelbeRelR.layout.recovery_video_item_header, parent, false), viewType.toLong()
            )
        }
        return FooterViewHolder(LayoutInflater.from(parent.context).inflate(CommonR.layout.footer_empty_40dp, parent, false))
    }

    override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): SectionedAdapter.ItemViewHolder {
        // The view type becomes the holder type, and only 0 resolves the name, size, icon and
        // checkimage views.
        return ItemViewHolder(
            LayoutInflater.from(parent.context).inflate(TelbeRelR.layout.recovery_video_item, parent, false), viewType
        )
    }

    override fun onItemSelected(section: Int, position: Int, value: ScanFileValue, keyList: List<String>, fileMap: Map<String, DateGroup>) {
        // Any Throwable, including a JSONException from the analytics block, is printed and
        // swallowed.
        try {
            // Without a context the fragment is not attached, so no preview is configured.
            if (baseRecoveryFragment.context == null) {
                return
            }
            // Configuration errors go to throwIfDebug; if it returns, the activity still starts.
            try {
                PreviewConfig.clearConfig()
                // File type 1 marks videos; the photo adapter passes 0.
                PreviewConfig.setHistory(false).setSection(section).setPosition(position)
                    .setFileType(1).setKeyList(keyList).setFileMap(fileMap)
            } catch (e: Exception) {
                ThrowableUtils.throwIfDebug(e)
            }
            // Unlike the photo adapter, there is no preview callback and no second context check
            // before the launch.
            AppConfig.setPurchaseSource("ViewVideo")
            // 95 is the request code for the preview result
            baseRecoveryFragment.activity?.startActivityForResult(
                Intent(
                    baseRecoveryFragment.context,
                    PreviewVideoActivity::class.java
                )
                    .putExtra("preview_source", "DeepScan"),
                95
            )
            // The event is built after the launch, so a failure here cannot stop the preview.
            val jsonObject = JSONObject()
            jsonObject.put("docu_type", "Video")
            jsonObject.put("source", "Select")
            AppAnalytics.trackEventObject("Preview", jsonObject)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    override fun onBindHeaderViewHolder(viewHolder: SectionedAdapter.HeaderViewHolder, position: Int) {
        if (viewHolder is HeaderViewHolder) {
            // The !! requires the header's views to have been resolved, which holds only when
            // headerId is not 10000.
            this.bindHeaderEvent(position, viewHolder.ivCheck!!, viewHolder.status!!, viewHolder.text!!)
        }
    }

    override fun onBindItemViewHolder(viewHolder: SectionedAdapter.ItemViewHolder, section: Int, position: Int) {
        if (viewHolder is ItemViewHolder) {
            // checkimage fills both the click-view slot and the checkbox slot. Name and size are
            // passed as nullable, and the icon takes the image slot.
            this.bindItemView(
                section,
                position,
                viewHolder.itemView,
                viewHolder.icon!!,
                viewHolder.checkimage!!,
                viewHolder.checkimage,
                viewHolder.name,
                viewHolder.size
            )
        }
    }

    /**
     * isDetailShown is not overridden here, so the base class value applies to videos.
     */
    override val placeholderResId: Int
        get() = TelbeRelR.drawable.icon40_videos_normal
}
