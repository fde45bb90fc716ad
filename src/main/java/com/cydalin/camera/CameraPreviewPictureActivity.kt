/*
 * Previews a photo taken by the camera; on import it writes the photo's bytes to a file in
 * internal storage and hands that file to SecretUtil. The PictureResult reaches the activity
 * through the companion's static pictureResult, which start sets and onDestroy clears. initViews
 * asks for a screen-sized bitmap. When it arrives, a picture from any camera other than the back
 * one is mirrored and its bytes are replaced by the re-encoded image, so import saves what the
 * preview shows. Import then runs its write, import and result callbacks in turn and returns
 * RESULT_OK on success.
 */
package com.cydalin.camera

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.ImageView
import app.info.AppInfo
import app.camera.binding.PreviewPictureBinding
import com.gyf.immersionbar.BarHide
import com.otaliastudios.cameraview.CameraUtils
import com.otaliastudios.cameraview.PictureResult
import com.otaliastudios.cameraview.controls.Facing
import com.otaliastudios.cameraview.controls.PictureFormat
import com.cydalin.common.R
import com.cydalin.common.base.ui.activity.CommonBaseViewBindActivity
import com.cydalin.common.util.ToastUtils
import com.cydalin.common.util.analytics.AppAnalytics
import com.gyf.immersionbar.ImmersionBar
import util.AppLogger
import java.io.ByteArrayOutputStream
import java.io.File

class CameraPreviewPictureActivity : CommonBaseViewBindActivity<PreviewPictureBinding>() {

    /**
     * Bytes that import writes; they start as the result's own data and may be swapped for the
     * mirrored encoding.
     */
    private lateinit var data: ByteArray
    private lateinit var result: PictureResult

    override fun onBackPressed() {
        // 系统返回键不支持点击
    }

    override fun onDestroy() {
        super.onDestroy()
        // The result is kept across a configuration change so the recreated activity can read it
        // again, and cleared on a real exit so the picture is not held in memory.
        if (!isChangingConfigurations) {
            pictureResult = null
        }
    }

    override fun initBinding() {
        //设置全面屏状态栏
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.white)
                .autoDarkModeEnable(true, 0.2f)
                .hideBar(BarHide.FLAG_HIDE_BAR)
                .init()
        binding = PreviewPictureBinding.inflate(layoutInflater)
    }

    override fun initViews() {
        AppAnalytics.trackAction("DisplayTakeComplete", "source", "Photo")
        val pictureResult = pictureResult
        // With no stored result, for example after the process was restarted, there is nothing to
        // show and the page closes.
        if (pictureResult == null) {
            finish()
            return
        }
        this.result = pictureResult
        data = this.result.getData()
        
        // Landscape pictures use FIT_CENTER so the whole width fits; other pictures keep the
        // layout's scale type.
        if (this.result.getSize().getWidth() > this.result.getSize().getHeight()) {
            binding.image.setScaleType(ImageView.ScaleType.FIT_CENTER)
        }
        
        try {
            // Decoding is asynchronous and bounded by the screen size, and the bitmap arrives in
            // onBitmapDecoded.
            this.result.toBitmap(AppInfo.getScreenWidth(), AppInfo.getScreenHeight()) { bitmap: Bitmap? ->
                this.onBitmapDecoded(bitmap)
            }
        } catch (e: UnsupportedOperationException) {
            // When the format cannot become a bitmap, a solid colour and a toast are shown instead
            // of the preview.
            binding.image.setImageDrawable(ColorDrawable(0xFF00FF00.toInt()))
            ToastUtils.show(this, "Can't preview this format: " + this.result.getFormat())
        }
        
        if (this.result.isSnapshot) {
            val options = BitmapFactory.Options()
            options.inJustDecodeBounds = true
            BitmapFactory.decodeByteArray(this.data, 0, this.data.size, options)
            
            if (this.result.getRotation() % 180 != 0) {
                val width = this.result.getSize().getHeight()
                val height = this.result.getSize().getWidth()
                "The picture full size is ${width}x$height"
            } else {
                val width = this.result.getSize().getWidth()
                val height = this.result.getSize().getHeight()
                "The picture full size is ${width}x$height"
            }
        }
    }

    private fun onBitmapDecoded(bitmap: Bitmap?) {
        var bitmap = bitmap
        if (bitmap != null) {
            bitmap = this.mirrorIfFrontFacing(bitmap)
        }

        binding.image.setImageBitmap(bitmap)
        // A mirrored picture's data is replaced by the re-encoded bitmap, so import writes these
        // bytes. A back-camera picture, DNG data, a null bitmap or a failed encode leave the
        // original full-size bytes in place.
        if (bitmap != null && this.result.getFacing() != Facing.BACK && this.result.getFormat() != PictureFormat.DNG) {
            val encoded = this.encodeBitmap(bitmap)
            if (encoded.isNotEmpty()) {
                this.data = encoded
            }
        }
    }

    override fun initData() {
        binding.ivBack.setOnClickListener { onBackClick(it) }
        binding.tvImport.setOnClickListener { onImportClick(it) }
    }

    override fun initListeners() {
        println()
    }

    private fun onBackClick(view: View) {
        finish()
    }

    private fun onImportClick(view: View?) {
        this.importPicture()
    }

    fun encodeBitmap(bitmap: Bitmap?): ByteArray {
        if (bitmap == null) {
            return ByteArray(0)
        } else {
            try {
                val stream = ByteArrayOutputStream()
                val defaultFormat = Bitmap.CompressFormat.JPEG
                // DNG output is encoded as PNG and everything else as JPEG, both at quality 100.
                // Any failure yields an empty array, which onBitmapDecoded treats as a reason to
                // keep the original bytes.
                val compressFormat: Bitmap.CompressFormat = if (this.result.getFormat() == PictureFormat.DNG) Bitmap.CompressFormat.PNG else defaultFormat
                bitmap.compress(compressFormat, 100, stream)
                return stream.toByteArray()
            } catch (e: Throwable) {
                e.printStackTrace()
                return ByteArray(0)
            }
        }
    }

    fun mirrorIfFrontFacing(bitmap: Bitmap): Bitmap {
        // Any facing other than BACK is flipped horizontally by scaling x by -1; createBitmap
        // returns a new bitmap of the same size with filtering on.
        if (this.result.getFacing() == Facing.BACK) {
            return bitmap
        } else {
            val width = bitmap.getWidth()
            val height = bitmap.getHeight()
            val matrix = Matrix()
            matrix.postScale(-1.0f, 1.0f)
            return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true)
        }
    }

    fun importPicture() {
        AppAnalytics.trackAction("ClickImport", "source", "Photo")
        this.showLoadingDialog()
        // Reads the format from the static result. The extension follows from the format, and any
        // format other than JPEG or DNG dismisses the dialog and throws.
        val format = pictureResult!!.getFormat()
        val extension = when (format) {
            PictureFormat.JPEG -> "jpg"
            PictureFormat.DNG -> "dng"
            else -> {
                this.dismissLoadingDialog()
                throw RuntimeException("Unknown format.")
            }
        }

        // The file name is fixed, so each import writes to the same path in filesDir, for example
        // picture.jpg for a JPEG.
        val callFile = File(filesDir, "picture.$extension")
        // The callback gets null when the write fails, and onPictureFileSaved then dismisses the
        // dialog and logs the error.
        CameraUtils.writeToFile(data, callFile) { file: File? ->
            this.onPictureFileSaved(file)
        }
    }

    private fun onPictureFileSaved(file: File?) {
        if (file != null) {
            SecretUtil.INSTANCE.importFileByCamera(file, false) { isOk ->
                this.onImportResult(isOk)
            }
        } else {
            this.dismissLoadingDialog()
            AppLogger.log("Error while writing callFile.")
        }
    }

    private fun onImportResult(isOk: Boolean?) {
        // UI work is posted to the main thread. Finishing is checked both before posting and when
        // the posted code runs, since the page can close in between.
        if (!this.isFinishing) {
            this.runOnUiThread { this.onImportResultOnUi(isOk) }
        }
    }

    private fun onImportResultOnUi(isOk: Boolean?) {
        if (!this.isFinishing) {
            this.dismissLoadingDialog()
            // Success sets RESULT_OK for the activity that called start through
            // startActivityForResult. Failure only logs, leaving the page open with the dialog
            // dismissed.
            if (isOk!!) {
                this.setResult(Activity.RESULT_OK)
                this.finish()
            } else {
                AppLogger.log("Import Error")
            }
        }
    }

    companion object {
        /**
         * Holds the picture between start and initViews, because the PictureResult is not put into
         * the Intent.
         */
        var pictureResult: PictureResult? = null

        fun start(activity: Activity, result: PictureResult, delayMillis: Long, requestCode: Int) {
            val intent = Intent(activity, CameraPreviewPictureActivity::class.java)
            // Must be set before the activity starts, since initViews finishes at once when it is
            // null.
            pictureResult = result
            intent.putExtra("delay", delayMillis)
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
            activity.startActivityForResult(intent, requestCode)
        }
    }
}
