/*
 * Shows a popup that confirms deleting one item. The caller passes the item and its list position
 * with setData, and a callback with setonDeleteLisenter. Cancel dismisses the popup. Delete hands
 * the item's topic id, as a string, and the position to the callback without dismissing the popup.
 */
package com.valvaren.shengda.widget.popup;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.valvaren.shengda.R;
import com.valvaren.shengda.model.MovingDateBean;

import razerdp.basepopup.BasePopupWindow;

/**
 * @Description 删除动态确认弹窗
 */
public class DeleteMovingPop extends BasePopupWindow {
    private TextView tvPopReportCancle;
    private TextView tvPopReportDelete;
    private MovingDeleteLisenter movingDeleteLisenter;
    private MovingDateBean item;
    private int position;
    private Context context;

    public DeleteMovingPop(Context context) {

        super(context);
        this.context=context;
        buildView();
    }

    /**
     * Must be called before the delete button is tapped, because the click reads item directly.
     */
    public void setData(MovingDateBean item,int position){
        this.item=item;
        this.position=position;
    }

    /**
     * Stored for later, and read only when delete is tapped; if it is not set, delete does
     * nothing.
     */
    public void setonDeleteLisenter(MovingDeleteLisenter movingDeleteLisenter){
        this.movingDeleteLisenter=movingDeleteLisenter;
    }


    private void buildView() {
        tvPopReportCancle = findViewById(R.id.tv_pop_mine_moving_report_cancle);
        tvPopReportDelete = findViewById(R.id.tv_pop_moving_report_delete);

        tvPopReportCancle.setOnClickListener(view -> {
            dismiss();
        });
        tvPopReportDelete.setOnClickListener(view -> {
            if (movingDeleteLisenter!=null){
                // Concatenating with "" turns the topic id into its string form, so 42 becomes
                // "42". The position is passed back unchanged.
                movingDeleteLisenter.delete(item.getTopicId()+"",position);
            }
        });

    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_moving_delete_layout);
    }

    public interface  MovingDeleteLisenter{
        void delete(String topicid,int position);
    }

}
