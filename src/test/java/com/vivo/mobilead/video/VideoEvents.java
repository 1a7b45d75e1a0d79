/*
 * Test helper for the video tests. recorder turns each VideoMediaCallback call into a short string
 * in a list the caller supplies. waitFor drains the Robolectric main looper until a given string
 * shows up in that list.
 */
package com.vivo.mobilead.video;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.List;

/** Records what a video player tells its callback, and runs the main looper until an event comes. */
public final class VideoEvents {
    private VideoEvents() {
    }

    public static VideoMediaCallback recorder(final List<String> events) {
        return new VideoMediaCallback() {
            public void onVideoPrepared() { events.add("prepared"); }
            public void onVideoStart() { events.add("start"); }
            public void onVideoPause() { events.add("pause"); }
            public void onVideoResume() { events.add("resume"); }
            // Progress is written as position/duration, for example 0/1000, which is the form the
            // tests compare.
            public void onVideoProgress(int position, int duration) { events.add(position + "/" + duration); }
            public void onVideoCompletion() { events.add("completion"); }
            public void onVideoError(int what, int extra, String msg) { events.add("error " + what); }
        };
    }

    /**
     * Gives up without failing after 200 rounds of 20 ms, about four seconds, so a missing event
     * shows up in the caller's assertion.
     */
    public static void waitFor(List<String> events, String event) throws InterruptedException {
        for (int i = 0; i < 200 && !events.contains(event); i++) {
            Thread.sleep(20);
            // Idling the main looper each round runs the work queued on it; sleeping alone would
            // leave those callbacks undelivered.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
