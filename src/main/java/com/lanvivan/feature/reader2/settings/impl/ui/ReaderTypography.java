/*
 * Exposes, through one shared instance, a Compose semantics key named WebViewFontFamily that
 * carries a ReaderPreferences.FontFamily.
 */
package com.lanvivan.feature.reader2.settings.impl.ui;

import androidx.compose.ui.semantics.SemanticsPropertyKey;
import com.lanvivan.core.storage.preferences.reader.ReaderPreferences;

public final class ReaderTypography {
    public static final int stabilityBits = SemanticsPropertyKey.$stable;
    public static final ReaderTypography INSTANCE = new ReaderTypography();
    /**
     * Under this merge policy, when semantics are merged, the value held by the parent is kept and
     * the child's value is discarded.
     */
    private static final SemanticsPropertyKey<ReaderPreferences.FontFamily> webViewFontFamily =
            new SemanticsPropertyKey<>("WebViewFontFamily", (parentValue, childValue) -> parentValue);

    private ReaderTypography() {
    }

    public final SemanticsPropertyKey<ReaderPreferences.FontFamily> getWebViewFontFamily() {
        return webViewFontFamily;
    }
}
