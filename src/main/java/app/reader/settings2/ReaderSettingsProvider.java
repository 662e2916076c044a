/*
 * Declares how reader settings are resolved: a font family is mapped to the one to use, and
 * preferences plus screen configuration are turned into JsSettings for the web view. It also
 * shares a fixed table of font sizes.
 */
package app.reader.settings2;

import com.lanvivan.core.storage.preferences.reader.ReaderPreferences;
import com.lanvivan.feature.reader2.webview.model.js.JsSettings;

import java.util.List;

import reader.layout.ReaderLayoutViewModel;

public interface ReaderSettingsProvider {
    /**
     * Exposes the single FontSizes instance through the interface.
     */
    FontSizes Companion = FontSizes.INSTANCE;

    ReaderPreferences.FontFamily resolveFontFamily(ReaderPreferences.FontFamily fontFamily);

    List<Integer> getFontSizes();

    JsSettings buildJsSettings(
            ReaderPreferences prefs,
            ReaderLayoutViewModel.ScreenConfig screenConfig,
            boolean hyphenationEnabled
    );

    public static final class FontSizes {
        /**
         * Fifteen sizes in ascending order. getSizes returns this same array, so a change made by
         * any caller is seen by all.
         */
        private static final int[] SIZES = {10, 12, 14, 16, 18, 20, 22, 24, 26, 28, 30, 32, 36, 40, 48 };
        static final FontSizes INSTANCE = new FontSizes();

        private FontSizes() {
        }

        public final int[] getSizes() {
            return SIZES;
        }
    }
}
