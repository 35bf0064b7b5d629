package junk.model;

import java.util.HashSet;

/**
 * Settings for one clean run. selectedPaths stays null until assigned, while the totals start at 0
 * and the texts start empty.
 */
public class CleanConfig {
    public HashSet<String> selectedPaths;
    public long totalSize = 0;
    public String title = "";
    public String subtitle = "";
    public int progress;
    public int fileCount;
    public int priority;
}
