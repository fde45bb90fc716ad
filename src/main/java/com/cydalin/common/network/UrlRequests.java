package com.cydalin.common.network;

/** Helpers for building request values. */
public final class UrlRequests {
    private static final char[] HEX = "0123456789ABCDEF".toCharArray();

    private UrlRequests() {
    }

    /** The bytes as hexadecimal, two upper-case digits a byte. */
    public static String bytesToHex(byte[] bytes) {
        char[] out = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            out[2 * i] = HEX[(bytes[i] >> 4) & 0xF];
            out[2 * i + 1] = HEX[bytes[i] & 0xF];
        }
        return new String(out);
    }
}
