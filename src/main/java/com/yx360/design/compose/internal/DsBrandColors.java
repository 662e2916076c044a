package com.yx360.design.compose.internal;

import app.colors.ColorPalette;
import app.colors.DsBrandColor;

/**
 * Brand color schemes, created once at class load and shared by every caller.
 */
public final class DsBrandColors {
    public static final DsBrandColors INSTANCE = new DsBrandColors();
    /**
     * The seventh, eighth and ninth slots all repeat brand color 2, which is also the first slot.
     * Changing one of them alone makes the scheme no longer match that pattern.
     */
    private static final DsBrandColor defaultScheme = new DsBrandColor(ColorPalette.INSTANCE.getBrandColor2(), ColorPalette.INSTANCE.getBrandColor3(), ColorPalette.INSTANCE.getBrandColor4(), ColorPalette.INSTANCE.getBrandColor5(), ColorPalette.INSTANCE.getBrandColor6(), ColorPalette.INSTANCE.getBrandColor7(), ColorPalette.INSTANCE.getBrandColor2(), ColorPalette.INSTANCE.getBrandColor2(), ColorPalette.INSTANCE.getBrandColor2(), ColorPalette.INSTANCE.getDefaultBlack(), ColorPalette.INSTANCE.getBrandColor5(), ColorPalette.INSTANCE.getCommonColor3(), ColorPalette.INSTANCE.getCommonColor4(), ColorPalette.INSTANCE.getCommonColor5(), ColorPalette.INSTANCE.getCommonColor7(), null);
    /**
     * The alternate scheme moves each slot one step down the brand palette and uses common colors
     * 1, 2, 3 and 6 instead of 3, 4, 5 and 7.
     */
    private static final DsBrandColor alternateScheme = new DsBrandColor(ColorPalette.INSTANCE.getBrandColor1(), ColorPalette.INSTANCE.getBrandColor2(), ColorPalette.INSTANCE.getBrandColor3(), ColorPalette.INSTANCE.getBrandColor6(), ColorPalette.INSTANCE.getBrandColor7(), ColorPalette.INSTANCE.getBrandColor8(), ColorPalette.INSTANCE.getBrandColor1(), ColorPalette.INSTANCE.getBrandColor1(), ColorPalette.INSTANCE.getBrandColor1(), ColorPalette.INSTANCE.getDefaultBlack(), ColorPalette.INSTANCE.getBrandColor7(), ColorPalette.INSTANCE.getCommonColor1(), ColorPalette.INSTANCE.getCommonColor2(), ColorPalette.INSTANCE.getCommonColor3(), ColorPalette.INSTANCE.getCommonColor6(), null);

    private DsBrandColors() {
    }

    public final DsBrandColor getDefaultScheme() {
        return defaultScheme;
    }

    public final DsBrandColor getAlternateScheme() {
        return alternateScheme;
    }
}
