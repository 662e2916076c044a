/*
 * Composable body, exposed as a Function2, that renders AppConfigType's scrollable tab row with
 * its leading arguments defaulted. invoke unboxes the Composer and the int flags and hands them to
 * renderScrollableTabRow, returning Unit.
 */
package com.lanvivan.core.ui.compose.utils.tabs;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class ScrollableTabRowLambda implements Function2 {
    public static final ScrollableTabRowLambda INSTANCE = new ScrollableTabRowLambda();

    ScrollableTabRowLambda() {
    }

    public final void renderScrollableTabRow(Composer composer, int i) {
        // The low two bits equal 2 when nothing changed and the force bit is clear. With i = 2 and
        // a skipping composer the body is skipped, while i = 3 runs it.
        if ((i & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(509778200, i, -1, "com.lanvivan.core.ui.compose.utils.tabs.ComposableSingletons$ScrollableTabRowKt.lambda$509778200.<anonymous> (ScrollableTabRow.kt:110)");
        }
        // The last argument, 7, sets the default bits 1, 2 and 4, one for each leading argument,
        // the same kind of mask the skeleton functions test with i2 & 1 and i2 & 2.
        AppConfigType.INSTANCE.scrollableTabRow(null, 0.0f, 0L, composer, 3072, 7);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        renderScrollableTabRow((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }
}
