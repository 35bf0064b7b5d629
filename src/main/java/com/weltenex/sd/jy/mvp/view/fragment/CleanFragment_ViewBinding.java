/*
 * Binds the two gauges and the capacity text of CleanFragment, and attaches one click listener
 * class per card to the four card views. Each listener is built with this binding and the target
 * fragment. The card views are kept in fields so unbind can detach their listeners. unbind nulls
 * the target first, so calling it twice throws.
 */
package com.weltenex.sd.jy.mvp.view.fragment;

import app.clean.finish.OneKeyCleanCardClickListener;
import app.clean.finish.JunkCardClickListener;
import app.clean.finish.PhoneCardClickListener;
import app.clean.finish.AppsCardClickListener;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltenex.sd.jy.widget.customview.ArcProgress;
import com.xj.bj.clean.R;

public class CleanFragment_ViewBinding implements Unbinder {
  public CleanFragment target;

  public View view2131296329;

  public View view2131296330;

  public View view2131296331;

  public View view2131296332;

  public CleanFragment_ViewBinding(final CleanFragment target, View source) {
    this.target = target;

    View view;
    target.arcStore = Utils.findRequiredViewAsType(source, R.id.arc_store, "field 'arcStore'", ArcProgress.class);
    target.capacity = Utils.findRequiredViewAsType(source, R.id.capacity, "field 'capacity'", TextView.class);
    target.arcProcess = Utils.findRequiredViewAsType(source, R.id.arc_process, "field 'arcProcess'", ArcProgress.class);
    // Each card lookup is required, so a layout that lacks any card fails at bind time rather than
    // on click.
    view = Utils.findRequiredView(source, R.id.card1, "method 'onViewClicked'");
    view2131296329 = view;
    view.setOnClickListener(new OneKeyCleanCardClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.card2, "method 'onViewClicked'");
    view2131296330 = view;
    view.setOnClickListener(new JunkCardClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.card3, "method 'onViewClicked'");
    view2131296331 = view;
    view.setOnClickListener(new PhoneCardClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.card4, "method 'onViewClicked'");
    view2131296332 = view;
    view.setOnClickListener(new AppsCardClickListener(this, target));
  }

  @Override
  public void unbind() {
    CleanFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.arcStore = null;
    target.capacity = null;
    target.arcProcess = null;

    // Listeners are removed before the references are dropped, so later clicks on these views no
    // longer reach the fragment.
    view2131296329.setOnClickListener(null);
    view2131296329 = null;
    view2131296330.setOnClickListener(null);
    view2131296330 = null;
    view2131296331.setOnClickListener(null);
    view2131296331 = null;
    view2131296332.setOnClickListener(null);
    view2131296332 = null;
  }
}
