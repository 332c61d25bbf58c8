/*
 * Draws a plain Button's text in the bold Comfortaa typeface, read from the app's assets as the
 * button is built.
 */
package customs;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.Button;

/**
 * A Button in the app's font, fonts/comfortaa_bold.ttf.
 */
public class CustomButton extends Button {

    public CustomButton(Context context) {
        super(context);
        setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/comfortaa_bold.ttf"));
    }
}
