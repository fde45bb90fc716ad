/*
 * Previews one audio file at a time with an ExoPlayer, where playback and seeking stop at
 * FLAG_PERCENT of the track length. initViews fetches the current PreviewFile from a PreviewImpl
 * on an IO coroutine. refreshPreview then runs on the main thread: it fills the info panel and
 * calls loadMedia, which builds the player through initListeners if needed and starts preparing.
 * The player listener intercepts the first onIsPlayingChanged(true) after each load to pause, set
 * the seek bar ranges and the cap, and register a player message at the cap. Later play states
 * start or cancel a java.util.Timer whose PreviewAudioTimerTask posts ensureDurationAction to move
 * seekBar2 to the player position, while previous/next paging swaps iPreviewBean, resets the bars
 * and repeats the refresh.
 */
package com.cydalin.pre2recoveryimpl.ui.activity

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.widget.SeekBar
import android.widget.ViewFlipper
import androidx.lifecycle.lifecycleScope
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.prirara.common.files.FileUtils
import com.cydalin.common.account.AccountManager
import com.cydalin.common.base.ui.dialog.CommonBaseDialog
import com.cydalin.common.util.ToastUtils
import com.cydalin.pre2recoveryimpl.ShareUtils
import com.cydalin.pre2recoveryimpl.bean.ProgressBean
import com.cydalin.pre2recoveryimpl.preview.HistoryPreviewConfig
import com.cydalin.pre2recoveryimpl.preview.PreviewConfig
import com.cydalin.pre2recoveryimpl.preview.PreviewFile
import com.cydalin.pre2recoveryimpl.preview.PreviewImpl
import com.cydalin.pre2recoveryimpl.ui.dialog.RecoverEventDialog
import app.binding.ActivityPreviewAudioBinding
import app.binding.HistoryPathBinding
import app.binding.RecoverItemBinding
import util.AppLogger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.util.Formatter
import java.util.Locale
import java.util.Timer
import kotlin.math.abs

/**
 * 音频预览Activity
 */
class PreviewAudioActivity : BasePreviewActivity<ActivityPreviewAudioBinding>() {
    /**
     * Puts the source string in the "preview_source" extra, which initViews reads back and
     * onRecoveryResult passes on to RecoveryProgressActivity.
     */
    companion object {
        fun start(context: Context, previewSource: String?) {
            Intent(context, PreviewAudioActivity::class.java).apply {
                putExtra("preview_source", previewSource)
                context.startActivity(this)
            }
        }
    }
    /**播放器*/
    private var mPlayer: ExoPlayer? = null

    /**播放进度*/
    private var mSeekProgress = 0
    /**
     * Fraction of the duration that may be played: a 200000 ms track gets mMaxPlayPosition =
     * (200000 * 0.7).toLong() = 140000.
     */
    private val FLAG_PERCENT = 0.7
    /**
     * Cap position in ms, set on the first play after each load; while it is still 0, any seek bar
     * progress counts as at or past the cap.
     */
    private var mMaxPlayPosition: Long = 0
    /**
     * Set by onRestart so that the next first-play setup resumes from mStopDuration instead of
     * position 0.
     */
    private var mIsOnStartPlaying = false
    /**
     * Player position saved in onStop and used by the first-play setup after onRestart.
     */
    private var mStopDuration: Long = 0L
    /** 显示的剩余时长 */
    private var mTimerTime: Long = 0L
    /**
     * True once seekBar2 progress reaches mMaxPlayPosition; togglePlayPause then ignores taps.
     */
    private var mIsPlay70 = false

    /**播放是否出错*/
    private var mIsPlayError = false

    /**预览辅助接口*/
    private var iPreviewImpl: PreviewImpl? = null

    /**预览文件对象*/
    private var iPreviewBean: PreviewFile? = null
    /**
     * Null until the first timer tick asks for it.
     */
    private var mDurationAction: Runnable? = null

    /**
     * Read from the "iscopy" extra and handed to the ProgressBean when recovery starts.
     */
    private var isCopy = false

    /**
     * 页面来源
     */
    private var previewSource: String? = ""

    /**
     * 首次播放
     */
    private var mIsFirstPlaying = true
    /**
     * Bound to the same root view as binding, so its views are looked up inside the activity
     * layout.
     */
    private var recoverPanelBinding: RecoverItemBinding? = null
    /**
     * Copied from HistoryPreviewConfig in initViews; it picks the PreviewImpl source, which panel
     * is visible, and whether open/share or recover get listeners.
     */
    private var mIsHistory = false

    /**
     * Recreates all three bindings; the panel bindings bind to the inflated root, so they have to
     * come after inflate.
     */
    override fun initBinding() {
        binding = null
        recoverPanelBinding = null
        historyPanelBinding = null
        binding = ActivityPreviewAudioBinding.inflate(layoutInflater)
        recoverPanelBinding = RecoverItemBinding.bind(binding!!.root)
        historyPanelBinding = HistoryPathBinding.bind(binding!!.root)
    }

    override fun initViews() {
        previewSource = intent.getStringExtra("preview_source")
        isCopy = intent.getBooleanExtra("iscopy", false)
        mIsHistory = HistoryPreviewConfig.INSTANCE.history
        // Both branches read a property named videoPreviewImpl, one from HistoryPreviewConfig and
        // one from PreviewConfig.
        iPreviewImpl = if (mIsHistory) HistoryPreviewConfig.INSTANCE.videoPreviewImpl
        else PreviewConfig.videoPreviewImpl
        if (mIsHistory) {
            historyPanelBinding?.btnOpen?.setOnClickListener { onOpenClick(it) }
            if (binding != null) {
                binding!!.ivShare.visibility = View.VISIBLE
                binding!!.ivShare.setOnClickListener { onShareClick(it) }
            }
        }
        // The item is fetched off the main thread, and refreshPreview runs back on Main because it
        // touches views and the player; nothing is shown when no item is returned.
        iPreviewImpl?.let {
            lifecycleScope.launch(Dispatchers.IO) {
                iPreviewBean = it.getCurrentBeanItem()
                iPreviewBean?.let {
                    withContext(Dispatchers.Main){
                        refreshPreview()
                    }
                }
            }
        }
    }
    /**
     * Play area, seek bar and recover listeners are wired only when a PreviewImpl exists, and the
     * recover button only outside history mode.
     */
    override fun initData() {
        binding!!.ivClose.setOnClickListener { onCloseClick(it) }
        if (iPreviewImpl != null) {
            binding!!.consLayoutAudio.setOnClickListener { onPlayAreaClick(it) }
            binding!!.seekBar2.setOnSeekBarChangeListener(createSeekBarListener())
            if (!mIsHistory) {
                recoverPanelBinding!!.btnRecover.setOnClickListener { onRecoverClick(it) }
            }
        }
    }
    /**
     * Builds the player only once, with constant-bitrate seeking enabled in the extractor so
     * seekTo can work on files without a seek index; loadMedia also calls this when mPlayer is
     * null.
     */
    override fun initListeners() {
        if (mPlayer == null) {
            iPreviewImpl?.let {
                val dataSourceFactory = DefaultDataSourceFactory(this)
                val mediaSourceFactory: ProgressiveMediaSource.Factory = ProgressiveMediaSource.Factory(
                    dataSourceFactory,
                    DefaultExtractorsFactory().setConstantBitrateSeekingEnabled(true)
                )
                mPlayer = ExoPlayer.Builder(this).setMediaSourceFactory(mediaSourceFactory).build()
                mPlayer!!.addListener(createPlayerListener())
                binding!!.playerView.player = mPlayer
            }
        }
        // INVISIBLE rather than GONE keeps the hidden panel's space in the layout.
        if (mIsHistory) {
            binding!!.panelRecover.visibility = View.INVISIBLE
            binding!!.panelHistory.visibility = View.VISIBLE
        } else {
            binding!!.panelRecover.visibility = View.VISIBLE
            binding!!.panelHistory.visibility = View.INVISIBLE
        }
    }
    private fun onOpenClick(view: View) {
        iPreviewBean?.let {
            openFileExternally(it.iPreviewGetFilePath(), "audio/*")
        }
    }
    private fun onShareClick(view: View) {
        iPreviewBean?.let {
            shareFile(it.iPreviewGetFilePath())
        }
    }
    private fun onCloseClick(view: View) {
        finish()
    }
    private fun onPlayAreaClick(view: View) {
        // 播放或暂停音频
        togglePlayPause()
    }
    private fun onRecoverClick(view: View) {
        checkAccountAndRecover()
    }
    override fun getDocumentType(): String =
        /**预览修复文件类型*/
        "Audio"

    /**
     * 绑定预览信息（文件名、文件大小、删除时间）
     */
    private fun bindPreviewInfo() {
        // Needs a non-null iPreviewBean; history mode shows only the full path, otherwise name,
        // formatted size and delete time are shown.
        if (mIsHistory) {
            historyPanelBinding!!.tvHistoryPath.text = iPreviewBean!!.iPreviewGetFilePath()
        } else {
            recoverPanelBinding!!.tvName.text =
                FileUtils.getFileName(iPreviewBean!!.iPreviewGetFilePath())
            recoverPanelBinding!!.tvSize.text =
                FileUtils.formatFileSize(iPreviewBean!!.iPreviewGetFileSize())
            recoverPanelBinding!!.tvDeleteTime.text = resources.getString(
                com.cydalin.common.R.string.delete_time
            ) + iPreviewBean!!.iPreviewGetFileTime()
        }
    }

    /**
     * 加载媒体
     */
    private fun loadMedia() {
        // Clearing the old items lets one player be reused across pages; an exception here is
        // caught and ignored, leaving no new item loaded.
        try {
            if (mPlayer != null) {
                mPlayer!!.clearMediaItems()
            } else {
                initListeners()
            }
            if (!TextUtils.isEmpty(iPreviewBean!!.iPreviewGetFileUri())) {
                val mediaItem = MediaItem.fromUri(Uri.parse(iPreviewBean!!.iPreviewGetFileUri()))
                mPlayer!!.setMediaItem(mediaItem)
            } else {
                val path = iPreviewBean!!.iPreviewGetFilePath()
                val mediaItem = MediaItem.fromUri(Uri.fromFile(File(path)))
                mPlayer!!.setMediaItem(mediaItem)

            }
            mPlayer!!.seekTo(0)

            // 开始播放
            mPlayer!!.playWhenReady = true
            mPlayer!!.prepare()
        } catch (e: Exception) {
        }
    }

    override fun getViewFlipper(): ViewFlipper =
        binding!!.viewFlipper

    override fun getShareType(): ShareUtils.ShareType =
        ShareUtils.ShareType.audio

    /** The binding, for the seek timer (another class of this package). */
    fun currentBinding(): ActivityPreviewAudioBinding? = binding

    /**
     * Null from getLastBeanItem shows the no-more-content state. Otherwise the item is swapped in
     * and the error flag cleared so resetPlayback runs, and the base page change happens before
     * refreshPreview reloads media.
     */
    override fun showPreviousPage() {
        iPreviewImpl?.let {
            lifecycleScope.launch(Dispatchers.IO) {
                val lastBeanItem: PreviewFile? = it.getLastBeanItem()
                withContext(Dispatchers.Main) {
                    if (lastBeanItem == null) {
                        showNoMoreContent()
                    } else {
                        iPreviewBean = lastBeanItem
                        mIsPlayError = false
                        resetPlayback()
                        super.showPreviousPage()
                        refreshPreview()
                    }
                }
            }
        }
    }

    /**
     * Same flow as showPreviousPage, but the item comes from getCurrentBeanItem on
     * Dispatchers.Default.
     */
    override fun showNextPage() {
        iPreviewImpl?.let {
            lifecycleScope.launch(Dispatchers.Default) {
                val nextBeanItem: PreviewFile? = it.getCurrentBeanItem()
                withContext(Dispatchers.Main) {
                    if (nextBeanItem == null) {
                        showNoMoreContent()
                    } else {
                        iPreviewBean = nextBeanItem
                        mIsPlayError = false
                        resetPlayback()
                        super.showNextPage()
                        refreshPreview()
                    }
                }
            }
        }
    }


    /**
     * 刷新预览
     */
    private fun refreshPreview() {
        try {
            // Resetting this makes the listener treat the next play as a fresh load and recompute
            // duration, cap and start position.
            mIsFirstPlaying = true
            bindPreviewInfo()
            loadMedia()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        // Runs even when binding or loading threw above.
        SwipeGuideDialog.showIfNeeded(this, documentType)
    }

    /**毫秒转时间(类似00:30)*/
    fun formatTime(timeMs: Long): String {
        // C.TIME_UNSET, reported before the duration is known, is shown as 0.
        var timeMs = timeMs
        if (timeMs == C.TIME_UNSET) {
            timeMs = 0
        }
        val prefix = if (timeMs >= 0) "" else "-"
        // Rounds to the nearest second: 90499 ms gives (90499 + 500) / 1000 = 90 s, that is 1
        // minute 30 seconds.
        val totalSeconds = (abs(timeMs.toDouble()).toLong() + 500) / 1000
        val seconds = totalSeconds % 60
        val minutes = totalSeconds / 60 % 60
        val hours = totalSeconds / 3600
        val builder = StringBuilder()
        val formatter = Formatter(builder, Locale.getDefault())
        // From one hour up the format is h:mm:ss; below that minutes use %2d, so 90 s prints as "
        // 1:30" with a leading space.
        return if (hours > 0) formatter.format(
            "%s%d:%02d:%02d", prefix, hours, minutes, seconds
        )
            .toString() else formatter.format("%s%2d:%02d", prefix, minutes, seconds).toString()
    }

    /**
     * 播放或暂停音频
     */
    private fun togglePlayPause() {
        // After a playback error taps only log a message; pausing also rewinds both animation
        // views to frame 0.
        try {
            if (mIsPlayError) {
                val errorMsg = resources.getString(com.cydalin.common.R.string.video_playing_error)
                AppLogger.log(errorMsg)
                return
            }
            // Once the cap is reached, play cannot be resumed from here.
            if (mIsPlay70) return
            if (mPlayer != null) {
                if (mPlayer!!.isPlaying) {
                    mPlayer!!.pause()
                    binding!!.lovPlay.pauseAnimation()
                    binding!!.lovPlay2.pauseAnimation()
                    binding!!.lovPlay.progress = 0f
                    binding!!.lovPlay2.progress = 0f
                } else {
                    mPlayer!!.play()
                    binding!!.lovPlay.playAnimation()
                    binding!!.lovPlay2.playAnimation()
                }
            }
        } catch (_: Throwable) {
        }
    }

    /**
     * When AccountManager reports isSupported as false, the storage picker opens instead of the
     * recover dialog.
     */
    private fun checkAccountAndRecover() {
        val accountManager = AccountManager.getInstance(this)
        if (!accountManager.isSupported) {
            openStoragePicker()
            return
        }
        onRecoveryResult()
    }

    /**
     * On OK, starts RecoveryProgressActivity with the current file, the copy flag and the constant
     * 2, expecting a result under REQUEST_PROGRESS_CODE.
     */
    override fun onRecoveryResult() {
        if (iPreviewBean == null) return
        RecoverEventDialog(this) { buttonType: CommonBaseDialog.EventType ->
            if (buttonType == CommonBaseDialog.EventType.OK) {
                RecoveryProgressActivity.start(
                    this, ProgressBean(
                        iPreviewBean,
                        isCopy,
                        2
                    ),
                    REQUEST_PROGRESS_CODE, previewSource
                )
            }
        }.show()
    }

    override fun onBackPressed() {
        finish()
    }

    /**
     * The Timer is cancelled along with releasing the player, so PreviewAudioTimerTask stops
     * posting updates.
     */
    override fun finish() {
        mPlayer?.release()
        cancelSeekTimer()
        super.finish()
    }

    override fun onPause() {
        super.onPause()
        mPlayer?.pause()
    }

    /**
     * The position read after stop() is what onRestart later resumes from.
     */
    override fun onStop() {
        super.onStop()
        mPlayer?.let {
            it.stop()
            mStopDuration = it.currentPosition
        }
    }

    /**
     * 更新进度条
     */
    private fun updateSeekProgress() {
        // Runs on the main thread via seekBar2.post; setting progress fires onProgressChanged,
        // which updates the remaining time and enforces the cap. Removing callbacks drops any
        // duplicate runs queued by the 10 ms timer.
        try {
            val currentPosition = mPlayer!!.currentPosition
            binding!!.seekBar2.progress = currentPosition.toInt()
            binding!!.seekBar2.removeCallbacks(mDurationAction)
        } catch (_: Throwable) {
        }
    }

    /**
     * Called from the listener and from the timer thread; nulling the field lets the next play
     * schedule a new Timer.
     */
    fun cancelSeekTimer() {
        try {
            mTimerSeek?.let {
                it.cancel()
                mTimerSeek = null
            }
        } catch (_: Throwable) {
        }
    }

    private var mTimerSeek: Timer? = null
    /**
     * Returns one shared Runnable, so every post and the removeCallbacks in updateSeekProgress
     * refer to the same instance.
     */
    fun ensureDurationAction(): Runnable {
        if (mDurationAction == null) {
            mDurationAction = Runnable { updateSeekProgress() }
        }
        return mDurationAction!!
    }

    /**
     * Example: a 60000 ms track stopped at 15000 gets mTimerTime 45000, seeks to 60000 - 45000 =
     * 15000 and shows " 0:45".
     */
    override fun onRestart() {
        super.onRestart()
        mIsFirstPlaying = true
        mIsOnStartPlaying = true
        loadMedia()
    }

    override fun onDestroy() {
        mPlayer?.release()
        super.onDestroy()
        recoverPanelBinding = null
    }

    /**
     * Both callers clear mIsPlayError first, so when paging this pauses the old track and zeroes
     * the time text and both bars before the new media loads.
     */
    private fun resetPlayback() {
        if (!mIsPlayError) {
            mPlayer!!.pause()
            binding!!.tvDuration.text = formatTime(0L)
            binding!!.seekBar.progress = 0
            binding!!.seekBar2.progress = 0
        }
    }

    /**
     * seek更新时间
     */
    fun createSeekBarListener(): SeekBar.OnSeekBarChangeListener {
        return object : SeekBar.OnSeekBarChangeListener {
            /**
             * Fires for user drags and for timer updates, and seekBar mirrors seekBar2. At or past
             * the cap, progress is clamped there, playback pauses, and the time shown is counted
             * from the cap: max 200000 with cap 140000 shows " 1:00".
             */
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                mSeekProgress = progress
                binding!!.seekBar.progress = progress
                mIsPlay70 = progress >= mMaxPlayPosition
                if (mIsPlay70) {
                    seekBar.progress = mMaxPlayPosition.toInt()
                    mSeekProgress = mMaxPlayPosition.toInt()
                    mPlayer!!.pause()
                    binding!!.tvDuration.text = formatTime(seekBar.max - mMaxPlayPosition)
                } else {
                    binding!!.tvDuration.text = formatTime((seekBar.max - progress).toLong())
                }
            }

            /**
             * Pausing fires onIsPlayingChanged(false), which cancels the seek timer, so timer
             * ticks do not move the thumb during the drag.
             */
            override fun onStartTrackingTouch(seekBar: SeekBar) {
                mPlayer!!.pause()
            }

            /**
             * Seeks to the last dragged position and resumes through togglePlayPause only when
             * that position is below the cap.
             */
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                try {
                    mPlayer!!.seekTo(mSeekProgress.toLong())
                    if (mSeekProgress < mMaxPlayPosition) {
                        togglePlayPause()
                    }
                } catch (_: Throwable) {
                }
            }
        }
    }

    /**
     * 播放器监听
     */
    private fun createPlayerListener(): Player.Listener {
        return object : Player.Listener {

            /**
             * After the first-play setup, each state change switches the icon and starts or
             * cancels the 10 ms timer; a Timer is scheduled only while mTimerSeek is null.
             */
            override fun onIsPlayingChanged(isPlaying: Boolean) {
                if (mIsFirstPlaying.not()) {
                    if (isPlaying) {
                        binding!!.ivPlay.setImageResource(com.cydalin.pre2recoveryimpl.R.drawable.ic_audio_state_play)
                        if (mTimerSeek == null) {
                            mTimerSeek = Timer()
                            mTimerSeek!!.schedule(PreviewAudioTimerTask(this@PreviewAudioActivity), 0L, 10)
                        }
                    } else {
                        binding!!.ivPlay.setImageResource(com.cydalin.pre2recoveryimpl.R.drawable.ic_audio_state_pause)
                        binding!!.lovPlay.pauseAnimation()
                        binding!!.lovPlay2.pauseAnimation()
                        cancelSeekTimer()
                    }
                }
                // For the first play after a load, remaining time is the full duration, or
                // duration minus mStopDuration after onRestart; the player seeks to duration minus
                // that value.
                if (isPlaying && mIsFirstPlaying) {
                    mPlayer!!.pause()
                    val duration = mPlayer!!.duration
                    if (mIsOnStartPlaying) {
                        mTimerTime = duration - mStopDuration
                    } else {
                        mTimerTime = duration
                    }
                    mPlayer!!.seekTo(duration - mTimerTime)
                    binding!!.tvDuration.text = formatTime(mTimerTime)
                    mTimerSeek = Timer()
                    mIsFirstPlaying = false
                    mIsOnStartPlaying = false
                    // A 200000 ms track gives a cap of 140000.
                    mMaxPlayPosition = (duration * FLAG_PERCENT).toLong()
                    // On the main looper this message pauses and pins seekBar2 at the cap; it is
                    // not deleted after delivery, so it fires each time playback reaches the cap.
                    mPlayer!!.createMessage { messageType: Int, payload: Any? ->
                        mPlayer!!.pause()
                        binding!!.seekBar2.progress = mMaxPlayPosition.toInt()
                        mPlayer!!.seekTo(mMaxPlayPosition)
                    }.setLooper(Looper.getMainLooper())
                        .setPosition(0, mMaxPlayPosition).setPayload("customPayloadData")
                        .setDeleteAfterDelivery(false).send()
                    // Duration is cast to Int, so all bar units are milliseconds.
                    binding!!.seekBar.max = duration.toInt()
                    binding!!.seekBar2.max = duration.toInt()
                    binding!!.seekBar70Percent.max = duration.toInt()
                    binding!!.seekBar70Percent.progress = mMaxPlayPosition.toInt()
                }
            }

            /**
             * Blocks togglePlayPause until the flag is cleared, which happens only when paging to
             * another item.
             */
            override fun onPlayerError(error: PlaybackException) {
                ToastUtils.show(com.cydalin.common.R.string.video_playing_error)
                mIsPlayError = true
            }
        }
    }
}
