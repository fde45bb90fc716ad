/*
 * Asks a user-info endpoint whether the current account has VIP status and hands the answer to an
 * ObjectCallback as a Boolean. checkVipAsync puts the first call on a background thread, checkVip
 * starts fetchVipStatus at attempt zero, and fetchVipStatus sends an OkHttp GET. A failure or an
 * unusable reply makes fetchVipStatus call itself again with the attempt number raised by one, on
 * OkHttp's callback thread. refreshVip and checkVipOrLocal use the account manager's logged-in
 * state to decide whether the server is asked at all.
 */
package app.vip;

import android.content.Context;

import com.cydalin.common.account.AccountManager;
import com.cydalin.common.apidrfone.ApiRequest;
import com.cydalin.common.bean.WsidUserInfoBean;
import com.cydalin.common.network.SslUtils;
import com.cydalin.common.util.ThreadUtils;
import com.cydalin.common.util.analytics.AppAnalytics;
import com.cydalin.common.util.analytics.SensorsPropertiesUtil;
import com.cydalin.common.util.JsonUtils;

import app.dialog.ObjectCallback;

import appcontext.ContextProvider;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

public class VipStatusChecker extends ApiRequest {
    public final void checkVip(ObjectCallback callback) {
        // Starting at attempt 0 means the first request goes out without the retry delay.
        fetchVipStatus(callback, 0);
    }

    @Override
    public Context getAppContext() {
        return ContextProvider.getContext(this);
    }

    public String getUserInfoUrl() {
        // The vc query parameter is the md5 of a fixed key string, appended after the user-info
        // path under getBaseUrl().
        String str = getBaseUrl() + "/sys-v3/user-info";
        return str + "?vc=" + md5("YOUR_VC_KEY");
    }

    public void refreshVip() {
        // When isLoggedIn() is true this returns without a request; otherwise it runs a background
        // check and passes the result to notifyVipChanged.
        if (AccountManager.getInstance(getAppContext()).isLoggedIn()) {
            return;
        }
        checkVipAsync(new ObjectCallback() {
            @Override
            public final void onValue(Object obj) {
                VipStatusChecker.notifyVipChanged((Boolean) obj);
            }
        });
    }

    public void checkVipOrLocal(ObjectCallback callback) {
        AccountManager accountManager = AccountManager.getInstance(getAppContext());
        // When logged in, the server is asked and the callback fires later from a background
        // thread; otherwise the callback runs at once on the calling thread with isSupported().
        if (accountManager.isLoggedIn()) {
            checkVipAsync(callback);
        } else {
            callback.onValue(accountManager.isSupported());
        }
    }

    public final void checkVipAsync(final ObjectCallback callback) {
        ThreadUtils.runInBackground(new Runnable() {
            @Override
            public void run() {
                checkVip(callback);
            }
        });
    }

    // Requests the user info, retrying up to two more times with a delay before reporting false
    public final void fetchVipStatus(ObjectCallback callback, int retry) {
        Context context = getAppContext();
        // Attempts 0, 1 and 2 each send a request, so there are at most three; at retry 3, or with
        // no context, FALSE is reported without network access.
        if (context == null || retry > 2) {
            callback.onValue(Boolean.FALSE);
            return;
        }
        if (retry != 0) {
            try {
                // Attempts 1 and 2 each wait three seconds first, so a check that fails every time
                // takes at least six seconds plus request time. An interrupt is only logged, and
                // the request still goes out.
                TimeUnit.SECONDS.sleep(3);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        OkHttpClient build = SslUtils.buildClient(context);
        String userInfoUrl = getUserInfoUrl();
        build.newCall(new Request.Builder()
                .headers(buildHeaders())
                .url(userInfoUrl)
                .get()
                .build())
                .enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        fetchVipStatus(callback, retry + 1);
                    }

                    @Override
                    public void onResponse(Call call, Response response) {
                        try {
                            // The body is read as JSON and only its "data" field is kept, as a
                            // string.
                            String jsonString = getJsonString(new JSONObject(response.body().string()), "data");
                            // Only a data string containing the text "vip" is parsed; anything
                            // else falls through to a retry.
                            if (jsonString.contains("vip")) {
                                WsidUserInfoBean userInfoBean = (WsidUserInfoBean) JsonUtils.fromJson2(jsonString, WsidUserInfoBean.class);
                                if (userInfoBean != null) {
                                    SensorsPropertiesUtil.setUnsubscribeTime(userInfoBean.getCancellation_date_ms());
                                    callback.onValue(userInfoBean.vip);
                                    return;
                                }
                            }
                        } catch (Throwable ignored) {
                            // any parse failure falls through to a retry
                        }
                        // Reached when data lacks "vip", when parsing yields null, or when
                        // anything above throws (a null body included); each case uses up one
                        // attempt.
                        fetchVipStatus(callback, retry + 1);
                    }
                });
    }

    public static void notifyVipChanged(Boolean obj) {
        // Called from refreshVip with the server result; this calls markInitReady on the
        // AppAnalytics singleton.
        AppAnalytics.getInstance().markInitReady();
    }
}
