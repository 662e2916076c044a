/*
 * Composable body that draws nothing: apart from the skip check and the paired ComposerKt calls,
 * it emits no content.
 */
package com.lanvivan.utils.test;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class EmptySpacer implements Function2 {
    public static final EmptySpacer instance = new EmptySpacer();

    public final void render(Composer $composer, int $changed) {
        if (($changed & 3) == 2 && $composer.c()) {
            $composer.n();
        } else {
            if (ComposerKt.J()) {
                ComposerKt.R(788953500, $changed, -1, "com.lanvivan.utils.test.ComposableSingletons$WebViewDemoActivityKt.lambda$788953500.<anonymous> (WebViewDemoActivity.kt:359)");
            }

            // The Q() call stays paired with the R() call above under the same J() test, even
            // though no content sits between them.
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
