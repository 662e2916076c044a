/*
 * Resolves an optional modifier and dp value and passes them, with the rect covers lambda from
 * RectCoversSnippetSkeletonSingletons, to SkeletonComponents.baseSkeleton. Compose's restart-group
 * protocol is followed: change flags decide whether the body may be skipped, defaults are filled
 * in only when it runs, and a recompose callback re-enters with the force bit set.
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

public abstract class RectCoversSnippetSkeletonKt {
    /**
     * i carries change flags (mask 14 for the modifier, 112 for f); i2 marks defaulted parameters,
     * 1 for the modifier and 2 for f.
     */
    public static final void RectCoversSnippetSkeleton(Modifier modifier, float f, Composer composer, final int i, final int i2) {


        Modifier modifier2;
        float f2;
        Composer startRestartGroup = composer.startRestartGroup(1467977043);
        int i3 = i2 & 1;
        int i4 = i;
        if (i3 != 0) {
            // A defaulted modifier gets pattern 6, as f gets 48 and the lambda 384, so it counts
            // as unchanged in the skip test.
            i4 |= 6;
            modifier2 = modifier;
        } else if ((i & 6) == 0) {
            modifier2 = modifier;
            // With no flags from the caller, the composer reports 4 when the modifier changed and
            // 2 when it is equal.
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
        // Skipping needs 18 under mask 19: modifier equal (2) plus f equal (16). A changed f
        // (2|32) gives 2, and the force bit gives 19, so both run the body.
        if ((i4 & 19) != 18 || !startRestartGroup.getSkipping()) {
            // Defaults are filled only when the body runs: Modifier.Companion and 0 dp.
            if (i3 != 0) {
                modifier2 = Modifier.Companion;
            }
            if (i5 != 0) {
                f2 = DpKt.getDp(0);
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1467977043, i4, -1, "com.lanvivan.core.ui.compose.components.snippets.skeletons.RectCoversSnippetSkeleton (RectCoversSnippetSkeleton.kt:21)");
            }
            // The modifier bits (mask 14) and f bits (mask 112) are forwarded unchanged, and 384
            // sets the lambda slot; the final 0 marks nothing as defaulted.
            SkeletonComponents.baseSkeleton(modifier2, f2, RectCoversSnippetSkeletonSingletons.INSTANCE.getRectCoversLambda(), startRestartGroup, (i4 & 14) | 384 | (i4 & 112), 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            startRestartGroup.skipToGroupEnd();
        }
        // A returned scope gets a callback holding the resolved values and the original i and i2
        // for later recomposition.
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            final Modifier modifier3 = modifier2;
            final float f3 = f2;
            endRestartGroup.updateScope(new Function2() {
                @Override
                public final Object invoke(Object obj, Object obj2) {
                    return RectCoversSnippetSkeletonKt.rerender(modifier3, f3, i, i2, (Composer) obj, ((Number) obj2).intValue());
                }
            });
        }
    }

    private static final Unit rerender(Modifier modifier, float f, int i, int i2, Composer composer, int i3) {
        // The force bit from i | 1 makes the next skip test fail, and the unchanged i2 keeps the
        // defaults mask.
        RectCoversSnippetSkeleton(modifier, f, composer, RecomposeScopeImplKt.updateChangedFlags(i | 1), i2);
        return Unit.INSTANCE;
    }
}
