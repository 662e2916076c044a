/*
 * Holds int identifiers named after string resources, grouped in a nested class with a private
 * constructor, so the class is only used as a set of constants.
 */
package com.yandex.quark.contracts;

public final class ContractsResources {
    private ContractsResources() {
    }

    public static final class string {
        /**
         * These values rise in the same order as the names sort, from apply_button_text through
         * vins_field_name.
         */
        public static final int apply_button_text = 2132017733;
        public static final int debug_view_header = 2132018609;
        public static final int experiments_hint = 2132018888;
        public static final int experiments_name = 2132018889;
        /**
         * The open_settings_dialog group has six permission descriptions and the cancel and open
         * button texts, and its values run in a row from 2132020432 to 2132020439.
         */
        public static final int open_settings_dialog_access_location_permission_description = 2132020432;
        public static final int open_settings_dialog_audio_record_permission_description = 2132020433;
        public static final int open_settings_dialog_calendar_permission_description = 2132020434;
        public static final int open_settings_dialog_call_phone_permission_description = 2132020435;
        public static final int open_settings_dialog_cancel_button_text = 2132020436;
        public static final int open_settings_dialog_contacts_book_permission_description = 2132020437;
        public static final int open_settings_dialog_open_button_text = 2132020438;
        public static final int open_settings_dialog_post_notification_permission_description = 2132020439;
        /**
         * The hint and name constants come in pairs, and each name value is one more than its
         * hint.
         */
        public static final int uniproxy_field_hint = 2132021993;
        public static final int uniproxy_field_name = 2132021994;
        public static final int vins_field_hint = 2132022057;
        public static final int vins_field_name = 2132022058;

        private string() {
        }
    }
}
