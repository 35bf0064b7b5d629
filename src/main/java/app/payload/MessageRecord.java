package app.payload;

/**
 * A stored local notification.
 */
public class MessageRecord {
    public long id;
    /** Times still to show it. */
    public int count;
    /** 1 once removed. */
    public int removed;
    /** The notification as JSON. */
    public String message;
    public long dueTime;
    /** When it was added. */
    public long addedTime;
}
