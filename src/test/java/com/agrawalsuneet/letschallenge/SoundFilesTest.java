package com.agrawalsuneet.letschallenge;

import static org.junit.Assert.assertTrue;

import android.content.res.AssetFileDescriptor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import calrodex.ClickSoundFiles;

@RunWith(RobolectricTestRunner.class)
public class SoundFilesTest {

    /** The screens open their sounds with openFd, which needs each asset stored uncompressed. */
    @Test
    public void everySoundTheScreensPlayOpensFromTheAssets() throws Exception {
        for (String sound : new String[]{ClickSoundFiles.ForwardClick, ClickSoundFiles.BackClick,
                ClickSoundFiles.RightAnswer, ClickSoundFiles.WrongAnswer}) {
            try (AssetFileDescriptor descriptor = RuntimeEnvironment.getApplication().getAssets().openFd(sound)) {
                assertTrue(sound, descriptor.getLength() > 0);
            }
        }
    }
}
