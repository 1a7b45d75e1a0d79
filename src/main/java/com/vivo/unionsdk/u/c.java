/*
 * Builds a request signature from a parameter map. Only the values are used: null becomes an empty
 * string, each value is URL-decoded, and the list is sorted so map order doesn't matter. The
 * sorted values are joined with a decoded separator before each one, stripped of four-byte
 * sequences, and passed to Wave.waveStringNet. The resulting long is put after a decoded prefix
 * and URL-encoded.
 */
package com.vivo.unionsdk.u;

import android.content.Context;

import com.vivo.unionsdk.Wave;
import com.vivo.unionsdk.utils.LOG;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

public class c {
    /**
     * A null map is logged with a fresh Throwable, to capture a stack trace, and yields an empty
     * string. Otherwise the values are collected and signed.
     */
    public static String OooO00o(Context context, HashMap<String, String> params) {
        if (params == null) {
            Throwable t = new Throwable();
            LOG.e(StringDecoder.decode(new byte[] {}, 77), StringDecryptor.decryptBase64(new byte[] {}, 230), t);
            return "";
        }
        return c.OooO00o(context, c.OooO00o(params, true));
    }

    /**
     * Keys are dropped and duplicate values kept, so {a=1, b=1} gives [1, 1]. A null or empty map
     * gives an empty list, which the signer turns into an empty string.
     */
    private static ArrayList<String> OooO00o(HashMap<String, String> params, boolean isUrlDecode) {
        ArrayList<String> paramList = new ArrayList();
        if (params == null || params.isEmpty()) {
            return paramList;
        }
        Iterator it = params.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, String> entry = (Map.Entry) it.next();
            String value = entry.getValue();
            if (value == null) {
                value = "";
            }
            if (isUrlDecode) {
                try {
                    // A malformed escape makes URLDecoder throw IllegalArgumentException, which no
                    // method in this class catches.
                    value = URLDecoder.decode(value, StringDecryptor.decryptBase64(new byte[] {}, 165));
                } catch (UnsupportedEncodingException e) {
                    // On an unsupported charset the value is kept undecoded and still added.
                    e.printStackTrace();
                }
            }
            paramList.add(value);
        }
        return paramList;
    }

    private static String OooO00o(Context context, ArrayList<String> paramList) {
        String sign = "";
        if (paramList != null && paramList.size() > 0) {
            // Sorting in place by natural String order makes the signature independent of HashMap
            // iteration order. For example, values z, a and m are always signed as a, m, z.
            Collections.sort(paramList);
            String[] param = new String[paramList.size()];
            for (int i = 0; i < paramList.size(); i++) {
                param[i] = paramList.get(i);
            }
            sign = c.OooO00o(context, (Object[]) param);
        }
        return sign;
    }

    /**
     * A null context or array is logged and yields an empty string. Otherwise each element, with
     * null treated as empty, is preceded by the same separator, so x and y become
     * separator+x+separator+y.
     */
    private static String OooO00o(Context context, Object... params) {
        if (context == null || params == null) {
            LOG.e(StringDecoder.decode(new byte[] {}, 212), StringDecoder.decode(new byte[] {}, 194));
            return "";
        }
        try {
            StringBuffer buf = new StringBuffer();
            for (Object object : params) {
                Object p = object == null ? "" : object;
                buf.append(StringDecoder.decode(new byte[] {}, 48)).append(p.toString());
            }
            long code = Wave.waveStringNet(c.OooO00o(buf.toString()));
            // The numeric code goes after a decoded prefix, and the result is URL-encoded with a
            // decoded charset name.
            return URLEncoder.encode(StringDecryptor.decryptBase64(new byte[] {}, 148) + code, StringDecoder.decode(new byte[] {}, 1));
        } catch (Throwable t) {
            // Catching Throwable means even errors thrown inside Wave.waveStringNet produce an
            // empty signature instead of propagating.
            t.printStackTrace();
            return "";
        }

    }

    private static String OooO00o(String origin) {
        try {
            ArrayList<Byte> byteList = new ArrayList();
            // Encodes with one decoded charset name and later rebuilds the string with a
            // separately decoded one.
            byte[] bytes = origin.getBytes(StringDecoder.decode(new byte[] {}, 99));
            int len = bytes.length;
            for (int i = 0; i < len; i++) {
                byte curByte = bytes[i];
                // Skips four-byte sequences whose lead byte matches 11110xxx.
                if ((curByte & 248) != 240 || len - i < 4) {
                    byteList.add(Byte.valueOf(curByte));
                } else {
                    // Adding 3, plus the loop increment, drops the lead byte and the three bytes
                    // after it. With len 10 and a lead byte at index 2, bytes 2 to 5 are dropped
                    // and scanning resumes at 6. A lead byte with fewer than four bytes left is
                    // kept.
                    i += 3;
                }
            }
            // Copies the boxed bytes into a primitive array, because an ArrayList cannot hold
            // bytes directly.
            byte[] filteredBytes = new byte[byteList.size()];
            for (int i = 0; i < filteredBytes.length; i++) {
                filteredBytes[i] = byteList.get(i).byteValue();
            }
            return new String(filteredBytes, StringDecoder.decode(new byte[] {}, 162));
        } catch (Exception e) {
            // An unknown charset or other failure is logged with its message and returns an empty
            // string, which Wave.waveStringNet then receives.
            String error = e.getMessage();
            LOG.e(StringDecoder.decode(new byte[] {}, 60), error, e);
            return "";
        }
    }
}
