/*
 * Emits a separator element for the reader screen and then registers a recomposition callback. The
 * element is built from a modifier chain that uses the reader theme's separator and background
 * colors. showReaderSeparator does the composing; updateReaderSeparator is that callback and calls
 * showReaderSeparator again with the original flags.
 */
package app.ui.separator;

import units.Dimens;

import androidx.compose.foundation.layout.j_2;
import androidx.compose.foundation.layout.t0_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.J0_2;
import androidx.compose.runtime.U0_2;
import androidx.compose.runtime.n_2;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.u0_2;

import reader.theme.ReaderTheme;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public abstract class ReaderSeparator {
    public static final void showReaderSeparator(Composer composer, int i) {
        Composer startedComposer = composer.B(-576462236);
        // Composes when the caller passed nonzero flags or when startedComposer.c() is false;
        // otherwise the else branch calls startedComposer.n() in place of composing.
        if (i != 0 || !startedComposer.c()) {
            if (n_2.J()) {
                n_2.R(-576462236, i, -1, "com.lanvivan.core.reader.ui.compose.readerPlayerCommon.ReaderSeparator (ReaderSeparator.kt:16)");
            }
            j_2.a(androidx.compose.foundation.f_2.d(t0_2.i(t0_2.h(Modifier.a_6, 0.0f, 1, null), Dimens.i(1)), u0_2.g(ReaderTheme.INSTANCE.getColors(startedComposer, 6).getSeparatorColor(), ReaderTheme.INSTANCE.getColors(startedComposer, 6).getBackgroundColor()), null, 2, null), startedComposer, 0);
            if (n_2.J()) {
                n_2.Q();
            }
        } else {
            startedComposer.n();
        }
        // The scope may be null, in which case no recomposition callback is registered and the
        // method simply returns.
        U0_2 updateScope = startedComposer.D();
        if (updateScope != null) {
            // Re-runs this composable on recomposition with the caller's flags
            updateScope.a((Function2<? super Composer, ? super Integer, Unit>) (recomposer, changed) -> updateReaderSeparator(i, recomposer, changed));
        }
    }

    private static final Unit updateReaderSeparator(int i, Composer composer, int i2) {
        // Sets the lowest bit of the saved flags, so 0 becomes 1, before passing them through
        // J0_2.a.
        showReaderSeparator(composer, J0_2.a(i | 1));
        return Unit.INSTANCE;
    }
}
