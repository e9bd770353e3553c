// Stand-in for the NIM SDK's message direction: Out for the current account's own messages.
package com.netease.nimlib.sdk.msg.constant;

public enum MsgDirectionEnum {
    Out, In
}
