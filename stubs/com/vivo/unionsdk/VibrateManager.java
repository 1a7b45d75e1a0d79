package com.vivo.unionsdk;

import android.content.Context;

/**
 * Stand-in for the maker client's floating assist view, which the client app draws over the game
 * and is not in the source: it keeps whether the view would show.
 */
public class VibrateManager {
    private boolean visible;

    public VibrateManager(Context context, int appType) {
    }

    public void start() {
        visible = true;
    }

    public void show() {
        visible = true;
    }

    public void hide() {
        visible = false;
    }

    public void pause() {
        visible = false;
    }

    public void resume() {
        visible = true;
    }

    public boolean isVisible() {
        return visible;
    }
}
