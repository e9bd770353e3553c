// Stand-in for the NIM chat kit's image picker: opens the system camera, whose result (a thumbnail in
// the "data" extra) comes back to the activity under the request code.
package com.netease.nim.uikit.common.media.picker;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.provider.MediaStore;
import android.widget.Toast;

public class ImagePickerLauncher {
    public static void takePhoto(Activity activity, int requestCode) {
        try {
            activity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), requestCode);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, "没有可用的相机", Toast.LENGTH_SHORT).show();
        }
    }
}
