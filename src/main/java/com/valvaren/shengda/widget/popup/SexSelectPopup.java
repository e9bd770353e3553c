/*
 * Lets the user pick male or female. The two option views send clicks to onClick, which maps the
 * clicked view's id to selectedMale or selectedFemale on the registered listener. The popup fades
 * in and out with the base class's default alpha animations. It does not dismiss itself after a
 * choice, so closing it is left to the listener.
 */
package com.valvaren.shengda.widget.popup;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import com.valvaren.shengda.R;

import razerdp.basepopup.BasePopupWindow;

public class SexSelectPopup extends BasePopupWindow implements View.OnClickListener {
    private TextView tvSexTitle;
    private TextView tvSexMale;
    private TextView tvSexFemale;
    private Context mContext;
    public SexSelectPopup(Context context) {
        super(context);
        mContext=context;
        bindView();
    }

    private void bindView() {
        tvSexTitle=(TextView) findViewById(R.id.tv_sex_select_popup_title);
        tvSexMale=(TextView) findViewById(R.id.tv_sex_select_popup_male);
        tvSexFemale=(TextView) findViewById(R.id.tv_sex_select_popup_female);
        tvSexMale.setOnClickListener(this);
        tvSexFemale.setOnClickListener(this);
    }
    @Override
    protected Animation onCreateDismissAnimation() {
        return getDefaultAlphaAnimation(false);

    }

    @Override
    protected Animation onCreateShowAnimation() {
        return getDefaultAlphaAnimation();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_sex_select_layout);
    }

    @Override
    public void onClick(View view) {
        // Only the two option views get this listener; the title gets none. The listener must be
        // set before either option is tapped, because it is called without a null check.
        switch (view.getId()){
            case R.id.tv_sex_select_popup_female:
                listener.selectedFemale();
                break;

            case R.id.tv_sex_select_popup_male:
                listener.selectedMale();
                break;
        }
    }
    public interface OnSexSelectPopupListener{
        void selectedMale();
        void selectedFemale();
    }
    /**
     * Public, so it can be assigned directly as well as through the setter.
     */
    public OnSexSelectPopupListener listener;
    public void setOnSexSelectPopupListener(OnSexSelectPopupListener listener){
        this.listener=listener;
    }
}
