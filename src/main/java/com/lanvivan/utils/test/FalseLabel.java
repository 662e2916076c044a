/*
 * Draws the word "false" in a TextStyle read from MaterialTheme, unlike the plain labels that pass
 * a null style.
 */
package com.lanvivan.utils.test;

import androidx.compose.material3.MaterialTheme;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.text.TextStyle;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class FalseLabel implements Function2 {
    public static final FalseLabel instance = new FalseLabel();

    public final void render(Composer $composer, int $changed) {
        if (($changed & 3) == 2 && $composer.c()) {
            $composer.n();
        } else {
            if (ComposerKt.J()) {
                ComposerKt.R(23150386, $changed, -1, "com.lanvivan.utils.test.ComposableSingletons$WebViewDemoActivityKt.lambda$23150386.<anonymous> (WebViewDemoActivity.kt:257)");
            }

            // The style is fetched on every pass that draws, from MaterialTheme.INSTANCE with the
            // current composer and MaterialTheme.$stable, and is not cached in this class.
            TextStyle style = MaterialTheme.INSTANCE.c($composer, MaterialTheme.$stable).l();
            // The last argument is 65534, not the 131070 used by the unstyled labels. The
            // difference, 65536, is a single bit and comes with passing style instead of null.
            TextKt.Text("false", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style, $composer, 6, 0, 65534);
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
