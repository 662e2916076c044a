/*
 * Static view helpers: hide sets GONE, show sets VISIBLE, and setDurationText renders a count of
 * seconds as text through Duration2.
 */
package audio.playback;

import android.view.View;
import android.widget.TextView;

import app.duration.Duration2;

public abstract class ViewVisibilityUtils {

    /**
     * GONE, unlike INVISIBLE, also frees the view's space in layout.
     */
    public static final void hide(View view) {
        gone(view);
    }

    public static final void show(View view) {
        visible(view);
    }

    /**
     * The int is taken as seconds; for example, 75 becomes Duration2.fromParts(0, 0, 75, 0) before
     * it is formatted.
     */
    public static final void setDurationText(TextView view, int duration) {
        setDurationTextInternal(view, duration);
    }

    private static final void gone(View view) {
        view.setVisibility(View.GONE);
    }

    private static final void visible(View view) {
        view.setVisibility(View.VISIBLE);
    }

    private static final void setDurationTextInternal(TextView view, int duration) {
        // Only the seconds are given; hours, minutes and millis are zero.
        view.setText(Duration2.toDisplayString(Duration2.fromParts(0, 0, duration, 0)));
    }
}
