package com.yx360.design.compose.internal;

import app.colors.ColorPalette;
import app.colors.DsBrandColor;

/**
 * Accent color schemes with the same slot layout as the brand schemes. The instances are immutable
 * references shared by all callers.
 */
public final class DsAccentColors {
    public static final DsAccentColors INSTANCE = new DsAccentColors();
    /**
     * The seventh, eighth and ninth slots repeat accent color 3, and the eleventh slot reuses
     * accent 8, which also fills the sixth slot.
     */
    private static final DsBrandColor defaultScheme = new DsBrandColor(ColorPalette.INSTANCE.getAccentColor3(), ColorPalette.INSTANCE.getAccentColor4(), ColorPalette.INSTANCE.getAccentColor5(), ColorPalette.INSTANCE.getAccentColor6(), ColorPalette.INSTANCE.getAccentColor7(), ColorPalette.INSTANCE.getAccentColor8(), ColorPalette.INSTANCE.getAccentColor3(), ColorPalette.INSTANCE.getAccentColor3(), ColorPalette.INSTANCE.getAccentColor3(), ColorPalette.INSTANCE.getDefaultBlack(), ColorPalette.INSTANCE.getAccentColor8(), ColorPalette.INSTANCE.getCommonColor3(), ColorPalette.INSTANCE.getCommonColor4(), ColorPalette.INSTANCE.getCommonColor5(), ColorPalette.INSTANCE.getCommonColor7(), null);
    /**
     * The ninth slot is accent 1, not the first-slot value accent 2, so this scheme breaks the
     * repeated-slot pattern of the default one.
     */
    private static final DsBrandColor alternateScheme = new DsBrandColor(ColorPalette.INSTANCE.getAccentColor2(), ColorPalette.INSTANCE.getAccentColor3(), ColorPalette.INSTANCE.getAccentColor4(), ColorPalette.INSTANCE.getAccentColor7(), ColorPalette.INSTANCE.getAccentColor8(), ColorPalette.INSTANCE.getAccentColor9(), ColorPalette.INSTANCE.getAccentColor2(), ColorPalette.INSTANCE.getAccentColor2(), ColorPalette.INSTANCE.getAccentColor1(), ColorPalette.INSTANCE.getDefaultBlack(), ColorPalette.INSTANCE.getAccentColor7(), ColorPalette.INSTANCE.getCommonColor1(), ColorPalette.INSTANCE.getCommonColor2(), ColorPalette.INSTANCE.getCommonColor3(), ColorPalette.INSTANCE.getCommonColor6(), null);

    private DsAccentColors() {
    }

    public final DsBrandColor getDefaultScheme() {
        return defaultScheme;
    }

    public final DsBrandColor getAlternateScheme() {
        return alternateScheme;
    }
}
