/*
 * Wires the three actions of a ReportTopicPop. On construction it finds the report, block and
 * cancel views in source and sends their clicks to doReportTopic, doBlockTopic and doDismiss. No
 * view fields on the popup are assigned, so unbind only clears the target and removes the three
 * listeners. A second unbind throws.
 */
package com.valvaren.shengda.widget.popup;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvaren.shengda.R;

public class ReportTopicPop_ViewBinding implements Unbinder {
    private ReportTopicPop target;

    private View reportTopicView;
    private View blockTopicView;
    private View cancelView;


    public ReportTopicPop_ViewBinding(ReportTopicPop target, View source) {
        this.target = target;
        // findRequiredView fails at bind time if the id is missing, naming the method in its
        // message.
        reportTopicView = Utils.findRequiredView(source, R.id.tv_pop_report_topic_report,
                "method 'doReportTopic'");
        // Debounced so that a rapid double tap cannot, for example, start two block requests.
        reportTopicView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doReportTopic(p0);
            }
        });
        blockTopicView = Utils.findRequiredView(source, R.id.tv_pop_report_topic_block,
                "method 'doBlockTopic'");
        blockTopicView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doBlockTopic(p0);
            }
        });
        cancelView = Utils.findRequiredView(source, R.id.tv_pop_report_topic_cancel,
                "method 'doDismiss'");
        cancelView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doDismiss(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Checks before clearing, the reverse of ReportDropPop_ViewBinding's order; either way
        // only the first call succeeds.
        if (target == null){
            throw new IllegalStateException("Bindings already cleared.");
        }

        target = null;

        // The anonymous listeners captured the constructor's target parameter, not the field, so
        // removing them is what releases their hold on the popup.
        reportTopicView.setOnClickListener(null);
        reportTopicView = null;
        blockTopicView.setOnClickListener(null);
        blockTopicView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
    }
}
