/*
 * Clickable span in the dialog text that opens the privacy policy page in WebActivity. The address
 * goes in as pass_data and the title as pass_name, and the activity is started from the dialog's
 * host context.
 */
package app.dialog.listener;

import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.weltenex.sd.jy.mvp.view.activity.WebActivity;
import com.weltenex.sd.jy.mvp.view.dialog.PrivacyPolicyDialog;

/**
 * Description: privacy policy
 */

public class PrivacyPolicySpan extends ClickableSpan {
    public final PrivacyPolicyDialog dialog;

    public PrivacyPolicySpan(PrivacyPolicyDialog privacyPolicyDialog) {
        this.dialog = privacyPolicyDialog;
    }

    @Override
    public void updateDrawState(TextPaint textPaint) {
        // super is not called, so the span skips ClickableSpan's default link color and underline
        // and keeps the surrounding text style.
        textPaint.setUnderlineText(false);
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(PrivacyPolicyDialog.getHostContext(dialog), WebActivity.class);
        intent.putExtra("pass_data", "https://cdn.web.example/zj/zjql/privacy_policy.html");
        intent.putExtra("pass_name", "隐私政策");
        PrivacyPolicyDialog.getHostContext(dialog).startActivity(intent);
    }
}
