/*
 * Lists blocked accounts with avatar and nickname, each row having a cancel action. A cancel tap
 * shows a loading dialog and calls unShield, which sends the request through ApiModel on the io
 * scheduler and handles the reply on the main thread. When the server confirms, the row is
 * removed, the account is also removed from the NIM blacklist, and once the list is empty the
 * owning activity is told to show its empty state. Each request's Disposable is collected in
 * mDisposable.
 */
package com.valvaren.shengda.ui.mine.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvaren.shengda.R;
import com.valvaren.shengda.api.ApiModel;
import com.valvaren.shengda.model.ShieldAccountsBean;
import com.valvaren.shengda.ui.mine.activity.ShieldAccountsActivity;
import com.valvaren.shengda.widget.library.http.ExceptionUtils;
import com.valvaren.shengda.widget.library.http.ResultResponse;
import com.valvaren.shengda.widget.library.utils.DialogLoadingUtil;
import com.netease.nim.uikit.common.util.log.ToastHelper;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.friend.FriendService;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/*
    屏蔽账号适配器
 */
public class ShieldAccountsAdapter extends BaseQuickAdapter<ShieldAccountsBean, BaseViewHolder> {
    /**
     * Gathers the Disposable of every unShield request made by this adapter.
     */
    private CompositeDisposable mDisposable;
    /**
     * Used only to switch the screen to its empty state after the last row is removed.
     */
    private ShieldAccountsActivity shieldAccountsActivity;

    public ShieldAccountsAdapter(@Nullable List<ShieldAccountsBean> data, ShieldAccountsActivity shieldAccountsActivity) {
        super(R.layout.item_shield_accounts, data);
        this.shieldAccountsActivity = shieldAccountsActivity;
        mDisposable = new CompositeDisposable();
    }

    @Override
    protected void convert(BaseViewHolder helper, ShieldAccountsBean item) {
        // Captured when the row is bound and carried through to remove(position) once the server
        // confirms.
        final int position = helper.getAdapterPosition();
        CircleImageView ivShieldPhoto = helper.getView(R.id.iv_item_shield_photo);
        TextView tvShieldName = helper.getView(R.id.tv_item_shield_name);
        TextView tvShieldCancle = helper.getView(R.id.tv_item_shield_cancle);

        Glide.with(mContext).load(item.getAvatarGif()).into(ivShieldPhoto);
        tvShieldName.setText(item.getNickName());

        tvShieldCancle.setOnClickListener(v -> {
            DialogLoadingUtil.showLoadingDialog(mContext);
            unShield(item.getAccountId(), position);
        });
    }

    /*
    取消屏蔽
     */
    private void unShield(String accountId, int position) {
        ApiModel
                .getInstance()
                .setUnShieldAccounts(accountId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<Boolean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable.add(d);
                    }

                    @Override
                    public void onNext(ResultResponse<Boolean> response) {
                        // Closed before the code is checked, so the dialog goes away on every
                        // reply, success or not.
                        DialogLoadingUtil.closeLoadingDialog();
                        // Code 100 counts as success; any other code shows the server's msg as a
                        // toast.
                        if (response.code == 100) {
                            // With code 100 but data false, the dialog closes and nothing else
                            // happens, with no row change or toast.
                            if (response.data) {//服务器取消屏蔽成功
                                // The row is removed locally before the NIM call returns; a later
                                // NIM failure only shows a toast with its error code, and
                                // exceptions are ignored.
                                remove(position);
                                NIMClient.getService(FriendService.class).removeFromBlackList(accountId).setCallback(new RequestCallback<Void>() {
                                    @Override
                                    public void onSuccess(Void param) {
                                    }

                                    @Override
                                    public void onFailed(int code) {
                                        ToastHelper.showToast(mContext, "移出黑名单失败，错误码：" + code);
                                    }

                                    @Override
                                    public void onException(Throwable exception) {
                                    }
                                });
                                // Checked after the removal, so removing the last row switches the
                                // activity to its empty state.
                                if (getData().size() == 0) {
                                    shieldAccountsActivity.showEmptyStatus();
                                }
                            }
                        } else {
                            ToastUtils.showShort(response.msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network or parsing errors also close the dialog, then go to the shared
                        // exception handler.
                        DialogLoadingUtil.closeLoadingDialog();
                        ExceptionUtils.handleException(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

}
