/*
 * Groups named int constants under the nested classes Id, drawable, color, anim and layout, in the
 * same arrangement as an Android generated R class. Every constant is a static final int with a
 * literal initializer, so it is a compile-time constant that javac copies into each class that
 * reads it. Changing a value here therefore has no effect on callers until they are recompiled. No
 * class here holds state or methods, and each private constructor blocks instantiation, so the
 * values are reached as static fields such as EvsanixResources.Id.blur.
 */
package com.yandex.payment.sdk.evsanix;

/**
 * The class is final and has a private constructor, so it can be neither subclassed nor
 * instantiated; only the nested holders carry content.
 */
public final class EvsanixResources {

    private EvsanixResources() {}

    /**
     * Holder for the id group; it is the only nested holder with a capitalised name, so references
     * must spell it Id exactly, while the other holders are lower-case.
     */
    public static final class Id {

        private Id() {}

        /**
         * Declaration order does not follow value: content_container 2131428256 comes before
         * bankInputEditText 2131427583, so position in this list carries no meaning and new
         * entries can go anywhere.
         */
        public static final int content_container = 2131428256;

        /**
         * bankInputEditText 2131427583 and bankInputLayout 2131427584 are separate constants one
         * apart; pick by exact name, because swapping them still compiles when both are plain
         * ints.
         */
        public static final int bankInputEditText = 2131427583;

        public static final int bankInputLayout = 2131427584;

        public static final int llCodeWrapper = 2131429243;

        public static final int mainContainer = 2131429293;

        /**
         * progressbar 2131430258 differs from progress_bar 2131430243 and from
         * paymentsdk_progress_bar 2131429897; the names differ only by an underscore or a prefix,
         * and the compiler cannot catch a mix-up because all three are int.
         */
        public static final int progressbar = 2131430258;

        public static final int divContainer = 2131428432;
        
        public static final int banks_recycler_view = 2131427587;

        public static final int cardInputContainer = 2131427880;

        public static final int cardTypeIcon = 2131427881;

        public static final int clearInputButton = 2131428139;

        public static final int progress_bar = 2131430243;

        public static final int scroll_view = 2131430439;

        public static final int cvn_help_button = 2131428328;

        public static final int cvn_input_label = 2131428329;

        public static final int cvn_input_text = 2131428330;

        public static final int paymentsdk_cvv_fake_edittext = 2131429873;

        public static final int paymentsdk_cvv_blur = 2131429871;

        public static final int paymentsdk_cvv_blur_container = 2131429872;

        public static final int paymentsdk_close_cvv_screen = 2131429869;

        public static final int editCodeReal = 2131428495;

        public static final int dotTextView = 2131428468;

        public static final int paymentsdk_container_for_numbers = 2131429870;

        public static final int paymentsdk_number_view_cursor = 2131429876;

        public static final int paymentsdk_number_view_number = 2131429877;

        public static final int paymentsdk_progress_bar = 2131429897;

        public static final int paymentsdk_prebuilt_card_root_layout = 2131429882;

        public static final int paymentsdk_prebuilt_card_binding_layout = 2131429878;

        /**
         * blur 2131427624 is a separate constant from blur_view 2131427626 further down and from
         * paymentsdk_cvv_blur; none of them is an alias of another.
         */
        public static final int blur = 2131427624;

        public static final int payments_method_title = 2131429858;

        public static final int paymentsdk_prebuilt_pan_input_text = 2131429896;

        public static final int paymentsdk_prebuilt_clear_input = 2131429884;

        public static final int paymentsdk_prebuilt_cvn_input = 2131429886;

        public static final int paymentsdk_prebuilt_expiration_date_input = 2131429891;

        public static final int paymentsdk_prebuilt_card_scanner = 2131429883;

        public static final int paymentsdk_prebuilt_card_number_input = 2131429879;

        public static final int paymentsdk_prebuilt_card_number_to_expiration_date_space = 2131429880;

        public static final int paymentsdk_prebuilt_expiration_date_to_cvn_space = 2131429894;

        public static final int paymentsdk_prebuilt_pan_input_label = 2131429895;

        /**
         * code1 through code8 hold the consecutive values 2131428169 to 2131428176, so for n from
         * 1 to 8 the value equals code1 + n - 1, for example code5 = 2131428169 + 4 = 2131428173;
         * index arithmetic that relies on this breaks if any value stops being consecutive.
         */
        public static final int code1 = 2131428169;

        public static final int code2 = 2131428170;

        public static final int code3 = 2131428171;

        public static final int code4 = 2131428172;

        public static final int code5 = 2131428173;

        public static final int code6 = 2131428174;

        public static final int code7 = 2131428175;

        public static final int code8 = 2131428176;

        public static final int cursor0 = 2131428314;

        public static final int cursor1 = 2131428315;

        public static final int cursor2 = 2131428316;

        public static final int cursor3 = 2131428317;

        public static final int cursor4 = 2131428318;

        public static final int cursor7 = 2131428319;

        public static final int cursor8 = 2131428320;

        public static final int fullscreenView = 2131428790;

        public static final int container_layout = 2131428249;

        public static final int contentView = 2131428255;

        /**
         * recycler_view 2131430331 and banks_recycler_view 2131427587 are unrelated values despite
         * the shared suffix.
         */
        public static final int recycler_view = 2131430331;

        public static final int expiration_date_input_label = 2131428661;

        public static final int expiration_date_input_text = 2131428662;

        public static final int blockView = 2131427618;
        
        public static final int blur_view = 2131427626;
    }

    /**
     * Holder for the drawable group; several entries come as theme variants that differ only in a
     * dark, light, black or white suffix, and each variant has its own value.
     */
    public static final class drawable {

        private drawable() {}

        public static final int paymentsdk_big_progress_bar = 2131236378;

        public static final int paymentsdk_bg_loading_blur = 2131236375;

        public static final int paymentsdk_card_scanner = 2131236380;

        public static final int paymentsdk_ic_cursor = 2131236464;

        public static final int paymentsdk_ic_progress_bar = 2131236488;

        public static final int paymentsdk_ic_close_dark = 2131236462;

        /**
         * The dark and light theme variants have adjacent values, 2131236392 and 2131236393, but
         * each is a separate constant, so a caller choosing by theme must reference each name
         * explicitly.
         */
        public static final int paymentsdk_evsanix_filled_close_dark_theme = 2131236392;

        public static final int paymentsdk_evsanix_filled_close_light_theme = 2131236393;

        public static final int paymentsdk_yandex_services = 2131236532;

        public static final int paymentsdk_ic_link = 2131236478;

        public static final int paymentsdk_ic_clear = 2131236458;

        public static final int paymentsdk_ic_help = 2131236471;

        public static final int paymentsdk_ic_alert_outline = 2131236438;

        public static final int paymentsdk_evsanix_psb = 2131236409;

        public static final int paymentsdk_ic_close = 2131236459;

        public static final int paymentsdk_evsanix_corners_for_blur = 2131236388;

        public static final int paymentsdk_evsanix_cvv_loading_blur = 2131236389;

        public static final int paymentsdk_evsanix_ic_back_dark = 2131236395;

        public static final int paymentsdk_evsanix_ic_back_light = 2131236396;

        /**
         * ic_plus_dark_theme 2131234044 and ic_plus_light_theme 2131234052 are not adjacent, so
         * neither variant can be derived from the other by adding one.
         */
        public static final int ic_plus_dark_theme = 2131234044;

        public static final int ic_plus_light_theme = 2131234052;

        public static final int paymentsdk_evsanix_add_card = 2131236383;

        public static final int paymentsdk_evsanix_lock_dark = 2131236406;

        public static final int paymentsdk_evsanix_lock_light = 2131236407;

        public static final int paymentsdk_evsanix_loading_blur = 2131236405;

        public static final int paymentsdk_discount_badge_side = 2131236382;

        /**
         * These four entries split on two axes, unknown versus unselected and black versus light
         * theme, and hold 2131234686 through 2131234689 in that order.
         */
        public static final int ic_unknown_black_theme = 2131234686;

        public static final int ic_unknown_light_theme = 2131234687;

        public static final int ic_unselected_black_theme = 2131234688;

        public static final int ic_unselected_light_theme = 2131234689;

        public static final int paymentsdk_evsanix_alfabank = 2131236384;

        public static final int paymentsdk_evsanix_gazprom = 2131236394;

        public static final int paymentsdk_evsanix_raif = 2131236410;

        public static final int paymentsdk_evsanix_rosbank = 2131236411;

        public static final int paymentsdk_evsanix_sber = 2131236412;

        public static final int paymentsdk_evsanix_sbp_icon = 2131236413;

        public static final int paymentsdk_evsanix_tinkoff = 2131236414;

        public static final int paymentsdk_evsanix_unicredit = 2131236415;

        public static final int paymentsdk_evsanix_vtb = 2131236416;

        /**
         * Here the dark variant carries the suffix and the other name has none: the suffixed one
         * is 2131236418 and the plain one is 2131236417, one lower.
         */
        public static final int paymentsdk_evsanix_yandex_bank_dark = 2131236418;

        public static final int paymentsdk_evsanix_yandex_bank = 2131236417;

        public static final int paymentsdk_evsanix_ic_checked = 2131236397;

        public static final int paymentsdk_evsanix_ic_unchecked = 2131236404;

        public static final int paymentsdk_evsanix_ic_family = 2131236401;

        public static final int paymentsdk_evsanix_ic_success = 2131236403;

        public static final int paymentsdk_evsanix_ic_failure = 2131236400;

        /**
         * The close icon variants use black and white rather than the dark and light suffixes seen
         * above.
         */
        public static final int paymentsdk_evsanix_ic_close_black = 2131236398;

        public static final int paymentsdk_evsanix_ic_close_white = 2131236399;
        
        public static final int paymentsdk_evsanix_ic_selected = 2131236402;

        public static final int paymentsdk_evsanix_otkritye = 2131236408;

        /**
         * The arrow comes in three forms, plain, black and white, at 2131236385, 2131236386 and
         * 2131236387.
         */
        public static final int paymentsdk_evsanix_arrow_short_forward = 2131236385;

        public static final int paymentsdk_evsanix_arrow_short_forward_black = 2131236386;

        public static final int paymentsdk_evsanix_arrow_short_forward_white = 2131236387;

        public static final int paymentsdk_evsanix_error_cassa = 2131236390;

        public static final int paymentsdk_evsanix_error_triangle = 2131236391;

    }

    /**
     * Holder for the color group; each of the first six base names has a Dark twin one higher, for
     * example paymentsdk_blurColor 2131104380 and paymentsdk_blurColorDark 2131104381.
     */
    public static final class color {

        private color() {}

        public static final int paymentsdk_blurColor = 2131104380;

        public static final int paymentsdk_blurColorDark = 2131104381;

        public static final int paymentsdk_cursorColor = 2131104386;

        public static final int paymentsdk_cursorColorDark = 2131104387;

        public static final int paymentsdk_iconTintColor = 2131104394;

        public static final int paymentsdk_iconTintColorDark = 2131104395;

        public static final int paymentsdk_inputHintColor = 2131104397;

        public static final int paymentsdk_inputHintColorDark = 2131104398;

        public static final int paymentsdk_inputTextColor = 2131104399;

        public static final int paymentsdk_inputTextColorDark = 2131104400;

        public static final int paymentsdk_inputTitleColor = 2131104401;

        public static final int paymentsdk_inputTitleColorDark = 2131104402;

        /**
         * The last three colors, 2131104390 to 2131104392, have no Dark twin in this group.
         */
        public static final int paymentsdk_evsanix_error_text_color = 2131104390;

        public static final int paymentsdk_evsanix_primary_text_color = 2131104391;

        public static final int paymentsdk_evsanix_success_cvv_color = 2131104392;
    }

    /**
     * Holder for the anim group, which has a single constant.
     */
    public static final class anim {

        private anim() {}

        public static final int paymentsdk_flash_animation = 2130772042;
    }

    /**
     * Holder for the layout group; from paymentsdk_cvv_confirm_fragment_layout 2131624661 to
     * paymentsdk_dk_result_fragment 2131624677 the values are consecutive, while
     * dk_select_fragment_layout 2131624100 sits far outside that run.
     */
    public static final class layout {

        private layout() {}

        public static final int dk_select_fragment_layout = 2131624100;

        public static final int paymentsdk_cvv_confirm_fragment_layout = 2131624661;

        public static final int paymentsdk_evsanix_bank_search_input_layout = 2131624662;

        public static final int paymentsdk_evsanix_button_loading_view = 2131624663;

        public static final int paymentsdk_evsanix_cvn_input_view = 2131624664;

        public static final int paymentsdk_evsanix_fragment_sbp = 2131624665;

        public static final int paymentsdk_dk_bind_card_fragment = 2131624666;

        public static final int paymentsdk_dk_card_input_view_impl = 2131624667;

        public static final int paymentsdk_dk_card_number_input = 2131624668;

        public static final int paymentsdk_dk_challenger_fragment = 2131624669;

        public static final int paymentsdk_dk_challenger_input_view = 2131624670;

        public static final int paymentsdk_dk_cvn_input = 2131624671;

        public static final int paymentsdk_dk_exit_fragment = 2131624672;

        public static final int paymentsdk_dk_expiration_date_input = 2131624673;

        public static final int paymentsdk_dk_license_fragment = 2131624674;

        public static final int paymentsdk_dk_preselect_fragment = 2131624675;

        public static final int paymentsdk_dk_progress_layout = 2131624676;

        public static final int paymentsdk_dk_result_fragment = 2131624677;

        public static final int paymentsdk_number_view = 2131624705;

        /**
         * paymentsdk_progress_layout 2131624706 is distinct from paymentsdk_dk_progress_layout
         * 2131624676 above; the two names differ only by the dk segment.
         */
        public static final int paymentsdk_progress_layout = 2131624706;
    }

}
