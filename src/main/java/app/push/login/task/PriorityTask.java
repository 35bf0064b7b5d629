package app.push.login.task;

/**
 * A named push task: runs on a thread named after it.
 */
public abstract class PriorityTask implements Runnable {
    public final String name;
    public final short priority;

    public PriorityTask(String name, short priority) {
        this.name = name;
        this.priority = priority;
    }

    public abstract void execute();

    @Override
    public void run() {
        Thread.currentThread().setName(name);
        execute();
    }
}
