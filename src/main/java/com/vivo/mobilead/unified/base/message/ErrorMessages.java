/*
 * Looks up display messages for integer codes in a SparseArray that is filled on the first lookup.
 * It also rewrites integers by prefixing them with a decoded string and parsing the result.
 * getMessage and getMessageOrDefault both call initMessages when the array is empty, so callers
 * need no setup step. The five decode methods differ only in the prefix they prepend.
 */
package com.vivo.mobilead.unified.base.message;

import android.text.TextUtils;
import android.util.SparseArray;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

public class ErrorMessages {
    /**
     * Holds the code-to-message pairs and stays empty until the first message lookup. Its size
     * being zero is what triggers filling it.
     */
    private static SparseArray<String> messages = new SparseArray<>();

    // Prefixes the code with a decoded string and parses the result; keeps the input if that fails.
    public static int decodeCode(int code) {
        try {
            code = Integer.parseInt(StringDecoder.decode(new byte[]{}, 162) + code);
        } catch (Exception e) {
        }

        return code;
    }

    public static String getMessage(int code) {
        if (messages.size() == 0) {
            initMessages();
        }

        String message = messages.get(code);
        // A code with no entry, or one mapped to an empty string, falls back to a fixed decoded
        // default message instead of null.
        return TextUtils.isEmpty(message) ? StringDecryptor.decryptBase64(new byte[]{}, 209) : message;
    }

    public static String getMessageOrDefault(int code, String defaultMsg) {
        if (messages.size() == 0) {
            initMessages();
        }

        String message = messages.get(code);
        // Same lookup as getMessage, but an absent or empty message yields the caller's
        // defaultMsg, which may itself be null.
        return TextUtils.isEmpty(message) ? defaultMsg : message;
    }

    /**
     * Registers nine codes, and any other code misses in both lookups.
     */
    private static void initMessages() {
        messages.put(2, StringDecoder.decode(new byte[]{}, 15));
        messages.put(4, StringDecryptor.decryptBase64(new byte[]{}, 155));
        messages.put(5, StringDecoder.decode(new byte[]{}, 218));
        messages.put(20001, StringDecoder.decode(new byte[]{}, 91));
        messages.put(20002, StringDecryptor.decryptBase64(new byte[]{}, 101));
        messages.put(20003, StringDecoder.decode(new byte[]{}, 84));
        messages.put(20005, StringDecryptor.decryptBase64(new byte[]{}, 53));
        messages.put(20006, StringDecryptor.decryptBase64(new byte[]{}, 114));
        messages.put(20007, StringDecryptor.decryptBase64(new byte[]{}, 153));
    }

    /**
     * As in decodeCode, a parse failure leaves the input unchanged, for example when the joined
     * digits exceed the int range.
     */
    public static int decodeStatus(int status) {
        try {
            status = Integer.parseInt(StringDecoder.decode(new byte[]{}, 23) + status);
        } catch (Exception e) {
        }

        return status;
    }

    public static int decodeType(int type) {
        try {
            type = Integer.parseInt(StringDecoder.decode(new byte[]{}, 108) + type);
        } catch (Exception e) {
        }

        return type;
    }

    public static int decodeSource(int source) {
        try {
            source = Integer.parseInt(StringDecryptor.decryptBase64(new byte[]{}, 21) + source);
        } catch (Exception e) {
        }

        return source;
    }

    public static int decodeCount(int count) {
        try {
            count = Integer.parseInt(StringDecryptor.decryptBase64(new byte[]{}, 201) + count);
        } catch (Exception e) {
        }

        return count;
    }
}
