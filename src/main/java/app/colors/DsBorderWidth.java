package app.colors;

import units.Dimens;

public final class DsBorderWidth {
    public static final DsBorderWidth INSTANCE = new DsBorderWidth();
    /**
     * Width of one unit, computed once at class load.
     */
    private static final float HAIRLINE_WIDTH = Dimens.i(1);
    private static final float THIN_WIDTH = Dimens.i(2);

    private DsBorderWidth() {
    }

    public final float getHairlineWidth() {
        return HAIRLINE_WIDTH;
    }
}
