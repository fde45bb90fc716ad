/*
 * Signs request parameters and turns them into query URLs. buildSignedUrl and buildSimpleUrl merge
 * common fields into the caller's map with addCommonParams, sign it with md5Sign using APP_KEY and
 * APP_FP, add the result as vc and APP_KEY as key, and encode everything with toQueryString. A map
 * passed in by the caller is changed in place.
 */
package com.cydalin.common.network;

import android.app.Application;
import android.content.Context;

import com.cydalin.common.account.AccountManager;
import com.cydalin.common.module.app.AppModuleApplication;
import com.cydalin.common.util.MiscUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * URL拼接的工具类
 * 提供工具方法
 * 提供签名方法
 */
public abstract class ApiUtils {

    //普通签名
    public static final String KEY_BASE64 = "is_base64";
    private static final String TAG = "POSTDEBUG";
    public static final String APP_KEY = "YOUR_APP_KEY";
    public static final String APP_FP = "YOUR_APP_FP";

    /**
     * 拼接params
     */
    public static String toQueryString(Map<String, String> data) {
        // Keys and values are URL-encoded as UTF-8 and joined with &, in the map's iteration
        // order; for example {q: "a b"} gives q=a+b, and an empty map gives an empty string. A
        // null value makes URLEncoder throw NullPointerException.
        StringBuilder queryString = new StringBuilder();
        boolean isNeedAnd = false;
        for (String key : data.keySet()) {
            if (isNeedAnd) {
                queryString.append("&");
            } else {
                isNeedAnd = true;
            }
            try {
                queryString.append(URLEncoder.encode(key, "UTF-8")).append("="); // KEY被做编码处理
                queryString.append(URLEncoder.encode(data.get(key), "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        return queryString.toString();
    }

    /**
     * 拼接url
     */
    public static String buildUrl(final String url, Map<String, String> params) {
        // Plain concatenation: url must already end with ?, as the signed builders supply.
        return url + toQueryString(params);
    }

    /**
     * md5签名
     *
     * @param params The parameters.
     * @return The MD5 hash of all of the parameters.
     */
    public static String md5Sign(String appPublicKey, String appPrivateKey, Map<String, String> params) {
        // Sorting makes the signed text independent of map order: keys b and a give {"a":…,"b":…}.
        // Keys with null values are left out.
        final List<String> keys = new ArrayList<String>();
        keys.addAll(params.keySet());
        Collections.sort(keys);

        StringBuffer bodyString = new StringBuffer();
        bodyString.append("{");
        for (String key : keys) {
            String value = params.get(key);
            if (value != null) {
                bodyString.append(quote(key))
                        .append(":")
                        .append(quote(URLDecoder.decode(MiscUtil.urlEncode(params.get(key)))))
                        .append(",");
            }
        }

        // Removes the trailing comma. This needs at least one non-null value; with none,
        // lastIndexOf returns -1 and deleteCharAt throws StringIndexOutOfBoundsException.
        bodyString.deleteCharAt(bodyString.lastIndexOf(","));
        bodyString.append("}");

        // The digest input is the public key, the braced text and the private key, as UTF-8; the
        // hex digest is lowercased, and "" is returned if MD5 is unavailable.
        String orig = String.format("%s%s%s", appPublicKey, bodyString.toString(), appPrivateKey);

        MessageDigest md = null;
        try {
            md = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        if (md == null) {
            return "";
        }
        md.reset();
        md.update(orig.getBytes(StandardCharsets.UTF_8));
        return UrlRequests.bytesToHex(md.digest()).toLowerCase();
    }


    /**
     * 签名参数
     * @param params
     * @return
     */
    public static String signParams(Map<String, String> params) {
        return md5Sign(APP_KEY, APP_FP, params);
    }

    /**
     * extend common params
     * add client id
     * @param params current params map, by default
     * @return
     */
    public static Map<String, String>  addCommonParams(Map<String, String> params) {
        String timestamp = System.currentTimeMillis()+"";

        Application context = AppModuleApplication.sApplication;
        AccountManager accountManager = AccountManager.getInstance(context);
        // Concatenating with "" turns a null client id into the text null; hyphens are then
        // removed.
        String uuid = "" + accountManager.getClientId();

        if (params == null) {
            params = new HashMap<String, String>();
        }
        uuid = uuid.replaceAll("-", "");
        final String token = accountManager.getAccessToken();
        // access_token and client_id keep values the caller supplied, while client_from, timestamp
        // and lang are always overwritten.
        if (params.containsKey("access_token") == false) {
            params.put("access_token", token);
        }
        if (params.containsKey("client_id") == false) {
            params.put("client_id", uuid);
        }
        params.put("client_from", "1");
        params.put("timestamp", timestamp);
        params.put("lang", MiscUtil.getLanguage2(context));

        return params;
    }

    /**
     * 生成签名URL
     * @param params  参数
     * @param ignoreList 需要忽略的参数
     * @param path  v1/token 第二级
     * @param url   域名
     * @return 返回签名url
     */
    public static String buildSignedUrl(Map<String, String> params, Set<String> ignoreList, String path, String url) {
        params = addCommonParams(params);
        // Signing comes before the ignoreList removals, so those values count in vc but are not
        // sent; vc and key are added afterwards and are not signed.
        String vc = signParams(params);

        // -- ignore params that signature must not include
        if (ignoreList != null) {
            for (String name : ignoreList) {
                params.remove(name);
            }
        }
        params.put("vc", vc.toLowerCase());
        params.put("key", APP_KEY);
        // The result is url, then path, then ?, then the encoded parameters.
        return buildUrl(String.format(Locale.US, "%s%s?", url, path), params);
    }


    /**
     * 拼接url
     * @param path  /v1/token
     * @param url  域名
     * @return
     */
    public static String joinUrl(String path, String url) {
        // Output puts url first, then path, whatever the argument order.
        return String.format(Locale.US, "%s%s", url, path);
    }


    /**
     * get the country zipcode
     * @return
     */
    public static String getCountryZipCode(){
        String myLocale = "";
        try {
            Context context = AppModuleApplication.sApplication;
            if (context==null) {
                return myLocale;
            }
            // Returns the country code of the configuration locale, not a postal code; it is empty
            // when the application is unset or the lookup throws.
            myLocale = context.getResources().getConfiguration().locale.getCountry();
        } catch (Exception e ){
        }
        return myLocale;
    }


    public static String quote(String key) {
        // Nothing is escaped, so a quote inside key reaches the signed text unchanged.
        return "\"" + key + "\"";
    }

    /**
     * 给参数生成加密签名.
     */
    public static String buildSimpleUrl(Map<String, String> params, String path, String url) {
        // Like buildSignedUrl with nothing removed, so every sent parameter except vc and key is
        // signed.
        params = addCommonParams(params);
        String vc = signParams(params);
        params.put("vc", vc.toLowerCase());
        params.put("key", APP_KEY);
        return buildUrl(String.format(Locale.US, "%s%s?", url, path), params);
    }
}
