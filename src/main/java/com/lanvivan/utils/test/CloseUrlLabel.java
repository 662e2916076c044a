package com.lanvivan.utils.test;

import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class CloseUrlLabel implements Function2 {
    public static final CloseUrlLabel instance = new CloseUrlLabel();

    public final void render(Composer $composer, int $changed) {
        if (($changed & 3) == 2 && $composer.c()) {
            $composer.n();
        } else {
            if (ComposerKt.J()) {
                // The key 2044213002 is the same number WebViewDemoComposables passes to
                // lambdaInstance for this label.
                ComposerKt.R(2044213002, $changed, -1, "com.lanvivan.utils.test.ComposableSingletons$WebViewDemoActivityKt.lambda$2044213002.<anonymous> (WebViewDemoActivity.kt:319)");
            }

            TextKt.Text("books://close", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 6, 0, 131070);
            if (ComposerKt.J()) {
                ComposerKt.Q();
            }

        }
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        // A first argument that is not a Composer, or a second that is not a Number, throws
        // ClassCastException before anything is drawn. A null second argument throws
        // NullPointerException at intValue.
        this.render((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }
}
