/*
 * Integer codes in the "type" JSON field that CustomAttachParser switches on to pick an attachment
 * class.
 */
package com.netease.nim.uikit.session.extension;

public interface CustomAttachmentType {
    /**
     * 请求交换微信
     */
    int Guess = 1;
    /**
     * 拒绝
     */
    int Refund_Exchange = 2;
    /**
     * 已发送微信
     */
    int Agree_Exchange = 3;

    int Reply_Agree = 4;
}
