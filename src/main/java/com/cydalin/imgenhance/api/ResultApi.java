/*
 * Fetches the result of the task whose id ImgSpApiUtil.INSTANCE holds and reports the image_result
 * string, or null, through an ObjectCallback<String>. requestResult checks the id, then
 * pollWithRetry and resumeAfterToken run the same token refresh loop as the other task calls
 * before fetchResult starts. fetchResult sends a GET and reads the first element of data.list into
 * an SpResultDataBean through the overridden getJsonString. Status 1 or 2 without a result
 * refetches at once without spending a try, while errors, empty bodies and status 3 without a
 * result spend one of three tries.
 */
package com.cydalin.imgenhance.api;

import android.content.Context;
import android.text.TextUtils;

import app.dialog.ObjectCallback;
import com.cydalin.common.bean.LoginBean;
import com.cydalin.common.network.SslUtils;
import com.cydalin.common.util.JsonUtils;
import com.cydalin.imgenhance.api.bean.SpResultDataBean;
import appcontext.ContextProvider;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 【3】任务结果获取
 */
public class ResultApi extends EnhanceBaseApi {
    private static ResultApi instance;

    public ResultApi() {
        HOST_NAME = "https://api.example";
        API = "/v3/pic/fsr/result/";
    }

    public synchronized static ResultApi getInstance() {
        if (instance == null) {
            instance = new ResultApi();
        }

        return instance;
    }

    @Override
    public Context getAppContext() {
        return ContextProvider.getAppContext(this);
    }

    public String getUrl() {
        // The task id is appended on every call, so it must be set before requestResult runs.
        return HOST_NAME + API + ImgSpApiUtil.INSTANCE.getTaskId();
    }

    /**
     * 重新获取token后发起请求
     */
    private void resumeAfterToken(ExecutorService service, final ObjectCallback<String> callback, final int time, LoginBean loginBean) {
        // After shutdown the flow stops without invoking the callback.
        if (service.isShutdown()) return;

        if (isReqTokenSuccess) {
            // 普通请求
            fetchResult(service, callback, 0);
        } else {
            try {
                TimeUnit.SECONDS.sleep(1);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            // Token attempts go 0, 1, 2; pollWithRetry fails the call with time 3 with
            // "OverRepostToken".
            pollWithRetry(service, callback, time + 1);
        }
    }

    private void pollWithRetry(ExecutorService service, final ObjectCallback<String> callback, final int time) {
        if (time > 2) {
            getApiBean().updateFailedReason("OverRepostToken");
            callback.onValue(null);
            return;
        }

        if (isLoggedIn()) {
            // 普通请求
            fetchResult(service, callback, 0);
        } else {
            // 先获取网络请求的token
            refreshToken(loginBean -> {
                resumeAfterToken(service, callback, time, loginBean);
            });
        }
    }

    private void fetchResult(ExecutorService service, final ObjectCallback<String> callback, final int time) {
        Context appContext = getAppContext();
        if (appContext == null || service.isShutdown()) return;

        // Calls with time 0, 1 and 2 each send a request, so three spent tries end here with null.
        if (time == 3) {
            getApiBean().updateFailedReason("OverRepost");
            callback.onValue(null);
            return;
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
                fetchResult(service, callback, time + 1);
            }

            @Override
            public void onResponse(Call call, Response response) {
                if (service.isShutdown()) {
                    response.close();
                    return;
                }
                if (response.body() != null) {
                    try {
                        String respStr = response.body().string();
                        // An empty body spends a try here, whereas task creation reports it as
                        // "NullResponse".
                        if (TextUtils.isEmpty(respStr)) {
                            fetchResult(service, callback, time + 1);
                            return;
                        }
                        JSONObject json = new JSONObject(respStr);

                        Integer code = getCode(json);
                        int httpCode = response.code();
                        // Both HTTP 200 and service code 0 are required; otherwise the reason
                        // carries both, e.g. HTTP 500 with code 0 gives "500 0".
                        if (!(httpCode == 200 && code == 0)) {
                            getApiBean().updateFailedReason("FailedCode", "" + httpCode + " " + code);
                            callback.onValue(null);
                            return;
                        }
                        SpResultDataBean data = parseResult(json);
                        // A result string ends the flow with success regardless of status; only an
                        // empty one is examined by status.
                        if (TextUtils.isEmpty(data.image_result)) {
                            if (data.status == 1 || data.status == 2) {
                                // 1: pending
                                // 2: processing
                                fetchResult(service, callback, time);
                            } else if (data.status == 3) {
                                // 3: 处理完成
                                fetchResult(service, callback, time + 1);
                            } else {
                                // Status 4 re-tags the stage as "Process"; other statuses keep the
                                // "Retrieve" stage set by requestResult.
                                if (data.status == 4) {
                                    // 4: 处理失败
                                    getApiBean().setFailedProgress("Process");
                                }
                                // 输出失败原因
                                getApiBean().updateFailedReason("FailedCode",
                                        "" + data.status + " " + data.reason);
                                callback.onValue(null);
                            }
                        } else {
                            getApiBean().updateFailedReason("Success");
                            callback.onValue(data.image_result);
                        }
                    } catch (Throwable e) {
                        // Any parse error or other throwable above spends one try and refetches.
                        e.printStackTrace();
                        // 重新再查询进度
                        fetchResult(service, callback, time + 1);
                    }
                } else {
                    // 重新再查询进度
                    fetchResult(service, callback, time + 1);
                }
            }
        });
    }

    private SpResultDataBean parseResult(JSONObject json) {
        String dataJson = getJsonString(json, "data");
        SpResultDataBean bean = JsonUtils.fromJson2(dataJson, SpResultDataBean.class);
        // Never returns null, so fetchResult can read fields directly; an unparsable data item
        // yields a fresh empty bean.
        return bean == null ? new SpResultDataBean() : bean;
    }

    @Override
    public String getJsonString(JSONObject json, String itemName) {
        String s = super.getJsonString(json, itemName);

        try {
            JSONArray array = new JSONObject(s)
                    .getJSONArray("list");
            return array.getString(0);
        } catch (JSONException e) {
            // An empty item, a missing list or an empty array all throw JSONException and yield
            // "".
            return "";
        }
    }

    public void requestResult(ExecutorService service, final ObjectCallback<String> callback) {
        // Marks the "Retrieve" stage before any check, so later failures carry it unless status 4
        // replaces it.
        getApiBean().setFailedProgress("Retrieve");
        if (service.isShutdown()) return;

        if (TextUtils.isEmpty(ImgSpApiUtil.INSTANCE.getTaskId())) {
            getApiBean().updateFailedReason("NullTaskId");
            // A missing task id ends the flow with null and no request.
            callback.onValue(null);
            return;
        }

        pollWithRetry(service, callback, 0);
    }
}
