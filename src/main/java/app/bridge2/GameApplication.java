package app.bridge2;

import android.app.Application;
import android.util.Log;
import android.util.SparseArray;

import com.music.GameMusicManager;
import com.pelnefen.game.R;
import com.vivo.unionsdk.activitytrack.ActivityTracker;
import com.vivo.unionsdk.client.loader.SdkManager;
import com.vivo.unionsdk.open.VivoConfigInfo;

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
        // the union SDK (sign-in and pay): calls made before its client has loaded wait in a queue
        try {
            SdkManager.getInstance().init(this, getString(R.string.union_app_id), new VivoConfigInfo());
        } catch (RuntimeException e) {
            // it refuses to start when its self-check of the client interface names (hidden strings) fails
            Log.e("GameApplication", "union SDK not started", e);
        }
    }
}
