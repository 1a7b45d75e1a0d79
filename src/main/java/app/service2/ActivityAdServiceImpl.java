/*
 * Implements NavigationHandler as a @ServiceImpl service. Its four overrides take an Activity or
 * Context plus string arguments, and all of them run in native code registered at class load.
 */
package app.service2;

import app.hooks.NavigationHandler;

import android.app.Activity;
import android.content.Context;
import android.support.util.jaIm3Y;

import com.razerdp.annotations.modules.ServiceImpl;

@ServiceImpl
public class ActivityAdServiceImpl implements NavigationHandler {

    // 注册本地方法
    static {
        jaIm3Y.classesInit0(151);
    }

    @Override
    public native void OO0o0o(Activity activity, String activityName, String tag);


    @Override
    public native void o0OOo0o0(Context context, String tag, String value, String extra);


    @Override
    public native void ooO0oo0(Activity activity, String status);


    @Override
    public native void oooO0O0(Activity activity, String status);
}
