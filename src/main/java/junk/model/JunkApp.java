package junk.model;

import android.graphics.drawable.Drawable;

/**
 * A JunkChild for an app. appSize is a separate field from the inherited size.
 */
public class JunkApp extends JunkChild {
    public long appSize;
    public String appName;
    public String packageName;
    public int versionCode;
    public Drawable appIcon;
}
