package com.yx360.design.compose.internal;

import app.colors.ColorPalette;
import app.colors.DsBrandColor;

/**
 * Surface color schemes using the sixteen-slot DsBrandColor layout.
 */
public final class DsSurfaceColors {
    public static final DsSurfaceColors INSTANCE = new DsSurfaceColors();
    /**
     * Surface 2 fills the first, seventh, eighth and ninth slots, and the eleventh repeats surface
     * 5 from the fourth slot.
     */
    private static final DsBrandColor defaultScheme = new DsBrandColor(ColorPalette.INSTANCE.getSurfaceColor2(), ColorPalette.INSTANCE.getSurfaceColor3(), ColorPalette.INSTANCE.getSurfaceColor4(), ColorPalette.INSTANCE.getSurfaceColor5(), ColorPalette.INSTANCE.getSurfaceColor6(), ColorPalette.INSTANCE.getSurfaceColor7(), ColorPalette.INSTANCE.getSurfaceColor2(), ColorPalette.INSTANCE.getSurfaceColor2(), ColorPalette.INSTANCE.getSurfaceColor2(), ColorPalette.INSTANCE.getDefaultBlack(), ColorPalette.INSTANCE.getSurfaceColor5(), ColorPalette.INSTANCE.getCommonColor3(), ColorPalette.INSTANCE.getCommonColor4(), ColorPalette.INSTANCE.getCommonColor5(), ColorPalette.INSTANCE.getCommonColor7(), null);
    /**
     * The first slot stays surface 2 as in the default, but the seventh through ninth slots switch
     * to surface 1, so those slots do not match the first here.
     */
    private static final DsBrandColor alternateScheme = new DsBrandColor(ColorPalette.INSTANCE.getSurfaceColor2(), ColorPalette.INSTANCE.getSurfaceColor3(), ColorPalette.INSTANCE.getSurfaceColor4(), ColorPalette.INSTANCE.getSurfaceColor6(), ColorPalette.INSTANCE.getSurfaceColor7(), ColorPalette.INSTANCE.getSurfaceColor8(), ColorPalette.INSTANCE.getSurfaceColor1(), ColorPalette.INSTANCE.getSurfaceColor1(), ColorPalette.INSTANCE.getSurfaceColor1(), ColorPalette.INSTANCE.getDefaultBlack(), ColorPalette.INSTANCE.getSurfaceColor7(), ColorPalette.INSTANCE.getCommonColor1(), ColorPalette.INSTANCE.getCommonColor2(), ColorPalette.INSTANCE.getCommonColor3(), ColorPalette.INSTANCE.getCommonColor6(), null);

    private DsSurfaceColors() {
    }

    public final DsBrandColor getDefaultScheme() {
        return defaultScheme;
    }

    public final DsBrandColor getAlternateScheme() {
        return alternateScheme;
    }
}
