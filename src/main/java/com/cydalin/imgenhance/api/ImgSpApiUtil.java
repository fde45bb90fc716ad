/*
 * Runs a multi-stage remote image enhancement for a local image path and downloads the result into
 * the app cache. A call to post hands the work to the caller's executor, where runPost either
 * resumes a cached request at its last finished stage or starts a new one; each stage's callback
 * chains into the next: create task, poll progress, fetch result URL, download. Per-path state
 * lives in SpApiBean objects cached in mMap, with apiBean pointing at the request in flight, and
 * progress goes to mPercentCall at 7, 14, 20, then 20 to 100 while downloading. A shut-down
 * executor suppresses final callbacks and aborts downloads.
 */
package com.cydalin.imgenhance.api;

import android.app.Application;
import android.os.Build;
import android.text.TextUtils;

import app.dialog.ObjectCallback;

import com.cydalin.common.apiwsid.ApiResult;
import com.cydalin.common.module.app.AppModuleApplication;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;

public enum ImgSpApiUtil {
    
    INSTANCE;
    
    /**
     * Set when polling or the result lookup fails; the next post clears the current bean before
     * retrying, then resets the flag.
     */
    private volatile boolean clearData;
    /**
     * Request state keyed by the image path given to post, so repeated calls for the same path
     * resume instead of starting over.
     */
    private final Map<String, SpApiBean> mMap;
    private Application mApplication;
    private String mImgPath;
    private ObjectCallback<Integer> mPercentCall;
    private String mSaveCachePath;
    /**
     * Current request; package-visible so EnhanceBaseApi subclasses read it through getApiBean,
     * and volatile since it is swapped on executor threads.
     */
    volatile SpApiBean apiBean;
    
    private ImgSpApiUtil() {
        this.mMap = new ConcurrentHashMap();
        this.clearData = false;
        this.apiBean = new SpApiBean();
        this.mApplication = AppModuleApplication.sApplication;
        initPath();
    }
    
    private boolean downloadImg(ExecutorService pool, String imgUrl) {
        // Records the download stage before anything can fail, so getFailedProgress reports it if
        // this method returns false.
        this.apiBean.setFailedProgress("Download");
        try {
            initPath();
            // Refreshes the cache directory first; an empty path means no Application was
            // available, and nothing is downloaded.
            if (this.mSaveCachePath.equals("") || this.mApplication == null) {
                return false;
            }
            HttpURLConnection connect = (HttpURLConnection) new URL(imgUrl).openConnection();
            connect.setRequestMethod("GET");
            connect.setConnectTimeout(5000);
            // Content length is only read on API 24 and later; elsewhere 0 is passed, which turns
            // off percentage reporting in readInputStream.
            byte[] bytes = readInputStream(pool, Build.VERSION.SDK_INT >= 24 ? connect.getContentLengthLong() : 0, connect.getInputStream());
            // readInputStream returns null once it sees the executor shutting down; this check
            // catches that before any bytes are written.
            if (pool.isShutdown()) {
                connect.disconnect();
                this.mImgPath = null;
                return false;
            }
            // A timestamped file name keeps repeated downloads from overwriting each other in the
            // cache directory.
            String mImagePath = this.mSaveCachePath + System.currentTimeMillis() + ".png";
            File imgFile = new File(mImagePath);
            try (FileOutputStream fos = new FileOutputStream(imgFile)) {
                fos.write(bytes);
            } finally {
                connect.disconnect();
            }
            boolean z = imgFile.exists() && imgFile.isFile();
            if (z) {
                this.mImgPath = imgFile.getPath();
            } else {
                this.mImgPath = null;
            }
            return z;
        } catch (Throwable th) {
            this.mImgPath = null;
            return false;
        }
    }
    
    private void enhanceResult(ExecutorService pool, ObjectCallback<ApiResult> callback, ApiResult result) {
        // Copies the downloaded path into the bean, so a later post for the same path returns it
        // at once; after a failed download it stays null and the saved URL allows a retry.
        this.apiBean.spPath = this.mImgPath;
        // Results are dropped once the executor has been shut down, which acts as cancellation.
        if (!pool.isShutdown()) {
            callback.onValue(result);
        }
    }
    
    private String getHashPath() {
        byte[] bytes = "Enhance".getBytes();
        BigInteger m = null;
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA");
            digest.update(bytes);
            m = new BigInteger(digest.digest());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The directory name is the signed SHA digest of a fixed string written in base 32, so it
        // is the same on every run; if the digest is unavailable the plain string is used.
        return m == null ? "Enhance" : m.toString(32);
    }
    
    /**
     * These factories wrap each handler in a lambda, so the API classes call back into the next
     * stage with the shared callback and executor captured.
     */
    private ObjectCallback<String> getPostCreateApiCallback(ObjectCallback<ApiResult> callback) {
        return taskId -> handleCreateApiResult(callback, taskId);
    }
    
    private ObjectCallback<ApiResult> getPostCreateCallback(ExecutorService executorService, ObjectCallback<ApiResult> callback) {
        return result -> handleCreateResult(executorService, callback, result);
    }
    
    private ObjectCallback<ApiResult> getPostProgressApiCallback(ObjectCallback<ApiResult> callback) {
        return result -> handleProgressApiResult(callback, result);
    }
    
    private ObjectCallback<ApiResult> getPostProgressCallback(ExecutorService executorService, ObjectCallback<ApiResult> callback) {
        return result -> handleProgressResult(executorService, callback, result);
    }
    
    private ObjectCallback<String> getPostResultApiCallback(ExecutorService executorService, ObjectCallback<ApiResult> callback) {
        return result -> handleResultApiResult(executorService, callback, result);
    }
    
    private void initPath() {
        Application app = AppModuleApplication.sApplication;
        // Without an Application there is no cache directory; the empty path makes downloadImg
        // give up.
        if (app == null) {
            this.mApplication = null;
            this.mSaveCachePath = "";
            return;
        }
        this.mApplication = app;
        // The cache path is computed once and reused; the directory is created on first use.
        if (TextUtils.isEmpty(this.mSaveCachePath)) {
            this.mSaveCachePath = this.mApplication.getCacheDir().getAbsolutePath() + "/" + getHashPath() + "/";
            File saveCacheFile = new File(this.mSaveCachePath);
            if (!saveCacheFile.exists()) {
                saveCacheFile.mkdirs();
            }
        }
    }
    
    private void handleCreateApiResult(ObjectCallback<ApiResult> callback, String taskId) {
        // A null task id means creation failed; FAILED_NETWORK is reported and nothing is stored.
        if (taskId != null) {
            ObjectCallback<Integer> objectCallback = this.mPercentCall;
            if (objectCallback != null) {
                objectCallback.onValue(7);
            }
            // Storing the task id lets a later post for the same path skip creation and resume at
            // polling.
            this.apiBean.taskId = taskId;
            callback.onValue(ApiResult.SUCCESS);
            return;
        }
        callback.onValue(ApiResult.FAILED_NETWORK);
    }
    
    private void handleCreateResult(ExecutorService pool, ObjectCallback<ApiResult> callback, ApiResult result) {
        // Only SUCCESS moves on to polling; any other result ends the chain with that result.
        if (result != ApiResult.SUCCESS) {
            callback.onValue(result);
        } else {
            postProgress(pool, getPostProgressCallback(pool, callback));
        }
    }
    
    private void handleProgressApiResult(ObjectCallback<ApiResult> callback, ApiResult result) {
        ApiResult apiResult = result;
        // Remembered on the bean, so a resumed request with a task id goes straight to the result
        // lookup.
        this.apiBean.progressSuccess = apiResult == ApiResult.SUCCESS;
        if (this.apiBean.progressSuccess) {
            ObjectCallback<Integer> objectCallback = this.mPercentCall;
            if (objectCallback != null) {
                objectCallback.onValue(14);
            }
        } else {
            // A failed poll flags the current bean to be cleared on the next post.
            this.clearData = true;
        }
        callback.onValue(apiResult);
    }
    
    private void handleProgressResult(ExecutorService pool, ObjectCallback<ApiResult> callback, ApiResult result) {
        if (result == ApiResult.SUCCESS) {
            ObjectCallback<Integer> objectCallback = this.mPercentCall;
            if (objectCallback != null) {
                objectCallback.onValue(14);
            }
            postResult(pool, callback);
            return;
        }
        callback.onValue(result);
    }
    
    private void handleResultApiResult(ExecutorService pool, ObjectCallback<ApiResult> callback, String result) {
        // A null result URL fails the request and flags the bean for clearing; otherwise the URL
        // is saved, so a failed download can be retried without new API calls.
        if (result != null) {
            this.apiBean.url = result;
            ObjectCallback<Integer> objectCallback = this.mPercentCall;
            if (objectCallback != null) {
                objectCallback.onValue(20);
            }
            if (downloadImg(pool, this.apiBean.url)) {
                enhanceResult(pool, callback, ApiResult.SUCCESS);
            } else {
                enhanceResult(pool, callback, ApiResult.FAILED_NETWORK);
            }
        } else {
            this.clearData = true;
            enhanceResult(pool, callback, ApiResult.FAILED);
        }
    }
    
    private void runPost(String fileUrl, ExecutorService executorService, ObjectCallback<ApiResult> callback) {
        ExecutorService executorService2 = executorService;
        // The resume point is the most advanced stage the cached bean has reached: saved file,
        // result URL, task id with or without a finished poll, or nothing yet.
        SpApiBean spApiBean = this.mMap.get(fileUrl);
        if (spApiBean != null) {
            this.apiBean = spApiBean;
            // Reset so a path left over from another request cannot be copied into this bean by
            // enhanceResult.
            this.mImgPath = null;
            if (this.apiBean.spPath != null) {
                this.mImgPath = this.apiBean.spPath;
                enhanceResult(executorService2, callback, ApiResult.SUCCESS);
            } else if (this.apiBean.url != null) {
                if (downloadImg(executorService2, this.apiBean.url)) {
                    enhanceResult(executorService2, callback, ApiResult.SUCCESS);
                } else {
                    enhanceResult(executorService2, callback, ApiResult.FAILED_NETWORK);
                }
            } else if (this.apiBean.taskId != null) {
                if (this.apiBean.progressSuccess) {
                    postResult(executorService2, callback);
                } else {
                    postProgress(executorService2, getPostProgressCallback(executorService2, callback));
                }
            } else {
                postCreate(executorService2, getPostCreateCallback(executorService2, callback), fileUrl);
            }
        } else {
            this.mImgPath = null;
            // A fresh bean is cached before the task is created, so later calls for this path find
            // it even if this one fails.
            this.apiBean = new SpApiBean(fileUrl);
            this.mMap.put(fileUrl, this.apiBean);
            postCreate(executorService, getPostCreateCallback(executorService, callback), fileUrl);
        }
    }
    
    private void postCreate(ExecutorService pool, ObjectCallback<ApiResult> callback, String imgPath) {
        CreateTaskApi.getInstance().startEnhance(pool, getPostCreateApiCallback(callback), imgPath, false);
    }
    
    private void postProgress(ExecutorService pool, ObjectCallback<ApiResult> callback) {
        ProgressApi.getInstance().poll(pool, getPostProgressApiCallback(callback));
    }
    
    private void postResult(ExecutorService pool, ObjectCallback<ApiResult> callback) {
        ResultApi.getInstance().requestResult(pool, getPostResultApiCallback(pool, callback));
    }
    
    private byte[] readInputStream(ExecutorService pool, long totalLen, InputStream inStream) throws Exception {
        ExecutorService executorService = pool;
        long j = totalLen;
        ByteArrayOutputStream outStream = new ByteArrayOutputStream();
        byte[] buf = new byte[1024];
        // Without a known total, bytes are still collected but no percentages are reported.
        boolean hasLength = j > 0;
        int percent = 0;
        // Starts at 20, the milestone reached before downloading, so a report fires only once the
        // mapped value moves past it.
        int lastDrawPercent = 20;
        while (true) {
            int len = inStream.read(buf);
            if (len != -1) {
                outStream.write(buf, 0, len);
                long readLen2 = (long) outStream.size();
                if (executorService.isShutdown()) {
                    inStream.close();
                    return null;
                }
                // Every 100 chunks, report download progress mapped onto 20..100
                if (hasLength) {
                    int percent2 = percent + 1;
                    ObjectCallback<Integer> percentCall = this.mPercentCall;
                    if (percent == 100 && percentCall != null) {
                        // Maps bytes read onto 20..100: with a total of 1,048,576 bytes, after 101
                        // chunks of 1024 bytes readLen2 is 103,424, so 80 * 103424 / 1048576
                        // truncates to 7 and 27 is reported.
                        int percent3 = (int) ((80 * readLen2) / j) + 20;
                        // Repeated values are skipped, so the callback only sees changes.
                        if (percent3 != lastDrawPercent) {
                            percentCall.onValue(Integer.valueOf(percent3));
                            lastDrawPercent = percent3;
                        }
                        percent = 0;
                    } else {
                        percent = percent2;
                    }
                }
            } else {
                inStream.close();
                byte[] readData = outStream.toByteArray();
                outStream.close();
                return readData;
            }
        }
    }
    
    /**
     * Returns the enhanced file path of the current request; throws a bare Exception when no file
     * has been saved yet.
     */
    public String getClearPath() throws Exception {
        if (!TextUtils.isEmpty(this.apiBean.spPath)) {
            return this.apiBean.spPath;
        }
        throw new Exception();
    }
    
    /**
     * This getter and getFailedReason read the current bean, so both describe the most recent
     * request.
     */
    public String getFailedProgress() {
        return this.apiBean.getFailedProgress();
    }
    
    public String getFailedReason() {
        return this.apiBean.getFailedReason();
    }
    
    public String getTaskId() {
        return this.apiBean.taskId;
    }
    
    public void post(ExecutorService pool, ObjectCallback<ApiResult> callback, ObjectCallback<Integer> percentCall, String imgPath) {
        // Replaced on every call, so progress of a request still running goes to the newest
        // listener.
        this.mPercentCall = percentCall;
        // An empty path fails at once on the caller's thread, without using the executor.
        if (TextUtils.isEmpty(imgPath)) {
            enhanceResult(pool, callback, ApiResult.FAILED);
            return;
        }
        // Clears the bean of the previous request, the one apiBean still points at, before runPost
        // selects the bean for this path.
        if (this.clearData) {
            this.apiBean.clearData();
            this.clearData = false;
        }
        pool.execute(() -> runPost(imgPath, pool, callback));
    }
}
