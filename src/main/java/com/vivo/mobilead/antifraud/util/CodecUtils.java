/*
 * Provides small string helpers (null and blank checks, a time-plus-random id, hex output) and a
 * reversible text codec. decode undoes encode by hex-decoding and then bit-inverting each byte.
 * AntiFraudLog relies on decode to build its tag.
 */
package com.vivo.mobilead.antifraud.util;

import android.text.TextUtils;

import java.util.Locale;
import java.util.Random;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

/**
 * @Desc : 工具类
 */
public final class CodecUtils {
    private static String randomLetters(int len) {
        char[] chars = new char[len];
        Random rand = new Random();
        for (int i = 0; i < len; i++) {
            // 97 is 'a' and nextInt(26) yields 0..25, so each character falls in a..z.
            chars[i] = (char) (97 + rand.nextInt(26));
        }
        return new String(chars);
    }

    public static String buildUniqueId() {
        // Locale.CHINA fixes digit formatting regardless of device locale. The random part lies in
        // 0..99999.
        return String.format(Locale.CHINA,
                StringDecryptor.decrypt(new byte[]{}, 216),
                System.currentTimeMillis(), new Random().nextInt(100000));
    }

    public static boolean isEqual(String str1, String str2) {
        // Unlike str1.equals(str2), two nulls count as equal here and a single null does not
        // throw.
        return TextUtils.equals(str1, str2);
    }

    public static boolean isNullOrEmpty(String str) {
        return str == null || str.isEmpty();
    }

    public static boolean isNotEmpty(String str) {
        return !isNullOrEmpty(str);
    }

    // Inverts every byte of the input and hex-encodes the result
    private static String encode(String src) {
        byte[] buf = invertBytes(src.getBytes());
        StringBuilder result = new StringBuilder(2 * buf.length);
        for (byte b : buf) {
            // Masks the signed byte into 0..255, so -1 becomes 255 ("ff").
            int v = b & 0xff;
            // A value below 16 has only one hex digit, so it gets a decoded prefix before that
            // digit.
            if (v < 16) {
                result.append(StringDecoder.decrypt(new byte[]{74}, 122));
            }
            result.append(Integer.toString(v, 16));
        }

        return result.toString();
    }

    // Reverses encode(): hex-decodes and inverts every byte
    public static String decode(String src) {
        // Both getBytes and new String use the platform default charset, so encode and decode must
        // run with the same one.
        return new String(invertBytes(hexToBytes(src)));
    }

    private static byte[] invertBytes(byte[] bytes) {
        byte[] b = new byte[bytes.length];
        for (int i = 0; i < bytes.length; i++) {
            // ~ flips every bit, e.g. 0x41 becomes 0xBE, and flipping again restores 0x41.
            b[i] = (byte) ~bytes[i];
        }
        return b;
    }

    private static byte[] hexToBytes(String src) {
        byte[] strEncryptBytes = src.getBytes();
        int count = strEncryptBytes.length;
        // Reads two characters per byte. An odd-length input makes the final new String(..., i, 2)
        // throw, and a non-hex pair makes parseInt throw NumberFormatException.
        byte[] strOperatedBytes = new byte[count / 2];
        for (int i = 0; i < count; i += 2) {
            String oneStr = new String(strEncryptBytes, i, 2);
            int op = Integer.parseInt(oneStr, 16);
            // parseInt yields 0..255 and the cast wraps the upper half, e.g. "be" = 190 becomes
            // -66.
            strOperatedBytes[i / 2] = (byte) op;
        }

        return strOperatedBytes;
    }

    private static boolean isBlank(String str) {
        // trim drops leading and trailing characters up to space, so "  " counts as blank.
        return isNullOrEmpty(trimToNull(str));
    }

    private static boolean isNotBlank(String str) {
        return !isBlank(str);
    }

    private static String trimToNull(String str) {
        if (str == null) {
            return null;
        }
        return str.trim();
    }

    private static String nullToEmpty(String str) {
        return str == null ? "" : str;
    }

    /**
     * Works like encode without the bit inversion, emitting Integer.toString digits, which are
     * lowercase.
     */
    public static String toHex(byte[] buf) {
        StringBuilder result = new StringBuilder(2 * buf.length);
        for (byte b : buf) {
            int v = b & 0xff;
            if (v < 16) {
                result.append(StringDecoder.decrypt(new byte[]{-35}, 237));
            }
            result.append(Integer.toString(v, 16));
        }

        return result.toString();
    }

}
