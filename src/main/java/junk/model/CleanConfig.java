package junk.model;

import java.util.HashSet;

/**
 * One installed app, as InstalledAppsCache loads it. signatureMd5s stays null until assigned, while
 * the totals start at 0 and the texts start empty.
 */
public class CleanConfig {
    public HashSet<String> signatureMd5s;
    public long totalSize = 0;
    public String packageName = "";
    public String appName = "";
    public int appType;
    public int uid;
    public int priority;
}
