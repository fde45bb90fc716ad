/*
 * Runs a three-stage remote enhancement of one image and returns the saved result path to the
 * activity that started it. The static launch stores the path, and initListeners starts the chain
 * through startEnhance. Step 1 uploads the image and receives a task id. Step 2 re-queries with
 * that id every 5 seconds until it gets a result URL. Step 3 downloads that URL. Failures lead to
 * a dialog that offers retry or cancel. finish sets every step's stop flag, dismisses dialogs,
 * shuts the executor down and sets the result, while callbacks reach the UI through the
 * HandlerPoster posting methods.
 */
package com.cydalin.imgenhance.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Handler
import android.view.View

import app.elmeto.EnhanceTaskClient
import app.elmeto.EnhanceTask
import com.cydalin.common.R
import com.cydalin.common.base.DialogEvent
import com.cydalin.common.base.ui.activity.CommonBaseViewBindActivity
import com.cydalin.common.util.DataAnalyticsUtil
import com.cydalin.common.util.ExecutorFactory
import com.cydalin.common.util.analytics.AppAnalytics

import app.dialog.ObjectCallback
import app.ui.binding.RecoveryProgressBinding

import app.handler.HandlerPoster

import app.popup.FailedDialog
import app.popup.NetErrorDialog

import java.util.concurrent.ExecutorService

import org.json.JSONException
import org.json.JSONObject

class ImgEnhanceProgressActivity1 : CommonBaseViewBindActivity<RecoveryProgressBinding>(),
    HandlerPoster {
    private var interruptListener: ObjectCallback<Any>? = null
    private var mFailedDialog: FailedDialog? = null
    private var mImgSpExecutor: ExecutorService? = null
    private var mNetErrorDialog: NetErrorDialog? = null
    private var mProgressShowAble = false
    /**
     * Set to RESULT_CANCELED in initViews and switched to RESULT_OK only by cancelResult; finish
     * attaches the result path only in the OK case.
     */
    private var mResultCode = 0

    /**
     * All three steps are rebuilt on each startEnhance call; reportFailure reads step 2's taskId.
     */
    private var myCallBackStep1: EnhanceTask? = null
    private var myCallBackStep2: EnhanceTask? = null
    private var myCallBackStep3: EnhanceTask? = null

    companion object {
        /**
         * Kept in the companion so the path set by launch is still there when the new instance
         * runs startEnhance; every instance shares it, so the last launch wins.
         */
        private var mImgPath: String? = null
        fun launch(
            activity: Activity, path: String,
            requestCode: Int
        ) {
            mImgPath = path
            val i = Intent(activity, ImgEnhanceProgressActivity1::class.java)
            activity.startActivityForResult(i, requestCode)
        }
    }

    fun startEnhance() {
        // With no stored path the activity finishes at once with the canceled result code.
        if (mImgPath == null) {
            finish()
            return
        }
        filePath = mImgPath!!
        beginTime = System.currentTimeMillis()
        myCallBackStep1 =
            object : EnhanceTask("", 0, false) {
                override fun onProgress(info: String) {
                    if (stop) return
                    // Fake progress: each report adds 20 while the value is below 70, so it goes
                    // 0, 20, 40, 60, 80 and then stays at 80.
                    var progress = binding?.progressView?.percentValueLong
                    if (progress == null) {
                        progress = 0
                    }
                    if (progress < 70) {
                        progress += 20
                    }
                    postToMainThread { binding?.progressView?.setPercentValue(progress) }
                }

                override fun onError(error: Throwable) {
                    // The reason is recorded before the stop check, so failedReason is updated
                    // even after finish.
                    logError(error.toString())
                    if (stop) return
                    postToMainThread { showFailedIfAlive() }
                }

                override fun onSuccess(result: String) {
                    (myCallBackStep2 as EnhanceTask).taskId = result
                    EnhanceTaskClient.queryResult(
                        this@ImgEnhanceProgressActivity1, myCallBackStep2!!,
                        result, type
                    )
                }
            }
        myCallBackStep2 =
            object : EnhanceTask("", 0, false) {
                override fun onProgress(info: String) {
                    if (stop) return

                    // Progress from step 2 means the result is not ready yet, so the same query is
                    // repeated after 5000 ms; stop is checked again inside the runnable because
                    // finish may run during the delay.
                    postDelayed(
                        {
                            if (!stop) {
                                EnhanceTaskClient.queryResult(
                                    this@ImgEnhanceProgressActivity1, this,
                                    taskId, type
                                )
                            }
                        },
                        5000
                    )
                }

                override fun onError(error: Throwable) {
                    if (stop) return
                    // While tryTimes is at most 10, each error schedules another query 5 seconds
                    // later; the first error seen with tryTimes above 10 records the reason and
                    // shows the failure dialog.
                    if (tryTimes > 10) {
                        logError(error.toString())
                        postToMainThread { showFailedIfAlive() }
                    } else {
                        tryTimes++
                        postDelayed(
                            {
                                if (!stop) {
                                    EnhanceTaskClient.queryResult(
                                        this@ImgEnhanceProgressActivity1, this,
                                        taskId, type
                                    )
                                }
                            },
                            5000
                        )
                    }
                }

                override fun onSuccess(result: String) {
                    if (stop) return
                    // The URL is kept in a field and passed to step 3, which downloads it.
                    onSuccessFileUrl = result
                    EnhanceTaskClient.downloadFile(
                        this@ImgEnhanceProgressActivity1, myCallBackStep3!!,
                        onSuccessFileUrl
                    )
                }
            }
        myCallBackStep3 =
            object : EnhanceTask("", 0, false) {
                override fun onProgress(info: String) {}
                override fun onError(error: Throwable) {
                    if (stop) return
                    logError(error.toString())
                    postToMainThread { showFailedIfAlive() }
                }

                override fun onSuccess(result: String) {
                    if (stop) return
                    // This path becomes the "onSuccessFilePath" extra that finish puts in the
                    // result intent.
                    onSuccessFilePath = result
                    postToMainThread { finishSuccess() }
                }
            }
        // Only step 1 is started here; steps 2 and 3 are started from the success callbacks of the
        // step before them.
        EnhanceTaskClient.startEnhance(this, myCallBackStep1!!, type, filePath)
    }

    /**
     * Report enhance failure interface
     * @param interfaceType enhance failure type interface
     */
    fun reportFailure(interfaceType: String) {
        // The payload holds the fixed type, the last logged error and step 2's task id, or "" if
        // step 2 does not exist; a JSONException is only printed, so no event is sent.
        try {
            val standbyParameter = JSONObject()
            standbyParameter.put("source", type)
            standbyParameter.put("fail_reason", failedReason)
            standbyParameter.put("taskId", myCallBackStep2?.taskId ?: "")
            AppAnalytics.trackEventObject(interfaceType, standbyParameter)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    fun resetState() {
    }

    private var beginTime: Long = System.currentTimeMillis()

    //Result image web address
    private var onSuccessFileUrl = ""

    //Result image save path
    private var onSuccessFilePath = ""
    /**
     * Fixed to "epe", so finishSuccess always sends the enhance event.
     */
    private val type = "epe"

    private val userFile = ""

    var filePath = ""

    // The last error of the running chain, reported with the failure event.
    private var failedReason = ""

    /**
     * Overwrites the previous reason, so only the latest error is reported.
     */
    fun logError(info: String) {
        failedReason = info
    }

    /**
     * Back presses are ignored; the screen closes only through the failure dialog, the interrupt
     * listener or success.
     */
    override fun onBackPressed() {}

    fun showFailedDialog() {
        // OK restarts the whole chain from the upload; any other event finishes with the result
        // code still RESULT_CANCELED.
        mFailedDialog = FailedDialog(this) { event ->
            if (event == DialogEvent.OK) {
                retryEnhance()
                AppAnalytics.trackEvent("RetrySorryPopupInAiImageUpscale")
            } else {
                AppAnalytics.trackEvent("CancelSorryPopupInAiImageUpscale")
                finish()
            }
        }
        // The percent is reset so that a retry counts up again from 0.
        binding!!.progressView.setPercentValue(0)
        reportFailure("SorryPopupInAiImageUpscaler")
    }

    /**
     * Marks success: with RESULT_OK, finish attaches the downloaded file path.
     */
    fun cancelResult() {
        mResultCode = RESULT_OK
        finish()
    }

    override fun getHandler(): Handler {
        // Calls HandlerPoster's implementation explicitly with super<HandlerPoster>; the three
        // post methods below do the same.
        return super<HandlerPoster>.getHandler()
    }

    fun getInterruptListener(): ObjectCallback<Any>? {
        // Created on first use and then reused. The value must be a Boolean or the cast throws;
        // true shuts down the executor and finishes, and false does nothing.
        if (interruptListener == null) {
            interruptListener = object : ObjectCallback<Any> {
                fun onInterrupt(canceled: Boolean) {
                    if (canceled) {
                        mImgSpExecutor!!.shutdownNow()
                        finish()
                    }
                }

                override fun onValue(value: Any) {
                    onInterrupt(value as Boolean)
                }
            }
        }
        return interruptListener
    }

    override fun postDelayed(r: Runnable, delayMillis: Long): Boolean {
        return super<HandlerPoster>.postDelayed(r, delayMillis)
    }

    override fun postToMainThread(r: Runnable): Boolean {
        return super<HandlerPoster>.postToMainThread(r)
    }

    override fun postAtTime(r: Runnable, uptimeMillis: Long): Boolean {
        return super<HandlerPoster>.postAtTime(r, uptimeMillis)
    }

    override fun initBinding() {
        binding = RecoveryProgressBinding.inflate(layoutInflater)
    }

    override fun initViews() {
        mResultCode = RESULT_CANCELED
        binding!!.progressView.setText(R.string.the_enhancement_may_take_a_few_seconds_please_don_t_quit_the_app)
        // A one-thread executor whose name is "ImgSp" followed by the current time divided by 100.
        mImgSpExecutor = ExecutorFactory.newExecutor(
            1, ("ImgSp" + System.currentTimeMillis() / 100)
        )
    }

    override fun finish() {
        // The stop flags are set first so that pending delayed queries and late callbacks from any
        // step do nothing after the screen closes.
        myCallBackStep1?.stop = true
        myCallBackStep2?.stop = true
        myCallBackStep3?.stop = true
        if (mFailedDialog != null) {
            mFailedDialog!!.dismiss()
            mFailedDialog = null
        }
        if (mNetErrorDialog != null) {
            mNetErrorDialog!!.dismiss()
            mNetErrorDialog = null
        }
        try {
            // Shuts down only an executor that is not already shut down; exceptions here and below
            // are swallowed so that finish always reaches setResult.
            if (mImgSpExecutor != null) if (!mImgSpExecutor!!.isShutdown) {
                mImgSpExecutor!!.shutdownNow()
                mImgSpExecutor = null
            }
        } catch (ignored: Exception) {
        }
        try {
            binding!!.progressView.dismissDialog()
        } catch (ignored: Exception) {
        }
        // The result has to be set before super.finish so the caller receives it.
        if (mResultCode == RESULT_OK) {
            val result = Intent()
            result.putExtra("onSuccessFilePath", onSuccessFilePath)
            setResult(RESULT_OK, result)
        } else {
            setResult(mResultCode)
        }
        super.finish()
    }

    fun retryEnhance() {
        startEnhance()
    }

    override fun initData() {
        binding!!.progressView.setInterruptListener(getInterruptListener())
    }

    override fun initListeners() {
        // The percentage is shown only on API 24 (N) and above.
        mProgressShowAble = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
        if (mProgressShowAble) {
            binding!!.progressView.setPercentVisibility(View.VISIBLE)
        }
        // The first run goes through retryEnhance, the same path the failure dialog's OK uses.
        retryEnhance()
    }

    fun showFailedIfAlive() {
        // Skips the dialog once the activity is finishing or destroyed, because a late callback
        // can arrive after that.
        if (isDestroyed) return
        if (isFinishing) return
        showFailedDialog()
    }

    fun finishSuccess() {
        resetState()
        // The same guard applies, so a success that arrives after closing neither reports
        // analytics nor changes the result.
        if (isDestroyed) return
        if (isFinishing) return

        if (type == "epe") {
            DataAnalyticsUtil.sendEvent("EnhanceDonePapeDisplay", "")
        } else {
            DataAnalyticsUtil.sendEvent("RestoreDonePapeDisplay", "")
        }

        cancelResult()
    }
}
