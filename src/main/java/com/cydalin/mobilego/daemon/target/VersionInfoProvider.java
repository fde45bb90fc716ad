/*
 * Declares the source of app version info as one ITarget.AppVersionInfo.
 */
package com.cydalin.mobilego.daemon.target;

/**
 * 
 * <dl>
 * <dd>Description:版本信息提供接口</dd>
 * </dl>
 */
public interface VersionInfoProvider {
    public ITarget.AppVersionInfo getVersionInfo();

}
