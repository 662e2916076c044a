/*
 * Builds the gradient brushes for the plus styling during composition. Each getter opens a keyed
 * group on the Composer and records a trace event only while tracing is active. It then passes a
 * list of colors to Brush.Companion.c and calls q before returning. getPlusGlyph and
 * getPlusPrimary take their colors from Theme.getColors, so they follow the current theme. The
 * grey reader variant uses fixed literals instead. Every getter needs a live Composer, so it must
 * be called from composable code.
 */
package app.theme;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.Brush;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.ColorKt;

import kotlin.collections.CollectionsKt;

public final class Gradients {

    public static final int $stable = 0;
    /**
     * The only instance, since the constructor is private; callers reach every getter through it.
     */
    public static final Gradients INSTANCE = new Gradients();

    private Gradients() {
    }

    public final Brush getPlusGlyph(Composer $composer, int $changed) {
        $composer.t(-1796510243);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1796510243, $changed, -1, "com.lanvivan.core.ui.compose.theme.Gradients.<get-plusGlyph> (Colors.kt:27)");
        }
        // Theme.getColors is called once per color rather than cached; each call reads the same
        // provided ThemeColors, so the three stops come from one theme.
        Brush it = Brush.Companion.c(
                Brush.Companion,
                CollectionsKt.listOf(
                        Color.h(Theme.INSTANCE.getColors($composer, 6).getGlyphGradient1()),
                        Color.h(Theme.INSTANCE.getColors($composer, 6).getGlyphGradient2()),
                        Color.h(Theme.INSTANCE.getColors($composer, 6).getGlyphGradient3())),
                0.0F, 0.0F, 0, 14, null);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        // Paired with the t call on entry; every path must reach it before returning.
        $composer.q();
        return it;
    }

    public final Brush getPlusGlyphGreyReaderTheme(Composer $composer, int $changed) {
        $composer.t(-1954744329);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1954744329, $changed, -1, "com.lanvivan.core.ui.compose.theme.Gradients.<get-plusGlyphGreyReaderTheme> (Colors.kt:37)");
        }
        // All three stops are fixed color literals, so this brush is identical under every theme
        // and palette.
        Brush it = Brush.Companion.c(
                Brush.Companion,
                CollectionsKt.listOf(
                        Color.h(ColorKt.Color(4294925389L)),
                        Color.h(ColorKt.Color(4294937793L)),
                        Color.h(ColorKt.Color(4289433343L))),
                0.0F, 0.0F, 0, 14, null);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        $composer.q();
        return it;
    }

    public final Brush getPlusPrimary(Composer $composer, int $changed) {
        $composer.t(1189588041);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1189588041, $changed, -1, "com.lanvivan.core.ui.compose.theme.Gradients.<get-plusPrimary> (Colors.kt:16)");
        }
        // Same pattern as getPlusGlyph, but with four stops taken from the plusPrimary colors in
        // order 1 to 4.
        Brush it = Brush.Companion.c(
                Brush.Companion,
                CollectionsKt.listOf(
                        Color.h(Theme.INSTANCE.getColors($composer, 6).getPlusPrimary1()),
                        Color.h(Theme.INSTANCE.getColors($composer, 6).getPlusPrimary2()),
                        Color.h(Theme.INSTANCE.getColors($composer, 6).getPlusPrimary3()),
                        Color.h(Theme.INSTANCE.getColors($composer, 6).getPlusPrimary4())),
                0.0F, 0.0F, 0, 14, null);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        $composer.q();
        return it;
    }
}
