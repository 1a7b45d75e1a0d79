/*
 * Static string helpers for lenient float parsing, UTF-8 Base64 decoding, zero-width-space
 * insertion, joining and prefix matching. Each tolerates null or empty input instead of throwing,
 * except that decodeBase64 still throws on malformed Base64.
 */
package app.image;

import android.text.TextUtils;
import android.util.Base64;

import java.nio.charset.Charset;

import java.nio.charset.StandardCharsets;

public class TextUtil {

    public static float parseFloatOrDefault(String str, float defaultValue) {
        try {
            return Float.parseFloat(str);
        } catch (Throwable th) {
            return defaultValue;
        }
    }

    public static String decodeBase64(String input) {
        if (TextUtils.isEmpty(input)) {
            return "";
        }
        Charset charset = StandardCharsets.UTF_8;
        // Flag 10 is NO_WRAP (2) plus URL_SAFE (8), so '-' and '_' are read in place of '+' and
        // '/'.
        return new String(Base64.decode(input.getBytes(charset), 10), charset);
    }

    public static String insertZeroWidthSpaces(String s) {
        if (TextUtils.isEmpty(s)) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        for (char c : s.toCharArray()) {
            builder.append(c).append('\u200b');
        }
        return builder.toString();
    }

    public static String join(String delimiter, String[] array) {
        StringBuffer result = new StringBuffer();
        if (array != null) {
            for (int i = 0; i < array.length; i++) {
                // A null delimiter joins with nothing, null elements append as "null", and a null
                // array gives "".
                if (delimiter != null && i != 0) {
                    result.append(delimiter);
                }
                result.append(array[i]);
            }
        }
        return result.toString();
    }

    public static boolean startsWithAny(String str, String[] prefixes) {
        if (TextUtils.isEmpty(str) || prefixes == null) {
            return false;
        }
        for (String prefix : prefixes) {
            // Null or empty prefixes are skipped, so they never match.
            if (!TextUtils.isEmpty(prefix) && str.startsWith(prefix)) {
                return true;
            }
        }
        return false;
    }
}
