/*
 * Holds two shared constants: a request code and a store listing address.
 */
package misc;

public class Utils {

    public static final int PLUS_ONE_REQUEST_CODE = 0;

    public static final String PLUS_ONE_URL = "https://play.google.com/store/apps/details?id=com.example.letschallenge";

}
