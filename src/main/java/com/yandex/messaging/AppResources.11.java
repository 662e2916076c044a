/*
 * Holds integer identifiers that callers use to look up user-facing text. The identifiers are
 * static final int fields of the nested class `string`, so code reads them as
 * AppResources.string.<name>. Nothing in the file runs logic, keeps state or needs calls in any
 * order. Each field given a literal is a constant variable, and the Java compiler copies its value
 * into every class that reads it. Changing such a value therefore only takes effect in callers
 * that are recompiled. The values shown rise in step with declaration order, from 0x7f140c39 on
 * the first valued field to 0x7f141383 on the last.
 */
package com.yandex.messaging;

// String resource identifiers for the application's user-facing text.
public final class AppResources {
    /**
     * The nested class is static, so its constants are reached through the class name with no
     * AppResources instance. Its lowercase name is legal Java, and callers must spell it exactly
     * as written. Both classes are final, so nothing can subclass them to add or hide ids.
     */
    public static final class string {

        public static final int no_app_found_error;
        /**
         * As the first field with a literal, this holds the smallest value in the class,
         * 0x7f140c39. All the hex literals here start with 0x7f, which keeps them below
         * Integer.MAX_VALUE (0x7fffffff). Each therefore fits an int as a positive number and
         * needs no L suffix or cast.
         */
        public static final int no_can_ext_call_popup_content=0x7f140c39;
        public static final int no_can_ext_call_title_content=0x7f140c3a;
        public static final int no_network_text;
        public static final int no_network_title;
        /**
         * The values are sparse and not one apart: no_can_ext_call_title_content is 0x7f140c3a and
         * this one is 0x7f140c3f. Code should never find one id by adding an offset to a
         * neighbouring field.
         */
        public static final int no_public_reaction_text=0x7f140c3f;
        public static final int not_legal_user_warning=0x7f140c42;
        /**
         * The notification_ group shows why a run has to be read value by value. The first three
         * fields here are consecutive (0x7f140c46, 0x7f140c47, 0x7f140c48), but
         * notification_channel_site_comments_chats then jumps to 0x7f140c4a.
         */
        public static final int notification_button_in_channel_window_content_desс=0x7f140c46;
        public static final int notification_channel_group_chats=0x7f140c47;
        public static final int notification_channel_name_chats=0x7f140c48;
        public static final int notification_channel_site_comments_chats=0x7f140c4a;
        public static final int notification_channels_group=0x7f140c4b;
        public static final int notification_channels_group_new;
        public static final int notification_chat_channel=0x7f140c4d;
        public static final int notification_chat_title=0x7f140c4e;
        public static final int notification_more_messages_count;
        /**
         * Within the notification_ group, valued and unvalued fields alternate. The order of the
         * valued ones still rises, for example 0x7f140c50 here, 0x7f140c51 next, then 0x7f140c54.
         */
        public static final int notification_off_banner=0x7f140c50;
        public static final int notification_site_comments_subtitle=0x7f140c51;
        public static final int notification_ticker;
        public static final int notification_title_unapproved_chat;
        public static final int notification_user_display_name=0x7f140c54;
        public static final int notifications_channel_chats_with_bots=0x7f140c55;
        public static final int notifications_disabled_by_status_message;
        public static final int notifications_turned_off;
        public static final int notifications_turned_on;
        public static final int offline_status;
        /**
         * A run of 86 onboarding_ fields begins here and ends at
         * onboarding_whatsnew_organization_picker_title. Their values are consecutive, from
         * 0x7f140c6f up to 0x7f140cc4, and 0xc4 minus 0x6f is 85, so 86 values fill 86 lines. A
         * field added inside this run with a new literal would have to reuse a value already held
         * by a neighbour.
         */
        public static final int onboarding_contacts_btn=0x7f140c6f;
        public static final int onboarding_contacts_btn_settings=0x7f140c70;
        public static final int onboarding_contacts_btn_skip=0x7f140c71;
        public static final int onboarding_contacts_text=0x7f140c72;
        public static final int onboarding_contacts_text_settings=0x7f140c73;
        public static final int onboarding_contacts_title=0x7f140c74;
        /**
         * The corporate feature entries come as btn, text and title triples for features 1 to 4.
         * Each triple takes three consecutive values, for example 0x7f140c75, 0x7f140c76 and
         * 0x7f140c77 for feature 1. Alphabetical order of the suffixes matches value order within
         * the triple.
         */
        public static final int onboarding_corporate_feature_1_btn=0x7f140c75;
        public static final int onboarding_corporate_feature_1_text=0x7f140c76;
        public static final int onboarding_corporate_feature_1_title=0x7f140c77;
        public static final int onboarding_corporate_feature_2_btn=0x7f140c78;
        public static final int onboarding_corporate_feature_2_text=0x7f140c79;
        public static final int onboarding_corporate_feature_2_title=0x7f140c7a;
        public static final int onboarding_corporate_feature_3_btn=0x7f140c7b;
        public static final int onboarding_corporate_feature_3_text=0x7f140c7c;
        public static final int onboarding_corporate_feature_3_title=0x7f140c7d;
        public static final int onboarding_corporate_feature_4_btn=0x7f140c7e;
        public static final int onboarding_corporate_feature_4_text=0x7f140c7f;
        public static final int onboarding_corporate_feature_4_title=0x7f140c80;
        public static final int onboarding_corporate_feature_galvoto_btn=0x7f140c81;
        public static final int onboarding_corporate_feature_galvoto_text=0x7f140c82;
        public static final int onboarding_corporate_feature_galvoto_title=0x7f140c83;
        public static final int onboarding_corporate_feature_threads_btn=0x7f140c84;
        public static final int onboarding_corporate_feature_threads_text=0x7f140c85;
        public static final int onboarding_corporate_feature_threads_title=0x7f140c86;
        /**
         * The unread entry has only text and title here, with no btn. Its button label sits
         * further down as onboarding_corporate_whatsnew_unread_btn, at 0x7f140c8d.
         */
        public static final int onboarding_corporate_feature_unread_text=0x7f140c87;
        public static final int onboarding_corporate_feature_unread_title=0x7f140c88;
        public static final int onboarding_corporate_feature_whatsnew_threads_btn=0x7f140c89;
        public static final int onboarding_corporate_feature_whatsnew_threads_text=0x7f140c8a;
        public static final int onboarding_corporate_feature_whatsnew_threads_title=0x7f140c8b;
        public static final int onboarding_corporate_whatsnew_galvoto_btn=0x7f140c8c;
        public static final int onboarding_corporate_whatsnew_unread_btn=0x7f140c8d;
        public static final int onboarding_feature_all_devices_text=0x7f140c8e;
        public static final int onboarding_feature_all_devices_title=0x7f140c8f;
        public static final int onboarding_feature_channels_text=0x7f140c90;
        public static final int onboarding_feature_channels_title=0x7f140c91;
        public static final int onboarding_feature_groups_text=0x7f140c92;
        public static final int onboarding_feature_groups_title=0x7f140c93;
        public static final int onboarding_feature_try_btn=0x7f140c94;
        public static final int onboarding_feature_video_calls_text=0x7f140c95;
        public static final int onboarding_feature_video_calls_title=0x7f140c96;
        public static final int onboarding_feature_voice_text=0x7f140c97;
        public static final int onboarding_feature_voice_title=0x7f140c98;
        public static final int onboarding_features_agreement_text=0x7f140c99;
        public static final int onboarding_features_agreement_text_accent=0x7f140c9a;
        /**
         * The guest pages follow the same pattern: page3 has an extra link_text entry and still
         * stays in order. Its content is 0x7f140c9f, link_text 0x7f140ca0 and title 0x7f140ca1,
         * because link_text sorts between content and title.
         */
        public static final int onboarding_guest_page1_content=0x7f140c9b;
        public static final int onboarding_guest_page1_title=0x7f140c9c;
        public static final int onboarding_guest_page2_content=0x7f140c9d;
        public static final int onboarding_guest_page2_title=0x7f140c9e;
        public static final int onboarding_guest_page3_content=0x7f140c9f;
        public static final int onboarding_guest_page3_link_text=0x7f140ca0;
        public static final int onboarding_guest_page3_title=0x7f140ca1;
        /**
         * The migration entries repeat the corporate layout of btn, text and title for four
         * features. They take twelve consecutive values, 0x7f140ca2 through 0x7f140cad.
         */
        public static final int onboarding_migration_feature_1_btn=0x7f140ca2;
        public static final int onboarding_migration_feature_1_text=0x7f140ca3;
        public static final int onboarding_migration_feature_1_title=0x7f140ca4;
        public static final int onboarding_migration_feature_2_btn=0x7f140ca5;
        public static final int onboarding_migration_feature_2_text=0x7f140ca6;
        public static final int onboarding_migration_feature_2_title=0x7f140ca7;
        public static final int onboarding_migration_feature_3_btn=0x7f140ca8;
        public static final int onboarding_migration_feature_3_text=0x7f140ca9;
        public static final int onboarding_migration_feature_3_title=0x7f140caa;
        public static final int onboarding_migration_feature_4_btn=0x7f140cab;
        public static final int onboarding_migration_feature_4_text=0x7f140cac;
        public static final int onboarding_migration_feature_4_title=0x7f140cad;
        /**
         * There are three numbered explain texts plus one title. They are separate ids, so code
         * showing all of them must read each field; it cannot count upward from the first.
         */
        public static final int onboarding_notifications_explain_text_1=0x7f140cae;
        public static final int onboarding_notifications_explain_text_2=0x7f140caf;
        public static final int onboarding_notifications_explain_text_3=0x7f140cb0;
        public static final int onboarding_notifications_title=0x7f140cb1;
        public static final int onboarding_number_add_button=0x7f140cb2;
        public static final int onboarding_number_heading=0x7f140cb3;
        public static final int onboarding_number_paragraph=0x7f140cb4;
        public static final int onboarding_number_skip_button=0x7f140cb5;
        public static final int onboarding_permission_got_it_button=0x7f140cb6;
        public static final int onboarding_permission_heading=0x7f140cb7;
        public static final int onboarding_permission_paragraph=0x7f140cb8;
        public static final int onboarding_welcome_continue_button=0x7f140cb9;
        public static final int onboarding_welcome_heading=0x7f140cba;
        public static final int onboarding_welcome_paragraph=0x7f140cbb;
        public static final int onboarding_whatsnew_all_updates_btn=0x7f140cbc;
        public static final int onboarding_whatsnew_all_updates_text=0x7f140cbd;
        public static final int onboarding_whatsnew_all_updates_title=0x7f140cbe;
        public static final int onboarding_whatsnew_invite_contact_btn=0x7f140cbf;
        public static final int onboarding_whatsnew_invite_contact_text=0x7f140cc0;
        public static final int onboarding_whatsnew_invite_contact_title=0x7f140cc1;
        public static final int onboarding_whatsnew_organization_picker_btn=0x7f140cc2;
        public static final int onboarding_whatsnew_organization_picker_text=0x7f140cc3;
        public static final int onboarding_whatsnew_organization_picker_title=0x7f140cc4;
        /**
         * The value jumps here from the onboarding run. open_file_viewer is 0x7f140ccd, and the
         * next valued field, path_messenger_logo_part1, is 0x7f140e90.
         */
        public static final int open_file_viewer=0x7f140ccd;
        public static final int outgoing_canceled_call_status;
        public static final int outgoing_missed_call_status;
        public static final int outgoing_video_call_text_bubble;
        /**
         * The five logo path parts are five independent ids with consecutive values, 0x7f140e90 to
         * 0x7f140e94. A caller that needs all five refers to each field by name.
         */
        public static final int path_messenger_logo_part1=0x7f140e90;
        public static final int path_messenger_logo_part2=0x7f140e91;
        public static final int path_messenger_logo_part3=0x7f140e92;
        public static final int path_messenger_logo_part4=0x7f140e93;
        public static final int path_messenger_logo_part5=0x7f140e94;
        /**
         * This content description id is 0x7f141079. The valued fields on either side keep the
         * rising order: 0x7f140e94 before and 0x7f14107a after.
         */
        public static final int pin_button_in_chat_window_content_desс=0x7f141079;
        public static final int pinned_message=0x7f14107a;
        public static final int playing_error_viewer_text=0x7f14107e;
        public static final int playing_error_viewer_title=0x7f14107f;
        public static final int private_chat_privacy_restriction;
        public static final int private_notification_channel;
        /**
         * The profile_ block holds most of the unvalued fields in this part of the class. Its
         * valued entries still rise, from 0x7f1410c6 here to 0x7f1410f9 at
         * profile_user_suggest_settings_switch_text.
         */
        public static final int profile_account_label_text=0x7f1410c6;
        public static final int profile_address_book_button_text=0x7f1410c8;
        public static final int profile_address_book_label_text=0x7f1410c9;
        public static final int profile_ask_question_button_text;
        public static final int profile_authorize_phone_number_text=0x7f1410cb;
        public static final int profile_change_phone_number_text=0x7f1410cc;
        public static final int profile_discovery_settings_switch_text=0x7f1410d0;
        public static final int profile_feedback_button_text;
        public static final int profile_feedback_support_text;
        public static final int profile_feedback_website=0x7f1410d3;
        public static final int profile_group_chat_settings_label=0x7f1410d4;
        public static final int profile_hide_shocking_content_setting_text=0x7f1410d5;
        public static final int profile_login_button_text;
        public static final int profile_login_button_text_description=0x7f1410d7;
        public static final int profile_logout_button_text;
        public static final int profile_main_name_avarar_label_text=0x7f1410da;
        public static final int profile_notification_settings_label_text=0x7f1410dc;
        public static final int profile_notification_settings_switch_sound_text;
        public static final int profile_notification_settings_switch_text;
        public static final int profile_notification_settings_switch_vibrate_text;
        public static final int profile_privacy;
        /**
         * The privacy entries pair a base name with a _telemessenger variant, for example
         * profile_privacy_calls and profile_privacy_calls_telemessenger. These are distinct
         * fields, so callers pick one explicitly.
         */
        public static final int profile_privacy_calls;
        public static final int profile_privacy_calls_telemessenger;
        public static final int profile_privacy_change_failed;
        public static final int profile_privacy_choice_contacts;
        public static final int profile_privacy_choice_everybody;
        public static final int profile_privacy_choice_nobody;
        public static final int profile_privacy_dialog_item_test_tag;
        public static final int profile_privacy_invites;
        public static final int profile_privacy_invites_telemessenger;
        public static final int profile_privacy_list_item_test_tag;
        public static final int profile_privacy_online_status;
        public static final int profile_privacy_private_chats;
        public static final int profile_privacy_private_chats_telemessenger;
        public static final int profile_privacy_search;
        public static final int profile_privacy_search_telemessenger;
        public static final int profile_settings_contacts_delete_test_tag;
        /**
         * This is the last valued field before the theme choices, at 0x7f1410f2.
         * profile_theme_choice_veltevan follows at 0x7f1410f6, so the order still rises across the
         * unvalued fields between them.
         */
        public static final int profile_settings_contacts_toggle_test_tag=0x7f1410f2;
        public static final int profile_theme_choice_dark;
        public static final int profile_theme_choice_light;
        public static final int profile_theme_choice_system;
        public static final int profile_theme_choice_veltevan=0x7f1410f6;
        public static final int profile_theme_choice_title;
        public static final int profile_user_suggest_settings_switch_text=0x7f1410f9;
        public static final int public_channel_info=0x7f141104;
        public static final int public_channel_subtitle;
        /**
         * The purge contacts entries share the prefix but not the rule of consecutive values.
         * purge_contacts_confirmation is 0x7f141107, while purge_contacts_subtitle and
         * purge_contacts_title are 0x7f14110c and 0x7f14110d.
         */
        public static final int purge_contacts_confirmation=0x7f141107;
        public static final int purge_contacts_confirmation_failed;
        public static final int purge_contacts_confirmation_finished;
        public static final int purge_contacts_confirmation_negative;
        public static final int purge_contacts_confirmation_positive;
        public static final int purge_contacts_subtitle=0x7f14110c;
        public static final int purge_contacts_title=0x7f14110d;
        /**
         * There is one content description id per reaction kind, plus selected and unknown
         * entries. Code that maps a reaction to its description chooses among these fields by
         * name.
         */
        public static final int reaction_checkmark_content_desc;
        public static final int reaction_cry_content_desc;
        public static final int reaction_eyes_content_desc;
        public static final int reaction_fire_content_desc;
        public static final int reaction_goose_content_desc;
        public static final int reaction_heart_content_desc;
        public static final int reaction_scared_content_desc;
        public static final int reaction_selected_content_desc;
        public static final int reaction_smile_content_desc;
        public static final int reaction_thumbs_down_content_desc;
        public static final int reaction_thumbs_up_content_desc;
        public static final int reaction_unknown_content_desc;
        /**
         * The blocked and explain messages for read contacts are consecutive, 0x7f14113a and
         * 0x7f14113b.
         */
        public static final int read_contacts_permission_blocked_message=0x7f14113a;
        public static final int read_contacts_permission_explain_message=0x7f14113b;
        public static final int receive_notifications=0x7f141172;
        public static final int recents_sticker_title;
        public static final int record_audio_permission_blocked_message;
        public static final int reload_file_viewer=0x7f141179;
        public static final int remove_custom_status_dialog_action_button;
        public static final int remove_custom_status_dialog_cancel_button;
        public static final int remove_custom_status_dialog_message;
        public static final int remove_custom_status_dialog_title;
        public static final int reorder_pins_error;
        /**
         * The ready button and title for pin reordering are consecutive, 0x7f141182 and
         * 0x7f141183. reply_button_in_chat_window_content_desс is next at 0x7f141185.
         */
        public static final int reorder_pins_ready_btn=0x7f141182;
        public static final int reorder_pins_title=0x7f141183;
        public static final int reply_button_in_chat_window_content_desс=0x7f141185;
        public static final int report_abusive_user_cancel;
        public static final int report_abusive_user_content;
        public static final int report_abusive_user_ok;
        public static final int report_abusive_user_title;
        public static final int resolve_link_error_button;
        public static final int resolve_link_error_subtitle;
        public static final int resolve_link_error_title;
        public static final int restricted_with_ban_button_more;
        public static final int restricted_with_ban_text;
        public static final int restricted_with_ban_title;
        public static final int restricted_with_blacklisted_text;
        public static final int restricted_with_blacklisted_title;
        public static final int restricted_with_spam_text;
        public static final int return_to_group_call=0x7f14119b;
        public static final int save_file_error_toast;
        public static final int save_file_toast;
        public static final int scroll_to_bottom_content_desс=0x7f1411a5;
        public static final int search_info_people;
        public static final int select_all_users=0x7f1411cb;
        public static final int selected_organization_avatar_tag;
        public static final int send_button_in_chat_window_content_desс;
        /**
         * The three sending_messages_settings_ entries take consecutive values, 0x7f1411d1 to
         * 0x7f1411d3.
         */
        public static final int sending_messages_settings_mark_as_important=0x7f1411d1;
        public static final int sending_messages_settings_send=0x7f1411d2;
        public static final int sending_messages_settings_send_silent_message=0x7f1411d3;
        public static final int server_users_separator_text=0x7f1411dd;
        public static final int set_status_error_toast;
        public static final int set_status_server_error_toast;
        public static final int settings_phone_number;
        public static final int settings_saved_messages;
        public static final int settings_yandex_id;
        public static final int setup_custom_status_duration;
        /**
         * The two share button descriptions are 0x7f1411eb and 0x7f1411ec, and share_channel
         * follows at 0x7f1411ed.
         */
        public static final int share_button_in_channel_window_content_desс=0x7f1411eb;
        public static final int share_button_in_chat_window_content_desс=0x7f1411ec;
        public static final int share_channel=0x7f1411ed;
        public static final int share_invite_link_content_desc=0x7f1411f3;
        public static final int share_message;
        public static final int share_read_storage_permission_denied;
        public static final int share_with_friends=0x7f1411fa;
        public static final int share_with_friends_new=0x7f1411fb;
        /**
         * The notification text and its cancel label are consecutive, 0x7f1411fc and 0x7f1411fd.
         * The site_comments_ trio after them runs from 0x7f141204 to 0x7f141206.
         */
        public static final int sharing_in_progress_notification=0x7f1411fc;
        public static final int sharing_in_progress_notification_cancel=0x7f1411fd;
        public static final int site_comments_counter_hide=0x7f141204;
        public static final int site_comments_counter_show=0x7f141205;
        public static final int site_comments_inviting_message=0x7f141206;
        public static final int something_wrong_description;
        public static final int something_wrong_title;
        public static final int spam_report_complete;
        public static final int spam_suggest_block;
        public static final int spam_suggest_block_text;
        public static final int spam_suggest_block_title;
        /**
         * The valued spam_suggest_ entries run consecutively from 0x7f141215 to 0x7f141217.
         * start_meeting_error is 0x7f141219 next.
         */
        public static final int spam_suggest_confirm_text=0x7f141215;
        public static final int spam_suggest_text=0x7f141216;
        public static final int spam_suggest_title=0x7f141217;
        public static final int start_meeting_error=0x7f141219;
        public static final int status_duration_until_changed;
        public static final int status_duration_until_end_of_day;
        public static final int status_is_chosen_content_desс=0x7f141227;
        public static final int status_title;
        public static final int status_until_title;
        public static final int status_valid_at;
        /**
         * The status entries come as description and title pairs for away, busy, default and dnd.
         * The pair for a given status must be read field by field.
         */
        public static final int statuses_away_description;
        public static final int statuses_away_title;
        public static final int statuses_busy_description;
        public static final int statuses_busy_title;
        public static final int statuses_default_description;
        public static final int statuses_default_title;
        public static final int statuses_dnd_description;
        public static final int statuses_dnd_title;
        public static final int subscribe_on_channel=0x7f141239;
        public static final int subscribe_to_thread_chat_menu_item;
        public static final int switch_meeting_confirm_dialog_cancel;
        public static final int switch_meeting_confirm_dialog_ok;
        public static final int switch_meeting_confirm_dialog_text;
        public static final int sync_contacts_permission_explain_message=0x7f141244;
        public static final int sync_contacts_setting=0x7f141245;
        public static final int system_attachments_capture_video;
        public static final int system_attachments_open_gallery;
        public static final int system_attachments_take_photo;
        public static final int tb;
        public static final int tech_added_to_chat_text;
        public static final int tech_added_to_chat_text_with_colon;
        public static final int tech_channel_created;
        public static final int tech_message_audio_call;
        public static final int tech_unknown_message_text_format;
        public static final int tech_user_change_chat_avatar_text_format;
        public static final int tech_user_change_chat_description_text_format;
        public static final int tech_user_change_chat_name_description_text_format;
        public static final int tech_user_change_chat_name_text_format;
        public static final int tech_user_create_chat_text_format;
        public static final int tech_user_join_chat_by_link_text_format;
        public static final int tech_user_join_chat_text_format;
        public static final int tech_user_leave_chat_text_format;
        /**
         * This is the last valued tech_ field, at 0x7f14126c. It comes just before the
         * product-prefixed group that starts at 0x7f141270.
         */
        public static final int tech_users_added_to_chat_text_format=0x7f14126c;
        public static final int tech_users_removed_from_chat_text_format;
        public static final int tech_users_removed_from_chat_text_format_with_colon;
        /**
         * Names carrying a product prefix, such as telemessenger_ and veltevan_, sit in the same
         * id space as the generic entries. Like the others, their values must not collide with any
         * other id in this class.
         */
        public static final int telemessenger_app_name=0x7f141270;
        /**
         * The veltevan_ block sits between telemessenger_app_name and thread_input_hint_discuss.
         * Its place in the class is not alphabetical, since veltevan sorts after thread. The
         * values still rise with declaration order: 0x7f141270, then 0x7f14127c to 0x7f14127f,
         * then 0x7f14128e for threadlist_zeroscreen_message.
         */
        public static final int veltevan_google_play_link;
        public static final int veltevan_invite_link_info_subtitle;
        public static final int veltevan_invite_link_info_title;
        public static final int veltevan_invite_link_share_button;
        public static final int veltevan_invite_link_temporary_description;
        public static final int veltevan_invite_link_temporary_label;
        public static final int veltevan_join_meeting_button;
        public static final int veltevan_join_meeting_link_hint;
        public static final int veltevan_join_meeting_title;
        public static final int veltevan_settings_label;
        public static final int veltevan_settings_saved;
        /**
         * The four status setting entries are consecutive, 0x7f14127c to 0x7f14127f, in
         * notification description, notification label, description, label order.
         */
        public static final int veltevan_status_notification_setting_description=0x7f14127c;
        public static final int veltevan_status_notification_setting_label=0x7f14127d;
        public static final int veltevan_status_setting_description=0x7f14127e;
        public static final int veltevan_status_setting_label=0x7f14127f;
        public static final int thread_input_hint_discuss;
        /**
         * The four threadlist_zeroscreen_ entries and threads_entry_point run consecutively from
         * 0x7f14128e to 0x7f141292.
         */
        public static final int threadlist_zeroscreen_message=0x7f14128e;
        public static final int threadlist_zeroscreen_name=0x7f14128f;
        public static final int threadlist_zeroscreen_text=0x7f141290;
        public static final int threadlist_zeroscreen_title=0x7f141291;
        public static final int threads_entry_point=0x7f141292;
        public static final int threads_notification_channel;
        public static final int tm_help_url_template;
        public static final int tm_language;
        public static final int tm_temp_link_generation_fail;
        public static final int toast_can_not_make_admin;
        public static final int toast_can_not_move_chat_organization_mismatch;
        public static final int toast_message_add_to_saved;
        public static final int toolbar_back_button_create_chat_content_desc;
        /**
         * The toolbar entries with values here are 0x7f1412c7, 0x7f1412ca and 0x7f1412cd. They
         * keep the rising order across the unvalued toolbar fields between them.
         */
        public static final int toolbar_back_button_global_search_content_desc=0x7f1412c7;
        public static final int toolbar_btn_create_channel;
        public static final int toolbar_btn_create_chat;
        public static final int toolbar_btn_create_chat_content_desс=0x7f1412ca;
        public static final int toolbar_call_button_group_chat_content_desc;
        public static final int toolbar_call_button_private_chat_content_desc;
        public static final int toolbar_menu_button_content_desc=0x7f1412cd;
        public static final int translator_chat_failed_dialog_text;
        public static final int translator_chat_failed_dialog_title;
        public static final int translator_chat_show_original_text;
        public static final int translator_chat_translate_text;
        /**
         * The translator entry with a value is 0x7f1412d7.
         */
        public static final int translator_chat_translated_announcement=0x7f1412d7;
        public static final int try_again;
        public static final int unauthorized_app_slogan=0x7f1412df;
        public static final int unauthorized_join_button;
        public static final int unauthorized_login_button;
        public static final int unauthorized_support_button;
        public static final int unavailable_chat;
        /**
         * The valued fields in this stretch keep rising in order: unblock is 0x7f1412e5,
         * unpin_button_in_chat_window_content_desс is 0x7f1412eb and unselect_all_users is
         * 0x7f1412ed.
         */
        public static final int unblock=0x7f1412e5;
        public static final int unblock_all;
        public static final int unpin_button_in_chat_window_content_desс=0x7f1412eb;
        public static final int unpin_message_dialog_text;
        public static final int unselect_all_users=0x7f1412ed;
        public static final int unsubscribe_from_thread_chat_menu_item;
        public static final int update_chat_organization_title;
        public static final int upload_avatar=0x7f1412f8;
        public static final int user_already_admin;
        public static final int user_already_in_chat;
        public static final int user_disabled_location_permission=0x7f1412ff;
        public static final int user_in_group_error_message;
        public static final int user_in_group_error_title;
        public static final int user_in_group_removed_as_member_error_message;
        public static final int user_in_group_removed_as_member_error_title;
        public static final int user_in_groups_more;
        public static final int user_info_avatar_content_desс=0x7f141305;
        public static final int user_item_menu_button_content_desc=0x7f141307;
        /**
         * The five contact permission entries for the user list take consecutive values,
         * 0x7f141308 to 0x7f14130c. The two _empty_list variants are separate ids from their plain
         * counterparts.
         */
        public static final int user_list_contact_permission_header=0x7f141308;
        public static final int user_list_contact_permission_text=0x7f141309;
        public static final int user_list_contact_permission_text_empty_list=0x7f14130a;
        public static final int user_list_contact_permission_title=0x7f14130b;
        public static final int user_list_contact_permission_title_empty_list=0x7f14130c;
        public static final int user_list_empty_view_subtitle_corporate=0x7f14130f;
        public static final int user_list_empty_view_title_corporate=0x7f141310;
        public static final int user_list_search_hint;
        public static final int user_list_search_hint_corporate;
        public static final int user_profile_guest;
        public static final int user_restricted;
        public static final int users_suggestion_title=0x7f141319;
        public static final int video_call;
        /**
         * The video entries with values are consecutive, 0x7f141320 to 0x7f141322.
         */
        public static final int video_picture_in_picture_disabled_dialog_text=0x7f141320;
        public static final int video_quality_settings=0x7f141321;
        public static final int video_speed_settings=0x7f141322;
        public static final int voice_button_in_chat_window_content_desс;
        /**
         * The voice_ values are not all one apart. voice_error and voice_incall_error are
         * 0x7f14132e and 0x7f14132f, voice_intrisic_cancel is 0x7f141331, and the banner and
         * permission entries run 0x7f141332 to 0x7f141336.
         */
        public static final int voice_error=0x7f14132e;
        public static final int voice_incall_error=0x7f14132f;
        public static final int voice_intrisic_cancel=0x7f141331;
        public static final int voice_message_banner_btn=0x7f141332;
        public static final int voice_message_banner_text=0x7f141333;
        public static final int voice_message_banner_title=0x7f141334;
        public static final int voice_message_no_permissions_button=0x7f141335;
        public static final int voice_message_no_permissions_text=0x7f141336;
        public static final int voice_message_placeholder_text;
        /**
         * This warning is 0x7f141338, and the two voice_messages_ entries after it are 0x7f141339
         * and 0x7f14133a.
         */
        public static final int voice_message_short_to_long_tap_warning=0x7f141338;
        public static final int voice_messages_cancel=0x7f141339;
        public static final int voice_messages_drag_to_cancel=0x7f14133a;
        public static final int voice_messages_pause_button_chat_window_content_desс;
        public static final int voice_messages_play_button_chat_window_content_desс;
        public static final int voice_timelimit=0x7f141344;
        /**
         * Nine banner entries follow as btn, text and title triples for colleagues, family and
         * friends. They are consecutive from 0x7f141355 to 0x7f14135d, so each triple takes three
         * adjacent values.
         */
        public static final int write_to_colleagues_banner_btn=0x7f141355;
        public static final int write_to_colleagues_banner_text=0x7f141356;
        public static final int write_to_colleagues_banner_title=0x7f141357;
        public static final int write_to_family_banner_btn=0x7f141358;
        public static final int write_to_family_banner_text=0x7f141359;
        public static final int write_to_family_banner_title=0x7f14135a;
        public static final int write_to_friends_banner_btn=0x7f14135b;
        public static final int write_to_friends_banner_text=0x7f14135c;
        public static final int write_to_friends_banner_title=0x7f14135d;
        /**
         * This is one of the last two valued fields, at 0x7f14136c.
         */
        public static final int xiaomi_permission_request_text=0x7f14136c;
        public static final int your_message_in_notification;
        /**
         * This holds the largest value in the class, 0x7f141383. Java accepts two constants with
         * the same value, so a duplicate would not fail on its own. It would only surface as a
         * compile error where both are used as case labels in one switch, or as the wrong text at
         * run time.
         */
        public static final int your_status_banner=0x7f141383;
    }
}
