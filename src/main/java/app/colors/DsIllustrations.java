/*
 * Exposes illustration painters to composable code through a stateless singleton. Each getter
 * opens a replace group and emits trace start and end events only while tracing is active. It
 * fetches the painter from the same-named class in an internal package, then closes the group and
 * returns the painter.
 */
package app.colors;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import androidx.compose.ui.graphics.painter.Painter;

public final class DsIllustrations {
    public static final int THEME_INDEX = 0;
    public static final DsIllustrations INSTANCE = new DsIllustrations();

    private DsIllustrations() {
    }

    public final Painter getLogoYa360MessengerCircle(Composer composer, int i) {
        // The start here must be matched by the endReplaceGroup below on every path; the body has
        // no early return, so the group always closes before the painter is returned.
        composer.startReplaceGroup(-1683376390);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1683376390, i, -1, "com.yx360.design.compose.DsIllustrations.logoYa360_MessengerCircle (DsIllustrations.kt:273)");
        }
        // The caller's flags i are used only for the trace event; the delegate always receives the
        // fixed value 6 instead.
        Painter logoYa360MessengerCircle = com.yx360.design.compose.internal.DsIllustrations.INSTANCE.getLogoYa360MessengerCircle(composer, 6);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceGroup();
        return logoYa360MessengerCircle;
    }

    public final Painter getLogoYa360VeltevanCircle(Composer composer, int i) {
        composer.startReplaceGroup(976838874);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(976838874, i, -1, "com.yx360.design.compose.DsIllustrations.logoYa360_VeltevanCircle (DsIllustrations.kt:312)");
        }
        Painter logoYa360VeltevanCircle = com.yx360.design.compose.internal.DsIllustrations.INSTANCE.getLogoYa360VeltevanCircle(composer, 6);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceGroup();
        return logoYa360VeltevanCircle;
    }
}
