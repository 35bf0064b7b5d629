/*
 * Binds MainActivity's views from an inflated layout. The constructor resolves the tab host into
 * the activity's field, and unbind clears it once.
 */
package com.weltenex.sd.jy.mvp.view.activity;

import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentTabHost;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xj.bj.clean.R;

public class MainActivity_ViewBinding implements Unbinder {
  public MainActivity target;

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // content and tabcontent are only looked up, not stored, so the layout must still contain both
    // as FrameLayouts or construction fails.
    FrameLayout content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", FrameLayout.class);
    FrameLayout tabcontent = Utils.findRequiredViewAsType(source, R.id.tabcontent, "field 'tabcontent'", FrameLayout.class);
    target.tabhost = Utils.findRequiredViewAsType(source, R.id.tabhost, "field 'tabhost'", FragmentTabHost.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabhost = null;
  }
}
