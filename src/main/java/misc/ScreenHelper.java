package misc;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import constants.ClickSoundFiles;

/**
 * The full-screen window, the back button and the click sound, shared by the player mode,
 * category, high score, how to play and help screens.
 */
public final class ScreenHelper {

    /**
     * Shows the layout full screen with no title. The window calls must come before setContentView.
     */
    public static void SetFullScreenContentView(Activity activity, int layoutId) {
        activity.requestWindowFeature(Window.FEATURE_NO_TITLE);
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        activity.setContentView(layoutId);
    }

    /**
     * The back image button plays the back click and acts like the back key.
     */
    public static void InitializeBackButton(final Activity activity, int backButtonId) {
        activity.findViewById(backButtonId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PlayButtonClickSound(activity, ClickSoundFiles.BackClick);
                activity.onBackPressed();
            }
        });
    }

    /**
     * Hides the status and navigation bars (sticky immersive mode, API 19 and above).
     */
    public static void SetImmersiveFlagsForFullScreen(Activity activity) {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2)
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    /**
     * Plays a sound file from the assets. Any failure is logged only, so a click never fails
     * because of its sound.
     */
    public static void PlayButtonClickSound(Context context, String soundName) {
        MediaPlayer mediaPlayer = new MediaPlayer();
        // The descriptor is closed when the try ends.
        try (AssetFileDescriptor assetsFileDesc = context.getAssets().openFd(soundName)) {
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
