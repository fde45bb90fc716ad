/*
 * Runs a full-screen CameraView screen that takes one photo or records one video and hands it to a
 * preview screen, started for a result by the companion start. The intent extra picks the first
 * mode, and the CameraTypeChangeAdapter later switches modes through onValue. Capture clicks go
 * through onCaptureClick to takePhoto or toggleVideoRecording, and CameraEventListener sends the
 * results to the picture preview (request 149) or the video preview (request 150). When a preview
 * returns RESULT_OK, this activity finishes with RESULT_OK too. initViews sets
 * isFinishByNonePermission, which initData and initListeners read, so initViews must run before
 * them.
 */
package com.cydalin.camera

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.PointF
import android.view.View
import androidx.core.content.ContextCompat
import app.dialog.ObjectCallback
import com.gyf.immersionbar.BarHide
import com.otaliastudios.cameraview.CameraException
import com.otaliastudios.cameraview.CameraListener
import com.otaliastudios.cameraview.CameraLogger
import com.otaliastudios.cameraview.CameraOptions
import com.otaliastudios.cameraview.PictureResult
import com.otaliastudios.cameraview.VideoResult
import com.otaliastudios.cameraview.controls.Facing
import com.otaliastudios.cameraview.controls.Flash
import com.otaliastudios.cameraview.controls.Mode
import com.cydalin.common.R as CommonR
import com.cydalin.common.base.ui.activity.CommonBaseViewBindActivity
import com.cydalin.common.util.DateFormatUtil
import com.cydalin.common.util.SpUtils
import com.cydalin.common.util.ThrowableUtils
import app.camera.binding.CameraTakeBinding
import kotlin.properties.Delegates
import com.gyf.immersionbar.ImmersionBar
import util.AppLogger
import java.io.File
import java.util.Timer
import java.util.TimerTask

open class CameraTakeActivity : CommonBaseViewBindActivity<CameraTakeBinding>(), View.OnClickListener, ObjectCallback<CameraTypeListener?> {
    companion object {
        /**
         * Key for the boolean extra; initListeners reads it with a default of true, so a missing
         * extra opens in photo mode.
         */
        private const val IS_SELECT_PICTURE = "is_take_photo"

        private const val USE_FRAME_PROCESSOR = false

        private const val DECODE_BITMAP = false

        @JvmStatic
        public fun start(activity: Activity, requestCode: Int, isSelectPicture: Boolean) {
            val intent = Intent(activity, CameraTakeActivity::class.java)
            intent.putExtra(IS_SELECT_PICTURE, isSelectPicture)
            activity.startActivityForResult(intent, requestCode)
        }
    }

    /**
     * This is only the user's choice. The flash is set ON just before takePicture and set back to
     * OFF after the picture arrives or on a camera error.
     */
    private var mFlashOnOff = false
    /**
     * Decides whether a capture click takes a photo or toggles recording; the same value in
     * onValue is ignored.
     */
    private var mLastType = CameraTypeListener.PHOTO

    /**
     * The notNull delegate throws if this is read before initViews assigns it.
     */
    var isFinishByNonePermission by Delegates.notNull<Boolean>()

    /**
     * Only RESULT_OK from a preview closes this screen; any other result leaves the camera open
     * for another capture.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    /**
     * Back presses are consumed without finishing, so the user leaves through ivBack, a camera
     * error or an accepted preview.
     */
    override fun onBackPressed() {
    }

    override fun onClick(view: View) {
        if (view == binding.ivBack) {
            // This gives result code 1, the same code onCameraError sets, so the caller cannot
            // tell the two apart by code.
            setResult(Activity.RESULT_CANCELED+1)
            finish()
        } else if (view == binding.ivTakeCamera) {
            onCaptureClick()
        } else if (view == binding.toggleCamera) {
            switchCamera()
        } else if (view == binding.ivFlashlight) {
            toggleFlash()
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The request code is not checked. A single denied entry stores the flag that
        // shouldFinishByPermission reads on a later launch, then cancels. Only when every entry is
        // granted does the camera get opened.
        grantResults.forEach {
            if (it != PackageManager.PERMISSION_GRANTED) {
                SpUtils.getInstance(this@CameraTakeActivity).putBoolean(javaClass.simpleName, true)
                finishCanceled()

                return
            }
        }
        if (!binding.camera.isOpened()) {
            binding.camera.open()
        }
    }

    override fun initBinding() {
        // Hides the system bars before the view binding is inflated.
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .navigationBarColor(CommonR.color.white)
                .autoDarkModeEnable(true, 0.2f)
                .hideBar(BarHide.FLAG_HIDE_BAR)
                .init()

        binding = CameraTakeBinding.inflate(this.layoutInflater)
    }

    override fun initViews() {
        isFinishByNonePermission = shouldFinishByPermission()
        if (isFinishByNonePermission) {
            finishCanceled()

            return
        }
        // The lifecycle owner lets CameraView follow this activity's lifecycle; the listener
        // receives every capture callback below.
        CameraLogger.setLogLevel(0)
        binding.camera.setLifecycleOwner(this)
        binding.camera.addCameraListener(CameraEventListener())
    }

    override fun initData() {
        if (isFinishByNonePermission) {
            return
        }

        binding.ivBack.setOnClickListener(this)
        binding.ivTakeCamera.setOnClickListener(this)
        binding.toggleCamera.setOnClickListener(this)
        binding.ivFlashlight.setOnClickListener(this)

        onListenersBound()
    }

    override fun initListeners() {
        if (isFinishByNonePermission) {
            return
        }

        val isTaskPicture = intent.getBooleanExtra(IS_SELECT_PICTURE, true)
        binding.rv.setAdapter(
                CameraTypeChangeAdapter(this@CameraTakeActivity, this@CameraTakeActivity, isTaskPicture))
        // Sets the same state as onValue's video branch, but directly, because mLastType starts as
        // PHOTO.
        if (!isTaskPicture) {
            mLastType = CameraTypeListener.VIDEO
            binding.camera.mode = Mode.VIDEO
            binding.ivTakeCamera.setImageResource(R.drawable.bg_take_video_select)
            binding.ivTakeCamera.isSelected = false
            binding.ivFlashlight.isEnabled = false
        }
    }

    fun onListenersBound() {
    }

    /**
     * Both conditions must hold. For example, a stored flag with CAMERA granted but RECORD_AUDIO
     * denied returns true. A stored flag with both permissions granted returns false. The flag is
     * never cleared here.
     */
    fun shouldFinishByPermission(): Boolean {
        return SpUtils.getInstance(this@CameraTakeActivity).getBoolean(keyByFinishActivity, false)
                && (!hasPermission(Manifest.permission.CAMERA) || !hasPermission(Manifest.permission.RECORD_AUDIO))
    }

    fun hasPermission(permission: String): Boolean {
        return ContextCompat.checkSelfPermission(this@CameraTakeActivity, permission) == PackageManager.PERMISSION_GRANTED
    }

    fun finishCanceled() {
        setResult(Activity.RESULT_CANCELED)
        this.finish()
    }

    fun switchCamera() {
        // Switching lenses is blocked while a picture or video is in progress.
        if (binding.camera.isTakingPicture() || binding.camera.isTakingVideo()) {
            return
        }
        // Any facing other than BACK or FRONT only prints an empty line.
        when (binding.camera.facing) {
            Facing.BACK -> {
                binding.camera.facing = Facing.FRONT
            }
            Facing.FRONT -> {
                binding.camera.facing = Facing.BACK
            }
            else -> {
                println()
            }
        }
    }

    fun onCaptureClick() {
        // Ignore clicks that come less than a second after the previous one
        val nowMillis = System.currentTimeMillis()
        // Ignored clicks still move the timestamp, so steady tapping keeps getting ignored. Clicks
        // at 500 and 1200 ms are both dropped when the last click was at 0, because each is
        // measured from the one before. The field is set at construction, so clicks in the first
        // second are dropped too.
        if (nowMillis - mLastCaptureClickTime < 1000) {
            mLastCaptureClickTime = nowMillis

            return
        }
        mLastCaptureClickTime = nowMillis

        if (mLastType === CameraTypeListener.PHOTO) {
            takePhoto()
        } else {
            toggleVideoRecording()
        }
    }

    fun takePhoto() {
        // The mode check keeps a photo from being requested while CameraView is in video mode.
        if (binding.camera.mode === Mode.VIDEO) {
            return
        }
        if (binding.camera.isTakingPicture()) {
            return
        }

        // takePhoto records this start time; onPictureTaken subtracts it to get the capture
        // duration for the preview.
        captureTime = System.currentTimeMillis()
        if (mFlashOnOff) {
            binding.camera.flash = Flash.ON
        }
        binding.camera.takePicture()
    }

    fun toggleFlash() {
        // Only the state and the icon change; the flash takes effect on the next takePhoto.
        mFlashOnOff = !mFlashOnOff
        binding.ivFlashlight.isSelected = mFlashOnOff
    }

    fun toggleVideoRecording() {
        if (binding.camera.mode === Mode.PICTURE) {
            return
        }

        if (binding.camera.isTakingVideo()) {
            binding.camera.stopVideo()
        } else {
            binding.ivTakeCamera.isSelected = true
            // The file has a fixed name in filesDir, so each recording overwrites the last one.
            val file = File(filesDir, "video.mp4")
            binding.camera.takeVideo(file)
        }
    }

    /**
     * Set to zero after each picture, so onPictureTaken can tell when no start time was recorded.
     */
    private var captureTime: Long = 0L
    /**
     * Seconds of recording shown in tvDuration, counted up by DurationTask.
     */
    private var mSecond: Long = 0
    private var mTimer: Timer? = null

    /**
     * Called by the adapter when the user picks a mode. A null value or the current value changes
     * nothing.
     */
    override fun onValue(value: CameraTypeListener?) {
        if (mLastType === value) {
            return
        }

        if (value != null) {
            mLastType = value
            if (value === CameraTypeListener.PHOTO) {
                binding.camera.mode = Mode.PICTURE
                binding.ivFlashlight.isEnabled = true
                binding.ivTakeCamera.setImageResource(R.drawable.ic_camera_take_photo)
            } else {
                binding.camera.mode = Mode.VIDEO
                binding.ivTakeCamera.setImageResource(R.drawable.bg_take_video_select)
                binding.ivTakeCamera.isSelected = false
                binding.ivFlashlight.isEnabled = false
            }
        }
    }

    /**
     * Set at construction, so onCaptureClick drops clicks that come less than a second after the
     * activity is created.
     */
    private var mLastCaptureClickTime = System.currentTimeMillis()

    /**
     * The same key that onRequestPermissionsResult writes (javaClass.simpleName); for a subclass
     * it is the subclass name.
     */
    private val keyByFinishActivity = javaClass.simpleName

    inner class CameraEventListener : CameraListener() {
        /**
         * Any camera error clears the record state, turns the flash off, stops the timer and
         * finishes with result code 1.
         */
        override fun onCameraError(exception: CameraException) {
            super.onCameraError(exception)
            binding.ivTakeCamera.isSelected = false
            if (mFlashOnOff) {
                binding.camera.flash = Flash.OFF
            }
            resetDurationUi()
            AppLogger.log("Error")
            setResult(1)
            finish()
        }

        override fun onCameraOpened(options: CameraOptions) {
        }

        override fun onExposureCorrectionChanged(value: Float, bounds: FloatArray, points: Array<PointF>?) {
            super.onExposureCorrectionChanged(value, bounds, points)
        }

        override fun onPictureTaken(result: PictureResult) {
            // No preview is started once the activity is finishing.
            if (isFinishing) {

                return
            }

            super.onPictureTaken(result)
            // No preview while a video is being recorded
            if (binding.camera.isTakingVideo()) {

                return
            }

            if (mFlashOnOff) {
                binding.camera.flash = Flash.OFF
            }

            val nowMillis = System.currentTimeMillis()
            // A zero start time means the picture did not come through takePhoto, so 300 ms is
            // assumed. Otherwise takePhoto at 10000 and a callback at 10450 pass 450.
            if (captureTime == 0L) {
                captureTime = nowMillis - 300
            }
            CameraPreviewPictureActivity.start(this@CameraTakeActivity, result, (nowMillis - captureTime), 149)
            captureTime = 0L
        }

        override fun onVideoRecordingStart() {
            super.onVideoRecordingStart()
            binding.ivTakeCamera.isSelected = true

            binding.rv.visibility = View.GONE
            binding.tvDuration.visibility = View.VISIBLE
            mSecond = 0
            // Timer runs on its own thread, which is why DurationTask posts to the UI thread. The
            // first tick comes after 998 ms, then one comes every 1000 ms.
            mTimer = Timer()
            mTimer!!.schedule(DurationTask(this@CameraTakeActivity), 998, 1000)
        }

        override fun onVideoTaken(result: VideoResult) {
            // Even when finishing, the timer is cancelled so it does not keep running.
            if (isFinishing) {
                resetDurationUi()

                return
            }

            super.onVideoTaken(result)
            binding.ivTakeCamera.isSelected = false
            CameraPreviewVideoActivity.start(this@CameraTakeActivity, result, 150)
            resetDurationUi()
            // Clears the shown duration so the next recording starts from 00:00.
            binding.tvDuration.text = "00:00"
        }

        override fun onZoomChanged(value: Float, bounds: FloatArray, points: Array<PointF>?) {
            super.onZoomChanged(value, bounds, points)
        }

        /**
         * Leaves the timer alone when none is running and always brings back the mode list in
         * place of the duration text.
         */
        fun resetDurationUi() {
            if (mTimer != null) {
                mTimer!!.cancel()
                mTimer = null
            }

            binding.rv.visibility = View.VISIBLE
            binding.tvDuration.visibility = View.GONE
        }

        /**
         * The counter is raised before formatting, so the first tick shows one second. If the
         * update throws, the exception goes to ThrowableUtils.throwIfDebug, and if that call
         * returns, the timer is cancelled and cleared so no more ticks run.
         */
        inner class DurationTask(private val activity: CameraTakeActivity) : TimerTask() {
            override fun run() {
                activity.runOnUiThread {
                    try {
                        activity.binding.tvDuration.text = DateFormatUtil.formatDuration(++activity.mSecond)
                    } catch (e: Exception) {
                        ThrowableUtils.throwIfDebug(e)
                        if (activity.mTimer != null) {
                            activity.mTimer!!.cancel()
                        }
                        activity.mTimer = null
                    }
                }
            }
        }
    }
}
