/*
 * Consent dialog that, when created, builds and shows a separate non-cancelable AlertDialog
 * holding a fixed message with two tappable, coloured phrases and disagree and agree buttons.
 * onCreate finds the two bracketed phrases in the message, lays clickable and colour spans over
 * them, and wires both buttons to click handler objects that receive this dialog. The static
 * getters expose the host context and listener to such objects. The shown AlertDialog is stored in
 * a static field, so each onCreate replaces it for every instance.
 */
package com.weltenex.sd.jy.mvp.view.dialog;

import app.dialog.listener.PrivacyPolicySpan;
import app.dialog.listener.UserAgreementSpan;
import app.dialog.listener.PrivacyDisagreeClick;
import app.dialog.listener.PrivacyAgreeClick;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.xj.bj.clean.R;


public class PrivacyPolicyDialog extends Dialog {
    public Context context;
    public static AlertDialog alertDialog;
    /**
     * Set by the host after construction; null until then.
     */
    public PolicyListener policyListener;

    public interface PolicyListener {
        void onPrivacyClick(PrivacyPolicyDialog dialog, View view);
    }

    public PrivacyPolicyDialog(Context context) {
        super(context);
        this.context = context;
    }

    public void setPolicyListener(PolicyListener policyListener) {
        this.policyListener = policyListener;
    }

    public static Context getHostContext(PrivacyPolicyDialog privacyDialog) {
        return privacyDialog.context;
    }

    public static PolicyListener getPolicyListener(PrivacyPolicyDialog privacyDialog) {
        return privacyDialog.policyListener;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The outer Dialog never gets a content view of its own; what the user sees is the
        // AlertDialog built here.
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.dialog);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_privacy_policy, null);
        TextView content = view.findViewById(R.id.sa_content);
        String spanStr = "亲爱的用户，欢迎使用本软件!!!\n为了保护您的隐私和个人信息，\n在您使用本软件前请认真阅读\n《隐私政策》和《用户协议》，\n在您同意并接受全部条款后\n方可使用本软件，\n谢谢您的合作!!!";
        String privacyText = "《隐私政策》";
        String agreementText = "《用户协议》";
        // indexOf returns -1 for a missing phrase and setSpan would then throw, so both phrases
        // must appear verbatim in spanStr.
        int privacyIndex = spanStr.indexOf(privacyText);
        int agreementIndex = spanStr.indexOf(agreementText);
        SpannableStringBuilder spanBuilder = new SpannableStringBuilder(spanStr);
        PrivacyPolicySpan privacyPolicySpan = new PrivacyPolicySpan(this);
        UserAgreementSpan userAgreementSpan = new UserAgreementSpan(this);
        spanBuilder.setSpan(privacyPolicySpan, privacyIndex, privacyIndex + privacyText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Both phrases are six characters long, so the privacy phrase length also marks the end of
        // the agreement phrase.
        spanBuilder.setSpan(userAgreementSpan, agreementIndex, agreementIndex + privacyText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        content.setText(spanBuilder);
        ForegroundColorSpan privacyColor = new ForegroundColorSpan(Color.parseColor("#ff6222"));
        ForegroundColorSpan agreementColor = new ForegroundColorSpan(Color.parseColor("#ff6222"));
        spanBuilder.setSpan(privacyColor, privacyIndex, privacyIndex + privacyText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanBuilder.setSpan(agreementColor, agreementIndex, agreementIndex + privacyText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod lets taps reach the clickable spans; a zero-alpha highlight keeps the
        // tapped phrase from getting a background.
        content.setMovementMethod(LinkMovementMethod.getInstance());
        content.setHighlightColor(Color.parseColor("#00000000"));
        // Set again after the colour spans are added, so the displayed text carries them along
        // with the clickable spans.
        content.setText(spanBuilder);
        builder.setView(view);
        builder.setCancelable(false);
        // show() creates and displays the AlertDialog; the buttons below belong to its view, so
        // listeners attached afterwards still receive taps.
        alertDialog = builder.show();

        TextView tvDisagree = view.findViewById(R.id.sa_disagree);
        // Each handler gets this dialog and its own button view.
        tvDisagree.setOnClickListener(new PrivacyDisagreeClick(this,tvDisagree));
        TextView tvAgree = view.findViewById(R.id.sa_agree);
        tvAgree.setOnClickListener(new PrivacyAgreeClick(this,tvAgree));
    }
}
