/*
 * Adapts the sectioned list of scanned files for the video tab, reusing the audio item layout and
 * the video header layout. Unlike the audio adapter, it overrides loadThumbnail to show a fixed
 * drawable chosen from the file's extension through getIconForExtension. Selecting an item hands
 * the file to an external viewer with ACTION_VIEW and then logs a Preview analytics event. The
 * viewer gets the file's stored URI string when one is present, or a URI built from its path
 * otherwise. Header and item binding is delegated to the base class's bindHeaderEvent and
 * bindItemView.
 */
package com.obterio.app.recoverymodule.ui.adapter

import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.scan.DateGroup
import app.scan.ScanFileValue
import com.obterio.app.R
import com.obterio.app.recoverymodule.model.RecoveryBaseModel
import com.obterio.app.recoverymodule.ui.fragment.FilesRecoveryFragment
import com.cydalin.common.module.app.AppModuleApplication
import com.cydalin.common.util.FileUriUtils
import com.cydalin.common.util.analytics.AppAnalytics
import org.json.JSONException
import org.json.JSONObject
import sectioned.SectionedAdapter
import java.io.File

class VideoRecoveryAdapter(baseRecoveryFragment: FilesRecoveryFragment, map: Map<String, DateGroup>, mBaseRecoveryModel: RecoveryBaseModel) : RecoverFragmentBaseAdapter(baseRecoveryFragment, map, mBaseRecoveryModel) {
    override val uncheckedIconRes: Int
        get() = R.drawable.chkall_off24
    override val placeholderResId: Int
        get() = R.drawable.icon40_apk

    /**
     * Dots are stripped before lookup, so ".mp4" becomes "mp4" and maps to the video drawable.
     * Null data returns at once, and a null ImageView turns both view calls into no-ops.
     */
    override fun loadThumbnail(iv: ImageView?, data: ScanFileValue?) {
        if (data == null) return
        var ext = data.iPreviewGetFileExt()
        ext = ext.replace(".", "")
        val iconRes = getIconForExtension(ext)
        // Clearing first drops the drawable a recycled view was still showing before the new
        // resource is set.
        iv?.setImageDrawable(null)
        try {
            // If setting the resource throws, the error is printed and the view is left cleared.
            iv?.setImageResource(iconRes)
        } catch (t: Throwable) {
            t.printStackTrace()
        }
    }


    /**
     * Opens the file in whichever app handles ACTION_VIEW for its URI. Any throwable, including a
     * missing handler, is printed and swallowed.
     */
    override fun onItemSelected(section: Int, position: Int, file: ScanFileValue, keyList: List<String>, fileMap: Map<String, DateGroup>) {
        if (file == null) return
        try {
            val intent = Intent()
            // The launch goes through the application context rather than an activity, and Android
            // requires NEW_TASK for that.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.action = Intent.ACTION_VIEW
            // Without an application instance, the method returns before any launch or analytics.
            val context = AppModuleApplication.sApplication ?: return
            var uri: Uri? = null
            // A non-empty uriStr wins. Only otherwise is a URI built from the path by
            // FileUriUtils, and a null result ends the method without a launch or an event.
            if (!TextUtils.isEmpty(file.uriStr)) {
                uri = Uri.parse(file.uriStr)
            } else {
                uri = FileUriUtils.getFileUri(context, File(file.path))
            }
            if (uri == null) return
            // Grants the receiving app read access to the URI for this launch, so it can open
            // content it could not read otherwise.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            intent.data = uri
            // If no app can handle the intent, startActivity throws, the outer catch prints it,
            // and the analytics event is skipped.
            context.startActivity(intent)
            try {
                val jsonObject = JSONObject()
                jsonObject.put("docu_type", "Video")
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
     * Maps a dotless extension to a drawable by exact, case-sensitive match. Null or empty gives
     * R.drawable.other, and any unlisted value gives icon40_other. For example, "mp4" gives video
     * but "MP4" falls to else and gets icon40_other; "xapk" and "apk" both give icon40_apk.
     */
    fun getIconForExtension(ext: String?): Int {
        if (TextUtils.isEmpty(ext)) {
            return R.drawable.other
        }
        when (ext) {
            "jpeg", "jpg", "png" -> return R.drawable.icon40_photos_normal
            "mp4", "mov", "mkv" -> return R.drawable.video
            "mp3", "wav" -> return R.drawable.icon40_audio
            "doc", "docx", "wps" -> return R.drawable.icon40_word
            "ppt", "pptx" -> return R.drawable.icon40_ppt
            "xls", "xlsx" -> return R.drawable.icon40_excel
            "pdf" -> return R.drawable.icon40_pdf
            "txt" -> return R.drawable.icon40_txt
            "vcf" -> return R.drawable.contact
            "zip", "rar" -> return R.drawable.zip
            "xapk", "apk" -> try {
                return R.drawable.icon40_apk
            } catch (t: Throwable) {
                t.printStackTrace()
            }
            else -> return R.drawable.icon40_other
        }
        return R.drawable.other
    }

    /**
     * Only VideoHeaderViewHolder is bound, and footers are ignored. The !! calls hold only for
     * headers created with an id other than 10000.
     */
    override fun onBindHeaderViewHolder(viewHolder: SectionedAdapter.HeaderViewHolder, position: Int) {
        if (viewHolder is VideoHeaderViewHolder) {
            val videoHeaderViewHolder = viewHolder
            val iv = videoHeaderViewHolder.ivCheck!!
            val status = videoHeaderViewHolder.status!!
            val text = videoHeaderViewHolder.text!!
            bindHeaderEvent(position, iv, status, text)
        }
    }

    /**
     * checkimage goes to bindItemView both unwrapped and as the raw nullable field.
     */
    override fun onBindItemViewHolder(viewHolder: SectionedAdapter.ItemViewHolder, sectionIndex: Int, itemIndex: Int) {
        if (viewHolder is VideoItemViewHolder) {
            val itemView = viewHolder.itemView
            val videoItemViewHolder = viewHolder
            val icon = videoItemViewHolder.icon!!
            val checkimage = videoItemViewHolder.checkimage!!
            bindItemView(sectionIndex, itemIndex, itemView, icon, checkimage, videoItemViewHolder.checkimage, videoItemViewHolder.name, videoItemViewHolder.size)
        }
    }

    override fun onCreateHeaderViewHolder(parent: ViewGroup, viewType: Int): SectionedAdapter.HeaderViewHolder {
        // viewType 2 yields an empty 40dp footer. Any other viewType becomes a header whose
        // headerId is that viewType as a Long.
        if (viewType == 2) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.footer_empty_40dp, parent, false)
            return VideoFooterViewHolder(view)
        }
        val v = LayoutInflater.from(parent.context).inflate(R.layout.recovery_video_item_header, parent, false)
        return VideoHeaderViewHolder(v, viewType.toLong())
    }

    override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): SectionedAdapter.ItemViewHolder {
        // Items reuse recovery_audio_item, and VideoItemViewHolder looks up tv_name, tv_size, icon
        // and checkimage in it.
        val view1 = LayoutInflater.from(parent.context).inflate(R.layout.recovery_audio_item, parent, false)
        return VideoItemViewHolder(view1!!, viewType)
    }


    /**
     * Only type 0 fills the four view fields. Other types leave them null, which the !! calls in
     * onBindItemViewHolder do not accept.
     */
    class VideoItemViewHolder(itemView: View, type: Int) : SectionedAdapter.ItemViewHolder(itemView) {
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

    class VideoHeaderViewHolder(itemView: View, var headerId: Long) : SectionedAdapter.HeaderViewHolder(itemView) {
        var text: TextView? = null
        var status: TextView? = null
        var ivCheck: ImageView? = null


    init {
        // With headerId 10000 the text, status and checkbox fields stay null.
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
    class VideoFooterViewHolder(itemView: View?) : SectionedAdapter.HeaderViewHolder(itemView)
}
