package ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * Button in the game's font.
 */
public class CustomButton extends Button {

    /**
     * Takes the font cached in CustomTextView after construction, replacing any typeface set in
     * the layout.
     */
    public CustomButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(CustomTextView.GetActionManFont(context));
    }
}
