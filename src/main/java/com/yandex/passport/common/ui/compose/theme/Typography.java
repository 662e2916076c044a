/*
 * Builds a Material 3 Typography once, at class load, and exposes it through getTypography; all
 * its styles use one font family made of four bundled font resources. The static block must assign
 * fontFamily first, because every TextStyle reads it, and the ten styles are then passed by
 * position to the Typography constructor. Each constructor call here uses its default-argument
 * form, in which a trailing bit mask marks the arguments that take defaults. The filler zeros and
 * nulls in those masked positions are ignored.
 */
package com.yandex.passport.common.ui.compose.theme;

import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontFamilyKt;
import androidx.compose.ui.text.font.FontKt;
import androidx.compose.ui.text.font.FontStyle;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.TextUnitKt;

import com.yandex.android.uikit.fonts.ya_regular.R;

public abstract class Typography {

    private static final FontFamily fontFamily;
    private static final androidx.compose.material3.Typography typography;

    static {
        // These are four faces of one family: regular at normal weight, its italic, medium and
        // bold. Compose picks the face that matches a style's weight and style, so the
        // medium-weight styles below draw with the medium file. Mask 12 (bits 2 and 3) defaults
        // the third and fourth arguments, while mask 8 (bit 3 only) keeps the italic style and
        // defaults just the fourth.
        fontFamily = FontFamilyKt.FontFamily(
                FontKt.Font(R.font.ys_text_regular, FontWeight.Companion.getNormal(), 0, 0, 12, (Object) null),
                FontKt.Font(R.font.ys_text_regular_italic, FontWeight.Companion.getNormal(), FontStyle.Companion.getItalic(), 0, 8, (Object) null),
                FontKt.Font(com.yandex.android.uikit.fonts.ya_medium.R.font.ys_text_medium, FontWeight.Companion.getMedium(), 0, 0, 12, (Object) null),
                FontKt.Font(com.yandex.android.uikit.fonts.ya_bold.R.font.ys_text_bold, FontWeight.Companion.getBold(), 0, 0, 12, (Object) null)
        );
        // Mask 16646105 has every bit from 0 to 23 set except 1, 2, 5 and 17 (16777215 minus 2, 4,
        // 32 and 131072). So only the first sp value, the weight, fontFamily and the second sp
        // value are used. Every style below repeats this mask and these positions, so an added
        // argument also needs its bit cleared.
        TextStyle displayLarge = new TextStyle(
                0L,
                TextUnitKt.getSp(52),
                FontWeight.Companion.getNormal(),
                null,
                null,
                fontFamily,
                null,
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                null,
                0,
                0,
                TextUnitKt.getSp(56),
                null,
                null,
                null,
                0,
                0,
                null,
                16646105, null);

        // In every style here the second sp value is the first plus 4; here those are 40 and 44.
        TextStyle displaySmall = new TextStyle(
                0L,
                TextUnitKt.getSp(40),
                FontWeight.Companion.getNormal(),
                null,
                null,
                fontFamily,
                null,
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                null,
                0,
                0,
                TextUnitKt.getSp(44), null,
                null,
                null,
                0,
                0,
                null,
                16646105, null);
        TextStyle headlineLarge = new TextStyle(0L,
                TextUnitKt.getSp(32),
                FontWeight.Companion.getNormal(),
                null, null, fontFamily, null,
                0L, null, null, null,
                0L, null, null, null, 0, 0,
                TextUnitKt.getSp(36), null,
                null, null, 0, 0, null,
                16646105, null);

        // Styles use medium weight from here through titleLarge, and again for labelLarge; the
        // rest use normal weight.
        TextStyle headlineMedium = new TextStyle(0L,
                TextUnitKt.getSp(24),
                FontWeight.Companion.getMedium(),
                null, null, fontFamily, null,
                0L, null, null, null, 0L,
                null, null, null, 0, 0,
                TextUnitKt.getSp(28),
                null, null, null, 0, 0, null,
                16646105, null);
        TextStyle headlineSmall = new TextStyle(0L,
                TextUnitKt.getSp(20),
                FontWeight.Companion.getMedium(),
                null, null, fontFamily, null, 0L, null, null, null, 0L, null, null,
                null, 0, 0,
                TextUnitKt.getSp(24),
                null, null, null,
                0, 0, null, 16646105, null);
        TextStyle titleLarge = new TextStyle(0L,
                TextUnitKt.getSp(18),
                FontWeight.Companion.getMedium(),
                null, null, fontFamily, null, 0L, null, null, null, 0L, null, null,
                null, 0, 0,
                TextUnitKt.getSp(22),
                null, null, null, 0,
                0, null, 16646105, null);
        TextStyle titleMedium = new TextStyle(0L,
                TextUnitKt.getSp(18),
                FontWeight.Companion.getNormal(),
                null, null, fontFamily, null,
                0L, null, null, null, 0L, null,
                null, null, 0, 0,
                TextUnitKt.getSp(22), null,
                null, null, 0, 0, null, 16646105,
                null);
        TextStyle bodyLarge = new TextStyle(0L,
                TextUnitKt.getSp(16),
                FontWeight.Companion.getNormal(),
                null, null, fontFamily,
                null, 0L, null, null, null, 0L, null,
                null, null, 0, 0,
                TextUnitKt.getSp(20),
                null, null, null, 0, 0, null,
                16646105, null);
        TextStyle bodyMedium = new TextStyle(0L,
                TextUnitKt.getSp(14),
                FontWeight.Companion.getNormal(),
                null, null, fontFamily, null,
                0L, null, null, null, 0L, null,
                null, null, 0, 0,
                TextUnitKt.getSp(18),
                null, null, null,
                0, 0, null, 16646105, null);
        TextStyle labelLarge = new TextStyle(0L,
                TextUnitKt.getSp(16),
                FontWeight.Companion.getMedium(),
                null, null, fontFamily, null,
                0L, null, null, null, 0L, null, null,
                null, 0, 0,
                TextUnitKt.getSp(20), null,
                null, null, 0, 0, null, 16646105, null);
        // Mask 12736 is bits 6, 7, 8, 12 and 13 (64+128+256+4096+8192), exactly the null
        // positions, so those slots get the constructor defaults. The ten styles fill positions 0
        // to 5, 9, 10, 11 and 14 in the order passed.
        typography = new androidx.compose.material3.Typography(
                displayLarge,
                displaySmall,
                headlineLarge,
                headlineMedium,
                headlineSmall,
                titleLarge, null, null, null,
                titleMedium, bodyLarge,
                bodyMedium, null, null, labelLarge,
                12736, null);
    }

    /**
     * Returns the single instance built at class load, so every caller shares it.
     */
    public static final androidx.compose.material3.Typography getTypography() {
        return typography;
    }
}
