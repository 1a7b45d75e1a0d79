package model;

import android.content.Context;

import animation.Animator2;

/**
 * The ad a dynamic view shows: its context, background colour and enter and exit animators.
 */
public class AdModel {
    public final Context context;
    public String backgroundColor;
    public Animator2 enterAnimator;
    public Animator2 exitAnimator;

    public AdModel(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public Animator2 getEnterAnimator() {
        return enterAnimator;
    }

    public Animator2 getExitAnimator() {
        return exitAnimator;
    }
}
