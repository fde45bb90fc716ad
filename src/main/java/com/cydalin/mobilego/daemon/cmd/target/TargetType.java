package com.cydalin.mobilego.daemon.cmd.target;

/**
 * The ns attribute of a query, response, error or body: which family of data it is about.
 */
public enum TargetType {
    session,
    daemon,
    daemonroot,
    deviceinfo,
    storageinfo,
    battery,
    screen,
    contact,
    contactgroup,
    account,
    sms,
    thread,
    calllog,
    call,
    calendar,
    event,
    playlist,
    image,
    audio,
    video,
    mediascanner,
    file,
    filestream,
    installedappinfo,
    packageadd,
    packageremove,
    datamember,
    soundsetting,
    wallpaper,
    ftp,
    pcinfo,
    notify,
    statistics,
    confirmonphone,
    mobilegoime,
    mobilegoime_usestatus,
    mirror,
    bookmark,
    alarmclock,
    blocked,
    location,
    trashinfo;

    public int getValue() {
        return ordinal();
    }

    /**
     * Case-insensitive lookup of an ns text; an unknown or missing ns gives null.
     */
    public static TargetType parse(String ns) {
        if (ns == null) {
            return null;
        }
        for (TargetType type : values()) {
            if (type.name().equalsIgnoreCase(ns)) {
                return type;
            }
        }
        return null;
    }
}
