/*
 * Groups int constants in two non-instantiable nested classes: id, with fifteen constants, and
 * layout, with one.
 */
package com.lanvivan.feature.reader2.nightmode.impl;

public final class Resources2 {

    private Resources2() {
    }

    /**
     * The values sit in two consecutive runs, 2131427433 to 2131427436 and 2131429644 to
     * 2131429654, in the same order as the names.
     */
    public static final class id {

        /**
         * Each field is a static final int with a constant initializer, so callers inline its
         * value at compile time and editing one needs every using class recompiled.
         */
        public static final int activation_conditions = 2131427433;

        public static final int activation_off = 2131427434;

        public static final int activation_on_lighting = 2131427435;

        public static final int activation_on_schedule = 2131427436;

        public static final int night_mode_lighting_card = 2131429644;

        public static final int night_mode_lighting_description = 2131429645;

        public static final int night_mode_lighting_threshold = 2131429646;

        public static final int night_mode_lighting_title = 2131429647;

        public static final int night_mode_schedule_card = 2131429648;

        public static final int night_mode_schedule_description = 2131429649;

        public static final int night_mode_schedule_end = 2131429650;

        public static final int night_mode_schedule_geo = 2131429651;

        public static final int night_mode_schedule_local_time = 2131429652;

        public static final int night_mode_schedule_start = 2131429653;

        public static final int night_mode_schedule_title = 2131429654;

        private id() {
        }
    }

    /**
     * Holds one constant, and its private constructor blocks instantiation as in id.
     */
    public static final class layout {

        public static final int activity_night_mode_settings_reader2 = 2131624000;

        private layout() {
        }
    }
}
