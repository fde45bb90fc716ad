package com.cydalin.common.review;

/** Asks the main screen for the rating dialog: what happened ("UserCancel") and where. */
public class RateEventBean {
    public final String action;
    public final String source;

    public RateEventBean(String action, String source) {
        this.action = action;
        this.source = source;
    }
}
