/*
 * Empty marker interface that declares no methods for implementers.
 */
package app.clean.process.callback;

public interface CleanMarker {
}
