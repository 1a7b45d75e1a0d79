/*
 * Extends the recorder to decide which activity counts as the foreground one and to turn lifecycle
 * events into ActivityTracker states. When an activity resumes and ActivityClassMatcher accepts
 * its canonical class name, its hash becomes the main hash; any other resumed activity becomes the
 * last hash. Only the main activity's pause or stop raises states 5 or 7. While the tracker state
 * is 1, events are recorded but no state is set. The class also listens to the tracker until state
 * 2 arrives, then catches up on what it has already recorded.
 */
package com.vivo.unionsdk.activitytrack.cache;

import android.app.Activity;
import android.util.SparseArray;

import com.vivo.unionsdk.ActivityClassMatcher;
import com.vivo.unionsdk.activitytrack.ActivityListener;
import com.vivo.unionsdk.activitytrack.ActivityTracker;
import com.vivo.unionsdk.open.shared.ActivityInfo;
import com.vivo.unionsdk.utils.LOG;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

public class ForegroundActivityTracker extends ActivityRecorder implements ActivityListener {

    /**
     * Both default to 0, so lookups before any resume find an entry only if some activity's hash
     * is 0.
     */
    private int mainActivityHash, lastActivityHash;

    public void mergeActivities(SparseArray<ActivityInfo> activityInfos) {
        for (int i = 0; i < activityInfos.size(); i++) {
            int hash = activityInfos.keyAt(i);
            String message = StringDecryptor.decode(new byte[]{}, 30) + hash;
            LOG.d(StringDecryptor.decode(new byte[]{}, 26), message);
            // Hashes already recorded keep their own entry. A merged resumed entry becomes main
            // without the class-name check.
            if (this.activityInfos.get(hash) == null) {
                this.activityInfos.put(hash, activityInfos.valueAt(i));
                if (activityInfos.valueAt(i).mState == 3) {
                    mainActivityHash = hash;
                }
            }
        }

        // Registering triggers the replay, and its 2, if reached, arrives in onStateChanged on the
        // UI thread.
        ActivityTracker.getInstance().addListener(this);
    }

    public Activity getTopActivity() {
        ActivityInfo activityInfo = activityInfos.get(mainActivityHash);
        String message = StringDecoder.decode(new byte[]{}, 8) + mainActivityHash + StringDecoder.decode(new byte[]{}, 16) + activityInfo;
        LOG.d(StringDecryptor.decode(new byte[]{}, 193), message);
        // The main activity is preferred and the last non-matching resumed one is the fallback.
        // The result is null once both entries are gone, for example after they are destroyed.
        if (activityInfo != null) {
            return activityInfo.mActivity;
        }
        activityInfo = activityInfos.get(lastActivityHash);
        if (activityInfo != null) {
            return activityInfo.mActivity;
        }
        return null;
    }

    @Override
    public void updateActivity(Activity activity, int state) {
        int hash = activity.hashCode();
        // This is measured before the record is added, so the very first event on an empty map,
        // such as create with code 1, later sets state 3.
        boolean first = activityInfos.size() == 0;
        boolean paused = false, stopped = false;
        if (state == 3) {
            if (ActivityClassMatcher.matches(activity.getClass().getCanonicalName())) {
                LOG.d(StringDecoder.decode(new byte[]{}, 145), StringDecoder.decode(new byte[]{}, 24));
                mainActivityHash = hash;
            } else {
                LOG.d(StringDecoder.decode(new byte[]{}, 153), StringDecoder.decode(new byte[]{}, 206));
                lastActivityHash = hash;
            }

        } else if (mainActivityHash == hash && state == 4) {
            LOG.d(StringDecoder.decode(new byte[]{}, 188), StringDecryptor.decode(new byte[]{}, 51));
            paused = true;
        } else if (mainActivityHash == hash && state == 5) {
            LOG.d(StringDecoder.decode(new byte[]{}, 245), StringDecoder.decode(new byte[]{}, 159));
            stopped = true;
        }

        String message = StringDecoder.decode(new byte[]{}, 178) + hash + StringDecryptor.decode(new byte[]{}, 13) + state;
        LOG.i(StringDecoder.decode(new byte[]{}, 93), message);
        // The record is updated before the checks below so the size test sees a removal.
        // Destroying the only recorded activity leaves size 0 and sets state 6.
        super.updateActivity(activity, state);
        if (ActivityTracker.getInstance().getState() == 1) {
            return;
        }

        if (first) {
            ActivityTracker.getInstance().setState(3);
        }
        if (stopped) {
            // When stopped is set, paused cannot be, because both come from one state value.
            ActivityTracker.getInstance().setState(7);
        }

        if (paused) {
            ActivityTracker.getInstance().setState(5);
        } else if (state == 3 &&
                ActivityClassMatcher.matches(activity.getClass().getCanonicalName())) {
            ActivityTracker.getInstance().setState(4);
        }

        if (activityInfos.size() == 0) {
            ActivityTracker.getInstance().setState(6);
        }
    }

    @Override
    public void onStateChanged(int state) {
        if (state == 2) {
            // The listener leaves after state 2, so from then on only updateActivity drives the
            // tracker. Removing it during notification works because setState loops over a copy.
            ActivityTracker.getInstance().removeListener(this);
            if (activityInfos.size() > 0) {
                ActivityTracker.getInstance().setState(3);
            }
            if (activityInfos.get(mainActivityHash) != null) {
                // The state reaches 4 only if the main activity is still recorded. Otherwise it
                // stays at 3, or at 2 when nothing is recorded.
                ActivityTracker.getInstance().setState(4);
            }
        }
    }
}
