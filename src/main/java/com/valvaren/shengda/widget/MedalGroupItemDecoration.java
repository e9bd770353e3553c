/*
 * Replaces the base item spacing for MedalGroupAdapter lists, giving medal items room below them
 * for the description popup and other item types a plain 4 dp margin.
 */
package com.valvaren.shengda.widget;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.valvaren.shengda.R;
import com.valvaren.shengda.constant.ItemConfig;
import com.valvaren.shengda.ui.medal.adapter.MedalGroupAdapter;

public class MedalGroupItemDecoration extends MedalItemDecoration {

  public MedalGroupItemDecoration(Context context, int pinnedHeight) {
    super(context,pinnedHeight);
  }

  @Override protected void setItemOutRectSize(Rect outRect, View view, RecyclerView parent) {
    RecyclerView.Adapter adapter = parent.getAdapter();
    // For any other adapter the rect is left as the base getItemOffsets set it, all zeros.
    if (adapter instanceof MedalGroupAdapter) {
      int itemPosition = parent.getChildAdapterPosition(view);
      int type = adapter.getItemViewType(itemPosition);
      Context context = parent.getContext();
      int margin = context.getResources().getDimensionPixelOffset(R.dimen.dp_4);
      // Medal items reserve pinnedHeight below, already raised to at least 22 dp by the caller,
      // where onDrawOver draws the description.
      if (type == ItemConfig.MEADL_BEAN) {
        outRect.bottom = pinnedHeight;
        outRect.left = margin;
        outRect.right = margin;
        outRect.top = 0;
      } else {
        outRect.left = margin;
        outRect.right = margin;
        outRect.top = 0;
        outRect.bottom = margin;
      }
    }
  }
}
