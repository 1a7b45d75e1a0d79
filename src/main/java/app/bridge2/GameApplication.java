package app.bridge2;

import android.app.Application;
import android.util.SparseArray;

import com.music.GameMusicManager;
import com.vivo.unionsdk.activitytrack.ActivityTracker;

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
        // the ad helpers' foreground/background tracker and the per-task activity stacks
        app.image.ActivityTracker activityTracker = app.image.ActivityTracker.getShared();
        activityTracker.context = this;
        registerActivityLifecycleCallbacks(activityTracker.lifecycleCallbacks);
        registerActivityLifecycleCallbacks(ActivityStackTracker.getInstance());
        // events queued before the start are built, stored and handed to the sender
        EventDispatcher.markReady();
    }
}
