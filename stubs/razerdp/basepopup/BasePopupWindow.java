// Stand-in for BasePopup 2.x BasePopupWindow: shows onCreateContentView()'s view over a dimmed full-window mask in an
// android.widget.PopupWindow, with back-key and outside-touch handling and show/dismiss animations.
package razerdp.basepopup;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

/**
 * Keeps only a small part of the library's API. There are no size, popup-gravity, offset or blur
 * settings. The content sits centred in the mask unless a show call pins its top-left corner. A
 * popup anchored to a view always opens just below it, not where the library's popup-gravity rules
 * would place it.
 */
public abstract class BasePopupWindow {
    private final Context context;
    private final FrameLayout mask;
    private final PopupWindow window;
    private View contentView;
    private Animation showAnimation, dismissAnimation;
    private OnDismissListener onDismissListener;
    private boolean backPressEnable = true, outSideDismiss = true, outSideTouchable, closing, forwarding;

    public BasePopupWindow(Context context) {
        this.context = context;
        mask = new FrameLayout(context);
        mask.setBackgroundColor(0x8f000000);
        mask.setOnTouchListener(this::onMaskTouch);
        window = new PopupWindow(mask, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true) {
            @Override
            public void dismiss() {
                // Apart from our own calls, the window closes itself on the back key, which the popup may refuse,
                // and when its activity goes away, which it may not.
                Activity activity = activity(context);
                if (closing || activity == null || activity.isFinishing() || activity.isDestroyed()
                        || activity.isChangingConfigurations()) {
                    closing = true;
                    super.dismiss();
                } else if (!onDispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))) {
                    onBackPressed();
                }
            }
        };
        window.setOnDismissListener(() -> {
            closing = false;
            onDismiss();
            if (onDismissListener != null) onDismissListener.onDismiss();
        });
        delayInit();
    }

    public abstract View onCreateContentView();

    protected Animation onCreateShowAnimation() {
        return null;
    }

    protected Animation onCreateDismissAnimation() {
        return null;
    }

    /** Builds the content now if it is not built yet. */
    public void delayInit() {
        if (contentView != null) return;
        contentView = onCreateContentView();
        if (contentView == null) return;
        ViewGroup.LayoutParams lp = contentView.getLayoutParams();
        FrameLayout.LayoutParams params = lp instanceof FrameLayout.LayoutParams ? (FrameLayout.LayoutParams) lp
                : new FrameLayout.LayoutParams(lp != null ? lp.width : ViewGroup.LayoutParams.WRAP_CONTENT,
                lp != null ? lp.height : ViewGroup.LayoutParams.WRAP_CONTENT);
        if (params.gravity == FrameLayout.LayoutParams.UNSPECIFIED_GRAVITY) params.gravity = Gravity.CENTER;
        mask.addView(contentView, params);
    }

    public View createPopupById(int layoutId) {
        return LayoutInflater.from(context).inflate(layoutId, new FrameLayout(context), false);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findViewById(int id) {
        return contentView == null ? null : (T) contentView.findViewById(id);
    }

    public View getContentView() {
        return contentView;
    }

    public Context getContext() {
        return context;
    }

    public Animation getShowAnimation() {
        return showAnimation;
    }

    public Animation getDismissAnimation() {
        return dismissAnimation;
    }

    protected Animation getDefaultAlphaAnimation() {
        return getDefaultAlphaAnimation(true);
    }

    protected Animation getDefaultAlphaAnimation(boolean in) {
        Animation animation = new AlphaAnimation(in ? 0f : 1f, in ? 1f : 0f);
        animation.setDuration(300);
        return animation;
    }

    public void setBackgroundColor(int color) {
        mask.setBackgroundColor(color);
    }

    /** The mask always covers the whole window here, so there is nothing to align. */
    public void setAlignBackground(boolean align) {
    }

    public void setOutSideDismiss(boolean dismiss) {
        outSideDismiss = dismiss;
    }

    /** Lets touches outside the content reach the activity below. */
    public void setOutSideTouchable(boolean touchable) {
        outSideTouchable = touchable;
    }

    public void setBackPressEnable(boolean enable) {
        backPressEnable = enable;
    }

    public void setSoftInputMode(int mode) {
        window.setSoftInputMode(mode);
    }

    public void setOnDismissListener(OnDismissListener listener) {
        onDismissListener = listener;
    }

    public boolean isShowing() {
        return window.isShowing() && !closing;
    }

    public void showPopupWindow() {
        show(Gravity.NO_GRAVITY, 0, 0);
    }

    /** Places the content just below the anchor. */
    public void showPopupWindow(View anchor) {
        int[] location = new int[2];
        anchor.getLocationInWindow(location);
        show(Gravity.TOP | Gravity.START, location[0], location[1] + anchor.getHeight());
    }

    /** Places the content's top left corner at x, y. */
    public void showPopupWindow(int x, int y) {
        show(Gravity.TOP | Gravity.START, x, y);
    }

    private void show(int gravity, int x, int y) {
        Activity activity = activity(context);
        if (window.isShowing() || contentView == null || activity == null || activity.isFinishing()) return;
        if (gravity != Gravity.NO_GRAVITY) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) contentView.getLayoutParams();
            params.gravity = gravity;
            params.leftMargin = x;
            params.topMargin = y;
            contentView.setLayoutParams(params);
        }
        window.showAtLocation(activity.getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, 0);
        if (showAnimation == null) showAnimation = onCreateShowAnimation();
        if (showAnimation != null) contentView.startAnimation(showAnimation);
    }

    private static Activity activity(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity))
            context = ((ContextWrapper) context).getBaseContext();
        return context instanceof Activity ? (Activity) context : null;
    }

    public void dismiss() {
        dismiss(true);
    }

    /** With an animation, the window closes once the dismiss animation has run. */
    public void dismiss(boolean allowAnimate) {
        if (!window.isShowing() || closing) return;
        closing = true;
        if (dismissAnimation == null) dismissAnimation = onCreateDismissAnimation();
        if (allowAnimate && dismissAnimation != null) {
            contentView.startAnimation(dismissAnimation);
            mask.postDelayed(window::dismiss, dismissAnimation.computeDurationHint());
        } else {
            window.dismiss();
        }
    }

    /** Called after the window has closed. */
    public void onDismiss() {
    }

    /** Returns true to keep the popup open on the back key. */
    public boolean onBackPressed() {
        if (!backPressEnable) return false;
        dismiss();
        return true;
    }

    public boolean onDispatchKeyEvent(KeyEvent event) {
        return false;
    }

    private boolean onMaskTouch(View v, MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            Rect bounds = new Rect();
            if (contentView != null) contentView.getHitRect(bounds);
            forwarding = !bounds.contains((int) e.getX(), (int) e.getY());
            if (forwarding && outSideDismiss) dismiss();
        }
        Activity activity = activity(context);
        if (forwarding && outSideTouchable && activity != null) activity.getWindow().getDecorView().dispatchTouchEvent(e);
        return true;
    }

    public interface OnDismissListener {
        void onDismiss();
    }
}
