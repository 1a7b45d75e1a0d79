/*
 * Hands out Android Loopers from a shared set of background HandlerThreads, at most poolSize of
 * them, one per slot. A caller takes a ticket from nextIndex and passes it to getLooper2. That
 * method maps the ticket onto a slot and starts the slot's thread on first use. The main Looper is
 * the fallback when no thread Looper is available. All callers reach the one instance through
 * getInstance.
 */
package app.decoder;

import android.os.HandlerThread;
import android.os.Looper;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * FrameDecoder 使用的 HandlerThread 池，按 index 轮流分配 Looper，最多 poolSize 个线程。
 * 线程没有可用的 Looper 时返回主线程 Looper。
 */
public class LooperPool {

    public ArrayList<HandlerThread> threads;
    /**
     * Ticket source for nextIndex; getAndIncrement gives concurrent callers distinct values.
     */
    public AtomicInteger counter;
    public static int poolSize = 4;
    public LooperPool() {
        threads = new ArrayList<>();
        counter = new AtomicInteger(0);
    }

    public static LooperPool getInstance() {
        return InstanceHolder.instance;
    }


    public int nextIndex() {
        return counter.getAndIncrement();
    }


    public Looper getLooper2(int index) {
        // Tickets wrap around the pool, e.g. index 6 with poolSize 4 gives slot 2.
        int real = index%poolSize;

        if (real >= threads.size()) {

            HandlerThread ht = new HandlerThread("FrameDecoderExecutor-"+real);
            // The thread must be started before getLooper, which waits for a started thread's
            // Looper and returns null if the thread is not alive.
            ht.start();
            threads.add(ht);

            Looper looper = ht.getLooper();
            if (looper != null) {
                return looper;
            } else {
                return Looper.getMainLooper();
            }
        } else {
            if (threads.get(real) != null) {

                Looper looper = threads.get(real).getLooper();
                if (looper != null) {
                    return looper;
                } else {
                    return Looper.getMainLooper();
                }
            } else {
                return Looper.getMainLooper();
            }

        }
    }
    public static class InstanceHolder {
        public static final LooperPool instance = new LooperPool();
    }
}
