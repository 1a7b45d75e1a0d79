/*
 * Serves as the entry point for social-network actions such as login, logout, share, invite, user
 * info, mini-program launches and activity lifecycle forwarding, each taking an int network that
 * selects a SocialAgent, with all of that logic in native methods. Callers obtain the manager
 * through the native getInstance, and the static instance field is reset to null by class setup.
 * The many nested Runnable classes only capture their constructor arguments in final fields, such
 * as an index, a parameter map or a ResultCallback, for their native run methods to act on. Their
 * nested ResultCallback classes receive SocialResult values through native onResult. Each class's
 * native setup in its static block runs before any of that class's code.
 */
package com.o.o.sharing;

import callback.MiniProgramCallback;
import callback.ResultCallback;
import callback.SocialResult;
import callback.WxConfigCallback;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.util.jaIm3Y;

import com.social.agent.base.SocialAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class SocialManager {

    /**
     * Cleared to null by the static block; no Java code here assigns it a manager.
     */
    private static SocialManager instance;
    /**
     * Starts empty, and getAgents hands out this same list object, so a caller that adds to or
     * removes from it changes the manager's own agent list.
     */
    private List<SocialAgent> agents = new ArrayList<>();
    /**
     * Declared volatile so a value written on one thread is seen by later reads on another without
     * a lock.
     */
    private volatile String wxAppid;
    private boolean started = false;
    private int loginState = 0;
    /**
     * Static final, so it is assigned exactly once, in the static block, and holds the same list
     * for all managers.
     */
    private static final List<String> pendingKeys;

    /**
     * Copy-on-write, so the list can be iterated while callbacks are being registered without a
     * ConcurrentModificationException; it and miniProgramCallbacks have no initializer here, so
     * both start null.
     */
    private CopyOnWriteArrayList<WxConfigCallback> wxConfigCallbacks;
    private List<MiniProgramCallback> miniProgramCallbacks;

    // Class setup is handed to the native loader before the static fields are set.
    static {
        jaIm3Y.classes2Init0(137);
        // The empty braces create an anonymous ArrayList subclass; the list itself starts with no
        // elements.
        pendingKeys = new ArrayList<String>() {
        };
        instance = null;
    }

    /**
     * Static accessor that takes the manager as an argument; passing null throws
     * NullPointerException when the field is read.
     */
    public static List getAgents(SocialManager manager) {
        return manager.agents;
    }

    public static native SocialManager getInstance();

    private native void storeWxAppid(String wxAppid);

    private native void initContext(Context context);

    private native void initAgents();

    public native SocialAgent getAgent(int network);

    public native SocialAgent getDefaultAgent();

    public native boolean isInited(int network);

    public native boolean isSupportSocialAgent(int network);

    public native HashMap<String, String> getLoginResult(int network);

    public native HashMap<String, String> getUserInfo(final int network);

    public native void setUserInfo(int network, HashMap<String, String> params);

    public native boolean isLogined(int network);

    public native void registerWxConfigCallback(WxConfigCallback callback);

    public native void setWxAppid(String wxAppid);

    public native void invite(HashMap<String, String> params);

    public native void share(HashMap<String, String> params);

    /**
     * Overloads of share and shareWithDialog differ only in whether a ResultCallback is supplied
     * for the outcome.
     */
    public native void share(HashMap<String, String> params, final ResultCallback callBack);

    public native void shareWithDialog(HashMap<String, String> params);

    public native void shareWithDialog(HashMap<String, String> params, final ResultCallback callBack);

    public native Boolean inviteEnable(HashMap<String, String> params);

    public native void updateUserInfo(int network, final ResultCallback callBack);

    public native void registerMiniProgramCallbacks(MiniProgramCallback callback);

    public native void launchMiniProgram(int network, String username, String path);

    public native void dispatchLaunchMiniProgramResult(int resultCode, String rawid, String queryString);

    public native void dispatchLaunchAppResult(String result, int resultCode, String rawid, String path);

    public native void openApplication(int network);

    public native void openWxCustomer(String corpId, String kfUrl, ResultCallback callback);

    public native void launchPage(int network, String path, String label);

    public native void updateUserInfo(int network, final int type);

    public native void login(int network, final ResultCallback callback);

    public native void login(int network, final int buttonIndex);

    public native void login(int network);

    public native void logout(int network);

    public native void init();

    /**
     * Spelled activityonStart with a lowercase o, unlike the other lifecycle forwarders, so
     * callers must use that exact name.
     */
    public native void activityonStart(Activity activity);

    public native void activityOnCreate(Activity activity);

    public native void activityOnResume(Activity activity);

    public native void activityOnPause(Activity activity);

    public native void activityOnStop(Activity activity);

    public native void activityOnDestroy(Activity activity);

    public native void activityOnSaveInstanceState(Activity activity, Bundle outState);

    public native void activityOnRestart(Activity activity);

    public native void activityOnNewIntent(Activity activity, Intent intent);

    public native void activityOnActivityResult(Activity activity, final int requestCode, final int resultCode, final Intent data);

    public native void askPeopleForSomething(int network, final String[] permissions, final String title, final String content, final int index);

    public native void activityOnConfigurationChanged(Activity activity, Configuration newConfig);

    /**
     * Holds a type and a flag for its native run; the manager passed to the constructor is not
     * stored.
     */
    public static class LoginTask implements Runnable {

        public final int type;

        public final int flag;

        static {
            jaIm3Y.classes2Init0(236);
        }

        public LoginTask(SocialManager manager, int type, int flag) {
            this.type = type;
            this.flag = flag;
        }

        @Override
        public native void run();

        /**
         * Keeps a reference to its LoginTask, so onResult can reach that task's type and flag.
         */
        public static class LoginResultCallback implements ResultCallback {

            public final LoginTask task;

            static {
                jaIm3Y.classes2Init0(478);
            }

            public LoginResultCallback(LoginTask task) {
                this.task = task;
            }

            @Override
            public native void onResult(SocialResult result);
        }
    }

    /**
     * Keeps only the map handed to it; the manager argument is dropped.
     */
    public static class MapUserInfoTask implements Runnable {

        public final HashMap map;

        static {
            jaIm3Y.classes2Init0(387);
        }

        public MapUserInfoTask(SocialManager manager, HashMap map) {
            this.map = map;
        }

        @Override
        public native void run();

        /**
         * Accepts its MapUserInfoTask but stores nothing, so onResult has no field linking back to
         * the task or its map.
         */
        public static class MapUserInfoResultCallback implements ResultCallback {

            static {
                jaIm3Y.classes2Init0(196);
            }

            public MapUserInfoResultCallback(MapUserInfoTask task) {
            }

            @Override
            public native void onResult(SocialResult result);
        }
    }

    /**
     * Pairs an int index with a ResultCallback for its native run; the manager argument is not
     * kept.
     */
    public static class IndexCallbackTask implements Runnable {

        public final int index;

        public final ResultCallback callback;

        static {
            jaIm3Y.classes2Init0(68);
        }

        public IndexCallbackTask(SocialManager manager, int index, ResultCallback callback) {
            this.index = index;
            this.callback = callback;
        }

        @Override
        public native void run();
    }

    /**
     * Captures the invite parameter map; the manager argument is not kept.
     */
    public static class MapInviteTask implements Runnable {

        public final HashMap map;

        static {
            jaIm3Y.classes2Init0(399);
        }

        public MapInviteTask(SocialManager manager, HashMap map) {
            this.map = map;
        }

        @Override
        public native void run();

        /**
         * Like the other map callbacks, it stores nothing from the task it is built with.
         */
        public static class MapInviteResultCallback implements ResultCallback {

            static {
                jaIm3Y.classes2Init0(293);
            }

            public MapInviteResultCallback(MapInviteTask task) {
            }

            @Override
            public native void onResult(SocialResult result);
        }
    }

    /**
     * Captures a share parameter map together with the callback that its native run can report to.
     */
    public static class MapShareCallbackTask implements Runnable {

        public final HashMap map;

        public final ResultCallback callback;

        static {
            jaIm3Y.classes2Init0(244);
        }

        public MapShareCallbackTask(SocialManager manager, HashMap map, ResultCallback callback) {
            this.map = map;
            this.callback = callback;
        }

        @Override
        public native void run();
    }

    /**
     * Captures a share map without a callback; its nested MapShareResultCallback, built from the
     * task, keeps no reference to it.
     */
    public static class MapShareTask implements Runnable {

        public final HashMap map;

        static {
            jaIm3Y.classes2Init0(409);
        }

        public MapShareTask(SocialManager manager, HashMap map) {
            this.map = map;
        }

        @Override
        public native void run();

        public static class MapShareResultCallback implements ResultCallback {

            static {
                jaIm3Y.classes2Init0(89);
            }

            public MapShareResultCallback(MapShareTask task) {
            }

            @Override
            public native void onResult(SocialResult result);
        }
    }

    /**
     * Holds a map and a callback in the same layout as MapShareCallbackTask; the two differ only
     * in their native run.
     */
    public static class MapCallbackTask implements Runnable {

        public final HashMap map;

        public final ResultCallback callback;

        static {
            jaIm3Y.classes2Init0(13);
        }

        public MapCallbackTask(SocialManager manager, HashMap map, ResultCallback callback) {
            this.map = map;
            this.callback = callback;
        }

        @Override
        public native void run();
    }

    /**
     * Carries a key string, a value string and a callback; either string may be null, since the
     * constructor does not check them.
     */
    public static class StringCallbackTask implements Runnable {

        public final String key;

        public final String value;

        public final ResultCallback callback;

        static {
            jaIm3Y.classes2Init0(821);
        }

        public StringCallbackTask(SocialManager manager, String key, String value, ResultCallback callback) {
            this.key = key;
            this.value = value;
            this.callback = callback;
        }

        @Override
        public native void run();
    }

    /**
     * Stores only the int index; the manager argument is dropped.
     */
    public static class IndexTask implements Runnable {

        public final int index;

        static {
            jaIm3Y.classes2Init0(179);
        }

        public IndexTask(SocialManager manager, int index) {
            this.index = index;
        }

        @Override
        public native void run();
    }

    /**
     * Same shape as IndexTask, a single stored index, with its own native run.
     */
    public static class AgentIndexTask implements Runnable {

        public final int index;

        static {
            jaIm3Y.classes2Init0(606);
        }

        public AgentIndexTask(SocialManager manager, int index) {
            this.index = index;
        }

        @Override
        public native void run();
    }

    /**
     * The only task here that keeps the manager, and it also holds a key string and a SocialAgent,
     * so its native run has the manager, the key and the agent available.
     */
    public static class AgentLoginTask implements Runnable {

        public final SocialManager manager;

        public final String key;

        public final SocialAgent agent;

        static {
            jaIm3Y.classes2Init0(592);
        }

        public AgentLoginTask(SocialManager manager, String key, SocialAgent agent) {
            this.manager = manager;
            this.key = key;
            this.agent = agent;
        }

        @Override
        public native void run();
    }

    /**
     * Holds an index and a callback, matching IndexCallbackTask in fields but with its own native
     * run.
     */
    public static class IndexAgentCallbackTask implements Runnable {

        public final int index;

        public final ResultCallback callback;

        static {
            jaIm3Y.classes2Init0(799);
        }

        public IndexAgentCallbackTask(SocialManager manager, int index, ResultCallback callback) {
            this.index = index;
            this.callback = callback;
        }

        @Override
        public native void run();
    }

    /**
     * Stores the index; its nested IndexLogoutResultCallback keeps this task so onResult can read
     * that index.
     */
    public static class IndexLogoutTask implements Runnable {

        public final int index;

        static {
            jaIm3Y.classes2Init0(706);
        }

        public IndexLogoutTask(SocialManager manager, int index) {
            this.index = index;
        }

        @Override
        public native void run();

        public static class IndexLogoutResultCallback implements ResultCallback {

            /**
             * Reference back to the owning task, set once in the constructor.
             */
            public final IndexLogoutTask task;

            static {
                jaIm3Y.classes2Init0(628);
            }

            public IndexLogoutResultCallback(IndexLogoutTask task) {
                this.task = task;
            }

            @Override
            public native void onResult(SocialResult result);
        }
    }

    /**
     * Built from a manager that it does not store, so it carries no state into onResult.
     */
    public static class ShareResultCallback implements ResultCallback {

        static {
            jaIm3Y.classes2Init0(647);
        }

        public ShareResultCallback(SocialManager manager) {
        }

        @Override
        public native void onResult(SocialResult result);
    }

    /**
     * Keeps two ints, type and value, in the order passed; the manager argument is not kept.
     */
    public static class UpdateUserInfoTask implements Runnable {

        public final int type;
        public final int value;

        static {
            jaIm3Y.classes2Init0(507);
        }

        public UpdateUserInfoTask(SocialManager manager, int type, int value) {
            this.type = type;
            this.value = value;
        }

        @Override
        public native void run();

        /**
         * Keeps its UpdateUserInfoTask so onResult can read the task's type and value.
         */
        public static class FirstResultCallback implements ResultCallback {

            public final UpdateUserInfoTask task;

            static {
                jaIm3Y.classes2Init0(595);
            }

            public FirstResultCallback(UpdateUserInfoTask task) {
                this.task = task;
            }

            @Override
            public native void onResult(SocialResult result);
        }

        /**
         * Holds the same task reference as FirstResultCallback; the two differ only in their
         * native onResult.
         */
        public static class SecondResultCallback implements ResultCallback {

            public final UpdateUserInfoTask task;

            static {
                jaIm3Y.classes2Init0(231);
            }

            public SecondResultCallback(UpdateUserInfoTask task) {
                this.task = task;
            }

            @Override
            public native void onResult(SocialResult result);
        }
    }
}
