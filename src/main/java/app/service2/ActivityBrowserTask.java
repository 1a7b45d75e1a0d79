/*
 * Runnable that carries an activity, a url and a title together with the service that created it;
 * its run method is native. ActivityStatusListener holds one of these tasks.
 */
package app.service2;

import android.app.Activity;
import android.support.util.jaIm3Y;

public class ActivityBrowserTask implements Runnable {
    public final Activity activity;
    public final String url;
    public final String title;
    public final ActivityAdServiceImpl service;

    // 注册本地方法
    static {
        jaIm3Y.classesInit0(89);
    }

    /**
     * Stores references only. All four fields are final, so the task's inputs cannot be reassigned
     * after construction.
     */
    public ActivityBrowserTask(ActivityAdServiceImpl service, Activity activity, String url, String title) {
        this.service = service;
        this.activity = activity;
        this.url = url;
        this.title = title;
    }

    @Override
    public native void run();
}
