/*
 * Declares the source of the daemon root info as one ITarget.DaemonRootInfo.
 */
package com.cydalin.mobilego.daemon.target;

/**
 * 
 * <dl>
 * <dd>Description:当前Daemon根目录的标识</dd>
 * </dl>
 */
public interface PhoneRootProvider {
    public ITarget.DaemonRootInfo getPhoneRoot();
}
