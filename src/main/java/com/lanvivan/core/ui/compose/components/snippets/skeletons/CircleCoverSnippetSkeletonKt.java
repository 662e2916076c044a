/*
 * Resolves an optional modifier and dp value and passes them, with the circle cover lambda from
 * CircleCoverSnippetSkeletonSingletons, to SkeletonComponents.baseSkeleton. The Compose
 * restart-group protocol is followed here: change flags decide whether the body may be skipped,
 * defaults are filled in only when it runs, and a recompose callback re-enters the function with
 * the force bit set.
 */
package com.lanvivan.core.ui.compose.components.snippets.skeletons;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.Modifier;

import androidx.compose.ui.unit.DpKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Skeleton placeholder for a snippet with a circle cover.
 */
public abstract class CircleCoverSnippetSkeletonKt {
    /**
     * i carries per-parameter change flags, with mask 14 for the modifier and mask 112 for f; in
     * i2, value 1 marks the modifier as defaulted and value 2 marks f.
     */
    public static final void CircleCoverSnippetSkeleton(Modifier modifier, float f, Composer composer, final int i, final int i2) {

        Modifier modifier2;
        float f2;
        Composer startRestartGroup = composer.startRestartGroup(997464249);
        int i3 = i2 & 1;
        int i4 = i;
        if (i3 != 0) {
            // A defaulted modifier gets pattern 6, like 48 for f and 384 for the lambda below, so
            // it passes the skip test as unchanged.
            i4 |= 6;
            modifier2 = modifier;
        } else if ((i & 6) == 0) {
            modifier2 = modifier;
            i4 |= startRestartGroup.changed(modifier2) ? 4 : 2;
        } else {
            modifier2 = modifier;
        }
        int i5 = i2 & 2;
        if (i5 != 0) {
            i4 |= 48;
            f2 = f;
        } else if ((48 & i) == 0) {
            f2 = f;
            i4 |= startRestartGroup.changed(f2) ? 32 : 16;
        } else {
            f2 = f;
        }
        // The body is skipped only when both slots read unchanged and the force bit is clear. An
        // equal modifier (2) plus an equal f (16) gives 18 under mask 19. A changed modifier
        // (4|16) gives 16, and the force bit added by rerender gives 19, so both of those run.
        if ((i4 & 19) != 18 || !startRestartGroup.getSkipping()) {
            // Defaults are applied only on the running path: Modifier.Companion and 0 dp.
            if (i3 != 0) {
                modifier2 = Modifier.Companion;
            }
            if (i5 != 0) {
                f2 = DpKt.getDp(0);
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(997464249, i4, -1, "com.lanvivan.core.ui.compose.components.snippets.skeletons.CircleCoverSnippetSkeleton (CircleCoverSnippetSkeleton.kt:23)");
            }
            SkeletonComponents.baseSkeleton(modifier2, f2, CircleCoverSnippetSkeletonSingletons.INSTANCE.getCircleCoverLambda(), startRestartGroup, (i4 & 14) | 384 | (i4 & 112), 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            startRestartGroup.skipToGroupEnd();
        }
        // When endRestartGroup returns a scope, the callback keeps the resolved arguments plus the
        // original i and i2 so a later recomposition can re-enter.
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            final Modifier modifier3 = modifier2;
            final float f3 = f2;
            endRestartGroup.updateScope(new Function2() {
                @Override
                public final Object invoke(Object obj, Object obj2) {
                    return CircleCoverSnippetSkeletonKt.rerender(modifier3, f3, i, i2, (Composer) obj, ((Number) obj2).intValue());
                }
            });
        }
    }

    private static final Unit rerender(Modifier modifier, float f, int i, int i2, Composer composer, int i3) {
        // i | 1 sets the force bit tested by mask 19 before updateChangedFlags adjusts the flags;
        // i2 is passed unchanged so the defaults mask still applies.
        CircleCoverSnippetSkeleton(modifier, f, composer, RecomposeScopeImplKt.updateChangedFlags(i | 1), i2);
        return Unit.INSTANCE;
    }
}
