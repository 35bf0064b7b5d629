/*
 * Holds two public static, non-final error code integers, 6002 and 6009.
 */
package app.lifecycle;

public final class ErrorCodes {
    public static int ERROR_CODE_ONE = 6002;
    public static int ERROR_CODE_TWO = 6009;
}
