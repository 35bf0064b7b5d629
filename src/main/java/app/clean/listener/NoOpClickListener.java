/*
 * A click handler whose onClick has no effect at all.
 */
package app.clean.listener;

import android.view.View;

public class NoOpClickListener implements View.OnClickListener{
	public NoOpClickListener(JunkListAdapter adapter) {
	}

	@Override
	public void onClick(View v) {
	}
}
