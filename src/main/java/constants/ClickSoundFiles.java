/*
 * Holds the fixed file names of the sounds for forward and back clicks and for right and wrong
 * answers.
 */
package constants;

public final class ClickSoundFiles {
    public static final String ForwardClick = "button_click_sound.mp3";
    public static final String BackClick = "backbutton_click_sound.mp3";
    public static final String RightAnswer = "rightanswer_sound.ogg";
    public static final String WrongAnswer = "wronganswer_sound.ogg";
}
