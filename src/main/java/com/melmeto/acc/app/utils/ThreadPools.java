/*
 * Holds process-wide executors as static fields. There are two cached pools, whose factories name
 * threads io-N and cached-N from separate counters. There is also a single-thread executor that
 * runs tasks one at a time in submission order. executor, executor() and getExecutor() all return
 * the io pool.
 */
package com.melmeto.acc.app.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public final class ThreadPools {

    public static final ThreadPools instance = new ThreadPools();

    /**
     * getAndIncrement gives each new io thread a distinct suffix starting at 0, even when threads
     * are created concurrently.
     */
    public static final AtomicInteger ioThreadCount = new AtomicInteger(0);

    /**
     * Creates threads on demand and reuses idle ones.
     */
    public static final ExecutorService ioExecutor = Executors.newCachedThreadPool(ThreadPools::createIoThread);

    public static final AtomicInteger cachedThreadCount = new AtomicInteger(0);

    public static final ExecutorService cachedExecutor = Executors.newCachedThreadPool(ThreadPools::createCachedThread);

    /**
     * Core and maximum size are both 1 and the queue is unbounded, so extra tasks wait in the
     * queue instead of starting threads. The one-minute keep-alive applies only to threads beyond
     * the core.
     */
    public static final ThreadPoolExecutor singleExecutor = new ThreadPoolExecutor(1, 1,
            1, TimeUnit.MINUTES,
            new LinkedBlockingQueue<>() , ThreadPools::createSingleThread);

    /** The pool for general background work, under the names its callers use. */
    public static final ExecutorService executor = ioExecutor;

    public static ExecutorService executor() {
        return ioExecutor;
    }

    public static ExecutorService getExecutor() {
        return ioExecutor;
    }

    public static ExecutorService getSingleExecutor() {
        return singleExecutor;
    }

    public static final Thread createCachedThread(Runnable r) {
        return new Thread(r, "cached-" + cachedThreadCount.getAndIncrement());
    }


    public static final Thread createIoThread(Runnable r) {
        return new Thread(r, "io-" + ioThreadCount.getAndIncrement());
    }

    /**
     * Every thread from this factory gets the same name, including a replacement started after a
     * task throws.
     */
    public static final Thread createSingleThread(Runnable r) {
        return new Thread(r , "singleThread");
    }
}
