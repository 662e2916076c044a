/*
 * Remembers an OffsetScrollConnection through recomposition and saved-state restore. A factory
 * lambda is cached in a replaceable group and rebuilt only when f or f2 changed; rememberSaveable
 * then restores the connection through OffsetSaver or calls the lambda to create one from f and
 * f2. Each start group call is closed by its end in reverse order, with trace events around the
 * work while tracing is on.
 */
package com.lanvivan.showcase.presentation.root;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.saveable.RememberSaveableKt;

import kotlin.jvm.functions.Function0;

public abstract class RootBannerScrollStateKt {
    public static final OffsetScrollConnection rememberRootBannerScrollState(final float f, float f2, Composer composer, int i, int i2) {
        composer.startReplaceableGroup(918045479);
        // A set bit 2 in i2 marks f2 as omitted, so it falls back to 0.
        if ((i2 & 2) != 0) {
            f2 = 0.0f;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(918045479, i, -1, "com.lanvivan.showcase.presentation.root.rememberRootBannerScrollState (RootBannerScrollState.kt:70)");
        }
        Float valueOf = Float.valueOf(f);
        OffsetScrollConnection.Companion.OffsetSaver offsetSaver = OffsetScrollConnection.Companion.OffsetSaver.INSTANCE;
        composer.startReplaceableGroup(-1633490746);
        // The bits i & 14 describe f and i & 112 describe f2: for f, 4 counts as changed outright,
        // 2 or 6 as unchanged, and 0 or 8 makes the composer compare f; f2 follows the same
        // pattern shifted left by three bits.
        int changed = ((((i & 14) ^ 6) > 4 && composer.changed(f)) || (i & 6) == 4 ? 1 : 0)
                | ((((i & 112) ^ 48) > 32 && composer.changed(f2)) || (i & 48) == 32 ? 1 : 0);
        Object rememberedValue = composer.rememberedValue();
        if (changed != 0 || rememberedValue == Composer.Companion.getEmpty()) {
            // The anonymous class can only capture effectively final locals, and f2 may have been
            // reassigned above, hence the copy.
            final float f3 = f2;
            rememberedValue = new Function0<OffsetScrollConnection>() {
                @Override
                public final OffsetScrollConnection invoke() {
                    OffsetScrollConnection scrollConnection;
                    scrollConnection = RootBannerScrollStateKt.createRootBannerScrollState(f, f3);
                    return scrollConnection;
                }
            };
            composer.updateRememberedValue(rememberedValue);
        }
        composer.endReplaceableGroup();
        // Only f is an input here, so a new f discards the saved connection, while a new f2 alone
        // rebuilds the lambda but keeps the remembered connection.
        OffsetScrollConnection offsetScrollConnection = (OffsetScrollConnection) RememberSaveableKt.rememberSaveable(new Object[]{valueOf}, offsetSaver, (String) null, (Function0) rememberedValue, composer, 48, 4);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceableGroup();
        return offsetScrollConnection;
    }

    private static final OffsetScrollConnection createRootBannerScrollState(float f, float f2) {
        return new OffsetScrollConnection(f, f2);
    }
}
