/*
 * Connects MyVipActivity to its layout. The constructor looks up each bound view by id, casts it
 * into the activity's field and sends the more button's clicks to doGetMoreVip, and unbind undoes
 * all of it. Required lookups throw when an id is missing from the layout, so the binding has to
 * be created after the content view is set.
 */
package com.valvaren.shengda.ui.mine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvaren.shengda.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public class MyVipActivity_ViewBinding implements Unbinder {
  private MyVipActivity target;

  private View moreBtnView;

  @UiThread
  public MyVipActivity_ViewBinding(MyVipActivity target) {
    // Uses the window's decor view as the search root, so any view inside the activity's content
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyVipActivity_ViewBinding(final MyVipActivity target, View source) {
    this.target = target;

    View view;
    target.civPhoto = Utils.findRequiredViewAsType(source, R.id.civ_act_vip_photo, "field 'civPhoto'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_act_vip_name, "field 'tvName'", TextView.class);
    target.ivVipSign = Utils.findRequiredViewAsType(source, R.id.iv_act_vip_sign, "field 'ivVipSign'", ImageView.class);
    target.tvDueDate = Utils.findRequiredViewAsType(source, R.id.tv_act_vip_date, "field 'tvDueDate'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_act_my_vip, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rlv_act_vip_content, "field 'recyclerView'", RecyclerView.class);
    // The button is looked up once and used both for the tvMoreBtn field and for the click
    // handler; moreBtnView keeps it so unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.tv_act_vip_more_btn, "field 'tvMoreBtn' and method 'doGetMoreVip'");
    target.tvMoreBtn = Utils.castView(view, R.id.tv_act_vip_more_btn, "field 'tvMoreBtn'", TextView.class);
    moreBtnView = view;
    // DebouncingOnClickListener drops a click that arrives right after another, so a quick double
    // tap opens one popup rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.doGetMoreVip(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyVipActivity target = this.target;
    // A second unbind call throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.civPhoto = null;
    target.tvName = null;
    target.ivVipSign = null;
    target.tvDueDate = null;
    target.refreshLayout = null;
    target.recyclerView = null;
    target.tvMoreBtn = null;

    // Removing the listener stops the button from calling back into an activity whose bindings are
    // gone.
    moreBtnView.setOnClickListener(null);
    moreBtnView = null;
  }
}
