package app.colors;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.n_2;

import ui.shapes.d_2;

/**
 * Stateless singleton returning illustration painters from the current composition.
 */
public final class DsIllustrations {
    public static final int THEME_INDEX = 0;
    public static final DsIllustrations INSTANCE = new DsIllustrations();

    private DsIllustrations() {
    }

    /**
     * Delegates to the internal painter source inside its own replaceable group. The key must be
     * unique, and every start must be matched by an end before returning.
     */
    public final d_2 getLogoYa360MessengerCircle(Composer composer, int i) {
        composer.t(-1683376390);
        if (n_2.J()) {
            n_2.R(-1683376390, i, -1, "com.yx360.design.compose.DsIllustrations.logoYa360_MessengerCircle (DsIllustrations.kt:273)");
        }
        d_2 logoYa360MessengerCircle = com.yx360.design.compose.internal.IllustrationPainters.INSTANCE.getLogoYa360MessengerCircle(composer, 6);
        if (n_2.J()) {
            n_2.Q();
        }
        composer.q();
        return logoYa360MessengerCircle;
    }

    public final d_2 getLogoYa360VeltevanCircle(Composer composer, int i) {
        composer.t(976838874);
        if (n_2.J()) {
            n_2.R(976838874, i, -1, "com.yx360.design.compose.DsIllustrations.logoYa360_VeltevanCircle (DsIllustrations.kt:312)");
        }
        d_2 logoYa360VeltevanCircle = com.yx360.design.compose.internal.IllustrationPainters.INSTANCE.getLogoYa360VeltevanCircle(composer, 6);
        if (n_2.J()) {
            n_2.Q();
        }
        composer.q();
        return logoYa360VeltevanCircle;
    }
}
