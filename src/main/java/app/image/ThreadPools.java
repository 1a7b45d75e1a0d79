/*
 * Creates the app's shared executors once, at class load. Each executor has a thread factory that
 * names its threads with a decoded string. defaultExecutor and defaultScheduler are aliases of the
 * same instances, not separate pools. Tasks sent to different single-thread executors run
 * independently of each other.
 */
package app.image;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

/*
    thread pools
 */
public class ThreadPools {
    /**
     * Starts threads on demand and reuses idle ones; idle threads end after sixty seconds, so
     * bursts of short tasks don't wait in a queue.
     */
    public static final ExecutorService cachedExecutor = Executors.newCachedThreadPool(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            return new Thread(r, StringDecoder.decode(new byte[]{}, 1));
        }
    });

    /**
     * The same object as cachedExecutor, so shutting down either one shuts down both.
     */
    public static final ExecutorService defaultExecutor = cachedExecutor;

    /**
     * A single worker runs tasks one at a time in submission order, so tasks on it need no locking
     * among themselves.
     */
    public static final ExecutorService singleExecutor = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            return new Thread(r, StringDecoder.decode(new byte[]{}, 165));
        }
    });

    /**
     * A separate single worker, so tasks here do not queue behind singleExecutor's tasks.
     */
    public static final ExecutorService backgroundExecutor = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            return new Thread(r, StringDecryptor.decryptBase64(new byte[]{}, 73));
        }
    });

    /**
     * Single thread for delayed or periodic tasks; a long task pushes back every later one.
     */
    public static final ScheduledExecutorService scheduledExecutor = Executors.newSingleThreadScheduledExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            return new Thread(r, StringDecoder.decode(new byte[]{}, 143));
        }
    });
    public static final ScheduledExecutorService defaultScheduler = scheduledExecutor;
}
