/*
 * Runnable that pairs an activity and a class name with the owning service; its run method
 * executes natively. The fields are final, so none can be reassigned after construction.
 */
package app.service2;

import android.app.Activity;
import android.support.util.jaIm3Y;

public class ActivityLaunchTask implements Runnable {
    public final Activity activity;
    public final String className;
    public final ActivityAdServiceImpl service;

    // 注册本地方法
    static {
        jaIm3Y.classesInit0(115);
    }

    public ActivityLaunchTask(ActivityAdServiceImpl service, Activity activity, String className) {
        this.service = service;
        this.activity = activity;
        this.className = className;
    }

    @Override
    public native void run();
}
