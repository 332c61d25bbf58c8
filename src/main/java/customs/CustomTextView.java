/*
 * Gives a TextView the bundled Comfortaa bold typeface; the one-argument constructor passes a null
 * attribute set to the two-argument one, so both ways of building set the font.
 */
package customs;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView in the app's font, fonts/comfortaa_bold.ttf.
 */
public class CustomTextView extends TextView {

    public CustomTextView(Context context) {
        this(context, null);
    }

    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/comfortaa_bold.ttf"));
    }
}
