package com.vivo.ad.view;

import android.content.Context;
import android.widget.FrameLayout;

/** A tip view that plays the animation of one scene. */
public class SceneAnimationView extends FrameLayout {
    private final int sceneType;

    public SceneAnimationView(Context context, int sceneType) {
        super(context);
        this.sceneType = sceneType;
    }

    public int getSceneType() {
        return sceneType;
    }

    public void cancelAnimation() {
        clearAnimation();
    }
}
