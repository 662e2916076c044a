/*
 * Builds the reader's primary button colors from the current reader palette: the palette's
 * elements color is wrapped in a p1_2 and paired with its background color.
 */
package reader.theme;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.p1_2;

import app.rounded.buttons.RoundedButtonColors;

/**
 * Button styles for the reader.
 */
public abstract class ButtonStylesKt {
    public static final RoundedButtonColors readerPrimaryButtonColors(Composer composer, int changed) {
        composer.t(941306964);
        if (ComposerKt.J()) {
            ComposerKt.R(941306964, changed, -1, "com.lanvivan.core.reader.ui.compose.theme.readerPrimaryButtonColors (ButtonStyles.kt:7)");
        }
        // Both getColors calls pass the changed value 6 and read the same composition, so both
        // colors come from one palette.
        RoundedButtonColors roundedButtonColors = new RoundedButtonColors(new p1_2(ReaderTheme.INSTANCE.getColors(composer, 6).getElements(), null), ReaderTheme.INSTANCE.getColors(composer, 6).getBg(), null);
        if (ComposerKt.J()) {
            ComposerKt.Q();
        }
        composer.q();
        return roundedButtonColors;
    }
}
