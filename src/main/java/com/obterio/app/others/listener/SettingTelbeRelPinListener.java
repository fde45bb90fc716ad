package com.obterio.app.others.listener;

/**
 * Action requested for the secret-space PIN: turn on, turn off, or change it.
 */
public enum SettingTelbeRelPinListener {
    PIN_ON,//开启密码
    PIN_OFF,    //关闭密码
    PIN_CHANGE  //  修改密码
}
