package com.yx360.design.compose.internal;

import app.colors.ColorPalette;
import app.colors.DsUserColor;

/**
 * Shape color styles, built once at load.
 */
public final class DsShapeStyles {
    public static final DsShapeStyles INSTANCE = new DsShapeStyles();
    /**
     * Shape 10 appears only in the default eighth slot. The alternate style uses shape 9 there
     * instead.
     */
    private static final DsUserColor defaultStyle = new DsUserColor(ColorPalette.INSTANCE.getShapeColor3(), ColorPalette.INSTANCE.getShapeColor4(), ColorPalette.INSTANCE.getShapeColor5(), ColorPalette.INSTANCE.getShapeColor7(), ColorPalette.INSTANCE.getShapeColor8(), ColorPalette.INSTANCE.getShapeColor9(), ColorPalette.INSTANCE.getShapeColor3(), ColorPalette.INSTANCE.getShapeColor10(), ColorPalette.INSTANCE.getShapeColor6(), ColorPalette.INSTANCE.getDefaultBlack(), null);
    private static final DsUserColor alternateStyle = new DsUserColor(ColorPalette.INSTANCE.getShapeColor2(), ColorPalette.INSTANCE.getShapeColor3(), ColorPalette.INSTANCE.getShapeColor4(), ColorPalette.INSTANCE.getShapeColor7(), ColorPalette.INSTANCE.getShapeColor8(), ColorPalette.INSTANCE.getShapeColor9(), ColorPalette.INSTANCE.getShapeColor2(), ColorPalette.INSTANCE.getShapeColor9(), ColorPalette.INSTANCE.getShapeColor1(), ColorPalette.INSTANCE.getDefaultBlack(), null);

    private DsShapeStyles() {
    }

    public final DsUserColor getDefaultStyle() {
        return defaultStyle;
    }

    public final DsUserColor getAlternateStyle() {
        return alternateStyle;
    }
}
