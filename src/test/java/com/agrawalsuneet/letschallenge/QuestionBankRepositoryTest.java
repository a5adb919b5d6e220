/*
 * Checks the question bank for every category the category list reports. Each category must load
 * at least ten questions from its text file. Each question must have four distinct options, one of
 * which is the correct answer. The assertions sit inside the loops, so the first bad category or
 * question stops the test, and the failure message names it.
 */
package com.agrawalsuneet.letschallenge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import models.QuestionModel;
import questionbank.QuestionBankRepository;
import questionbank.QuestionsCategory;

@RunWith(RobolectricTestRunner.class)
public class QuestionBankRepositoryTest {

    @Test
    public void everyCategoryLoadsTenOrMoreAnswerableQuestions() {
        Context context = RuntimeEnvironment.getApplication();
        List<String> categories = new QuestionsCategory().GetAllCategories();
        assertEquals(25, categories.size());
        for (String category : categories) {
            List<QuestionModel> questions = new QuestionBankRepository().GetQestionFromTextFile(context, category);
            // The null check turns a failed load into a failure named by the category rather than
            // a NullPointerException.
            assertTrue(category, questions != null && questions.size() >= 10);
            for (QuestionModel q : questions) {
                List<String> options = Arrays.asList(q.getOptionA(), q.getOptionB(), q.getOptionC(), q.getOptionD());
                // A set of the four options has size four only when no two options are equal. The
                // answer must match an option as an exact string.
                assertEquals(category + ": " + q.getQuestion(), 4, new HashSet<>(options).size());
                assertTrue(category + ": " + q.getQuestion(), options.contains(q.getCorrectAnswer()));
            }
        }
    }
}
