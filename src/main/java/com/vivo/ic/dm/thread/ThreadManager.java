/*
 * Singleton that offers two ways to run work: an unbounded thread pool for plain tasks, and named
 * looper threads created on demand, each driven by a WatchdogHandler. Posting by name goes through
 * getHandler, which starts a PriorityHandlerThread for an unknown name and caches its handler in
 * the map. removeHandler drops the entry and quits that looper, and WatchdogHandler calls it once
 * its thread has been idle. Replacing posts remove pending messages with the same id before
 * sending.
 */
package com.vivo.ic.dm.thread;

import android.os.Handler;
import android.os.Message;

import com.vivo.ic.VLog;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

public class ThreadManager {
    private static final String logTag = StringDecoder.decryptBase64(new byte[]{}, 245);

    public static final int PRIORITY_HIGH = 1;
    public static final int PRIORITY_LOW = 2;

    private static final int CORE_POOL_SIZE = 4;
    private static final int MAX_POOL_SIZE = Integer.MAX_VALUE;
    private static final int KEEP_ALIVE_SECONDS = 10;

    private static ThreadManager instance;

    private final ExecutorService executor;
    private final ConcurrentHashMap<String, WatchdogHandler> handlers = new ConcurrentHashMap<>();

    /**
     * Names pool threads with a fixed prefix plus a counter starting at 1; the AtomicInteger keeps
     * numbers unique when threads are created concurrently.
     */
    private static final ThreadFactory threadFactory = new ThreadFactory() {
        private final AtomicInteger threadNumber = new AtomicInteger(1);

        @Override
        public Thread newThread(Runnable r) {
            return new PriorityThread(r, StringDecryptor.decryptBase64(new byte[]{}, 219) + threadNumber.getAndIncrement());
        }
    };

    public static synchronized ThreadManager getInstance() {
        if (instance == null)
            instance = new ThreadManager();
        return instance;
    }

    private ThreadManager() {
        // A SynchronousQueue holds no tasks, so with an unlimited maximum each task either goes to
        // an idle thread or starts a new one; nothing waits in a queue.
        SynchronousQueue<Runnable> workQueue = new SynchronousQueue<>();

        ThreadPoolExecutor threadPool = new ThreadPoolExecutor(CORE_POOL_SIZE,
                MAX_POOL_SIZE,
                KEEP_ALIVE_SECONDS,
                TimeUnit.SECONDS,
                workQueue,
                threadFactory);

        // Lets even the four core threads end after 10 idle seconds, so an idle pool keeps no
        // threads.
        threadPool.allowCoreThreadTimeOut(true);

        executor = threadPool;
    }

    public ExecutorService getExecutor() {
        return executor;
    }

/**
 * Synchronized so two callers asking for the same new name at once do not both start a thread;
 * getLooper blocks until the new thread's looper is ready.
 */
private synchronized Handler getHandler(String name) {
        Handler handler = handlers.get(name);

        if (null == handler) {
            VLog.d(StringDecoder.decryptBase64(new byte[]{}, 254), StringDecoder.decryptBase64(new byte[]{}, 2) + name);
            PriorityHandlerThread thread = new PriorityHandlerThread(name);
            thread.start();
            handler = new WatchdogHandler(name, thread.getLooper());
            handlers.put(name, (WatchdogHandler) handler);
        }

        return handler;
    }

    public synchronized void removeHandler(String name) {
        VLog.d(StringDecoder.decryptBase64(new byte[]{}, 115), StringDecoder.decryptBase64(new byte[]{}, 66) + name);
        Handler handler = handlers.remove(name);
        if (null != handler && null != handler.getLooper()) {
            // Quitting ends the looper thread, and messages still queued on it are discarded.
            handler.getLooper().quit();
        }
    }

    public void post2(Runnable task, String name) {
        Handler handler = getHandler(name);
        handler.post(task);
    }

    public void postDelayed2(Runnable task, String name, long delay) {
        Handler handler = getHandler(name);
        handler.postDelayed(task, delay);
    }

    public void postReplacing(Runnable task, String name, int id) {
        Handler handler = getHandler(name);
        handler.removeMessages(id);
        Message message = Message.obtain(handler, task);
        message.what = id;
        message.sendToTarget();
    }

    public void postReplacingDelayed(Runnable task, String name, int id, long delay) {
        Handler handler = getHandler(name);
        handler.removeMessages(id);
        Message message = Message.obtain(handler, task);
        message.what = id;
        handler.sendMessageDelayed(message, delay);
    }

    public void execute(Runnable task) {
        executor.execute(task);
    }
}
