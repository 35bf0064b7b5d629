// Stand-in for the install helper app's activity (com.ymnet.apphelper, the separate app the report
// SDK came from): the two static fields the SDK reads.
package com.ymnet.apphelper;

public class AppHelperActivity {
    /** Appended to the SDK's log tags. */
    public static String pendingMessage = "";
    /** Turns on the SDK's detailed logs. */
    public static boolean initialized;
}
