package app.bridge2;

import android.app.Application;

import com.music.GameMusicManager;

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
    }
}
