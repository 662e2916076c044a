/*
 * Body of a singleton composable lambda that passes the ic_arrow_left_24 drawable and the
 * content_description_back string, each resolved through the composer, to IconKt.b. The typed
 * invoke either skips the group or emits that call between optional trace markers. The boxed
 * invoke unboxes the change flags and returns Unit, so SectionComposableSingletons can wrap this
 * instance.
 */
package com.lanvivan.section.presentation;

import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import com.lanvivan.core.icons.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import v0.d_2;
import v0.i_2;

final class SectionBackIconLambda implements Function2 {

    public static final SectionBackIconLambda INSTANCE = new SectionBackIconLambda();

    public final void invoke(Composer $composer, int $dirty) {
        // When the low two bits are 2 and the composer allows skipping, the earlier output is
        // kept.
        if ((($dirty & 3) == 2) && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1605632914, $dirty, -1,
                        "com.lanvivan.section.presentation.ComposableSingletons$SectionScreenKt.lambda$-1605632914.<anonymous> (SectionScreen.kt:422)");
            }
            IconKt.b(d_2.c(R.drawable.ic_arrow_left_24, $composer, 0),
                    i_2.c(com.lanvivan.core.tanker.R.string.content_description_back, $composer, 0), null, 0L,
                    $composer, 0, 12);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
    }

    /**
     * Bridges the generic Function2 call: the second argument must be a Number holding the change
     * bits.
     */
    @Override
    public Object invoke(Object composer, Object changed) {
        invoke((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }
}
