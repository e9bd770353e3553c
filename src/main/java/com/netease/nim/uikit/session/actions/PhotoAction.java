/*
 * Input-panel action that opens the camera through ImagePickerLauncher.takePhoto when clicked.
 * When PickImageAction later reports the picked file through onPicked, it sends that file as an
 * image message to this action's account and session type.
 */
package com.netease.nim.uikit.session.actions;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.common.media.picker.ImagePickerLauncher;
import com.netease.nimlib.sdk.msg.MessageBuilder;

import java.io.File;

/**
 * 图片
 */
public class PhotoAction extends PickImageAction {

    public PhotoAction() {
        super(R.drawable.nim_message_plus_video_selector, R.string.input_panel_take, false);
    }

    @Override
    public void onClick() {
        int requestCode = makeRequestCode(4);
        ImagePickerLauncher.takePhoto(getActivity(), requestCode);
    }

    @Override
    protected void onPicked(File file) {
        // The file's own name is passed as the last argument to the image message builder.
        sendMessage(MessageBuilder.createImageMessage(getAccount(), getSessionType(), file, file.getName()));
    }
}
