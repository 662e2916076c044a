/*
 * Static helpers that disable a whole view tree, flip a view between shown and gone, and expose a
 * shared 3:5 Rational.
 */
package calls.ui;

import android.util.Rational;
import android.view.View;
import android.view.ViewGroup;

public abstract class ViewUtils {
    private static final Rational ratio = new Rational(3, 5);

    public static final void disableViews(View view) {
        disableRecursively(view);
    }

    public static final Rational getRatio() {
        return ratio;
    }

    public static final void toggleVisibility(View view) {
        flipVisibility(view);
    }

    /**
     * Disables the view first and then each child in index order, recursing into nested groups, so
     * every descendant ends up disabled.
     */
    private static final void disableRecursively(View view) {
        view.setEnabled(false);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            int n = 0;
            for (int count = group.getChildCount(); n < count; n++) {
                disableRecursively(group.getChildAt(n));
            }
        }
    }

    /**
     * VISIBLE becomes GONE, while INVISIBLE or GONE becomes VISIBLE, so an invisible view is shown
     * rather than hidden.
     */
    private static final void flipVisibility(View view) {
        int visibleOrGone = view.getVisibility();
        int chosen = visibleOrGone == View.VISIBLE ? View.GONE : View.VISIBLE;
        view.setVisibility(chosen);
    }
}
