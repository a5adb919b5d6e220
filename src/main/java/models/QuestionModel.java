/*
 * Plain holder for the texts of one question: the question, a sub-question, four option texts and
 * the answer, each with a getter and setter and no checks. A field that is never set stays null.
 */
package models;

/**
 * One question of the question bank, as read from a category's JSON file. correctAnswer holds
 * the text of the right option.
 */
public class QuestionModel {

    /**
     * The answer matches an option by text. The tests find the right button by comparing each
     * option's text with getCorrectAnswer.
     */
    private String Question, SubQuestion, OptionA, OptionB, OptionC, OptionD, CorrectAnswer;

    public String getQuestion() {
        return Question;
    }

    public void setQuestion(String question) {
        Question = question;
    }

    public String getSubQuestion() {
        return SubQuestion;
    }

    public void setSubQuestion(String subQuestion) {
        SubQuestion = subQuestion;
    }

    public String getOptionA() {
        return OptionA;
    }

    public void setOptionA(String optionA) {
        OptionA = optionA;
    }

    public String getOptionB() {
        return OptionB;
    }

    public void setOptionB(String optionB) {
        OptionB = optionB;
    }

    public String getOptionC() {
        return OptionC;
    }

    public void setOptionC(String optionC) {
        OptionC = optionC;
    }

    public String getOptionD() {
        return OptionD;
    }

    public void setOptionD(String optionD) {
        OptionD = optionD;
    }

    public String getCorrectAnswer() {
        return CorrectAnswer;
    }

    public void setCorrectAnswer(String correctAnswer) {
        CorrectAnswer = correctAnswer;
    }

}
