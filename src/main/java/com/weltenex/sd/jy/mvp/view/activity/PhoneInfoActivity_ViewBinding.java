/*
 * Binds PhoneInfoActivity's views. The constructor resolves the title and eight detail TextViews
 * into the activity's fields and sets a PhoneInfoClickListener on the title. unbind may run once:
 * it nulls those fields and detaches the listener.
 */
package com.weltenex.sd.jy.mvp.view.activity;

import app.clean.view.callback.PhoneInfoClickListener;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xj.bj.clean.R;

public class PhoneInfoActivity_ViewBinding implements Unbinder {
  public PhoneInfoActivity target;

  /**
   * Kept so unbind can still reach the title view to remove its click listener after the target
   * reference is cleared.
   */
  public View titleView;

  public PhoneInfoActivity_ViewBinding(final PhoneInfoActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click handler, and the cast then checks that it is
    // a TextView.
    view = Utils.findRequiredView(source, R.id.junk_title_txt, "field 'junkTitleTxt' and method 'onViewClicked'");
    target.junkTitleTxt = Utils.castView(view, R.id.junk_title_txt, "field 'junkTitleTxt'", TextView.class);
    titleView = view;
    // The listener is built with both this binding and the activity.
    view.setOnClickListener(new PhoneInfoClickListener(this, target));
    target.tvPhoneBrand = Utils.findRequiredViewAsType(source, R.id.tv_phone_brand, "field 'tvPhoneBrand'", TextView.class);
    target.tvPhoneModel = Utils.findRequiredViewAsType(source, R.id.tv_phone_model, "field 'tvPhoneModel'", TextView.class);
    target.tvPhoneAndroidVersion = Utils.findRequiredViewAsType(source, R.id.tv_phone_android_version, "field 'tvPhoneAndroidVersion'", TextView.class);
    target.tvPhoneImei = Utils.findRequiredViewAsType(source, R.id.tv_phone_imei, "field 'tvPhoneImei'", TextView.class);
    target.tvPhoneMemory = Utils.findRequiredViewAsType(source, R.id.tv_phone_memory, "field 'tvPhoneMemory'", TextView.class);
    target.tvPhoneCapacity = Utils.findRequiredViewAsType(source, R.id.tv_phone_capacity, "field 'tvPhoneCapacity'", TextView.class);
    target.tvPhoneResolution = Utils.findRequiredViewAsType(source, R.id.tv_phone_resolution, "field 'tvPhoneResolution'", TextView.class);
    target.tvPhoneDpi = Utils.findRequiredViewAsType(source, R.id.tv_phone_dpi, "field 'tvPhoneDpi'", TextView.class);
  }

  @Override
  public void unbind() {
    PhoneInfoActivity target = this.target;
    // Calling unbind twice throws instead of repeating the clears.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.junkTitleTxt = null;
    target.tvPhoneBrand = null;
    target.tvPhoneModel = null;
    target.tvPhoneAndroidVersion = null;
    target.tvPhoneImei = null;
    target.tvPhoneMemory = null;
    target.tvPhoneCapacity = null;
    target.tvPhoneResolution = null;
    target.tvPhoneDpi = null;

    // The view then no longer holds the listener, which was built with this binding and the
    // activity.
    titleView.setOnClickListener(null);
    titleView = null;
  }
}
