/*
 * Lifecycle callbacks for an activity, one per stage from creation to destruction, each handed the
 * activity the stage concerns.
 */
package com.vivo.mobilead.small;

import android.app.Activity;

/** Activity lifecycle events that the ads follow. */
public interface ActivityAdListener {
    void onActivityCreated(Activity activity);

    void onActivityStarted(Activity activity);

    void onActivityResumed(Activity activity);

    void onActivityPaused(Activity activity);

    void onActivityStopped(Activity activity);

    void onActivityDestroyed(Activity activity);
}
