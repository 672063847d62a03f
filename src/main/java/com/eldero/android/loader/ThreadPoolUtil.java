/*
 * Runs Runnables on thread pools that are created for each call.
 */
package com.eldero.android.loader;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public enum ThreadPoolUtil {
    INSTANCE;

    public void executeFixedThreadPool(Runnable runnable) {
        // Each call builds its own ten-thread pool just for this one task.
        ExecutorService exec = Executors.newFixedThreadPool(10);
        exec.submit(runnable);
        // 任务执行完后释放线程池的线程
        exec.shutdown();
    }

    public void executeSingleThreadPool(Runnable runnable) {
        ExecutorService exec = Executors.newSingleThreadExecutor();
        exec.submit(runnable);
    }

}
