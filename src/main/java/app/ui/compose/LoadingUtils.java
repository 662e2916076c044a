/*
 * Returns, during composition, a state object built from 0.0f, offset, a duration and
 * RepeatMode.Restart; the duration defaults to 3000 ms when bit 0 of rawDefault is set.
 */
package app.ui.compose;

import androidx.compose.animation.core.I_2;
import androidx.compose.animation.core.P_2;
import androidx.compose.animation.core.Q_2;
import androidx.compose.animation.core.RepeatMode;
import androidx.compose.animation.core.S_2;
import androidx.compose.animation.core.h_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.D1_2;

public abstract class LoadingUtils {


    /**
     * Compose function to make a state for loading offset
     */
    public static final D1_2 loadingOffsetState(int durationMillis, float offset, Composer $composer, int $changed, int rawDefault) {
        $composer.t(-1772971789);
        // Bit 0 of rawDefault marks durationMillis as omitted: rawDefault 1 selects 3000, while
        // rawDefault 0 keeps the value passed, e.g. 1500.
        final int $default = (rawDefault & 1) == 0 ? 0 : 1;
        int durationMillis2;
        if ($default != 0) {
            durationMillis2 = 3000;
        } else {
            durationMillis2 = durationMillis;
        }
        // Trace start and trace end are both guarded by isTraceInProgress, so an event is opened
        // only while tracing is on and is closed under the same check.
        if (ComposerKt.isTraceInProgress())
            ComposerKt.traceEventStart(-1772971789, $changed, -1, "com.yx360.design.compose.atoms.utils.getLoadingOffsetState (LoadingUtils.kt:24)");

        final D1_2 dif = S_2.a(S_2.c(null, $composer, 0, 1), 0.0f, offset, h_2.e(h_2.n(durationMillis2, 0, I_2.e(), 2, null), RepeatMode.Restart, 0, 4, null), null, $composer, Q_2.f | 0x30 | ($changed << 3) & 0x380 | P_2.d << 9, 8);

        if (ComposerKt.isTraceInProgress())
            ComposerKt.traceEventEnd();
        $composer.q();

        return dif;
    }
}
