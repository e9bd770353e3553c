/*
 * Pages at or left of the center stay in place and can rotate or fade as they leave. Pages to the
 * right are pulled back over the current page, then offset and shrunk in proportion to their
 * position, so they appear stacked behind it. The Builder holds every setting. create turns off
 * the pager's clipping and returns a transformer that keeps a reference to the Builder and reads
 * its fields on every call. Each transform ends by notifying the optional listener.
 */
package com.valvaren.shengda.widget;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

/**
 * 卡片叠放的 ViewPager 翻页效果：后面的页面依次缩小并错开叠在当前页之后，当前页划走时可旋转、淡出。
 * 通过 getBuild() 链式配置，create(viewPager) 生成。
 */
public class CardPageTransformer implements ViewPager.PageTransformer {

    /**
     * 划走的页面按 rotation 旋转
     */
    public static final int ANIM_TYPE_ROTATE = 98;
    /**
     * 划走的页面逐渐透明
     */
    public static final int ANIM_TYPE_ALPHA = 97;
    /**
     * 后面的卡片向右错开
     */
    public static final int VIEW_TYPE_HORIZONTAL = 1;
    /**
     * 后面的卡片向下错开
     */
    public static final int VIEW_TYPE_VERTICAL = 2;

    private final Builder builder;

    private CardPageTransformer(Builder builder) {
        this.builder = builder;
    }

    public static Builder getBuild() {
        return new Builder();
    }

    @Override
    public void transformPage(@NonNull View page, float position) {
        int width = page.getWidth();
        if (position <= 0) {
            page.setTranslationX(0);
            page.setTranslationY(0);
            page.setScaleX(1);
            page.setScaleY(1);
            // position goes from 0 to -1 as the page leaves to the left. With rotation 15,
            // position -0.5 tilts it -7.5 degrees. Alpha 1 + position is 0.5 there and is clamped
            // at 0 beyond -1.
            page.setRotation(builder.rotate ? builder.rotation * position : 0);
            page.setAlpha(builder.alpha ? Math.max(0, 1 + position) : 1);
        } else {
            // 抵消 ViewPager 的横向滚动，让后面的页面叠在当前页之后
            page.setTranslationX(-width * position + (builder.viewType == VIEW_TYPE_HORIZONTAL ? builder.translationOffset * position : 0));
            page.setTranslationY(builder.viewType == VIEW_TYPE_VERTICAL ? builder.translationOffset * position : 0);
            // Shrinks by scaleOffset pixels of width per step of position. For example, (1000 - 60
            // × 2) / 1000 = 0.88 at position 2. A page not yet laid out (width 0) keeps scale 1,
            // and the scale never goes below 0.
            float scale = width == 0 ? 1 : Math.max(0, (width - builder.scaleOffset * position) / width);
            page.setScaleX(scale);
            page.setScaleY(scale);
            page.setRotation(0);
            page.setAlpha(1);
        }
        if (builder.listener != null) {
            builder.listener.onPageTransformerListener(page, position);
        }
    }

    public static class Builder {
        private boolean rotate;
        private boolean alpha;
        private int rotation;
        /**
         * Defaults to vertical. A value other than the two constants gives no offset on either
         * axis.
         */
        private int viewType = VIEW_TYPE_VERTICAL;
        private int translationOffset;
        private int scaleOffset;
        private OnPageTransformerListener listener;

        /**
         * Call once per type to enable both effects. Unknown values are ignored, and nothing can
         * switch an effect off.
         */
        public Builder addAnimationType(int type) {
            if (type == ANIM_TYPE_ROTATE) rotate = true;
            if (type == ANIM_TYPE_ALPHA) alpha = true;
            return this;
        }

        public Builder setRotation(int rotation) {
            this.rotation = rotation;
            return this;
        }

        public Builder setViewType(int viewType) {
            this.viewType = viewType;
            return this;
        }

        public Builder setOnPageTransformerListener(OnPageTransformerListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setTranslationOffset(int translationOffset) {
            this.translationOffset = translationOffset;
            return this;
        }

        public Builder setScaleOffset(int scaleOffset) {
            this.scaleOffset = scaleOffset;
            return this;
        }

        /**
         * 叠放的页面会画到 ViewPager 自身范围之外，这里关掉它的裁剪
         */
        public CardPageTransformer create(ViewPager viewPager) {
            viewPager.setClipChildren(false);
            viewPager.setClipToPadding(false);
            return new CardPageTransformer(this);
        }
    }
}
