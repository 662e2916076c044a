/*
 * Maps the names of string resources used across the messaging screens to int identifiers, all
 * held in the nested class string, so callers write AppResources.string.some_name. No logic runs
 * here. Every field is a public static final int. Some fields get a literal value and others are
 * declared without an initializer, and callers must treat the two kinds differently, as the field
 * comments explain.
 */
package com.yandex.messaging;

// Integer constants for string resource identifiers used by the messaging UI.
public final class AppResources {

    /**
     * A static nested class, so reading one of its fields initializes only this class and not the
     * enclosing AppResources. It declares no constructor, so Java gives it a public no-argument
     * one, but an instance would hold no state because every field is static. Callers reach the
     * fields through the class name only.
     */
    public static final class string {
        /**
         * Declared without an initializer, so this is a blank final and not a constant variable.
         * Callers read it at run time through the class, and javac never copies it into their
         * code. It also cannot be a case label in a switch or a value inside an annotation. Code
         * that branches on it needs if/else comparisons.
         */
        public static final int incoming_video_call_text_bubble;
        /**
         * Initialized with an int literal, so this is a compile-time constant. javac copies
         * 2132019407 into every class that references it. If the literal changes, any caller
         * compiled earlier keeps the old number until it is rebuilt as well.
         */
        public static final int interest_tooltip = 2132019407;
        public static final int invalid_attach_file_size_message;
        /**
         * A constant such as this one, 2132019555, may appear as a switch case label.
         * incoming_video_call_text_bubble, declared without an initializer just above, would be
         * rejected there. Before adding a name to a switch, check which kind it is.
         */
        public static final int invalid_join_link_for_group_call = 2132019555;
        /**
         * All seven invite_link_* fields, from invite_link_action_copy to invite_link_info_title,
         * are blank finals. None of them can serve as a switch label, and each is read from the
         * class at run time rather than copied into callers.
         */
        public static final int invite_link_action_copy;
        public static final int invite_link_action_share;
        public static final int invite_link_button;
        public static final int invite_link_info_access_to_chat;
        public static final int invite_link_info_external_users_placement;
        public static final int invite_link_info_no_expiration;
        public static final int invite_link_info_title;
        /**
         * invite_to_meeting_button through invite_to_meeting_toolbar_text are 21 fields holding
         * the consecutive values 2132019567 to 2132019587, one step per line. Each name therefore
         * maps to its own distinct number. Copying a value when adding a field would make two
         * names resolve to the same identifier.
         */
        public static final int invite_to_meeting_button = 2132019567;
        public static final int invite_to_meeting_call_error = 2132019568;
        public static final int invite_to_meeting_call_start = 2132019569;
        public static final int invite_to_meeting_call_users_error = 2132019570;
        public static final int invite_to_meeting_carousel_hint = 2132019571;
        public static final int invite_to_meeting_chat_contacts = 2132019572;
        public static final int invite_to_meeting_chat_members = 2132019573;
        public static final int invite_to_meeting_contacts_alert_button_add = 2132019574;
        public static final int invite_to_meeting_contacts_alert_button_cancel = 2132019575;
        public static final int invite_to_meeting_contacts_alert_text = 2132019576;
        public static final int invite_to_meeting_contacts_alert_title = 2132019577;
        public static final int invite_to_meeting_counter = 2132019578;
        public static final int invite_to_meeting_counter_error_text = 2132019579;
        public static final int invite_to_meeting_counter_error_title = 2132019580;
        public static final int invite_to_meeting_counter_help_text = 2132019581;
        public static final int invite_to_meeting_counter_help_title = 2132019582;
        public static final int invite_to_meeting_no_rights_error_text = 2132019583;
        public static final int invite_to_meeting_no_rights_error_title = 2132019584;
        public static final int invite_to_meeting_search_hint = 2132019585;
        public static final int invite_to_meeting_search_participants_and_contacts_hint = 2132019586;
        public static final int invite_to_meeting_toolbar_text = 2132019587;
        /**
         * invite_user takes 2132019588, one past invite_to_meeting_toolbar_text. That extends the
         * unbroken run above to 22 fields.
         */
        public static final int invite_user = 2132019588;
        /**
         * The three fields after invite_user are blank finals. The next literal, 2132019592,
         * belongs to a field below them, and these three fields carry no number in this listing.
         */
        public static final int invite_user_banner_text;
        public static final int invite_user_banner_title;
        public static final int invitelink_copied_notification;
        /**
         * Spelled inviteto_meeting_ with no underscore between the words, these two constants
         * (2132019592 and 2132019593) sort apart from the invite_to_meeting_ group. A search on
         * that group's prefix does not find them, so references must use the names exactly as
         * written.
         */
        public static final int inviteto_meeting_contacts_from_private_call_alert_text = 2132019592;
        public static final int inviteto_meeting_contacts_from_private_call_alert_title = 2132019593;
        public static final int kb;
        /**
         * link_dialog_hint is 2132019604 and loading_in_progress is 2132019609. loading_error,
         * which lies between them, is a blank final, so only the two outer names are usable as
         * switch labels.
         */
        public static final int link_dialog_hint = 2132019604;
        public static final int loading_error;
        public static final int loading_in_progress = 2132019609;
        public static final int local_users_separator_text = 2132019612;
        /**
         * The three mark_* fields here are all blank finals. Code reacting to them has to compare
         * at run time, not switch.
         */
        public static final int mark_as_read_button_notification;
        public static final int mark_unread_fail;
        public static final int mark_unread_fail_server_error;
        public static final int mb;
        /**
         * media_browser_no_data through meeting_rate_button_text are 16 fields with consecutive
         * values 2132019730 to 2132019745. meeting_rate_button_text, the last at 2132019745, is
         * followed by the blank menu_confirm_cancel.
         */
        public static final int media_browser_no_data = 2132019730;
        public static final int media_browser_title = 2132019731;
        public static final int media_viewer_error_file = 2132019732;
        public static final int media_viewer_error_file_deleted = 2132019733;
        public static final int media_viewer_error_video = 2132019734;
        public static final int meeting_id_copied_toast = 2132019735;
        public static final int meeting_incoming_call = 2132019736;
        public static final int meeting_indication_header_without_chat = 2132019737;
        public static final int meeting_indication_status_hangup_button_content_desc = 2132019738;
        public static final int meeting_invite_error_button = 2132019739;
        public static final int meeting_invite_error_description = 2132019740;
        public static final int meeting_invite_error_title = 2132019741;
        public static final int meeting_kick_reason_ended = 2132019742;
        public static final int meeting_kick_reason_not_a_member = 2132019743;
        public static final int meeting_kick_reason_unavailable = 2132019744;
        public static final int meeting_rate_button_text = 2132019745;
        /**
         * The menu_* block mixes the two kinds. menu_delete (2132019751), menu_edit (2132019753),
         * menu_forward through menu_forwarded_message_forward_confirmation (2132019754 to
         * 2132019756), menu_message_copy_link, menu_message_discuss, menu_pin, menu_regular,
         * menu_reply, menu_retry_send and menu_select carry literals. menu_confirm_cancel,
         * menu_copy, menu_mark_read, menu_mark_unread, the two starred entries, menu_open_file,
         * menu_save, menu_share and menu_unread do not. A switch over menu identifiers can only
         * name the first set.
         */
        public static final int menu_confirm_cancel;
        public static final int menu_copy;
        public static final int menu_delete = 2132019751;
        public static final int menu_edit = 2132019753;
        public static final int menu_forward = 2132019754;
        public static final int menu_forwarded_message_delete_confirmation = 2132019755;
        public static final int menu_forwarded_message_forward_confirmation = 2132019756;
        public static final int menu_mark_read;
        public static final int menu_mark_unread;
        public static final int menu_message_copy_link = 2132019761;
        public static final int menu_message_discuss = 2132019762;
        public static final int menu_message_make_starred;
        public static final int menu_message_make_unstarred;
        public static final int menu_open_file;
        public static final int menu_pin = 2132019767;
        public static final int menu_regular = 2132019771;
        public static final int menu_reply = 2132019774;
        public static final int menu_retry_send = 2132019775;
        public static final int menu_save;
        public static final int menu_select = 2132019777;
        public static final int menu_share;
        public static final int menu_unread;
        /**
         * Spelled mesaging_ with one s, this name sorts ahead of the whole messaging_ block. It
         * has to be referenced exactly as written.
         */
        public static final int mesaging_chat_info_add_member_or_admin;
        public static final int messaging_abusive_behavior;
        /**
         * messaging_add_admin_text and messaging_add_participant_text are consecutive, at
         * 2132019787 and 2132019788.
         */
        public static final int messaging_add_admin_text = 2132019787;
        public static final int messaging_add_participant_text = 2132019788;
        public static final int messaging_already_have_call_text;
        public static final int messaging_banner_description_authorization = 2132019790;
        public static final int messaging_banner_title_authorization = 2132019791;
        /**
         * All five messaging_blocked_*_call_text fields are blank finals. Code that picks one of
         * them by case must use run-time comparisons or a lookup structure, not a switch.
         */
        public static final int messaging_blocked_bluetooth_permission_call_text;
        public static final int messaging_blocked_camera_and_record_audio_permissions_call_text;
        public static final int messaging_blocked_camera_permission_call_text;
        public static final int messaging_blocked_read_phone_state_permission_call_text;
        public static final int messaging_blocked_record_audio_permission_call_text;
        public static final int messaging_button_ok_text;
        public static final int messaging_channel_search_in_progress;
        public static final int messaging_channel_search_input_hint;
        public static final int messaging_channel_search_menu_item;
        /**
         * messaging_chat_call_menu_title through messaging_chat_open_fail_back take consecutive
         * values 2132019801 to 2132019805. The two messaging_chat_open_fail_ fields after them
         * have no initializer.
         */
        public static final int messaging_chat_call_menu_title = 2132019801;
        public static final int messaging_chat_list_update_recommendation_button_text = 2132019802;
        public static final int messaging_chat_list_update_recommendation_subtitle_text = 2132019803;
        public static final int messaging_chat_list_update_recommendation_title_text = 2132019804;
        public static final int messaging_chat_open_fail_back = 2132019805;
        public static final int messaging_chat_open_fail_description;
        public static final int messaging_chat_open_fail_title;
        public static final int messaging_chat_rights_settings_is_already_changed;
        public static final int messaging_chat_search_empty_results;
        public static final int messaging_chat_search_in_progress;
        public static final int messaging_chat_search_input_hint;
        public static final int messaging_chat_search_menu_item;
        public static final int messaging_chat_settings_request_failed;
        /**
         * The seven messaging_check_alis_error_* fields and messaging_check_alis_success are all
         * blank finals, named as written with alis.
         */
        public static final int messaging_check_alis_error_invalid_format;
        public static final int messaging_check_alis_error_limit;
        public static final int messaging_check_alis_error_occupied;
        public static final int messaging_check_alis_error_too_long;
        public static final int messaging_check_alis_error_too_short;
        public static final int messaging_check_alis_error_unknown;
        public static final int messaging_check_alis_success;
        /**
         * The three messaging_choose_organizations fields run consecutively from 2132019821 to
         * 2132019823.
         */
        public static final int messaging_choose_organizations = 2132019821;
        public static final int messaging_choose_organizations_caption = 2132019822;
        public static final int messaging_choose_organizations_dialog_title = 2132019823;
        public static final int messaging_compact_mode;
        public static final int messaging_confidential_info_restriction;
        public static final int messaging_contact_info_audio_call = 2132019826;
        public static final int messaging_contact_info_video_call = 2132019827;
        public static final int messaging_contains_inappropriate_content;
        public static final int messaging_contains_spam;
        public static final int messaging_copy_link = 2132019830;
        public static final int messaging_default_group_chat_name;
        public static final int messaging_delete_few_messages_progress;
        public static final int messaging_delete_single_message_progress;
        public static final int messaging_edit_channel_title;
        /**
         * In the messaging_edit_chat_ group, access_denied (2132019835), access_section
         * (2132019836) and link_section through photo (2132019838 to 2132019842) are constants.
         * apply_changes, save_error and messaging_edit_chat_title are blank finals.
         */
        public static final int messaging_edit_chat_access_denied = 2132019835;
        public static final int messaging_edit_chat_access_section = 2132019836;
        public static final int messaging_edit_chat_apply_changes;
        public static final int messaging_edit_chat_link_section = 2132019838;
        public static final int messaging_edit_chat_link_status_progress_content_desc = 2132019839;
        public static final int messaging_edit_chat_link_stub = 2132019840;
        public static final int messaging_edit_chat_link_symbols = 2132019841;
        public static final int messaging_edit_chat_photo = 2132019842;
        public static final int messaging_edit_chat_save_error;
        public static final int messaging_edit_chat_title;
        /**
         * The twelve messaging_edit_chat_user_rights_* fields hold the consecutive values
         * 2132019845 to 2132019856. The field spelled descrition is 2132019848 and has to be
         * referenced with that spelling.
         */
        public static final int messaging_edit_chat_user_rights_add_user = 2132019845;
        public static final int messaging_edit_chat_user_rights_allow_guests_to_download = 2132019846;
        public static final int messaging_edit_chat_user_rights_delete_message = 2132019847;
        public static final int messaging_edit_chat_user_rights_descrition = 2132019848;
        public static final int messaging_edit_chat_user_rights_discuss = 2132019849;
        public static final int messaging_edit_chat_user_rights_edit_info = 2132019850;
        public static final int messaging_edit_chat_user_rights_edit_message = 2132019851;
        public static final int messaging_edit_chat_user_rights_pin_message = 2132019852;
        public static final int messaging_edit_chat_user_rights_section = 2132019853;
        public static final int messaging_edit_chat_user_rights_start_meetings = 2132019854;
        public static final int messaging_edit_chat_user_rights_write_important_message = 2132019855;
        public static final int messaging_edit_chat_user_rights_write_message = 2132019856;
        public static final int messaging_email_chooser_title;
        public static final int messaging_embedded_player_playback_error = 2132019858;
        public static final int messaging_ephemeral_message_label = 2132019859;
        public static final int messaging_external_organization_name;
        public static final int messaging_goto_message = 2132019861;
        /**
         * Of the five messaging_hidden_message_dialog_* fields, only message_text (2132019862) and
         * radio_button_text (2132019865) are constants. The negative, positive and title fields
         * are blank finals.
         */
        public static final int messaging_hidden_message_dialog_message_text = 2132019862;
        public static final int messaging_hidden_message_dialog_negative_button_text;
        public static final int messaging_hidden_message_dialog_positive_button_text;
        public static final int messaging_hidden_message_dialog_radio_button_text = 2132019865;
        public static final int messaging_hidden_message_dialog_title_text;
        public static final int messaging_hide_private_chat_clarification_text;
        public static final int messaging_history_loading_text;
        public static final int messaging_image_viewer_error_load_image = 2132019869;
        public static final int messaging_image_viewer_error_load_yadisk_image;
        public static final int messaging_image_viewer_retry = 2132019871;
        public static final int messaging_image_viewer_save_failed_toast;
        public static final int messaging_image_viewer_save_toast;
        public static final int messaging_image_viewer_share_dialog_title;
        public static final int messaging_incorrect_video_url = 2132019875;
        public static final int messaging_message_from_user = 2132019876;
        public static final int messaging_moderation_action_hide_text;
        public static final int messaging_more;
        public static final int messaging_name_approving_banner_action = 2132019879;
        public static final int messaging_name_approving_banner_title = 2132019880;
        public static final int messaging_ok_button;
        /**
         * All seven messaging_online_* fields, from messaging_online_ago to
         * messaging_online_yesterday, are blank finals. Code choosing among them reads each from
         * the class at run time.
         */
        public static final int messaging_online_ago;
        public static final int messaging_online_long_time_ago;
        public static final int messaging_online_moment_ago;
        public static final int messaging_online_right_now;
        public static final int messaging_online_today;
        public static final int messaging_online_week_ago;
        public static final int messaging_online_yesterday;
        public static final int messaging_open_turbo_url = 2132019889;
        /**
         * Six messaging_profile_settings_* fields are blank finals. Only
         * messaging_profile_settings_title, at 2132019896, carries a literal.
         */
        public static final int messaging_profile_settings_about;
        public static final int messaging_profile_settings_contacts;
        public static final int messaging_profile_settings_contacts_delete;
        public static final int messaging_profile_settings_contacts_delete_descr;
        public static final int messaging_profile_settings_contacts_delete_title;
        public static final int messaging_profile_settings_contacts_sync;
        public static final int messaging_profile_settings_title = 2132019896;
        public static final int messaging_recognizing = 2132019897;
        public static final int messaging_saved_messages_chat;
        public static final int messaging_select_object_to_send_search_hint = 2132019899;
        public static final int messaging_sending_messages_temporary_blocked;
        public static final int messaging_sends_inappropriate_content;
        public static final int messaging_sends_spam;
        /**
         * messaging_settings_edit_profile through messaging_sharing_search_contacts are 18 fields
         * with the consecutive values 2132019903 to 2132019920. It is the longest unbroken run of
         * constants in the class.
         */
        public static final int messaging_settings_edit_profile = 2132019903;
        public static final int messaging_settings_group_chat_list = 2132019904;
        public static final int messaging_settings_group_contacts = 2132019905;
        public static final int messaging_settings_group_notifications = 2132019906;
        public static final int messaging_settings_group_other = 2132019907;
        public static final int messaging_settings_group_privacy = 2132019908;
        public static final int messaging_settings_interface = 2132019909;
        public static final int messaging_settings_saved_messages = 2132019910;
        public static final int messaging_share_external_apps = 2132019911;
        public static final int messaging_share_invite_link_content_desc = 2132019912;
        public static final int messaging_share_to_messenger = 2132019913;
        public static final int messaging_sharing_bind_phone_btn = 2132019914;
        public static final int messaging_sharing_bind_phone_text = 2132019915;
        public static final int messaging_sharing_other_contacts = 2132019916;
        public static final int messaging_sharing_request_auth_text = 2132019917;
        public static final int messaging_sharing_request_contact_btn = 2132019918;
        public static final int messaging_sharing_request_contact_text = 2132019919;
        public static final int messaging_sharing_search_contacts = 2132019920;
        public static final int messaging_something_went_wrong;
        public static final int messaging_starred_message_label = 2132019922;
        public static final int messaging_starred_messages;
        public static final int messaging_starred_messages_empty_text;
        public static final int messaging_starred_messages_empty_title;
        /**
         * messaging_starred_messages_error_retry through messaging_text_popup_menu_underline are
         * 12 fields with consecutive values 2132019926 to 2132019937. The three starred_messages
         * fields just above them have no initializer.
         */
        public static final int messaging_starred_messages_error_retry = 2132019926;
        public static final int messaging_starred_messages_error_text = 2132019927;
        public static final int messaging_starred_messages_error_title = 2132019928;
        public static final int messaging_starred_messages_no = 2132019929;
        public static final int messaging_text_popup_menu_bold = 2132019930;
        public static final int messaging_text_popup_menu_code = 2132019931;
        public static final int messaging_text_popup_menu_code_block = 2132019932;
        public static final int messaging_text_popup_menu_italic = 2132019933;
        public static final int messaging_text_popup_menu_link = 2132019934;
        public static final int messaging_text_popup_menu_mono = 2132019935;
        public static final int messaging_text_popup_menu_strikethrough = 2132019936;
        public static final int messaging_text_popup_menu_underline = 2132019937;
        public static final int messaging_toolbar_contacts_title;
        public static final int messaging_toolbar_search_input_text_hint;
        public static final int messaging_tooltip_forward = 2132019940;
        public static final int messaging_tooltip_sending_settings;
        public static final int messaging_tooltip_settings_unavailable;
        public static final int messaging_tooltip_starred;
        public static final int messaging_unsupported_video_error = 2132019944;
        /**
         * The four messaging_update_required_alert_* fields and the four messaging_url_preview_*
         * fields that follow are all blank finals.
         */
        public static final int messaging_update_required_alert_cancel_button_text;
        public static final int messaging_update_required_alert_message;
        public static final int messaging_update_required_alert_title;
        public static final int messaging_update_required_alert_update_button_text;
        public static final int messaging_url_preview_channel_type;
        public static final int messaging_url_preview_chat_type;
        public static final int messaging_url_preview_navigate_to_channel;
        public static final int messaging_url_preview_navigate_to_chat;
        public static final int messaging_user_preview_nav_to_profile = 2132019953;
        public static final int messaging_user_report_sent;
        public static final int messaging_user_url_preview_title;
        public static final int messaging_video_license_error = 2132019956;
        public static final int messaging_zero_organization_name;
        /**
         * Of the ten messenger_about_* fields, only messenger_about_title (2132019965) is a
         * compile-time constant. The other nine are read at run time.
         */
        public static final int messenger_about_app_name;
        public static final int messenger_about_copyright_label;
        public static final int messenger_about_license_agreement;
        public static final int messenger_about_link_license_agreement;
        public static final int messenger_about_link_user_policy;
        public static final int messenger_about_link_yandex_apps;
        public static final int messenger_about_other_apps;
        public static final int messenger_about_title = 2132019965;
        public static final int messenger_about_user_agreement;
        public static final int messenger_about_version;
        public static final int messenger_abuse;
        public static final int messenger_accessibility_back = 2132019969;
        public static final int messenger_advanced_sharing_search_hint_text = 2132019970;
        public static final int messenger_app_name_new = 2132019971;
        public static final int messenger_attach_aux_button_text;
        public static final int messenger_auth_error = 2132019973;
        public static final int messenger_chat_unsupported_message_text;
        public static final int messenger_connection_status_disconnected;
        public static final int messenger_connection_status_sync_failed;
        public static final int messenger_create_chat_department_title;
        public static final int messenger_create_chat_group_title;
        public static final int messenger_create_chat_user_group_title;
        public static final int messenger_create_chat_user_group_title_corporate;
        /**
         * In the messenger_create_poll_ group, the four is_*_caption and is_starred_desc fields
         * (2132019985 to 2132019988) and the three fields from new_variant to screen_title
         * (2132019990 to 2132019992) are constants. The four fields before them,
         * max_answers_exceeded and variant_hint are blank finals.
         */
        public static final int messenger_create_poll_button_title;
        public static final int messenger_create_poll_error_not_enough_answers;
        public static final int messenger_create_poll_error_title_is_empty;
        public static final int messenger_create_poll_error_too_long_answers;
        public static final int messenger_create_poll_is_anonymous_caption = 2132019985;
        public static final int messenger_create_poll_is_multiselect_caption = 2132019986;
        public static final int messenger_create_poll_is_starred_caption = 2132019987;
        public static final int messenger_create_poll_is_starred_desc = 2132019988;
        public static final int messenger_create_poll_max_answers_exceeded;
        public static final int messenger_create_poll_new_variant = 2132019990;
        public static final int messenger_create_poll_question_input_hint = 2132019991;
        public static final int messenger_create_poll_screen_title = 2132019992;
        public static final int messenger_create_poll_variant_hint;
        public static final int messenger_disabled_shortcut_error;
        public static final int messenger_files_browser_author_separator = 2132019996;
        public static final int messenger_files_browser_no_data_description;
        public static final int messenger_forward_file;
        public static final int messenger_forward_link;
        public static final int messenger_forward_links;
        public static final int messenger_forwarder_messages_text;
        /**
         * Only messenger_global_search_first_group_title (2132020002) has a literal. The four
         * other messenger_global_search_ fields are blank finals.
         */
        public static final int messenger_global_search_first_group_title = 2132020002;
        public static final int messenger_global_search_hint_text;
        public static final int messenger_global_search_invite_btn;
        public static final int messenger_global_search_invite_group_title;
        public static final int messenger_global_search_second_group_title;
        public static final int messenger_gratitude = 2132020007;
        public static final int messenger_hide = 2132020008;
        public static final int messenger_inappropriate;
        public static final int messenger_invite_link;
        public static final int messenger_invite_text;
        public static final int messenger_jmp_to_message;
        public static final int messenger_link_is_copied;
        public static final int messenger_link_start_pattern = 2132020014;
        public static final int messenger_links_are_copied;
        public static final int messenger_links_browser_no_data_description;
        public static final int messenger_max_limit_length_exceeded_error;
        public static final int messenger_media_browser_error_description = 2132020018;
        public static final int messenger_media_browser_error_title = 2132020019;
        public static final int messenger_media_browser_error_title_small;
        public static final int messenger_media_browser_files_search_hint;
        public static final int messenger_media_browser_files_tab_title;
        public static final int messenger_media_browser_init_error_button = 2132020023;
        public static final int messenger_media_browser_links_search_hint;
        public static final int messenger_media_browser_links_tab_title;
        public static final int messenger_media_browser_no_data_title = 2132020026;
        public static final int messenger_media_browser_photos_tab_title;
        public static final int messenger_menu_open_link;
        public static final int messenger_message_max_limit_length_exceeded_error = 2132020029;
        public static final int messenger_message_menu_revote = 2132020030;
        /**
         * All seven messenger_message_with_* fields, from div_card to sticker, are blank finals.
         */
        public static final int messenger_message_with_div_card;
        public static final int messenger_message_with_file;
        public static final int messenger_message_with_gallery;
        public static final int messenger_message_with_gif;
        public static final int messenger_message_with_image;
        public static final int messenger_message_with_poll_content_desc;
        public static final int messenger_message_with_sticker;
        public static final int messenger_moderated_out_message_text;
        public static final int messenger_notification_reply_button;
        public static final int messenger_notification_reply_hint;
        public static final int messenger_onboarding_button_allow = 2132020052;
        public static final int messenger_own_message_prefix;
        public static final int messenger_photos_browser_no_data_description;
        /**
         * In the poll block, is_anonymous_label (2132020071), vote_btn_text (2132020073),
         * results_btn_text (2132020075) and results_download (2132020076) are constants.
         * no_recent_voters, more_users_btn_text, results_file_name and vote_count_percents are
         * not.
         */
        public static final int messenger_poll_message_is_anonymous_label = 2132020071;
        public static final int messenger_poll_message_no_recent_voters;
        public static final int messenger_poll_message_vote_btn_text = 2132020073;
        public static final int messenger_poll_more_users_btn_text;
        public static final int messenger_poll_results_btn_text = 2132020075;
        public static final int messenger_poll_results_download = 2132020076;
        public static final int messenger_poll_results_file_name;
        public static final int messenger_poll_vote_count_percents;
        public static final int messenger_profile_feedback_form = 2132020079;
        public static final int messenger_profile_support_guest_info_url = 2132020080;
        public static final int messenger_profile_support_info_team_url;
        public static final int messenger_profile_support_info_url;
        public static final int messenger_profile_team_feedback_form;
        public static final int messenger_removed_message_text;
        public static final int messenger_report;
        /**
         * The six messenger_sharing*_ fields from messenger_sharing_copy_button to
         * messenger_sharingapps_share run consecutively, 2132020087 to 2132020092. After the blank
         * messenger_spam, messenger_system_sharing_label through messenger_user_poll_create
         * continue with 2132020094 to 2132020097.
         */
        public static final int messenger_sharing_copy_button = 2132020087;
        public static final int messenger_sharing_paste_button = 2132020088;
        public static final int messenger_sharing_select_chat_button = 2132020089;
        public static final int messenger_sharing_share_button = 2132020090;
        public static final int messenger_sharingapps_other = 2132020091;
        public static final int messenger_sharingapps_share = 2132020092;
        public static final int messenger_spam;
        public static final int messenger_system_sharing_label = 2132020094;
        public static final int messenger_url_hint = 2132020095;
        public static final int messenger_user_info_media_browser_title = 2132020096;
        public static final int messenger_user_poll_create = 2132020097;
        /**
         * The three migration_team_* fields are blank finals.
         */
        public static final int migration_team_button;
        public static final int migration_team_description;
        public static final int migration_team_title;
        /**
         * The four *_content_desc fields from msg_b_edit_change_avatar_content_desc to
         * msg_chat_members_search_clear_content_desc are consecutive, 2132020156 to 2132020159.
         */
        public static final int msg_b_edit_change_avatar_content_desc = 2132020156;
        public static final int msg_chat_create_avatar_content_desc = 2132020157;
        public static final int msg_chat_input_panel_container_content_desc = 2132020158;
        public static final int msg_chat_members_search_clear_content_desc = 2132020159;
        public static final int msg_chat_members_search_hint;
        public static final int msg_chat_members_search_hint_corporate;
        /**
         * The two msg_employee_* fields and the three msg_message_status_* fields are blank
         * finals. msg_personal_employee_section_title (2132020167) and
         * msg_unavailable_business_chat_is_removed (2132020168), after them, are constants.
         */
        public static final int msg_employee_guest_organization;
        public static final int msg_employee_organization;
        public static final int msg_message_status_delivered_content_desc;
        public static final int msg_message_status_pending_content_desc;
        public static final int msg_message_status_sent_content_desc;
        public static final int msg_personal_employee_section_title = 2132020167;
        public static final int msg_unavailable_business_chat_is_removed = 2132020168;
        public static final int msg_user_invite_link_tamplate;
        /**
         * The seven *_title fields here, from the department title to the work phone title, hold
         * the consecutive values 2132020170 to 2132020176. msg_user_invite_link_tamplate, above
         * them, is a blank final named as written.
         */
        public static final int msg_yandex_employee_department_title = 2132020170;
        public static final int msg_yandex_employee_email_title = 2132020171;
        public static final int msg_yandex_employee_login_title = 2132020172;
        public static final int msg_yandex_employee_phone_title = 2132020173;
        public static final int msg_yandex_employee_position_title = 2132020174;
        public static final int msg_yandex_employee_section_title = 2132020175;
        public static final int msg_yandex_employee_work_phone_title = 2132020176;
        /**
         * The nav_item_* fields alternate between the two kinds. around (2132020245), profile
         * (2132020248) and settings (2132020250) are constants. calls, chats, profile_new and
         * threads are blank finals, so a switch over navigation identifiers can only use the first
         * three.
         */
        public static final int nav_item_around = 2132020245;
        public static final int nav_item_calls;
        public static final int nav_item_chats;
        public static final int nav_item_profile = 2132020248;
        public static final int nav_item_profile_new;
        public static final int nav_item_settings = 2132020250;
        public static final int nav_item_threads;
        /**
         * new_status, the last field, is a blank final like the fields without values above it.
         */
        public static final int new_status;
    }
}
