/*
 * Records the lifecycle stage of every activity in the application, keyed by the activity's
 * hashCode, once registerCallbacks has hooked the Application lifecycle callbacks. Stages are
 * coded 1 created, 2 started, 3 resumed, 4 paused, 5 stopped and 6 destroyed, and a destroyed
 * activity's entry is dropped. The callbacks call updateActivity, so a subclass that overrides it
 * sees every event. getActivityInfos hands out the array field itself.
 */
package com.vivo.unionsdk.activitytrack.cache;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.SparseArray;

import com.vivo.unionsdk.open.shared.ActivityInfo;
import com.vivo.unionsdk.utils.LOG;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

public class ActivityRecorder {

    protected SparseArray<ActivityInfo> activityInfos = new SparseArray<>();
    /**
     * Save-instance-state events are ignored and change no record.
     */
    private Application.ActivityLifecycleCallbacks lifecycleCallbacks =
            new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                    updateActivity(activity, 1);
                }

                @Override
                public void onActivityStarted(Activity activity) {
                    updateActivity(activity, 2);
                }

                @Override
                public void onActivityResumed(Activity activity) {
                    updateActivity(activity, 3);
                }

                @Override
                public void onActivityPaused(Activity activity) {
                    updateActivity(activity, 4);
                }

                @Override
                public void onActivityStopped(Activity activity) {
                    updateActivity(activity, 5);
                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

                }

                @Override
                public void onActivityDestroyed(Activity activity) {
                    updateActivity(activity, 6);
                }
            };

    public void registerCallbacks(Context context) {
        // Assumes the application context is an Application instance. Otherwise the cast throws.
        Application application =
                (Application) context.getApplicationContext();
        application.registerActivityLifecycleCallbacks(lifecycleCallbacks);
    }

    public void unregisterCallbacks(Context context) {
        Application application =
                (Application) context.getApplicationContext();
        // Unregistering works only because the same callback object that was registered is passed.
        application.unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
    }

    public void updateActivity(Activity activity, int state) {
        // Two activities with equal hash codes would share one entry.
        int activityHash = activity.hashCode();
        String message = StringDecoder.decode(new byte[]{}, 45) + activityHash + StringDecryptor.decode(new byte[]{}, 27) + state;
        LOG.d(StringDecryptor.decode(new byte[]{}, 19), message);
        // 6 means destroyed: the activity is no longer tracked
        if (state == 6) {
            activityInfos.remove(activityHash);
        } else {
            if (activityInfos.get(activityHash) != null) {
                // An existing entry is updated in place and keeps the Activity it was created
                // with.
                activityInfos.get(activityHash).mState = state;
            } else {
                activityInfos.put(activityHash, new ActivityInfo(activity, state));
            }
        }
    }

    public SparseArray<ActivityInfo> getActivityInfos() {
        return activityInfos;
    }
}
