/*
 * Shares a main-thread Handler and one executor sized from the CPU count.
 */
package app.clean.util2;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadPools {
    public final static int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    /**
     * Core size is the CPU count minus one, kept between 2 and 4: 8 CPUs give 4, and 2 CPUs give
     * 2.
     */
    public final static int CORE_POOL_SIZE = Math.max(2, Math.min(CPU_COUNT - 1, 4));
    public final static int MAX_POOL_SIZE = CPU_COUNT * 2 + 1;

    public static Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    /**
     * A SynchronousQueue holds no tasks, so once all MAX_POOL_SIZE threads are busy a new task
     * goes to BusyRejectionHandler; threads above core size exit after 10 idle seconds.
     */
    public static Executor EXECUTOR = new ThreadPoolExecutor(CORE_POOL_SIZE, MAX_POOL_SIZE,
            10, TimeUnit.SECONDS, new SynchronousQueue<Runnable>(),
            new BusyRejectionHandler());
}
