/*
 * Binds agentWeb and titleLayout from the inflated source view and fails if either is missing or
 * has the wrong type; unbind clears both fields.
 */
package com.weltenex.sd.jy.mvp.view.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltenex.sd.jy.widget.customtextview.CustomTextView;
import com.xj.bj.clean.R;

public class AgentWebFragment_ViewBinding implements Unbinder {
  public AgentWebFragment target;

  public AgentWebFragment_ViewBinding(AgentWebFragment target, View source) {
    this.target = target;

    target.agentWeb = Utils.findRequiredViewAsType(source, R.id.agentWeb, "field 'agentWeb'", LinearLayout.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", CustomTextView.class);
  }

  @Override
  public void unbind() {
    AgentWebFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a second unbind throws IllegalStateException instead of
    // clearing again.
    this.target = null;

    target.agentWeb = null;
    target.titleLayout = null;
  }
}
