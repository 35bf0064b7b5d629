/*
 * Click listener for the one-key clean card that passes each debounced click to the fragment's
 * onViewClicked, where the view decides the action.
 */
package app.clean.finish;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.weltenex.sd.jy.mvp.view.fragment.CleanFragment;
import com.weltenex.sd.jy.mvp.view.fragment.CleanFragment_ViewBinding;

/**
 * Butter Knife click listener forwarding to CleanFragment.onViewClicked.
 */
public class OneKeyCleanCardClickListener extends DebouncingOnClickListener {
    public final CleanFragment fragment;

    /**
     * The binding parameter is unused; only the fragment is kept for forwarding.
     */
    public OneKeyCleanCardClickListener(CleanFragment_ViewBinding binding,CleanFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onViewClicked(view);
    }
}
