/*
 * Builds a d_2 from the ic_hexagon drawable and passes it, with a color, to
 * ForwardingPainters.forwardingPainter. The color comes from the caller unless bit 0 of i2 is set,
 * in which case the theme's getHexagonColor replaces it.
 */
package com.lanvivan.feature.loyalty.impl.presentation.screen.achievements;

import app.painter.ForwardingPainters;

import app.theme.Theme;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.t0_2;

import com.lanvivan.core.ui.UiResources;

import ui.shapes.d_2;

public abstract class HexagonPainters {

    public static final d_2 hexagonPainter(
            long color,
            Composer composer,
            int i,
            int i2
    ) {
        // With i2 = 0 the color argument is used; with i2 = 1 or 3 it is ignored, even if a color
        // was passed.
        final long color2;
        composer.t(-1233743805);
        // Bit 0 of i2 set: no color was passed, use the theme's default
        color2 = (i2 & 1) != 0 ? Theme.INSTANCE.getColors(composer, Theme.DEFAULT_FLAGS).getHexagonColor() : color;
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(
                    -1233743805,
                    i,
                    -1,
                    "com.lanvivan.feature.loyalty.impl.presentation.screen.achievements.hexagonPainter (HexagonPainter.kt:15)"
            );
        }
        final d_2 painter = v0.d_2.c(
                UiResources.drawable.ic_hexagon,
                composer,
                0
        );

        long j = color2;
        final d_2 colored = ForwardingPainters.forwardingPainter(
                painter,
                0.0f,
                t0_2.a_2.b(t0_2.b, j, 0, 2, null),
                null,
                10,
                null
        );

        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }

        // No early return sits between the t call and this one, so every call that runs t also
        // reaches q.
        composer.q();
        return colored;
    }
}
