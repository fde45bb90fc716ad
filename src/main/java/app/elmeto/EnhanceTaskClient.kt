/*
 * Runs an image enhancement job against a remote service in chained asynchronous steps that all
 * report to one EnhanceCallback. startEnhance fetches temporary storage credentials, uploadToOss
 * sends the image to an OSS bucket with them, and the upload callback then posts a create request
 * whose task id reaches onSuccess. queryResult and downloadFile are called from outside this
 * chain, first with that id and then with the returned link, and report the link and the saved
 * file path through the same onSuccess. Failed token and download requests are retried after a
 * delay on one shared worker thread, counted by object-wide counters that startEnhance resets.
 */
package app.elmeto

import android.content.Context
import android.net.Uri
import android.util.Log
import com.alibaba.sdk.android.oss.ClientConfiguration
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.OSS
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.google.gson.JsonObject
import com.koushikdutta.ion.Ion
import com.cydalin.common.util.DeviceIdUtils
import com.cydalin.common.util.Logger
import com.cydalin.common.util.ExecutorFactory
import java.io.File
import java.util.HashMap
import java.util.concurrent.ExecutorService
import okhttp3.logging.HttpLoggingInterceptor

object EnhanceTaskClient {
    /**
     * Because the retry checks use <=, counter values 0 to 3 each schedule a retry: four delayed
     * retries, then the fifth failure goes to onError.
     */
    private const val maxRetryTime: Int = 3
    /**
     * One thread means queued retries run one after another, so a token retry and a download retry
     * queued together finish their sleeps 20 s and 40 s later.
     */
    private val mLinkService: ExecutorService = ExecutorFactory.newFixedThreadPool(1, "enhance_progress")
    /**
     * Shared by every download on this object, and reset only by startEnhance, so downloads made
     * after one run start from whatever count that run left.
     */
    private var downloadRetryNum: Int = 0
    /**
     * Counts token-request retries; it is raised on the caller thread right after queueing, so the
     * worker's log, written after the sleep, shows the raised value, for example "1 retry" on the
     * first retry.
     */
    private var retryNum: Int = 0

    /** Where the enhancement service is: the system property "obterio.enhance.url", else this machine. */
    var enhanceHost: String = System.getProperty("obterio.enhance.url", "http://127.0.0.1:8080")

    /**
     * Receives the uploaded object path as file_link and the hashed file name, then sends the
     * parsed task id to callback.onSuccess via handleCreateResponse.
     */
    fun createEnhanceTask(context: Context, callback: EnhanceCallback, type: String, objectKey: String, fileName: String) {
        // The "epe" type is sent as kind "oce"; every other type passes through unchanged, the
        // same mapping queryResult uses.
        val kind: String = if (type == "epe") "oce" else type
        val jsonObject = JsonObject().apply {
            addProperty("file_link", objectKey)
            addProperty("file_name", fileName)
            addProperty("kind", kind)
            addProperty("scale", 0)
            addProperty("repair_type", 1)
            addProperty("version", "15.5.7")
        }

        Ion.with(context).load("POST", "$enhanceHost/ai-enhance/penh/create")
            .setHeader("Content-Type", "application/json")
            .setHeader("App-Version", "15.5.7")
            .setHeader("App-Platform", "drfone")
            .setHeader("App-Vip", "1")
            .setHeader("X-ENV", "test-alisz")
            .setHeader("X-API-Key","YOUR_API_KEY")
            .setHeader("X-Prod-Id", "YOUR_PROD_ID")
            .setHeader("X-Client-Sn", DeviceIdUtils.getDeviceId().toString())
            .setJsonObjectBody(jsonObject)
            .asJsonObject().setCallback { p0, p1 -> handleCreateResponse(callback, p0, p1) }
    }

    fun downloadFile(context: Context, callback: EnhanceCallback, url: String) {
        Logger.d("AIToolsHelper", "downloadFile url=$url")
        // The name comes from the current millisecond time, so each attempt, retries included,
        // writes to a new file in the app's files directory.
        val file = File(context.filesDir, System.currentTimeMillis().toString() + ".jpg")
        Ion.with(context)
            .load(url)
            .write(file)
            .setCallback { e, result -> handleDownloadResult(context, callback, url, file, e, result) }
    }

    fun requestOssToken(context: Context, callback: EnhanceCallback, type: String, filePath: String) {
        val logging = HttpLoggingInterceptor().apply {
            level = HttpLoggingInterceptor.Level.HEADERS
        }
        val builder = Ion.getDefault(context).configure()
        builder.setLogging("Ion", Log.VERBOSE)
        // Here type goes unchanged as the algorithm parameter, unlike the create and query calls,
        // which map "epe" to "oce".
        val ai_tools_url = "$enhanceHost/ai-enhance/storage/token?algorithm=$type&kind=penh"

        Ion.with(context).load(ai_tools_url).asJsonObject()
            .setCallback { e, result -> handleTokenResult(context, callback, type, filePath, e, result) }
    }

    /**
     * Reports a finished task's link through onSuccess, a still-running task's status number
     * through onProgress, and failed states or a nonzero code through onError.
     */
    fun queryResult(context: Context, callback: EnhanceCallback, taskId: String, type: String) {
        val kind = if (type == "epe") "oce" else type
        val transformUrl = "$enhanceHost/ai-enhance/penh/result/$taskId?kind=$kind"

        Ion.with(context).load("GET", transformUrl)
            .setHeader("Content-Type", "application/json")
            .setHeader("App-Version", "1.5.17")
            .setHeader("App-WsId", "100000000")
            .setHeader("App-Platform", "drfone")
            .setHeader("Accept-Language", "zh-Hans;q=1")
            .setHeader("App-Vip", "1")
            .setHeader("X-ENV", "test-alisz")
            .setHeader("User-Agent", "Dr.Fone/1.5.17 (iPhone; iOS 17.4.1; Scale/3.00)")
            .setHeader("X-API-Key","YOUR_API_KEY")
            .setHeader("X-Client-Sn", DeviceIdUtils.getDeviceId().toString())
            .setHeader("X-Client-Type", "2")
            .setHeader("X-Prod-Id", "YOUR_PROD_ID")
            .setHeader("X-Prod-Ver", "16.0.0")
            .setHeader("X-User-Id", "100000000")
            .asJsonObject()
            .setCallback { p0, p1 -> handleQueryResponse(callback, p0, p1) }
    }

    /**
     * Entry point of the upload chain; zeroing both counters keeps retries from an earlier run
     * from counting against this one.
     */
    fun startEnhance(context: Context, callback: EnhanceCallback, type: String, filePath: String) {
        retryNum = 0
        downloadRetryNum = 0

        requestOssToken(context, callback, type, filePath)
    }

    // Retries the download after a 20 s delay on the worker thread, or reports the error once the limit is passed.
    private fun retryDownload(context: Context, callback: EnhanceCallback, url: String, e: Throwable) {
        // The retry is queued before the counter rises, and the sleep happens on the worker
        // thread, so the Ion callback thread that called this is not blocked.
        if (downloadRetryNum <= maxRetryTime) {
            mLinkService.execute {
                Thread.sleep(20000)
                Logger.d("AIToolsHelper", downloadRetryNum.toString() + " retry downloadFile url=$url")
                downloadFile(context, callback, url)
            }
            downloadRetryNum++
        } else {
            callback.onError(e)
        }
    }

    // Retries the token request after a 20 s delay on the worker thread, or reports the error once the limit is passed.
    private fun retryOssToken(context: Context, callback: EnhanceCallback, type: String, filePath: String, e: Throwable) {
        if (retryNum <= maxRetryTime) {
            mLinkService.execute {
                Thread.sleep(20000)
                Logger.d("AIToolsHelper", retryNum.toString() + " retry getOSSToken")
                requestOssToken(context, callback, type, filePath)
            }
            retryNum++
        } else {
            callback.onError(e)
        }
    }

    fun uploadToOss(context: Context, callback: EnhanceCallback, type: String, result: JsonObject, filePath: String) {
        try {
            // Any missing object or field here makes a Gson call or asString throw, which the
            // catch below turns into onError; upload failures are not retried, unlike token
            // failures.
            val data = result.getAsJsonObject("data")
            val params = data.getAsJsonObject("params")
            val credentialProvider = OSSStsTokenCredentialProvider(
                params.get("access_key_id").asString,
                params.get("access_key_secret").asString,
                params.get("security_token").asString
            )

            val conf = ClientConfiguration().apply {
                connectionTimeout = 15 * 1000
                socketTimeout = 15 * 1000
                maxConcurrentRequest = 5
                maxErrorRetry = 2
            }

            val oss: OSS = OSSClient(context, params.get("bucket_endpoint").asString, credentialProvider, conf)
            val bucketName = params.get("bucket_name").asString
            // The object name is the path's decimal hash code, which can be negative, for example
            // "-123456.jpg", so the same path always maps to the same name.
            val imgName = filePath.hashCode().toString() + ".jpg"
            val ossObjectPath = data.get("path").asString + imgName

            // A string containing "content:" is treated as a content URI and parsed; anything else
            // is passed as a plain file path.
            val putObjectRequest = if (filePath.contains("content:")) {
                PutObjectRequest(bucketName, ossObjectPath, Uri.parse(filePath))
            } else {
                PutObjectRequest(bucketName, ossObjectPath, filePath)
            }

            // These four values from the token response ask the storage service to call the server
            // back once the upload completes.
            val callbackparam = HashMap<String, String>().apply {
                put("callbackUrl", params.get("callback_url").asString)
                put("callbackHost", params.get("callback_host").asString)
                put("callbackBody", params.get("callback_body").asString)
                put("callbackBodyType", params.get("callback_body_type").asString)
            }
            putObjectRequest.setCallbackParam(callbackparam)

            val uploadCallback = OssUploadCallback(bucketName, params, ossObjectPath, callback, context, type, imgName)
            // The upload finishes later on the SDK's thread, so its errors arrive in
            // OssUploadCallback.onFailure, not in the catch below.
            oss.asyncPutObject(putObjectRequest, uploadCallback)
        } catch (e: Throwable) {
            e.printStackTrace()
            callback.onError(e)
        }
    }

    private fun handleCreateResponse(callback: EnhanceCallback, e: Exception?, result: JsonObject?) {
        var taskId = ""
        if (e != null) {
            e.printStackTrace()
            Logger.log("AIToolsHelper", "v1/penh/create $e")
            callback.onError(e)
        } else {
            Logger.log("AIToolsHelper", "v1/penh/create" + result)

            // A missing data object or task_id throws here, which reports onError and returns
            // before any progress or success call.
            try {
                taskId = result!!.get("data").asJsonObject.get("task_id").asString
            } catch (th: Throwable) {
                th.printStackTrace()
                callback.onError(th)
                return
            }

            // onProgress runs before onSuccess, so a listener sees "createTask Done" before the
            // task id.
            callback.onProgress("createTask Done")
            callback.onSuccess(taskId)
        }
    }

    private fun handleDownloadResult(context: Context, callback: EnhanceCallback, url: String, file: File, e: Exception?, result: File?) {
        if (e != null) {
            Logger.d("AIToolsHelper", "downloadFile error=$e")
            retryDownload(context, callback, url, e)
        } else {
            val resourcePath = file.path
            callback.onSuccess(resourcePath)
        }
    }

    private fun handleTokenResult(context: Context, callback: EnhanceCallback, type: String, filePath: String, e: Exception?, result: JsonObject?) {
        Logger.d("AIToolsHelper", "getOSSToken e=$e")
        // A failed token request goes into the delayed retry path; a successful one moves straight
        // on to the upload.
        if (e != null) {
            retryOssToken(context, callback, type, filePath, e)
        } else {
            callback.onProgress("getOSSToken Done")
            uploadToOss(context, callback, type, result!!, filePath)
        }
    }

    private fun handleQueryResponse(callback: EnhanceCallback, e: Exception?, result: JsonObject?) {
        if (e == null) {
            Logger.d("AIToolsHelper", "Response: $result")

            try {
            // A nonzero code reports the whole response text as the error; only code 0 reads the
            // status.
            val code = result!!.get("code").asInt
            if (code == 0) {
                val data = result.get("data").asJsonObject
                val status = data.get("status").asInt

                when (status) {
                    // Status 3 prefers file_link, falls back to the first entry of file_link_list,
                    // and reports progress "3" if neither exists.
                    3 -> {
                        // A JSON null value is a JsonNull, not Kotlin null, so it passes this
                        // check and asString then throws into the catch below.
                        if (data.get("file_link") != null) {
                            val fileLink = data.get("file_link").asString
                            callback.onSuccess(fileLink)
                        } else if (data.get("file_link_list") != null) {
                            val fileLink = data.get("file_link_list").asJsonArray.get(0).asString
                            callback.onSuccess(fileLink)
                        } else {
                            callback.onProgress(status.toString())
                        }
                    }
                    // Statuses 4, 5 and 6 each end in onError with its own message; any other
                    // status, such as 1, is reported as its number through onProgress.
                    4 -> callback.onError(Throwable("Task_Failed"))
                    5 -> callback.onError(Throwable("Task_Failed_Closed"))
                    6 -> callback.onError(Throwable("Task_Failed_Timeout"))
                    else -> callback.onProgress(status.toString())
                }
            } else {
                callback.onError(Throwable(result.toString()))
            }
            } catch (th: Throwable) {
                th.printStackTrace()
                callback.onError(th)
            }
        } else {
            callback.onError(e)
        }
    }

    class OssUploadCallback(
        private val bucketName: String,
        private val params: JsonObject,
        private val ossObjectPath: String,
        private val enhanceCallback: EnhanceCallback,
        private val context: Context,
        private val type: String,
        private val resourceName: String
    ) : OSSCompletedCallback<PutObjectRequest, PutObjectResult> {

        override fun onSuccess(request: PutObjectRequest, result: PutObjectResult) {
            val msg = "UploadSuccess $request  $result."
            println(msg)
            // This URL is only printed; the next step gets the object path, not the full URL.
            val fileUrl = "https://$bucketName.${params.get("bucket_endpoint").asString}/$ossObjectPath"
            println("UploadSuccess, File URL: $fileUrl")
            enhanceCallback.onProgress("UploadFileDone")
            // Chains on to the create request with the object path and hashed file name, reusing
            // the same EnhanceCallback.
            createEnhanceTask(context, enhanceCallback, type, ossObjectPath, resourceName)
        }

        override fun onFailure(request: PutObjectRequest, clientException: ClientException?, serviceException: ServiceException?) {
            // 请求异常
            if (clientException != null) {
                clientException.printStackTrace()
            }
            if (serviceException != null) {
                // 服务异常
                println("ErrorCode: " + serviceException.errorCode)
                println("RequestId: " + serviceException.requestId)
                println("HostId: " + serviceException.hostId)
                println("RawMessage: " + serviceException.rawMessage)
            }
            // Either exception may be null and then prints as "null", for example "client:null
            // server:...".
            val throwable = Throwable("client:$clientException server:$serviceException")
            enhanceCallback.onError(throwable)
        }
    }

    /**
     * The same onSuccess receives a task id, a file link or a local path, so which step finished
     * is known only from which method was called.
     */
    interface EnhanceCallback {
        abstract fun onProgress(str: String)
        abstract fun onError(e: Throwable)
        abstract fun onSuccess(result: String)
    }
}
