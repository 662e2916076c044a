/*
 * Holds Android resource identifiers as plain int constants, grouped by resource kind into nested
 * holder classes: layouts to inflate, view ids to look up inside inflated layouts, and one
 * drawable. Nothing here is computed; callers read a constant and pass it to Android's resource or
 * view lookup. Each field is a static final int set to a literal, so the Java compiler copies the
 * value into every caller, and an edited value takes effect there only after those callers are
 * recompiled.
 */
package com.yandex.plus.home.feature.webviews;

public final class PlusHomeWebViewResources {
    /**
     * Private so the holder is never instantiated and is used only through its static nested
     * classes.
     */
    private PlusHomeWebViewResources() {
    }

    /**
     * Layout resource ids for inflation; each value must equal the id the resource build assigned
     * to that layout, otherwise inflation picks up another resource or fails to find one.
     */
    public static final class layout {
        public static final int plus_sdk_button_debug_panel = 2131624721;
        public static final int plus_sdk_button_retry = 2131624722;
        public static final int plus_sdk_modal_container = 2131624733;
        /**
         * Same name as the view id ViewIds.plus_sdk_native_pay_button but a different value: this
         * one names a layout, the other a view inside a layout, so the two cannot be swapped.
         */
        public static final int plus_sdk_native_pay_button = 2131624734;
        public static final int plus_sdk_ssl_error_layout = 2131624747;
        public static final int plus_sdk_web_stories_container = 2131624748;
        public static final int plus_sdk_web_view_error_view = 2131624749;
        public static final int plus_sdk_web_view_home_card = 2131624750;
        public static final int plus_sdk_web_view_home_full = 2131624751;
        public static final int plus_sdk_web_view_smart = 2131624752;
        public static final int plus_sdk_web_view_smart_card = 2131624753;
        public static final int plus_sdk_web_view_smart_full = 2131624754;
        public static final int plus_sdk_web_view_stories = 2131624755;
        public static final int plus_sdk_webview_simple = 2131624757;
        public static final int plus_sdk_webview_simple_card = 2131624758;
        public static final int plus_sdk_webview_simple_full = 2131624759;
        public static final int plus_sdk_webview_toolbar = 2131624760;

        private layout() {
        }
    }

    /**
     * View ids for finding views inside inflated layouts; looking up an id that the inflated
     * layout does not contain yields no view rather than an error.
     */
    public static final class ViewIds {
        public static final int btn_to_article = 2131427717;
        public static final int end_icon = 2131428542;
        public static final int error_description = 2131428579;
        public static final int error_layout = 2131428582;
        public static final int error_title = 2131428593;
        public static final int modal_view_shadow = 2131429502;
        public static final int modal_view_wrapper = 2131429503;
        public static final int plus_home_toolbar = 2131429987;
        public static final int plus_home_web_view_error_layout = 2131429988;
        public static final int plus_home_web_view_root = 2131429989;
        public static final int plus_home_webview_contracts_container = 2131429990;
        public static final int plus_offer_space = 2131429992;
        /**
         * Separate from plus_sdk_layout_btn_debug_panel here and from the layout
         * plus_sdk_button_debug_panel; each is its own id, so pick the one that matches the kind
         * of lookup.
         */
        public static final int plus_sdk_btn_debug_panel = 2131430045;
        public static final int plus_sdk_home_acquisition_sdk_button_section_container = 2131430074;
        public static final int plus_sdk_home_barrier = 2131430075;
        public static final int plus_sdk_home_host_pay_container = 2131430076;
        public static final int plus_sdk_home_native_pay_layout = 2131430077;
        public static final int plus_sdk_layout_btn_debug_panel = 2131430085;
        public static final int plus_sdk_loading_animation_layout = 2131430086;
        public static final int plus_sdk_native_pay_button = 2131430092;
        public static final int plus_sdk_offer_one_click_text = 2131430093;
        public static final int plus_sdk_offer_sub_text = 2131430094;
        public static final int plus_sdk_offer_text = 2131430095;
        public static final int plus_sdk_progress_bar = 2131430097;
        public static final int plus_sdk_retry_button_subtitle = 2131430100;
        public static final int plus_sdk_retry_button_title = 2131430101;
        public static final int plus_sdk_stories_host_pay_container = 2131430102;
        public static final int plus_sdk_stories_native_pay_layout = 2131430103;
        public static final int plus_sdk_webview_simple_root = 2131430110;
        public static final int plus_simple_web_view_contracts_container = 2131430111;
        public static final int plus_smart_web_view_contracts_container = 2131430112;
        public static final int plus_smart_web_view_root = 2131430113;
        public static final int progress_bar_layout = 2131430244;
        public static final int pull_out_line_icon = 2131430263;
        public static final int retry_button = 2131430380;
        public static final int smart_webview_container = 2131430562;
        public static final int ssl_error_view_stub = 2131430602;
        public static final int start_icon = 2131430624;
        public static final int stories_container = 2131430668;
        public static final int stories_loading = 2131430669;
        public static final int stories_web_view_contracts_container = 2131430670;
        public static final int title = 2131430940;
        public static final int toolbar = 2131430958;
        public static final int toolbar_outline_icon = 2131430961;
        public static final int top_spacer_view = 2131430972;
        public static final int view_pager = 2131431133;
        public static final int view_stub_container = 2131431135;
        public static final int web_stories_view_error_layout = 2131431159;

        private ViewIds() {
        }
    }

    /**
     * Drawable resource ids; it holds only the debug panel icon.
     */
    public static final class drawable {
        public static final int plus_sdk_ic_debug_panel = 2131236633;

        private drawable() {
        }
    }
}
