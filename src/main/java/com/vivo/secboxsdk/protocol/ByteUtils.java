package com.vivo.secboxsdk.protocol;

public class ByteUtils {
    /** The big-endian unsigned value of two bytes. */
    public static int bytesToInt(byte[] bytes) {
        return ((bytes[0] & 0xff) << 8) | (bytes[1] & 0xff);
    }
}
