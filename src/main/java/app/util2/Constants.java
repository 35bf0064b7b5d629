/*
 * Holds two mutable static int limits: LIMIT_HIGH 8, LIMIT_LOW 7.
 */
package app.util2;

/**
 * App常量
 */
public class Constants {

    public static int LIMIT_HIGH = 8;
    public static int LIMIT_LOW = 7;
}
