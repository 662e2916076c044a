package app.colors;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.s0_2;

import app.icons.theme.Defaults;

import kotlin.Pair;
import kotlin.TuplesKt;

/**
 * Stateless singleton; gradients are rebuilt on each composable call from the current theme.
 */
public final class DsGradient {
    public static final int THEME_INDEX = 0;
    public static final DsGradient INSTANCE = new DsGradient();

    private DsGradient() {
    }

    /**
     * Two stops at 0 and 1, from gradient start to gradient end.
     */
    public final Pair[] getYaNeuro(Composer composer, int i) {
        // Each getter opens and closes its own group with a distinct key; the start and end calls
        // must stay paired.
        composer.startReplaceGroup(-1092830303);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1092830303, i, -1, "com.yx360.design.compose.DsGradient.<get-YaNeuro> (DsGradient.kt:19)");
        }
        Pair[] pairArr = {TuplesKt.to(Float.valueOf(0.0f), s0_2.h(DsTheme2.INSTANCE.getColor(composer, Defaults.STABILITY).getYaNeuroGradientStart())), TuplesKt.to(Float.valueOf(1.0f), s0_2.h(DsTheme2.INSTANCE.getColor(composer, Defaults.STABILITY).getYaNeuroGradientEnd()))};
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceGroup();
        return pairArr;
    }

    public final Pair[] getYaPlus(Composer composer, int i) {
        composer.startReplaceGroup(1122028039);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1122028039, i, -1, "com.yx360.design.compose.DsGradient.<get-YaPlus> (DsGradient.kt:10)");
        }
        // Three stops at 0, 0.5 and 1; stop offsets must stay ascending.
        Pair[] pairArr = {TuplesKt.to(Float.valueOf(0.0f), s0_2.h(DsTheme2.INSTANCE.getColor(composer, Defaults.STABILITY).getYaPlusGradientStart())), TuplesKt.to(Float.valueOf(0.5f), s0_2.h(DsTheme2.INSTANCE.getColor(composer, Defaults.STABILITY).getYaPlusGradientMiddle())), TuplesKt.to(Float.valueOf(1.0f), s0_2.h(DsTheme2.INSTANCE.getColor(composer, Defaults.STABILITY).getYaPlusGradientEnd()))};
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceGroup();
        return pairArr;
    }
}
