/*
 * Shows the user's VIP page. It reads a UserInfoBean from saved state or from the launching
 * intent, fills the profile area (avatar, nickname, verification badge, due date) from it, and
 * lists fixed VIP benefits in a RecyclerView under an inflated header. The VIP status in the bean
 * switches the header description, the action button's label and the due-date line, and it is read
 * again when the button is clicked to open the purchase popup. setUserInfo writes into
 * tvHeaderDesc, so initRecyclerView has to run before it, which is the order initView uses.
 */
package com.valvaren.shengda.ui.mine.activity;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.valvaren.shengda.R;
import com.valvaren.shengda.base.app.BaseCustomActivity;
import com.valvaren.shengda.model.UserInfoBean;
import com.valvaren.shengda.model.VipBean;
import com.valvaren.shengda.ui.mine.adapter.MyVipAdapter;
import com.valvaren.shengda.ui.vip.popup.BuyVipPopupWindow;
import com.valvaren.shengda.widget.library.base.glide.GlideApp;
import com.valvaren.shengda.widget.library.utils.NumberUtils;
import com.valvaren.shengda.widget.library.utils.SizeUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 我的vip
 */
public class MyVipActivity extends BaseCustomActivity {
    /**
     * Key for the UserInfoBean extra, used both in the launching intent and in the saved instance
     * state bundle.
     */
    public static final String TAG = MyVipActivity.class.getSimpleName();
    @BindView(R.id.civ_act_vip_photo)
    CircleImageView civPhoto;
    @BindView(R.id.tv_act_vip_name)
    TextView tvName;
    @BindView(R.id.iv_act_vip_sign)
    ImageView ivVipSign;
    @BindView(R.id.tv_act_vip_date)
    TextView tvDueDate;
    @BindView(R.id.refresh_act_my_vip)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rlv_act_vip_content)
    RecyclerView recyclerView;
    @BindView(R.id.tv_act_vip_more_btn)
    TextView tvMoreBtn;

    /**
     * Set only in initBundleData and stays null when no UserInfoBean arrived, which is why
     * setUserInfo and doGetMoreVip check it first.
     */
    private UserInfoBean mUserInfoBean;
    private MyVipAdapter adapter;
    /**
     * Inflated header row of the list; its tvHeaderDesc text is filled later by setUserInfo.
     */
    private View rlvHeaderView;
    private TextView tvHeaderDesc;

    @Override
    protected void initBundleData(Bundle savedInstanceState) {
        super.initBundleData(savedInstanceState);
        Serializable serializable;
        // Restored state is tried first and the intent is the fallback, so a recreated activity
        // still finds the bean even when nothing was saved under TAG.
        if(savedInstanceState == null){
            serializable = getIntent().getSerializableExtra(TAG);
        }else {
            serializable = savedInstanceState.getSerializable(TAG);
            if(serializable == null){
                serializable = getIntent().getSerializableExtra(TAG);
            }
        }

        // instanceof is false for null as well, so a missing extra ends the activity; finish()
        // does not stop the remaining setup, so later code can still run with mUserInfoBean null.
        if(serializable instanceof UserInfoBean) {
            mUserInfoBean = (UserInfoBean)serializable;
        }else {
            finish();
        }
    }

    @Override
    public void initListener() {
        // do nothing
    }

    @Override
    public int getContentView() {
        return R.layout.activity_my_vip;
    }

    @Override
    public void initView() {
        initHeader();
        initRefreshLayout();
        initRecyclerView();
        setUserInfo();
    }

    @Override
    public void initData() {
        // do nothing
    }

    private void initHeader() {
        setHeaderTitle(R.string.my_vip);
        setHeaderLeftLogo(R.mipmap.ic_back_left_black, view -> {
            finish();
        });
    }

    private void initRefreshLayout() {
        // set header
        ClassicsHeader header = new ClassicsHeader(this);
        // Black accent and white primary colour for the classic refresh header attached to the
        // layout.
        header.setAccentColor(ContextCompat.getColor(this, R.color.black));
        header.setPrimaryColor(ContextCompat.getColor(this, R.color.white));
        refreshLayout.setRefreshHeader(header);

        // no refresh / load more, only over-scroll drag
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableOverScrollDrag(true);
        refreshLayout.setFooterTriggerRate(0.1f);
    }

    private void initRecyclerView() {
        // Starts with no data; the benefit list is supplied by setNewData after the header view is
        // attached.
        adapter = new MyVipAdapter(null);
        // header view
        rlvHeaderView = LayoutInflater.from(MyVipActivity.this).inflate(R.layout.item_vip_header_layout, (ViewGroup)recyclerView.getParent(), false);
        // Kept in a field so setUserInfo can switch the header text between the VIP and non-VIP
        // wording.
        tvHeaderDesc = rlvHeaderView.findViewById(R.id.tv_item_vip_header_desc);
        // recycler view
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(mLinearLayoutManager);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Offsets are recomputed for each child: the view at the adapter's last position
                // gets 60dp of bottom space and every other view gets 0, which also clears the gap
                // on a recycled view that used to be last. For example, with an item count of 10
                // only position 9 gets the gap.
                int itemPosition = parent.getChildAdapterPosition(view);
                if(itemPosition == adapter.getItemCount()-1){
                    outRect.bottom = SizeUtil.dipTopx(parent.getContext(), 60.0);
                }else{
                    outRect.bottom = 0;
                }

            }
        });
        recyclerView.setAdapter(adapter);


        // Header first, then the fixed benefit entries from getAllVipBeans.
        adapter.addHeaderView(rlvHeaderView);
        adapter.setNewData(getAllVipBeans());
    }

    private void setUserInfo(){
        if(mUserInfoBean != null){
            // 头像
            List<String> avatars = mUserInfoBean.getUserPhoto();
            // Only the first photo is loaded; with a null or empty list the view keeps whatever
            // image the layout gave it.
            if(avatars != null && !avatars.isEmpty()){
                // Loads a thumbnail at 0.3 of full size first, shows the default head icon while
                // loading and on error, and crops the result to a circle.
                GlideApp.with(MyVipActivity.this).load(avatars.get(0))
                        .thumbnail(0.3f)
                        .placeholder(R.mipmap.icon_madel_head)
                        .error(R.mipmap.icon_madel_head)
                        .circleCrop()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(civPhoto);
            }

            ///// 昵称
            String nickName = mUserInfoBean.getNickName();
            tvName.setText(nickName);

            /////设置认证信息: 状态不在已知列表中时清除标识
            String realPersonAuthStatus = mUserInfoBean.getRealPersonAuthStatus();
            // Indices 0 to 3 are read below, so the VideoVerifyStatus array needs at least four
            // entries or this throws ArrayIndexOutOfBoundsException.
            String[] verifyValues = getResources().getStringArray(R.array.VideoVerifyStatus);
            if(!TextUtils.equals(realPersonAuthStatus,verifyValues[0]) &&
                    !TextUtils.equals(realPersonAuthStatus,verifyValues[3]) &&
                    !TextUtils.equals(realPersonAuthStatus,verifyValues[1]) &&
                    !TextUtils.equals(realPersonAuthStatus,verifyValues[2])){
                // Only a status matching none of the four entries touches the badge, including a
                // null status; a matching status leaves the badge image as it was.
                ivVipSign.setImageBitmap(null);
            }

            // 如果是vip
            boolean isVip = NumberUtils.parseBoolean(mUserInfoBean.getVipStatus(), false); //用户VIP是否为VIP（true为是vip，false为否)
            if(isVip){
                tvHeaderDesc.setText(R.string.had_opened_right);
                tvMoreBtn.setText(R.string.renew_vip_right);
                // The deadline string is shown as returned by the bean, inserted into the
                // end_date_to_x format.
                String dueDate = mUserInfoBean.getVipDeadline();
                tvDueDate.setText(getString(R.string.end_date_to_x, dueDate));
            }else{
                tvHeaderDesc.setText(R.string.vip_right);
                tvMoreBtn.setText(R.string.open_up_vip_right);
                tvDueDate.setText(R.string.none_vip_right);
            }
        }

    }

    /**
     * Builds a new list of nine benefit entries on each call, in display order, with names and
     * descriptions hard-coded here rather than read from resources.
     */
    private List<VipBean> getAllVipBeans(){
        List<VipBean> vipBeans = new ArrayList<>();

        // 111 VIP会员铭牌 VIP会员铭牌，专属身份的标识
        VipBean vipBean = new VipBean();
        vipBean.setName("VIP会员铭牌");
        vipBean.setContent("专属身份的标识");
        vipBeans.add(vipBean);

        // 222 vip用户优先展现
        vipBean = new VipBean();
        vipBean.setName("优先展示");
        vipBean.setContent("让更多人看到你，更容易找到TA～");
        vipBeans.add(vipBean);

        // 333 vip用户查看全部我看过
        vipBean = new VipBean();
        vipBean.setName("查看全部我看过");
        vipBean.setContent("看到所有你心动过的人");
        vipBeans.add(vipBean);

        // 444 vip用户查看来过谁
        vipBean = new VipBean();
        vipBean.setName("查看全部来访");
        vipBean.setContent("谁暗恋你，一目了然～");
        vipBeans.add(vipBean);

        // 555 vip用户无限畅聊
        vipBean = new VipBean();
        vipBean.setName("无限畅聊");
        vipBean.setContent("喜欢就能无限聊");
        vipBeans.add(vipBean);

        // 666 vip用户暴力解锁
        vipBean = new VipBean();
        vipBean.setName("每天5个“暴力解锁”");
        vipBean.setContent("不满足聊天锁条件，也能聊");
        vipBeans.add(vipBean);

        // 777 vip用户交换微信
        vipBean = new VipBean();
        vipBean.setName("交换微信");
        vipBean.setContent("看TA微信，聊天更紧密");
        vipBeans.add(vipBean);

        // 888 vip用户超级筛选
        vipBean = new VipBean();
        vipBean.setName("超级筛选");
        vipBean.setContent("勋章筛选，找到最好的TA");
        vipBeans.add(vipBean);

        // 999 vip用户查看全部用户
        vipBean = new VipBean();
        vipBean.setName("查看全部用户");
        vipBean.setContent("查看所有用户");
        vipBeans.add(vipBean);

        return vipBeans;
    }

    @OnClick(R.id.tv_act_vip_more_btn)
    public void doGetMoreVip(View view){
        // Does nothing when no user info was received; otherwise re-reads the VIP status instead
        // of caching it from setUserInfo and opens a new BuyVipPopupWindow in either branch.
        if(mUserInfoBean != null){
            // 是vip
            boolean isVip = NumberUtils.parseBoolean(mUserInfoBean.getVipStatus(), false); //用户VIP是否为VIP（true为是vip，false为否)
            if(isVip){ // 是vip 弹出续费窗口
                BuyVipPopupWindow buyVipPopupWindow = new BuyVipPopupWindow(MyVipActivity.this);
                buyVipPopupWindow.showPopupWindow();
            }else { // 否vip 弹出开通窗口
                BuyVipPopupWindow buyVipPopupWindow = new BuyVipPopupWindow(MyVipActivity.this);
                buyVipPopupWindow.showPopupWindow();
            }
        }

    }


}
