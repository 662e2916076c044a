/*
 * Holds fixed integer ids, grouped by kind in nested static classes: animations, one array,
 * colors, dimensions, drawables and styles. Callers read them as, for example,
 * ApiResourceIds.color.pay_sdk_white; no field is computed or assigned at run time, and neither
 * the outer class nor any group can be instantiated.
 */
package com.yandex.plus.pay.ui.api;

public final class ApiResourceIds {

    /**
     * Every member is static, so no instance is ever needed; the outer class and each group are
     * final with a private constructor.
     */
    private ApiResourceIds() { }

    /**
     * Five animation ids with consecutive values, 2130772037 through 2130772041, in the same order
     * as their names.
     */
    public static final class anim {

        /**
         * Each field is a compile-time constant, so javac copies the number into every class that
         * reads it; if a value changes, callers must be recompiled or they keep the old number.
         */
        public static final int pay_sdk_fade_in = 2130772037;
        public static final int pay_sdk_fade_out = 2130772038;
        public static final int pay_sdk_hold = 2130772039;
        public static final int pay_sdk_slide_in_top = 2130772040;
        public static final int pay_sdk_slide_out_top = 2130772041;

        /**
         * Each group repeats the private constructor, so the group class itself cannot be created
         * either.
         */
        private anim() { }
    }

    /**
     * This group holds exactly one constant, in a value range apart from the animation ids.
     */
    public static final class array {

        public static final int pay_sdk_confetti_colors = 2130903052;

        private array() { }
    }

    /**
     * Twenty-six color ids; values rise with name order but skip ranges, so a new id cannot be
     * found by adding one to a neighbour.
     */
    public static final class color {

        public static final int pay_sdk_absolute_black = 2131104071;
        public static final int pay_sdk_background_night = 2131104072;
        public static final int pay_sdk_black = 2131104073;
        public static final int pay_sdk_blue = 2131104074;
        /**
         * Worked gap: pay_sdk_blue is 2131104074 and this is 2131104239, a jump of 165.
         */
        public static final int pay_sdk_dodger_blue = 2131104239;
        public static final int pay_sdk_gray = 2131104240;
        public static final int pay_sdk_gray_cold = 2131104241;
        public static final int pay_sdk_gray_dark = 2131104242;
        public static final int pay_sdk_gray_ironside = 2131104243;
        public static final int pay_sdk_gray_light = 2131104244;
        public static final int pay_sdk_melrose = 2131104251;
        public static final int pay_sdk_merlin = 2131104252;
        public static final int pay_sdk_quaternary = 2131104253;
        public static final int pay_sdk_red = 2131104254;
        public static final int pay_sdk_ripple = 2131104255;
        public static final int pay_sdk_ripple_color_dark = 2131104256;
        public static final int pay_sdk_ripple_color_light = 2131104257;
        /**
         * Another jump: the previous id is 2131104257 and this one is 2131104369, 112 higher.
         */
        public static final int pay_sdk_shadow = 2131104369;
        public static final int pay_sdk_shark = 2131104370;
        public static final int pay_sdk_switch_track_color_selector = 2131104371;
        public static final int pay_sdk_text_outline_color = 2131104372;
        public static final int pay_sdk_transparent = 2131104373;
        public static final int pay_sdk_tuatara = 2131104374;
        public static final int pay_sdk_violet_light = 2131104375;
        public static final int pay_sdk_white = 2131104376;
        public static final int pay_sdk_woodsmoke = 2131104377;

        private color() { }
    }

    /**
     * Thirty-seven dimension ids, again increasing with name order.
     */
    public static final class dimen {

        public static final int pay_sdk_avatar_size = 2131167169;
        public static final int pay_sdk_bottom_sheet_corner_radius = 2131167172;
        public static final int pay_sdk_bottom_sheet_height = 2131167173;
        public static final int pay_sdk_button_corner_radius = 2131167174;
        public static final int pay_sdk_button_height = 2131167175;
        public static final int pay_sdk_checkout_card_min_height = 2131167183;
        public static final int pay_sdk_confetti_size = 2131167200;
        public static final int pay_sdk_elevation_giant = 2131167242;
        public static final int pay_sdk_elevation_huge = 2131167243;
        public static final int pay_sdk_elevation_large = 2131167244;
        public static final int pay_sdk_elevation_middle = 2131167245;
        public static final int pay_sdk_elevation_small = 2131167246;
        public static final int pay_sdk_glyph_height = 2131167250;
        public static final int pay_sdk_glyph_width = 2131167251;
        public static final int pay_sdk_input_corner_radius = 2131167252;
        public static final int pay_sdk_margin_giant = 2131167254;
        public static final int pay_sdk_margin_huge = 2131167255;
        public static final int pay_sdk_margin_huge_plus = 2131167256;
        public static final int pay_sdk_margin_large = 2131167257;
        public static final int pay_sdk_margin_large_plus = 2131167258;
        public static final int pay_sdk_margin_middle = 2131167259;
        public static final int pay_sdk_margin_middle_plus = 2131167260;
        public static final int pay_sdk_margin_small = 2131167261;
        public static final int pay_sdk_margin_small_plus = 2131167262;
        public static final int pay_sdk_margin_xsmall = 2131167263;
        public static final int pay_sdk_medium_corner_size = 2131167264;
        /**
         * Filed under dimen even though its name calls it a factor; the holder records only the
         * int id, not the kind of value behind it.
         */
        public static final int pay_sdk_mobile_content_scale_factor = 2131167265;
        public static final int pay_sdk_pay_logo_height = 2131167266;
        public static final int pay_sdk_pay_logo_width = 2131167267;
        public static final int pay_sdk_progress_bar_size = 2131167272;
        public static final int pay_sdk_promocode_card_height = 2131167280;
        /**
         * The previous id is 2131167280 and this one is 2131167488, a gap of 208 between
         * neighbours in name order.
         */
        public static final int pay_sdk_small_corner_size = 2131167488;
        public static final int pay_sdk_strikethrough_size = 2131167489;
        public static final int pay_sdk_switch_height = 2131167491;
        public static final int pay_sdk_switch_thumb_padding = 2131167492;
        public static final int pay_sdk_switch_width = 2131167493;
        public static final int pay_sdk_tablet_bottom_sheet_width = 2131167494;

        private dimen() { }
    }

    /**
     * Fifteen drawable ids, increasing with name order.
     */
    public static final class drawable {

        public static final int pay_sdk_bottom_sheet_shape = 2131236338;
        public static final int pay_sdk_checkbox_default_checked = 2131236339;
        public static final int pay_sdk_checkbox_default_checked_focused = 2131236340;
        /**
         * The selector id sits among the four checked and unchecked state ids named after it, and
         * each is a separate constant.
         */
        public static final int pay_sdk_checkbox_default_selector = 2131236341;
        public static final int pay_sdk_checkbox_default_unchecked = 2131236342;
        public static final int pay_sdk_checkbox_default_unchecked_focused = 2131236343;
        public static final int pay_sdk_error_image = 2131236345;
        public static final int pay_sdk_glyph = 2131236346;
        public static final int pay_sdk_ic_close = 2131236352;
        public static final int pay_sdk_ic_plus_common = 2131236356;
        public static final int pay_sdk_ic_progress = 2131236360;
        /**
         * The en and ru logos are two separate ids; nothing here picks between them, so callers
         * must choose which to use.
         */
        public static final int pay_sdk_pay_logo_en = 2131236362;
        public static final int pay_sdk_pay_logo_ru = 2131236363;
        public static final int pay_sdk_switch_thumb_shape = 2131236365;
        public static final int pay_sdk_switch_track_shape = 2131236366;

        private drawable() { }
    }

    /**
     * Thirty-two style ids; underscores join name parts, so PaySDK_Animation_Fade follows
     * PaySDK_Animation in source order.
     */
    public static final class style {

        /**
         * Style values rise in source order starting from 2132083554, with one exception at the
         * Caption entries below.
         */
        public static final int PaySDK = 2132083554;
        public static final int PaySDK_Animation = 2132083555;
        public static final int PaySDK_Animation_Fade = 2132083556;
        public static final int PaySDK_Animation_Slide = 2132083557;
        public static final int PaySDK_Shape_Circle = 2132083564;
        public static final int PaySDK_Switch = 2132083567;
        public static final int PaySDK_TextAppearance_Body = 2132083568;
        public static final int PaySDK_TextAppearance_Body1 = 2132083569;
        public static final int PaySDK_TextAppearance_Body2 = 2132083570;
        public static final int PaySDK_TextAppearance_Body2_Medium = 2132083571;
        public static final int PaySDK_TextAppearance_Body3 = 2132083572;
        public static final int PaySDK_TextAppearance_Body4 = 2132083573;
        public static final int PaySDK_TextAppearance_Caption = 2132083574;
        public static final int PaySDK_TextAppearance_Caption1 = 2132083577;
        public static final int PaySDK_TextAppearance_Caption2 = 2132083578;
        /**
         * Listed after Caption2 but numbered below Caption1: Caption is 2132083574, Caption_Large
         * 2132083575, Caption_Medium 2132083576, Caption1 2132083577; source order therefore does
         * not tell you which value is smaller.
         */
        public static final int PaySDK_TextAppearance_Caption_Large = 2132083575;
        public static final int PaySDK_TextAppearance_Caption_Medium = 2132083576;
        public static final int PaySDK_TextAppearance_Small = 2132083579;
        public static final int PaySDK_TextAppearance_Small1 = 2132083580;
        public static final int PaySDK_TextAppearance_Small2 = 2132083581;
        public static final int PaySDK_TextAppearance_Title = 2132083582;
        public static final int PaySDK_TextAppearance_Title2 = 2132083583;
        public static final int PaySDK_TextAppearance_Title3 = 2132083584;
        public static final int PaySDK_TextAppearance_Title4 = 2132083585;
        public static final int PaySDK_TextAppearance_Title4_Regular = 2132083586;
        public static final int PaySDK_TextAppearance_Title5 = 2132083587;
        public static final int PaySDK_TextInputLayout_OutlinedBox = 2132083588;
        public static final int PaySDK_Theme_Card = 2132083589;
        public static final int PaySDK_Theme_Card_Elevated = 2132083590;
        public static final int PaySDK_Theme_Card_Rounded = 2132083591;
        public static final int PaySDK_Widget_CheckBox = 2132083595;
        /**
         * Spelled PaySdk, not PaySDK; Java names are case-sensitive, so callers must use this
         * exact casing, and the lowercase d places it last in name order.
         */
        public static final int PaySdk_Shape_BottomSheet = 2132083596;

        private style() { }
    }
}
