/*
 * Composable body that draws nothing. Content only runs the skip check and the trace markers, so
 * calling it adds no UI.
 */
package com.lanvivan.feature.search.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class EmptyContentLambda implements Function2 {
    public static final EmptyContentLambda INSTANCE = new EmptyContentLambda();

    EmptyContentLambda() {
    }

    public final void Content(Composer composer, int changed) {
        // If the low two bits of changed equal 2 and the composer can skip, the group is skipped
        // outright.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        // Trace start and end are sent only while a trace is running and stay paired.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-731219723, changed, -1, "com.lanvivan.feature.search.ui.ComposableSingletons$Search2ScreenKt.lambda$-731219723.<anonymous> (Search2Screen.kt:544)");
        }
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
