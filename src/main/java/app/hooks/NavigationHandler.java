package app.hooks;

/**
 * Starts activities and opens URLs for the ad SDK; app.service2.ActivityAdServiceImpl implements it.
 */
public interface NavigationHandler {

    void OO0o0o(android.app.Activity activity, String activityName, String tag);

    void o0OOo0o0(android.content.Context context, String tag, String value, String extra);

    void ooO0oo0(android.app.Activity activity, String status);

    void oooO0O0(android.app.Activity activity, String status);
}
