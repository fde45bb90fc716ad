package com.cydalin.common.bean;

/** Posted on the app's EventBus when the whole app is to close: every open activity finishes. */
public class ExitAppEvent {
}
