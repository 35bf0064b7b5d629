package app.ui.base;

/**
 * Base interface for view in MVP pattern.
 */
public interface MvpView {
}
