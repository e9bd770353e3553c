/*
 * Assigns SoundTabFragment's vpPic from the inflated layout and throws if the id is missing or is
 * not a ViewPager; unbind clears the field again and may be called only once.
 */
package com.valvaren.shengda.ui.mine.fragment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvaren.shengda.R;

public class SoundTabFragment_ViewBinding implements Unbinder {
  private SoundTabFragment target;

  public SoundTabFragment_ViewBinding(SoundTabFragment target, View source) {
    this.target = target;

    target.vpPic = Utils.findRequiredViewAsType(source, R.id.vp_pic, "field 'vpPic'", ViewPager.class);
  }

  @Override
  public void unbind() {
    SoundTabFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpPic = null;
  }
}
