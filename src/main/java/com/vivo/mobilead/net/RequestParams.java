/*
 * Builds URL query strings and a map of device, app and SDK values for outgoing requests.
 * appendParams walks a map and hands each pair to appendParam. appendParam either URL-encodes one
 * pair through buildParam or, when the value holds a separator, appends the leading piece and
 * recurses into appendParams with the pairs parseParams pulls from the rest. fillDeviceInfo fills
 * a caller-supplied map from static helpers such as DeviceInfo, SettingsHelper and ScreenUtils,
 * using checkPermissionStatus for one status code. Every method is static and the class holds no
 * state, though checkPermissionStatus clears PermissionHelper.statusChanged.
 */
package com.vivo.mobilead.net;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Process;
import android.text.TextUtils;

import com.vivo.ic.SystemUtils;
import com.vivo.mobilead.manager.SdkManager;
import com.vivo.mobilead.util.DeviceInfo;
import com.vivo.mobilead.util.LogUtil;
import com.vivo.mobilead.util.NetworkUtils;
import com.vivo.mobilead.util.PermissionHelper;
import com.vivo.mobilead.util.ScreenUtils;
import com.vivo.mobilead.util.SettingsHelper;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

public class RequestParams {
    /**
     * 拼接参数
     *
     * @param url    URL
     * @param params 参数
     */
    public static String appendParams(String url, Map<String, String> params) {
        // A null url returns null and a null map returns the url untouched, so callers need no
        // checks of their own.
        if (null == url || null == params) {
            return url;
        }

        for (Map.Entry<String, String> entry : params.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            // Null keys are skipped here, but null values are passed on to appendParam.
            if (key == null) {
                continue;
            }

            url = appendParam(url, key, value);
        }
        // Once all pairs are added, the result is searched for one marker substring; if it is
        // absent, only the first match of a regex is replaced, so this rewrite happens at most
        // once per call.
        if (url.contains(StringDecryptor.decryptBase64(new byte[]{}, 192))) {
            return url;
        } else {
            return url.replaceFirst(StringDecryptor.decryptBase64(new byte[]{}, 2),
                    StringDecryptor.decryptBase64(new byte[]{}, 242));
        }
    }

    /**
     * Produces url + separator + key + separator + value, URL-encoding key and value with a
     * charset name from StringDecryptor; if encoding throws, the exception is only printed and the
     * raw text is used.
     */
    private static String buildParam(String url, String key, String value) {
        if (null == key) return url;
        try {
            key = URLEncoder.encode(key, StringDecryptor.decryptBase64(new byte[]{}, 116));
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (null != value) {
            try {
                value = URLEncoder.encode(value, StringDecryptor.decryptBase64(new byte[]{}, 74));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // A null value skips encoding and, by Java string concatenation, is appended as the text
        // null.
        return url + StringDecoder.decode(new byte[]{}, 245) + key +
                StringDecryptor.decryptBase64(new byte[]{}, 250) + value;
    }

    /**
     * Collects every match of a two-group regex into a map, group 1 as key and group 2 as value; a
     * null or blank input gives an empty map, and a repeated key keeps the last value because
     * HashMap.put replaces.
     */
    private static Map<String, String> parseParams
            (String string) {
        Map<String, String> params = new HashMap<>();

        if ((null != string) && (string.trim().length() > 0)) {
            Pattern pattern = Pattern.compile(StringDecryptor.decryptBase64(
                    new byte[]{}, 19));
            Matcher matcher = pattern.matcher(string);

            while (matcher.find()) {
                params.put(matcher.group(1), matcher.group(2));
            }
        }

        return params;
    }

    public static String appendParam(String url, String key, String value) {
        String[] tempParams = null;
        // An empty or null key leaves the url unchanged.
        if (TextUtils.isEmpty(key))
            return url;
        // Only non-blank values are split; blank or null values go straight to buildParam.
        if ((null != value) && value.trim().length() > 0) {
            tempParams = value.split(StringDecryptor.decryptBase64(new byte[]{}, 71));
        }
        // More than one piece means the value carries nested pairs: the first piece becomes this
        // key's value, and the text after it, skipping one character, is parsed into a map and
        // appended through appendParams, which calls back here, so nesting can recurse.
        if (null != tempParams && tempParams.length > 1) {
            url = appendParams(buildParam(url, key, tempParams[0]), parseParams(
                    value.substring(tempParams[0].length() + 1)));
        } else {
            url = buildParam(url, key, value);
        }
        return url;
    }


    /**
     * A null map is ignored. Every put sits in one try block, so an exception from any helper
     * stops the filling at that point, keeps the entries already added and is only printed.
     */
    public static void fillDeviceInfo(Map<String, String> params) {
        if (null == params) {
            return;
        }

        try {
            params.put(StringDecoder.decode(new byte[]{}, 227), urlEncode(Build.VERSION.RELEASE));
            int sdkVersion = Build.VERSION.SDK_INT;
            params.put(StringDecoder.decode(new byte[]{}, 245), urlEncode(String.valueOf(sdkVersion)));
            params.put(StringDecryptor.decryptBase64(new byte[]{}, 202), urlEncode(String.valueOf(Build.MANUFACTURER)));
            params.put(StringDecryptor.decryptBase64(new byte[]{}, 145), urlEncode(String.valueOf(System.currentTimeMillis())));
            // The product name is stored without URL encoding, unlike the build fields above.
            params.put(StringDecryptor.decryptBase64(new byte[]{}, 49),
                    SystemUtils.getProductName());
            // Entries that need an Android Context are added only when SdkManager holds one;
            // otherwise only the build, time, constant, settings and location-free entries are
            // written.
            Context context = SdkManager.getInstance().getContext();
            if (context != null) {
                params.put(StringDecoder.decode(new byte[]{}, 115), urlEncode(String.valueOf(DeviceInfo.getInstance(context).getScreenWidth())));
                params.put(StringDecoder.decode(new byte[]{}, 28),
                        urlEncode(String.valueOf(DeviceInfo.getInstance(context).getScreenHeight())));
                params.put(StringDecoder.decode(new byte[]{}, 232),
                        urlEncode(DeviceInfo.getInstance(context).getDeviceId()));
                // Android ID and advertising ID go through String.valueOf without URL encoding.
                params.put(StringDecoder.decode(new byte[]{}, 36), String.valueOf(DeviceInfo.getInstance(context).getAndroidId()));
                params.put(StringDecoder.decode(new byte[]{}, 66),
                        String.valueOf(DeviceInfo.getInstance(context).getAdvertisingId()));
                // The network type reads the context from SdkManager again rather than using the
                // local variable.
                String net = urlEncode(String.valueOf(NetworkUtils.getNetworkType(SdkManager.getInstance().getContext())));
                params.put(StringDecoder.decode(new byte[]{}, 148), net);
                params.put(StringDecryptor.decryptBase64(new byte[]{}, 103),
                        urlEncode(DeviceInfo.getInstance(context).getUserAgent()));
                params.put(StringDecryptor.decryptBase64(new byte[]{}, 232),
                        SettingsHelper.getInstance().getAppVersion());
                // Seat and region IDs are added only when non-empty, so missing values leave no
                // key at all.
                String seatId = DeviceInfo.getInstance(context).getSeatId();
                if (!TextUtils.isEmpty(seatId))
                    params.put(StringDecryptor.decryptBase64(new byte[]{}, 173),
                            urlEncode(seatId));
                String regionId = SettingsHelper.getInstance().getRegionId();
                if (!TextUtils.isEmpty(regionId))
                    params.put(StringDecoder.decode(new byte[]{}, 82), urlEncode(regionId));
                params.put(StringDecoder.decode(new byte[]{}, 220),
                        DeviceInfo.getInstance(context).getDensity());
                params.put(StringDecoder.decode(new byte[]{}, 21),
                        String.valueOf(DeviceInfo.getInstance(context).getVersionCode()));
                params.put(StringDecoder.decode(new byte[]{}, 75),
                        String.valueOf(DeviceInfo.getInstance(context).getVersionName()));
                params.put(StringDecryptor.decryptBase64(new byte[]{}, 192),
                        DeviceInfo.getInstance(context).getVendorAdId());

                // Status code from checkPermissionStatus, one of 0 to 7 as traced there.
                params.put(StringDecoder.decode(new byte[]{}, 48),
                        String.valueOf(checkPermissionStatus(context)));
            }
            // Constant entries, independent of device and context.
            params.put(StringDecoder.decode(new byte[]{}, 104), String.valueOf(6270));
            params.put(StringDecoder.decode(new byte[]{}, 81), StringDecryptor.decryptBase64(new byte[]{}, 12));
            params.put(StringDecoder.decode(new byte[]{}, 142), String.valueOf(5));
            params.put(StringDecryptor.decryptBase64(new byte[]{}, 158),
                    StringDecryptor.decryptBase64(new byte[]{}, 8));
            params.put(StringDecoder.decode(new byte[]{}, 95), urlEncode(String.valueOf(SdkManager.getInstance().getSdkVersion())));
            // Without a context the config is forced to empty, and the check below also requires a
            // context, so the storage entry is then skipped.
            String permissionConfig = context != null ? SettingsHelper.getInstance().getPermissionConfig() : "";
            // 配置为空或等于特定值时才上报存储权限授权情况
            if ((TextUtils.isEmpty(permissionConfig) ||
                    StringDecoder.decode(new byte[]{}, 248).equals(permissionConfig)) && context != null) {
                int storagePermissionResult;
                // From API 23 the context's checkSelfPermission is used; older builds use
                // checkPermission with this process's pid and uid, and the result becomes 1 only
                // for PERMISSION_GRANTED, otherwise 0.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    storagePermissionResult = context.checkSelfPermission(StringDecoder.decode(new byte[]{}, 228));
                } else {
                    storagePermissionResult = context.checkPermission(StringDecoder.decode(new byte[]{}, 125),
                            Process.myPid(),
                            Process.myUid());
                }
                int isGrantedStorage;
                if (storagePermissionResult == PackageManager.PERMISSION_GRANTED)
                    isGrantedStorage = 1;
                else
                    isGrantedStorage = 0;
                params.put(StringDecryptor.decryptBase64(new byte[]{}, 179), String.valueOf(isGrantedStorage));
            }


            // The record-time entry is omitted when ScreenUtils reports 0.
            if (ScreenUtils.getRecordTime() != 0)
                params.put(StringDecryptor.decryptBase64(new byte[]{},
                        15), String.valueOf(ScreenUtils.getRecordTime()));
            // The location-info entry is added only alongside a non-empty longitude and only when
            // a context exists.
            String gpsLon = SettingsHelper.getInstance().getGpsLon();
            if (!TextUtils.isEmpty(gpsLon)) {
                params.put(StringDecoder.decode(new byte[]{}, 160), urlEncode(gpsLon));
                if (context != null)
                    params.put(StringDecryptor.decryptBase64(new byte[]{},
                            128), String.valueOf(DeviceInfo.getInstance(context).getLocationInfo()));
            }
            // Custom info and level are put unconditionally, after all other entries.
            params.put(StringDecryptor.decryptBase64(new byte[]{}, 43), SettingsHelper.getInstance().getCustomInfo());
            params.put(StringDecryptor.decryptBase64(new byte[]{},
                    109), String.valueOf(SettingsHelper.getInstance().getCustomLevel()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Encodes with a charset name from StringDecryptor; any exception, including the
     * NullPointerException URLEncoder throws for a null value, returns the input unchanged instead
     * of aborting fillDeviceInfo.
     */
    private static String urlEncode(String value) {
        try {
            return URLEncoder.encode(value, StringDecryptor.decryptBase64(new byte[]{}, 102));
        } catch (Exception e) {
            return value;
        }
    }

    /**
     * 检查权限申请情况，返回状态码
     */
    private static int checkPermissionStatus(Context context) {
        // Checks run in fixed order and the first match decides the code, each branch also logging
        // a message; code 0 means the request limit is reached while permission is not granted.
        if (SettingsHelper.getInstance().hasReachedRequestLimit() && !SettingsHelper.getInstance().isPermissionGranted()) {
            LogUtil.log(StringDecryptor.decryptBase64(new byte[]{},
                    103),
                    StringDecoder.decode(new byte[]{}, 254));
            return 0;
        }
        // Code 1 on API 23 and above when both checked permissions are not granted, since
        // PERMISSION_GRANTED is 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && (context.checkSelfPermission(StringDecoder.decode(new byte[]{}, 138)) != 0 && context.checkSelfPermission(StringDecoder.decode(new byte[]{}, 247)) != 0)) {
            LogUtil.log(StringDecoder.decode(new byte[]{}, 119),
                    StringDecoder.decode(new byte[]{}, 189));
            return 1;
        }
        // Code 2 when PermissionHelper reports nothing requested; code 3 when its list of
        // requested permissions is empty.
        if (PermissionHelper.isNotRequested(context)) {
            LogUtil.log(StringDecoder.decode(new byte[]{}, 44),
                    StringDecryptor.decryptBase64(new byte[]{}, 159));
            return 2;
        }
        if (PermissionHelper.getRequestedPermissions(context).isEmpty()) {
            LogUtil.log(StringDecoder.decode(new byte[]{}, 212),
                    StringDecoder.decode(new byte[]{}, 160));
            return 3;
        }
        // Code 4 comes straight from PermissionHelper.status.
        if (4 == PermissionHelper.status) {
            LogUtil.log(StringDecryptor.decryptBase64(new byte[]{},
                    9),
                    StringDecryptor.decryptBase64(new byte[]{}, 2));
            return 4;
        }
        // Statuses 5 and 6 are returned once per change: with status 5 and statusChanged true,
        // this call returns 5 and clears the flag, and the next call with status still 5 falls
        // through to 7.
        if ((5 == PermissionHelper.status || 6 == PermissionHelper.status) && PermissionHelper.statusChanged) {
            PermissionHelper.statusChanged = false;
            LogUtil.log(StringDecryptor.decryptBase64(new byte[]{}, 63),
                    PermissionHelper.status == 5 ? StringDecoder.decode(new byte[]{}, 163) :
                            StringDecryptor.decryptBase64(new byte[]{}, 107));
            return PermissionHelper.status;
        } else {
            LogUtil.log(StringDecoder.decode(new byte[]{}, 53),
                    StringDecryptor.decryptBase64(new byte[]{}, 209));
        }
        // 7 covers every state not matched above.
        return 7;
    }

}
