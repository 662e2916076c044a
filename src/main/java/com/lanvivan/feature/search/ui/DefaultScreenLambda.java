/*
 * Stateless composable body, shared through INSTANCE, that draws the search screen in its
 * NoResults state with both flags false. Every other argument is passed as null, false or 0.
 */
package com.lanvivan.feature.search.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class DefaultScreenLambda implements Function2 {
    public static final DefaultScreenLambda INSTANCE = new DefaultScreenLambda();

    DefaultScreenLambda() {
    }

    public final void Content(Composer composer, int changed) {
        // If the low two bits of changed equal 2 and the composer can skip, the group is skipped
        // and the previous output stays.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        // Tracing happens only while a trace is running; start and end stay paired.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-164666411, changed, -1, "com.lanvivan.feature.search.ui.ComposableSingletons$Search2ScreenKt.lambda$-164666411.<anonymous> (Search2Screen.kt:656)");
        }
        Search2ScreenKt.drawSearchScreen(false, null, new SearchState.NoResults(false, false), null, null, null, null, null, 0, null, false, null, null, composer, 0, 0, 8187);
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
