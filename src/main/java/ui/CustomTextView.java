package ui;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView in the game's font, assets/font_action_man.ttf.
 */
public class CustomTextView extends TextView {

    private static Typeface actionManFont;

    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(GetActionManFont(context));
    }

    /**
     * The font is read from the assets once and shared by every custom view.
     */
    static Typeface GetActionManFont(Context context) {
        if (actionManFont == null)
            actionManFont = Typeface.createFromAsset(context.getAssets(), "font_action_man.ttf");
        return actionManFont;
    }
}
