package com.yx360.design.compose.atoms;

import androidx.compose.material3.I_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.J0_2;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.Modifier;

import app.colors.DsTheme2;
import units.Dimens;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public abstract class DsDividerKt {

    /**
     * Bit layout of changed: bits 1 to 2 padding, 3 to 4 verticalPadding, 5 to 6 modifier;
     * defaults bit 1 to 3 mark the same parameters as omitted.
     */
    public static final void DsDivider(boolean padding, DsDivider$VerticalPadding verticalPadding, Modifier modifier, Composer composer, int changed, int defaults) {
        int dirty = changed;
        Composer composerImpl = composer.startRestartGroup(937159437);
        // An omitted parameter is marked as stable (6) so it never forces recomposition.
        if ((defaults & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 6) == 0) {
            // 4 means changed, 2 means unchanged for the padding slot.
            dirty = ((composerImpl.changed(padding)) ?  4 : 2) | changed;
        }
        int verticalPaddingDefault = defaults & 2;
        if (verticalPaddingDefault != 0) {
            dirty |= 48;
        } else if ((changed & 48) == 0) {
            // 32 or 16 record whether verticalPadding changed.
            dirty |= (composerImpl.s(verticalPadding)) ?  32 : 16;
        }
        int modifierDefault = defaults & 4;
        if (modifierDefault != 0) {
            dirty |= 384;
        } else if ((changed & 384) == 0) {
            // 256 or 128 record whether the modifier changed.
            dirty |= (composerImpl.s(modifier)) ?  256 : 128;
        }
        // Mask 147 covers the low bit and the three "changed" bits; 146 means all three unchanged,
        // so the body can be skipped.
        if (((dirty & 147) == 146 && composerImpl.c())) {
            composerImpl.n();
        } else {
            // Defaults are filled only when the body runs; a skipped call keeps the values passed
            // in.
            if (verticalPaddingDefault != 0) {
                verticalPadding = DsDivider$VerticalPadding.M4;
            }
            if (modifierDefault != 0) {
                modifier = Modifier.Companion;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(937159437, dirty, -1, "com.yx360.design.compose.atoms.DsDivider (DsDivider.kt:19)");
            }
            DsTheme2 dsTheme2 = DsTheme2.INSTANCE;
            // Horizontal inset is the theme divider inset only when padding is true, otherwise
            // zero; vertical inset comes from verticalPadding.
            I_2.a(androidx.compose.foundation.layout.d0_2.j(modifier, padding ? dsTheme2.getOpacity().getDividerInset() : Dimens.of(0), verticalPadding.getValue_D9Ej5fM()), dsTheme2.getSpacing().getDividerThickness(), dsTheme2.getColor(composerImpl, DsTheme2.DIMENSION_TYPE).getDividerColor(), composerImpl, 0, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        // Final copies let the restart lambda capture the defaulted values.
        final DsDivider$VerticalPadding verticalPadding2 = verticalPadding;
        final Modifier modifier2 = modifier;
        ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            // Registers a restart that calls this method again with the same arguments; no scope
            // means no restart is needed.
            scope.updateScope((Function2<Composer, Integer, Unit>) (composer2, changed2) -> DsDividerRestart(padding, verticalPadding2, modifier2, changed, defaults, composer2, (int) changed2));
        }
    }

    private static final Unit DsDividerRestart(boolean padding, DsDivider$VerticalPadding verticalPadding, Modifier modifier, int changed, int defaults, Composer composer, int changed2) {
        // Bit 1 is set on changed so the restarted call is forced to recompose.
        DsDivider(padding, verticalPadding, modifier, composer, J0_2.a(changed | 1), defaults);
        return Unit.INSTANCE;
    }
}
