/*
 * Hands out increasing int ids from one shared atomic counter, and the first call returns 1.
 */
package app.image;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * @description id生成器
 */
public class IdGenerator {

    public static AtomicInteger counter = new AtomicInteger();

    public static int nextId() {

        return counter.incrementAndGet();
    }
}
