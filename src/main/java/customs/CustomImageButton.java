package customs;

import android.content.Context;
import android.widget.ImageButton;

/**
 * An ImageButton that carries the list position and the name of the entry it acts on, for its
 * click handler to read back.
 */
public class CustomImageButton extends ImageButton {

    private int pos;
    private String code;

    public CustomImageButton(Context context) {
        super(context);
    }

    public int getPos() {
        return pos;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
