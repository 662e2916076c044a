package com.yx360.design.compose.internal;

import app.colors.ColorPalette;
import app.colors.DsUserColor;

/**
 * Display typography color styles, using the same eleven-slot DsUserColor layout as the other
 * style classes.
 */
public final class DsTypographyDisplay {
    public static final DsTypographyDisplay INSTANCE = new DsTypographyDisplay();
    /**
     * The default style skips display colors 7 through 10 and uses 12, 13, 14 and 11 in their
     * place.
     */
    private static final DsUserColor defaultStyle = new DsUserColor(ColorPalette.INSTANCE.getDisplayColor3(), ColorPalette.INSTANCE.getDisplayColor4(), ColorPalette.INSTANCE.getDisplayColor5(), ColorPalette.INSTANCE.getDisplayColor12(), ColorPalette.INSTANCE.getDisplayColor13(), ColorPalette.INSTANCE.getDisplayColor14(), ColorPalette.INSTANCE.getDisplayColor3(), ColorPalette.INSTANCE.getDisplayColor11(), ColorPalette.INSTANCE.getDisplayColor6(), ColorPalette.INSTANCE.getDefaultBlack(), null);
    /**
     * The alternate style uses display 8, 9 and 10, and repeats display 9 in the eighth slot.
     */
    private static final DsUserColor alternateStyle = new DsUserColor(ColorPalette.INSTANCE.getDisplayColor2(), ColorPalette.INSTANCE.getDisplayColor3(), ColorPalette.INSTANCE.getDisplayColor4(), ColorPalette.INSTANCE.getDisplayColor8(), ColorPalette.INSTANCE.getDisplayColor9(), ColorPalette.INSTANCE.getDisplayColor10(), ColorPalette.INSTANCE.getDisplayColor2(), ColorPalette.INSTANCE.getDisplayColor9(), ColorPalette.INSTANCE.getDisplayColor1(), ColorPalette.INSTANCE.getDefaultBlack(), null);

    private DsTypographyDisplay() {
    }

    public final DsUserColor getDefaultStyle() {
        return defaultStyle;
    }

    public final DsUserColor getAlternateStyle() {
        return alternateStyle;
    }
}
