package app.colors;

import androidx.compose.ui.unit.DpKt;

public final class DsBorderWidth {
    public static final DsBorderWidth INSTANCE = new DsBorderWidth();
    /**
     * Width of one unit, computed once at class load.
     */
    private static final float HAIRLINE_WIDTH = DpKt.getDp(1);
    private static final float THIN_WIDTH = DpKt.getDp(2);

    private DsBorderWidth() {
    }

    public final float getHairlineWidth() {
        return HAIRLINE_WIDTH;
    }
}
