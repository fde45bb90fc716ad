/*
 * Shows one photo from a recovery or history list full screen, lets the user step to the previous
 * or next item, and lets them recover the current photo or send it to image enhancement.
 * initBinding inflates the layout and binds the recover and history panels onto the same root.
 * initViews and initData both read HistoryPreviewConfig to choose the visible panel and the
 * PreviewImpl item source, and the first item is loaded off the main thread. Paging, recovery and
 * enhancement all read or replace iPreviewBean, and their screens report back through
 * onActivityResult by request code.
 */
package com.cydalin.pre2recoveryimpl.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.widget.ViewFlipper
import androidx.lifecycle.lifecycleScope
import app.billing.AppConfig
import billing.EnhanceUnlockListener
import app.binding.HistoryPathBinding
import app.binding.PreviewPhotoBinding
import app.binding.RecoverItemBinding
import com.bumptech.glide.Glide
import com.prirara.common.files.FileUtils
import com.cydalin.common.R
import com.cydalin.common.base.ui.dialog.CommonBaseDialog
import com.cydalin.common.util.ErrorReporter
import com.cydalin.common.util.Logger
import com.cydalin.common.util.ThrowableUtils
import com.cydalin.common.util.analytics.AppAnalytics
import com.cydalin.imgenhance.ui.activity.ImgEnhanceProgressActivity1
import com.cydalin.imgenhance.ui.activity.ImgEnhanceSrcResultActivity
import com.cydalin.pre2recoveryimpl.ShareUtils
import com.cydalin.pre2recoveryimpl.bean.ProgressBean
import com.cydalin.pre2recoveryimpl.preview.HistoryPreviewConfig
import com.cydalin.pre2recoveryimpl.preview.PreviewConfig
import com.cydalin.pre2recoveryimpl.preview.PreviewFile
import com.cydalin.pre2recoveryimpl.preview.PreviewImpl
import com.cydalin.pre2recoveryimpl.ui.dialog.RecoverEventDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import rating.RateDialogHelper

class PreviewPhotoActivity : BasePreviewActivity<PreviewPhotoBinding>(), EnhanceUnlockListener {

    /**
     * Item now on screen; paging replaces it and every action reads its path or uri.
     */
    private var iPreviewBean: PreviewFile? = null
    /**
     * Comes from HistoryPreviewConfig in history mode, otherwise from PreviewConfig; when null,
     * paging and the first load do nothing, and finish clears it.
     */
    private var iPreviewImpl: PreviewImpl? = null
    /**
     * Set from the HIDE_CONTROL_PANEL extra; when true, updatePreviewViews makes both panels
     * invisible outside history mode.
     */
    private var hide = false
    /**
     * Main-looper handler for the delayed reward ad setup; onDestroy removes all its pending
     * callbacks.
     */
    private val mHandler = Handler(Looper.getMainLooper())
    /**
     * Comes from the "WaAnalyseValue" extra; startRecover uses "View" when it is empty.
     */
    private var mAnalyseValue: String? = null
    private var isCopy = false
    /**
     * Taken from the "from" extra, "" when absent; the value "RecentlyDelete" changes which
     * analytics events startRecover sends.
     */
    private var comeFrom: String = ""
    /**
     * onActivityResult matches this code only when the result is also RESULT_OK.
     */
    private val REQUEST_ENHANCE_CODE: Int = 147

    /**
     * Set when enhancement launches so the result handler can compute elapsed milliseconds.
     */
    private var mImgEnhanceTimeStamp: Long = 0

    companion object {
        const val HIDE_CONTROL_PANEL = "hideControlPanel"

        /**
         * Shared static event name; enhanceImage fills in a default when null, and finish and
         * onDestroy reset it, so a value set from outside lasts one preview session.
         */
        @JvmField
        var sClickAiImageUpscalerInSource: String? = null

        /**
         * Becomes ImgEnhanceSrcResultActivity.mAnalyticsSourceValue, with "Recover" used when
         * null.
         */
        @JvmField
        var sEnhanceSourceValue: String? = null
    }

    /**
     * Chooses the history panel over the recover panel, and controls whether the recover button is
     * wired.
     */
    private var mIsHistory = false
    /**
     * Bound onto the main binding's root, so its views live inside the PreviewPhotoBinding layout.
     */
    private var recoverPanelBinding: RecoverItemBinding? = null


    override fun getDocumentType(): String {
        return "Photo"
    }

    override fun getShareType(): ShareUtils.ShareType {
        return ShareUtils.ShareType.image
    }

    override fun getViewFlipper(): ViewFlipper {
        return binding!!.viewFlipper
    }

    override fun onRecoveryResult() {
        RecoverEventDialog(this) { which ->
            onRecoverDialogResult(which)
        }.show()
    }

    /**
     * Only OK launches recovery of the current item under REQUEST_PROGRESS_CODE; a RESULT_OK reply
     * then goes to iPreviewImpl.onRecoverSuccess. Exceptions from the launch go to
     * ThrowableUtils.throwIfDebug.
     */
    private fun onRecoverDialogResult(which: CommonBaseDialog.EventType) {
        if (which == CommonBaseDialog.EventType.OK) {
            try {
                RecoveryProgressActivity.start(
                    this,
                    ProgressBean(iPreviewBean, isCopy, 0),
                    REQUEST_PROGRESS_CODE,
                    previewSource
                )
            } catch (e: Exception) {
                ThrowableUtils.throwIfDebug(e)
            }
        }
    }


    override fun isSecure(): Boolean = true

    /**
     * Example: with comeFrom "RecentlyDelete" and no login, this sends RecoverClick,
     * QuickPreviewRecoverClick, RecentlyDeletedPreviewRecoverClick and QuickRecoverPreview, then
     * opens the storage picker instead of the confirmation dialog.
     */
    private fun startRecover() {
        if (TextUtils.isEmpty(mAnalyseValue)) {
            mAnalyseValue = "View"
        }
        AppAnalytics.trackAction("RecoverClick", "source", mAnalyseValue)
        AppAnalytics.trackEvent("QuickPreviewRecoverClick")
        if ("RecentlyDelete" == comeFrom) {
            AppAnalytics.trackEvent("RecentlyDeletedPreviewRecoverClick")
        }
        if (isUserLoggedIn()) {
            onRecoveryResult()
        } else {
            if("RecentlyDelete"==comeFrom){
                AppAnalytics.trackEvent("QuickRecoverPreview")
            }else{
                AppAnalytics.trackEvent("DeepScanPreview")
            }
            openStoragePicker()
        }
    }


    /**
     * Reads lastBeanItem on the IO dispatcher, then makes every state and view change on Main; a
     * null item only shows the no-more-content message and leaves the photo and base state as they
     * were.
     */
    override fun executeLastPreviewEvent() {
        if(iPreviewImpl==null){
            return
        }
        lifecycleScope.launch(Dispatchers.IO){
            val lastBeanItem =iPreviewImpl!!.lastBeanItem
            withContext(Dispatchers.Main){
                if(lastBeanItem==null){
                    showNoMoreContent()
                    return@withContext
                }
                iPreviewBean = lastBeanItem
                // The base step runs after iPreviewBean is replaced and before onPreviewLoaded
                // redraws the views.
                super.executeLastPreviewEvent()
                onPreviewLoaded(iPreviewBean)
            }
        }
    }




    /**
     * Mirrors executeLastPreviewEvent, but takes currentBeanItem from the impl as the item to show
     * next.
     */
    override fun executeNextPreviewEvent() {
        if(iPreviewImpl==null){
            return
        }
        lifecycleScope.launch(Dispatchers.IO){
            val currentBeanItem =iPreviewImpl!!.currentBeanItem
            withContext(Dispatchers.Main){
                if(currentBeanItem==null){
                    showNoMoreContent()
                    return@withContext
                }
                iPreviewBean = currentBeanItem
                super.executeNextPreviewEvent()
                onPreviewLoaded(iPreviewBean)
            }
        }
    }
    /**
     * Users who are not logged in go to the purchase flow tagged "RecoveryEnhance"; onUnlocked and
     * onRewardEarned also call enhanceImage.
     */
    fun startEnhance() {
        if (isUserLoggedIn()) {
            enhanceImage()
        } else {
            AppConfig.setPurchaseSource("RecoveryEnhance")
            startPurchaseFlow(this)
        }
    }

    fun enhanceImage() {
        if (sClickAiImageUpscalerInSource == null) {
            sClickAiImageUpscalerInSource = "ClickAiImageUpscalerInRecover"
        }
        // The click event is sent even when no item is loaded; the timestamp below is set only
        // once the launch is reached.
        AppAnalytics.trackEvent(sClickAiImageUpscalerInSource)

        val path = iPreviewBean?:return
        ImgEnhanceProgressActivity1.launch(this, path.iPreviewGetFilePath(), REQUEST_ENHANCE_CODE)

        mImgEnhanceTimeStamp = System.currentTimeMillis()
    }

    /**
     * Runs enhancement without checking login, unlike onRewardEarned.
     */
    override fun onUnlocked() {
        enhanceImage()
    }
    override fun onRewardEarned() {
        if (isUserLoggedIn()) {
            binding!!.watermark.visibility = View.GONE
            enhanceImage()
        }
    }

    /**
     * @param context Context
     * @return bitmap
     */
    fun decodeScaledBitmap(context: Context, uri: Uri): Bitmap? {
        // Decodes in two passes: a bounds-only pass reads the size, then a real decode uses a
        // power-of-two sample size. A null descriptor or any exception returns null, and Glide
        // then gets null as its model.
        try {
            val fd = context.contentResolver.openFileDescriptor(uri, "r")
            val fileDescriptor = fd?.fileDescriptor

            val op = BitmapFactory.Options()
            op.inJustDecodeBounds = true
            if (fileDescriptor != null) {
                // 先查询图片大小
                BitmapFactory.decodeFileDescriptor(fileDescriptor, null, op)

                //让其拉伸到最大200
                if (op.outWidth != 0) {
                    // Example: a 4000x3000 image gives size 3000*200/4000=150, and the loop
                    // doubles sample to 16 (4000/32=125 is below 200), so the decode is about
                    // 250x187. A zero width skips this block and decodes at full size, which also
                    // avoids dividing by zero.
                    val size = op.outHeight * 200 / op.outWidth
                    var sample = 1
                    while (op.outWidth / (sample * 2) >= 200) {
                        sample *= 2
                    }
                    op.inSampleSize = sample
                    // The out fields are overwritten by the next decode, so only inSampleSize
                    // affects the result's size.
                    op.outWidth = 200
                    op.outHeight = size
                }

                // Without this reset, the second decode would again read only bounds and return no
                // bitmap.
                op.inJustDecodeBounds = false

                val bitmap = BitmapFactory.decodeFileDescriptor(fileDescriptor, null, op)
                fd?.close()
                return bitmap
            }
        } catch (ignore: Exception) {
        }

        return null
    }

    /**
     * previewSource becomes null when the extra is missing, replacing its "" default.
     */
    fun readIntentExtras() {
        intent ?: return
        hide = intent.getBooleanExtra(HIDE_CONTROL_PANEL, false)
        mAnalyseValue = intent.getStringExtra("WaAnalyseValue")
        isCopy = intent.getBooleanExtra("iscopy",false)
        previewSource = intent.getStringExtra("preview_source")
    }

    /**
     * Clears the shared static strings so the next preview does not inherit the enhancement
     * sources.
     */
    override fun finish() {
        super.finish()
        iPreviewImpl=null
        sClickAiImageUpscalerInSource=null
        sEnhanceSourceValue=null
    }

    fun onPreviewLoaded(bean: Any?) {
        if (bean != null) {
            updatePreviewViews()
            SwipeGuideDialog.showIfNeeded(this, getDocumentType())
        }

    }
    /**
     * A content uri is decoded through decodeScaledBitmap; otherwise Glide loads the file path.
     * Load failures are caught and printed, and the panel text below is still set.
     */
    fun updatePreviewViews() {
        try {
            iPreviewBean?.let { iPreviewBean ->
                Logger.log("file path:${iPreviewBean.iPreviewGetFilePath()}")
                if(!TextUtils.isEmpty(iPreviewBean.iPreviewGetFileUri())){
                    Glide.with(this)
                        .load(decodeScaledBitmap(getActivity2()!!, Uri.parse(iPreviewBean.iPreviewGetFileUri())))
                        .fitCenter()
                        .into(binding!!.ivSrc)
                }else{
                    Glide.with(this)
                        .load(iPreviewBean.iPreviewGetFilePath())
                        .fitCenter()
                        .into(binding!!.ivSrc)
                }

            }

        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        if (mIsHistory) {
            // Reached only from onPreviewLoaded with a non-null bean, so iPreviewBean is set.
            historyPanelBinding.tvHistoryPath.text = iPreviewBean!!.iPreviewGetFilePath()
        } else {
            if(hide){
                binding!!.panelRecover.visibility= View.INVISIBLE
                binding!!.panelHistory.visibility= View.INVISIBLE
            }

            recoverPanelBinding!!.run {
                val bean = this@PreviewPhotoActivity.iPreviewBean!!
                tvName.text = FileUtils.getFileName(bean.iPreviewGetFilePath())
                tvSize.text = FileUtils.formatFileSize(bean.iPreviewGetFileSize())
                // Builds the delete-time label by joining the string resource and the item's time
                // with nothing between them.
                tvDeleteTime.text = "${getString(R.string.delete_time)}${bean.iPreviewGetFileTime()}"
            }
        }

    }

    override fun handleActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.handleActivityResult(requestCode, resultCode, intent)
    }

    /**
     * 161 and 148 hide the watermark for logged-in users, and 148, the code given to
     * ImgEnhanceSrcResultActivity, also shows the rating dialog. An OK enhancement with a
     * non-empty "onSuccessFilePath" opens the result screen with the original and enhanced paths.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        if (requestCode == REQUEST_PROGRESS_CODE) {
            if (Activity.RESULT_OK == resultCode) {
                iPreviewImpl?.onRecoverSuccess(iPreviewBean)
            }
        } else if (requestCode == 161) {
            if (isUserLoggedIn()) {
                binding?.watermark?.visibility = View.GONE
            }
        } else if (requestCode == 148) {
            if (isUserLoggedIn()) {
                binding?.let {
                    it.watermark.visibility = View.GONE
                    RateDialogHelper.showRateDialog(
                        this,
                        "ImageEnhance"
                    ) { }
                }
            }
        } else if (Activity.RESULT_OK == resultCode && requestCode == REQUEST_ENHANCE_CODE) {
            // This early return skips handleActivityResult and super for this result.
            val bean = iPreviewBean?:return
            if (intent?.hasExtra("onSuccessFilePath") == true) {
                val path = intent.getStringExtra("onSuccessFilePath")
                if (!TextUtils.isEmpty(path)) {
                    AppConfig.setPurchaseSource("RecoveryEnhance")
                    ImgEnhanceSrcResultActivity.mAnalyticsSourceValue =
                        sEnhanceSourceValue?: "Recover"
                    // Example: launched at 10000 ms and returned at 13500 ms, the recorded time is
                    // 3500 ms.
                    ImgEnhanceSrcResultActivity.mEnhanceSpentTime =
                        System.currentTimeMillis() - mImgEnhanceTimeStamp
                    val file=bean.iPreviewGetFilePath()
                    ImgEnhanceSrcResultActivity.start(
                        this,
                        file,
                        path!!,
                        148
                    )
                }
            }
        }

        handleActivityResult(requestCode, resultCode, intent)
        super.onActivityResult(requestCode, resultCode, intent)
    }

    /**
     * Clears the image and pending posts, resets the shared statics and empties the ad container
     * before the base teardown.
     */
    override fun onDestroy() {
        binding?.let {
            it.ivSrc?.let { view ->
                view.setImageBitmap(null)
            }
        }
        mHandler.removeCallbacksAndMessages(null)
        sEnhanceSourceValue = null
        sClickAiImageUpscalerInSource = null
        recoverPanelBinding=null
        binding!!.adViewContainer.removeAllViews()
        super.onDestroy()
    }
    override fun startPurchaseFlow(activity: Activity) {
        super.startPurchaseFlow(activity)
    }

    /**
     * Clears and then rebinds; all three bindings point at views under one inflated root.
     */
    override fun initBinding() {
        binding = null
        recoverPanelBinding = null
        historyPanelBinding = null
        binding = PreviewPhotoBinding.inflate(layoutInflater)
        recoverPanelBinding = RecoverItemBinding.bind(binding!!.root)
        historyPanelBinding = HistoryPathBinding.bind(binding!!.root)

        // Get from the intent
        val from = intent.getStringExtra("from")
        comeFrom = if (from != null) from else ""

    }

    override fun initData() {
        readIntentExtras()
        if (isUserLoggedIn()) {
            binding!!.watermark.visibility = View.GONE
        }

        mIsHistory = HistoryPreviewConfig.INSTANCE.history
        // Reads mIsHistory, which was just refreshed from HistoryPreviewConfig.
        iPreviewImpl = if(mIsHistory)HistoryPreviewConfig.INSTANCE.photoPreviewImpl else PreviewConfig.photoPreviewImpl
        if (mIsHistory) {
            historyPanelBinding.btnOpen.setOnClickListener {
                val path = iPreviewBean?:return@setOnClickListener
                openFileExternally(path.iPreviewGetFilePath(), "image/*")
            }

            binding!!.ivShare.visibility = View.VISIBLE
            binding!!.ivShare.setOnClickListener {
                val path = iPreviewBean?:return@setOnClickListener
                shareFile(path.iPreviewGetFilePath())
            }
        }
        // A missing impl is reported with code "0xRun01" and nothing is loaded.
        if (iPreviewImpl == null) {

            ErrorReporter.reportError("0xRun01", null)
        }else{
            lifecycleScope.launch (Dispatchers.IO){
                // Assigned on the IO thread; views are updated on Main only when an item exists.
                iPreviewBean = iPreviewImpl!!.currentBeanItem
                if(iPreviewBean!=null){
                    withContext(Dispatchers.Main){
                        onPreviewLoaded(iPreviewBean)
                    }
                }


            }
        }
    }

    override fun initListeners() {
        binding!!.ivClose.setOnClickListener { finish() }
        binding!!.ivEnhance.setOnClickListener { startEnhance() }


        // Outside history mode only; this reads mIsHistory, which initViews and initData both set.
        if (!mIsHistory) {
            recoverPanelBinding!!.btnRecover.setOnClickListener {
                startRecover()
            }
        }
    }

    override fun initViews() {
        mIsHistory = HistoryPreviewConfig.INSTANCE.history
        if (mIsHistory) {
            binding!!.panelRecover.visibility = View.INVISIBLE
            binding!!.panelHistory.visibility = View.VISIBLE
        } else {
            binding!!.panelRecover.visibility = View.VISIBLE
            binding!!.panelHistory.visibility = View.INVISIBLE
        }


        // Waits 100 ms and skips the ad setup if the activity is finishing or destroyed by then.
        mHandler.postDelayed({
            if (isFinishing || getActivity2()!!.isDestroyed) {
                return@postDelayed
            }
            PreviewAdHelper.initRewardAd(this)
        }, 100)
    }

    /**
     * Passed to RecoveryProgressActivity; readIntentExtras overwrites it from "preview_source".
     */
    private var previewSource: String? = ""
}
