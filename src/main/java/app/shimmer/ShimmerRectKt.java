/*
 * Draws a box of a given color and shape as a composable, optionally wrapped in a shimmer built
 * from a config and a theme. chg holds each parameter's change state in a three-bit group under
 * the masks 6, 48, 384, 3072, 24576 and 196608, with bit 0 kept separate. defs marks defaulted
 * parameters with bits 1, 2, 4, 8, 16 and 32. The method resolves the groups into flags, then
 * either skips or fills defaults and emits the box, and last registers a lambda that calls it
 * again.
 */
package app.shimmer;

import app.theme.Theme;

import androidx.compose.foundation.f_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.J0_2;
import androidx.compose.runtime.U0_2;
import androidx.compose.runtime.n_2;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.b1_2;
import androidx.compose.ui.graphics.n1_2;

import com.valentinilk.shimmer.c_2;
import com.valentinilk.shimmer.g_2;
import com.valentinilk.shimmer.j_2;
import com.valentinilk.shimmer.k_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public abstract class ShimmerRectKt {
    public static final void ShimmerRect(Modifier modifier, boolean shimmerEnabled, c_2 shimmerConfig, j_2 shimmerTheme, long color, n1_2 shape, Composer composer, int chg, int defs) {
        c_2 shimmerConfig2;
        Modifier modifier2;
        boolean shimmerEnabled2;
        j_2 shimmerTheme2;
        long color2;
        n1_2 shape2;
        int flags;
        Composer composer2 = composer.B(-491257822);
        // A defaulted modifier gets its group set to 6 so that it passes the skip test below. A
        // group the caller already resolved (chg & 6 nonzero) is kept as given.
        if ((defs & 1) != 0) {
            flags = chg | 6;
            shimmerConfig2 = shimmerConfig;
            shimmerTheme2 = shimmerTheme;
            modifier2 = modifier;
        } else if ((chg & 6) == 0) {
            shimmerConfig2 = shimmerConfig;
            shimmerTheme2 = shimmerTheme;
            modifier2 = modifier;
            flags = (composer2.s(modifier2) ? 4 : 2) | chg;
        } else {
            shimmerConfig2 = shimmerConfig;
            shimmerTheme2 = shimmerTheme;
            modifier2 = modifier;
            flags = chg;
        }
        if ((defs & 2) != 0) {
            shimmerEnabled2 = shimmerEnabled;
            flags |= 48;
        } else if ((chg & 48) == 0) {
            shimmerEnabled2 = shimmerEnabled;
            flags |= composer2.v(shimmerEnabled) ? 32 : 16;
        } else {
            shimmerEnabled2 = shimmerEnabled;
        }
        if ((chg & 384) == 0) {
            // For config and theme, the group's high bit in chg (512 or 4096) picks which of
            // composer2.s or composer2.Q to run. A defaulted value short-circuits to 128 or 1024.
            flags |= (defs & 4) == 0 && ((chg & 512) == 0 ? composer2.s(shimmerConfig2) : composer2.Q(shimmerConfig2)) ? 256 : 128;
        }
        if ((chg & 3072) == 0) {
            flags |= (defs & 8) == 0 && ((chg & 4096) == 0 ? composer2.s(shimmerTheme2) : composer2.Q(shimmerTheme2)) ? 2048 : 1024;
        }
        color2 = color;
        if ((chg & 24576) == 0) {
            flags |= (defs & 16) == 0 && composer2.y(color2) ? 16384 : 8192;
        }
        if ((defs & 32) != 0) {
            shape2 = shape;
            flags |= 196608;
        } else if ((196608 & chg) == 0) {
            shape2 = shape;
            flags |= composer2.s(shape2) ? 131072 : 65536;
        } else {
            shape2 = shape;
        }
        // 74898 is 2|16|128|1024|8192|65536, the middle bit of every group, and 74899 adds bit 0.
        // The body is skipped only when all six middle bits are set, bit 0 is clear and
        // composer2.c() is true. For example, six unchanged parameters give exactly 74898 under
        // the mask.
        if ((74899 & flags) != 74898 || !composer2.c()) {
            composer2.R();
            // Defaults are computed only when bit 0 of chg is clear or composer2.o() is true.
            // Otherwise the caller's resolved values are kept.
            if ((chg & 1) == 0 || composer2.o()) {
                if ((defs & 1) != 0) {
                    modifier2 = Modifier.a_6;
                }
                if ((defs & 2) != 0) {
                    shimmerEnabled2 = true;
                }
                if ((defs & 4) != 0) {
                    shimmerConfig2 = c_2.c_3.b;
                    // -897 is ~896, which clears the whole config group (128|256|512), because a
                    // value filled in here carries no caller change state. -7169 and -57345 do the
                    // same for theme and color.
                    flags &= -897;
                }
                if ((defs & 8) != 0) {
                    shimmerTheme2 = (j_2) composer2.G(k_2.b());
                    flags &= -7169;
                }
                if ((defs & 16) != 0) {
                    color2 = Theme.INSTANCE.getColors(composer2, 6).getShimmerBackground();
                    flags &= -57345;
                }
                if ((defs & 32) != 0) {
                    shape2 = b1_2.a();
                }
            } else {
                // Clears the same groups for defaulted parameters without recomputing their
                // values.
                composer2.n();
                if ((defs & 4) != 0) {
                    flags &= -897;
                }
                if ((defs & 8) != 0) {
                    flags &= -7169;
                }
                if ((defs & 16) != 0) {
                    flags &= -57345;
                }
            }
            composer2.J();
            if (n_2.J()) {
                n_2.R(-491257822, flags, -1, "com.lanvivan.core.ui.compose.components.shimmer.ShimmerRect (ShimmerRect.kt:44)");
            }
            Modifier modifier3 = modifier2;
            if (shimmerEnabled2) {
                composer2.t(-2107883326);
                // flags>>6 moves the config group (bits 128–512) down to 2–8 and the theme group
                // down to 16–64. The masks 14 and 112 keep exactly those bits for g_2.a; for
                // example, a changed config with 256 becomes 4.
                androidx.compose.foundation.layout.j_2.a(f_2.c(com.valentinilk.shimmer.i_2.a(modifier3, g_2.a(shimmerConfig2, shimmerTheme2, composer2, c_2.a | ((flags >> 6) & 14) | (j_2.g << 3) | ((flags >> 6) & 112), 0)), color2, shape2), composer2, 0);
                composer2.q();
            } else {
                composer2.t(-2107630025);
                // Without shimmer, the same color and shape are applied directly to the modifier.
                androidx.compose.foundation.layout.j_2.a(f_2.c(modifier3, color2, shape2), composer2, 0);
                composer2.q();
            }
            if (n_2.J()) {
                n_2.Q();
            }
        } else {
            composer2.n();
        }
        // A non-null scope takes a lambda that calls ShimmerRect again with chg|1, so bit 0 is set
        // on that call.
        U0_2 scope = composer2.D();
        if (scope != null) {
            // The copies are final because the lambda can capture only effectively final locals,
            // and the *2 variables are reassigned above.
            final Modifier finalModifier = modifier2;
            final boolean finalShimmerEnabled = shimmerEnabled2;
            final c_2 finalShimmerConfig = shimmerConfig2;
            final j_2 finalShimmerTheme = shimmerTheme2;
            final long finalColor = color2;
            final n1_2 finalShape = shape2;
            scope.a((Function2<Composer, Integer, Unit>) (composer4, i) -> {
                ShimmerRect(finalModifier, finalShimmerEnabled, finalShimmerConfig, finalShimmerTheme, finalColor, finalShape, composer4, J0_2.a(chg | 1), defs);
                return Unit.INSTANCE;
            });
        }
    }
}
