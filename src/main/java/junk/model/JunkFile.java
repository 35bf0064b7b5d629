package junk.model;

/**
 * A JunkChild for a single file, holding its paths and the folderName of its folder.
 */
public class JunkFile extends JunkChild {
    public String filePath;
    public String folderName;
    public String absolutePath;
    public int fileType;
}
