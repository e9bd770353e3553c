// Stand-in for the NIM chat kit's picture action: stores the camera's picture in the IM's image folder
// and hands the file on.
package com.netease.nim.uikit.session.actions;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import com.netease.nimlib.sdk.misc.DirCacheFileType;
import com.netease.nimlib.sdk.misc.MiscService;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public abstract class PickImageAction extends BaseAction {
    /** Only the camera is offered, one picture at a time, so multiSelect has no effect. */
    protected PickImageAction(int iconResId, int titleId, boolean multiSelect) {
        super(iconResId, titleId);
    }

    protected abstract void onPicked(File file);

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Object bitmap = resultCode == Activity.RESULT_OK && data != null && data.getExtras() != null ? data.getExtras().get("data") : null;
        if (!(bitmap instanceof Bitmap)) return;
        File dir = MiscService.dir(DirCacheFileType.IMAGE);
        dir.mkdirs();
        File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            ((Bitmap) bitmap).compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            return;
        }
        onPicked(file);
    }
}
