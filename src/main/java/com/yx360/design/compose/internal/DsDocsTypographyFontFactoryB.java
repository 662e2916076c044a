/*
 * Returns the primary font family from DsFonts within composition. The typed invoke opens a
 * replace group, records a trace span only while tracing is active, fetches the family, then
 * closes the trace and the group in reverse order.
 */
package com.yx360.design.compose.internal;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.text.font.FontFamily;

import kotlin.jvm.functions.Function2;

// Composable provider of one of the Docs typography's font families.
final class DsDocsTypographyFontFactoryB implements Function2 {
    public static final DsDocsTypographyFontFactoryB INSTANCE = new DsDocsTypographyFontFactoryB();

    public final FontFamily invoke(Composer composer, int i) {
        composer.startReplaceGroup(-1293525989);
        // Tracing is optional, so the start and end events are both guarded by the same check.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1293525989, i, -1, "com.yx360.design.compose.internal.DsBrandTypographies.DsDocsTypography.<anonymous> (DsBrandTypographies.kt:350)");
        }
        FontFamily font = DsFonts.INSTANCE.primaryFontFamily(composer, 6);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceGroup();
        return font;
    }

    @Override // kotlin.jvm.functions.Function2
    public Object invoke(Object p1, Object p2) {
        // Bridge for Function2 callers, which pass the int boxed.
        return invoke((Composer) p1, ((Number) p2).intValue());
    }
}
