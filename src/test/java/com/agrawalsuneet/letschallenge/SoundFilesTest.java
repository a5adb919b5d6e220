/*
 * Checks the click and answer sounds. Each asset must open as a file descriptor. Each screen that
 * plays a sound must release every media player it makes and close every descriptor it opens, both
 * when the player cannot read the source and when it plays to the end. Robolectric shadow hooks
 * record each created player and each descriptor given to a data source into two lists, which the
 * helper clears for each screen.
 */
package com.agrawalsuneet.letschallenge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.res.AssetFileDescriptor;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.FileDescriptor;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import constants.ClickSoundFiles;
import constants.GameDetails;

@RunWith(RobolectricTestRunner.class)
public class SoundFilesTest {

    /**
     * Filled by the create listener with the shadow of every MediaPlayer made while the hook is
     * set.
     */
    private final List<ShadowMediaPlayer> players = new ArrayList<>();
    /**
     * Filled by the descriptor transform with every FileDescriptor passed to a data source.
     */
    private final List<FileDescriptor> descriptors = new ArrayList<>();

    /** The screens open their sounds with openFd, which needs each asset stored uncompressed. */
    @Test
    public void everySoundTheScreensPlayOpensFromTheAssets() throws Exception {
        for (String sound : new String[]{ClickSoundFiles.ForwardClick, ClickSoundFiles.BackClick,
                ClickSoundFiles.RightAnswer, ClickSoundFiles.WrongAnswer}) {
            // try-with-resources closes each descriptor. A length above zero shows the asset holds
            // data.
            try (AssetFileDescriptor descriptor = RuntimeEnvironment.getApplication().getAssets().openFd(sound)) {
                assertTrue(sound, descriptor.getLength() > 0);
            }
        }
    }

    /** Each screen's sound, refused by the player and then played to its end. */
    @Test
    public void everyScreenReleasesItsSoundPlayersAndClosesTheirFiles() {
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        // The returned string is the data-source key that the media info provider is later asked
        // about. Adding the offset keeps two sounds in one file apart.
        DataSource.setFileDescriptorTransform((descriptor, offset) -> {
            descriptors.add(descriptor);
            return descriptor + ":" + offset;
        });
        // The single-player game screen needs a category to load questions from, so one is put
        // into the shared static state before that screen is built.
        GameDetails.CategoryList = new ArrayList<>(Collections.singletonList("Physics"));
        GameDetails.CategoryCount = 1;
        for (boolean playable : new boolean[]{false, true}) {
            // On the first pass a null media info makes the shadow player fail. On the second pass
            // a 100 ms duration with no preparation delay lets each sound play through.
            ShadowMediaPlayer.setMediaInfoProvider(source -> playable ? new ShadowMediaPlayer.MediaInfo(100, 0) : null);
            assertClicksReleaseTheirSounds(MainMenuActivity.class, R.id.mm_OptionsButton);
            assertClicksReleaseTheirSounds(OptionsActivity.class, R.id.option_backImageButton);
            assertClicksReleaseTheirSounds(PlayerNameConfigActivity.class, R.id.config_backImageButton);
            assertClicksReleaseTheirSounds(HowToPlayActivity.class, R.id.howtoplay_backImageButton);
            assertClicksReleaseTheirSounds(SinglePlayerPlayGameActivity.class, R.id.sppg_pauseImageButton);
        }
    }

    /** Each player that ten clicks make is released, and each sound file closed. */
    private void assertClicksReleaseTheirSounds(Class<? extends Activity> screenClass, int id) {
        // The screen is set up before the lists are cleared, so sounds played during setup are not
        // counted.
        Activity screen = Robolectric.buildActivity(screenClass).setup().get();
        players.clear();
        descriptors.clear();
        for (int i = 0; i < 10; i++)
            screen.findViewById(id).performClick();
        // Advancing the main looper by one second lets the 100 ms playback finish and the
        // completion or error callbacks run before the checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        String name = screenClass.getSimpleName();
        // Ten clicks must make exactly ten players and ten descriptors, one of each per click.
        assertEquals(name, 10, players.size());
        assertEquals(name, 10, descriptors.size());
        // END is the state a shadow player reaches after release.
        for (ShadowMediaPlayer player : players)
            assertEquals(name, ShadowMediaPlayer.State.END, player.getState());
        // A closed descriptor reports itself as not valid.
        for (FileDescriptor descriptor : descriptors)
            assertFalse(name, descriptor.valid());
    }
}
