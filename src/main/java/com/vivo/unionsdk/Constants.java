package com.vivo.unionsdk;

import java.net.URLEncoder;

/**
 * The union SDK's server addresses, cookie URLs and UI texts. The addresses are not in the source;
 * whoever runs the SDK sets them (tests point them at a local server). Until then requests to them fail.
 */
public class Constants {
    public static String CONFIG_URL;
    public static String MISS_ORDER_URL;
    public static String REPORT_ORDER_URL;
    public static String PLUGIN_CONFIG_URL;
    public static String PLUGIN_UPDATE_URL;
    public static String payUrl;
    // the web pages whose cookies hold the signed-in account and the pay account
    public static String KEY;
    public static String PAY_INFO_KEY;

    /** The UI text for a key; the texts are hidden strings, so the key stands for its text. */
    public static String getString(String key) {
        return key;
    }

    /** URL-encodes the value as UTF-8; null gives an empty string. */
    public static String encode(String value) {
        try {
            return value == null ? "" : URLEncoder.encode(value, "UTF-8");
        } catch (Exception e) {
            return "";
        }
    }
}
