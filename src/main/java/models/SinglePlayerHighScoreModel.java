package models;

/**
 * Plain holder for one single-player high score. A name that is never set stays null, and the
 * score stays 0.
 */
public class SinglePlayerHighScoreModel {

    private String PlayerName, InCategoryName;
    private int PlayerScore;

    public String getPlayerName() {
        return PlayerName;
    }

    public void setPlayerName(String playerName) {
        PlayerName = playerName;
    }

    public int getPlayerScore() {
        return PlayerScore;
    }

    public void setPlayerScore(int playerScore) {
        PlayerScore = playerScore;
    }

    public String getInCategoryName() {
        return InCategoryName;
    }

    public void setInCategoryName(String inCategoryName) {
        InCategoryName = inCategoryName;
    }

}
