/*
 * Returns the accent font family from DsFonts inside a composable call. The typed invoke wraps the
 * lookup in a replace group and an optional trace span, and the untyped invoke lets the shared
 * INSTANCE serve as a generic Function2.
 */
package com.yx360.design.compose.internal;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.text.font.FontFamily;

import kotlin.jvm.functions.Function2;

// Composable provider of one of the Docs typography's font families.
final class DsDocsTypographyFontFactory implements Function2 {
    public static final DsDocsTypographyFontFactory INSTANCE = new DsDocsTypographyFontFactory();

    public final FontFamily invoke(Composer composer, int i) {
        // The group must be closed by endReplaceGroup before returning, or the composer's group
        // nesting breaks.
        composer.startReplaceGroup(-1078696836);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1078696836, i, -1, "com.yx360.design.compose.internal.DsBrandTypographies.DsDocsTypography.<anonymous> (DsBrandTypographies.kt:349)");
        }
        FontFamily font = DsFonts.INSTANCE.accentFontFamily(composer, 6);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceGroup();
        return font;
    }

    @Override // kotlin.jvm.functions.Function2
    public Object invoke(Object p1, Object p2) {
        // Unboxes the arguments; a non-Composer or non-Number argument throws ClassCastException.
        return invoke((Composer) p1, ((Number) p2).intValue());
    }
}
