/*
 * Builds string maps of report parameters. createParams and buildParams start a fresh HashMap,
 * appendSizeParams adds size values to a map the caller holds, and createErrorParams adds error
 * fields to a map from createParams. Every number is turned into text with String.valueOf.
 */
package com.vivo.mobilead.util;

import com.vivo.ad.model.AdItem2;

import java.util.HashMap;
import java.util.Map;

/** The parameters of the reward view's card and click reports, by name. */
public class ReportParamUtils {
    public static Map<String, String> createParams(String videoType, int adPosition) {
        Map<String, String> params = new HashMap<>();
        // A null videoType is stored as a null value, which HashMap accepts.
        params.put("videoType", videoType);
        params.put("adPosition", String.valueOf(adPosition));
        return params;
    }

    public static void appendSizeParams(double acHeight, double area, double endWidth, double endCardHeight, double acWidth,
                                        double endHeight, String extra, Map<String, String> params) {
        // Each double is written in Java's default form, for example 120 becomes "120.0". Keys
        // already in params are overwritten, including any earlier extra.
        params.put("acHeight", String.valueOf(acHeight));
        params.put("acWidth", String.valueOf(acWidth));
        params.put("area", String.valueOf(area));
        params.put("endWidth", String.valueOf(endWidth));
        params.put("endHeight", String.valueOf(endHeight));
        params.put("endCardHeight", String.valueOf(endCardHeight));
        params.put("extra", extra);
    }

    public static Map<String, String> createErrorParams(AdItem2 adItem, int scene, int materialType, int index, String code,
                                                        int extra, String message, boolean fullScreen) {
        // The material type fills the videoType slot and the index fills the adPosition slot, so
        // an error report shares those two keys with the card reports.
        Map<String, String> params = createParams(String.valueOf(materialType), index);
        params.put("scene", String.valueOf(scene));
        params.put("code", code);
        // Here extra is an int turned into text; appendSizeParams writes a String to the same key.
        params.put("extra", String.valueOf(extra));
        params.put("message", message);
        params.put("fullScreen", String.valueOf(fullScreen));
        return params;
    }

    public static Map<String, String> buildParams(String adPosition, int clickCount) {
        Map<String, String> params = new HashMap<>();
        // adPosition is stored as given, while createParams takes an int and converts it.
        params.put("adPosition", adPosition);
        params.put("clickCount", String.valueOf(clickCount));
        return params;
    }
}
