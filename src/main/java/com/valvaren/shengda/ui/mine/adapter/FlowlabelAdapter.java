/*
 * Builds label chips for a flow layout from a list of strings, using the same three style types
 * and TAG_EDIT sentinel as the tag adapter but a different item layout and colours. Here the
 * TAG_EDIT entry only hides the chip's text view, and the add style shows each string unchanged.
 * The focus and input helpers look up the tag layout's input field id inside the attached layout's
 * item views, and return false or null when it is not found. The selection callbacks switch a chip
 * between dark and light styling.
 */
package com.valvaren.shengda.ui.mine.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.valvaren.shengda.R;
import com.valvaren.shengda.widget.CustomTagAdapter;
import com.valvaren.shengda.widget.CustomTagFlowLayout;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagView;

import java.util.List;

/**
 * 标签流布局
 */

public class FlowlabelAdapter extends CustomTagAdapter<String> {
    private Context mContext;
    private int textSize;
    private CustomTagFlowLayout mFlowLayout;

    /**
     * Default cap of 99, kept at 1 or more by setMaxLabelInputLength.
     */
    private int maxSignLengths = 99;

    /**
     * Same sentinel value as FlowTagAdapter.TAG_EDIT, so a list built for either adapter marks its
     * input entry the same way.
     */
    public static final String TAG_EDIT = "FlowTagAdapter.TAG.Edit.input";
    public static final String TAG_FLOW_TYPE = "FlowTagAdapter.TAG.Flow.type";

    private int type = TAG_TYPE_ADD;
    public static final int TAG_TYPE_NONE = 1;
    public static final int TAG_TYPE_ADD = 2;
    public static final int TAG_TYPE_NOBG = 3;

    public FlowlabelAdapter(Context context, List<String> list, int type) {
        super(list);
        mContext = context;
        this.type = type;
        // Kept in pixels and applied with COMPLEX_UNIT_PX, so the dimension is not scaled twice.
        textSize = context.getResources().getDimensionPixelSize(R.dimen.sp_14);
    }

    public void attachToFlowLayout(CustomTagFlowLayout flowLayout) {
        mFlowLayout = flowLayout;
    }

    @Override
    public View getView(FlowLayout parent, int position, String s) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_flow_label_layout,
                parent, false);
        TextView tvSign = view.findViewById(R.id.tv_item_flow_label_content);
        tvSign.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        // The TAG_EDIT entry gives an item whose text is hidden.
        if (TextUtils.equals(s, TAG_EDIT)) {
            tvSign.setVisibility(View.GONE);
        } else {
            tvSign.setVisibility(View.VISIBLE);
            switch (type) {
                case TAG_TYPE_NONE:
                    tvSign.setText(s);
                    tvSign.setBackground(ContextCompat.getDrawable(mContext, R.drawable.grey_f5_big_corner_shape));
                    break;
                // Every branch here shows s as given, so "#music" and "music" both appear
                // unchanged. The emptiness test keeps charAt(0) from running on an empty string.
                case TAG_TYPE_ADD:
                    tvSign.setBackground(ContextCompat.getDrawable(mContext, R.drawable.grey_f5_big_corner_shape));
                    if (TextUtils.isEmpty(s)) {
                        tvSign.setText(s);
                    } else {
                        char topic = s.charAt(0);
                        if (topic == '#') {
                            tvSign.setText(s);
                        } else {
                            tvSign.setText( s);
                        }
                    }
                    break;
                case TAG_TYPE_NOBG:
                    tvSign.setText(s);
                    tvSign.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
                    break;
                default:
                    break;
            }
        }
        return view;
    }

    /**
     * Applies to views built after the call; existing chips keep their size until the data is
     * re-notified.
     */
    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public void setMaxLabelInputLength(int maxSignLengths) {
        this.maxSignLengths = maxSignLengths <= 0 ? 1 : maxSignLengths;
        // The change notice makes the layout rebuild every item view.
        notifyDataChanged();
    }


    /**
     * 判断EditText是否获取焦点，获得表示输入状态，反之表示非输入状态
     */
    public boolean isItemViewHasFocus(int position) {
        // Needs attachToFlowLayout to have been called first; any failed step in the lookup yields
        // false.
        if (mFlowLayout != null) {
            TagView tagView = mFlowLayout.getItemView(position);
            if (tagView != null) {
                EditText inputView = tagView.findViewById(R.id.et_item_flow_tag_add_btn);
                if (inputView != null) {
                    return inputView.hasFocus();
                }
            }
        }

        return false;
    }

    /**
     * 判断最后一个EditText是否获取焦点，获得表示输入状态，反之表示非输入状态
     */
    public boolean isLastItemViewHasFocus() {
        // Checks position getCount() - 1 only, so the result concerns the final entry alone.
        return isItemViewHasFocus(getCount() - 1);
    }


    /**
     * 获取指定位置itemview的输入文案
     */
    public Editable getItemViewInputContent(int position) {
        // Returns the field's live Editable, or null when any lookup step fails.
        if (mFlowLayout != null) {
            TagView tagView = mFlowLayout.getItemView(position);
            if (tagView != null) {
                EditText inputView = tagView.findViewById(R.id.et_item_flow_tag_add_btn);
                if (inputView != null) {
                    return inputView.getText();
                }
            }
        }

        return null;
    }

    /**
     * 获取最后一个item的输入文案
     */
    public Editable getLastItemViewInputContent() {
        return getItemViewInputContent(getCount() - 1);
    }


    @Override
    public void onSelected(int position, View view) {
        // The superclass bookkeeping runs before the restyle.
        super.onSelected(position, view);
        setViewSelectStatus(view, true);
    }

    @Override
    public void unSelected(int position, View view) {
        super.unSelected(position, view);
        setViewSelectStatus(view, false);
    }


    /**
     * Selected chips get the dark shape with white text; deselected ones go back to the grey shape
     * with grey text.
     */
    private void setViewSelectStatus(View view, boolean isSelect) {
        TextView tvSign = view.findViewById(R.id.tv_item_flow_label_content);
        if (tvSign != null) {
            if (isSelect) {
                tvSign.setBackgroundResource(R.drawable.black20_big_shape);
                tvSign.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            } else {
                tvSign.setBackgroundResource(R.drawable.grey_f5_big_corner_shape);
                tvSign.setTextColor(ContextCompat.getColor(mContext, R.color.black66));
            }
        }
    }


}
