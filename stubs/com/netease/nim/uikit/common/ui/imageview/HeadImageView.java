// Stand-in for the NIM chat kit's round avatar view: loads the avatar the app's user info provider
// gives for an account, or the default avatar.
package com.netease.nim.uikit.common.ui.imageview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.netease.nim.uikit.NimUIKit;
import com.netease.nim.uikit.R;
import com.netease.nimlib.sdk.uinfo.UserInfoProvider;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;

public class HeadImageView extends AppCompatImageView {
    public HeadImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadBuddyAvatar(String account) {
        UserInfoProvider provider = NimUIKit.getUserInfoProvider();
        UserInfo user = provider == null ? null : provider.getUserInfo(account);
        Glide.with(getContext()).load(user == null ? null : user.getAvatar()).placeholder(R.drawable.nim_avatar_default)
                .error(R.drawable.nim_avatar_default).circleCrop().into(this);
    }
}
