package app.colors;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import units.Dimens;

import app.icons.theme.Defaults;

/**
 * Shadow tokens pairing an elevation size with a theme shadow color, built on each call.
 */
public final class DsShadow {
    public static final int THEME_INDEX = 0;
    public static final DsShadow INSTANCE = new DsShadow();

    private DsShadow() {
    }

    public final DsMetric getLevel02(Composer composer, int i) {
        composer.startReplaceGroup(939773219);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(939773219, i, -1, "com.yx360.design.compose.DsShadow.<get-Level02> (DsShadow.kt:13)");
        }
        // Level 02 uses 6 units and level 03 uses 12, so the levels differ only in size.
        DsMetric dsMetric = new DsMetric(Dimens.i(6), DsTheme2.INSTANCE.getColor(composer, Defaults.STABILITY).getShadowColor(), null);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceGroup();
        return dsMetric;
    }

    public final DsMetric getLevel03(Composer composer, int i) {
        composer.startReplaceGroup(-1309828797);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1309828797, i, -1, "com.yx360.design.compose.DsShadow.<get-Level03> (DsShadow.kt:17)");
        }
        DsMetric dsMetric = new DsMetric(Dimens.i(12), DsTheme2.INSTANCE.getColor(composer, Defaults.STABILITY).getShadowColor(), null);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceGroup();
        return dsMetric;
    }

    public final DsMetric getSurfaceBrand(Composer composer, int i) {
        composer.startReplaceGroup(53249219);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(53249219, i, -1, "com.yx360.design.compose.DsShadow.<get-SurfaceBrand> (DsShadow.kt:29)");
        }
        // Same 12-unit size as level 03, but it takes its color from the brand palette.
        DsMetric dsMetric = new DsMetric(Dimens.i(12), DsTheme2.INSTANCE.getBrandColor(composer, Defaults.STABILITY).getSurfaceBrandShadow(), null);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceGroup();
        return dsMetric;
    }
}
