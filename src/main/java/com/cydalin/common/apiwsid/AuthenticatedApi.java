/*
 * Builds and caches the authenticated HTTP headers that API subclasses send, taking the client id
 * and access token from the AccountManager singleton. buildHeaders reuses the cached Headers until
 * the account reports a token timestamp different from the one recorded at the last build, so a
 * new token is picked up on the next call. refreshToken starts a login through the AccountManager
 * and forwards its result to onTokenResult, which records success in a volatile flag.
 */
package com.cydalin.common.apiwsid;

import android.content.Context;

import com.cydalin.common.account.AccountManager;
import com.cydalin.common.bean.LoginBean;

import app.dialog.ObjectCallback;

import appcontext.ContextProvider;

import okhttp3.Headers;

public abstract class AuthenticatedApi extends BaseApi {
    private Headers headers;
    /**
     * Token timestamp seen at the last header build; 0 until the first build, so the null check on
     * headers decides the first build.
     */
    private long mTokenStamp = 0;
    protected volatile boolean isReqTokenSuccess;
    public AuthenticatedApi(Context context) {
        super(context);
    }
    public Headers buildHeaders(){
        AccountManager manager = AccountManager.getInstance(getAppContext());
        // 首次或token变更时重建请求头
        if (headers==null||(mTokenStamp!=manager.getTokenTimeStamp())) {
            String clientSn = manager.getClientId();
            String dsauth = "Bearer " + getToken();
            headers = new Headers.Builder()
                    .add("Content-Type", "application/json")
                    .add("X-App-Key", "YOUR_APP_KEY")
                    .add("X-Client-Type", String.valueOf(4))
                    .add("X-Client-Sn", clientSn)
                    .add("X-Plat-Id", "YOUR_PLAT_ID")
                    .add("X-Prod-Id", "YOUR_PROD_ID")
                    .add("X-Prod-Ver", "null")
                    .add("Authorization", dsauth).build();
            // The stamp is stored only after a successful build, so these headers are returned
            // until the account's timestamp changes again.
            mTokenStamp = manager.getTokenTimeStamp();
        }
        return headers;
    }
    public String getToken() {
        AccountManager accountManager = AccountManager.getInstance(getAppContext());
        return accountManager.getAccessToken();
    }
    public void refreshToken(ObjectCallback objectCallback){
        // The lambda casts the returned object to LoginBean before onTokenResult sees it.
        AccountManager.getInstance(getAppContext()).requestLogin("", "", (obj, state) -> onTokenResult((LoginBean) obj, state), objectCallback);
    }
    public final void onTokenResult(LoginBean result, int state) {
        // Only state 200 counts as success; any other state, such as 401, clears the flag.
        isReqTokenSuccess = (state == 200);
    }

    @Override
    public Context getAppContext() {
        return ContextProvider.getContext(this);
    }

    public boolean isLoggedIn() {
        return AccountManager.getInstance(getAppContext()).isTokenValid();
    }
}
