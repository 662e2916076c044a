/*
 * Stateless composable body, shared through INSTANCE, that draws the search screen in its
 * NoResults state with the second flag true. Every other argument is passed as null, false or 0.
 */
package com.lanvivan.feature.search.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class CollapsedScreenLambda implements Function2 {
    public static final CollapsedScreenLambda INSTANCE = new CollapsedScreenLambda();

    CollapsedScreenLambda() {
    }

    public final void Content(Composer composer, int changed) {
        // If the low two bits of changed equal 2 and the composer allows skipping, the earlier
        // output is kept and nothing is drawn again.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        // Trace events are sent only while a trace is running, and each start must be paired with
        // the end below.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1111053261, changed, -1, "com.lanvivan.feature.search.ui.ComposableSingletons$Search2ScreenKt.lambda$-1111053261.<anonymous> (Search2Screen.kt:669)");
        }
        Search2ScreenKt.drawSearchScreen(false, null, new SearchState.NoResults(false, true), null, null, null, null, null, 0, null, false, null, null, composer, 0, 0, 8187);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        // Adapts the untyped Function2 call by casting its arguments, then returns Unit.
        Content((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }
}
