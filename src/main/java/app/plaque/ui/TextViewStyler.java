/*
 * Toggles strike-through on a TextView without touching its other paint flags, OR-ing the flag in
 * to enable it or masking it out to disable it.
 */
package app.plaque.ui;

import android.graphics.Paint;
import android.widget.TextView;

public class TextViewStyler {

    /** Applies or removes strike-through styling for plaque text. */
    public static void setStrikeThrough(TextView view, boolean enabled) {
        if (enabled) {
            view.setPaintFlags(view.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            view.setPaintFlags(view.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
        }
    }
}
