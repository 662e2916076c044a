/*
 * Detects a Compose preview by reading the inspection-mode composition local, and gates a value on
 * that result. takeIfPreview calls isComposePreview, and each wraps its work in its own
 * replaceable group.
 */
package com.lanvivan.core.ui.compose.utils;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.platform.InspectionModeKt;

public abstract class PreviewUtilsKt {
    /**
     * Returns obj unchanged inside a preview and null otherwise; a null obj gives null either way.
     */
    public static final Object takeIfPreview(Object obj, Composer composer, int i) {
        composer.startReplaceableGroup(-1524640516);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1524640516, i, -1, "com.lanvivan.core.ui.compose.utils.takeIfPreview (PreviewUtils.kt:107)");
        }
        if (!isComposePreview(composer, 0)) {
            obj = null;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceableGroup();
        return obj;
    }

    public static final boolean isComposePreview(Composer composer, int i) {
        composer.startReplaceableGroup(386632137);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(386632137, i, -1, "com.lanvivan.core.ui.compose.utils.<get-isComposePreview> (PreviewUtils.kt:104)");
        }
        // LocalInspectionMode is set to true by Compose tooling when rendering previews, so the
        // result depends on where the composition runs.
        boolean booleanValue = ((Boolean) composer.consume(InspectionModeKt.getLocalInspectionMode())).booleanValue();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceableGroup();
        return booleanValue;
    }
}
