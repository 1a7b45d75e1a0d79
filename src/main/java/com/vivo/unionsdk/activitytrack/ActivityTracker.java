/*
 * Keeps one process-wide integer state and passes each change to registered listeners, with the
 * single instance built when the nested holder class is first used. Building it creates a
 * ForegroundActivityTracker. attach then registers that tracker's lifecycle callbacks and merges
 * activity records passed in from elsewhere. The merge adds the tracker as a listener, so it gets
 * the replayed states and, through its own lifecycle handling, calls setState back.
 */
package com.vivo.unionsdk.activitytrack;

import android.app.Activity;
import android.content.Context;
import android.util.SparseArray;

import com.vivo.unionsdk.activitytrack.cache.ForegroundActivityTracker;
import com.vivo.unionsdk.open.shared.ActivityInfo;
import com.vivo.unionsdk.utils.LOG;
import com.vivo.unionsdk.utils.SafetyTask;
import com.vivo.unionsdk.utils.ThreadUtils;

import java.util.ArrayList;
import java.util.List;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

public class ActivityTracker {

    /**
     * Starts at 1. replayStates treats 1, and any value it has no case for (such as 7), as needing
     * only the initial 1.
     */
    private int state = 1;
    private List<ActivityListener> listeners = new ArrayList<>();
    private ForegroundActivityTracker foregroundTracker;

    public static ActivityTracker getInstance() {
        return InstanceHolder.getInstance();
    }

    public int getState() {
        return state;
    }

    public void removeListener(ActivityListener listener) {
        listeners.remove(listener);
    }

    private ActivityTracker() {
        foregroundTracker = new ForegroundActivityTracker();
    }

    // Brings a newly added listener up to the current state by replaying the states leading to it.
    private void replayStates(final ActivityListener listener) {
        // The state is read now, so a change made before the UI-thread task runs does not alter
        // what is replayed.
        final int currentState = state;
        ThreadUtils.runOnUiThread(new SafetyTask() {
            @Override
            public void doTask() {
                // Every replay starts with 1 and then walks forward, so a current state of 5
                // delivers 1, 2, 3 and a state of 4 delivers 1, 2, 3, 4.
                listener.onStateChanged(1);
                switch (currentState) {
                    case 2:
                    case 6:
                        listener.onStateChanged(2);
                        break;
                    case 3:
                    case 5:
                        listener.onStateChanged(2);
                        listener.onStateChanged(3);
                        break;
                    case 4:
                        listener.onStateChanged(2);
                        listener.onStateChanged(3);
                        listener.onStateChanged(4);
                        break;
                }
            }
        });
    }

    public void attach(Context context, SparseArray<ActivityInfo> activityInfos) {
        foregroundTracker.registerCallbacks(context);
        foregroundTracker.mergeActivities(activityInfos);
    }

    public Activity getCurrentActivity() {
        return foregroundTracker.getTopActivity();
    }

    public void addListener(ActivityListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
        // The replay runs even when the listener was already registered, so adding it twice is not
        // stored twice but does replay twice.
        replayStates(listener);
    }

    public void setState(int processState) {
        // Setting the current value again only logs, and no listener hears it.
        if (state == processState) {
            String message = StringDecryptor.decode(new byte[]{}, 22) + processState;
            LOG.d(StringDecoder.decode(new byte[]{}, 69), message);
            return;
        }

        state = processState;
        String message = StringDecoder.decode(new byte[]{}, 159) + processState;
        LOG.d(StringDecoder.decode(new byte[]{}, 215), message);
        // The loop works on a copy because a listener may remove itself while being notified, as
        // ForegroundActivityTracker does on state 2. That would break iteration over the live
        // list.
        List<ActivityListener> listeners = new ArrayList<>(this.listeners);
        for (ActivityListener listener : listeners) {
            listener.onStateChanged(processState);
        }
    }

    public static class InstanceHolder {
        private static final ActivityTracker INSTANCE = new ActivityTracker();

        public static ActivityTracker getInstance() {
            return INSTANCE;
        }
    }

}
