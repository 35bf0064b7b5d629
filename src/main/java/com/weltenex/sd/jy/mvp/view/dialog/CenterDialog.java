/*
 * A centred alert dialog whose content is a caller-supplied layout, sized to four fifths of the
 * host display width. The constructor stores the layout and the ids of clickable views; onCreate
 * inflates the layout and registers the dialog itself on each id, and onClick hands the tapped
 * view to the listener and then dismisses. show declines to display when the host activity is
 * finishing.
 */
package com.weltenex.sd.jy.mvp.view.dialog;

import app.clean.view.callback.CenterDialogListener;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.xj.bj.clean.R;

public class CenterDialog extends AlertDialog implements View.OnClickListener {
    /**
     * Must be an Activity: both onCreate and show cast it.
     */
    public Context hostContext;
    public int layoutId;
    public int[] buttonIds;
    /**
     * Declared as the empty interface, but onClick casts it to CenterDialogListener, so only that
     * type can be set here without a ClassCastException on click.
     */
    public ClickListener clickListener;
    public boolean adjustInput = false;

    public interface ClickListener {
    }
    /**
     * This constructor leaves hostContext null, so show never displays the dialog.
     */
    public CenterDialog(Context context) {
        super(context);
    }
    public CenterDialog(Context context, int layoutId, int[] buttonIds,boolean adjustInput) {
        super(context, R.style.dialog);
        this.hostContext = context;
        this.layoutId = layoutId;
        this.buttonIds = buttonIds;
        this.adjustInput = adjustInput;
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }
    @Override
    public void onClick(View v) {
        if (clickListener != null) {
            CenterDialogListener listener = (CenterDialogListener) clickListener;
            listener.onDialogClick(this, v);
        }
        // Runs after the listener whatever it does, so every tap on a registered view closes the
        // dialog.
        dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setGravity(Gravity.CENTER);
        setContentView(layoutId);
        Display display = ((Activity) hostContext).getWindowManager().getDefaultDisplay();
        android.view.WindowManager.LayoutParams params = getWindow().getAttributes();
        // For example, a display 1080 px wide gives a dialog 864 px wide.
        params.width = display.getWidth() * 4 / 5;
        getWindow().setAttributes(params);
        setCanceledOnTouchOutside(true);
        if (adjustInput) {
            // Clearing these flags lets the window take focus and show the soft keyboard for text
            // input.
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                    | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }
        if (buttonIds != null) {
            for (int i : buttonIds) {
                // Every id in buttonIds must exist in the layout, since findViewById returns null
                // for a missing one.
                findViewById(i).setOnClickListener(this);
            }
        }

    }

    @Override
    public void show() {
        try {
            if (hostContext!=null && !((Activity) hostContext).isFinishing()){
                super.show();
            }
        } catch (Exception e) {
            // Any exception while showing is logged rather than thrown to the caller.
            e.printStackTrace();
        }
    }
}
