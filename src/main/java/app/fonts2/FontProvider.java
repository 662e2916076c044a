/*
 * Supplies a Typeface for each of the regular, bold, italic and bold-italic styles.
 */
package app.fonts2;

import android.graphics.Typeface;

public interface FontProvider {
    Typeface getBold();

    Typeface getBoldItalic();

    Typeface getItalic();

    Typeface getRegular();
}
