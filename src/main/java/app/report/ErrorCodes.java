/*
 * Builds error messages for an ad configuration from decoded text pieces. buildMessage starts with
 * a decoded prefix, adds the config name and, when given, a separator and the detail, then looks
 * up a second message by code. lookupMessage fills stringsMap once with decoded strings for codes
 * 1 to 6 and 100 to 102 and reads it with the code from parseCode.
 */
package app.report;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

import app.ad.AdConfig;
import app.context.AppContextHolder;
import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

public class ErrorCodes {
    public static final Map<String, List<Object>> pendingListeners = new ConcurrentHashMap();
    public static Map<Integer, String> stringsMap;
    /**
     * Starts at a random value from 0 to 99, seeded with the current time.
     */
    public static int sync_rp_seq = new Random(System.currentTimeMillis()).nextInt(100);

    public static int parseCode(String str) {
        AppContextHolder.getInstance().getContext();
        throw null;
    }

    public static boolean isZero(double d) {
        // Exact comparison: -0.0 counts as zero, NaN does not.
        return d == 0.0;
    }

    public static String buildMessage(String detail, AdConfig adConfig) {
        StringBuilder stringBuilder = new StringBuilder(StringDecoder.decode(new byte[]{}, 245));
        stringBuilder.append(adConfig.getName());
        // The separator and detail are added only when the detail is non-empty.
        if (!TextUtils.isEmpty(detail)) {
            stringBuilder.append(StringDecryptor.decryptBase64(new byte[]{}, 252));
            stringBuilder.append(detail);
        }
        String message = lookupMessage(StringDecoder.decode(new byte[]{}, 2));
        // Codes without an entry give null, and then nothing more is appended.
        if (!TextUtils.isEmpty(message)) {
            stringBuilder.append(StringDecryptor.decryptBase64(new byte[]{}, 31));
            stringBuilder.append(message);
        }
        return stringBuilder.toString();
    }

    public static String lookupMessage(String str) {
        // The map is built on first use and reused afterwards.
        if (stringsMap == null) {
            stringsMap = new HashMap<>();
            stringsMap.put(Integer.valueOf(1), StringDecryptor.decryptBase64(new byte[]{}, 111));
            stringsMap.put(Integer.valueOf(2), StringDecryptor.decryptBase64(new byte[]{}, 107));
            stringsMap.put(Integer.valueOf(3), StringDecryptor.decryptBase64(new byte[]{}, 182));
            stringsMap.put(Integer.valueOf(4), StringDecoder.decode(new byte[]{}, 211));
            stringsMap.put(Integer.valueOf(5), StringDecoder.decode(new byte[]{}, 127));
            stringsMap.put(Integer.valueOf(6), StringDecoder.decode(new byte[]{}, 228));
            stringsMap.put(Integer.valueOf(100), StringDecryptor.decryptBase64(new byte[]{}, 203));
            stringsMap.put(Integer.valueOf(101), StringDecryptor.decryptBase64(new byte[]{}, 98));
            stringsMap.put(Integer.valueOf(102), StringDecryptor.decryptBase64(new byte[]{}, 10));
        }
        return stringsMap.get(Integer.valueOf(parseCode(str)));
    }
}
