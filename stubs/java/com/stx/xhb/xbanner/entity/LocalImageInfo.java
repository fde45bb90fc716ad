/*
 * Stand-in for XBanner (com.github.xiaohaibin:XBanner), which the registry does not serve. Only
 * the members the app calls: a banner page showing a drawable resource.
 */
package com.stx.xhb.xbanner.entity;

public class LocalImageInfo implements BaseBannerInfo {
    private final int bannerRes;

    public LocalImageInfo(int bannerRes) {
        this.bannerRes = bannerRes;
    }

    @Override
    public Integer getXBannerUrl() {
        return bannerRes;
    }

    @Override
    public String getXBannerTitle() {
        return null;
    }
}
