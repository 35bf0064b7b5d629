package app.payload;

/**
 * A push message as the notification code shows it.
 */
public class NotificationMessage {
    public String msgId;
    public String notificationKey;
    public String targetPackage;
    public String title;
    /** The alert text. */
    public String text;
    public String extra;
    public String largeIconPath;
    /**
     * Both flags default to true; openInActivity defaults to false.
     */
    public boolean enabled = true;
    public boolean alertEnabled = true;
    public boolean openInActivity;
    /** The id of the notification builder to use. */
    public int notificationId;
    public int pushType;
    /** 1 auto-cancel, 2 not clearable. */
    public int notificationFlags;
}
