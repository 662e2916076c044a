/*
 * Defines named int constants for drawables, grouped in the nested class drawable inside the final
 * class AppResources, so that other code can name an image in Java instead of writing a bare
 * number. There are no methods and no mutable state. Every member is a public static final int,
 * read directly as AppResources.drawable.NAME. Names are in alphabetical order, and wherever a
 * value is written it rises with that order.
 */
package com.yandex.messaging;

/**
 * Only scopes the nested constant class and declares no fields of its own. Because it is final, it
 * cannot be subclassed.
 */
public final class AppResources
{
  /**
   * Because the class is static, its constants can be read without any AppResources instance.
   * Because it is final, it cannot be extended to add or shadow names.
   */
  public static final class drawable {
    /**
     * A field that carries a literal, like this one, is a constant variable under Java rules. The
     * compiler copies 2131235692 into every class that reads it, so a change to the number here
     * reaches a caller only after that caller is recompiled. A field declared without an
     * initializer is not a constant expression, so it cannot serve as a switch case label or an
     * annotation value.
     */
    public static final int msg_call_feedback_select_reason_unchecked = 2131235692;
    /**
     * Within a run, the written values climb by exactly one per declared field. This one is
     * 2131235693, and msg_calls_speaker, three declarations further down, is 2131235696.
     */
    public static final int msg_calls_exit_fullscreen_arrow = 2131235693;
    /**
     * msg_calls_feedback_star and its _filled twin are separate ints. Code that draws a filled or
     * an empty star must choose between the two names itself.
     */
    public static final int msg_calls_feedback_star;
    public static final int msg_calls_feedback_star_filled;
    public static final int msg_calls_speaker = 2131235696;
    public static final int msg_chatlist_subscribe_channel = 2131235697;
    public static final int msg_checkbox_checked;
    /**
     * msg_checkbox_selector sits between the checked and unchecked names only because of
     * alphabetical order. Its value, 2131235699, is two above msg_chatlist_subscribe_channel at
     * 2131235697, which fits the one-per-field step.
     */
    public static final int msg_checkbox_selector = 2131235699;
    public static final int msg_checkbox_unchecked;
    /**
     * Each contact-list picture comes as a plain name and a _dark name. They are independent ints,
     * so a caller that follows the theme must pick one, and adding a picture in one style creates
     * no entry for the other.
     */
    public static final int msg_contact_list_disabled;
    public static final int msg_contact_list_disabled_dark;
    public static final int msg_contact_list_empty_search;
    public static final int msg_contact_list_empty_search_dark;
    public static final int msg_contact_list_no_contacts;
    public static final int msg_contact_list_no_contacts_dark;
    /**
     * msg_divider_badge is 2131235707, eight declarations after msg_checkbox_selector at
     * 2131235699. That is one step per field across the seven names without values that lie
     * between them.
     */
    public static final int msg_divider_badge = 2131235707;
    public static final int msg_divider_calls_feedback_select_reasons = 2131235708;
    public static final int msg_divider_channel_members;
    public static final int msg_divider_chat_action;
    public static final int msg_divider_chat_list;
    public static final int msg_divider_chat_list_compact_mode;
    public static final int msg_divider_chat_list_cross_type;
    public static final int msg_divider_contact_info;
    public static final int msg_divider_item;
    /**
     * msg_divider_settings_group at 2131235716 is eight above
     * msg_divider_calls_feedback_select_reasons at 2131235708, with seven names between them, so
     * the step holds here too.
     */
    public static final int msg_divider_settings_group = 2131235716;
    public static final int msg_divider_settings_items = 2131235717;
    public static final int msg_divider_status_chooser;
    public static final int msg_divider_thin = 2131235719;
    public static final int msg_divider_toolbar = 2131235720;
    /**
     * The eight emoji category names, flags through symbols, are ordered alphabetically and not by
     * display order. Code that lists categories must keep its own sequence.
     */
    public static final int msg_emoji_category_flags;
    public static final int msg_emoji_category_food;
    public static final int msg_emoji_category_nature;
    public static final int msg_emoji_category_objects;
    public static final int msg_emoji_category_people;
    public static final int msg_emoji_category_places;
    public static final int msg_emoji_category_sports;
    public static final int msg_emoji_category_symbols;
    /**
     * msg_ic_16_close sorts ahead of msg_ic_add_status because the digit 1 comes before the letter
     * a in character order, which is the order these names follow.
     */
    public static final int msg_ic_16_close;
    /**
     * msg_ic_add_status is 2131235730, exactly ten declarations after msg_divider_toolbar at
     * 2131235720.
     */
    public static final int msg_ic_add_status = 2131235730;
    public static final int msg_ic_add_to_saved;
    public static final int msg_ic_anonymous_avatar;
    public static final int msg_ic_arrow_end;
    public static final int msg_ic_arrow_start;
    public static final int msg_ic_arrow_to_forward;
    public static final int msg_ic_arrow_to_forward_small = 2131235736;
    public static final int msg_ic_attach;
    public static final int msg_ic_audio_call;
    public static final int msg_ic_avatar_chat_fail;
    public static final int msg_ic_avatar_meeting_indication;
    public static final int msg_ic_away_status;
    public static final int msg_ic_away_status_borderless;
    public static final int msg_ic_back;
    public static final int msg_ic_badge_mention;
    public static final int msg_ic_block;
    public static final int msg_ic_blocked_users_empty;
    public static final int msg_ic_blocked_users_empty_night;
    public static final int msg_ic_bug = 2131235748;
    public static final int msg_ic_busy_status;
    public static final int msg_ic_busy_status_borderless;
    public static final int msg_ic_calls_accept_audio;
    public static final int msg_ic_calls_accept_video;
    /**
     * Most call-control names, from msg_ic_calls_bluetooth to msg_ic_calls_unmute_micro, carry the
     * consecutive literals 2131235753 to 2131235765. msg_ic_calls_device_stub has no value and
     * sits between 2131235754 and 2131235756.
     */
    public static final int msg_ic_calls_bluetooth = 2131235753;
    public static final int msg_ic_calls_decline = 2131235754;
    public static final int msg_ic_calls_device_stub;
    public static final int msg_ic_calls_disable_camera = 2131235756;
    public static final int msg_ic_calls_earpiece = 2131235757;
    public static final int msg_ic_calls_enable_camera = 2131235758;
    public static final int msg_ic_calls_exit_fullscreen = 2131235759;
    public static final int msg_ic_calls_headphones = 2131235760;
    public static final int msg_ic_calls_mute_micro = 2131235761;
    public static final int msg_ic_calls_selector = 2131235762;
    public static final int msg_ic_calls_send_message = 2131235763;
    public static final int msg_ic_calls_switch_camera = 2131235764;
    public static final int msg_ic_calls_unmute_micro = 2131235765;
    public static final int msg_ic_chat_exit;
    public static final int msg_ic_chat_info_organizations = 2131235767;
    public static final int msg_ic_chat_info_user_menu = 2131235768;
    public static final int msg_ic_chat_input_emoji_hide;
    public static final int msg_ic_chat_input_emoji_show;
    public static final int msg_ic_chat_list_banner_arrow;
    public static final int msg_ic_chat_list_banner_plus;
    public static final int msg_ic_chat_list_notifications_off;
    public static final int msg_ic_chat_scroll = 2131235774;
    /**
     * msg_ic_chats, msg_ic_chats_filled and msg_ic_chats_selector hold 2131235775, 2131235776 and
     * 2131235777. The profile and thread triples further down use the same plain, filled and
     * selector naming.
     */
    public static final int msg_ic_chats = 2131235775;
    public static final int msg_ic_chats_filled = 2131235776;
    public static final int msg_ic_chats_selector = 2131235777;
    public static final int msg_ic_chevron_right;
    public static final int msg_ic_clear;
    public static final int msg_ic_close;
    public static final int msg_ic_close_filled = 2131235781;
    public static final int msg_ic_colored_input_loader = 2131235782;
    public static final int msg_ic_connection_progress_chat_list;
    public static final int msg_ic_contact_info;
    public static final int msg_ic_copy;
    public static final int msg_ic_copy_link;
    public static final int msg_ic_create_channel;
    public static final int msg_ic_create_channel_square;
    public static final int msg_ic_create_chat = 2131235789;
    public static final int msg_ic_create_group;
    public static final int msg_ic_create_group_square;
    public static final int msg_ic_delete;
    public static final int msg_ic_delete_participant = 2131235793;
    public static final int msg_ic_discovery_placeholder = 2131235794;
    public static final int msg_ic_dnd_status;
    public static final int msg_ic_dnd_status_borderless;
    public static final int msg_ic_dot_indicator = 2131235797;
    public static final int msg_ic_download;
    /**
     * Some items come in _other and _own forms: here the download indicator, and later the file
     * icons, media buttons and reply lines. The suffix is the only difference, so the caller
     * decides which form fits a given message.
     */
    public static final int msg_ic_download_indicator_other;
    public static final int msg_ic_download_indicator_own;
    public static final int msg_ic_edit;
    public static final int msg_ic_emoji_backspace = 2131235802;
    public static final int msg_ic_empty_profile;
    public static final int msg_ic_empty_profile_square;
    public static final int msg_ic_failed_call;
    public static final int msg_ic_failed_call_video;
    public static final int msg_ic_favicon_placeholder;
    /**
     * The msg_ic_file_* names give one constant per file kind, from 7z to zip. Adding a kind means
     * adding a name at its sorted place in this block.
     */
    public static final int msg_ic_file;
    public static final int msg_ic_file_7z;
    public static final int msg_ic_file_ai;
    public static final int msg_ic_file_archive;
    public static final int msg_ic_file_audio;
    public static final int msg_ic_file_blank;
    public static final int msg_ic_file_book;
    public static final int msg_ic_file_css;
    public static final int msg_ic_file_development;
    public static final int msg_ic_file_djvu;
    public static final int msg_ic_file_dll;
    public static final int msg_ic_file_doc;
    public static final int msg_ic_file_epub;
    public static final int msg_ic_file_exe;
    public static final int msg_ic_file_fb2;
    public static final int msg_ic_file_font;
    public static final int msg_ic_file_html;
    public static final int msg_ic_file_image;
    public static final int msg_ic_file_ini;
    public static final int msg_ic_file_js;
    public static final int msg_ic_file_mail;
    public static final int msg_ic_file_odp;
    public static final int msg_ic_file_ods;
    public static final int msg_ic_file_odt;
    /**
     * msg_ic_file_other is 2131235832, thirty declarations after msg_ic_emoji_backspace at
     * 2131235802, and msg_ic_file_own follows at 2131235833. Both sort among the file-kind names
     * by spelling and do not form a group of their own.
     */
    public static final int msg_ic_file_other = 2131235832;
    public static final int msg_ic_file_own = 2131235833;
    public static final int msg_ic_file_pdf;
    public static final int msg_ic_file_ppt;
    public static final int msg_ic_file_psd = 2131235836;
    public static final int msg_ic_file_rar;
    public static final int msg_ic_file_rtf;
    public static final int msg_ic_file_sketch;
    public static final int msg_ic_file_table = 2131235840;
    public static final int msg_ic_file_text = 2131235841;
    public static final int msg_ic_file_txt;
    public static final int msg_ic_file_vcf;
    public static final int msg_ic_file_video;
    public static final int msg_ic_file_xls;
    public static final int msg_ic_file_xml;
    public static final int msg_ic_file_zip;
    public static final int msg_ic_files_browser_download_indicator;
    public static final int msg_ic_folder;
    /**
     * The msg_ic_gap_* names, absence through vacation, are ten separate constants with no shared
     * base value. Mapping a status to one of them must be done by name, not by arithmetic.
     */
    public static final int msg_ic_gap_absence;
    public static final int msg_ic_gap_at_office;
    public static final int msg_ic_gap_duty;
    public static final int msg_ic_gap_illness;
    public static final int msg_ic_gap_learning;
    public static final int msg_ic_gap_maternity;
    public static final int msg_ic_gap_paid_day_off;
    public static final int msg_ic_gap_remote_work;
    public static final int msg_ic_gap_trip;
    public static final int msg_ic_gap_vacation;
    public static final int msg_ic_group;
    public static final int msg_ic_hide;
    public static final int msg_ic_image;
    public static final int msg_ic_incoming = 2131235863;
    public static final int msg_ic_info;
    public static final int msg_ic_invite_user = 2131235865;
    public static final int msg_ic_jmp_to_message;
    public static final int msg_ic_just_dislike_ai_bot_action;
    public static final int msg_ic_just_like_ai_bot_action;
    public static final int msg_ic_lock = 2131235869;
    public static final int msg_ic_mark_read;
    public static final int msg_ic_mention_outline = 2131235871;
    public static final int msg_ic_message_channel_views = 2131235872;
    public static final int msg_ic_message_edit = 2131235873;
    public static final int msg_ic_message_error;
    /**
     * The message status names appear in alphabetical order (delivereed, in_progress,
     * other_in_progress, read, read_own, sent), not in the order a message passes through them.
     * Their relative values say nothing about state order.
     */
    public static final int msg_ic_message_status_delivereed;
    public static final int msg_ic_message_status_in_progress;
    public static final int msg_ic_message_status_other_in_progress = 2131235877;
    public static final int msg_ic_message_status_read;
    public static final int msg_ic_message_status_read_own;
    public static final int msg_ic_message_status_sent;
    public static final int msg_ic_message_translation_button;
    public static final int msg_ic_message_translation_error;
    public static final int msg_ic_message_typing_in_progress = 2131235883;
    public static final int msg_ic_no_data_yet = 2131235884;
    public static final int msg_ic_notification;
    public static final int msg_ic_notification_off;
    public static final int msg_ic_notification_on;
    public static final int msg_ic_online_status;
    public static final int msg_ic_online_status_borderless;
    public static final int msg_ic_open_in_new_tab;
    public static final int msg_ic_outgoing = 2131235891;
    public static final int msg_ic_overflowmenu_button = 2131235892;
    public static final int msg_ic_participant_add = 2131235893;
    public static final int msg_ic_participant_count;
    public static final int msg_ic_pencil;
    public static final int msg_ic_pin;
    public static final int msg_ic_pin_drag_controller = 2131235897;
    public static final int msg_ic_poll_drag_controller = 2131235898;
    public static final int msg_ic_poll_plus = 2131235899;
    public static final int msg_ic_poll_results_file;
    public static final int msg_ic_pressed_dislike_ai_bot_action;
    public static final int msg_ic_pressed_like_ai_bot_action;
    public static final int msg_ic_profile = 2131235903;
    public static final int msg_ic_profile_filled = 2131235904;
    public static final int msg_ic_profile_selector = 2131235905;
    public static final int msg_ic_reactions_heart;
    public static final int msg_ic_reorder_pin;
    public static final int msg_ic_reply;
    public static final int msg_ic_report;
    public static final int msg_ic_retry_image;
    public static final int msg_ic_retry_send;
    public static final int msg_ic_revoke = 2131235912;
    public static final int msg_ic_revote;
    public static final int msg_ic_saved_messages;
    public static final int msg_ic_search;
    public static final int msg_ic_search_input_clean = 2131235916;
    /**
     * The search navigation icons come as a base name plus _disabled and _enabled forms, for both
     * next and prev. They hold 2131235917 to 2131235922, one unbroken run of six.
     */
    public static final int msg_ic_search_next_result = 2131235917;
    public static final int msg_ic_search_next_result_disabled = 2131235918;
    public static final int msg_ic_search_next_result_enabled = 2131235919;
    public static final int msg_ic_search_prev_result = 2131235920;
    public static final int msg_ic_search_prev_result_disabled = 2131235921;
    public static final int msg_ic_search_prev_result_enabled = 2131235922;
    public static final int msg_ic_search_results_empty = 2131235923;
    public static final int msg_ic_select;
    /**
     * msg_ic_select_checked and msg_ic_select_empty are 2131235925 and 2131235926, one apart, with
     * the two states kept as separate names.
     */
    public static final int msg_ic_select_checked = 2131235925;
    public static final int msg_ic_select_empty = 2131235926;
    public static final int msg_ic_send_outline;
    public static final int msg_ic_settings_outline;
    public static final int msg_ic_share;
    public static final int msg_ic_show_thread_swipe;
    public static final int msg_ic_splash;
    public static final int msg_ic_star_filled;
    public static final int msg_ic_star_filled_small = 2131235933;
    public static final int msg_ic_star_outline;
    public static final int msg_ic_star_selector;
    public static final int msg_ic_status_chosen = 2131235936;
    public static final int msg_ic_stickers_recent;
    public static final int msg_ic_stickers_stub;
    public static final int msg_ic_subscribe_for_channel_nonpressed = 2131235939;
    public static final int msg_ic_subscribe_for_channel_pressed = 2131235940;
    public static final int msg_ic_successful_incoming;
    public static final int msg_ic_successful_incoming_video;
    public static final int msg_ic_successful_outgoing;
    public static final int msg_ic_successful_outgoing_video;
    public static final int msg_ic_thread;
    public static final int msg_ic_thread_filled;
    public static final int msg_ic_thread_selector = 2131235947;
    public static final int msg_ic_thread_sub;
    public static final int msg_ic_thread_white_notification;
    public static final int msg_ic_turbo_button = 2131235950;
    public static final int msg_ic_unpin;
    public static final int msg_ic_unread;
    public static final int msg_ic_update_chat_organization;
    public static final int msg_ic_user_list_empty = 2131235954;
    public static final int msg_ic_user_poll = 2131235955;
    public static final int msg_ic_user_poll_18;
    public static final int msg_ic_video_call;
    /**
     * The voice-message controls, from msg_ic_voice_messages_cancel_cross_button to
     * msg_ic_voice_messages_up_arrow_short, run from 2131235958 to 2131235966: nine names and nine
     * values.
     */
    public static final int msg_ic_voice_messages_cancel_cross_button = 2131235958;
    public static final int msg_ic_voice_messages_drag_to_cancel_image = 2131235959;
    public static final int msg_ic_voice_messages_lock_button = 2131235960;
    public static final int msg_ic_voice_messages_pause_button = 2131235961;
    public static final int msg_ic_voice_messages_play_button = 2131235962;
    public static final int msg_ic_voice_messages_send_button = 2131235963;
    public static final int msg_ic_voice_messages_stop_button = 2131235964;
    public static final int msg_ic_voice_messages_timer_indicator = 2131235965;
    public static final int msg_ic_voice_messages_up_arrow_short = 2131235966;
    public static final int msg_ic_yadisk;
    public static final int msg_ic_yadisk_error;
    public static final int msg_ic_zero_org;
    /**
     * The empty-history, no-internet and something-wrong images each pair a plain name with a
     * _dark name, and each picks its theme variant by name like the contact-list pictures.
     */
    public static final int msg_img_empty_calls_history;
    public static final int msg_img_empty_calls_history_dark;
    public static final int msg_img_migration_team;
    public static final int msg_img_no_internet;
    public static final int msg_img_no_internet_dark;
    public static final int msg_img_something_wrong;
    public static final int msg_img_something_wrong_dark;
    public static final int msg_indicator_close;
    public static final int msg_indicator_gif;
    public static final int msg_indicator_gif_accent = 2131235979;
    public static final int msg_indicator_retry;
    public static final int msg_invite_link_image;
    public static final int msg_logo_full = 2131235982;
    public static final int msg_logo_short;
    /**
     * msg_media_button_* pairs file, pause, play and waiting with _other and _own. File, pause and
     * play hold 2131235984 through 2131235989, two values per action.
     */
    public static final int msg_media_button_file_other = 2131235984;
    public static final int msg_media_button_file_own = 2131235985;
    public static final int msg_media_button_pause_other = 2131235986;
    public static final int msg_media_button_pause_own = 2131235987;
    public static final int msg_media_button_play_other = 2131235988;
    public static final int msg_media_button_play_own = 2131235989;
    public static final int msg_media_button_waiting_other;
    public static final int msg_media_button_waiting_own;
    public static final int msg_notification_logo;
    public static final int msg_organization_picker_ripple = 2131235993;
    public static final int msg_pic_write_to_colleague = 2131235994;
    public static final int msg_placeholder_contact = 2131235995;
    public static final int msg_progress_indeterminate_drawable = 2131235996;
    public static final int msg_reactions_shadow = 2131235997;
    public static final int msg_reply_line_other;
    public static final int msg_reply_line_own;
    public static final int msg_resolve_link_error;
    public static final int msg_ripple_circle = 2131236001;
    public static final int msg_ripple_common = 2131236002;
    /**
     * msg_send_btn_bg, _mic, _progress, _submit and _timer are five names. msg_separator_dot,
     * right after them, is 2131236008, six above msg_ripple_common at 2131236002, which counts the
     * five names plus itself.
     */
    public static final int msg_send_btn_bg;
    public static final int msg_send_btn_mic;
    public static final int msg_send_btn_progress;
    public static final int msg_send_btn_submit;
    public static final int msg_send_btn_timer;
    public static final int msg_separator_dot = 2131236008;
    public static final int msg_spinner_source = 2131236009;
    public static final int msg_tab_button_ripple;
    public static final int msg_text_placeholder = 2131236011;
    public static final int msg_thread_counter_dot = 2131236012;
    /**
     * The msg_threadlist_zeroscreen_* names run from 2131236013 to 2131236018 without a gap: six
     * names for six values.
     */
    public static final int msg_threadlist_zeroscreen_avatar = 2131236013;
    public static final int msg_threadlist_zeroscreen_panel_bg = 2131236014;
    public static final int msg_threadlist_zeroscreen_panel_menu_item_bg = 2131236015;
    public static final int msg_threadlist_zeroscreen_panel_menu_thread_bg = 2131236016;
    public static final int msg_threadlist_zeroscreen_panel_message_bg = 2131236017;
    public static final int msg_threadlist_zeroscreen_panel_online = 2131236018;
    public static final int msg_toolbar_button_ripple;
    public static final int msg_toolbar_ripple = 2131236020;
    public static final int msg_translator_chat_icon = 2131236021;
    public static final int msg_translator_chat_translated_icon = 2131236022;
    public static final int msg_unread_counter_dot = 2131236023;
    public static final int msg_url_video_play_button = 2131236024;
    public static final int msg_url_video_player_loading = 2131236025;
    public static final int msg_zero_chats_dark;
    public static final int msg_zero_chats_light;
    /**
     * temp_orb_logo_ya_360_messenger_circle jumps to 2131237051, which is 1026 above
     * msg_url_video_player_loading at 2131236025, although only three declarations separate them.
     * The one-per-field step holds only inside a run, so no value can be worked out by counting
     * declarations across a break like this.
     */
    public static final int temp_orb_logo_ya_360_messenger_circle = 2131237051;
    /**
     * The tm_ names sort after temp_ because m comes after e in the second letter.
     */
    public static final int tm_ic_profile_rectangle;
    public static final int tm_ic_text_logo;
    public static final int tm_invite_link;
    public static final int tm_unauthorized;
    public static final int tm_unauthorized_dark;
    /**
     * toolbar_status_ripple, at 2131237110, is 59 above temp_orb_logo_ya_360_messenger_circle
     * although six declarations separate them, which is another break in the step.
     */
    public static final int toolbar_status_ripple = 2131237110;
    /**
     * zero_folders and zero_folders_night end the list because z sorts last. As with the _dark
     * pairs above, the _night form is a separate constant that the caller must choose.
     */
    public static final int zero_folders;
    public static final int zero_folders_night;
  }
}
