/*
 * Logs in, grants storage permissions, taps upload and captures the gallery request. It answers
 * that request with a generated PNG wrapped as a cropped LocalMedia, waits for the start button to
 * become enabled, and then checks that SetMyLoveSaidsActivity opens and that the server's first
 * image is a URL under /files/.
 */
package com.valvaren.shengda.ui.account.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.valvaren.shengda.AppTest;
import com.valvaren.shengda.R;
import com.valvaren.shengda.api.ApiModel;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

import javax.imageio.ImageIO;

/** Upload the first photo; the server checks it and the next step opens. */
public class UpLoadHeadActivityTest extends AppTest {

    @Test
    public void pickedPhotoIsUploadedAndSaved() throws Exception {
        login("13800000061");
        // Both storage permissions are granted up front, so tapping upload goes straight to the
        // gallery request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent start = new Intent(RuntimeEnvironment.getApplication(), UpLoadHeadActivity.class).putExtra("jumpPages", "QUESTION");
        UpLoadHeadActivity page = Robolectric.buildActivity(UpLoadHeadActivity.class, start).setup().get();
        page.findViewById(R.id.rl_upload_head_button).performClick();
        ShadowActivity.IntentForResult gallery = shadowOf(page).getNextStartedActivityForResult();
        // The result below must answer this request code, 188, with this same intent for the page
        // to receive the picked photo.
        assertEquals(188, gallery.requestCode);

        // Every pixel comes from a Random seeded with 1, so each run produces the same 480x640
        // image.
        BufferedImage image = new BufferedImage(480, 640, BufferedImage.TYPE_INT_RGB);
        Random random = new Random(1);
        for (int x = 0; x < 480; x++) for (int y = 0; y < 640; y++) image.setRGB(x, y, random.nextInt());
        File photo = new File(page.getCacheDir(), "head.png");
        ImageIO.write(image, "png", photo);
        LocalMedia media = new LocalMedia();
        media.setPath(photo.getPath());
        // Marking the media as cut, with a cut path equal to the original, supplies both paths the
        // page may read.
        media.setCut(true);
        media.setCutPath(photo.getPath());
        // putIntentResult wraps the media list in the same result format the picker returns.
        shadowOf(page).receiveResult(gallery.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));

        // The start button becomes enabled only after the page has handled the picked photo, so
        // the test waits for it before tapping.
        waitFor(() -> page.findViewById(R.id.tv_upload_head_start).isEnabled());
        page.findViewById(R.id.tv_upload_head_start).performClick();
        assertEquals(SetMyLoveSaidsActivity.class.getName(), nextStarted(page).getComponent().getClassName());
        // The first saved image is a backend URL containing /files/, not the local cache path.
        assertTrue(ApiModel.getInstance().getUserInfo().blockingFirst().data.getImages().get(0).contains("/files/"));
    }
}
