/*
 * Declares numeric identifiers as public static final int fields in a nested class named string
 * inside AppResources. There are no methods and no mutable state, so callers only read the fields
 * as AppResources.string followed by a field name. A field with a literal is a constant variable
 * whose value is fixed when each reader is compiled. A field without one is a blank final that is
 * read at run time once string is initialized. The literals that are present rise strictly from
 * 2132017747 to 2132019402 in declaration order, and no two are equal, so each of those names maps
 * to its own number.
 */
package com.yandex.messaging;

/**
 * Because it is final, AppResources cannot be extended, and since it declares no constructor Java
 * supplies a public no-argument one. An instance carries nothing beyond the members of Object,
 * because every identifier sits in the static nested class below and is reached through the type
 * name, never through an AppResources object.
 */
public final class AppResources {

    /**
     * Identifiers are case-sensitive, so this lowercase string is a separate type from
     * java.lang.String, and inside AppResources the simple name string means this class. It is
     * static, so its 468 fields need no outer instance, and being public and final it can be named
     * from any package but not subclassed. Importing the nested type lets callers shorten
     * AppResources.string.copy_code to string.copy_code. A static import of its members brings
     * every field name into scope, where a local variable of the same name would shadow it.
     */
    public static final class string {
        /**
         * A field with a constant initializer, like this one, is a constant variable: Java copies
         * 2132017747 into every class that reads it at the time that class is compiled. Changing
         * the literal therefore updates only readers that are recompiled, and any reader left
         * alone keeps the old number. Reading such a field does not cause the string class to be
         * initialized. The value may also be used where a constant expression is required, such as
         * a case label or an annotation element.
         */
        public static final int ask_disk_space_repeat_btn = 2132017747;
        /**
         * Without an initializer this is a blank final, not a constant variable, so it cannot
         * appear as a case label or an annotation value. Each read fetches the field at run time,
         * which first triggers initialization of string. Java assigns the constant variables of a
         * class before its other statics. If code running during that initialization reads a blank
         * field before its assignment, it sees 0, while a field such as ask_disk_space_repeat_btn
         * already holds its literal.
         */
        public static final int ask_disk_space_text;
        public static final int ask_disk_space_title;
        public static final int ask_disk_space_title_many_files;
        public static final int ask_disk_unhandled_error_text;
        public static final int ask_disk_unhandled_error_title;
        public static final int ask_fullscreen_notification_banner_description;
        public static final int ask_fullscreen_notification_banner_title;
        public static final int ask_notification_banner_text;
        public static final int ask_notification_banner_title;
        /**
         * Several names here end in desс while others, such as
         * btn_back_media_browser_content_desc, end in desc. Java matches identifiers character by
         * character, non-ASCII letters included, so a reference must copy the declared spelling
         * exactly. A visually identical letter from another script is a different character, and a
         * name typed with it would not resolve.
         */
        public static final int attach_button_chat_window_content_desс = 2132017789;
        public static final int attach_item_shared_element_transition = 2132017795;
        public static final int attachment_storage_permission_explain_message;
        public static final int audio_call;
        public static final int audio_call_full;
        public static final int auth_sharing_button = 2132017907;
        public static final int auth_sharing_text = 2132017908;
        public static final int back_button_in_chat_window_search_panel_content_desс = 2132017924;
        public static final int backend_error;
        public static final int bad_connection_error = 2132017926;
        public static final int badge_federation;
        public static final int badge_guest_user;
        public static final int badge_guests_chat;
        public static final int badge_organization_guest;
        public static final int banner_waiting_to_added_to_chat = 2132017941;
        public static final int block_user_popup_text;
        public static final int blocked_users;
        public static final int blocked_users_cancel_button;
        public static final int blocked_users_change_button;
        public static final int blocked_users_empty_description;
        public static final int blocked_users_select_all_button;
        public static final int blocked_users_unblock_button;
        public static final int btn_back_media_browser_content_desc = 2132018020;
        public static final int btn_call_connect;
        public static final int btn_call_schedule;
        public static final int btn_clear_input_media_browser_content_desc = 2132018023;
        public static final int btn_create_info_ready = 2132018024;
        public static final int btn_new_call;
        public static final int btn_search_media_browser_content_desc = 2132018026;
        public static final int button_cancel;
        public static final int button_close;
        public static final int button_no;
        public static final int button_settings;
        public static final int button_yes;
        /**
         * Because the literals are distinct, call_accept (2132018040) and call_decline
         * (2132018045) can sit side by side as case labels in one switch over an int. A label
         * using a field without an initializer, such as call_accepted on the next line, does not
         * compile in that position, so such fields have to be compared with if and == instead.
         */
        public static final int call_accept = 2132018040;
        public static final int call_accepted;
        public static final int call_canceled;
        public static final int call_canceled_for_caller_text;
        public static final int call_connection_check;
        public static final int call_decline = 2132018045;
        public static final int call_decline_button_private_chat_content_desc = 2132018046;
        public static final int call_declined;
        public static final int call_device_name_default;
        /**
         * Counting positions does not reveal the values of the fields without literals. Here five
         * blank fields lie between 2132018049 and the 2132018055 of call_enable_camera, a gap of
         * 6. Between ask_disk_space_repeat_btn (2132017747) and
         * attach_button_chat_window_content_desс (2132017789), however, nine blank fields span a
         * gap of 42, far more than 10.
         */
        public static final int call_disable_camera = 2132018049;
        public static final int call_disable_speaker;
        public static final int call_duration_days_format;
        public static final int call_duration_hours_format;
        public static final int call_duration_minutes_format;
        public static final int call_duration_seconds_format;
        public static final int call_enable_camera = 2132018055;
        public static final int call_enable_speaker;
        public static final int call_failed;
        public static final int call_feedback_brick_title = 2132018058;
        public static final int call_feedback_hint = 2132018059;
        public static final int call_feedback_more_reasons;
        public static final int call_feedback_refuse = 2132018061;
        public static final int call_feedback_request = 2132018062;
        public static final int call_feedback_send = 2132018063;
        public static final int call_finished;
        public static final int call_guid_copied_text;
        public static final int call_hangup = 2132018066;
        public static final int call_hangup_button_private_chat_content_desc = 2132018067;
        public static final int call_history_calendar_meeting_default_title;
        public static final int call_history_empty_state_message;
        public static final int call_history_group_call_default_title;
        public static final int call_history_status_declined;
        public static final int call_history_status_incoming;
        public static final int call_history_status_missed;
        public static final int call_history_status_outgoing;
        public static final int call_incoming = 2132018075;
        public static final int call_incoming_audio;
        public static final int call_incoming_video;
        public static final int call_message = 2132018078;
        public static final int call_missed;
        public static final int call_missed_notifcation_text;
        public static final int call_mute = 2132018081;
        public static final int call_notification_channel_name;
        public static final int call_outgoing;
        public static final int call_rate_button_text = 2132018091;
        public static final int call_rejected_by_privacy_restriction;
        public static final int call_ringing_notification_channel_name;
        public static final int call_scheduled_toast = 2132018094;
        public static final int call_select_audio_device;
        /**
         * From here to call_unmute every field carries a literal, and together they form an
         * unbroken run: 2132018096 for this field, rising by 1 per line to 2132018102, which is
         * six steps over seven fields. A new field with its own literal inserted inside this run
         * would have to reuse a number that is already taken or break the rising order, because no
         * free integer lies between neighbours.
         */
        public static final int call_select_audio_device_bluetooth = 2132018096;
        public static final int call_select_audio_device_earpiece = 2132018097;
        public static final int call_select_audio_device_speakerphone = 2132018098;
        public static final int call_select_audio_device_title = 2132018099;
        public static final int call_select_audio_device_wired_headset = 2132018100;
        public static final int call_switch_camera = 2132018101;
        public static final int call_unmute = 2132018102;
        public static final int calls_confirm_question;
        public static final int calls_exit_fullscreen_content_desс = 2132018104;
        public static final int calls_feedback_done_reasons_picking = 2132018105;
        public static final int calls_feedback_message_input_hint = 2132018106;
        public static final int calls_feedback_pick_reasons_dialog_title = 2132018107;
        public static final int calls_feedback_warning = 2132018108;
        public static final int calls_open_current_call_text = 2132018109;
        public static final int calls_picture_in_picture_disabled_dialog_text;
        public static final int calls_settings_always_join_with_camera_disabled;
        public static final int calls_settings_always_join_with_mic_disabled;
        public static final int calls_settings_hide_participants_video;
        public static final int calls_settings_hide_participants_video_description;
        public static final int calls_settings_show_self_in_gallery;
        public static final int calls_settings_show_self_in_gallery_description;
        public static final int calls_settings_title;
        /**
         * As plain ints, these values mix with any int expression without complaint, and the type
         * does not tie a parameter to this class. Arithmetic on them wraps silently: 2132018120 +
         * 2132018120 is 4264036240, which exceeds Integer.MAX_VALUE and wraps to -30931056.
         */
        public static final int cannot_create_meeting_because_already_have_one_err = 2132018120;
        public static final int change_organization_toast;
        public static final int change_organization_toast_guest;
        public static final int change_settings_request_failed;
        public static final int channel_create_name_is_necessary_error;
        public static final int channel_info_title;
        public static final int channel_participants_screen_title;
        public static final int chat_added_to_folder_success;
        public static final int chat_attach_send_files_reserve;
        public static final int chat_attach_send_images_reserve;
        public static final int chat_authorize_button;
        public static final int chat_content_description;
        public static final int chat_create_add_participants_title;
        public static final int chat_create_add_subscribers_title;
        public static final int chat_create_ask_contacts_permissions = 2132018157;
        public static final int chat_create_chooser_carousel_hint;
        public static final int chat_create_chooser_carousel_hint_corporate;
        public static final int chat_create_go_to_next_screen;
        public static final int chat_create_hint_description = 2132018161;
        public static final int chat_create_hint_necessary_name = 2132018162;
        public static final int chat_create_name_is_necessary_error;
        public static final int chat_create_title;
        public static final int chat_delete_confirmation = 2132018166;
        public static final int chat_incoming_call;
        public static final int chat_incoming_missed_call;
        public static final int chat_incoming_missed_video_call;
        public static final int chat_incoming_video_call;
        public static final int chat_info_add_participant = 2132018173;
        public static final int chat_info_hide_private_chat_text;
        public static final int chat_info_make_admin;
        public static final int chat_info_organizations;
        public static final int chat_info_participants;
        public static final int chat_info_remove_from_admin;
        public static final int chat_info_remove_from_channel;
        public static final int chat_info_remove_from_group;
        public static final int chat_info_settings = 2132018184;
        public static final int chat_info_show_notifications = 2132018185;
        public static final int chat_info_title;
        public static final int chat_input_emoji_button_content_desc = 2132018187;
        public static final int chat_input_hint;
        public static final int chat_input_important_message_button_content_desc;
        public static final int chat_input_off_important_message_button_content_desc;
        public static final int chat_input_on_important_message_button_content_desc;
        public static final int chat_join_button;
        public static final int chat_leave_confirmation;
        public static final int chat_link_info;
        public static final int chat_list_connection_status_connecting;
        public static final int chat_list_connection_status_updating;
        public static final int chat_list_default_name;
        public static final int chat_list_error_title;
        public static final int chat_list_new_chat;
        public static final int chat_list_own_message_prefix = 2132018205;
        public static final int chat_list_progress_title;
        public static final int chat_list_tooltip = 2132018208;
        public static final int chat_menu_chat_info;
        public static final int chat_menu_clear_history_text;
        public static final int chat_menu_contact_info;
        public static final int chat_menu_reorder_pins;
        public static final int chat_menu_update_organization;
        public static final int chat_message_file_send_progress;
        public static final int chat_organization_update_forbidden;
        public static final int chat_organization_updated;
        public static final int chat_outgoing_call;
        public static final int chat_outgoing_failed_call;
        public static final int chat_outgoing_video_call;
        public static final int chat_search_clear_input_button_content_desс = 2132018267;
        public static final int chat_search_to_next_result_button_content_desс = 2132018268;
        public static final int chat_search_to_previous_result_button_content_desс = 2132018269;
        public static final int chat_share_copy_done_toast;
        public static final int chat_share_gallery_stub;
        public static final int chat_share_geolocation_stub;
        public static final int chat_share_sticker_stub;
        public static final int chat_share_unknown_message;
        public static final int chat_site_comments_join_suggest_button_disabled;
        public static final int chat_site_comments_join_suggest_button_enabled;
        public static final int chat_site_comments_join_suggest_text = 2132018281;
        public static final int chat_status_response_time;
        public static final int chat_status_response_time_days;
        public static final int chat_status_response_time_hours;
        public static final int chat_status_response_time_minutes;
        public static final int chat_status_response_time_seconds;
        public static final int chat_status_typing_few;
        public static final int chat_status_typing_one;
        public static final int chat_thread_empty_separator_text;
        public static final int chat_thread_separator_text;
        public static final int chat_threadlist_status_empty = 2132018314;
        public static final int chat_threadlist_title;
        public static final int chat_unblock_button;
        public static final int chatlist_dialog_last_message_format = 2132018318;
        public static final int chatlist_discovery_default_title;
        public static final int chatlist_discovery_title = 2132018320;
        public static final int chatlist_join_channel_btn_content_desс = 2132018321;
        public static final int chatlist_menu_call = 2132018322;
        public static final int chatlist_menu_clear_chat_history;
        public static final int chatlist_menu_delete = 2132018324;
        public static final int chatlist_menu_exit;
        public static final int chatlist_menu_hide_private_chat = 2132018326;
        public static final int chatlist_menu_mute_off;
        public static final int chatlist_menu_mute_on;
        public static final int chatlist_menu_pin;
        public static final int chatlist_menu_pin_channel;
        public static final int chatlist_menu_unpin;
        public static final int chatlist_menu_unpin_channel;
        public static final int chatlist_search_hint = 2132018333;
        public static final int chats_unread_counter_max_count;
        public static final int choose_organization_dialog_title;
        public static final int clear_chat_clarification_text;
        public static final int clear_search_input_button_content_desc = 2132018362;
        public static final int close_button_in_chat_window_content_desс = 2132018365;
        public static final int close_in_status_menu_button_content_desс = 2132018367;
        /**
         * No two literals in this class are equal, and that holds only by care, because Java
         * accepts two int fields with the same value. A duplicate would make the two names
         * indistinguishable at run time, since == compares numbers only. Using both as case labels
         * in one switch would also fail to compile as a duplicate label.
         */
        public static final int connection_status_no_connection = 2132018429;
        public static final int connection_status_no_network;
        public static final int connection_status_updating = 2132018431;
        public static final int contact_info_block = 2132018433;
        public static final int contact_info_block_and_hide = 2132018434;
        public static final int contact_info_common_files = 2132018436;
        public static final int contact_info_edit = 2132018437;
        public static final int contact_info_report = 2132018439;
        public static final int contact_info_share_contact = 2132018440;
        public static final int contact_info_show_notifications = 2132018441;
        public static final int contact_info_title;
        public static final int contact_info_write_message = 2132018444;
        public static final int contact_list_disabled_description;
        public static final int contact_list_disabled_title;
        public static final int contact_list_empty_search_description;
        public static final int contact_list_empty_search_title;
        public static final int contact_list_go_to_settings_button;
        public static final int contact_list_invite_button;
        public static final int contact_list_no_contacts_title;
        public static final int contact_list_search_placeholder;
        public static final int contact_profile_about_contact;
        public static final int content_desc_toolbar_search_button;
        /**
         * Integer.valueOf guarantees cached objects only for -128 to 127, so two separately boxed
         * copies of 2132018455 may be different Integer objects. When these values go into
         * collections or other boxed forms, compare them with equals or unbox them first, because
         * == on two Integer operands compares references.
         */
        public static final int content_desc_toolbar_settings_button = 2132018455;
        public static final int copy_button_in_chat_window_content_desс = 2132018582;
        public static final int copy_code = 2132018583;
        public static final int copy_invite_link = 2132018585;
        public static final int copy_invite_link_content_desc = 2132018586;
        public static final int create_channel;
        public static final int create_chat_tooltip = 2132018592;
        public static final int create_custom_status_content_desс = 2132018593;
        public static final int create_group_chat;
        public static final int create_new_folder_btn;
        public static final int creation_create_channel_item;
        public static final int creation_create_folder_item;
        public static final int creation_dialog_title;
        public static final int creation_join_call_item;
        public static final int creation_new_call_button;
        public static final int creation_new_chat_button;
        public static final int creation_schedule_call_item;
        public static final int current_group_call_title = 2132018603;
        public static final int custom_status_hint = 2132018604;
        public static final int debug_panel;
        public static final int debug_panel_veltevan;
        public static final int deep_sync_chat_notification_text;
        public static final int deep_sync_chat_notification_text_for_image_emoji;
        public static final int deep_sync_chat_notification_text_for_link_with_preview;
        public static final int deep_sync_chat_notification_text_for_text_with_preview;
        public static final int delete_button_in_chat_window_content_desс = 2132018622;
        public static final int delete_confirm;
        public static final int delete_status = 2132018629;
        public static final int delete_stickerpack_message;
        public static final int deleted_account_name;
        public static final int deleted_guest = 2132018633;
        public static final int deleted_user_in_organization;
        public static final int dialog_time_today;
        public static final int dialog_time_yesterday;
        public static final int disk_control_space_button = 2132018658;
        public static final int disk_info_available_label = 2132018659;
        public static final int disk_info_available_space_data = 2132018660;
        public static final int disk_info_available_space_data_tb = 2132018661;
        public static final int disk_info_loading_label = 2132018662;
        public static final int disk_info_section_title = 2132018663;
        public static final int disk_permission_blocked_message;
        public static final int dnd_status_warning = 2132018667;
        public static final int dnd_status_warning_v2;
        public static final int do_you_want_to_block_user;
        public static final int do_you_want_to_unblock_all;
        public static final int do_you_want_to_unblock_user;
        public static final int docviewer_tld = 2132018672;
        public static final int dont_change_status_label = 2132018674;
        public static final int edit_message = 2132018712;
        public static final int edit_status_title;
        public static final int emoji_backspace_button_content_desc = 2132018722;
        public static final int emoji_category_flags;
        public static final int emoji_category_food;
        public static final int emoji_category_nature;
        public static final int emoji_category_objects;
        public static final int emoji_category_people;
        public static final int emoji_category_places;
        public static final int emoji_category_sports;
        public static final int emoji_category_symbols;
        public static final int emoji_sticker_switcher_emoji;
        public static final int emoji_sticker_switcher_stickers;
        public static final int empty_string;
        public static final int empty_user_placeholder;
        public static final int enable_invite_link;
        public static final int error_default;
        public static final int error_file_deleted_toast;
        public static final int error_invalid_invite_link;
        public static final int error_meeting_start_try_restart = 2132018801;
        public static final int exit_channel;
        public static final int exit_channel_chat_menu_item;
        public static final int exit_chat;
        public static final int federation_user_warning_text;
        public static final int federation_user_warning_title = 2132018912;
        public static final int federation_user_warning_url;
        public static final int file_provider_authority_suffix;
        /**
         * These six fields hold the consecutive values 2132018931 to 2132018936. Each literal is
         * attached to its name, not to its position, so reordering the declarations changes no
         * value. For example, moving filter_unread (2132018936) above filter_veltevan (2132018935)
         * would only break the rising order of the listing.
         */
        public static final int filter_bot = 2132018931;
        public static final int filter_channel = 2132018932;
        public static final int filter_group = 2132018933;
        public static final int filter_private = 2132018934;
        public static final int filter_veltevan = 2132018935;
        public static final int filter_unread = 2132018936;
        public static final int folder_add_chat_chosen_count;
        public static final int folder_add_chat_dismiss_dialog_title;
        public static final int folder_add_chat_empty_query_description;
        public static final int folder_add_chat_empty_query_title;
        public static final int folder_add_chat_find_hint;
        public static final int folder_add_chat_include_title;
        public static final int folder_add_chat_overflow_notification_subtitle;
        public static final int folder_add_chat_overflow_notification_title;
        public static final int folder_add_chat_ready;
        public static final int folder_add_chat_title;
        public static final int folder_add_chat_type_title;
        public static final int folder_empty_chat_list_description = 2132018960;
        public static final int folder_empty_chat_list_title = 2132018961;
        public static final int folder_overflow_error;
        public static final int folder_tab_main;
        public static final int folders_change_button;
        public static final int folders_discard_create_dialog_cancel;
        public static final int folders_discard_create_dialog_confirm;
        public static final int folders_discard_create_dialog_description;
        public static final int folders_discard_create_dialog_title;
        public static final int folders_editor_banner_limit_count;
        public static final int folders_editor_configure_folders;
        public static final int folders_editor_create_folder;
        public static final int folders_editor_delete_folder_cancel;
        public static final int folders_editor_delete_folder_confirm;
        public static final int folders_editor_delete_folder_menu_item;
        public static final int folders_editor_delete_folder_text;
        public static final int folders_editor_delete_folder_title;
        public static final int folders_editor_edit_folder;
        public static final int folders_editor_settings_title;
        public static final int folders_editor_tab_change;
        public static final int folders_editor_tab_ready;
        public static final int folders_editor_title;
        public static final int folders_empty_state_action_button;
        public static final int folders_empty_state_text;
        public static final int folders_excluded_folders_description;
        public static final int folders_excluded_folders_emty_state_text;
        public static final int folders_excluded_folders_title;
        public static final int folders_main_folder_setting_title;
        public static final int folders_main_settings_alert_title;
        public static final int folders_name_placeholder;
        public static final int folders_selected_chats_title;
        public static final int folders_settings_button_content_desc;
        public static final int forward_button_in_chat_window_content_desс = 2132019006;
        public static final int forwarded_message;
        public static final int gap_absence_suffix;
        public static final int gap_absence_suffix_2;
        public static final int gap_at_office_suffix;
        public static final int gap_at_office_suffix_2;
        public static final int gap_conference_suffix;
        public static final int gap_conference_suffix_2;
        public static final int gap_conference_trip_suffix;
        public static final int gap_conference_trip_suffix_2;
        public static final int gap_day_date;
        public static final int gap_day_date_with_placeholder;
        public static final int gap_duty_suffix;
        public static final int gap_duty_suffix_2;
        public static final int gap_illness_suffix;
        public static final int gap_illness_suffix_2;
        public static final int gap_learning_suffix;
        public static final int gap_learning_suffix_2;
        public static final int gap_maternity_suffix;
        public static final int gap_maternity_suffix_2;
        public static final int gap_month_date;
        public static final int gap_paid_day_off_suffix;
        public static final int gap_paid_day_off_suffix_2;
        public static final int gap_remote_work_suffix;
        public static final int gap_remote_work_title;
        public static final int gap_today;
        public static final int gap_today_with_placeholder;
        public static final int gap_tomorrow;
        public static final int gap_tomorrow_with_placeholder;
        public static final int gap_trip_suffix;
        public static final int gap_trip_suffix_2;
        public static final int gap_vacation_suffix;
        public static final int gap_vacation_suffix_2;
        public static final int gap_will_work;
        public static final int gb;
        /**
         * Differences between the literals stay small. The widest, 2132019402 − 2132017747, is
         * 1655, so subtracting two of them never overflows, unlike adding them. A comparison
         * written as a subtraction of two of these literals therefore keeps the correct sign.
         */
        public static final int generic_error_failed_load_data = 2132019054;
        public static final int geochat_allow_location_permission = 2132019059;
        public static final int geochat_bad_location_toast = 2132019060;
        public static final int geochat_create = 2132019061;
        public static final int geochat_create_far_away = 2132019062;
        public static final int geochat_creation_no_address = 2132019063;
        public static final int geochat_creation_preview_title = 2132019064;
        public static final int geochat_creation_search_address = 2132019065;
        public static final int geochat_info_create_chat_text = 2132019066;
        public static final int geochat_iterests_tab_title = 2132019067;
        public static final int geochat_list_distance_meters = 2132019068;
        public static final int geochat_list_distance_more_1km = 2132019069;
        public static final int geochat_list_tab_title = 2132019070;
        public static final int geochat_looking_for_chats_screen_text = 2132019071;
        public static final int geochat_looking_for_location_screen_text = 2132019072;
        public static final int geochat_looking_for_location_title = 2132019073;
        public static final int geochat_no_location_screen_text = 2132019074;
        public static final int geochat_no_location_screen_title = 2132019075;
        public static final int geochat_no_network_text = 2132019076;
        public static final int geochat_no_network_title = 2132019077;
        public static final int geochat_no_permission_screen_title = 2132019078;
        public static final int geochat_no_permission_text = 2132019079;
        public static final int geochat_offer_create_chat_title = 2132019080;
        public static final int geochat_tooltip = 2132019081;
        /**
         * From geochat_allow_location_permission (2132019059) to geochat_tooltip (2132019081),
         * twenty-three consecutive fields carry consecutive literals. This field then jumps to
         * 2132019083, so no literal here is 2132019082. A field given that number could be
         * declared between the two without breaking the rising order.
         */
        public static final int geochats_toolbar_create = 2132019083;
        public static final int geochats_toolbar_create_button_descr = 2132019084;
        public static final int geochats_toolbar_title = 2132019085;
        public static final int global_search_clear_input_button_content_desс = 2132019086;
        public static final int global_search_clear_recents;
        public static final int global_search_error_retry_btn = 2132019088;
        public static final int global_search_error_text = 2132019089;
        public static final int global_search_error_title = 2132019090;
        public static final int global_search_global_results;
        public static final int global_search_local_results;
        /**
         * An expression built only from constant fields is itself a constant expression and is
         * evaluated at compile time. For example, global_search_no_results −
         * global_search_error_retry_btn is 2132019093 − 2132019088 = 5. Any expression that
         * touches a field without an initializer, such as global_search_local_results, is computed
         * at run time instead and cannot serve as a case label.
         */
        public static final int global_search_no_results = 2132019093;
        public static final int global_search_recent_chats_section;
        public static final int google_play_download_veltevan;
        /**
         * Because these fields are static final, Java rejects any assignment to them in source.
         * java.lang.reflect.Field.set on a static final field throws IllegalAccessException even
         * after setAccessible(true), so none of them can be changed at run time that way either.
         */
        public static final int group_call_connect_button = 2132019111;
        public static final int group_call_ended_message_text;
        public static final int group_call_participants_count_zero_text = 2132019113;
        public static final int group_call_started_message_text = 2132019114;
        public static final int group_call_started_message_text_with_author;
        public static final int group_calls;
        public static final int group_calls_switch_disable_camera_text;
        public static final int group_calls_switch_disable_mic_text;
        public static final int group_chat_admin_badge;
        public static final int group_chat_privacy_restriction;
        public static final int group_members;
        public static final int group_participants;
        public static final int group_video_call;
        public static final int has_no_rights_to_chat_create;
        public static final int ic_carousel_remove_user_button_content_desс = 2132019367;
        public static final int ic_user_selection_button_check_content_desс;
        public static final int ic_user_selection_button_uncheck_content_desс;
        public static final int important_message_accessibility_suffix_content_desc;
        public static final int incoming_call_failed_text_bubble;
        public static final int incoming_call_text_bubble;
        public static final int incoming_canceled_call_status;
        public static final int incoming_declined_call_status;
        public static final int incoming_missed_call_status;
        /**
         * At 2132019402 this is the largest literal in the class. An int holds at most 2147483647,
         * which leaves 15464245 of headroom. A literal beyond that limit is rejected as out of
         * range for int, and a long value cannot initialize an int field without a cast.
         */
        public static final int incoming_missed_call_text_bubble = 2132019402;
        /**
         * This final field has no initializer. To keep the literals rising, any field given a
         * literal after incoming_missed_call_text_bubble must take a number greater than
         * 2132019402. A literal added between two existing ones must fall strictly between their
         * values.
         */
        public static final int incoming_video_call_failed_text_bubble;
    }
}
