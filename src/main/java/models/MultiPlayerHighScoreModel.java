/*
 * Plain data holder for one multiplayer result: winner and loser names, their scores and the
 * category played. Each field has a getter and a setter, and no value is checked.
 */
package models;

public class MultiPlayerHighScoreModel {

    private String WinnerPlayerName, LoserPlayerName, InCategoryName;
    /**
     * Scores start at 0 and names at null until set; MultiPlayerHighScoreAdapter renders the
     * scores as "winner - loser".
     */
    private int WinnerPlayerScore, LoserPlayerScore;

    public String getWinnerPlayerName() {
        return WinnerPlayerName;
    }

    public void setWinnerPlayerName(String winnerPlayerName) {
        WinnerPlayerName = winnerPlayerName;
    }

    public String getLoserPlayerName() {
        return LoserPlayerName;
    }

    public void setLoserPlayerName(String loserPlayerName) {
        LoserPlayerName = loserPlayerName;
    }

    public int getWinnerPlayerScore() {
        return WinnerPlayerScore;
    }

    public void setWinnerPlayerScore(int winnerPlayerScore) {
        WinnerPlayerScore = winnerPlayerScore;
    }

    public int getLoserPlayerScore() {
        return LoserPlayerScore;
    }

    public void setLoserPlayerScore(int loserPlayerScore) {
        LoserPlayerScore = loserPlayerScore;
    }

    public String getInCategoryName() {
        return InCategoryName;
    }

    public void setInCategoryName(String inCategoryName) {
        InCategoryName = inCategoryName;
    }

}
