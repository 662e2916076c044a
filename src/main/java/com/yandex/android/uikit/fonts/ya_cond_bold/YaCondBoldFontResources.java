/*
 * Holds font identifiers; ys_text_cond_bold is set in a static block, so unlike the others it is
 * not a compile-time constant.
 */
package com.yandex.android.uikit.fonts.ya_cond_bold;

/**
 * @hide
 */
public final class YaCondBoldFontResources {

    private YaCondBoldFontResources() {
    }

    public static final class font {
        public final static int ya_cond_bold = 2131296291;
        public final static int ys_text_cond_bold;
        public static final int ys_text_cond_bold_italic = 2131296311;

        static {
            ys_text_cond_bold = 2131296310;
        }

        private font() {
        }
    }
}
