/*
 * Routes version view clicks to MineFragment.onViewClicked, passing the view so the fragment can
 * tell this control apart; the binding argument is unused and rapid repeats are dropped by the
 * debouncing base class.
 */
package app.clean.finish;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.weltenex.sd.jy.mvp.view.fragment.MineFragment;
import com.weltenex.sd.jy.mvp.view.fragment.MineFragment_ViewBinding;

public class MineVersionClickListener extends DebouncingOnClickListener {
    public final MineFragment fragment;

    public MineVersionClickListener(MineFragment_ViewBinding binding, MineFragment mineFragment) {
        this.fragment = mineFragment;
    }

    @Override
    public void doClick(View view) {
        this.fragment.onViewClicked(view);
    }
}
