/*
 * Composable body that calls LoyaltyScreen, wrapped as a Function2 so LoyaltyComposableSingletons
 * can register it under key -2042412030; the content lambda renders it inside AppTheme.
 */
package com.lanvivan.feature.loyalty.impl.presentation.screen;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class LoyaltyActivityPreviewLambda implements Function2 {

    public static final LoyaltyActivityPreviewLambda INSTANCE = new LoyaltyActivityPreviewLambda();

    public final void renderPreview(Composer composer, int i) {
        if ((i & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(
                    -2042412030,
                    i,
                    -1,
                    "com.lanvivan.feature.loyalty.impl.presentation.screen.ComposableSingletons$LoyaltyActivityKt.lambda$-2042412030.<anonymous> (LoyaltyActivity.kt:17)"
            );
        }

        // Passes 0 as changed flags, so LoyaltyScreen receives no information that its inputs are
        // unchanged.
        LoyaltyScreenKt.LoyaltyScreen(composer, 0);

        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    @Override
    public Object invoke(Object first, Object second) {
        // The Object arguments must be a Composer and a Number, or the casts throw
        // ClassCastException; the result is always Unit.
        renderPreview((Composer) first, ((Number) second).intValue());
        return Unit.INSTANCE;
    }
}
