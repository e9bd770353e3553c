/*
 * Binds the main activity's navigation bar field and routes taps on the issue button to
 * doIssueDynamic. unbind() undoes both, and only once. The one-argument constructor uses the
 * window's decor view as the root, so it must run after the content view has been set; otherwise
 * the required lookups throw.
 */
package com.valvaren.shengda.ui.main.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvaren.shengda.R;
import com.next.easynavigation.view.EasyNavigationBar;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * Kept so that unbind() can detach the listener it attached.
   */
  private View issueView;

  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigation_bar, "field 'navigationBar'", EasyNavigationBar.class);
    view = Utils.findRequiredView(source, R.id.iv_issue, "method 'doIssueDynamic'");
    issueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doIssueDynamic(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigationBar = null;

    issueView.setOnClickListener(null);
    issueView = null;
  }
}
