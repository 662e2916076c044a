/*
 * Groups fixed int values into two nested holders, Id and layout. Each holder has a private
 * constructor, so the values are only read statically.
 */
package com.lanvivan.feature.reader2.settings.impl;

public final class SettingsImplResources {

    private SettingsImplResources() {
    }

    /**
     * These are compile-time constants, so callers compiled against them keep their own copies of
     * the numbers. A changed value takes effect only after those callers are recompiled.
     */
    public static final class Id {
        public static final int layoutToolbar = 2131429181;
        public static final int pref_brightness_gesture = 2131430167;
        public static final int pref_columns_count = 2131430168;
        public static final int pref_hyphenate = 2131430175;
        public static final int pref_justify = 2131430176;
        public static final int pref_night_mode = 2131430177;
        public static final int pref_orientation = 2131430178;
        public static final int pref_page_numbering = 2131430180;
        public static final int pref_swap_tap_zones = 2131430184;
        public static final int pref_system_ui = 2131430185;
        public static final int pref_tap_zones = 2131430186;
        public static final int pref_volume_keys = 2131430187;
        public static final int title_appearance = 2131430944;
        public static final int title_management = 2131430949;

        private Id() {
        }
    }

    /**
     * Holds one compile-time constant, which is inlined where it is read, just like the values in
     * Id.
     */
    public static final class layout {
        public static final int activity_reader2_settings = 2131624008;

        private layout() {
        }
    }
}
