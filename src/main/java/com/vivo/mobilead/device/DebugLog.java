/*
 * Sends an object's text to TouchBehavior.log under a fixed tag while the static enabled flag is
 * set, substituting a constant string for null.
 */
package com.vivo.mobilead.device;

import behavior.TouchBehavior;

import app.crypto.StringDecoder;

public final class DebugLog {
    private static boolean enabled;

    public static void log(Object object) {
        if (enabled) {
            TouchBehavior.log(StringDecoder.decode(new byte[0], 242), object == null ? StringDecoder.decode(new byte[0], 163) : object.toString());
        }
    }
}
