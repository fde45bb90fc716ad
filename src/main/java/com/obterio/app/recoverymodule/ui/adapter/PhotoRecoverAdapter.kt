/*
 * Turns a map of date groups of scanned photos into a sectioned list of header, footer and item
 * rows, and starts a photo preview when an item is selected. View type 2 gets an empty footer row;
 * every other header type gets a header row. Binding is handed to the inherited bindHeaderEvent
 * and bindItemView. On selection, the shared PreviewConfig is cleared and filled with section,
 * position, file type 0, key list and file map. The purchase source is set and the preview
 * callback gets the value. Only then does PreviewPhotoActivity start, followed by an analytics
 * event.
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
import com.obterio.app.recoverymodule.ui.fragment.RecoveryPhotoFragment
import com.cydalin.common.util.analytics.AppAnalytics
import com.cydalin.common.util.ThrowableUtils
import com.cydalin.pre2recoveryimpl.preview.PreviewConfig
import com.cydalin.pre2recoveryimpl.ui.activity.PreviewPhotoActivity

import app.billing.AppConfig
import app.dialog.ObjectCallback
import app.scan.ScanFileValue
import sectioned.SectionedAdapter

import app.scan.DateGroup

import org.json.JSONException
import org.json.JSONObject

import com.cydalin.common.R as CommonR
import com.cydalin.telberel.R as TelbeRelR

class PhotoRecoverAdapter(
    baseRecoveryFragment: RecoveryPhotoFragment,
    map: Map<String, DateGroup>, mBaseRecoveryModel: RecoveryBaseModel,
    private val mPreviewPhotoCallback: ObjectCallback<ScanFileValue>
) : RecoverFragmentBaseAdapter(baseRecoveryFragment, map, mBaseRecoveryModel) {

    /**
     * The view type is kept as headerType. Each lookup uses !!, so the header layout must contain
     * all three ids or construction throws NullPointerException.
     */
    class HeaderViewHolder(view: View, var headerType: Int) : SectionedAdapter.HeaderViewHolder(view) {
        var text: TextView = view.findViewById<TextView>(R.id.head_item)!!
        var status: TextView = view.findViewById<TextView>(TelbeRelR.id.tv_select)!!
        var ivCheck: ImageView = view.findViewById<ImageView>(R.id.checkbox)!!
    }

    /**
     * Footer rows hold no views; onBindHeaderViewHolder skips them because they are not
     * HeaderViewHolder.
     */
    class FooterViewHolder(view: View) : SectionedAdapter.HeaderViewHolder(view)

    /**
     * As with headers, a missing id in the item layout makes construction throw through !!.
     */
    class ItemViewHolder(view: View) : SectionedAdapter.ItemViewHolder(view) {
        var clickView: ImageView = view.findViewById<ImageView>(TelbeRelR.id.clickview)!!
        var imageView: ImageView = view.findViewById<ImageView>(TelbeRelR.id.image)!!
        var checkBox: ImageView = view.findViewById<ImageView>(R.id.checkbox)!!
    }

    override fun onCreateHeaderViewHolder(parent: ViewGroup, viewType: Int): SectionedAdapter.HeaderViewHolder {
        // Only 2 selects the footer; for example, view type 0 builds a header whose headerType is
        // 0.
        if (viewType != 2) {
            return HeaderViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(TelbeRelR.layout.recovery_recycler_item_header, parent, false), viewType
            )
        }
        return FooterViewHolder(LayoutInflater.from(parent.context).inflate(CommonR.layout.footer_empty_40dp, parent, false))
    }

    /**
     * Every item view type inflates the same layout.
     */
    override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): SectionedAdapter.ItemViewHolder {
        return ItemViewHolder(LayoutInflater.from(parent.context).inflate(TelbeRelR.layout.recovery_recycler_item, parent, false))
    }

    override fun onItemSelected(
        section: Int,
        position: Int,
        value: ScanFileValue,
        keyList: List<String>,
        fileMap: Map<String, DateGroup>
    ) {
        // The outer Throwable catch only prints, so any failure just ends the selection without a
        // preview.
        try {
            // A null context means the fragment is not attached, so nothing is configured or
            // launched.
            if (baseRecoveryFragment.context == null) {
                return
            }
            // A PreviewConfig failure goes to ThrowableUtils.throwIfDebug; if that returns, the
            // launch still goes ahead.
            try {
                PreviewConfig.clearConfig()
                // File type 0 marks photos here; the video adapter passes 1.
                PreviewConfig.setHistory(false).setSection(section).setPosition(position)
                    .setFileType(0).setKeyList(keyList).setFileMap(fileMap)
            } catch (e: Exception) {
                ThrowableUtils.throwIfDebug(e)
            }
            AppConfig.setPurchaseSource("ViewPhoto")
            // The callback gets the value before the activity starts.
            mPreviewPhotoCallback.onValue(value)
            // Context is checked again because the callback just ran code outside this adapter.
            if (baseRecoveryFragment.context == null) {
                return
            }
            // 95 is the request code for the preview result
            baseRecoveryFragment.activity?.startActivityForResult(
                Intent(baseRecoveryFragment.context, PreviewPhotoActivity::class.java)
                    .putExtra("preview_source", "DeepScan"),
                95
            )
            // Analytics has its own catch, so a JSONException loses only the event, after the
            // preview has already started.
            try {
                val jsonObject = JSONObject()
                jsonObject.put("docu_type", "Photo")
                jsonObject.put("source", "Select")
                AppAnalytics.trackEventObject("Preview", jsonObject)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    override fun onBindHeaderViewHolder(viewHolder: SectionedAdapter.HeaderViewHolder, position: Int) {
        if (viewHolder is HeaderViewHolder) {
            // Footer holders fail the type check and are left unbound.
            this.bindHeaderEvent(position, viewHolder.ivCheck, viewHolder.status, viewHolder.text)
        }
    }

    override fun onBindItemViewHolder(viewHolder: SectionedAdapter.ItemViewHolder, section: Int, position: Int) {
        if (viewHolder is ItemViewHolder) {
            // Photo rows pass null for the last two views, which the video adapter fills with name
            // and size text.
            this.bindItemView(
                section, position, viewHolder.itemView, viewHolder.imageView, viewHolder.clickView,
                viewHolder.checkBox, null, null
            )
        }
    }

    /**
     * Photos report no detail view; the video adapter keeps the inherited value.
     */
    override val isDetailShown: Boolean
        get() = false

    /**
     * Drawable the base binding can use for photos.
     */
    override val placeholderResId: Int
        get() = CommonR.drawable.photos_default
}
