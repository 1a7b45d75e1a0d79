package com.vivo.mobilead.antifraud.dfp;

/**
 * Stand-in for the device-fingerprint SDK, whose decryption is native and not in this app. It
 * decrypts nothing: a stored id comes back as it was stored.
 */
public final class SMSDK {
    public static String xx6(String value, String key) {
        return value;
    }
}
