package com.vivo.mobilead.unified.base.view.reward.endcard;

/** The end card shown after the reward video; visibility uses the template values (1 shown, 2 gone). */
public class EndCardView {
    private int visibility = 2;

    public int getVisibility() {
        return visibility;
    }

    public void release() {
        visibility = 2;
    }
}
