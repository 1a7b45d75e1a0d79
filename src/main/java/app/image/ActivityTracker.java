/*
 * Tracks which activity is in the foreground once lifecycleCallbacks is registered with an
 * Application, and turns start and stop transitions into on and off events for registered
 * listeners. activeCount holds the hash of one started activity: going from 0 to a hash sets
 * status on and runs dispatchOnListeners, and the matching stop resets it to 0 and runs
 * dispatchOffListeners. Add, remove and dispatch all reach the listener list through
 * MainThreadPoster tasks. The dispatching flag makes changes requested from inside a callback wait
 * until the running loop ends instead of altering the list mid-iteration. isAvailable falls back
 * to a process check while no event has set the status, and one shared instance comes from
 * getShared.
 */
package app.image;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.context.AppContextHolder;
import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

public class ActivityTracker {
    /**
     * True only while a listener callback runs inside a dispatch loop; addListener and
     * removeListener read it to choose between posting and running inline.
     */
    public volatile boolean dispatching;
    /**
     * One of the State values; set by the dispatch methods, and resolved lazily by isAvailable
     * while still unknown.
     */
    public volatile int status = State.STATE_UNKNOWN;
    /**
     * Last resumed activity, cleared only when that same object stops.
     */
    public volatile Activity currentActivity;
    public Context context;
    // hash code of the activity last seen as started, 0 when none
    public int activeCount;
    // 1 when the launching intent had source bounds, 0 when not, -1 until known
    public volatile int sourceState = -1;
    /**
     * The shown code changes this unsynchronized list only inside runnables that run on the main
     * thread.
     */
    public final List<Listener> listeners = new ArrayList<>();

    public final Application.ActivityLifecycleCallbacks lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle bundle) {
            recordLifecycle(StringDecoder.decode(new byte[]{}, 181), activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
            recordLifecycle(StringDecoder.decode(new byte[]{}, 238), activity);
            // Example: A starts with activeCount 0, so it becomes A's hash and listeners get the
            // on event; B starting then only swaps in B's hash; A stopping later does nothing
            // because its hash no longer matches, and only B's stop resets to 0 and sends off.
            int i = activeCount;
            // A null activity keeps the previous value, so no transition is recorded.
            activeCount = activity != null ? activity.hashCode() : i;
            if (i == 0) {
                dispatchOnListeners();
            }
        }

        @Override
        public void onActivityResumed(Activity activity) {
            recordLifecycle(StringDecoder.decode(new byte[]{}, 73), activity);
            currentActivity = activity;
            int i = activeCount;
            if (activity != null) {
                activeCount = activity.hashCode();
            }
            // Also turns tracking on when a resume arrives while the count is 0, for example after
            // a stop reset it.
            if (i == 0) {
                dispatchOnListeners();
            }
            // Checked once: after the first resumed activity with an intent, sourceState is 0 or 1
            // and this test no longer passes.
            if (sourceState < 0 && currentActivity != null && currentActivity.getIntent() != null) {
                sourceState = currentActivity.getIntent().getSourceBounds() == null ? 0 : 1;
            }
        }

        @Override
        public void onActivityPaused(Activity activity) {
            recordLifecycle(StringDecryptor.decryptBase64(new byte[]{}, 211), activity);
            // Pause only fills an empty count and never dispatches, so a later stop of this
            // activity sends off without a preceding on.
            if (activeCount == 0 && activity != null) {
                activeCount = activity.hashCode();
            }
        }

        @Override
        public void onActivityStopped(Activity activity) {
            recordLifecycle(StringDecoder.decode(new byte[]{}, 220), activity);
            // Identity comparison, so stopping some other activity leaves the current one in
            // place.
            if (currentActivity == activity) {
                currentActivity = null;
            }
            if (activity != null && activity.hashCode() == activeCount) {
                activeCount = 0;
                dispatchOffListeners();
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            recordLifecycle(StringDecryptor.decryptBase64(new byte[]{}, 229), activity);
        }
    };

    public ActivityTracker() {
    }

    public static ActivityTracker getShared() {
        return Holder.getInstance();
    }

    public final void recordLifecycle(String format, Activity activity) {
    }

    public final void dispatchOnListeners() {
        // Status changes at once on the calling thread, while callbacks run inline on the main
        // thread or at the front of its queue.
        this.status = State.STATE_ON;
        MainThreadPoster.runOrPostAtFront(new Runnable() {
            @Override
            public void run() {
                Iterator itrl = listeners.iterator();
                while (itrl.hasNext()) {
                    Listener l = (Listener) itrl.next();
                    // Set per listener so that addListener or removeListener called from isOnReady
                    // posts its change to run after this loop instead of altering the list under
                    // the iterator.
                    dispatching = true;
                    // A listener answering true is done and is removed through the iterator, which
                    // is the removal allowed during this loop; false keeps it for later events.
                    if (l.isOnReady()) {
                        itrl.remove();
                    }
                    dispatching = false;
                }
            }
        });
    }

    public final void dispatchOffListeners() {
        this.status = State.STATE_OFF;
        MainThreadPoster.runOrPostAtFront(new Runnable() {
            @Override
            public void run() {
                Iterator i = listeners.iterator();
                while (i.hasNext()) {
                    Listener l = (Listener) i.next();
                    dispatching = true;
                    // Same one-shot rule as the on dispatch, using isOffReady.
                    if (l.isOffReady()) {
                        i.remove();
                    }
                    dispatching = false;
                }
            }
        });
    }

    public boolean isAvailable() {
        // While no lifecycle event has set the status, the process check decides it once and the
        // answer is stored.
        if (status == State.STATE_UNKNOWN) {
            status = ProcessUtils.isMainProcess(this.context) ? State.STATE_ON : State.STATE_OFF;
        }
        return this.status == State.STATE_ON;
    }

    public void addListener(final Listener listener) {
        if (listener == null) {
            return;
        }
        Runnable addTask = new Runnable() {
            @Override
            public void run() {
                // Duplicate registrations are ignored, compared with equals.
                if (!listeners.contains(listener)) {
                    listeners.add(listener);
                }
            }
        };

        // Inside a callback the add is appended to the main queue so it runs after the current
        // dispatch; otherwise it runs now on the main thread or goes to the front of its queue.
        if (this.dispatching) {
            MainThreadPoster.post(addTask);
        } else {
            MainThreadPoster.runOrPostAtFront(addTask);
        }
    }

    public void removeListener(final Listener listener) {
        if (listener == null) {
            return;
        }
        Runnable removeTask = new Runnable() {
            @Override
            public void run() {
                listeners.remove(listener);
            }
        };

        if (this.dispatching) {
            MainThreadPoster.post(removeTask);
        } else {
            MainThreadPoster.runOrPostAtFront(removeTask);
        }
    }

    public boolean handleRequest(PausableListener lsnr) {
        // Registers the listener and returns true when the status is on or, failing that, when the
        // process check passes; otherwise nothing is registered and false is returned.
        if (isAvailable() || ProcessUtils.isMainProcess(this.context)) {
            addListener(lsnr);
            AppContextHolder.getInstance().getSettings();
            StringDecoder.decode(new byte[]{}, 255);
            return true;
        }
        return false;
    }


    public static class State {
        public static int STATE_UNKNOWN = -1;
        public static int STATE_OFF = 0;
        public static int STATE_ON = 1;
    }

    public interface PausableListener extends Listener {
    }

    /**
     * Each callback returns true to be dropped after the current dispatch, false to stay
     * registered.
     */
    public interface Listener {
        boolean isOnReady();

        boolean isOffReady();
    }

    /**
     * INSTANCE is created when Holder is first used, which the JVM does once and thread-safely.
     */
    public static class Holder {
        public static final ActivityTracker INSTANCE = new ActivityTracker();

        public static ActivityTracker getInstance() {
            return INSTANCE;
        }
    }
}
