/*
 * Forwards clicks on the phone info screen to the activity's onViewClicked.
 */
package app.clean.view.callback;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.weltenex.sd.jy.mvp.view.activity.PhoneInfoActivity;
import com.weltenex.sd.jy.mvp.view.activity.PhoneInfoActivity_ViewBinding;

public class PhoneInfoClickListener extends DebouncingOnClickListener {

    public final PhoneInfoActivity activity;

    public PhoneInfoClickListener(PhoneInfoActivity_ViewBinding phoneInfoActivity_ViewBinding, PhoneInfoActivity activity) {
        this.activity = activity;
    }

    /**
     * DebouncingOnClickListener calls doClick and ignores further clicks that arrive before the
     * current one has been dispatched.
     */
    @Override
    public void doClick(View view) {
        this.activity.onViewClicked();
    }

}
