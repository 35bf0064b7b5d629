/*
 * Holds a single static init hook whose body does nothing.
 */
package app.init;

public final class AppInit {

    public static void init() {
    }
}
