package com.yx360.design.compose.internal;

import app.colors.ColorPalette;
import app.colors.DsBrandColor;

/**
 * Overlay color schemes. The eleventh slot comes from a separate overlay-extra palette entry.
 */
public final class DsOverlayColors {
    public static final DsOverlayColors INSTANCE = new DsOverlayColors();
    /**
     * The ninth slot is overlay 3 rather than the first-slot value overlay 2, and the eleventh is
     * overlay-extra 2 instead of a main overlay step.
     */
    private static final DsBrandColor defaultScheme = new DsBrandColor(ColorPalette.INSTANCE.getOverlayColor2(), ColorPalette.INSTANCE.getOverlayColor3(), ColorPalette.INSTANCE.getOverlayColor4(), ColorPalette.INSTANCE.getOverlayColor5(), ColorPalette.INSTANCE.getOverlayColor6(), ColorPalette.INSTANCE.getOverlayColor7(), ColorPalette.INSTANCE.getOverlayColor2(), ColorPalette.INSTANCE.getOverlayColor2(), ColorPalette.INSTANCE.getOverlayColor3(), ColorPalette.INSTANCE.getDefaultBlack(), ColorPalette.INSTANCE.getOverlayExtraColor2(), ColorPalette.INSTANCE.getCommonColor3(), ColorPalette.INSTANCE.getCommonColor4(), ColorPalette.INSTANCE.getCommonColor5(), ColorPalette.INSTANCE.getCommonColor7(), null);
    /**
     * In the alternate scheme the first and seventh through ninth slots all use overlay 1, and the
     * eleventh uses overlay-extra 1.
     */
    private static final DsBrandColor alternateScheme = new DsBrandColor(ColorPalette.INSTANCE.getOverlayColor1(), ColorPalette.INSTANCE.getOverlayColor2(), ColorPalette.INSTANCE.getOverlayColor3(), ColorPalette.INSTANCE.getOverlayColor6(), ColorPalette.INSTANCE.getOverlayColor7(), ColorPalette.INSTANCE.getOverlayColor8(), ColorPalette.INSTANCE.getOverlayColor1(), ColorPalette.INSTANCE.getOverlayColor1(), ColorPalette.INSTANCE.getOverlayColor1(), ColorPalette.INSTANCE.getDefaultBlack(), ColorPalette.INSTANCE.getOverlayExtraColor1(), ColorPalette.INSTANCE.getCommonColor1(), ColorPalette.INSTANCE.getCommonColor2(), ColorPalette.INSTANCE.getCommonColor3(), ColorPalette.INSTANCE.getCommonColor6(), null);

    private DsOverlayColors() {
    }

    public final DsBrandColor getDefaultScheme() {
        return defaultScheme;
    }

    public final DsBrandColor getAlternateScheme() {
        return alternateScheme;
    }
}
