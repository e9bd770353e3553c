// Stand-in for the NIM SDK's message kinds.
package com.netease.nimlib.sdk.msg.constant;

public enum MsgTypeEnum {
    undef, text, image, audio, location, custom
}
