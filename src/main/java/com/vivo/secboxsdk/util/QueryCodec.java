/*
 * Turns a string map into one encoded query string, and parses the part of a string after a
 * decoded separator back into an ordered map. parseQuery does not URL-decode keys or values.
 */
package com.vivo.secboxsdk.util;

import android.text.TextUtils;

import com.vivo.secboxsdk.SecBoxCipherException;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

public final class QueryCodec {
    /**
     * Pairs follow the map's iteration order; empty keys and values are left as they are, and a
     * null value is appended as the text null by StringBuilder.
     */
    public static String encodeQuery(Map<String, String> map) throws UnsupportedEncodingException {
        List<String> keys = new ArrayList<>(map.keySet());
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < keys.size(); i++) {
            String key = keys.get(i);
            String value = map.get(key);
            if (!TextUtils.isEmpty(key)) {
                key = URLEncoder.encode(key, StringDecoder.decode(new byte[]{}, 14));
            }

            if (!TextUtils.isEmpty(value)) {
                value = URLEncoder.encode(value, StringDecoder.decode(new byte[]{}, 209));
            }
            // The last pair uses its own decoded joiner and gets no trailing separator, while
            // every earlier pair ends with one.
            if (i == keys.size() - 1) {
                sb.append(key).append(StringDecoder.decode(new byte[]{}, 121)).append(value);
            } else {
                sb.append(key).append(StringDecoder.decode(new byte[]{}, 31))
                    .append(value).append(StringDecoder.decode(new byte[]{}, 248));
            }
        }

        // The whole joined string is URL-encoded again, so the escapes made in the per-pair step
        // are encoded a second time.
        return URLEncoder.encode(sb.toString(), StringDecoder.decode(new byte[]{}, 30));
    }

    // Returns null when a pair is malformed or a key occurs twice.
    public static Map<String, String> parseQuery(String str) {
        Scanner scanner = null;
        Map<String, String> map = new LinkedHashMap<>();
        // Null or empty input yields an empty, non-null map.
        if (TextUtils.isEmpty(str)) {
            return map;
        }
        String[] split;
        // Only the text after the first occurrence of the separator is parsed; if the separator is
        // absent or nothing follows it, the empty map is returned.
        String substring = str.contains(StringDecoder.decode(new byte[]{}, 236))
            && (split = str.split(StringDecoder.decode(new byte[]{}, 102), 2)) != null
            && 2 == split.length ? split[1] : null;
        if (!TextUtils.isEmpty(substring)) {
            try {
                scanner = new Scanner(substring);
                scanner.useDelimiter(StringDecoder.decode(new byte[]{}, 12));
                while (scanner.hasNext()) {
                    // The limit of 2 keeps any further separators inside the value, and a token
                    // with no separator gets an empty value.
                    split = scanner.next().split(StringDecoder.decode(new byte[]{}, 249), 2);
                    if (split.length > 2) {
                        throw new SecBoxCipherException(
                                StringDecryptor.decrypt(new byte[]{}, 41), -1000);
                    }
                    substring = split[0];
                    String value = split.length == 1 ? "" : split[1];
                    if (map.containsKey(substring)) {
                        throw new SecBoxCipherException(
                                StringDecryptor.decrypt(new byte[]{}, 93), -1000);
                    }
                    map.put(substring, value);
                }
            } catch (Exception e) {
                SecLog.error(
                        StringDecoder.decode(new byte[]{}, 129),
                        new StringBuilder(StringDecoder.decode(new byte[]{}, 122))
                                .append(e.getMessage())
                                .toString());
                // Any failure discards the pairs already collected.
                map = null;
            } finally {
                if (scanner != null) {
                    scanner.close();
                }
            }

        }

        return map;
    }

}
