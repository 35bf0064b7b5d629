package junk.model;

/**
 * A JunkChild for a single file, holding its path, name and MIME type.
 */
public class JunkFile extends JunkChild {
    public String filePath;
    public String fileName;
    public String mimeType;
    public int fileType;
}
