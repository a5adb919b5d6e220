/*
 * Shows a fixed layout full screen, wires its back button through ScreenHelper and reports the
 * screen name to AnalyticsManager. onResume hides the system bars again each time the screen
 * returns.
 */
package com.agrawalsuneet.letschallenge;

import android.app.Activity;
import android.os.Bundle;

import managers.AnalyticsManager;

import misc.ScreenHelper;

/**
 * How to play screen: the rules of the game, from the layout's text, and back.
 */
public class HowToPlayActivity extends Activity {

    private final String TAG = "LC HowToPlay Activity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenHelper.SetFullScreenContentView(this, R.layout.activity_how_to_play);

        ScreenHelper.InitializeBackButton(this, R.id.howtoplay_backImageButton);

        AnalyticsManager.sendScreenTracker(this, TAG);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ScreenHelper.SetImmersiveFlagsForFullScreen(this);
    }
}
