/*
 * Shows the images chosen for a report. The TAG_EMPTY entry stands for the empty slot and has no
 * delete button. Tapping delete on an image removes it from the backing list. If no empty slot is
 * left after that, one is appended at the end.
 */
package com.valvaren.shengda.ui.chats.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.valvaren.shengda.R;
import com.valvaren.shengda.widget.library.base.adapter.MyBaseQuickAdapter;
import com.valvaren.shengda.widget.library.base.glide.GlideApp;

import java.util.List;

public class ReportImageAdapter extends MyBaseQuickAdapter<String, BaseViewHolder> {

    private Context mContext;
    public static final String TAG_EMPTY = "ReportImageAdapter.Tag.Empty.Image";
    private int cornerSize;
    private boolean isBind = true;
    public ReportImageAdapter(Context context, List<String> data) {
        super(R.layout.item_report_image_layout, data);
        mContext = context;
        cornerSize = context.getResources().getDimensionPixelOffset(R.dimen.dp_4);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView reportImage = helper.getView(R.id.iv_item_report_image);
        ImageView deleteImage = helper.getView(R.id.iv_item_report_delete);
        // isBind is a single field shared by all rows. It is true only while this method runs and
        // false afterwards, so the listener's early return applies only to clicks that arrive
        // during a bind.
        isBind = true;
        if (TextUtils.equals(TAG_EMPTY, item)) {
            deleteImage.setVisibility(View.GONE);
        } else {
            deleteImage.setVisibility(View.VISIBLE);
            GlideApp.with(mContext)
                    .load(item)
                    .into(reportImage);
        }
        isBind = false;
        deleteImage.setOnClickListener(v -> {
                if (isBind) {
                    return;
                }
                // indexOf finds the first equal path, so when paths are duplicated the earliest
                // one is removed. A result of -1 means the item is already gone, and nothing
                // changes.
                int index = mData.indexOf(item);
                if (index != -1) {
                    mData.remove(index);
                    notifyItemRemoved(index);
                    int emptyIndex = mData.indexOf(TAG_EMPTY);
                    if (emptyIndex < 0) {
                        mData.add(TAG_EMPTY);
                        notifyItemInserted(mData.size() - 1);
                    }
                }
        });
    }

}
