/*
 * Builds reader text field colors from up to twenty-two caller colors. Any color whose bit is set
 * in the defaults mask is replaced by a reader palette color or by s0_2.b.e(). The chosen colors
 * go to W0_2.a.d, with 0L in every slot the reader theme does not set. The caller's changed masks
 * are repacked by shifts and masks into the four masks passed with them.
 */
package reader.theme;

import androidx.compose.material3.V0_2;
import androidx.compose.material3.W0_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.s0_2;

/**
 * Reader-themed text field colors.
 */
public abstract class ReaderTextFieldColorKt {
    /**
     * Bit n of defaults, counting from 0, replaces parameter n+1. For example, defaults = 5 sets
     * bits 0 and 2, so elementsColor and menuBgColor are swapped for the palette's elements and
     * menu background colors, and every other argument is kept.
     */
    public static final V0_2 readerTextFieldColors(long elementsColor, long elementsColor2, long menuBgColor, long elementsColor3, long elementsColor4, long fixedColor, long fixedColor2, long fixedColor3, long menuBgColor2, long fixedColor4, long elementsColor5, long elements50Color, long elementsColor6, long elementsColor7, long elements50Color2, long elementsColor8, long elementsColor9, long elementsColor10, long elements50Color3, long elementsColor11, long elementsColor12, long elements50Color4, Composer composer, int changed, int changed1, int changed2, int defaults) {
        composer.t(960573740);
        long elements = (defaults & 1) != 0 ? ReaderTheme.INSTANCE.getColors(composer, 6).getElements() : elementsColor;
        long elements2 = (defaults & 2) != 0 ? ReaderTheme.INSTANCE.getColors(composer, 6).getElements() : elementsColor2;
        long menuBg = (defaults & 4) != 0 ? ReaderTheme.INSTANCE.getColors(composer, 6).getMenuBg() : menuBgColor;
        long elements3 = (defaults & 8) != 0 ? ReaderTheme.INSTANCE.getColors(composer, 6).getElements() : elementsColor3;
        long elements4 = (defaults & 16) != 0 ? ReaderTheme.INSTANCE.getColors(composer, 6).getElements() : elementsColor4;
        // The slots for bits 5, 6, 7 and 9 fall back to s0_2.b.e() rather than to the palette, so
        // their defaults do not change with the reader palette.
        long fixed = (defaults & 32) != 0 ? s0_2.b.e() : fixedColor;
        long fixed2 = (defaults & 64) != 0 ? s0_2.b.e() : fixedColor2;
        long fixed3 = (defaults & 128) != 0 ? s0_2.b.e() : fixedColor3;
        long menuBg2 = (defaults & 256) != 0 ? ReaderTheme.INSTANCE.getColors(composer, 6).getMenuBg() : menuBgColor2;
        long fixed4 = (defaults & 512) != 0 ? s0_2.b.e() : fixedColor4;
        long elements5 = (defaults & 1024) != 0 ? ReaderTheme.INSTANCE.getColors(composer, 6).getElements() : elementsColor5;
        long elements50 = (defaults & 2048) != 0 ? ReaderTheme.INSTANCE.getColors(composer, 6).getElements50() : elements50Color;
        long elements6 = (defaults & 4096) != 0 ? ReaderTheme.INSTANCE.getColors(composer, 6).getElements() : elementsColor6;
        long elements7 = (defaults & 8192) != 0 ? ReaderTheme.INSTANCE.getColors(composer, 6).getElements() : elementsColor7;
        long elements50Onyx100 = (defaults & 16384) != 0 ? ReaderTheme.INSTANCE.getColors(composer, 6).getElements50() : elements50Color2;
        long elements8 = (defaults & 32768) != 0 ? ReaderTheme.INSTANCE.getColors(composer, 6).getElements() : elementsColor8;
        long elements9 = (defaults & 65536) != 0 ? ReaderTheme.INSTANCE.getColors(composer, 6).getElements() : elementsColor9;
        long elements10 = (defaults & 131072) != 0 ? ReaderTheme.INSTANCE.getColors(composer, 6).getElements() : elementsColor10;
        long elements50OnyxBg = (defaults & 262144) != 0 ? ReaderTheme.INSTANCE.getColors(composer, 6).getElements50() : elements50Color3;
        long elements11 = (defaults & 524288) != 0 ? ReaderTheme.INSTANCE.getColors(composer, 6).getElements() : elementsColor11;
        // The last two defaults overwrite the parameters themselves instead of new locals.
        // elementsColor12 then fills three slots of the call below, and elements50Color4 fills
        // one.
        if ((defaults & 1048576) != 0) {
            elementsColor12 = ReaderTheme.INSTANCE.getColors(composer, 6).getElements();
        }
        if ((defaults & 2097152) != 0) {
            elements50Color4 = ReaderTheme.INSTANCE.getColors(composer, 6).getElements50();
        }
        if (ComposerKt.J()) {
            ComposerKt.R(960573740, changed, changed1, "com.lanvivan.core.reader.ui.compose.theme.readerTextFieldColors (ReaderTextFieldColor.kt:32)");
        }
        W0_2 textFieldDefaults = W0_2.a;
        // Several values fill more than one slot: elements and menuBg fill two each, and elements3
        // fills three. The masks are built so that each slot gets the bits of the parameter
        // feeding it. For example, changed & 14 keeps bits 1 to 3 for the first slot, and (changed
        // << 3) & 112 copies those same bits to bits 4 to 6 for the second slot, which also
        // receives elements.
        V0_2 textFieldColors = textFieldDefaults.d(elements, elements, elements2, 0L, menuBg, menuBg, 0L, menuBg2, elements3, elements4, null, fixed, fixed2, fixed3, fixed4, elements5, 0L, elements50, elements6, elements7, 0L, elements50Onyx100, elements8, elements9, elements10, elements50OnyxBg, elements11, elementsColor12, elementsColor12, elements50Color4, elementsColor12, elements3, 0L, 0L, 0L, 0L, 0L, 0L, 0L, elements3, 0L, 0L, 0L, composer, ((changed << 3) & 112) | (changed & 14) | ((changed << 3) & 896) | ((changed << 6) & 57344) | ((changed << 9) & 458752) | ((changed >> 3) & 29360128) | ((changed << 15) & 234881024) | ((changed << 15) & 1879048192), ((changed >> 12) & 8176) | ((changed >> 15) & 57344) | ((changed1 << 15) & 458752) | ((changed1 << 18) & 29360128) | ((changed1 << 18) & 234881024) | ((changed1 << 18) & 1879048192), ((changed1 >> 9) & 4194288) | ((changed2 << 21) & 29360128) | ((changed2 << 24) & 234881024) | ((changed2 << 24) & 1879048192), ((changed << 18) & 1879048192) | (changed2 & 14) | ((changed >> 6) & 112), 3072, 1115208, 3838);
        if (ComposerKt.J()) {
            ComposerKt.Q();
        }
        composer.q();
        return textFieldColors;
    }
}
