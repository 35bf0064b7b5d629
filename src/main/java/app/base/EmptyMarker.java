/*
 * Declares an empty public class in app.base with no members.
 */
package app.base;

public class EmptyMarker {
}
