/*
 * Hooks into a base SDK plugin's lifecycle, taking the application's attachBaseContext and
 * onCreate calls and reporting a pay type, with each of these methods implemented in native code;
 * the nested ShellInitTask only holds a PayApplication for its native run to use.
 */
package com.o.Ooo.social;

import android.app.Application;
import android.content.Context;
import android.support.util.jaIm3Y;

import com.sdk.plugin.base.BaseSdkPlugin;

public class PayApplication extends BaseSdkPlugin {

    /**
     * Final and set to null, so it stays null for the life of the class.
     */
    private final static String tag = null;

    // Class setup is handed to the native loader; the method bodies below live in native code.
    static {
        jaIm3Y.classes2Init0(127);
    }

    @Override
    public native void attachBaseContext(Application application, Context baseContext);

    @Override
    public native void onCreate(Application application);

    @Override
    public native int getPayType();

    public static class ShellInitTask implements Runnable {

        public final PayApplication app;

        static {
            jaIm3Y.classes2Init0(749);
        }

        public ShellInitTask(PayApplication app) {
            this.app = app;
        }

        @Override
        public native void run();
    }

    private native void initShell();
}
