/*
 * Installs a lifecycle callbacks object on the Application once and offers counting hooks that
 * fold per-activity start, resume, pause and stop calls into app-level events. The first start or
 * first resume after the app was away is forwarded once, gated by the pendingStart and
 * pendingResume flags. The last pause is instead posted 700 ms later on a main-thread Handler, so
 * a quick resume can cancel it. If that message runs, it dispatches pause and then stop. On
 * register, activity records are read by reflection from a runtime host object, and each record's
 * state is replayed through these hooks, which is how this class drives them.
 */
package com.vivo.mobilead.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import com.vivo.mobilead.util.ActivityValidator;
import com.vivo.mobilead.util.LogUtil;

import java.lang.reflect.Field;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

/**
 * 全局的 Activity 生命周期监听器, 使用 {@link Handler} 处理防抖.
 */
public class DebouncedLifecycleDispatcher {

    /**
     * These count activities between start and stop and between resume and pause as seen by the
     * hooks. They are not clamped, so an unmatched stop or pause takes them below zero.
     */
    private int startCount = 0;
    private int resumeCount = 0;

    /**
     * Both start as true so the first start and resume get forwarded. dispatchPause and
     * dispatchStop set them back to true once the app-level pause or stop happens.
     */
    private boolean pendingResume = true;
    private boolean pendingStart = true;

    private final AtomicBoolean initialized = new AtomicBoolean(false);
    private Application.ActivityLifecycleCallbacks lifecycleCallbacks = null;

    private final Handler handler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            Activity activity = (Activity) msg.obj;
            switch (msg.what) {
                case 1: {
                    // Validity is checked again because the activity may have finished during the
                    // 700 ms delay.
                    if (ActivityValidator.isValid(activity)) {
                        dispatchPause(activity);
                        dispatchStop(activity);
                    }
                }
                default: {
                    // do nothing
                }
            }
        }

    };

    public DebouncedLifecycleDispatcher register(Context context, Application.ActivityLifecycleCallbacks callbacks) {
        // Only the first call stores callbacks and installs them; later calls return this
        // unchanged.
        if (!initialized.get()) {
            initialized.set(true);
            this.lifecycleCallbacks = callbacks;
            // The replay runs before the callbacks are installed, so callbacks for existing
            // activities come first and live events follow.
            syncActivityRecords();
            // If the context's application context is not an Application, the callbacks are stored
            // but never installed.
            Context appContext = context.getApplicationContext();
            if (appContext instanceof Application) {
                ((Application) appContext).registerActivityLifecycleCallbacks(lifecycleCallbacks);
            }
        }
        return this;
    }

    public void onPause(Activity activity) {
        // With two resumed activities, the first pause takes the count from 2 to 1 and nothing
        // happens. The second takes it to 0 and posts the delayed message.
        if (--resumeCount == 0) {
            Message message = new Message();
            message.what = 1;
            message.obj = activity;
            handler.sendMessageDelayed(message, 700);
        }
    }

    public void onResume(Activity activity) {
        resumeCount++;
        // On the count's first step to 1, the resume is forwarded if the app-level pause already
        // ran, which left pendingResume true. Otherwise a pending delayed pause is cancelled, so
        // the app never appears paused.
        if (resumeCount == 1) {
            if (pendingResume) {
                if (ActivityValidator.isValid(activity)) {
                    if (null != lifecycleCallbacks) {
                        lifecycleCallbacks.onActivityResumed(activity);
                    }
                }
                pendingResume = false;
            } else {
                handler.removeMessages(1);
            }
        }
    }

    public void onStart(Activity activity) {
        startCount++;
        // The first start after an app-level stop is forwarded as both created and started, with a
        // null state bundle.
        if (startCount == 1) {
            if (pendingStart) {
                if (ActivityValidator.isValid(activity)) {
                    if (null != lifecycleCallbacks) {
                        lifecycleCallbacks.onActivityCreated(activity, null);
                        lifecycleCallbacks.onActivityStarted(activity);
                    }
                }
                pendingStart = false;
            }
        }
    }

    public void onStop(Activity activity) {
        // dispatchStop acts only once pendingResume is true. If the last pause was at 0 ms and
        // this stop comes at 100 ms, nothing happens yet; the message at 700 ms then dispatches
        // pause and stop.
        startCount--;
        dispatchStop(activity);
    }

    public void dispatchPause(Activity activity) {
        // Resume and pause callbacks are sent only if no activity has resumed since the delayed
        // message was posted.
        if (resumeCount == 0) {
            pendingResume = true;
            if (ActivityValidator.isValid(activity)) {
                if (null != lifecycleCallbacks) {
                    lifecycleCallbacks.onActivityPaused(activity);
                }
            }
        }
    }

    public void dispatchStop(Activity activity) {
        if (startCount == 0) {
            if (pendingResume) {
                // Clearing the start gate here lets the next first start be forwarded as a fresh
                // created and started pair.
                pendingStart = true;
                if (ActivityValidator.isValid(activity)) {
                    if (null != lifecycleCallbacks) {
                        lifecycleCallbacks.onActivityStopped(activity);
                    }
                }
            }
        }
    }

    /**
     * 同步一些必要的 Activity 数据信息.
     */
    private void syncActivityRecords() {
        // Any Throwable from the reflection is caught and logged, so register still goes on to
        // install the callbacks.
        try {
            Class<?> hostClass = Class.forName(StringDecoder.decode(new byte[]{}, 253)
            );
            Object hostInstance = hostClass.getMethod(StringDecoder.decode(new byte[]{}, 50)).invoke(null);
            Field recordsField = hostClass.getDeclaredField(StringDecryptor.decryptBase64(new byte[]{}, 53));
            recordsField.setAccessible(true);
            Map<Object, Object> records = (Map<Object, Object>) recordsField.get(hostInstance);
            // A null or empty record map means there is nothing to replay.
            if (records == null || records.size() <= 0) {
                LogUtil.log(StringDecoder.decode(new byte[]{}, 196), StringDecryptor.decryptBase64(new byte[]{}, 166));
                return;
            }
            for (Object activityRecord : records.values()) {

                Class<?> activityRecordClass = activityRecord.getClass();

                Field activityField = activityRecordClass.getDeclaredField(StringDecryptor.decryptBase64(new byte[]{}, 116));
                activityField.setAccessible(true);

                Activity activity = (Activity) activityField.get(activityRecord);

                Field pauseFlagField = activityRecordClass.getDeclaredField(StringDecryptor.decryptBase64(new byte[]{}, 201));
                pauseFlagField.setAccessible(true);
                boolean pauseFlag = pauseFlagField.getBoolean(activityRecord);

                Field stopFlagField = activityRecordClass.getDeclaredField(StringDecoder.decode(new byte[]{}, 224));
                stopFlagField.setAccessible(true);
                boolean stopFlag = stopFlagField.getBoolean(activityRecord);

                LogUtil.log(StringDecryptor.decryptBase64(new byte[]{}, 68),
                        StringDecoder.decode(new byte[]{}, 23) + activity + StringDecoder.decode(new byte[]{}, 190) + pauseFlag +
                                StringDecryptor.decryptBase64(new byte[]{}, 155) + stopFlag

                );
                // Replay the lifecycle steps the activity has already gone through
                if (!pauseFlag && !stopFlag) {
                    // A record with neither flag set is treated as running, so start and resume
                    // raise both counters.
                    onStart(activity);
                    onResume(activity);
                } else if (pauseFlag && !stopFlag) {
                    onStart(activity);
                    onResume(activity);
                    // A paused but not stopped record ends with a pause, which posts the delayed
                    // app-level pause when the resume count returns to zero.
                    onPause(activity);
                } else {
                    // Any stopped record, whatever its pause flag, replays the full cycle. Because
                    // pendingResume stays false until the delayed message runs, the stop here is
                    // dispatched only after those 700 ms.
                    onStart(activity);
                    onResume(activity);
                    onPause(activity);
                    onStop(activity);
                }
            }
        } catch (Throwable cause) {
            LogUtil.log(StringDecoder.decode(new byte[]{}, 241),
                    StringDecoder.decode(new byte[]{}, 74), cause
            );
        }
    }


}
