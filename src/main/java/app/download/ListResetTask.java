/*
 * A Runnable that, when run, calls JunkCleanManager.clearPendingTasks on the manager passed to its
 * constructor.
 */
package app.download;

public class ListResetTask implements Runnable {

    public final JunkCleanManager manager;

    public ListResetTask(JunkCleanManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        JunkCleanManager.clearPendingTasks(manager);
    }
}
