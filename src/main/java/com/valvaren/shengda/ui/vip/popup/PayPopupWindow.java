/*
 * Takes a product's payment parameters, lets the user choose a payment method and runs the payment
 * through Alipay or WeChat. The constructor registers this popup with OnPayObserver for WeChat
 * callbacks and requests pay methods for the given productType, which showPayMethodInfo puts in
 * the list. Pressing pay adds the chosen payType to payParams and asks PayVipPresenter to create
 * an order; the reply reaches showAddedOrderInfo, which starts the matching SDK. Alipay results
 * come back from a worker thread through mHandler, WeChat results through onWXAPIPayResponse, and
 * on success every registered pay-result listener is notified.
 */
package com.valvaren.shengda.ui.vip.popup;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.valvaren.shengda.R;
import com.valvaren.shengda.listener.OnPayObserver;
import com.valvaren.shengda.listener.OnPayResultListener;
import com.valvaren.shengda.listener.OnWxCallBack;
import com.valvaren.shengda.model.AddOrderBean;
import com.valvaren.shengda.model.PayMethodBean;
import com.valvaren.shengda.model.WeChatBean;
import com.valvaren.shengda.ui.vip.adapter.PayTypeAdapter;
import com.valvaren.shengda.ui.vip.contract.PayContract;
import com.valvaren.shengda.ui.vip.presenter.PayVipPresenter;
import com.valvaren.shengda.widget.library.base.mvp.MyPopupWindow;
import com.valvaren.shengda.widget.library.type.PayResult;
import com.valvaren.shengda.widget.library.utils.DialogLoadingUtil;
import com.valvaren.shengda.widget.library.utils.NumberUtils;
import com.pedaily.yc.ycdialoglib.toast.ToastUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PayPopupWindow extends MyPopupWindow<PayVipPresenter> implements View.OnClickListener, PayContract.View, OnWxCallBack
{
    private Activity mContext;
    /**
     * Created in the field initializer so it exists before the constructor asks for pay methods.
     */
    private PayContract.Presenter presenter = new PayVipPresenter(this);
    /**
     * Shared by the constructor, the pay button and notifyPaySucceed; keys read are productType
     * and payAmount, plus the payType written when pay is tapped.
     */
    private Map<String, String> payParams;
    private RecyclerView rvPayList;
    private PayTypeAdapter payAdapter;
    private ImageView ivClose;
    private Button btnPayNow;
    private TextView tvAmount;

    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;

    /**
     * Built with no Looper argument, so it binds to the looper of the thread that constructs the
     * popup; the Alipay worker thread posts its result here so the toasts and dismiss run on that
     * thread.
     */
    private
    Handler mHandler = new Handler()
    {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    LogUtils.d("Alipay.resultStatus=" + resultStatus, "Alipay.resultInfo=" + resultInfo);
                    // -1 is given as the default value; no case matches -1, so it reaches the
                    // default branch and is shown as a failure.
                    int retStatus = NumberUtils.parseInt(resultStatus, -1);
                    switch (retStatus) {
                        case 9000:
                            ToastUtils.showRoundRectToast("支付成功");
                            // dismiss runs before notifyPaySucceed, which only reads payParams, so
                            // listeners are still told after the popup has closed and
                            // unregistered.
                            dismiss();
                            // 通知
                            notifyPaySucceed();
                            break;
                        // This case leaves the popup open with no toast, so the user can try
                        // again.
                        case 6001:
                            // "用户中途取消"
                            break;
                        case 6002:
                            // "网络连接出错";
                            ToastUtils.showRoundRectToast("网络错误");
                            dismiss();
                            break;
                        case 4000:
                            // "订单支付失败"
                            ToastUtils.showRoundRectToast("支付失败");
                            dismiss();
                            break;
                        default:
                            // "其他支付错误";
                            dismiss();
                            ToastUtils.showRoundRectToast("支付失败");
                    }
                    break;
                }
                case SDK_AUTH_FLAG: {
                    break;
                }
            }
        }
    };

    public PayPopupWindow(Activity context, Map<String, String> payParams) {
        super(context);
        // Undone in dismiss, so closing through dismiss stops WeChat callbacks from reaching this
        // popup.
        OnPayObserver.registerWXAPICallBackTarget(this);
        mContext = context;

        // A null map becomes an empty one so later get and put calls work; productType and
        // payAmount are then null.
        this.payParams = payParams != null ? payParams : new HashMap<>();
        setOutSideDismiss(true);
        bindView();
        stepRecyclerView();
        stepOtherView();
        // Runs after the views and adapter are set up, because the reply fills the adapter.
        presenter.getPayMethodsData(this.payParams.get("productType"));
    }


    private
    void stepRecyclerView() {
        rvPayList = findViewById(R.id.rv_vip_pay_list);
        payAdapter = new PayTypeAdapter(null);
        LinearLayoutManager llManager = new LinearLayoutManager(mContext);
        rvPayList.setLayoutManager(llManager);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(mContext, R.drawable.recyclerview_line));
        rvPayList.addItemDecoration(dividerItemDecoration);
        rvPayList.setAdapter(payAdapter);
        // The first method is preselected, so pressing pay without tapping a row uses the first
        // entry.
        payAdapter.selectPosition(0);
        payAdapter.setOnItemClickListener((adapter, view, position) -> {
            payAdapter.selectPosition(position);
        });
    }
    private
    void bindView() {
        btnPayNow = findViewById(R.id.btn_vip_pay_now);
        ivClose = findViewById(R.id.iv_vip_pay_close);
        tvAmount = findViewById(R.id.tv_vip_buy_amount);
    }


    private
    void stepOtherView() {
        String amount = payParams.get("payAmount");
        // payAmount fills the str_pay_vip_rmb format string; e.g. a sale price "49" from the club
        // popup is inserted as "49".
        tvAmount.setText(StringUtils.getString(R.string.str_pay_vip_rmb, amount));
        btnPayNow.setOnClickListener(this);
        ivClose.setOnClickListener(this);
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
        return createPopupById(R.layout.popup_pay_vip_layout);
    }


    @Override
    public void dismiss() {
        super.dismiss();
        OnPayObserver.unRegisterWXAPICallBackTarget(this);
    }

    @Override
    public
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_vip_pay_now: {
                int selectPos = payAdapter.getSelectPosition();
                PayMethodBean payMethodBean = payAdapter.getItem(selectPos);
                if (payMethodBean != null) {
                    String payType = payMethodBean.getPayType();
                    // Written into payParams before the order request, so the server receives it
                    // together with productId, productType and payAmount.
                    payParams.put("payType", payType);
                    DialogLoadingUtil.showLoadingDialog(mContext);
                    commitEncryptedOrder();
                } else {
                    // With no method to read, e.g. an empty list, pressing pay just closes the
                    // popup.
                    dismiss();
                }
                break;
            }
            case R.id.iv_vip_pay_close: {
                dismiss();
                break;
            }
        }
    }

    private
    void commitEncryptedOrder() {
        String key = SPUtils.getInstance().getString("init_info_key");
        String id = SPUtils.getInstance().getString("init_info_id");
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(id)) {
            presenter.addOrderToServer(payParams);
        } else {
            presenter.addOrderToServer(payParams);
        }
    }

    @Override
    public
    void showPayMethodInfo(List<PayMethodBean> data) {
        payAdapter.setNewData(data);
    }


    @Override
    public
    void showAddedOrderInfo(AddOrderBean bean) {
        // The SDK is chosen from the current selection in the adapter, not from the payType stored
        // in payParams.
        int selectPos = payAdapter.getSelectPosition();
        PayMethodBean payMethodBean = payAdapter.getItem(selectPos);
        if (payMethodBean != null) {
            String payType = payMethodBean.getPayType();
            String payData = bean.getExtend();
            // An order without extend data cannot start either SDK, so only a server-error toast
            // is shown and the popup stays open.
            if (TextUtils.isEmpty(payData)) {
                ToastUtils.showRoundRectToast(mContext.getString(R.string.server_error));
            } else {
                // Only "ALIPAY" and "WEIXIN" start a payment; any other type leaves the popup as
                // it is.
                switch (payType) {
                    case "ALIPAY": {
                        doAlipay(payData);
                        break;
                    }
                    case "WEIXIN": {
                        doPayByWeChat(payData);
                        break;
                    }
                }
            }
        }
    }


    @Override
    public
    void failedShowOrderInfo() {
        dismiss();
    }



    private
    void doAlipay(final String orderInfo) {
        // payV2 blocks until the Alipay flow ends, so it runs on a new thread and hands its result
        // map to mHandler under SDK_PAY_FLAG.
        Runnable payRunnable = () -> {
            PayTask alipay = new PayTask(mContext);
            Map<String, String> result = alipay.payV2(orderInfo, true);

            Message msg = new Message();
            msg.what = SDK_PAY_FLAG;
            msg.obj = result;
            mHandler.sendMessage(msg);
        };
        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }
    private
    void doPayByWeChat(String payData) {
        try {
            IWXAPI msgApi = WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID");
            Gson gson = new Gson();
            // extend is parsed as the WeChat prepay fields and copied one-for-one into the PayReq;
            // malformed JSON is caught below and reported as a failed payment.
            WeChatBean weChatBean = gson.fromJson(payData, WeChatBean.class);
            PayReq req = new PayReq();

            req.appId = weChatBean.getAppid();
            req.partnerId = weChatBean.getPartnerid();
            req.prepayId = weChatBean.getPrepayid();
            req.nonceStr = weChatBean.getNoncestr();
            req.timeStamp = weChatBean.getTimestamp();
            req.packageValue = weChatBean.getPackageValue();
            req.sign = weChatBean.getSign();
            req.extData = "app data"; // optional
            // The outcome arrives later through onWXAPIPayResponse, not as a return value of this
            // call.
            msgApi.sendReq(req);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            ToastUtils.showRoundRectToast("支付失败");
            dismiss();
        }
    }
    // 通知所有支付结果监听者支付成功
    private
    void notifyPaySucceed() {
        // Each listener receives the productType, e.g. "3" from the club popup or "2" from the
        // lock popup, so it can tell which purchase succeeded.
        String productType = payParams.get("productType");
        for (OnPayResultListener listener : OnPayObserver.getPayResultListeners()) {
            listener.onPaySucceed(productType);
        }
    }


    @Override
    public
    void onWXAPIPayResponse(int errorCode) {
        // 0 counts as success; -2 leaves the popup open with no toast; any other code closes it
        // with a failure toast.
        if (errorCode == 0) {
            ToastUtils.showRoundRectToast("支付成功");
            dismiss();
            notifyPaySucceed();
        } else if (errorCode != -2) {
            ToastUtils.showRoundRectToast("支付失败");
            dismiss();
        } else {
            // "支付取消";
        }

    }
}
