/*
 * Marker type pairing a presenter with an MvpView type; declares no methods.
 */
package app.ui.base;

public interface Attachable<T extends MvpView> {
}
