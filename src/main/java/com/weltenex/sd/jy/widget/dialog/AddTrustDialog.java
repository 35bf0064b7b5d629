/*
 * A themed dialog built from the dia_add_trust layout, with an icon, a name and an add button.
 * onCreate looks up the three views, and the setters act on those fields, so calls made before the
 * dialog is created change nothing.
 */
package com.weltenex.sd.jy.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.xj.bj.clean.R;

public class AddTrustDialog extends Dialog {

    public ImageView iconView;
    public TextView nameView;
    public TextView addButton;

    public AddTrustDialog(Context context) {
        super(context, R.style.DialogTheme);
    }

    public ImageView getIconView() {
        // Falls back to a lookup when onCreate has not yet filled the field, and caches the
        // result.
        if (iconView == null) {
            iconView = (ImageView) findViewById(R.id.iv_icon);
        }
        return iconView;
    }

    public void setIconResource(int resId) {
        // Does nothing until onCreate has found the icon view.
        if (iconView != null) {
            iconView.setImageResource(resId);
        }
    }

    public void setAddButtonListener(View.OnClickListener listener) {
        // A listener passed before onCreate is dropped rather than kept for later.
        if (addButton != null) {
            addButton.setOnClickListener(listener);
        }
    }

    public void setAddButtonText(String text) {
        if (!TextUtils.isEmpty(text)) {
            addButton.setText(text);
        }
    }

    public void setNameText(String text) {
        // Null or empty text leaves the current name as it is, and so does a call made before
        // onCreate.
        if (!TextUtils.isEmpty(text)) {
            if (nameView != null) {
                nameView.setText(text);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dia_add_trust);
        iconView = (ImageView) findViewById(R.id.iv_icon);
        nameView = (TextView) findViewById(R.id.tv_name);
        addButton = (TextView) findViewById(R.id.btn_add_trust);
    }
}
