/*
 * Receives the user info reloaded after a successful purchase upload and passes its subscriber
 * value to the activity's returnResult; errors and null results are ignored.
 */
package com.cydalin.billing.ui.activity;

import com.cydalin.common.bean.UserInfoBean;

import app.dialog.ResultCallback;

public class SubscribeCallback implements ResultCallback {

    public final BaseVipActivity<?> activity;

    public SubscribeCallback(BaseVipActivity<?> activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object data) {
        handleUserInfo((UserInfoBean) data);
    }

    @Override
    public void onError(String message) {
    }

    public void handleUserInfo(UserInfoBean userInfo) {
        if (userInfo != null) {
            activity.returnResult(userInfo.getSubscriber());
        }
    }
}
