/*
 * Tracks the latest lifecycle state of each activity, grouped by task, through one shared instance
 * registered for lifecycle callbacks. The created, started, resumed, paused and stopped callbacks
 * store codes 1 to 5 with recordState. A destroy stores 6 during a configuration change and
 * otherwise removes the entry. The next onActivityCreated in that task drops a code 6 entry, and
 * after a stopped activity it sets foregroundActivityId.
 */
package app.image;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.SparseArray;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

public class ActivityStackTracker implements Application.ActivityLifecycleCallbacks {


    public static volatile ActivityStackTracker instance;
    public int foregroundActivityId;
    /**
     * Keyed by task id; each map goes from an activity's hashCode to its last state code, ordered
     * by when each activity was first recorded.
     */
    public SparseArray<LinkedHashMap<Integer, Integer>> taskActivityStacks =
            new SparseArray<>();

    /**
     * The volatile field lets callers skip the lock once the instance exists, and the second check
     * inside the lock stops two threads from each creating one.
     */
    public static ActivityStackTracker getInstance() {
        if (instance == null) {
            synchronized (ActivityStackTracker.class) {
                if (instance == null) {
                    instance =
                            new ActivityStackTracker();
                }
            }
        }
        return instance;
    }

    /**
     * Creates and stores an empty map the first time a task id is seen, so callers never get null.
     */
    public final LinkedHashMap<Integer, Integer> getTaskStack(Activity activity) {
        LinkedHashMap<Integer, Integer> linkedHashMap = this.taskActivityStacks.get(activity.getTaskId());
        if (linkedHashMap == null) {
            linkedHashMap = new LinkedHashMap<Integer, Integer>();
            this.taskActivityStacks.put(activity.getTaskId(),
                    linkedHashMap);
        }
        return linkedHashMap;
    }

    // 返回任务栈中最后一条记录
    public final Map.Entry<Integer, Integer> getLastEntry(Activity activity) {
        // Put on an existing key keeps its place, so this yields the earliest-recorded activity
        // still at the end, not the most recently updated one; an empty task gives null.
        Iterator<Map.Entry<Integer, Integer>> it =
                getTaskStack(activity).entrySet().iterator();
        Map.Entry<Integer, Integer> entry = null;
        while (it.hasNext()) {
            entry = it.next();
        }
        return entry;
    }

    @Override
    public void onActivityCreated(Activity activity,
                                  Bundle bundle) {
        Map.Entry<Integer, Integer> lastEntry =
                getLastEntry(activity);
        if (lastEntry != null) {
            // A last entry of 6 is the instance torn down for a configuration change, which this
            // activity replaces; a last entry of 5 means the previous activity was stopped, so the
            // new one becomes the foreground id.
            if (lastEntry.getValue() == 6) {
                getTaskStack(activity).remove(lastEntry.getKey());
            } else if (lastEntry.getValue() == 5) {
                this.foregroundActivityId =
                        activity.hashCode();
            }
        }
        logEvent(activity,
                StringDecryptor.decryptBase64(new byte[]
                        {}, 177));
        recordState(activity, 1);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Keeping the entry as 6 lets the recreated instance find and drop it in
        // onActivityCreated.
        if
        (activity.isChangingConfigurations()) {
            recordState(activity, 6);
        } else {
            getTaskStack(activity).remove(activity.hashCode());
        }
        // Resets to 0, which getForegroundActivityId then returns until another activity is set.
        if (activity.hashCode() == this.foregroundActivityId) {
            this.foregroundActivityId = 0;
        }
        logEvent(activity,
                StringDecoder.decode(new byte[]
                        {

                        }, 193));
    }

    @Override
    public void onActivityPaused(Activity activity) {
        logEvent(activity,
                StringDecoder.decode(new byte[]
                        {
                        }, 141));
        recordState(activity, 4);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        logEvent(activity,
                StringDecryptor.decryptBase64(new byte[]
                        {

                        }, 17));
        recordState(activity, 3);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        logEvent(activity, StringDecoder.decode(new byte[]
                {

                }, 183));
        recordState(activity, 2);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        logEvent(activity,
                StringDecryptor.decryptBase64(new byte[]
                        {

                        }, 65));
        recordState(activity, 5);
    }

    public final void recordState(Activity activity, int i) {
        getTaskStack(activity).put(activity.hashCode(), i);
    }

    public int getForegroundActivityId() {
        return this.foregroundActivityId;
    }

    public final void logEvent(Activity activity, String str) {

    }
}
