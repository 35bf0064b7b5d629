package com.weltenex.sd.jy.widget.dialog;

import android.app.Dialog;
import android.content.Context;

/**
 * Plain Dialog. The two-argument constructor applies the given theme resource.
 */
public class DialogFactory$MyDialog extends Dialog {
    public DialogFactory$MyDialog(Context context) {
        super(context);
    }

    public DialogFactory$MyDialog(Context context, int theme) {
        super(context, theme);
    }
}
