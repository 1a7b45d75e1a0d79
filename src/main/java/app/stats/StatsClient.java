package app.stats;

/** Switches of the stats, read from the settings. */
public class StatsClient {
    private static final StatsClient INSTANCE = new StatsClient();

    public static StatsClient getInstance() {
        return INSTANCE;
    }

    /** On when the setting under key holds the given mode. */
    public boolean isEnabled(String key, int mode) {
        return String.valueOf(mode).equals(SettingsObserver.getString(key, null, null, null));
    }
}
