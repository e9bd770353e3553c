/*
 * Prompts a user who is not logged in and sends them to LoginActivity when the button is tapped,
 * with TAG_JUMP_MAIN set to true. When the popup was built with a FragmentActivity, the login
 * screen is started for a result, routed through the fragment given to setFragment when there is
 * one. The popup then dismisses itself.
 */
package com.valvaren.shengda.ui.vip.popup;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.valvaren.shengda.R;
import com.valvaren.shengda.ui.account.activity.LoginActivity;

import razerdp.basepopup.BasePopupWindow;

public class NoLoginPopupWindow extends BasePopupWindow implements View.OnClickListener
{
    private Context mContext;
    private
    Fragment mFragment;
    private Button btnLogin;

    public NoLoginPopupWindow(Context context) {
        super(context);
        mContext = context;
        // Outside taps do not close the prompt; the login button dismisses it.
        setOutSideDismiss(false);
        bindView();
        bindListener();
    }

    private
    void bindView() {
        btnLogin = findViewById(R.id.btn_no_login_jump);
    }
    private
    void bindListener() {
        btnLogin.setOnClickListener(this);
    }


    @Override
    protected Animation onCreateDismissAnimation() {
        return getDismissAnimation();
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return getShowAnimation();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_no_login_tip_layout);
    }

    /**
     * Must be called before the login button is tapped for the login result to go to this fragment
     * rather than the activity.
     */
    public
    void setFragment(Fragment fragment) {
        mFragment = fragment;
    }

    @Override
    public
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_no_login_jump: {
                Intent intent = new Intent(mContext, LoginActivity.class);
                intent.putExtra(LoginActivity.TAG_JUMP_MAIN, true);
                if (mContext instanceof FragmentActivity) {
                    FragmentActivity fragmentActivity = (FragmentActivity) mContext;
                    // With no fragment set, the activity receives the result for request code 104;
                    // with one, startActivityFromFragment delivers it to that fragment's
                    // onActivityResult.
                    if (mFragment == null) {
                        fragmentActivity.startActivityForResult(intent, 104);
                    } else {
                        fragmentActivity.startActivityFromFragment(mFragment, intent, 104);
                    }
                } else {
                    // Any other non-null context can only start the screen without a result.
                    if (mContext != null) {
                        mContext.startActivity(intent);
                    }
                }

                dismiss();
                break;
            }
        }
    }
}
