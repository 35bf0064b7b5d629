package app.push.login.message;

import java.io.Serializable;

/**
 * A public message: what its notification shows and when it may show.
 */
public class PublicMessage implements Serializable {
    public String id;
    public String title;
    public String content;
    // 1: show on wifi only
    public int wifiOnly;
    // The package the message depends on, and whether it shows when that package is installed.
    public String supportPackage;
    public boolean showIfInstalled;
}
