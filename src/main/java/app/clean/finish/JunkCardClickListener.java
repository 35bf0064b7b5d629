/*
 * Click listener for the junk card that sends each debounced click to the fragment's
 * onViewClicked, which chooses the action from the view.
 */
package app.clean.finish;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.weltenex.sd.jy.mvp.view.fragment.CleanFragment;
import com.weltenex.sd.jy.mvp.view.fragment.CleanFragment_ViewBinding;

/**
 * Butter Knife click listener forwarding to CleanFragment.onViewClicked.
 */
public class JunkCardClickListener extends DebouncingOnClickListener {
    public final CleanFragment fragment;

    /**
     * The binding is accepted but not stored; only the fragment is kept.
     */
    public JunkCardClickListener(CleanFragment_ViewBinding binding,CleanFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onViewClicked(view);
    }
}
