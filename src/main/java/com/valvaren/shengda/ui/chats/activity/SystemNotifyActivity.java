/*
 * Shows the list of system notifications. initView sets up the header and an empty list, then
 * initData subscribes through NotificationPinUtils, and each emitted list of NotificationBean
 * replaces the adapter's data. Tapping an item opens its push content's goto URL: in
 * WebViewActivity when it starts with "http", otherwise through ActivitySkipUtils when the
 * scheme_fdj string is non-empty. Back starts MainActivity on position 1 when only one activity is
 * tracked, and otherwise just finishes.
 */
package com.valvaren.shengda.ui.chats.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.valvaren.shengda.R;
import com.valvaren.shengda.base.app.BaseCustomActivity;
import com.valvaren.shengda.base.app.MyApplication;
import com.valvaren.shengda.generator.NotificationBean;
import com.valvaren.shengda.mixpush.NotificationPinUtils;
import com.valvaren.shengda.model.PushContentBean;
import com.valvaren.shengda.ui.chats.adapter.SystemNotifyAdapter;
import com.valvaren.shengda.ui.main.activity.MainActivity;
import com.valvaren.shengda.ui.web.ActivitySkipUtils;
import com.valvaren.shengda.ui.web.WebViewActivity;

import io.reactivex.observers.DefaultObserver;

import java.util.List;

/**
 * 系统通知
 */
public class SystemNotifyActivity extends BaseCustomActivity {

    @BindView(R.id.rlv_act_system_notify)
    RecyclerView recyclerView;

    /**
     * Created in initRecyclerView with null data, so initView must run before initData fills it.
     */
    private SystemNotifyAdapter adapter;

    @Override
    public int getContentView() {
        return R.layout.activity_system_notify;
    }

    @Override
    public void initView() {
        initHeader();
        initRecyclerView();
    }

    @Override
    public void initData() {
        setAdapterData();
    }

    @Override
    public void initListener() {

    }

    private void initHeader() {
        setHeaderTitle(R.string.system_notify);
        setHeaderLeftLogo(R.mipmap.ic_back_left_black, view -> {
            // When MyApplication.activities holds a single entry, MainActivity is started with
            // default position 1 before this screen finishes; with more entries it only finishes.
            if (MyApplication.activities.size() == 1) {
                Intent intent = new Intent(this, MainActivity.class);
                intent.putExtra("MainActivity.Tag.Default.Position", 1);
                startActivity(intent);
                finish();
            } else finish();
        });
    }

    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new SystemNotifyAdapter(this, null);
        recyclerView.setAdapter(adapter);

        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect rect, View view, RecyclerView recyclerView,
                                       RecyclerView.State state) {
                // Adds 4 pixels above every row, the first included, as spacing between items.
                rect.top = 4;
            }
        });

        // A null item, missing push content or empty URL ends the click with no action; the item
        // is read from this.adapter, not the lambda parameter of the same name.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            NotificationBean notify = this.adapter.getItem(position);
            if (notify != null) {
                PushContentBean pushContentBean = notify.getPushContentBean();
                if (pushContentBean != null) {
                    String gotoUrl = pushContentBean.getGotoUrl();
                    if (!TextUtils.isEmpty(gotoUrl)) {
                        // Any URL with the prefix "http", so "https" as well, opens in the in-app
                        // web view.
                        if (gotoUrl.startsWith("http"))
                            WebViewActivity.lanuch(this, gotoUrl);
                        else {
                            String fdjScheme = getString(R.string.scheme_fdj);
                            // Non-http URLs reach the interceptor only when the scheme_fdj
                            // resource is non-empty; the URL itself is not compared with that
                            // scheme here.
                            if (!TextUtils.isEmpty(fdjScheme)) {
                                ActivitySkipUtils.onInterceptUrl(this, gotoUrl, false);
                            }
                        }
                    }
                }
            }
        });
    }

    private void setAdapterData() {
        // Each onNext replaces the whole list through setNewData rather than appending, so the
        // adapter always shows the latest emission.
        NotificationPinUtils.observerNotificationBeanList(new DefaultObserver<List<NotificationBean>>() {
            @Override
            public void onNext(List<NotificationBean> notifices) {
                adapter.setNewData(notifices);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        }, true);
    }
}
