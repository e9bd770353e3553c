package com.valvaren.shengda.ui.mine.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.Glide;
import com.valvaren.shengda.model.MedalBean;

import java.util.ArrayList;
import java.util.List;

/**
 * ViewPager2 的勋章页：每页一个勋章(图标、名称、气泡里的说明)，当前页即选中的勋章
 */
public class MedalViewPagerAdapter extends RecyclerView.Adapter<MedalViewPagerAdapter.Holder> {
    private final Context context;
    private List<MedalBean> data;
    private ViewPager2 viewPager;
    private Drawable triangleDrawable, textBgDrawable;
    private int colorTextHint = Color.GRAY;

    public MedalViewPagerAdapter(Context context, List<MedalBean> data) {
        this.context = context;
        this.data = data == null ? new ArrayList<>() : data;
    }

    public void bindViewPager2(ViewPager2 viewPager) {
        this.viewPager = viewPager;
    }

    public void setNewDataList(List<MedalBean> list) {
        data = list == null ? new ArrayList<>() : list;
        notifyDataSetChanged();
    }

    public void setSelectedMedal(String medalId, boolean smoothScroll) {
        for (int i = 0; i < data.size() && viewPager != null; i++) {
            if (TextUtils.equals(data.get(i).getId(), medalId)) {
                viewPager.setCurrentItem(i, smoothScroll);
                return;
            }
        }
    }

    public MedalBean getSelectedMedal() {
        if (viewPager == null || data.isEmpty()) {
            return null;
        }
        return data.get(Math.min(viewPager.getCurrentItem(), data.size() - 1));
    }

    public void setColorTextHint(int colorTextHint) {
        this.colorTextHint = colorTextHint;
    }

    public void setTextBgDrawable(Drawable textBgDrawable) {
        this.textBgDrawable = textBgDrawable;
    }

    public void setTriangleDrawable(Drawable triangleDrawable) {
        this.triangleDrawable = triangleDrawable;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LinearLayout page = new LinearLayout(context);
        page.setOrientation(LinearLayout.VERTICAL);
        page.setGravity(Gravity.CENTER_HORIZONTAL);
        page.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return new Holder(page);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        MedalBean bean = data.get(position);
        Glide.with(context).load(bean.getImgUrl()).into(holder.icon);
        holder.name.setText(bean.getMedalName());
        holder.triangle.setImageDrawable(triangleDrawable);
        holder.desc.setBackground(textBgDrawable);
        holder.desc.setTextColor(colorTextHint);
        holder.desc.setText(bean.getMedalDesc());
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView icon, triangle;
        final TextView name, desc;

        Holder(LinearLayout page) {
            super(page);
            Context context = page.getContext();
            int size = (int) (64 * context.getResources().getDisplayMetrics().density);
            page.addView(icon = new ImageView(context), size, size);
            page.addView(name = new TextView(context));
            page.addView(triangle = new ImageView(context));
            page.addView(desc = new TextView(context));
        }
    }
}
