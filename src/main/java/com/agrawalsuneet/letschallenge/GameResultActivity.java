/*
 * Shows the end-of-game result, records it in a persisted top-ten table and speaks a
 * congratulation. onCreate reads the names and scores held in the static GameDetails and builds
 * resultMessage for single- or two-player mode. It then inserts the result into one of two
 * SharedPreferences tables, and the IsInsertedInHighScoreTable flag decides whether the congrats
 * line is shown. onStart posts a delayed text-to-speech message built from the winner fields that
 * onCreate set, so it depends on running after onCreate. The buttons open the high score screen,
 * restart the same mode with zeroed scores, or go back.
 */
package com.agrawalsuneet.letschallenge;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import java.util.Locale;

import managers.AnalyticsManager;

import constants.ClickSoundFiles;
import constants.GameDetails;
import constants.HighScoreConstants;

import ui.CustomButton;
import ui.CustomTextView;

public class GameResultActivity extends Activity {

    private TextView scoreTextView, congratsTextView;
    private Button highScoreButton, restartGameButton, mainMenuButton;
    private TextToSpeech speakWinnerName;
    /**
     * Filled by ShowSinglePlayerResult or GetDoublePlayerWinnerAndShowResult during onCreate. In a
     * two-player tie, winnerName and loserName stay null, and the tie is kept out of both speech
     * and high score insertion.
     */
    private String winnerName,loserName,player1Name,player2Name,resultMessage;
    /**
     * In single-player mode only winnerScore is set, and player1Score and player2Score stay 0.
     */
    private int player1Score, player2Score, winnerScore, loserScore;
    /**
     * Set by either insert method only when a row is actually written. onCreate reads it once to
     * decide whether the congrats text appears.
     */
    private boolean IsInsertedInHighScoreTable = false;
    /**
     * Screen name sent to analytics.
     */
    private final String TAG = "LC GameResult Activity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_game_result);
        InitializeControls();
        // The mode is a static value shared across screens. A mode that is neither single nor
        // double leaves resultMessage unset and stores nothing.
        if(GameDetails.PlayerModeSelected == GameDetails.PlayerMode.SINGLE_PLAYER) {
            ShowSinglePlayerResult();
            InsertSinglePlayerScoreIntoSharedPref();
        }
        else if(GameDetails.PlayerModeSelected == GameDetails.PlayerMode.DOUBLE_PLAYER) {
            GetDoublePlayerWinnerAndShowResult();
            // A tie has no winner, so only a decided game is offered to the two-player table.
            if(player1Score != player2Score)
                InsertDoublePlayerScoreIntoSharedPref();

        }

        scoreTextView.setText(resultMessage);
        // Hidden first and shown only when an insert set the flag, so a score that missed the
        // table shows no congrats.
        congratsTextView.setVisibility(View.GONE);
        if(IsInsertedInHighScoreTable) {
            String congratsMessage = "Congrats !!! \n" +
                                     "this score will be maintained in highscores";
            congratsTextView.setText(congratsMessage);
            congratsTextView.setVisibility(View.VISIBLE);
        }

        AnalyticsManager.sendScreenTracker(this, TAG);
    }

    @SuppressLint("InlinedApi")
    @Override
    protected void onResume() {
        super.onResume();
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

    @Override
    protected void onStart() {
        super.onStart();
        // Two-player speech skips only ties. The else branch covers single-player and any other
        // mode, and speaks only for a positive score, so a zero or negative score is shown but not
        // spoken. Each message is posted 4000 ms later on a Handler bound to the main thread, and
        // QUEUE_FLUSH drops anything still being spoken. Because this is onStart, the message is
        // spoken again each time the screen becomes visible.
        if(GameDetails.PlayerModeSelected == GameDetails.PlayerMode.DOUBLE_PLAYER) {
                 if(player1Score != player2Score) {
                final String textToSpeak = "Congrats " + winnerName + ", Superb game";
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                speakWinnerName.speak(textToSpeak, TextToSpeech.QUEUE_FLUSH, null);
                            }
                        }, 4000);
            }
        }
        else {
            if (winnerScore > 0) {
                // For example, winnerName "P1" with a score of 12 gives "Congrats P1, your final
                // score is 12".
                final String textToSpeak = "Congrats " + winnerName + ", your final score is " + Integer.toString(winnerScore);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        speakWinnerName.speak(textToSpeak, TextToSpeech.QUEUE_FLUSH, null);
                    }
                }, 4000);
            }

        }
    }

    private void InitializeControls() {
        scoreTextView = (CustomTextView)findViewById(R.id.result_scoreTextView);
        congratsTextView = (CustomTextView)findViewById(R.id.result_congratsTextView);
        highScoreButton = (CustomButton)findViewById(R.id.result_highScoreButton);
        restartGameButton = (CustomButton)findViewById(R.id.result_restartGameButton);
        mainMenuButton = (CustomButton)findViewById(R.id.result_mainMenuButton);

        highScoreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsManager.sendEventTracker(GameResultActivity.this, getString(R.string.event_gameresult), getString(R.string.action_highscore), "Clicked");
                PlayButtonClickSound(ClickSoundFiles.ForwardClick);
                // HighScoreActivity is pushed on top, so this screen stays and its onStart runs
                // again on return.
                Intent highScoreIntent = new Intent(GameResultActivity.this, HighScoreActivity.class);
                startActivity(highScoreIntent);
            }
        });

        restartGameButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsManager.sendEventTracker(GameResultActivity.this, getString(R.string.event_gameresult), getString(R.string.action_restart), "Clicked");
                PlayButtonClickSound(ClickSoundFiles.ForwardClick);
                Intent playGameIntent;
                if(GameDetails.PlayerModeSelected == GameDetails.PlayerMode.DOUBLE_PLAYER) {
                    playGameIntent = new Intent(GameResultActivity.this, DoublePlayerPlayGameActivity.class);
                }
                else {
                    playGameIntent = new Intent(GameResultActivity.this, SinglePlayerPlayGameActivity.class);
                }
                // The shared static totals are zeroed before the next game screen starts, and
                // finish() removes this result screen from the back stack.
                GameDetails.Player1Score = 0;
                GameDetails.Player2Score = 0;
                startActivity(playGameIntent);
                finish();
            }
        });

        mainMenuButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsManager.sendEventTracker(GameResultActivity.this, getString(R.string.event_gameresult), getString(R.string.action_mainmenu), "Clicked");
                PlayButtonClickSound(ClickSoundFiles.ForwardClick);
                // Leaves through the back action, which finishes this screen.
                onBackPressed();
            }
        });

        // The engine is created once per screen, and onInit sets US English without checking the
        // status it receives.
        speakWinnerName = new TextToSpeech(this,new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                speakWinnerName.setLanguage(Locale.US);
            }
        });
    }

    @Override
    public void onPause() {
          // Stops any speech. The engine is created only in onCreate, so it is kept for the
          // congratulation that onStart posts when the screen comes back.
          if (speakWinnerName != null) {
            speakWinnerName.stop();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Releases the engine with the screen.
        if (speakWinnerName != null) {
            speakWinnerName.shutdown();
        }
        super.onDestroy();
    }

    /**
     * A negative score gets "Oops" and zero or above gets "Hey". For example, P1 at -3 gives "Oops
     * P1,\n your final score is -3".
     */
    private void ShowSinglePlayerResult() {
        winnerName = GameDetails.Player1Name;
        winnerScore = GameDetails.Player1Score;

        if(winnerScore < 0)
            resultMessage = "Oops " + winnerName + ",\n your final score is " + winnerScore;
        else
            resultMessage = "Hey " + winnerName + ",\n your final score is " + winnerScore;
    }

    /**
     * With unequal scores, the larger becomes winnerScore and the smaller loserScore, and each
     * name is matched by comparing back against player1Score, which is unambiguous because the
     * scores differ. For example, player1 7 and player2 4 give winnerScore 7, loserScore 4,
     * winnerName player1Name, and the message "<player1> defeated <player2> by \n7 - 4".
     */
    private void GetDoublePlayerWinnerAndShowResult() {
        player1Score = GameDetails.Player1Score;
        player2Score = GameDetails.Player2Score;
        player1Name = GameDetails.Player1Name;
        player2Name = GameDetails.Player2Name;

        // A tie lists both names and both scores side by side and assigns no winner or loser
        // fields.
        if(player1Score == player2Score){
            resultMessage = "Its a tie \n" + player1Name + " : " + player2Name + "\n"
                    + Integer.toString(player1Score) + " : " + Integer.toString(player2Score);
        }
        else {
            winnerScore = (player1Score > player2Score) ? player1Score : player2Score;
            loserScore = (player1Score < player2Score) ? player1Score : player2Score;
            winnerName = (winnerScore == player1Score) ? player1Name : player2Name;
            loserName = (loserScore == player1Score) ? player1Name : player2Name;
            resultMessage = winnerName + " defeated " + loserName + " by \n" + winnerScore + " - " + loserScore;
        }
    }

    /**
     * Keeps a ranked table of at most ten single-player rows in the SPHighScore preferences file.
     * Row k is stored under keys made by prefixing k to SPHSPlayerName, SPHSPlayerScore and
     * SPHSCategoryName. SPHighScoreCount holds the number of rows, with ranks running from 1 to
     * count and higher scores first.
     */
    private void InsertSinglePlayerScoreIntoSharedPref() {
        SharedPreferences hsSharedPref = getSharedPreferences(HighScoreConstants.SPHighScore, MODE_PRIVATE);
        SharedPreferences.Editor editor = hsSharedPref.edit();
        int position = -1;

        // Seeds the count on first use. apply updates the in-memory preferences at once, so the
        // read below sees 0.
        if(!hsSharedPref.contains(HighScoreConstants.SPHighScoreCount)) {
            editor.putInt(HighScoreConstants.SPHighScoreCount, 0);
            editor.apply();
        }

        int highScoreCount = hsSharedPref.getInt(HighScoreConstants.SPHighScoreCount,0);

        if(highScoreCount == 0)
        {
            editor.putString("1" + HighScoreConstants.SPHSPlayerName,winnerName);
            editor.putInt("1" + HighScoreConstants.SPHSPlayerScore,winnerScore);
            editor.putInt(HighScoreConstants.SPHighScoreCount,1);
            // The category is "Multiple" when more than one was played, otherwise the first and
            // only entry of CategoryList.
            editor.putString("1" + HighScoreConstants.SPHSCategoryName,(GameDetails.CategoryCount > 1)
                    ? "Multiple" : GameDetails.CategoryList.get(0));
            editor.apply();
            IsInsertedInHighScoreTable = true;
        }
        else if(highScoreCount < 10) // table not full: insert at the score's rank, or append at the end
        {
            // Finds the first rank whose score is strictly lower, so equal scores keep their place
            // above the new row. For example, scores 50, 30, 20 and a new 25 give position 3.
            for(int i=1;i <= highScoreCount;i++)
            {
                int score = hsSharedPref.getInt(i + HighScoreConstants.SPHSPlayerScore,0);
                if(winnerScore > score) {
                    position = i;
                    break;
                }
            }

            if(position > 0) {

                // Moves ranks count down to position one step lower. Reads come from hsSharedPref,
                // which the pending editor leaves unchanged until apply. In the example, 20 moves
                // from rank 3 to rank 4, 25 is written at rank 3, and the count becomes 4.
                for (int i = highScoreCount; i >= position; i--) {
                    editor.putString(Integer.toString(i + 1) + HighScoreConstants.SPHSPlayerName, hsSharedPref.getString(i + HighScoreConstants.SPHSPlayerName, ""));
                    editor.putInt(Integer.toString(i + 1) + HighScoreConstants.SPHSPlayerScore, hsSharedPref.getInt(i + HighScoreConstants.SPHSPlayerScore, 0));
                    editor.putString(Integer.toString(i + 1) + HighScoreConstants.SPHSCategoryName, hsSharedPref.getString(i + HighScoreConstants.SPHSCategoryName, ""));
                }

                editor.putString(position + HighScoreConstants.SPHSPlayerName, winnerName);
                editor.putInt(position + HighScoreConstants.SPHSPlayerScore, winnerScore);
                editor.putString(position + HighScoreConstants.SPHSCategoryName, (GameDetails.CategoryCount > 1) ? "Multiple" : GameDetails.CategoryList.get(0));

                editor.putInt(HighScoreConstants.SPHighScoreCount, highScoreCount + 1);
                editor.apply();
                IsInsertedInHighScoreTable = true;
            }
            else
            {
                // When no lower score is found, the row is appended after the last one, so while
                // the table has room every result is stored, even a negative one.
                editor.putString(highScoreCount+1 + HighScoreConstants.SPHSPlayerName,winnerName);
                editor.putInt(highScoreCount + 1 + HighScoreConstants.SPHSPlayerScore,winnerScore);
                editor.putString(highScoreCount + 1 + HighScoreConstants.SPHSCategoryName,(GameDetails.CategoryCount > 1) ? "Multiple" : GameDetails.CategoryList.get(0));

                editor.putInt(HighScoreConstants.SPHighScoreCount,highScoreCount+1);
                editor.apply();
                IsInsertedInHighScoreTable = true;
            }
        }
        else if(highScoreCount == 10) // insert into shared pref if the score is greater than any existing
        {
            // When the table is full and the new score beats none of the ten, position stays -1,
            // nothing is written and the flag stays false.
            for(int i=1;i <= 10;i++)
            {
                int score = hsSharedPref.getInt(i + HighScoreConstants.SPHSPlayerScore,0);
                if(winnerScore > score) {
                    position = i;
                    break;
                }
            }

            if(position > 0) {

                // Starts at 9, so rank 9 overwrites rank 10 and the old tenth row drops out, while
                // the count stays at 10.
                for(int i=9;i >= position;i--)
                {
                    editor.putString(Integer.toString(i+1) + HighScoreConstants.SPHSPlayerName,hsSharedPref.getString(i + HighScoreConstants.SPHSPlayerName, ""));
                    editor.putInt(Integer.toString(i+1) + HighScoreConstants.SPHSPlayerScore,hsSharedPref.getInt(i+HighScoreConstants.SPHSPlayerScore,0));
                    editor.putString(Integer.toString(i + 1) + HighScoreConstants.SPHSCategoryName, hsSharedPref.getString(i + HighScoreConstants.SPHSCategoryName, ""));
                }

                editor.putString(position + HighScoreConstants.SPHSPlayerName, winnerName);
                editor.putInt(position + HighScoreConstants.SPHSPlayerScore, winnerScore);
                editor.putString(position + HighScoreConstants.SPHSCategoryName, (GameDetails.CategoryCount > 1) ? "Multiple" : GameDetails.CategoryList.get(0));
                editor.apply();
                IsInsertedInHighScoreTable = true;
            }
        }
    }

    /**
     * Uses the same ranked top-ten scheme in the MPHighScore file. Rows are ranked by winner
     * score, and each row stores both names, both scores and the category.
     */
    private void InsertDoublePlayerScoreIntoSharedPref() {
        SharedPreferences hsSharedPref = getSharedPreferences(HighScoreConstants.MPHighScore, MODE_PRIVATE);
        SharedPreferences.Editor editor = hsSharedPref.edit();
        int position = -1;

        if(!hsSharedPref.contains(HighScoreConstants.MPHighScoreCount)) {
            editor.putInt(HighScoreConstants.MPHighScoreCount, 0);
            editor.apply();
        }

        int highScoreCount = hsSharedPref.getInt(HighScoreConstants.MPHighScoreCount,0);

        if(highScoreCount == 0)
        {
            editor.putString("1" + HighScoreConstants.MPHSWinnerName,winnerName);
            editor.putString("1" + HighScoreConstants.MPHSLoserName,loserName);
            editor.putInt("1" + HighScoreConstants.MPHSWinnerScore,winnerScore);
            editor.putInt("1" + HighScoreConstants.MPHSLoserScore,loserScore);
            editor.putString("1" + HighScoreConstants.MPHSCategoryName,(GameDetails.CategoryCount > 1)
                                    ? "Multiple" : GameDetails.CategoryList.get(0));
            editor.putInt(HighScoreConstants.MPHighScoreCount,1);
            editor.apply();
            IsInsertedInHighScoreTable = true;
        }
        else if(highScoreCount < 10) // table not full: insert at the score's rank, or append at the end
        {
            for(int i=1;i <= highScoreCount;i++)
            {
                // Only the winner score decides rank. For example, stored winner scores 9 and 6
                // with a new 7-5 result give position 2.
                int score = hsSharedPref.getInt(i + HighScoreConstants.MPHSWinnerScore,0);
                if(winnerScore > score) {
                    position = i;
                    break;
                }
            }

            if(position > 0) {

                // Shifts all five fields of ranks count down to position one rank lower, freeing
                // the slot at position.
                for(int i=highScoreCount;i >= position;i--)
                {
                    editor.putString(Integer.toString(i+1) + HighScoreConstants.MPHSWinnerName,hsSharedPref.getString(i + HighScoreConstants.MPHSWinnerName, ""));
                    editor.putString(Integer.toString(i+1) + HighScoreConstants.MPHSLoserName,hsSharedPref.getString(i + HighScoreConstants.MPHSLoserName, ""));
                    editor.putInt(Integer.toString(i+1) + HighScoreConstants.MPHSWinnerScore,hsSharedPref.getInt(i+HighScoreConstants.MPHSWinnerScore,0));
                    editor.putInt(Integer.toString(i+1) + HighScoreConstants.MPHSLoserScore,hsSharedPref.getInt(i+HighScoreConstants.MPHSLoserScore,0));
                    editor.putString(Integer.toString(i + 1) + HighScoreConstants.MPHSCategoryName, hsSharedPref.getString(i + HighScoreConstants.MPHSCategoryName, ""));
                }

                editor.putString(position + HighScoreConstants.MPHSWinnerName, winnerName);
                editor.putString(position + HighScoreConstants.MPHSLoserName, loserName);
                editor.putInt(position + HighScoreConstants.MPHSWinnerScore, winnerScore);
                editor.putInt(position + HighScoreConstants.MPHSLoserScore, loserScore);
                editor.putString(position + HighScoreConstants.MPHSCategoryName, (GameDetails.CategoryCount > 1) ? "Multiple" : GameDetails.CategoryList.get(0));

                editor.putInt(HighScoreConstants.MPHighScoreCount, highScoreCount + 1);
                editor.apply();
                IsInsertedInHighScoreTable = true;
            }
            else
            {
                // Appended after the last row when no stored winner score is lower.
                editor.putString(highScoreCount+1 + HighScoreConstants.MPHSWinnerName,winnerName);
                editor.putString(highScoreCount + 1 + HighScoreConstants.MPHSLoserName,loserName);
                editor.putInt(highScoreCount + 1 + HighScoreConstants.MPHSWinnerScore,winnerScore);
                editor.putInt(highScoreCount + 1 + HighScoreConstants.MPHSLoserScore,loserScore);
                editor.putString(highScoreCount + 1 + HighScoreConstants.MPHSCategoryName,(GameDetails.CategoryCount > 1) ? "Multiple" : GameDetails.CategoryList.get(0));

                editor.putInt(HighScoreConstants.MPHighScoreCount,highScoreCount+1);
                editor.apply();
                IsInsertedInHighScoreTable = true;
            }
        }
        else if(highScoreCount == 10) // insert into shared pref if the score is greater than any existing
        {
            for(int i=1;i <= 10;i++)
            {
                int score = hsSharedPref.getInt(i + HighScoreConstants.MPHSWinnerScore,0);
                if(winnerScore > score) {
                    position = i;
                    break;
                }
            }

            if(position > 0) {

                // Rank 9 overwrites rank 10, so the old tenth row is dropped and the count stays
                // at 10.
                for(int i=9;i >= position;i--)
                {
                    editor.putString(Integer.toString(i + 1) + HighScoreConstants.MPHSWinnerName, hsSharedPref.getString(i + HighScoreConstants.MPHSWinnerName, ""));
                    editor.putString(Integer.toString(i + 1) + HighScoreConstants.MPHSLoserName, hsSharedPref.getString(i + HighScoreConstants.MPHSLoserName, ""));
                    editor.putInt(Integer.toString(i + 1) + HighScoreConstants.MPHSWinnerScore, hsSharedPref.getInt(i + HighScoreConstants.MPHSWinnerScore, 0));
                    editor.putInt(Integer.toString(i + 1) + HighScoreConstants.MPHSLoserScore, hsSharedPref.getInt(i + HighScoreConstants.MPHSLoserScore, 0));
                    editor.putString(Integer.toString(i + 1) + HighScoreConstants.MPHSCategoryName, hsSharedPref.getString(i + HighScoreConstants.MPHSCategoryName, ""));
                }

                editor.putString(position + HighScoreConstants.MPHSWinnerName, winnerName);
                editor.putString(position + HighScoreConstants.MPHSLoserName, loserName);
                editor.putInt(position + HighScoreConstants.MPHSWinnerScore, winnerScore);
                editor.putInt(position + HighScoreConstants.MPHSLoserScore, loserScore);
                editor.putString(position + HighScoreConstants.MPHSCategoryName, (GameDetails.CategoryCount > 1) ? "Multiple" : GameDetails.CategoryList.get(0));
                // This write uses commit, which stores the change synchronously on the calling
                // thread, unlike the apply calls above.
                editor.commit();
                IsInsertedInHighScoreTable = true;
            }
        }
    }

    /**
     * Uses one MediaPlayer per call, released when the sound ends or on any failure, and errors
     * are only printed.
     */
    private void PlayButtonClickSound(String soundName) {
        MediaPlayer mediaPlayer = new MediaPlayer();
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
            mediaPlayer.reset();
        }
        // The descriptor is closed when the try ends.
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
