/*
 * Holds integer constants for payment screen resources: a colour array, custom view attributes, a
 * tablet flag, dimensions, a spinner drawable, view ids, layouts, button styles and styleable
 * arrays. All of them are static final and reached through nested non-instantiable classes. The
 * styleable group ties the others together: each int[] lists constants from the attr group, and
 * the matching index constants give positions in that array, so the three must change together.
 */
package com.yandex.plus.pay.ui.core.mobile;

public final class PayCoreMobileResources {

    private PayCoreMobileResources() {}

    public static final class array {
        private array() {}

        public static final int pay_sdk_confetti_colors = 2130903052;
    }

    /**
     * These attribute values are repeated literally in the styleable arrays below. Changing one
     * here without its array entry leaves the array holding the old number.
     */
    public static final class attr {
        private attr() {}

        public static final int pay_sdk_buttonCornerRadius = 2130970272;

        public static final int pay_sdk_buttonRippleColor = 2130970277;

        public static final int pay_sdk_buttonType = 2130970280;

        public static final int pay_sdk_isPlusStroked = 2130970298;

        public static final int pay_sdk_strokePadding = 2130970307;

        public static final int pay_sdk_strokeWith = 2130970308;

        public static final int pay_sdk_trackWidth = 2130970310;
    }

    public static final class bool {
        private bool() {}

        /**
         * The constant is an int id that refers to the flag, not a boolean, so a caller still has
         * to resolve it to get true or false.
         */
        public static final int pay_sdk_isTabletMode = 2131034131;
    }

    public static final class dimen {
        private dimen() {}

        /**
         * These dimensions interleave with the other classes' dimensions. The promo entries
         * 2131167273 to 2131167279 lie above the common class's 2131167247 to 2131167249 and the
         * debug class's 2131167253.
         */
        public static final int pay_sdk_avatar_stroke_padding = 2131167170;

        public static final int pay_sdk_avatar_stroke_width = 2131167171;

        public static final int pay_sdk_payment_methods_icon_corner_radius = 2131167268;

        public static final int pay_sdk_promo_card_corner_radius = 2131167273;

        public static final int pay_sdk_promo_card_min_height_tablet = 2131167274;

        public static final int pay_sdk_promo_card_overlapping = 2131167275;

        public static final int pay_sdk_promo_card_space_tablet = 2131167276;

        public static final int pay_sdk_promo_card_text_margin = 2131167277;

        public static final int pay_sdk_promo_first_card_overlapping = 2131167278;

        public static final int pay_sdk_promo_image_size_tablet = 2131167279;

        public static final int pay_sdk_toolbar_close_button_padding = 2131167495;
    }

    public static final class drawable {
        private drawable() {}

        public static final int pay_sdk_ic_spinner = 2131236361;
    }

    public static final class id {
        private id() {}

        /**
         * Id values follow alphabetical order of name across this class and the other two. For
         * example, brand (2131427696) lies between accordion_top_divider here and
         * debug_fragment_container in the debug class. Likewise, primary (2131430217) sits just
         * before progress_bar (2131430243) in the common class.
         */
        public static final int accordion_bottom_barrier = 2131427386;

        public static final int accordion_bottom_divider = 2131427387;

        public static final int accordion_description = 2131427388;

        public static final int accordion_icon_text = 2131427389;

        public static final int accordion_title = 2131427390;

        public static final int accordion_top_divider = 2131427391;

        public static final int brand = 2131427696;

        public static final int error_primary_button = 2131428584;

        public static final int error_secondary_button = 2131428588;

        public static final int other = 2131429725;

        public static final int payment_card_divider = 2131429826;

        public static final int payment_card_divider_barrier = 2131429827;

        public static final int payment_method_additional_info_text = 2131429835;

        public static final int payment_method_block = 2131429836;

        public static final int payment_method_icon = 2131429837;

        public static final int payment_method_promo_text = 2131429838;

        public static final int payment_method_selected_icon = 2131429841;

        public static final int payment_method_text = 2131429842;

        public static final int payment_method_top_guideline = 2131429843;

        public static final int payment_methods_progress_view = 2131429844;

        public static final int payment_methods_recycler = 2131429845;

        public static final int payment_methods_title = 2131429846;

        public static final int payment_promo_card = 2131429848;

        public static final int payment_promo_image = 2131429849;

        public static final int payment_promo_primary_text = 2131429850;

        public static final int payment_promo_secondary_text = 2131429851;

        public static final int payment_promos_recycler = 2131429852;

        public static final int plus_pay_toolbar_avatar_image = 2131430030;

        public static final int plus_pay_toolbar_close_button = 2131430031;

        public static final int plus_pay_toolbar_login_text = 2131430032;

        public static final int plus_points_block = 2131430035;

        public static final int plus_points_divider = 2131430036;

        public static final int plus_points_divider_barrier = 2131430037;

        public static final int plus_points_icon = 2131430038;

        public static final int plus_points_switch = 2131430039;

        public static final int plus_points_text = 2131430040;

        public static final int plus_points_top_guideline = 2131430041;

        public static final int primary = 2131430217;

        public static final int secondary = 2131430466;
    }

    public static final class layout {
        private layout() {}

        /**
         * Each tablet layout sits right after its phone counterpart: 2131624622 and 2131624623 for
         * the promo item, 2131624635 and 2131624636 for the payment methods view.
         */
        public static final int pay_sdk_item_payment_method = 2131624620;

        public static final int pay_sdk_item_payment_promo = 2131624622;

        public static final int pay_sdk_item_payment_promo_tablet = 2131624623;

        public static final int pay_sdk_item_plus_points = 2131624624;

        public static final int pay_sdk_view_accordion = 2131624628;

        public static final int pay_sdk_view_error_buttons = 2131624632;

        public static final int pay_sdk_view_payment_methods = 2131624635;

        public static final int pay_sdk_view_payment_methods_tablet = 2131624636;

        public static final int pay_sdk_view_toolbar = 2131624650;
    }

    public static final class style {
        private style() {}

        /**
         * The base PaySDK_Button and its four suffixed variants take consecutive values from
         * 2132083558 to 2132083562.
         */
        public static final int PaySDK_Button = 2132083558;

        public static final int PaySDK_Button_Brand = 2132083559;

        public static final int PaySDK_Button_Ghost = 2132083560;

        public static final int PaySDK_Button_Primary = 2132083561;

        public static final int PaySDK_Button_Secondary = 2132083562;
    }

    public static final class styleable {
        private styleable() {}

        /**
         * Attribute ids appear in ascending order: isPlusStroked 2130970298, strokePadding
         * 2130970307, strokeWith 2130970308. The index constants below (0, 1, 2) are positions in
         * this array, so index 1 picks strokePadding.
         */
        public static final int[] BelveRenAvatarView = {
            2130970298, 2130970307, 2130970308
        };

        public static final int BelveRenAvatarView_pay_sdk_isPlusStroked = 0;

        public static final int BelveRenAvatarView_pay_sdk_strokePadding = 1;

        public static final int BelveRenAvatarView_pay_sdk_strokeWith = 2;

        /**
         * A one-element array holding pay_sdk_trackWidth (2130970310), so its only valid index is
         * 0.
         */
        public static final int[] BelveRenResizableSwitchCompat = {
            2130970310
        };

        public static final int BelveRenResizableSwitchCompat_pay_sdk_trackWidth = 0;

        /**
         * Holds cornerRadius 2130970272, rippleColor 2130970277 and buttonType 2130970280 in
         * ascending order. If a new attribute's id lands before an existing entry, every index
         * constant after it shifts by one.
         */
        public static final int[] BelveRenUiKitButton = {
            2130970272, 2130970277, 2130970280
        };

        public static final int BelveRenUiKitButton_pay_sdk_buttonCornerRadius = 0;

        public static final int BelveRenUiKitButton_pay_sdk_buttonRippleColor = 1;

        public static final int BelveRenUiKitButton_pay_sdk_buttonType = 2;
    }
}
