/*
 * Adapts a sectioned list of scanned audio files, keyed by DateGroup, on top of
 * RecoverFragmentBaseAdapter, which receives the fragment, map and model. This class creates the
 * header, footer and item view holders. It passes their views to the base class's bindHeaderEvent
 * and bindItemView for binding. Selecting an item clears and refills the static PreviewConfig with
 * the item's section, position, key list and file map, then starts PreviewAudioActivity for a
 * result and logs a Preview analytics event. The intent itself carries only a preview_source
 * extra, and PreviewConfig is written before the intent is built.
 */
package com.obterio.app.recoverymodule.ui.adapter

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.billing.AppConfig
import app.scan.DateGroup
import app.scan.ScanFileValue
import com.obterio.app.R
import com.obterio.app.recoverymodule.model.RecoveryBaseModel
import com.obterio.app.recoverymodule.ui.fragment.BaseRecoveryFragment
import com.cydalin.common.util.ThrowableUtils
import com.cydalin.common.util.analytics.AppAnalytics
import com.cydalin.pre2recoveryimpl.preview.PreviewConfig
import com.cydalin.pre2recoveryimpl.ui.activity.PreviewAudioActivity
import org.json.JSONException
import org.json.JSONObject
import sectioned.SectionedAdapter

class AudioRecoveryAdapter(baseRecoveryFragment: BaseRecoveryFragment, map: Map<String, DateGroup>, mBaseRecoveryModel: RecoveryBaseModel) : RecoverFragmentBaseAdapter(baseRecoveryFragment, map, mBaseRecoveryModel) {
    override val uncheckedIconRes: Int
        get() = R.drawable.chkall_off24
    override val placeholderResId: Int
        get() =
            R.drawable.icon40_audio


/**
 * Opens the audio preview for the tapped item. Every throwable is printed and swallowed, so a
 * failing tap leaves the list as it was instead of crashing.
 */
override fun onItemSelected(
    section: Int,
    position: Int,
    file: ScanFileValue,
    keyList: List<String>,
    fileMap: Map<String, DateGroup>
) {
    try {
        // The intent needs a context, so without one nothing is configured, launched or logged.
        if (baseRecoveryFragment == null || baseRecoveryFragment.context == null) {
            return
        }
        try {
            // The old config is cleared first so that no values from an earlier preview remain. A
            // failure while filling it goes to ThrowableUtils.throwIfDebug, and unless that
            // rethrows, the activity still opens.
            PreviewConfig.clearConfig()
            PreviewConfig.setHistory(false)
                .setSection(section)
                .setPosition(position).setFileType(2).setKeyList(keyList)
                .setFileMap(fileMap)
        } catch (e: Exception) {
            ThrowableUtils.throwIfDebug(e)
        }
        AppConfig.setPurchaseSource("ViewAudio")
        val intent = Intent(baseRecoveryFragment.context, PreviewAudioActivity::class.java)
        intent.putExtra("preview_source", "DeepScan")
        // Launched through the fragment's activity with request code 95, so the result arrives in
        // that activity's onActivityResult. A null activity skips the launch silently, but the
        // analytics event below still fires.
        baseRecoveryFragment.activity?.startActivityForResult(intent, 95)
        try {
            // Analytics has its own catch, so a JSON error cannot hide or undo the launch above.
            val jsonObject = JSONObject()
            jsonObject.put("docu_type", "Audio")
            jsonObject.put("source", "Select")
            AppAnalytics.trackEventObject("Preview", jsonObject)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    } catch (t: Throwable) {
        t.printStackTrace()
    }
}

    /**
     * Footer holders fail the type check and get no binding. The !! calls rely on the header
     * having been built with an id other than 10000, because otherwise its views are null.
     */
    override fun onBindHeaderViewHolder(viewHolder: SectionedAdapter.HeaderViewHolder, position: Int) {
        if (viewHolder is AudioHeaderViewHolder) {
            val audioHeaderViewHolder = viewHolder
            val iv = audioHeaderViewHolder.ivCheck!!
            val status = audioHeaderViewHolder.status!!
            val text = audioHeaderViewHolder.text!!
            bindHeaderEvent(position, iv, status, text)
        }
    }

    override fun onBindItemViewHolder(viewHolder: SectionedAdapter.ItemViewHolder, sectionIndex: Int, itemIndex: Int) {
        if (viewHolder is AudioItemViewHolder) {
            val itemView = viewHolder.itemView
            val audioItemViewHolder = viewHolder
            val icon = audioItemViewHolder.icon!!
            val checkimage = audioItemViewHolder.checkimage!!
            // checkimage is passed twice: once as the unwrapped value and once as the raw nullable
            // field.
            bindItemView(sectionIndex, itemIndex, itemView, icon, checkimage, audioItemViewHolder.checkimage, audioItemViewHolder.name, audioItemViewHolder.size)
        }
    }

    override fun onCreateHeaderViewHolder(parent: ViewGroup, viewType: Int): SectionedAdapter.HeaderViewHolder {
        // viewType 2 yields an empty 40dp footer. Every other viewType becomes a header whose
        // headerId is that viewType widened to Long.
        if (viewType == 2) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.footer_empty_40dp, parent, false)
            return AudioFooterViewHolder(view)
        }
        val v = LayoutInflater.from(parent.context).inflate(R.layout.recovery_video_item_header, parent, false)
        return AudioHeaderViewHolder(v, viewType.toLong())
    }

    override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): SectionedAdapter.ItemViewHolder {
        val view1 = LayoutInflater.from(parent.context).inflate(R.layout.recovery_audio_item, parent, false)
        return AudioItemViewHolder(view1!!, viewType)
    }


    /**
     * Views are looked up only when type is 0. Any other type leaves all four fields null, and the
     * !! calls in onBindItemViewHolder would then throw.
     */
    class AudioItemViewHolder(itemView: View, type: Int) : SectionedAdapter.ItemViewHolder(itemView) {
        var name: TextView? = null
        var size: TextView? = null
        var icon: ImageView? = null
        var checkimage: ImageView? = null
        var type = 0

    init {
        this.type = type
        if (type == 0) {
            name = itemView.findViewById(R.id.tv_name)
            size = itemView.findViewById(R.id.tv_size)
            icon = itemView.findViewById(R.id.icon)
            checkimage = itemView.findViewById(R.id.checkimage)
        }
    }

    }

    class AudioHeaderViewHolder(itemView: View, var headerId: Long) : SectionedAdapter.HeaderViewHolder(itemView) {
        var text: TextView? = null
        var status: TextView? = null
        var ivCheck: ImageView? = null


    init {
        // With headerId 10000 the text, status and checkbox fields all stay null.
        if (headerId != 10000L) {
            text = itemView.findViewById(R.id.head_item)
            status = itemView.findViewById(R.id.tv_check_status)
            ivCheck = itemView.findViewById(R.id.checkbox)
        }
    }

    }

    /**
     * Has no fields, and onBindHeaderViewHolder skips it.
     */
    class AudioFooterViewHolder(itemView: View?) : SectionedAdapter.HeaderViewHolder(itemView)

}
