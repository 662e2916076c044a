/*
 * Composable body used as a shared singleton lambda for the toggle atom. It applies t0_2.r to
 * Modifier.Companion with the theme's toggle thumb size and hands the result to v0_2.a.
 * Function2.invoke unboxes the change flags and delegates to content.
 */
package com.yx360.design.compose.atoms;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;

import app.colors.DsTheme2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class DsToggleContent implements Function2 {

    public static final DsToggleContent INSTANCE = new DsToggleContent();

    public final void content(Composer composer, int changed) {
        // When the low two bits of changed equal 2 and composer.c() returns true, composer.n() is
        // called and nothing is emitted; changed = 2 or 6 qualifies, 1 or 3 does not.
        if ((changed & 3) == 2 && composer.c()) {
            composer.n();
            return;
        }
        // The trace key 435183860 is the same one DsToggleSingletons registers, and start and end
        // share one guard so events stay paired.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(435183860, changed, -1, "com.yx360.design.compose.atoms.ComposableSingletons$DsToggleKt.lambda-1.<anonymous> (DsToggle.kt:66)");
        }
        // The size comes from DsTheme2.INSTANCE.getSizes() on every run, so it follows the current
        // theme.
        androidx.compose.foundation.layout.v0_2.a(androidx.compose.foundation.layout.t0_2.r(Modifier.Companion, DsTheme2.INSTANCE.getSizes().getToggleThumbSize()), composer, 0);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        this.content((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }
}
