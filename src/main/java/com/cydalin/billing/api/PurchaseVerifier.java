/*
 * Uploads a Google Play Billing purchase for server verification, retrying on failure. The
 * constructor restores a stored purchase from SpUtils, setPurchase can replace it, and
 * submitPurchase throttles calls before running startUpload on a background executor. Each
 * uploadPurchase attempt builds the body, then the signed URL, and posts asynchronously. The
 * callback then either retries through retryUpload or, once the purchase is accepted, records the
 * order in PurchaseUtil and clears the stored purchase.
 */
package com.cydalin.billing.api;

import android.content.Context;
import android.text.TextUtils;

import appcontext.ContextProvider;

import com.android.billingclient.api.Purchase;
import com.cydalin.billing.util.PurchaseUtil;
import com.cydalin.common.apidrfone.ApiRequest;
import com.cydalin.common.network.ApiUtils;
import com.cydalin.common.network.SslUtils;
import com.cydalin.common.network.UrlRequests;
import com.cydalin.common.util.SpUtils;
import com.cydalin.common.util.ThreadUtils;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class PurchaseVerifier extends ApiRequest {

  /**
   * Read by buildRequest; with no stored value, nothing is uploaded.
   */
  public static final String KEY_SP_APPS_FLYER_ID = "appsFlyerId";

  private Purchase purchase;
  /**
   * Time of the last accepted submitPurchase; volatile so calls on other threads see it. Starting
   * at 0 lets the first call pass.
   */
  private volatile long mTimeMillis;

  public PurchaseVerifier() {
    purchase = (Purchase) SpUtils.getInstance(getAppContext()).getPurchase(Purchase.class);
    // A stored purchase with empty JSON is erased from storage too, since buildPurchaseData would
    // reject it on every attempt.
    if (purchase != null && TextUtils.isEmpty(purchase.getOriginalJson())) {
      SpUtils.getInstance(getAppContext()).putPurchase(null);
      purchase = null;
    }
  }

  public PurchaseVerifier setPurchase(Purchase purchase) {
    this.purchase = purchase;
    return this;
  }

  @Override
  public Context getAppContext() {
    return ContextProvider.getAppContext(this);
  }

  // MD5 of secretId + params as sorted JSON-like text + secretKey
  public String signParams(String secretId, String secretKey, Map params) {
    MessageDigest md = null;
    // Sorting makes the signed text independent of map order; null values are skipped and the rest
    // are URL-decoded, so x%20y is signed as x y.
    ArrayList<String> keyArray = new ArrayList<>(params.keySet());
    Collections.sort(keyArray);
    StringBuilder jsonBuilder = new StringBuilder();
    jsonBuilder.append("{");
    for (String key2 : keyArray) {
      if (params.get(key2) != null) {
        jsonBuilder.append(ApiUtils.quote(key2));
        jsonBuilder.append(':');
        jsonBuilder.append(ApiUtils.quote(URLDecoder.decode(params.get(key2).toString())));
        jsonBuilder.append(',');
      }
    }
    // Needs at least one non-null value: with none, lastIndexOf gives -1 and deleteCharAt throws.
    jsonBuilder.deleteCharAt(jsonBuilder.lastIndexOf(","));
    jsonBuilder.append("}");
    String signStr = String.format("%s%s%s", secretId, jsonBuilder.toString(), secretKey);
    try {
      md = MessageDigest.getInstance("MD5");
    } catch (NoSuchAlgorithmException e) {
      e.printStackTrace();
    }
    if (null == md) {
      return "";
    }
    byte[] signBytes = md.digest(signStr.getBytes(StandardCharsets.UTF_8));
    return UrlRequests.bytesToHex(signBytes).toLowerCase();
  }

  /**
   * Signs mBodyMap as it is at call time, so uploadPurchase builds the body first; an empty map
   * gives no vc parameter.
   */
  public String buildUrl() {
    return getBaseUrl() + "/v1/subscription/purchase" + buildQueryString();
  }

  /**
   * If any of the five fields is missing or mistyped, the JSONException path returns null.
   */
  public final JSONObject buildPurchaseData(Purchase p) {
    JSONObject object = new JSONObject();
    if (p == null || TextUtils.isEmpty(p.getOriginalJson())) {
      return null;
    }
    try {
      JSONObject originJson = new JSONObject(p.getOriginalJson());
      object.put("orderId", originJson.getString("orderId"));
      object.put("productId", originJson.getString("productId"));
      object.put("packageName", originJson.getString("packageName"));
      object.put("purchaseTime", originJson.getLong("purchaseTime"));
      object.put("purchaseToken", originJson.getString("purchaseToken"));
    } catch (JSONException e) {
      e.printStackTrace();
      return null;
    }
    return object;
  }

  /**
   * Returns null, which uploadPurchase treats as nothing to send, if no appsflyer id is stored or
   * the purchase gives no purchase_data.
   */
  public RequestBody buildRequest() {
    String appsFlyerId = (String) SpUtils.readObject2(KEY_SP_APPS_FLYER_ID);
    if (TextUtils.isEmpty(appsFlyerId)) {
      return null;
    }
    JSONObject purchaseData = buildPurchaseData(this.purchase);
    if (purchaseData == null) {
      return null;
    }
    addParam("purchase_data", purchaseData).addParam("platform", 1).addParam("uid", getClientId2()).addParam("appsflyer_id", appsFlyerId);
    return buildBody();
  }

  public final String buildQueryString() {
    if (mBodyMap == null || mBodyMap.size() == 0) {
      return "";
    }
    return "?vc="
            + signParams(
            "YOUR_SIGN_SECRET_ID",
            "YOUR_SIGN_SECRET_KEY",
            mBodyMap);
  }

  public final void startUpload() {
    uploadPurchase(0);
  }

  /**
   * Drops calls within 3000 ms of the last accepted one: after one at 10000, a call at 12500 is
   * ignored and one at 13000 runs.
   */
  public void submitPurchase() {
    if (purchase == null) {
      return;
    }
    long time = System.currentTimeMillis();
    if (time - mTimeMillis < 3000) {
      return;
    }
    mTimeMillis = time;
    PurchaseVerifier verifier = this;
    ThreadUtils.execute(() -> verifier.startUpload());
  }

  /**
   * Attempts 0 to 3 run, so there are at most four requests per submission; each uses a fresh
   * client and retries follow at once, without delay.
   */
  public final void uploadPurchase(int times) {
    Context context = getAppContext();
    if (times > 3 || context == null) {
      return;
    }
    OkHttpClient client = SslUtils.buildClient(context);
    RequestBody body = buildRequest();
    if (body == null) {
      return;
    }
    Request request = new Request.Builder().headers(buildHeaders()).url(buildUrl()).post(body).build();
    client.newCall(request).enqueue(new Callback() {
      @Override
      public void onFailure(Call call, IOException e) {
        retryUpload(PurchaseVerifier.this, times + 1);
      }

      @Override
      public void onResponse(Call call, Response response) {
        String bodyString = null;
        if (null == response.body()) {
          retryUpload(PurchaseVerifier.this, times + 1);
          return;
        }
        try {
          bodyString = response.body().string();
        } catch (IOException e) {
          e.printStackTrace();
        }
        // An unreadable body ends the submission without a retry.
        if (null == bodyString) {
          return;
        }
        // A 200 body starting with { and a code of 0 counts as accepted; other codes or parse
        // errors retry. Statuses other than 200 and 400, and a 200 body not starting with {, are
        // dropped.
        if (response.code() == HttpURLConnection.HTTP_OK && bodyString.startsWith("{")) {
          try {
            int code = parseResultCode(PurchaseVerifier.this, new JSONObject(bodyString));
            if (code != 0) {
              retryUpload(PurchaseVerifier.this, times + 1);
            } else {
              // Clearing storage after recording the order stops the constructor from reloading
              // it.
              PurchaseUtil.INSTANCE.updateOrderIdList(PurchaseVerifier.this.purchase);
              SpUtils.getInstance(PurchaseVerifier.this.getAppContext()).putPurchase(null);
            }
          } catch (Throwable e) {
            e.printStackTrace();
            retryUpload(PurchaseVerifier.this, times + 1);
          }
        } else if (response.code() == HttpURLConnection.HTTP_BAD_REQUEST) {
          try {
            int code = parseErrorCode(PurchaseVerifier.this, new JSONObject(bodyString));
            // Code 10107 on a 400 is handled like acceptance; other codes are not retried.
            if (code == 10107) {
              PurchaseUtil.INSTANCE.updateOrderIdList(PurchaseVerifier.this.purchase);
              SpUtils.getInstance(PurchaseVerifier.this.getAppContext()).putPurchase(null);
            }
          } catch (JSONException e) {
            e.printStackTrace();
          }
        }
      }
    });
  }

  public static Integer parseResultCode(PurchaseVerifier verifier, JSONObject jsonObject) {
    return verifier.parseCode(jsonObject);
  }

  public static Integer parseErrorCode(PurchaseVerifier verifier, JSONObject jsonObject) {
    return verifier.parseCode(jsonObject);
  }

  public static Purchase getPurchase(PurchaseVerifier verifier) {
    return verifier.purchase;
  }

  /**
   * Re-enters uploadPurchase on the callback thread, rebuilding body and URL.
   */
  public static void retryUpload(PurchaseVerifier verifier, int times) {
    verifier.uploadPurchase(times);
  }
}
