package com.yx360.design.compose.internal;

import app.colors.ColorPalette;
import app.colors.DsUserColor;

/**
 * Headline typography color styles, built once at load.
 */
public final class DsTypographyHeadline {
    public static final DsTypographyHeadline INSTANCE = new DsTypographyHeadline();
    /**
     * Headline 9 fills both the sixth and eighth slots, and headline 3 fills both the first and
     * seventh.
     */
    private static final DsUserColor defaultStyle = new DsUserColor(ColorPalette.INSTANCE.getHeadlineColor3(), ColorPalette.INSTANCE.getHeadlineColor4(), ColorPalette.INSTANCE.getHeadlineColor5(), ColorPalette.INSTANCE.getHeadlineColor7(), ColorPalette.INSTANCE.getHeadlineColor8(), ColorPalette.INSTANCE.getHeadlineColor9(), ColorPalette.INSTANCE.getHeadlineColor3(), ColorPalette.INSTANCE.getHeadlineColor9(), ColorPalette.INSTANCE.getHeadlineColor6(), ColorPalette.INSTANCE.getDefaultBlack(), null);
    /**
     * The tenth slot here is headline 2 rather than default black, so the alternate headline style
     * does not share the black slot used by most other styles.
     */
    private static final DsUserColor alternateStyle = new DsUserColor(ColorPalette.INSTANCE.getHeadlineColor2(), ColorPalette.INSTANCE.getHeadlineColor3(), ColorPalette.INSTANCE.getHeadlineColor4(), ColorPalette.INSTANCE.getHeadlineColor7(), ColorPalette.INSTANCE.getHeadlineColor8(), ColorPalette.INSTANCE.getHeadlineColor9(), ColorPalette.INSTANCE.getHeadlineColor2(), ColorPalette.INSTANCE.getHeadlineColor9(), ColorPalette.INSTANCE.getHeadlineColor1(), ColorPalette.INSTANCE.getHeadlineColor2(), null);

    private DsTypographyHeadline() {
    }

    public final DsUserColor getDefaultStyle() {
        return defaultStyle;
    }

    public final DsUserColor getAlternateStyle() {
        return alternateStyle;
    }
}
