/*
 * Draws the fixed lowercase word "title" with default Text settings, through a single stateless
 * instance wrapped by WebViewDemoComposables.
 */
package com.lanvivan.utils.test;

import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class TitleLabel implements Function2 {
    public static final TitleLabel instance = new TitleLabel();

    public final void render(Composer $composer, int $changed) {
        // With $changed = 14, 14 & 3 is 2, so n() replaces drawing when c() returns true. With 13
        // the low bits give 1 and "title" is drawn every time.
        if (($changed & 3) == 2 && $composer.c()) {
            $composer.n();
        } else {
            if (ComposerKt.J()) {
                ComposerKt.R(-384395734, $changed, -1, "com.lanvivan.utils.test.ComposableSingletons$WebViewDemoActivityKt.lambda$-384395734.<anonymous> (WebViewDemoActivity.kt:306)");
            }

            TextKt.Text("title", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 6, 0, 131070);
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
