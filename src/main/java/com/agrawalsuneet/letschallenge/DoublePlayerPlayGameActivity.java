/*
 * Runs a ten-question quiz for two players who share one screen. Each player has their own copy of
 * the question, four option buttons, a score and a name, and both play against one shared clock.
 * After a count-down started in onStart, AskQuestion picks an unused random question from the pool
 * built in onCreate and starts a one-second Timer whose ticks are posted through a Handler to the
 * main thread. Either a tick that finds zero seconds left or the first tap in onClick moves the
 * game on, and question ten is worth double. Pausing stops the question clock and closing the
 * dialog starts a fresh one from the seconds left, while onPause marks the game as interrupted so
 * it closes when the screen returns. After question ten the scores go into GameDetails and the
 * result screen opens.
 */
package com.agrawalsuneet.letschallenge;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import managers.AnalyticsManager;

import models.QuestionModel;

import questionbank.QuestionBankRepository;

import constants.ClickSoundFiles;
import constants.GameDetails;

import ui.CustomButton;
import ui.CustomTextView;
import ui.VerticalTextview;

/**
 * Listens to clicks on all eight option buttons itself; the pause button gets its own listener in
 * InitializeControls.
 */
public class DoublePlayerPlayGameActivity extends Activity implements OnClickListener {


    /**
     * Scores start at zero and can go below it, since wrong answers subtract. questionNumber
     * counts from 1, and reaching 11 ends the game. timeLeftForQuestion holds the seconds shown
     * for the current question, and every path to a new question resets it to 10.
     */
    private int player1Score = 0, player2Score = 0, questionNumber = 1, timeLeftForQuestion = 10;
    private TextView player1_Score_textview, player2_Score_textview, timer_textview, player1_quesNum_textview, player2_quesNum_textview,
            player1_Name_textview, player2_Name_textview, player1_messageTextview, player2_messageTextview;
    private Button player1_optionA_button, player1_optionB_button, player1_optionC_button, player1_optionD_button,
            player2_optionA_button, player2_optionB_button, player2_optionC_button, player2_optionD_button;
    private TextView player1_ques_textview, player1_subQues_textview, player2_ques_textview, player2_subQues_textview;
    /**
     * Pool of every question loaded from the chosen categories; randomNumbersList holds the
     * indexes into it already asked, so no question repeats within one game.
     */
    private List<QuestionModel> questionList;
    private List<Integer> randomNumbersList;
    private QuestionModel currentlyAskedQestion;
    /**
     * Each Handler is created on the main thread and receives the Timer ticks, so the view updates
     * inside the ticks run there rather than on the Timer's own thread.
     */
    private Handler taskHandler, taskHandlerforSubTask;
    /**
     * timerObject is the per-question clock and is null whenever no question is being timed, which
     * the code checks before starting or cancelling it; timerObjectforSubtask drives the opening
     * count-down and becomes null once that ends.
     */
    private Timer timerObject, timerObjectforSubtask;
    private TimerTask timerTask, timerTaskforSubTask;
    private ImageButton pauseImageButton;
    private Dialog pauseDailog, restartOrEndConfDailog;
    /**
     * Set when the pause button is pressed; PromptForRestartOrEndGame uses it, so that method can
     * only run from the pause dialog.
     */
    private LayoutInflater inflator;
    private LinearLayout messageLinearLayout;
    /**
     * Count-down start value: the first three ticks show 3, 2 and 1, and the tick after that
     * starts the game, so the first question comes about four seconds after onStart.
     */
    private int gameStartsInCount = 4;
    /**
     * Set by onPause and never cleared here; once true, onResume closes the screen, and the end of
     * the game skips the result screen.
     */
    private Boolean IsGameIntrupted = false;
    /**
     * Screen name reported to analytics in onCreate.
     */
    private final String TAG = "LC MultiPlayer Game Activity";

    /**
     * Builds the screen and the question pool but starts nothing timed; the count-down begins in
     * onStart.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //Removing title bar
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        //Adding full screen
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // The title-bar request above must come before setContentView, because Android rejects
        // window features requested after the content is set.
        setContentView(R.layout.activity_double_player_play_game);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Must run before the name and score views are filled in below, since it binds those
        // fields.
        InitializeControls();

        player1_Name_textview.setText(GameDetails.Player1Name);
        player2_Name_textview.setText(GameDetails.Player2Name);

        UpdateScoreOnScoreTextView();

        questionList = new ArrayList<>();
        //Getting all questions from the questionbank and add those to questionList
        for (int i = 1; i <= GameDetails.CategoryCount; i++) {
            // Loads the first CategoryCount entries of CategoryList, so that list must hold at
            // least that many names; for example, a count of 2 loads entries 0 and 1.
            GetQestionsFromQuestionBank(GameDetails.CategoryList.get(i - 1));
        }

        // Starts empty; AskQuestion adds each index that GetRandomNumber picks.
        randomNumbersList = new ArrayList<>();

        AnalyticsManager.sendScreenTracker(this, TAG);
    }


    /**
     * Runs on the first start and after every return to the screen. Any return has passed through
     * onPause, which set IsGameIntrupted, so a returning screen is closed instead of resumed. The
     * pause dialog's resume button also calls this directly to reapply the full-screen flags.
     * super.onResume is still called, since Android requires it even when finishing.
     */
    @Override
    protected void onResume() {
        if (IsGameIntrupted) {
            messageLinearLayout.setVisibility(View.GONE);
            finish();
        }

        SetImmersiveFlagsForFullScreen();
        super.onResume();
    }

    /**
     * Any real pause, such as leaving the app, ends the game when the screen comes back.
     */
    @Override
    protected void onPause() {
        IsGameIntrupted = true;
        super.onPause();
    }

    /**
     * Stops both clocks when the game screen goes away, so no tick reaches the finished game.
     */
    @Override
    protected void onDestroy() {
        if (timerObject != null) {
            timerObject.cancel();
        }
        if (timerObjectforSubtask != null) {
            timerObjectforSubtask.cancel();
        }
        // A tick already queued before the cancel finds these fields null and so neither asks
        // another question nor starts the game.
        timerObject = null;
        timerObjectforSubtask = null;
        super.onDestroy();
    }

    /**
     * Hides the status and navigation bars in sticky immersive mode, which the platform only
     * offers from API 19, hence the version check. It is reapplied on resume and when the pause
     * dialog closes, because the bars can come back.
     */
    private void SetImmersiveFlagsForFullScreen() {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    // hide nav bar
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN // hide status bar
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }

    /**
     * Binds all views, clears the question texts, routes the eight option buttons to this
     * activity's onClick and sets up the pause button with its dialog.
     */
    private void InitializeControls() {
        //Initializing Custom Textview and Buttons
        player1_optionA_button = (CustomButton) findViewById(R.id.pg_player1_optionA_button);
        player2_optionA_button = (CustomButton) findViewById(R.id.pg_player2_optionA_button);
        player1_optionB_button = (CustomButton) findViewById(R.id.pg_player1_optionB_button);
        player2_optionB_button = (CustomButton) findViewById(R.id.pg_player2_optionB_button);
        player1_optionC_button = (CustomButton) findViewById(R.id.pg_player1_optionC_button);
        player2_optionC_button = (CustomButton) findViewById(R.id.pg_player2_optionC_button);
        player1_optionD_button = (CustomButton) findViewById(R.id.pg_player1_optionD_button);
        player2_optionD_button = (CustomButton) findViewById(R.id.pg_player2_optionD_button);
        player1_ques_textview = (CustomTextView) findViewById(R.id.pg_player1_ques_textview);
        player2_ques_textview = (CustomTextView) findViewById(R.id.pg_player2_ques_textview);
        player1_ques_textview.setText("");
        player2_ques_textview.setText("");
        player1_subQues_textview = (CustomTextView) findViewById(R.id.pg_player1_subQues_textview);
        player2_subQues_textview = (CustomTextView) findViewById(R.id.pg_player2_subQues_textview);
        player1_subQues_textview.setText("");
        player2_subQues_textview.setText("");
        player1_Score_textview = (VerticalTextview) findViewById(R.id.pg_player1_Score_textview);
        player2_Score_textview = (VerticalTextview) findViewById(R.id.pg_player2_Score_textview);
        player1_Name_textview = (VerticalTextview) findViewById(R.id.pg_player1_Name_textview);
        player2_Name_textview = (VerticalTextview) findViewById(R.id.pg_player2_Name_textview);
        player1_quesNum_textview = (CustomTextView) findViewById(R.id.pg_player1_quesNum_TextView);
        player2_quesNum_textview = (CustomTextView) findViewById(R.id.pg_player2_quesNum_TextView);
        player1_messageTextview = (CustomTextView) findViewById(R.id.pg_player1MessageTextview);
        player2_messageTextview = (CustomTextView) findViewById(R.id.pg_player2MessageTextview);
        timer_textview = (VerticalTextview) findViewById(R.id.pg_Timer_textview);
        messageLinearLayout = (LinearLayout) findViewById(R.id.pg_messageLinearLayout);

        // All eight option buttons share one handler, which tells them apart by comparing the
        // clicked view.
        player1_optionA_button.setOnClickListener(this);
        player2_optionA_button.setOnClickListener(this);
        player1_optionB_button.setOnClickListener(this);
        player2_optionB_button.setOnClickListener(this);
        player1_optionC_button.setOnClickListener(this);
        player2_optionC_button.setOnClickListener(this);
        player1_optionD_button.setOnClickListener(this);
        player2_optionD_button.setOnClickListener(this);

        pauseImageButton = (ImageButton) findViewById(R.id.pg_pauseImageButton);
        // Stops only the question clock and leaves timeLeftForQuestion as it is, so the clock
        // picks up where it stopped when the dialog closes. The pause button is disabled during
        // the count-down and the bonus banner, so the count-down timer is not touched here.
        pauseImageButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View view) {
                PlayButtonClickSound(ClickSoundFiles.ForwardClick);

                if (timerObject != null) {
                    timerObject.cancel();
                    timerObject = null;
                }

                // Kept in a field because PromptForRestartOrEndGame inflates its own dialog with
                // it.
                inflator = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
                View pauseView = inflator.inflate(R.layout.playgame_pausepopup_layout, null);
                pauseDailog = new Dialog(DoublePlayerPlayGameActivity.this, R.style.custom_dailog_style);
                Button pause_resumeGameButton = (CustomButton) pauseView.findViewById(R.id.pause_resumeGameButton);
                Button pause_restartGameButton = (CustomButton) pauseView.findViewById(R.id.pause_restartGameButton);
                Button pause_mainMenuButton = (CustomButton) pauseView.findViewById(R.id.pause_endGameButton);
                pause_resumeGameButton.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PlayButtonClickSound(ClickSoundFiles.BackClick);
                        // Dismissing fires the dismiss listener below, which restarts the clock.
                        // The direct onResume call then reapplies the full-screen flags, and it
                        // would close the screen if onPause had already marked the game
                        // interrupted.
                        pauseDailog.dismiss();
                        onResume();
                    }
                });

                pause_restartGameButton.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PlayButtonClickSound(ClickSoundFiles.ForwardClick);
                        PromptForRestartOrEndGame(GameDetails.RestartGame);
                    }
                });
                pause_mainMenuButton.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PlayButtonClickSound(ClickSoundFiles.ForwardClick);
                        PromptForRestartOrEndGame(GameDetails.EndGame);
                    }
                });

                pauseDailog.setContentView(pauseView);
                // Closing the dialog, by the resume button or otherwise, restarts the question
                // clock here.
                pauseDailog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        AnalyticsManager.sendEventTracker(DoublePlayerPlayGameActivity.this, getString(R.string.event_pausedailog),
                                getString(R.string.analytics_gamemode_multiplayer), getString(R.string.event_dailog_dismissed));

                        SetImmersiveFlagsForFullScreen();

                        // A question asked while the dialog was open has started its own timer,
                        // which is cancelled first so that only one clock runs.
                        if (timerObject != null) {
                            timerObject.cancel();
                        }
                        // The new clock counts down from the seconds left when pause was pressed;
                        // for example, paused at 6, the first tick one second after closing shows
                        // 5.
                        timerObject = new Timer();
                        taskHandler = new Handler();
                        InitializeTimerTask();
                        timerObject.schedule(timerTask, 1000, 1000); //1000 ms == 1seconds
                    }
                });
                pauseDailog.show();
                AnalyticsManager.sendEventTracker(DoublePlayerPlayGameActivity.this, getString(R.string.event_pausedailog),
                        getString(R.string.analytics_gamemode_multiplayer),
                        getString(R.string.event_dailog_shown));
            }// end of onclick method
        });
    }

    /**
     * Asks for confirmation before restarting or ending. On OK, a restart reopens this screen with
     * the intent it was started with, and an end just closes it. Cancel only closes the
     * confirmation and leaves the pause dialog open. Requires inflator, which the pause button
     * sets.
     */
    private void PromptForRestartOrEndGame(String actionString) {
        View restartOrEndView = inflator.inflate(R.layout.exitconfirmation_popup_layout, null);
        restartOrEndConfDailog = new Dialog(DoublePlayerPlayGameActivity.this, R.style.custom_dailog_style);
        TextView conf_messageTextView = (CustomTextView) restartOrEndView.findViewById(R.id.exitconfirm_messageTextView);
        Button conf_okButton = (CustomButton) restartOrEndView.findViewById(R.id.exitconfirmation_okButton);
        Button conf_cancelButton = (CustomButton) restartOrEndView.findViewById(R.id.exitconfirmation_cancelButton);

        Typeface fontActionMan = Typeface.createFromAsset(getAssets(), "font_action_man.ttf");
        conf_messageTextView.setTypeface(fontActionMan);
        conf_okButton.setTypeface(fontActionMan);
        conf_cancelButton.setTypeface(fontActionMan);

        String conf_Message = "Do you really want to end current game ?" + "\n\nall the progress in this game will be lost";

        conf_messageTextView.setText(conf_Message);
        conf_okButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                PlayButtonClickSound(ClickSoundFiles.ForwardClick);

                if (actionString == GameDetails.RestartGame) {

                    AnalyticsManager.sendEventTracker(DoublePlayerPlayGameActivity.this, getString(R.string.event_pausedailog),
                            getString(R.string.analytics_gamemode_multiplayer),
                            getString(R.string.event_dailog_restart));

                    // Reopening with this screen's own intent starts a new instance with fresh
                    // scores, timers and question pool, while finish closes the current one.
                    Intent restartGameIntent = getIntent();
                    finish();
                    startActivity(restartGameIntent);
                } else {

                    AnalyticsManager.sendEventTracker(DoublePlayerPlayGameActivity.this, getString(R.string.event_pausedailog),
                            getString(R.string.analytics_gamemode_multiplayer),
                            getString(R.string.event_dailog_mainmenu));

                    finish();
                }
            }
        });

        conf_cancelButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                AnalyticsManager.sendEventTracker(DoublePlayerPlayGameActivity.this, getString(R.string.event_pausedailog),
                            getString(R.string.analytics_gamemode_multiplayer),
                            getString(R.string.event_dailog_resume));

                PlayButtonClickSound(ClickSoundFiles.BackClick);
                restartOrEndConfDailog.dismiss();
            }
        });

        restartOrEndConfDailog.setContentView(restartOrEndView);
        restartOrEndConfDailog.show();
    }

    private void UpdateScoreOnScoreTextView() {
        player1_Score_textview.setText(Integer.toString(player1Score));
        player2_Score_textview.setText(Integer.toString(player2Score));
    }

    /**
     * Both players see the same counter, for example "3/10" on question three; the total of ten
     * matches the limit in AskQuestion.
     */
    private void UpdateQuestionNumOnQuesNumTextView() {
        player1_quesNum_textview.setText(Integer.toString(questionNumber) + "/" + "10");
        player2_quesNum_textview.setText(Integer.toString(questionNumber) + "/" + "10");
    }

    /**
     * A new repository is made for each category and its questions are appended, so the pool keeps
     * the categories in CategoryList order.
     */
    private void GetQestionsFromQuestionBank(String categoryName) {
        QuestionBankRepository repository = new QuestionBankRepository();
        List<QuestionModel> tempQuestionList = repository.GetQestionFromTextFile(this, categoryName);
        questionList.addAll(tempQuestionList);
    }//end of GetQestionsFromQuestionBank

    /**
     * Locks the pause button and all options until the count-down ends, since no question is on
     * screen yet.
     */
    @Override
    protected void onStart() {
        super.onStart();

        pauseImageButton.setEnabled(false);
        DisableAllButton();
        StartGameStartCountDown();
    }

    private void StartGameStartCountDown() {
        messageLinearLayout.setVisibility(View.VISIBLE);
        player1_messageTextview.setText("Game Starts in...");

        player2_messageTextview.setText("Game Starts in...");

        // The count-down is set up only once per instance because timerTaskforSubTask is never
        // cleared, so a later onStart does not start a second one.
        if (timerTaskforSubTask == null) {
            timerObjectforSubtask = new Timer();
            taskHandlerforSubTask = new Handler();
            InitializeTimerSubTask();
            timerObjectforSubtask.schedule(timerTaskforSubTask, 1000, 1000); //1000 ms == 1seconds
        }
    }

    /**
     * Each tick is posted to the main thread. While gameStartsInCount is above 1, a tick shows the
     * next number with a zoom animation. The tick that finds it at 1 stops this timer, hides the
     * message and asks the first question.
     */
    private void InitializeTimerSubTask() {
        timerTaskforSubTask = new TimerTask() {
            public void run() {

                taskHandlerforSubTask.post(new Runnable() {
                    public void run() {

                        if (gameStartsInCount > 1) {
                            gameStartsInCount--;
                            player1_messageTextview.setText(Integer.toString(gameStartsInCount));
                            player2_messageTextview.setText(Integer.toString(gameStartsInCount));
                            Animation animation = AnimationUtils.loadAnimation(DoublePlayerPlayGameActivity.this, R.anim.zoomout_text);
                            player1_messageTextview.startAnimation(animation);
                            player2_messageTextview.startAnimation(animation);
                            player1_messageTextview.setTextSize(80);
                            player2_messageTextview.setTextSize(80);
                        } else {
                            // The null check lets only one tick start the game, since a tick
                            // queued before the cancel finds the field null.
                            if (timerObjectforSubtask != null) {
                                timerObjectforSubtask.cancel();
                                timerObjectforSubtask = null;
                                messageLinearLayout.setVisibility(View.GONE);
                                timeLeftForQuestion = 10;
                                pauseImageButton.setEnabled(true);
                                AskQuestion();
                            }
                        }
                    }//end of run method
                });
            }
        };
    }

    /**
     * While questionNumber is at most 10, shows the next question on both halves, enables the
     * buttons and starts the question clock if none is running; past 10 it ends the game. It is
     * reached from the count-down, from a timed-out tick or from the delay after an answer, all on
     * the main thread.
     */
    private void AskQuestion() {

        if (questionNumber <= 10) {
            EnableAllButton();

            //Picking a random number
            int random = GetRandomNumber();
            // The index is recorded at once so GetRandomNumber never returns it again in this
            // game.
            randomNumbersList.add(random);

            //Getting a question from question list
            currentlyAskedQestion = questionList.get(random);

            //Updating questionnumber view
            UpdateQuestionNumOnQuesNumTextView();

            //Updating the current question on the questionstextview
            player1_ques_textview.setText(currentlyAskedQestion.getQuestion());
            player2_ques_textview.setText(currentlyAskedQestion.getQuestion());
            player1_subQues_textview.setText(currentlyAskedQestion.getSubQuestion());
            player2_subQues_textview.setText(currentlyAskedQestion.getSubQuestion());

            //Updating the option button with current question
            player1_optionA_button.setText(currentlyAskedQestion.getOptionA());
            player2_optionA_button.setText(currentlyAskedQestion.getOptionA());
            player1_optionB_button.setText(currentlyAskedQestion.getOptionB());
            player2_optionB_button.setText(currentlyAskedQestion.getOptionB());
            player1_optionC_button.setText(currentlyAskedQestion.getOptionC());
            player2_optionC_button.setText(currentlyAskedQestion.getOptionC());
            player1_optionD_button.setText(currentlyAskedQestion.getOptionD());
            player2_optionD_button.setText(currentlyAskedQestion.getOptionD());
            // Shows the full seconds before the first tick, which comes one second later.
            timer_textview.setText(Integer.toString(timeLeftForQuestion));

            //Setting timer on the question, unless the screen is already destroyed
            if (timerObject == null && !isDestroyed()) {
                timerObject = new Timer();
                taskHandler = new Handler();
                InitializeTimerTask();
                timerObject.schedule(timerTask, 1000, 1000); //1000 ms == 1seconds
            }
        } else {
            // Scores reach the result screen through GameDetails static fields, not through the
            // intent; an interrupted game just closes.
            if (!IsGameIntrupted) {
                Intent gameScoreIntent = new Intent(DoublePlayerPlayGameActivity.this, GameResultActivity.class);
                GameDetails.Player1Score = player1Score;
                GameDetails.Player2Score = player2Score;
                startActivity(gameScoreIntent);
                finish();
            } else {
                finish();
            }
        }
    }//end of AskQuestion

    /**
     * Draws from twice the pool size and redraws, by calling itself, any value past the last index
     * or already in randomNumbersList, so the result is always a fresh valid index. For example,
     * with 30 questions a draw of 45 exceeds 29 and is redrawn, and so is a draw of 12 if 12 was
     * already asked.
     */
    private int GetRandomNumber() {
        int maxRange = questionList.size() * 2;
        int random = (int) (maxRange * Math.random());

        if (random > questionList.size() - 1) {
            random = GetRandomNumber();
        }

        if (randomNumbersList.contains(random)) {
            random = GetRandomNumber();
        }

        return random;
    }

    /**
     * Each tick, posted to the main thread, takes off one second and shows it. The tick that finds
     * 0 stops the clock, counts the question as passed with no score change, resets to 10 and asks
     * the next question. Starting from 10, the display runs 9 down to 0, and the next question
     * comes on the eleventh tick.
     */
    private void InitializeTimerTask() {
        timerTask = new TimerTask() {
            public void run() {

                taskHandler.post(new Runnable() {
                    public void run() {

                        if (timeLeftForQuestion > 0) {
                            timeLeftForQuestion--;
                            timer_textview.setText(Integer.toString(timeLeftForQuestion));
                        } else {
                            // A tick queued before the clock was cancelled and nulled finds null
                            // here and does not move on to another question.
                            if (timerObject != null) {
                                timerObject.cancel();
                                questionNumber++;
                                timerObject = null;
                                timeLeftForQuestion = 10;
                                AskQuestion();
                            }
                        }
                    }//end of run method
                });
            }
        };
    }//end of InitializeTimerTask

    /**
     * Turns off all eight option buttons and gives each the disabled background; onClick relies on
     * this to ignore further taps until AskQuestion calls EnableAllButton.
     */
    private void DisableAllButton() {
        player1_optionA_button.setEnabled(false);
        player1_optionB_button.setEnabled(false);
        player1_optionC_button.setEnabled(false);
        player1_optionD_button.setEnabled(false);

        player2_optionA_button.setEnabled(false);
        player2_optionB_button.setEnabled(false);
        player2_optionC_button.setEnabled(false);
        player2_optionD_button.setEnabled(false);

        player1_optionA_button.setBackground(getResources().getDrawable(R.drawable.doubleplayerpg_disablebtn_bg));
        player1_optionB_button.setBackground(getResources().getDrawable(R.drawable.doubleplayerpg_disablebtn_bg));
        player1_optionC_button.setBackground(getResources().getDrawable(R.drawable.doubleplayerpg_disablebtn_bg));
        player1_optionD_button.setBackground(getResources().getDrawable(R.drawable.doubleplayerpg_disablebtn_bg));

        player2_optionA_button.setBackground(getResources().getDrawable(R.drawable.doubleplayerpg_disablebtn_bg));
        player2_optionB_button.setBackground(getResources().getDrawable(R.drawable.doubleplayerpg_disablebtn_bg));
        player2_optionC_button.setBackground(getResources().getDrawable(R.drawable.doubleplayerpg_disablebtn_bg));
        player2_optionD_button.setBackground(getResources().getDrawable(R.drawable.doubleplayerpg_disablebtn_bg));
    }

    /**
     * Reverses DisableAllButton, and restoring the normal background also removes the right or
     * wrong background left from the last answer.
     */
    private void EnableAllButton() {
        player1_optionA_button.setEnabled(true);
        player1_optionB_button.setEnabled(true);
        player1_optionC_button.setEnabled(true);
        player1_optionD_button.setEnabled(true);

        player2_optionA_button.setEnabled(true);
        player2_optionB_button.setEnabled(true);
        player2_optionC_button.setEnabled(true);
        player2_optionD_button.setEnabled(true);

        player1_optionA_button.setBackground(getResources().getDrawable(R.drawable.doubleplayerpg_optionbtn_bg));
        player1_optionB_button.setBackground(getResources().getDrawable(R.drawable.doubleplayerpg_optionbtn_bg));
        player1_optionC_button.setBackground(getResources().getDrawable(R.drawable.doubleplayerpg_optionbtn_bg));
        player1_optionD_button.setBackground(getResources().getDrawable(R.drawable.doubleplayerpg_optionbtn_bg));

        player2_optionA_button.setBackground(getResources().getDrawable(R.drawable.doubleplayerpg_optionbtn_bg));
        player2_optionB_button.setBackground(getResources().getDrawable(R.drawable.doubleplayerpg_optionbtn_bg));
        player2_optionC_button.setBackground(getResources().getDrawable(R.drawable.doubleplayerpg_optionbtn_bg));
        player2_optionD_button.setBackground(getResources().getDrawable(R.drawable.doubleplayerpg_optionbtn_bg));
    }



    /**
     * Both methods above switch all eight buttons together, so these four stand for the whole set;
     * true means the current question is already answered or not yet shown.
     */
    private Boolean IsAllOptionButtonsDisabled() {
        return !player1_optionA_button.isEnabled() && !player1_optionB_button.isEnabled() &&
                !player1_optionC_button.isEnabled() && !player2_optionD_button.isEnabled();
    }

    /**
     * Handles all eight option buttons: the first tap after a question appears counts, and later
     * taps are ignored until the next question. The tapped button's text is compared with the
     * correct answer, and the tapping player gains or loses the seconds left, doubled on question
     * ten. The tapped button shows a right or wrong background for two seconds before the game
     * moves on.
     */
    @Override
    public void onClick(View view) {

        if (!IsAllOptionButtonsDisabled()) {
            DisableAllButton();

            // The clock is stopped before scoring, so timeLeftForQuestion stays at the value shown
            // when the button was tapped.
            if (timerObject != null) {
                timerObject.cancel();
                timerObject = null;
            }

            if (view == player1_optionA_button) {
                if (player1_optionA_button.getText().equals(currentlyAskedQestion.getCorrectAnswer())) {
                    PlayButtonClickSound(ClickSoundFiles.RightAnswer);

                    // Questions 1 to 9 score the seconds left and question 10 scores twice that,
                    // and every branch below repeats this rule; for example, a right tap on
                    // question 4 with 7 seconds left adds 7, and a wrong tap on question 10 with 4
                    // left takes away 8.
                    player1Score += questionNumber < 10 ? timeLeftForQuestion : timeLeftForQuestion*2;
                    player1_optionA_button.setBackground(getResources().getDrawable(R.drawable.doubleplayerpg_rightoptnbtn_bg));
                } else {
                    PlayButtonClickSound(ClickSoundFiles.WrongAnswer);

                    player1Score -= questionNumber < 10 ? timeLeftForQuestion : timeLeftForQuestion*2;
                    player1_optionA_button.setBackground(getResources().getDrawable(R.drawable.doubleplayerpg_wrongoptnbtn_bg));
                }
            } else if (view == player2_optionA_button) {
                if (player2_optionA_button.getText().equals(currentlyAskedQestion.getCorrectAnswer())) {
                    PlayButtonClickSound(ClickSoundFiles.RightAnswer);

                    player2Score += questionNumber < 10 ? timeLeftForQuestion : timeLeftForQuestion*2;
                    player2_optionA_button.setBackground(getResources().getDrawable(R.drawable.doubleplayerpg_rightoptnbtn_bg));
                } else {
                    PlayButtonClickSound(ClickSoundFiles.WrongAnswer);

                    player2Score -= questionNumber < 10 ? timeLeftForQuestion : timeLeftForQuestion*2;
                    player2_optionA_button.setBackground(getResources().getDrawable(R.drawable.doubleplayerpg_wrongoptnbtn_bg));
                }
            } else if (view == player1_optionB_button) {
                if (player1_optionB_button.getText().equals(currentlyAskedQestion.getCorrectAnswer())) {
                    PlayButtonClickSound(ClickSoundFiles.RightAnswer);

                    player1Score += questionNumber < 10 ? timeLeftForQuestion : timeLeftForQuestion*2;
                    player1_optionB_button.setBackground(getResources().getDrawable(R.drawable.doubleplayerpg_rightoptnbtn_bg));
                } else {
                    PlayButtonClickSound(ClickSoundFiles.WrongAnswer);

                    player1Score -= questionNumber < 10 ? timeLeftForQuestion : timeLeftForQuestion*2;
                    player1_optionB_button.setBackground(getResources().getDrawable(R.drawable.doubleplayerpg_wrongoptnbtn_bg));
                }
            } else if (view == player2_optionB_button) {
                if (player2_optionB_button.getText().equals(currentlyAskedQestion.getCorrectAnswer())) {
                    PlayButtonClickSound(ClickSoundFiles.RightAnswer);

                    player2Score += questionNumber < 10 ? timeLeftForQuestion : timeLeftForQuestion*2;
                    player2_optionB_button.setBackground(getResources().getDrawable(R.drawable.doubleplayerpg_rightoptnbtn_bg));
                } else {
                    PlayButtonClickSound(ClickSoundFiles.WrongAnswer);

                    player2Score -= questionNumber < 10 ? timeLeftForQuestion : timeLeftForQuestion*2;
                    player2_optionB_button.setBackground(getResources().getDrawable(R.drawable.doubleplayerpg_wrongoptnbtn_bg));
                }
            } else if (view == player1_optionC_button) {
                if (player1_optionC_button.getText().equals(currentlyAskedQestion.getCorrectAnswer())) {
                    PlayButtonClickSound(ClickSoundFiles.RightAnswer);

                    player1Score += questionNumber < 10 ? timeLeftForQuestion : timeLeftForQuestion*2;
                    player1_optionC_button.setBackground(getResources().getDrawable(R.drawable.doubleplayerpg_rightoptnbtn_bg));
                } else {
                    PlayButtonClickSound(ClickSoundFiles.WrongAnswer);

                    player1Score -= questionNumber < 10 ? timeLeftForQuestion : timeLeftForQuestion*2;
                    player1_optionC_button.setBackground(getResources().getDrawable(R.drawable.doubleplayerpg_wrongoptnbtn_bg));
                }
            } else if (view == player2_optionC_button) {
                if (player2_optionC_button.getText().equals(currentlyAskedQestion.getCorrectAnswer())) {
                    PlayButtonClickSound(ClickSoundFiles.RightAnswer);

                    player2Score += questionNumber < 10 ? timeLeftForQuestion : timeLeftForQuestion*2;
                    player2_optionC_button.setBackground(getResources().getDrawable(R.drawable.doubleplayerpg_rightoptnbtn_bg));
                } else {
                    PlayButtonClickSound(ClickSoundFiles.WrongAnswer);

                    player2Score -= questionNumber < 10 ? timeLeftForQuestion : timeLeftForQuestion*2;
                    player2_optionC_button.setBackground(getResources().getDrawable(R.drawable.doubleplayerpg_wrongoptnbtn_bg));
                }
            }

            // This chain is separate from the one above, but the clicked view matches only one
            // button, so at most one branch scores.
            if (view == player1_optionD_button) {
                if (player1_optionD_button.getText().equals(currentlyAskedQestion.getCorrectAnswer())) {
                    PlayButtonClickSound(ClickSoundFiles.RightAnswer);

                    player1Score += questionNumber < 10 ? timeLeftForQuestion : timeLeftForQuestion*2;
                    player1_optionD_button.setBackground(getResources().getDrawable(R.drawable.doubleplayerpg_rightoptnbtn_bg));
                } else {
                    PlayButtonClickSound(ClickSoundFiles.WrongAnswer);

                    player1Score -= questionNumber < 10 ? timeLeftForQuestion : timeLeftForQuestion*2;
                    player1_optionD_button.setBackground(getResources().getDrawable(R.drawable.doubleplayerpg_wrongoptnbtn_bg));
                }
            } else if (view == player2_optionD_button) {
                if (player2_optionD_button.getText().equals(currentlyAskedQestion.getCorrectAnswer())) {
                    PlayButtonClickSound(ClickSoundFiles.RightAnswer);

                    player2Score += questionNumber < 10 ? timeLeftForQuestion : timeLeftForQuestion*2;
                    player2_optionD_button.setBackground(getResources().getDrawable(R.drawable.doubleplayerpg_rightoptnbtn_bg));
                } else {
                    PlayButtonClickSound(ClickSoundFiles.WrongAnswer);

                    player2Score -= questionNumber < 10 ? timeLeftForQuestion : timeLeftForQuestion*2;
                    player2_optionD_button.setBackground(getResources().getDrawable(R.drawable.doubleplayerpg_wrongoptnbtn_bg));
                }
            }

            UpdateScoreOnScoreTextView();

            // After two seconds the question counter moves on. Reaching 10 shows a bonus banner
            // for three more seconds, with pause locked, the board cleared and the buttons off,
            // and then asks the bonus question. Any other count asks at once, and 11 ends the
            // game.
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    questionNumber++;
                    timeLeftForQuestion = 10;

                    if (questionNumber == 10) {
                        pauseImageButton.setEnabled(false);
                        messageLinearLayout.setVisibility(View.VISIBLE);

                        String bonusQestionMessage = "Bonus Question \n2X Points";
                        ResetQestionsAndOptionsView();
                        player1_messageTextview.setText(bonusQestionMessage);
                        player1_messageTextview.setTextSize(40);
                        player2_messageTextview.setText(bonusQestionMessage);
                        player2_messageTextview.setTextSize(40);

                        new Handler().postDelayed(new Runnable() {

                            @Override
                            public void run() {
                                messageLinearLayout.setVisibility(View.GONE);
                                pauseImageButton.setEnabled(true);
                                AskQuestion();
                            }
                        }, 3000);
                    } else {
                        AskQuestion();
                    }
                }
            }, 2000);
        }
    }

    /**
     * Clears both question texts, puts placeholder labels on the options and disables them, so
     * nothing from question nine stays visible behind the bonus banner.
     */
    private void ResetQestionsAndOptionsView() {

        player1_ques_textview.setText("");
        player2_ques_textview.setText("");

        player1_subQues_textview.setText("");
        player2_subQues_textview.setText("");

        //Resetting the option buttons to placeholder text
        player1_optionA_button.setText("optionA");
        player2_optionA_button.setText("optionA");
        player1_optionB_button.setText("optionB");
        player2_optionB_button.setText("optionB");
        player1_optionC_button.setText("optionC");
        player2_optionC_button.setText("optionC");
        player1_optionD_button.setText("optionD");
        player2_optionD_button.setText("optionD");

        DisableAllButton();

    }

    /**
     * Plays one short asset sound on a new MediaPlayer for each call, so quick sounds can overlap.
     * A missing or unreadable asset or any player error lands in the catch, and then nothing
     * plays.
     */
    private void PlayButtonClickSound(String soundName) {

        MediaPlayer mediaPlayer = new MediaPlayer();

        if (mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
            mediaPlayer.reset();
        }

        // The descriptor is closed when the try ends.
        try (AssetFileDescriptor assetsFileDesc = getAssets().openFd(soundName)) {
            // The offset and length select the sound inside the app package, because openFd gives
            // a descriptor into the package rather than a separate file.
            mediaPlayer.setDataSource(assetsFileDesc.getFileDescriptor(),
                    assetsFileDesc.getStartOffset(), assetsFileDesc.getLength());
            // The player is released when the sound ends, or at once when it fails.
            mediaPlayer.setOnCompletionListener(MediaPlayer::release);
            mediaPlayer.prepare();
            mediaPlayer.start();

        } catch (Exception e) {
            mediaPlayer.release();
        }
    }
}
