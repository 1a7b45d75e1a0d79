/*
 * Serializes calls to an SDK client onto the UI thread. init records the client and posts its
 * initSdk call, while enqueue buffers ReflectTask calls that can arrive at any time. drainQueue
 * runs only once a client is set. It posts one task per UI-thread step and calls itself again
 * until the queue is empty, so tasks run in FIFO order after initSdk has been posted.
 */
package com.vivo.unionsdk.plugin.invoke;

import android.content.Context;

import com.vivo.unionsdk.client.loader.SdkManager;
import com.vivo.unionsdk.open.InitCallback;
import com.vivo.unionsdk.open.SdkInitCallback;
import com.vivo.unionsdk.open.shared.ISdkClient;
import com.vivo.unionsdk.utils.LOG;
import com.vivo.unionsdk.utils.SafetyTask;
import com.vivo.unionsdk.utils.ThreadUtils;

import java.util.Map;
import java.util.concurrent.ArrayBlockingQueue;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

public class InitQueue {
    /**
     * Bounded to 100 pending tasks; offer in enqueue returns false when the queue is full, so a
     * 101st pending task is dropped.
     */
    private ArrayBlockingQueue<ReflectTask> taskQueue = new ArrayBlockingQueue<>(100);
    private ISdkClient sdkClient;

    public void init(ISdkClient sdkClient, final Context context, final String appId, final Map<String, String> config, final SdkInitCallback callback, final InitCallback initCallback) {
        this.sdkClient = sdkClient;
        initOnUiThread(context, appId, config, callback, initCallback);
        // Tasks enqueued before any client existed are flushed from here.
        drainQueue();
    }

    private void initOnUiThread(final Context context, final String appId, final Map<String, String> config, final SdkInitCallback callback, final InitCallback initCallback) {
        ThreadUtils.runOnUiThread(new SafetyTask() {
            @Override
            public void doTask() {
                try {
                    LOG.d(StringDecoder.decode(new byte[]{}, 224), StringDecryptor.decode(new byte[]{}, 43));
                    InitQueue.this.sdkClient.initSdk(context, appId, config, callback, initCallback);
                } catch (Throwable tr) {
                    LOG.e(StringDecryptor.decode(new byte[]{}, 235), StringDecoder.decode(new byte[]{}, 222));
                    // Any Throwable from initSdk is reported as a crash instead of escaping the UI
                    // task.
                    SdkManager.getInstance().getProxyClient().onCrash(tr);
                }
            }
        });
    }

    public void enqueue(ReflectTask task) {
        this.taskQueue.offer(task);
        drainQueue();
    }

    private void drainQueue() {
        LOG.d(StringDecoder.decode(new byte[]{}, 205), StringDecryptor.decode(new byte[]{}, 71));
        if (!this.taskQueue.isEmpty() && this.sdkClient != null) {
            LOG.d(StringDecryptor.decode(new byte[]{}, 27), StringDecoder.decode(new byte[]{}, 10));
            ThreadUtils.runOnUiThread(new SafetyTask() {
                @Override
                public void doTask() {
                    // Re-checked because several drain steps may be posted at once, and poll on an
                    // empty queue would return null.
                    if (!InitQueue.this.taskQueue.isEmpty()) {
                        ReflectTask task = (ReflectTask)InitQueue.this.taskQueue.poll();
                        task.invoke(InitQueue.this.sdkClient);
                    }
                    // The recursion ends when the queue is empty, because the outer check in
                    // drainQueue then fails.
                    InitQueue.this.drainQueue();
                }
            });
        }
    }
}
