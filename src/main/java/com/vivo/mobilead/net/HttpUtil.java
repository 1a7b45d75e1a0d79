/*
 * Static helpers for building, signing and parsing request urls and for handling HTTP data: query
 * parsing and appending, URL and Base64 encoding, macro substitution in urls, header flattening,
 * stream reading and installing a TLS socket factory. Signing goes through UrlSigner: fetchUrl
 * feeds the decoded parameters from parseQuery to it and appends the signature with
 * appendQueryParam, while fetchAndStore writes the signature into the caller's parameter map.
 * fillUrlMacros runs a long chain of contains and replace steps on one string and encodes most
 * values through urlEncode. The class declares no fields, and most helpers catch their exceptions
 * and fall back to an empty or unchanged value.
 */
package com.vivo.mobilead.net;

import android.text.TextUtils;
import android.util.Base64;

import com.vivo.ad.model.AdConfig;
import com.vivo.mobilead.archive.IoUtils;
import com.vivo.mobilead.util.LogUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

import org.json.JSONObject;

public class HttpUtil extends BaseRequest2 {

    /**
     * Keeps only the first value of each header's list; entries with a null key, which
     * HttpURLConnection uses for the status line, are dropped. A null or empty input returns a new
     * empty map rather than null.
     */
    public static Map<String, String> flattenHeaders(Map<String, List<String>> map) {
        HashMap hashMap = new HashMap();
        if (map == null || map.size() == 0) {
            return hashMap;
        }
        for (Map.Entry<String, List<String>> entry : map.entrySet()) {
            if (entry.getKey() != null) {
                hashMap.put(entry.getKey(), entry.getValue().get(0));
            }
        }
        return hashMap;
    }

    public static String base64Encode(String str) {
        try {
            // Flag 2 is Base64.NO_WRAP, so the encoded text has no line breaks; the input bytes
            // use the default charset and the output is built with a charset name decoded at run
            // time.
            return new String(Base64.encode(str.getBytes(), 2), StringDecoder.decode(new byte[]{}, 193));
        } catch (Exception e) {
            LogUtil.error(StringDecoder.decode(new byte[]{}, 145), StringDecryptor.decryptBase64(new byte[]{}, 7), e);
            // Any failure is logged and turns into an empty string, so callers never see an
            // exception from this method.
            return "";
        }
    }

    public static String urlEncode(String str) {
        try {
            // Any exception raised while encoding is logged, and the method returns the empty
            // string.
            return URLEncoder.encode(str, StringDecoder.decode(new byte[]{}, 106));
        } catch (Exception e) {
            LogUtil.error(StringDecoder.decode(new byte[]{}, 8), StringDecryptor.decryptBase64(new byte[]{}, 139), e);
            return "";
        }
    }

    /**
     * Signs the url with its own query parameters and appends the signature as a further parameter.
     * Returns the url unchanged if signing fails.
     */
    public static String fetchUrl(String str) {
        // Passing true URL-decodes the parameter values, so the signature is computed over decoded
        // values while the url itself keeps its encoded form.
        HashMap hashMap = parseQuery(str, true);
        try {
            String signAlloc = UrlSigner.sign(StringDecoder.decode(new byte[]{}, 217), str, hashMap);
            LogUtil.info(StringDecoder.decode(new byte[]{}, 192), StringDecoder.decode(new byte[]{}, 139) + signAlloc);
            // appendQueryParam URL-encodes the signature before joining it to the url.
            return appendQueryParam(str, StringDecoder.decode(new byte[]{}, 182), signAlloc);
        } catch (Exception e) {
            e.printStackTrace();
            return str;
        }
    }

    /**
     * Reads one header from the flattened map, splits it into segments and returns the value of
     * the first segment after the first whose name matches a fixed key. When the header is absent
     * or no segment matches, str is returned as the default.
     */
    public static String getCookieValue(Map<String, String> map, String str) {
        String str2 = map.get(StringDecryptor.decryptBase64(new byte[]{}, 184));
        if (str2 != null) {
            String[] split = str2.split(StringDecryptor.decryptBase64(new byte[]{}, 136));
            // the first segment is skipped, only the following key=value parts are checked
            for (int i = 1; i < split.length; i++) {
                // Only segments that split into exactly two parts are considered; a segment whose
                // value contains the separator again yields more parts and is skipped.
                String[] split2 = split[i].trim().split(StringDecryptor.decryptBase64(new byte[]{}, 16));
                if (split2.length == 2 && split2[0].equals(StringDecoder.decode(new byte[]{}, 137))) {
                    return split2[1];
                }
            }
        }
        return str;
    }

    /**
     * Reads in 8 KB chunks until read returns -1; the input stream is not closed here and stays
     * owned by the caller.
     */
    public static byte[] readBytes(InputStream inputStream) throws IOException {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        byte[] bArr = new byte[8192];
        try {
            while (true) {
                int read = inputStream.read(bArr, 0, 8192);
                if (read != -1) {
                    byteArrayOutputStream.write(bArr, 0, read);
                } else {
                    break;
                }
            }
        } finally {
            byteArrayOutputStream.flush();
        }
        // An empty stream yields a zero-length array.
        return byteArrayOutputStream.toByteArray() != null ? byteArrayOutputStream.toByteArray() : new byte[0];
    }

    /**
     * Creates an SSLContext for a protocol named at run time and initialises it with null key
     * managers, trust managers and random source, so the platform defaults are used. The resulting
     * socket factory is set on the connection. On any failure the connection keeps the factory it
     * already had, and nothing is thrown.
     */
    public static void applyTlsSocketFactory(HttpsURLConnection httpsURLConnection) {
        try {
            SSLContext sSLContext = SSLContext.getInstance(StringDecryptor.decryptBase64(new byte[]{}, 147));
            sSLContext.init(null, null, null);
            httpsURLConnection.setSSLSocketFactory(sSLContext.getSocketFactory());
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (KeyManagementException e2) {
            e2.printStackTrace();
        } catch (Exception unused) {
        }
    }

    /**
     * Copies in 1 KB chunks until end of stream.
     */
    public static void copyStream(InputStream inputStream, OutputStream outputStream) throws IOException {
        byte[] bArr = new byte[1024];
        try {
            while (true) {
                int read = inputStream.read(bArr, 0, 1024);
                if (read != -1) {
                    outputStream.write(bArr, 0, read);
                } else {
                    return;
                }
            }
        } finally {
            // The finally block flushes and closes the output stream even when reading fails, so
            // the caller must not use it afterwards. The input stream is left open.
            if (outputStream != null) {
                try {
                    outputStream.flush();
                } catch (Exception unused) {
                }
                IoUtils.closeQuietly(outputStream);
            }
        }
    }

    /**
     * Signs str over the given parameters, then puts the signature into the same map under a fixed
     * key. The caller's map is changed in place. The signature is computed before its own entry is
     * added, so it does not cover itself. On failure the map gets no signature entry.
     */
    public static void fetchAndStore(String str, Map<String, String> map) {
        try {
            String signAlloc = UrlSigner.sign(StringDecryptor.decryptBase64(new byte[]{}, 43), str, map);
            LogUtil.info(StringDecoder.decode(new byte[]{}, 217), StringDecoder.decode(new byte[]{}, 248) + signAlloc);
            map.put(StringDecryptor.decryptBase64(new byte[]{}, 232), signAlloc);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The separator placed before the new parameter depends on whether str already contains a
     * marker, so a url without a query gets a different join than one with one. The name str2 is
     * appended as given, while only the value str3 is URL-encoded.
     */
    public static String appendQueryParam(String str, String str2, String str3) {
        if (str.contains(StringDecoder.decode(new byte[]{}, 224))) {
            str = str + StringDecryptor.decryptBase64(new byte[]{}, 153) + str2 + StringDecoder.decode(new byte[]{}, 116) + urlEncode(str3);
        } else {
            str += StringDecryptor.decryptBase64(new byte[]{}, 232) + str2 + StringDecoder.decode(new byte[]{}, 137) + urlEncode(str3);
        }
        return str;
    }

    /**
     * Returns a new map of query parameters, or an empty map for empty input. When a parameter
     * name repeats, the later pair overwrites the earlier one.
     */
    public static HashMap parseQuery(String str, boolean z) {
        HashMap hashMap = new HashMap();
        if (TextUtils.isEmpty(str)) {
            return hashMap;
        }
        if (str.contains(StringDecoder.decode(new byte[]{}, 129))) {
            try {
                // Keeps the text after the first split token. If nothing follows it, index 1
                // throws, and str becomes empty, so the method returns an empty map with a
                // warning.
                str = str.split(StringDecoder.decode(new byte[]{}, 55))[1];
            } catch (Exception e) {
                e.printStackTrace();
                str = "";
            }
        }
        // Text that lacks the pair marker is not parsed at all: a warning is logged and the empty
        // map is returned.
        if (TextUtils.isEmpty(str) || !str.contains(StringDecoder.decode(new byte[]{}, 130))) {
            LogUtil.warn(StringDecryptor.decryptBase64(new byte[]{}, 26), StringDecoder.decode(new byte[]{}, 221));
        } else {
            for (String str2 : str.split(StringDecoder.decode(new byte[]{}, 107))) {
                // String.split drops trailing empty parts, so a pair with nothing after its
                // separator has a single part and is stored with an empty value by the else
                // branch. A pair that has more than two parts keeps only the first two.
                String[] split = str2.split(StringDecoder.decode(new byte[]{}, 16));
                if (split.length > 1) {
                    if (TextUtils.isEmpty(split[1])) {
                        split[1] = "";
                    }
                    String str3 = split[1];
                    // When decoding is requested and it fails, the raw value is stored instead.
                    if (z) {
                        try {
                            str3 = URLDecoder.decode(str3, StringDecryptor.decryptBase64(new byte[]{}, 120));
                        } catch (Exception e2) {
                            e2.printStackTrace();
                        }
                    }
                    hashMap.put(split[0], str3);
                } else if (split.length == 1) {
                    hashMap.put(split[0], "");
                }
            }
        }
        return hashMap;
    }

    public static String passThrough(String str) {
        return str;
    }

    /**
     * Replaces the macros found in the url with the given values; some of the values are only
     * substituted when {@code mode} is 2.
     */
    public static String fillUrlMacros(String url, long timestamp, int status, float x1, float y1, float x2, float y2,
            float x3, float y3, float x4, float y4, AdConfig adConfig, int mode, String macroValue1,
            String macroValue2, String macroValue3, String macroValue4, String macroValue5, String macroValue6,
            String macroValue7, String macroValue8, Map<String, Object> extras) {
        // Each step below checks for one marker and then replaces the placeholder text decoded in
        // the following call. String.replace changes every occurrence. Because the steps are
        // chained, a value inserted earlier that contains a later placeholder would be replaced
        // too.
        String result = url;
        // The mode value and macroValue1 through macroValue4 are substituted only when mode is 2,
        // all URL-encoded. For any other mode, those placeholders remain in the url.
        if (mode == 2) {
            if (url.contains(StringDecryptor.decryptBase64(new byte[]{}, 187))) {
                String value = urlEncode(String.valueOf(mode));
                result = url.replace(StringDecoder.decode(new byte[]{}, 242), value);
            }
            if (result.contains(StringDecoder.decode(new byte[]{}, 122))) {
                String value = urlEncode(macroValue1);
                result = result.replace(StringDecryptor.decryptBase64(new byte[]{}, 192), value);
            }
            if (result.contains(StringDecoder.decode(new byte[]{}, 169))) {
                String value = urlEncode(macroValue2);
                result = result.replace(StringDecoder.decode(new byte[]{}, 199), value);
            }
            if (result.contains(StringDecryptor.decryptBase64(new byte[]{}, 111))) {
                String value = urlEncode(macroValue3);
                result = result.replace(StringDecryptor.decryptBase64(new byte[]{}, 208), value);
            }
            if (result.contains(StringDecryptor.decryptBase64(new byte[]{}, 13))) {
                String value = urlEncode(macroValue4);
                result = result.replace(StringDecryptor.decryptBase64(new byte[]{}, 121), value);
            }
        }
        // macroValue5 and macroValue6 are inserted exactly as given, without URL-encoding.
        if (result.contains(StringDecryptor.decryptBase64(new byte[]{}, 188))) {
            result = result.replace(StringDecryptor.decryptBase64(new byte[]{}, 127), macroValue5);
        }
        if (result.contains(StringDecoder.decode(new byte[]{}, 145))) {
            result = result.replace(StringDecoder.decode(new byte[]{}, 63), macroValue6);
        }
        // The timestamp and the status are URL-encoded as plain decimal text.
        if (result.contains(StringDecryptor.decryptBase64(new byte[]{}, 130))) {
            String value = urlEncode(String.valueOf(timestamp));
            result = result.replace(StringDecoder.decode(new byte[]{}, 206), value);
        }
        if (result.contains(StringDecoder.decode(new byte[]{}, 174))) {
            String value = urlEncode(String.valueOf(status));
            result = result.replace(StringDecoder.decode(new byte[]{}, 37), value);
        }
        // Coordinates are inserted as Float.toString text without encoding; for example 12.5f
        // becomes "12.5".
        if (result.contains(StringDecoder.decode(new byte[]{}, 170))) {
            String value = String.valueOf(x2);
            result = result.replace(StringDecryptor.decryptBase64(new byte[]{}, 158), value);
        }
        if (result.contains(StringDecryptor.decryptBase64(new byte[]{}, 63))) {
            String value = String.valueOf(y2);
            result = result.replace(StringDecryptor.decryptBase64(new byte[]{}, 232), value);
        }
        if (result.contains(StringDecryptor.decryptBase64(new byte[]{}, 157))) {
            String value = String.valueOf(x1);
            result = result.replace(StringDecoder.decode(new byte[]{}, 76), value);
        }
        if (result.contains(StringDecoder.decode(new byte[]{}, 183))) {
            String value = String.valueOf(y1);
            result = result.replace(StringDecoder.decode(new byte[]{}, 34), value);
        }
        if (result.contains(StringDecryptor.decryptBase64(new byte[]{}, 79))) {
            String value = String.valueOf(x3);
            result = result.replace(StringDecoder.decode(new byte[]{}, 231), value);
        }
        if (result.contains(StringDecoder.decode(new byte[]{}, 165))) {
            String value = String.valueOf(y3);
            result = result.replace(StringDecryptor.decryptBase64(new byte[]{}, 0), value);
        }
        if (result.contains(StringDecoder.decode(new byte[]{}, 251))) {
            String value = String.valueOf(x4);
            result = result.replace(StringDecryptor.decryptBase64(new byte[]{}, 24), value);
        }
        if (result.contains(StringDecoder.decode(new byte[]{}, 43))) {
            String value = String.valueOf(y4);
            result = result.replace(StringDecoder.decode(new byte[]{}, 97), value);
        }
        // With a config, five of its fields are substituted as strings. Without one, only a single
        // marker is filled, with "false".
        if (adConfig != null) {
            if (result.contains(StringDecoder.decode(new byte[]{}, 6))) {
                String value = Boolean.toString(adConfig.isEnabled());
                result = result.replace(StringDecryptor.decryptBase64(new byte[]{}, 249), value);
            }
            if (result.contains(StringDecryptor.decryptBase64(new byte[]{}, 241))) {
                String value = String.valueOf(adConfig.getType());
                result = result.replace(StringDecryptor.decryptBase64(new byte[]{}, 240), value);
            }
            if (result.contains(StringDecoder.decode(new byte[]{}, 97))) {
                String value = String.valueOf(adConfig.getValue());
                result = result.replace(StringDecoder.decode(new byte[]{}, 231), value);
            }
            if (result.contains(StringDecoder.decode(new byte[]{}, 139))) {
                String value = String.valueOf(adConfig.getDuration());
                result = result.replace(StringDecoder.decode(new byte[]{}, 94), value);
            }
            if (result.contains(StringDecryptor.decryptBase64(new byte[]{}, 106))) {
                String value = String.valueOf(adConfig.getCount());
                result = result.replace(StringDecryptor.decryptBase64(new byte[]{}, 19), value);
            }
        } else if (result.contains(StringDecoder.decode(new byte[]{}, 192))) {
            String value = Boolean.toString(false);
            result = result.replace(StringDecoder.decode(new byte[]{}, 62), value);
        }
        // macroValue7 is inserted raw and macroValue8 is URL-encoded. Each is used only when it is
        // non-empty; otherwise its placeholder stays in the url.
        if (result.contains(StringDecoder.decode(new byte[]{}, 106)) && !TextUtils.isEmpty(macroValue7)) {
            result = result.replace(StringDecryptor.decryptBase64(new byte[]{}, 184), macroValue7);
        }
        if (result.contains(StringDecryptor.decryptBase64(new byte[]{}, 116)) && !TextUtils.isEmpty(macroValue8)) {
            String value = urlEncode(macroValue8);
            result = result.replace(StringDecoder.decode(new byte[]{}, 3), value);
        }
        // The extras are serialised to JSON, Base64-encoded without wrapping, and then
        // URL-encoded. The last step is needed because Base64 output can contain '+', '/' and '=',
        // which must be escaped in a query.
        if (extras != null && !extras.isEmpty() && result.contains(StringDecryptor.decryptBase64(new byte[]{}, 148))) {
            String json = new JSONObject(extras).toString();
            if (!TextUtils.isEmpty(json)) {
                String value = urlEncode(base64Encode(json));
                result = result.replace(StringDecoder.decode(new byte[]{}, 33), value);
            }
        }
        return result;
    }

    /**
     * Entries whose key or value is null or empty are skipped; for example {a=1, b=""} gives
     * {"a":"1"}. A null or empty map gives "" rather than "{}". A failing put abandons the whole
     * result and returns "".
     */
    public static String mapToJson(HashMap<String, String> hashMap) {
        JSONObject jSONObject = new JSONObject();
        if (hashMap == null || hashMap.size() == 0) {
            return "";
        }
        try {
            for (Map.Entry<String, String> entry : hashMap.entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue();
                if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                    try {
                        jSONObject.put(key, value);
                    } catch (Exception e) {
                        e.printStackTrace();
                        return "";
                    }
                }
            }
        } catch (Exception unused) {
        }
        return jSONObject.toString();
    }
}
