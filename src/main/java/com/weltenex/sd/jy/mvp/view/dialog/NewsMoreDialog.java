/*
 * Bottom-anchored dialog fragment showing an optional advert image with copy and cancel actions.
 * onCreate reads an optional "url" argument; onCreateDialog inflates the layout, binds its views
 * with ButterKnife, loads the image with Glide when a url is present, and wraps the view in an
 * AlertDialog. onCreateView returns that same inflated view after making the window background
 * transparent, and onStart pins the window to the bottom at full width. The binding is released in
 * onDestroyView.
 */
package com.weltenex.sd.jy.mvp.view.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.bumptech.glide.Glide;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.xj.bj.clean.R;

public class NewsMoreDialog extends DialogFragment {

    @BindView(R.id.iv_dialog_advertise)
    public ImageView ivDialogAdvertise;
    public Unbinder unbinder;
    public String url;
    /**
     * Inflated in onCreateDialog, which the fragment runs before onCreateView, so onCreateView can
     * return it.
     */
    public View contentView;
    public AlertDialog alertDialog;


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        contentView = getActivity().getLayoutInflater().inflate(R.layout.dialog_news_more, null);
        unbinder = ButterKnife.bind(this, contentView);
        // A null or empty url skips the load, leaving the image view as the layout defines it.
        if (!TextUtils.isEmpty(url))
            Glide.with(this.getActivity()).load(url).into(ivDialogAdvertise);
        alertDialog = builder.create();
        alertDialog.setView(contentView);
        alertDialog.setCanceledOnTouchOutside(true);
        return alertDialog;
    }


    @Override
    public void onStart() {
        super.onStart();

        // Placed after super.onStart, which shows the dialog, so these layout settings apply to
        // the visible window.
        Window window = requireDialog().getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();


        window.setGravity(Gravity.BOTTOM);
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // A transparent window background lets the layout's own background show; ADJUST_RESIZE
        // resizes the window when the keyboard opens.
        requireDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        requireDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        return contentView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requireArguments throws when the fragment has no arguments Bundle, so callers must
        // always pass one, even without a "url" key.
        if (requireArguments().containsKey("url")) {
            url = requireArguments().getString("url");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound field and click listeners; a second unbind on the same binder throws.
        unbinder.unbind();
    }


    @OnClick({R.id.iv_dialog_advertise, R.id.tv_copy, R.id.dialog_cancle})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_dialog_advertise:
                throw null;
            case R.id.tv_copy:
                throw null;
            case R.id.dialog_cancle:
                // Only the cancel view dismisses here; ids not listed fall to default and do
                // nothing.
                dismiss();
                break;
            default:
                break;
        }
    }

}
