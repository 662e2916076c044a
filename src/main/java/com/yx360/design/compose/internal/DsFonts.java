/*
 * Provides the design system's font faces to Compose code through one shared instance. Each getter
 * opens a replace group on the caller's Composer and wraps the lookup in a trace event only when
 * tracing is on. It then returns the Font that v.b gives for one font resource: display,
 * monospace, headline, or the regular, medium and bold text weights. The getters share no state
 * and may be called in any order, but each needs the Composer of the composition that calls it.
 */
package com.yx360.design.compose.internal;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.text.font.Font;

import com.yandex.android.uikit.fonts.ya_bold.R;

/**
 * Holds no fields besides INSTANCE, so every getter depends only on the Composer passed in.
 */
public final class DsFonts {
    public static final DsFonts INSTANCE = new DsFonts();

    /**
     * The private constructor leaves INSTANCE as the only object of this class.
     */
    private DsFonts() {
    }

    /**
     * The changed flags are used only for the trace event. The group key given to
     * startReplaceGroup is passed again as the trace key.
     */
    public final Font getDisplay(Composer composer, int changed) {
        composer.startReplaceGroup(209436471);
        // Trace start and end are each guarded by this check, so nothing is recorded while tracing
        // is off.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(209436471, changed, -1, "com.yx360.design.compose.internal.DsFontsR.<get-display> (DsFontsR.android.kt:11)");
        }
        // Only the font resource id differs between the getters; the remaining arguments to v.b
        // are the same in each.
        Font font = androidx.compose.ui.text.font.v.b(com.yx360.design.resources.R.font.ys_display_360, null, 0, 0, 14, null);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        // No return sits between opening and closing the group, so the group closes before the
        // font is returned. An early return added above this would leave the Composer's groups
        // unbalanced.
        composer.endReplaceGroup();
        return font;
    }

    /**
     * Same pattern as getDisplay, with its own group key and the monospace font resource.
     */
    public final Font getMonospace(Composer composer, int changed) {
        composer.startReplaceGroup(-1570892713);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1570892713, changed, -1, "com.yx360.design.compose.internal.DsFontsR.<get-monospace> (DsFontsR.android.kt:13)");
        }
        Font font = androidx.compose.ui.text.font.v.b(com.yx360.design.resources.R.font.roboto_mono, null, 0, 0, 14, null);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceGroup();
        return font;
    }

    public final Font getYango(Composer composer, int changed) {
        composer.startReplaceGroup(722586807);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(722586807, changed, -1, "com.yx360.design.compose.internal.DsFontsR.<get-yango> (DsFontsR.android.kt:15)");
        }
        Font font = androidx.compose.ui.text.font.v.b(com.yx360.design.resources.R.font.yango_headline, null, 0, 0, 14, null);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceGroup();
        return font;
    }

    /**
     * The regular and medium weights take their font ids from separate resource packages, not from
     * the design resources used above.
     */
    public final Font getRegular(Composer composer, int changed) {
        composer.startReplaceGroup(385931767);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(385931767, changed, -1, "com.yx360.design.compose.internal.DsFontsR.<get-regular> (DsFontsR.android.kt:17)");
        }
        Font font = androidx.compose.ui.text.font.v.b(com.yandex.android.uikit.fonts.ya_regular.R.font.ys_text_regular, null, 0, 0, 14, null);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceGroup();
        return font;
    }

    public final Font getMedium(Composer composer, int changed) {
        composer.startReplaceGroup(-1422884831);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1422884831, changed, -1, "com.yx360.design.compose.internal.DsFontsR.<get-medium> (DsFontsR.android.kt:19)");
        }
        Font font = androidx.compose.ui.text.font.v.b(com.yandex.android.uikit.fonts.ya_medium.R.font.ys_text_medium, null, 0, 0, 14, null);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceGroup();
        return font;
    }

    /**
     * The bold font id comes from the R class imported at the top of the file.
     */
    public final Font getBold(Composer composer, int changed) {
        composer.startReplaceGroup(-782039551);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-782039551, changed, -1, "com.yx360.design.compose.internal.DsFontsR.<get-bold> (DsFontsR.android.kt:21)");
        }
        Font font = androidx.compose.ui.text.font.v.b(R.font.ys_text_bold, null, 0, 0, 14, null);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceGroup();
        return font;
    }
}
