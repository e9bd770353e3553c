package com.valvaren.shengda.ui.mine.activity;

import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.friend.FriendService;
import com.valvaren.shengda.R;
import com.valvaren.shengda.base.app.BaseCustomActivity;
import com.valvaren.shengda.model.LoatheUserBean;
import com.valvaren.shengda.model.TopicDtoBean;
import com.valvaren.shengda.ui.mine.contract.LoathedContact;
import com.valvaren.shengda.ui.mine.presenter.LoathedPresenter;
import com.valvaren.shengda.widget.library.http.ExceptionUtils;
import com.valvaren.shengda.widget.library.utils.DialogLoadingUtil;

import java.util.List;

/**
 * 不感兴趣的人和动态，点"取消"恢复
 */
public class LoatheActivity extends BaseCustomActivity implements LoathedContact.View {

    private LoathedContact.Presenter presenter;

    private final BaseQuickAdapter<LoatheUserBean, BaseViewHolder> userAdapter = new BaseQuickAdapter<LoatheUserBean, BaseViewHolder>(R.layout.settings_item_loathe, null) {
        @Override
        protected void convert(BaseViewHolder helper, LoatheUserBean item) {
            Glide.with(mContext).load(item.getAvatarGif()).into((ImageView) helper.getView(R.id.iv_item_loathe_photo));
            helper.setText(R.id.tv_item_loathe_name, item.getNickName());
            helper.getView(R.id.tv_item_loathe_cancel).setOnClickListener(v -> presenter.unloatheUser(item.getAccountId()));
        }
    };

    private final BaseQuickAdapter<TopicDtoBean, BaseViewHolder> topicAdapter = new BaseQuickAdapter<TopicDtoBean, BaseViewHolder>(R.layout.settings_item_loathe, null) {
        @Override
        protected void convert(BaseViewHolder helper, TopicDtoBean item) {
            helper.setVisible(R.id.iv_item_loathe_photo, false);
            helper.setText(R.id.tv_item_loathe_name, item.getContent());
            helper.getView(R.id.tv_item_loathe_cancel).setOnClickListener(v -> {
                DialogLoadingUtil.showLoadingDialog(LoatheActivity.this);
                presenter.unloatheTopic(item.getTopicId());
            });
        }
    };

    @Override
    public int getContentView() {
        return R.layout.settings_loathe;
    }

    @Override
    public void initView() {
        setHeaderTitle("不感兴趣");
        setHeaderLeftLogo(R.mipmap.bar_icon_back_white, v -> finish());
        presenter = new LoathedPresenter(this);
        RecyclerView rvUsers = findViewById(R.id.rv_loathe_users);
        rvUsers.setLayoutManager(new LinearLayoutManager(this));
        rvUsers.setAdapter(userAdapter);
        RecyclerView rvTopics = findViewById(R.id.rv_loathe_topics);
        rvTopics.setLayoutManager(new LinearLayoutManager(this));
        rvTopics.setAdapter(topicAdapter);
    }

    @Override
    public void initListener() {
    }

    @Override
    public void initData() {
        presenter.getLoatheUserList();
        presenter.getLoatheTopicList();
    }

    @Override
    public void showLoatheUserList(int code, List<LoatheUserBean> loatheUserList) {
        if (code == 100) userAdapter.setNewData(loatheUserList);
    }

    @Override
    public void showLoatheTopicList(List<TopicDtoBean> topicDtoList) {
        topicAdapter.setNewData(topicDtoList);
    }

    @Override
    public void showUnloatheUser(String accountId, String msg) {
        List<LoatheUserBean> data = userAdapter.getData();
        for (int i = 0; i < data.size(); i++) {
            if (accountId.equals(data.get(i).getAccountId())) {
                userAdapter.remove(i);
                break;
            }
        }
        // 同时移出聊天黑名单
        NIMClient.getService(FriendService.class).removeFromBlackList(accountId);
    }

    @Override
    public void showUnloatheTopicResult(String topicId, String msg) {
        List<TopicDtoBean> data = topicAdapter.getData();
        for (int i = 0; i < data.size(); i++) {
            if (topicId.equals(data.get(i).getTopicId())) {
                topicAdapter.remove(i);
                break;
            }
        }
    }

    @Override
    public void failedGetLoatheUserList(Throwable e) {
        ExceptionUtils.handleException(e);
    }

    @Override
    public void failedGetLoatheTopicList(Throwable e) {
        ExceptionUtils.handleException(e);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.unSubscribe();
    }
}
