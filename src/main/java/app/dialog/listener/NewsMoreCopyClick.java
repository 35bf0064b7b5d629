package app.dialog.listener;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.weltenex.sd.jy.mvp.view.dialog.NewsMoreDialog;
import com.weltenex.sd.jy.mvp.view.dialog.NewsMoreDialog_ViewBinding;

/**
 * Debounced click forwarded to NewsMoreDialog.onViewClicked with the clicked view. The binding
 * argument is not kept.
 */
public class NewsMoreCopyClick extends DebouncingOnClickListener {
    public final NewsMoreDialog dialog;

    public NewsMoreCopyClick(NewsMoreDialog_ViewBinding newsMoreDialog_viewBinding, NewsMoreDialog dialog) {
        this.dialog = dialog;
    }


    @Override
    public void doClick(View view) {
        dialog.onViewClicked(view);
    }
}
