/*
 * Records the chosen player mode in the static GameDetails.PlayerModeSelected, which the category
 * screen reads later to pick the game activity. One listener serves both mode buttons and tells
 * them apart by object identity. The back button is wired through ScreenHelper.
 */
package com.agrawalsuneet.letschallenge;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import managers.AnalyticsManager;

import constants.ClickSoundFiles;
import constants.GameDetails;

import misc.ScreenHelper;

import ui.CustomButton;

/**
 * Player mode screen. Single or double player sets GameDetails.PlayerModeSelected and opens the
 * name screen; this screen finishes, so the name screen's back starts it anew.
 */
public class SelectPlayerConfigActivity extends Activity implements View.OnClickListener {

    private Button singlePlayerButton, doublePlayerButton;
    private final String TAG = "LC SelectPlayer Activity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenHelper.SetFullScreenContentView(this, R.layout.activity_select_player_config);

        InitializeControls();

        AnalyticsManager.sendScreenTracker(this, TAG);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ScreenHelper.SetImmersiveFlagsForFullScreen(this);
    }

    private void InitializeControls() {
        singlePlayerButton = (CustomButton) findViewById(R.id.selplyr_singlePlayerButton);
        doublePlayerButton = (CustomButton) findViewById(R.id.selplyr_doublePlayerButton);

        singlePlayerButton.setOnClickListener(this);
        doublePlayerButton.setOnClickListener(this);
        ScreenHelper.InitializeBackButton(this, R.id.selplyr_backImageButton);
    }

    @Override
    public void onClick(View v) {
        // The sound starts before the next screen opens and before this one finishes.
        ScreenHelper.PlayButtonClickSound(this, ClickSoundFiles.ForwardClick);
        // Any clicked view that is not the double-player button maps to SINGLE_PLAYER. The mode is
        // stored before the name screen starts.
        GameDetails.PlayerModeSelected = (v == doublePlayerButton)
                ? GameDetails.PlayerMode.DOUBLE_PLAYER : GameDetails.PlayerMode.SINGLE_PLAYER;
        startActivity(new Intent(this, PlayerNameConfigActivity.class));
        finish();
    }
}
