package com.yx360.design.compose.internal;

import app.colors.ColorPalette;
import app.colors.DsBrandColor;

/**
 * Status color schemes, built once at class load and never rebuilt.
 */
public final class DsStatusColors {
    public static final DsStatusColors INSTANCE = new DsStatusColors();
    /**
     * Only the seventh and eighth slots repeat status 3. The ninth slot steps to status 4, unlike
     * the brand and surface schemes.
     */
    private static final DsBrandColor defaultScheme = new DsBrandColor(ColorPalette.INSTANCE.getStatusColor3(), ColorPalette.INSTANCE.getStatusColor4(), ColorPalette.INSTANCE.getStatusColor5(), ColorPalette.INSTANCE.getStatusColor6(), ColorPalette.INSTANCE.getStatusColor7(), ColorPalette.INSTANCE.getStatusColor8(), ColorPalette.INSTANCE.getStatusColor3(), ColorPalette.INSTANCE.getStatusColor3(), ColorPalette.INSTANCE.getStatusColor4(), ColorPalette.INSTANCE.getDefaultBlack(), ColorPalette.INSTANCE.getStatusColor8(), ColorPalette.INSTANCE.getCommonColor3(), ColorPalette.INSTANCE.getCommonColor4(), ColorPalette.INSTANCE.getCommonColor5(), ColorPalette.INSTANCE.getCommonColor7(), null);
    /**
     * The alternate scheme shifts each slot one step down the palette. Its ninth slot drops to
     * status 1.
     */
    private static final DsBrandColor alternateScheme = new DsBrandColor(ColorPalette.INSTANCE.getStatusColor2(), ColorPalette.INSTANCE.getStatusColor3(), ColorPalette.INSTANCE.getStatusColor4(), ColorPalette.INSTANCE.getStatusColor7(), ColorPalette.INSTANCE.getStatusColor8(), ColorPalette.INSTANCE.getStatusColor9(), ColorPalette.INSTANCE.getStatusColor2(), ColorPalette.INSTANCE.getStatusColor2(), ColorPalette.INSTANCE.getStatusColor1(), ColorPalette.INSTANCE.getDefaultBlack(), ColorPalette.INSTANCE.getStatusColor7(), ColorPalette.INSTANCE.getCommonColor1(), ColorPalette.INSTANCE.getCommonColor2(), ColorPalette.INSTANCE.getCommonColor3(), ColorPalette.INSTANCE.getCommonColor6(), null);

    private DsStatusColors() {
    }

    public final DsBrandColor getDefaultScheme() {
        return defaultScheme;
    }

    public final DsBrandColor getAlternateScheme() {
        return alternateScheme;
    }
}
