package com.agrawalsuneet.letschallenge;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;

import managers.AnalyticsManager;

import calrodex.ClickSoundFiles;
import calrodex.GameDetails;

import misc.ScreenHelper;

import ui.CustomButton;

/**
 * Player mode screen. Single or double player sets GameDetails.PlayerModeSelected and opens the
 * name screen; this screen finishes, so the name screen's back starts it anew.
 */
public class SelectPlayerConfigActivity extends Activity implements View.OnClickListener {

    private ImageButton backImageButton;
    private Button singlePlayerButton, doublePlayerButton;
    private final String TAG = "LC SelectPlayer Activity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_select_player_config);

        InitializeControls();

        AnalyticsManager.sendScreenTracker(this, TAG);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ScreenHelper.SetImmersiveFlagsForFullScreen(this);
    }

    private void InitializeControls() {
        backImageButton = (ImageButton) findViewById(R.id.selplyr_backImageButton);
        singlePlayerButton = (CustomButton) findViewById(R.id.selplyr_singlePlayerButton);
        doublePlayerButton = (CustomButton) findViewById(R.id.selplyr_doublePlayerButton);

        singlePlayerButton.setOnClickListener(this);
        doublePlayerButton.setOnClickListener(this);
        backImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ScreenHelper.PlayButtonClickSound(SelectPlayerConfigActivity.this, ClickSoundFiles.BackClick);
                onBackPressed();
            }
        });
    }

    @Override
    public void onClick(View v) {
        ScreenHelper.PlayButtonClickSound(this, ClickSoundFiles.ForwardClick);
        GameDetails.PlayerModeSelected = (v == doublePlayerButton)
                ? GameDetails.PlayerMode.DOUBLE_PLAYER : GameDetails.PlayerMode.SINGLE_PLAYER;
        startActivity(new Intent(this, PlayerNameConfigActivity.class));
        finish();
    }
}
