/*
 * Masks a string for display and decodes a URL-encoded one. maskNumber tries two FormatValidator
 * checks in order, each with its own masking rule, and otherwise masks by length alone; unmask
 * only reverses URL encoding and does not undo masking.
 */
package com.vivo.sdkplugin.message;

import android.text.TextUtils;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;
import com.vivo.sdkplugin.validation.FormatValidator;

public class MaskUtils {
    public static String maskNumber(String value) {
        if (TextUtils.isEmpty(value)) {
            return "";
        }
        if (FormatValidator.isValidFormat(value)) {
            // Only the first two pieces of the split are used, and String.split takes the
            // separator as a regular expression.
            String[] segments = value.split(StringDecryptor.decryptBase64(new byte[]{}, 44));
            int headLen = segments[0].length();
            // keeps up to four leading characters and the last one of the first segment
            if (headLen > 3) {
                // A 6-character head keeps 3 leading characters; a 10-character head keeps min(7,
                // 4) = 4.
                int visibleLen = Math.min(headLen - 3, 4);
                value = segments[0].substring(0, visibleLen)
                        + StringDecryptor.decryptBase64(new byte[]{}, 122)
                        + segments[0].substring(segments[0].length() - 1)
                        + StringDecryptor.decryptBase64(new byte[]{}, 84)
                        + segments[1];
            }
        } else if (FormatValidator.matchesPattern(value)) {
            // replaces characters 3 to 6
            value = value.substring(0, 3) + StringDecoder.decode(new byte[]{}, 175) + value
                    .substring(7);
        } else {
            // Worked: "abcdefgh" keeps min(5, 4) = 4 characters, giving "abcd", the mask, then
            // "h"; a one-character value is returned unchanged.
            int len = value.length();
            if (len > 3) {
                int visibleLen = Math.min(len - 3, 4);
                value = value.substring(0, visibleLen)
                        + StringDecryptor.decryptBase64(new byte[]{}, 24)
                        + value.substring(value.length() - 1);
            }
            else if (len == 3) {
                value = value.substring(0, 1) + StringDecoder.decode(new byte[]{}, 255) + value.substring(value.length() - 1);
            } else if (len == 2) {
                value = value.substring(0, 1) + StringDecryptor.decryptBase64(new byte[]{}, 149);
            }
        }
        return value;
    }

    /** The name as the client app sends it, URL-encoded, back to plain text. */
    public static String unmask(String value) {
        try {
            // URLDecoder also turns '+' into a space; null stays null, and a malformed escape
            // returns the input unchanged.
            return value == null ? null : java.net.URLDecoder.decode(value, "UTF-8");
        } catch (Exception e) {
            return value;
        }
    }
}
