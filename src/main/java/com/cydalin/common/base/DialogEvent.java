package com.cydalin.common.base;

/** What a dialog reports to its callback: the confirm or the cancel button. */
public enum DialogEvent {
    OK,
    CANCEL
}
