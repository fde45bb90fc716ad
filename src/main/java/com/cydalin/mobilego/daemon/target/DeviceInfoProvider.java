/*
 * Declares the source of device details as one ITarget.DeviceInfo2.
 */
package com.cydalin.mobilego.daemon.target;

public interface DeviceInfoProvider {
    public ITarget.DeviceInfo2 getDeviceInfo();
}
