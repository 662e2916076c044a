/*
 * Draws the fixed heading text "WebView Demo" with default Text settings. WebViewDemoComposables
 * wraps its single instance as webViewDemoTitle.
 */
package com.lanvivan.utils.test;

import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class WebViewDemoTitle implements Function2 {
    public static final WebViewDemoTitle instance = new WebViewDemoTitle();

    public final void render(Composer $composer, int $changed) {
        // Bits 0 and 1 of $changed select the path. 6 & 3 is 2, letting the body skip via n() when
        // c() is true, while 5 & 3 is 1 and always draws.
        if (($changed & 3) == 2 && $composer.c()) {
            $composer.n();
        } else {
            if (ComposerKt.J()) {
                ComposerKt.R(-898055864, $changed, -1, "com.lanvivan.utils.test.ComposableSingletons$WebViewDemoActivityKt.lambda$-898055864.<anonymous> (WebViewDemoActivity.kt:149)");
            }

            TextKt.Text("WebView Demo", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 6, 0, 131070);
            if (ComposerKt.J()) {
                ComposerKt.Q();
            }

        }
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        // The changed value is unwrapped through Number.intValue, so any boxed Number, such as a
        // Long 6L, is accepted and narrowed to an int.
        this.render((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }
}
