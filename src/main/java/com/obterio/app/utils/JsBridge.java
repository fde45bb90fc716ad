/*
 * Lets JavaScript in a web page call these methods through @JavascriptInterface. showMsg displays
 * the page's text as a toast, using the context given at construction.
 */
package com.obterio.app.utils;

import android.content.Context;
import android.webkit.JavascriptInterface;

import com.cydalin.common.util.ToastUtils;

public class JsBridge{

    private String type = null;
    private final Context mContext;

    public JsBridge(Context context, String type){
        this.mContext = context;
        this.type = type;
    }

    @JavascriptInterface
    public void JsCallBack(int Status, String Email){
        String info = "Status:"+String.valueOf(Status)+" Email:"+Email;
    }

    @JavascriptInterface
    public void showMsg(String msg) {
        ToastUtils.showToast(mContext,msg);
    }

}
