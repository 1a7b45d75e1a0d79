package com.vivo.unionsdk.utils;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.vivo.unionsdk.Constants;
import com.vivo.unionsdk.dynamic.client.internal.ClientInternals;
import com.vivo.unionsdk.report.ReportParamsBuilder;
import com.vivo.unionsdk.u.c;

import java.util.HashMap;
import java.util.Map;

/** Builds request URLs and parameters. */
public class UrlHelpers {
    private static final String SIGN_KEY = "s";

    /** The URL with the parameters appended to its query, URL-encoded. */
    public static String appendParams(String url, Map<String, String> params) {
        if (params == null || params.isEmpty()) {
            return url;
        }
        StringBuilder sb = new StringBuilder(url == null ? "" : url);
        char separator = sb.indexOf("?") < 0 ? '?' : '&';
        for (Map.Entry<String, String> entry : params.entrySet()) {
            sb.append(separator).append(Constants.encode(entry.getKey())).append('=').append(Constants.encode(entry.getValue()));
            separator = '&';
        }
        return sb.toString();
    }

    public static Map<String, String> getUriQueryMap(String url) {
        Map<String, String> map = new HashMap<>();
        Uri uri = Uri.parse(url);
        for (String name : uri.getQueryParameterNames()) {
            map.put(name, uri.getQueryParameter(name));
        }
        return map;
    }

    /** Adds the device and app that make the request. */
    public static void appendAccountGeneralParams(Context context, Map<String, String> params) {
        params.put("model", Device.getProductName());
        params.put("osVersion", Build.VERSION.RELEASE);
        params.put("pkgName", context.getPackageName());
        params.put("appVersion", Helpers.formatPackageVersion(context));
    }

    /** Adds the device, the app and the device's ids. */
    public static void appendDeviceParams(Context context, HashMap<String, String> params) {
        appendAccountGeneralParams(context, params);
        ReportParamsBuilder.addDeviceIds(params, context);
    }

    /** The signature parameter of a POST request: its name and its value (empty without parameters). */
    public static String[] getSignParamForPostRequest(HashMap<String, String> params) {
        String sign = c.OooO00o(ClientInternals.getContext(), params);
        return TextUtils.isEmpty(sign) ? new String[0] : new String[]{SIGN_KEY, sign};
    }
}
