package com.agrawalsuneet.letschallenge;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.TextView;

import java.util.Calendar;

import managers.AnalyticsManager;

import constants.ClickSoundFiles;

import ui.CustomTextView;

public class AboutDeveloperActivity extends Activity {

    private ImageButton backImageButton;
    private TextView copyRightTextView;
    private final String TAG = "LC AboutDeveloper Activity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both window requests come before setContentView, because a window feature must be
        // requested before content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_about_developer);

        InitializeControls();

        AnalyticsManager.sendScreenTracker(this, TAG);

    }

    @SuppressLint("InlinedApi")
    @Override
    protected void onResume() {
        super.onResume();
        // JELLY_BEAN_MR2 is API 18, so only API 19 and up get sticky immersive mode. It runs on
        // every resume, so the bars are hidden again each time the screen comes back to the front.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2) {
            View decorView = getWindow().getDecorView();
            int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            decorView.setSystemUiVisibility(uiOptions);
        }
    }

    private void InitializeControls() {
        backImageButton = (ImageButton)findViewById(R.id.about_backImageButton);
        copyRightTextView = (CustomTextView)findViewById(R.id.about_copyrightByTextView);
        // The year is read from the device clock when the screen is created, so a clock in year N
        // gives "© N All rights reserved".
        int year = Calendar.getInstance().get(Calendar.YEAR);
        copyRightTextView.setText("© " + year + " All rights reserved");
        backImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sound is started before the screen is left, and its player is not held in
                // any field of this activity.
                PlayButtonClickSound(ClickSoundFiles.BackClick);
                onBackPressed();
            }
        });
    }

    /**
     * Plays one click sound, named by an asset path, on a fresh MediaPlayer for each call.
     * Failures are only printed, so a missing asset leaves the button working but silent.
     */
    private void PlayButtonClickSound(String soundName) {
        MediaPlayer mediaPlayer = new MediaPlayer();
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
            mediaPlayer.reset();
        }
        // openFd needs the asset stored uncompressed in the package. The descriptor's offset
        // and length pick out the file inside it, and it is closed when the try ends.
        try (AssetFileDescriptor assetsFileDesc = getAssets().openFd(soundName)) {
            mediaPlayer.setDataSource(assetsFileDesc.getFileDescriptor(),
                    assetsFileDesc.getStartOffset(), assetsFileDesc.getLength());
            // The player is released when the sound ends, or at once when it fails.
            mediaPlayer.setOnCompletionListener(MediaPlayer::release);
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (Exception ex) {
            mediaPlayer.release();
            ex.printStackTrace();
        }
    }
}
