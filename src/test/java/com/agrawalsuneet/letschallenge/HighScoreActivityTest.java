/*
 * Checks that the high-score screen fills its single-player and two-player lists from two
 * shared-preferences files. The test writes and commits the stored entries first, then builds the
 * activity, so the lists can only show what was committed. The rowText helper renders one row
 * through the adapter and reads one text view in it.
 */
package com.agrawalsuneet.letschallenge;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import constants.HighScoreConstants;

@RunWith(RobolectricTestRunner.class)
public class HighScoreActivityTest {

    /**
     * Asks the adapter for a fresh row, passing no recycled view, so its text can be read even
     * though the list is never laid out. The cast throws if the id is not a TextView in that row.
     */
    private static String rowText(ListView list, int position, int id) {
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheStoredTablesInRankOrder() {
        Context context = RuntimeEnvironment.getApplication();
        // Each key is the rank number followed by the field name, and a count key says how many
        // ranks exist. commit writes synchronously, so the values are in place before the activity
        // is created below.
        context.getSharedPreferences(HighScoreConstants.SPHighScore, Context.MODE_PRIVATE).edit()
                .putInt("SPHighScoreCount", 2)
                .putString("1SPHSPlayerName", "Ann").putInt("1SPHSPlayerScore", 90).putString("1SPHSCategoryName", "Physics")
                .putString("2SPHSPlayerName", "Cid").putInt("2SPHSPlayerScore", 40).putString("2SPHSCategoryName", "Multiple")
                .commit();
        context.getSharedPreferences(HighScoreConstants.MPHighScore, Context.MODE_PRIVATE).edit()
                .putInt("MPHighScoreCount", 1)
                .putString("1MPHSWinnerName", "Bob").putString("1MPHSLoserName", "Dee")
                .putInt("1MPHSWinnerScore", 70).putInt("1MPHSLoserScore", -10).putString("1MPHSCategoryName", "Biology")
                .commit();

        Activity highScores = Robolectric.buildActivity(HighScoreActivity.class).setup().get();
        ListView single = highScores.findViewById(R.id.hs_singlePlayerListView);
        ListView multi = highScores.findViewById(R.id.hs_multiPlayerListView);
        assertEquals(2, single.getAdapter().getCount());
        // Position 1 is the second stored entry, whose keys carry the prefix 2, so every field of
        // that rank is checked.
        assertEquals("2", rowText(single, 1, R.id.sphs_item_SNoTextView));
        assertEquals("Cid", rowText(single, 1, R.id.sphs_item_PlayerNameTextView));
        assertEquals("40", rowText(single, 1, R.id.sphs_item_ScoreTextView));
        assertEquals("Multiple", rowText(single, 1, R.id.sphs_item_inCatoryNameTextView));
        assertEquals(1, multi.getAdapter().getCount());
        assertEquals("Bob", rowText(multi, 0, R.id.mphs_item_WinnerNameTextView));
        assertEquals("Dee", rowText(multi, 0, R.id.mphs_item_LoserNameTextView));
        // The two-player score cell joins the winner score, " - " and the loser score. A negative
        // loser score therefore reads "70 - -10".
        assertEquals("70 - -10", rowText(multi, 0, R.id.mphs_item_ScoreTextView));
        // Because entries are stored, the single-player empty message must be hidden.
        assertEquals(View.GONE, highScores.findViewById(R.id.hs_singlePlayerEmptyTextView).getVisibility());
    }
}
