/*
 * Keeps the Application handed over at start and follows activities through one lifecycle
 * callback. That callback tracks the Activity currently resumed and the one resumed last. The
 * resumed Activity is dropped when it pauses, and the last one is kept until it is destroyed.
 * Before init is called, every getter returns null.
 */
package app.bridge2;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

/** The app core: keeps the Application that started and the Activity in front, and hands them out. */
public class SdkCore {
    /**
     * The instance is created eagerly when the class loads, so getInstance needs no locking.
     */
    private static final SdkCore INSTANCE = new SdkCore();

    private Application application;
    // the resumed Activity, null once it pauses
    private Activity currentActivity;
    // the Activity resumed last, kept until it is destroyed
    private Activity lastActivity;

    public static SdkCore getInstance() {
        return INSTANCE;
    }

    /** Called once by the Application at start. */
    public void init(Application application) {
        this.application = application;
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                // A resume sets both fields, so each one always points to the newest resumed
                // Activity.
                currentActivity = activity;
                lastActivity = activity;
            }

            @Override
            public void onActivityPaused(Activity activity) {
                // The field is cleared only when the paused Activity is the one recorded. If a
                // newer Activity has already resumed and an older one pauses, the newer one stays
                // recorded.
                if (currentActivity == activity) {
                    currentActivity = null;
                }
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Destroying an Activity clears the field only if it is the recorded one, so
                // destroying an older Activity in the background leaves the newest one in place.
                if (lastActivity == activity) {
                    lastActivity = null;
                }
            }
        });
    }

    public Application getApplication() {
        return application;
    }

    /**
     * The Application itself serves as the app-wide Context.
     */
    public Context getContext() {
        return application;
    }

    /**
     * Returns null between a pause and the next resume, for example while the app is in the
     * background.
     */
    public Activity getCurrentActivity() {
        return currentActivity;
    }

    /**
     * Unlike getCurrentActivity, this still returns the Activity while it is paused or stopped.
     */
    public Activity getLastActivity() {
        return lastActivity;
    }
}
