package junk.model;

/**
 * A JunkChild that can carry a CleanConfig. The no-argument constructor leaves config null.
 */
public class CleanItem extends JunkChild {
    /**
     * This is static, so the value is shared by every CleanItem rather than kept per item.
     */
    public static long lastScanTime;
    public CleanConfig config;
    /** The app type the process killer reads: config.appType, 1 user / 0 system. */
    public int type;

    public CleanItem() {
    }

    public CleanItem(CleanConfig config) {
        this.config = config;
        this.type = config.appType;
    }
}
