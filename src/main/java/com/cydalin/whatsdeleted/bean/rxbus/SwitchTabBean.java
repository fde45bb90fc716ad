package com.cydalin.whatsdeleted.bean.rxbus;

/**
 * RxBus event posted from a chat's media preview: the tab to switch to, and the date divider
 * (formatted as the media list formats days) the media list scrolls to.
 */
public class SwitchTabBean {
    public int tabIndex;
    public String smoothDateTime;

    public SwitchTabBean(int tabIndex, String smoothDateTime) {
        this.tabIndex = tabIndex;
        this.smoothDateTime = smoothDateTime;
    }

    public String getSmoothDateTime() {
        return smoothDateTime;
    }
}
