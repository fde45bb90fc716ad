/*
 * Submits one image file as a task-creation request and reports the returned task id, or null on
 * failure, through an ObjectCallback<String>. startEnhance records the path and the fromInner
 * flag, then attemptCreate either sends at once when logged in or first calls refreshToken, whose
 * callback lands in sendAfterToken. sendAfterToken waits one second and re-enters attemptCreate
 * when isReqTokenSuccess is false. sendRequest posts the JSON body from buildBody and resends on
 * transport errors, unreadable bodies or an empty task id, with at most three sends. Each outcome
 * is also written to getApiBean() as a failure reason or "Success".
 */
package com.cydalin.imgenhance.api;

import android.content.Context;
import android.text.TextUtils;

import app.dialog.ObjectCallback;
import com.cydalin.common.account.AccountManager;
import com.cydalin.common.bean.LoginBean;
import com.cydalin.common.network.SslUtils;
import com.cydalin.common.util.JsonUtils;
import com.cydalin.imgenhance.api.bean.SpCreateBodyBean;
import appcontext.ContextProvider;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class CreateTaskApi extends EnhanceBaseApi {
    /**
     * Set by startEnhance; when true, a 140013 response ends with "FailedToken" instead of
     * restarting, so the token reset and restart happen at most once per outer startEnhance call.
     */
    private volatile boolean fromInner;
    /**
     * Kept so the 140013 handler inside sendRequest's callback can restart with the same path,
     * since sendRequest takes no path; on this shared instance a later startEnhance call
     * overwrites it.
     */
    private volatile String imgPath;

    private static CreateTaskApi instance;

    public CreateTaskApi() {
        HOST_NAME = "https://api.example";
        API = "/v3/pic/fsr/batch";
    }

    public synchronized static CreateTaskApi getInstance() {
        if (instance == null) {
            instance = new CreateTaskApi();
        }

        return instance;
    }

    @Override
    public Context getAppContext() {
        return ContextProvider.getAppContext(this);
    }

    public String getUrl() {
        // HOST_NAME and API are inherited fields set in the constructor, so this is the fixed
        // batch-creation endpoint with no per-task suffix.
        return HOST_NAME + API;
    }

    /**
     * 生产 CreateTask 的 RequestBody
     */
    public RequestBody buildBody(String imgPath) {

        RequestBody resultBody = null;
        MediaType mt = MediaType.d("application/json;charset=utf-8");

        // Any exception from reading the file or serializing the bean is caught here and leaves
        // resultBody null, which both callers report as "NullBody".
        try {
            // img file -> DataUri
            String dataUriStr = ImgBase64Util.fileToDataUri(imgPath);

            // The single data URI is wrapped in a one-element array for the request bean.
            SpCreateBodyBean bodyBean = new SpCreateBodyBean(new String[]{dataUriStr}, 8);
            resultBody = RequestBody.create(mt, JsonUtils.toJson2(bodyBean));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return resultBody;
    }


    /**
     * 重新获取token后发起请求
     */
    public final void sendAfterToken(ExecutorService service, String imgPath, ObjectCallback<String> callback, final int time, LoginBean loginBean) {
        // If the executor was shut down while the token refresh ran, nothing is sent and the
        // callback is never invoked.
        if (service.isShutdown()) return;

        if (isReqTokenSuccess) {
            // 普通请求
            RequestBody body = buildBody(imgPath);
            if (body == null) {
                getApiBean().updateFailedReason("NullBody");
                callback.onValue(null);
                return;
            }

            // Sends use their own counter, starting at 0, independent of the token-attempt count
            // time.
            sendRequest(service, callback, body, 0);
        } else {
            // 1s 后再求情
            try {
                // Blocks the thread running the refreshToken callback for one second; an interrupt
                // is only printed, so the retry still goes ahead.
                TimeUnit.SECONDS.sleep(1);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            // time + 1 counts token attempts: attemptCreate refreshes at times 0, 1 and 2, and the
            // call with time 3 ends with "OverRepostToken".
            attemptCreate(service, callback, imgPath, time + 1);
        }
    }

    public void startEnhance(ExecutorService service, final ObjectCallback<String> callback, String imgPath, boolean fromInner) {
        // The stage is recorded before any check, so every failure reported later in this flow
        // carries the "Establish" stage.
        getApiBean().setFailedProgress("Establish");
        this.imgPath = imgPath;
        this.fromInner = fromInner;

        if (TextUtils.isEmpty(imgPath)) {
            getApiBean().updateFailedReason("NullImgPath");
            callback.onValue(null);
            return;
        }

        attemptCreate(service, callback, imgPath, 0);
    }

    public final void attemptCreate(ExecutorService service, final ObjectCallback<String> callback, String imgPath, int time) {
        // Example: a third failed refresh reaches here with time 3 and fails; time values 0 to 2
        // pass.
        if (time > 2) {
            getApiBean().updateFailedReason("OverRepostToken");
            callback.onValue(null);
            return;
        }

        if (isLoggedIn()) {
            // 普通请求
            RequestBody body = buildBody(imgPath);
            if (body == null) {
                getApiBean().updateFailedReason("NullBody");
                callback.onValue(null);
                return;
            }

            sendRequest(service, callback, body, 0);
        } else {
            // 先获取网络请求的token
            refreshToken(loginBean -> {
                // The lambda captures the current time so sendAfterToken can pass time + 1 back to
                // attemptCreate.
                sendAfterToken(service, imgPath, callback, time, loginBean);
            });
        }
    }

    public final void sendRequest(ExecutorService service, final ObjectCallback<String> callback, final RequestBody body, final int time) {
        Context appContext = getAppContext();
        // Returns with no callback at all when there is no application context or the executor is
        // shut down.
        if (appContext == null || service.isShutdown()) return;

        // time counts sends: calls with 0, 1 and 2 each issue a request, so a call made after the
        // third failed send ends here with "OverRepost".
        if (time == 3) {
            getApiBean().updateFailedReason("OverRepost");
            callback.onValue(null);
            return;
        }

        Request request = new Request.Builder()
                .g(buildHeaders())
                .i(body)
                .l(getUrl())
                .b();

        // The Callback below receives the outcome; both failure paths and bad responses retry by
        // calling sendRequest again with the same body and time + 1.
        SslUtils.buildClient(appContext).a(request).g(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (service.isShutdown()) return;
                sendRequest(service, callback, body, time + 1);
            }

            @Override
            public void onResponse(Call call, Response response) {
                if (service.isShutdown()) {
                    // Closing the unread response releases its resources, since no retry or
                    // callback follows after shutdown.
                    response.close();
                    return;
                }

                if (response.body() != null) {
                    try {
                        // The body can be read only once, so it is kept in responseStr for the
                        // checks below.
                        String responseStr = response.body().string();
                        if (TextUtils.isEmpty(responseStr)) {
                            getApiBean().updateFailedReason("NullResponse");
                            callback.onValue(null);
                            return;
                        }
                        JSONObject json = new JSONObject(responseStr);

                        int code = getCode(json);
                        // A non-200 HTTP status is not resent but reported as "FailedCode" with
                        // the service code parsed from the body.
                        if (response.code() == 200) {
                            // 成功
                            if (code == 0) {
                                String taskId = extractTaskId(json);
                                if (TextUtils.isEmpty(taskId)) {
                                    // A code of 0 without a task id counts as one failed send and
                                    // resends the same body.
                                    sendRequest(service, callback, body, time + 1);
                                } else {
                                    // 获取 taskId 成功
                                    getApiBean().updateFailedReason("Success");
                                    callback.onValue(taskId);
                                }
                            } else if (code == 140013) {
                                // 140013: token 不存在
                                if (fromInner) {
                                    // 无需再次重新获取token
                                    getApiBean().updateFailedReason("FailedToken");
                                    callback.onValue(null);
                                } else {
                                    // 设置 token 过期
                                    AccountManager.getInstance(getAppContext()).setTokenTimeStamp(0);

                                    // The path comes from the field because this callback has no
                                    // path parameter; the restart also resets the stage and the
                                    // token-attempt count.
                                    startEnhance(service, callback, CreateTaskApi.this.imgPath, true);
                                }
                            } else {
                                getApiBean().updateFailedReason("FailedCode", "" + code);
                                callback.onValue(null);
                            }
                        } else {
                            getApiBean().updateFailedReason("FailedCode", "" + code);
                            callback.onValue(null);
                        }
                    } catch (Throwable e) {
                        // Malformed JSON or any other throwable in the block above counts as a
                        // failed send and resends.
                        sendRequest(service, callback, body, time + 1);
                    }
                } else {
                    sendRequest(service, callback, body, time + 1);
                }
            }
        });
    }

    private String extractTaskId(JSONObject respJson) {
        // Every failure path here returns an empty string, which sendRequest treats as a missing
        // id and resends.
        if (respJson == null) return "";

        try {
            // getString turns a nested data object into its JSON text, which is parsed again; e.g.
            // {"data":{"task_id":"t1"}} yields "t1", while a missing key throws and falls through
            // to "".
            String dat = respJson.getString("data");
            if (TextUtils.isEmpty(dat)) return "";

            return new JSONObject(dat)
                    .getString("task_id");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return "";
    }
}
