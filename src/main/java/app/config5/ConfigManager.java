package app.config5;

import java.util.HashMap;

/** The game's config: values by key and the name of the game's activity. */
public class ConfigManager {
    private static final ConfigManager INSTANCE = new ConfigManager();

    /** The config values, filled by whoever loads the game's config. */
    public final ConfigMap config = new ConfigMap(new HashMap<String, String>());

    /** Class name of the game's activity; a name that starts with '.' is under the app's package. */
    public String gameActivity = "com.game.platform.GameActivity";

    public static ConfigManager getInstance() {
        return INSTANCE;
    }

    public static ConfigManager appKey() {
        return INSTANCE;
    }

    public String premium(String key) {
        return getValue(key);
    }

    public String getValue(String key) {
        return config.values.get(key);
    }

    public String getGameActivity() {
        return gameActivity;
    }
}
