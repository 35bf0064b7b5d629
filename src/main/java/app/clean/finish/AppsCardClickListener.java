/*
 * Click listener for a card on the clean screen that forwards each debounced click to the
 * fragment's onViewClicked, which decides what to do from the view.
 */
package app.clean.finish;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.weltenex.sd.jy.mvp.view.fragment.CleanFragment;
import com.weltenex.sd.jy.mvp.view.fragment.CleanFragment_ViewBinding;

/**
 * Butter Knife click listener forwarding to CleanFragment.onViewClicked.
 */
public class AppsCardClickListener extends DebouncingOnClickListener {
    public final CleanFragment fragment;

    /**
     * The binding argument is not kept; only the fragment is stored.
     */
    public AppsCardClickListener(CleanFragment_ViewBinding binding,CleanFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onViewClicked(view);
    }
}
