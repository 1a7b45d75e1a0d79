/*
 * Makes UUID-based id strings, either random or derived from text, and assigns them to ad items
 * whose ids must be filled according to their source, union, ad and display types.
 */
package com.vivo.mobilead.util.broadcast;

import android.text.TextUtils;

import com.vivo.ad.model.AdInfo;
import com.vivo.ad.model.AdItem2;

import java.util.List;
import java.util.UUID;

import app.crypto.StringDecoder;

public class AdIdUtil {
    public static String generateId() {
        return UUID.randomUUID().toString().replace(StringDecoder.decode(new byte[]{106}, 71), "");
    }

    /** The same id for the same text, e.g. a download address. */
    public static String generateId(String text) {
        // nameUUIDFromBytes gives a version 3 UUID from the bytes, so equal text yields an equal
        // id. getBytes uses the platform default charset.
        return UUID.nameUUIDFromBytes(text.getBytes()).toString().replace(StringDecoder.decode(new byte[]{106}, 71), "");
    }

    public static void ensureAdId(AdItem2 item) {
        if (item == null || item.getAdInfo() == null) {
            return;
        }
        AdInfo adInfo = item.getAdInfo();
        int sourceType = adInfo.getSourceType();
        int unionType = adInfo.getUnionType();
        // An item with a nonzero source type or union type always gets a fresh random id, which
        // replaces any id it already had.
        if (!(sourceType == 0 && unionType == 0)) {
            item.setAdId(generateId());
        }
        // Otherwise an existing id is kept. An empty one is filled only for ad type 3, 4 or 5, or
        // failing that, for display type 1.
        if (TextUtils.isEmpty(item.getAdId())) {
            int adType = item.getAdType();
            if (adType == 3 || adType == 4 || adType == 5) {
                item.setAdId(generateId());
            }
        }
        if (TextUtils.isEmpty(item.getAdId())) {
            int displayType = adInfo.getDisplayType();
            if (displayType == 1) {
                item.setAdId(generateId());
            }
        }
    }

    public static void ensureAdIds(List<AdItem2> adList) {
        if (adList == null || adList.isEmpty()) {
            return;
        }
        // Null items are skipped inside ensureAdId.
        for (AdItem2 item : adList) {
            ensureAdId(item);
        }

    }
}
