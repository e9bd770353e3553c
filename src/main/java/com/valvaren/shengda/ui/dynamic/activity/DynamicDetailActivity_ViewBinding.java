/*
 * Binds DynamicDetailActivity's views by id from a source view and wires three click targets. The
 * avatar and the name both call doViewOtherHomePage, and the report icon calls doReportTopic, each
 * through a DebouncingOnClickListener. The one-argument constructor uses the window's decor view
 * as the source. Views that carry listeners are also kept in fields so that unbind can detach
 * those listeners. unbind nulls every bound field on the activity and may run only once; a second
 * call throws IllegalStateException.
 */
package com.valvaren.shengda.ui.dynamic.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvaren.shengda.R;
import com.valvaren.shengda.widget.ExpandableTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public class DynamicDetailActivity_ViewBinding implements Unbinder {
    private DynamicDetailActivity target;

    /**
     * These fields are kept only so that unbind can remove the click listeners set on these views.
     */
    private View headView;
    private View nameView;
    private View reportView;

    public DynamicDetailActivity_ViewBinding(DynamicDetailActivity target) {
        // The decor view covers the whole window, so ids are searched across the full layout. This
        // constructor must run after the content view is set, or the first required lookup fails.
        this(target, target.getWindow().getDecorView());
    }

    public DynamicDetailActivity_ViewBinding(DynamicDetailActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent. The description string names the field and
        // the method for that error message.
        view = Utils.findRequiredView(source, R.id.iv_act_dynamic_detail_head, "field 'ivHead' and method 'doViewOtherHomePage'");
        target.ivHead = Utils.castView(view, R.id.iv_act_dynamic_detail_head, "field 'ivHead'", CircleImageView.class);
        headView = view;
        // The debouncing listener ignores further clicks until the main thread re-enables it, so a
        // quick double tap on the avatar opens only one page.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doViewOtherHomePage(p0);
            }
        });
        // Views without listeners are found and cast in a single call.
        target.ivVip = Utils.findRequiredViewAsType(source, R.id.iv_act_dynamic_detail_vip, "field 'ivVip'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_act_dynamic_detail_name, "field 'tvName' and method 'doViewOtherHomePage'");
        target.tvName = Utils.castView(view, R.id.tv_act_dynamic_detail_name, "field 'tvName'", TextView.class);
        nameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doViewOtherHomePage(p0);
            }
        });
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_act_dynamic_detail_date, "field 'tvDate'", TextView.class);
        target.expandableTextView = Utils.findRequiredViewAsType(source, R.id.expand_act_dynamic_detail_content, "field 'expandableTextView'", ExpandableTextView.class);
        target.ivLike = Utils.findRequiredViewAsType(source, R.id.iv_act_dynamic_detail_like, "field 'ivLike'", ImageView.class);
        target.tvLike = Utils.findRequiredViewAsType(source, R.id.tv_act_dynamic_detail_like, "field 'tvLike'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_act_dynamic_detail_report, "field 'ivReportBtn' and method 'doReportTopic'");
        target.ivReportBtn = Utils.castView(view, R.id.iv_act_dynamic_detail_report, "field 'ivReportBtn'", ImageView.class);
        reportView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doReportTopic(p0);
            }
        });
        target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_act_dynamic_detail_location, "field 'tvLocation'", TextView.class);
    }

    @Override
    public void unbind() {
        DynamicDetailActivity target = this.target;
        // target doubles as the bound flag. Clearing it right after the check makes any repeated
        // unbind fail.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.ivHead = null;
        target.ivVip = null;
        target.tvName = null;
        target.tvDate = null;
        target.expandableTextView = null;
        target.ivLike = null;
        target.tvLike = null;
        target.ivReportBtn = null;
        target.tvLocation = null;

        // Removing the listeners stops the views from holding the activity through the anonymous
        // listener classes.
        headView.setOnClickListener(null);
        headView = null;
        nameView.setOnClickListener(null);
        nameView = null;
        reportView.setOnClickListener(null);
        reportView = null;
    }
}
