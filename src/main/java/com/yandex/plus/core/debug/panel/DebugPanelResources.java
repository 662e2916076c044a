/*
 * Gathers integer ids for the debug panel's views, drawables, layouts, menus, strings, colors and
 * one xml entry as public constants, grouped by kind into nested holder classes. No logic runs
 * here: callers only read the fields. Each field is a static final int set from a literal, so the
 * compiler copies its value into every class that uses it, and a changed value reaches those
 * callers only after they are recompiled too.
 */
package com.yandex.plus.core.debug.panel;

/**
 * Serves only as a namespace, since it and every nested holder have private constructors.
 */
public final class DebugPanelResources {

    /**
     * Private so the outer holder is never created; it carries no state.
     */
    private DebugPanelResources() {
    }

    /**
     * View ids are listed by name, and their values rise in the same order, from 2131429973 to
     * 2131430108, with gaps between runs.
     */
    public static final class ViewIds {
        /**
         * The fourteen plus_debug_panel_* ids run without a gap, 2131429973 through 2131429986,
         * one apart each.
         */
        public static final int plus_debug_panel_container_general_info = 2131429973;
        public static final int plus_debug_panel_dialog_bottom_guideline = 2131429974;
        public static final int plus_debug_panel_dialog_cancel_text = 2131429975;
        public static final int plus_debug_panel_dialog_end_guideline = 2131429976;
        public static final int plus_debug_panel_dialog_item_checkbox = 2131429977;
        public static final int plus_debug_panel_dialog_item_text = 2131429978;
        public static final int plus_debug_panel_dialog_list = 2131429979;
        public static final int plus_debug_panel_dialog_ok_text = 2131429980;
        public static final int plus_debug_panel_dialog_reset_text = 2131429981;
        public static final int plus_debug_panel_dialog_root_group = 2131429982;
        public static final int plus_debug_panel_dialog_shadow = 2131429983;
        public static final int plus_debug_panel_dialog_start_guideline = 2131429984;
        public static final int plus_debug_panel_dialog_title_text = 2131429985;
        public static final int plus_debug_panel_dialog_top_guideline = 2131429986;
        /**
         * The plus_sdk_* ids start at 2131430046, which is 60 above the previous entry.
         */
        public static final int plus_sdk_btn_search_clear = 2131430046;
        public static final int plus_sdk_btn_search_next = 2131430047;
        public static final int plus_sdk_btn_search_prev = 2131430048;
        public static final int plus_sdk_button_scroll = 2131430049;
        public static final int plus_sdk_container_debug_panel = 2131430050;
        /**
         * After 2131430050 the values skip to 2131430070, a gap of 20.
         */
        public static final int plus_sdk_divider_title = 2131430070;
        public static final int plus_sdk_et_search = 2131430071;
        public static final int plus_sdk_general_info_value = 2131430072;
        public static final int plus_sdk_header_container = 2131430073;
        public static final int plus_sdk_image_button_back_to_info = 2131430078;
        public static final int plus_sdk_image_button_close = 2131430079;
        public static final int plus_sdk_image_button_close_search = 2131430080;
        public static final int plus_sdk_image_button_menu = 2131430081;
        public static final int plus_sdk_image_button_share = 2131430082;
        public static final int plus_sdk_image_button_to_search = 2131430083;
        public static final int plus_sdk_item_log = 2131430084;
        /**
         * The five plus_sdk_menu_* view ids run 2131430087 to 2131430091 and are distinct from the
         * values in the nested menu class.
         */
        public static final int plus_sdk_menu_clear = 2131430087;
        public static final int plus_sdk_menu_fields = 2131430088;
        public static final int plus_sdk_menu_levels = 2131430089;
        public static final int plus_sdk_menu_save = 2131430090;
        public static final int plus_sdk_menu_send = 2131430091;
        /**
         * The two recycler view ids follow seven above plus_sdk_menu_send: 2131430098 and
         * 2131430099.
         */
        public static final int plus_sdk_recycler_view_information = 2131430098;
        public static final int plus_sdk_recycler_view_logs = 2131430099;
        /**
         * The last five view ids run 2131430104 to 2131430108 without a gap.
         */
        public static final int plus_sdk_text_view_back = 2131430104;
        public static final int plus_sdk_text_view_title_information = 2131430105;
        public static final int plus_sdk_text_view_title_logs = 2131430106;
        public static final int plus_sdk_title_custom_view = 2131430107;
        public static final int plus_sdk_view_search_header = 2131430108;

        /**
         * Private, so ViewIds is reached only through its static fields.
         */
        private ViewIds() {
        }
    }

    /**
     * All twelve drawable ids are distinct, and the first eleven run consecutively from 2131236618
     * to 2131236628.
     */
    public static final class drawable {
        public static final int plus_sdk_debug_panel_bg_all_corners_rounded = 2131236618;
        public static final int plus_sdk_debug_panel_bg_bottom_corners_rounded = 2131236619;
        public static final int plus_sdk_debug_panel_bg_rectangle = 2131236620;
        public static final int plus_sdk_debug_panel_bg_top_corners_rounded = 2131236621;
        public static final int plus_sdk_debug_panel_ic_arrow_back = 2131236622;
        public static final int plus_sdk_debug_panel_ic_arrow_down = 2131236623;
        public static final int plus_sdk_debug_panel_ic_arrow_up = 2131236624;
        public static final int plus_sdk_debug_panel_ic_close = 2131236625;
        public static final int plus_sdk_debug_panel_ic_more = 2131236626;
        public static final int plus_sdk_debug_panel_ic_search = 2131236627;
        public static final int plus_sdk_debug_panel_ic_share = 2131236628;
        /**
         * Sits 19 above the last debug-panel drawable (2131236647 against 2131236628), so it
         * breaks the run.
         */
        public static final int plus_sdk_logs_debug_panel_divider_horizontal = 2131236647;

        private drawable() {
        }
    }

    /**
     * The two plus_debug_panel_* layouts are 2131624719 and 2131624720, and the six plus_sdk_*
     * layouts follow at 2131624727 through 2131624732.
     */
    public static final class layout {
        public static final int plus_debug_panel_item_field_choice = 2131624719;
        public static final int plus_debug_panel_view_custom_dialog = 2131624720;
        public static final int plus_sdk_debug_panel_information = 2131624727;
        public static final int plus_sdk_debug_panel_item_custom_info = 2131624728;
        public static final int plus_sdk_debug_panel_item_general_info = 2131624729;
        public static final int plus_sdk_debug_panel_item_header = 2131624730;
        public static final int plus_sdk_debug_panel_item_log = 2131624731;
        public static final int plus_sdk_debug_panel_logs = 2131624732;

        private layout() {
        }
    }

    /**
     * Holds two ids one apart: plus_sdk_debug_panel_menu_info at 2131755019, with menu_logs
     * directly above it.
     */
    public static final class menu {
        public static final int plus_sdk_debug_panel_menu_info = 2131755019;
        public static final int plus_sdk_debug_panel_menu_logs = 2131755020;

        private menu() {
        }
    }

    /**
     * The 52 string ids are sorted by name and consecutive from 2132021377 to 2132021428, so each
     * value is the first one plus the entry's position. For example, plus_sdk_debug_panel_cancel,
     * third in the list, is 2132021377 + 2 = 2132021379.
     */
    public static final class string {
        /**
         * Sorts ahead of the plus_sdk_debug_panel_* names, because c comes before d, and holds the
         * lowest value in the run.
         */
        public static final int plus_sdk_copied_info = 2132021377;
        public static final int plus_sdk_debug_panel_back = 2132021378;
        public static final int plus_sdk_debug_panel_cancel = 2132021379;
        public static final int plus_sdk_debug_panel_choose_field_to_display = 2132021380;
        public static final int plus_sdk_debug_panel_clear = 2132021381;
        public static final int plus_sdk_debug_panel_clear_logs = 2132021382;
        public static final int plus_sdk_debug_panel_copied = 2132021383;
        public static final int plus_sdk_debug_panel_debug = 2132021384;
        public static final int plus_sdk_debug_panel_device_id = 2132021385;
        public static final int plus_sdk_debug_panel_device_model = 2132021386;
        public static final int plus_sdk_debug_panel_environment = 2132021387;
        public static final int plus_sdk_debug_panel_error = 2132021388;
        public static final int plus_sdk_debug_panel_error_message = 2132021389;
        public static final int plus_sdk_debug_panel_field_to_display = 2132021390;
        public static final int plus_sdk_debug_panel_filter_by_level = 2132021391;
        public static final int plus_sdk_debug_panel_function = 2132021392;
        public static final int plus_sdk_debug_panel_general_information_title = 2132021393;
        public static final int plus_sdk_debug_panel_general_screen_logs_item_title = 2132021394;
        public static final int plus_sdk_debug_panel_info = 2132021395;
        public static final int plus_sdk_debug_panel_information_title = 2132021396;
        public static final int plus_sdk_debug_panel_level = 2132021397;
        public static final int plus_sdk_debug_panel_location = 2132021398;
        public static final int plus_sdk_debug_panel_log_session_id = 2132021399;
        public static final int plus_sdk_debug_panel_logs_not_found = 2132021400;
        public static final int plus_sdk_debug_panel_logs_screen_title = 2132021401;
        public static final int plus_sdk_debug_panel_menu = 2132021402;
        public static final int plus_sdk_debug_panel_message = 2132021403;
        public static final int plus_sdk_debug_panel_metrics_uuid = 2132021404;
        public static final int plus_sdk_debug_panel_next_match = 2132021405;
        public static final int plus_sdk_debug_panel_ok = 2132021406;
        public static final int plus_sdk_debug_panel_os_version = 2132021407;
        public static final int plus_sdk_debug_panel_prev_match = 2132021408;
        public static final int plus_sdk_debug_panel_raw_level = 2132021409;
        public static final int plus_sdk_debug_panel_reset = 2132021410;
        public static final int plus_sdk_debug_panel_save_to_device = 2132021411;
        public static final int plus_sdk_debug_panel_scroll = 2132021412;
        public static final int plus_sdk_debug_panel_sdk_version = 2132021413;
        public static final int plus_sdk_debug_panel_search = 2132021414;
        public static final int plus_sdk_debug_panel_search_by_logs = 2132021415;
        public static final int plus_sdk_debug_panel_send = 2132021416;
        public static final int plus_sdk_debug_panel_session_id = 2132021417;
        public static final int plus_sdk_debug_panel_specified_information_title = 2132021418;
        public static final int plus_sdk_debug_panel_tag = 2132021419;
        public static final int plus_sdk_debug_panel_thread = 2132021420;
        public static final int plus_sdk_debug_panel_thread_sequence = 2132021421;
        public static final int plus_sdk_debug_panel_timestamp = 2132021422;
        public static final int plus_sdk_debug_panel_unspecified = 2132021423;
        public static final int plus_sdk_debug_panel_user_agent = 2132021424;
        public static final int plus_sdk_debug_panel_user_id = 2132021425;
        public static final int plus_sdk_debug_panel_verbose = 2132021426;
        public static final int plus_sdk_debug_panel_warn = 2132021427;
        /**
         * Last and highest string id, 51 above the first.
         */
        public static final int plus_sdk_debug_panel_web_view_version = 2132021428;

        private string() {
        }
    }

    /**
     * Two color ids 23 apart, for the current match highlight and the general match highlight.
     */
    public static final class color {
        public static final int plus_sdk_current_match_highlight = 2131104608;
        public static final int plus_sdk_match_highlight = 2131104631;

        private color() {
        }
    }

    /**
     * Holds a single id, 2132279308, the largest value declared in this file.
     */
    public static final class xml {
        public static final int plus_sdk_provider_paths = 2132279308;

        /**
         * Private, like the other holder constructors here, so the class offers only its static
         * field.
         */
        private xml() {
        }
    }
}
