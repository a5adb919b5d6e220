/*
 * Plays whole games through the real screens with GameFlow under Robolectric, and checks scores,
 * result texts, pause dialogs, stored high score tables and that clocks stop. An answer is chosen
 * by looking up the question on screen in the question bank and clicking a button whose text does
 * or does not match the answer. Scheduled delays are advanced with idleFor. The game clock ticks
 * in real time, so waitUntil and Thread.sleep are used for it. Each test runs with a fresh
 * application, so the preference files start empty. GameDetails statics are set anew by each flow.
 */
package com.agrawalsuneet.letschallenge;

import static com.agrawalsuneet.letschallenge.GameFlow.click;
import static com.agrawalsuneet.letschallenge.GameFlow.correctAnswer;
import static com.agrawalsuneet.letschallenge.GameFlow.option;
import static com.agrawalsuneet.letschallenge.GameFlow.startFrom;
import static com.agrawalsuneet.letschallenge.GameFlow.startGame;
import static com.agrawalsuneet.letschallenge.GameFlow.startNext;
import static com.agrawalsuneet.letschallenge.GameFlow.text;
import static com.agrawalsuneet.letschallenge.GameFlow.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;

import constants.GameDetails;

@RunWith(RobolectricTestRunner.class)
public class GamePlayTest {

    /**
     * Buttons are listed in A to D order, and option() tries them in that order, so a wrong answer
     * uses the first button that does not match.
     */
    private static final int[] SINGLE_OPTIONS = {R.id.sppg_optionA_button, R.id.sppg_optionB_button, R.id.sppg_optionC_button, R.id.sppg_optionD_button};
    private static final int[] PLAYER1_OPTIONS = {R.id.pg_player1_optionA_button, R.id.pg_player1_optionB_button, R.id.pg_player1_optionC_button, R.id.pg_player1_optionD_button};
    private static final int[] PLAYER2_OPTIONS = {R.id.pg_player2_optionA_button, R.id.pg_player2_optionB_button, R.id.pg_player2_optionC_button, R.id.pg_player2_optionD_button};

    /** Lets the right or wrong colour show, then the bonus banner before the tenth question. */
    private static void nextQuestion(int answered) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        // The argument counts the answers given so far, so 9 means the tenth question comes next.
        if (answered == 9)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
    }

    private static void answerSingle(Activity game, String category, boolean right) {
        // The question is identified by its question, sub-question and option A texts together.
        String answer = correctAnswer(game, category, R.id.sppg_player_ques_textview, R.id.sppg_player_subQues_textview, R.id.sppg_optionA_button);
        assertTrue(option(game, answer, right, SINGLE_OPTIONS).performClick());
    }

    private static View doubleOption(Activity game, String category, int[] playerOptions, boolean right) {
        // The answer is looked up from player 1's views even when player 2's buttons are wanted.
        // This relies on both halves showing the same question.
        String answer = correctAnswer(game, category, R.id.pg_player1_ques_textview, R.id.pg_player1_subQues_textview, R.id.pg_player1_optionA_button);
        return option(game, answer, right, playerOptions);
    }

    private static void waitForQuestion(Activity game, int quesId) throws InterruptedException {
        // The question view stays empty until a question is asked, so empty text means the game is
        // still counting down or between questions.
        waitUntil(() -> !text(game, quesId).isEmpty());
    }

    private static void answerRight(Activity game, String category) {
        // In the two-player game the right answer is always given by player 1.
        if (game instanceof SinglePlayerPlayGameActivity)
            answerSingle(game, category, true);
        else
            assertTrue(doubleOption(game, category, PLAYER1_OPTIONS, true).performClick());
    }

    /** The categories as the category screen leaves them. */
    private static void chooseCategory(String category) {
        // Sets the state directly for tests that build the two-player screen without the category
        // screen. A mutable copy is used in place of the singleton list.
        GameDetails.CategoryList = new ArrayList<>(Collections.singletonList(category));
        GameDetails.CategoryCount = 1;
    }

    /** Fails when the view's text still changes after a second and a half. */
    private static void assertStaysStill(Activity game, int id) throws InterruptedException {
        // Idling first applies any pending updates before the text is read.
        shadowOf(Looper.getMainLooper()).idle();
        String before = text(game, id);
        // A clock still ticking once a second would change the text within this real-time wait.
        Thread.sleep(1500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(before, text(game, id));
    }

    private static SharedPreferences prefs(String name) {
        // Reads the same files the app uses, through the test application.
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /** Stores a single-player table of players P1, P2, ... with these scores. */
    private static void storeSinglePlayerTable(int... scores) {
        // clear() drops any earlier slots, so the count and the slots match exactly. The keys are
        // written out as literals matching the HighScoreConstants values.
        SharedPreferences.Editor editor = prefs("SPHighScore").edit().clear().putInt("SPHighScoreCount", scores.length);
        for (int i = 1; i <= scores.length; i++)
            editor.putString(i + "SPHSPlayerName", "P" + i).putInt(i + "SPHSPlayerScore", scores[i - 1]).putString(i + "SPHSCategoryName", "Biology");
        editor.commit();
    }

    private static String singlePlayerSlot(int slot) {
        SharedPreferences table = prefs("SPHighScore");
        // An empty slot reads as "null 0", because its name defaults to null.
        return table.getString(slot + "SPHSPlayerName", null) + " " + table.getInt(slot + "SPHSPlayerScore", 0);
    }

    @Test
    public void onePlayerGameScoresTheSecondsLeftAndDoublesTheTenth() throws Exception {
        Activity game = startGame(false, "Physics");
        waitForQuestion(game, R.id.sppg_player_ques_textview);
        assertEquals("1/10", text(game, R.id.sppg_player_quesNum_textview));
        // Waiting for the first tick makes secondsLeft below 10, so the check below shows the
        // score comes from the clock.
        waitUntil(() -> !text(game, R.id.sppg_timer_textview).equals("10"));
        int secondsLeft = Integer.parseInt(text(game, R.id.sppg_timer_textview));
        answerSingle(game, "Physics", true);
        assertEquals(Integer.toString(secondsLeft), text(game, R.id.sppg_player_score_textview));

        for (int answered = 1; answered < 10; answered++) {
            nextQuestion(answered);
            assertEquals((answered + 1) + "/10", text(game, R.id.sppg_player_quesNum_textview));
            // answered != 1 makes the second question the only wrong answer.
            answerSingle(game, "Physics", answered != 1);
        }
        // With 7 seconds left on the first answer: 7, minus 10 for the wrong second answer, plus
        // 10 for each of questions 3 to 9 answered at once with the clock at 10, plus 2 × 10 for
        // the doubled tenth, gives 87.
        int finalScore = secondsLeft - 10 + 7 * 10 + 2 * 10;
        assertEquals(Integer.toString(finalScore), text(game, R.id.sppg_player_score_textview));
        nextQuestion(10);
        assertTrue(game.isFinishing());
        Activity result = startNext(game);
        assertEquals("Hey Ann,\n your final score is " + finalScore, text(result, R.id.result_scoreTextView));
        // The spoken line comes only after a delay, which these 4 seconds cover.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4000));
        assertEquals("Congrats Ann, your final score is " + finalScore,
                shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText());
    }

    @Test
    public void twoPlayerGameCountsEachPlayersFirstTapAndNamesTheWinner() throws Exception {
        // Two stored rows with winner scores 100 and 40, so Ann's final 100 ties row 1 and beats
        // row 2.
        SharedPreferences.Editor table = prefs("MPHighScore").edit().putInt("MPHighScoreCount", 2);
        int[] storedWinnerScores = {100, 40};
        for (int i = 1; i <= 2; i++)
            table.putString(i + "MPHSWinnerName", "W" + i).putString(i + "MPHSLoserName", "L" + i)
                    .putInt(i + "MPHSWinnerScore", storedWinnerScores[i - 1]).putInt(i + "MPHSLoserScore", 0);
        table.commit();

        Activity game = startGame(true, "Biology");
        waitForQuestion(game, R.id.pg_player1_ques_textview);
        View player2Right = doubleOption(game, "Biology", PLAYER2_OPTIONS, true);
        // Player 1 taps the right answer first. Player 2's later right tap scores nothing, which
        // the 10 and 0 below show.
        assertTrue(doubleOption(game, "Biology", PLAYER1_OPTIONS, true).performClick());
        player2Right.performClick();
        assertEquals("10", text(game, R.id.pg_player1_Score_textview));
        assertEquals("0", text(game, R.id.pg_player2_Score_textview));

        nextQuestion(1);
        // Player 2's wrong answer costs 10 and ends question 2. Player 1 then scores 10 + 7 × 10 +
        // 2 × 10 = 100 on questions 1 and 3 to 10.
        assertTrue(doubleOption(game, "Biology", PLAYER2_OPTIONS, false).performClick());
        for (int answered = 2; answered < 10; answered++) {
            nextQuestion(answered);
            assertTrue(doubleOption(game, "Biology", PLAYER1_OPTIONS, true).performClick());
        }
        assertEquals("100", text(game, R.id.pg_player1_Score_textview));
        assertEquals("-10", text(game, R.id.pg_player2_Score_textview));
        nextQuestion(10);
        Activity result = startNext(game);
        // A negative score keeps its minus sign after the hyphen separator.
        assertEquals("Ann defeated Bob by \n100 - -10", text(result, R.id.result_scoreTextView));

        SharedPreferences stored = prefs("MPHighScore");
        assertEquals(3, stored.getInt("MPHighScoreCount", 0));
        // The new row goes after the stored row with the equal score of 100 and pushes W2 down to
        // slot 3.
        assertEquals("W1 Ann W2", stored.getString("1MPHSWinnerName", "") + " " + stored.getString("2MPHSWinnerName", "")
                + " " + stored.getString("3MPHSWinnerName", ""));
        assertEquals("Bob", stored.getString("2MPHSLoserName", ""));
        assertEquals(-10, stored.getInt("2MPHSLoserScore", 0));
        assertEquals(View.VISIBLE, result.findViewById(R.id.result_congratsTextView).getVisibility());
    }

    @Test
    public void twoPlayerTieIsShownAndNotStored() throws Exception {
        Activity game = startGame(true, "Android");
        waitForQuestion(game, R.id.pg_player1_ques_textview);
        // Player 1 answers questions 1 to 5 and player 2 answers 6 to 9, each at once with 10
        // seconds left, for 50 and 40.
        for (int question = 1; question < 10; question++) {
            if (question > 1)
                nextQuestion(question - 1);
            assertTrue(doubleOption(game, "Android", question <= 5 ? PLAYER1_OPTIONS : PLAYER2_OPTIONS, true).performClick());
        }
        nextQuestion(9);
        // Answering the doubled tenth with 5 seconds left gives player 2 another 2 × 5 = 10, so
        // both players end at 50.
        waitUntil(() -> text(game, R.id.pg_Timer_textview).equals("5"));
        assertTrue(doubleOption(game, "Android", PLAYER2_OPTIONS, true).performClick());
        nextQuestion(10);
        Activity result = startNext(game);
        assertEquals("Its a tie \nAnn : Bob\n50 : 50", text(result, R.id.result_scoreTextView));
        // A tie writes no row at all, so the count key the fresh file lacks is still absent.
        assertFalse(prefs("MPHighScore").contains("MPHighScoreCount"));
        assertEquals(View.GONE, result.findViewById(R.id.result_congratsTextView).getVisibility());
    }

    @Test
    public void pauseStopsTheClockAndRestartOrEndAskFirst() throws Exception {
        Activity game = startGame(false, "Chemistry");
        waitForQuestion(game, R.id.sppg_player_ques_textview);
        click(game, R.id.sppg_pauseImageButton);
        Dialog pause = ShadowDialog.getLatestDialog();
        // The clock must stay frozen for a second and a half of real time while the dialog is
        // open.
        String frozen = text(game, R.id.sppg_timer_textview);
        Thread.sleep(1500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(frozen, text(game, R.id.sppg_timer_textview));

        // Restart and end both ask for confirmation in a second dialog. Cancel closes only that
        // dialog and keeps the game running.
        for (int action : new int[]{R.id.pause_restartGameButton, R.id.pause_endGameButton}) {
            assertTrue(pause.findViewById(action).performClick());
            Dialog confirm = ShadowDialog.getLatestDialog();
            assertTrue(confirm != pause && confirm.isShowing());
            assertTrue(confirm.findViewById(R.id.exitconfirmation_cancelButton).performClick());
            assertFalse(confirm.isShowing() || game.isFinishing());
        }

        assertTrue(pause.findViewById(R.id.pause_resumeGameButton).performClick());
        assertFalse(pause.isShowing());
        // Resume closes the pause dialog and the clock ticks again.
        waitUntil(() -> !text(game, R.id.sppg_timer_textview).equals(frozen));

        click(game, R.id.sppg_pauseImageButton);
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.pause_restartGameButton).performClick());
        // Confirming restart finishes this game and starts a new single-player game.
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.exitconfirmation_okButton).performClick());
        assertTrue(game.isFinishing());
        Activity restarted = startNext(game);
        assertEquals(SinglePlayerPlayGameActivity.class, restarted.getClass());

        waitForQuestion(restarted, R.id.sppg_player_ques_textview);
        click(restarted, R.id.sppg_pauseImageButton);
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.pause_endGameButton).performClick());
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.exitconfirmation_okButton).performClick());
        assertTrue(restarted.isFinishing());
        // Confirming end finishes the game without opening any screen.
        assertNull(shadowOf(restarted).getNextStartedActivity());
    }

    @Test
    public void resultKeepsTheTenBestSinglePlayerScoresInRank() throws Exception {
        Activity game = startGame(false, "Physics");
        waitForQuestion(game, R.id.sppg_player_ques_textview);
        for (int answered = 0; answered < 10; answered++) {
            if (answered > 0)
                nextQuestion(answered);
            answerSingle(game, "Physics", true);
        }
        nextQuestion(10);
        // The intent is kept without starting it, so several result screens can be built from the
        // same score of 9 × 10 + 2 × 10 = 110.
        Intent resultIntent = shadowOf(game).getNextStartedActivity();

        // Ann's 110 goes after P2's equal 110 and before P3's 50, and the count grows to 4.
        storeSinglePlayerTable(120, 110, 50);
        Activity result = startFrom(resultIntent);
        assertEquals(4, prefs("SPHighScore").getInt("SPHighScoreCount", 0));
        assertEquals("P2 110|Ann 110|P3 50", singlePlayerSlot(2) + "|" + singlePlayerSlot(3) + "|" + singlePlayerSlot(4));
        assertEquals("Physics", prefs("SPHighScore").getString("3SPHSCategoryName", ""));
        assertEquals(View.VISIBLE, result.findViewById(R.id.result_congratsTextView).getVisibility());

        // In a full table whose lowest score equals Ann's 110, P10 keeps slot 10 and no row is
        // added.
        storeSinglePlayerTable(200, 190, 180, 170, 160, 150, 140, 130, 120, 110);
        result = startFrom(resultIntent);
        assertEquals("P10 110", singlePlayerSlot(10));
        assertEquals(View.GONE, result.findViewById(R.id.result_congratsTextView).getVisibility());

        // Ann's 110 beats 100, so she takes slot 9, P9 moves to slot 10, P10 is dropped and the
        // count stays 10.
        storeSinglePlayerTable(190, 180, 170, 160, 150, 140, 130, 120, 100, 90);
        result = startFrom(resultIntent);
        assertEquals(10, prefs("SPHighScore").getInt("SPHighScoreCount", 0));
        assertEquals("P8 120|Ann 110|P9 100", singlePlayerSlot(8) + "|" + singlePlayerSlot(9) + "|" + singlePlayerSlot(10));
        assertEquals(View.VISIBLE, result.findViewById(R.id.result_congratsTextView).getVisibility());

        click(result, R.id.result_highScoreButton);
        assertEquals(HighScoreActivity.class, startNext(result).getClass());
        click(result, R.id.result_restartGameButton);
        assertEquals(SinglePlayerPlayGameActivity.class.getName(),
                shadowOf(result).getNextStartedActivity().getComponent().getClassName());
        // Restart resets the static score as soon as it is clicked, before the new game is
        // started.
        assertEquals(0, GameDetails.Player1Score);
        Activity again = startFrom(resultIntent);
        click(again, R.id.result_mainMenuButton);
        assertTrue(again.isFinishing());
    }

    /** Pause in the two seconds after an answer, left open until the next question is asked. */
    @Test
    public void pauseAfterAnAnswerLeavesOneClockThatTheNextAnswerStops() throws Exception {
        // The same steps run once for one player and once for two.
        for (boolean twoPlayers : new boolean[]{false, true}) {
            Activity game = startGame(twoPlayers, "Physics");
            waitForQuestion(game, twoPlayers ? R.id.pg_player1_ques_textview : R.id.sppg_player_ques_textview);
            answerRight(game, "Physics");
            // The pause falls in the two seconds after an answer. The idle below passes the moment
            // the next question is due while the dialog is still open.
            click(game, twoPlayers ? R.id.pg_pauseImageButton : R.id.sppg_pauseImageButton);
            nextQuestion(1);
            assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.pause_resumeGameButton).performClick());
            shadowOf(Looper.getMainLooper()).idle();
            answerRight(game, "Physics");
            Thread.sleep(100);
            // The answer just given stops the clock, so any change in the timer text shows a
            // second clock left running.
            assertStaysStill(game, twoPlayers ? R.id.pg_Timer_textview : R.id.sppg_timer_textview);
        }
    }

    /** Back out of the two-player game in its countdown, during a question and after an answer. */
    @Test
    public void leavingTheTwoPlayerGameStopsItsClocks() throws Exception {
        chooseCategory("Physics");
        // Moment 0 backs out during the countdown, moment 1 during a question and moment 2 just
        // after an answer.
        for (int moment = 0; moment < 3; moment++) {
            ActivityController<DoublePlayerPlayGameActivity> controller = Robolectric.buildActivity(DoublePlayerPlayGameActivity.class).setup();
            Activity game = controller.get();
            if (moment > 0)
                waitForQuestion(game, R.id.pg_player1_ques_textview);
            if (moment == 2)
                answerRight(game, "Physics");
            game.onBackPressed();
            // Takes the screen through the rest of its lifecycle after back, as the system does
            // for a finishing activity.
            controller.pause().stop().destroy();
            nextQuestion(1);
            // The countdown has no timer text yet, so its message view is watched instead.
            assertStaysStill(game, moment == 0 ? R.id.pg_player1MessageTextview : R.id.pg_Timer_textview);
        }
    }

    /** Like the one-player game, the two-player game ends when the player comes back to it. */
    @Test
    public void twoPlayerGameEndsWhenThePlayerComesBack() throws Exception {
        chooseCategory("Physics");
        ActivityController<DoublePlayerPlayGameActivity> controller = Robolectric.buildActivity(DoublePlayerPlayGameActivity.class).setup();
        waitForQuestion(controller.get(), R.id.pg_player1_ques_textview);
        // Leaving and returning runs restart, and the screen must then be finishing.
        controller.pause().stop().restart().start().resume();
        assertTrue(controller.get().isFinishing());
    }
}
