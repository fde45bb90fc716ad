/*
 * Shows a notification-sourced media list as a RecyclerView, grouping files under date dividers
 * and letting the user preview, play or select them for deletion. setData turns NotifyFileBean
 * records into MediaListItem rows, getItemViewType maps each row to a holder type, and
 * onBindViewHolder fills the row and wires its click and checkbox listeners. Checked rows are
 * tracked by id in mDeletedIdList, and the count is pushed to MediaEditManager, whose
 * deletion-mode flag decides whether a tap toggles selection or opens the file. Opening any file
 * first checks AccountManager and sends unsupported accounts to the purchase page. A single shared
 * MediaPlayer plays audio, and releasePlayer frees it.
 */
package app.notify

import android.content.Context
import android.content.Intent
import android.media.MediaPlayer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.billing.AppConfig
import app.billing.PageNavigator
import app.state.MediaEditManager
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.cydalin.common.R as CommonR
import com.cydalin.common.account.AccountManager
import com.cydalin.common.util.ToastUtils
import com.cydalin.pre2recoveryimpl.preview.PreviewConfig
import com.cydalin.pre2recoveryimpl.ui.activity.PreviewPhotoActivity
import com.cydalin.pre2recoveryimpl.ui.activity.PreviewVideoActivity
import com.cydalin.whatsdeleted.R
import com.cydalin.whatsdeleted.room.dbbean.NotifyFileBean
import com.cydalin.whatsdeleted.utils.FileIntentFactory
import model.MediaListItem
import java.io.IOException
import java.text.SimpleDateFormat

class MediaAdapter(private val mContext: Context) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Holds divider rows and file rows in display order; adapter positions index straight into
     * this list, dividers included.
     */
    private val dataList: MutableList<MediaListItem> = mutableListOf()
    /**
     * Created lazily by playAudio and reused for every audio row; releasePlayer sets it back to
     * null.
     */
    private var mediaPlayer: MediaPlayer? = null
    /**
     * Ids of the checked rows, kept by id rather than position so a selection survives rebinding
     * and scrolling.
     */
    var mDeletedIdList: MutableSet<Int> = mutableSetOf()
    /**
     * Rows show their deleted marker only when this differs from the default value and the item is
     * flagged deleted.
     */
    var packageName: String? = "com.whatsapp"
    /**
     * The play animation of the audio row last tapped, so the next tap can reset it.
     */
    private var lastLv: LottieAnimationView? = null

    /**
     * Returns 0 for date dividers and the item's fileType otherwise; any failure also yields 0, so
     * a bad row is drawn with the divider layout.
     */
    override fun getItemViewType(position: Int): Int {
        return try {
            if (dataList[position].isTimeDivider) {
                0
            } else {
                dataList[position].fileType
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            0
        }
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    fun getData(): MutableList<MediaListItem> {
        return dataList
    }

    /**
     * Inserts a divider whenever an item's day differs from the previous item's, so the input
     * needs to be sorted by time for each day to get one header. For three beans, two on one day
     * and one on the next, the list becomes divider, item, item, divider, item: five rows. Only
     * the list is rebuilt; no change notification is raised here.
     */
    fun setData(data: List<NotifyFileBean>) {
        prepare()
        dataList.clear()
        // Empty start value, so the first item always gets a divider.
        var lastDate = ""
        data.forEach {
            if (lastDate != formatDate(it.time)){
                lastDate = formatDate(it.time)
                val mediaListItem = MediaListItem()
                mediaListItem.dateTime = lastDate
                mediaListItem.isTimeDivider = true
                dataList.add(mediaListItem)
            }
            dataList.add(MediaListItem(it))
        }

    }

    /**
     * The types match the fileType values read in getItemViewType; 6 reuses the picture layout,
     * and 4 or any unknown type falls back to the document layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> {
                val view = LayoutInflater.from(mContext)
                    .inflate(R.layout.item_layout_chat_detail_divider, parent, false)
                DividerViewHolder(view)
            }

            1 -> {
                val view = LayoutInflater.from(mContext)
                    .inflate(R.layout.item_layout_media_picture, parent, false)
                PictureViewHolder(view)
            }

            2 -> {
                val view = LayoutInflater.from(mContext)
                    .inflate(R.layout.item_layout_media_audio, parent, false)
                AudioViewHolder(view)
            }

            3 -> {
                val view = LayoutInflater.from(mContext)
                    .inflate(R.layout.item_layout_media_video, parent, false)
                VideoViewHolder(view)
            }

            5 -> {
                val view = LayoutInflater.from(mContext)
                    .inflate(R.layout.item_layout_media_gif, parent, false)
                GifViewHolder(view)
            }

            6 -> {
                val view =
                    LayoutInflater.from(mContext)
                        .inflate(R.layout.item_layout_media_picture, parent, false)
                PhotoViewHolder(view)
            }

            else -> {
                val view =
                    LayoutInflater.from(mContext)
                        .inflate(R.layout.item_layout_media_document, parent, false)
                DocumentViewHolder(view)
            }
        }
    }


    /**
     * Each holder type fills its own views. Then every type except the divider gets the shared
     * selection and click handling from BaseViewHolder. Exceptions are printed and swallowed, so a
     * failing row stays half-bound instead of crashing the list.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        try {
            val item = dataList[position]
            when (holder) {
                is DividerViewHolder -> {
                    holder.tvDivider.text = item.dateTime
                }

                is AudioViewHolder -> {
                    holder.tvTime.text = formatTime(item.time)
                    holder.tvDuration.text = item.duration
                    // Same rule in every branch: the marker is hidden for the default package name
                    // or for items not flagged deleted.
                    holder.ivDeleted.visibility =
                        if (packageName == "com.whatsapp" || !item.delete) {
                            View.GONE
                        } else {
                            View.VISIBLE
                        }
                }

                is DocumentViewHolder -> {
                    holder.tvTime.text = formatTime(item.time)
                    holder.tvDocumentName.text = item.fileName
                    holder.ivDeleted.visibility =
                        if (packageName == "com.whatsapp" || !item.delete) {
                            View.GONE
                        } else {
                            View.VISIBLE
                        }
                }

                is PictureViewHolder -> {
                    holder.tvTime.text = formatTime(item.time)
                    Glide.with(mContext).load(item.sourcePath).into(holder.ivPicture)
                    holder.ivDeleted.visibility =
                        if (packageName == "com.whatsapp" || !item.delete) {
                            View.GONE
                        } else {
                            View.VISIBLE
                        }
                }

                is PhotoViewHolder -> {
                    holder.tvTime.text = formatTime(item.time)
                    Glide.with(mContext).load(item.sourcePath).into(holder.ivPicture)
                    holder.ivDeleted.visibility =
                        if (packageName == "com.whatsapp" || !item.delete) {
                            View.GONE
                        } else {
                            View.VISIBLE
                        }
                }

                is VideoViewHolder -> {
                    holder.tvTime.text = formatTime(item.time)
                    Glide.with(mContext).load(item.sourcePath).into(holder.ivVideo)
                    holder.ivDeleted.visibility =
                        if (packageName == "com.whatsapp" || !item.delete) {
                            View.GONE
                        } else {
                            View.VISIBLE
                        }
                }

                is GifViewHolder -> {
                    holder.tvTime.text = formatTime(item.time)
                    Glide.with(mContext).load(item.sourcePath).into(holder.ivVideo)
                    holder.ivDeleted.visibility =
                        if (packageName == "com.whatsapp" || !item.delete) {
                            View.GONE
                        } else {
                            View.VISIBLE
                        }
                }
            }
            // Divider holders don't extend BaseViewHolder, so headers can never be selected or
            // opened.
            if (holder is BaseViewHolder) {
                if (MediaEditManager.getInstance().isMediaDeletedStatus()) {
                    // This runs while the listener from the previous bind is still attached. It
                    // stays consistent because that listener reads the holder's current position,
                    // which is this item's, and sets the id's membership to the state the box
                    // already reflects.
                    holder.cbDeletedCheck.isChecked = mDeletedIdList.contains(item.id)
                }
                // Long press does the same as a tap and returns true to consume the event.
                holder.itemView.setOnLongClickListener {
                    if (MediaEditManager.getInstance()
                            .isMediaDeletedStatus()
                    ) {
                        holder.cbDeletedCheck.isChecked =
                            !holder.cbDeletedCheck.isChecked
                    } else {
                        // The position here is captured at bind time, while the checkbox listener
                        // below reads the holder's live position.
                        holder.playMedia(item.sourcePath, position)
                    }
                    true
                }

                holder.itemView.setOnClickListener {
                    if (MediaEditManager.getInstance()
                            .isMediaDeletedStatus()
                    ) {
                        holder.cbDeletedCheck.isChecked =
                            !holder.cbDeletedCheck.isChecked
                    } else {
                        holder.playMedia(item.sourcePath, position)
                    }
                }

                // Every toggle, whether from a tap, a long press or the rebind above, updates the
                // id set and republishes its size as the selected count.
                holder.cbDeletedCheck.setOnCheckedChangeListener { _, isChecked ->
                    try {
                        val adapterPosition = holder.absoluteAdapterPosition
                        if (!isChecked) {
                            mDeletedIdList.remove(dataList[adapterPosition].id)
                        } else {
                            mDeletedIdList.add(
                                dataList[adapterPosition].id
                            )
                        }
                        MediaEditManager.getInstance()
                            .setChatDeletedCount(mDeletedIdList.size)
                    } catch (e: Throwable) {
                        e.printStackTrace()
                    }
                }

                // In normal mode the checkbox is hidden, but its checked state is left as it was.
                if (MediaEditManager.getInstance().isMediaDeletedStatus()) {
                    holder.cbDeletedCheck.visibility = View.VISIBLE
                } else {
                    holder.cbDeletedCheck.visibility = View.GONE
                }
            }
        } catch (ignored: Throwable) {
            ignored.printStackTrace()
        }
    }

    /**
     * Uses the default locale and time zone; a time of 14:05 local renders as "14:05".
     */
    private fun formatTime(time: Long): String {
        return SimpleDateFormat("HH:mm").format(time)
    }

    /**
     * The formatted day doubles as the grouping key in setData, so two items on the same local
     * calendar day share a divider.
     */
    fun formatDate(time: Long): String {
        return SimpleDateFormat("yyyy/MM/dd").format(time)
    }

    /**
     * Base for every selectable row: it looks up the deletion checkbox and supplies the shared
     * preview launcher. Subclasses decide in playMedia how their file is opened.
     */
    abstract inner class BaseViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        val cbDeletedCheck: CheckBox
        /**
         * The shared PreviewConfig is cleared and then filled before the activity starts, so the
         * preview screen reads this adapter's whole list. The given position indexes that list
         * with dividers counted. Any exception becomes a picture-error toast.
         */
        fun openPreview(position: Int, type: Int) {
            try {
                // Unsupported accounts are sent to the purchase page and nothing is previewed.
                if (!AccountManager.getInstance(mContext).isSupported()) {
                    openPurchase()
                    return
                }
                PreviewConfig.clearConfig()
                PreviewConfig.setPosition(position)
                    .setHistory(false)
                    .setFileType(type)
                    .setFileList(dataList)
                val intent: Intent = Intent(mContext, PreviewPhotoActivity::class.java)
                intent.putExtra("iscopy", true)
                intent.putExtra("WaAnalyseValue", "WhatsApp")
                intent.putExtra("preview_source", "RecoverMessage")
                mContext.startActivity(intent)
            } catch (ignored: java.lang.Exception) {
                ToastUtils.show(mContext, CommonR.string.error_play_picutrue)
            }
        }

        abstract fun playMedia(path: String, position: Int)

        init {
            // The non-null assertion makes a layout without cb_deleted_check fail when the holder
            // is created.
            cbDeletedCheck =
                itemView.findViewById(R.id.cb_deleted_check)!!
        }
    }


    inner class PictureViewHolder(itemView: View) :
        BaseViewHolder(itemView) {
        val ivPicture: ImageView = itemView.findViewById(R.id.iv_picture)!!
        val tvTime: TextView = itemView.findViewById(R.id.tv_time)!!
        val ivDeleted: ImageView = itemView.findViewById(R.id.iv_delete)!!
        override fun playMedia(path: String, position: Int) {
            // Type 1 matches the picture view type, so the preview knows which kind it is showing.
            openPreview(position, 1)
        }
    }

    inner class PhotoViewHolder(itemView: View) :
        BaseViewHolder(itemView) {
        val ivPicture: ImageView = itemView.findViewById(R.id.iv_picture)!!
        val tvTime: TextView = itemView.findViewById(R.id.tv_time)!!
        val ivDeleted: ImageView = itemView.findViewById(R.id.iv_delete)!!
        override fun playMedia(path: String, position: Int) {
            // Photos use the same preview path as pictures but pass type 6.
            openPreview(position, 6)
        }
    }

    inner class AudioViewHolder(itemView: View) :
        BaseViewHolder(itemView) {
        val tvDuration: TextView = itemView.findViewById(R.id.tv_duration)!!
        val tvTime: TextView = itemView.findViewById(R.id.tv_time)!!
        val lovPlay: LottieAnimationView = itemView.findViewById(R.id.lov_play)!!
        val ivDeleted: ImageView = itemView.findViewById(R.id.iv_delete)!!
        /**
         * Has the same account gate as the other types, then hands off to the adapter-wide player
         * together with this row's animation.
         */
        override fun playMedia(path: String, position: Int) {
            if (!AccountManager.getInstance(mContext).isSupported()) {
                openPurchase()
                return
            }
            playAudio(path, lovPlay)
        }
    }

    inner class VideoViewHolder(itemView: View) :
        BaseViewHolder(itemView) {
        val ivVideo: ImageView = itemView.findViewById(R.id.iv_video)!!
        val tvTime: TextView = itemView.findViewById(R.id.tv_time)!!
        val ivDeleted: ImageView = itemView.findViewById(R.id.iv_delete)!!

        /**
         * Mirrors openPreview but opens the video preview activity with type 3 and its own extras,
         * and shows a video-error toast on failure.
         */
        override fun playMedia(path: String, position: Int) {
            try {
                if (!AccountManager.getInstance(mContext).isSupported()) {
                    openPurchase()
                    return
                }
                PreviewConfig.clearConfig()
                PreviewConfig.setPosition(position)
                    .setHistory(false)
                    .setFileType(3)
                    .setFileList(dataList)
                val intent = Intent(mContext, PreviewVideoActivity::class.java)
                intent.putExtra("copy", true)
                intent.putExtra("preview_source", "RecoverMessage")
                mContext.startActivity(intent)
            } catch (e: java.lang.Exception) {
                ToastUtils.show(mContext, CommonR.string.error_play_video)
            }
        }
    }

    inner class DocumentViewHolder(itemView: View) :
        BaseViewHolder(itemView) {
        val tvDocumentName: TextView = itemView.findViewById(R.id.tv_document_name)!!
        val tvTime: TextView = itemView.findViewById(R.id.tv_time)!!
        val ivDeleted: ImageView = itemView.findViewById(R.id.iv_delete)!!

        /**
         * Builds the viewing intent from the file path; a failure, such as no app handling it,
         * shows a document-error toast.
         */
        override fun playMedia(path: String, position: Int) {
            try {
                if (!AccountManager.getInstance(mContext).isSupported()) {
                    openPurchase()
                    return
                }
                mContext.startActivity(FileIntentFactory.createFileIntent(mContext, path))
            } catch (e: java.lang.Exception) {
                ToastUtils.show(mContext, CommonR.string.error_open_document)
            }
        }
    }

    inner class DividerViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        val tvDivider: TextView = itemView.findViewById(R.id.tv_divider)!!
    }

    inner class GifViewHolder(itemView: View) : BaseViewHolder(itemView) {
        val ivVideo: ImageView = itemView.findViewById(R.id.iv_video)!!
        val tvTime: TextView = itemView.findViewById(R.id.tv_time)!!
        val ivDeleted: ImageView = itemView.findViewById(R.id.iv_delete)!!
        /**
         * GIFs are opened through a video intent built from the file path, not through the in-app
         * preview.
         */
        override fun playMedia(path: String, position: Int) {
            try {
                if (!AccountManager.getInstance(mContext).isSupported()) {
                    openPurchase()
                    return
                }
                mContext.startActivity(FileIntentFactory.createVideoIntent(mContext, path))
            } catch (e: java.lang.Exception) {
                ToastUtils.show(mContext, CommonR.string.error_play_gif)
            }
        }
    }

    /**
     * A tap while audio plays only stops it, even if the tap is on a different row, so starting
     * another clip takes a second tap. Otherwise the player is reset, loaded with the path and
     * prepared asynchronously. Playback and the row's animation start in the prepared callback,
     * and the animation is reset on completion.
     */
    private fun playAudio(path: String?, lovPlay: LottieAnimationView) {
        try {
            // Clears the previous row's animation before this row becomes the current one.
            if (lastLv != null) {
                lastLv!!.cancelAnimation()
                lastLv!!.progress = 0f
            }
            lastLv = lovPlay
            // A tap while audio is playing only stops the playback
            if (mediaPlayer != null && mediaPlayer!!.isPlaying) {
                mediaPlayer!!.stop()
                lovPlay.cancelAnimation()
                lovPlay.setProgress(0f)
                return
            }
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer()
            }
            // reset returns a reused player to its idle state so setDataSource is accepted after
            // an earlier clip.
            mediaPlayer?.reset()
            mediaPlayer?.setDataSource(path)
            mediaPlayer?.prepareAsync()
            mediaPlayer?.setOnPreparedListener { mp ->
                mp.start()
                lovPlay.playAnimation()
            }
            mediaPlayer?.setOnCompletionListener { _ ->
                lovPlay.cancelAnimation()
                lovPlay.setProgress(0f)
            }
        } catch (e: IOException) {
            ToastUtils.show(mContext, CommonR.string.error_play_audio)
        } catch (e: IllegalStateException) {
            ToastUtils.show(mContext, CommonR.string.error_play_audio)
        }
    }

    /**
     * Records the purchase source before the purchase page opens.
     */
    fun openPurchase() {
        AppConfig.setPurchaseSource("Apps")
        PageNavigator.openPurchasePage(mContext)
    }

    /**
     * Walks dataList rather than the id set, so the paths come back in display order, one for each
     * listed row whose id is selected.
     */
    fun getSelectMediaPathList(): List<String> {
        val list: MutableList<String> = ArrayList()
        for (item in dataList) {
            if (mDeletedIdList.contains(item.id)) {
                val sourcePath = item.sourcePath
                list.add(sourcePath)
            }
        }
        return list
    }

    /**
     * Stops any playback and releases the player. The next playAudio then creates a fresh one.
     */
    fun releasePlayer() {
        if (mediaPlayer != null) {
            if (mediaPlayer!!.isPlaying) {
                mediaPlayer!!.stop()
            }
            mediaPlayer!!.release()
            mediaPlayer = null
        }
    }

    /**
     * Rebuilds the selection from scratch, skipping dividers, then publishes the new count and
     * redraws every row so the checkboxes match.
     */
    fun selectAll(isSelect: Boolean) {
        mDeletedIdList.clear()
        if (isSelect) {
            for (item in dataList) {
                if (!item.isTimeDivider) mDeletedIdList.add(item.id)
            }
        }
        MediaEditManager.getInstance().setChatDeletedCount(mDeletedIdList.size)
        notifyDataSetChanged()
    }

    /**
     * Members of the companion are shared by all adapter instances; setData calls prepare before
     * rebuilding its list.
     */
    companion object {
        var mFromSocialMediaFragment: Boolean? = false
        var mFromEditDeleteMediaActivity: Boolean? = false
        fun prepare() {}
    }
}
