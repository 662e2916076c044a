package com.yandex.messaging.ui.settings.privacy.blocked.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;

import com.yandex.messaging.R;
import com.yx360.design.compose.atoms.DsHeadingKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import v0.StringResources;

public abstract class BlockedUsersHeadingKt {
    /**
     * Draws the blocked users heading; bit 1 of i2 means modifier was omitted and
     * Modifier.Companion is used.
     */
    public static final void BlockedUsersHeading(Modifier modifier, Composer composer, int i, int i2) {
        int i3;
        Modifier companion;
        Composer composerB = composer.startRestartGroup(827096402);
        if ((i2 & 1) != 0) {
            companion = modifier;
            i3 = i | 6;
        } else {
            companion = modifier;
            // Only compare the modifier when the caller has not already fixed its change state in
            // bits 1-2.
            if ((i & 6) == 0) {
                i3 = i | (composerB.changed(companion) ? 4 : 2);
            } else {
                i3 = i;
            }
        }
        // Recompose unless the modifier is known unchanged (value 2) and the composer is allowed
        // to skip.
        if ((i3 & 3) != 2 || !composerB.getSkipping()) {
            if ((i2 & 1) != 0) {
                companion = Modifier.Companion;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(827096402, i3, -1, "com.yandex.messaging.ui.settings.privacy.blocked.components.BlockedUsersHeading (BlockedUsersHeading.kt:13)");
            }
            // Shifting by 3 and masking 112 moves the modifier's change bits to the second
            // parameter slot of DsHeading.
            DsHeadingKt.DsHeading(StringResources.stringResource(R.string.blocked_users, composerB, 0), companion, null, null, null, 0L, 0, 0L, 0, 0, null, composerB, (i3 << 3) & 112, 0, 2044);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composerB.skipToGroupEnd();
        }
        ScopeUpdateScope scopeUpdateScopeD = composerB.endRestartGroup();
        if (scopeUpdateScopeD != null) {
            // Captures the resolved modifier so a restart reuses it.
            final Modifier modifier2 = companion;
            scopeUpdateScopeD.updateScope((Function2) new Function2() {
                @Override
                public final Object invoke(Object obj, Object obj2) {
                    return BlockedUsersHeadingKt.BlockedUsersHeading$lambda$0(modifier2, i, i2, (Composer) obj, ((Integer) obj2).intValue());
                }
            });
        }
    }

    private static final Unit BlockedUsersHeading$lambda$0(Modifier modifier, int i, int i2, Composer composer, int i3) {
        // Bit 1 forces the restarted call to re-check its modifier rather than reuse stale flags.
        BlockedUsersHeading(modifier, composer, RecomposeScopeImplKt.updateChangedFlags(i | 1), i2);
        return Unit.INSTANCE;
    }
}
