package com.vivo.unionsdk.activitytrack;

/** Hears each change of the game process state kept by ActivityTracker. */
public interface ActivityListener {

    void onStateChanged(int state);
}
