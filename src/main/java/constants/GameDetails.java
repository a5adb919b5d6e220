/*
 * Keeps game state in static fields shared across the program: the chosen player mode, the
 * category list and count, and both players' scores and names. It also holds fixed command texts
 * and name keys.
 */
package constants;

import java.util.List;

public final class GameDetails {
    public enum PlayerMode {
        SINGLE_PLAYER,
        DOUBLE_PLAYER
    }
    public static PlayerMode PlayerModeSelected;
    public static final String RestartGame = "restart current game";
    public static final String EndGame = "end current game";
    public static int CategoryCount;
    public static List<String> CategoryList;
    public static int Player1Score;
    public static int Player2Score;
    /**
     * Names start as empty strings, not null.
     */
    public static String Player1Name = "";
    public static String Player2Name = "";
    public static final String HasIntentPlayer1Name = "Player1Name";
    public static final String HasIntentPlayer2Name = "Player2Name";
}
