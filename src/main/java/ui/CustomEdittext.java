package ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * EditText in the game's font.
 */
public class CustomEdittext extends EditText {

    /**
     * Takes the font cached in CustomTextView after construction, replacing any typeface set in
     * the layout, as CustomButton does.
     */
    public CustomEdittext(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(CustomTextView.GetActionManFont(context));
    }
}
