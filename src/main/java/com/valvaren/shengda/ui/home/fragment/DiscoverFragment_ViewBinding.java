/*
 * Finds the seven views of a DiscoverFragment layout by id and stores them in the fragment's bound
 * fields, and unbind sets those fields back to null. Every lookup is required and type-checked, so
 * a layout that lacks an id, or holds another view type under it, fails at construction with the
 * quoted field name in the error.
 */
package com.valvaren.shengda.ui.home.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvaren.shengda.R;
import com.valvaren.shengda.widget.NoScrollViewPager;
import com.valvaren.shengda.widget.RotateAvatarView;

public class DiscoverFragment_ViewBinding implements Unbinder {
  private DiscoverFragment target;

  public DiscoverFragment_ViewBinding(DiscoverFragment target, View source) {
    // The target is kept only so that unbind can clear its fields later.
    this.target = target;

    target.tvDiscoverLikeme = Utils.findRequiredViewAsType(source, R.id.tv_discover_likeme, "field 'tvDiscoverLikeme'", TextView.class);
    target.tvDiscoverPop = Utils.findRequiredViewAsType(source, R.id.tv_discover_pop, "field 'tvDiscoverPop'", TextView.class);
    target.raDiscoverImages = Utils.findRequiredViewAsType(source, R.id.ra_discover_images, "field 'raDiscoverImages'", RotateAvatarView.class);
    target.llDiscoverContainer = Utils.findRequiredViewAsType(source, R.id.ll_discover_container, "field 'llDiscoverContainer'", LinearLayout.class);
    target.rlDiscoverTop = Utils.findRequiredViewAsType(source, R.id.rl_discover_top, "field 'rlDiscoverTop'", RelativeLayout.class);
    target.ivDiscoverFilter = Utils.findRequiredViewAsType(source, R.id.iv_discover_filter, "field 'ivDiscoverFilter'", ImageView.class);
    target.vpDiscover = Utils.findRequiredViewAsType(source, R.id.vp_discover, "field 'vpDiscover'", NoScrollViewPager.class);
  }

  @Override
  public void unbind() {
    DiscoverFragment target = this.target;
    // A second unbind throws, because the first one sets target to null before it clears the
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDiscoverLikeme = null;
    target.tvDiscoverPop = null;
    target.raDiscoverImages = null;
    target.llDiscoverContainer = null;
    target.rlDiscoverTop = null;
    target.ivDiscoverFilter = null;
    target.vpDiscover = null;
  }
}
