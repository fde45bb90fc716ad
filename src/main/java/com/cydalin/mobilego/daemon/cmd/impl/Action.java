package com.cydalin.mobilego.daemon.cmd.impl;

/**
 * The action text of a query or a notify body.
 */
public enum Action {
    add,
    added,
    adjust_screen_brightness,
    all,
    answering,
    app2sd,
    appjump,
    batch,
    bind,
    bindmms,
    bootapp,
    browser,
    browserhistory,
    cacheapp,
    cancelselect,
    clearappdata,
    create,
    del,
    delete,
    dial,
    exist,
    getcurime,
    getselecttext,
    hangup,
    initmms,
    insert,
    insertmmspart,
    isrunning,
    kill,
    killprocess,
    length,
    maclength,
    mmspart,
    process,
    prop,
    read,
    receivefiledone,
    remove,
    root,
    runningapp,
    screen,
    selectall,
    sendentrykey,
    set_screen_always_light,
    smsapp,
    sync,
    terminate,
    thumbnail,
    trash_audio,
    trash_file,
    trash_image,
    trash_video,
    unbind,
    unbindmms,
    update,
    write,
    ;

    /**
     * Case-insensitive lookup of an action text; an unknown or missing text gives null.
     */
    public static Action parse(String str) {
        if (str == null) {
            return null;
        }
        String text = str.trim();
        for (Action action : values()) {
            if (action.name().equalsIgnoreCase(text)) {
                return action;
            }
        }
        return null;
    }
}
