/*
 * Spawns small heart images at the bottom centre of the layout and flies each one upward along a
 * randomised cubic Bezier curve until it fades out and is removed. Each call to addLoveView builds
 * an ImageView with a random heart drawable, adds it, and runs a set that first fades and scales
 * it in for 500 ms and then moves it for 1800 ms with a randomly chosen interpolator. The curve's
 * start, two control points and end come from getPointFs using the current mWidth and mHeight, and
 * BasEvaluator turns the animated fraction into a point. A main-thread Handler can repeat the
 * spawn every 500 ms until stopFlyHeart, hiding or detaching clears it.
 */
package com.valvaren.shengda.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.baidu.idl.face.platform.utils.DensityUtils;
import com.valvaren.shengda.R;
import com.valvaren.shengda.widget.library.utils.SizeUtil;

import java.util.Random;

public class LoveView extends RelativeLayout {

    /**
     * Heart drawables; addLoveView picks one of the three indices at random for each heart.
     */
    private Drawable[] icons = new Drawable[3];

    /**
     * Interpolators for the flight phase; each heart gets one of the four at random, so hearts
     * differ in pacing.
     */
    private Interpolator[] interpolators = new Interpolator[4];

    /**
     * One LayoutParams instance shared by every heart: an 18 dp square anchored bottom-centre,
     * which is where each heart sits before the flight moves it with setX/setY.
     */
    private RelativeLayout.LayoutParams params;

    /**
     * Flight area size; starts at 120 dp each way and is replaced by the measured size once
     * measurement gives a positive value.
     */
    private int mHeight;
    private int mWidth;

    private Context context;

    /**
     * Bound to the main looper so the repeating spawn runnable and its removal in stopFlyHeart
     * both act on the UI thread.
     */
    private Handler mHandler;

    public LoveView(Context context,AttributeSet attrs){
        super(context, attrs);
        this.context = context;
        mHandler = new Handler(Looper.getMainLooper());
        initView();
    }

    private void initView() {
        mWidth = DensityUtils.dip2px(getContext(), 120);
        mHeight = DensityUtils.dip2px(getContext(), 120);

        icons[0] = getResources().getDrawable(R.drawable.heart1);
        icons[1] = getResources().getDrawable(R.drawable.heart2);
        icons[2] = getResources().getDrawable(R.drawable.heart3);
        interpolators[0] = new AccelerateDecelerateInterpolator();
        interpolators[1] = new AccelerateInterpolator();
        interpolators[2] = new DecelerateInterpolator();
        interpolators[3] = new LinearInterpolator();

        int dp18 = SizeUtil.dipTopx(getContext(), 18);
        params = new LayoutParams(dp18, dp18);
        params.addRule(CENTER_HORIZONTAL, TRUE);
        params.addRule(ALIGN_PARENT_BOTTOM, TRUE);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Zero measurements are ignored so the 120 dp defaults survive, which keeps
        // Random.nextInt(mWidth) in getPointFs from receiving a zero bound.
        if (getMeasuredWidth() > 0) mWidth = getMeasuredWidth();
        if (getMeasuredHeight() > 0) mHeight = getMeasuredHeight();
    }

    @Override
    protected void onVisibilityChanged(View v, int visibility) {
        super.onVisibilityChanged(v, visibility);
        // Only this view's own visibility is read; any value other than VISIBLE stops the
        // repeating spawn, while hearts already flying finish their animation.
        if (getVisibility() != VISIBLE){
            stopFlyHeart();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the spawn loop so the runnable does not keep adding views after the view leaves
        // the window.
        stopFlyHeart();
    }

    public void setInitialSize(int width, int height) {
        // Only fills a dimension that is still non-positive, and only with a positive value, so it
        // never overrides a size already set.
        if (mWidth <= 0 && width > 0) {
            mWidth = width;
        }
        if (mHeight <= 0 && height > 0) {
            mHeight = height;
        }
    }

    /**
     * With true, starts a loop that adds a heart immediately and then every 500 ms; with false,
     * adds exactly one heart.
     */
    public void addLoveView(boolean isFlyHeart) {
        if (isFlyHeart){
            // Clearing first keeps at most one repeating runnable queued, so repeated calls with
            // true do not multiply the spawn rate.
            stopFlyHeart();
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    addLoveView();
                    // The runnable reposts itself, so the loop runs until stopFlyHeart removes it.
                    mHandler.postDelayed(this, 500);
                }
            });
        }else{
            addLoveView();
        }
    }

    public void stopFlyHeart(){
        // Removes every callback and message posted through this view's own Handler, which here is
        // only the spawn runnable.
        mHandler.removeCallbacksAndMessages(null);
    }

    public void addLoveView(){
        final ImageView iv = new ImageView(context);
        iv.setLayoutParams(params);

        //随机显示一个icon
        Random random = new Random();
        int r = random.nextInt(3);
        iv.setImageDrawable(icons[r]);

        //将iv添加进当前布局中
        addView(iv);

        // Total lifetime is 500 ms entry plus 1800 ms flight, so each heart is removed about 2300
        // ms after it is added.
        AnimatorSet enterSet = getAnimatorSet(iv);
        enterSet.start();
        // Removing the view on both end and cancel keeps the layout from accumulating finished
        // hearts.
        enterSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                removeView(iv);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                removeView(iv);
            }
        });
    }

    /**
     * Builds entry then flight: alpha 0.3 to 1 and scale 0.2 to 1 together for 500 ms, followed by
     * the Bezier motion.
     */
    private AnimatorSet getAnimatorSet(final ImageView iv) {
        //设置点赞点的显示和缩放
        ObjectAnimator alpha = ObjectAnimator.ofFloat(iv, "alpha", 0.3f, 1f);
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(iv, "scaleX", 0.2f, 1f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(iv, "scaleY", 0.2f, 1f);

        AnimatorSet animset1 = new AnimatorSet();
        animset1.playTogether(alpha, scaleX, scaleY);
        animset1.setDuration(500);

        ValueAnimator bezierAnim = getBzierAnimator(iv);

        AnimatorSet set = new AnimatorSet();
        set.playSequentially(animset1, bezierAnim);
        set.setTarget(iv);
        return set;
    }

    /**
     * The start and end points become the animated values, and the two middle points are fixed
     * inside the evaluator.
     */
    private ValueAnimator getBzierAnimator(final ImageView iv) {

        PointF[] points = getPointFs(iv);


        ValueAnimator bezierAnim = ValueAnimator.ofObject(new BasEvaluator(points[1], points[2]), points[0], points[3]);
        // Each frame places the heart at the curve point and lowers alpha from 1 toward 0 as the
        // fraction grows, overriding the alpha the entry phase left at 1.
        bezierAnim.addUpdateListener(animation -> {
            // animation.getAnimatedValue()获取对应时刻BezierEvaluator计算的对应点
            PointF bezierPointF = (PointF) animation.getAnimatedValue();
            // 不断改变imageView的坐标bezierPointF上的x和y。
            iv.setX(bezierPointF.x);
            iv.setY(bezierPointF.y);
            // 设置imageView的透明度，该值从1不断改变到0，也就是颜色效果为逐渐透明。
            iv.setAlpha(1f - animation.getAnimatedFraction());
        });
        bezierAnim.setTarget(iv);
        bezierAnim.setDuration(1800);
        // A fresh interpolator index 0 to 3 per heart; the evaluator receives the interpolated
        // fraction, so this changes speed along the curve, not its shape.
        bezierAnim.setInterpolator(interpolators[new Random().nextInt(4)]);
        return bezierAnim;
    }

    /**
     * Returns start, two control points and end in view coordinates for setX/setY. Example with
     * mWidth 300, mHeight 600 and an 18 dp size of 54 px: start (123, 546); first control x in
     * 0..299, y in 54..353; if that x is 200 (at least w = 150) the second control x falls in
     * 0..149, otherwise in 150..299, with y in 300..599; end x in 0..299 at y 0.
     */
    private PointF[] getPointFs(ImageView iv){
        PointF[] points = new PointF[4];

        PointF c0 = new PointF();
        c0.x = (mWidth - params.width) / 2;
        c0.y = mHeight - params.height;

        int w = mWidth / 2;
        int h = mHeight / 2;

        PointF c1 = new PointF();

        int random = new Random().nextInt(mWidth);
        c1.x = random;
        c1.y = new Random().nextInt(h) + params.height;

        PointF c2 = new PointF();
        // Puts the second control point on the opposite half from the first so the path swings
        // across the width instead of bending to one side.
        if (random >= w) {
            c2.x = new Random().nextInt(w);
        } else {
            c2.x = new Random().nextInt(w) + w;
        }
        c2.y = new Random().nextInt(h) + h;

        PointF c3 = new PointF();
        //飞出以后的终点
        c3.x = new Random().nextInt(mWidth);
        // Ending at y 0 sends the heart to the top edge of this view.
        c3.y = 0;

        points[0] = c0;
        points[1] = c1;
        points[2] = c2;
        points[3] = c3;
        return points;
    }

    /**
     * Evaluates a cubic Bezier curve whose two inner control points are fixed per heart while the
     * animator supplies the endpoints.
     */
    public class BasEvaluator implements TypeEvaluator<PointF> {
        // 贝塞尔曲线中间过程的两点
        private PointF p1;
        private PointF p2;

        public BasEvaluator(PointF p1, PointF p2) {
            this.p1 = p1;
            this.p2 = p2;
        }

        @Override
        public PointF evaluate(float t, PointF p0, PointF p3) {
            PointF point = new PointF();
            // Bernstein form (1-t)^3 p0 + 3t(1-t)^2 p1 + 3t^2(1-t) p2 + t^3 p3; t = 0 gives p0, t
            // = 1 gives p3, and t = 0.5 gives (p0 + 3p1 + 3p2 + p3) / 8.
            point.x = p0.x * (1 - t) * (1 - t) * (1 - t) + 3 * p1.x * t * (1 - t) * (1 - t) + 3 * p2.x * t * t * (1 - t) + p3.x * t * t * t;
            point.y = p0.y * (1 - t) * (1 - t) * (1 - t) + 3 * p1.y * t * (1 - t) * (1 - t) + 3 * p2.y * t * t * (1 - t) + p3.y * t * t * t;
            return point;
        }
    }
}
