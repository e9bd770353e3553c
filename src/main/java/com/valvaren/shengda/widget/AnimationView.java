/*
 * Animates an image card that rises up the screen. setUrl builds a rounded card holding a
 * Glide-loaded image plus a corner-rounding animator, and each size change rebuilds an AnimatorSet
 * that, after the corners round, moves the whole layout up by move_distance while scaling it to
 * 1.5x. When the rounding ends, two rectangle images are added at child indices 1 and 2 and spun
 * in opposite directions; during the climb the card and rectangles fade out, the listener hears
 * backgroundAppear, then animationFinish when the set ends. setUrl must run before the view is
 * sized, start() plays the set, and reset() moves the view back, clears the rectangles and replays
 * it.
 */
package com.valvaren.shengda.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.baidu.idl.face.platform.utils.DensityUtils;
import com.bumptech.glide.Glide;
import com.valvaren.shengda.R;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;

public class AnimationView extends RelativeLayout {

    private ObjectAnimator animator_move_to_up;//圆矩形移动动画

    private ObjectAnimator scaleXAnimator, scaleYAnimator;//圆矩形放大动画

    /**
     * Upward travel in pixels, set in initPaint as display height minus 120 dp; e.g. a 2000 px
     * tall display at density 3 gives 2000 - 360 = 1640 px.
     */
    private int move_distance;

    private Paint paint;


    /**
     * Length in ms of the upward move and of each rectangle rotation.
     */
    private int duration = 10000;

    private ValueAnimator animator_rect_to_angle;
    private ObjectAnimator animator_rotation_right, animator_rotation_left;


    /**
     * Clipping is turned off so children can draw outside this layout's bounds while it scales and
     * the rectangles spin; a click on the view is forwarded to the listener's onClickListener.
     */
    public AnimationView(Context context) {
        super(context, null);
        this.context = context;
        initPaint();
        setClipChildren(false);
        setClipToPadding(false);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (animationViewListener != null) {
                    animationViewListener.onClickListener();
                }

            }
        });
    }

    private AnimatorSet animatorSet = new AnimatorSet();
    /**
     * One-shot guards for the move's update listener, so backgroundAppear fires and the fades
     * start only once per run; reset() sets them back to true.
     */
    private boolean canAppear = true, canAlpha = true;
    private AnimationViewListener animationViewListener;
    private GradientDrawable gradientDrawable;

    public void setAnimationButtonListener(AnimationViewListener animationViewListener) {
        this.animationViewListener = animationViewListener;
    }

    /**
     * animationFinish comes when the whole set ends, backgroundAppear once the move passes 0.5,
     * onClickListener on a click of this view.
     */
    public interface AnimationViewListener {
        void animationFinish();

        void backgroundAppear();

        void onClickListener();
    }

    /**
     * Same setup as the one-argument constructor, with attributes and default style passed to
     * RelativeLayout.
     */
    public AnimationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initPaint();
        setClipChildren(false);
        setClipToPadding(false);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                if (animationViewListener != null) {
                    animationViewListener.onClickListener();
                }
            }
        });
    }

    public AnimationView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        this.context = context;
        initPaint();
        setClipChildren(false);
        setClipToPadding(false);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (animationViewListener != null) {
                    animationViewListener.onClickListener();
                }
            }
        });
    }

    /**
     * context must already be assigned, since move_distance is computed from it.
     */
    private void initPaint() {
        paint = new Paint();
        paint.setStrokeWidth(4);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        paint.setColor(getResources().getColor(R.color.white));
        move_distance = ScreenUtil.getDisplayHeight() - DensityUtils.dip2px(context, 120);
    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The set is rebuilt on every size change, replacing the animators made by any earlier
        // call; the translationY at this moment becomes the fixed start of the move.
        initAnimation();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Passing false leaves the parent able to intercept this gesture rather than letting a
        // child block it.
        getParent().requestDisallowInterceptTouchEvent(false);
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    private Context context;

    private void initAnimation() {
        set_move_to_up_animation();
        set_scale_animation();
        animatorSet = new AnimatorSet();
        // The 3 s corner rounding from setUrl plays first, then the move and both scales start
        // together; the scale ends after 4 s while the move runs the full 10 s, so the set lasts
        // 13 s.
        animatorSet.play(animator_move_to_up).with(scaleXAnimator).with(scaleYAnimator).after(animator_rect_to_angle);
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Fires after the move, the last part of the set, completes.
                if (animationViewListener != null) {
                    animationViewListener.animationFinish();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    private void set_scale_animation() {
        // Scales the whole layout, children included, from 1 to 1.5 about its pivot.
        scaleXAnimator = ObjectAnimator.ofFloat(this, "ScaleX", 1f, 1.5f);
        scaleXAnimator.setDuration(4000);
        scaleYAnimator = ObjectAnimator.ofFloat(this, "ScaleY", 1f, 1.5f);
        scaleYAnimator.setDuration(4000);
    }

    private void set_move_to_up_animation() {
        // Start and end are captured now as absolute values, so every replay of the set runs the
        // same path wherever reset() left the view.
        float start_pos = getTranslationY();
        // Child 0 must be the card added by setUrl, or this cast fails.
        ObjectAnimator alpha = ObjectAnimator.ofFloat((AnimatableCardView) getChildAt(0), "alpha", 1f, 0f);

        animator_move_to_up = ObjectAnimator.ofFloat(this, "translationY", start_pos, start_pos - move_distance);
        animator_move_to_up.setDuration(duration);
        animator_move_to_up.setInterpolator(new AccelerateDecelerateInterpolator());

        animator_move_to_up.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Children 1 and 2 are the rectangles added when the corner rounding ended; the
                // move only starts after that handler has run.
                ImageView rectH = (ImageView) getChildAt(1);
                ImageView rectV = (ImageView) getChildAt(2);
                double crruent_pos = animation.getAnimatedFraction();
                // Past 0.7 of the move the card fades over 2 s and both rectangles over 1.5 s;
                // canAlpha limits this to one start per run.
                if (crruent_pos > 0.7 && canAlpha) {
                    canAlpha = false;
                    alpha.setDuration(2000);
                    alpha.start();
                    ObjectAnimator rectHAlpha = ObjectAnimator.ofFloat(rectH, "alpha", 1f, 0f);
                    ObjectAnimator rectVAlpha = ObjectAnimator.ofFloat(rectV, "alpha", 1f, 0f);
                    rectHAlpha.setDuration(1500);
                    rectHAlpha.start();
                    rectVAlpha.setDuration(1500);
                    rectVAlpha.start();

                }
                // Although checked after the fade block, 0.5 is passed earlier in the move, so
                // backgroundAppear comes before the fades begin.
                if (crruent_pos > 0.5 && canAppear) {
                    if (animationViewListener != null) {
                        animationViewListener.backgroundAppear();
                    }
                    canAppear = false;
                }
            }
        });
    }

    /**
     * Before the first size change this plays the empty set from the field initializer, so setUrl
     * and a layout pass have to come first.
     */
    public void start() {
        animatorSet.start();
    }

    public AnimatorSet getAnimatorSet() {
        return animatorSet;
    }

    /**
     * Null until the corner rounding has ended at least once.
     */
    public ValueAnimator getAnimator_rotation_right() {
        return animator_rotation_right;
    }

    public ValueAnimator getAnimator_rotation_left() {
        return animator_rotation_left;
    }

    public void reset() {
        AnimatableCardView childAt = (AnimatableCardView) getChildAt(0);
        // Adds move_distance back to undo the climb.
        setTranslationY(getTranslationY() + move_distance);
        invalidate();
        canAppear = true;
        canAlpha = true;
        // The set is restarted before the old rectangles are removed; its corner rounding plays
        // first for 3 s, so the new rectangles are only added after these removals.
        if (animatorSet != null)
            animatorSet.start();
        // Removing index 1 twice drops both rectangles: after the first removal the vertical one
        // shifts from index 2 to 1.
        if (getChildAt(1) != null)
            removeViewAt(1);
        if (getChildAt(1) != null)
            removeViewAt(1);
        // After a run the card's alpha stays at 0 and the layout's scale at 1.5, so both are
        // restored here.
        childAt.setAlpha(1f);
        setScaleY(1f);
        setScaleX(1f);

    }

    private Animator shiftAnimation;

    /**
     * mContext has to be an Activity, since the rounding end handler casts it; the card goes in at
     * index 0, the slot the animators and reset expect.
     */
    public void setUrl(Context mContext, String url) {
        AnimatableCardView card = new AnimatableCardView(context);
        card.setClipToPadding(false);
        card.setClipChildren(false);
        LayoutParams layoutParams = new RelativeLayout.LayoutParams(DensityUtils.dip2px(context, 40), DensityUtils.dip2px(context, 40));
        addView(card, 0, layoutParams);
        gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadius(10f);
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        card.setBackground(gradientDrawable);
        ImageView icon = new ImageView(mContext);
        FrameLayout.LayoutParams layoutParams1 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        icon.setLayoutParams(layoutParams1);
        icon.setId(R.id.id_item_animation_pic);
        icon.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Glide loads the image into the icon, which fills the 40 dp card with center crop.
        Glide.with(mContext).load(url).into(icon);
        card.addView(icon, 0, layoutParams1);
        // The card's background drawable is kept so its cornerRadius can be animated from 10 to
        // 200 px over 3 s.
        animator_rect_to_angle = ObjectAnimator.ofFloat(gradientDrawable, "cornerRadius", 10f, 200f);
        animator_rect_to_angle.setDuration(3000);
        animator_rect_to_angle.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {

                // Nothing is added or loaded once the activity is destroyed.
                if (!(((Activity) mContext).isDestroyed())) {
                    //添加icon 矩形
                    ImageView rectangle_h = new ImageView(mContext);

                    // Two centered images, 52x35 dp and 35x52 dp, are stacked over the card at
                    // indices 1 and 2, which the move's update listener and reset() depend on.
                    LayoutParams layoutParams_rect_h = new RelativeLayout.LayoutParams(DensityUtils.dip2px(mContext, 52), DensityUtils.dip2px(mContext, 35));
                    layoutParams_rect_h.addRule(RelativeLayout.CENTER_IN_PARENT);
                    rectangle_h.setLayoutParams(layoutParams_rect_h);
                    rectangle_h.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    Glide.with(mContext).load(R.mipmap.rangle_horizontal).into(rectangle_h);
                    addView(rectangle_h, 1, layoutParams_rect_h);

                    ImageView rectangle_v = new ImageView(mContext);
                    LayoutParams layoutParams_rect_v = new RelativeLayout.LayoutParams(DensityUtils.dip2px(mContext, 35), DensityUtils.dip2px(mContext, 52));
                    layoutParams_rect_v.addRule(RelativeLayout.CENTER_IN_PARENT);
                    rectangle_v.setLayoutParams(layoutParams_rect_v);
                    rectangle_v.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    Glide.with(mContext).load(R.mipmap.rangle_vertical).into(rectangle_v);
                    addView(rectangle_v, 2, layoutParams_rect_v);


                    //添加动画
                    //1、左右旋转的动画
                    animator_rotation_right = ObjectAnimator.ofFloat(rectangle_h, "rotation", 0f, 360f);
                    // The rectangles spin a full turn in opposite directions, starting now, over
                    // the same 10 s as the move that follows in the set.
                    animator_rotation_right.setDuration(duration);
                    animator_rotation_right.start();
                    animator_rotation_left = ObjectAnimator.ofFloat(rectangle_v, "rotation", 0f, -360f);
                    animator_rotation_left.setDuration(duration);
                    animator_rotation_left.start();
                    animator_rotation_right.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {

                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {

                        }
                    });
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

    }
}
