/*
 * Renders a custom message whose attachment carries separate received and sent texts, and offers
 * two buttons, refund and agree, that each open a popup. A click on either button is ignored once
 * the message's local extension holds true under the message's own uuid. Confirming either popup
 * sets that flag and saves the message through MsgService. The agree path can load a contact
 * listener class by name through reflection to fill in the WeChat number before the input popup
 * opens, and it reports a changed number back to such a listener.
 */
package com.netease.nim.uikit.session.extension;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.common.util.log.LogUtil;
import com.netease.nim.uikit.custom.BubbleTextView;
import com.netease.nim.uikit.custom.InputWxPopupWindow;
import com.netease.nim.uikit.custom.RefundPopupWindow;
import com.netease.nim.uikit.listener.NimModuleContact;
import com.netease.nim.uikit.listener.OnWeChatContactListener;
import com.netease.nim.uikit.listener.OnWeChatNumberListener;
import com.netease.nim.uikit.session.viewholder.MsgViewHolderBase;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.HashMap;
import java.util.Map;

public class MsgViewHolderGuess extends MsgViewHolderBase implements View.OnClickListener,
        RefundPopupWindow.OnRefundClickListener, InputWxPopupWindow.OnAgreeClickListener {

    /**
     * Only one of the in/out containers is visible at a time, and bindContentView picks it by
     * message direction.
     */
    private BubbleTextView tvMessageIn, tvMessageOut;
    private ViewGroup ctlMessageOut, ctlMessageIn;
    private RefundPopupWindow refundPopupWindow;//退款
    private TextView tvRefund, tvAgree;//退款同意换微信
    private InputWxPopupWindow inputWxPopupWindow;
    private GuessAttachment guessAttachment;

    @Override
    protected int getContentResId() {
        return R.layout.rock_paper_scissors;
    }

    @Override
    protected void inflateContentView() {
        // Both popups are created once per holder and reused for every message bound to it; their
        // confirm callbacks come back to this holder.
        refundPopupWindow = new RefundPopupWindow(context);
        inputWxPopupWindow = new InputWxPopupWindow(context);

        ctlMessageIn = (ViewGroup) view.findViewById(R.id.ll_custom_request_wx);
        tvMessageIn = (BubbleTextView) view.findViewById(R.id.tv_custom_request_wx);
        ctlMessageOut = (ViewGroup) view.findViewById(R.id.ctl_custom_request_wx_request);
        tvMessageOut = (BubbleTextView) view.findViewById(R.id.tv_custom_request_wx_out);

        tvRefund = (TextView) view.findViewById(R.id.tv_custom_request_refund);
        tvAgree = (TextView) view.findViewById(R.id.tv_custom_request_agree);

        tvRefund.setOnClickListener(this);
        tvAgree.setOnClickListener(this);
        refundPopupWindow.setOnRefundClickListener(this);
        inputWxPopupWindow.setOnAgreeClickListener(this);
    }

    @Override
    protected void bindContentView() {
        // Without an attachment the views keep whatever an earlier bind left in them.
        if (message.getAttachment() == null){
            return;
        }
        // Any attachment type other than GuessAttachment here throws ClassCastException.
        guessAttachment = (GuessAttachment)message.getAttachment();
        LogUtil.e("guessAttachment", "" + message.getDirect());
        if (isReceivedMessage()){
            ctlMessageIn.setVisibility(View.VISIBLE);
            ctlMessageOut.setVisibility(View.GONE);

            tvMessageIn.setText(guessAttachment.getReceivedMessage());
        }else{
            ctlMessageIn.setVisibility(View.GONE);
            ctlMessageOut.setVisibility(View.VISIBLE);

            tvMessageOut.setText(guessAttachment.getSendMessage());
        }
    }

    @Override
    protected boolean isMiddleItem() {
        return false;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_custom_request_refund){
            // Once the flag is set the popup does not open again, so each message takes a single
            // response.
            if (!isHadResponseClick()){
                refundPopupWindow.showPopupWindow();
            }
        }else if (v.getId() == R.id.tv_custom_request_agree){
            if (!isHadResponseClick()){
                syncWeChatNumber();
            }
        }
    }

    private void syncWeChatNumber(){
        String weChatClassPath = NimModuleContact.getInstance().getWeChatContactListenerClassName();
        // An empty class name skips reflection, and the input popup opens with whatever number it
        // already holds.
        if (TextUtils.isEmpty(weChatClassPath)){
            inputWxPopupWindow.showPopupWindow();
        }else{
            try {
                // A new listener instance is created on each click, so the class needs an
                // accessible no-argument constructor; any reflection failure falls through to
                // opening the popup directly.
                Class clazz = Class.forName(weChatClassPath);
                Object object = clazz.newInstance();
                if (object instanceof OnWeChatContactListener){
                    OnWeChatContactListener contactListener = (OnWeChatContactListener)object;
                    contactListener.onRetrieveWeChatNum(new OnWeChatNumberListener() {
                        @Override
                        public void onFinishGetWeChatNum(String weChatNumber) {
                            // The retrieved number is stored in the popup before it opens; on
                            // failure the popup opens as it is.
                            inputWxPopupWindow.setWeChatNumber(weChatNumber);
                            inputWxPopupWindow.showPopupWindow();
                        }

                        @Override
                        public void onFailed() {
                            inputWxPopupWindow.showPopupWindow();
                        }
                    });
                }else{
                    inputWxPopupWindow.showPopupWindow();
                }
            } catch (Exception e) {
                e.printStackTrace();
                inputWxPopupWindow.showPopupWindow();
            }
        }
    }

    /**
     * 是否已经响应点击事件
     */
    private boolean isHadResponseClick(){
        // No message at this position, no local extension, or a non-Boolean value under the uuid
        // all count as not yet clicked.
        IMMessage imMessage = getImMessage();
        if (imMessage == null){
            return false;
        }
        String uuid = imMessage.getUuid();
        Map<String, Object> localExtension = imMessage.getLocalExtension();
        if (localExtension == null){
            return false;
        }

        Object object = localExtension.get(uuid);
        if (object instanceof Boolean){
            return (Boolean)object;
        }
        return false;
    }

    private IMMessage getImMessage(){
        // The message is read from the adapter by the holder's position, not from the bound
        // message field, and a non-IMMessage item gives null.
        Object object = adapter.getItem(position);
        if (object instanceof IMMessage){
            return (IMMessage)object;
        }
        return null;
    }

    @Override
    public void onRefund() {
        // The clicked flag is saved after the event listener is notified, so later taps on either
        // button are ignored.
        refundPopupWindow.dismiss();

        getAdapter().getEventListener().onRefundExchange();
        updateMessageLocalExtension();
    }

    @Override
    public void onAgree(String weChatAccount) {
        inputWxPopupWindow.dismiss();
        getAdapter().getEventListener().onAgreeExchange(weChatAccount);
        updateMessageLocalExtension();
        // This runs after the flag is saved. An account equal to the one the popup holds triggers
        // no listener update.
        updateWeChatNumber(weChatAccount);
    }

    /**
     * 更新本地扩展，标记点击状态
     */
    private void updateMessageLocalExtension(){
        IMMessage imMessage = getImMessage();
        if (imMessage != null){
            String uuid = imMessage.getUuid();
            Map<String, Object> map = imMessage.getLocalExtension();
            if (map == null){
                // A message without a local extension gets a fresh map, and an existing map keeps
                // its other entries.
                map = new HashMap<>();
            }
            map.put(uuid, true);
            imMessage.setLocalExtension(map);
            // Persists the updated local extension so the flag is kept for the stored message.
            NIMClient.getService(MsgService.class).updateIMMessage(imMessage);
        }
    }

    /**
     * 微信号有变化时通知监听者更新
     */
    private void updateWeChatNumber(String weChatNumber){
        String currentWeChatNumber = inputWxPopupWindow.getWeChatNumber();
        // Both values null or equal means nothing is reported. A null stored number against a
        // confirmed account counts as a change and goes on to the listener.
        if (TextUtils.equals(currentWeChatNumber, weChatNumber)){
            return ;
        }

        String weChatClassPath = NimModuleContact.getInstance().getWeChatContactListenerClassName();
        if (TextUtils.isEmpty(weChatClassPath)){
            return ;
        }

        try {
            // A separate listener instance is created here, apart from the one used to fetch the
            // number; failures are only logged.
            Class clazz = Class.forName(weChatClassPath);
            Object object = clazz.newInstance();
            if (object instanceof OnWeChatContactListener){
                OnWeChatContactListener contactListener = (OnWeChatContactListener)object;
                contactListener.onUpdateWeChatNum(weChatNumber);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
