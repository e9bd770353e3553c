/*
 * Wires the views of SettingsActivity's layout into that activity's fields and routes their clicks
 * to its handler methods, using Butter Knife's Unbinder form. The constructor looks up each
 * required id under a root view and casts it where a typed field needs one. For each clickable
 * view it also keeps the view in a private field and attaches a debouncing listener that calls the
 * matching target method. Several pairs of views, such as a text row and its icon, share one
 * handler. unbind reverses all of this once: it nulls the target's fields, then detaches every
 * stored listener.
 */
package com.valvaren.shengda.ui.mine.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvaren.shengda.R;

public class SettingsActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until the first unbind; unbind relies on this field becoming null
     * to detect a second call.
     */
    private SettingsActivity target;

    /**
     * Each of these private View fields keeps one clickable view found in the constructor, so that
     * unbind can later remove the listener set on it; unbind clears them in the same order they
     * are bound.
     */
    private View shieldAccountsView;
    private View clearCacheView;
    private View versionView;
    private View logoutView;
    private View userShareView;
    private View userPriseView;
    private View privacyAgreementView;
    private View unloginTextView;
    private View unloginIconView;
    private View aboutView;
    private View aboutVersionView;
    private View privacyView;
    private View userPriseIconView;
    private View userAgreementIconView;
    private View privacyAgreementIconView;
    private View myvipView;
    private View vipIconView;
    /**
     * Binds against the window's decor view, so every id is searched across the whole window; this
     * must run after the activity's content view is set, otherwise findRequiredView finds no view
     * and throws.
     */
    public SettingsActivity_ViewBinding(SettingsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * findRequiredView throws IllegalStateException, quoting the description string, when an id is
     * absent under source. castView and findRequiredViewAsType throw when the found view has
     * another type. A layout change that drops or retypes one of these ids therefore fails here at
     * bind time, not later when the activity touches the field.
     */
    public SettingsActivity_ViewBinding(final SettingsActivity target, View source) {
        this.target = target;

        // Reused local that carries each clickable view from lookup, through the cast into the
        // target field and the private field, to its listener.
        View view;
        view = Utils.findRequiredView(source, R.id.tv_act_shield_accounts, "field 'tvShieldAccounts' and method 'doShieldAccounts'");
        target.tvShieldAccounts = Utils.castView(view, R.id.tv_act_shield_accounts, "field 'tvShieldAccounts'", TextView.class);
        shieldAccountsView = view;
        // DebouncingOnClickListener ignores further clicks that arrive before the one it just
        // handled has been released on the main thread, so a quick double tap calls
        // doShieldAccounts once; the tapped view is passed on as p0.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doShieldAccounts(p0);
            }
        });
        // Views bound without a cast or listener, like this divider, are only made reachable as
        // plain View fields on the target.
        target.viewDivide02 = Utils.findRequiredView(source, R.id.view_act_set_002, "field 'viewDivide02'");
        view = Utils.findRequiredView(source, R.id.tv_act_set_clear_cache, "field 'tvClearCache' and method 'doClearCatch'");
        target.tvClearCache = Utils.castView(view, R.id.tv_act_set_clear_cache, "field 'tvClearCache'", TextView.class);
        clearCacheView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doClearCatch(p0);
            }
        });
        target.tvCacheSize = Utils.findRequiredViewAsType(source, R.id.tv_act_set_cache_size, "field 'tvCacheSize'", TextView.class);
        target.viewDivide03 = Utils.findRequiredView(source, R.id.view_act_set_003, "field 'viewDivide03'");
        view = Utils.findRequiredView(source, R.id.tv_act_set_version, "field 'tvViewVersion' and method 'doCheckVersion'");
        target.tvViewVersion = Utils.castView(view, R.id.tv_act_set_version, "field 'tvViewVersion'", TextView.class);
        versionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doCheckVersion(p0);
            }
        });
        target.tvVerNum = Utils.findRequiredViewAsType(source, R.id.tv_act_set_ver_num, "field 'tvVerNum'", TextView.class);
        // The view under id tv_act_set_badge is the one stored in tvVersionHint.
        target.tvVersionHint = Utils.findRequiredViewAsType(source, R.id.tv_act_set_badge, "field 'tvVersionHint'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_act_set_logout, "field 'tvLogout' and method 'doLogout'");
        target.tvLogout = Utils.castView(view, R.id.tv_act_set_logout, "field 'tvLogout'", TextView.class);
        logoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doLogout(p0);
            }
        });
        // The view stored in tvUserShare calls doViewUserAgreement, the same handler as the
        // agreement icon bound further down, so either tap leads to the same action.
        view = Utils.findRequiredView(source, R.id.tv_act_set_user_share, "field 'tvUserShare' and method 'doViewUserAgreement'");
        target.tvUserShare = Utils.castView(view, R.id.tv_act_set_user_share, "field 'tvUserShare'", TextView.class);
        userShareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doViewUserAgreement(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_act_set_user_prise, "field 'tvUserPrise' and method 'doPrise'");
        target.tvUserPrise = Utils.castView(view, R.id.tv_act_set_user_prise, "field 'tvUserPrise'", TextView.class);
        userPriseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doPrise(p0);
            }
        });
        // The view found under tv_act_set_user_feedback is stored as tvPrivacyAgreement and its
        // click goes to doViewPrivacyAgreement, which the privacy agreement icon below also calls.
        view = Utils.findRequiredView(source, R.id.tv_act_set_user_feedback, "field 'tvPrivacyAgreement' and method 'doViewPrivacyAgreement'");
        target.tvPrivacyAgreement = Utils.castView(view, R.id.tv_act_set_user_feedback, "field 'tvPrivacyAgreement'", TextView.class);
        privacyAgreementView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doViewPrivacyAgreement(p0);
            }
        });
        // The unlogin text and the unlogin icon each get their own listener and stored view, but
        // both call doUnlogin, which receives whichever view was tapped as p0.
        view = Utils.findRequiredView(source, R.id.tv_act_set_unlogin, "field 'tvActSetUnlogin' and method 'doUnlogin'");
        target.tvActSetUnlogin = Utils.castView(view, R.id.tv_act_set_unlogin, "field 'tvActSetUnlogin'", TextView.class);
        unloginTextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doUnlogin(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_act_set_unlogin, "field 'ivActSetUnlogin' and method 'doUnlogin'");
        target.ivActSetUnlogin = Utils.castView(view, R.id.iv_act_set_unlogin, "field 'ivActSetUnlogin'", ImageView.class);
        unloginIconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doUnlogin(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_act_set_about, "field 'tvActSetAbout' and method 'doAbout'");
        target.tvActSetAbout = Utils.castView(view, R.id.tv_act_set_about, "field 'tvActSetAbout'", TextView.class);
        aboutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doAbout(p0);
            }
        });
        // This second about row also calls doAbout, so the two about rows act as one target.
        view = Utils.findRequiredView(source, R.id.tv_act_set_about_version, "field 'tvActSetAboutVersion' and method 'doAbout'");
        target.tvActSetAboutVersion = Utils.castView(view, R.id.tv_act_set_about_version, "field 'tvActSetAboutVersion'", TextView.class);
        aboutVersionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doAbout(p0);
            }
        });
        // The current-account text and the header views that follow are bound for the activity to
        // read and fill; none of them gets a click listener here.
        target.tvActSetCurrentAccount = Utils.findRequiredViewAsType(source, R.id.tv_act_set_current_account, "field 'tvActSetCurrentAccount'", TextView.class);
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
        target.viewActSet001 = Utils.findRequiredView(source, R.id.view_act_set_001, "field 'viewActSet001'");
        view = Utils.findRequiredView(source, R.id.tv_act_set_privacy, "field 'tvActSetPrivacy' and method 'doViewPrivacy'");
        target.tvActSetPrivacy = Utils.castView(view, R.id.tv_act_set_privacy, "field 'tvActSetPrivacy'", TextView.class);
        privacyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doViewPrivacy(p0);
            }
        });
        target.viewActSet008 = Utils.findRequiredView(source, R.id.view_act_set_008, "field 'viewActSet008'");
        target.viewActSet004 = Utils.findRequiredView(source, R.id.view_act_set_004, "field 'viewActSet004'");
        // The praise icon shares doPrise with tvUserPrise above.
        view = Utils.findRequiredView(source, R.id.iv_act_set_user_prise_icon, "field 'ivActSetUserPriseIcon' and method 'doPrise'");
        target.ivActSetUserPriseIcon = Utils.castView(view, R.id.iv_act_set_user_prise_icon, "field 'ivActSetUserPriseIcon'", ImageView.class);
        userPriseIconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doPrise(p0);
            }
        });
        target.viewActSet009 = Utils.findRequiredView(source, R.id.view_act_set_009, "field 'viewActSet009'");
        view = Utils.findRequiredView(source, R.id.iv_act_set_user_agreement_icon, "field 'ivActSetUserAgreementIcon' and method 'doViewUserAgreement'");
        target.ivActSetUserAgreementIcon = Utils.castView(view, R.id.iv_act_set_user_agreement_icon, "field 'ivActSetUserAgreementIcon'", ImageView.class);
        userAgreementIconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doViewUserAgreement(p0);
            }
        });
        target.viewActSet005 = Utils.findRequiredView(source, R.id.view_act_set_005, "field 'viewActSet005'");
        view = Utils.findRequiredView(source, R.id.iv_act_set_privacy_agreement_icon, "field 'ivActSetPrivacyAgreementIcon' and method 'doViewPrivacyAgreement'");
        target.ivActSetPrivacyAgreementIcon = Utils.castView(view, R.id.iv_act_set_privacy_agreement_icon, "field 'ivActSetPrivacyAgreementIcon'", ImageView.class);
        privacyAgreementIconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doViewPrivacyAgreement(p0);
            }
        });
        target.viewActSet006 = Utils.findRequiredView(source, R.id.view_act_set_006, "field 'viewActSet006'");
        target.viewActSet007 = Utils.findRequiredView(source, R.id.view_act_set_007, "field 'viewActSet007'");
        // The vip text here and the vip icon just below both call gotoVip.
        view = Utils.findRequiredView(source, R.id.tv_act_set_myvip, "field 'tvActSetMyvip' and method 'gotoVip'");
        target.tvActSetMyvip = Utils.castView(view, R.id.tv_act_set_myvip, "field 'tvActSetMyvip'", TextView.class);
        myvipView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.gotoVip(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_act_set_vip, "field 'ivActSetVip' and method 'gotoVip'");
        target.ivActSetVip = Utils.castView(view, R.id.iv_act_set_vip, "field 'ivActSetVip'", ImageView.class);
        vipIconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.gotoVip(p0);
            }
        });
        target.viewActSet0011 = Utils.findRequiredView(source, R.id.view_act_set_0011, "field 'viewActSet0011'");
        target.viewActSet010 = Utils.findRequiredView(source, R.id.view_act_set_010, "field 'viewActSet010'");
    }

    @Override
    public void unbind() {
        // Copies the target into a local before the field is cleared, so the rest of the method
        // can still reach the activity.
        SettingsActivity target = this.target;
        // A second call finds target already null and throws, so each binding can be unbound only
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the activity's view fields drops its references to the view tree; any later
        // access to these fields in the activity sees null.
        target.tvShieldAccounts = null;
        target.viewDivide02 = null;
        target.tvClearCache = null;
        target.tvCacheSize = null;
        target.viewDivide03 = null;
        target.tvViewVersion = null;
        target.tvVerNum = null;
        target.tvVersionHint = null;
        target.tvLogout = null;
        target.tvUserShare = null;
        target.tvUserPrise = null;
        target.tvPrivacyAgreement = null;
        target.tvActSetUnlogin = null;
        target.ivActSetUnlogin = null;
        target.tvActSetAbout = null;
        target.tvActSetAboutVersion = null;
        target.tvActSetCurrentAccount = null;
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
        target.viewActSet001 = null;
        target.tvActSetPrivacy = null;
        target.viewActSet008 = null;
        target.viewActSet004 = null;
        target.ivActSetUserPriseIcon = null;
        target.viewActSet009 = null;
        target.ivActSetUserAgreementIcon = null;
        target.viewActSet005 = null;
        target.ivActSetPrivacyAgreementIcon = null;
        target.viewActSet006 = null;
        target.viewActSet007 = null;
        target.tvActSetMyvip = null;
        target.ivActSetVip = null;
        target.viewActSet0011 = null;
        target.viewActSet010 = null;

        // Each stored view has its listener removed, because that listener holds a reference to
        // the target activity; only after that is the stored view reference itself cleared.
        shieldAccountsView.setOnClickListener(null);
        shieldAccountsView = null;
        clearCacheView.setOnClickListener(null);
        clearCacheView = null;
        versionView.setOnClickListener(null);
        versionView = null;
        logoutView.setOnClickListener(null);
        logoutView = null;
        userShareView.setOnClickListener(null);
        userShareView = null;
        userPriseView.setOnClickListener(null);
        userPriseView = null;
        privacyAgreementView.setOnClickListener(null);
        privacyAgreementView = null;
        unloginTextView.setOnClickListener(null);
        unloginTextView = null;
        unloginIconView.setOnClickListener(null);
        unloginIconView = null;
        aboutView.setOnClickListener(null);
        aboutView = null;
        aboutVersionView.setOnClickListener(null);
        aboutVersionView = null;
        privacyView.setOnClickListener(null);
        privacyView = null;
        userPriseIconView.setOnClickListener(null);
        userPriseIconView = null;
        userAgreementIconView.setOnClickListener(null);
        userAgreementIconView = null;
        privacyAgreementIconView.setOnClickListener(null);
        privacyAgreementIconView = null;
        myvipView.setOnClickListener(null);
        myvipView = null;
        vipIconView.setOnClickListener(null);
        vipIconView = null;
    }
}
