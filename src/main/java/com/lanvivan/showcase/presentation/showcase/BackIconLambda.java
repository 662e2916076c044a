/*
 * Composable body for a back icon: it loads the ic_arrow_left_24 painter and the
 * content_description_back string and passes both to IconKt.b, with trace events around it while
 * tracing is on.
 */
package com.lanvivan.showcase.presentation.showcase;

import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.res.StringResources_androidKt;

import com.lanvivan.core.icons.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class BackIconLambda implements Function2 {
    public static final BackIconLambda INSTANCE = new BackIconLambda();

    BackIconLambda() {
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        invoke((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int i) {
        // Low bits equal to 2 while the composer allows skipping mean the body is skipped and the
        // composer jumps straight to the end of its group.
        if ((i & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(277466233, i, -1, "com.lanvivan.showcase.presentation.showcase.ComposableSingletons$ShowcaseScreenKt.lambda$277466233.<anonymous> (ShowcaseScreen.kt:303)");
        }
        IconKt.b(PainterResources_androidKt.painterResource(R.drawable.ic_arrow_left_24, composer, 0), StringResources_androidKt.stringResource(com.lanvivan.core.tanker.R.string.content_description_back, composer, 0), null, 0L, composer, 0, 12);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
