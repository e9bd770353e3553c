/*
 * Drives the shared MediaPlayerManager singleton through one playback lifecycle on Robolectric's
 * shadow MediaPlayer: play, pause, resume, stop, restart and release. The instance is shared
 * across tests, so tearDown releases it and no playing state carries into the next test.
 */
package com.valvaren.shengda.ui.home.record;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MediaPlayerManagerTest {

    private static final String PATH = "/sdcard/voice.aac";
    private final MediaPlayerManager manager = MediaPlayerManager.getInstance();

    @After
    public void tearDown() {
        manager.release();
    }

    @Test
    public void playPauseResumeStop() {
        // Registers a 15000 ms clip for PATH with the shadow player so that preparing this data
        // source succeeds; getDuration is expected to give back the same 15000.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(PATH), new ShadowMediaPlayer.MediaInfo(15000, 0));

        manager.playOnOne(PATH);
        // Runs the main-looper work queued by playOnOne so that the asynchronous prepare finishes
        // and playback has begun before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(manager.isPlaying());
        assertEquals(PATH, manager.getPlayingUrl());
        assertEquals(15000, manager.getDuration());

        manager.pause();
        assertFalse(manager.isPlaying());
        assertTrue(manager.isPauseState());
        assertEquals(3, manager.getCurrentState());

        manager.start();
        assertTrue(manager.isPlaying());

        manager.stop();
        assertFalse(manager.isPlaying());
        // Stopping keeps the url, and that kept url is what the following start replays.
        assertEquals(PATH, manager.getPlayingUrl());

        // after stop, start plays the same url again from the beginning
        manager.start();
        // Starting after a stop prepares again, so the looper is drained a second time.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(manager.isPlaying());

        manager.release();
        assertEquals(8, manager.getCurrentState());
        assertFalse(manager.isPlaying());
    }
}
