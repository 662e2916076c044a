/*
 * Holds four fixed reader palettes (white, soft, black and dark). Each is built once when the
 * class loads and is returned as is by its getter, so every caller shares the same instance.
 */
package reader.theme;

import androidx.compose.ui.graphics.u0_2;

public abstract class ReaderColors {

    /**
     * Each palette passes six colors in the same order. The first, fifth and sixth are built with
     * u0_2.d from a long, and the middle three with u0_2.b from an int. The trailing null is the
     * constructor's last argument.
     */
    private static final ReaderColors2 whiteColors = new ReaderColors2(u0_2.d(4294967295L), u0_2.b(858598701), u0_2.b(2133667117), u0_2.b(204287277), u0_2.d(4281150765L), u0_2.d(4293585642L), null);
    private static final ReaderColors2 softColors = new ReaderColors2(u0_2.d(4294636769L), u0_2.b(861550878), u0_2.b(2136619294), u0_2.b(207239454), u0_2.d(4284102942L), u0_2.d(4293057733L), null);
    private static final ReaderColors2 blackColors = new ReaderColors2(u0_2.d(4278190080L), u0_2.b(868401858), u0_2.b(2143470274), u0_2.b(214090434), u0_2.d(4290953922L), u0_2.d(4280427042L), null);
    private static final ReaderColors2 darkColors = new ReaderColors2(u0_2.d(4283058762L), u0_2.b(870573027), u0_2.b(2145641443), u0_2.b(216261603), u0_2.d(4293125091L), u0_2.d(4281677110L), null);

    public static final ReaderColors2 getWhiteColors() {
        return whiteColors;
    }

    public static final ReaderColors2 getSoftColors() {
        return softColors;
    }

    public static final ReaderColors2 getBlackColors() {
        return blackColors;
    }

    public static final ReaderColors2 getDarkColors() {
        return darkColors;
    }
}
