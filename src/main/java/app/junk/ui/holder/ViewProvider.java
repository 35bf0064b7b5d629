/*
 * Declares one method that returns a View to its callers.
 */
package app.junk.ui.holder;

import android.view.View;

public interface ViewProvider {

	View getView();
}
