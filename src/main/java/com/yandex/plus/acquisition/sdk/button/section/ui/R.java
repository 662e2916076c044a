package com.yandex.plus.acquisition.sdk.button.section.ui;

public final class R {
    private R() {
    }

    public static final class attr {
        public static final int acquisition_sdk_buttonSectionStyle = 2130968596;

        private attr() {
        }
    }

    public static final class color {
        public static final int acquisition_sdk_color_bg_brand = 2131099683;
        public static final int acquisition_sdk_color_radio_button_active = 2131099767;
        public static final int acquisition_sdk_color_shadow_main = 2131099788;
        public static final int acquisition_sdk_color_shadow_secondary = 2131099789;
        public static final int acquisition_sdk_color_text_brand = 2131099810;

        private color() {
        }
    }

    public static final class dimen {
        public static final int acquisition_sdk_badge_corner_radius = 2131165278;
        public static final int acquisition_sdk_badge_height = 2131165279;
        public static final int acquisition_sdk_composite_offer_lines_thickness = 2131165280;
        public static final int acquisition_sdk_composite_offer_plus_circle_size = 2131165281;
        public static final int acquisition_sdk_composite_offer_plus_size = 2131165282;
        public static final int acquisition_sdk_plus_brand_button_corner_radius = 2131165326;
        public static final int acquisition_sdk_plus_icon_size = 2131165327;
        public static final int acquisition_sdk_plus_points_badge_text_line_height = 2131165328;
        public static final int acquisition_sdk_plus_points_badge_text_size = 2131165329;
        public static final int acquisition_sdk_product_icon_padding = 2131165330;
        public static final int acquisition_sdk_product_icon_size = 2131165331;
        public static final int acquisition_sdk_products_container_corner_radius = 2131165332;
        public static final int acquisition_sdk_purchase_subscription_button_height = 2131165334;
        public static final int acquisition_sdk_radio_button_corner_radius = 2131165335;
        public static final int acquisition_sdk_radio_button_indicator_size = 2131165336;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int acquisition_sdk_bg_discount_badge = 2131231460;
        public static final int acquisition_sdk_bg_plus_points_badge = 2131231463;
        public static final int acquisition_sdk_bg_product_icon = 2131231464;
        public static final int acquisition_sdk_bg_products_container = 2131231465;
        public static final int acquisition_sdk_bg_radio_button = 2131231467;
        public static final int acquisition_sdk_bg_radio_button_active = 2131231468;
        public static final int acquisition_sdk_bg_radio_button_normal = 2131231469;
        public static final int acquisition_sdk_ic_plus = 2131231471;
        public static final int acquisition_sdk_selector_radio_button_indicator = 2131231472;
        public static final int acquisition_sdk_state_radio_button_indicator_active = 2131231473;
        public static final int acquisition_sdk_state_radio_button_indicator_normal = 2131231474;

        private drawable() {
        }
    }

    public static final class id {
        public static final int badges_view = 2131427582;
        public static final int checkable_container = 2131428075;
        public static final int composite_offer_view = 2131428214;
        public static final int composite_products_container = 2131428215;
        public static final int content_container = 2131428256;
        public static final int discount_badge_text_view = 2131428421;
        public static final int expand_text_view = 2131428655;
        public static final int guideline = 2131428870;
        public static final int indicator_image_view = 2131429026;
        public static final int legals_text_view = 2131429208;
        public static final int plus_points_badge_container = 2131430033;
        public static final int plus_points_badge_text_view = 2131430034;
        public static final int product_expand_texts_view = 2131430219;
        public static final int product_icon_view = 2131430220;
        public static final int product_icons_container = 2131430221;
        public static final int product_texts_view = 2131430224;
        public static final int progress_bar = 2131430243;
        public static final int purchase_button = 2131430264;
        public static final int purchase_text_view = 2131430265;
        public static final int radio_buttons_container = 2131430300;
        public static final int read_more_text_view = 2131430314;
        public static final int subtitle_text_view = 2131430685;
        public static final int title_text_view = 2131430952;

        private id() {
        }
    }

    public static final class layout {
        public static final int acquisition_sdk_view_badges = 2131623964;
        public static final int acquisition_sdk_view_button_section = 2131623965;
        public static final int acquisition_sdk_view_composite_offer = 2131623966;
        public static final int acquisition_sdk_view_composite_offer_container = 2131623967;
        public static final int acquisition_sdk_view_composite_product = 2131623968;
        public static final int acquisition_sdk_view_product_texts = 2131623972;
        public static final int acquisition_sdk_view_product_texts_with_badges = 2131623973;
        public static final int acquisition_sdk_view_purchase_button = 2131623974;
        public static final int acquisition_sdk_view_radio_button = 2131623975;
        public static final int acquisition_sdk_view_radio_group = 2131623976;
        public static final int acquisition_sdk_view_texts_with_expand = 2131623977;

        private layout() {
        }
    }

    public static final class style {
        public static final int AcquisitionSdk_TextAppearance_PlusPointsBadge = 2132082699;
        public static final int AcquisitionSdk_Widget_ButtonSection = 2132082703;
        public static final int AcquisitionSdk_Widget_PurchaseSubscriptionButton = 2132082707;
        public static final int AcquisitionSdk_Widget_Text_DiscountBadge = 2132082713;
        public static final int AcquisitionSdk_Widget_Text_Legals = 2132082714;
        public static final int AcquisitionSdk_Widget_Text_PlusPointsBadge = 2132082716;
        public static final int AcquisitionSdk_Widget_Text_RadioGroupExpandLabel = 2132082717;

        private style() {
        }
    }
}
