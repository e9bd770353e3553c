/*
 * Connects DynamicIssueActivity's view fields and callbacks by resource id. It looks up each
 * required view, casts it to the field type, forwards afterTextChanged on the input to
 * onInputChanged, and forwards debounced clicks on the location text to jumpToAreaList. It keeps
 * the input view, its watcher and the location view so unbind can detach both listeners and clear
 * the fields.
 */
package com.valvaren.shengda.ui.dynamic.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.valvaren.shengda.R;

public class DynamicIssueActivity_ViewBinding implements Unbinder{

    private DynamicIssueActivity target;

    private View etInputView;
    private TextWatcher etInputTextWatcher;
    private View tvLocationView;

    public DynamicIssueActivity_ViewBinding(DynamicIssueActivity target) {
        // Uses the window's decor view as the root for every lookup.
        this(target, target.getWindow().getDecorView());
    }

    public DynamicIssueActivity_ViewBinding(DynamicIssueActivity target, View view) {
        this.target = target;

        // Each required lookup fails with an exception naming the field if the id is missing or
        // the view has the wrong type.
        target.titleBar = Utils.findRequiredViewAsType(view, R.id.tb_fg_home_top, "field 'titleBar'", TitleBar.class);
        target.viewPager = Utils.findRequiredViewAsType(view, R.id.viewpager2_act_dynamic, "field 'viewPager'", ViewPager2.class);
        target.rlvPhotoContainer = Utils.findRequiredViewAsType(view, R.id.rlv_moment_add_photos, "field 'rlvPhotoContainer'", RecyclerView.class);
        View view2 = Utils.findRequiredView(view, R.id.et_dynamic_issue_input, "field 'etInput' and method 'onInputChanged'");
        target.etInput = Utils.castView(view2, R.id.et_dynamic_issue_input, "field 'etInput'", EditText.class);
        etInputView = view2;
        // Only afterTextChanged forwards, matching the AFTER_TEXT_CHANGED callback on
        // onInputChanged.
        etInputTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                target.onInputChanged(s);
            }
        };
        ((TextView) view2).addTextChangedListener(etInputTextWatcher);
        target.tvWords = Utils.findRequiredViewAsType(view, R.id.tv_dynamic_issue_words, "field 'tvWords'", TextView.class);
        View view3 = Utils.findRequiredView(view, R.id.tv_dynamic_issue_location, "field 'tvLoaction' and method 'jumpToAreaList'");
        target.tvLoaction = Utils.castView(view3, R.id.tv_dynamic_issue_location, "field 'tvLoaction'", TextView.class);
        tvLocationView = view3;
        // The debouncing listener ignores rapid repeat clicks, so one tap triggers one jump.
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.jumpToAreaList();
            }
        });
        target.tvPics = Utils.findRequiredViewAsType(view, R.id.tv_dynamic_issue_pics, "field 'tvPics'", TextView.class);
    }

    @Override
    public void unbind() {
        DynamicIssueActivity target = this.target;
        // target is cleared on the first call, so a second unbind throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.titleBar = null;
        target.viewPager = null;
        target.rlvPhotoContainer = null;
        target.etInput = null;
        target.tvWords = null;
        target.tvLoaction = null;
        target.tvPics = null;
        ((TextView) etInputView).removeTextChangedListener(etInputTextWatcher);
        etInputTextWatcher = null;
        etInputView = null;
        tvLocationView.setOnClickListener(null);
        tvLocationView = null;
    }
}
