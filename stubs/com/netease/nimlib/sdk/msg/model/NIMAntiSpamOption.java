// Stand-in for the NIM SDK's anti-spam settings of a notification (the local IM sets none).
package com.netease.nimlib.sdk.msg.model;

public class NIMAntiSpamOption {
    public boolean enable;
    public String antiSpamConfigId;
    public String content;
}
