/*
 * Connects a ReportDropPop to its inflated content. On construction it finds the report and block
 * views in source, stores them in the popup's fields and sends their clicks to doReport and
 * doBlock. It keeps its own references to both views so unbind can remove the listeners after the
 * popup's fields are cleared. Only the first unbind succeeds; a later call throws.
 */
package com.valvaren.shengda.widget.popup;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvaren.shengda.R;

public class ReportDropPop_ViewBinding implements Unbinder {

    private ReportDropPop target;
    private View reportBtnView;
    private View blockBtnView;

    public ReportDropPop_ViewBinding(final ReportDropPop target, View source) {
        this.target = target;

        // findRequiredView fails at bind time if the id is absent from source; the description
        // string names the field and method for that error.
        View viewReport = Utils.findRequiredView(source, R.id.tv_pop_report_drop_report, "field 'tvReportBtn' and method 'doReport'");
        target.tvReportBtn = Utils.castView(viewReport, R.id.tv_pop_report_drop_report, "field 'tvReportBtn'", TextView.class);
        reportBtnView = viewReport;
        // DebouncingOnClickListener ignores clicks that follow each other too closely, so a quick
        // double tap does not open the report screen twice.
        viewReport.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doReport(p0);
            }
        });

        View viewBlock = Utils.findRequiredView(source, R.id.tv_pop_report_drop_block, "field 'tvBlockBtn' and method 'doBlock'");
        target.tvBlockBtn = Utils.castView(viewBlock, R.id.tv_pop_report_drop_block, "field 'tvBlockBtn'", TextView.class);
        blockBtnView = viewBlock;
        viewBlock.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doBlock(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // The target is read and cleared before the null check, so the first call proceeds and any
        // later call finds null and throws.
        ReportDropPop r = this.target;
        this.target = null;

        if (r == null){
            throw new IllegalStateException("Bindings already cleared.");
        }
        r.tvReportBtn = null;
        r.tvBlockBtn = null;

        // Listener removal uses the binding's own view references, because the popup's fields were
        // just set to null.
        reportBtnView.setOnClickListener(null);
        reportBtnView = null;
        blockBtnView.setOnClickListener(null);
        blockBtnView = null;
    }
}
