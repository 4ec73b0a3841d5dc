/*
 * Runs background work on one static ThreadPoolExecutor that the whole process shares and that is
 * built when the class loads. Callers submit Runnable or FutureTask objects, and a FutureTask can
 * later be interrupted through cancel.
 */
package com.bridarex.zcassistant.utils;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.FutureTask;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class ThreadPoolUtil {

    private ThreadPoolUtil() {
    }

    private static int CORE_POOL_SIZE = 5;
    private static int MAX_POOL_SIZE = 100;
    /**
     * The executor reads this value as seconds, so idle threads beyond the 5 core ones live for
     * 10000 seconds.
     */
    private static int KEEP_ALIVE_TIME = 10 * 1000;

    private static BlockingQueue workQueue = new ArrayBlockingQueue(10);
    private static ThreadFactory threadFactory = new ThreadFactory() {
        private final AtomicInteger integer = new AtomicInteger();
        public Thread newThread(Runnable r) {
            return new Thread(r, "myThreadPool thread:" + integer.getAndIncrement());
        }
    };

    /**
     * The first 5 tasks start core threads and the next 10 wait in the queue. Later tasks start
     * extra threads up to 100, and after that the default policy throws
     * RejectedExecutionException.
     */
    private  static ThreadPoolExecutor threadPool = new ThreadPoolExecutor(CORE_POOL_SIZE, MAX_POOL_SIZE,
                                                    KEEP_ALIVE_TIME, TimeUnit.SECONDS, workQueue, threadFactory);

    public static void execute(Runnable runnable) {
        threadPool.execute(runnable);
    }

    public static void execute(FutureTask task) {
        threadPool.execute(task);
    }

    public static void cancel(FutureTask task){
        // Passing true also interrupts the thread if the task is already running.
        task.cancel(true);
    }

}
