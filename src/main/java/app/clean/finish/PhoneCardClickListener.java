/*
 * Click listener for the phone card that forwards each debounced click to the fragment's
 * onViewClicked, which picks the action from the view.
 */
package app.clean.finish;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.weltenex.sd.jy.mvp.view.fragment.CleanFragment;
import com.weltenex.sd.jy.mvp.view.fragment.CleanFragment_ViewBinding;

/**
 * Butter Knife click listener forwarding to CleanFragment.onViewClicked.
 */
public class PhoneCardClickListener extends DebouncingOnClickListener {
    public final CleanFragment fragment;

    /**
     * Only the fragment is stored; the binding argument is dropped.
     */
    public PhoneCardClickListener(CleanFragment_ViewBinding binding,CleanFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onViewClicked(view);
    }
}
