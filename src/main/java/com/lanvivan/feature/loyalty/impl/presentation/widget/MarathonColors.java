/*
 * Supplies colours and a two-colour gradient brush, most of them read through a Composer. Each
 * getter taking a Composer brackets its work between composer.t with a fixed key and composer.q,
 * and calls n_2.R and n_2.Q only when n_2.J returns true. getGradient builds its brush from the
 * two private gradient getters. getTextSecondary either delegates to getElements60 or reads
 * textSecondary from the Theme colours. Only getBaseColor needs no composer.
 */
package com.lanvivan.feature.loyalty.impl.presentation.widget;

import app.theme.ColorPalettes;
import app.theme.ThemedColors;
import app.theme.Theme;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.n_2;
import androidx.compose.ui.graphics.i0_2;
import androidx.compose.ui.graphics.s0_2;
import androidx.compose.ui.graphics.u0_2;

import kotlin.collections.CollectionsKt;

final class MarathonColors {
    public static final MarathonColors INSTANCE = new MarathonColors();

    /**
     * Read once from the light palette when the class initializes, so every later call returns
     * that same value.
     */
    private static final long baseColor = ColorPalettes.getLightPalette().getMarathonBase();

    private MarathonColors() {}

    /**
     * Private and called only from getGradient; returns whatever ThemedColors.themedColor yields
     * for its two fixed colour arguments.
     */
    private final long getGradientStart(Composer $composer, int $changed) {
        $composer.t(1978286520);
        if (n_2.J())
            n_2.R(1978286520, $changed, -1, 
                "com.lanvivan.feature.loyalty.impl.presentation.widget.MarathonColors.<get-gradientStart> (MarathonBlock.kt:55)"); 
        long color = ThemedColors.themedColor(u0_2.d(4294957751L), u0_2.d(4284621362L), 
                s0_2.b.e(), $composer, 0x1B6, 0);
        if (n_2.J())
            n_2.Q(); 
        // Matches the t call at entry. In each getter every t has exactly one q on every path, and
        // an added early return must keep that pairing.
        $composer.q();
        return color;
    }

    private final long getGradientEnd(Composer $composer, int $changed) {
        $composer.t(-1818015994);
        if (n_2.J())
            n_2.R(-1818015994, $changed, -1, 
                "com.lanvivan.feature.loyalty.impl.presentation.widget.MarathonColors.<get-gradientEnd> (MarathonBlock.kt:56)"); 
        long color = ThemedColors.themedColor(u0_2.d(4294947246L), u0_2.d(4285679146L), 
                s0_2.b.e(), $composer, 0x1B6, 0);
        if (n_2.J())
            n_2.Q(); 
        $composer.q();
        return color;
    }

    public final long getBaseColor() {
        return baseColor;
    }

    public final long getTextSecondary(boolean isOnyx, Composer composer, int n) {
        composer.t(943621510);
        if (n_2.J())
            n_2.R(943621510, n, -1, 
                "com.lanvivan.feature.loyalty.impl.presentation.widget.MarathonColors.textSecondary (MarathonBlock.kt:59)"); 
        long it;
        // Each branch wraps its work in its own t/q pair with a distinct key, nested inside the
        // outer pair.
        if (isOnyx) {
            composer.t(582174000);
            // Shifts the caller's flags right by three and keeps bits 1 to 3: for n = 0x30, 0x30
            // >> 3 is 6 and 6 & 0xE is 6.
            it = getElements60(composer, (n >> 3 & 0xE));
            composer.q();
        } else {
            composer.t(582174931);
            it = Theme.INSTANCE.getColors(composer, Theme.STABLE).getTextSecondary();
            composer.q();
        } 
        if (n_2.J())
            n_2.Q(); 
        composer.q();
        return it;
    }

    public final long getElements60(Composer composer, int n) {
        composer.t(1624185616);
        if (n_2.J())
            n_2.R(1624185616, n, -1, 
                "com.lanvivan.feature.loyalty.impl.presentation.widget.MarathonColors.<get-elements60> (MarathonBlock.kt:61)"); 
        long color = ThemedColors.themedColor(u0_2.d(2566914048L), u0_2.d(2583691263L), 
                ColorPalettes.getLightPalette().getElements60(), composer, 54, 0);
        if (n_2.J())
            n_2.Q(); 
        composer.q();
        return color;
    }

    public final long getElements20(Composer composer, int n) {
        composer.t(45686160);
        if (n_2.J())
            n_2.R(45686160, n, -1, 
                "com.lanvivan.feature.loyalty.impl.presentation.widget.MarathonColors.<get-elements20> (MarathonBlock.kt:62)"); 
        long color = ThemedColors.themedColor(u0_2.b(855638016), u0_2.b(872415231), 0L, composer, 54, 4);
        if (n_2.J())
            n_2.Q(); 
        composer.q();
        return color;
    }

    public final i0_2 getGradient(Composer $composer, int $changed) {
        $composer.t(2063911943);
        if (n_2.J())
            n_2.R(2063911943, $changed, -1, 
                "com.lanvivan.feature.loyalty.impl.presentation.widget.MarathonColors.<get-gradient> (MarathonBlock.kt:57)"); 
        i0_2.a_2 brushCompanion = i0_2.b;
        s0_2[] colors = new s0_2[2];
        // Only bits 1 to 3 of the flags reach the two colour getters: for $changed = 0x1B, 0x1B &
        // 0xE is 0xA.
        int n = $changed & 0xE;
        // The start colour goes first and the end colour second; the list keeps that order when
        // passed to the brush factory.
        colors[0] = s0_2.h(getGradientStart($composer, n));
        colors[1] = s0_2.h(getGradientEnd($composer, n));
        i0_2 brush = i0_2.a_2.g(brushCompanion, 
                CollectionsKt.listOf(colors), 0L, 0L, 0, 14, null);
        if (n_2.J())
            n_2.Q(); 
        $composer.q();
        return brush;
    }
}
