package app.bridge2;

import android.app.Application;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.SparseArray;

import com.libra.Utils;
import com.music.GameMusicManager;
import com.pelnefen.game.R;
import com.vivo.mobilead.archive.CacheManager;
import com.vivo.mobilead.deviceid.DeviceIdManager;
import com.vivo.mobilead.download.DownloadUtils;
import com.vivo.mobilead.lifecycle.ActivityLifecycleManager;
import com.vivo.mobilead.manager.SdkManager;
import com.vivo.mobilead.receiver.NetworkChangeReceiver;
import com.vivo.unionsdk.activitytrack.ActivityTracker;
import com.vivo.unionsdk.open.VivoConfigInfo;

import app.event.EventDispatcher;
import app.image.ActivityStackTracker;

/**
 * The app's start, named by the manifest: keeps the application in SdkCore and sets going, on the
 * main thread, each part that must run from the start.
 */
public class GameApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        SdkCore.getInstance().init(this);
        // the float menu and the background music of the game
        new GameMusicManager().init(this);
        // the union SDK follows the foreground activity and the game process state from the start
        ActivityTracker.getInstance().attach(this, new SparseArray<>());
        // the ad SDK: its core, activity lifecycle tracking and disk caches
        SdkManager.getInstance().init(this);
        ActivityLifecycleManager.getInstance().register(this);
        CacheManager.getInstance().initCaches(this);
        // one receiver for the whole run: it asks for ad reloads on the first network change only
        registerReceiver(new NetworkChangeReceiver(), new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        // the ad SDK's app downloads: the download engine, its notification and the download cache
        DownloadUtils.initDownloader(this);
        // the ad SDK's device ids (OAID, VAID) are read with the application's context
        DeviceIdManager.getInstance().setContext(this);
        // the ad helpers' foreground/background tracker and the per-task activity stacks
        app.image.ActivityTracker activityTracker = app.image.ActivityTracker.getShared();
        activityTracker.context = this;
        registerActivityLifecycleCallbacks(activityTracker.lifecycleCallbacks);
        registerActivityLifecycleCallbacks(ActivityStackTracker.getInstance());
        // events queued before the start are built, stored and handed to the sender
        EventDispatcher.markReady();
        // the ad SDK's templates (VirtualView) scale their rp sizes to the screen's width
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        Utils.init(metrics.density, metrics.widthPixels);
        // the union SDK (sign-in and pay): calls made before its client has loaded wait in a queue
        try {
            com.vivo.unionsdk.client.loader.SdkManager.getInstance().init(this, getString(R.string.union_app_id), new VivoConfigInfo());
        } catch (RuntimeException e) {
            // it refuses to start when its self-check of the client interface names (hidden strings) fails
            Log.e("GameApplication", "union SDK not started", e);
        }
    }
}
