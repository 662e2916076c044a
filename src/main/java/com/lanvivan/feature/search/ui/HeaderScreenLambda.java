/*
 * Stateless composable body, shared through INSTANCE, that draws the search screen in its Error
 * state. It wraps a fresh NoNetworkException and passes null, false or 0 for every other argument.
 */
package com.lanvivan.feature.search.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.error2.NoNetworkException;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class HeaderScreenLambda implements Function2 {
    public static final HeaderScreenLambda INSTANCE = new HeaderScreenLambda();

    HeaderScreenLambda() {
    }

    public final void Content(Composer composer, int changed) {
        // If the low two bits of changed equal 2 and the composer can skip, the group is skipped
        // and nothing is redrawn.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        // Tracing runs only while a trace is active; start and end must stay paired.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-816707362, changed, -1, "com.lanvivan.feature.search.ui.ComposableSingletons$Search2ScreenKt.lambda$-816707362.<anonymous> (Search2Screen.kt:646)");
        }
        // A new exception object is created on each drawing.
        Search2ScreenKt.drawSearchScreen(false, null, new SearchState.Error(new NoNetworkException()), null, null, null, null, null, 0, null, false, null, null, composer, 0, 0, 8187);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        // Casts the untyped arguments for Content and returns Unit.
        Content((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }
}
