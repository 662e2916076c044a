/*
 * Builds toast colors for the reader. The background always comes from the reader palette's menu
 * background. The glyph comes from Gradients, which gives the grey reader theme's plus glyph only
 * when the grey theme applies and isOnyxTheme is false.
 */
package reader.theme;

import android.content.res.Configuration;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.i0_2;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import app.theme.Gradients;
import app.toast.ToastColors;

import com.lanvivan.core.storage.preferences.reader.ReaderPreferences;
import com.lanvivan.core.ui.compose.utils.PreviewUtilsKt;
import com.lanvivan.core.ui.compose.utils.onyx.OnyxComposeUtilsKt;

/**
 * Reader-themed Toast colors.
 */
public abstract class ToastColorsKt {
    public static final ToastColors readerThemePlusToastColors(Composer composer, int changed) {
        composer.t(1861607493);
        if (ComposerKt.J()) {
            ComposerKt.R(1861607493, changed, -1, "com.lanvivan.core.reader.ui.compose.theme.readerThemePlusToastColors (ToastColors.kt:28)");
        }
        composer.t(-1996558640);
        // In previews the grey theme follows the configuration's ui mode, otherwise the reader preference
        boolean greyToastColorTheme = (PreviewUtilsKt.isComposePreview(composer, 0) ? ((Configuration) composer.G(AndroidCompositionLocals_androidKt.f())).uiMode != 2 : ReaderPreferences.INSTANCE.getTheme() != ReaderPreferences.Theme.GREY) ? false : true;
        composer.q();
        int gradientsChanged = Gradients.index;
        i0_2 plusGlyphGreyReaderTheme;
        // isOnyxTheme is checked first, so when it is true the grey setting is ignored and the
        // regular plus glyph is used.
        if (OnyxComposeUtilsKt.isOnyxTheme(composer, 0) || !greyToastColorTheme) {
            composer.t(-1996550738);
            plusGlyphGreyReaderTheme = Gradients.INSTANCE.getPlusGlyph(composer, gradientsChanged);
            composer.q();
        } else {
            composer.t(-1996549571);
            plusGlyphGreyReaderTheme = Gradients.INSTANCE.getPlusGlyphGreyReaderTheme(composer, gradientsChanged);
            composer.q();
        }
        // Unlike the glyph, the background follows the current reader palette whatever the grey or
        // onyx state. The trailing null is the constructor's last argument.
        ToastColors toastColors = new ToastColors(ReaderTheme.INSTANCE.getColors(composer, 6).getMenuBg(), plusGlyphGreyReaderTheme, null);
        if (ComposerKt.J()) {
            ComposerKt.Q();
        }
        composer.q();
        return toastColors;
    }
}
