/*
 * Binds MineFragment's title, user-name and version views, and attaches a separate listener class
 * to each of five clickable views. A view that is both a field and a click target is found once
 * with findRequiredView and then cast, so one lookup serves both roles. All five clickable views
 * are kept in fields so unbind can detach their listeners after clearing the target's fields. The
 * target reference is cleared first, so a second unbind throws IllegalStateException.
 */
package com.weltenex.sd.jy.mvp.view.fragment;

import app.clean.finish.MineLogoutClickListener;
import app.clean.finish.MineUserNameClickListener;
import app.clean.finish.MinePolicyClickListener;
import app.clean.finish.MineServiceClickListener;
import app.clean.finish.MineVersionClickListener;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltenex.sd.jy.widget.customtextview.CustomTextView;
import com.xj.bj.clean.R;

public class MineFragment_ViewBinding implements Unbinder {
  public MineFragment target;

  public View viewUserName;

  public View viewVersionCode;

  public View viewLoginOut;

  public View viewMineService;

  public View viewMinePolicy;

  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, so a missing view reports both of its
    // uses.
    view = Utils.findRequiredView(source, R.id.tv_user_name, "field 'tv_user_name' and method 'onViewClicked'");
    target.tv_user_name = Utils.castView(view, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
    viewUserName = view;
    view.setOnClickListener(new MineUserNameClickListener(this, target));
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_version_code, "field 'tvVersionCode' and method 'onViewClicked'");
    target.tvVersionCode = Utils.castView(view, R.id.tv_version_code, "field 'tvVersionCode'", CustomTextView.class);
    viewVersionCode = view;
    view.setOnClickListener(new MineVersionClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.personal_login_out, "field 'personal_login_out' and method 'onViewClicked'");
    // The cast checks that the logout view is a TextView, but only the raw view is kept, in
    // viewLoginOut.
    TextView personalLoginOut = Utils.castView(view, R.id.personal_login_out, "field 'personal_login_out'", TextView.class);
    viewLoginOut = view;
    view.setOnClickListener(new MineLogoutClickListener(this, target));
    // The service and policy rows are click-only, so they are looked up without a cast.
    view = Utils.findRequiredView(source, R.id.tv_mine_service, "method 'onViewClicked'");
    viewMineService = view;
    view.setOnClickListener(new MineServiceClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.tv_mine_policy, "method 'onViewClicked'");
    viewMinePolicy = view;
    view.setOnClickListener(new MinePolicyClickListener(this, target));
  }

  @Override
  public void unbind() {
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the three fields set on the target are cleared; the logout view was never stored on it.
    target.tv_user_name = null;
    target.title = null;
    target.tvVersionCode = null;

    viewUserName.setOnClickListener(null);
    viewUserName = null;
    viewVersionCode.setOnClickListener(null);
    viewVersionCode = null;
    viewLoginOut.setOnClickListener(null);
    viewLoginOut = null;
    viewMineService.setOnClickListener(null);
    viewMineService = null;
    viewMinePolicy.setOnClickListener(null);
    viewMinePolicy = null;
  }
}
