/*
 * Previews a just-recorded video and lets the user import it or leave. The caller passes the
 * VideoResult through a static field set by start(), then launches this screen for a result.
 * initViews reads that field and finishes at once if it is empty; otherwise it builds an ExoPlayer
 * that plays the file from the start. onStop and onStart pause playback and then resume it only if
 * it had been set to play. Importing shows a loading dialog, and on success the screen returns
 * RESULT_OK and finishes.
 */
package com.cydalin.camera

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.gyf.immersionbar.BarHide
import com.otaliastudios.cameraview.VideoResult
import com.cydalin.common.R
import com.cydalin.common.base.ui.activity.CommonBaseViewBindActivity
import com.cydalin.common.util.analytics.AppAnalytics
import app.camera.binding.PreviewVideoBinding
import com.gyf.immersionbar.ImmersionBar
import util.AppLogger

class CameraPreviewVideoActivity : CommonBaseViewBindActivity<PreviewVideoBinding>() {

    /**
     * Copied from sVideoResult in initViews, and set only when a result was present, so initPlayer
     * and importVideo rely on that path having run.
     */
    private lateinit var result: VideoResult

    private var mIsFinish = false

    private var mIsPlayError = false

    private lateinit var mPlayer: ExoPlayer

    /**
     * Stores playWhenReady at onStop, so onStart resumes only if playback was wanted then, not
     * after the user paused it.
     */
    private var mResumeOnStart = false

    private var mCustomPayloadData: Player.Listener? = null

    override fun onBackPressed() {
        // nop
    }

    override fun onStart() {
        super.onStart()
        // The player may not exist, because initViews finishes early without creating it when
        // there is no result.
        if (::mPlayer.isInitialized && mResumeOnStart) {
            mResumeOnStart = false
            mPlayer.play()
        }
    }

    override fun onStop() {
        super.onStop()
        if (::mPlayer.isInitialized) {
            mResumeOnStart = mPlayer.playWhenReady
            mPlayer.pause()
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // The player is never created when the activity finishes early without a video result
        if (::mPlayer.isInitialized) {
            mPlayer.release()
        }
        // On a configuration change the recreated instance reads sVideoResult again, so it is
        // kept; otherwise it is cleared so the static field stops holding the recording.
        if (isChangingConfigurations) {
            return
        }
        sVideoResult = null
    }

    private fun createPlayerListener(): Player.Listener? {
        // The listener is kept in a field as well as returned; a playback error sets mIsPlayError.
        mCustomPayloadData = object : Player.Listener {
            override fun onPlayerError(error: PlaybackException) {
                mIsPlayError = true
            }
        }
        return mCustomPayloadData
    }

    override fun initBinding() {
        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .navigationBarColor(R.color.white)
            .autoDarkModeEnable(true, 0.2f)
            .hideBar(BarHide.FLAG_HIDE_BAR)
            .init()
        binding = PreviewVideoBinding.inflate(layoutInflater)
    }

    override fun initViews() {
        AppAnalytics.trackAction("DisplayTakeComplete", "source", "Video")
        // If the field is null, the screen finishes and returns before initPlayer, leaving mPlayer
        // uninitialized.
        sVideoResult?.let {
            result = it
        } ?: run {
            mIsFinish = true
            finish()
            return
        }

        initPlayer()
    }

    override fun initData() {
        binding.ivBack.setOnClickListener(this::onBackClicked)
        binding.tvImport.setOnClickListener(this::onImportClicked)
        binding.video.setOnClickListener(this::onPreviewClicked)
    }

    override fun initListeners() {
        binding.video.getController()!!.setImgBackVisibility(View.GONE)
    }

    private fun importVideo() {
        AppAnalytics.trackAction("ClickImport", "source", "Video")
        showLoadingDialog()
        // postImportResult switches to the UI thread before it dismisses the dialog or finishes,
        // so this callback need not run there.
        SecretUtil.INSTANCE.importFileByCamera(result.file, true) { isSuccess ->
            postImportResult(isSuccess)
        }
    }

    private fun initPlayer() {
        mPlayer = ExoPlayer.Builder(this).build()
        val playerListener = createPlayerListener()
        playerListener?.let { mPlayer.addListener(it) }
        binding.video.setPlayer(mPlayer)
        val uri = Uri.fromFile(result.file)
        val mediaItem: MediaItem = MediaItem.fromUri(uri)
        mPlayer.setMediaItem(mediaItem)
        // Seeking to 0 and setting playWhenReady before prepare makes playback start from the
        // beginning once the player is ready.
        mPlayer.seekTo(0)
        mPlayer.playWhenReady = true
        mPlayer.prepare()
    }

    private fun postImportResult(isSuccess: Boolean?) {
        runOnUiThread {
            dismissLoadingDialog()
            if (isSuccess!!) {
                // On success the caller of start() receives RESULT_OK under its requestCode; on
                // failure the screen stays open and only a log line is written.
                setResult(Activity.RESULT_OK)
                finish()
            } else {
                AppLogger.log("Import Error")
            }
        }
    }

    private fun onBackClicked(view: View) {
        finish()
    }

    private fun onImportClicked(view: View) {
        importVideo()
    }

    private fun onPreviewClicked(view: View) {
        // A tap on the video only pauses it; this handler never resumes playback.
        if (mPlayer.isPlaying) {
            mPlayer.pause()
        }
    }

    companion object {

        /**
         * Being static, it outlives the activity instance and carries the result without putting
         * it in the Intent.
         */
        private var sVideoResult: VideoResult? = null

        fun getVideoResult(): VideoResult? {
            return sVideoResult
        }

        fun setVideoResult(result: VideoResult?) {
            sVideoResult = result
        }

        fun start(activity: Activity, result: VideoResult, requestCode: Int) {
            val intent = Intent(activity, CameraPreviewVideoActivity::class.java)
            // It is set before startActivityForResult so that the new instance's initViews finds
            // it.
            setVideoResult(result)
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
            activity.startActivityForResult(intent, requestCode)
        }
    }


}
