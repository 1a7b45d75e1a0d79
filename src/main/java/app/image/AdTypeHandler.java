/*
 * Maps an ad type to an int: a type outside the four named cases gets 50, while the named ones
 * compute a string, discard it, read settings and reach throw null, which raises a
 * NullPointerException instead of returning.
 */
package app.image;

import app.ad.AdConfig;
import app.context.AppContextHolder;
import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

public class AdTypeHandler {
    public static int errorCodeFor(AdConfig adType, String str) {
        switch (adType) {
            case UNIFIED_BANNER:
                StringDecoder.decode(new byte[]{}, 22);
                break;
            case UNIFIED_INTERSTITIAL:
                StringDecryptor.decryptBase64(new byte[]{}, 242);
                break;
            case NATIVEEXPRESSAD:
            case NATIVEUNIFIEDAD:
                StringDecoder.decode(new byte[]{}, 250);
                break;
            default:
                return 50;
        }
        AppContextHolder.getInstance().getSettings();
        throw null;
    }
}
