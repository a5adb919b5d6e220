/*
 * Drives the main menu under Robolectric. Each navigation button must open its screen without
 * finishing the menu, and both the exit button and the back key must raise a confirmation dialog.
 * Confirming must end the process with status 1, and clicks must be written to the log under the
 * analytics tag. A fresh menu is set up before every test, so dialogs and started intents from one
 * test do not carry into the next.
 */
package com.agrawalsuneet.letschallenge;

import static com.agrawalsuneet.letschallenge.GameFlow.click;
import static com.agrawalsuneet.letschallenge.GameFlow.startNext;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.security.Permission;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainMenuActivityTest {

    /**
     * Rebuilt by openMenu before each test and fully set up through resume.
     */
    private MainMenuActivity menu;

    @Before
    public void openMenu() {
        menu = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
    }

    @Test
    public void eachMenuButtonOpensItsScreen() throws Exception {
        // The two arrays are parallel: the button at index i must open the activity class at index
        // i. Keep them the same length and order.
        int[] buttons = {R.id.mm_PlayNewGameButton, R.id.mm_HowToPlayButton, R.id.mm_HighScoreButton, R.id.mm_OptionsButton};
        Class<?>[] screens = {SelectPlayerConfigActivity.class, HowToPlayActivity.class, HighScoreActivity.class, OptionsActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            click(menu, buttons[i]);
            Activity screen = startNext(menu);
            assertEquals(screens[i], screen.getClass());
            assertFalse(menu.isFinishing());
        }
    }

    @Test
    public void exitButtonAndBackKeyAskFirstAndCancelKeepsTheGame() {
        click(menu, R.id.mm_ExitButton);
        // getLatestDialog returns the most recently shown dialog, which here is the prompt raised
        // by the exit button.
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        assertTrue(prompt.findViewById(R.id.exitconfirmation_cancelButton).performClick());
        assertFalse(prompt.isShowing());
        assertFalse(menu.isFinishing());

        menu.onBackPressed();
        Dialog backPrompt = ShadowDialog.getLatestDialog();
        // The back key must show a new dialog rather than the cancelled one, and the identity
        // check against prompt tells the two apart.
        assertTrue(backPrompt != prompt && backPrompt.isShowing());
        assertFalse(menu.isFinishing());
    }

    @Test
    public void okOnTheExitPromptEndsTheApp() {
        click(menu, R.id.mm_ExitButton);
        // The exit prompt is opened before the security manager is swapped, so only the OK click
        // runs under it.
        SecurityManager previous = System.getSecurityManager();
        // This manager allows every permission check but turns System.exit into a
        // SecurityException that carries the status. The exit code can then be asserted without
        // stopping the test JVM.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            ShadowDialog.getLatestDialog().findViewById(R.id.exitconfirmation_okButton).performClick();
            // Reached only if the OK click returned without calling System.exit.
            fail("the app did not end");
        } catch (SecurityException exit) {
            assertEquals("exit 1", exit.getMessage());
        } finally {
            // The previous manager is restored even when an assertion fails, so later tests and
            // the runner can exit normally.
            System.setSecurityManager(previous);
        }
    }

    @Test
    public void plusOneClickStartsItsIntent() {
        click(menu, R.id.plus_one_button);
        // The plus-one button starts its activity for a result, so the intent is read from the
        // for-result queue rather than from getNextStartedActivity.
        Intent intent = shadowOf(menu).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The view intent must carry the exact store listing address as its data.
        assertEquals("https://play.google.com/store/apps/details?id=com.example.letschallenge", intent.getDataString());
    }

    @Test
    public void screensAndEventsGoToTheLog() {
        click(menu, R.id.mm_OptionsButton);
        List<String> hits = new ArrayList<>();
        // Collects the message of every entry logged under the AnalyticsManager tag. The list is
        // passed as the failure message, so a miss shows what was logged.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AnalyticsManager"))
            hits.add(item.msg);
        // Screen views and events share one tag and are told apart by their "screen: " and "event:
        // " prefixes. The event text has three parts joined by " / ".
        assertTrue(hits.toString(), hits.contains("screen: LC MainMenu Activity"));
        assertTrue(hits.toString(), hits.contains("event: Main Menu / Options / Clicked"));
    }
}
