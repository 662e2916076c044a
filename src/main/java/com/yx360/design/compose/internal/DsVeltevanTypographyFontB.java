/*
 * Supplies the Veltevan typography's secondary font family from DsFonts during composition. The
 * typed invoke brackets the lookup with a replace group and, when tracing runs, a trace span,
 * closing both before returning; the untyped invoke unboxes arguments for Function2 callers.
 */
package com.yx360.design.compose.internal;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.text.font.FontFamily;

import kotlin.jvm.functions.Function2;

// Composable provider of one of the Veltevan typography's font families.
final class DsVeltevanTypographyFontB implements Function2 {
    /**
     * The class holds no state, so one shared instance serves every call.
     */
    public static final DsVeltevanTypographyFontB INSTANCE = new DsVeltevanTypographyFontB();

    public final FontFamily invoke(Composer composer, int i) {
        composer.startReplaceGroup(-710178412);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-710178412, i, -1, "com.yx360.design.compose.internal.DsBrandTypographies.DsVeltevanTypography.<anonymous> (DsBrandTypographies.kt:174)");
        }
        FontFamily font = DsFonts.INSTANCE.secondaryFontFamily(composer, 6);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        // Must run after traceEventEnd so the trace span closes inside the group.
        composer.endReplaceGroup();
        return font;
    }

    @Override // kotlin.jvm.functions.Function2
    public Object invoke(Object p1, Object p2) {
        return invoke((Composer) p1, ((Number) p2).intValue());
    }
}
