/*
 * Copies account and device data between the WebView cookie store and the SDK. syncCookies reads
 * two values from a page's cookies and writes them back through buildCookieParams, together with
 * device ids, model, a request time and a value computed from them. reportWebStats adds system,
 * package and channel entries and writes them under a fixed url. parseAccountInfo and parsePayInfo
 * read cookies through parseCookies, and every write goes through writeCookies.
 */
package com.vivo.unionsdk.cookie;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.webkit.CookieManager;

import com.vivo.sdkplugin.message.PushMessage;
import com.vivo.unionsdk.Constants;
import com.vivo.unionsdk.channel.ChannelManager;
import com.vivo.unionsdk.config.ExtendedIdInfo;
import com.vivo.unionsdk.open.IdInfo;
import com.vivo.unionsdk.pay.PayConfig;
import com.vivo.unionsdk.utils.Device;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;
import com.vivo.unionsdk.utils.UrlHelpers;

import java.util.HashMap;
import java.util.Map;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

public class CookieUtils {
    /**
     * Returns false without writing when c is null, when the u.b check rejects url, or when no
     * cookies exist for url; otherwise it always writes and returns true, even if neither value
     * was found, leaving both as empty strings.
     */
    public static boolean syncCookies(Context c, String url) {
        if (c == null || !com.vivo.unionsdk.u.b.OooO00o(url)) {
            return false;
        }
        String cookies = CookieManager.getInstance().getCookie(url);
        if (TextUtils.isEmpty(cookies)) {
            return false;
        }
        String authToken = "";
        String accountId = "";
        String[] cookiesArrary = cookies.split(StringDecryptor.decrypt(new byte[]{}, 252));
        for (String cookie : cookiesArrary) {
            if (!TextUtils.isEmpty(cookie)) {
                String[] items = cookie.split(StringDecoder.decode(new byte[]{}, 108));
                // Keys are trimmed but values are not, and a pair whose value itself contains the
                // separator splits into more than two parts and is skipped.
                if (items.length == 2) {
                    // When a key repeats, the later pair wins because the loop keeps overwriting.
                    if (TextUtils.equals(items[0].trim(), StringDecryptor.decrypt(new byte[]{}, 90))) {
                        accountId = items[1];
                    } else if (TextUtils.equals(items[0].trim(), StringDecryptor.decrypt(new byte[]{}, 76))) {
                        authToken = items[1];
                    }
                }
            }
        }
        // Urls containing a fixed substring have their cookies written under one fixed url instead
        // of the page url.
        if (url.contains(StringDecryptor.decrypt(new byte[]{}, 12))) {
            url = StringDecoder.decode(new byte[]{}, 25);
        }
        writeCookies(url, buildCookieParams(c, accountId, authToken));
        return true;
    }

    /**
     * On success params stays an empty map, because syncCookies has already written the built
     * entries under the page url. Only on failure are those entries rebuilt here with null account
     * values, so they go out with the rest.
     */
    public static void reportWebStats(Context c, String url) {
        if (c == null || !com.vivo.unionsdk.u.b.OooO00o(url)) {
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        boolean ret = syncCookies(c, url);
        if (!ret) {
            params = buildCookieParams(c, null, null);
        }
        String devSystem = String.valueOf(Build.VERSION.SDK_INT);
        params.put(StringDecryptor.decrypt(new byte[]{}, 102), devSystem);
        String romVersion = Build.VERSION.RELEASE;
        params.put(StringDecoder.decode(new byte[]{}, 84), romVersion);
        String pkg = c.getPackageName();
        params.put(StringDecoder.decode(new byte[]{}, 250), pkg);
        // The query value is copied only when url contains a fixed marker and its query map holds
        // a fixed key; a null value is later appended by writeCookies as the text null.
        if (!TextUtils.isEmpty(url) && url.contains(StringDecryptor.decrypt(new byte[]{}, 76))) {
            Map<String, String> queryMap = UrlHelpers.getUriQueryMap(url);
            if (queryMap != null && queryMap.containsKey(StringDecryptor.decrypt(new byte[]{}, 161))) {
                String authToken = queryMap.get(StringDecryptor.decrypt(new byte[]{}, 13));
                params.put(StringDecoder.decode(new byte[]{}, 117), authToken);
            }
        }
        String compulsoryUpdate = String.valueOf(0);
        params.put(StringDecryptor.decrypt(new byte[]{}, 235), compulsoryUpdate);
        String packageVersion = Helpers.formatPackageVersion(c);
        params.put(StringDecoder.decode(new byte[]{}, 134), packageVersion);
        String channelId = ChannelManager.getInstance().getChannelInfo();
        params.put(StringDecryptor.decrypt(new byte[]{}, 183), channelId);
        String isVivo = Helpers.isVivoMobile() ? StringDecryptor.decrypt(new byte[]{}, 4) : StringDecoder.decode(new byte[]{}, 75);
        params.put(StringDecryptor.decrypt(new byte[]{}, 188), isVivo);
        params.put(StringDecryptor.decrypt(new byte[]{}, 93), StringDecryptor.decrypt(new byte[]{}, 160));
        String cookieUrl = StringDecryptor.decrypt(new byte[]{}, 240);
        writeCookies(cookieUrl, params);
    }

    /**
     * Any value absent from the cookies reaches PayConfig as null, and a url with no cookies gives
     * all three as null.
     */
    public static PayConfig parseAccountInfo(String url) {
        Map<String, String> cookiesMaps = parseCookies(url);
        String appId = cookiesMaps.get(StringDecoder.decode(new byte[]{}, 102));
        String userName = cookiesMaps.get(StringDecoder.decode(new byte[]{}, 165));
        String authToken = cookiesMaps.get(StringDecryptor.decrypt(new byte[]{}, 158));
        PayConfig payConfig = new PayConfig(appId, userName, authToken);
        return payConfig;
    }

    /**
     * Maps the notify url to detail, the product name to title, the description to summary and the
     * price to body, after logging four of them.
     */
    public static PushMessage parsePayInfo(String url) {
        Map<String, String> cookiesMaps = parseCookies(url);
        String price = cookiesMaps.get(StringDecryptor.decrypt(new byte[]{}, 16));
        String productDesc = cookiesMaps.get(StringDecryptor.decrypt(new byte[]{}, 159));
        String productName = cookiesMaps.get(StringDecryptor.decrypt(new byte[]{}, 183));
        String notifyUrl = cookiesMaps.get(StringDecryptor.decrypt(new byte[]{}, 229));
        String orderNo = cookiesMaps.get(StringDecoder.decode(new byte[]{}, 26));
        StringBuilder buff = new StringBuilder();
        buff.append(StringDecoder.decode(new byte[]{}, 246))
            .append(productName)
            .append(StringDecoder.decode(new byte[]{}, 79))
            .append(productDesc)
            .append(StringDecoder.decode(new byte[]{}, 132))
            .append(notifyUrl)
            .append(StringDecoder.decode(new byte[]{}, 8))
            .append(price);
        LOG.d(StringDecoder.decode(new byte[]{}, 59), buff.toString());
        PushMessage msg = new PushMessage();
        msg.setDetail(notifyUrl);
        msg.setTitle(productName);
        msg.setSummary(productDesc);
        msg.setBody(price);
        // TextUtils.equals treats two nulls as equal, so when both values are missing no parent id
        // is set.
        if (!TextUtils.equals(orderNo, productName)) {
            msg.setParentId(orderNo);
        }
        return msg;
    }

    /**
     * Device ids go in first, then model, token, user id and request time, each passed through
     * Constants.encode.
     */
    private static HashMap<String, String> buildCookieParams(Context c, String userName, String authToken) {
        HashMap<String, String> signParams = new HashMap<>();
        fillDeviceIds(signParams, c);
        String model = Constants.encode(Device.getProductName());
        signParams.put(StringDecryptor.decrypt(new byte[]{}, 13), model);
        String token = Constants.encode(authToken);
        signParams.put(StringDecryptor.decrypt(new byte[]{}, 211), token);
        String userID = Constants.encode(userName);
        signParams.put(StringDecoder.decode(new byte[]{}, 46), userID);
        // elapsedRealtime counts milliseconds since boot, so this is not a wall-clock time and it
        // restarts after a reboot.
        String requestTime = Constants.encode(String.valueOf(SystemClock.elapsedRealtime()));
        signParams.put(StringDecryptor.decrypt(new byte[]{}, 160), requestTime);
        // u.c runs only after every other entry is in place, so anything it reads from signParams
        // includes them all; its own result is stored afterwards.
        String sv = com.vivo.unionsdk.u.c.OooO00o(c, signParams);
        signParams.put(StringDecoder.decode(new byte[]{}, 220), sv);
        return signParams;
    }

    /**
     * Keys are trimmed, values are not, pairs that don't split into exactly two parts are dropped,
     * duplicate keys keep the last value, and a url without cookies yields an empty, non-null map.
     */
    private static Map<String, String> parseCookies(String url) {
        String cookiesStr = CookieManager.getInstance().getCookie(url);
        Map<String, String> parms = new HashMap<String, String>();
        if (TextUtils.isEmpty(cookiesStr)) {
            return parms;
        }
        String[] cookieArrays = cookiesStr.split(StringDecoder.decode(new byte[]{}, 57));
        for (String cookie : cookieArrays) {
            if (!TextUtils.isEmpty(cookie)) {
                String[] items = cookie.split(StringDecryptor.decrypt(new byte[]{}, 51));
                if (items.length == 2) {
                    parms.put(items[0].trim(), items[1]);
                }
            }
        }
        return parms;
    }

    /**
     * Id entries are added only from API 28 on. An ExtendedIdInfo gives its extra id, any other
     * IdInfo an empty string, and the vaid is added either way; a null IdInfo fills two keys with
     * empty strings.
     */
    private static void fillDeviceIds(HashMap<String, String> signParams, Context c) {
        int version = Build.VERSION.SDK_INT;
        if (version >= Build.VERSION_CODES.P) {
            IdInfo idInfo = Device.getDeviceAvalidIds(c);
            if (idInfo != null) {
                if (idInfo instanceof ExtendedIdInfo) {
                    ExtendedIdInfo ext = (ExtendedIdInfo) idInfo;
                    String udid = Constants.encode(ext.getExtraId());
                    signParams.put(StringDecoder.decode(new byte[]{}, 136), udid);
                } else {
                    signParams.put(StringDecryptor.decrypt(new byte[]{}, 17), "");
                }
                String oaid = Constants.encode(idInfo.getVaid());
                signParams.put(StringDecoder.decode(new byte[]{}, 22), oaid);
            } else {
                signParams.put(StringDecryptor.decrypt(new byte[]{}, 228), "");
                signParams.put(StringDecryptor.decrypt(new byte[]{}, 128), "");
            }
        }
        // The IMEI needs a non-null c, a true default-preferences flag and an API below 29; for
        // example, API 28 with the flag set gets both the ids above and the IMEI.
        if (c != null && PreferenceManager.getDefaultSharedPreferences(c)
            .getBoolean(StringDecoder.decode(new byte[]{}, 19), false) && version < Build.VERSION_CODES.Q) {
            String imei = Constants.encode(Device.getImei(c));
            signParams.put(StringDecoder.decode(new byte[]{}, 107), imei);
        }
    }

    /**
     * Does nothing for a null url or a null or empty map.
     */
    private static void writeCookies(String url, Map<String, String> cookiesMap) {
        if (url == null || cookiesMap == null || cookiesMap.size() <= 0) {
            return;
        }
        CookieManager cookieMgr = CookieManager.getInstance();
        cookieMgr.setAcceptCookie(true);
        // setCookie takes one cookie string per call, so each entry is written separately as key,
        // separator, value and terminator.
        for (Map.Entry<String, String> en : cookiesMap.entrySet()) {
            String key = en.getKey();
            String value = en.getValue();
            StringBuilder buff = new StringBuilder();
            buff.append(key).append(StringDecoder.decode(new byte[]{}, 162)).append(value).append(StringDecryptor.decrypt(new byte[]{}, 252));
            cookieMgr.setCookie(url, buff.toString());
        }
    }

    /**
     * Removes every cookie in the store, not only those this class wrote, with no completion
     * callback, then flushes the removal to storage; both calls need API 21.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static void clearAllCookies() {
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookies(null);
        cookieManager.flush();
    }

    /**
     * Returns the raw, unparsed cookie header for url, or null when none is stored.
     */
    public static String getCookie2(String url) {
        CookieManager cookieManager = CookieManager.getInstance();
        String cookie = cookieManager.getCookie(url);
        return cookie;
    }
}
