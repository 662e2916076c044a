package com.yx360.design.compose.internal;

import app.colors.ColorPalette;
import app.colors.DsUserColor;

/**
 * Text color styles, built once at load. Each DsUserColor takes eleven values, and the last one is
 * always null here.
 */
public final class DsTextStyles {
    public static final DsTextStyles INSTANCE = new DsTextStyles();
    /**
     * Text color 9 fills both the sixth and eighth slots, and text color 3 fills both the first
     * and seventh.
     */
    private static final DsUserColor defaultStyle = new DsUserColor(ColorPalette.INSTANCE.getTextColor3(), ColorPalette.INSTANCE.getTextColor4(), ColorPalette.INSTANCE.getTextColor5(), ColorPalette.INSTANCE.getTextColor7(), ColorPalette.INSTANCE.getTextColor8(), ColorPalette.INSTANCE.getTextColor9(), ColorPalette.INSTANCE.getTextColor3(), ColorPalette.INSTANCE.getTextColor9(), ColorPalette.INSTANCE.getTextColor6(), ColorPalette.INSTANCE.getDefaultBlack(), null);
    /**
     * Text color 8 fills both the fifth and sixth slots here, unlike the default style.
     */
    private static final DsUserColor alternateStyle = new DsUserColor(ColorPalette.INSTANCE.getTextColor2(), ColorPalette.INSTANCE.getTextColor3(), ColorPalette.INSTANCE.getTextColor4(), ColorPalette.INSTANCE.getTextColor7(), ColorPalette.INSTANCE.getTextColor8(), ColorPalette.INSTANCE.getTextColor8(), ColorPalette.INSTANCE.getTextColor2(), ColorPalette.INSTANCE.getTextColor9(), ColorPalette.INSTANCE.getTextColor1(), ColorPalette.INSTANCE.getDefaultBlack(), null);

    private DsTextStyles() {
    }

    public final DsUserColor getDefaultStyle() {
        return defaultStyle;
    }

    public final DsUserColor getAlternateStyle() {
        return alternateStyle;
    }
}
