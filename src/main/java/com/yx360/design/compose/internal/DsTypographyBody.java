package com.yx360.design.compose.internal;

import app.colors.ColorPalette;
import app.colors.DsUserColor;

/**
 * Body typography color styles, built once at load.
 */
public final class DsTypographyBody {
    public static final DsTypographyBody INSTANCE = new DsTypographyBody();
    /**
     * The tenth slot is body 6 rather than default black, and body 6 also fills the ninth slot.
     */
    private static final DsUserColor defaultStyle = new DsUserColor(ColorPalette.INSTANCE.getBodyColor3(), ColorPalette.INSTANCE.getBodyColor4(), ColorPalette.INSTANCE.getBodyColor5(), ColorPalette.INSTANCE.getBodyColor7(), ColorPalette.INSTANCE.getBodyColor8(), ColorPalette.INSTANCE.getBodyColor9(), ColorPalette.INSTANCE.getBodyColor3(), ColorPalette.INSTANCE.getBodyColor11(), ColorPalette.INSTANCE.getBodyColor6(), ColorPalette.INSTANCE.getBodyColor6(), null);
    /**
     * Body 10 in the sixth slot and body 9 in the eighth make the alternate style differ from the
     * default in more than a one-step shift.
     */
    private static final DsUserColor alternateStyle = new DsUserColor(ColorPalette.INSTANCE.getBodyColor2(), ColorPalette.INSTANCE.getBodyColor3(), ColorPalette.INSTANCE.getBodyColor4(), ColorPalette.INSTANCE.getBodyColor7(), ColorPalette.INSTANCE.getBodyColor8(), ColorPalette.INSTANCE.getBodyColor10(), ColorPalette.INSTANCE.getBodyColor2(), ColorPalette.INSTANCE.getBodyColor9(), ColorPalette.INSTANCE.getBodyColor1(), ColorPalette.INSTANCE.getBodyColor6(), null);

    private DsTypographyBody() {
    }

    public final DsUserColor getDefaultStyle() {
        return defaultStyle;
    }

    public final DsUserColor getAlternateStyle() {
        return alternateStyle;
    }
}
