/*
 * Integer constants grouped into four nested holder classes, string, id_2, color and style, and
 * read as static fields. Neither the outer class nor any holder can be instantiated from outside,
 * since every constructor is private.
 */
package com.valentinilk.shimmer;

public final class R_2 {
    /**
     * The outer class has a private constructor too, so only the nested holders carry data.
     */
    private R_2(){
    }
    /**
     * Fifteen string constants; their values rise with the alphabetical order of the names, and
     * range_end and range_start sit one apart.
     */
    public static final class string {
        /**
         * These are static final ints, so reading them needs no instance of string or of R_2.
         */
        public static final int close_drawer = 2132018366;
        public static final int close_sheet = 2132018368;
        public static final int default_error_message = 2132018614;
        public static final int default_popup_window_title = 2132018617;
        public static final int dropdown_menu = 2132018707;
        public static final int in_progress = 2132019393;
        public static final int indeterminate = 2132019405;
        public static final int navigation_menu = 2132020254;
        public static final int not_selected = 2132020292;
        public static final int range_end = 2132021545;
        public static final int range_start = 2132021546;
        public static final int selected = 2132021710;
        public static final int switch_role = 2132021827;
        public static final int tab = 2132021846;
        public static final int template_percent = 2132021889;

        /**
         * The private constructor leaves this holder useful only for its static fields.
         */
        private string() {
        }
    }

    /**
     * Thirty-eight ids whose values rise with name order; the 32 accessibility_custom_action
     * entries are the consecutive values 2131427354 to 2131427385 in text sort order, so _10
     * follows _1 and _2 follows _19.
     */
    public static final class id_2 {
        public static final int accessibility_custom_action_0 = 2131427354;
        public static final int accessibility_custom_action_1 = 2131427355;
        public static final int accessibility_custom_action_10 = 2131427356;
        public static final int accessibility_custom_action_11 = 2131427357;
        public static final int accessibility_custom_action_12 = 2131427358;
        public static final int accessibility_custom_action_13 = 2131427359;
        public static final int accessibility_custom_action_14 = 2131427360;
        public static final int accessibility_custom_action_15 = 2131427361;
        public static final int accessibility_custom_action_16 = 2131427362;
        public static final int accessibility_custom_action_17 = 2131427363;
        public static final int accessibility_custom_action_18 = 2131427364;
        public static final int accessibility_custom_action_19 = 2131427365;
        /**
         * Text order puts _2 after _19, so this value is exactly one more than _19's 2131427365.
         */
        public static final int accessibility_custom_action_2 = 2131427366;
        public static final int accessibility_custom_action_20 = 2131427367;
        public static final int accessibility_custom_action_21 = 2131427368;
        public static final int accessibility_custom_action_22 = 2131427369;
        public static final int accessibility_custom_action_23 = 2131427370;
        public static final int accessibility_custom_action_24 = 2131427371;
        public static final int accessibility_custom_action_25 = 2131427372;
        public static final int accessibility_custom_action_26 = 2131427373;
        public static final int accessibility_custom_action_27 = 2131427374;
        public static final int accessibility_custom_action_28 = 2131427375;
        public static final int accessibility_custom_action_29 = 2131427376;
        public static final int accessibility_custom_action_3 = 2131427377;
        public static final int accessibility_custom_action_30 = 2131427378;
        public static final int accessibility_custom_action_31 = 2131427379;
        public static final int accessibility_custom_action_4 = 2131427380;
        public static final int accessibility_custom_action_5 = 2131427381;
        public static final int accessibility_custom_action_6 = 2131427382;
        public static final int accessibility_custom_action_7 = 2131427383;
        public static final int accessibility_custom_action_8 = 2131427384;
        public static final int accessibility_custom_action_9 = 2131427385;
        /**
         * The remaining six ids are not consecutive, but they still rise with the names.
         */
        public static final int androidx_compose_ui_view_composition_context = 2131427487;
        public static final int compose_view_saveable_id_tag = 2131428213;
        public static final int consume_window_insets_tag = 2131428227;
        public static final int hide_in_inspector_tag = 2131428895;
        public static final int inspection_slot_table_set = 2131429064;
        public static final int wrapped_composition_tag = 2131431185;

        private id_2() {
        }
    }

    /**
     * Two color constants with adjacent values, the plain one before the theme one.
     */
    public static final class color {
        public static final int vector_tint_color = 2131104720;
        public static final int vector_tint_theme_color = 2131104721;

        private color() {
        }
    }

    /**
     * Three style constants; the two FloatingDialog entries hold adjacent values.
     */
    public static final class style {
        public static final int DialogWindowTheme = 2132083125;
        public static final int FloatingDialogTheme = 2132083195;
        public static final int FloatingDialogWindowTheme = 2132083196;

        /**
         * As in every holder here, the private constructor blocks outside instantiation.
         */
        private style() {
        }
    }
}
