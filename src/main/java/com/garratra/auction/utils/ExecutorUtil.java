package com.garratra.auction.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledThreadPoolExecutor;

public class ExecutorUtil {
    private static final ExecutorUtil instance = new ExecutorUtil();
    private ExecutorService cachedThreadPool;

    public static ExecutorUtil getInstance() {
        return instance;
    }

    /**
     * A new pool each call, since its caller shuts it down.
     */
    public ScheduledThreadPoolExecutor newScheduledThreadPool(int corePoolSize) {
        return new ScheduledThreadPoolExecutor(corePoolSize);
    }

    /**
     * One shared pool, however often it is asked for.
     */
    public synchronized ExecutorService newCachedThreadPool() {
        if (cachedThreadPool == null) {
            cachedThreadPool = Executors.newCachedThreadPool();
        }
        return cachedThreadPool;
    }
}
