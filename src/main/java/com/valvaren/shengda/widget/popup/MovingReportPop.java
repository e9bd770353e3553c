/*
 * Action menu for a post with cancel, shield and report buttons. setData stores the post and its
 * list position, which the shield and report clicks read when they call the listener, so it has to
 * run before either is tapped. Neither action dismisses the popup, so closing it is left to the
 * caller or to the cancel button.
 */
package com.valvaren.shengda.widget.popup;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.valvaren.shengda.R;
import com.valvaren.shengda.model.MovingDateBean;

import razerdp.basepopup.BasePopupWindow;

public class MovingReportPop extends BasePopupWindow {
    private TextView tvPopReportCancle;
    private TextView tvPopReportShield;
    private TextView tvPopReportReport;

    private Context context;
    private MovingDateBean item;
    private int position;

    /**
     * position is only handed back, unchanged, through shieldMoving; reportMoving gets just the
     * id.
     */
    public void setData(MovingDateBean item, int position) {
        this.item = item;
        this.position = position;
    }

    private MovingReportLisenter movingReportLisenter;

    public void setonMovingReportLisenter(MovingReportLisenter movingReportLisenter) {
        this.movingReportLisenter = movingReportLisenter;
    }


    public MovingReportPop(Context context) {
        super(context);
        this.context = context;
        buildView();
    }

    private void buildView() {
        tvPopReportCancle = findViewById(R.id.tv_pop_moving_report_cancle);
        tvPopReportShield = findViewById(R.id.tv_pop_moving_report_shield);
        tvPopReportReport = findViewById(R.id.tv_pop_moving_report_report);

        tvPopReportCancle.setOnClickListener(v -> dismiss());

        tvPopReportShield.setOnClickListener(v -> {
            // A tap with no listener set does nothing; the topic id is turned into a String by
            // concatenating an empty string.
            if (movingReportLisenter != null)
                movingReportLisenter.shieldMoving(item.getTopicId() + "", position);
        });

        tvPopReportReport.setOnClickListener(v -> {
            if (movingReportLisenter != null)
                movingReportLisenter.reportMoving(item.getTopicId() + "");
        });
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_moving_report_layout);
    }

    public interface MovingReportLisenter {
        void reportMoving(String id);

        void shieldMoving(String id, int position);
    }
}
