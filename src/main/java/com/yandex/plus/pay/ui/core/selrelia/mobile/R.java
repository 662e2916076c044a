package com.yandex.plus.pay.ui.core.selrelia.mobile;

public final class R {
    private R() {
    }

    public static final class attr {
        public static final int pay_sdk_drawableHeight = 0x7f0406b2;
        public static final int pay_sdk_drawableWidth = 0x7f0406b3;
        public static final int pay_sdk_keepAspectRatio = 0x7f0406bb;

        private attr() {
        }
    }

    public static final class color {
        public static final int pay_sdk_closing_view_card = 0x7f06114b;

        private color() {
        }
    }

    public static final class dimen {
        public static final int pay_sdk_checkout_agreements_card_horizontal_margin = 0x7f0707c8;
        public static final int pay_sdk_checkout_agreements_card_vertical_margin = 0x7f0707c9;
        public static final int pay_sdk_checkout_agreements_checkbox_extra_area_size = 0x7f0707ca;
        public static final int pay_sdk_checkout_agreements_checkbox_size = 0x7f0707cb;
        public static final int pay_sdk_checkout_agreements_text_start_margin = 0x7f0707cc;
        public static final int pay_sdk_checkout_card_logo_size = 0x7f0707cd;
        public static final int pay_sdk_checkout_card_margin = 0x7f0707ce;
        public static final int pay_sdk_checkout_content_percent = 0x7f0707d0;
        public static final int pay_sdk_checkout_legals_card_horizontal_margin = 0x7f0707d1;
        public static final int pay_sdk_checkout_legals_card_vertical_margin = 0x7f0707d2;
        public static final int pay_sdk_checkout_legals_text_margin = 0x7f0707d3;
        public static final int pay_sdk_checkout_payment_card_padding = 0x7f0707d4;
        public static final int pay_sdk_checkout_small_card_top_margin = 0x7f0707d5;
        public static final int pay_sdk_checkout_title_bottom_margin = 0x7f0707d6;
        public static final int pay_sdk_closing_item_description_top_margin = 0x7f0707d7;
        public static final int pay_sdk_closing_item_edge_radius = 0x7f0707d8;
        public static final int pay_sdk_closing_item_logo_size = 0x7f0707d9;
        public static final int pay_sdk_closing_item_middle_top_margin = 0x7f0707da;
        public static final int pay_sdk_closing_item_padding_vertical = 0x7f0707db;
        public static final int pay_sdk_closing_item_spacing_size = 0x7f0707dc;
        public static final int pay_sdk_closing_item_width = 0x7f0707dd;
        public static final int pay_sdk_closing_view_buttons_width_percent = 0x7f0707de;
        public static final int pay_sdk_closing_view_condition_bottom_margin = 0x7f0707df;
        public static final int pay_sdk_counter_offer_card_width = 0x7f0707e1;
        public static final int pay_sdk_counter_offer_logo_size = 0x7f0707e2;
        public static final int pay_sdk_presale_content_width_percent = 0x7f070825;
        public static final int pay_sdk_presale_offer_card_gradient_top_space = 0x7f070826;
        public static final int pay_sdk_product_logo_overlapping = 0x7f070827;
        public static final int pay_sdk_success_logo_size = 0x7f070902;
        public static final int pay_sdk_seldenix_content_margin_vertical = 0x7f070908;
        public static final int pay_sdk_seldenix_tablet_image_content_gap = 0x7f070909;
        public static final int pay_sdk_seldenix_tablet_max_image_width = 0x7f07090a;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int pay_sdk_ic_divider_rounded = 0x7f081602;

        private drawable() {
        }
    }

    public static final class id {
        public static final int benefit_item_image = 0x7f0b0119;
        public static final int benefit_item_text = 0x7f0b011a;
        public static final int checkout_agreement_card = 0x7f0b02ef;
        public static final int checkout_agreement_checkbox = 0x7f0b02f0;
        public static final int checkout_agreement_layout = 0x7f0b02f1;
        public static final int checkout_agreement_text = 0x7f0b02f2;
        public static final int checkout_button = 0x7f0b02f3;
        public static final int checkout_button_card = 0x7f0b02f4;
        public static final int checkout_button_top_text = 0x7f0b02f5;
        public static final int checkout_card_description = 0x7f0b02f6;
        public static final int checkout_card_image = 0x7f0b02f7;
        public static final int checkout_card_title = 0x7f0b02f8;
        public static final int checkout_legal_card = 0x7f0b02fa;
        public static final int checkout_legal_text = 0x7f0b02fb;
        public static final int checkout_legals_recycler = 0x7f0b02fc;
        public static final int checkout_onsale_cards_recycler = 0x7f0b02fe;
        public static final int checkout_payment_card = 0x7f0b02ff;
        public static final int checkout_payment_card_content = 0x7f0b0300;
        public static final int checkout_payment_methods_groups_recycler = 0x7f0b0301;
        public static final int checkout_payment_scroll_view = 0x7f0b0302;
        public static final int checkout_payment_text = 0x7f0b0303;
        public static final int checkout_products_recycler = 0x7f0b0304;
        public static final int checkout_root = 0x7f0b0306;
        public static final int checkout_scroll_view = 0x7f0b0307;
        public static final int checkout_title = 0x7f0b0308;
        public static final int checkout_toolbar = 0x7f0b0309;
        public static final int closing_item_benefit_text = 0x7f0b0337;
        public static final int closing_item_description_text = 0x7f0b0338;
        public static final int closing_item_logos_image = 0x7f0b0339;
        public static final int closing_item_offer_text = 0x7f0b033a;
        public static final int closing_offer_accept_button = 0x7f0b033b;
        public static final int closing_offer_condition_text = 0x7f0b033c;
        public static final int closing_offer_reject_button = 0x7f0b033d;
        public static final int closing_view_background = 0x7f0b0341;
        public static final int closing_view_buttons = 0x7f0b0342;
        public static final int closing_view_item_recycler = 0x7f0b0343;
        public static final int closing_view_linear_root = 0x7f0b0344;
        public static final int closing_view_root = 0x7f0b0345;
        public static final int closing_view_subtitle_text = 0x7f0b0346;
        public static final int closing_view_title_text = 0x7f0b0347;
        public static final int closing_view_toolbar = 0x7f0b0348;
        public static final int counter_offer_additional_text = 0x7f0b03b5;
        public static final int counter_offer_benefits_recycler = 0x7f0b03b6;
        public static final int counter_offer_button = 0x7f0b03b7;
        public static final int counter_offer_card_view = 0x7f0b03b8;
        public static final int counter_offer_logos_recycler = 0x7f0b03b9;
        public static final int counter_offer_title = 0x7f0b03ba;
        public static final int counter_offers_alternative_action_text = 0x7f0b03bb;
        public static final int counter_offers_error_code_text = 0x7f0b03bd;
        public static final int counter_offers_next_button = 0x7f0b03be;
        public static final int counter_offers_previous_button = 0x7f0b03bf;
        public static final int counter_offers_recycler = 0x7f0b03c1;
        public static final int counter_offers_subtitle = 0x7f0b03c3;
        public static final int counter_offers_support_text = 0x7f0b03c4;
        public static final int counter_offers_title = 0x7f0b03c5;
        public static final int counter_offers_toolbar = 0x7f0b03c6;
        public static final int error_accordion = 0x7f0b04dd;
        public static final int error_buttons = 0x7f0b04df;
        public static final int error_code = 0x7f0b04e0;
        public static final int error_image = 0x7f0b04e4;
        public static final int error_root = 0x7f0b04ea;
        public static final int error_scroller = 0x7f0b04eb;
        public static final int error_subtitle = 0x7f0b04ed;
        public static final int error_support_text = 0x7f0b04ee;
        public static final int error_title = 0x7f0b04f1;
        public static final int guideline_end = 0x7f0b060a;
        public static final int guideline_start = 0x7f0b060b;
        public static final int loading_card = 0x7f0b0784;
        public static final int loading_progress_view = 0x7f0b078b;
        public static final int loading_text = 0x7f0b078c;
        public static final int loading_texts_flow = 0x7f0b078d;
        public static final int loading_title = 0x7f0b078e;
        public static final int onsale_card_barrier = 0x7f0b0931;
        public static final int onsale_card_benefit_text = 0x7f0b0932;
        public static final int onsale_card_benefits = 0x7f0b0933;
        public static final int onsale_card_icon = 0x7f0b0934;
        public static final int onsale_card_root = 0x7f0b0935;
        public static final int onsale_card_subtitle = 0x7f0b0936;
        public static final int onsale_card_switch = 0x7f0b0937;
        public static final int onsale_card_text_flow = 0x7f0b0938;
        public static final int onsale_card_title = 0x7f0b0939;
        public static final int onsale_headline = 0x7f0b093a;
        public static final int onsale_root = 0x7f0b093b;
        public static final int payment_loading_first_payment_text = 0x7f0b09c4;
        public static final int payment_loading_footer_text = 0x7f0b09c5;
        public static final int payment_loading_next_payment_text = 0x7f0b09c6;
        public static final int payment_loading_progress_view = 0x7f0b09c7;
        public static final int payment_loading_root = 0x7f0b09c8;
        public static final int payment_loading_subtitle_text = 0x7f0b09c9;
        public static final int payment_loading_title_text = 0x7f0b09ca;
        public static final int payment_methods_view = 0x7f0b09d7;
        public static final int payment_via_text = 0x7f0b09dd;
        public static final int presale_centered_content_flow = 0x7f0b0b31;
        public static final int presale_legal_text = 0x7f0b0b33;
        public static final int presale_loading_layout = 0x7f0b0b34;
        public static final int presale_loading_progress_view = 0x7f0b0b35;
        public static final int presale_loading_text = 0x7f0b0b36;
        public static final int presale_offer_additional_button_text = 0x7f0b0b37;
        public static final int presale_offer_benefit_text = 0x7f0b0b38;
        public static final int presale_offer_button = 0x7f0b0b39;
        public static final int presale_offer_card = 0x7f0b0b3a;
        public static final int presale_offer_period_text = 0x7f0b0b3b;
        public static final int presale_offer_price_description_text = 0x7f0b0b3c;
        public static final int presale_offer_price_text = 0x7f0b0b3d;
        public static final int presale_offer_view = 0x7f0b0b3e;
        public static final int presale_original_offer_button = 0x7f0b0b3f;
        public static final int presale_root = 0x7f0b0b40;
        public static final int presale_scroll_view = 0x7f0b0b41;
        public static final int presale_toolbar = 0x7f0b0b42;
        public static final int product_logo_card = 0x7f0b0b4e;
        public static final int product_logo_image = 0x7f0b0b4f;
        public static final int success_button = 0x7f0b0d1e;
        public static final int success_confetti_view = 0x7f0b0d1f;
        public static final int success_content_root = 0x7f0b0d20;
        public static final int success_logos_recycler = 0x7f0b0d21;
        public static final int success_text = 0x7f0b0d25;
        public static final int success_texts_flow = 0x7f0b0d26;
        public static final int success_title = 0x7f0b0d27;
        public static final int seldenix_accept_button = 0x7f0b0e7c;
        public static final int seldenix_additional_offer_text = 0x7f0b0e7d;
        public static final int seldenix_benefits_recycler = 0x7f0b0e7e;
        public static final int seldenix_card = 0x7f0b0e7f;
        public static final int seldenix_card_layout = 0x7f0b0e80;
        public static final int seldenix_content = 0x7f0b0e81;
        public static final int seldenix_image = 0x7f0b0e83;
        public static final int seldenix_image_card = 0x7f0b0e84;
        public static final int seldenix_legals_text = 0x7f0b0e85;
        public static final int seldenix_offer_text = 0x7f0b0e87;
        public static final int seldenix_reject_button = 0x7f0b0e89;
        public static final int seldenix_root = 0x7f0b0e8a;
        public static final int seldenix_subtitle = 0x7f0b0e8b;
        public static final int seldenix_title = 0x7f0b0e8c;

        private id() {
        }
    }

    public static final class layout {
        public static final int pay_sdk_item_checkout_card = 0x7f0e02a4;
        public static final int pay_sdk_item_checkout_legal = 0x7f0e02a5;
        public static final int pay_sdk_item_closing_offer = 0x7f0e02a6;
        public static final int pay_sdk_item_counter_offer_default = 0x7f0e02a7;
        public static final int pay_sdk_item_counter_offer_prioritized = 0x7f0e02a8;
        public static final int pay_sdk_item_onsale_card_benefit = 0x7f0e02ab;
        public static final int pay_sdk_item_payment_methods_group = 0x7f0e02ad;
        public static final int pay_sdk_item_product_logo = 0x7f0e02b1;
        public static final int pay_sdk_item_selrelia_offer_benefit_content = 0x7f0e02b2;
        public static final int pay_sdk_view_bottom_sheet_loading = 0x7f0e02b5;
        public static final int pay_sdk_view_bottom_sheet_loading_land = 0x7f0e02b6;
        public static final int pay_sdk_view_onsale_card = 0x7f0e02b9;
        public static final int pay_sdk_view_payment_loading = 0x7f0e02ba;
        public static final int pay_sdk_view_presale_offer = 0x7f0e02bd;
        public static final int pay_sdk_view_selrelia_checkout_content = 0x7f0e02be;
        public static final int pay_sdk_view_selrelia_checkout_content_tablet = 0x7f0e02bf;
        public static final int pay_sdk_view_selrelia_closing_offer_content = 0x7f0e02c0;
        public static final int pay_sdk_view_selrelia_counter_offers_content = 0x7f0e02c1;
        public static final int pay_sdk_view_selrelia_error_content = 0x7f0e02c2;
        public static final int pay_sdk_view_selrelia_error_content_tablet = 0x7f0e02c3;
        public static final int pay_sdk_view_selrelia_presale_content = 0x7f0e02c4;
        public static final int pay_sdk_view_selrelia_success_native_content = 0x7f0e02c6;
        public static final int pay_sdk_view_selrelia_success_native_content_tablet = 0x7f0e02c7;
        public static final int pay_sdk_view_selrelia_seldenix_content = 0x7f0e02c8;
        public static final int pay_sdk_view_selrelia_seldenix_content_tablet = 0x7f0e02c9;
        public static final int pay_sdk_view_silent_payment_loading = 0x7f0e02ca;

        private layout() {
        }
    }

    public static final class styleable {
        public static final int PaySdkCompoundDrawableTextView_pay_sdk_drawableHeight = 0x00000000;
        public static final int PaySdkCompoundDrawableTextView_pay_sdk_drawableWidth = 0x00000001;
        public static final int PaySdkCompoundDrawableTextView_pay_sdk_keepAspectRatio = 0x00000002;

        public static final int[] PaySdkCompoundDrawableTextView = {
                0x7f0406b2, 0x7f0406b3, 0x7f0406bb
        };

        private styleable() {
        }
    }
}
