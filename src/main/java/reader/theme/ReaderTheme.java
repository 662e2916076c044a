/*
 * Groups the reader's theme values behind one singleton: the current reader palette, the app
 * typography, and color sets for two switch styles and a checkbox. getColors reads the palette
 * from the composition local returned by ReaderThemeKt.getLocalReaderColors(). Each control color
 * getter builds its colors by calling getColors again, so all of them follow whatever palette the
 * surrounding composition provides. Every getter needs the Composer of the current composition.
 */
package reader.theme;

import androidx.compose.material.I0_2;
import androidx.compose.material.J0_2;
import androidx.compose.material3.O0_2;
import androidx.compose.material3.P0_2;
import androidx.compose.material3.r_2;
import androidx.compose.material3.s_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.theme.AppTypography;
import app.theme.Typography;

public final class ReaderTheme {

    public static final ReaderTheme INSTANCE = new ReaderTheme();
    public static final int index = 0;

    public final ReaderColors2 getColors(Composer composer, int changed) {
        composer.t(-1671120304);
        if (ComposerKt.J()) {
            ComposerKt.R(-1671120304, changed, -1, "com.lanvivan.core.reader.ui.compose.theme.ReaderTheme.<get-colors> (ReaderTheme.kt:103)");
        }
        // The local's value is cast to ReaderColors2, so whatever is provided for it must be that
        // type.
        ReaderColors2 value = (ReaderColors2) composer.G(ReaderThemeKt.getLocalReaderColors());
        if (ComposerKt.J()) {
            ComposerKt.Q();
        }
        composer.q();
        return value;
    }

    public final AppTypography getTypography(Composer composer, int changed) {
        composer.t(622770788);
        if (ComposerKt.J()) {
            ComposerKt.R(622770788, changed, -1, "com.lanvivan.core.reader.ui.compose.theme.ReaderTheme.<get-typography> (ReaderTheme.kt:107)");
        }
        // Typography does not depend on the reader palette; it is the app-wide value from
        // Typography.getTypography().
        AppTypography typography = Typography.getTypography();
        if (ComposerKt.J()) {
            ComposerKt.Q();
        }
        composer.q();
        return typography;
    }

    public final I0_2 getSwitchColors(Composer composer, int changed) {
        composer.t(804158951);
        if (ComposerKt.J()) {
            ComposerKt.R(804158951, changed, -1, "com.lanvivan.core.reader.ui.compose.theme.ReaderTheme.<get-switchColors> (ReaderTheme.kt:111)");
        }
        // Only bits 1 to 3 of changed, mask 14, reach the nested getColors calls. For example,
        // changed 6 stays 6, while changed 16 becomes 0.
        int colorsChanged = changed & 14;
        // The first palette argument is elements and the next three are elements50; the remaining
        // arguments are 0.0f or 0L.
        I0_2 switchColors = J0_2.a.a(getColors(composer, colorsChanged).getElements(), getColors(composer, colorsChanged).getElements50(), 0.0f, getColors(composer, colorsChanged).getElements50(), getColors(composer, colorsChanged).getElements50(), 0.0f, 0L, 0L, 0L, 0L, composer, 0, J0_2.b, 996);
        if (ComposerKt.J()) {
            ComposerKt.Q();
        }
        composer.q();
        return switchColors;
    }

    public final O0_2 getSwitch3Colors(Composer composer, int changed) {
        composer.t(-1041564215);
        if (ComposerKt.J()) {
            ComposerKt.R(-1041564215, changed, -1, "com.lanvivan.core.reader.ui.compose.theme.ReaderTheme.<get-switch3Colors> (ReaderTheme.kt:119)");
        }
        int colorsChanged = changed & 14;
        // Three slots come from ReaderColorsKt helpers rather than directly from the palette:
        // getElements50Onyx100 is used twice and getElements5OnyxBg once. Of the remaining palette
        // slots, bg fills three and elements20 fills three.
        O0_2 switch3Colors = P0_2.a.b(getColors(composer, colorsChanged).getBg(), getColors(composer, colorsChanged).getElements(), 0L, 0L, ReaderColorsKt.getElements50Onyx100(getColors(composer, colorsChanged), composer, 0), ReaderColorsKt.getElements5OnyxBg(getColors(composer, colorsChanged), composer, 0), ReaderColorsKt.getElements50Onyx100(getColors(composer, colorsChanged), composer, 0), 0L, getColors(composer, colorsChanged).getBg(), getColors(composer, colorsChanged).getElements20(), 0L, 0L, getColors(composer, colorsChanged).getElements20(), getColors(composer, colorsChanged).getBg(), getColors(composer, colorsChanged).getElements20(), 0L, composer, 0, P0_2.c << 18, 35980);
        if (ComposerKt.J()) {
            ComposerKt.Q();
        }
        composer.q();
        return switch3Colors;
    }

    public final r_2 getCheckbox3Colors(Composer composer, int changed) {
        composer.t(410307320);
        if (ComposerKt.J()) {
            ComposerKt.R(410307320, changed, -1, "com.lanvivan.core.reader.ui.compose.theme.ReaderTheme.<get-checkbox3Colors> (ReaderTheme.kt:134)");
        }
        int defaultsStable = s_2.b;
        int colorsChanged = changed & 14;
        // elements fills the first two slots, then bg, then elements20 twice. The s_2.b value is
        // shifted left by 18 into the mask.
        r_2 checkboxColors = s_2.a.b(getColors(composer, colorsChanged).getElements(), getColors(composer, colorsChanged).getElements(), getColors(composer, colorsChanged).getBg(), getColors(composer, colorsChanged).getElements20(), getColors(composer, colorsChanged).getElements20(), 0L, composer, (defaultsStable << 18) | 0, 32);
        if (ComposerKt.J()) {
            ComposerKt.Q();
        }
        composer.q();
        return checkboxColors;
    }

    /**
     * The private constructor leaves INSTANCE as the only way other code obtains a ReaderTheme.
     */
    private ReaderTheme() {
    }
}
