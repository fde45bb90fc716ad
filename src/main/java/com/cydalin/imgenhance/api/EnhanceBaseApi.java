/*
 * Abstract base for enhancement API calls: it passes null to AuthenticatedApi, exposes the shared
 * ImgSpApiUtil request state through getApiBean, and supplies the application context from
 * ContextProvider.
 */
package com.cydalin.imgenhance.api;

import android.content.Context;

import appcontext.ContextProvider;

import com.cydalin.common.apiwsid.AuthenticatedApi;

public abstract class EnhanceBaseApi extends AuthenticatedApi {
    
    public EnhanceBaseApi() {
        super(null);
    }
    
    public SpApiBean getApiBean() {
        return ImgSpApiUtil.INSTANCE.apiBean;
    }
    
    @Override
    public Context getAppContext() {
        return ContextProvider.from(this);
    }
}
