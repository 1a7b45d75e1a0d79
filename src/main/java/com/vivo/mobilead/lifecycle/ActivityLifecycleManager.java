/*
 * Tracks the app's activities for the ad layer through one singleton that owns a single set of
 * lifecycle callbacks. The callbacks keep a list of activity simple class names in creation order,
 * the most recently resumed activity and a background flag. register hands the callbacks to a
 * DebouncedLifecycleDispatcher, which installs them on the Application. A resume, or a pause of
 * the top activity, flips the background flag, tells the optional state listener and resumes or
 * pauses ad playback. Each callback forwards to the ad listener only when the activity filter and
 * the SDK manager both allow it.
 */
package com.vivo.mobilead.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.vivo.mobilead.manager.AdPlaybackManager;
import com.vivo.mobilead.manager.SdkManager;
import com.vivo.mobilead.small.ActivityAdListener;
import com.vivo.mobilead.small.AdActivityFilter;
import com.vivo.mobilead.util.AdStateHelper;
import com.vivo.mobilead.util.LogUtil;
import com.vivo.mobilead.util.NetworkUtils;

import java.util.LinkedHashMap;
import java.util.LinkedList;

import app.crypto.StringDecoder;

@SuppressWarnings("unchecked")
public class ActivityLifecycleManager {

    private static final String logTag = StringDecoder.decode(new byte[]{}, 92);

    private final Application.ActivityLifecycleCallbacks lifecycleCallbacks;

    /**
     * The instance is built when this holder class is first initialized, which the JVM does once
     * and thread-safely, so it is created on the first getInstance call.
     */
    public static class InstanceHolder {
        private static final ActivityLifecycleManager instance = new ActivityLifecycleManager();

        public static ActivityLifecycleManager getInstance() {
            return InstanceHolder.instance;
        }
    }

    public static ActivityLifecycleManager getInstance() {
        return InstanceHolder.getInstance();
    }

    private ActivityLifecycleManager() {
        new Handler(Looper.getMainLooper());
        activityNames = new LinkedList<>();
        inBackground = false;
        lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // The name is pushed before the ad listener is told, so during that call
                // getTopActivityName already reports the new activity unless its class name was
                // listed earlier.
                pushActivity(activity);
                if (adListener != null && AdActivityFilter.getInstance().isAllowed(activity) && SdkManager.getInstance().isEnabled()) {
                    adListener.onActivityCreated(activity);
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {
                if (adListener != null && AdActivityFilter.getInstance().isAllowed(activity) && SdkManager.getInstance().isEnabled()) {
                    adListener.onActivityStarted(activity);
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
                // Any resumed activity marks the app as foreground, so setPlaybackActive receives
                // true here.
                ActivityLifecycleManager.this.inBackground = false;
                if (stateListener != null) {
                    stateListener.onForeground();
                }
                AdPlaybackManager.getInstance().resumePlayback();
                AdPlaybackManager.getInstance().setPlaybackActive(!inBackground);
                // Nothing here clears this on pause or destroy, so it keeps the last resumed
                // activity even after that activity has gone.
                currentActivity = activity;
                if (adListener != null && AdActivityFilter.getInstance().isAllowed(activity) && SdkManager.getInstance().isEnabled()) {
                    adListener.onActivityResumed(activity);
                }
            }

            @Override
            public void onActivityPaused(Activity activity) {
                // Only pausing the top name counts as going to the background. With list [Main,
                // Detail], pausing Main does nothing, while pausing Detail sets inBackground until
                // the next resume. An empty list or a nameless activity also counts as top.
                if (isTopActivity(activity)) {
                    inBackground = true;
                    if (stateListener != null) {
                        stateListener.onBackground();
                    }
                    AdPlaybackManager.getInstance().pausePlayback();
                    AdPlaybackManager.getInstance().setPlaybackActive(!inBackground);
                    if (adListener != null && AdActivityFilter.getInstance().isAllowed(activity) && SdkManager.getInstance().isEnabled()) {
                        adListener.onActivityPaused(activity);
                    }
                }
            }

            @Override
            public void onActivityStopped(Activity activity) {
                if (adListener != null && AdActivityFilter.getInstance().isAllowed(activity) && SdkManager.getInstance().isEnabled()) {
                    adListener.onActivityStopped(activity);
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                if (stateHelper != null) {
                    stateHelper.release();
                    throw null;
                }
                // Names are stored once per class, so with two live instances of Detail,
                // destroying either one removes the single Detail entry.
                popActivity(activity);
                // An empty list means every tracked activity class has been destroyed, so the
                // network cache is cleared.
                if (activityNames.size() == 0) {
                    LogUtil.log(getLogTag(), StringDecoder.decode(new byte[]{}, 192)
                    );
                    NetworkUtils.clearCache();
                }
                if (adListener != null && AdActivityFilter.getInstance().isAllowed(activity) && SdkManager.getInstance().isEnabled()) {
                    adListener.onActivityDestroyed(activity);
                }
            }
        };
        new LinkedHashMap();
        dispatcher = new DebouncedLifecycleDispatcher();

    }

    private DebouncedLifecycleDispatcher dispatcher;
    private final LinkedList<String> activityNames;
    private Activity currentActivity;
    private boolean inBackground;
    private ActivityAdListener adListener;
    private ActivityStateListener stateListener;
    private AdStateHelper stateHelper;

    public interface ActivityStateListener {
        void onForeground();

        void onBackground();
    }


    public static String getLogTag() {
        return logTag;
    }

    /**
     * Returns the live list rather than a copy, so a caller that changes it changes the tracking
     * state.
     */
    public LinkedList<String> getActivityNames() {
        return activityNames;
    }

    /**
     * Gives an empty string when no activity is tracked, otherwise the most recently added name.
     */
    public String getTopActivityName() {
        if (activityNames.isEmpty()) {
            return "";
        }
        return activityNames.getLast();
    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }


    private void popActivity(Activity activity) {
        if (activity != null && !TextUtils.isEmpty(activity.getClass().getSimpleName())) {
            String activityName = activity.getClass().getSimpleName();
            activityNames.remove(activityName);
        }
    }

    /**
     * Compares only simple class names, so another instance of the top activity's class also
     * counts as top.
     */
    public boolean isTopActivity(Activity activity) {
        if (activityNames.size() == 0 || activity == null || TextUtils.isEmpty(activity.getClass().getSimpleName())) {
            return true;
        }
        String activityName = activity.getClass().getSimpleName();
        return activityName.equals(activityNames.get(activityNames.size() - 1));
    }

    /**
     * A null application is ignored, and repeat calls are dropped by the dispatcher's initialized
     * flag.
     */
    public void register(Application application) {
        if (application == null) {
            return;
        }
        dispatcher.register(application, lifecycleCallbacks);
    }

    public void setStateListener(ActivityStateListener listener) {
        this.stateListener = listener;
    }

    /**
     * Duplicates are skipped, so a class created again keeps its old position. With [Main,
     * Detail], creating Main again leaves the list as is, and the top stays Detail.
     */
    private void pushActivity(Activity activity) {
        if (activity != null && !TextUtils.isEmpty(activity.getClass().getSimpleName())) {
            String activityName = activity.getClass().getSimpleName();
            if (!activityNames.contains(activityName)) {
                activityNames.add(activityName);
            }
        }
    }


    public void setAdListener(ActivityAdListener adListener) {
        this.adListener = adListener;
    }

    public boolean isInBackground() {
        return inBackground;
    }
}
