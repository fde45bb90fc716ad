package com.cydalin.common.bean;

/** Body of the IP report: this device's id and its current IPv4 address. */
public class ReportIP {
    private final String deviceId;
    private final String ip;

    public ReportIP(String deviceId, String ip) {
        this.deviceId = deviceId;
        this.ip = ip;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getIp() {
        return ip;
    }
}
