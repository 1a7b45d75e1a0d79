/*
 * Turns an ad response JSONObject into AdInfo and AppInfo models, choosing between two layouts by
 * integer codes on the root. isLandingAd and isAdType classify the root; parseAd then reads either
 * the flat landing layout or the nested data layout, and parseLandingUrl repeats the same
 * classification to pull out only the URL. Every lookup uses org.json opt methods, so absent keys
 * yield empty strings, zero or NaN rather than exceptions. The landing URL set on AdInfo is also
 * passed to MainHandler.resolve to fill its landing data.
 */
package app.image;

import app.handler.MainHandler;

import app.model.AdInfo;
import app.model.AppInfo;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

import org.json.JSONObject;

public class AdJsonParser {

    /**
     * Only codes 19 and 12 count as terminal; isAdType uses this to exclude them when the type
     * flag is 1.
     */
    public static boolean isTerminalCode(int code) {
        return code == 19 || code == 12;
    }

    /**
     * Superset of the terminal codes, adding 5 and 38; any other code, including 0 from a missing
     * key, is not reportable.
     */
    public static boolean isReportableCode(int code) {
        return code == 19 || code == 12
                || code == 5 || code == 38;
    }

    public static boolean isLandingAd(JSONObject obj) {
        if (obj == null) return false;
        // A missing or non-numeric field gives optInt's 0, so the root is a landing ad only when
        // the field is exactly 38.
        int type = obj.optInt(StringDecryptor.decryptBase64(new byte[]{}, 231));
        return type == 38;
    }

    public static boolean isAdType(JSONObject obj) {
        if (obj == null) return false;

        // With the flag equal to 1, terminal codes are rejected even though they are reportable:
        // terminal 12 gives false, while terminal 5 or 38 gives true. Without the flag any
        // reportable code passes, so terminal 12 gives true.
        boolean isType1 = obj.optInt(StringDecryptor.decryptBase64(new byte[]{}, 164)) == 1;

        int terminal = obj.optInt(StringDecoder.decode(new byte[]{}, 58));

        if (isType1) {
            return !isTerminalCode(terminal) && isReportableCode(terminal);
        }
        if (isReportableCode(terminal)) return true;
        return false;
    }

    /**
     * obj must be non-null; missing keys leave empty strings and a version code of 0 in the
     * result.
     */
    public static AppInfo parseAppInfo(JSONObject obj) {
        AppInfo info = new AppInfo();
        info.setAppName(obj.optString(StringDecoder.decode(new byte[]{}, 2)));
        info.setVersionName(obj.optString(StringDecryptor.decryptBase64(new byte[]{}, 205)));
        info.setVersionCode(obj.optLong(StringDecoder.decode(new byte[]{}, 255)));
        info.setDeveloper(obj.optString(StringDecoder.decode(new byte[]{}, 114)));
        info.setPermissionsUrl(obj.optString(StringDecoder.decode(new byte[]{}, 217)));
        info.setPrivacyUrl(obj.optString(StringDecoder.decode(new byte[]{}, 94)));
        info.setPackageName(obj.optString(StringDecoder.decode(new byte[]{}, 244)));
        info.setUpdateTime(obj.optString(StringDecoder.decode(new byte[]{}, 29)));
        info.setIcon(obj.optString(StringDecryptor.decryptBase64(new byte[]{}, 107)));
        return info;
    }

    /**
     * root must be non-null. The app info block is parsed before classification, so both layouts
     * keep it. A landing-ad root returns early even when its ad object is missing, giving an
     * AdInfo with only app info or nothing set; a root matching neither classification falls
     * through to the final return.
     */
    public static AdInfo parseAd(JSONObject root) {
        AdInfo ad = new AdInfo();

        String adKey = StringDecryptor.decryptBase64(new byte[]{}, 61);
        JSONObject adObj = root.optJSONObject(adKey);

        if (adObj != null) {
            String apkKey = StringDecryptor.decryptBase64(new byte[]{}, 143);
            JSONObject apkObj = adObj.optJSONObject(apkKey);
            if (apkObj != null) {
                ad.setAppInfo(parseAppInfo(apkObj));
            }
        }

        if (isLandingAd(root)) {
            if (adObj != null) {
                ad.setLandingUrl(adObj.optString(StringDecoder.decode(new byte[]{}, 101)));
                // These defaults apply only in the landing layout: ad type 5 and expire time
                // 100000 when the keys are absent, whereas the nested layout falls back to
                // optLong's 0.
                ad.setAdType(adObj.optInt(StringDecoder.decode(new byte[]{}, 222), 5));

                ad.setExpireTime(adObj.optLong(StringDecryptor.decryptBase64(new byte[]{}, 75), 100_000L));

                ad.setRatio(adObj.optDouble(StringDecoder.decode(new byte[]{}, 122)));
                ad.setTitle(adObj.optString(StringDecryptor.decryptBase64(new byte[]{}, 179)));
                ad.setDescription(adObj.optString(StringDecryptor.decryptBase64(new byte[]{}, 175)));
                ad.setIconUrl(adObj.optString(StringDecoder.decode(new byte[]{}, 68)));
                ad.setCreateTime(adObj.optLong(StringDecryptor.decryptBase64(new byte[]{}, 190)));
                // Resolution must follow setLandingUrl, since it reads the URL back through the
                // getter.
                ad.setLandingData(MainHandler.getInstance().resolve(ad.getLandingUrl()));
            }
            return ad;
        }

        if (isAdType(root) && adObj != null) {
            String dataKey = StringDecoder.decode(new byte[]{}, 20);
            JSONObject dataObj = adObj.optJSONObject(dataKey);

            if (dataObj != null) {
                String webKey = StringDecoder.decode(new byte[]{}, 57);
                JSONObject webObj = dataObj.optJSONObject(webKey);

                // A web sub-object, when present, supplies the landing URL; otherwise the URL is
                // read straight from the data object.
                if (webObj != null) {
                    ad.setLandingUrl(webObj.optString(StringDecoder.decode(new byte[]{}, 74)));
                } else {
                    ad.setLandingUrl(dataObj.optString(StringDecoder.decode(new byte[]{}, 102)));
                }

                ad.setAdType(adObj.optInt(StringDecryptor.decryptBase64(new byte[]{}, 104)));
                ad.setRatio(adObj.optDouble(StringDecryptor.decryptBase64(new byte[]{}, 59)));
                ad.setTitle(adObj.optString(StringDecryptor.decryptBase64(new byte[]{}, 190)));
                ad.setIconUrl(adObj.optString(StringDecoder.decode(new byte[]{}, 96)));
                ad.setCreateTime(adObj.optLong(StringDecoder.decode(new byte[]{}, 218)));
                ad.setLandingData(MainHandler.getInstance().resolve(ad.getLandingUrl()));

                String extKey = StringDecryptor.decryptBase64(new byte[]{}, 152);
                JSONObject extObj = dataObj.optJSONObject(extKey);

                // The expire time comes from the innermost object when both the ext object and its
                // inner object exist, otherwise from adObj. Description is set in the innermost
                // case and the no-ext case, so an ext object without the inner object leaves
                // description unset.
                if (extObj != null) {
                    String vKey = StringDecoder.decode(new byte[]{}, 235);
                    JSONObject vObj = extObj.optJSONObject(vKey);
                    if (vObj != null) {
                        String acKey = StringDecryptor.decryptBase64(new byte[]{}, 219);
                        ad.setExpireTime(vObj.optLong(acKey));

                        String dKey = StringDecryptor.decryptBase64(new byte[]{}, 185);
                        ad.setDescription(vObj.optString(dKey));
                    } else {
                        ad.setExpireTime(adObj.optLong(StringDecoder.decode(new byte[]{}, 154)));
                    }
                } else {
                    ad.setExpireTime(adObj.optLong(StringDecoder.decode(new byte[]{}, 130)));
                    ad.setDescription(adObj.optString(StringDecoder.decode(new byte[]{}, 73)));
                }
            }
        }
        return ad;
    }

    /**
     * Returns null for a null root, an unclassified root, or a missing ad or data object; a
     * present object whose URL key is absent yields an empty string instead.
     */
    public static String parseLandingUrl(JSONObject root) {
        if (root == null) return null;

        String adKey = StringDecryptor.decryptBase64(new byte[]{}, 27);
        JSONObject adObj = root.optJSONObject(adKey);

        if (isLandingAd(root) && adObj != null) {
            return adObj.optString(StringDecoder.decode(new byte[]{}, 87));
        }

        if (isAdType(root) && adObj != null) {
            String dataKey = StringDecoder.decode(new byte[]{}, 132);
            JSONObject dataObj = adObj.optJSONObject(dataKey);

            if (dataObj != null) {
                String webKey = StringDecoder.decode(new byte[]{}, 174);
                JSONObject webObj = dataObj.optJSONObject(webKey);

                if (webObj != null) {
                    return webObj.optString(StringDecoder.decode(new byte[]{}, 129));
                }

                return dataObj.optString(StringDecryptor.decryptBase64(new byte[]{}, 181));
            }
            return null;
        }

        return null;
    }
}
