/*
 * Sends clicks from the policy view to MineFragment.onViewClicked with the clicked view; the
 * binding argument is not kept, and the debouncing base class drops quick repeat taps.
 */
package app.clean.finish;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.weltenex.sd.jy.mvp.view.fragment.MineFragment;
import com.weltenex.sd.jy.mvp.view.fragment.MineFragment_ViewBinding;

public class MinePolicyClickListener extends DebouncingOnClickListener {
    public final MineFragment fragment;

    public MinePolicyClickListener(MineFragment_ViewBinding mineFragment_viewBinding, MineFragment mineFragment) {

        this.fragment = mineFragment;
    }


    @Override
    public void doClick(View view) {
        fragment.onViewClicked(view);
    }
}
