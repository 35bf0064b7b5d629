/*
 * Keeps a list of package names to ignore, filled lazily on first read.
 */
package app.util2;

import java.util.ArrayList;
import java.util.List;

public class IgnoredPackages {

    public List<String> packages = new ArrayList<>();

    public static IgnoredPackages create() {
        return new IgnoredPackages();
    }

    public List<String> getPackages() {
        // 加入忽略的包名
        if (packages.isEmpty()) {
            packages.add("com.ymnet.apphelper");
            packages.add("com.ymnet.tylauncher");
        }
        return packages;
    }

}
