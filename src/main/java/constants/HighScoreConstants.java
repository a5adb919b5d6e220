/*
 * Defines fixed string keys for high-score records, in one group for single-player results and one
 * for multiplayer results.
 */
package constants;

public final class HighScoreConstants {
    /**
     * Single-player keys cover the record set, its count, and each entry's player name, score and
     * category.
     */
    public static final String SPHighScore = "SPHighScore";
    public static final String SPHighScoreCount = "SPHighScoreCount";
    public static final String SPHSPlayerName = "SPHSPlayerName";
    public static final String SPHSPlayerScore = "SPHSPlayerScore";
    public static final String SPHSCategoryName = "SPHSCategoryName";
    /**
     * Multiplayer keys keep both the winner's and the loser's names and scores.
     */
    public static final String MPHighScore = "MPHighScore";
    public static final String MPHighScoreCount = "MPHighScoreCount";
    public static final String MPHSWinnerName = "MPHSWinnerName";
    public static final String MPHSLoserName = "MPHSLoserName";
    public static final String MPHSWinnerScore = "MPHSWinnerScore";
    public static final String MPHSLoserScore = "MPHSLoserScore";
    public static final String MPHSCategoryName = "MPHSCategoryName";
}
