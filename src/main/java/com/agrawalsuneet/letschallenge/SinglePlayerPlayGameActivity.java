package com.agrawalsuneet.letschallenge;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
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

public class SinglePlayerPlayGameActivity extends Activity implements View.OnClickListener {

    private int playerScore=0;
    private int questionNumber=1;
    private int timeLeftForQuestion=10;
    private int gameStartsInCount =4;

    private TextView timer_textview;
    private TextView player_score_textview;
    private TextView player_quesNum_textview;
    private TextView player_name_textview;
    private TextView player_ques_textview;
    private TextView player_subQues_textview;
    private Button player_optionA_button;
    private Button player_optionB_button;
    private Button player_optionC_button;
    private Button player_optionD_button;

    private ImageButton pauseImageButton;

    private TextView player_message_textview;
    private LinearLayout messageLinearLayout;

    private List<QuestionModel> questionList;
    private List<Integer> randomNumbersList;
    private QuestionModel currentlyAskedQestion;
    private LayoutInflater inflator;
    private Dialog restartOrEndConfDailog;
    private Dialog pauseDailog;
    private Timer timerObject;
    private TimerTask timerTask;
    private Handler taskHandler;

    private Timer timerObjectforSubtask;
    private TimerTask timerTaskforSubTask;
    private Handler taskHandlerforSubTask;

    private Boolean IsGameIntrupted =false;

    private final String TAG = "LC SinglePlayer Game Activity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Window features must be requested before setContentView or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_single_player_play_game);
        // Keeps the screen on during the timed questions. The screen going off would pause the
        // activity, and that ends the game.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        //Declare and initialize all the controls used in this activity
        InitializeControls();

        //Set players name and score on top
        player_name_textview.setText(GameDetails.Player1Name);
        UpdateScoreOnScoreTextView();

        //Initialize the question list and populates the questions with answer and options
        questionList = new ArrayList<>();
        // Questions from every selected category go into one list. CategoryList is read at indices
        // 0 to CategoryCount - 1, so CategoryCount must not exceed its size.
        for (int i=1;i<=GameDetails.CategoryCount;i++) {
            GetQestionsFromQuestionBank(GameDetails.CategoryList.get(i - 1));
        }
        randomNumbersList = new ArrayList<>();

        //Track this game activity for analytics
        AnalyticsManager.sendScreenTracker(SinglePlayerPlayGameActivity.this, TAG);

    }

    @Override
    protected void onResume() {
        // Any real pause, such as leaving the app or the screen going off, sets IsGameIntrupted in
        // onPause, so coming back ends the game instead of continuing it.
        if(IsGameIntrupted){
            messageLinearLayout.setVisibility(LinearLayout.GONE);
            finish();
        }
        SetImmersiveFlagsForFullScreen();
        super.onResume();
    }

    @Override
    protected void onPause() {
        IsGameIntrupted=true;
        super.onPause();
    }

    // Stops both clocks when the game screen goes away, so no tick reaches the finished game.
    @Override
    protected void onDestroy() {
        if(timerObject!=null)
            timerObject.cancel();
        if(timerObjectforSubtask!=null)
            timerObjectforSubtask.cancel();
        timerObject=null;
        timerObjectforSubtask=null;
        super.onDestroy();
    }

    // Hides the system bars and lays the content out under them (sticky immersive mode).
    private void SetImmersiveFlagsForFullScreen(){
        // SYSTEM_UI_FLAG_IMMERSIVE_STICKY exists from API 19, hence the check for versions above
        // 18.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2){
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }

    //To initialize all the components to variables declared for controls
    private void InitializeControls() {
        player_quesNum_textview = (CustomTextView)findViewById(R.id.sppg_player_quesNum_textview);
        player_score_textview = (CustomTextView)findViewById(R.id.sppg_player_score_textview);
        timer_textview = (CustomTextView)findViewById(R.id.sppg_timer_textview);
        player_name_textview = (CustomTextView)findViewById(R.id.sppg_player_Name_textview);
        player_ques_textview = (CustomTextView)findViewById(R.id.sppg_player_ques_textview);
        player_subQues_textview = (CustomTextView)findViewById(R.id.sppg_player_subQues_textview);
        player_ques_textview.setText("");
        player_subQues_textview.setText("");

        player_optionA_button = (CustomButton)findViewById(R.id.sppg_optionA_button);
        player_optionB_button = (CustomButton)findViewById(R.id.sppg_optionB_button);
        player_optionC_button = (CustomButton)findViewById(R.id.sppg_optionC_button);
        player_optionD_button = (CustomButton)findViewById(R.id.sppg_optionD_button);

        player_optionA_button.setOnClickListener(this);
        player_optionB_button.setOnClickListener(this);
        player_optionC_button.setOnClickListener(this);
        player_optionD_button.setOnClickListener(this);

        messageLinearLayout = (LinearLayout)findViewById(R.id.sppg_messageLinearLayout);
        player_message_textview = (CustomTextView)findViewById(R.id.sppg_playerMessageTextview);

        pauseImageButton = (ImageButton)findViewById(R.id.sppg_pauseImageButton);
        pauseImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PlayButtonClickSound(ClickSoundFiles.ForwardClick);
                // Cancelling the question timer freezes timeLeftForQuestion while the pause dialog
                // is open.
                if(timerObject!=null){
                    timerObject.cancel();
                    timerObject=null;
                }
                inflator = (LayoutInflater)SinglePlayerPlayGameActivity.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View pauseView = inflator.inflate(R.layout.playgame_pausepopup_layout, null);
                pauseDailog = new Dialog(SinglePlayerPlayGameActivity.this, R.style.custom_dailog_style);

                Button pause_resumeGameButton = (CustomButton)pauseView.findViewById(R.id.pause_resumeGameButton);
                Button pause_restartGameButton = (CustomButton)pauseView.findViewById(R.id.pause_restartGameButton);
                Button pause_mainMenuButton = (CustomButton)pauseView.findViewById(R.id.pause_endGameButton);

                pause_resumeGameButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PlayButtonClickSound(ClickSoundFiles.BackClick);
                        pauseDailog.dismiss();
                        // Showing the dialog does not pause the activity, so this direct call only
                        // reapplies the immersive flags. The timer itself is restarted by the
                        // dismiss listener.
                        onResume();
                    }
                });
                pause_restartGameButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PlayButtonClickSound(ClickSoundFiles.ForwardClick);
                        PromptForRestartOrEndGame(GameDetails.RestartGame);
                    }
                });
                pause_mainMenuButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PlayButtonClickSound(ClickSoundFiles.ForwardClick);
                        PromptForRestartOrEndGame(GameDetails.EndGame);
                    }
                });

                pauseDailog.setContentView(pauseView);
                pauseDailog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        //Call event tracker when dailog is dismissed
                        AnalyticsManager.sendEventTracker(SinglePlayerPlayGameActivity.this, getString(R.string.event_pausedailog),
                                getString(R.string.analytics_gamemode_singleplayer), getString(R.string.event_dailog_dismissed));

                        // Dialogs can bring the system bars back, so immersive mode is reapplied
                        // when the pause dialog closes.
                        SetImmersiveFlagsForFullScreen();
                        //When pause dailog closes, restart the timer as that was paused. A question
                        // asked while the dialog was open has started its own timer, which is
                        // cancelled first so that only one clock runs.
                        if(timerObject!=null)
                            timerObject.cancel();
                        timerObject = new Timer();
                        taskHandler = new Handler();
                        InitializeTimerTask();
                        timerObject.schedule(timerTask, 1000, 1000);
                    }
                });

                //Show the Pause dailog and track it using event Tracker
                pauseDailog.show();
                AnalyticsManager.sendEventTracker(SinglePlayerPlayGameActivity.this, getString(R.string.event_pausedailog),
                        getString(R.string.analytics_gamemode_singleplayer), getString(R.string.event_dailog_shown));
            }
        });

    }

    private void PromptForRestartOrEndGame(String actionString){
        // inflator is only assigned in the pause button handler, so this method is reached only
        // from the pause dialog.
        View restartOrEndView = inflator.inflate(R.layout.exitconfirmation_popup_layout,null);
        restartOrEndConfDailog = new Dialog(this,R.style.custom_dailog_style);

        TextView conf_messageTextView = (CustomTextView) restartOrEndView.findViewById(R.id.exitconfirm_messageTextView);
        Button conf_okButton = (CustomButton) restartOrEndView.findViewById(R.id.exitconfirmation_okButton);
        Button conf_cancelButton = (CustomButton) restartOrEndView.findViewById(R.id.exitconfirmation_cancelButton);

        String conf_Message = "Do you really want to end current game ?"+ "\n\n" + "all the progress in this game will be lost";
        conf_messageTextView.setText(conf_Message);

        conf_okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PlayButtonClickSound(ClickSoundFiles.ForwardClick);

                if (actionString==GameDetails.RestartGame){

                    //Track the event Restart using event tracker
                    AnalyticsManager.sendEventTracker(SinglePlayerPlayGameActivity.this, getString(R.string.event_pausedailog),
                            getString(R.string.analytics_gamemode_singleplayer), getString(R.string.event_dailog_restart));

                    // Reuses the intent that launched this activity, so the new instance starts
                    // with fresh scores, question number and countdown.
                    Intent restartGameIntent = getIntent();
                    finish();
                    startActivity(restartGameIntent);
                }
                else{

                    //Track the exing current game using event tracker
                    AnalyticsManager.sendEventTracker(SinglePlayerPlayGameActivity.this, getString(R.string.event_pausedailog),
                            getString(R.string.analytics_gamemode_singleplayer), getString(R.string.event_dailog_mainmenu));
                    finish();
                }
            }
        });

        conf_cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //Track the canceling of restart current or ending current game using event tracker
                AnalyticsManager.sendEventTracker(SinglePlayerPlayGameActivity.this, getString(R.string.event_pausedailog),
                        getString(R.string.analytics_gamemode_singleplayer), getString(R.string.event_dailog_resume));
                PlayButtonClickSound(ClickSoundFiles.BackClick);
                restartOrEndConfDailog.dismiss();
            }
        });

        restartOrEndConfDailog.setContentView(restartOrEndView);
        //Show the dialog

        restartOrEndConfDailog.show();
    }

    private void UpdateScoreOnScoreTextView(){
        player_score_textview.setText(Integer.toString(playerScore));
    }

    private void UpdateQuestionNumOnQuesNumTextView(){
        // Always shows a total of ten questions, for example "4/10".
        player_quesNum_textview.setText(Integer.toString(questionNumber)+"/10");
    }


    //To get the questions of a category from Question Bank "QuestionBankRepository" and add them to the question list
    private void GetQestionsFromQuestionBank(String categoryName) {
        QuestionBankRepository questionBankObj = new QuestionBankRepository();
        List<QuestionModel> tempQuestionList =   questionBankObj.GetQestionFromTextFile(this,categoryName);
        questionList.addAll(tempQuestionList);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Pause and the options stay disabled until the countdown ends and the first question is
        // asked.
        pauseImageButton.setEnabled(false);
        DisableAllButton();
        //Start the count to show game starting in
        StartGameStartCountDown();
    }

    private void StartGameStartCountDown(){
        messageLinearLayout.setVisibility(LinearLayout.VISIBLE);
        player_message_textview.setText("Game Starts in...");

        // Only the first onStart runs the countdown. timerTaskforSubTask stays set afterwards, so
        // a later onStart just disables the controls.
        if(timerTaskforSubTask==null)
        {
            timerObjectforSubtask= new Timer();
            taskHandlerforSubTask = new Handler();
            InitializeTimerSubTask();
            timerObjectforSubtask.schedule(timerTaskforSubTask, 1000, 1000);
        }
    }

    private void InitializeTimerSubTask(){
        timerTaskforSubTask = new TimerTask() {
            @Override
            public void run() {
                taskHandlerforSubTask.post(new Runnable() {
                    @Override
                    public void run() {
                        // gameStartsInCount starts at 4, so the ticks show 3, 2 and 1 one second
                        // apart. The tick after 1 starts the first question, about four seconds
                        // after "Game Starts in...".
                        if(gameStartsInCount >1){
                            gameStartsInCount--;
                            player_message_textview.setText(Integer.toString(gameStartsInCount));
                            Animation zoomin= AnimationUtils.loadAnimation(SinglePlayerPlayGameActivity.this, R.anim.zoomout_text);
                            player_message_textview.startAnimation(zoomin);
                            player_message_textview.setTextSize(80);
                        }
                        else{
                            //When the start countdown ends, display the first question
                            if(timerObjectforSubtask!=null)
                            {
                                //Stop the countdown timer, hide the message and ask the first question
                                timerObjectforSubtask.cancel();
                                // Clearing the field makes the check above true only once, so a
                                // tick already posted before cancel cannot ask the first question
                                // twice.
                                timerObjectforSubtask=null;
                                messageLinearLayout.setVisibility(LinearLayout.GONE);
                                timeLeftForQuestion = 10;
                                // Pause becomes available only once a question timer exists for it
                                // to cancel.
                                pauseImageButton.setEnabled(true);
                                AskQuestion();
                            }
                        }
                    }
                });
            }
        };
    }

    private void AskQuestion(){

        if(questionNumber<=10){
            EnableAllButton();
            int questionIndex = GetRandomNumber();
            randomNumbersList.add(questionIndex);
            currentlyAskedQestion =  questionList.get(questionIndex);

            //Populate question number
            UpdateQuestionNumOnQuesNumTextView();

            //Populate question, subquestion and options with question values from object "currentlyAskedQestion"
            player_ques_textview.setText(currentlyAskedQestion.getQuestion());
            player_subQues_textview.setText(currentlyAskedQestion.getSubQuestion());
            player_optionA_button.setText(currentlyAskedQestion.getOptionA());
            player_optionB_button.setText(currentlyAskedQestion.getOptionB());
            player_optionC_button.setText(currentlyAskedQestion.getOptionC());
            player_optionD_button.setText(currentlyAskedQestion.getOptionD());

            //Start the timer for the player to finish this question
            timer_textview.setText(Integer.toString(timeLeftForQuestion));
            // The null check keeps a second question timer from starting while one is already
            // running, and none starts once the screen is destroyed.
            if(timerObject==null && !isDestroyed()) {
                timerObject = new Timer();
                taskHandler = new Handler();
                InitializeTimerTask();
                timerObject.schedule(timerTask, 1000, 1000);
            }
        }
        else {
            // After question 10 an uninterrupted game hands the score to GameResultActivity
            // through GameDetails.Player1Score. An interrupted game just closes.
            if(!IsGameIntrupted) {
                //Show scoreresult
                Intent gameScoreIntent = new Intent(this, GameResultActivity.class);
                // Must be set before starting GameResultActivity, because the score is passed
                // through the static field and not the intent.
                GameDetails.Player1Score = playerScore;
                startActivity(gameScoreIntent);
                finish();
            }
            else{
                finish();
            }

        }
    }

    private int GetRandomNumber(){

        // Draws from 0 to twice the list size and redraws anything past the end, so with 30
        // questions values 30 to 59 are thrown away. Indices already in randomNumbersList are also
        // redrawn, so a question is never repeated within one game. The list must therefore hold
        // at least ten questions.
        int questionIndex = (int)(questionList.size()*2*Math.random());

        if(questionIndex>questionList.size()-1){
            questionIndex=GetRandomNumber();
        }
        if(randomNumbersList.contains(questionIndex)){
            questionIndex=GetRandomNumber();
        }
        return  questionIndex;
    }

    private void InitializeTimerTask(){
        timerTask = new TimerTask() {
            @Override
            public void run() {
                // TimerTask runs on the Timer thread, so the UI update is posted to a Handler made
                // on the main thread.
                taskHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The count goes 10 down to 0, and 0 stays on screen for one tick before
                        // the next question. Running out of time leaves the score unchanged.
                        if(timeLeftForQuestion>0){
                            timeLeftForQuestion--;
                            timer_textview.setText(Integer.toString(timeLeftForQuestion));
                        }
                        else{
                            //When time ends for a question, display the next question
                            if(timerObject!=null)
                            {
                                //Stop the timer when the question time ends and move on to next question
                                timerObject.cancel();
                                // A timed-out question also advances questionNumber, so every
                                // question counts toward the ten whether it is answered or not.
                                questionNumber++;
                                timerObject=null;
                                timeLeftForQuestion = 10;
                                AskQuestion();
                            }
                        }
                    }
                });
            }
        };
    }

    //Disable all the answer buttons after selection of one of the answer
    private void DisableAllButton() {
        player_optionA_button.setEnabled(false);
        player_optionB_button.setEnabled(false);
        player_optionC_button.setEnabled(false);
        player_optionD_button.setEnabled(false);

        player_optionA_button.setBackground(getResources().getDrawable(R.drawable.singleplayerpg_disablebtn_bg));
        player_optionB_button.setBackground(getResources().getDrawable(R.drawable.singleplayerpg_disablebtn_bg));
        player_optionC_button.setBackground(getResources().getDrawable(R.drawable.singleplayerpg_disablebtn_bg));
        player_optionD_button.setBackground(getResources().getDrawable(R.drawable.singleplayerpg_disablebtn_bg));
    }

    //Enable all the answer buttons when a question is asked
    private void EnableAllButton() {
        player_optionA_button.setEnabled(true);
        player_optionB_button.setEnabled(true);
        player_optionC_button.setEnabled(true);
        player_optionD_button.setEnabled(true);

        player_optionA_button.setBackground(getResources().getDrawable(R.drawable.singleplayerpg_optionbtn_bg));
        player_optionB_button.setBackground(getResources().getDrawable(R.drawable.singleplayerpg_optionbtn_bg));
        player_optionC_button.setBackground(getResources().getDrawable(R.drawable.singleplayerpg_optionbtn_bg));
        player_optionD_button.setBackground(getResources().getDrawable(R.drawable.singleplayerpg_optionbtn_bg));
    }

    //Retrun true if all the buttons are disabled used to check whether to move in on click
    private Boolean IsAllOptionButtonsDisabled(){
        return !player_optionA_button.isEnabled() && !player_optionB_button.isEnabled() && !player_optionC_button.isEnabled() && !player_optionD_button.isEnabled();
    }
    @Override
    public void onClick(View v) {

        //Check if all the option buttons are not disabled to continue with the logic
        if(!IsAllOptionButtonsDisabled()){

            //Disable all the buttons when one of the options are selected
            DisableAllButton();

            //Stop the time and reset for next question
            if(timerObject!=null)
            {
                timerObject.cancel();
                timerObject=null;
            }

            //Update player score if the user has selected optionA
            if(v== player_optionA_button){
                //if selection is correct  play correct sound, update the button color to green and add the time left to score
                if(player_optionA_button.getText().equals(currentlyAskedQestion.getCorrectAnswer())){
                    PlayButtonClickSound(ClickSoundFiles.RightAnswer);
                    // Score moves by the seconds left when the option was tapped, doubled on the
                    // tenth question. For example, 7 seconds left on question 10 adds 14, while a
                    // wrong answer there subtracts 14. The timer was stopped above, so
                    // timeLeftForQuestion no longer changes here.
                    playerScore += (questionNumber < 10)? timeLeftForQuestion : timeLeftForQuestion*2;
                    player_optionA_button.setBackground(getResources().getDrawable(R.drawable.singleplayerpg_rightoptnbtn_bg));
                }
                //if selection is incorrect  play wrong sound, update the button color to red and sutract the time left from score
                else{

                    PlayButtonClickSound(ClickSoundFiles.WrongAnswer);
                    playerScore -= (questionNumber < 10)? timeLeftForQuestion : timeLeftForQuestion*2;
                    player_optionA_button.setBackground(getResources().getDrawable(R.drawable.singleplayerpg_wrongoptnbtn_bg));
                }
            }
            else if(v== player_optionB_button){
                //if selection is correct  play correct sound, update the button color to green and add the time left to score
                if(player_optionB_button.getText().equals(currentlyAskedQestion.getCorrectAnswer())){
                    PlayButtonClickSound(ClickSoundFiles.RightAnswer);
                    playerScore += (questionNumber < 10)? timeLeftForQuestion : timeLeftForQuestion*2;
                    player_optionB_button.setBackground(getResources().getDrawable(R.drawable.singleplayerpg_rightoptnbtn_bg));
                }
                //if selection is incorrect  play wrong sound, update the button color to red and sutract the time left from score
                else{
                    PlayButtonClickSound(ClickSoundFiles.WrongAnswer);
                    playerScore -= (questionNumber < 10)? timeLeftForQuestion : timeLeftForQuestion*2;
                    player_optionB_button.setBackground(getResources().getDrawable(R.drawable.singleplayerpg_wrongoptnbtn_bg));
                }
            }
            else if(v== player_optionC_button){
                //if selection is correct  play correct sound, update the button color to green and add the time left to score
                if(player_optionC_button.getText().equals(currentlyAskedQestion.getCorrectAnswer())){
                    PlayButtonClickSound(ClickSoundFiles.RightAnswer);
                    playerScore += (questionNumber < 10)? timeLeftForQuestion : timeLeftForQuestion*2;
                    player_optionC_button.setBackground(getResources().getDrawable(R.drawable.singleplayerpg_rightoptnbtn_bg));
                }
                //if selection is incorrect  play wrong sound, update the button color to red and sutract the time left from score
                else{
                    PlayButtonClickSound(ClickSoundFiles.WrongAnswer);
                    playerScore -= (questionNumber < 10)? timeLeftForQuestion : timeLeftForQuestion*2;
                    player_optionC_button.setBackground(getResources().getDrawable(R.drawable.singleplayerpg_wrongoptnbtn_bg));
                }
            }
            if(v== player_optionD_button){
                //if selection is correct  play correct sound, update the button color to green and add the time left to score
                if(player_optionD_button.getText().equals(currentlyAskedQestion.getCorrectAnswer())){
                    PlayButtonClickSound(ClickSoundFiles.RightAnswer);
                    playerScore += (questionNumber < 10)? timeLeftForQuestion : timeLeftForQuestion*2;
                    player_optionD_button.setBackground(getResources().getDrawable(R.drawable.singleplayerpg_rightoptnbtn_bg));
                }
                //if selection is incorrect  play wrong sound, update the button color to red and sutract the time left from score
                else{
                    PlayButtonClickSound(ClickSoundFiles.WrongAnswer);
                    playerScore -= (questionNumber < 10)? timeLeftForQuestion : timeLeftForQuestion*2;
                    player_optionD_button.setBackground(getResources().getDrawable(R.drawable.singleplayerpg_wrongoptnbtn_bg));
                }
            }
            //Update the score on the top of game play screen
            UpdateScoreOnScoreTextView();

            // Created on the main thread inside a click, so the delayed runnable also runs on the
            // main thread. The 2 seconds leave the green or red option on screen before the next
            // question.
            Handler h = new Handler();
            h.postDelayed(new Runnable() {
                @Override
                public void run() {
                    questionNumber++;
                    timeLeftForQuestion = 10;
                    // questionNumber has just been incremented, so this is true right before the
                    // tenth and last question. The bonus banner stays up for 3 seconds and pause
                    // is disabled meanwhile.
                    if(questionNumber==10){
                        //When the next question is 10th question, show a message saying "2X Points"
                        pauseImageButton.setEnabled(false);
                        messageLinearLayout.setVisibility(LinearLayout.VISIBLE);
                        String message = "Bonus Question \n2X Points";

                        //Reset all the question and options text view to blank before asking the bonus question
                        ResetQestionsAndOptionsView();

                        player_message_textview.setText(message);
                        player_message_textview.setTextSize(40);
                        Handler h = new Handler();
                        h.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                messageLinearLayout.setVisibility(LinearLayout.GONE);
                                pauseImageButton.setEnabled(true);
                                AskQuestion();
                            }
                        }, 3000);
                    }
                    else{
                        AskQuestion();
                    }
                }
            }, 2000);


        }
    }

    /**
     * Placeholder labels keep the buttons sized while the bonus banner covers the question. The
     * buttons are also disabled so the placeholders cannot be chosen.
     */
    private void ResetQestionsAndOptionsView(){
        player_ques_textview.setText("");
        player_subQues_textview.setText("");
        player_optionA_button.setText("optionA");
        player_optionB_button.setText("optionB");
        player_optionC_button.setText("optionC");
        player_optionD_button.setText("optionD");
        DisableAllButton();
    }

    private void PlayButtonClickSound(String soundName){

        // A new player is made for every sound, so isPlaying is false here and sounds can overlap.
        // A missing asset or any playback error is swallowed and the game continues without sound.
        MediaPlayer soundMediaPlayer = new MediaPlayer();
        if (soundMediaPlayer.isPlaying()) {
            soundMediaPlayer.stop();
            soundMediaPlayer.reset();
        }
        // The descriptor is closed when the try ends.
        try (AssetFileDescriptor assetsFileDesc = getAssets().openFd(soundName)) {
            soundMediaPlayer.setDataSource(assetsFileDesc.getFileDescriptor(), assetsFileDesc.getStartOffset(), assetsFileDesc.getLength());
            // The player is released when the sound ends, or at once when it fails.
            soundMediaPlayer.setOnCompletionListener(MediaPlayer::release);
            soundMediaPlayer.prepare();
            soundMediaPlayer.start();
        } catch (Exception e) {
            soundMediaPlayer.release();

        }
    }

}
