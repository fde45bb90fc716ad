package com.cydalin.mobilego.daemon.target;

/**
 * The remote keyboard the peer types through.
 */
public interface BaseMediaThumbnail {
    String getCurImeId();

    String getImeSelectText();

    int sendContent(ITarget.InputMethodInfo info);

    void selectAll(boolean select);

    void sendEnterKey();

    boolean getStartupStatus();

    void setStartupStatus(boolean started);

    boolean getFocusStatus();

    void setFocusStatus(boolean focused);
}
