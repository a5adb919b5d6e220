package com.agrawalsuneet.letschallenge;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.Robolectric;

import java.util.List;
import java.util.function.BooleanSupplier;

import models.QuestionModel;
import questionbank.QuestionBankRepository;

/**
 * Test helpers that walk the game as a player does: each screen is started from the intent that
 * the screen before it started.
 */
final class GameFlow {

    /** Builds and shows the activity that {@code from} started last. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T startNext(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen was started", intent);
        return startFrom(intent);
    }

    @SuppressWarnings("unchecked")
    static <T extends Activity> T startFrom(Intent intent) throws Exception {
        Class<T> screen = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    static void click(Activity activity, int id) {
        assertTrue(activity.findViewById(id).performClick());
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The player mode screen, the name screen and the category screen, as a player fills them. */
    static Activity startGame(boolean twoPlayers, String category) throws Exception {
        Activity mode = Robolectric.buildActivity(SelectPlayerConfigActivity.class).setup().get();
        click(mode, twoPlayers ? R.id.selplyr_doublePlayerButton : R.id.selplyr_singlePlayerButton);
        Activity names = startNext(mode);
        enterNames(names, "Ann", "Bob");
        Activity categories = startNext(names);
        ListView list = categories.findViewById(R.id.selcat_categoryListView);
        list.performItemClick(null, indexOf(list, category), 0);
        click(categories, R.id.selcat_startGameButton);
        return startNext(categories);
    }

    /** Types both names (the second field is hidden for one player) and asks for the categories. */
    static void enterNames(Activity names, String player1, String player2) {
        ((TextView) names.findViewById(R.id.config_player1NameEdittext)).setText(player1);
        ((TextView) names.findViewById(R.id.config_player2NameEdittext)).setText(player2);
        click(names, R.id.config_selectCategoryButton);
    }

    static int indexOf(ListView list, String category) {
        for (int i = 0; i < list.getAdapter().getCount(); i++)
            if (list.getAdapter().getItem(i).equals(category))
                return i;
        throw new AssertionError("no category " + category);
    }

    /** Runs the main looper until the condition holds; the games' Timer ticks in real time. */
    static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean())
                return;
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            Thread.sleep(50);
        }
    }

    /** The question bank's answer to the question that a game screen shows. */
    static String correctAnswer(Activity game, String category, int quesId, int subQuesId, int optionAId) {
        List<QuestionModel> questions = new QuestionBankRepository().GetQestionFromTextFile(game, category);
        for (QuestionModel question : questions)
            if (question.getQuestion().equals(text(game, quesId)) && question.getSubQuestion().equals(text(game, subQuesId))
                    && question.getOptionA().equals(text(game, optionAId)))
                return question.getCorrectAnswer();
        throw new AssertionError("question not in the bank: " + text(game, quesId));
    }

    /** The option button among {@code optionIds} whose text is (or, for a wrong answer, is not) the answer. */
    static View option(Activity game, String answer, boolean right, int... optionIds) {
        for (int id : optionIds)
            if (text(game, id).equals(answer) == right)
                return game.findViewById(id);
        throw new AssertionError("no such option");
    }
}
