/*
 * Holds integer identifiers sorted by kind into static nested holder classes, each final with a
 * private constructor, so each acts only as a namespace and is never instantiated. Every field
 * except the five arrays in styleable is a static final int with a literal initializer. Java
 * treats such a field as a compile-time constant and copies its value into every class that reads
 * it, so a changed value reaches those readers only after they are recompiled. The styleable
 * holder links the kinds together: its arrays are filled from attr constants, and its int fields
 * are positions inside those arrays, so the two sides must be edited together.
 */
package com.yandex.passport;

/**
 * The outer class declares no fields or methods of its own, only the private constructor, and
 * being final it cannot be extended. Callers therefore always reach a value through a qualified
 * name such as AppResources.string.passport_login. The holder is part of what identifies a value:
 * the same simple name can appear in two holders with different numbers.
 */
public final class AppResources {
    /**
     * Private, so no instance of the outer class can be made from outside it; an instance would
     * serve no purpose, since every member is static.
     */
    private AppResources() {
    }

    /**
     * 204 constants whose values rise in declaration order from 2131427348 to 2131431166 but skip
     * unevenly. For example, about_device is 2131427348 and the next field, action_change_account,
     * is 2131427405, a jump of 57. A value therefore cannot be worked out from its neighbour's and
     * must be read by name. The names are listed in character-code order, and the values happen to
     * follow that same order throughout this holder.
     */
    public static final class PassportIds {
        public static final int about_device = 2131427348;
        public static final int action_change_account = 2131427405;
        public static final int action_choose_account = 2131427406;
        public static final int action_skip = 2131427424;
        public static final int action_use_sms = 2131427427;
        public static final int auth_login_form = 2131427552;
        /**
         * The four btn_anchor_ fields take the consecutive values 2131427708 to 2131427711 in the
         * order bottom, left, right, top, which is the alphabetical order of their suffixes and
         * not a spatial order.
         */
        public static final int btn_anchor_bottom = 2131427708;
        public static final int btn_anchor_left = 2131427709;
        public static final int btn_anchor_right = 2131427710;
        public static final int btn_anchor_top = 2131427711;
        /**
         * btn_close (2131427714) sits two above btn_anchor_top (2131427711), so even names that
         * sort next to each other are not always one apart in value.
         */
        public static final int btn_close = 2131427714;
        public static final int btn_experiments_shown_hidden = 2131427715;
        public static final int btn_toggle_resize = 2131427718;
        /**
         * Every button_ field has a greater value than every btn_ field. The prefix "btn" sorts
         * before "but" because 't' (116) comes before 'u' (117), and the values follow the same
         * order.
         */
        public static final int button_accept = 2131427761;
        public static final int button_action = 2131427762;
        public static final int button_back = 2131427765;
        public static final int button_cancel = 2131427766;
        public static final int button_decline = 2131427771;
        public static final int button_dialog_negative = 2131427774;
        public static final int button_dialog_positive = 2131427775;
        public static final int button_gimap_ext = 2131427783;
        public static final int button_lite_next = 2131427785;
        public static final int button_more = 2131427788;
        public static final int button_next = 2131427789;
        /**
         * button_other_account is listed before button_other_account_multiple_mode because a name
         * that is a prefix of another sorts first. Their values, 2131427791 and 2131427792, are
         * adjacent.
         */
        public static final int button_other_account = 2131427791;
        public static final int button_other_account_multiple_mode = 2131427792;
        public static final int button_password_masking = 2131427793;
        public static final int button_portal_auth = 2131427795;
        public static final int button_resend_sms = 2131427797;
        public static final int button_retry = 2131427799;
        public static final int button_settings = 2131427802;
        public static final int button_sign_in = 2131427804;
        /**
         * The eight button_social_auth_ fields, from the fb suffix to the vk suffix, run without a
         * gap from 2131427805 to 2131427812.
         */
        public static final int button_social_auth_fb = 2131427805;
        public static final int button_social_auth_gg = 2131427806;
        public static final int button_social_auth_more = 2131427807;
        public static final int button_social_auth_mr = 2131427808;
        public static final int button_social_auth_ok = 2131427809;
        public static final int button_social_auth_phone = 2131427810;
        public static final int button_social_auth_tw = 2131427811;
        public static final int button_social_auth_vk = 2131427812;
        /**
         * After button_social_auth_vk (2131427812) the next value is center at 2131427897, a jump
         * of 85, again showing that this holder's values are sparse.
         */
        public static final int center = 2131427897;
        public static final int checkbox_unsubscribe_mailing = 2131428077;
        public static final int container = 2131428245;
        public static final int content = 2131428253;
        public static final int dialog_content = 2131428394;
        public static final int edit_first_name = 2131428500;
        public static final int edit_last_name = 2131428502;
        public static final int edit_login = 2131428503;
        public static final int edit_password = 2131428506;
        public static final int edit_phone_number = 2131428507;
        public static final int error_text = 2131428591;
        public static final int error_title = 2131428593;
        public static final int experiments_reset_to_default = 2131428660;
        public static final int frame_content = 2131428785;
        /**
         * The 17 gimap_ fields take every value from 2131428805 to 2131428821 in turn, so within
         * this block each value is 2131428805 plus the field's offset. For example,
         * gimap_input_port at offset 10 is 2131428815.
         */
        public static final int gimap_button_password_masking = 2131428805;
        public static final int gimap_checkbox_ssl = 2131428806;
        public static final int gimap_checkbox_ssl_container = 2131428807;
        public static final int gimap_edit_host = 2131428808;
        public static final int gimap_edit_login = 2131428809;
        public static final int gimap_edit_password = 2131428810;
        public static final int gimap_email_title = 2131428811;
        public static final int gimap_form_server_host_port = 2131428812;
        public static final int gimap_input_login = 2131428813;
        public static final int gimap_input_password = 2131428814;
        public static final int gimap_input_port = 2131428815;
        public static final int gimap_input_port_container = 2131428816;
        public static final int gimap_input_port_title = 2131428817;
        public static final int gimap_left_icon = 2131428818;
        public static final int gimap_right_icon = 2131428819;
        public static final int gimap_server_prefs_step_text = 2131428820;
        public static final int gimap_server_prefs_title = 2131428821;
        /**
         * image and the image_ fields that follow span 2131428954 to 2131428990, but with gaps.
         * image_app_icon, for instance, is 19 above image.
         */
        public static final int image = 2131428954;
        public static final int image_app_icon = 2131428973;
        public static final int image_avatar = 2131428974;
        public static final int image_avatar_background = 2131428975;
        public static final int image_big_social_button = 2131428977;
        public static final int image_clear_text = 2131428980;
        public static final int image_logo = 2131428985;
        public static final int image_social = 2131428986;
        public static final int image_validity = 2131428990;
        /**
         * The 20 input_ fields are spread over the 25 values from 2131429038 to 2131429062.
         * Consecutive names such as input_event_name (2131429044) and input_is_silent (2131429046)
         * can therefore differ by more than one.
         */
        public static final int input_body = 2131429038;
        public static final int input_body_include_code = 2131429039;
        public static final int input_edit_email = 2131429042;
        public static final int input_email = 2131429043;
        public static final int input_event_name = 2131429044;
        public static final int input_is_silent = 2131429046;
        public static final int input_login = 2131429047;
        public static final int input_min_am_version = 2131429048;
        public static final int input_passp_am_proto = 2131429049;
        public static final int input_password = 2131429050;
        public static final int input_phone_code = 2131429051;
        public static final int input_push_id = 2131429052;
        public static final int input_push_service = 2131429053;
        public static final int input_require_web_auth = 2131429055;
        public static final int input_show_code = 2131429057;
        public static final int input_subtitle = 2131429058;
        public static final int input_title = 2131429059;
        public static final int input_track_id = 2131429060;
        public static final int input_uid = 2131429061;
        public static final int input_webview_url = 2131429062;
        public static final int keyboard_detector = 2131429144;
        /**
         * The layout_ fields in this holder are separate from the layout holder further down:
         * layout_account is 2131429184 here, while values in the layout holder start at
         * 2131624539.
         */
        public static final int layout_account = 2131429184;
        public static final int layout_app_icon = 2131429186;
        public static final int layout_buttons = 2131429188;
        public static final int layout_content = 2131429190;
        public static final int layout_error = 2131429191;
        public static final int layout_experiments_test = 2131429192;
        public static final int layout_more = 2131429193;
        public static final int layout_retry = 2131429195;
        public static final int layout_social_buttons = 2131429197;
        public static final int login_button_with_notice_form = 2131429272;
        public static final int login_button_with_notice_text = 2131429273;
        public static final int login_form = 2131429274;
        public static final int lottie = 2131429287;
        /**
         * not_me sorts before notification_subtitle because the fourth characters are '_' (95) and
         * 'i' (105). Its value, 2131429663, is likewise the smaller one.
         */
        public static final int not_me = 2131429663;
        public static final int notification_subtitle = 2131429670;
        public static final int notification_title = 2131429671;
        public static final int numeric_value = 2131429673;
        /**
         * passportTextview is listed before passport_activity_authorization_layout because 'T'
         * (84) sorts before '_' (95). Its value, 2131429754, is one less than that field's value,
         * 2131429755.
         */
        public static final int passportTextview = 2131429754;
        /**
         * From here through passport_zero_page, the 31 passport_ fields take every value from
         * 2131429755 to 2131429785 without a gap. Together with passportTextview just above, they
         * form a run of 32.
         */
        public static final int passport_activity_authorization_layout = 2131429755;
        public static final int passport_auth_yandex_logo = 2131429756;
        public static final int passport_button_up = 2131429757;
        public static final int passport_error_image = 2131429758;
        public static final int passport_error_slab_app_id = 2131429759;
        public static final int passport_error_slab_copy_button = 2131429760;
        public static final int passport_error_slab_datetime = 2131429761;
        public static final int passport_error_slab_details = 2131429762;
        public static final int passport_error_slab_device_id = 2131429763;
        public static final int passport_error_slab_hint = 2131429764;
        public static final int passport_experiment_key = 2131429765;
        public static final int passport_experiment_value = 2131429766;
        public static final int passport_experiments_clear_cache_button = 2131429767;
        public static final int passport_experiments_dump = 2131429768;
        public static final int passport_experiments_environment_button = 2131429769;
        public static final int passport_experiments_network_update_button = 2131429770;
        public static final int passport_experiments_update_key_button = 2131429771;
        public static final int passport_login_rambler_notice_step1 = 2131429772;
        public static final int passport_login_rambler_notice_step2 = 2131429773;
        public static final int passport_login_rambler_notice_step3 = 2131429774;
        public static final int passport_logout_option_logout_all = 2131429775;
        public static final int passport_logout_option_logout_this = 2131429776;
        public static final int passport_notification_close = 2131429777;
        public static final int passport_notification_copy = 2131429778;
        public static final int passport_notification_first_line = 2131429779;
        public static final int passport_roundabout_account_subtitle = 2131429780;
        public static final int passport_roundabout_account_title = 2131429781;
        public static final int passport_roundabout_add_new_title = 2131429782;
        public static final int passport_roundabout_order_flow = 2131429783;
        public static final int passport_roundabout_phonish_title = 2131429784;
        public static final int passport_zero_page = 2131429785;
        /**
         * picture_1 to picture_4 are consecutive at 2131429942 to 2131429945. The digit suffix
         * here matches the value offset, but only because the four are adjacent and single-digit.
         */
        public static final int picture_1 = 2131429942;
        public static final int picture_2 = 2131429943;
        public static final int picture_3 = 2131429944;
        public static final int picture_4 = 2131429945;
        public static final int progress = 2131430237;
        public static final int progress_with_account = 2131430257;
        public static final int qr_primary_text = 2131430267;
        public static final int qr_result_icon = 2131430268;
        public static final int qr_result_popup = 2131430269;
        public static final int qr_result_title = 2131430270;
        public static final int recycler = 2131430325;
        public static final int recycler_flags = 2131430329;
        public static final int recycler_permissions = 2131430330;
        public static final int relative_layout = 2131430336;
        public static final int scroll_container = 2131430433;
        public static final int scroll_social_buttons = 2131430438;
        public static final int scroll_view = 2131430439;
        public static final int scroll_view_content = 2131430440;
        public static final int show_notification = 2131430535;
        /**
         * spacer_1 and spacer_2 are adjacent in value, 2131430579 and 2131430580.
         */
        public static final int spacer_1 = 2131430579;
        public static final int spacer_2 = 2131430580;
        public static final int string_value = 2131430673;
        /**
         * text is 2131430773, but the first text_ field after it is 2131430828. A bare name and
         * its prefixed variants are not guaranteed to be neighbours in value.
         */
        public static final int text = 2131430773;
        public static final int text_add_account = 2131430828;
        public static final int text_app_name = 2131430829;
        public static final int text_big_social_button = 2131430830;
        public static final int text_current_value = 2131430832;
        public static final int text_dialog_message = 2131430833;
        public static final int text_dialog_title = 2131430834;
        public static final int text_email = 2131430835;
        public static final int text_error = 2131430836;
        public static final int text_error_first_name = 2131430837;
        public static final int text_error_last_name = 2131430838;
        public static final int text_error_message = 2131430839;
        public static final int text_error_message_hint = 2131430840;
        public static final int text_key = 2131430844;
        public static final int text_legal = 2131430845;
        public static final int text_message = 2131430846;
        public static final int text_permission = 2131430847;
        public static final int text_permissions = 2131430848;
        public static final int text_primary_display_name = 2131430850;
        public static final int text_scope = 2131430851;
        public static final int text_scopes = 2131430852;
        public static final int text_secondary_display_name = 2131430853;
        public static final int text_sub_message = 2131430857;
        public static final int text_title = 2131430862;
        /**
         * tittle_for_flags_of_experiments comes after text_title because the second characters are
         * 'e' (101) and 'i' (105), and its value 2131430953 follows accordingly.
         */
        public static final int tittle_for_flags_of_experiments = 2131430953;
        public static final int toolbar = 2131430958;
        public static final int view_permanent_error = 2131431134;
        public static final int view_temporary_error = 2131431136;
        public static final int warning_dialog_content = 2131431153;
        /**
         * webiew_curtain (2131431162) and webview_curtain (2131431166) are two distinct fields
         * with distinct values. A caller gets whichever one its spelling names, and the two names
         * sort apart because 'i' comes before 'v'.
         */
        public static final int webiew_curtain = 2131431162;
        public static final int webview = 2131431163;
        public static final int webview_curtain = 2131431166;

        /**
         * Each nested holder ends with a private constructor like this one, so none of them can be
         * instantiated from outside this file.
         */
        private PassportIds() {
        }
    }

    /**
     * Nine anim fields with the consecutive values 2130772028 to 2130772036. This is the lowest
     * range in the file, below the single array value at 2130903051.
     */
    public static final class anim {
        public static final int passport_dialog_first_in = 2130772028;
        public static final int passport_dialog_first_out = 2130772029;
        public static final int passport_dialog_second_in = 2130772030;
        public static final int passport_dialog_second_out = 2130772031;
        public static final int passport_slide_left_in = 2130772032;
        public static final int passport_slide_left_out = 2130772033;
        public static final int passport_slide_right_in = 2130772034;
        public static final int passport_slide_right_out = 2130772035;
        /**
         * passport_smooth_close is 2130772036, the last value of the anim run. The slide_ and
         * dialog_ fields above it keep the same character-code order by name.
         */
        public static final int passport_smooth_close = 2130772036;

        private anim() {
        }
    }

    /**
     * The only field here, 2130903051, lies between the anim range, which ends at 2130772036, and
     * the attr range, which starts at 2130970212. No other holder uses this value.
     */
    public static final class array {
        public static final int passport_trusted_application_fingerprints = 2130903051;

        private array() {
        }
    }

    /**
     * 50 attr fields take every value from 2130970212 to 2130970261. The 41 camelCase names come
     * first because 'A' (65) and the other capitals sort before '_' (95); the nine snake_case
     * names follow. The styleable arrays below are built from these constants when this file is
     * compiled, so editing a value here changes those arrays too.
     */
    public static final class attr {
        /**
         * The first attr value, 2130970212 here, plus a field's offset in the list gives its
         * value. For example, passportBorderColor at offset 9 is 2130970221.
         */
        public static final int passportAccountItemHorizontalPadding = 2130970212;
        public static final int passportBackButtonBg = 2130970213;
        public static final int passportBackButtonBgColor = 2130970214;
        public static final int passportBackButtonDrawable = 2130970215;
        public static final int passportBackButtonIcon = 2130970216;
        public static final int passportBackground = 2130970217;
        public static final int passportBgBottomSheet = 2130970218;
        public static final int passportBgDialog = 2130970219;
        public static final int passportBgSuggest = 2130970220;
        public static final int passportBorderColor = 2130970221;
        public static final int passportBottomSheetTop = 2130970222;
        public static final int passportCircleBackground = 2130970223;
        public static final int passportCopyButtonColor = 2130970224;
        public static final int passportGrayButtonBg = 2130970225;
        public static final int passportIcDownArrow = 2130970226;
        public static final int passportIcLogoYa = 2130970227;
        public static final int passportIconsColor = 2130970228;
        public static final int passportIconsColorPrimary = 2130970229;
        public static final int passportIconsColorSecondary = 2130970230;
        public static final int passportNextHorizontalDivider = 2130970231;
        public static final int passportNextNoticeRamblerBackgroundColor = 2130970232;
        public static final int passportNextSocialIconBackground = 2130970233;
        public static final int passportNextSocialIconFacebookColor = 2130970234;
        public static final int passportNextSocialIconGoogle = 2130970235;
        public static final int passportNextSocialIconMailruColor = 2130970236;
        public static final int passportNextSocialIconMoreColor = 2130970237;
        public static final int passportNextSocialIconOdnoklassnikiColor = 2130970238;
        public static final int passportNextSocialIconPhoneColor = 2130970239;
        public static final int passportNextSocialIconTwitterColor = 2130970240;
        public static final int passportNextSocialIconVkontakteColor = 2130970241;
        public static final int passportNotificationRipple = 2130970242;
        public static final int passportPhoneIconColor = 2130970243;
        public static final int passportPhoneNumberScreenKeyboardShowed = 2130970244;
        public static final int passportPrimaryButtonBg = 2130970245;
        public static final int passportProgressBackgroundColor = 2130970246;
        public static final int passportScopesDot = 2130970247;
        public static final int passportSecondaryButtonBg = 2130970248;
        public static final int passportSocialButtonBg = 2130970249;
        public static final int passportTextColorLogoFirstLetter = 2130970250;
        public static final int passportTextColorPrimaryButton = 2130970251;
        public static final int passportUberLogo = 2130970252;
        /**
         * The nine snake_case attr fields hold 2130970253 to 2130970261. Every attribute listed in
         * a styleable array is in this group, from passport_anchor (2130970253) to passport_text
         * (2130970261).
         */
        public static final int passport_anchor = 2130970253;
        public static final int passport_codeLength = 2130970254;
        public static final int passport_iconSrc = 2130970255;
        public static final int passport_id_logo = 2130970256;
        public static final int passport_maxHeight = 2130970257;
        public static final int passport_maxWidth = 2130970258;
        public static final int passport_redesign = 2130970259;
        public static final int passport_show_password = 2130970260;
        public static final int passport_text = 2130970261;

        private attr() {
        }
    }

    /**
     * Two bool fields with the adjacent values 2131034129 and 2131034130.
     */
    public static final class bool {
        public static final int passport_accounts_remove_allowed = 2131034129;
        public static final int passport_is_vk_popular = 2131034130;

        private bool() {
        }
    }

    /**
     * 121 color fields take every value from 2131103950 to 2131104070, so each value is 2131103950
     * plus the field's zero-based position. For example, passport_black at position 4 is
     * 2131103954, and passport_white at position 120 is the last value, 2131104070.
     */
    public static final class color {
        public static final int passport_alto = 2131103950;
        public static final int passport_back_button_dark = 2131103951;
        public static final int passport_bg_button_gray_dark = 2131103952;
        public static final int passport_bg_button_gray_light = 2131103953;
        public static final int passport_black = 2131103954;
        /**
         * passport_black_12 and passport_black_50 follow passport_black because a name that is a
         * prefix of another sorts first. The three values, 2131103954 to 2131103956, are
         * consecutive.
         */
        public static final int passport_black_12 = 2131103955;
        public static final int passport_black_50 = 2131103956;
        public static final int passport_button_gray_dark = 2131103957;
        public static final int passport_button_gray_dark_disabled = 2131103958;
        public static final int passport_button_gray_dark_pressed = 2131103959;
        public static final int passport_button_gray_light = 2131103960;
        public static final int passport_button_gray_light_disabled = 2131103961;
        public static final int passport_button_gray_light_pressed = 2131103962;
        public static final int passport_button_mailish_light_disabled = 2131103963;
        public static final int passport_button_primary_light = 2131103964;
        public static final int passport_button_primary_light_disabled = 2131103965;
        public static final int passport_button_primary_light_pressed = 2131103966;
        public static final int passport_charade = 2131103967;
        public static final int passport_charade_50 = 2131103968;
        public static final int passport_checkbox_tint = 2131103969;
        public static final int passport_copy_button = 2131103970;
        public static final int passport_copy_button_dark = 2131103971;
        public static final int passport_cursor_color = 2131103972;
        public static final int passport_dark_background = 2131103973;
        public static final int passport_dark_background_redesign = 2131103974;
        public static final int passport_default_dark_theme_bg = 2131103975;
        public static final int passport_edittext_border_dark = 2131103976;
        public static final int passport_edittext_border_light = 2131103977;
        public static final int passport_error_slab_background = 2131103978;
        public static final int passport_error_slab_details_background = 2131103979;
        public static final int passport_error_slab_details_copy_button = 2131103980;
        public static final int passport_error_slab_text_primary = 2131103981;
        public static final int passport_error_slab_text_secondary = 2131103982;
        public static final int passport_gb_suggest_light = 2131103983;
        public static final int passport_half_black = 2131103984;
        public static final int passport_invalid_registration_field = 2131103985;
        public static final int passport_light_blue = 2131103986;
        public static final int passport_login_first_character = 2131103987;
        public static final int passport_login_validation_progress_bar = 2131103988;
        public static final int passport_logo_first_letter = 2131103989;
        public static final int passport_logout_background = 2131103990;
        public static final int passport_logout_background_alt = 2131103991;
        public static final int passport_logout_border = 2131103992;
        public static final int passport_logout_brand_background = 2131103993;
        public static final int passport_logout_brand_background_pressed = 2131103994;
        public static final int passport_logout_button = 2131103995;
        /**
         * passport_logout_button_background here is 2131103996, and a field with the same name in
         * drawable is 2131236280. The two are different values and cannot be swapped.
         */
        public static final int passport_logout_button_background = 2131103996;
        public static final int passport_logout_button_background_pressed = 2131103997;
        public static final int passport_logout_link = 2131103998;
        public static final int passport_logout_on_brand_background = 2131103999;
        public static final int passport_logout_primary = 2131104000;
        public static final int passport_logout_ripple = 2131104001;
        public static final int passport_logout_secondary = 2131104002;
        public static final int passport_mailru_accent = 2131104003;
        public static final int passport_next_button_dark_background = 2131104004;
        public static final int passport_next_button_dark_background_pressed = 2131104005;
        /**
         * The same simple name passport_next_horizontal_divider_dark is 2131104006 here and
         * 2131236286 in drawable, so the holder in the qualified name decides which value a caller
         * gets.
         */
        public static final int passport_next_horizontal_divider_dark = 2131104006;
        public static final int passport_next_horizontal_divider_light = 2131104007;
        public static final int passport_next_text_light = 2131104008;
        public static final int passport_notification_custom_link = 2131104009;
        public static final int passport_notification_custom_subtitle = 2131104010;
        public static final int passport_notification_custom_title = 2131104011;
        public static final int passport_notification_lock = 2131104012;
        public static final int passport_notification_picture_background = 2131104013;
        public static final int passport_primary_button_text_color = 2131104014;
        public static final int passport_primary_color = 2131104015;
        public static final int passport_primary_icon_dark = 2131104016;
        public static final int passport_progress_bar = 2131104017;
        public static final int passport_qr_result_approve_button_background_color = 2131104018;
        public static final int passport_rambler_accent = 2131104019;
        public static final int passport_rambler_notice_background_dark = 2131104020;
        public static final int passport_rambler_notice_background_light = 2131104021;
        public static final int passport_red = 2131104022;
        public static final int passport_roundabout_background = 2131104023;
        public static final int passport_roundabout_logo = 2131104024;
        /**
         * The three plus_gradient fields are adjacent, 2131104025 to 2131104027, and sorted by
         * their trailing digit.
         */
        public static final int passport_roundabout_plus_gradient1 = 2131104025;
        public static final int passport_roundabout_plus_gradient2 = 2131104026;
        public static final int passport_roundabout_plus_gradient3 = 2131104027;
        public static final int passport_roundabout_plus_logo = 2131104028;
        public static final int passport_roundabout_ripple = 2131104029;
        public static final int passport_roundabout_surface = 2131104030;
        public static final int passport_roundabout_text_line = 2131104031;
        public static final int passport_roundabout_text_primary = 2131104032;
        public static final int passport_roundabout_text_secondary = 2131104033;
        public static final int passport_secondary_icon_dark = 2131104034;
        public static final int passport_silver = 2131104035;
        public static final int passport_social_button_dark_bg = 2131104036;
        public static final int passport_social_button_light_bg = 2131104037;
        public static final int passport_social_dark_theme_facebook_icon = 2131104038;
        public static final int passport_social_dark_theme_icon = 2131104039;
        public static final int passport_social_dark_theme_mailru_icon = 2131104040;
        public static final int passport_social_dark_theme_more_icon = 2131104041;
        public static final int passport_social_dark_theme_odnoklassniki_icon = 2131104042;
        public static final int passport_social_dark_theme_phone_icon = 2131104043;
        public static final int passport_social_dark_theme_twitter_icon = 2131104044;
        public static final int passport_social_dark_theme_vkontakte_icon = 2131104045;
        public static final int passport_social_light_theme_facebook_icon = 2131104046;
        public static final int passport_social_light_theme_mailru_icon = 2131104047;
        public static final int passport_social_light_theme_more_icon = 2131104048;
        public static final int passport_social_light_theme_odnoklassniki_icon = 2131104049;
        public static final int passport_social_light_theme_phone_icon = 2131104050;
        public static final int passport_social_light_theme_twitter_icon = 2131104051;
        public static final int passport_social_light_theme_vkontakte_icon = 2131104052;
        public static final int passport_text_link_light = 2131104053;
        public static final int passport_text_primary_dark = 2131104054;
        public static final int passport_text_primary_light = 2131104055;
        public static final int passport_text_secondary_dark = 2131104056;
        public static final int passport_text_secondary_dark_redesign = 2131104057;
        public static final int passport_text_secondary_light = 2131104058;
        public static final int passport_text_secondary_light_redesign = 2131104059;
        public static final int passport_tint_edittext_container = 2131104060;
        public static final int passport_tint_edittext_error = 2131104061;
        public static final int passport_transparent = 2131104062;
        public static final int passport_tv_back_button = 2131104063;
        public static final int passport_tv_background = 2131104064;
        public static final int passport_tv_button_text = 2131104065;
        public static final int passport_tv_button_text_focused = 2131104066;
        public static final int passport_tv_text_hint = 2131104067;
        public static final int passport_uber_bg = 2131104068;
        public static final int passport_valid_registration_field = 2131104069;
        public static final int passport_white = 2131104070;

        private color() {
        }
    }

    /**
     * 72 dimen fields take every value from 2131167084 to 2131167155 without a gap. For example,
     * passport_margin_16 at position 23 is 2131167084 + 23 = 2131167107.
     */
    public static final class dimen {
        public static final int passport_account_avatar_size = 2131167084;
        public static final int passport_activity_and_button_horizontal_margin = 2131167085;
        public static final int passport_activity_horizontal_margin = 2131167086;
        public static final int passport_activity_horizontal_margin_redesign = 2131167087;
        public static final int passport_activity_vertical_space = 2131167088;
        public static final int passport_auth_sdk_app_icon_size = 2131167089;
        public static final int passport_authsdk_avatar_margin_left = 2131167090;
        public static final int passport_authsdk_top_margin = 2131167091;
        public static final int passport_autologin_dialog_height = 2131167092;
        public static final int passport_avatar_border_carousel_internal_size = 2131167093;
        public static final int passport_avatar_carousel_full_size = 2131167094;
        public static final int passport_avatar_carousel_internal_size = 2131167095;
        public static final int passport_bottom_sheet_margin_horizontal = 2131167096;
        public static final int passport_button_horizontal_margin = 2131167097;
        public static final int passport_domik_bottom_scrollable_padding_full = 2131167098;
        public static final int passport_domik_bottom_scrollable_padding_without_button = 2131167099;
        public static final int passport_domik_top_padding = 2131167100;
        public static final int passport_input_field_icon_button_safe_zone = 2131167101;
        public static final int passport_input_field_icon_button_size = 2131167102;
        public static final int passport_input_field_icon_validity_safe_zone = 2131167103;
        public static final int passport_input_field_icon_validity_size = 2131167104;
        public static final int passport_input_field_top_padding = 2131167105;
        public static final int passport_logo_icon_size = 2131167106;
        /**
         * passport_margin_16 and passport_margin_28 come before passport_margin_big because digits
         * (48 to 57) sort before lowercase letters, so names with numeric suffixes lead their
         * group.
         */
        public static final int passport_margin_16 = 2131167107;
        public static final int passport_margin_28 = 2131167108;
        public static final int passport_margin_big = 2131167109;
        public static final int passport_margin_large = 2131167110;
        public static final int passport_margin_medium = 2131167111;
        public static final int passport_margin_small = 2131167112;
        public static final int passport_margin_tv = 2131167113;
        public static final int passport_margin_tv_end = 2131167114;
        public static final int passport_margin_tv_start = 2131167115;
        public static final int passport_match_parent = 2131167116;
        public static final int passport_next_button_corner_radius_small = 2131167117;
        public static final int passport_next_button_primary_height = 2131167118;
        public static final int passport_next_button_secondary_height = 2131167119;
        public static final int passport_next_button_secondary_padding_horizontal = 2131167120;
        public static final int passport_next_button_stroke_width_thin = 2131167121;
        public static final int passport_next_divider_size = 2131167122;
        public static final int passport_next_edit_height = 2131167123;
        public static final int passport_next_grid_line_height = 2131167124;
        public static final int passport_next_social_icon_ui2_margin = 2131167125;
        public static final int passport_next_social_icon_ui2_size = 2131167126;
        public static final int passport_next_widget_corner_radius = 2131167127;
        public static final int passport_one_column_width = 2131167128;
        public static final int passport_password_avatar_size = 2131167129;
        public static final int passport_screen_max_width = 2131167130;
        public static final int passport_social_icon_margin = 2131167131;
        public static final int passport_social_icon_side = 2131167132;
        public static final int passport_social_top_margin = 2131167133;
        public static final int passport_space_12 = 2131167134;
        public static final int passport_space_16 = 2131167135;
        public static final int passport_space_20 = 2131167136;
        public static final int passport_space_24 = 2131167137;
        public static final int passport_space_32 = 2131167138;
        /**
         * passport_space_4 (2131167139) sits between passport_space_32 (2131167138) and
         * passport_space_48 (2131167140). Names are compared character by character, so "4" sorts
         * after "32" ('4' > '3') and before "48", which it is a prefix of.
         */
        public static final int passport_space_4 = 2131167139;
        public static final int passport_space_48 = 2131167140;
        public static final int passport_text_size_logo = 2131167141;
        public static final int passport_text_size_medium = 2131167142;
        public static final int passport_text_size_small = 2131167143;
        public static final int passport_text_view_alignment_padding = 2131167144;
        public static final int passport_turboapp_widget_corner_radius = 2131167145;
        public static final int passport_tv_button_corner_radius = 2131167146;
        public static final int passport_tv_button_height = 2131167147;
        public static final int passport_warning_dialog_corner_radius = 2131167148;
        public static final int passport_warning_dialog_padding_bottom = 2131167149;
        public static final int passport_warning_dialog_padding_horizontal = 2131167150;
        public static final int passport_warning_dialog_padding_top = 2131167151;
        public static final int passport_yandex_logo_font = 2131167152;
        public static final int passport_yandex_logo_height = 2131167153;
        public static final int passport_yandex_logo_margin = 2131167154;
        public static final int passport_yandex_logo_padding = 2131167155;

        private dimen() {
        }
    }

    /**
     * 173 drawable fields from 2131236149 to 2131236322. Values run one per field up to
     * passport_scopes_dot_light at 2131236305, but the next field,
     * passport_social_roundabout_esia, is 2131236307. So "first value plus position" holds only up
     * to that point and is off by one after it.
     */
    public static final class drawable {
        public static final int passport_add_account = 2131236149;
        public static final int passport_auth_sdk_bottom_shaddow = 2131236150;
        public static final int passport_avatar_google = 2131236151;
        public static final int passport_avatar_mailru = 2131236152;
        public static final int passport_avatar_outlook = 2131236153;
        public static final int passport_avatar_phonish = 2131236154;
        public static final int passport_avatar_rambler = 2131236155;
        public static final int passport_back = 2131236156;
        public static final int passport_back_dark_redesign = 2131236157;
        public static final int passport_back_light_redesign = 2131236158;
        public static final int passport_back_tv = 2131236159;
        public static final int passport_back_tv_arrow = 2131236160;
        public static final int passport_back_tv_oval = 2131236161;
        public static final int passport_background_main = 2131236162;
        public static final int passport_bg_bottom_accounts_selector_dark = 2131236163;
        public static final int passport_bg_bottom_accounts_selector_dark_redesign = 2131236164;
        public static final int passport_bg_bottom_accounts_selector_light = 2131236165;
        public static final int passport_bg_button_corners_all_dark_theme_ui2 = 2131236166;
        public static final int passport_bg_button_corners_all_ui2 = 2131236167;
        public static final int passport_bg_button_dark_social = 2131236168;
        public static final int passport_bg_button_deny = 2131236169;
        public static final int passport_bg_button_gray_dark = 2131236170;
        public static final int passport_bg_button_gray_dark_redesign = 2131236171;
        public static final int passport_bg_button_gray_light = 2131236172;
        public static final int passport_bg_button_gray_light_redesign = 2131236173;
        public static final int passport_bg_button_light_social = 2131236174;
        public static final int passport_bg_button_mailish_light = 2131236175;
        public static final int passport_bg_button_primary = 2131236176;
        public static final int passport_bg_button_primary_light = 2131236177;
        public static final int passport_bg_button_up_dark = 2131236178;
        public static final int passport_bg_button_up_light = 2131236179;
        public static final int passport_bg_circle_dark = 2131236180;
        public static final int passport_bg_circle_light = 2131236181;
        public static final int passport_bg_corner_outline = 2131236182;
        public static final int passport_bg_notification = 2131236183;
        public static final int passport_bg_overlay_btn = 2131236184;
        public static final int passport_bg_suggest_dark = 2131236185;
        public static final int passport_bg_suggest_dark_redesign = 2131236186;
        public static final int passport_bg_suggest_light = 2131236187;
        public static final int passport_bg_suggest_light_redesign = 2131236188;
        public static final int passport_bg_turboapp_button_primary = 2131236189;
        public static final int passport_bg_turboapp_button_secondary = 2131236190;
        public static final int passport_bg_turboapp_scopes = 2131236191;
        public static final int passport_bg_tv_button_primary = 2131236192;
        public static final int passport_bg_tv_button_secondary = 2131236193;
        public static final int passport_bg_webcard = 2131236194;
        public static final int passport_bg_webview_curtain = 2131236195;
        public static final int passport_bg_webview_rounded = 2131236196;
        public static final int passport_big_id_notification = 2131236197;
        public static final int passport_bottom_sheet_top_dark = 2131236198;
        public static final int passport_bottom_sheet_top_dark_redesign = 2131236199;
        public static final int passport_bottom_sheet_top_light = 2131236200;
        public static final int passport_bottomsheet_pin = 2131236201;
        public static final int passport_button_border = 2131236202;
        public static final int passport_cursor = 2131236203;
        public static final int passport_domik_password_toggle_redesign = 2131236204;
        public static final int passport_domik_show_password = 2131236205;
        public static final int passport_domik_social_ui2_facebook = 2131236206;
        public static final int passport_domik_social_ui2_google = 2131236207;
        public static final int passport_domik_social_ui2_google_dark_theme = 2131236208;
        public static final int passport_domik_social_ui2_mailru = 2131236209;
        public static final int passport_domik_social_ui2_more = 2131236210;
        public static final int passport_domik_social_ui2_odnoklassniki = 2131236211;
        public static final int passport_domik_social_ui2_phone = 2131236212;
        public static final int passport_domik_social_ui2_twitter = 2131236213;
        public static final int passport_domik_social_ui2_vkontakte = 2131236214;
        public static final int passport_domik_webam_notfound_error = 2131236215;
        public static final int passport_domik_webam_unexpected_error = 2131236216;
        public static final int passport_en_yandex_logo = 2131236217;
        public static final int passport_error_slab_copy = 2131236218;
        /**
         * passport_error_slab_details_background here (2131236219) shares its simple name with a
         * color field (2131103979); the two holders keep them apart.
         */
        public static final int passport_error_slab_details_background = 2131236219;
        public static final int passport_ic_cancel_cross = 2131236220;
        public static final int passport_ic_check_success = 2131236221;
        public static final int passport_ic_close = 2131236222;
        public static final int passport_ic_copy = 2131236223;
        public static final int passport_ic_domik_hide_password = 2131236224;
        public static final int passport_ic_domik_show_password = 2131236225;
        public static final int passport_ic_down_arrow_dark = 2131236226;
        public static final int passport_ic_down_arrow_light = 2131236227;
        public static final int passport_ic_eye_outline_on = 2131236228;
        public static final int passport_ic_facebook = 2131236229;
        public static final int passport_ic_google = 2131236230;
        public static final int passport_ic_hide_outline_off = 2131236231;
        public static final int passport_ic_login_validation_error = 2131236232;
        public static final int passport_ic_login_validation_ok = 2131236233;
        public static final int passport_ic_mailru = 2131236234;
        public static final int passport_ic_notification_id_logo_dark = 2131236235;
        public static final int passport_ic_notification_id_logo_light = 2131236236;
        public static final int passport_ic_odnoklassniki = 2131236237;
        public static final int passport_ic_plus = 2131236238;
        public static final int passport_ic_reset = 2131236239;
        public static final int passport_ic_twitter = 2131236240;
        public static final int passport_ic_vk = 2131236241;
        public static final int passport_ic_yandex_auth_dark = 2131236242;
        public static final int passport_ic_yandex_auth_en = 2131236243;
        public static final int passport_ic_yandex_auth_light = 2131236244;
        public static final int passport_ic_yandex_auth_ru = 2131236245;
        public static final int passport_ico_user = 2131236246;
        public static final int passport_icon_add_account = 2131236247;
        public static final int passport_icon_gimap_logo_err = 2131236248;
        public static final int passport_icon_gimap_logo_ok = 2131236249;
        public static final int passport_icon_gimap_sw600_land_err_left = 2131236250;
        public static final int passport_icon_gimap_sw600_land_err_right = 2131236251;
        public static final int passport_icon_gimap_sw600_land_ok_left = 2131236252;
        public static final int passport_icon_gimap_sw600_land_ok_right = 2131236253;
        public static final int passport_icon_rambler_logo = 2131236254;
        public static final int passport_icon_user_unknown = 2131236255;
        public static final int passport_icon_yandex_big = 2131236256;
        /**
         * The seven passport_icon_yandex_en_ size fields are ordered 144, 192, 24, 36, 48, 72, 96,
         * because their suffixes are compared as text and not as numbers. Their values rise in
         * that same order, 2131236257 to 2131236263.
         */
        public static final int passport_icon_yandex_en_144 = 2131236257;
        public static final int passport_icon_yandex_en_192 = 2131236258;
        public static final int passport_icon_yandex_en_24 = 2131236259;
        public static final int passport_icon_yandex_en_36 = 2131236260;
        public static final int passport_icon_yandex_en_48 = 2131236261;
        public static final int passport_icon_yandex_en_72 = 2131236262;
        public static final int passport_icon_yandex_en_96 = 2131236263;
        public static final int passport_icon_yandex_en_big = 2131236264;
        public static final int passport_icon_yandex_en_small = 2131236265;
        /**
         * The ru_ size fields repeat the en_ pattern, ordered as text from 144 to 96 and holding
         * 2131236266 to 2131236272, nine values above the matching en_ entries.
         */
        public static final int passport_icon_yandex_ru_144 = 2131236266;
        public static final int passport_icon_yandex_ru_192 = 2131236267;
        public static final int passport_icon_yandex_ru_24 = 2131236268;
        public static final int passport_icon_yandex_ru_36 = 2131236269;
        public static final int passport_icon_yandex_ru_48 = 2131236270;
        public static final int passport_icon_yandex_ru_72 = 2131236271;
        public static final int passport_icon_yandex_ru_96 = 2131236272;
        public static final int passport_icon_yandex_ru_big = 2131236273;
        public static final int passport_icon_yandex_ru_small = 2131236274;
        public static final int passport_icon_yandex_small = 2131236275;
        public static final int passport_id_notification = 2131236276;
        public static final int passport_lock_notification = 2131236277;
        public static final int passport_logo_ya_id_en = 2131236278;
        public static final int passport_logo_ya_id_ru = 2131236279;
        public static final int passport_logout_button_background = 2131236280;
        public static final int passport_logout_delete_trailing = 2131236281;
        public static final int passport_logout_prominent_button_background = 2131236282;
        public static final int passport_logout_radio_checked = 2131236283;
        public static final int passport_logout_radio_normal = 2131236284;
        public static final int passport_next_avatar_placeholder = 2131236285;
        public static final int passport_next_horizontal_divider_dark = 2131236286;
        public static final int passport_next_horizontal_divider_light = 2131236287;
        public static final int passport_picture_rounded_background = 2131236288;
        public static final int passport_qr_icon = 2131236289;
        public static final int passport_qr_result_approve_button_background = 2131236290;
        public static final int passport_qr_result_background = 2131236291;
        public static final int passport_qr_result_round_background = 2131236292;
        public static final int passport_roundabout_account = 2131236293;
        public static final int passport_roundabout_account_badge_icon_placeholder = 2131236294;
        public static final int passport_roundabout_bottomsheet_background = 2131236295;
        public static final int passport_roundabout_child = 2131236296;
        public static final int passport_roundabout_close = 2131236297;
        public static final int passport_roundabout_master_lower = 2131236298;
        public static final int passport_roundabout_master_middle = 2131236299;
        public static final int passport_roundabout_master_upper = 2131236300;
        public static final int passport_roundabout_plus_mark = 2131236301;
        public static final int passport_roundabout_ripple_unbound = 2131236302;
        public static final int passport_ru_yandex_logo = 2131236303;
        public static final int passport_scopes_dot_dark = 2131236304;
        public static final int passport_scopes_dot_light = 2131236305;
        /**
         * The first value after the break in the drawable sequence: 2131236307, two above
         * passport_scopes_dot_light.
         */
        public static final int passport_social_roundabout_esia = 2131236307;
        public static final int passport_social_roundabout_fb = 2131236308;
        public static final int passport_social_roundabout_google = 2131236309;
        public static final int passport_social_roundabout_mail = 2131236310;
        public static final int passport_social_roundabout_ok = 2131236311;
        public static final int passport_social_roundabout_twitter = 2131236312;
        public static final int passport_social_roundabout_vk = 2131236313;
        public static final int passport_text_input_background = 2131236314;
        public static final int passport_tv_button_back_bg_color = 2131236315;
        public static final int passport_tv_button_back_text_color = 2131236316;
        public static final int passport_tv_button_text_color = 2131236317;
        public static final int passport_warning_dialog_background_dark = 2131236318;
        public static final int passport_warning_dialog_background_dark_redesign = 2131236319;
        public static final int passport_warning_dialog_background_light = 2131236320;
        public static final int passport_warning_dialog_background_light_redesign = 2131236321;
        /**
         * passport_yandex_logo here is 2131236322, the last drawable value. The string holder has
         * a field with the same name but a different value, 2132020878.
         */
        public static final int passport_yandex_logo = 2131236322;

        private drawable() {
        }
    }

    /**
     * Five integer fields with the consecutive values 2131493023 to 2131493027. Each is an
     * identifier in this holder's range, like every other int here, and nothing in this file gives
     * it a further meaning.
     */
    public static final class integer {
        public static final int passport_animation_duration = 2131493023;
        public static final int passport_build_number = 2131493024;
        public static final int passport_domik_animation_duration = 2131493025;
        public static final int passport_internal_version = 2131493026;
        public static final int passport_vk_application_id = 2131493027;

        private integer() {
        }
    }

    /**
     * 53 layout fields take every value from 2131624539 to 2131624591. For example,
     * passport_fragment_auth_qr at position 17 is 2131624556.
     */
    public static final class layout {
        public static final int passport_activity_auth_sdk = 2131624539;
        public static final int passport_activity_authorization = 2131624540;
        public static final int passport_activity_autologin = 2131624541;
        public static final int passport_activity_autologin_retry = 2131624542;
        public static final int passport_activity_bind_social = 2131624543;
        public static final int passport_activity_bind_social_application = 2131624544;
        public static final int passport_activity_link_handling = 2131624545;
        public static final int passport_activity_notifications_builder = 2131624546;
        public static final int passport_activity_progress = 2131624547;
        public static final int passport_activity_rambler_login = 2131624548;
        public static final int passport_activity_router = 2131624549;
        public static final int passport_activity_web_view = 2131624550;
        public static final int passport_activity_web_view_error_layout = 2131624551;
        public static final int passport_dialog_accept_auth = 2131624552;
        public static final int passport_dialog_notification = 2131624553;
        public static final int passport_dialog_open_with = 2131624554;
        public static final int passport_dialog_turboapp_scopes = 2131624555;
        public static final int passport_fragment_auth_qr = 2131624556;
        public static final int passport_fragment_dialog_int_flag = 2131624557;
        public static final int passport_fragment_dialog_string_flag = 2131624558;
        public static final int passport_fragment_domik_identification_social_ui2 = 2131624559;
        public static final int passport_fragment_domik_progress = 2131624560;
        public static final int passport_fragment_domik_registration_call = 2131624561;
        public static final int passport_fragment_domik_registration_name = 2131624562;
        public static final int passport_fragment_domik_registration_phone = 2131624563;
        public static final int passport_fragment_domik_registration_sms = 2131624564;
        public static final int passport_fragment_gimap_identification = 2131624565;
        public static final int passport_fragment_gimap_server_prefs = 2131624566;
        public static final int passport_fragment_qr_on_tv = 2131624567;
        public static final int passport_fragment_rambler_login = 2131624568;
        public static final int passport_fragment_saml_sso_auth = 2131624569;
        public static final int passport_fragment_sdk_login_redesign = 2131624570;
        public static final int passport_fragment_show_auth_code = 2131624571;
        public static final int passport_fragment_social = 2131624572;
        public static final int passport_fragment_upgrade = 2131624573;
        public static final int passport_fragment_web_card = 2131624574;
        public static final int passport_inernal_test_activity = 2131624575;
        /**
         * The passport_item_ fields, from passport_item_account at 2131624576 to
         * passport_item_suggest at 2131624582, are consecutive.
         */
        public static final int passport_item_account = 2131624576;
        public static final int passport_item_flag = 2131624577;
        public static final int passport_item_flags_title = 2131624578;
        public static final int passport_item_open_with = 2131624579;
        public static final int passport_item_scope = 2131624580;
        public static final int passport_item_scope_redesign = 2131624581;
        public static final int passport_item_suggest = 2131624582;
        public static final int passport_layout_add_account_button = 2131624583;
        public static final int passport_overlay_web_view_debug = 2131624584;
        public static final int passport_picture_notification = 2131624585;
        public static final int passport_progress_dialog = 2131624586;
        public static final int passport_view_domik_progress = 2131624587;
        public static final int passport_warning_dialog = 2131624588;
        public static final int passport_widget_big_social_button = 2131624589;
        public static final int passport_yandex_logo_image = 2131624590;
        public static final int passport_yandex_logo_image_with_title = 2131624591;

        private layout() {
        }
    }

    /**
     * Five menu fields with the consecutive values 2131755014 to 2131755018.
     */
    public static final class menu {
        public static final int passport_auth_sdk = 2131755014;
        public static final int passport_call_confirm = 2131755015;
        public static final int passport_menu_experiments_activity = 2131755016;
        public static final int passport_password = 2131755017;
        public static final int passport_username = 2131755018;

        private menu() {
        }
    }

    /**
     * The only mipmap field, 2131820560, lies between the menu range and the plurals range.
     */
    public static final class mipmap {
        public static final int passport_ic_suspicious_enter = 2131820560;

        private mipmap() {
        }
    }

    /**
     * Two plurals fields with the adjacent values 2131886136 and 2131886137.
     * passport_reg_call_message here is a different value from the string fields that extend that
     * name with _few and _many (2132020781 and 2132020782).
     */
    public static final class plurals {
        public static final int passport_call_code_placeholder = 2131886136;
        public static final int passport_reg_call_message = 2131886137;

        private plurals() {
        }
    }

    /**
     * 429 string fields take every value from 2132020450 to 2132020878, so each value is
     * 2132020450 plus the field's zero-based position. For example,
     * passport_acc_list_add_new_account at position 1 is 2132020451.
     */
    public static final class string {
        public static final int passport_about_device = 2132020450;
        /**
         * passport_acc_list_ fields come before passport_account_ fields because '_' (95) sorts
         * before 'o' (111) in the fourth letter after "passport_". Their values keep the same
         * order.
         */
        public static final int passport_acc_list_add_new_account = 2132020451;
        public static final int passport_acc_list_add_new_account_another = 2132020452;
        public static final int passport_acc_list_create_new_profile = 2132020453;
        public static final int passport_account_deletion_description = 2132020454;
        public static final int passport_account_deletion_with_permanent_no_yandex_text = 2132020455;
        public static final int passport_account_has_tags_label = 2132020456;
        public static final int passport_account_not_authorized_action = 2132020457;
        public static final int passport_account_not_authorized_default_message = 2132020458;
        public static final int passport_account_not_authorized_title = 2132020459;
        public static final int passport_account_not_found = 2132020460;
        public static final int passport_account_suggest_create_account = 2132020461;
        public static final int passport_account_suggest_empty_text = 2132020462;
        public static final int passport_account_suggest_enter = 2132020463;
        public static final int passport_account_suggest_multiple_reg_button = 2132020464;
        public static final int passport_account_suggest_multiple_text = 2132020465;
        public static final int passport_account_suggest_one_reg_button = 2132020466;
        public static final int passport_account_suggest_one_text = 2132020467;
        public static final int passport_account_suggest_title = 2132020468;
        public static final int passport_account_type = 2132020469;
        public static final int passport_account_type_passport = 2132020470;
        public static final int passport_accounts = 2132020471;
        public static final int passport_accounts_auth_button = 2132020472;
        public static final int passport_accounts_select_text = 2132020473;
        public static final int passport_accounts_select_text_to_enter = 2132020474;
        public static final int passport_am_choose_another_account = 2132020475;
        public static final int passport_am_copy_error = 2132020476;
        public static final int passport_am_error_try_again = 2132020477;
        public static final int passport_am_name_notification_channel_account_security = 2132020478;
        public static final int passport_am_name_notification_channel_family = 2132020479;
        public static final int passport_am_name_notification_channel_group_yandex_id = 2132020480;
        public static final int passport_am_name_notification_channel_miscellaneous = 2132020481;
        public static final int passport_am_name_notification_channel_sign_in = 2132020482;
        public static final int passport_am_social_apple_long = 2132020483;
        public static final int passport_am_social_esia = 2132020484;
        public static final int passport_am_social_esia_long = 2132020485;
        public static final int passport_am_social_fb = 2132020486;
        public static final int passport_am_social_fb_long = 2132020487;
        public static final int passport_am_social_google = 2132020488;
        public static final int passport_am_social_google_long = 2132020489;
        public static final int passport_am_social_mailru = 2132020490;
        public static final int passport_am_social_mailru_long = 2132020491;
        public static final int passport_am_social_ok = 2132020492;
        public static final int passport_am_social_ok_long = 2132020493;
        public static final int passport_am_social_phone = 2132020494;
        public static final int passport_am_social_sberbank = 2132020495;
        public static final int passport_am_social_twitter = 2132020496;
        public static final int passport_am_social_twitter_long = 2132020497;
        public static final int passport_am_social_vk = 2132020498;
        public static final int passport_am_social_vk_long = 2132020499;
        public static final int passport_am_yandex = 2132020500;
        public static final int passport_app_link_landing_page_text = 2132020501;
        public static final int passport_asset_statements = 2132020502;
        public static final int passport_auth_by_sms_button = 2132020503;
        public static final int passport_auth_enter_text = 2132020504;
        public static final int passport_auth_forget_login_button = 2132020505;
        public static final int passport_auth_login_tab = 2132020506;
        public static final int passport_auth_phone_tab = 2132020507;
        public static final int passport_auth_reg_button = 2132020508;
        public static final int passport_auth_sdk_accept_button = 2132020509;
        public static final int passport_auth_sdk_message = 2132020510;
        public static final int passport_auth_social_networks_title = 2132020511;
        public static final int passport_auth_socials_show_button = 2132020512;
        public static final int passport_auth_socials_tab = 2132020513;
        public static final int passport_auth_token_label = 2132020514;
        public static final int passport_authentication_service_name = 2132020515;
        public static final int passport_authenticator_name = 2132020516;
        public static final int passport_autologin_auth_failed_message = 2132020517;
        public static final int passport_autologin_button_logout = 2132020518;
        public static final int passport_autologin_button_ok = 2132020519;
        public static final int passport_autologin_text = 2132020520;
        public static final int passport_button_close_for_error = 2132020521;
        public static final int passport_captcha_enter_text = 2132020522;
        public static final int passport_captcha_input_placeholder = 2132020523;
        public static final int passport_captcha_reload_button = 2132020524;
        public static final int passport_card_binding_camera_permission_required = 2132020525;
        public static final int passport_child_label = 2132020526;
        public static final int passport_choose_image = 2132020527;
        public static final int passport_choose_master_another_phone = 2132020528;
        public static final int passport_choose_master_button_continue = 2132020529;
        public static final int passport_choose_master_hint = 2132020530;
        public static final int passport_choose_master_option_another = 2132020531;
        public static final int passport_choose_master_title = 2132020532;
        public static final int passport_close_dialog_description = 2132020533;
        public static final int passport_code_copied = 2132020534;
        public static final int passport_common_back_button_content_description = 2132020535;
        public static final int passport_complete_deletion_button = 2132020536;
        public static final int passport_copy_to_clipboard_description = 2132020537;
        public static final int passport_credentials_for_lite_with_password_text = 2132020538;
        public static final int passport_credentials_login_or_phone_placeholder = 2132020539;
        public static final int passport_credentials_login_placeholder = 2132020540;
        public static final int passport_credentials_password_placeholder = 2132020541;
        public static final int passport_credentials_text = 2132020542;
        public static final int passport_credentials_text_login = 2132020543;
        public static final int passport_credentials_text_password = 2132020544;
        public static final int passport_debug_additional_info_collected = 2132020545;
        public static final int passport_debug_copied_to_clipboard = 2132020546;
        public static final int passport_debug_copy_to_clipboard = 2132020547;
        public static final int passport_debug_information_title = 2132020548;
        public static final int passport_debug_more_information = 2132020549;
        public static final int passport_debug_send_email = 2132020550;
        public static final int passport_default_call_phone_template = 2132020551;
        public static final int passport_default_google_client_id = 2132020552;
        public static final int passport_default_logo_text = 2132020553;
        public static final int passport_delete_account_dialog_cancel_button = 2132020554;
        public static final int passport_delete_account_dialog_delete_button = 2132020555;
        public static final int passport_delete_account_dialog_text = 2132020556;
        public static final int passport_delete_account_dialog_title = 2132020557;
        public static final int passport_description_captcha = 2132020558;
        public static final int passport_description_map = 2132020559;
        public static final int passport_dialog_notification_otp = 2132020560;
        public static final int passport_email_placeholder = 2132020561;
        public static final int passport_enter_by_qr = 2132020562;
        public static final int passport_enter_into_account = 2132020563;
        public static final int passport_enter_password = 2132020564;
        public static final int passport_enter_with_password_button = 2132020565;
        public static final int passport_error_account_disabled = 2132020566;
        public static final int passport_error_auth_sdk_developer_error = 2132020567;
        public static final int passport_error_captcha_empty = 2132020568;
        public static final int passport_error_captcha_incorrect = 2132020569;
        public static final int passport_error_code_empty = 2132020570;
        public static final int passport_error_code_incorrect = 2132020571;
        public static final int passport_error_code_limit_exceeded = 2132020572;
        public static final int passport_error_dialog_title = 2132020573;
        public static final int passport_error_fatal = 2132020574;
        public static final int passport_error_fatal_error_button = 2132020575;
        public static final int passport_error_first_name_empty = 2132020576;
        public static final int passport_error_last_name_empty = 2132020577;
        public static final int passport_error_lite_overheat_email = 2132020578;
        public static final int passport_error_login_dot_hyphen = 2132020579;
        public static final int passport_error_login_doubled_dot = 2132020580;
        public static final int passport_error_login_doubled_hyphen = 2132020581;
        public static final int passport_error_login_empty = 2132020582;
        public static final int passport_error_login_ends_with_hyphen = 2132020583;
        /**
         * passport_error_login_endwithdot follows passport_error_login_ends_with_hyphen because
         * the characters after "end" are 'w' (119) and 's' (115). Their values, 2132020584 and
         * 2132020583, follow that order.
         */
        public static final int passport_error_login_endwithdot = 2132020584;
        public static final int passport_error_login_hyphen_dot = 2132020585;
        public static final int passport_error_login_long = 2132020586;
        public static final int passport_error_login_not_available = 2132020587;
        public static final int passport_error_login_prohibitedsymbols = 2132020588;
        public static final int passport_error_login_starts_with_digit = 2132020589;
        public static final int passport_error_login_starts_with_dot = 2132020590;
        public static final int passport_error_login_starts_with_hyphen = 2132020591;
        public static final int passport_error_magic_link_expired = 2132020592;
        public static final int passport_error_magic_link_invalidated = 2132020593;
        public static final int passport_error_magiclink_wrong_device = 2132020594;
        public static final int passport_error_network = 2132020595;
        public static final int passport_error_network_fail = 2132020596;
        public static final int passport_error_no_auth_methods = 2132020597;
        public static final int passport_error_otp_invalid = 2132020598;
        public static final int passport_error_password_empty = 2132020599;
        public static final int passport_error_password_like_phone_number = 2132020600;
        public static final int passport_error_password_prohibitedsymbols = 2132020601;
        public static final int passport_error_password_too_long = 2132020602;
        public static final int passport_error_password_too_short = 2132020603;
        public static final int passport_error_password_weak = 2132020604;
        public static final int passport_error_phone_number_invalid = 2132020605;
        public static final int passport_error_qr_2fa_account = 2132020606;
        public static final int passport_error_qr_title = 2132020607;
        public static final int passport_error_qr_unknown_error = 2132020608;
        public static final int passport_error_slab_hint_text = 2132020609;
        public static final int passport_error_slab_toast_text = 2132020610;
        public static final int passport_error_track_invalid = 2132020611;
        public static final int passport_error_unknown = 2132020612;
        public static final int passport_error_unknown_server_response = 2132020613;
        public static final int passport_eula_privacy_policy_text = 2132020614;
        public static final int passport_eula_privacy_policy_url = 2132020615;
        /**
         * passport_eula_reg_format sorts before passport_eula_reg_format_android because it is a
         * prefix of it; the two values are adjacent, 2132020616 and 2132020617.
         */
        public static final int passport_eula_reg_format = 2132020616;
        public static final int passport_eula_reg_format_android = 2132020617;
        public static final int passport_eula_reg_money_format = 2132020618;
        public static final int passport_eula_reg_money_format_android = 2132020619;
        public static final int passport_eula_reg_taxi_format = 2132020620;
        public static final int passport_eula_reg_taxi_format_android = 2132020621;
        public static final int passport_eula_reg_with_two_buttons_format_android = 2132020622;
        public static final int passport_eula_reg_with_two_buttons_money_format_android = 2132020623;
        public static final int passport_eula_reg_with_two_buttons_taxi_format_android = 2132020624;
        public static final int passport_eula_taxi_agreement_text = 2132020625;
        public static final int passport_eula_taxi_agreement_text_override = 2132020626;
        public static final int passport_eula_taxi_agreement_title = 2132020627;
        public static final int passport_eula_taxi_agreement_url = 2132020628;
        public static final int passport_eula_taxi_agreement_url_override = 2132020629;
        public static final int passport_eula_taxi_go_agreement_text = 2132020630;
        public static final int passport_eula_taxi_go_agreement_title = 2132020631;
        public static final int passport_eula_user_agreement_text = 2132020632;
        public static final int passport_eula_user_agreement_title = 2132020633;
        public static final int passport_eula_user_agreement_url = 2132020634;
        public static final int passport_eula_wallet_license_text = 2132020635;
        public static final int passport_eula_wallet_license_url = 2132020636;
        public static final int passport_facebook_application_id_override = 2132020637;
        public static final int passport_fatal_error_dialog_button = 2132020638;
        public static final int passport_fatal_error_dialog_text = 2132020639;
        public static final int passport_fio_auth_text = 2132020640;
        public static final int passport_fio_name_placeholder = 2132020641;
        public static final int passport_fio_surname_placeholder = 2132020642;
        public static final int passport_fio_text = 2132020643;
        public static final int passport_font_tv_bold_name = 2132020644;
        public static final int passport_gimap_account_blocked_err_title = 2132020645;
        public static final int passport_gimap_ask_admin = 2132020646;
        public static final int passport_gimap_bad_karma_err_title = 2132020647;
        public static final int passport_gimap_email_hint = 2132020648;
        public static final int passport_gimap_err_common_text = 2132020649;
        public static final int passport_gimap_err_with_pass = 2132020650;
        public static final int passport_gimap_imap_auth_err_title = 2132020651;
        public static final int passport_gimap_imap_connect_err_title = 2132020652;
        public static final int passport_gimap_internal_err_title = 2132020653;
        public static final int passport_gimap_protocol_disabled_err_title = 2132020654;
        public static final int passport_gimap_resolve_external_servers_err_title = 2132020655;
        public static final int passport_gimap_server_prefs_bad_email_err_text = 2132020656;
        public static final int passport_gimap_server_prefs_bad_email_err_title = 2132020657;
        public static final int passport_gimap_server_prefs_button = 2132020658;
        public static final int passport_gimap_server_prefs_email_hint = 2132020659;
        public static final int passport_gimap_server_prefs_err_common_text = 2132020660;
        public static final int passport_gimap_server_prefs_imap_host_hint = 2132020661;
        public static final int passport_gimap_server_prefs_imap_login_hint = 2132020662;
        public static final int passport_gimap_server_prefs_imap_pass_hint = 2132020663;
        public static final int passport_gimap_server_prefs_imap_step_text = 2132020664;
        public static final int passport_gimap_server_prefs_imap_title = 2132020665;
        public static final int passport_gimap_server_prefs_port_cap = 2132020666;
        public static final int passport_gimap_server_prefs_smtp_host_hint = 2132020667;
        public static final int passport_gimap_server_prefs_smtp_login_hint = 2132020668;
        public static final int passport_gimap_server_prefs_smtp_pass_hint = 2132020669;
        public static final int passport_gimap_server_prefs_smtp_step_text = 2132020670;
        public static final int passport_gimap_server_prefs_smtp_title = 2132020671;
        public static final int passport_gimap_server_prefs_ssl_cap = 2132020672;
        public static final int passport_gimap_smtp_auth_err_title = 2132020673;
        public static final int passport_gimap_smtp_connect_err_title = 2132020674;
        public static final int passport_gimap_try_later = 2132020675;
        public static final int passport_gimap_try_later_with_seconds = 2132020676;
        public static final int passport_gimap_unexpected_err_title = 2132020677;
        public static final int passport_identifier_error_format = 2132020678;
        public static final int passport_invalid_signature_dialog_text = 2132020679;
        public static final int passport_invalid_signature_dialog_title = 2132020680;
        public static final int passport_lite_auth_message_sent_text = 2132020681;
        public static final int passport_lite_intro_send_link_button = 2132020682;
        public static final int passport_lite_intro_text = 2132020683;
        public static final int passport_lite_message_sent_browser_button = 2132020684;
        public static final int passport_lite_message_sent_next_button = 2132020685;
        public static final int passport_logging_in_proggress = 2132020686;
        public static final int passport_login = 2132020687;
        public static final int passport_login_incorrect_password = 2132020688;
        public static final int passport_login_magiclink_button = 2132020689;
        public static final int passport_login_rambler_hint = 2132020690;
        public static final int passport_login_rambler_notice_detail1 = 2132020691;
        public static final int passport_login_rambler_notice_detail2 = 2132020692;
        public static final int passport_login_rambler_notice_detail3 = 2132020693;
        public static final int passport_login_rambler_notice_detail_comment = 2132020694;
        public static final int passport_login_rambler_notice_main1 = 2132020695;
        public static final int passport_login_rambler_notice_main2 = 2132020696;
        public static final int passport_login_rambler_notice_title = 2132020697;
        public static final int passport_login_social_title = 2132020698;
        public static final int passport_login_ssl_error = 2132020699;
        public static final int passport_login_unknown_correct_button = 2132020700;
        public static final int passport_login_unknown_register_button = 2132020701;
        public static final int passport_login_unknown_text = 2132020702;
        public static final int passport_login_with_yandex_id_title = 2132020703;
        public static final int passport_logo_text_music = 2132020704;
        public static final int passport_logout = 2132020705;
        public static final int passport_logout_all_apps_hint = 2132020706;
        public static final int passport_logout_all_apps_hint_whitelabel = 2132020707;
        public static final int passport_logout_all_apps_option = 2132020708;
        public static final int passport_logout_cancel = 2132020709;
        public static final int passport_logout_continue = 2132020710;
        public static final int passport_logout_current_app_hint = 2132020711;
        public static final int passport_logout_current_app_option = 2132020712;
        public static final int passport_logout_delete_account = 2132020713;
        public static final int passport_logout_delete_option = 2132020714;
        public static final int passport_logout_delete_option_whitelabel = 2132020715;
        public static final int passport_logout_device = 2132020716;
        public static final int passport_logout_exit = 2132020717;
        public static final int passport_logout_profiles_item_description = 2132020718;
        public static final int passport_logout_remove_completely = 2132020719;
        public static final int passport_logout_sheet_title = 2132020720;
        public static final int passport_logout_sheet_title_profiles = 2132020721;
        public static final int passport_logout_this_app = 2132020722;
        public static final int passport_logout_yandex_apps = 2132020723;
        public static final int passport_mail_error_bad_email = 2132020724;
        public static final int passport_mail_error_incorrect_password = 2132020725;
        public static final int passport_mail_other_text = 2132020726;
        public static final int passport_mailish_google_account_add_pop_up_link_text = 2132020727;
        public static final int passport_mailish_google_account_add_pop_up_link_url = 2132020728;
        public static final int passport_mailish_google_account_add_pop_up_text = 2132020729;
        public static final int passport_native_to_browser_auth_checkbox_title = 2132020730;
        public static final int passport_native_to_browser_prompt_confirmation_title = 2132020731;
        public static final int passport_native_to_browser_prompt_message = 2132020732;
        public static final int passport_native_to_browser_prompt_refusal_title = 2132020733;
        public static final int passport_native_to_browser_prompt_title = 2132020734;
        public static final int passport_neo_phonish_legal_title = 2132020735;
        public static final int passport_network_connecting = 2132020736;
        public static final int passport_not_me_button_label = 2132020737;
        public static final int passport_notification_pictures_text = 2132020738;
        public static final int passport_open_domik_in_taxi_button = 2132020739;
        public static final int passport_open_with = 2132020740;
        public static final int passport_passport_flow_refresh_captcha_button = 2132020741;
        public static final int passport_passport_restore_login_title = 2132020742;
        public static final int passport_passport_secure_enter_by_qr = 2132020743;
        public static final int passport_passport_secure_enter_by_qr_approve = 2132020744;
        public static final int passport_passport_sms_resend_button_timer = 2132020745;
        public static final int passport_password_enter_placeholder = 2132020746;
        public static final int passport_password_enter_text = 2132020747;
        public static final int passport_password_enter_text_for_phone = 2132020748;
        public static final int passport_password_enter_text_for_phone_w_login = 2132020749;
        public static final int passport_password_enter_text_for_phone_w_login_yakey = 2132020750;
        public static final int passport_password_enter_text_yakey = 2132020751;
        public static final int passport_password_forget_button = 2132020752;
        public static final int passport_password_forget_button_short = 2132020753;
        public static final int passport_password_incorrect_password_error = 2132020754;
        public static final int passport_password_neophonish_restore = 2132020755;
        public static final int passport_path_plus_logo = 2132020756;
        public static final int passport_permission_read_credentials = 2132020757;
        public static final int passport_phone_unknown_correct_button = 2132020758;
        public static final int passport_phone_unknown_register_button = 2132020759;
        public static final int passport_phone_unknown_text = 2132020760;
        public static final int passport_phonish_permanent_deletion_alert_text = 2132020761;
        public static final int passport_phonish_permanent_deletion_alert_title = 2132020762;
        public static final int passport_picture_notification_subtitle = 2132020763;
        public static final int passport_plus_subscription = 2132020764;
        public static final int passport_process_name = 2132020765;
        public static final int passport_promo_complete_title_default = 2132020766;
        public static final int passport_push_login_notification_text = 2132020767;
        public static final int passport_push_login_notification_title = 2132020768;
        /**
         * Three passport_qr_withour_qr_host fields share a base name and differ only by suffix, at
         * the adjacent values 2132020769 to 2132020771.
         */
        public static final int passport_qr_withour_qr_host = 2132020769;
        public static final int passport_qr_withour_qr_host_rc = 2132020770;
        public static final int passport_qr_withour_qr_host_team = 2132020771;
        public static final int passport_rambler_logo_description = 2132020772;
        public static final int passport_recyclerview_item_description = 2132020773;
        public static final int passport_recyclerview_item_description_account = 2132020774;
        public static final int passport_recyclerview_item_description_badges = 2132020775;
        public static final int passport_recyclerview_item_description_long_press = 2132020776;
        public static final int passport_reg_account_enter_phone_number = 2132020777;
        public static final int passport_reg_account_password_hint = 2132020778;
        public static final int passport_reg_account_recovery_phone_hint = 2132020779;
        public static final int passport_reg_available_logins = 2132020780;
        public static final int passport_reg_call_message_few = 2132020781;
        public static final int passport_reg_call_message_many = 2132020782;
        public static final int passport_reg_cancel = 2132020783;
        public static final int passport_reg_continue_with_external_email_button = 2132020784;
        public static final int passport_reg_continue_with_phone_button = 2132020785;
        public static final int passport_reg_error_empty = 2132020786;
        public static final int passport_reg_error_parse = 2132020787;
        public static final int passport_reg_error_sms_send_limit_exceeded = 2132020788;
        public static final int passport_reg_error_unknown = 2132020789;
        public static final int passport_reg_lite_enter_email_text = 2132020790;
        public static final int passport_reg_lite_message_sent_text = 2132020791;
        public static final int passport_reg_lite_phone_number_request_text = 2132020792;
        public static final int passport_reg_lite_send_link_button = 2132020793;
        public static final int passport_reg_login_suggest_text = 2132020794;
        public static final int passport_reg_next = 2132020795;
        public static final int passport_reg_phone_text = 2132020796;
        public static final int passport_reg_try_again = 2132020797;
        public static final int passport_reg_use_sms = 2132020798;
        public static final int passport_reg_use_sms_template = 2132020799;
        public static final int passport_registration_create_login = 2132020800;
        public static final int passport_registration_later = 2132020801;
        public static final int passport_relogin_choose_another_acc = 2132020802;
        public static final int passport_remove_account_from_device_button = 2132020803;
        public static final int passport_required_web_error_cancel_button = 2132020804;
        public static final int passport_required_web_error_change_password_text = 2132020805;
        public static final int passport_required_web_error_complete_autoregistered_text = 2132020806;
        public static final int passport_required_web_error_ok_button = 2132020807;
        public static final int passport_required_web_error_password_change_forbidden_text = 2132020808;
        public static final int passport_required_web_error_pdd_text = 2132020809;
        public static final int passport_required_web_error_unknown_text = 2132020810;
        public static final int passport_required_web_error_webview_title = 2132020811;
        public static final int passport_reset_to_default = 2132020812;
        public static final int passport_restore_password_title = 2132020813;
        public static final int passport_roundabout_close_button_description = 2132020814;
        public static final int passport_sdk_app_icon_description = 2132020815;
        public static final int passport_sdk_ask_access = 2132020816;
        public static final int passport_sdk_ask_access_allow_button = 2132020817;
        public static final int passport_sdk_ask_access_deny_button = 2132020818;
        public static final int passport_sdk_ask_access_text = 2132020819;
        public static final int passport_sdk_ask_access_text_redesign = 2132020820;
        public static final int passport_sdk_ask_access_title = 2132020821;
        public static final int passport_sdk_other_user_button = 2132020822;
        public static final int passport_sdk_unknown_error = 2132020823;
        public static final int passport_secure_enter_by_qr_on_device = 2132020824;
        public static final int passport_setup_button = 2132020825;
        public static final int passport_show_password_description = 2132020826;
        public static final int passport_silent_push_description = 2132020827;
        public static final int passport_skip_warning_message = 2132020828;
        public static final int passport_skip_warning_title = 2132020829;
        public static final int passport_smartlock_autologin_login_error_button = 2132020830;
        public static final int passport_smartlock_autologin_login_error_text = 2132020831;
        public static final int passport_smartlock_autologin_retry_button = 2132020832;
        public static final int passport_sms_placeholder = 2132020833;
        public static final int passport_sms_resend_button = 2132020834;
        public static final int passport_sms_resend_button_placeholder = 2132020835;
        public static final int passport_sms_text = 2132020836;
        public static final int passport_social_enter_message = 2132020837;
        public static final int passport_social_reg_default_message = 2132020838;
        public static final int passport_social_registration_with_login_credentials_text = 2132020839;
        public static final int passport_sso_certificate = 2132020840;
        public static final int passport_sso_trusted_certificate = 2132020841;
        public static final int passport_swc_toast_autofill = 2132020842;
        public static final int passport_swc_toast_autofill_ios12 = 2132020843;
        public static final int passport_swc_toast_ok = 2132020844;
        public static final int passport_swc_toast_passwords_and_accounts = 2132020845;
        public static final int passport_swc_toast_safari = 2132020846;
        public static final int passport_swc_toast_settings = 2132020847;
        public static final int passport_swc_toast_text = 2132020848;
        public static final int passport_swc_toast_title = 2132020849;
        public static final int passport_sync_adapter_content_authority = 2132020850;
        public static final int passport_sync_adapter_prefix = 2132020851;
        public static final int passport_thank_you_button = 2132020852;
        public static final int passport_totp_empty_error = 2132020853;
        public static final int passport_totp_hint = 2132020854;
        public static final int passport_totp_placeholder = 2132020855;
        public static final int passport_totp_title = 2132020856;
        public static final int passport_try_again_button = 2132020857;
        public static final int passport_turboapp_app_scopes = 2132020858;
        public static final int passport_turboapp_app_title = 2132020859;
        public static final int passport_turboapp_progress_message = 2132020860;
        public static final int passport_tv_browser_text = 2132020861;
        public static final int passport_tv_code_text = 2132020862;
        public static final int passport_tv_delimiter_text = 2132020863;
        public static final int passport_tv_network_error_hint = 2132020864;
        public static final int passport_tv_qr_text = 2132020865;
        public static final int passport_tv_session_id_text = 2132020866;
        public static final int passport_tv_support_text = 2132020867;
        public static final int passport_tv_title_text = 2132020868;
        public static final int passport_ui_language = 2132020869;
        public static final int passport_unsubscribe_mailing_text = 2132020870;
        public static final int passport_unsupported_format_url = 2132020871;
        public static final int passport_use_eula_agreement = 2132020872;
        public static final int passport_webview_404_error_text = 2132020873;
        public static final int passport_webview_back_button_text = 2132020874;
        public static final int passport_webview_cancel_button_text = 2132020875;
        public static final int passport_webview_coonection_lost_error_text = 2132020876;
        public static final int passport_webview_unexpected_error_text = 2132020877;
        /**
         * The last string value, 2132020878. It shares its simple name with
         * drawable.passport_yandex_logo (2131236322), so any code that reaches for one through a
         * static import of both holders must qualify the name.
         */
        public static final int passport_yandex_logo = 2132020878;

        private string() {
        }
    }

    /**
     * 114 style fields, listed in character-code order of their names. This puts the 19
     * PassportNext_ fields first, because 'N' (78) sorts before '_' (95). Those fields hold
     * 2132083535 to 2132083553, while the 95 Passport_ fields that follow hold 2132083440 to
     * 2132083534. Unlike the other holders, the values here do not rise in declaration order,
     * though sorted by value the two groups form one gap-free run.
     */
    public static final class style {
        /**
         * PassportNext_Compose, the first style declared, holds 2132083535, which is the value
         * directly after Passport_Widget_Toolbar at the end of the list.
         */
        public static final int PassportNext_Compose = 2132083535;
        public static final int PassportNext_Compose_Transparent = 2132083536;
        public static final int PassportNext_Theme_BottomSheet = 2132083537;
        public static final int PassportNext_Theme_BottomSheet_Dark = 2132083538;
        public static final int PassportNext_Theme_BottomSheet_Light = 2132083539;
        public static final int PassportNext_Theme_Custom = 2132083540;
        public static final int PassportNext_Theme_Custom_Immersive = 2132083541;
        public static final int PassportNext_Theme_Custom_Transparent = 2132083542;
        public static final int PassportNext_Theme_Custom_Transparent_Paranja = 2132083543;
        public static final int PassportNext_Theme_Dark = 2132083544;
        public static final int PassportNext_Theme_Dark_Immersive = 2132083545;
        public static final int PassportNext_Theme_Dark_Transparent = 2132083546;
        public static final int PassportNext_Theme_Dark_Transparent_Paranja = 2132083547;
        public static final int PassportNext_Theme_Light = 2132083548;
        public static final int PassportNext_Theme_Light_Immersive = 2132083549;
        public static final int PassportNext_Theme_Light_Transparent = 2132083550;
        public static final int PassportNext_Theme_Light_Transparent_GlobalRouter = 2132083551;
        public static final int PassportNext_Theme_Light_Transparent_Paranja = 2132083552;
        public static final int PassportNext_Theme_Ui = 2132083553;
        /**
         * Passport_Base_Widget_Progress holds 2132083440, the smallest style value, although it is
         * the twentieth style declared.
         */
        public static final int Passport_Base_Widget_Progress = 2132083440;
        public static final int Passport_TextAppearance = 2132083441;
        public static final int Passport_TextAppearance_ActionMenu = 2132083442;
        public static final int Passport_TextAppearance_Button = 2132083443;
        public static final int Passport_TextAppearance_EditTextHint = 2132083444;
        public static final int Passport_TextAppearance_Redesign_Button = 2132083445;
        public static final int Passport_TextAppearance_Redesign_Error = 2132083446;
        public static final int Passport_TextAppearance_Redesign_Message = 2132083447;
        public static final int Passport_TextAppearance_Redesign_Subtitle = 2132083448;
        public static final int Passport_TextAppearance_Regular = 2132083449;
        public static final int Passport_TextAppearance_Regular_Small = 2132083450;
        public static final int Passport_TextView_AutoLogin = 2132083451;
        public static final int Passport_TextView_AutoLogin_Message = 2132083452;
        public static final int Passport_TextView_AutoLogin_Subtitle = 2132083453;
        public static final int Passport_TextView_AutoLogin_Title = 2132083454;
        /**
         * Passport_Theme (2132083455) comes before Passport_Theme_AutoLoginDialog (2132083456)
         * because it is a prefix of it. The same rule orders each base theme name ahead of its
         * _Dark, _Light and _Transparent variants.
         */
        public static final int Passport_Theme = 2132083455;
        public static final int Passport_Theme_AutoLoginDialog = 2132083456;
        public static final int Passport_Theme_AutoLoginDialog_Dark = 2132083457;
        public static final int Passport_Theme_AutoLoginDialog_Light = 2132083458;
        public static final int Passport_Theme_AutoLoginDialog_Light_Retry = 2132083459;
        public static final int Passport_Theme_BottomSheet_Dark = 2132083460;
        public static final int Passport_Theme_BottomSheet_Light = 2132083461;
        public static final int Passport_Theme_Dark = 2132083462;
        public static final int Passport_Theme_Dark_Transparent = 2132083463;
        public static final int Passport_Theme_Dialog = 2132083464;
        public static final int Passport_Theme_Dialog_Notification = 2132083465;
        public static final int Passport_Theme_Dialog_Notification_Dark = 2132083466;
        public static final int Passport_Theme_Dialog_Notification_Light = 2132083467;
        public static final int Passport_Theme_Light = 2132083468;
        public static final int Passport_Theme_Light_Transparent = 2132083469;
        public static final int Passport_Widget_Button = 2132083470;
        public static final int Passport_Widget_Button_AddAccount = 2132083471;
        public static final int Passport_Widget_Button_AutologinRetryMessage = 2132083472;
        public static final int Passport_Widget_Button_Borderless = 2132083473;
        public static final int Passport_Widget_Button_Borderless_SuspiciousEnter = 2132083474;
        public static final int Passport_Widget_Button_Gray = 2132083475;
        public static final int Passport_Widget_Button_Mailish = 2132083476;
        public static final int Passport_Widget_Button_Primary = 2132083477;
        public static final int Passport_Widget_Button_Secondary = 2132083478;
        public static final int Passport_Widget_Button_Social = 2132083479;
        public static final int Passport_Widget_Button_Suggest = 2132083480;
        public static final int Passport_Widget_Button_TV = 2132083481;
        public static final int Passport_Widget_Button_TV_Secondary = 2132083482;
        public static final int Passport_Widget_Button_TurboApp = 2132083483;
        public static final int Passport_Widget_Button_TurboApp_Primary = 2132083484;
        public static final int Passport_Widget_Button_TurboApp_Secondary = 2132083485;
        public static final int Passport_Widget_CheckBox = 2132083486;
        public static final int Passport_Widget_Chip_Action = 2132083487;
        public static final int Passport_Widget_Domik_ScrollView = 2132083488;
        public static final int Passport_Widget_EditText = 2132083489;
        public static final int Passport_Widget_EditText_Login = 2132083490;
        public static final int Passport_Widget_EditText_Password = 2132083491;
        public static final int Passport_Widget_Icon = 2132083492;
        public static final int Passport_Widget_Icon_Social = 2132083493;
        public static final int Passport_Widget_Icon_Social_Ui2 = 2132083494;
        public static final int Passport_Widget_Layout_AddAccount = 2132083495;
        public static final int Passport_Widget_Progress = 2132083496;
        public static final int Passport_Widget_Progress_TurboApp = 2132083497;
        public static final int Passport_Widget_Redesign_Button = 2132083498;
        public static final int Passport_Widget_Redesign_Button_Gray = 2132083499;
        public static final int Passport_Widget_Redesign_Button_Primary = 2132083500;
        public static final int Passport_Widget_Redesign_Button_Secondary = 2132083501;
        public static final int Passport_Widget_Redesign_Button_Social = 2132083502;
        public static final int Passport_Widget_Redesign_Button_Suggest = 2132083503;
        public static final int Passport_Widget_Redesign_Button_White = 2132083504;
        public static final int Passport_Widget_Redesign_DropDownItem = 2132083505;
        public static final int Passport_Widget_Redesign_EditText = 2132083506;
        public static final int Passport_Widget_Redesign_EditText_Login = 2132083507;
        public static final int Passport_Widget_Redesign_EditText_Password = 2132083508;
        public static final int Passport_Widget_Redesign_Progress = 2132083509;
        public static final int Passport_Widget_Redesign_ScrollView = 2132083510;
        public static final int Passport_Widget_Redesign_ScrollableContent = 2132083511;
        public static final int Passport_Widget_Redesign_TextInput = 2132083512;
        public static final int Passport_Widget_Redesign_TextInputLayout = 2132083513;
        public static final int Passport_Widget_Redesign_TextView_LegalText = 2132083514;
        public static final int Passport_Widget_Redesign_TextView_ListItem = 2132083515;
        public static final int Passport_Widget_Redesign_TextView_ListSubItem = 2132083516;
        public static final int Passport_Widget_Space_Vertical = 2132083517;
        public static final int Passport_Widget_TextInputLayout = 2132083518;
        public static final int Passport_Widget_TextView = 2132083519;
        public static final int Passport_Widget_TextView_AddAccount = 2132083520;
        public static final int Passport_Widget_TextView_AutologinRetryMessage = 2132083521;
        public static final int Passport_Widget_TextView_Error = 2132083522;
        public static final int Passport_Widget_TextView_LegalText = 2132083523;
        public static final int Passport_Widget_TextView_ListItem = 2132083524;
        public static final int Passport_Widget_TextView_ListSubItem = 2132083525;
        public static final int Passport_Widget_TextView_Message = 2132083526;
        public static final int Passport_Widget_TextView_Message_Secondary = 2132083527;
        public static final int Passport_Widget_TextView_Message_TV = 2132083528;
        public static final int Passport_Widget_TextView_Message_TV_Secondary = 2132083529;
        public static final int Passport_Widget_TextView_SuspiciousEnter = 2132083530;
        public static final int Passport_Widget_TextView_SuspiciousEnter_LeftColumn = 2132083531;
        public static final int Passport_Widget_TextView_SuspiciousEnter_RightColumn = 2132083532;
        public static final int Passport_Widget_TextView_Title = 2132083533;
        /**
         * Passport_Widget_Toolbar holds 2132083534, the top of the Passport_ group; the
         * PassportNext_ group continues from 2132083535.
         */
        public static final int Passport_Widget_Toolbar = 2132083534;

        private style() {
        }
    }

    /**
     * Mixes two kinds of field. The int[] arrays list attr identifiers and are filled when the
     * holder is first initialised. Each int field is a position inside one of those arrays, named
     * after the array and the attribute it points to. Each array lists its attributes in ascending
     * value order, and the matching index fields count from 0 in that same order. Inserting or
     * reordering an entry therefore means renumbering every index field of that array.
     */
    public static final class styleable {
        /**
         * Holds attr.passport_iconSrc (2130970255) at position 0 and attr.passport_text
         * (2130970261) at position 1, which are the positions the next two fields give.
         */
        public static final int[] PassportBigSocialButton = {attr.passport_iconSrc, attr.passport_text};
        /**
         * 0 is valid only while passport_iconSrc is the first entry of the array above. These
         * index values repeat across arrays (the next array also starts at 0), so they identify a
         * slot only together with their array.
         */
        public static final int PassportBigSocialButton_passport_iconSrc = 0;
        public static final int PassportBigSocialButton_passport_text = 1;
        /**
         * Holds attr.passport_maxHeight (2130970257) at position 0 and attr.passport_maxWidth
         * (2130970258) at position 1. This is ascending value order, which is also alphabetical by
         * name.
         */
        public static final int[] PassportBoundedFrameLayout = {attr.passport_maxHeight, attr.passport_maxWidth};
        public static final int PassportBoundedFrameLayout_passport_maxHeight = 0;
        public static final int PassportBoundedFrameLayout_passport_maxWidth = 1;
        /**
         * Holds attr.passport_codeLength (2130970254) at position 0 and attr.passport_redesign
         * (2130970259) at position 1. The index fields below must stay 0 and 1 in this order.
         */
        public static final int[] PassportConfirmationCodeInput = {attr.passport_codeLength, attr.passport_redesign};
        public static final int PassportConfirmationCodeInput_passport_codeLength = 0;
        public static final int PassportConfirmationCodeInput_passport_redesign = 1;
        /**
         * A single-entry array, so its one index field is 0. Adding a second attribute would
         * require a second index field and keeping ascending order.
         */
        public static final int[] PassportErrorView = {attr.passport_anchor};
        public static final int PassportErrorView_passport_anchor = 0;
        /**
         * Also single-entry, holding attr.passport_show_password (2130970260) at position 0.
         */
        public static final int[] PassportPasswordLayout = {attr.passport_show_password};
        public static final int PassportPasswordLayout_passport_show_password = 0;

        private styleable() {
        }
    }

    /**
     * Three xml fields with the values 2132279296, 2132279299 and 2132279306, which are not
     * consecutive; these are the highest values in the file.
     */
    public static final class xml {
        public static final int authenticator = 2132279296;
        public static final int contacts = 2132279299;
        public static final int passport_sync_adapter = 2132279306;

        private xml() {
        }
    }
}
