/*
 * Draws the fixed word "Dark" with default Text settings. The single instance has no fields, so
 * sharing it across compositions carries no state.
 */
package com.lanvivan.utils.test;

import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class DarkLabel implements Function2 {
    public static final DarkLabel instance = new DarkLabel();

    public final void render(Composer $composer, int $changed) {
        // With $changed = 10, 10 & 3 is 2, so the body may skip drawing by calling n() when c() is
        // true. With 9 the bits give 1 and "Dark" is always drawn.
        if (($changed & 3) == 2 && $composer.c()) {
            $composer.n();
        } else {
            if (ComposerKt.J()) {
                ComposerKt.R(-1582566138, $changed, -1, "com.lanvivan.utils.test.ComposableSingletons$WebViewDemoActivityKt.lambda$-1582566138.<anonymous> (WebViewDemoActivity.kt:291)");
            }

            TextKt.Text("Dark", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 6, 0, 131070);
            if (ComposerKt.J()) {
                ComposerKt.Q();
            }

        }
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        this.render((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }
}
