package app.push.login.task;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The push tasks' thread pool. */
public class TaskExecutor {
    private static TaskExecutor instance;
    private final ExecutorService executor = Executors.newCachedThreadPool();

    public static synchronized TaskExecutor getInstance() {
        if (instance == null) {
            instance = new TaskExecutor();
        }
        return instance;
    }

    public void shutdown() {
        executor.shutdown();
    }
}
