/*
 * Holds font identifiers; ya_bold and ys_text_bold are set in a static block, so unlike
 * ys_text_bold_italic they are not compile-time constants and are read at run time.
 */
package com.yandex.android.uikit.fonts.ya_bold;

/**
 * @hide
 */
public final class YaBoldFontResources {

    private YaBoldFontResources() {
    }

    public static final class font {
        public final static int ya_bold;
        public final static int ys_text_bold;
        public static final int ys_text_bold_italic = 2131296309;

        static {
            ya_bold = 2131296289;
            ys_text_bold = 2131296308;
        }

        private font() {
        }
    }
}
