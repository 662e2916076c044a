/*
 * Holds the integer identifiers for the library's Android resources, grouped into one nested
 * holder class per resource kind: animations, animators, attributes, colours, dimensions,
 * drawables, ids, integers, styles and styleables. Every field is a static final int, except the
 * int[] arrays in styleable, and callers pass these values to Android resource APIs. The attr
 * values are the shared state: the styleable arrays repeat some of them as literals, and the
 * styleable index constants point into those arrays. If an attr value or an array's order changes
 * without its partners, attribute lookups read the wrong slot.
 */
package com.yandex.plus.home.core.design;

/**
 * Serves only as a namespace with no instance state; callers reach values through qualified names
 * such as AppResources.color.plus_sdk_white.
 */
public final class AppResources {
    /**
     * Private so the holder can't be instantiated. Each nested class below repeats the pattern
     * with its own private constructor.
     */
    private AppResources() {
    }

    /**
     * Identifiers for resources of the anim kind. The value belongs to a different kind from the
     * animator ids below, so the two groups can't be swapped when passed to loader methods.
     */
    public static final class anim {
        public static final int plus_sdk_interpolator_operation_icon_scale_decrease = 2130772043;

        /**
         * Private constructor keeps this constant holder from being instantiated, as in every
         * other group here.
         */
        private anim() {}
    }

    /**
     * Identifiers for animator resources. These two have consecutive values, but other groups skip
     * numbers, so no id should be computed from a neighbour's value.
     */
    public static final class animator {
        public static final int plus_sdk_click_scale_animator = 2130837548;
        public static final int plus_sdk_infinite_rotation = 2130837549;

        private animator() {}
    }

    /**
     * Identifiers for the library's custom attributes. Values rise down the list but skip numbers,
     * for example from plus_sdk_fontFamily_regular at 2130970471 to plus_sdk_foreground at
     * 2130970473, so each must be referenced by name. Several of these values are copied as
     * literals into the styleable arrays at the end of this class, so a changed value here must be
     * changed there too.
     */
    public static final class attr {
        public static final int plus_sdk_bottomLeftRadius = 2130970454;
        public static final int plus_sdk_bottomRightRadius = 2130970455;
        public static final int plus_sdk_bounceOffset = 2130970456;
        /**
         * The value 2130970457 appears in two styleable arrays, at index 1 of both
         * CashbackBackgroundView and CashbackHorizontalView. Both views read this one attribute
         * through different index constants.
         */
        public static final int plus_sdk_brand_type = 2130970457;
        /**
         * The button, panel and pay colour attributes are not part of any styleable array in this
         * class, so there is no styleable index constant for them here.
         */
        public static final int plus_sdk_buttonBackgroundColor = 2130970458;
        public static final int plus_sdk_buttonSubtitleColor = 2130970459;
        public static final int plus_sdk_buttonTitleColor = 2130970460;
        /**
         * This value and the next two fill indexes 0 to 2 of the CashbackAmountView array, in the
         * same order as listed here.
         */
        public static final int plus_sdk_cashbackTextColor = 2130970461;
        public static final int plus_sdk_cashbackTextFontFamily = 2130970462;
        public static final int plus_sdk_cashbackTextSize = 2130970463;
        public static final int plus_sdk_cornerRadius = 2130970464;
        public static final int plus_sdk_edgeColor = 2130970465;
        public static final int plus_sdk_enableGradientMode = 2130970466;
        public static final int plus_sdk_familyEmptyIconBackgroundColor = 2130970467;
        public static final int plus_sdk_familyEmptyIconBorderColor = 2130970468;
        public static final int plus_sdk_fontFamily_medium = 2130970470;
        public static final int plus_sdk_fontFamily_regular = 2130970471;
        public static final int plus_sdk_foreground = 2130970473;
        /**
         * 2130970474 is shared by CashbackAmountView at index 3 and CashbackHorizontalView at
         * index 2. Changing it means updating both arrays.
         */
        public static final int plus_sdk_glyph_view_position = 2130970474;
        public static final int plus_sdk_gradientOvalHeight = 2130970475;
        public static final int plus_sdk_iconTintColor = 2130970477;
        public static final int plus_sdk_indeterminateProgressBarDrawable = 2130970478;
        public static final int plus_sdk_indeterminateProgressBarTintColor = 2130970479;
        public static final int plus_sdk_initialOffset = 2130970480;
        public static final int plus_sdk_ovalHeight = 2130970481;
        public static final int plus_sdk_panelDailyDefaultSeparatorColor = 2130970482;
        public static final int plus_sdk_panelDailyServicesPlaceholderColor = 2130970483;
        public static final int plus_sdk_panelDefaultBackgroundColor = 2130970484;
        public static final int plus_sdk_panelDefaultRippleColor = 2130970485;
        public static final int plus_sdk_panelDefaultTextColor = 2130970486;
        public static final int plus_sdk_payBackgroundDefaultTextColor = 2130970487;
        public static final int plus_sdk_payButtonDefaultTextColor = 2130970489;
        public static final int plus_sdk_payOfferDefaultTextColor = 2130970492;
        public static final int plus_sdk_shadowColor = 2130970493;
        public static final int plus_sdk_shadowRadius = 2130970494;
        /**
         * Of the shimmer-named attributes, only plus_sdk_shimmerViewColor and
         * plus_sdk_shimmerViewWidth appear in the ShimmeringView array. That array takes its edge
         * colour slot from plus_sdk_edgeColor (2130970465), not from plus_sdk_shimmerEdgeColor
         * (2130970496). plus_sdk_shimmerColor and plus_sdk_shimmerWidth are in no array here.
         */
        public static final int plus_sdk_shimmerColor = 2130970495;
        public static final int plus_sdk_shimmerEdgeColor = 2130970496;
        public static final int plus_sdk_shimmerViewColor = 2130970497;
        public static final int plus_sdk_shimmerViewStyle = 2130970498;
        public static final int plus_sdk_shimmerViewWidth = 2130970499;
        public static final int plus_sdk_shimmerWidth = 2130970500;
        public static final int plus_sdk_shimmeringDefaultColor = 2130970501;
        public static final int plus_sdk_stackOffset = 2130970502;
        public static final int plus_sdk_strikeThrough = 2130970503;
        public static final int plus_sdk_style_WebViewToolbar = 2130970504;
        public static final int plus_sdk_subTextColor = 2130970505;
        public static final int plus_sdk_textColor = 2130970506;
        public static final int plus_sdk_textMain = 2130970507;
        public static final int plus_sdk_textSize = 2130970508;
        public static final int plus_sdk_titleText = 2130970509;
        public static final int plus_sdk_toolbarBackIcon = 2130970510;
        public static final int plus_sdk_toolbarBackgroundColor = 2130970511;
        public static final int plus_sdk_toolbarCloseIcon = 2130970512;
        public static final int plus_sdk_toolbarIconColor = 2130970513;
        public static final int plus_sdk_toolbarOnIconPressAnimation = 2130970514;
        public static final int plus_sdk_toolbarTextAppearance = 2130970515;
        /**
         * The four corner-radius attributes are split in value order: the bottom pair sits at
         * 2130970454 and 2130970455, and the top pair at 2130970516 and 2130970517.
         * RoundCornersLayout's array and index constants follow that ascending order: bottom-left,
         * bottom-right, top-left, top-right.
         */
        public static final int plus_sdk_topLeftRadius = 2130970516;
        public static final int plus_sdk_topRightRadius = 2130970517;
        public static final int plus_sdk_transparentColor = 2130970518;
        public static final int plus_sdk_useMinimumWidth = 2130970519;
        public static final int plus_sdk_webViewOutlineIconColor = 2130970520;
        public static final int plus_sdk_webViewToolbarTextColor = 2130970521;

        private attr() {}
    }

    /**
     * Identifiers for colour resources. Many names come in _dark and _light pairs with consecutive
     * values, for example plus_sdk_background_dark 2131104591 and plus_sdk_background_light
     * 2131104592. Which one of a pair applies is left to the caller. Values have gaps, such as
     * 2131104644 to 2131104649 between plus_sdk_pay_background_light and
     * plus_sdk_pay_button_text_dark.
     */
    public static final class color {
        public static final int plus_sdk_background_dark = 2131104591;
        public static final int plus_sdk_background_light = 2131104592;
        public static final int plus_sdk_black = 2131104593;
        public static final int plus_sdk_black_alpha_05 = 2131104594;
        public static final int plus_sdk_black_alpha_08 = 2131104595;
        public static final int plus_sdk_black_alpha_10 = 2131104596;
        public static final int plus_sdk_black_alpha_15 = 2131104597;
        public static final int plus_sdk_black_alpha_40 = 2131104598;
        public static final int plus_sdk_black_alpha_50 = 2131104599;
        public static final int plus_sdk_button_background_dark = 2131104600;
        public static final int plus_sdk_button_background_light = 2131104601;
        /**
         * Here an unsuffixed name sits beside its _dark and _light forms. The unsuffixed entry has
         * its own id, 2131104602, distinct from both suffixed ones, and plus_sdk_button_title
         * follows the same three-entry layout.
         */
        public static final int plus_sdk_button_subtitle = 2131104602;
        public static final int plus_sdk_button_subtitle_dark = 2131104603;
        public static final int plus_sdk_button_subtitle_light = 2131104604;
        public static final int plus_sdk_button_title = 2131104605;
        public static final int plus_sdk_button_title_dark = 2131104606;
        public static final int plus_sdk_button_title_light = 2131104607;
        public static final int plus_sdk_daily_badge_default_background_color = 2131104609;
        public static final int plus_sdk_daily_progress_default_color = 2131104610;
        public static final int plus_sdk_daily_services_placeholder_color_dark = 2131104611;
        public static final int plus_sdk_daily_services_placeholder_color_light = 2131104612;
        public static final int plus_sdk_family_add_button_text_color = 2131104613;
        public static final int plus_sdk_family_avatar_color_dark = 2131104614;
        public static final int plus_sdk_family_avatar_color_light = 2131104615;
        public static final int plus_sdk_family_full_avatar_color_dark = 2131104616;
        public static final int plus_sdk_family_full_avatar_color_light = 2131104617;
        /**
         * Gray shades are ordered by name as text, not by number. _100, _225, _300 and _350 come
         * before _50, so plus_sdk_gray_50 (2131104623) is higher than plus_sdk_gray_100
         * (2131104619).
         */
        public static final int plus_sdk_gray = 2131104618;
        public static final int plus_sdk_gray_100 = 2131104619;
        public static final int plus_sdk_gray_225 = 2131104620;
        public static final int plus_sdk_gray_300 = 2131104621;
        public static final int plus_sdk_gray_350 = 2131104622;
        public static final int plus_sdk_gray_50 = 2131104623;
        public static final int plus_sdk_gray_600 = 2131104624;
        public static final int plus_sdk_gray_dark = 2131104625;
        public static final int plus_sdk_gray_light = 2131104626;
        /**
         * These four share one prefix and take consecutive values from 2131104627 to 2131104630.
         * 2131104631 is skipped before plus_sdk_orange.
         */
        public static final int plus_sdk_home_loading_anim_fox = 2131104627;
        public static final int plus_sdk_home_loading_anim_purple = 2131104628;
        public static final int plus_sdk_home_loading_anim_sky_blue = 2131104629;
        public static final int plus_sdk_home_loading_anim_violet = 2131104630;
        public static final int plus_sdk_orange = 2131104632;
        public static final int plus_sdk_orange_light = 2131104633;
        public static final int plus_sdk_panel_background_color_dark = 2131104634;
        public static final int plus_sdk_panel_background_color_light = 2131104635;
        public static final int plus_sdk_panel_daily_separator_dark = 2131104636;
        public static final int plus_sdk_panel_daily_separator_light = 2131104637;
        public static final int plus_sdk_panel_ripple_color_dark = 2131104638;
        public static final int plus_sdk_panel_ripple_color_light = 2131104639;
        public static final int plus_sdk_panel_text_color_dark = 2131104640;
        public static final int plus_sdk_panel_text_color_light = 2131104641;
        public static final int plus_sdk_pay_background_dark = 2131104642;
        public static final int plus_sdk_pay_background_light = 2131104643;
        public static final int plus_sdk_pay_button_text_dark = 2131104650;
        public static final int plus_sdk_pay_button_text_light = 2131104651;
        public static final int plus_sdk_pay_offer_text_dark = 2131104652;
        public static final int plus_sdk_pay_offer_text_light = 2131104653;
        public static final int plus_sdk_purple = 2131104658;
        public static final int plus_sdk_red = 2131104659;
        public static final int plus_sdk_shimmer_background_dark = 2131104660;
        public static final int plus_sdk_shimmer_background_light = 2131104661;
        public static final int plus_sdk_shimmer_dark = 2131104662;
        public static final int plus_sdk_shimmer_light = 2131104663;
        public static final int plus_sdk_stories_border = 2131104664;
        public static final int plus_sdk_stories_progress = 2131104665;
        public static final int plus_sdk_stories_progress_filled = 2131104666;
        /**
         * The unsuffixed plus_sdk_transparent comes before its _dark and _light variants, the same
         * layout as the button title and subtitle colours. All three are separate ids.
         */
        public static final int plus_sdk_transparent = 2131104667;
        public static final int plus_sdk_transparent_dark = 2131104668;
        public static final int plus_sdk_transparent_light = 2131104669;
        public static final int plus_sdk_white = 2131104670;
        /**
         * The white variants are named plus_sdk_white_15, _40 and _50 without the alpha word that
         * the black variants use. A name can't be formed by swapping black for white.
         */
        public static final int plus_sdk_white_15 = 2131104671;
        public static final int plus_sdk_white_40 = 2131104672;
        public static final int plus_sdk_white_50 = 2131104673;
        public static final int plus_sdk_yellow = 2131104674;

        private color() {}
    }

    /**
     * Identifiers for dimension resources. The plus_sdk_mu_ values follow the text order of the
     * names, not numeric order. plus_sdk_mu_1 is 2131167572, plus_sdk_mu_10 is 2131167573, and
     * plus_sdk_mu_1_125 only comes at 2131167584, because the digit 9 sorts before an underscore.
     * Look a size up by its exact name, never by offset.
     */
    public static final class dimen {
        public static final int plus_sdk_button_height = 2131167535;
        public static final int plus_sdk_cashback_glyph_big_view_size = 2131167536;
        public static final int plus_sdk_cashback_glyph_start_margin_big_badge = 2131167537;
        public static final int plus_sdk_cashback_glyph_start_margin_small_badge = 2131167538;
        public static final int plus_sdk_cashback_glyph_to_text_margin_small_badge = 2131167539;
        public static final int plus_sdk_cashback_gradient_oval_height = 2131167540;
        public static final int plus_sdk_cashback_gradient_shadow_radius = 2131167541;
        public static final int plus_sdk_cashback_horizontal_view_elevation = 2131167542;
        public static final int plus_sdk_cashback_large_text_top_offset = 2131167543;
        public static final int plus_sdk_cashback_menu_oval_bounce_offset = 2131167544;
        public static final int plus_sdk_cashback_menu_oval_height = 2131167545;
        public static final int plus_sdk_cashback_menu_ovals_distance = 2131167546;
        public static final int plus_sdk_cashback_oval_bounce_offset = 2131167547;
        public static final int plus_sdk_cashback_oval_corner_radius = 2131167548;
        public static final int plus_sdk_cashback_oval_height = 2131167549;
        public static final int plus_sdk_cashback_ovals_distance = 2131167550;
        public static final int plus_sdk_cashback_teaser_height = 2131167551;
        public static final int plus_sdk_cashback_teaser_padding = 2131167552;
        public static final int plus_sdk_cashback_text_size = 2131167553;
        public static final int plus_sdk_component_fullscreen_home_toolbar_height = 2131167554;
        public static final int plus_sdk_coupon_balloon_top_offset = 2131167555;
        public static final int plus_sdk_daily_services_icon_offset = 2131167556;
        public static final int plus_sdk_daily_services_icon_outline_width = 2131167557;
        public static final int plus_sdk_daily_services_icon_size = 2131167558;
        public static final int plus_sdk_gradient_oval_outer_shadow_offset = 2131167559;
        public static final int plus_sdk_gradient_oval_small_shadow_offset = 2131167560;
        public static final int plus_sdk_gradient_radius = 2131167561;
        /**
         * The pull-out-line margins are split across home, simple and smart name variants, each
         * with its own id. The line's height and width near the end of this group have one id each
         * with no variant in the name.
         */
        public static final int plus_sdk_home_webview_pull_out_line_marginBottom = 2131167562;
        public static final int plus_sdk_mu_0_0625 = 2131167563;
        public static final int plus_sdk_mu_0_125 = 2131167564;
        public static final int plus_sdk_mu_0_250 = 2131167565;
        public static final int plus_sdk_mu_0_5 = 2131167566;
        /**
         * Names carrying minus take two forms: a _minus suffix, as here and in
         * plus_sdk_mu_0_75_minus, plus_sdk_mu_1_5_minus and plus_sdk_mu_2_minus, and a minus_
         * infix, as in plus_sdk_mu_minus_2 and plus_sdk_mu_minus_5_5. plus_sdk_mu_2_minus
         * (2131167597) and plus_sdk_mu_minus_2 (2131167614) are two separate ids.
         */
        public static final int plus_sdk_mu_0_5_minus = 2131167567;
        public static final int plus_sdk_mu_0_625 = 2131167568;
        public static final int plus_sdk_mu_0_75 = 2131167569;
        public static final int plus_sdk_mu_0_75_minus = 2131167570;
        public static final int plus_sdk_mu_0_875 = 2131167571;
        public static final int plus_sdk_mu_1 = 2131167572;
        public static final int plus_sdk_mu_10 = 2131167573;
        public static final int plus_sdk_mu_10_5 = 2131167574;
        public static final int plus_sdk_mu_11 = 2131167575;
        public static final int plus_sdk_mu_11_250 = 2131167576;
        public static final int plus_sdk_mu_11_5 = 2131167577;
        public static final int plus_sdk_mu_12 = 2131167578;
        public static final int plus_sdk_mu_12_5 = 2131167579;
        public static final int plus_sdk_mu_14 = 2131167580;
        public static final int plus_sdk_mu_16 = 2131167581;
        public static final int plus_sdk_mu_18 = 2131167582;
        public static final int plus_sdk_mu_19 = 2131167583;
        public static final int plus_sdk_mu_1_125 = 2131167584;
        public static final int plus_sdk_mu_1_25 = 2131167585;
        public static final int plus_sdk_mu_1_375 = 2131167586;
        public static final int plus_sdk_mu_1_5 = 2131167587;
        public static final int plus_sdk_mu_1_5_minus = 2131167588;
        public static final int plus_sdk_mu_1_625 = 2131167589;
        public static final int plus_sdk_mu_1_75 = 2131167590;
        public static final int plus_sdk_mu_2 = 2131167591;
        public static final int plus_sdk_mu_20 = 2131167592;
        public static final int plus_sdk_mu_25 = 2131167593;
        public static final int plus_sdk_mu_2_25 = 2131167594;
        public static final int plus_sdk_mu_2_5 = 2131167595;
        public static final int plus_sdk_mu_2_75 = 2131167596;
        public static final int plus_sdk_mu_2_minus = 2131167597;
        public static final int plus_sdk_mu_3 = 2131167598;
        public static final int plus_sdk_mu_35 = 2131167599;
        public static final int plus_sdk_mu_3_5 = 2131167600;
        public static final int plus_sdk_mu_4 = 2131167601;
        public static final int plus_sdk_mu_4_5 = 2131167602;
        public static final int plus_sdk_mu_5 = 2131167603;
        public static final int plus_sdk_mu_50 = 2131167604;
        public static final int plus_sdk_mu_5_5 = 2131167605;
        public static final int plus_sdk_mu_6 = 2131167606;
        public static final int plus_sdk_mu_6_5 = 2131167607;
        public static final int plus_sdk_mu_7 = 2131167608;
        public static final int plus_sdk_mu_7_5 = 2131167609;
        public static final int plus_sdk_mu_8 = 2131167610;
        public static final int plus_sdk_mu_8_5 = 2131167611;
        public static final int plus_sdk_mu_9 = 2131167612;
        public static final int plus_sdk_mu_9_5 = 2131167613;
        public static final int plus_sdk_mu_minus_2 = 2131167614;
        public static final int plus_sdk_mu_minus_5_5 = 2131167615;
        /**
         * Panel dimensions run without gaps from 2131167616 to 2131167656, one per line through
         * plus_sdk_panel_view_two_columns_grid_min_width. They are grouped by the name segment
         * after plus_sdk_panel_, such as buy_button, daily, family, red_alert and
         * status_and_family.
         */
        public static final int plus_sdk_panel_buy_button_corner_radius = 2131167616;
        public static final int plus_sdk_panel_buy_button_min_height = 2131167617;
        public static final int plus_sdk_panel_daily_action_button_corner_radius = 2131167618;
        public static final int plus_sdk_panel_daily_bottom_layout_height = 2131167619;
        public static final int plus_sdk_panel_daily_bottom_layout_margin_top = 2131167620;
        public static final int plus_sdk_panel_daily_bottom_view_onboarding_description_padding = 2131167621;
        public static final int plus_sdk_panel_daily_button_big_height = 2131167622;
        public static final int plus_sdk_panel_daily_button_min_height = 2131167623;
        public static final int plus_sdk_panel_daily_container_inner_margin = 2131167624;
        public static final int plus_sdk_panel_daily_corner_radius = 2131167625;
        public static final int plus_sdk_panel_daily_gift_progress_content_height = 2131167626;
        public static final int plus_sdk_panel_daily_gift_progress_corner_radius = 2131167627;
        public static final int plus_sdk_panel_daily_gift_progress_score_margin_start = 2131167628;
        public static final int plus_sdk_panel_daily_top_layout_badge_end_margin = 2131167629;
        public static final int plus_sdk_panel_daily_top_layout_badge_size = 2131167630;
        public static final int plus_sdk_panel_daily_top_layout_button_margin_top = 2131167631;
        public static final int plus_sdk_panel_daily_top_layout_description_margin_top = 2131167632;
        public static final int plus_sdk_panel_daily_top_layout_height = 2131167633;
        public static final int plus_sdk_panel_default_corner_radius = 2131167634;
        public static final int plus_sdk_panel_family_action_button_corner_radius = 2131167635;
        public static final int plus_sdk_panel_family_add_button_width = 2131167636;
        public static final int plus_sdk_panel_family_avatar_margin = 2131167637;
        public static final int plus_sdk_panel_family_avatar_size = 2131167638;
        public static final int plus_sdk_panel_family_long_layout_min_width = 2131167639;
        public static final int plus_sdk_panel_flow_gap = 2131167640;
        public static final int plus_sdk_panel_mini_promo_content_padding = 2131167641;
        public static final int plus_sdk_panel_promo_long_layout_min_width = 2131167642;
        public static final int plus_sdk_panel_red_alert_container_inner_margin = 2131167643;
        public static final int plus_sdk_panel_red_alert_warning_image_size = 2131167644;
        public static final int plus_sdk_panel_shortcut_height = 2131167645;
        public static final int plus_sdk_panel_status_and_family_avatar_outline_width = 2131167646;
        public static final int plus_sdk_panel_status_and_family_big_avatar_margin = 2131167647;
        public static final int plus_sdk_panel_status_and_family_big_avatar_size = 2131167648;
        public static final int plus_sdk_panel_status_and_family_bottom_container_height = 2131167649;
        public static final int plus_sdk_panel_status_and_family_bottom_container_padding_top = 2131167650;
        public static final int plus_sdk_panel_status_and_family_content_padding = 2131167651;
        public static final int plus_sdk_panel_status_and_family_small_avatar_margin = 2131167652;
        public static final int plus_sdk_panel_status_and_family_small_avatar_size = 2131167653;
        public static final int plus_sdk_panel_status_and_family_top_container_padding_bottom = 2131167654;
        public static final int plus_sdk_panel_status_and_family_top_container_padding_top = 2131167655;
        public static final int plus_sdk_panel_view_two_columns_grid_min_width = 2131167656;
        public static final int plus_sdk_preloader_height = 2131167657;
        public static final int plus_sdk_red_alert_view_action_corner_radius = 2131167658;
        public static final int plus_sdk_red_alert_view_action_horizontal_padding = 2131167659;
        public static final int plus_sdk_red_alert_view_action_margin = 2131167660;
        public static final int plus_sdk_red_alert_view_action_vertical_padding = 2131167661;
        public static final int plus_sdk_red_alert_view_subtitle_top_margin = 2131167662;
        public static final int plus_sdk_red_alert_view_title_end_margin = 2131167663;
        public static final int plus_sdk_service_information_open_frame_size = 2131167664;
        public static final int plus_sdk_simple_webview_pull_out_line_marginTop = 2131167665;
        public static final int plus_sdk_smart_webview_pull_out_line_marginBottom = 2131167666;
        public static final int plus_sdk_smart_webview_pull_out_line_marginTop = 2131167667;
        /**
         * Stories sizes are split into several single-purpose ids: border width, content height,
         * inner height, corner radius, margins and spacing. Each is looked up separately.
         */
        public static final int plus_sdk_stories_container_height = 2131167668;
        public static final int plus_sdk_stories_progress_border_width = 2131167669;
        public static final int plus_sdk_stories_progress_content_height = 2131167670;
        public static final int plus_sdk_stories_progress_corner_radius = 2131167671;
        public static final int plus_sdk_stories_progress_inner_height = 2131167672;
        public static final int plus_sdk_stories_progress_margin_horizontal = 2131167673;
        public static final int plus_sdk_stories_progress_margin_top = 2131167674;
        public static final int plus_sdk_stories_progress_spacing = 2131167675;
        public static final int plus_sdk_story_preview_height = 2131167676;
        public static final int plus_sdk_story_preview_width = 2131167677;
        public static final int plus_sdk_trail_cashback_glyph_side = 2131167678;
        public static final int plus_sdk_web_view_toolbar_title_text_size = 2131167679;
        public static final int plus_sdk_webview_pull_out_line_height = 2131167680;
        public static final int plus_sdk_webview_pull_out_line_width = 2131167681;

        private dimen() {}
    }

    /**
     * Identifiers for drawable resources. plus_sdk_indeterminate_progress has an unsuffixed id
     * plus _dark and _light ids, three distinct values from 2131236644 to 2131236646. This mirrors
     * the layout used by several colours.
     */
    public static final class drawable {
        public static final int plus_sdk_button_background = 2131236617;
        public static final int plus_sdk_ic_arrow_back = 2131236629;
        public static final int plus_sdk_ic_close = 2131236630;
        public static final int plus_sdk_ic_counter_circle = 2131236631;
        public static final int plus_sdk_ic_plus_glyph_badge_big = 2131236639;
        public static final int plus_sdk_ic_plus_glyph_badge_small = 2131236640;
        public static final int plus_sdk_ic_plus_glyph_label_small = 2131236641;
        public static final int plus_sdk_indeterminate_progress = 2131236644;
        public static final int plus_sdk_indeterminate_progress_dark = 2131236645;
        public static final int plus_sdk_indeterminate_progress_light = 2131236646;
        public static final int plus_sdk_panel_ic_progress = 2131236651;
        public static final int plus_sdk_panel_progress_drawable = 2131236652;
        public static final int plus_sdk_progress_circle = 2131236658;
        public static final int plus_sdk_webview_pull_out_line_background = 2131236659;

        private drawable() {}
    }

    /**
     * Identifiers of the id kind. Unlike every other group here, they carry no plus_sdk_ or
     * PlusSDK_ prefix. Their values jump widely, from 2131428210 for common to 2131430426 for
     * scale, so they are not a contiguous block.
     */
    public static final class id {
        public static final int common = 2131428210;
        public static final int international = 2131429066;
        public static final int left = 2131429200;
        public static final int right = 2131430388;
        public static final int ripple = 2131430397;
        public static final int scale = 2131430426;

        private id() {}
    }

    /**
     * Identifiers for integer resources, two consecutive values. The numbers these resources hold
     * live in the resource files, not here, so changing a constant below changes which resource is
     * read, not its content.
     */
    public static final class integer {
        public static final int plus_sdk_pay_offer_sub_text_alpha = 2131493059;
        public static final int plus_sdk_state_animation_duration = 2131493060;

        private integer() {}
    }

    public static final class style {
        /**
         * Style ids climb with gaps, for example from PlusSDK_Base_Widget_TextView 2132083646 to
         * PlusSDK_TextAppearance 2132083648. Reference each style by name.
         */
        public static final int PlusSDK_Base_Widget_TextView = 2132083646;
        public static final int PlusSDK_TextAppearance = 2132083648;
        public static final int PlusSDK_TextAppearance_Body2 = 2132083649;
        public static final int PlusSDK_TextAppearance_Caption1 = 2132083650;
        public static final int PlusSDK_TextAppearance_Panel = 2132083651;
        public static final int PlusSDK_TextAppearance_Panel_BuyPlus = 2132083652;
        public static final int PlusSDK_TextAppearance_Panel_BuyPlus_Button = 2132083653;
        public static final int PlusSDK_TextAppearance_Panel_BuyPlus_Subtitle = 2132083654;
        public static final int PlusSDK_TextAppearance_Panel_BuyPlus_Title = 2132083655;
        public static final int PlusSDK_TextAppearance_Panel_Shortcut = 2132083656;
        public static final int PlusSDK_TextAppearance_Panel_Shortcut_Action = 2132083657;
        public static final int PlusSDK_TextAppearance_Panel_Shortcut_Daily = 2132083658;
        public static final int PlusSDK_TextAppearance_Panel_Shortcut_Daily_Badge = 2132083659;
        public static final int PlusSDK_TextAppearance_Panel_Shortcut_Daily_Button = 2132083660;
        public static final int PlusSDK_TextAppearance_Panel_Shortcut_Daily_Subtitle = 2132083661;
        public static final int PlusSDK_TextAppearance_Panel_Shortcut_Daily_Subtitle_Large = 2132083662;
        public static final int PlusSDK_TextAppearance_Panel_Shortcut_PromoMini = 2132083663;
        public static final int PlusSDK_TextAppearance_Panel_Shortcut_PromoMini_Subtitle = 2132083664;
        public static final int PlusSDK_TextAppearance_Panel_Shortcut_PromoMini_Title = 2132083665;
        public static final int PlusSDK_TextAppearance_Panel_Shortcut_Subtitle = 2132083666;
        public static final int PlusSDK_TextAppearance_Panel_Shortcut_Subtitle_Daily = 2132083667;
        public static final int PlusSDK_TextAppearance_Panel_Shortcut_Title = 2132083668;
        public static final int PlusSDK_TextAppearance_RedAlertView = 2132083669;
        public static final int PlusSDK_TextAppearance_RedAlertView_Action = 2132083670;
        public static final int PlusSDK_TextAppearance_RedAlertView_Action_Additional = 2132083671;
        public static final int PlusSDK_TextAppearance_RedAlertView_Action_Main = 2132083672;
        public static final int PlusSDK_TextAppearance_RetryButton = 2132083673;
        public static final int PlusSDK_TextAppearance_RetryButton_Subtitle = 2132083674;
        public static final int PlusSDK_TextAppearance_RetryButton_Title = 2132083675;
        public static final int PlusSDK_TextAppearance_WebViewToolbar = 2132083676;
        /**
         * PlusSDK_Theme_Base_Home is its own id. The four home themes come as Dark and Light
         * pairs, with the Internal_ variants between them, and 2132083678 to 2132083681 are not
         * present before PlusSDK_Theme_Home_Dark.
         */
        public static final int PlusSDK_Theme_Base_Home = 2132083677;
        public static final int PlusSDK_Theme_Home_Dark = 2132083682;
        public static final int PlusSDK_Theme_Home_Internal_Dark = 2132083683;
        public static final int PlusSDK_Theme_Home_Internal_Light = 2132083684;
        public static final int PlusSDK_Theme_Home_Light = 2132083685;
        public static final int PlusSDK_WebViews_Fonts = 2132083688;
        public static final int PlusSDK_Widget_OutlineIcon = 2132083689;
        /**
         * Field order here does not match value order. The three OutlineIconTheme_ entries
         * (2132083693 to 2132083695) are written before the three OutlineIcon_ entries (2132083690
         * to 2132083692). Don't infer a value from its position in this list.
         */
        public static final int PlusSDK_Widget_OutlineIconTheme_Home = 2132083693;
        public static final int PlusSDK_Widget_OutlineIconTheme_Simple = 2132083694;
        public static final int PlusSDK_Widget_OutlineIconTheme_Smart = 2132083695;
        public static final int PlusSDK_Widget_OutlineIcon_Home = 2132083690;
        public static final int PlusSDK_Widget_OutlineIcon_Simple = 2132083691;
        public static final int PlusSDK_Widget_OutlineIcon_Smart = 2132083692;
        public static final int PlusSDK_Widget_Panel = 2132083696;
        public static final int PlusSDK_Widget_ProgressBar = 2132083697;
        public static final int PlusSDK_Widget_ProgressBar_Panel = 2132083698;
        public static final int PlusSDK_Widget_RetryButton = 2132083699;
        public static final int PlusSDK_Widget_RetryButton_Subtitle = 2132083700;
        public static final int PlusSDK_Widget_RetryButton_Text = 2132083701;
        public static final int PlusSDK_Widget_RetryButton_Title = 2132083702;
        public static final int PlusSDK_Widget_ShimmerView = 2132083703;
        public static final int PlusSDK_Widget_ShimmerView_Panel = 2132083704;
        public static final int PlusSDK_Widget_TextView = 2132083705;
        public static final int PlusSDK_Widget_TextView_NativeButton = 2132083706;
        public static final int PlusSDK_Widget_TextView_NativeButton_OfferSubText = 2132083707;
        public static final int PlusSDK_Widget_TextView_NativeButton_OfferText = 2132083708;
        public static final int PlusSDK_Widget_TextView_Panel = 2132083709;
        public static final int PlusSDK_Widget_TextView_Panel_BuyPlus = 2132083710;
        public static final int PlusSDK_Widget_TextView_Panel_BuyPlus_Subtitle = 2132083711;
        public static final int PlusSDK_Widget_TextView_Panel_BuyPlus_Title = 2132083712;
        public static final int PlusSDK_Widget_TextView_Panel_Shortcut = 2132083713;
        public static final int PlusSDK_Widget_TextView_Panel_Shortcut_Action = 2132083714;
        public static final int PlusSDK_Widget_TextView_Panel_Shortcut_Daily = 2132083715;
        public static final int PlusSDK_Widget_TextView_Panel_Shortcut_Daily_Badge = 2132083716;
        public static final int PlusSDK_Widget_TextView_Panel_Shortcut_Daily_Button = 2132083717;
        public static final int PlusSDK_Widget_TextView_Panel_Shortcut_Daily_Description = 2132083718;
        public static final int PlusSDK_Widget_TextView_Panel_Shortcut_Daily_Subtitle = 2132083719;
        public static final int PlusSDK_Widget_TextView_Panel_Shortcut_Daily_Subtitle_Large = 2132083720;
        public static final int PlusSDK_Widget_TextView_Panel_Shortcut_PromoMini = 2132083721;
        public static final int PlusSDK_Widget_TextView_Panel_Shortcut_PromoMini_Subtitle = 2132083722;
        public static final int PlusSDK_Widget_TextView_Panel_Shortcut_PromoMini_Title = 2132083723;
        public static final int PlusSDK_Widget_TextView_Panel_Shortcut_Subtitle = 2132083724;
        public static final int PlusSDK_Widget_TextView_Panel_Shortcut_Title = 2132083725;
        public static final int PlusSDK_Widget_TextView_RedAlertView = 2132083726;
        public static final int PlusSDK_Widget_TextView_RedAlertView_Action = 2132083727;
        public static final int PlusSDK_Widget_TextView_RedAlertView_Action_Additional = 2132083728;
        public static final int PlusSDK_Widget_TextView_RedAlertView_Action_Main = 2132083729;
        public static final int PlusSDK_Widget_UIKit_ProgressBar_Big = 2132083730;
        public static final int PlusSDK_Widget_WebViewError = 2132083731;
        public static final int PlusSDK_Widget_WebViewToolbar = 2132083732;

        private style() {}
    }

    /**
     * Pairs of attribute-id arrays and index constants. Each int[] lists the attribute ids for one
     * view name, and each Name_attr int is the position of that attribute in the array. When an
     * array is passed to Android's obtainStyledAttributes, the returned TypedArray is read at
     * those same positions.
     */
    public static final class styleable {
        /**
         * For example, CashbackAmountView_plus_sdk_cashbackTextSize is 2, and
         * CashbackAmountView[2] is 2130970463, the value of attr.plus_sdk_cashbackTextSize.
         * Reading index 2 therefore yields the cashback text size.
         */
        public static final int CashbackAmountView_plus_sdk_cashbackTextColor = 0;
        public static final int CashbackAmountView_plus_sdk_cashbackTextFontFamily = 1;
        public static final int CashbackAmountView_plus_sdk_cashbackTextSize = 2;
        public static final int CashbackAmountView_plus_sdk_glyph_view_position = 3;
        /**
         * Ten indexes, 0 to 9, match the ten entries of the CashbackBackgroundView array in order.
         * Index 9 pairs with 2130970508, which is attr.plus_sdk_textSize.
         */
        public static final int CashbackBackgroundView_plus_sdk_bounceOffset = 0;
        public static final int CashbackBackgroundView_plus_sdk_brand_type = 1;
        public static final int CashbackBackgroundView_plus_sdk_enableGradientMode = 2;
        public static final int CashbackBackgroundView_plus_sdk_gradientOvalHeight = 3;
        public static final int CashbackBackgroundView_plus_sdk_initialOffset = 4;
        public static final int CashbackBackgroundView_plus_sdk_ovalHeight = 5;
        public static final int CashbackBackgroundView_plus_sdk_shadowColor = 6;
        public static final int CashbackBackgroundView_plus_sdk_shadowRadius = 7;
        public static final int CashbackBackgroundView_plus_sdk_stackOffset = 8;
        public static final int CashbackBackgroundView_plus_sdk_textSize = 9;
        /**
         * Index 0 names a platform attribute, android.R.attr.text, which sits first in the
         * CashbackHorizontalView array. The library's own brand_type and glyph_view_position
         * follow at 1 and 2.
         */
        public static final int CashbackHorizontalView_android_text = 0;
        public static final int CashbackHorizontalView_plus_sdk_brand_type = 1;
        public static final int CashbackHorizontalView_plus_sdk_glyph_view_position = 2;
        /**
         * Same layout as above: android.R.attr.textColor at index 0, then foreground,
         * strikeThrough, textMain and useMinimumWidth at 1 to 4. These match 2130970473,
         * 2130970503, 2130970507 and 2130970519 in the array.
         */
        public static final int RobotoTextView_android_textColor = 0;
        public static final int RobotoTextView_plus_sdk_foreground = 1;
        public static final int RobotoTextView_plus_sdk_strikeThrough = 2;
        public static final int RobotoTextView_plus_sdk_textMain = 3;
        public static final int RobotoTextView_plus_sdk_useMinimumWidth = 4;
        /**
         * Reading index 0 gives the bottom-left radius, not the top-left one, because the indexes
         * follow ascending attr values rather than visual corner order.
         */
        public static final int RoundCornersLayout_plus_sdk_bottomLeftRadius = 0;
        public static final int RoundCornersLayout_plus_sdk_bottomRightRadius = 1;
        public static final int RoundCornersLayout_plus_sdk_topLeftRadius = 2;
        public static final int RoundCornersLayout_plus_sdk_topRightRadius = 3;
        /**
         * A single-entry array; index 0 is attr.plus_sdk_titleText, 2130970509.
         */
        public static final int ServiceCommonItem_plus_sdk_titleText = 0;
        /**
         * Index 1 reads plus_sdk_edgeColor, a generally named attribute. An edge colour set under
         * plus_sdk_shimmerEdgeColor is not read through these constants.
         */
        public static final int ShimmeringView_plus_sdk_cornerRadius = 0;
        public static final int ShimmeringView_plus_sdk_edgeColor = 1;
        public static final int ShimmeringView_plus_sdk_shimmerViewColor = 2;
        public static final int ShimmeringView_plus_sdk_shimmerViewWidth = 3;
        /**
         * Six consecutive attr values, 2130970510 to 2130970515, map to indexes 0 to 5 in order.
         */
        public static final int WebViewToolbar_plus_sdk_toolbarBackIcon = 0;
        public static final int WebViewToolbar_plus_sdk_toolbarBackgroundColor = 1;
        public static final int WebViewToolbar_plus_sdk_toolbarCloseIcon = 2;
        public static final int WebViewToolbar_plus_sdk_toolbarIconColor = 3;
        public static final int WebViewToolbar_plus_sdk_toolbarOnIconPressAnimation = 4;
        public static final int WebViewToolbar_plus_sdk_toolbarTextAppearance = 5;
        /**
         * The library ids in each array are in ascending order, with platform ids placed first.
         * Inserting an attribute in the middle shifts every later index, so an array and all its
         * index constants must change together. A stale index would read a neighbouring attribute,
         * not fail.
         */
        public static final int[] CashbackAmountView = { 2130970461, 2130970462, 2130970463, 2130970474 };
        public static final int[] CashbackBackgroundView = { 2130970456, 2130970457, 2130970466, 2130970475, 2130970480, 2130970481, 2130970493, 2130970494, 2130970502, 2130970508 };
        /**
         * The platform ids, android.R.attr.text here and android.R.attr.textColor in
         * RobotoTextView, are referenced through the platform's R class rather than written as
         * literals. These two arrays are the only ones with such entries.
         */
        public static final int[] CashbackHorizontalView = { android.R.attr.text, 2130970457, 2130970474 };
        public static final int[] RobotoTextView = { android.R.attr.textColor, 2130970473, 2130970503, 2130970507, 2130970519 };
        public static final int[] RoundCornersLayout = { 2130970454, 2130970455, 2130970516, 2130970517 };
        public static final int[] ServiceCommonItem = { 2130970509 };
        public static final int[] ShimmeringView = { 2130970464, 2130970465, 2130970497, 2130970499 };
        /**
         * Unlike the other arrays, these six values are consecutive, matching the six
         * WebViewToolbar attributes in the attr group.
         */
        public static final int[] WebViewToolbar = { 2130970510, 2130970511, 2130970512, 2130970513, 2130970514, 2130970515 };

        /**
         * Private like every holder here; the arrays and index constants are reached only through
         * the static fields.
         */
        private styleable() {}
    }
}
