/*
 * Logs in and waits for the sound list to load. It writes a 2048-byte file of zeros and reports it
 * as a finished 6-second take by calling the record button's private finish listener directly,
 * which bypasses the audio recorder. It waits for the empty placeholder to disappear, saves, and
 * checks that MainActivity opens and that the server's user info records 6 seconds.
 */
package com.valvaren.shengda.ui.account.activity;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.valvaren.shengda.AppTest;
import com.valvaren.shengda.R;
import com.valvaren.shengda.api.ApiModel;
import com.valvaren.shengda.model.UserBean;
import com.valvaren.shengda.ui.home.record.SoundRecordButton;
import com.valvaren.shengda.ui.main.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;

/** Record a voice signature (the recorder's finished take stands in for the microphone) and save it. */
public class SetRecondSoundActivityTest extends AppTest {

    @Test
    public void recordedVoiceIsUploadedAndSaved() throws Exception {
        login("13800000091");
        SetRecondSoundActivity page = Robolectric.buildActivity(SetRecondSoundActivity.class).setup().get();
        // The test waits until the sound list's adapter has items, so the page's first load is
        // done before the recording arrives.
        waitFor(() -> ((RecyclerView) page.findViewById(R.id.csv_sound)).getAdapter().getItemCount() > 0);
        SoundRecordButton button = page.findViewById(R.id.rb_record);
        File take = new File(page.getCacheDir(), "take.aac");
        Files.write(take.toPath(), new byte[2048]);
        // mListener is the callback the button invokes when a recording ends. Calling it here
        // replaces a real recording.
        SoundRecordButton.AudioFinishRecorderListener recorder = ReflectionHelpers.getField(button, "mListener");
        // The duration "6" and the size "2048" are passed as strings, and the size matches the
        // bytes written above.
        recorder.onFinished("6", take.getPath(), "2048", "md5");
        // The empty-recording placeholder turning GONE shows that the page accepted the take.
        waitFor(() -> page.findViewById(R.id.rl_sound_recoud_empty).getVisibility() == View.GONE);
        page.findViewById(R.id.iv_sound_save).performClick();

        assertEquals(MainActivity.class.getName(), waitForStarted(page).getComponent().getClassName());
        UserBean.SoundBean sound = ApiModel.getInstance().getUserInfo().blockingFirst().data.getSound();
        // The seconds stored by the server equal the duration passed to onFinished, 6.
        assertEquals(6, sound.getSeconds());
    }
}
