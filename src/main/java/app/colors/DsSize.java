package app.colors;

import androidx.compose.ui.unit.DpKt;

/**
 * Size scale in units fixed at class load; each suffix equals its unit count, for example SIZE_56
 * is 56 units.
 */
public final class DsSize {
    public static final DsSize INSTANCE = new DsSize();
    private static final float SIZE_2 = DpKt.getDp(2);
    private static final float SIZE_4 = DpKt.getDp(4);
    private static final float SIZE_8 = DpKt.getDp(8);
    private static final float SIZE_12 = DpKt.getDp(12);
    private static final float SIZE_16 = DpKt.getDp(16);
    private static final float SIZE_20 = DpKt.getDp(20);
    private static final float SIZE_24 = DpKt.getDp(24);
    private static final float SIZE_26 = DpKt.getDp(26);
    private static final float SIZE_28 = DpKt.getDp(28);
    private static final float SIZE_32 = DpKt.getDp(32);
    private static final float SIZE_36 = DpKt.getDp(36);
    private static final float SIZE_40 = DpKt.getDp(40);
    private static final float SIZE_48 = DpKt.getDp(48);
    private static final float SIZE_56 = DpKt.getDp(56);
    private static final float SIZE_72 = DpKt.getDp(72);
    private static final float SIZE_80 = DpKt.getDp(80);
    private static final float SIZE_88 = DpKt.getDp(88);

    private DsSize() {
    }

    /**
     * Getters are listed in no numeric order; look each one up by name.
     */
    public final float getSize2() {
        return SIZE_2;
    }

    public final float getSize20() {
        return SIZE_20;
    }

    public final float getSize24() {
        return SIZE_24;
    }

    public final float getSize26() {
        return SIZE_26;
    }

    public final float getSize28() {
        return SIZE_28;
    }

    public final float getSize32() {
        return SIZE_32;
    }

    public final float getSize36() {
        return SIZE_36;
    }

    public final float getSize4() {
        return SIZE_4;
    }

    public final float getSize40() {
        return SIZE_40;
    }

    public final float getSize48() {
        return SIZE_48;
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

    public final float getSize80() {
        return SIZE_80;
    }

    public final float getSize12() {
        return SIZE_12;
    }

    public final float getSize16() {
        return SIZE_16;
    }
}
