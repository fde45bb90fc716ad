/*
 * Polls the processing status of the task whose id ImgSpApiUtil.INSTANCE holds and reports
 * ApiResult.SUCCESS, FAILED or FAILED_NETWORK through an ObjectCallback<Integer>. poll checks the
 * id, then pollWithRetry and resumeAfterToken run the token refresh loop, with up to three refresh
 * attempts, before queryProgress starts. queryProgress waits three seconds, sends a GET to the
 * progress URL and calls itself again. Status 1 or 2 keeps polling without spending a try; status
 * 0, errors and non-zero codes each spend one of three tries; status 3 succeeds and any other
 * status fails.
 */
package com.cydalin.imgenhance.api;

import android.content.Context;
import android.text.TextUtils;

import app.dialog.ObjectCallback;
import com.cydalin.common.apiwsid.ApiResult;
import com.cydalin.common.bean.LoginBean;
import com.cydalin.common.network.SslUtils;
import appcontext.ContextProvider;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 【2】查询任务进度
 */
public class ProgressApi extends EnhanceBaseApi {
    private static ProgressApi instance;

    // 请求成功的标志
    private boolean isSuccess;

    public ProgressApi() {
        HOST_NAME = "https://api.example";
        API = "/v3/pic/fsr/progress/";
    }

    public synchronized static ProgressApi getInstance() {
        if (instance == null) {
            instance = new ProgressApi();
        }

        return instance;
    }

    @Override
    public Context getAppContext() {
        return ContextProvider.getAppContext(this);
    }

    public String getUrl() {
        // The task id is read on every call, so the URL follows whatever id ImgSpApiUtil.INSTANCE
        // holds when each request is built.
        return HOST_NAME + API + ImgSpApiUtil.INSTANCE.getTaskId();
    }


    /**
     * 查询任务进度
     */
    public void poll(ExecutorService service, final ObjectCallback<Integer> callback) {
        // The stage is recorded even when the executor is already shut down and nothing further
        // happens.
        getApiBean().setFailedProgress("Process");
        if (service.isShutdown()) return;

        if (TextUtils.isEmpty(ImgSpApiUtil.INSTANCE.getTaskId())) {
            getApiBean().updateFailedReason("NullTaskId");
            // A missing task id is reported as FAILED_NETWORK, the same result as exhausted token
            // attempts, not FAILED.
            callback.onValue(ApiResult.FAILED_NETWORK);
            return;
        }

        // Cleared for each poll; queryProgress reports "OverRepost" when tries run out only while
        // this is false.
        isSuccess = false;
        // checkToken 尝试
        pollWithRetry(service, callback, 0);
    }

    /**
     * Returns 0 when data is unparsable or has no status, which queryProgress treats as a retry;
     * e.g. {"data":{"status":2}} gives 2.
     */
    public final int parseStatus(JSONObject json) {
        String dataStr = getJsonString(json, "data");

        JSONObject data;
        try {
            data = new JSONObject(dataStr);
            return data.has("status") ? data.getInt("status") : 0;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return 0;
    }

    public final void resumeAfterToken(ExecutorService service, final ObjectCallback<Integer> callback,
                                  final int time, LoginBean loginBean) {
        if (service.isShutdown()) return;

        // Branches on the inherited flag, so a successful refresh starts querying with a fresh try
        // count of 0.
        if (isReqTokenSuccess) {
            // 普通请求
            queryProgress(service, callback, 0);
        } else {
            try {
                TimeUnit.SECONDS.sleep(1);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            // Token attempts go 0, 1, 2; pollWithRetry fails the call with time 3 as
            // FAILED_NETWORK.
            pollWithRetry(service, callback, time + 1);
        }
    }

    public final void pollWithRetry(ExecutorService service, final ObjectCallback<Integer> callback, int time) {
        if (time > 2) {
            getApiBean().updateFailedReason("OverRepostToken");
            callback.onValue(ApiResult.FAILED_NETWORK);
            return;
        }

        if (isLoggedIn()) {
            // 普通请求
            queryProgress(service, callback, 0);
        } else {
            // 先获取网络请求的token
            refreshToken(loginBean -> {
                resumeAfterToken(service, callback, time, loginBean);
            });
        }
    }

    public final void queryProgress(ExecutorService service, final ObjectCallback<Integer> callback, final int time) {
        Context appContext = getAppContext();
        if (appContext == null || service.isShutdown()) return;

        // Calls with time 0, 1 and 2 each send a request, so three spent tries end here with
        // FAILED.
        if (time == 3) {
            if (!isSuccess) {
                getApiBean().updateFailedReason("OverRepost");
                callback.onValue(ApiResult.FAILED);
            }
            return;
        }

        try {
            // Every query, first or retry, waits three seconds on the calling thread before
            // sending, and an interrupt does not cancel it.
            Thread.sleep(3000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        Request request = new Request.Builder()
                .g(buildHeaders())
                .l(getUrl())
                .get()
                .b();
        SslUtils.buildClient(appContext).a(request).g(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (service.isShutdown()) return;
                queryProgress(service, callback, time + 1);
            }

            @Override
            public void onResponse(Call call, Response response) {
                if (service.isShutdown()) {
                    response.close();
                    return;
                }
                if (response.body() != null) {
                    if (response.code() == 200) {
                        try {
                            String respStr = response.body().string();
                            JSONObject respJSON = new JSONObject(respStr);

                            Integer code = getCode(respJSON);
                            // Unlike task creation, a non-zero service code here is retried rather
                            // than reported.
                            if (code != 0) {
                                queryProgress(service, callback, time + 1);
                                return;
                            }

                            int status = parseStatus(respJSON);
                            if (status == 0) {
                                queryProgress(service, callback, time + 1);
                            } else if (status == 1 || status == 2) {
                                // Status 1 or 2 waits three more seconds, about six in all with
                                // the wait at the top, and keeps time unchanged, so polling
                                // continues with no limit while the task stays in these states.
                                Thread.sleep(3000);
                                queryProgress(service, callback, time);
                            } else if (status == 3) {
                                getApiBean().updateFailedReason("Success");
                                callback.onValue(ApiResult.SUCCESS);
                            } else {
                                // The unrecognized status value is attached to the failure reason.
                                getApiBean().updateFailedReason("FailedCode", "" + status);
                                callback.onValue(ApiResult.FAILED);
                            }
                        } catch (Throwable e) {
                            // 重新再查询进度
                            queryProgress(service, callback, time + 1);
                        }
                    } else {
                        // The unread non-200 response is closed before retrying.
                        response.close();
                        // 重新再查询进度
                        queryProgress(service, callback, time + 1);
                    }
                } else {
                    // 重新再查询进度
                    queryProgress(service, callback, time + 1);
                }
            }
        });
    }

}
