/*
 * Shows a row of up to SHOW_COUNT overlapping circular avatars, loaded with Glide from a list of
 * URLs. showAvatars matches the child count to the list, then loads images starting at mOffset and
 * wrapping around. setImagesList resets the offset. The looper runnable advances the offset by one
 * and reposts itself every INTERVAL until stopped or detached.
 */
package com.valvaren.shengda.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * 一排互相压叠的圆形头像（最多 3 个）；startLooperAvatar() 后每 2 秒向后轮换一个头像；
 * setBlur(true) 时头像以极低分辨率加载后放大，显示为模糊
 */
public class RotateAvatarView extends LinearLayout {

    private static final int SHOW_COUNT = 3;
    private static final long INTERVAL = 2000L;
    private final List<String> mImages = new ArrayList<>();
    private boolean mBlur;
    private int mOffset;
    /**
     * A self-reposting step: each run shifts the window by one image and schedules the next run.
     */
    private final Runnable mLooper = new Runnable() {
        @Override
        public void run() {
            mOffset++;
            showAvatars();
            postDelayed(this, INTERVAL);
        }
    };

    public RotateAvatarView(Context context) {
        this(context, null);
    }

    public RotateAvatarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setImagesList(List<String> images) {
        mImages.clear();
        // The caller's list is copied, so later changes to it have no effect until this is called
        // again.
        if (images != null) mImages.addAll(images);
        mOffset = 0;
        showAvatars();
    }

    public void setBlur(boolean blur) {
        mBlur = blur;
        showAvatars();
    }

    public void startLooperAvatar() {
        // Removing first keeps at most one run pending, so repeated starts do not speed up the
        // rotation.
        removeCallbacks(mLooper);
        postDelayed(mLooper, INTERVAL);
    }

    public void stopLooperAvatar() {
        removeCallbacks(mLooper);
    }

    private void showAvatars() {
        int count = Math.min(SHOW_COUNT, mImages.size());
        // Uses the view's height once laid out, otherwise 32 dp; children that already exist keep
        // their size.
        int size = getHeight() > 0 ? getHeight() : (int) (32 * getResources().getDisplayMetrics().density);
        while (getChildCount() > count) removeViewAt(getChildCount() - 1);
        while (getChildCount() < count) {
            LayoutParams params = new LayoutParams(size, size);
            // Each avatar after the first is pulled left by a third of its size so it overlaps its
            // neighbor.
            if (getChildCount() > 0) params.leftMargin = -size / 3;
            addView(new ImageView(getContext()), params);
        }
        RequestOptions options = RequestOptions.circleCropTransform();
        // Decoding at 12x12 and then scaling up to the view size makes the avatar look blurred.
        if (mBlur) options = options.override(12, 12);
        for (int i = 0; i < count; i++) {
            // With 5 URLs and offset 2 this shows entries 2, 3 and 4; at offset 4 it shows 4, 0
            // and 1. An empty list gives count 0, so the modulo is never reached.
            String url = mImages.get((mOffset + i) % mImages.size());
            Glide.with(this).load(url).apply(options).into((ImageView) getChildAt(i));
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stopLooperAvatar();
        super.onDetachedFromWindow();
    }
}
