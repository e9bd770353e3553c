/*
 * Connects each view field of TureLoveActivity to the view with its layout id, and later clears
 * those fields. The one-argument constructor searches the activity window's decor view; the
 * two-argument one searches whatever root it is given. Every lookup is required: a missing id
 * fails at bind time with a message naming the field, rather than leaving a null field to fail
 * later. unbind hands the fields back as nulls and can succeed only once.
 */
package com.valvaren.shengda.ui.home.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvaren.shengda.R;
import com.valvaren.shengda.widget.RippleBackground;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public class TureLoveActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity until unbind; null afterwards marks the bindings as cleared.
     */
    private TureLoveActivity target;

    public TureLoveActivity_ViewBinding(TureLoveActivity target) {
        // The decor view is the top of the window's hierarchy, so it can reach any view the
        // activity's layout inflated.
        this(target, target.getWindow().getDecorView());
    }

    public TureLoveActivity_ViewBinding(TureLoveActivity target, View source) {
        this.target = target;

        // positionView is bound as a plain View with no type check. Every other field below is
        // cast to its declared class, and a view of the wrong type fails here.
        target.positionView = Utils.findRequiredView(source, R.id.position_view, "field 'positionView'");
        target.ivHeaderviewLeftLogo = Utils.findRequiredViewAsType(source, R.id.iv_headerview_left_logo, "field 'ivHeaderviewLeftLogo'", ImageView.class);
        target.flHeaderviewLeftLogoContainer = Utils.findRequiredViewAsType(source, R.id.fl_headerview_left_logo_container, "field 'flHeaderviewLeftLogoContainer'", FrameLayout.class);
        target.tvHeaderviewSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_headerview_sub_title, "field 'tvHeaderviewSubTitle'", TextView.class);
        target.tvHeaderviewLeftTxt = Utils.findRequiredViewAsType(source, R.id.tv_headerview_left_txt, "field 'tvHeaderviewLeftTxt'", TextView.class);
        target.tvHeaderviewCenterTxt = Utils.findRequiredViewAsType(source, R.id.tv_headerview_center_txt, "field 'tvHeaderviewCenterTxt'", TextView.class);
        target.ivHeaderviewCenterIcon = Utils.findRequiredViewAsType(source, R.id.iv_headerview_center_icon, "field 'ivHeaderviewCenterIcon'", ImageView.class);
        target.ivHeaderviewRightLogo = Utils.findRequiredViewAsType(source, R.id.iv_headerview_right_logo, "field 'ivHeaderviewRightLogo'", ImageView.class);
        target.flHeaderviewRightLogoContainer = Utils.findRequiredViewAsType(source, R.id.fl_headerview_right_logo_container, "field 'flHeaderviewRightLogoContainer'", FrameLayout.class);
        target.tvHeaderviewRightTxt = Utils.findRequiredViewAsType(source, R.id.tv_headerview_right_txt, "field 'tvHeaderviewRightTxt'", TextView.class);
        target.viewHeaderCommentRoot = Utils.findRequiredViewAsType(source, R.id.view_header_comment_root, "field 'viewHeaderCommentRoot'", ConstraintLayout.class);
        target.rvTrueLove = Utils.findRequiredViewAsType(source, R.id.rv_true_love, "field 'rvTrueLove'", RecyclerView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.sr_true_love, "field 'swipeRefreshLayout'", SmartRefreshLayout.class);
        target.ivSearchItemHead = Utils.findRequiredViewAsType(source, R.id.iv_search_item_head, "field 'ivSearchItemHead'", CircleImageView.class);
        target.searchAnimView = Utils.findRequiredViewAsType(source, R.id.search_item_card_error, "field 'searchAnimView'", RippleBackground.class);
        target.ivEmptyStaticIcon = Utils.findRequiredViewAsType(source, R.id.iv_item_card_error_static_icon, "field 'ivEmptyStaticIcon'", ImageView.class);
        target.tvItemCardErrorTimer = Utils.findRequiredViewAsType(source, R.id.tv_item_card_error_timer, "field 'tvItemCardErrorTimer'", TextView.class);
        target.tvEmptyTxt = Utils.findRequiredViewAsType(source, R.id.tv_item_card_error_desc, "field 'tvEmptyTxt'", TextView.class);
        target.tvEmptyBtn = Utils.findRequiredViewAsType(source, R.id.tv_item_card_error_btn, "field 'tvEmptyBtn'", TextView.class);
        // emptyRoot and the other empty-state views belong to the card that TureLoveActivity
        // toggles against the list in showEmptyStatus and showHasContent.
        target.emptyRoot = Utils.findRequiredViewAsType(source, R.id.fl_item_card_error_root, "field 'emptyRoot'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        // Copies the target and nulls the field before clearing, so a second unbind finds null and
        // throws instead of silently doing nothing.
        TureLoveActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After these assignments every bound view field of the activity is null, so any code that
        // touches them after unbind gets a NullPointerException.
        target.positionView = null;
        target.ivHeaderviewLeftLogo = null;
        target.flHeaderviewLeftLogoContainer = null;
        target.tvHeaderviewSubTitle = null;
        target.tvHeaderviewLeftTxt = null;
        target.tvHeaderviewCenterTxt = null;
        target.ivHeaderviewCenterIcon = null;
        target.ivHeaderviewRightLogo = null;
        target.flHeaderviewRightLogoContainer = null;
        target.tvHeaderviewRightTxt = null;
        target.viewHeaderCommentRoot = null;
        target.rvTrueLove = null;
        target.swipeRefreshLayout = null;
        target.ivSearchItemHead = null;
        target.searchAnimView = null;
        target.ivEmptyStaticIcon = null;
        target.tvItemCardErrorTimer = null;
        target.tvEmptyTxt = null;
        target.tvEmptyBtn = null;
        target.emptyRoot = null;
    }
}
