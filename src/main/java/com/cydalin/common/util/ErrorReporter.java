/*
 * Collects an error source and, when an exception is given, the class name of each of its stack
 * frames into a JSON object. Debug builds throw this as a RuntimeException, which reaches the
 * caller because only JSONException is caught.
 */
package com.cydalin.common.util;

import app.info.AppInfo;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class ErrorReporter {
    public static void reportError(String source, Exception e) {
        try {
            JSONObject info = new JSONObject();
            info.put("source", source);
            if (e != null) {
                StackTraceElement[] stackTrace = e.getStackTrace();
                JSONObject stack = new JSONObject();
                for (int i = 0; i < stackTrace.length; i++) {
                    // Each key is the fixed prefix followed by the frame's index.
                    stack.put("0x95_" + i, stackTrace[i].getClassName());
                }
                info.put("stack_trace", stack.toString());
            }
            if (AppInfo.isDebugBuild()) {
                throw new RuntimeException(source + " " + info);
            }
        } catch (JSONException e2) {
            e2.printStackTrace();
        }
    }

    public static void reportJsonError(JSONObject info) {
        try {
            // Overwrites any existing source key in the caller's own object.
            info.put("source", "0xE01");
            if (AppInfo.isDebugBuild()) {
                throw new RuntimeException("0xE01 " + info);
            }
        } catch (JSONException e2) {
            e2.printStackTrace();
        }
    }
}
