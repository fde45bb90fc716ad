/*
 * Base for API classes: holds a per-instance body map plus header, host and API fields for
 * subclasses to fill. It also has JSON helpers that return fallback values instead of throwing.
 */
package com.cydalin.common.apiwsid;

import android.content.Context;

import appcontext.ContextProvider;
import appcontext.AppContextOwner;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Headers;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseApi implements AppContextOwner {
    protected final String APP_SECRET = "YOUR_APP_SECRET";
    protected String HOST_NAME;


    protected Headers mHeaders;
    protected final Map<String, Object> mBodyMap;
    private RequestBody mBody;
    protected final String API_TAG = getClass().getSimpleName();

    protected String API;
    public BaseApi(Context context) {
        mBodyMap = new HashMap<>();
    }

    /**
     * A missing or non-integer "code" yields -1, so callers cannot tell that case from a real code
     * of -1.
     */
    public Integer parseCode(JSONObject jsonObj) {
        try {
            return jsonObj.getInt("code");
        } catch (JSONException e) {
            return -1;
        }
    }
    /**
     * A missing key yields an empty string rather than an exception.
     */
    public String getJsonString(JSONObject jsonObj,String name) {
        try {
            return  jsonObj.getString(name);
        } catch (JSONException e) {
            return "";
        }
    }
    @Override
    public Context getAppContext() {
        return ContextProvider.getContext(this);
    }

}
