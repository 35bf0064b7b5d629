/*
 * A plain Dialog subclass that forwards construction, with or without a theme resource, to Dialog.
 */
package com.weltenex.sd.jy.widget.dialog;

import android.app.Dialog;
import android.content.Context;

public class MyDialog extends Dialog {
    public MyDialog(Context context) {
        super(context);
    }

    public MyDialog(Context context, int theme) {
        super(context, theme);
    }
}
