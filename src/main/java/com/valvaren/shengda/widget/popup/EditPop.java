/*
 * Lets the user edit a personal introduction in a popup, with a live character counter and a hint
 * chosen by sex. The constructor stores the existing text and sex and then builds the view. If
 * there is real existing text, it is prefilled. The confirm button hands the current text to
 * TextChangeLisenter without closing the popup, so the caller decides when to dismiss. The
 * see-others button only forwards to SeeOtherLisenter, and the cancel button just dismisses.
 */
package com.valvaren.shengda.widget.popup;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.valvaren.shengda.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * Describe: 个人简介
 */
public class EditPop extends BasePopupWindow {
    private TextView tv_edit_cancle;
    private TextView tv_edit_confirm;
    private TextView tv_edit_count;
    private TextView tv_edit_see_other;
    /**
     * This field is public, so callers can reach the input field directly, for example to read it
     * or change its focus.
     */
    public EditText et_edit;
    private String personalSigture;

    /**
     * This value is used only in the counter text, as the denominator of "n/300".
     */
    private int maxFriendSaidLengths = 300;


    private Context context;

    private TextChangeLisenter textChangeLisenter;
    private SeeOtherLisenter seeOtherLisenter;
    private String sex;

    public EditPop(Context context, String personalSigture, String sex) {
        super(context);
        this.context = context;
        this.personalSigture = personalSigture;
        this.sex = sex;
        builderView();
    }

    private void builderView() {
        tv_edit_cancle = findViewById(R.id.tv_edit_cancle);
        tv_edit_confirm = findViewById(R.id.tv_edit_confirm);
        tv_edit_count = findViewById(R.id.tv_edit_count);
        tv_edit_see_other = findViewById(R.id.tv_edit_see_other);
        et_edit = findViewById(R.id.et_edit);

        // The counter starts at "0/300" and is overwritten below if there is prefilled text.
        tv_edit_count.setText("0/" + maxFriendSaidLengths);

        et_edit.setFocusable(true);
        et_edit.setFocusableInTouchMode(true);
        et_edit.requestFocus();

        // Only the exact strings "MALE" and "FEMALE" pick a hint, and any other value leaves the
        // hint from the layout.
        if (sex.equals("MALE")) {
            et_edit.setHint(context.getString(R.string.aboutme_male_hint));
        }
        if (sex.equals("FEMALE")) {
            et_edit.setHint(context.getString(R.string.aboutme_female_hint));
        }


        // Both an empty value and the string equal to about_me_empty count as having no
        // introduction. In those cases the field stays empty and shows only the hint.
        if (TextUtils.isEmpty(personalSigture) || personalSigture.equals(context.getString(R.string.about_me_empty))) {
            if (sex.equals("MALE")) {
                et_edit.setHint(context.getString(R.string.aboutme_male_hint));
            }
            if (sex.equals("FEMALE")) {
                et_edit.setHint(context.getString(R.string.aboutme_female_hint));
            }
        } else {
            // The text is set before the TextWatcher is attached, so the watcher does not fire for
            // it. That is why the counter and text size are updated by hand here. For example,
            // "hello" gives "5/300" and the larger font.
            et_edit.setText(personalSigture);
            tv_edit_count.setText(et_edit.getText().length() + "/" + maxFriendSaidLengths);
            setEditTextSize(et_edit);
        }
        tv_edit_cancle.setOnClickListener(v -> dismiss());

        // The popup is not dismissed here, so the listener has to close it if that is wanted.
        tv_edit_confirm.setOnClickListener(v -> {
            if (textChangeLisenter != null) {
                textChangeLisenter.getText(et_edit.getText().toString());
            }

        });

        tv_edit_see_other.setOnClickListener(v -> {
            if (seeOtherLisenter != null) {
                seeOtherLisenter.seeOther();
            }
        });

        et_edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // On every edit the counter and font size are recomputed. Deleting everything
                // returns the counter to "0/300" and the font to the smaller size.
                if (TextUtils.isEmpty(s.toString())) {
                    tv_edit_count.setText("0/" + maxFriendSaidLengths);
                } else {
                    tv_edit_count.setText(s.length() + "" + "/" + maxFriendSaidLengths);
                }
                setEditTextSize(et_edit);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    /**
     * An empty field uses the smaller sp_12 size and non-empty text uses sp_16. Both values are
     * already scaled to pixels by getDimensionPixelSize, so COMPLEX_UNIT_PX applies them without
     * scaling a second time.
     */
    private void setEditTextSize(EditText et_edit) {
        String text = et_edit.getText().toString();
        int normal = context.getResources().getDimensionPixelSize(R.dimen.sp_12);
        int select = context.getResources().getDimensionPixelSize(R.dimen.sp_16);
        float textSize;
        if (TextUtils.isEmpty(text)) {
            textSize = normal;
        } else {
            textSize = select;
        }
        et_edit.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    }

    public void setOnTextChangeLisenter(TextChangeLisenter textChangeLisenter) {
        this.textChangeLisenter = textChangeLisenter;
    }

    public void setonSeeOtherLisenter(SeeOtherLisenter seeOtherLisenter) {
        this.seeOtherLisenter = seeOtherLisenter;
    }

    public interface TextChangeLisenter {
        void getText(String text);
    }

    public interface SeeOtherLisenter {
        void seeOther();
    }


    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_edit_layout);
    }
}
