/*
 * Exposes static accessors for the app's home page, app download, privacy policy, user policy and
 * end-user licence links. Each returns the link string held by the matching singleton provider.
 */
package com.cydalin.common.language;

import app.link.EulaLinks;
import app.link.AppDownloadLinks;
import app.link.HomePageLinks;
import app.link.PrivacyPolicyLinks;
import app.link.UserPolicyLinks;

public abstract class LegalLinks {

    /**
     * 官网
     */
    public static String getWsLink() {
        return HomePageLinks.getInstance().getLink();
    }

    /**
     * Returns the link held by the app download provider.
     */
    public static String getDrFone() {
        return AppDownloadLinks.getInstance().getLink();
    }

    /**
     * 隐私协议
     */
    public static String getPrivacyPolicy() {
        return PrivacyPolicyLinks.getInstance().getLink();
    }

    /**
     * 用户协议
     */

    public static String getUserPolicy() {
        return UserPolicyLinks.getInstance().getLink();
    }

    /**
     * 最终用户电子使用协议
     */

    public static String getEndUserPolicy() {
        return EulaLinks.getInstance().getLink();
    }
}
