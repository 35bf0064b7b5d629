/*
 * Offers shared executors sized from the CPU count. One is a bounded pool that hands overflow to
 * PoolRejectionHandler, and the other is an unbounded cached pool.
 */
package app.util2;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 常用的线程池
 */

public class ThreadPools {

    public static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();        //cpu核心数

    /**
     * 核心线程大小
     */
    public static final int CORE_POOL_SIZE = Math.max(2, Math.min(CPU_COUNT - 1, 4));

    /**
     * 最大线程数
     */
    public static final int MAX_POOL_SIZE = CPU_COUNT * 2 + 1;


    /**
     * A SynchronousQueue stores no tasks, so once all MAX_POOL_SIZE threads (17 on 8 cores) are
     * busy, a new task is rejected and the toast shows. Threads above the core count exit after 10
     * idle seconds.
     */
    public static Executor THREAD_POOL_EXECUTOR = new ThreadPoolExecutor(CORE_POOL_SIZE, MAX_POOL_SIZE, 10L, TimeUnit.SECONDS,
            new SynchronousQueue<Runnable>(),new PoolRejectionHandler()
    );

    public static final ExecutorService CACHED_THREAD_POOL =Executors.newCachedThreadPool();

    static {
        new MainThreadExecutor();
    }

    private static class MainThreadExecutor implements Executor {
        public Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(Runnable command) {
            handler.post(command);
        }
    }



}
