package junk.model;

import android.graphics.drawable.Drawable;

/**
 * A JunkChild for an apk file.
 */
public class JunkApp extends JunkChild {
    public long lastModified;
    public String appName;
    public String apkPath;
    public int installState;
    public Drawable appIcon;
}
