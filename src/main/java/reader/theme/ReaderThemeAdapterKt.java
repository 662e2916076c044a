/*
 * Maps a reader bottom sheet style id onto one of three fixed app palettes. The light and sepia
 * styles share one palette, and the grey and dark styles share another.
 */
package reader.theme;

import app.theme.AppColors;
import app.theme.AppTheme;
import app.theme.ColorPalettes;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import com.lanvivan.core.reader.ui.R;

/**
 * Resolves reader colors from a reader bottom sheet style resource id, falling back to the
 * current theme colors for unknown ids.
 */
public abstract class ReaderThemeAdapterKt {
    public static final AppColors resolveReaderThemeColorsById(int styleResId, Composer composer, int changed) {
        composer.t(-328862908);
        if (ComposerKt.J()) {
            ComposerKt.R(-328862908, changed, -1, "com.lanvivan.core.reader.ui.compose.theme.resolveReaderThemeColorsById (ReaderThemeAdapter.kt:21)");
        }
        AppColors onyxPalette;
        // The style named with Onyx is checked first and gets its own palette. For example,
        // Reader_BottomSheet_Sepia yields the light palette and Reader_BottomSheet_Grey yields the
        // dark one.
        if (styleResId == R.style.Reader_BottomSheet_Light_Onyx) {
            onyxPalette = ColorPalettes.getOnyxPalette();
        } else if (styleResId == R.style.Reader_BottomSheet_Light || styleResId == R.style.Reader_BottomSheet_Sepia) {
            onyxPalette = ColorPalettes.getLightPalette();
        } else {
            // Only ids outside the five listed styles reach AppTheme.getThemeColors. That is the
            // only branch that passes the composer on.
            onyxPalette = styleResId == R.style.Reader_BottomSheet_Grey || styleResId == R.style.Reader_BottomSheet_Dark ? ColorPalettes.getDarkPalette() : AppTheme.getThemeColors(composer, 0);
        }
        if (ComposerKt.J()) {
            ComposerKt.Q();
        }
        composer.q();
        return onyxPalette;
    }
}
