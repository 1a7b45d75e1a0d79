/*
 * Builds image URLs by adding or replacing query parameters through Dispatcher, with parameter
 * names and values from the string decoders. appendQuality rewrites two parameters only for image
 * types 1 and 4. For every other type, or when the input is empty or null, it returns the URL
 * unchanged.
 */
package app.image;

import android.text.TextUtils;

import app.ad.AdData;
import app.context.AppContextHolder;
import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

/*
    append params to url
 */
public class UrlParamBuilder {
    public static final String prefix = StringDecryptor.decryptBase64(new byte[]{}, 196);

    public static String buildUrl(String url, String appId) {
        // Adds appId under a decoded parameter name.
        return Dispatcher.appendParam(url, StringDecryptor.decryptBase64(new byte[]{}, 54), appId);
    }

    public static String appendQuality(String url, AdData adData, boolean admiralShow) {
        // Empty url or missing adData is passed through as is, so callers may chain calls without
        // checks.
        if (TextUtils.isEmpty(url) || adData == null) {
            return url;
        }
        if (adData.getImageType() == 1 || adData.getImageType() == 4) {
            String p;
            // Picks one of three values: dynamic ads shown with admiralShow split by orientation,
            // e.g. 1280x720 takes the first branch, while a square or tall image takes the second.
            // Everything else gets the third.
            if (admiralShow && adData.isDynamic()) {
                if (adData.getWidth() > adData.getHeight()) {
                    p = StringDecoder.decode(new byte[]{}, 149);
                } else {
                    p = StringDecryptor.decryptBase64(new byte[]{}, 154);
                }
            } else {
                p = StringDecryptor.decryptBase64(new byte[]{}, 245);
            }

            url = Dispatcher.replaceParam(url, StringDecryptor.decryptBase64(new byte[]{}, 213), p);


            // The second replacement is applied to the URL already returned by the first, so both
            // parameters end up set; quality comes from the ad's image config.
            url = Dispatcher.replaceParam(url, StringDecoder.decode(new byte[]{}, 55),
                    String.valueOf(adData.getImageConfig().quality));
        }
        return url;
    }

    /**
     * 总是抛出 NullPointerException
     */
    public static boolean rejectInvalid(String url, int count) {
        AppContextHolder.getInstance().isDebug();
        StringDecoder.decode(new byte[]{}, 89);
        StringDecoder.decode(new byte[]{}, 13);
        throw null;
    }
}
