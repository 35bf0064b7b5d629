/*
 * Junk entry holding a root path and a list of path strings.
 */
package junk.model;

import java.util.List;

public class JunkPath extends JunkChild {
    public String rootPath;
    public List<String> paths;
}
