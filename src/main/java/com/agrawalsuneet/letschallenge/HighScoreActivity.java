/*
 * Reads both high score tables from their private preference files once, in onCreate, and hands
 * each to its own adapter and list view. Each table is a count key plus one group of keys per
 * slot, where a key is the slot number written in front of a constant name, so slot 2's player
 * name is stored under "2" followed by SPHSPlayerName. Nothing is written here. A score stored
 * while this screen is open shows only when the screen is created again.
 */
package com.agrawalsuneet.letschallenge;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import managers.AnalyticsManager;

import constants.ClickSoundFiles;
import constants.HighScoreConstants;

import customadapters.MultiPlayerHighScoreAdapter;
import customadapters.SinglePlayerHighScoreAdapter;

import models.MultiPlayerHighScoreModel;
import models.SinglePlayerHighScoreModel;

import misc.ScreenHelper;

/**
 * High score screen: the single-player and the two-player tables that GameResultActivity keeps
 * in SharedPreferences, slot 1 first.
 */
public class HighScoreActivity extends Activity {

    private ListView singlePlayerListView, multiPlayerListView;
    private final String TAG = "LC HighScore Activity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenHelper.SetFullScreenContentView(this, R.layout.activity_high_score);

        // Must follow SetFullScreenContentView, because the views it looks up exist only once the
        // layout is set.
        InitializeControls();

        AnalyticsManager.sendScreenTracker(this, TAG);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set on every resume rather than once in onCreate, so the bars are hidden again each time
        // the screen comes back to the front.
        ScreenHelper.SetImmersiveFlagsForFullScreen(this);
    }

    private void InitializeControls() {
        singlePlayerListView = (ListView) findViewById(R.id.hs_singlePlayerListView);
        multiPlayerListView = (ListView) findViewById(R.id.hs_multiPlayerListView);
        // Each list shows its "no scores" line while its table is empty.
        singlePlayerListView.setEmptyView(findViewById(R.id.hs_singlePlayerEmptyTextView));
        multiPlayerListView.setEmptyView(findViewById(R.id.hs_multiPlayerEmptyTextView));

        // Each list is complete before its adapter is built, and it is in slot order, so slot 1 is
        // the top row.
        singlePlayerListView.setAdapter(new SinglePlayerHighScoreAdapter(this, GetSinglePlayerHighScores()));
        multiPlayerListView.setAdapter(new MultiPlayerHighScoreAdapter(this, GetMultiPlayerHighScores()));

        ScreenHelper.InitializeBackButton(this, R.id.hs_backImageButton);
    }

    private List<SinglePlayerHighScoreModel> GetSinglePlayerHighScores() {
        // If the file or the count key is missing, the count reads as 0, the loop never runs and
        // the empty text view shows instead of rows.
        SharedPreferences hsSharedPref = getSharedPreferences(HighScoreConstants.SPHighScore, MODE_PRIVATE);
        List<SinglePlayerHighScoreModel> highScoreList = new ArrayList<>();
        int highScoreCount = hsSharedPref.getInt(HighScoreConstants.SPHighScoreCount, 0);
        // Slots run from 1 up to the count inclusive, so a count of 3 reads "1SPHSPlayerName" to
        // "3SPHSPlayerName". A missing key within that range gives "" or 0 instead of null.
        for (int i = 1; i <= highScoreCount; i++) {
            SinglePlayerHighScoreModel model = new SinglePlayerHighScoreModel();
            model.setPlayerName(hsSharedPref.getString(i + HighScoreConstants.SPHSPlayerName, ""));
            model.setPlayerScore(hsSharedPref.getInt(i + HighScoreConstants.SPHSPlayerScore, 0));
            model.setInCategoryName(hsSharedPref.getString(i + HighScoreConstants.SPHSCategoryName, ""));
            highScoreList.add(model);
        }
        return highScoreList;
    }

    private List<MultiPlayerHighScoreModel> GetMultiPlayerHighScores() {
        // Same layout as the single-player table, but each slot holds a winner name and score, a
        // loser name and score, and the category.
        SharedPreferences hsSharedPref = getSharedPreferences(HighScoreConstants.MPHighScore, MODE_PRIVATE);
        List<MultiPlayerHighScoreModel> highScoreList = new ArrayList<>();
        int highScoreCount = hsSharedPref.getInt(HighScoreConstants.MPHighScoreCount, 0);
        for (int i = 1; i <= highScoreCount; i++) {
            MultiPlayerHighScoreModel model = new MultiPlayerHighScoreModel();
            model.setWinnerPlayerName(hsSharedPref.getString(i + HighScoreConstants.MPHSWinnerName, ""));
            model.setLoserPlayerName(hsSharedPref.getString(i + HighScoreConstants.MPHSLoserName, ""));
            model.setWinnerPlayerScore(hsSharedPref.getInt(i + HighScoreConstants.MPHSWinnerScore, 0));
            model.setLoserPlayerScore(hsSharedPref.getInt(i + HighScoreConstants.MPHSLoserScore, 0));
            model.setInCategoryName(hsSharedPref.getString(i + HighScoreConstants.MPHSCategoryName, ""));
            highScoreList.add(model);
        }
        return highScoreList;
    }
}
