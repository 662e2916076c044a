package com.yx360.design.compose.internal;

import app.colors.ColorPalette;
import app.colors.DsBrandColor;

/**
 * Holds two fixed color schemes built once when the class loads. Both reuse ColorPalette values,
 * so a palette change alters every scheme that reads that slot.
 */
public final class DsThemeColors {
    public static final DsThemeColors INSTANCE = new DsThemeColors();
    /**
     * The 16th constructor argument is always null in every scheme here. The first and seventh
     * slots are the same theme color, and the eighth is a display color rather than a theme color.
     */
    private static final DsBrandColor defaultScheme = new DsBrandColor(ColorPalette.INSTANCE.getThemeColor3(), ColorPalette.INSTANCE.getThemeColor4(), ColorPalette.INSTANCE.getThemeColor5(), ColorPalette.INSTANCE.getThemeColor6(), ColorPalette.INSTANCE.getThemeColor7(), ColorPalette.INSTANCE.getThemeColor8(), ColorPalette.INSTANCE.getThemeColor3(), ColorPalette.INSTANCE.getDisplayColor7(), ColorPalette.INSTANCE.getThemeColor3(), ColorPalette.INSTANCE.getDefaultBlack(), ColorPalette.INSTANCE.getThemeColor8(), ColorPalette.INSTANCE.getCommonColor3(), ColorPalette.INSTANCE.getCommonColor4(), ColorPalette.INSTANCE.getCommonColor5(), ColorPalette.INSTANCE.getCommonColor7(), null);
    /**
     * Unlike the default scheme, the ninth slot here is theme color 1 while the first is theme
     * color 2, so the two slots are not the same value.
     */
    private static final DsBrandColor alternateScheme = new DsBrandColor(ColorPalette.INSTANCE.getThemeColor2(), ColorPalette.INSTANCE.getThemeColor3(), ColorPalette.INSTANCE.getThemeColor4(), ColorPalette.INSTANCE.getThemeColor7(), ColorPalette.INSTANCE.getThemeColor8(), ColorPalette.INSTANCE.getThemeColor9(), ColorPalette.INSTANCE.getThemeColor2(), ColorPalette.INSTANCE.getDefaultBlack(), ColorPalette.INSTANCE.getThemeColor1(), ColorPalette.INSTANCE.getDefaultBlack(), ColorPalette.INSTANCE.getThemeColor7(), ColorPalette.INSTANCE.getCommonColor1(), ColorPalette.INSTANCE.getCommonColor2(), ColorPalette.INSTANCE.getCommonColor3(), ColorPalette.INSTANCE.getCommonColor6(), null);

    private DsThemeColors() {
    }

    public final DsBrandColor getDefaultScheme() {
        return defaultScheme;
    }

    public final DsBrandColor getAlternateScheme() {
        return alternateScheme;
    }
}
