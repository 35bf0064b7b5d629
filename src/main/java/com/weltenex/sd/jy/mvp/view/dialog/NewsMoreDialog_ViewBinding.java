/*
 * Connects a NewsMoreDialog to its inflated layout: the constructor looks up the three clickable
 * views, stores the image view on the target, and attaches a separate click listener object to
 * each. unbind reverses this, detaching the listeners and dropping every reference, and may run
 * only once.
 */
package com.weltenex.sd.jy.mvp.view.dialog;

import app.dialog.listener.NewsMoreAdvertiseClick;
import app.dialog.listener.NewsMoreCopyClick;
import app.dialog.listener.NewsMoreCancelClick;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xj.bj.clean.R;

public class NewsMoreDialog_ViewBinding implements Unbinder {
  public NewsMoreDialog target;

  public View advertiseView;

  public View copyView;

  public View cancelView;

  public NewsMoreDialog_ViewBinding(final NewsMoreDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description when the id is missing from the layout, naming
    // the field and method it was for.
    view = Utils.findRequiredView(source, R.id.iv_dialog_advertise, "field 'ivDialogAdvertise' and method 'onViewClicked'");
    target.ivDialogAdvertise = Utils.castView(view, R.id.iv_dialog_advertise, "field 'ivDialogAdvertise'", ImageView.class);
    advertiseView = view;
    view.setOnClickListener(new NewsMoreAdvertiseClick(this, target));
    view = Utils.findRequiredView(source, R.id.tv_copy, "field 'tvCopy' and method 'onViewClicked'");
    // Cast to check the view type, but kept only as a local, since the dialog has no field for it.
    TextView tvCopy = Utils.castView(view, R.id.tv_copy, "field 'tvCopy'", TextView.class);
    copyView = view;
    view.setOnClickListener(new NewsMoreCopyClick(this, target));
    view = Utils.findRequiredView(source, R.id.dialog_cancle, "field 'dialogCancle' and method 'onViewClicked'");
    TextView dialogCancle = Utils.castView(view, R.id.dialog_cancle, "field 'dialogCancle'", TextView.class);
    cancelView = view;
    view.setOnClickListener(new NewsMoreCancelClick(this, target));
  }

  @Override
  public void unbind() {
    NewsMoreDialog target = this.target;
    // A cleared target marks a completed unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivDialogAdvertise = null;

    // Listeners are detached before the references are dropped, so the views stop holding listener
    // objects that refer to the binding and dialog.
    advertiseView.setOnClickListener(null);
    advertiseView = null;
    copyView.setOnClickListener(null);
    copyView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
