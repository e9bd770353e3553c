/*
 * Fills the whole view with a top-to-bottom linear gradient whose two stops are both blends of the
 * mask_start and mask_end colour resources, recomputed on every draw.
 */
package com.valvaren.shengda.widget;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.valvaren.shengda.R;

/**
 * 竖直渐变遮罩控件
 */

public class MaskView extends View {
    public MaskView(Context context) {
        super(context);
    }

    public MaskView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MaskView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();

        int startColor = getResources().getColor(R.color.mask_start);
        int endColor = getResources().getColor(R.color.mask_end);

        // The top stop sits 60% of the way from start to end and the bottom stop 90%, so only the
        // later part of that range is shown; if start were fully transparent and end opaque, alpha
        // would run from about 153 to about 230.
        int current1Color = getCurrentStartColor(startColor, endColor);
        int current2Color = getCurrentLastColor(startColor, endColor);

        Paint paint = new Paint();
        // With null positions the two colours are spread evenly over the full height.
        paint.setShader(new LinearGradient(0, 0, 0, height, new int[]{current1Color, current2Color}, null, Shader.TileMode.CLAMP));
        canvas.drawRect(0, 0, width, height, paint);


    }

    public int getCurrentLastColor(int startColor, int endColor) {
        float fration = 0.9f;
        ArgbEvaluator evaluator = new ArgbEvaluator();
        return (Integer) evaluator.evaluate(fration, startColor, endColor);
    }

    public int getCurrentStartColor(int startColor, int endColor) {
        float fration = 0.6f;
        ArgbEvaluator evaluator = new ArgbEvaluator();
        return (Integer) evaluator.evaluate(fration, startColor, endColor);
    }
}
