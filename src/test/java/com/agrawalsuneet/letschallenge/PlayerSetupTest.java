/*
 * Walks through new-game setup. The mode screen sets a static single or double player mode and
 * finishes. The name screen checks names before storing them, and the category screen takes one to
 * three categories before starting the game. The choices live in static fields of GameDetails,
 * which the screens share and the tests read directly, so values set in one screen are seen by the
 * next. nameScreen is the common path to the name screen in either mode.
 */
package com.agrawalsuneet.letschallenge;

import static com.agrawalsuneet.letschallenge.GameFlow.click;
import static com.agrawalsuneet.letschallenge.GameFlow.enterNames;
import static com.agrawalsuneet.letschallenge.GameFlow.indexOf;
import static com.agrawalsuneet.letschallenge.GameFlow.startNext;
import static com.agrawalsuneet.letschallenge.GameFlow.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import constants.GameDetails;

@RunWith(RobolectricTestRunner.class)
public class PlayerSetupTest {

    /**
     * Builds the mode screen, picks a mode and returns the screen it starts. It also asserts that
     * the static mode was set and the mode screen finished, so callers can rely on both.
     */
    private static Activity nameScreen(boolean twoPlayers) throws Exception {
        Activity mode = Robolectric.buildActivity(SelectPlayerConfigActivity.class).setup().get();
        click(mode, twoPlayers ? R.id.selplyr_doublePlayerButton : R.id.selplyr_singlePlayerButton);
        assertEquals(twoPlayers ? GameDetails.PlayerMode.DOUBLE_PLAYER : GameDetails.PlayerMode.SINGLE_PLAYER,
                GameDetails.PlayerModeSelected);
        assertTrue(mode.isFinishing());
        return startNext(mode);
    }

    @Test
    public void playerModeSetsSingleOrDoubleAndOpensTheNames() throws Exception {
        Activity single = nameScreen(false);
        assertEquals(PlayerNameConfigActivity.class, single.getClass());
        // In single-player mode the second name field is GONE, removed from the layout rather than
        // left blank.
        assertEquals(View.GONE, single.findViewById(R.id.config_player2NameEdittext).getVisibility());

        Activity twoPlayers = nameScreen(true);
        assertEquals(View.VISIBLE, twoPlayers.findViewById(R.id.config_player2NameEdittext).getVisibility());
    }

    @Test
    public void nameScreenRefusesEmptyAndEqualNamesAndGoesBackToPlayerMode() throws Exception {
        Activity names = nameScreen(true);
        // A name made only of spaces counts as empty. Later the padded " Ann " is stored as "Ann",
        // which shows that names are trimmed.
        enterNames(names, "  ", "Bob");
        assertEquals("Please Enter Player 1 Name", ShadowToast.getTextOfLatestToast());
        enterNames(names, "Ann", "");
        assertEquals("Please Enter Player 2 Name", ShadowToast.getTextOfLatestToast());
        enterNames(names, "Ann", "Ann");
        assertEquals("Pleases name can't be same", ShadowToast.getTextOfLatestToast());
        // None of the three refused attempts (empty first name, empty second name, equal names)
        // may start the next screen.
        assertNull(shadowOf(names).getNextStartedActivity());

        enterNames(names, " Ann ", "Bob");
        assertEquals(SelectCategoryActivity.class, startNext(names).getClass());
        // Names are stored in the shared static fields only once they pass the checks.
        assertEquals("Ann", GameDetails.Player1Name);
        assertEquals("Bob", GameDetails.Player2Name);

        // Back from the name screen starts the mode screen again.
        click(names, R.id.config_backImageButton);
        assertEquals(SelectPlayerConfigActivity.class, startNext(names).getClass());
    }

    @Test
    public void categoryScreenTakesOneToThreeAndStartsTheChosenMode() throws Exception {
        Activity names = nameScreen(true);
        enterNames(names, "Ann", "Bob");
        Activity categories = startNext(names);
        ListView list = categories.findViewById(R.id.selcat_categoryListView);
        // The list offers 25 categories, the same count the question bank reports.
        assertEquals(25, list.getAdapter().getCount());

        click(categories, R.id.selcat_startGameButton);
        assertEquals("Please select at least one category", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(categories).getNextStartedActivity());

        // Selection is capped at three, so the fourth tap, on Android, is ignored. Selected items
        // keep the order in which they were tapped.
        for (String category : new String[]{"Physics", "Chemistry", "Biology", "Android"})
            list.performItemClick(null, indexOf(list, category), 0);
        assertEquals(Arrays.asList("Physics", "Chemistry", "Biology"), GameDetails.CategoryList);
        // Tapping a selected item removes it and frees a slot, so the later Android tap is
        // accepted and appended at the end.
        list.performItemClick(null, indexOf(list, "Chemistry"), 0);
        list.performItemClick(null, indexOf(list, "Android"), 0);
        assertEquals(Arrays.asList("Physics", "Biology", "Android"), GameDetails.CategoryList);

        click(categories, R.id.selcat_startGameButton);
        // CategoryCount is set from the selected list when the game starts.
        assertEquals(3, GameDetails.CategoryCount);
        // Double mode was set by nameScreen, so start must open the two-player game. The check
        // compares class names because the started activity is only recorded, not created.
        assertEquals(DoublePlayerPlayGameActivity.class.getName(),
                shadowOf(categories).getNextStartedActivity().getComponent().getClassName());
        assertTrue(categories.isFinishing());
    }

    @Test
    public void categoryScreenGoesBackToTheNamesFilledIn() throws Exception {
        Activity names = nameScreen(true);
        enterNames(names, "Ann", "Bob");
        Activity categories = startNext(names);
        click(categories, R.id.selcat_backImageButton);
        // Going back builds a new name screen, which must show the names stored earlier.
        Activity namesAgain = startNext(categories);
        assertEquals("Ann", text(namesAgain, R.id.config_player1NameEdittext));
        assertEquals("Bob", text(namesAgain, R.id.config_player2NameEdittext));
    }
}
