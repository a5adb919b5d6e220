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
 * Help in development screen: how a player can help (suggest questions, report a wrong answer), and back.
 */
public class HelpInDevelopmentActivity extends Activity {

    private ImageButton backImageButton;
    private final String TAG = "LC HelpInDevelopment Activity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_help_in_development);

        backImageButton = (ImageButton) findViewById(R.id.helpdev_backImageButton);
        backImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ScreenHelper.PlayButtonClickSound(HelpInDevelopmentActivity.this, ClickSoundFiles.BackClick);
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
