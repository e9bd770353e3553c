/*
 * Connects VipPrivilegeFragment's view fields to the views of its inflated layout and later
 * releases them. The constructor looks up each id in source with ButterKnife's
 * findRequiredViewAsType, which throws if a view is missing or has the wrong type; the quoted
 * field name appears in that error. unbind clears every field and works only once.
 */
package com.valvaren.shengda.ui.mine.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvaren.shengda.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class VipPrivilegeFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind. Null afterwards means the bindings are cleared.
     */
    private VipPrivilegeFragment target;

    public VipPrivilegeFragment_ViewBinding(VipPrivilegeFragment target, View source) {
        this.target = target;

        // Every lookup is required, so the layout must contain all thirteen ids with matching view
        // types, or construction fails.
        target.ivPrivilegeHead = Utils.findRequiredViewAsType(source, R.id.iv_privilege_head, "field 'ivPrivilegeHead'", CircleImageView.class);
        target.tvPrivilegeName = Utils.findRequiredViewAsType(source, R.id.tv_privilege_name, "field 'tvPrivilegeName'", TextView.class);
        target.ivPrivilegeIconVip = Utils.findRequiredViewAsType(source, R.id.iv_privilege_icon_vip, "field 'ivPrivilegeIconVip'", ImageView.class);
        target.rlPrivilegeTop = Utils.findRequiredViewAsType(source, R.id.rl_privilege_top, "field 'rlPrivilegeTop'", RelativeLayout.class);
        target.rvPrivilege = Utils.findRequiredViewAsType(source, R.id.rv_privilege, "field 'rvPrivilege'", RecyclerView.class);
        target.btnPrivilege = Utils.findRequiredViewAsType(source, R.id.btn_privilege, "field 'btnPrivilege'", Button.class);
        target.llPrivilegeVip = Utils.findRequiredViewAsType(source, R.id.ll_privilege_vip, "field 'llPrivilegeVip'", LinearLayout.class);
        target.tvPrivilegeSubscription = Utils.findRequiredViewAsType(source, R.id.tv_privilege_subscription, "field 'tvPrivilegeSubscription'", TextView.class);
        target.tvPrivilegeSubDes = Utils.findRequiredViewAsType(source, R.id.tv_privilege_sub_des, "field 'tvPrivilegeSubDes'", TextView.class);
        target.tvPrivilegeProductGroupName = Utils.findRequiredViewAsType(source, R.id.tv_privilege_productGroupName, "field 'tvPrivilegeProductGroupName'", TextView.class);
        target.tvPrivilegeDesc = Utils.findRequiredViewAsType(source, R.id.tv_privilege_desc, "field 'tvPrivilegeDesc'", TextView.class);
        target.rvPrivilegeProtocol = Utils.findRequiredViewAsType(source, R.id.rv_privilege_protocol, "field 'rvPrivilegeProtocol'", RecyclerView.class);
        target.rvPrivilegeBuyvip = Utils.findRequiredViewAsType(source, R.id.rv_privilege_buyvip, "field 'rvPrivilegeBuyvip'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        VipPrivilegeFragment target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is cleared before the fields, so any later unbind call sees the cleared
        // state.
        this.target = null;

        // Nulling the fields means the fragment holds no views after unbind.
        target.ivPrivilegeHead = null;
        target.tvPrivilegeName = null;
        target.ivPrivilegeIconVip = null;
        target.rlPrivilegeTop = null;
        target.rvPrivilege = null;
        target.btnPrivilege = null;
        target.llPrivilegeVip = null;
        target.tvPrivilegeSubscription = null;
        target.tvPrivilegeSubDes = null;
        target.tvPrivilegeProductGroupName = null;
        target.tvPrivilegeDesc = null;
        target.rvPrivilegeProtocol = null;
        target.rvPrivilegeBuyvip = null;
    }
}
