package ads.util;

import app.ad.AdConfig;

/** Setting keys per ad kind. */
public class KeyUtil {
    /** Example: appendSuffix("eaetcfg", config) gives "eaetcfg_" and the kind's target id. */
    public static String appendSuffix(String key, AdConfig config) {
        return key + "_" + config.getTargetId();
    }
}
