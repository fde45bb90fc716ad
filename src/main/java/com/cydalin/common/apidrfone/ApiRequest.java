package com.cydalin.common.apidrfone;

import com.cydalin.common.account.AccountManager;
import com.cydalin.common.apiwsid.AuthenticatedApi;
import com.cydalin.common.network.ApiConstants;
import com.cydalin.common.network.UrlRequests;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * An authenticated request to the app's API server: the server's base URL (ApiConstants) and
 * the MD5 the requests carry, on top of AuthenticatedApi's headers.
 */
public abstract class ApiRequest extends AuthenticatedApi {

    public ApiRequest() {
        super(null);
    }

    /** The server's base URL, without a trailing '/'. */
    public String getBaseUrl() {
        String host = ApiConstants.getAppHost();
        return host.endsWith("/") ? host.substring(0, host.length() - 1) : host;
    }

    /** The lower-case hex MD5 of the text. */
    public String md5(String text) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            return UrlRequests.bytesToHex(md.digest(text.getBytes(StandardCharsets.UTF_8))).toLowerCase();
        } catch (NoSuchAlgorithmException e) {
            return "";
        }
    }

    /** Adds a field to the JSON body (mBodyMap); returns this so calls chain. */
    public ApiRequest addParam(String key, Object value) {
        mBodyMap.put(key, value);
        return this;
    }

    /** The fields added so far, as a JSON body. */
    public RequestBody buildBody() {
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new JSONObject(mBodyMap).toString());
    }

    /** The device's client id (AccountManager's), sent as "uid". */
    public String getClientId2() {
        return AccountManager.getInstance(getAppContext()).getClientId();
    }
}
