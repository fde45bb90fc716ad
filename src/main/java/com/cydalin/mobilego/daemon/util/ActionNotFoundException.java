package com.cydalin.mobilego.daemon.util;

/**
 * A request names an action its handler does not serve.
 */
public class ActionNotFoundException extends Exception {
    public ActionNotFoundException() {
        super("action not found");
    }

    public ActionNotFoundException(String message) {
        super(message);
    }
}
