package app.bridge2;

import android.app.Application;

import com.vivo.mobilead.archive.CacheManager;
import com.vivo.mobilead.lifecycle.ActivityLifecycleManager;
import com.vivo.mobilead.manager.SdkManager;

/**
 * The app's start, named by the manifest: keeps the application in SdkCore and sets going, on the
 * main thread, each part that must run from the start.
 */
public class GameApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        SdkCore.getInstance().init(this);
        SdkManager.getInstance().init(this);
        ActivityLifecycleManager.getInstance().register(this);
        CacheManager.getInstance().initCaches(this);
    }
}
