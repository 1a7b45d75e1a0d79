/*
 * Singleton that tracks the host app's login session. init stores the application context, package
 * name and app type, and hooks activity lifecycle callbacks. Those callbacks record the most
 * recently resumed matching activity and a resumed flag for each activity class. Activities
 * register a callback keyed by their canonical class name. notifyLoginResult saves a success flag
 * and the account, then sends the result to each registered callback and reports it. Call init
 * first: preferences, reporting and the lifecycle hooks all depend on the context it stores.
 */
package com.vivo.unionsdk.session;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.webkit.URLUtil;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

import com.vivo.sdkplugin.message.PushMessage;
import com.vivo.unionsdk.ActivityClassMatcher;
import com.vivo.unionsdk.AccountStore;
import com.vivo.unionsdk.cmd.JumpUtils;
import com.vivo.unionsdk.open.VivoAccountCallback;
import com.vivo.unionsdk.open.VivoConfigInfo;
import com.vivo.unionsdk.report.PayReporter;
import com.vivo.unionsdk.utils.LOG;

import java.util.HashMap;
import java.util.Map;

public class AccountManager {
    /**
     * Created lazily by the synchronized getInstance, so concurrent first calls still share one
     * instance.
     */
    private static AccountManager instance;
    private int appType;
    /**
     * Set only when an activity whose class ActivityClassMatcher accepts is resumed, and cleared
     * when that same instance is destroyed; openWebPage prefers it as the launch context.
     */
    private Activity currentActivity = null;
    /**
     * Maps a canonical class name to true when a matching activity resumes and to false when any
     * activity pauses; hasResumedActivity scans these values.
     */
    private HashMap<String, Boolean> activityStates = new HashMap();
    private Context appContext;
    private String packageName;
    /**
     * Created on first registration; one slot per activity class, so a later registration from the
     * same class replaces the earlier callback.
     */
    private HashMap<String, VivoAccountCallback> callbacks;
    /**
     * Changed only through setLoginInfo; notifyLoginResult uses its own parameter of the same
     * name, not this field.
     */
    private PushMessage loginInfo;
    /**
     * True only after a matching resume, until the next lifecycle event of any activity resets it
     * to false.
     */
    private boolean loginActive;

    public synchronized static AccountManager getInstance() {
        if (instance == null) {
            instance = new AccountManager();
        }
        return instance;
    }

    public void init(Context context, VivoConfigInfo config) {
        // Only the first call takes effect; later calls log a warning and keep the first context
        // and app type.
        if (appContext == null) {
            appContext = context.getApplicationContext();
            packageName = appContext.getPackageName();
            appType = config.getAppType();
            LOG.i(StringDecoder.decode(new byte[]{}, 162),
                    StringDecryptor.decryptBase64(new byte[]{}, 245) + packageName
                            + StringDecryptor.decryptBase64(new byte[]{}, 165) + appType);
            // The cast relies on the application context being an Application instance.
            registerLifecycle((Application) appContext);
        } else {
            LOG.w(StringDecryptor.decryptBase64(new byte[]{}, 127),
                    StringDecryptor.decryptBase64(new byte[]{}, 205));
        }
    }

    public void registerCallback(Activity activity, VivoAccountCallback callback) {
        // A null activity registers nothing and leaves the map untouched.
        if (activity == null) {
            return;
        }

        if (callbacks == null) {
            callbacks = new HashMap();
        }
        // Keyed by class rather than by instance, so two live instances of one activity class
        // share a single callback.
        callbacks.put(activity.getClass().getCanonicalName(), callback);
    }

    public void notifyLoginResult(int result, PushMessage loginInfo, int errorCode) {
        if (appContext != null) {
            // Success needs both result 0 and login info, so result 0 with null info stores false.
            boolean success = (result == 0 && loginInfo != null);
            PreferenceManager.getDefaultSharedPreferences(appContext)
                    .edit().putBoolean(StringDecoder.decode(new byte[]{}, 255), success).commit();
        }

        // The account is saved whenever login info is present, even when the result is not 0.
        if (loginInfo != null) {
            AccountStore.getInstance(appContext).saveAccount(loginInfo.getIdOrTitle());
        }

        if (callbacks != null) {
            for (Map.Entry<String, VivoAccountCallback> entry : callbacks.entrySet()) {
                final VivoAccountCallback callback = entry.getValue();
                if (callback == null) {
                    continue;
                }
                if ((entry.getKey() != null) && (entry.getKey() instanceof String)) {
                    String key = entry.getKey();
                    LOG.d(StringDecoder.decode(new byte[]{}, 148),
                            StringDecryptor.decryptBase64(new byte[]{}, 228) + key);
                }
                LOG.d(StringDecoder.decode(new byte[]{}, 86),
                        StringDecryptor.decryptBase64(new byte[]{}, 151) + callback.toString());

                // Result 0 with info calls login, result 2 calls logout with errorCode, and
                // anything else calls cancel. For example, result 1 calls cancel and then
                // reportLogin(1, null, null). Reports are sent once per non-null callback, so
                // three registered callbacks give three reports.
                if ((result == 0) && (loginInfo != null)) {
                    callback.onVivoAccountLogin(loginInfo.getOpenId(), loginInfo.getNickname(),
                            loginInfo.getAccessToken());
                    reportLogin(result, loginInfo.getIdOrTitle(), loginInfo.getNickname());
                } else if (result == 2) {
                    callback.onVivoAccountLogout(errorCode);
                } else {
                    callback.onVivoAccountLoginCancel();
                    reportLogin(result, null, null);
                }
            }
        }
    }

    /**
     * Builds a three-entry map whose state value is chosen by code, then sends it with the app
     * type and package name from init. The only callers are in notifyLoginResult, and neither
     * passes 2, so the null-state branch is not reached from there.
     */
    private void reportLogin(int code, String openId, String nickname) {
        String state;
        switch (code) {
            case 0:
                state = StringDecoder.decode(new byte[]{}, 61);
                break;
            case 2:
                state = null;
                break;
            default:
                state = StringDecryptor.decryptBase64(new byte[]{}, 11);
        }
        HashMap<String, String> map = new HashMap();
        map.put(StringDecryptor.decryptBase64(new byte[]{}, 48),
                StringDecoder.decode(new byte[]{}, 186));
        map.put(StringDecoder.decode(new byte[]{}, 107), state);
        map.put(StringDecryptor.decryptBase64(new byte[]{}, 216),
                StringDecryptor.decryptBase64(new byte[]{}, 216));
        PayReporter.reportWithExtra(map, appContext, appType, packageName, openId, nickname);
    }

    public void reportAccount(String openId) {
        // Sends one event with a single value, picked by whether openId is null or empty.
        PayReporter.reportEvent(appContext, StringDecryptor.decryptBase64(new byte[]{}, 99),
                new String[]{TextUtils.isEmpty(openId)
                        ? StringDecryptor.decryptBase64(new byte[]{}, 40)
                        : StringDecoder.decode(new byte[]{}, 240)});
    }

    public void openWebPage(Activity activity, String url, int flags) {
        // Only http and https URLs are passed on; anything else returns without launching.
        if (!URLUtil.isNetworkUrl(url)) {
            return;
        }

        HashMap<String, String> jumpData = new HashMap<>();
        jumpData.put(StringDecryptor.decryptBase64(new byte[]{}, 163), String.valueOf(1001));
        jumpData.put(StringDecryptor.decryptBase64(new byte[]{}, 18), url);
        jumpData.put(StringDecoder.decode(new byte[]{}, 83), String.valueOf(flags));
        // Uses the tracked resumed activity as the launch context when there is one, but the
        // package name still comes from the passed activity.
        Activity context = currentActivity == null ? activity : currentActivity;
        String pkg = activity.getPackageName();
        JumpUtils.jumpToClientActivity(context,
                StringDecoder.decode(new byte[]{}, 218), pkg, jumpData);
    }

    public void setLoginInfo(PushMessage loginInfo) {
        this.loginInfo = loginInfo;
    }

    public PushMessage getLoginInfo() {
        return loginInfo;
    }

    private void registerLifecycle(Application app) {
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                AccountManager.this.loginActive = false;
            }

            public void onActivityStarted(Activity activity) {
                AccountManager.this.loginActive = false;
            }

            public void onActivityResumed(Activity activity) {
                // Unmatched activities never become current and never record true.
                if (ActivityClassMatcher.matches(activity.getClass().getCanonicalName())) {
                    AccountManager.this.currentActivity = activity;
                    AccountManager.this.loginActive = true;
                    AccountManager.this.activityStates.put(activity.getClass().getCanonicalName(), true);
                }
            }

            public void onActivityPaused(Activity activity) {
                AccountManager.this.loginActive = false;
                // Writes false for every paused activity, including ones the matcher rejected, so
                // the map can hold entries that were never true.
                AccountManager.this.activityStates.put(activity.getClass().getCanonicalName(), false);
            }

            public void onActivityStopped(Activity activity) {
                AccountManager.this.loginActive = false;
            }

            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                AccountManager.this.loginActive = false;
            }

            public void onActivityDestroyed(Activity activity) {
                AccountManager.this.loginActive = false;
                // Compares identity, so destroying a different instance of the same class leaves
                // currentActivity alone.
                if (AccountManager.this.currentActivity == activity) {
                    AccountManager.this.currentActivity = null;
                }
                if (AccountManager.this.callbacks != null) {
                    // Removes by class name, so destroying one instance also drops the callback
                    // that a still-live instance of the same class registered.
                    AccountManager.this.callbacks.remove(activity.getClass().getCanonicalName());
                }
            }
        });
    }

    /**
     * True if the latest recorded state of any activity class is resumed.
     */
    public boolean hasResumedActivity() {
        return activityStates.containsValue(true);
    }
}
