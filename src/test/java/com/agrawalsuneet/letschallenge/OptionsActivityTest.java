/*
 * Exercises the options screen and the screens it opens. Help and about must open and then finish
 * from their back buttons, and invite must send a share chooser that wraps a text intent. Rate us
 * must open a market link or, when nothing can handle it, show a toast. The rules screen is built
 * directly rather than reached by a click. Each test starts from a freshly set up options
 * activity.
 */
package com.agrawalsuneet.letschallenge;

import static com.agrawalsuneet.letschallenge.GameFlow.click;
import static com.agrawalsuneet.letschallenge.GameFlow.startNext;
import static com.agrawalsuneet.letschallenge.GameFlow.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class OptionsActivityTest {

    private OptionsActivity options;

    @Before
    public void openOptions() {
        options = Robolectric.buildActivity(OptionsActivity.class).setup().get();
    }

    @Test
    public void helpInDevelopmentOpensAndGoesBack() throws Exception {
        click(options, R.id.option_helpInDevelopmentButton);
        Activity help = startNext(options);
        assertEquals(HelpInDevelopmentActivity.class, help.getClass());
        click(help, R.id.helpdev_backImageButton);
        assertTrue(help.isFinishing());
    }

    @Test
    public void aboutDeveloperShowsThisYear() throws Exception {
        click(options, R.id.option_aboutDeveloperButton);
        Activity about = startNext(options);
        assertEquals("© " + Calendar.getInstance().get(Calendar.YEAR) + " All rights reserved",
                text(about, R.id.about_copyrightByTextView));
        click(about, R.id.about_backImageButton);
        assertTrue(about.isFinishing());
    }

    @Test
    public void inviteFriendsOpensTheShareChooser() {
        click(options, R.id.option_InviteFriendButton);
        Intent chooser = shadowOf(options).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real share intent in EXTRA_INTENT, so the send action and text are
        // read from that inner intent.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // Only the end of the shared text is pinned, so the wording before the link can change
        // freely.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.agrawalsuneet.letschallenge"));
    }

    @Test
    public void rateUsOpensTheStoreOrSaysItCannot() {
        click(options, R.id.option_rateUsButton);
        // By default Robolectric records a started intent without resolving it, so the first click
        // succeeds and its market data can be read back.
        assertEquals("market://details?id=com.agrawalsuneet.letschallenge",
                shadowOf(options).getNextStartedActivity().getDataString());

        // With activity checking on, an intent that no activity resolves makes startActivity throw
        // ActivityNotFoundException. This drives the screen into its failure toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        click(options, R.id.option_rateUsButton);
        // The leading space is part of the expected toast text.
        assertEquals(" Unable to open!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void howToPlayTellsTheRulesAndGoesBack() {
        Activity howToPlay = Robolectric.buildActivity(HowToPlayActivity.class).setup().get();
        String rules = howToPlay.getString(R.string.howtoplay_rules);
        // The rules come from a string resource, and only these two phrases are pinned by the
        // test.
        assertTrue(rules.contains("10 questions, 10 seconds each") && rules.contains("count double"));
        click(howToPlay, R.id.howtoplay_backImageButton);
        assertTrue(howToPlay.isFinishing());
    }
}
