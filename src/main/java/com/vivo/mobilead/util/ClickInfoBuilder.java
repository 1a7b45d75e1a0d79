/*
 * Each call returns a new HashMap of string values under fixed key names; ints and the flag are
 * turned into text with String.valueOf.
 */
package com.vivo.mobilead.util;

import com.vivo.ad.model.AdItem2;

import java.util.HashMap;
import java.util.Map;

/** The values a popup or click report carries, by name. */
public class ClickInfoBuilder {
    public static Map<String, String> build(AdItem2 adItem, int clickType, String buttonText, int scene, String area,
                                            int position, String extra, boolean replay) {
        Map<String, String> info = new HashMap<>();
        // A null ad stores null under "adId"; HashMap allows null values, so the key is still
        // present.
        info.put("adId", adItem == null ? null : adItem.getAdId());
        info.put("clickType", String.valueOf(clickType));
        info.put("buttonText", buttonText);
        info.put("scene", String.valueOf(scene));
        info.put("area", area);
        info.put("position", String.valueOf(position));
        info.put("extra", extra);
        // Stored as the text "true" or "false".
        info.put("replay", String.valueOf(replay));
        return info;
    }
}
