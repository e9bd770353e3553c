/*
 * Converts attachment JSON to CustomAttachment subclasses and back. parse reads the integer "type"
 * field, picks the subclass for codes 1 to 4, and lets that object fill itself through fromJson.
 * packData adds the type code to a subclass payload and is called from CustomAttachment.toJson.
 * Unknown codes and unparsable input both yield null.
 */
package com.netease.nim.uikit.session.extension;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.netease.nim.uikit.common.util.log.LogUtil;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;

public class CustomAttachParser implements MsgAttachmentParser {

    private static final String KEY_TYPE = "type";

    @Override
    public MsgAttachment parse(String json) {
        CustomAttachment attachment = null;
        try {
            JSONObject obj = JSON.parseObject(json);
            // If "type" is missing, getInteger returns null and unboxing it throws
            // NullPointerException. The catch below handles that, and the result stays null.
            int type = obj.getInteger(KEY_TYPE);
            LogUtil.e("CustomAttachParser", type + "");
            switch (type) {

                case CustomAttachmentType.Guess:
                    attachment = new GuessAttachment();
                    break;
                case CustomAttachmentType.Refund_Exchange:
                    attachment = new RefundExchangeAttachment();
                    break;
                case CustomAttachmentType.Agree_Exchange:
                    attachment = new AgreeExchangeAttachment();
                    break;
                case CustomAttachmentType.Reply_Agree:
                    attachment = new ReplyAgreeAttachment();
                    break;
                // Any other code leaves attachment null, so the message has no parsed custom
                // attachment.
                default:
                    break;
            }

            if (attachment != null) {
                attachment.fromJson(obj);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return attachment;
    }

    /**
     * Adds "type" to the given object, changing it in place, or to a new object when data is null.
     * For example, type 1 with {"message":"x"} gives a string holding both "message" and "type":1.
     */
    public static String packData(int type, JSONObject data) {
        JSONObject object = data;
        if (object == null) {
            object = new JSONObject();
        }
        object.put(KEY_TYPE, type);
        return object.toJSONString();
    }

}
