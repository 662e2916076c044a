package app.colors;

import androidx.compose.ui.unit.DpKt;

/**
 * Padding scale in units fixed at class load; each suffix equals its unit count. SIZE_1 is the
 * smallest step, one unit.
 */
public final class DsPadding {
    public static final DsPadding INSTANCE = new DsPadding();
    private static final float SIZE_1 = DpKt.getDp(1);
    private static final float SIZE_2 = DpKt.getDp(2);
    private static final float SIZE_4 = DpKt.getDp(4);
    private static final float SIZE_8 = DpKt.getDp(8);
    private static final float SIZE_12 = DpKt.getDp(12);
    private static final float SIZE_16 = DpKt.getDp(16);
    private static final float SIZE_20 = DpKt.getDp(20);
    private static final float SIZE_24 = DpKt.getDp(24);
    private static final float SIZE_32 = DpKt.getDp(32);
    private static final float SIZE_40 = DpKt.getDp(40);
    private static final float SIZE_48 = DpKt.getDp(48);
    private static final float SIZE_56 = DpKt.getDp(56);
    private static final float SIZE_72 = DpKt.getDp(72);

    private DsPadding() {
    }

    /**
     * A divider's horizontal inset when it is padded: the 16-unit step, the list content's inset.
     */
    public final float getDividerInset() {
        return SIZE_16;
    }

    public final float getSize2() {
        return SIZE_2;
    }

    public final float getSize1() {
        return SIZE_1;
    }

    public final float getSize20() {
        return SIZE_20;
    }

    public final float getSize24() {
        return SIZE_24;
    }

    public final float getSize32() {
        return SIZE_32;
    }

    public final float getSize4() {
        return SIZE_4;
    }

    public final float getSize40() {
        return SIZE_40;
    }

    public final float getSize56() {
        return SIZE_56;
    }

    public final float getSize72() {
        return SIZE_72;
    }

    public final float getSize8() {
        return SIZE_8;
    }

    public final float getSize12() {
        return SIZE_12;
    }

    public final float getSize16() {
        return SIZE_16;
    }
}
