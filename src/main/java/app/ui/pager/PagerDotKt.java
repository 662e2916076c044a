/*
 * Draws a circular pager dot as a Spacer with a circle-clipped background of the given color, an
 * onyx border and a square size. It follows the Compose restart-group protocol: it works out which
 * arguments changed, skips the body when nothing did, and registers restartDot so the group can be
 * recomposed later with the same arguments.
 */
package app.ui.pager;

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.Modifier;

import com.lanvivan.core.ui.compose.utils.onyx.OnyxComposeUtilsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import units.Dimens;

public abstract class PagerDotKt {

    public static final void Dot(final long color, float size, Composer composer, final int changed, final int defaults) {
        Composer restartComposer = composer.startRestartGroup(-360092816);
        int dirty;
        // Bit 1 of defaults marks color as static (6); otherwise, if the caller gave no state for
        // it, the composer is asked, adding 4 when it changed and 2 when it is the same.
        if ((defaults & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 6) == 0) {
            dirty = changed | (restartComposer.changed(color) ? 4 : 2);
        } else {
            dirty = changed;
        }
        // Same scheme for size, one slot higher: 48 static, 32 changed, 16 same.
        if ((defaults & 2) != 0) {
            dirty |= 48;
        } else if ((changed & 48) == 0) {
            dirty |= restartComposer.changed(size) ? 32 : 16;
        }
        // Mask 19 keeps both "same" bits and the force bit 1; for example color same (2) plus size
        // same (16) gives 18, and only then, if the composer allows skipping, is the body skipped.
        if ((dirty & 19) != 18 || !restartComposer.getSkipping()) {
            if ((defaults & 2) != 0) {
                // The 6 dp default is applied only when the body runs, never on the skip path.
                size = Dimens.dp(6);
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-360092816, dirty, -1, "com.lanvivan.core.ui.compose.components.pager.Dot (Dot.kt:21)");
            }
            SpacerKt.Spacer(SizeKt.r(OnyxComposeUtilsKt.onyxBorder(BackgroundKt.c(Modifier.Companion, color, RoundedCornerShapeKt.getCircleShape()), RoundedCornerShapeKt.getCircleShape()), size), restartComposer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            restartComposer.skipToGroupEnd();
        }
        // Size is reassigned above, so a final copy is needed for the lambda to capture it.
        final float finalSize = size;
        ScopeUpdateScope scope = restartComposer.endRestartGroup();
        // endRestartGroup returns null when nothing can trigger recomposition of this group, and
        // then no restart lambda is registered.
        if (scope != null) {
            scope.updateScope((Function2<Composer, Integer, Unit>) (innerComposer, flags) -> restartDot(color, finalSize, changed, defaults, innerComposer, flags));
        }
    }

    // Recomposition entry point registered with the restart scope.
    private static final Unit restartDot(long color, float size, int changed, int defaults, Composer composer, int flags) {
        // ORing 1 into changed sets the force bit, so the skip test on 19 cannot pass and the body
        // runs again.
        Dot(color, size, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }

}
