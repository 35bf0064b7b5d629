/*
 * Junk entry for one folder, holding its JunkFile children and an expanded flag.
 */
package junk.model;

import java.util.List;

public class JunkFolder extends JunkChild {
    public String path;
    public String folderName;
    public List<JunkFile> children;
    public boolean expanded;
}
