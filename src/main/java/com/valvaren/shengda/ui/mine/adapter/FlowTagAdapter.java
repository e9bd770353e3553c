/*
 * Builds the tag chips for a flow layout from a list of strings, drawing each in one of three
 * styles chosen at construction. An entry equal to TAG_EDIT becomes an input field capped at
 * maxSignLengths characters instead of a chip. After attachToFlowLayout, the focus and input
 * helpers reach into the laid-out tag views to read that field's focus and text. The selection
 * callbacks recolour a chip when the layout selects or deselects it.
 */
package com.valvaren.shengda.ui.mine.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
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

public class FlowTagAdapter extends CustomTagAdapter<String> {
    private Context mContext;
    private int textSize;
    private CustomTagFlowLayout mFlowLayout;

    /**
     * Default input cap of 7 characters, applied only to the TAG_EDIT entry.
     */
    private int maxSignLengths = 7;

    /**
     * Sentinel list entry: a string equal to this is rendered as the input field, not as text.
     */
    public static final String TAG_EDIT = "FlowTagAdapter.TAG.Edit.input";
    public static final String TAG_FLOW_TYPE = "FlowTagAdapter.TAG.Flow.type";

    /**
     * One of the TAG_TYPE_* values below; any other value leaves the chip's text unset.
     */
    private int type = TAG_TYPE_ADD;
    public static final int TAG_TYPE_NONE = 1;
    public static final int TAG_TYPE_ADD = 2;
    public static final int TAG_TYPE_NOBG = 3;

    public FlowTagAdapter(Context context, List<String> list, int type) {
        super(list);
        mContext = context;
        this.type = type;
        // Resolved to pixels once here and applied with COMPLEX_UNIT_PX in getView, so the
        // dimension is not scaled a second time.
        textSize = context.getResources().getDimensionPixelSize(R.dimen.sp_14);
    }

    public void attachToFlowLayout(CustomTagFlowLayout flowLayout) {
        mFlowLayout = flowLayout;
    }

    @Override
    public View getView(FlowLayout parent, int position, String s) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_flow_tag_layout,
                parent, false);
        TextView contentView = view.findViewById(R.id.tv_item_flow_tag_content);
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        EditText inputView = view.findViewById(R.id.et_item_flow_tag_add_btn);
        inputView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        // Every inflated item has both the input and the text view; only one is made visible,
        // because the same layout serves both kinds of entry.
        if (TextUtils.equals(s, TAG_EDIT)) {
            inputView.setVisibility(View.VISIBLE);
            contentView.setVisibility(View.GONE);
            inputView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxSignLengths)});
        } else {
            inputView.setVisibility(View.GONE);
            contentView.setVisibility(View.VISIBLE);
            switch (type) {
                case TAG_TYPE_NONE:
                    contentView.setText(s);
                    contentView.setBackground(ContextCompat.getDrawable(mContext, R.drawable.grey_ee_big_corner_shape));
                    break;
                case TAG_TYPE_ADD:
                    contentView.setBackground(ContextCompat.getDrawable(mContext, R.drawable.grey_ee_big_corner_shape));
                    // Adds a '#' prefix unless one is already there: "music" shows "#music",
                    // "#music" stays as is, and an empty string shows "#". The emptiness test
                    // comes first so charAt(0) never runs on an empty string.
                    if (TextUtils.isEmpty(s)) {
                        contentView.setText("#" + s);
                    } else {
                        char topic = s.charAt(0);
                        if (topic == '#') {
                            contentView.setText(s);
                        } else {
                            contentView.setText("#" + s);
                        }
                    }
                    break;
                case TAG_TYPE_NOBG:
                    contentView.setText(s);
                    contentView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
                    break;
                default:
                    break;
            }
        }
        return view;
    }

    /**
     * Only views built after this call use the new size; the call itself does not trigger a
     * redraw.
     */
    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public void setMaxLabelInputLength(int maxSignLengths) {
        // Values of zero or below are raised to 1, and the data-changed notice rebuilds the views
        // so the input gets the new length filter.
        this.maxSignLengths = maxSignLengths <= 0 ? 1 : maxSignLengths;
        notifyDataChanged();
    }


    /**
     * 判断EditText是否获取焦点，获得表示输入状态，反之表示非输入状态
     */
    public boolean isItemViewHasFocus(int position) {
        // Reports no focus when no layout is attached, or when the item view or its input field
        // cannot be found.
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
        // Checks only the final position, so it reflects input state only when the TAG_EDIT entry
        // sits at the end of the list.
        return isItemViewHasFocus(getCount() - 1);
    }


    /**
     * 获取指定位置itemview的输入文案
     */
    public Editable getItemViewInputContent(int position) {
        // Returns the field's live Editable, so later typing changes what the caller holds.
        // Returns null when the layout, the item or the field is missing.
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
        // The superclass call runs first, then the chip's background and text colour are swapped.
        super.onSelected(position, view);
        setViewSelectStatus(view, true);
    }

    @Override
    public void unSelected(int position, View view) {
        super.unSelected(position, view);
        setViewSelectStatus(view, false);
    }


    /**
     * Input items still contain the hidden text view, so they are recoloured too; only views
     * without that id are skipped.
     */
    private void setViewSelectStatus(View view, boolean isSelect) {
        TextView tvSign = view.findViewById(R.id.tv_item_flow_tag_content);
        if (tvSign != null) {
            if (isSelect) {
                tvSign.setBackgroundResource(R.drawable.yellow_big_shape);
                tvSign.setTextColor(ContextCompat.getColor(mContext, R.color.blackd9));
            } else {
                tvSign.setBackgroundResource(R.drawable.grey_ee_big_corner_shape);
                tvSign.setTextColor(ContextCompat.getColor(mContext, R.color.black26));
            }
        }
    }


}
