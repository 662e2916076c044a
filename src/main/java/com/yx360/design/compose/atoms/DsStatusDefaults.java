package com.yx360.design.compose.atoms;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.colors.DsTheme2;

/**
 * Theme colour getters for the status component, each wrapped in its own replaceable group.
 */
public final class DsStatusDefaults {

    public static final DsStatusDefaults INSTANCE = new DsStatusDefaults();

    private DsStatusDefaults() {
    }

    public final long getContainerColor(Composer composer, int changed) {
        // Each t call here is paired with the q call before return; removing either unbalances the
        // composer's groups.
        composer.t(808139929);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(808139929, changed, -1, "com.yx360.design.compose.atoms.DsStatus.Defaults.<get-containerColor> (DsStatus.kt:224)");
        }
        // Read from the current theme, so the value follows theme changes.
        long containerColor = DsTheme2.INSTANCE.getColor(composer, DsTheme2.DIMENSION_TYPE).getStatusContainerColor();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.q();
        return containerColor;
    }

    public final long getIconColor(Composer composer, int changed) {
        composer.t(507373633);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(507373633, changed, -1, "com.yx360.design.compose.atoms.DsStatus.Defaults.<get-iconColor> (DsStatus.kt:222)");
        }
        long iconColor = DsTheme2.INSTANCE.getColor(composer, DsTheme2.DIMENSION_TYPE).getStatusIconColor();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.q();
        return iconColor;
    }

    public final long getStatusColor(Composer composer, int changed) {
        composer.t(1673126415);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1673126415, changed, -1, "com.yx360.design.compose.atoms.DsStatus.Defaults.<get-statusColor> (DsStatus.kt:223)");
        }
        long statusColor = DsTheme2.INSTANCE.getColor(composer, DsTheme2.DIMENSION_TYPE).getStatusColor();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.q();
        return statusColor;
    }
}
