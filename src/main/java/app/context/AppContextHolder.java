package app.context;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.util.Log;

import app.bridge2.SdkCore;
import app.config5.ConfigManager;

import org.json.JSONObject;

/** The app-wide context and settings, handed out from the Application that SdkCore keeps. */
public class AppContextHolder {
    private static final AppContextHolder INSTANCE = new AppContextHolder();

    public static AppContextHolder getInstance() {
        return INSTANCE;
    }

    public Application obtainApplication() {
        return SdkCore.getInstance().getApplication();
    }

    public Context getContext() {
        return obtainApplication();
    }

    public Context getAppContext() {
        return obtainApplication();
    }

    public Context obtainContext() {
        return obtainApplication();
    }

    /** init, check, prepare, ensureInitialized, release: the context the caller goes on with. */
    public Context init() {
        return obtainApplication();
    }

    public Context check() {
        return obtainApplication();
    }

    public Context prepare() {
        return obtainApplication();
    }

    public Context ensureInitialized() {
        return obtainApplication();
    }

    public Context release() {
        return obtainApplication();
    }

    /** Whether the application has started and handed itself to SdkCore. */
    public boolean isInitialized() {
        return obtainApplication() != null;
    }

    public ConfigManager getSettings() {
        return ConfigManager.getInstance();
    }

    /** The settings' values as JSON. */
    public JSONObject getConfig() {
        return new JSONObject(getSettings().config.values);
    }

    public boolean isDebug() {
        return (obtainApplication().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /** Logs that the start cannot go on. */
    public void reportStartupFailure() {
        Log.e("AppContextHolder", "startup failed");
    }
}
