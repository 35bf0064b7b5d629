package app.download.service;

import java.util.regex.Pattern;

public final class TaskConfig {
    /** An IPv4 address. */
    public static final Pattern ipv4Pattern = Pattern.compile("((25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)\\.){3}(25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)");
}
