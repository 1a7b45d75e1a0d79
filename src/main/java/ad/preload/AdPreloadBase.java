/*
 * Base class for ad preloading whose hook reads the ctrl_config object of a position's stored
 * config.
 */
package ad.preload;

import app.context.AppContextHolder;

import org.json.JSONObject;

public class AdPreloadBase {

    public void applyCtrlConfig(String posId, JSONObject config) {
        AppContextHolder.getInstance().isInitialized();
        config.optJSONObject("ctrl_config");
        throw null;
    }
}
