/*
 * Plays a three-step super-like animation in a popup; callers show it and then call addRoate.
 * First the circle image spins for 1.5 s. When the spin ends, a 1 s circular reveal shrinks the
 * container's visible area around the screen centre. When the reveal ends, the background, circle
 * and texts are hidden and flyIconToEnd starts. That step moves the icon along a curve toward the
 * end image while shrinking it over 2 s, then dismisses the popup and calls the AnimEndLisenter.
 * Each step starts only from the previous step's end callback.
 */
package com.valvaren.shengda.widget.popup;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valvaren.shengda.R;
import com.luck.picture.lib.tools.ScreenUtils;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.SimpleAnimationUtils;

public class SuperLikeMovePop extends BasePopupWindow {

    private ImageView ivCircle;
    private RelativeLayout rlContainer;
    private PathMeasure mPathMeasure;
    private ImageView ivEnd;
    private TextView tvTop;
    private TextView tvTitle;
    private Context context;
    private AnimEndLisenter animEndLisenter;
    public void setonAnimEndLisenter(AnimEndLisenter animEndLisenter){
        this.animEndLisenter = animEndLisenter;
    }
    /**
     * Scratch buffer that getPosTan fills with the current x and y on every frame; it is shared,
     * so one flight at a time writes into it.
     */
    private float[] mCurrentPosition = new float[2];
    /**
     * Public; both the reveal's centre and size and the flight depend on this view.
     */
    public ImageView ivSuperLike;


    public SuperLikeMovePop(Context context){
        super(context);
        this.context = context;
        builderView();

    }

    private void builderView() {
        ivSuperLike = (ImageView) findViewById(R.id.iv_pop_super_like);
        ivCircle = (ImageView) findViewById(R.id.iv_pop_move_circle);
        rlContainer= (RelativeLayout)findViewById( R.id.rl_pop_container );
        tvTop= (TextView)findViewById( R.id.tv_pop_move_top );
        tvTitle= (TextView)findViewById( R.id.tv_pop_move_title );
        ivEnd = (ImageView) findViewById(R.id.iv_pop_end);
    }

    public void addRoate(){
        // The interpolator and duration loaded from the resource are overridden here, so the
        // resource's values for those two properties do not apply.
        Animation rotateAnimation = AnimationUtils.loadAnimation(context, R.anim.anim_round_rotate);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setDuration(1500);
        ivCircle.startAnimation(rotateAnimation);
        // Only the end callback adds behaviour: it starts the reveal step.
        rotateAnimation.setAnimationListener(new SimpleAnimationUtils.AnimationListenerAdapter(){
            @Override
            public void onAnimationStart(Animation animation) {
                super.onAnimationStart( animation );
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                super.onAnimationEnd( animation );
                suofang();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                super.onAnimationRepeat( animation );
            }
        });

    }

    private void suofang() {
        // The centre is half the screen width and half the screen height plus a fifth of the icon
        // width. The radius shrinks from half the screen height to half the icon width. For
        // example, on a 1080×1920 screen with a 300 px icon the centre is (540, 1020) and the
        // radius goes from 960 to 150.
        Animator animator=ViewAnimationUtils.createCircularReveal(rlContainer,ScreenUtils.getScreenWidth( context )/2,ScreenUtils.getScreenHeight( context )/2+ivSuperLike.getWidth()/5,ScreenUtils.getScreenHeight( context )/2,ivSuperLike.getWidth()/2);
        animator.setInterpolator( new DecelerateInterpolator() );
        animator.setDuration( 1000 );
        animator.start();
        animator.addListener( new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd( animation );
                // The background becomes fully transparent once the reveal ends, so only the icon
                // and the end image stay on screen.
                rlContainer.setBackgroundColor( 0x00000000 );
                ivCircle.setVisibility( View.GONE );
                tvTitle.setVisibility( View.GONE );
                tvTop.setVisibility( View.GONE );

                flyIconToEnd(ivSuperLike);
            }
        } );
    }

    public void flyIconToEnd(ImageView icon) {
        // startLocation and currentLocation are read from the same view at the same moment, so
        // their difference is zero. startX and startY are therefore just half the icon's width and
        // height in integer division, for example 75 and 75 for a 150 px icon.
        int[] startLocation = new int[2];
        icon.getLocationInWindow(startLocation);
        int[] currentLocation = new int[2];
        icon.getLocationInWindow(currentLocation);

        int[] endLocation=new int[2];
        ivEnd.getLocationInWindow(endLocation);
        float startX=currentLocation[0]- startLocation[0]+icon.getWidth()/2;
        float startY=currentLocation[1]- startLocation[1]+icon.getHeight()/2;

        // The end point is the end image's window position relative to the icon's, pulled back on
        // both axes by an eighth of the end image's width. For example, with the icon at (400,
        // 900) and an 80 px end image at (900, 100), endX = 500 − 10 = 490 and endY = −800 − 10 =
        // −810.
        float endX=endLocation[0]- startLocation[0]-ivEnd.getWidth()/8;
        float endY=endLocation[1]- startLocation[1]-ivEnd.getWidth()/8;

        Path path = new Path();
        path.moveTo(startX, startY);
        // The control point sits halfway across in x at the start height, so the curve leaves
        // horizontally and then bends toward the end.
        path.quadTo((startX + endX) /2, startY, endX, endY);  // 平滑曲线（贝塞尔曲线）

        // 创建路径测量对象，forceClosed：是否闭合路径
        mPathMeasure=new PathMeasure( path,false );

        // Animates the distance along the curve from 0 to its full length. Each frame, getPosTan
        // turns the distance back into an (x, y) point, which becomes the icon's translation.
        ValueAnimator valueAnimator=ValueAnimator.ofFloat(0,mPathMeasure.getLength());
        valueAnimator.setDuration(2000);
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float currentValue = (float) animation.getAnimatedValue();
                mPathMeasure.getPosTan(currentValue,mCurrentPosition,null);   //  null:斜率
                icon.setTranslationX(mCurrentPosition[0]);
                icon.setTranslationY(mCurrentPosition[1]);
            }
        });

        // Both axes scale from full size down to 0.61, together with the flight.
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(ivSuperLike, "scaleX", 1, 0.61f);   // 放大 or 缩小
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(ivSuperLike, "scaleY", 1, 0.61f);
        AnimatorSet animatorSet = new AnimatorSet();  //组合动画
        animatorSet.playTogether(animatorX,animatorY,valueAnimator);
        // The set's 2 s duration also applies to valueAnimator, so the scaling and the flight
        // start and finish together.
        animatorSet.setDuration(2000);
        animatorSet.start();
        animatorSet.addListener( new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The popup is dismissed before the listener runs, so the callback fires with the
                // popup already closing.
                dismiss();
                if (animEndLisenter != null){
                    animEndLisenter.animEnd();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        } );
    }

    public interface AnimEndLisenter{
        void animEnd();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_super_like_move_layout);
    }
}
