/*
 * Declares an empty public interface with no methods in app.util2.
 */
package app.util2;

public interface Listener {
}
