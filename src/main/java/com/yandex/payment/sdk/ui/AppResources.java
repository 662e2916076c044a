/*
 * Holds integer resource identifiers for the payment UI, grouped into nested holder classes by
 * resource kind: theme attributes, colours, drawables, styles, view ids, layouts, strings,
 * integers and dimensions. Each nested class is a namespace of static final ints that cannot be
 * instantiated, and nothing changes after class initialization. Two forms are mixed throughout. An
 * int given a literal at its declaration is a compile-time constant that javac copies into
 * callers. A blank final is set in its class's static block and is read from the field at run
 * time. No call order is required, because a nested class initializes itself the first time one of
 * its blank finals is read.
 */
package com.yandex.payment.sdk.ui;

/**
 * Resource identifiers used by the payment SDK UI.
 */
public final class AppResources {

    /**
     * The constructor is private, so the holder is never instantiated; it only namespaces the
     * nested classes, whose members are reached as AppResources.attr.name, AppResources.id.name
     * and so on.
     */
    private AppResources() {
    }

    /**
     * Holds theme attribute identifiers. Its members mix both forms, and callers see them
     * differently: literal-valued entries are baked into the caller's bytecode, while blank-final
     * entries are fetched from this class when read.
     */
    public static final class attr {

        /**
         * This is a blank final, so it is not a constant variable, and javac does not copy
         * 2130970350 into callers. Each read loads the field and first triggers initialization of
         * attr, which runs the static block. Because it isn't a compile-time constant, it cannot
         * be a switch case label or an annotation value; case
         * AppResources.attr.paymentsdk_payButtonTextAppearance would not compile.
         */
        public static final int paymentsdk_payButtonTextAppearance;
        public static final int paymentsdk_payButtonSubtotalTextAppearance;
        public static final int paymentsdk_payButtonTotalTextAppearance;
        public static final int paymentsdk_payButtonBackground;
        public static final int paymentsdk_alternativePrimaryTextColor;
        /**
         * A literal at the declaration makes this a compile-time constant. javac writes 2130970339
         * straight into every class that reads it, and that read does not initialize attr.
         * Changing the value means recompiling all callers, or they keep the old number. In
         * exchange, it can serve as a switch case label.
         */
        public static final int paymentsdk_iconColorTint                                         = 2130970339;
        public static final int paymentsdk_3ds_navigation_bar_background                         = 2130970311;
        public static final int paymentsdk_topHandleColor                                        = 2130970376;
        public static final int paymentsdk_closeIcon                                             = 2130970321;
        public static final int paymentsdk_radioButton                                           = 2130970369;
        public static final int paymentsdk_navigationArrowColor                                  = 2130970346;
        /**
         * A blank final like this one must be assigned exactly once in the static block. Leaving
         * it out, or assigning it twice, is a compile error, so each new blank field here needs a
         * matching line there.
         */
        public static final int paymentsdk_newCardIcon;
        public static final int paymentsdk_progressResultCenterBrandIcon;
        public static final int paymentsdk_paymentCellBackground                                 = 2130970352;
        public static final int paymentsdk_alternateButtonBackground                             = 2130970312;
        public static final int paymentsdk_paymentCellTextColor                                  = 2130970355;
        public static final int paymentsdk_paymentCellSecondaryTextColor                         = 2130970354;
        public static final int paymentsdk_warning_icon;
        public static final int paymentsdk_brandButtonIcon                                       = 2130970318;
        public static final int paymentsdk_errorInputColor                                       = 2130970333;
        public static final int paymentsdk_prebuilt_cardNumberHintColor;
        public static final int paymentsdk_prebuilt_evsanixInputTitleTextColor;

        public static final int paymentsdk_is_light_theme;
        public static final int paymentsdk_brandIcon;
        /**
         * The dk_ entries carry literals, while paymentsdk_is_light_theme and paymentsdk_brandIcon
         * just above are blank finals. Moving a field from one form to the other changes whether
         * callers must be rebuilt to see a new value.
         */
        public static final int paymentsdk_dk_defaultPressedColor                                = 2130970329;
        public static final int paymentsdk_dk_iconColorTint                                      = 2130970330;
        public static final int paymentsdk_dk_progress_color                                     = 2130970331;
        public static final int paymentsdk_dk_progress_drawable                                  = 2130970332;

        public static final int paymentsdk_focusedButtonBackground                      = 2130970334;
        public static final int paymentsdk_showFooterOnSelectOnly;
        public static final int paymentsdk_snackbar_text_color                          = 2130970373;
        public static final int paymentsdk_snackbar_background_color                    = 2130970372;
        public static final int paymentsdk_textCursorColor                              = 2130970374;
        public static final int paymentsdk_textFieldTintColor                           = 2130970375;
        public static final int paymentsdk_prebuilt_backButtonPrimary                   = 2130970356;
        public static final int paymentsdk_prebuilt_uncheckedColor                      = 2130970366;
        public static final int paymentsdk_prebuilt_selectShowBrandIcon                 = 2130970365;
        public static final int paymentsdk_prebuilt_cardNumberPlaceholderColor          = 2130970358;
        public static final int paymentsdk_prebuilt_cardNumberTextColor                 = 2130970359;
        public static final int paymentsdk_prebuilt_evsanixCursorColor                   = 2130970363;
        public static final int paymentsdk_prebuilt_evsanixBlurColor                     = 2130970360;
        public static final int paymentsdk_prebuilt_evsanixCardNumberTextColor           = 2130970362;
        public static final int paymentsdk_prebuilt_evsanixCardNumberHintColor           = 2130970361;

        static {
            // Runs once, the first time code reads a blank final of attr or otherwise actively
            // uses the class; the values never change after that. No entry reads another, so the
            // order of these lines has no effect. For example, the first read of
            // paymentsdk_brandIcon runs this block and returns 2130970319, while a read of
            // paymentsdk_closeIcon alone never runs it.
            paymentsdk_payButtonTextAppearance = 2130970350;
            paymentsdk_payButtonSubtotalTextAppearance = 2130970349;
            paymentsdk_payButtonTotalTextAppearance = 2130970351;
            paymentsdk_payButtonBackground = 2130970348;
            paymentsdk_alternativePrimaryTextColor = 2130970313;
            paymentsdk_newCardIcon = 2130970347;
            paymentsdk_progressResultCenterBrandIcon = 2130970368;
            paymentsdk_warning_icon = 2130970377;
            paymentsdk_prebuilt_cardNumberHintColor = 2130970357;
            paymentsdk_prebuilt_evsanixInputTitleTextColor = 2130970364;
            paymentsdk_is_light_theme = 2130970345;
            paymentsdk_brandIcon = 2130970319;
            paymentsdk_showFooterOnSelectOnly = 2130970371;
        }

        /**
         * Private and never called, so attr holds only its static fields.
         */
        private attr() {
        }
    }

    /**
     * Holds colour resource identifiers. Its single entry is a blank final, so its value reaches
     * callers only through this class at run time, never as an inlined literal.
     */
    public static final class color {

        public static final int paymentsdk_sbp_main_color;

        static {
            // Sets the only colour id. A read of paymentsdk_sbp_main_color from another class
            // yields 2131104413 once this block has run during initialization of color.
            paymentsdk_sbp_main_color = 2131104413;
        }

        private color() {
        }
    }

    /**
     * Holds drawable resource identifiers. As in attr, entries given a literal are inlined into
     * callers, and the remaining blank finals are filled by the static block. Any value change in
     * the literal group therefore needs dependent classes rebuilt.
     */
    public static final class drawable {

        public static final int paymentsdk_ic_back                                  = 2131236443;
        public static final int paymentsdk_ic_card_default                          = 2131236451;
        public static final int paymentsdk_ic_card_scanner                          = 2131236455;
        public static final int paymentsdk_ic_brand_button                          = 2131236444;
        public static final int paymentsdk_loading_blur                             = 2131236522;
        /**
         * The dark and light pay-button backgrounds are separate ids. Nothing in this class picks
         * one of the pair; the choice is left to the code that reads them.
         */
        public static final int paymentsdk_pay_button_bg_dark                       = 2131236524;
        public static final int paymentsdk_pay_button_bg_light                      = 2131236525;
        public static final int paymentsdk_bg_button                                = 2131236367;
        public static final int paymentsdk_bg_pressed_button                        = 2131236377;
        public static final int paymentsdk_text_cursor                              = 2131236530;
        public static final int paymentsdk_ic_brand_button_enabled                  = 2131236446;
        public static final int paymentsdk_ic_brand_button_disabled                 = 2131236445;
        /**
         * Fields from here to paymentsdk_pay_button_sbp_dark are blank finals assigned in the
         * block below, except paymentsdk_bg_challenger_snackbar, which carries its literal. Each
         * blank one needs exactly one assignment there.
         */
        public static final int paymentsdk_bg_enabled_button;
        public static final int paymentsdk_bg_disabled_button;
        public static final int paymentsdk_bg_challenger_input;
        public static final int paymentsdk_bg_challenger_snackbar                   = 2131236369;
        public static final int paymentsdk_ic_arrow;
        public static final int paymentsdk_ic_link;
        public static final int paymentsdk_ic_result_success;
        public static final int paymentsdk_ic_result_failure;
        public static final int paymentsdk_ic_remove;
        public static final int paymentsdk_ic_sbp_logo_light;
        public static final int paymentsdk_ic_sbp_logo_dark;
        public static final int paymentsdk_pay_button_sbp_light;
        public static final int paymentsdk_pay_button_sbp_dark;

        static {
            // Assigns the twelve blank drawable ids when drawable is first initialized. A read of
            // paymentsdk_ic_arrow, for example, triggers this block and then yields 2131236442.
            paymentsdk_bg_enabled_button = 2131236371;
            paymentsdk_bg_disabled_button = 2131236370;
            paymentsdk_bg_challenger_input = 2131236368;
            paymentsdk_ic_arrow = 2131236442;
            paymentsdk_ic_link = 2131236478;
            paymentsdk_ic_result_success = 2131236497;
            paymentsdk_ic_result_failure = 2131236496;
            paymentsdk_ic_remove = 2131236495;
            paymentsdk_ic_sbp_logo_light = 2131236502;
            paymentsdk_ic_sbp_logo_dark = 2131236501;
            paymentsdk_pay_button_sbp_light = 2131236527;
            paymentsdk_pay_button_sbp_dark = 2131236526;
        }

        private drawable() {
        }
    }

    /**
     * Holds style resource identifiers. Every entry has a literal at its declaration, so there is
     * no static block and all of them are compile-time constants. Reading any of them never
     * initializes style, and each may appear as a switch case label; changing one requires
     * rebuilding the classes that use it.
     */
    public static final class style {

        public static final int PaymentsdkPrebuiltTextAppearance_Title = 2132083606;
        public static final int PaymentSdkPrebuiltPayButton = 2132083599;
        public static final int PaymentSdkPrebuiltTextAppearance_TextInput = 2132083602;
        public static final int PaymentSdkPrebuiltTextAppearance_Hint = 2132083601;
        public static final int PaymentSdkPrebuiltTextAppearance_Error = 2132083600;
        public static final int PaymentSdkPrebuiltTextInputLayoutAppearance_TextInput = 2132083604;
        public static final int PaymentSdkPrebuiltTextInputLayoutAppearance_Hint = 2132083603;
        public static final int PaymentSdkPrebuiltCvnTextInput = 2132083597;
        public static final int PaymentSdkPrebuiltCvnTextInput_Hint = 2132083598;

        private style() {
        }
    }

    /**
     * Holds view id resource identifiers. Every entry is a blank final assigned in the static
     * block except payments_method_text_container, so that one alone is a compile-time constant.
     */
    public static final class id {

        public static final int header_layout;
        public static final int exitButtonView;
        public static final int topContainer;
        public static final int back_button;
        public static final int back_button_space;
        public static final int title_text;
        public static final int close_button;
        public static final int result_subtitle;
        public static final int result_text;
        public static final int result_image;
        public static final int brand_icon;
        public static final int action_button;
        public static final int progress_bar;
        public static final int brand_image;
        public static final int sbp_icon;
        public static final int layout;
        public static final int payments_method_container;
        public static final int payments_method_title;
        public static final int payments_method_subtitle;
        public static final int payment_method_radio_button;
        public static final int paymentsdk_bank_container;
        public static final int paymentsdk_bank_title;
        /**
         * This is the only literal-valued entry in id, so 2131429857 is inlined into readers. It
         * can be a switch case label while its neighbours cannot, so a switch mixing it with
         * blank-final ids would not compile; such dispatch needs if-else chains.
         */
        public static final int payments_method_text_container              = 2131429857;
        public static final int paymentsdk_bank_icon;
        public static final int paymentsdk_bank_radio_button;
        public static final int pay_text;
        public static final int pay_subtotal_text;
        public static final int pay_total_text;
        public static final int field;
        public static final int hint;
        public static final int cvn_view;
        public static final int root_layout;

        /**
         * The paymentsdk_prebuilt_ ids are blank finals like the rest of this class. The static
         * block assigns them in the same order they are declared here, which makes a missing or
         * mismatched line easy to spot.
         */
        public static final int paymentsdk_prebuilt_card_number_input;
        public static final int paymentsdk_prebuilt_card_scanner;
        public static final int paymentsdk_prebuilt_card_binding_layout;
        public static final int paymentsdk_prebuilt_expiration_date_input_label;
        public static final int paymentsdk_prebuilt_expiration_date_input;
        public static final int paymentsdk_prebuilt_expiration_date_input_text;
        public static final int paymentsdk_prebuilt_cvn_input;
        public static final int paymentsdk_prebuilt_cvn_input_label;
        public static final int paymentsdk_prebuilt_cvn_input_text;
        public static final int paymentsdk_prebuilt_cvn_layout;
        public static final int paymentsdk_prebuilt_cvn_field;
        public static final int paymentsdk_prebuilt_card_number_to_scanner_space;
        public static final int paymentsdk_prebuilt_card_number_to_expiration_date_space;
        public static final int paymentsdk_prebuilt_expiration_date_to_cvn_space;
        public static final int paymentsdk_prebuilt_card_root_layout;
        public static final int paymentsdk_prebuilt_pan_input_label;
        public static final int paymentsdk_prebuilt_pan_input_text;
        public static final int paymentsdk_prebuilt_error_text;

        /**
         * These three are assigned last in the static block, after the prebuilt group.
         */
        public static final int payment_method_icon;
        public static final int payment_method_right_icon;
        public static final int paymentsdk_bank_divider;

        static {
            // Assigns every blank id exactly once. A read of any one of them, such as
            // AppResources.id.back_button, initializes the whole id class and so runs all of these
            // assignments, then returns 2131427572.
            header_layout = 2131428887;
            exitButtonView = 2131428598;
            topContainer = 2131430967;
            back_button = 2131427572;
            back_button_space = 2131427573;
            title_text = 2131430951;
            close_button = 2131428147;
            result_subtitle = 2131430375;
            result_text = 2131430376;
            result_image = 2131430374;
            brand_icon = 2131427697;
            action_button = 2131427404;
            progress_bar = 2131430243;
            brand_image = 2131427698;
            sbp_icon = 2131430425;
            layout = 2131429157;
            payments_method_container = 2131429855;
            payments_method_title = 2131429858;
            payments_method_subtitle = 2131429856;
            payment_method_radio_button = 2131429839;
            paymentsdk_bank_container = 2131429862;
            paymentsdk_bank_title = 2131429866;
            paymentsdk_bank_icon = 2131429864;
            paymentsdk_bank_radio_button = 2131429865;
            pay_text = 2131429792;
            pay_subtotal_text = 2131429791;
            pay_total_text = 2131429793;
            field = 2131428689;
            hint = 2131428900;
            cvn_view = 2131428331;
            root_layout = 2131430407;
            paymentsdk_prebuilt_card_number_input = 2131429879;
            paymentsdk_prebuilt_card_scanner = 2131429883;
            paymentsdk_prebuilt_card_binding_layout = 2131429878;
            paymentsdk_prebuilt_expiration_date_input_label = 2131429892;
            paymentsdk_prebuilt_expiration_date_input = 2131429891;
            paymentsdk_prebuilt_expiration_date_input_text = 2131429893;
            paymentsdk_prebuilt_cvn_input = 2131429886;
            paymentsdk_prebuilt_cvn_input_label = 2131429887;
            paymentsdk_prebuilt_cvn_input_text = 2131429888;
            paymentsdk_prebuilt_cvn_layout = 2131429889;
            paymentsdk_prebuilt_cvn_field = 2131429885;
            paymentsdk_prebuilt_card_number_to_scanner_space = 2131429881;
            paymentsdk_prebuilt_card_number_to_expiration_date_space = 2131429880;
            paymentsdk_prebuilt_expiration_date_to_cvn_space = 2131429894;
            paymentsdk_prebuilt_card_root_layout = 2131429882;
            paymentsdk_prebuilt_pan_input_label = 2131429895;
            paymentsdk_prebuilt_pan_input_text = 2131429896;
            paymentsdk_prebuilt_error_text = 2131429890;
            payment_method_icon = 2131429837;
            payment_method_right_icon = 2131429840;
            paymentsdk_bank_divider = 2131429863;
        }

        private id() {
        }
    }

    /**
     * Holds layout resource identifiers. paymentsdk_view_progress_result is the lone compile-time
     * constant; the rest are filled by the static block.
     */
    public static final class layout {

        public static final int paymentsdk_view_header;
        public static final int paymentsdk_view_email;
        /**
         * Only this entry is inlined into callers; its _full partner below is a blank final. If
         * both values were changed, a caller not rebuilt would still hold 2131624716 here but
         * would pick up the new _full value.
         */
        public static final int paymentsdk_view_progress_result                          = 2131624716;
        public static final int paymentsdk_view_progress_result_full;
        public static final int paymentsdk_view_payment_button;
        public static final int paymentsdk_item_bank_app;
        public static final int paymentsdk_item_payment_method;
        public static final int paymentsdk_item_payment_method_new_cvv_card;

        public static final int paymentsdk_card_number_input;
        public static final int paymentsdk_card_input_view_impl;
        public static final int paymentsdk_expiration_date_input;
        public static final int paymentsdk_cvn_input;
        public static final int paymentsdk_cvn_input_view_impl;

        static {
            // Runs on first use of layout and assigns its twelve blank ids: seven view and item
            // layouts, then five input layouts.
            paymentsdk_view_header = 2131624713;
            paymentsdk_view_email = 2131624711;
            paymentsdk_view_progress_result_full = 2131624717;
            paymentsdk_view_payment_button = 2131624714;
            paymentsdk_item_bank_app = 2131624690;
            paymentsdk_item_payment_method = 2131624692;
            paymentsdk_item_payment_method_new_cvv_card = 2131624694;
            paymentsdk_card_number_input = 2131624657;
            paymentsdk_card_input_view_impl = 2131624656;
            paymentsdk_expiration_date_input = 2131624678;
            paymentsdk_cvn_input = 2131624659;
            paymentsdk_cvn_input_view_impl = 2131624660;
        }

        private layout() {
        }
    }

    /**
     * Holds string resource identifiers and is the largest group. Literal-valued entries are
     * scattered among the blank finals rather than grouped, so check each declaration to know
     * whether a reference to it is inlined.
     */
    public static final class string {
        public static final int paymentsdk_evsanix_pay_new_card_title;
        public static final int paymentsdk_evsanix_restriction_message_default;
        public static final int paymentsdk_evsanix_restriction_subtitle;
        public static final int paymentsdk_evsanix_save_card_title;
        public static final int paymentsdk_evsanix_enter_date;
        public static final int paymentsdk_evsanix_enter_date_code;
        public static final int paymentsdk_evsanix_enter_number;
        public static final int paymentsdk_evsanix_input_cvv_code;
        public static final int paymentsdk_evsanix_continue;
        public static final int paymentsdk_evsanix_checking;
        public static final int paymentsdk_evsanix_terms_begin;
        public static final int paymentsdk_evsanix_terms_end;
        public static final int paymentsdk_evsanix_terms_underline;
        public static final int paymentsdk_evsanix_cvv_help_text;

        /**
         * Both entries carry literals, so they are compile-time constants even though they sit
         * between blank-final groups. A compiled caller holds 2132021338 for
         * paymentsdk_sbp_token_unverified directly.
         */
        public static final int paymentsdk_dk_sbp_search_hint = 2132021176;
        public static final int paymentsdk_sbp_token_unverified = 2132021338;

        public static final int paymentsdk_prebuilt_close;
        public static final int paymentsdk_prebuilt_sbp_title;
        public static final int paymentsdk_prebuilt_yabank_title;
        public static final int paymentsdk_prebuilt_card_number_input_title;
        public static final int paymentsdk_prebuilt_card_cvn_hint;
        /**
         * Literal-valued entries like this one have no line in the static block. Assigning them
         * there as well would not compile, because a final field that already has an initializer
         * cannot be assigned again.
         */
        public static final int paymentsdk_prebuilt_valid_until_input_title = 2132021297;
        public static final int paymentsdk_prebuilt_cvv_screen_title;
        public static final int paymentsdk_prebuilt_confirm_cvv;
        public static final int paymentsdk_prebuilt_cash_title;
        public static final int paymentsdk_prebuilt_family_pay_title;
        public static final int paymentsdk_prebuilt_yabank_split_title;
        public static final int paymentsdk_prebuilt_yabank_pro_title;
        public static final int paymentsdk_prebuilt_gpay_title;
        public static final int paymentsdk_prebuilt_family_pay_limit_reached;
        public static final int paymentsdk_prebuilt_code_input_title = 2132021270;
        public static final int paymentsdk_prebuilt_card_number_hint;
        public static final int paymentsdk_prebuild_sbp_subtitle;
        public static final int paymentsdk_prebuild_sbp_title;
        public static final int paymentsdk_prebuild_sbp_field_find = 2132021249;
        public static final int paymentsdk_prebuild_sbp_bank_not_found;
        public static final int paymentsdk_prebuild_save_card_unchecked_description;
        public static final int paymentsdk_prebuild_clear_button_description = 2132021245;
        public static final int paymentsdk_prebuild_help_button_content_description = 2132021246;
        public static final int paymentsdk_prebuild_scan_button_description = 2132021252;
        public static final int paymentsdk_prebuilt_back_button_content_description;
        public static final int paymentsdk_prebuilt_button_text_content_description;
        public static final int paymentsdk_prebuilt_selected_content_description;
        public static final int paymentsdk_prebuilt_delete_content_description;
        public static final int paymentsdk_prebuilt_another_card;
        public static final int paymentsdk_prebuilt_card_cvn_hint_zero_sym;
        public static final int paymentsdk_prebuilt_card_for_cvv_screen_format = 2132021258;
        public static final int paymentsdk_prebuilt_card_list_item_number_format;
        public static final int paymentsdk_prebuilt_card_number_mask_format;
        public static final int paymentsdk_prebuilt_card_scan_cancel = 2132021265;
        public static final int paymentsdk_prebuilt_card_scan_hint = 2132021266;
        public static final int paymentsdk_prebuilt_card_scan_title = 2132021267;
        public static final int paymentsdk_prebuilt_cvv_input_title = 2132021272;
        public static final int paymentsdk_prebuilt_dk_card_number_dot = 2132021275;
        public static final int paymentsdk_prebuilt_expiration_date_input_hint = 2132021276;
        public static final int paymentsdk_prebuilt_expiration_date_input_title = 2132021277;
        public static final int paymentsdk_prebuilt_family_pay_available_day_format;
        public static final int paymentsdk_prebuilt_family_pay_available_format;
        public static final int paymentsdk_prebuilt_family_pay_available_month_format;
        public static final int paymentsdk_prebuilt_family_pay_available_unlimit;
        public static final int paymentsdk_prebuilt_family_pay_available_unlimited;
        public static final int paymentsdk_prebuilt_family_pay_available_unlimited_day;
        public static final int paymentsdk_prebuilt_family_pay_available_unlimited_month;
        public static final int paymentsdk_prebuilt_family_pay_available_unlimited_week;
        public static final int paymentsdk_prebuilt_family_pay_available_week_format;
        public static final int paymentsdk_prebuilt_pay_format = 2132021291;
        public static final int paymentsdk_prebuilt_pay_sum_format;
        public static final int paymentsdk_prebuilt_spasibo_title = 2132021295;
        public static final int paymentsdk_prebuilt_split_forbidden_for_service;
        public static final int paymentsdk_prebuilt_wrong_card_number_message;
        public static final int paymentsdk_prebuilt_wrong_card_number_try_again_message;
        public static final int paymentsdk_prebuilt_wrong_code_try_again_message;
        public static final int paymentsdk_prebuilt_wrong_cvv_message;
        public static final int paymentsdk_prebuilt_wrong_date_and_code_try_again_message;
        public static final int paymentsdk_prebuilt_wrong_date_message;
        public static final int paymentsdk_prebuilt_wrong_date_try_again_message;

        public static final int paymentsdk_new_sbp_title;
        public static final int paymentsdk_pay_after_topup_button_subtitle;
        public static final int paymentsdk_new_sbp_subtitle;
        public static final int paymentsdk_non_sbp_title;
        public static final int paymentsdk_non_new_sbp_subtitle;
        public static final int paymentsdk_non_new_sbp_title;
        public static final int paymentsdk_select_button_title;
        public static final int paymentsdk_new_card;
        public static final int paymentsdk_topup_card;
        public static final int paymentsdk_open_plus_card;
        public static final int paymentsdk_something_went_wrong;
        public static final int paymentsdk_error_create_card;
        public static final int paymentsdk_pay_button_title_fomatted;
        public static final int paymentsdk_success_title;
        public static final int paymentsdk_prebuilt_forbidden_for_service;
        public static final int paymentsdk_prebuilt_card_nfc_bring_card;
        public static final int paymentsdk_prebuilt_card_nfc_enter_manually;
        public static final int paymentsdk_error;
        public static final int paymentsdk_error_top_up;
        public static final int paymentsdk_something_wrong_with_internet_error_title;
        public static final int paymentsdk_sbp_subtitle;
        public static final int paymentsdk_try_now_or_later;

        static {
            // Assigns all blank string ids when string is first initialized. For example, the
            // first read of paymentsdk_error runs this block and returns 2132021180, while a read
            // of the literal paymentsdk_prebuilt_pay_format alone does not run it.
            paymentsdk_evsanix_pay_new_card_title = 2132021168;
            paymentsdk_evsanix_restriction_message_default = 2132021169;
            paymentsdk_evsanix_restriction_subtitle = 2132021170;
            paymentsdk_evsanix_save_card_title = 2132021171;
            paymentsdk_evsanix_enter_date = 2132021164;
            paymentsdk_evsanix_enter_date_code = 2132021165;
            paymentsdk_evsanix_enter_number = 2132021166;
            paymentsdk_evsanix_input_cvv_code = 2132021167;
            paymentsdk_evsanix_continue = 2132021162;
            paymentsdk_evsanix_checking = 2132021161;
            paymentsdk_evsanix_terms_begin = 2132021173;
            paymentsdk_evsanix_terms_end = 2132021174;
            paymentsdk_evsanix_terms_underline = 2132021175;
            paymentsdk_evsanix_cvv_help_text = 2132021163;
            paymentsdk_prebuilt_close = 2132021269;
            paymentsdk_prebuilt_sbp_title = 2132021293;
            paymentsdk_prebuilt_yabank_title = 2132021307;
            paymentsdk_prebuilt_card_number_input_title = 2132021263;
            paymentsdk_prebuilt_card_cvn_hint = 2132021256;
            paymentsdk_prebuilt_cvv_screen_title = 2132021273;
            paymentsdk_prebuilt_confirm_cvv = 2132021271;
            paymentsdk_prebuilt_cash_title = 2132021268;
            paymentsdk_prebuilt_family_pay_title = 2132021288;
            paymentsdk_prebuilt_yabank_split_title = 2132021306;
            paymentsdk_prebuilt_yabank_pro_title = 2132021305;
            paymentsdk_prebuilt_gpay_title = 2132021290;
            paymentsdk_prebuilt_family_pay_limit_reached = 2132021287;
            paymentsdk_prebuilt_card_number_hint = 2132021262;
            paymentsdk_prebuild_sbp_subtitle = 2132021250;
            paymentsdk_prebuild_sbp_title = 2132021251;
            paymentsdk_prebuild_sbp_bank_not_found = 2132021248;
            paymentsdk_prebuild_save_card_unchecked_description = 2132021247;
            paymentsdk_prebuilt_back_button_content_description = 2132021254;
            paymentsdk_prebuilt_button_text_content_description = 2132021255;
            paymentsdk_prebuilt_selected_content_description = 2132021294;
            paymentsdk_prebuilt_delete_content_description = 2132021274;
            paymentsdk_prebuilt_another_card = 2132021253;
            paymentsdk_prebuilt_card_cvn_hint_zero_sym = 2132021257;
            paymentsdk_prebuilt_card_list_item_number_format = 2132021259;
            paymentsdk_prebuilt_card_number_mask_format = 2132021264;
            paymentsdk_prebuilt_family_pay_available_day_format = 2132021278;
            paymentsdk_prebuilt_family_pay_available_format = 2132021279;
            paymentsdk_prebuilt_family_pay_available_month_format = 2132021280;
            paymentsdk_prebuilt_family_pay_available_unlimit = 2132021281;
            paymentsdk_prebuilt_family_pay_available_unlimited = 2132021282;
            paymentsdk_prebuilt_family_pay_available_unlimited_day = 2132021283;
            paymentsdk_prebuilt_family_pay_available_unlimited_month = 2132021284;
            paymentsdk_prebuilt_family_pay_available_unlimited_week = 2132021285;
            paymentsdk_prebuilt_family_pay_available_week_format = 2132021286;
            paymentsdk_prebuilt_pay_sum_format = 2132021292;
            paymentsdk_prebuilt_split_forbidden_for_service = 2132021296;
            paymentsdk_prebuilt_wrong_card_number_message = 2132021298;
            paymentsdk_prebuilt_wrong_card_number_try_again_message = 2132021299;
            paymentsdk_prebuilt_wrong_code_try_again_message = 2132021300;
            paymentsdk_prebuilt_wrong_cvv_message = 2132021301;
            paymentsdk_prebuilt_wrong_date_and_code_try_again_message = 2132021302;
            paymentsdk_prebuilt_wrong_date_message = 2132021303;
            paymentsdk_prebuilt_wrong_date_try_again_message = 2132021304;
            paymentsdk_new_sbp_title = 2132021229;
            paymentsdk_pay_after_topup_button_subtitle = 2132021234;
            paymentsdk_new_sbp_subtitle = 2132021228;
            paymentsdk_non_sbp_title = 2132021232;
            paymentsdk_non_new_sbp_subtitle = 2132021230;
            paymentsdk_non_new_sbp_title = 2132021231;
            paymentsdk_select_button_title = 2132021341;
            paymentsdk_new_card = 2132021227;
            paymentsdk_topup_card = 2132021346;
            paymentsdk_open_plus_card = 2132021233;
            paymentsdk_something_went_wrong = 2132021343;
            paymentsdk_error_create_card = 2132021181;
            paymentsdk_pay_button_title_fomatted = 2132021235;
            paymentsdk_success_title = 2132021345;
            paymentsdk_prebuilt_forbidden_for_service = 2132021289;
            paymentsdk_prebuilt_card_nfc_bring_card = 2132021260;
            paymentsdk_prebuilt_card_nfc_enter_manually = 2132021261;
            paymentsdk_error = 2132021180;
            paymentsdk_error_top_up = 2132021198;
            paymentsdk_something_wrong_with_internet_error_title = 2132021344;
            paymentsdk_sbp_subtitle = 2132021336;
            paymentsdk_try_now_or_later = 2132021347;
        }

        private string() {
        }
    }

    /**
     * Holds integer resource identifiers. The value held is the id of the resource, not the
     * integer the resource contains, so a duration must still be resolved through that id.
     */
    public static final class integer {

        public static final int paymentsdk_prebuilt_card_number_animation_duration;

        static {
            // Sets the single blank final in integer when that class initializes; a read then
            // yields 2131493058.
            paymentsdk_prebuilt_card_number_animation_duration = 2131493058;
        }

        private integer() {
        }
    }

    /**
     * Holds dimension resource identifiers, which are ids to resolve rather than sizes. The first
     * two are compile-time constants, and the four width ids are blank finals set in the static
     * block.
     */
    public static final class dimen {

        public static final int paymentsdk_prebuilt_card_input_field_padding = 2131167511;
        public static final int paymentsdk_progress_size = 2131167516;
        /**
         * Collapsed and expanded widths come as a plain pair and a dk_ pair of separate ids. No
         * relation between them is encoded here, so code that switches between states reads each
         * id itself.
         */
        public static final int paymentsdk_prebuilt_card_number_input_collapsed_width;
        public static final int paymentsdk_prebuilt_card_number_input_expanded_width;
        public static final int paymentsdk_prebuilt_dk_card_number_input_collapsed_width;
        public static final int paymentsdk_prebuilt_dk_card_number_input_expanded_width;

        static {
            // Assigns the four width ids the first time dimen is initialized. A read of
            // paymentsdk_prebuilt_card_number_input_collapsed_width, for example, runs this block
            // and returns 2131167512.
            paymentsdk_prebuilt_card_number_input_collapsed_width = 2131167512;
            paymentsdk_prebuilt_card_number_input_expanded_width = 2131167513;
            paymentsdk_prebuilt_dk_card_number_input_collapsed_width = 2131167514;
            paymentsdk_prebuilt_dk_card_number_input_expanded_width = 2131167515;
        }

        /**
         * Private and unused within dimen, so dimen serves only as a namespace for its static ids.
         */
        private dimen() {
        }
    }
}
