/*
 * Declares call control: ending the current call and dialling a number.
 */
package com.cydalin.mobilego.daemon.target;

/**
 * 
 * <dl>
 * <dd>Description:电话控制接口</dd>
 * </dl>
 */
public interface CallController {
    public void endCall();

    public void dialling(String number);
}
