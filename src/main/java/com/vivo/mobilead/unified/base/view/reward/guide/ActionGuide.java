package com.vivo.mobilead.unified.base.view.reward.guide;

/** The action guide over the reward video: whether it is still running and whether the user completed it. */
public class ActionGuide {
    private boolean running;
    private boolean completed;

    public boolean isRunning() {
        return running;
    }

    public boolean isCompleted() {
        return completed;
    }
}
