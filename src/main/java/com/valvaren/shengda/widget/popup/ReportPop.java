/*
 * Presents a two-stage report sheet. The first stage offers cancel, a shield action and a report
 * entry, and choosing report swaps it for a list of reasons. Each reason passes its localized text
 * to the ReportLisenter and closes the popup. Views are looked up once in the constructor right
 * after super(context), so the setters work any time after construction. setReport picks the
 * starting stage, and setCheckUserinfoVisiable shows or hides the user-info row.
 */
package com.valvaren.shengda.widget.popup;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valvaren.shengda.R;

import razerdp.basepopup.BasePopupWindow;

public class ReportPop extends BasePopupWindow {

    private TextView tvPopReportCancle;
    private TextView tvPopReportShield;
    private TextView tvPopReportReport;
    private TextView tvPopReportCheckuserinfo;
    private TextView tvPopReportReasonSpam;
    private TextView tvPopReportHarassment;
    private TextView tvPopReportPronVulgar;
    private TextView tvPopReportPhotoFradu;
    private TextView tvPopReportBreakTheLaw;
    private LinearLayout llPopShield;
    private LinearLayout llPopReportReason;
    /**
     * Receives the shield callback and the chosen reason text. The reason handlers call it without
     * a null check, so it must be set before a reason can be tapped.
     */
    private ReportLisenter reportLisenter;
    private Context context;
    private View viewPopReportLine1;
    View viewPopReportLine2;

    public interface ReportLisenter{
        void shield();
        void report(String type);
    }
    public void setonReportLisenter(ReportLisenter reportLisenter){
        this.reportLisenter = reportLisenter;
    }
    public ReportPop(Context context){
        super(context);
        this.context = context;
        buildView();

    }

    private void buildView() {
        tvPopReportCancle = (TextView) findViewById(R.id.tv_pop_report_cancle);
        tvPopReportShield = (TextView) findViewById(R.id.tv_pop_report_shield);
        tvPopReportReport = (TextView) findViewById(R.id.tv_pop_report_report);
        tvPopReportReasonSpam = (TextView) findViewById(R.id.tv_pop_report_reason_spam);
        tvPopReportHarassment = (TextView) findViewById(R.id.tv_pop_report_harassment);
        tvPopReportPronVulgar = (TextView) findViewById(R.id.tv_pop_report_pron_vulgar);
        tvPopReportPhotoFradu = (TextView)findViewById( R.id.tv_pop_report_photo_fradu);
        tvPopReportBreakTheLaw= (TextView)findViewById( R.id.tv_pop_report_break_the_law);
        tvPopReportCheckuserinfo= (TextView)findViewById( R.id.tv_pop_report_checkuserinfo);
        viewPopReportLine1= findViewById(R.id.view_pop_report_line1);

        llPopReportReason = (LinearLayout) findViewById(R.id.ll_pop_report_reason);
        llPopShield = (LinearLayout) findViewById(R.id.ll_pop_shield);
        tvPopReportCancle.setOnClickListener(view -> {
            dismiss();
        });
        tvPopReportShield.setOnClickListener(view -> {
            // The popup is dismissed before the callback runs, and shield() is called only when a
            // listener was set.
            dismiss();
            if (reportLisenter != null){
                reportLisenter.shield();
            }


        });

        // Switches to the reason stage inside the same window; nothing is reported until a reason
        // is tapped.
        tvPopReportReport.setOnClickListener(view -> {
            llPopShield.setVisibility(View.GONE);
            llPopReportReason.setVisibility(View.VISIBLE);

        });
        tvPopReportReasonSpam.setOnClickListener(view -> {
            // The type passed on is the resolved text of the string resource in the current
            // locale, not the resource id, so the same tap yields different strings in different
            // languages.
            reportLisenter.report(context.getString(R.string.spam));
            dismiss();
        });
        tvPopReportHarassment.setOnClickListener(view -> {
            reportLisenter.report(context.getString(R.string.harassment));
            dismiss();
        });
        tvPopReportPronVulgar.setOnClickListener(view -> {
            reportLisenter.report(context.getString(R.string.pron_vulgar));
            dismiss();
        });
        tvPopReportPhotoFradu.setOnClickListener(v -> {
            reportLisenter.report(context.getString(R.string.photo_fradu));
            dismiss();
        });
        tvPopReportBreakTheLaw.setOnClickListener(v -> {
            reportLisenter.report(context.getString(R.string.break_the_law));
            dismiss();
        });
    }
    public void setShieldText(String text){
        tvPopReportShield.setText(text);
    }
    /**
     * The divider is toggled together with the row, so hiding the row leaves no stray separator.
     */
    public void setCheckUserinfoVisiable(boolean isVisiable){
        if (isVisiable){
            tvPopReportCheckuserinfo.setVisibility(View.VISIBLE);
            viewPopReportLine1.setVisibility(View.VISIBLE);
        }else {
            tvPopReportCheckuserinfo.setVisibility(View.GONE);
            viewPopReportLine1.setVisibility(View.GONE);
        }
    }
    /**
     * true shows the first stage (shield and report); false opens straight on the reason list, so
     * setReport(false) skips the report step.
     */
    public void setReport(boolean b){
        if (b){
            llPopShield.setVisibility(View.VISIBLE);
            llPopReportReason.setVisibility(View.GONE);
        }else {
            llPopShield.setVisibility(View.GONE);
            llPopReportReason.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public View onCreateContentView() {
        // Every id looked up in buildView comes from this layout; a missing clickable id fails in
        // buildView when its listener is set.
        return createPopupById(R.layout.pop_report_layout);
    }
}
