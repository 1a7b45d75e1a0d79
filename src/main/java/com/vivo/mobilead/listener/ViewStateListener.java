package com.vivo.mobilead.listener;

import com.vivo.mobilead.util.broadcast.AdBroadcastMessage;

/** Told when the play state of the ad's app changes (a broadcast carrying the package name). */
public interface ViewStateListener {
    void onPlayStateChanged(AdBroadcastMessage message);
}
