/*
 * Holds integer constants for a set of debug screens: log-level colours, a log entry spacing,
 * debug icons, view ids for info, logs and report screens, their layouts and label strings. The
 * constants are grouped by resource kind in nested final classes with private constructors. Code
 * reads them statically, for example PayCoreDebugResources.id.logs_recycler, and no shared state
 * or call order is involved.
 */
package com.yandex.plus.pay.ui.core.debug;

public final class PayCoreDebugResources {

    private PayCoreDebugResources() {}

    /**
     * Six colour constants, one per log-level name, take consecutive values from 2131104245 to
     * 2131104250. They follow alphabetical order of name (assert, debug, error, info, verbose,
     * warning), not order of severity.
     */
    public static final class color {
        private color() {}

        public static final int pay_sdk_log_assert_color = 2131104245;

        public static final int pay_sdk_log_debug_color = 2131104246;

        public static final int pay_sdk_log_error_color = 2131104247;

        public static final int pay_sdk_log_info_color = 2131104248;

        public static final int pay_sdk_log_verbose_color = 2131104249;

        public static final int pay_sdk_log_warning_color = 2131104250;
    }

    public static final class dimen {
        private dimen() {}

        /**
         * Its value 2131167253 sits just above the common class's error dimensions, 2131167247 to
         * 2131167249, so a new dimension in either class must avoid the other's numbers.
         */
        public static final int pay_sdk_log_entry_space = 2131167253;
    }

    public static final class drawable {
        private drawable() {}

        /**
         * Debug drawables interleave with PayCommonResources.drawable. Here 2131236347 and
         * 2131236348 are followed there by 2131236349, pay_sdk_ic_check, so each value names one
         * drawable across both classes.
         */
        public static final int pay_sdk_debug_background = 2131236344;

        public static final int pay_sdk_ic_arrow_up = 2131236347;

        public static final int pay_sdk_ic_back = 2131236348;

        public static final int pay_sdk_ic_debug = 2131236353;
    }

    public static final class id {
        private id() {}

        /**
         * Ids fall into debug_, log_/logs_ and report_ groups, and within each group the values
         * rise with the alphabetical order of the names. For example, logs_back_button is
         * 2131429276 and logs_title_flow is 2131429286.
         */
        public static final int debug_fragment_container = 2131428346;

        public static final int debug_info_recycler = 2131428347;

        public static final int debug_info_title = 2131428348;

        public static final int debug_info_value = 2131428349;

        public static final int log_message_text = 2131429269;

        public static final int logs_back_button = 2131429276;

        public static final int logs_button = 2131429277;

        public static final int logs_export_button = 2131429278;

        public static final int logs_export_card = 2131429279;

        public static final int logs_filter_flow = 2131429280;

        public static final int logs_filter_spinner = 2131429281;

        public static final int logs_filter_title = 2131429282;

        public static final int logs_recycler = 2131429283;

        public static final int logs_scroll_up_button = 2131429284;

        public static final int logs_title = 2131429285;

        public static final int logs_title_flow = 2131429286;

        public static final int report_back_button = 2131430362;

        public static final int report_button = 2131430363;

        public static final int report_progress_view = 2131430367;

        public static final int report_title = 2131430369;

        public static final int report_title_flow = 2131430370;

        public static final int report_webview = 2131430371;
    }

    public static final class layout {
        private layout() {}

        public static final int pay_sdk_fragment_debug_dialog = 2131624597;

        public static final int pay_sdk_fragment_debug_info = 2131624598;

        public static final int pay_sdk_fragment_debug_logs = 2131624599;

        public static final int pay_sdk_fragment_debug_report = 2131624600;

        public static final int pay_sdk_item_debug_info = 2131624617;

        public static final int pay_sdk_item_log_entry = 2131624618;

        public static final int pay_sdk_view_debug_button = 2131624631;
    }

    public static final class string {
        private string() {}

        /**
         * These values run consecutively from 2132020893 to 2132020908 in alphabetical order of
         * name. They sit between the PayCommonResources.string entries 2132020892 and 2132020913.
         */
        public static final int pay_sdk_debug_button_content_description = 2132020893;

        public static final int pay_sdk_debug_logs_back_button_content_description = 2132020894;

        public static final int pay_sdk_debug_logs_export = 2132020895;

        public static final int pay_sdk_debug_logs_filter = 2132020896;

        public static final int pay_sdk_debug_logs_title = 2132020897;

        public static final int pay_sdk_debug_main_app_version = 2132020898;

        public static final int pay_sdk_debug_main_device_id = 2132020899;

        public static final int pay_sdk_debug_main_device_model = 2132020900;

        public static final int pay_sdk_debug_main_environment = 2132020901;

        public static final int pay_sdk_debug_main_logs_button = 2132020902;

        public static final int pay_sdk_debug_main_os_version = 2132020903;

        public static final int pay_sdk_debug_main_puid = 2132020904;

        public static final int pay_sdk_debug_main_report_button = 2132020905;

        public static final int pay_sdk_debug_main_sdk_version = 2132020906;

        public static final int pay_sdk_debug_main_service_name = 2132020907;

        public static final int pay_sdk_debug_report_title = 2132020908;
    }
}
