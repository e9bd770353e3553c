// Stand-in for BadgeView's QBadgeView (q.rorbin): draws a red badge (a dot or a number) over the bound target view,
// through the target's overlay.
package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;

/**
 * Unlike the library, whose bindTarget wraps the target in a new container that also holds the
 * badge view, this stub leaves the view tree as it is and paints on the target's overlay. The
 * number rules match: negative gives a dot, zero hides, over 99 shows "99+". Drag, exact mode,
 * colours, padding and animations cannot be set here.
 */
public class QBadgeView extends View implements Badge {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Drawable badge = new Drawable() {
        @Override
        public void draw(Canvas canvas) {
            drawBadge(canvas);
        }

        @Override
        public void setAlpha(int alpha) {
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    };
    private final View.OnLayoutChangeListener resize = (v, l, t, r, b, ol, ot, or, ob) -> badge.setBounds(0, 0, r - l, b - t);
    private View target;
    private int number, gravity = Gravity.END | Gravity.TOP;
    private float textSize, offsetX, offsetY;

    public QBadgeView(Context context) {
        super(context);
        textSize = px(11, TypedValue.COMPLEX_UNIT_SP);
        offsetX = offsetY = px(1, TypedValue.COMPLEX_UNIT_DIP);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    private float px(float value, int unit) {
        return TypedValue.applyDimension(unit, value, getResources().getDisplayMetrics());
    }

    public Badge bindTarget(View view) {
        if (target != null) {
            target.getOverlay().remove(badge);
            target.removeOnLayoutChangeListener(resize);
        }
        target = view;
        view.getOverlay().add(badge);
        view.addOnLayoutChangeListener(resize);
        badge.setBounds(0, 0, view.getWidth(), view.getHeight());
        invalidate();
        return this;
    }

    @Override
    public Badge setBadgeNumber(int badgeNumber) {
        number = badgeNumber;
        invalidate();
        return this;
    }

    public Badge setBadgeGravity(int gravity) {
        this.gravity = gravity;
        invalidate();
        return this;
    }

    public Badge setGravityOffset(float offsetX, float offsetY, boolean isDpValue) {
        int unit = isDpValue ? TypedValue.COMPLEX_UNIT_DIP : TypedValue.COMPLEX_UNIT_PX;
        this.offsetX = px(offsetX, unit);
        this.offsetY = px(offsetY, unit);
        invalidate();
        return this;
    }

    public Badge setBadgeTextSize(float size, boolean isSpValue) {
        textSize = px(size, isSpValue ? TypedValue.COMPLEX_UNIT_SP : TypedValue.COMPLEX_UNIT_PX);
        invalidate();
        return this;
    }

    @Override
    public void invalidate() {
        super.invalidate();
        if (target != null) target.invalidate();
    }

    private void drawBadge(Canvas canvas) {
        if (number == 0) return;
        String text = number < 0 ? "" : number > 99 ? "99+" : String.valueOf(number);
        paint.setTextSize(textSize);
        float height = number < 0 ? px(8, TypedValue.COMPLEX_UNIT_DIP) : textSize * 1.5f;
        float width = Math.max(height, paint.measureText(text) + height / 2);
        Rect out = new Rect();
        Gravity.apply(gravity, (int) width, (int) height, badge.getBounds(), (int) offsetX, (int) offsetY, out,
                target.getLayoutDirection());
        paint.setColor(0xFFE84E40);
        canvas.drawRoundRect(new RectF(out), height / 2, height / 2, paint);
        paint.setColor(0xFFFFFFFF);
        canvas.drawText(text, out.exactCenterX(), out.exactCenterY() - (paint.descent() + paint.ascent()) / 2, paint);
    }
}
