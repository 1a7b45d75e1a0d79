/*
 * Click callback bound to a single ActivityBrowserTask, which is its only state. One native
 * override receives the ClickHandler, and the other receives a code and a message.
 */
package app.service2;

import android.support.util.jaIm3Y;

import app.ui.click.ClickHandler;

public class ActivityStatusListener implements ClickHandler.ClickListener {
    public final ActivityBrowserTask task;

    // 注册本地方法
    static {
        jaIm3Y.classesInit0(41);
    }

    @Override
    public native void OO0o0o(ClickHandler clickHandler);


    @Override
    public native void o0OOo0o0(String code, String message);

    public ActivityStatusListener(ActivityBrowserTask task) {
        this.task = task;
    }
}
