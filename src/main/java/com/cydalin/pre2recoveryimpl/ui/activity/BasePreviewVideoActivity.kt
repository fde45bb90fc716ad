/*
 * Plays one file at a time in ExoPlayer and lets the user swipe to other files supplied by a
 * PreviewImpl, which is taken from HistoryPreviewConfig or PreviewConfig. initData reads the
 * intent extras, picks that source and loads its current item on an IO coroutine, then calls
 * retryPlayback on the main thread. retryPlayback runs the subclass's prepareViews and then
 * playCurrentMedia, which builds the player on first use through initListeners. Swipes on the
 * control view go to executeNextPreviewEvent or executeLastPreviewEvent, which fetch an item,
 * animate the ViewFlipper and start playback again. The shared state is iPreviewBean and mPlayer:
 * the player is paused in onPause, resumed in onRestart, and released in onDestroy, where the
 * static preview configs are also cleared.
 */
package com.cydalin.pre2recoveryimpl.ui.activity

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.widget.ViewFlipper
import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.google.android.exoplayer2.DeviceInfo
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.MediaMetadata
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.Tracks
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.exoplayer2.text.Cue
import com.google.android.exoplayer2.text.CueGroup
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters
import com.google.android.exoplayer2.ui.TimeBar
import com.google.android.exoplayer2.video.VideoSize
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.cydalin.common.R
import com.cydalin.common.base.ui.activity.CommonBaseViewBindActivity
import com.cydalin.common.util.analytics.AppAnalytics
import com.cydalin.whatsdeleted.utils.FileIntentFactory
import com.cydalin.common.util.Logger
import com.cydalin.common.util.ToastUtils
import com.cydalin.player.exo.PlayerDismissHelper
import com.cydalin.player.exo.UserControlListener
import com.cydalin.player.exo.video.PreviewVideoPlayerControlView
import com.cydalin.player.exo.video.PreviewVideoPlayerView
import com.cydalin.pre2recoveryimpl.ShareUtils
import com.cydalin.pre2recoveryimpl.preview.HistoryPreviewConfig
import com.cydalin.pre2recoveryimpl.preview.PreviewConfig
import com.cydalin.pre2recoveryimpl.preview.PreviewFile
import com.cydalin.pre2recoveryimpl.preview.PreviewImpl
import app.billing.PageNavigator
import app.fileio.AnimationFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

abstract class BasePreviewVideoActivity<VB : ViewBinding> : CommonBaseViewBindActivity<VB>() {

    /**
     * Request code that onActivityResult matches: a result under this code is passed back to the
     * caller with setResult, and then this activity finishes.
     */
    @JvmField protected val REQUEST_PROGRESS_CODE: Int = 145

    /**
     * The file being played. initData sets it on an IO thread, and the swipe handlers set it on
     * the main thread before each retryPlayback.
     */
    @JvmField protected var iPreviewBean: PreviewFile? = null
    /**
     * Built lazily by initListeners, reused for every later file, and released in onDestroy.
     */
    @JvmField protected var mPlayer: ExoPlayer? = null
    @JvmField protected var copy: Boolean = false
    /**
     * Comes from the "from" intent extra and is empty when that extra is missing.
     * launchRecoverPage compares it with "RecentlyDelete" to choose which analytics event to send.
     */
    @JvmField protected var comeFrom: String = ""
    /**
     * Chosen once in initData. While it is null, initListeners builds no player and both swipe
     * handlers return at once.
     */
    private var iPreviewImpl: PreviewImpl? = null
    /**
     * Comes from createViewFlipper in onCreate. If it is null, every swipe only shows the "no more
     * content" toast.
     */
    private var mViewFlipper: ViewFlipper? = null

    /**
     * Builds the immersion bar settings (white status bar, dark font, bars hidden). Nothing takes
     * effect until init() is called, which initListeners does once the player exists.
     */
    fun getHideBar(): ImmersionBar {
        return ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.white)
            .statusBarDarkFont(true, 0.2f).hideBar(BarHide.FLAG_HIDE_BAR)
    }

    fun getPreviewType(): String {
        return "Video"
    }

    /**
     * Called once, from onCreate, before any swipe can happen.
     */
    abstract fun createViewFlipper(): ViewFlipper?

    abstract fun getPlayerView(): PreviewVideoPlayerView

    /**
     * Runs before every playback start, including the one after each swipe.
     */
    abstract fun prepareViews()

    fun getPreviewImpl(): PreviewImpl? {
        return iPreviewImpl
    }

    /**
     * Of all these callbacks, only onPlayerError does anything: it shows the playback error toast.
     * Every other callback has an empty body.
     */
    fun createPlayerListener(): Player.Listener {
        val playerListener = object : Player.Listener {
            override fun onAudioAttributesChanged(audioAttributes: AudioAttributes) {

            }

            override fun onAudioSessionIdChanged(audioSessionId: Int) {

            }

            override fun onAvailableCommandsChanged(availableCommands: Player.Commands) {

            }

            override fun onCues(cues: List<Cue>) {

            }

            override fun onCues(cueGroup: CueGroup) {

            }

            override fun onDeviceInfoChanged(deviceInfo: DeviceInfo) {

            }

            override fun onDeviceVolumeChanged(volume: Int, muted: Boolean) {

            }

            override fun onEvents(player: Player, events: Player.Events) {

            }

            override fun onIsLoadingChanged(isLoading: Boolean) {

            }

            override fun onIsPlayingChanged(isPlaying: Boolean) {

            }

            override fun onLoadingChanged(isLoading: Boolean) {

            }

            override fun onMaxSeekToPreviousPositionChanged(maxSeekToPreviousPositionMs: Long) {

            }

            override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {

            }

            override fun onMediaMetadataChanged(mediaMetadata: MediaMetadata) {

            }

            override fun onMetadata(metadata: Metadata) {

            }

            override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {

            }

            override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {

            }

            override fun onPlaybackStateChanged(playbackState: Int) {

            }

            override fun onPlaybackSuppressionReasonChanged(playbackSuppressionReason: Int) {

            }

            override fun onPlayerError(error: PlaybackException) {
                showPlayingError()
            }

            override fun onPlayerErrorChanged(error: PlaybackException?) {

            }

            override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {

            }

            override fun onPlaylistMetadataChanged(mediaMetadata: MediaMetadata) {

            }

            override fun onPositionDiscontinuity(reason: Int) {

            }

            override fun onPositionDiscontinuity(
                oldPosition: Player.PositionInfo,
                newPosition: Player.PositionInfo,
                reason: Int
            ) {

            }

            override fun onRenderedFirstFrame() {

            }

            override fun onRepeatModeChanged(repeatMode: Int) {

            }

            override fun onSeekBackIncrementChanged(seekBackIncrementMs: Long) {

            }

            override fun onSeekForwardIncrementChanged(seekForwardIncrementMs: Long) {

            }

            fun onSeekProcessed() {

            }

            override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {

            }

            override fun onSkipSilenceEnabledChanged(skipSilenceEnabled: Boolean) {

            }

            override fun onSurfaceSizeChanged(width: Int, height: Int) {

            }

            override fun onTimelineChanged(timeline: Timeline, reason: Int) {

            }

            override fun onTrackSelectionParametersChanged(parameters: TrackSelectionParameters) {

            }

            override fun onTracksChanged(tracks: Tracks) {

            }

            override fun onVideoSizeChanged(videoSize: VideoSize) {

            }

            override fun onVolumeChanged(volume: Float) {

            }
        }
        return playerListener
    }

    /**
     * Loads iPreviewBean into the player. A non-empty URI string is preferred over the file path:
     * if the URI string is empty, the path is wrapped with Uri.fromFile. If the player already
     * exists its items are cleared first; if not, initListeners builds it. If there is no bean, it
     * returns before any media is set.
     */
    fun playCurrentMedia() {
        if (null != mPlayer) mPlayer?.clearMediaItems()
        else initListeners()
        if (null == iPreviewBean) {
            return
        }
        var mediaItem: MediaItem? = null
        if (!TextUtils.isEmpty(iPreviewBean!!.iPreviewGetFileUri())) {
            mediaItem = MediaItem.fromUri(Uri.parse(iPreviewBean!!.iPreviewGetFileUri()))
            mPlayer!!.setMediaItem(mediaItem)
        } else {
            var path = iPreviewBean!!.iPreviewGetFilePath()
            mediaItem = MediaItem.fromUri(Uri.fromFile(File(path)))
            mPlayer!!.setMediaItem(mediaItem)
        }
        // Seeking to zero and setting playWhenReady before prepare makes each file start from its
        // beginning and begin playing as soon as it has buffered, with no further call.
        mPlayer!!.seekTo(0)
        mPlayer!!.playWhenReady = true
        mPlayer!!.prepare()
    }

    /**
     * Any Throwable from prepareViews or playCurrentMedia is printed and swallowed, so a file that
     * fails to load does not end the activity. The swipe guide check still runs afterwards.
     */
    fun retryPlayback() {
        try {
            prepareViews()
            playCurrentMedia()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        SwipeGuideDialog.showIfNeeded(this, getPreviewType())
    }

    /**
     * Builds an intent with FileIntentFactory and does nothing if that returns null. The file is
     * exposed through a FileProvider content URI under the authority packageName plus ".provider",
     * and the receiver is granted read permission. When fileType is empty, only the data is set,
     * and Intent.setData clears any type the factory had set. A failure such as a path the
     * provider does not cover, or no app to handle the intent, is logged and not thrown.
     */
    fun openFileWithIntent(path: String, fileType: String) {
        try {
            val fileIntent = FileIntentFactory.createFileIntent(this, path)
            if (null != fileIntent) {
                val uri = FileProvider.getUriForFile(this, packageName + ".provider", File(path))
                fileIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                if (!TextUtils.isEmpty(fileType)) fileIntent.setDataAndType(uri, fileType)
                else fileIntent.data = uri
                startActivity(fileIntent)
            }
        } catch (e: Throwable) {
            Logger.e("openFileFolder", "failed to open file folder " + e)
        }
    }

    /**
     * Hook that runs when request code 163 returns RESULT_OK. It does nothing by default.
     */
    open fun onResultSuccess() {
    }

    /**
     * Handles a right swipe. getLastBeanItem runs on the IO dispatcher, and the UI work is done
     * back on the main thread. When there is an item, the new view slides in from the left, the
     * flipper moves to its next child, and playback restarts. With no item or no flipper, the
     * toast is shown and iPreviewBean keeps its old value.
     */
    private fun executeLastPreviewEvent() {
        val view = iPreviewImpl ?: return
        lifecycleScope.launch(Dispatchers.IO) {
            var bean = view.getLastBeanItem()
            withContext(Dispatchers.Main) {
                if (null == bean || null == mViewFlipper) {
                    showNoMoreContent()
                    return@withContext
                }
                iPreviewBean = bean
                mViewFlipper!!.setInAnimation(AnimationFactory.slideInLeft())
                mViewFlipper!!.setOutAnimation(AnimationFactory.slideOutRight())
                mViewFlipper!!.showNext()
                retryPlayback()
            }
        }
    }

    /**
     * Handles a left swipe. It works like executeLastPreviewEvent but asks the source for
     * getCurrentBeanItem, animates in the opposite direction (in from the right, out to the left)
     * and moves the flipper to its previous child.
     */
    private fun executeNextPreviewEvent() {
        val view = iPreviewImpl ?: return
        lifecycleScope.launch(Dispatchers.IO) {
            var bean = view.getCurrentBeanItem()
            withContext(Dispatchers.Main) {
                if (null == bean || null == mViewFlipper) {
                    showNoMoreContent()
                    return@withContext
                }
                iPreviewBean = bean
                mViewFlipper!!.setInAnimation(AnimationFactory.slideInRight())
                mViewFlipper!!.setOutAnimation(AnimationFactory.slideOutLeft())
                mViewFlipper!!.showPrevious()
                retryPlayback()
            }
        }
    }

    /**
     * Sends QuickRecoverPreview when comeFrom is "RecentlyDelete" and DeepScanPreview otherwise.
     * After that it opens the recover page through PageNavigator with code 161.
     */
    fun launchRecoverPage() {
        if ("RecentlyDelete" == comeFrom) {
            AppAnalytics.trackEvent("QuickRecoverPreview")
        } else {
            AppAnalytics.trackEvent("DeepScanPreview")
        }
        PageNavigator.openRecover(this, 161)
    }

    fun getShareType(): ShareUtils.ShareType {
        return ShareUtils.ShareType.video
    }

    abstract fun getPlayerControlView(): PreviewVideoPlayerControlView?

    fun shareMedia(path: String?) {
        val shareType: ShareUtils.ShareType = getShareType()
        ShareUtils.share(mContext, path, shareType)
        // getShareType is final here and returns video, so this label always resolves to "Video".
        // The audio and image branches only take effect if the share type returned ever differs.
        val extra = if (shareType == ShareUtils.ShareType.audio) "Audio"
        else if (shareType == ShareUtils.ShareType.image) "Photo"
        else "Video"
        AppAnalytics.trackAction("ClickShareInPreview", "source", extra)
    }

    fun showNoMoreContent() {
        ToastUtils.showToast(getString(R.string.No_more_content))
    }

    /** Recover was asked for before any file was loaded: there is nothing to show or recover. */
    open fun handleEmptyPreview() {
        showNoMoreContent()
    }

    /**
     * Reached from the player listener's onPlayerError, so it runs once for each playback error
     * ExoPlayer reports.
     */
    fun showPlayingError() {
        ToastUtils.showToast(R.string.video_playing_error)
    }

    /**
     * Clears both static preview configs after finishing, so the next preview screen does not
     * reuse this one's item source. onDestroy clears them too, which covers an activity that is
     * destroyed without finish being called.
     */
    override fun finish() {
        super.finish()
        PreviewConfig.clearConfig()
        HistoryPreviewConfig.INSTANCE.clearConfig()
    }

    /**
     * Under REQUEST_PROGRESS_CODE, the returned resultCode is handed straight to this activity's
     * own caller. Under 163, only RESULT_OK calls onResultSuccess. Every other request code is
     * ignored here.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_PROGRESS_CODE) {
            setResult(resultCode)
            finish()
        } else if (requestCode == 163) {
            if (resultCode == Activity.RESULT_OK) {
                onResultSuccess()
            }
        }
    }

    /**
     * The ViewFlipper is taken before the control view is wired, because the swipe callbacks read
     * it. The control view is optional: without one there is no swipe navigation and no scrub
     * handling. A left swipe goes to executeNextPreviewEvent and a right swipe to
     * executeLastPreviewEvent.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mViewFlipper = createViewFlipper()
        getPlayerControlView()?.let {
            it.setSlideBolderValue(100)
            it.setTouchEventCallback(object : PreviewVideoPlayerControlView.TouchEventCallback {
                override fun onSwipeLeft() {
                    executeNextPreviewEvent()
                }

                override fun onSwipeRight() {
                    executeLastPreviewEvent()
                }
            })
            it.setUserControlListener(PlayerControlListener(it, this))
        }
    }

    override fun isSecure(): Boolean {
        return true
    }

    /**
     * The player is released before the binding is dropped and the configs are cleared, and all of
     * this happens before super.onDestroy.
     */
    override fun onDestroy() {
        mPlayer?.release()
        binding = null
        PreviewConfig.clearConfig()
        HistoryPreviewConfig.INSTANCE.clearConfig()
        super.onDestroy()
    }

    /**
     * Playback pauses whenever the activity loses the foreground.
     */
    override fun onPause() {
        super.onPause()
        mPlayer?.pause()
    }

    /**
     * Playback resumes only in onRestart, which Android calls after onStop. So a pause that never
     * reached onStop, such as a translucent activity shown on top, leaves the video paused when
     * the user comes back.
     */
    override fun onRestart() {
        super.onRestart()
        mPlayer?.play()
    }

    /**
     * A missing "copy" extra gives false and a missing "from" extra gives an empty string. The
     * history flag chooses between the two config holders. The current item is fetched on the IO
     * dispatcher; if it is null, nothing plays. Otherwise retryPlayback is called on the main
     * thread.
     */
    override fun initData() {
        getIntent()?.let {
            copy = it.getBooleanExtra("copy", false)
            comeFrom = it.getStringExtra("from") ?: ""
        }
        iPreviewImpl = if (HistoryPreviewConfig.INSTANCE.history!!) {
            HistoryPreviewConfig.INSTANCE.getVideoPreviewImpl()
        } else {
            PreviewConfig.videoPreviewImpl
        }
        iPreviewImpl?.let {
            lifecycleScope.launch(Dispatchers.IO) {
                iPreviewBean = it.getCurrentBeanItem()
                if (null == iPreviewBean) return@launch
                withContext(Dispatchers.Main) {
                    retryPlayback()
                }
            }
        }
    }

    override fun initViews() {
    }

    /**
     * The player is built only once and only after iPreviewImpl is set. It is then given the error
     * listener and attached to the subclass's player view, and the immersion bar is applied.
     * playCurrentMedia calls this lazily on its first run.
     */
    override fun initListeners() {
        if (null == mPlayer && null != iPreviewImpl) {
            mPlayer = ExoPlayer.Builder(this).build()
            mPlayer?.addListener(createPlayerListener())
            getPlayerView().player = mPlayer
            getHideBar().init()
        }
    }

    // Pauses playback while the user drags the time bar and resumes it at the chosen position.
    class PlayerControlListener : UserControlListener {
        /**
         * Whether the player was playing when the current scrub started. onScrubStop reads it to
         * decide whether to resume.
         */
        private var isPlay: Boolean = false
        private val view: PreviewVideoPlayerControlView
        private val activity: BasePreviewVideoActivity<*>

        constructor(
            view: PreviewVideoPlayerControlView, activity: BasePreviewVideoActivity<*>
        ) {
            this.view = view
            this.activity = activity
        }

        override fun onDismiss() {
            // Dismissal is handled entirely by PlayerDismissHelper.
            PlayerDismissHelper.handleDismiss(this)
        }

        override fun onAudioAttributesChanged(audioAttributes: AudioAttributes) {
            
        }

        override fun onAudioSessionIdChanged(audioSessionId: Int) {
            
        }

        override fun onAvailableCommandsChanged(availableCommands: Player.Commands) {
            
        }

        override fun onCues(cues: List<Cue>) {
            
        }

        override fun onCues(cueGroup: CueGroup) {
            
        }

        override fun onDeviceInfoChanged(deviceInfo: DeviceInfo) {
            
        }

        override fun onDeviceVolumeChanged(volume: Int, muted: Boolean) {
            
        }

        override fun onEvents(player: Player, events: Player.Events) {
            
        }

        override fun onIsLoadingChanged(isLoading: Boolean) {
            
        }

        override fun onIsPlayingChanged(isPlaying: Boolean) {
            
        }

        override fun onLoadingChanged(isLoading: Boolean) {
            
        }

        override fun onMaxSeekToPreviousPositionChanged(maxSeekToPreviousPositionMs: Long) {
            
        }

        override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
            
        }

        override fun onMediaMetadataChanged(mediaMetadata: MediaMetadata) {
            
        }

        override fun onMetadata(metadata: Metadata) {
            
        }

        override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
            
        }

        override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {
            
        }

        override fun onPlaybackStateChanged(playbackState: Int) {
            
        }

        override fun onPlaybackSuppressionReasonChanged(playbackSuppressionReason: Int) {
            
        }

        override fun onPlayerError(error: PlaybackException) {
            
        }

        override fun onPlayerErrorChanged(error: PlaybackException?) {
            
        }

        override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
            
        }

        override fun onPlaylistMetadataChanged(mediaMetadata: MediaMetadata) {
            
        }

        override fun onPositionDiscontinuity(reason: Int) {
            
        }

        override fun onPositionDiscontinuity(
            oldPosition: Player.PositionInfo, newPosition: Player.PositionInfo, reason: Int
        ) {
            
        }

        override fun onRenderedFirstFrame() {
            
        }

        override fun onRepeatModeChanged(repeatMode: Int) {
            
        }

        fun setPlay(value: Boolean) {
            this.isPlay = value
        }

        /**
         * Seeks on every move event, so the shown frame follows the drag while playback stays
         * paused.
         */
        override fun onScrubMove(timeBar: TimeBar, position: Long) {
            activity.mPlayer?.seekTo(position)
        }

        /**
         * Turns on the control view's dispatch-touch-event flag for the length of the drag. It
         * then records whether the player was playing and pauses it, but only when a player
         * exists.
         */
        override fun onScrubStart(timeBar: TimeBar, position: Long) {
            view.setDispatchTouchEventCallback(true)
            activity.mPlayer?.let {
                setPlay(it.isPlaying)
                activity.mPlayer?.pause()
            }
        }

        override fun onScrubStop(timeBar: TimeBar, position: Long, canceled: Boolean) {
            // Turns the dispatch-touch-event flag off again before the final seek.
            view.setDispatchTouchEventCallback(false)
            activity.mPlayer?.let {
                // The seek goes to the final position even when the scrub was cancelled, and
                // playback resumes only if it was playing when the scrub started.
                activity.mPlayer?.seekTo(position)
                if (isPlay) activity.mPlayer?.play()
            }
        }

        override fun onSeekBackIncrementChanged(seekBackIncrementMs: Long) {
            
        }

        override fun onSeekForwardIncrementChanged(seekForwardIncrementMs: Long) {
            
        }

        fun onSeekProcessed() {
            
        }

        override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {
            
        }

        override fun onSkipSilenceEnabledChanged(skipSilenceEnabled: Boolean) {
            
        }

        override fun onSurfaceSizeChanged(width: Int, height: Int) {
            
        }

        override fun onTimelineChanged(timeline: Timeline, reason: Int) {
            
        }

        override fun onTrackSelectionParametersChanged(parameters: TrackSelectionParameters) {
            
        }

        override fun onTracksChanged(tracks: Tracks) {
            
        }

        override fun onVideoSizeChanged(videoSize: VideoSize) {
            
        }

        override fun onVolumeChanged(volume: Float) {
            
        }
    }

}
