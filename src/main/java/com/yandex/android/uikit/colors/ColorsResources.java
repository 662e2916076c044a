/*
 * Holds integer identifiers for named colors in a nested color class; both classes have private
 * constructors, so only the static constants are used. The values are compile-time constants, so
 * code reading them inlines the numbers when compiled and must be recompiled if they change.
 */
package com.yandex.android.uikit.colors;

public final class ColorsResources {

    private ColorsResources() {
    }

    /**
     * The lower-case nested class lets callers write ColorsResources.color followed by the name.
     */
    public static final class color {
        /**
         * Each following value is one greater than the one above, down to ya_colors_white_two.
         */
        public static final int ya_colors_accent = 0x7f0613e9;
        public static final int ya_colors_black = 0x7f0613ea;
        public static final int ya_colors_control_normal = 0x7f0613eb;
        public static final int ya_colors_dark_yellow = 0x7f0613ec;
        public static final int ya_colors_highlight_yellow = 0x7f0613ed;
        public static final int ya_colors_light_gold = 0x7f0613ee;
        public static final int ya_colors_pinkish_grey = 0x7f0613ef;
        public static final int ya_colors_primary_dark_white = 0x7f0613f0;
        public static final int ya_colors_primary_dark_yellow = 0x7f0613f1;
        public static final int ya_colors_primary_white = 0x7f0613f2;
        public static final int ya_colors_primary_yellow = 0x7f0613f3;
        public static final int ya_colors_red = 0x7f0613f4;
        public static final int ya_colors_sunflower_yellow = 0x7f0613f5;
        public static final int ya_colors_text_error = 0x7f0613f6;
        public static final int ya_colors_text_highlight = 0x7f0613f7;
        public static final int ya_colors_text_hint = 0x7f0613f8;
        public static final int ya_colors_text_primary = 0x7f0613f9;
        public static final int ya_colors_text_primary_default = 0x7f0613fa;
        public static final int ya_colors_text_primary_disable_only = 0x7f0613fb;
        public static final int ya_colors_text_primary_disable_only_default = 0x7f0613fc;
        public static final int ya_colors_text_primary_disable_only_disabled = 0x7f0613fd;
        public static final int ya_colors_text_primary_disabled = 0x7f0613fe;
        public static final int ya_colors_text_secondary = 0x7f0613ff;
        public static final int ya_colors_text_secondary_default = 0x7f061400;
        public static final int ya_colors_text_secondary_disabled = 0x7f061401;
        public static final int ya_colors_warm_grey = 0x7f061402;
        public static final int ya_colors_warm_grey2 = 0x7f061403;
        public static final int ya_colors_warm_grey_opacity_20 = 0x7f061404;
        public static final int ya_colors_white = 0x7f061405;
        public static final int ya_colors_white_four = 0x7f061406;
        public static final int ya_colors_white_three = 0x7f061407;
        public static final int ya_colors_white_two = 0x7f061408;

        /**
         * Private so the holder class is never instantiated.
         */
        private color() {
        }
    }
}
