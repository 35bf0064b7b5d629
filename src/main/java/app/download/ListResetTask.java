package app.download;

public class ListResetTask implements Runnable {

    public final DownloadManager2 manager;

    public ListResetTask(DownloadManager2 manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        // Nulls the pending list, so readers of pendingTasks must accept null.
        DownloadManager2.clearPendingTasks(manager);
    }
}
