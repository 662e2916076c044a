/*
 * Holds named int constants in static nested holder classes, which callers read as
 * AppResources.integer.x or AppResources.layout.y without any instance. The integer holder carries
 * one value, the ViewIds holder carries none, and the layout holder carries a long list of msg_
 * prefixed names. Where a layout value is given, it sits exactly one above the value of the field
 * declared just before it, so position in the list and number move together. Every field is final,
 * so nothing here is computed, shared or changed after initialisation; callers only read these
 * static fields.
 */
package com.yandex.messaging;

/**
 * Declared final so it cannot be extended; it has no fields of its own and acts only as the outer
 * name under which the nested holders are reached.
 */
public final class AppResources {

  /**
   * Holder for the integer group; its single field is custom_status_text_max_symbols.
   */
  public static final class integer {
    /**
     * The private empty constructor means no instance of this holder can be created outside
     * AppResources, so its field is only reached statically.
     */
    private integer() {  }

    /**
     * Being static final and initialised with a literal, this is a compile-time constant: Java
     * inlines 2131492912 into every class that reads it, so a changed value reaches callers only
     * once they are recompiled too, and callers may use it as a switch case label.
     */
    public static final int custom_status_text_max_symbols = 2131492912;
  }

  /**
   * Holds no fields at all, so it offers no values to read; it exists only as a named group.
   */
  public static final class ViewIds {
    /**
     * Same private-constructor rule as in integer: nothing outside AppResources can instantiate
     * this empty holder.
     */
    private ViewIds() {  }
  }

  /**
   * No constructor is declared here, so unlike integer and ViewIds this holder gets Java's
   * implicit public no-arg constructor; that changes nothing for readers, since every field in it
   * is static.
   */
  public static final class layout {

    public static final int msg_b_additional_chat_info;

    public static final int msg_b_call;

    public static final int msg_b_call_feedback;

    public static final int msg_b_call_feedback_reasons;

    public static final int msg_b_call_indication;

    public static final int msg_b_call_information;

    public static final int msg_b_call_small_indication;

    public static final int msg_b_chat_create;

    public static final int msg_b_chat_create_chooser;

    public static final int msg_b_chat_create_info;

    public static final int msg_b_chat_dnd_warning;

    public static final int msg_b_chat_exit;

    public static final int msg_b_chat_header_brick;

    public static final int msg_b_chat_info_brick;

    public static final int msg_b_chat_input;

    public static final int msg_b_chat_join_suggest;

    public static final int msg_b_chat_list;

    public static final int msg_b_chat_metadata;

    public static final int msg_b_chat_notifcations;

    public static final int msg_b_chat_organizations;

    public static final int msg_b_chat_organizations_list;

    public static final int msg_b_chat_participants;

    public static final int msg_b_chat_report;

    public static final int msg_b_chat_search_navigation;

    public static final int msg_b_chat_search_toolbar;

    public static final int msg_b_chat_settings;

    /**
     * 2131624258 is the first value given in this group and anchors the one-per-field step, so
     * msg_b_chat_settings_extra_rights on the next declaration comes out at 2131624259.
     */
    public static final int msg_b_chat_settings_allow_guests_to_download = 2131624258;

    public static final int msg_b_chat_settings_extra_rights = 2131624259;

    public static final int msg_b_chat_threads_container;

    public static final int msg_b_chat_toolbar_content;

    public static final int msg_b_chat_translator;

    public static final int msg_b_choose_status;

    /**
     * Five declarations after msg_b_chat_settings_extra_rights (threads container, toolbar
     * content, translator, choose_status, then this one), so 2131624259 + 5 = 2131624264.
     */
    public static final int msg_b_choose_status_dialog = 2131624264;

    public static final int msg_b_choose_status_duration;

    public static final int msg_b_create_poll_message;

    public static final int msg_b_custom_link_dialog;

    public static final int msg_b_delete_message;

    public static final int msg_b_dialog_top;

    /**
     * Six declarations after msg_b_choose_status_dialog, giving 2131624264 + 6 = 2131624270.
     */
    public static final int msg_b_disk_info = 2131624270;

    public static final int msg_b_edit_chat;

    public static final int msg_b_edit_chat_button;

    public static final int msg_b_edit_message;

    public static final int msg_b_employee_info;

    /**
     * Five more declarations on from msg_b_disk_info: 2131624270 + 5 = 2131624275.
     */
    public static final int msg_b_fragment_messenger_call = 2131624275;

    public static final int msg_b_global_search;

    public static final int msg_b_image_viewer_layout;

    public static final int msg_b_input_channel;

    public static final int msg_b_input_single_button;

    public static final int msg_b_invite_link_brick;

    public static final int msg_b_legacy_call_indication;

    public static final int msg_b_main_fragment;

    /**
     * Eight declarations after msg_b_fragment_messenger_call, so 2131624275 + 8 = 2131624283;
     * msg_b_media_browser2 sits between this field and msg_b_media_browser_files at 2131624285.
     */
    public static final int msg_b_media_browser = 2131624283;

    public static final int msg_b_media_browser2;

    public static final int msg_b_media_browser_files = 2131624285;

    public static final int msg_b_media_browser_links = 2131624286;

    public static final int msg_b_media_browser_tab;

    public static final int msg_b_mentions_suggest;

    public static final int msg_b_miniapp_bottomsheet;

    public static final int msg_b_miniapp_embedded;

    /**
     * Five declarations past msg_b_media_browser_links (2131624286), giving 2131624291.
     */
    public static final int msg_b_organization_chooser = 2131624291;

    public static final int msg_b_organizations_picker;

    public static final int msg_b_other_voice_reply;

    public static final int msg_b_own_voice_reply;

    public static final int msg_b_participants_count;

    public static final int msg_b_personal_status;

    public static final int msg_b_pinned_message;

    public static final int msg_b_poll_info;

    public static final int msg_b_poll_option_info;

    public static final int msg_b_poll_recent_voters;

    public static final int msg_b_public_reaction_list;

    public static final int msg_b_reactions_chooser;

    public static final int msg_b_remote_user;

    public static final int msg_b_reorder_pins;

    public static final int msg_b_save_preset_action;

    public static final int msg_b_selected_messages_panel;

    public static final int msg_b_sharing_blocked;

    /**
     * Seventeen declarations after msg_b_organization_chooser: 2131624291 + 17 = 2131624308.
     */
    public static final int msg_b_sharing_permission = 2131624308;

    public static final int msg_b_sharing_search_content;

    public static final int msg_b_starred_list_content = 2131624310;

    public static final int msg_b_starred_list_toolbar = 2131624311;

    /**
     * msg_b_starred_list_content, msg_b_starred_list_toolbar and this field run 2131624310,
     * 2131624311, 2131624312 in declaration order, one apart each.
     */
    public static final int msg_b_starred_messages_list = 2131624312;

    public static final int msg_b_status_edit;

    public static final int msg_b_telemessenger_main_fragment;

    public static final int msg_b_veltevan_status_settings;

    public static final int msg_b_text_suggest;

    public static final int msg_b_threadlist_zeroscreen;

    /**
     * Six steps on from msg_b_starred_messages_list: 2131624312 + 6 = 2131624318, with
     * msg_b_threadlist_zeroscreen_panel next at 2131624319.
     */
    public static final int msg_b_threadlist_zeroscreen_description = 2131624318;

    public static final int msg_b_threadlist_zeroscreen_panel = 2131624319;

    public static final int msg_b_toolbar_search;

    public static final int msg_b_update_chat_organization;

    /**
     * Three declarations after the zeroscreen panel: 2131624319 + 3 = 2131624322.
     */
    public static final int msg_b_url_video_player = 2131624322;

    public static final int msg_b_user_carousel;

    public static final int msg_b_user_list_with_search;

    public static final int msg_back_with_counter;

    public static final int msg_base_other_gallery;

    /**
     * Five steps past msg_b_url_video_player (2131624322) give 2131624327, and msg_base_own_image
     * two declarations later is 2131624329.
     */
    public static final int msg_base_other_image = 2131624327;

    public static final int msg_base_own_gallery;

    public static final int msg_base_own_image = 2131624329;

    public static final int msg_chat_error_icon_layout = 2131624330;

    /**
     * msg_chat_error_icon_layout (2131624330) and this field follow msg_base_own_image
     * (2131624329) one step apart each.
     */
    public static final int msg_chat_input_panel_container = 2131624331;

    public static final int msg_chat_item_suggest_buttons;

    public static final int msg_chat_mentions_fab;

    public static final int msg_chat_participants_search_input;

    public static final int msg_chat_scroll_to_bottom;

    public static final int msg_chat_thread_separator;

    public static final int msg_contact_info_layout;

    public static final int msg_d_bottom_sheet_ask_disk_space;

    public static final int msg_d_bottom_sheet_list;

    public static final int msg_d_bottom_sheet_miniapp;

    public static final int msg_d_bottomsheet_navigable;

    public static final int msg_d_call_audio_device_selector;

    public static final int msg_d_call_feedback_reasons;

    public static final int msg_d_chat_call_menu;

    public static final int msg_d_chat_call_menu_slot;

    public static final int msg_d_chat_confirm_exit;

    public static final int msg_d_chat_holder_menu;

    public static final int msg_d_confirm_popup;

    public static final int msg_d_design_expanded_bottom_sheet_dialog;

    public static final int msg_d_hidden_message;

    public static final int msg_d_message_popup_dialog;

    public static final int msg_d_report_menu;

    public static final int msg_d_save_preset_action;

    public static final int msg_d_sticker_menu;

    /**
     * Twenty-four declarations after msg_chat_input_panel_container: 2131624331 + 24 = 2131624355;
     * the next five fields, through msg_forwarded_message, continue from 2131624356 to 2131624360.
     */
    public static final int msg_default_url_preview_message_status_and_time = 2131624355;

    public static final int msg_dialog_file_body = 2131624356;

    public static final int msg_edit_chat_invite_link = 2131624357;

    public static final int msg_emoji_panel = 2131624358;

    public static final int msg_f_chat_create = 2131624359;

    public static final int msg_forwarded_message = 2131624360;

    public static final int msg_i_blocked_member;

    public static final int msg_image_message_status_and_time = 2131624362;

    public static final int msg_image_status_button = 2131624363;

    public static final int msg_message_and_ai_bot_interactions_container;

    public static final int msg_message_status_and_time = 2131624365;

    public static final int msg_poll_vote_btn = 2131624366;

    public static final int msg_reply_layout = 2131624367;

    public static final int msg_sending_messages_settings_panel = 2131624368;

    /**
     * Closes a run that starts at msg_poll_vote_btn (2131624366) and passes msg_reply_layout and
     * msg_sending_messages_settings_panel, ending here at 2131624369.
     */
    public static final int msg_starred_messages_empty = 2131624369;

    public static final int msg_v_ai_bot_action_img_and_txt_item;

    public static final int msg_v_ai_bot_action_img_only_item;

    public static final int msg_v_ai_bot_layout_suggest_item;

    public static final int msg_v_ai_bot_regular_suggest_item;

    public static final int msg_v_chat_settings_switch;

    public static final int msg_v_common_loading_error;

    public static final int msg_v_emoji_panel_emoji_page;

    public static final int msg_v_emoji_panel_stickers_page;

    public static final int msg_v_emoji_sticker_switcher_tab;

    public static final int msg_v_ephemeral_label;

    /**
     * Eleven declarations after msg_starred_messages_empty: 2131624369 + 11 = 2131624380.
     */
    public static final int msg_v_media_browser_empty_screen = 2131624380;

    public static final int msg_v_media_browser_search_no_result = 2131624381;

    /**
     * Third in a row after the media browser empty screen: 2131624380, 2131624381, then 2131624382
     * here.
     */
    public static final int msg_v_poll_download_results_btn = 2131624382;

    public static final int msg_v_poll_user_more;

    public static final int msg_v_poll_user_tag;

    public static final int msg_v_reactions_label;

    public static final int msg_v_spam_suggest;

    public static final int msg_v_starred_label;

    public static final int msg_v_text_switch;

    public static final int msg_v_thread_counter_label;

    public static final int msg_v_url_preview_chat;

    public static final int msg_v_url_preview_default_full;

    public static final int msg_v_url_preview_default_small;

    public static final int msg_v_url_preview_message;

    public static final int msg_v_url_preview_user;

    public static final int msg_v_url_preview_video;

    public static final int msg_vh_add_status;

    public static final int msg_vh_business_item;

    public static final int msg_vh_call_feedback_reason;

    public static final int msg_vh_chat_action;

    public static final int msg_vh_chat_hidden_message;

    public static final int msg_vh_chat_item_suggset_buttons_button;

    public static final int msg_vh_chat_list;

    public static final int msg_vh_chat_list_banner_item;

    public static final int msg_vh_chat_list_compact_mode_item;

    public static final int msg_vh_chat_list_item;

    public static final int msg_vh_chat_moderated_out_message_item;

    public static final int msg_vh_chat_organizations_item;

    public static final int msg_vh_chat_other_div_stub;

    public static final int msg_vh_chat_other_file;

    public static final int msg_vh_chat_other_gallery;

    public static final int msg_vh_chat_other_image;

    public static final int msg_vh_chat_other_message_item;

    public static final int msg_vh_chat_other_personal_meeting_ended_message;

    public static final int msg_vh_chat_other_personal_meeting_ended_message_expanded;

    public static final int msg_vh_chat_other_poll_message;

    public static final int msg_vh_chat_other_sticker;

    public static final int msg_vh_chat_other_stub_voice_message;

    public static final int msg_vh_chat_other_voice_message;

    public static final int msg_vh_chat_own_file;

    public static final int msg_vh_chat_own_gallery;

    public static final int msg_vh_chat_own_image;

    public static final int msg_vh_chat_own_message_item;

    public static final int msg_vh_chat_own_personal_meeting_ended_message;

    public static final int msg_vh_chat_own_personal_meeting_ended_message_expanded;

    public static final int msg_vh_chat_own_poll_message;

    public static final int msg_vh_chat_own_sticker;

    public static final int msg_vh_chat_own_stub_voice_message;

    public static final int msg_vh_chat_own_voice_message;

    public static final int msg_vh_chat_removed_message_item;

    public static final int msg_vh_chat_technical_incoming_call_message;

    public static final int msg_vh_chat_technical_message;

    public static final int msg_vh_chat_technical_outgoing_call_message;

    public static final int msg_vh_chat_unsupported_message_item;

    public static final int msg_vh_chatlist_discovery_item;

    public static final int msg_vh_chatlist_discovery_title;

    public static final int msg_vh_chatlist_item_placeholder;

    public static final int msg_vh_create_poll_add_btn;

    public static final int msg_vh_create_poll_answer_item;

    public static final int msg_vh_create_poll_count_warning;

    public static final int msg_vh_create_poll_footer;

    public static final int msg_vh_create_poll_header;

    public static final int msg_vh_emoji_category_item;

    public static final int msg_vh_emoji_list_item;

    public static final int msg_vh_emoji_list_title;

    public static final int msg_vh_emoji_sticker_header_item;

    public static final int msg_vh_emoji_sticker_image_item;

    public static final int msg_vh_emoji_sticker_pack_item;

    public static final int msg_vh_files_browser_item;

    public static final int msg_vh_files_browser_item_skeleton;

    public static final int msg_vh_folder_empty_chat_list;

    public static final int msg_vh_gallery_item;

    public static final int msg_vh_global_search_group;

    public static final int msg_vh_global_search_item;

    public static final int msg_vh_global_search_message;

    public static final int msg_vh_image_viewer_page_layout;

    public static final int msg_vh_item_carousel_user;

    public static final int msg_vh_item_users_suggestion_chatlist;

    public static final int msg_vh_item_users_suggestion_search;

    public static final int msg_vh_links_browser_item;

    public static final int msg_vh_links_browser_item_skeleton;

    public static final int msg_vh_media_browser_separator_item;

    public static final int msg_vh_member_without_divider;

    public static final int msg_vh_mention_suggest_item_view;

    public static final int msg_vh_name_approving_banner;

    public static final int msg_vh_organization;

    public static final int msg_vh_participant_item_skeleton;

    public static final int msg_vh_photos_browser_item;

    public static final int msg_vh_pinned_chat;

    public static final int msg_vh_poll_answer_info;

    public static final int msg_vh_poll_answer_title;

    public static final int msg_vh_poll_message_answer_option;

    public static final int msg_vh_public_reacted;

    public static final int msg_vh_reaction_chooser;

    public static final int msg_vh_spinner;

    public static final int msg_vh_starred_messages_error;

    public static final int msg_vh_status_choose_time_item;

    public static final int msg_vh_status_custom_item;

    /**
     * Ninety-six declarations after msg_v_poll_download_results_btn: 2131624382 + 96 = 2131624478,
     * the largest layout value given in this group.
     */
    public static final int msg_vh_status_dialog_back_item = 2131624478;

    public static final int msg_vh_status_predefined_item;

    public static final int msg_vh_status_predefined_item_legacy;

    public static final int msg_vh_veltevan_status_settings;

    public static final int msg_vh_text_suggest_item_view;

    public static final int msg_vh_user_gap;

    public static final int msg_vh_user_item_view;

    public static final int msg_vh_user_list_empty_view;

    public static final int msg_vh_user_list_request_contacts;

    public static final int msg_vh_user_list_warnings_title;

    public static final int msg_vh_waiting_to_added_to_chat_banner;

    public static final int msg_vh_write_to_colleague_banner;

    public static final int msg_view_badge;

    /**
     * Like every field in layout, this is public static final: callers read it as
     * AppResources.layout.msg_view_nav_tab and cannot reassign it.
     */
    public static final int msg_view_nav_tab;
  }
}
