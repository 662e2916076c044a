/*
 * Composable body that renders the preview lambda from LoyaltyComposableSingletons inside
 * AppTheme. It is adapted to Kotlin's Function2 so Compose can call it with a Composer and changed
 * flags.
 */
package com.lanvivan.feature.loyalty.impl.presentation.screen;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.theme.AppTheme;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class LoyaltyActivityContentLambda implements Function2 {

    public static final LoyaltyActivityContentLambda INSTANCE = new LoyaltyActivityContentLambda();

    public final void renderContent(Composer composer, int i) {
        // Skips when the low two bits of the flags equal 2 and the composer is skipping: i = 2 or
        // 6 can skip, while i = 0, 1 or 3 always run the body.
        if ((i & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        // The trace key -1869496111 is the same key that LoyaltyComposableSingletons registers
        // this lambda under.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(
                    -1869496111,
                    i,
                    -1,
                    "com.lanvivan.feature.loyalty.impl.presentation.screen.ComposableSingletons$LoyaltyActivityKt.lambda$-1869496111.<anonymous> (LoyaltyActivity.kt:16)"
            );
        }
        // Wraps the preview lambda in the app theme, with no changed flags.
        AppTheme.INSTANCE.invoke(
                LoyaltyComposableSingletons.INSTANCE.getLambda$2042412030(),
                composer,
                0
        );
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    @Override
    public Object invoke(Object first, Object second) {
        // The arguments must be a Composer and a Number, or the casts throw ClassCastException.
        renderContent((Composer) first, ((Number) second).intValue());
        return Unit.INSTANCE;
    }
}
