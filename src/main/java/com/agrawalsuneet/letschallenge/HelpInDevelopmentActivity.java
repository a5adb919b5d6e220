package com.agrawalsuneet.letschallenge;

import android.app.Activity;
import android.os.Bundle;

import managers.AnalyticsManager;

import misc.ScreenHelper;

/**
 * Help in development screen: how a player can help (suggest questions, report a wrong answer), and back.
 */
public class HelpInDevelopmentActivity extends Activity {

    private final String TAG = "LC HelpInDevelopment Activity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenHelper.SetFullScreenContentView(this, R.layout.activity_help_in_development);

        ScreenHelper.InitializeBackButton(this, R.id.helpdev_backImageButton);

        AnalyticsManager.sendScreenTracker(this, TAG);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ScreenHelper.SetImmersiveFlagsForFullScreen(this);
    }
}
