package app.colors;

import androidx.compose.ui.unit.DpKt;

/**
 * Spacing scale in units, fixed at class load. Each constant's suffix equals its unit count, for
 * example SPACE_16 is 16 units.
 */
public final class DsSpacing {
    public static final DsSpacing INSTANCE = new DsSpacing();
    private static final float SPACE_2 = DpKt.getDp(2);
    private static final float SPACE_4 = DpKt.getDp(4);
    private static final float SPACE_8 = DpKt.getDp(8);
    private static final float SPACE_10 = DpKt.getDp(10);
    private static final float SPACE_12 = DpKt.getDp(12);
    private static final float SPACE_16 = DpKt.getDp(16);
    private static final float SPACE_24 = DpKt.getDp(24);
    private static final float SPACE_32 = DpKt.getDp(32);
    /**
     * Very large spacing, far beyond the rest of the scale.
     */
    private static final float SPACE_1000 = DpKt.getDp(1000);

    private DsSpacing() {
    }

    public final float getSpace1000() {
        return SPACE_1000;
    }

    public final float getSpace24() {
        return SPACE_24;
    }

    public final float getSpace32() {
        return SPACE_32;
    }

    public final float getSpace4() {
        return SPACE_4;
    }

    public final float getSpace8() {
        return SPACE_8;
    }

    public final float getSpace10() {
        return SPACE_10;
    }

    public final float getSpace12() {
        return SPACE_12;
    }

    public final float getSpace16() {
        return SPACE_16;
    }
}
