/*
 * Stand-in for XBanner (com.github.xiaohaibin:XBanner), which the registry does not serve. Only
 * the members the app calls.
 */
package com.stx.xhb.xbanner.entity;

public interface BaseBannerInfo {
    Object getXBannerUrl();

    String getXBannerTitle();
}
