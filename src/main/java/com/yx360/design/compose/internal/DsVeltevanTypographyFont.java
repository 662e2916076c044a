/*
 * Supplies the Veltevan typography's primary font family from DsFonts during composition. The
 * lookup sits inside a replace group with an optional trace span around it, and the untyped invoke
 * adapts the typed one to Function2 for callers holding the shared INSTANCE.
 */
package com.yx360.design.compose.internal;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.text.font.FontFamily;

import kotlin.jvm.functions.Function2;

// Composable provider of one of the Veltevan typography's font families.
final class DsVeltevanTypographyFont implements Function2 {
    public static final DsVeltevanTypographyFont INSTANCE = new DsVeltevanTypographyFont();

    public final FontFamily invoke(Composer composer, int i) {
        // The same key is reused for the trace event so both refer to this group.
        composer.startReplaceGroup(1099725173);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1099725173, i, -1, "com.yx360.design.compose.internal.DsBrandTypographies.DsVeltevanTypography.<anonymous> (DsBrandTypographies.kt:173)");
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
        // A null second argument fails with NullPointerException on unboxing.
        return invoke((Composer) p1, ((Number) p2).intValue());
    }
}
