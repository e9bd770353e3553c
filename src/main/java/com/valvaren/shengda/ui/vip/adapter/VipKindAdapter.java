/*
 * Renders VIP product cards and tracks one selected position. selectPosition stores it and rebinds
 * every row, and getSelectPosition reads it back. convert highlights the selected card with a
 * drawable background, red name and price and a visible activity label. Other cards get a dark
 * background, light text and a hidden label. A private helper sizes a card and its image from the
 * image's minimum dimensions: it clamps the height between two bounds and scales it by fixed
 * ratios.
 */
package com.valvaren.shengda.ui.vip.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvaren.shengda.R;
import com.valvaren.shengda.model.VipProductBean;

import java.util.List;

public class VipKindAdapter extends BaseQuickAdapter<VipProductBean.ProductsBean, BaseViewHolder> {
    /**
     * Factor applied to the clamped height to get the card's root height in setHight, and,
     * combined with the image's aspect, the root width.
     */
    private final float mIntrinsicScale = 1.23f;
    private int selectPos;
    /**
     * Upper and lower bounds between which setHight clamps the image's minimum height.
     */
    private int mMaxImageHeight;
    private int mMinImageHeight;

    public VipKindAdapter(List<VipProductBean.ProductsBean> datas) {
        this(datas, false);
    }

    /**
     * The one-argument constructor delegates here with false.
     */
    public VipKindAdapter(List<VipProductBean.ProductsBean> datas, boolean isSettingMaxWith) {
        super(R.layout.item_pop_buy_vip, datas);

    }

    public void selectPosition(int pos) {
        this.selectPos = pos;
        notifyDataSetChanged();
    }

    public int getSelectPosition() {
        return selectPos;
    }

    @Override
    protected void convert(BaseViewHolder helper, VipProductBean.ProductsBean item) {
        int pos = helper.getAdapterPosition();
        ConstraintLayout constraintLayout = helper.getView(R.id.ctl_buy_pop_root);
        RelativeLayout image = helper.getView(R.id.iv_pop_vip_product);
        TextView activitydesc = helper.getView(R.id.tv_pop_vip_activitydesc);
        TextView name = helper.getView(R.id.tv_pop_vip_name);
        TextView amount = helper.getView(R.id.tv_pop_vip_amount);
        TextView productdesc = helper.getView(R.id.tv_pop_vip_productdesc);
        int selectPos = this.selectPos;
        // A null item leaves the row's views exactly as the recycled holder last set them.
        if (item != null) {
            String aActivitydesc = item.getActivityDesc();
            String aAmount = item.getAmount();
            String aProductdesc = item.getProductDesc();
            String aProductName = item.getProductName();
            // Both branches set the colours and texts of the name, amount and description, so
            // recycling cannot carry styling over.
            if (this.selectPos == pos) {
                constraintLayout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.transparent));
                image.setBackground(mContext.getResources().getDrawable(R.drawable.shape_rect));
                activitydesc.setVisibility(View.VISIBLE);
                // The label is shown for the selected row, but its text is replaced only when the
                // description is non-empty.
                if (!TextUtils.isEmpty(aActivitydesc)) {
                    activitydesc.setText(aActivitydesc);
                }
                name.setTextColor(Color.parseColor("#fe4234"));
                name.setText(aProductName);
                amount.setTextColor(Color.parseColor("#fe4234"));
                // The amount is shown as received with a yuan sign in front, so "68" becomes "¥68"
                // and a null amount becomes "¥null".
                amount.setText("¥" + aAmount);
                productdesc.setTextColor(Color.parseColor("#b75b54"));
                productdesc.setText(aProductdesc);
            } else {
                activitydesc.setVisibility(View.GONE);
                constraintLayout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.transparent));
                image.setBackgroundColor(Color.parseColor("#333333"));
                name.setTextColor(Color.parseColor("#fefefe"));
                name.setText(aProductName);
                amount.setTextColor(Color.parseColor("#fefefe"));
                amount.setText("¥" + aAmount);
                productdesc.setTextColor(Color.parseColor("#666666"));
                productdesc.setText(aProductdesc);
            }

        }

    }

    /**
     * Clamps the image's minimum height h into the range from mMinImageHeight to mMaxImageHeight.
     * The root height becomes h*1.23 and the image height h*scale, and each width keeps the
     * image's minimum aspect ratio times the same factor. Example: minimum size 100x200, scale 1
     * and bounds 150..300 give h 200. The root becomes 246 high and 123 wide, and the image 200
     * high and 100 wide.
     */
    private void setHight(ConstraintLayout root, RelativeLayout image, float scale) {
        int imageMinHeight = image.getMinimumHeight();
        float imageMinWidth = image.getMinimumWidth();
        // Math.abs turns negative values positive. A minimum height of 0 makes both ratios divide
        // by zero, giving infinity or NaN, which cast to int become Integer.MAX_VALUE or 0.
        imageMinHeight = Math.abs(imageMinHeight);
        imageMinWidth = Math.abs(imageMinWidth);

        float intrinsicScale = imageMinWidth * scale / imageMinHeight;
        float intrinsicWidthScale = imageMinWidth * mIntrinsicScale / imageMinHeight;
        ViewGroup.LayoutParams rootParams = root.getLayoutParams();
        ViewGroup.LayoutParams imageParams = image.getLayoutParams();
        // A height above the maximum is capped, a height at or below the minimum is raised to the
        // minimum, and anything between is used as is.
        if (imageMinHeight > mMaxImageHeight) {
            rootParams.height = (int) (mMaxImageHeight * mIntrinsicScale);
            rootParams.width = (int) (mMaxImageHeight * intrinsicWidthScale);
            imageParams.height = (int) (mMaxImageHeight * scale);
            imageParams.width = (int) (mMaxImageHeight * intrinsicScale);
        } else if (imageMinHeight > mMinImageHeight) {
            rootParams.height = (int) (imageMinHeight * mIntrinsicScale);
            rootParams.width = (int) (imageMinHeight * intrinsicWidthScale);
            imageParams.height = (int) (imageMinHeight * scale);
            imageParams.width = (int) (imageMinHeight * intrinsicScale);
        } else {
            rootParams.height = (int) (mMinImageHeight * mIntrinsicScale);
            rootParams.width = (int) (mMinImageHeight * intrinsicWidthScale);
            imageParams.height = (int) (mMinImageHeight * scale);
            imageParams.width = (int) (mMinImageHeight * intrinsicScale);
        }
        // Setting the params back requests a new layout with the changed sizes.
        root.setLayoutParams(rootParams);
        image.setLayoutParams(imageParams);
    }
}
