/*
 * Exposes the current theme to composable code. getColors reads the provided ThemeColors, and
 * isDark, isOnyx and getSwitchColors derive their results from it. getColorsIgnoreOnyx and
 * getEmojiFont instead branch on OnyxComposeUtilsKt.isOnyxTheme. Every getter brackets its work
 * with a keyed t call and a closing q on the Composer, so it must run inside a composition.
 */
package app.theme;

import androidx.compose.material.SwitchColors;
import androidx.compose.material.SwitchDefaults;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontFamilyKt;
import androidx.compose.ui.text.font.FontKt;

import com.lanvivan.core.ui.R;
import com.lanvivan.core.ui.compose.theme.ColorPaletteType;
import com.lanvivan.core.ui.compose.utils.onyx.OnyxComposeUtilsKt;

public final class Theme {
    public static final int $stable = 0;
    public static final Theme INSTANCE = new Theme();

    private Theme() {
    }

    /**
     * Reads ThemeColors from the composition local returned by AppTheme.getLocalThemeColors; the
     * cast assumes the provided value is a ThemeColors.
     */
    public final ThemeColors getColors(Composer $composer, int $changed) {
        $composer.t(828951116);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(828951116, $changed, -1, "com.lanvivan.core.ui.compose.theme.Theme.<get-colors> (Theme.kt:92)");
        }
        ThemeColors themeColors = (ThemeColors) $composer.consume(AppTheme.getLocalThemeColors());
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        $composer.q();
        return themeColors;
    }

    public final ThemeColors getColorsIgnoreOnyx(Composer $composer, int $changed) {
        $composer.t(-1057965204);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1057965204, $changed, -1, "com.lanvivan.core.ui.compose.theme.Theme.<get-colorsIgnoreOnyx> (Theme.kt:93)");
        }
        // Under isOnyxTheme the fixed light palette replaces the provided colors; otherwise they
        // pass through. The & 14 mask keeps only bits 1 to 3 of $changed for the nested call, e.g.
        // 22 & 14 = 6.
        ThemeColors lightPalette = OnyxComposeUtilsKt.isOnyxTheme($composer, 0) ? ColorPalettes.getLightPalette() : INSTANCE.getColors($composer, $changed & 14);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        $composer.q();
        return lightPalette;
    }

    public final FontFamily getEmojiFont(Composer $composer, int $changed) {
        $composer.t(2105050073);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(2105050073, $changed, -1, "com.lanvivan.core.ui.compose.theme.Theme.<get-emojiFont> (Theme.kt:100)");
        }
        // The same isOnyxTheme check picks the resource, noto_emoji under it and graphik_lc_400
        // otherwise, and that resource is the family's only font.
        FontFamily fontFamily = FontFamilyKt.FontFamily(FontKt.b(OnyxComposeUtilsKt.isOnyxTheme($composer, 0) ? R.font.noto_emoji : R.font.graphik_lc_400, null, 0, 0, 14, null));
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        $composer.q();
        return fontFamily;
    }

    public final SwitchColors getSwitchColors(Composer $composer, int $changed) {
        $composer.t(793388970);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(793388970, $changed, -1, "com.lanvivan.core.ui.compose.theme.Theme.<get-switchColors> (Theme.kt:105)");
        }
        SwitchDefaults switchDefaults = SwitchDefaults.INSTANCE;
        long switchThumbChecked = INSTANCE.getColors($composer, $changed & 14).getSwitchThumbChecked();
        long switchThumbChecked2;
        // Under the ONYX palette the second thumb value reuses the checked color, so both thumb
        // values match; other palettes get the unchecked thumb color.
        if (INSTANCE.isOnyx($composer, $changed & 14)) {
            // Each branch opens its own keyed group; the single q after the if/else closes
            // whichever was opened, so it must stay outside both branches.
            $composer.t(-2057373672);
            switchThumbChecked2 = INSTANCE.getColors($composer, $changed & 14).getSwitchThumbChecked();
        } else {
            $composer.t(-2057372807);
            switchThumbChecked2 = INSTANCE.getColors($composer, $changed & 14).getSwitchThumbUnchecked();
        }
        $composer.q();
        // Only these three theme colors are supplied; the remaining color and float arguments are
        // passed as zeros.
        SwitchColors colors = switchDefaults.a(
                switchThumbChecked,
                0L,
                0.0f,
                switchThumbChecked2,
                INSTANCE.getColors($composer, $changed & 14).getSwitchTrackUnchecked(),
                0.0f,
                0L,
                0L,
                0L,
                0L, $composer, 0, SwitchDefaults.$stable, 998);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        $composer.q();
        return colors;
    }

    public final ThemeTypography getTypography(Composer $composer, int $changed) {
        $composer.t(-1127077299);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1127077299, $changed, -1, "com.lanvivan.core.ui.compose.theme.Theme.<get-typography> (Theme.kt:95)");
        }
        // Taken from Typography.getTypography without reading the composer, so it does not follow
        // the provided ThemeColors.
        ThemeTypography typography = Typography.getTypography();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        $composer.q();
        return typography;
    }

    public final boolean isDark(Composer $composer, int $changed) {
        $composer.t(1429121510);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1429121510, $changed, -1, "com.lanvivan.core.ui.compose.theme.Theme.<get-isDark> (Theme.kt:98)");
        }
        // True only for the DARK palette type; ONYX or any other type gives false.
        boolean z = INSTANCE.getColors($composer, $changed & 14).getPaletteType() == ColorPaletteType.DARK;
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        $composer.q();
        return z;
    }

    public final boolean isOnyx(Composer $composer, int $changed) {
        $composer.t(-1389971226);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1389971226, $changed, -1, "com.lanvivan.core.ui.compose.theme.Theme.<get-isOnyx> (Theme.kt:97)");
        }
        // Compares the provided palette type, a different source from the isOnyxTheme check used
        // by getColorsIgnoreOnyx and getEmojiFont.
        boolean z = INSTANCE.getColors($composer, $changed & 14).getPaletteType() == ColorPaletteType.ONYX;
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        $composer.q();
        return z;
    }
}
