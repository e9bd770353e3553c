// Stand-in for the NIM SDK's picture attachment: a local image file.
package com.netease.nimlib.sdk.msg.attachment;

import com.alibaba.fastjson.JSONObject;

public class ImageAttachment implements MsgAttachment {
    private final String path;
    private final String displayName;

    public ImageAttachment(String path, String displayName) {
        this.path = path;
        this.displayName = displayName;
    }

    public String getPath() {
        return path;
    }

    @Override
    public String toJson(boolean send) {
        return new JSONObject().fluentPut("path", path).fluentPut("name", displayName).toJSONString();
    }
}
