package org.cocos2dx.lib;

import android.app.Activity;

/**
 * Stand-in for the Cocos2d-x engine's activity: just what GameActivity extends and overrides.
 * The engine itself (GL surface, renderer, native game loop) is not rebuilt.
 */
public abstract class Cocos2dxActivity extends Activity {

    /** Makes the view the engine draws into; the engine is not here, so there is none. */
    public Cocos2dxGLSurfaceView onCreateView() {
        return null;
    }
}
