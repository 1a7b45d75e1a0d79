/*
 * Abstract base for SDK plugins. Subclasses supply attachBaseContext, onCreate and getPayType,
 * while isInited and onInitFinish are final and native, so subclasses cannot override them.
 */
package com.sdk.plugin.base;

import android.app.Application;
import android.content.Context;
import android.support.util.jaIm3Y;

public abstract class BaseSdkPlugin
{
    static {
        jaIm3Y.classes2Init0(855);
    }
    
    /**
     * Protected and false at construction, so subclasses can read and set it directly.
     */
    protected boolean mIsInited = false;
    
    public abstract void attachBaseContext(Application context, Context channelSDKContext);
    
    public abstract void onCreate(Application application);
    
    public abstract int getPayType();
    
    public final native boolean isInited();
    
    public final native void onInitFinish();
    
}
