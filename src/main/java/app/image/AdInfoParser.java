/*
 * Turns one ad JSON object into an AdInfo and checks whether an AdData holds usable info. Parsing
 * requires a non-empty id and name. It copies the optional images array element by element and
 * reads description, extra and type. When type is missing it derives it from
 * AdJsonParser.isAdType. isValidAd applies the same id and name test to an AdInfo that is already
 * built.
 */
package app.image;

import android.text.TextUtils;

import app.ad.AdData;
import app.ad.AdInfo;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 广告JSON 解析器
 */
public class AdInfoParser {

    /**
     * 从 JSON 解析出 AdInfo
     */
    public static AdInfo parseAdInfo(JSONObject json) {
        AdInfo info = new AdInfo();
        info.id = json.optString(StringDecryptor.decryptBase64(new byte[]{} , 17));
        info.name = json.optString(StringDecryptor.decryptBase64(new byte[]{} , 187));
        // optString returns an empty string for absent keys, so a missing id or name rejects the
        // whole object and callers get null.
        if (TextUtils.isEmpty(info.id) || TextUtils.isEmpty(info.name)) {
            return null;
        }
        JSONArray imgsArr = json.optJSONArray(StringDecoder.decode(new byte[]{} , 220));
        // An absent or empty images array leaves info.images unset rather than holding a
        // zero-length array.
        if (imgsArr != null && imgsArr.length() > 0) {
            info.images = new String[imgsArr.length()];
            int count = imgsArr.length();
            for (int i = 0; i < count; i++) {
                // optString by index turns non-string elements into text, so mixed arrays still
                // fill every slot.
                info.images[i] = imgsArr.optString(i);
            }
        }

        info.description = json.optString(StringDecoder.decode(new byte[]{} , 246));
        info.extra = json.optString(StringDecryptor.decryptBase64(new byte[]{} , 183));
        info.type = json.optString(StringDecoder.decode(new byte[]{} , 124));
        // When no type is given it falls back to one of two fixed strings, chosen by the result of
        // isAdType.
        if (TextUtils.isEmpty(info.type)) {
            boolean isAd = AdJsonParser.isAdType(json);
            info.type = isAd ? StringDecryptor.decryptBase64(new byte[]{} , 80) : StringDecoder.decode(new byte[]{} , 214);
        }
        Log2.logInfo(StringDecoder.decode(new byte[]{} , 188), StringDecoder.decode(new byte[]{} , 114) + info.toString());
        return info;
    }


    /**
     * 判断广告数据是否有效
     */

    public static boolean isValidAd(AdData data) {
        // Short-circuit order lets a null data or a null AdInfo give false before any field is
        // read.
        return data != null
                && data.getAdInfo() != null
                && !TextUtils.isEmpty(data.getAdInfo().id)
                && !TextUtils.isEmpty(data.getAdInfo().name);
    }
}
