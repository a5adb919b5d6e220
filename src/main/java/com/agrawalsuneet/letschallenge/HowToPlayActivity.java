package com.agrawalsuneet.letschallenge;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;

import managers.AnalyticsManager;

import calrodex.ClickSoundFiles;

import misc.ScreenHelper;

/**
 * How to play screen: the rules of the game, from the layout's text, and back.
 */
public class HowToPlayActivity extends Activity {

    private ImageButton backImageButton;
    private final String TAG = "LC HowToPlay Activity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_how_to_play);

        backImageButton = (ImageButton) findViewById(R.id.howtoplay_backImageButton);
        backImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ScreenHelper.PlayButtonClickSound(HowToPlayActivity.this, ClickSoundFiles.BackClick);
                onBackPressed();
            }
        });

        AnalyticsManager.sendScreenTracker(this, TAG);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ScreenHelper.SetImmersiveFlagsForFullScreen(this);
    }
}
