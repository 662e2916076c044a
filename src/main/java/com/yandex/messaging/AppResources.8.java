/*
 * Defines numeric resource ids as static int fields, grouped into nested holder classes by kind:
 * layout, menu, raw, plurals and string. Nothing is computed here, and callers simply read the
 * fields. Some fields get their value at the declaration and others are blank finals set in a
 * static initializer of their own nested class. Under Java's constant rules these two forms behave
 * differently for callers. Each kind uses its own numeric band, so no value here appears in two
 * groups: layout ids are near 2131624000, menu ids near 2131755000, plurals near 2131886000, raw
 * near 2131951000 and strings near 2132017000.
 */
package com.yandex.messaging;

// Resource id constants for layouts, menus, plurals, raw files and strings.
public final class AppResources {
  /**
   * Holds layout ids, every one of them a blank final that the static block further down fills in.
   * The class is final and its constructor is private, so it works only as a namespace for static
   * fields and never holds instance state.
   */
  public static final class layout {
    /**
     * The private constructor blocks instances from outside the nesting. Callers therefore reach
     * the ids as layout.name rather than through an object.
     */
    private layout() {}

    /**
     * This field has no initializer, so Java requires the static block to assign it exactly once.
     * Leaving out that assignment, or assigning it twice, is a compile error. The same rule binds
     * every blank field in this class, so adding a field here also means adding one assignment
     * below.
     */
    public static final int msg_b_additional_chat_info;

    /**
     * A blank final like this is not a constant variable. Classes that use it read it at run time
     * instead of having the number copied in by the compiler. For the same reason it cannot appear
     * as a case label in a switch statement.
     */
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
     * Declaration order here matches assignment order in the static block, but the values are not
     * consecutive. msg_b_chat_settings gets 2131624257 and this field gets 2131624260, a step of
     * three.
     */
    public static final int msg_b_chat_threads_container;

    public static final int msg_b_chat_toolbar_content;

    public static final int msg_b_chat_translator;

    public static final int msg_b_choose_status;

    public static final int msg_b_choose_status_duration;

    public static final int msg_b_create_poll_message;

    public static final int msg_b_custom_link_dialog;

    public static final int msg_b_delete_message;

    public static final int msg_b_dialog_top;

    public static final int msg_b_edit_chat;

    public static final int msg_b_edit_chat_button;

    public static final int msg_b_edit_message;

    public static final int msg_b_employee_info;

    public static final int msg_b_global_search;

    public static final int msg_b_image_viewer_layout;

    public static final int msg_b_input_channel;

    public static final int msg_b_input_single_button;

    public static final int msg_b_invite_link_brick;

    public static final int msg_b_legacy_call_indication;

    public static final int msg_b_main_fragment;

    /**
     * The value for this field, 2131624284, is two above msg_b_main_fragment's 2131624282. The
     * next field, msg_b_media_browser_tab, is another three higher at 2131624287. Neighbouring
     * fields therefore say nothing exact about each other's values.
     */
    public static final int msg_b_media_browser2;

    public static final int msg_b_media_browser_tab;

    public static final int msg_b_mentions_suggest;

    public static final int msg_b_miniapp_bottomsheet;

    public static final int msg_b_miniapp_embedded;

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

    public static final int msg_b_sharing_search_content;

    public static final int msg_b_status_edit;

    public static final int msg_b_telemessenger_main_fragment;

    /**
     * Odd names such as this one are the exact identifiers callers compile against. Renaming a
     * field breaks every reference to it, even though its number stays the same.
     */
    public static final int msg_b_veltevan_status_settings;

    public static final int msg_b_text_suggest;

    public static final int msg_b_threadlist_zeroscreen;

    public static final int msg_b_toolbar_search;

    public static final int msg_b_update_chat_organization;

    public static final int msg_b_user_carousel;

    public static final int msg_b_user_list_with_search;

    public static final int msg_back_with_counter;

    public static final int msg_base_other_gallery;

    public static final int msg_base_own_gallery;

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

    public static final int msg_i_blocked_member;

    public static final int msg_message_and_ai_bot_interactions_container;

    public static final int msg_v_ai_bot_action_img_and_txt_item;

    public static final int msg_v_ai_bot_action_img_only_item;
    /**
     * From here on the declarations are not separated by blank lines. This is layout only, and
     * each line still declares one blank final that needs its own assignment in the static block.
     */
    public static final int msg_v_ai_bot_layout_suggest_item;
    public static final int msg_v_ai_bot_regular_suggest_item;
    public static final int msg_v_chat_settings_switch;
    public static final int msg_v_common_loading_error;
    public static final int msg_v_emoji_panel_emoji_page;
    public static final int msg_v_emoji_panel_stickers_page;
    public static final int msg_v_emoji_sticker_switcher_tab;
    public static final int msg_v_ephemeral_label;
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
    /**
     * msg_view_badge and msg_view_nav_tab are the last two fields declared. They also get the two
     * highest values in the block, 2131624490 and 2131624491.
     */
    public static final int msg_view_badge;
    public static final int msg_view_nav_tab;

    static {
      // This block runs once, when the layout class is first initialized, for example on the first
      // read of any of its fields. The JVM's class-initialization lock makes concurrent first
      // readers wait until every assignment is done. Values rise strictly from 2131624232 here to
      // 2131624491 at the end, with gaps. An id therefore cannot be computed as the first value
      // plus a field's position: msg_b_chat_settings is the 26th field at offset 25, but the 27th
      // is at offset 28.
      msg_b_additional_chat_info = 2131624232;
      msg_b_call = 2131624233;
      msg_b_call_feedback = 2131624234;
      msg_b_call_feedback_reasons = 2131624235;
      msg_b_call_indication = 2131624236;
      msg_b_call_information = 2131624237;
      msg_b_call_small_indication = 2131624238;
      msg_b_chat_create = 2131624239;
      msg_b_chat_create_chooser = 2131624240;
      msg_b_chat_create_info = 2131624241;
      msg_b_chat_dnd_warning = 2131624242;
      msg_b_chat_exit = 2131624243;
      msg_b_chat_header_brick = 2131624244;
      msg_b_chat_info_brick = 2131624245;
      msg_b_chat_input = 2131624246;
      msg_b_chat_join_suggest = 2131624247;
      msg_b_chat_list = 2131624248;
      msg_b_chat_metadata = 2131624249;
      msg_b_chat_notifcations = 2131624250;
      msg_b_chat_organizations = 2131624251;
      msg_b_chat_organizations_list = 2131624252;
      msg_b_chat_participants = 2131624253;
      msg_b_chat_report = 2131624254;
      msg_b_chat_search_navigation = 2131624255;
      msg_b_chat_search_toolbar = 2131624256;
      msg_b_chat_settings = 2131624257;
      msg_b_chat_threads_container = 2131624260;
      msg_b_chat_toolbar_content = 2131624261;
      msg_b_chat_translator = 2131624262;
      msg_b_choose_status = 2131624263;
      // Jumps from 2131624263 to 2131624265, skipping one value after msg_b_choose_status. Any
      // value here must be copied exactly rather than derived from its neighbour.
      msg_b_choose_status_duration = 2131624265;
      msg_b_create_poll_message = 2131624266;
      msg_b_custom_link_dialog = 2131624267;
      msg_b_delete_message = 2131624268;
      msg_b_dialog_top = 2131624269;
      msg_b_edit_chat = 2131624271;
      msg_b_edit_chat_button = 2131624272;
      msg_b_edit_message = 2131624273;
      msg_b_employee_info = 2131624274;
      msg_b_global_search = 2131624276;
      msg_b_image_viewer_layout = 2131624277;
      msg_b_input_channel = 2131624278;
      msg_b_input_single_button = 2131624279;
      msg_b_invite_link_brick = 2131624280;
      msg_b_legacy_call_indication = 2131624281;
      msg_b_main_fragment = 2131624282;
      msg_b_media_browser2 = 2131624284;
      msg_b_media_browser_tab = 2131624287;
      msg_b_mentions_suggest = 2131624288;
      msg_b_miniapp_bottomsheet = 2131624289;
      msg_b_miniapp_embedded = 2131624290;
      msg_b_organizations_picker = 2131624292;
      msg_b_other_voice_reply = 2131624293;
      msg_b_own_voice_reply = 2131624294;
      msg_b_participants_count = 2131624295;
      msg_b_personal_status = 2131624296;
      msg_b_pinned_message = 2131624297;
      msg_b_poll_info = 2131624298;
      msg_b_poll_option_info = 2131624299;
      msg_b_poll_recent_voters = 2131624300;
      msg_b_public_reaction_list = 2131624301;
      msg_b_reactions_chooser = 2131624302;
      msg_b_remote_user = 2131624303;
      msg_b_reorder_pins = 2131624304;
      msg_b_save_preset_action = 2131624305;
      msg_b_selected_messages_panel = 2131624306;
      msg_b_sharing_blocked = 2131624307;
      msg_b_sharing_search_content = 2131624309;
      msg_b_status_edit = 2131624313;
      msg_b_telemessenger_main_fragment = 2131624314;
      msg_b_veltevan_status_settings = 2131624315;
      msg_b_text_suggest = 2131624316;
      msg_b_threadlist_zeroscreen = 2131624317;
      msg_b_toolbar_search = 2131624320;
      msg_b_update_chat_organization = 2131624321;
      msg_b_user_carousel = 2131624323;
      msg_b_user_list_with_search = 2131624324;
      msg_back_with_counter = 2131624325;
      msg_base_other_gallery = 2131624326;
      msg_base_own_gallery = 2131624328;
      msg_chat_item_suggest_buttons = 2131624332;
      msg_chat_mentions_fab = 2131624333;
      msg_chat_participants_search_input = 2131624334;
      msg_chat_scroll_to_bottom = 2131624335;
      msg_chat_thread_separator = 2131624336;
      msg_contact_info_layout = 2131624337;
      msg_d_bottom_sheet_ask_disk_space = 2131624338;
      msg_d_bottom_sheet_list = 2131624339;
      msg_d_bottom_sheet_miniapp = 2131624340;
      msg_d_bottomsheet_navigable = 2131624341;
      msg_d_call_audio_device_selector = 2131624342;
      msg_d_call_feedback_reasons = 2131624343;
      msg_d_chat_call_menu = 2131624344;
      msg_d_chat_call_menu_slot = 2131624345;
      msg_d_chat_confirm_exit = 2131624346;
      msg_d_chat_holder_menu = 2131624347;
      msg_d_confirm_popup = 2131624348;
      msg_d_design_expanded_bottom_sheet_dialog = 2131624349;
      msg_d_hidden_message = 2131624350;
      msg_d_message_popup_dialog = 2131624351;
      msg_d_report_menu = 2131624352;
      msg_d_save_preset_action = 2131624353;
      msg_d_sticker_menu = 2131624354;
      // This is the widest step in the block, from 2131624354 for msg_d_sticker_menu to
      // 2131624361. The next two assignments also jump, to 2131624364 and then 2131624370.
      msg_i_blocked_member = 2131624361;
      msg_message_and_ai_bot_interactions_container = 2131624364;
      msg_v_ai_bot_action_img_and_txt_item = 2131624370;
      msg_v_ai_bot_action_img_only_item = 2131624371;
      msg_v_ai_bot_layout_suggest_item = 2131624372;
      msg_v_ai_bot_regular_suggest_item = 2131624373;
      msg_v_chat_settings_switch = 2131624374;
      msg_v_common_loading_error = 2131624375;
      msg_v_emoji_panel_emoji_page = 2131624376;
      msg_v_emoji_panel_stickers_page = 2131624377;
      msg_v_emoji_sticker_switcher_tab = 2131624378;
      msg_v_ephemeral_label = 2131624379;
      msg_v_poll_user_more = 2131624383;
      msg_v_poll_user_tag = 2131624384;
      msg_v_reactions_label = 2131624385;
      msg_v_spam_suggest = 2131624386;
      msg_v_starred_label = 2131624387;
      msg_v_text_switch = 2131624388;
      msg_v_thread_counter_label = 2131624389;
      msg_v_url_preview_chat = 2131624390;
      msg_v_url_preview_default_full = 2131624391;
      msg_v_url_preview_default_small = 2131624392;
      msg_v_url_preview_message = 2131624393;
      msg_v_url_preview_user = 2131624394;
      msg_v_url_preview_video = 2131624395;
      msg_vh_add_status = 2131624396;
      msg_vh_business_item = 2131624397;
      msg_vh_call_feedback_reason = 2131624398;
      msg_vh_chat_action = 2131624399;
      msg_vh_chat_hidden_message = 2131624400;
      msg_vh_chat_item_suggset_buttons_button = 2131624401;
      msg_vh_chat_list = 2131624402;
      msg_vh_chat_list_banner_item = 2131624403;
      msg_vh_chat_list_compact_mode_item = 2131624404;
      msg_vh_chat_list_item = 2131624405;
      msg_vh_chat_moderated_out_message_item = 2131624406;
      msg_vh_chat_organizations_item = 2131624407;
      msg_vh_chat_other_div_stub = 2131624408;
      msg_vh_chat_other_file = 2131624409;
      msg_vh_chat_other_gallery = 2131624410;
      msg_vh_chat_other_image = 2131624411;
      msg_vh_chat_other_message_item = 2131624412;
      msg_vh_chat_other_personal_meeting_ended_message = 2131624413;
      msg_vh_chat_other_personal_meeting_ended_message_expanded = 2131624414;
      msg_vh_chat_other_poll_message = 2131624415;
      msg_vh_chat_other_sticker = 2131624416;
      msg_vh_chat_other_stub_voice_message = 2131624417;
      msg_vh_chat_other_voice_message = 2131624418;
      msg_vh_chat_own_file = 2131624419;
      msg_vh_chat_own_gallery = 2131624420;
      msg_vh_chat_own_image = 2131624421;
      msg_vh_chat_own_message_item = 2131624422;
      msg_vh_chat_own_personal_meeting_ended_message = 2131624423;
      msg_vh_chat_own_personal_meeting_ended_message_expanded = 2131624424;
      msg_vh_chat_own_poll_message = 2131624425;
      msg_vh_chat_own_sticker = 2131624426;
      msg_vh_chat_own_stub_voice_message = 2131624427;
      msg_vh_chat_own_voice_message = 2131624428;
      msg_vh_chat_removed_message_item = 2131624429;
      msg_vh_chat_technical_incoming_call_message = 2131624430;
      msg_vh_chat_technical_message = 2131624431;
      msg_vh_chat_technical_outgoing_call_message = 2131624432;
      msg_vh_chat_unsupported_message_item = 2131624433;
      msg_vh_chatlist_discovery_item = 2131624434;
      msg_vh_chatlist_discovery_title = 2131624435;
      msg_vh_chatlist_item_placeholder = 2131624436;
      msg_vh_create_poll_add_btn = 2131624437;
      msg_vh_create_poll_answer_item = 2131624438;
      msg_vh_create_poll_count_warning = 2131624439;
      msg_vh_create_poll_footer = 2131624440;
      msg_vh_create_poll_header = 2131624441;
      msg_vh_emoji_category_item = 2131624442;
      msg_vh_emoji_list_item = 2131624443;
      msg_vh_emoji_list_title = 2131624444;
      msg_vh_emoji_sticker_header_item = 2131624445;
      msg_vh_emoji_sticker_image_item = 2131624446;
      msg_vh_emoji_sticker_pack_item = 2131624447;
      msg_vh_files_browser_item = 2131624448;
      msg_vh_files_browser_item_skeleton = 2131624449;
      msg_vh_folder_empty_chat_list = 2131624450;
      msg_vh_gallery_item = 2131624451;
      msg_vh_global_search_group = 2131624452;
      msg_vh_global_search_item = 2131624453;
      msg_vh_global_search_message = 2131624454;
      msg_vh_image_viewer_page_layout = 2131624455;
      msg_vh_item_carousel_user = 2131624456;
      msg_vh_item_users_suggestion_chatlist = 2131624457;
      msg_vh_item_users_suggestion_search = 2131624458;
      msg_vh_links_browser_item = 2131624459;
      msg_vh_links_browser_item_skeleton = 2131624460;
      msg_vh_media_browser_separator_item = 2131624461;
      msg_vh_member_without_divider = 2131624462;
      msg_vh_mention_suggest_item_view = 2131624463;
      msg_vh_name_approving_banner = 2131624464;
      msg_vh_organization = 2131624465;
      msg_vh_participant_item_skeleton = 2131624466;
      msg_vh_photos_browser_item = 2131624467;
      msg_vh_pinned_chat = 2131624468;
      msg_vh_poll_answer_info = 2131624469;
      msg_vh_poll_answer_title = 2131624470;
      msg_vh_poll_message_answer_option = 2131624471;
      msg_vh_public_reacted = 2131624472;
      msg_vh_reaction_chooser = 2131624473;
      msg_vh_spinner = 2131624474;
      msg_vh_starred_messages_error = 2131624475;
      msg_vh_status_choose_time_item = 2131624476;
      msg_vh_status_custom_item = 2131624477;
      // Skips 2131624478: msg_vh_status_custom_item sits at 2131624477, and this field is two
      // higher at 2131624479.
      msg_vh_status_predefined_item = 2131624479;
      msg_vh_status_predefined_item_legacy = 2131624480;
      msg_vh_veltevan_status_settings = 2131624481;
      msg_vh_text_suggest_item_view = 2131624482;
      msg_vh_user_gap = 2131624483;
      msg_vh_user_item_view = 2131624484;
      msg_vh_user_list_empty_view = 2131624485;
      msg_vh_user_list_request_contacts = 2131624486;
      msg_vh_user_list_warnings_title = 2131624487;
      msg_vh_waiting_to_added_to_chat_banner = 2131624488;
      msg_vh_write_to_colleague_banner = 2131624489;
      msg_view_badge = 2131624490;
      // This is the final assignment in the block. Once it runs, every blank field of layout holds
      // its value and initialization of the class completes.
      msg_view_nav_tab = 2131624491;
    }
  }

  /**
   * Holds menu ids as two blank finals. The constructor is declared after the static block, and
   * that placement does not matter: static initializers run in text order, and only the block
   * writes these fields.
   */
  public static final class menu {
    /**
     * Set in the block below to 2131755009. Its sibling gets 2131755013, four higher, so the two
     * values are not adjacent either.
     */
    public static final int blocked_users_menu;

    public static final int edit_text_context_menu;

    static {
      // Both menu fields are assigned here and nowhere else. A field added to this class without
      // an assignment in this block fails to compile.
      blocked_users_menu = 2131755009;
      edit_text_context_menu = 2131755013;
    }

    /**
     * The private constructor keeps menu from being instantiated, the same as the other holder
     * classes.
     */
    private menu() {}
  }

  /**
   * Holds raw ids and mixes both forms. Some fields are initialized at the declaration and others
   * in the static block, so callers treat them differently even though all are plain ints.
   */
  public static final class raw {
    /**
     * The literal initializer makes this a constant variable. javac copies 2131951617 into every
     * class that reads it, so changing the value here without recompiling those classes leaves
     * them with the old number. Unlike the blank fields beside it, it may be used as a switch case
     * label.
     */
    public static final int calls_busy = 2131951617;

    /**
     * This is a blank final set in the static block to 2131951618. Callers read it through the
     * field at run time, and that read triggers initialization of raw if it has not happened yet.
     */
    public static final int calls_checking;

    public static final int calls_connected;

    public static final int calls_connecting;

    /**
     * 2131951621 falls between calls_connecting at 2131951620 and calls_ringing at 2131951622. The
     * six calls_ fields thus form one run from 2131951617 to 2131951622, even though they are
     * split between the two forms.
     */
    public static final int calls_fail = 2131951621;

    public static final int calls_ringing;

    /**
     * 2131951636 breaks the run of calls_ values: it is fourteen above calls_ringing's 2131951622.
     */
    public static final int user_payload_settings = 2131951636;

    static {
      // Only the four blank raw fields are assigned here. A final field that already has an
      // initializer cannot be assigned again, so adding calls_busy or calls_fail to this block is
      // a compile error.
      calls_checking = 2131951618;
      calls_connected = 2131951619;
      calls_connecting = 2131951620;
      calls_ringing = 2131951622;
    }

    private raw() {}
  }

  /**
   * Holds ids for the plurals group. Five fields are constants fixed at the declaration and the
   * rest are blank finals set by the static block, all inside the range 2131886082 to 2131886150.
   */
  public static final class plurals {
    public static final int ask_disk_space_files_count;

    public static final int calls_feedback_show_all_reasons_button_text;

    public static final int channel_subscribers_plural;

    public static final int chat_attach_send_files;

    public static final int chat_attach_send_gif;

    public static final int chat_attach_send_images;

    public static final int chat_members_plural;

    public static final int chat_status_typing_many;

    /**
     * The value 2131886110 sits directly after chat_status_typing_many's 2131886109. The next
     * value assigned in this class is duration_hours at 2131886114.
     */
    public static final int chat_threadlist_status = 2131886110;

    public static final int duration_hours;

    public static final int duration_minutes;

    public static final int forward_messages_text;

    /**
     * The value 2131886120 follows forward_messages_text's 2131886119. Because it is a constant
     * variable, it is inlined into callers at compile time.
     */
    public static final int group_call_participants_count_text = 2131886120;

    public static final int menu_confirm_delete_messages_plural;

    public static final int menu_reactions;

    public static final int messaging_chat_search_result;

    public static final int messaging_online_minutes_ago;

    public static final int messaging_removed_messages_group_plural;

    public static final int messaging_thread_counter_label;

    public static final int messenger_count_recent_voters;

    public static final int messenger_create_poll_max_answers_warn;

    public static final int messenger_poll_answers_count;

    /**
     * The value 2131886134 is one below notification_new_messages_count's 2131886135. Only this
     * one of the two may be used where Java demands a constant expression.
     */
    public static final int notification_chat_title_plural = 2131886134;

    public static final int notification_new_messages_count;

    public static final int reaction_selected_with_count_content_desc;

    public static final int reaction_with_count_content_desc;

    public static final int tech_user_added_department;

    /**
     * 2131886143 fills the slot between tech_user_added_department at 2131886142 and
     * tech_user_added_group at 2131886144. Moving a field between the initialized and blank forms
     * keeps its number but changes how callers compile against it.
     */
    public static final int tech_user_added_employee = 2131886143;

    public static final int tech_user_added_group;

    public static final int tech_user_added_guest;

    public static final int toolbar_num_organizations;

    public static final int user_in_groups;

    public static final int user_in_groups_count;

    /**
     * The value 2131886149 comes right after user_in_groups_count's 2131886148, the highest number
     * the static block assigns.
     */
    public static final int voice_timelimit_minutes_plural = 2131886149;

    /**
     * At 2131886150, this is the highest value in plurals.
     */
    public static final int votes_count_plural_content_desc = 2131886150;

    static {
      // The blank plurals fields are assigned here in ascending order, starting at 2131886082. The
      // constants declared with initializers fill some of the numbers this block skips, such as
      // 2131886110 and 2131886120.
      ask_disk_space_files_count = 2131886082;
      calls_feedback_show_all_reasons_button_text = 2131886101;
      channel_subscribers_plural = 2131886103;
      chat_attach_send_files = 2131886105;
      chat_attach_send_gif = 2131886106;
      chat_attach_send_images = 2131886107;
      chat_members_plural = 2131886108;
      chat_status_typing_many = 2131886109;
      duration_hours = 2131886114;
      duration_minutes = 2131886115;
      forward_messages_text = 2131886119;
      menu_confirm_delete_messages_plural = 2131886123;
      menu_reactions = 2131886124;
      messaging_chat_search_result = 2131886125;
      messaging_online_minutes_ago = 2131886126;
      messaging_removed_messages_group_plural = 2131886127;
      messaging_thread_counter_label = 2131886128;
      messenger_count_recent_voters = 2131886129;
      messenger_create_poll_max_answers_warn = 2131886130;
      messenger_poll_answers_count = 2131886131;
      notification_new_messages_count = 2131886135;
      reaction_selected_with_count_content_desc = 2131886140;
      reaction_with_count_content_desc = 2131886141;
      tech_user_added_department = 2131886142;
      tech_user_added_group = 2131886144;
      tech_user_added_guest = 2131886145;
      toolbar_num_organizations = 2131886146;
      user_in_groups = 2131886147;
      user_in_groups_count = 2131886148;
    }

    private plurals() {}
  }

  /**
   * Holds string ids in alphabetical order of name, which is not the order of value. Some fields
   * are constants with literal initializers and others are blank finals.
   */
  public static final class string {
    /**
     * 2132017562 is a constant variable, copied into callers when they compile. After it the
     * initialized values climb to 2132017564 for adaptive_quality and 2132017569 for
     * add_link_dialog_header.
     */
    public static final int active_group_call_chatlist_title = 2132017562;

    public static final int adaptive_quality = 2132017564;

    /**
     * This is a blank final, so it is not a constant expression and cannot serve as a case label
     * or annotation value. Code reads it from the field at run time.
     */
    public static final int add_confirm;

    public static final int add_link_dialog_header = 2132017569;

    public static final int add_participants;

    public static final int add_status_label = 2132017572;

    public static final int add_subscribers;

    public static final int add_to_folder_btn_text;

    /**
     * 2132017576 is followed by 2132017578 and 2132017579 for the two additional_chat_info fields.
     * Each initialized neighbour must still be copied exactly, since the steps vary.
     */
    public static final int add_to_saved = 2132017576;

    public static final int additional_chat_info_owner_organization = 2132017578;

    public static final int additional_chat_info_section_title = 2132017579;

    public static final int admin_added_toast;

    public static final int admin_member = 2132017581;

    public static final int admin_members;

    public static final int admin_removed_toast;

    public static final int admin_revoke_link = 2132017584;

    /**
     * Ordering here is alphabetical by name, not by value. admin_revoke_link just above holds
     * 2132017584, while this field holds 2132017717, and the next initialized field,
     * ask_disk_space_cancel_btn, holds 2132017743. Sorting the fields by name therefore never
     * implies sorted values.
     */
    public static final int all_notifications_disabled = 2132017717;

    public static final int anonymous_user_name;

    public static final int ask_contacts_button;

    public static final int ask_contacts_from_settings_button;

    public static final int ask_contacts_permissions;

    public static final int ask_contacts_permissions_from_settings;

    public static final int ask_contacts_permissions_title;

    public static final int ask_contacts_permissions_title_not_granted;

    public static final int ask_disk_filesize_text;

    public static final int ask_disk_filesize_title;

    public static final int ask_disk_filesize_upgrade_btn;

    /**
     * 2132017743 is twenty-six above all_notifications_disabled's 2132017717. It is the last
     * initialized field declared in string, and the ask_disk_space fields after it are blank
     * finals.
     */
    public static final int ask_disk_space_cancel_btn = 2132017743;

    public static final int ask_disk_space_delete_btn;

    public static final int ask_disk_space_overflow_text;

    public static final int ask_disk_space_overflow_title;
  }
}
