package com.cydalin.mobilego.daemon.util;

/**
 * A request names a target the device does not hold.
 */
public class TargetNotFoundException extends RuntimeException {
    public TargetNotFoundException() {
        super("target not found");
    }

    public TargetNotFoundException(String message) {
        super(message);
    }
}
