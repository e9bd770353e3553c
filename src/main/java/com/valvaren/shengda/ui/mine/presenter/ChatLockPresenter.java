/*
 * Fetches chat lock groups through ApiModel, flattens them into one list of group headers and
 * medal rows, and hands that list to the view. getChatLockMedals makes the request. A response
 * with code 100 goes to turnChatLockToMedals, whose second Rx chain builds the list on the io
 * scheduler and calls showAllMedals on the main thread. Both chains put their subscriptions into
 * the same CompositeDisposable, which unSubscribe disposes.
 */
package com.valvaren.shengda.ui.mine.presenter;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.valvaren.shengda.api.ApiModel;
import com.valvaren.shengda.model.ChatLockBean;
import com.valvaren.shengda.model.MedalBean;
import com.valvaren.shengda.model.MedalGroupType;
import com.valvaren.shengda.ui.mine.contract.ChatLockContract;
import com.valvaren.shengda.widget.library.http.ExceptionUtils;
import com.valvaren.shengda.widget.library.http.ResultResponse;
import com.valvaren.shengda.widget.library.utils.DialogLoadingUtil;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class ChatLockPresenter  implements ChatLockContract.Presenter {

    private ChatLockContract.View mView;
    protected CompositeDisposable mDisposable;

    public ChatLockPresenter(ChatLockContract.View view){
        this.mView = view;
        mDisposable = new CompositeDisposable();
    }

    /**
     * Loads the chat lock groups on the io scheduler and delivers them on the main thread. The
     * accountId argument is not passed to the request.
     */
    @Override
    public void getChatLockMedals(String accountId) {
        ApiModel.getInstance().getChatLockMedalsList()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Observer<ResultResponse<List<ChatLockBean>>>() {
                @Override
                public void onSubscribe(Disposable d) {
                    // Added before any result arrives, so unSubscribe can cancel a request that is
                    // still in flight.
                    mDisposable.add(d);
                }

                @Override
                public void onNext(ResultResponse<List<ChatLockBean>> chatLockBeans) {
                    // The dialog closes on every delivered response before the code is checked,
                    // and it also closes in onError.
                    DialogLoadingUtil.closeLoadingDialog();
                    // Only code 100 goes on to list building. Any other code calls
                    // showAllMedals(null) and hands code and msg to ExceptionUtils.
                    if(chatLockBeans.code == 100){
                        // The view is not called here; it gets the list later from the own
                        // observer of turnChatLockToMedals.
                        turnChatLockToMedals(chatLockBeans.data);
                    } else {
                        mView.showAllMedals(null);
                        ExceptionUtils.serviceException(chatLockBeans.code,chatLockBeans.msg);
                    }
                }

                @Override
                public void onError(Throwable e) {
                    DialogLoadingUtil.closeLoadingDialog();
                    // An error signalled by the stream reaches failedShowMedals rather than
                    // showAllMedals(null), so it arrives through a different view callback than a
                    // rejected code.
                    mView.failedShowMedals(e);
                    ExceptionUtils.handleException(e);
                }

                @Override
                public void onComplete() {

                }
            });
    }

    @Override
    public void resetLockMedals(String medalId) {
        ApiModel.getInstance().resetLockMedalsList(medalId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe(
                new Observer<ResultResponse<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable.add(d);
                    }

                    @Override
                    public void onNext(ResultResponse<String> stringResultResponse) {
                        DialogLoadingUtil.closeLoadingDialog();
                        // The view receives code and msg for every response. ExceptionUtils is
                        // called as well, but only for codes other than 100.
                        mView.showResetLockMedalResult(stringResultResponse.code,stringResultResponse.msg);
                        if(stringResultResponse.code != 100){
                            ExceptionUtils.serviceException(stringResultResponse.code,stringResultResponse.msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On an error the view gets no callback; only the dialog and
                        // ExceptionUtils react.
                        DialogLoadingUtil.closeLoadingDialog();
                        ExceptionUtils.handleException(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                }
            );
    }

    @Override
    public void subscribe() {

    }

    /**
     * Builds one list of MultiItemEntity: each group adds a MedalGroupType header with its type
     * name, then its medals. For example, group A with medals [m1, m2] and group B with none give
     * [header A, m1, m2, header B]. A group whose medal list is null or empty still gets its
     * header.
     */
    private void turnChatLockToMedals(List<ChatLockBean> chatLockBeans) {
        mDisposable.add(Observable.fromArray(chatLockBeans)
            .flatMap((Function<List<ChatLockBean>, Observable<List<MultiItemEntity>>>) chatLockBeans1 -> {
                // A null or empty input gives an empty list, not null, so the view receives an
                // empty list.
                if (chatLockBeans1 == null || chatLockBeans1.isEmpty()) return Observable.<List<MultiItemEntity>>just(new ArrayList<>());
                List<MultiItemEntity> datas=new ArrayList<>();
                for (int index = 0; index < chatLockBeans1.size(); index++) {
                    ChatLockBean top = chatLockBeans1.get(index);
                    List<MedalBean> children = top.getMedals();
                    MedalGroupType medalGroupType = new MedalGroupType();
                    medalGroupType.setTypeName(top.getTypeName());
                    datas.add(medalGroupType);
                    if(children == null || children.isEmpty())
                        continue;
                    datas.addAll(children);
                }
                return Observable.just(datas);
            })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(new DisposableObserver<List<MultiItemEntity>>() {
                @Override
                public void onNext(List<MultiItemEntity> entities) {
                    mView.showAllMedals(entities);
                }

                @Override
                public void onError(Throwable e) {
                    e.printStackTrace();
                    // Any exception while building falls back to showAllMedals(null), the same
                    // call that a non-100 code makes.
                    mView.showAllMedals(null);
                }

                @Override
                public void onComplete() {

               }
            }));
    }

    @Override
    public void unSubscribe() {
        // dispose, unlike the clear used by the other presenters, leaves the composite disposed.
        // Subscriptions added by later requests are therefore disposed as soon as they are added.
        mDisposable.dispose();
    }
}
