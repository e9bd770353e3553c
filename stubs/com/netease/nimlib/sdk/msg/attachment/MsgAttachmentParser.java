// Stand-in for the NIM SDK's custom attachment decoder, which the app implements.
package com.netease.nimlib.sdk.msg.attachment;

public interface MsgAttachmentParser {
    MsgAttachment parse(String attach);
}
