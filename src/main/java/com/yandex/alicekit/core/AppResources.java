/*
 * Maps symbolic names to fixed int identifiers, grouped by kind into seven nested holder classes
 * (array, attr, drawable, id, plurals, string, styleable), laid out like an Android R class.
 * Nothing here runs logic: callers read the constants directly and pass them to whatever looks up
 * the resource. The only links inside the file are in styleable, whose int arrays hold the same
 * values as constants in attr and whose index constants point into those arrays, so the attr
 * values, array contents and index numbers must change together. Every field except the two int
 * arrays is a static final int with a literal initializer, so Java copies its value into
 * referencing code at compile time, and an edit here reaches callers only after they are
 * recompiled.
 */
package com.yandex.alicekit.core;

/**
 * Pure namespace: the outer class carries no fields of its own, only the nested holder classes,
 * and it is final so it cannot be subclassed to add members under the same name.
 */
public final class AppResources {
    /**
     * The private constructor stops instances from being made; each nested holder below repeats
     * the same pattern, so every member is reached statically, as in AppResources.string.alice.
     */
    private AppResources() {
    }

    /**
     * Identifiers for array resources; the three entries share one base name plus _dev and _prod
     * variants and hold consecutive values 2130903042, 2130903043 and 2130903044.
     */
    public static final class array {
        /**
         * A caller picking between the base, dev and prod identifiers chooses by constant name;
         * the numbers themselves carry no ordering meaning that code here relies on.
         */
        public static final int com_google_android_gms_fonts_certs = 2130903042;
        public static final int com_google_android_gms_fonts_certs_dev = 2130903043;
        public static final int com_google_android_gms_fonts_certs_prod = 2130903044;

        private array() {
        }
    }

    /**
     * Identifiers for attributes; four of the five values below also appear as elements of the
     * styleable arrays, so changing one here without the matching array element breaks the
     * pairing.
     */
    public static final class attr {
        /**
         * Same value, 2130968781, as the single element of styleable.SlideUpBehavior_Layout, which
         * is read through index 0.
         */
        public static final int behavior_slideAnchorPoint = 2130968781;
        /**
         * The four roundedCornersLayout identifiers run consecutively from 2130970615 to
         * 2130970618, in the same order as the elements of
         * styleable.RoundedCornersWithStrokeLayout; the index constants in styleable assume that
         * order.
         */
        public static final int roundedCornersLayoutCornerColor = 2130970615;
        public static final int roundedCornersLayoutCornerRadius = 2130970616;
        public static final int roundedCornersLayoutStrokeColor = 2130970617;
        public static final int roundedCornersLayoutStrokeWidth = 2130970618;

        private attr() {
        }
    }

    /**
     * Identifiers for drawable resources; only three are held here, named with a colour plus the
     * suffix flare, and their values are far apart rather than consecutive.
     */
    public static final class drawable {
        public static final int blue_flare = 2131231681;

        public static final int purple_flare = 2131236682;

        public static final int violet_flare = 2131237206;

        private drawable() {
        }
    }

    /**
     * Identifiers for view or item ids; this group holds a single entry.
     */
    public static final class id {
        /**
         * Only a number is held; any behaviour tied to this id lives in the code that reads it.
         */
        public static final int should_skip_divider = 2131430526;

        private id() {
        }
    }

    /**
     * Identifiers for quantity strings, kept in their own group apart from string, so an id from
     * here and one from string are looked up through separate kinds even when their names overlap.
     */
    public static final class plurals {
        public static final int card_geochats_unseen_messages = 2131886102;
        public static final int chat_attach_confirm_no_size = 2131886104;
        /**
         * chat_attach_send_files and chat_attach_send_images here have twins with a _reserve
         * suffix in the string group, chat_attach_send_files_reserve and
         * chat_attach_send_images_reserve; the twins are separate identifiers with different
         * values.
         */
        public static final int chat_attach_send_files = 2131886105;
        public static final int chat_attach_send_images = 2131886107;
        public static final int forward_messages_text = 2131886119;
        /**
         * The string group also holds voice_timelimit, a separate identifier from this plurals
         * entry despite the shared prefix.
         */
        public static final int voice_timelimit_minutes_plural = 2131886149;

        private plurals() {
        }
    }

    /**
     * Identifiers for text strings, the largest group; in this listing the names run
     * alphabetically and the values rise alongside them, with gaps such as 2132017337 to
     * 2132017340, so a new entry can be placed by name.
     */
    public static final class string {
        /**
         * The accessibility_ prefix groups descriptions read out for assistive use;
         * alice_accessibility_ entries further down form a separate group with their own values.
         */
        public static final int accessibility_chat_list_brick_description = 2132017336;
        public static final int accessibility_input_content_description = 2132017337;
        public static final int accessibility_settings_alice_v2 = 2132017340;
        public static final int accessibility_skill_store_alice_v2 = 2132017341;
        public static final int accessibility_stop_streaming_button = 2132017342;
        /**
         * admin_member sits apart from the chat_info_ group that holds chat_info_make_admin and
         * chat_info_remove_from_admin, although the names suggest related screens.
         */
        public static final int admin_member = 2132017581;
        public static final int alice = 2132017600;
        /**
         * The alice_2_ block runs contiguously from 2132017601 to 2132017634 with no gaps, split
         * by name into context menu items, chat titles, history list texts and snackbar messages.
         */
        public static final int alice_2_chats_sync_error_info = 2132017601;
        /**
         * The context menu entries pair good_answer and bad_answer, chat_created and create_chat,
         * and delete_chat and delete_item, so a menu built from them selects between
         * near-identical names.
         */
        public static final int alice_2_context_menu_bad_answer = 2132017602;
        public static final int alice_2_context_menu_chat_created = 2132017603;
        public static final int alice_2_context_menu_clear_history_item = 2132017604;
        public static final int alice_2_context_menu_copy_text = 2132017605;
        public static final int alice_2_context_menu_create_chat = 2132017606;
        public static final int alice_2_context_menu_delete_chat = 2132017607;
        public static final int alice_2_context_menu_delete_item = 2132017608;
        public static final int alice_2_context_menu_description_item = 2132017609;
        public static final int alice_2_context_menu_feedback_item = 2132017610;
        public static final int alice_2_context_menu_good_answer = 2132017611;
        public static final int alice_2_context_menu_help_item = 2132017612;
        public static final int alice_2_context_menu_onboarding_item = 2132017613;
        public static final int alice_2_context_menu_settings_item = 2132017614;
        public static final int alice_2_context_menu_try_alice_pro_item = 2132017615;
        public static final int alice_2_default_chat_subtitle = 2132017616;
        public static final int alice_2_default_chat_title = 2132017617;
        public static final int alice_2_dialog_accessibility_longclick_action = 2132017618;
        public static final int alice_2_hide_additional_info_content_description = 2132017619;
        public static final int alice_2_history_chat_list_create_chat_title = 2132017620;
        public static final int alice_2_history_chat_list_title = 2132017621;
        public static final int alice_2_history_error_info = 2132017622;
        public static final int alice_2_history_error_retray = 2132017623;
        public static final int alice_2_no_internet_info = 2132017624;
        /**
         * The snackbar_ entries include two action labels, action_ok and action_undo, alongside
         * message texts such as chat_deleted and message_copied; an action label and a message are
         * separate identifiers.
         */
        public static final int alice_2_snackbar_action_ok = 2132017625;
        public static final int alice_2_snackbar_action_undo = 2132017626;
        public static final int alice_2_snackbar_chat_deleted = 2132017627;
        public static final int alice_2_snackbar_dialog_history_cleaned = 2132017628;
        public static final int alice_2_snackbar_message_copied = 2132017629;
        public static final int alice_2_snackbar_message_deleted = 2132017630;
        public static final int alice_2_snackbar_no_internet = 2132017631;
        public static final int alice_2_snackbar_only_image_allowed = 2132017632;
        public static final int alice_2_snackbar_rating_answer = 2132017633;
        public static final int alice_2_snackbar_unknown_error = 2132017634;
        /**
         * The alice_accessibility_ block runs from 2132017635 to 2132017647; oknyx has a base
         * entry and a separate state_submit entry, 2132017642 and 2132017643.
         */
        public static final int alice_accessibility_back = 2132017635;
        public static final int alice_accessibility_help = 2132017636;
        public static final int alice_accessibility_image_search = 2132017637;
        public static final int alice_accessibility_keyboard = 2132017638;
        public static final int alice_accessibility_menu = 2132017639;
        public static final int alice_accessibility_module = 2132017640;
        public static final int alice_accessibility_more = 2132017641;
        public static final int alice_accessibility_oknyx = 2132017642;
        public static final int alice_accessibility_oknyx_state_submit = 2132017643;
        public static final int alice_accessibility_profile = 2132017644;
        public static final int alice_accessibility_share = 2132017645;
        public static final int alice_accessibility_skill_store = 2132017646;
        public static final int alice_accessibility_smartcamera = 2132017647;
        /**
         * The model choice texts come in base and pro pairs here and again in the
         * alice_model_chooser_ block below, which adds a pro_disclaimer with no base counterpart.
         */
        public static final int alice_alice_choose_base_model_description = 2132017649;
        public static final int alice_alice_choose_pro_model_description = 2132017650;
        /**
         * The auth request texts give title and subtitle each a plain form and a
         * _content_description form, so a screen showing them reads two separate identifiers per
         * line of text.
         */
        public static final int alice_auth_request_button = 2132017651;
        public static final int alice_auth_request_popup_button_skip = 2132017652;
        public static final int alice_auth_request_subtitle = 2132017653;
        public static final int alice_auth_request_subtitle_content_description = 2132017654;
        public static final int alice_auth_request_title = 2132017655;
        public static final int alice_auth_request_title_content_description = 2132017656;
        public static final int alice_bots_button_title = 2132017657;
        /**
         * Most of the _content_description entries in this stretch hold descriptions for chats,
         * titles and toggles; the toggle pair at 2132017696 and 2132017697 covers off and on
         * states.
         */
        public static final int alice_chat_last_time_content_description = 2132017659;
        public static final int alice_chat_list_title_content_description = 2132017660;
        public static final int alice_chat_menu_content_description = 2132017661;
        public static final int alice_chat_subtitle_content_description = 2132017662;
        public static final int alice_chat_title_content_description = 2132017663;
        public static final int alice_chat_with_voice_assistant_content_description = 2132017664;
        public static final int alice_click_to_change_content_description = 2132017665;
        public static final int alice_click_to_get_more_info_content_description = 2132017666;
        /**
         * The cloud pro activated dialog has a message, a _content_desc form of the message and an
         * ok button label, three consecutive values from 2132017667.
         */
        public static final int alice_cloud_pro_activated_dialog_message = 2132017667;
        public static final int alice_cloud_pro_activated_dialog_message_content_desc = 2132017668;
        public static final int alice_cloud_pro_activated_dialog_ok_button = 2132017669;
        public static final int alice_dedicated_chat_title_content_description = 2132017670;
        public static final int alice_default_chat_title_content_description = 2132017671;
        public static final int alice_dialog_window_content_description = 2132017672;
        public static final int alice_ellipses_content_description = 2132017673;
        /**
         * The _content_desc suffix here is shorter than the _content_description suffix used
         * elsewhere; both are kept as separate names and neither is derived from the other.
         */
        public static final int alice_menu_pro_disclaimer_beta = 2132017674;
        public static final int alice_menu_pro_disclaimer_beta_content_desc = 2132017675;
        /**
         * Names such as base_desk and pro_desk are used as they stand; these five chooser entries
         * are consecutive, 2132017676 to 2132017680.
         */
        public static final int alice_model_chooser_base_desk = 2132017676;
        public static final int alice_model_chooser_base_title = 2132017677;
        public static final int alice_model_chooser_pro_desk = 2132017678;
        public static final int alice_model_chooser_pro_disclaimer = 2132017679;
        public static final int alice_model_chooser_pro_title = 2132017680;
        public static final int alice_popup_window_content_description = 2132017683;
        public static final int alice_popup_window_with_template_content_description = 2132017684;
        public static final int alice_pro_chat_title_content_description = 2132017685;
        public static final int alice_pro_main_chat_title_content_description = 2132017686;
        public static final int alice_pro_title_content_description = 2132017687;
        public static final int alice_quota_banner_button_text = 2132017688;
        public static final int alice_quota_banner_title = 2132017689;
        public static final int alice_skill_title_content_description = 2132017690;
        public static final int alice_tab_title_devices = 2132017691;
        public static final int alice_tab_title_dialog = 2132017692;
        public static final int alice_tab_title_home = 2132017693;
        public static final int alice_tab_title_skills = 2132017694;
        public static final int alice_thinking = 2132017695;
        public static final int alice_toggle_off_content_description = 2132017696;
        public static final int alice_toggle_on_content_description = 2132017697;
        /**
         * The toolbar title has three variants, pro_subscribed, pro_unsubscribed and
         * try_alice_pro, at consecutive values 2132017698 to 2132017700; the code reading them
         * picks one by name.
         */
        public static final int alice_toolbar_title_pro_subscribed = 2132017698;
        public static final int alice_toolbar_title_pro_unsubscribed = 2132017699;
        public static final int alice_toolbar_title_try_alice_pro = 2132017700;
        /**
         * The trial request texts cover a disclaimer, a limited disclaimer and a label, two of
         * which end in _disclaimer_info with different wording in between.
         */
        public static final int alice_trial_requests_disclaimer_info = 2132017703;
        public static final int alice_trial_requests_label_info = 2132017704;
        public static final int alice_trial_requests_limited_disclaimer_info = 2132017705;
        public static final int alice_try_pro_title_content_description = 2132017706;
        public static final int alice_typing = 2132017707;
        public static final int alice_v2_dialog_input_field_hint_ask_alice = 2132017708;
        /**
         * The alicenger block spells part of its names as epmloyee; callers must use these names
         * exactly as written, since Java matches field names literally.
         */
        public static final int alicenger_yandex_employee_section_title = 2132017709;
        public static final int alicenger_yandex_epmloyee_department_title = 2132017710;
        public static final int alicenger_yandex_epmloyee_email_title = 2132017711;
        public static final int alicenger_yandex_epmloyee_login_title = 2132017712;
        public static final int alicenger_yandex_epmloyee_phone_title = 2132017713;
        public static final int alicenger_yandex_epmloyee_position_title = 2132017714;
        public static final int alicenger_yandex_epmloyee_work_phone_title = 2132017715;
        public static final int back_button_content_description_alice_v2 = 2132017923;
        /**
         * Banner texts come as four description and four title entries over the same topics in the
         * same order: authorization, bind_phone, contacts and location map to 2132017933 to
         * 2132017936 and 2132017937 to 2132017940, so a topic's title is its description value
         * plus 4.
         */
        public static final int banner_description_authorization = 2132017933;
        public static final int banner_description_bind_phone = 2132017934;
        public static final int banner_description_contacts = 2132017935;
        public static final int banner_description_location = 2132017936;
        public static final int banner_title_authorization = 2132017937;
        public static final int banner_title_bind_phone = 2132017938;
        public static final int banner_title_contacts = 2132017939;
        public static final int banner_title_location = 2132017940;
        public static final int blocked_users = 2132017944;
        /**
         * bottom_sheet_galery is spelled as it stands; the matching gallery permission text below
         * is gallery_permission_blocked_message, a different spelling in a different name.
         */
        public static final int bottom_sheet_camera = 2132018011;
        public static final int bottom_sheet_galery = 2132018012;
        /**
         * The button_ entries give yes and no twice, as button_yes and button_no and again as
         * button_permission_yes and button_permission_no, with separate values.
         */
        public static final int button_cancel = 2132018027;
        public static final int button_no = 2132018031;
        public static final int button_permission_no = 2132018032;
        public static final int button_permission_yes = 2132018033;
        public static final int button_settings = 2132018036;
        public static final int button_yes = 2132018037;
        /**
         * Texts for blocked permissions are spread by name rather than grouped: camera here,
         * dialog_share at 2132018639, gallery at 2132019018, read_contacts at 2132021562 and
         * record_audio at 2132021622.
         */
        public static final int camera_permission_blocked_message = 2132018118;
        /**
         * The card_geochats_ texts pair with the plurals entry card_geochats_unseen_messages,
         * which is held in the plurals group rather than here.
         */
        public static final int card_geochats_all_chats_interests = 2132018122;
        public static final int card_geochats_all_chats_nearby = 2132018123;
        public static final int card_geochats_join = 2132018124;
        public static final int card_geochats_open = 2132018125;
        public static final int card_geochats_write = 2132018126;
        /**
         * chat_attach_ entries include the _reserve twins of plurals entries;
         * chat_attach_confirm_reserve has no plurals entry of the same base name shown here.
         */
        public static final int chat_attach_album = 2132018145;
        public static final int chat_attach_cancel = 2132018146;
        public static final int chat_attach_confirm_reserve = 2132018147;
        public static final int chat_attach_file = 2132018148;
        public static final int chat_attach_message = 2132018149;
        public static final int chat_attach_photo = 2132018150;
        public static final int chat_attach_send_files_reserve = 2132018151;
        public static final int chat_attach_send_images_reserve = 2132018152;
        public static final int chat_content_description = 2132018154;
        public static final int chat_delete = 2132018165;
        public static final int chat_delete_confirmation = 2132018166;
        public static final int chat_gallery_attach = 2132018167;
        public static final int chat_gallery_close = 2132018168;
        /**
         * The chat_info_ block is not contiguous: values skip, such as 2132018174 to 2132018176
         * and 2132018183 to 2132018186.
         */
        public static final int chat_info_copy_link = 2132018174;
        public static final int chat_info_make_admin = 2132018176;
        public static final int chat_info_public_link = 2132018179;
        public static final int chat_info_public_link_summary = 2132018180;
        public static final int chat_info_remove_from_admin = 2132018181;
        public static final int chat_info_remove_from_group = 2132018183;
        public static final int chat_info_title = 2132018186;
        public static final int chat_input_error_during_listening_text = 2132018188;
        public static final int chat_input_hint = 2132018189;
        public static final int chat_link_admin_copy = 2132018195;
        public static final int chat_link_admin_revoke = 2132018196;
        public static final int chat_link_admin_share = 2132018197;
        public static final int chat_list_button_title = 2132018199;
        public static final int chat_list_default_name = 2132018202;
        public static final int chat_list_error_title = 2132018203;
        public static final int chat_list_own_message_prefix = 2132018205;
        public static final int chat_list_progress_title = 2132018206;
        public static final int chat_list_title = 2132018207;
        public static final int chat_metainfo_channel_text = 2132018215;
        public static final int chat_metainfo_channel_toast_text = 2132018216;
        public static final int chat_metainfo_creat_group_chat_error_text = 2132018217;
        public static final int chat_metainfo_description_label_text = 2132018218;
        public static final int chat_metainfo_label_text = 2132018219;
        /**
         * This _reserve entry has no matching plurals identifier in the plurals group.
         */
        public static final int chat_metainfo_members_count_text_reserve = 2132018220;
        public static final int chat_metainfo_next_button_text = 2132018221;
        public static final int chat_metainfo_status = 2132018222;
        public static final int chat_metainfo_toast_text = 2132018223;
        public static final int chat_select_users_search_input_hint = 2132018270;
        public static final int chat_select_users_toast_text = 2132018271;
        public static final int chat_select_users_toolbar_status = 2132018272;
        public static final int chat_select_users_toolbar_title = 2132018273;
        public static final int chat_site_comments_join_suggest_button_disabled = 2132018279;
        public static final int chat_site_comments_join_suggest_button_enabled = 2132018280;
        public static final int chat_site_comments_join_suggest_text = 2132018281;
        /**
         * Response time texts fill one contiguous run of 25 identifiers, 2132018282 to 2132018306:
         * one overall base, then for days, hours, minutes and seconds a unit base plus five
         * suffixed forms, so 1 plus 4 times 6 gives 25.
         */
        public static final int chat_status_response_time = 2132018282;
        /**
         * Within each unit the suffixes run few, many, one, other, two, alphabetical rather than
         * numeric, so days_one is 2132018286 and days_two 2132018288; code choosing a form picks
         * by name, not by offset.
         */
        public static final int chat_status_response_time_days = 2132018283;
        public static final int chat_status_response_time_days_few = 2132018284;
        public static final int chat_status_response_time_days_many = 2132018285;
        public static final int chat_status_response_time_days_one = 2132018286;
        public static final int chat_status_response_time_days_other = 2132018287;
        public static final int chat_status_response_time_days_two = 2132018288;
        public static final int chat_status_response_time_hours = 2132018289;
        public static final int chat_status_response_time_hours_few = 2132018290;
        public static final int chat_status_response_time_hours_many = 2132018291;
        public static final int chat_status_response_time_hours_one = 2132018292;
        public static final int chat_status_response_time_hours_other = 2132018293;
        public static final int chat_status_response_time_hours_two = 2132018294;
        public static final int chat_status_response_time_minutes = 2132018295;
        public static final int chat_status_response_time_minutes_few = 2132018296;
        public static final int chat_status_response_time_minutes_many = 2132018297;
        public static final int chat_status_response_time_minutes_one = 2132018298;
        public static final int chat_status_response_time_minutes_other = 2132018299;
        public static final int chat_status_response_time_minutes_two = 2132018300;
        public static final int chat_status_response_time_seconds = 2132018301;
        public static final int chat_status_response_time_seconds_few = 2132018302;
        public static final int chat_status_response_time_seconds_many = 2132018303;
        public static final int chat_status_response_time_seconds_one = 2132018304;
        public static final int chat_status_response_time_seconds_other = 2132018305;
        public static final int chat_status_response_time_seconds_two = 2132018306;
        /**
         * chat_status_typing and chat_status_typing_private are three apart, 2132018307 and
         * 2132018310, so they cannot be reached from each other by a fixed step.
         */
        public static final int chat_status_typing = 2132018307;
        public static final int chat_status_typing_private = 2132018310;
        public static final int chat_with_pro_content_description = 2132018317;
        /**
         * chatlist_ entries use the prefix without an underscore, separate from the chat_list_
         * entries above, and both prefixes coexist in this group.
         */
        public static final int chatlist_dialog_last_message_format = 2132018318;
        public static final int chatlist_menu_delete = 2132018324;
        public static final int chatlist_menu_exit = 2132018325;
        public static final int chatlist_menu_pin = 2132018329;
        /**
         * Held as a string id, so whatever reads this cap gets it through the string group and not
         * as an integer resource.
         */
        public static final int chats_unread_counter_max_count = 2132018334;
        public static final int close_button_content_description = 2132018364;
        /**
         * contact_info_ entries run from 2132018432 to 2132018444 and skip 2132018434 and
         * 2132018439.
         */
        public static final int contact_info_add_to_address_book = 2132018432;
        public static final int contact_info_block = 2132018433;
        public static final int contact_info_call = 2132018435;
        public static final int contact_info_common_files = 2132018436;
        public static final int contact_info_edit = 2132018437;
        public static final int contact_info_find_in_history = 2132018438;
        public static final int contact_info_share_contact = 2132018440;
        public static final int contact_info_show_notifications = 2132018441;
        public static final int contact_info_title = 2132018442;
        public static final int contact_info_video_call = 2132018443;
        public static final int contact_info_write_message = 2132018444;
        public static final int create_channel_title = 2132018591;
        /**
         * The dialog_ block mixes time labels, share texts and toolbar items; dialog_time_today
         * and dialog_time_yesterday are consecutive, 2132018643 and 2132018644.
         */
        public static final int dialog_assistant_clear_history_title = 2132018636;
        public static final int dialog_delete_fab = 2132018638;
        public static final int dialog_share_permission_blocked_message = 2132018639;
        public static final int dialog_share_permission_message = 2132018640;
        public static final int dialog_share_screenshot_alice_text = 2132018641;
        public static final int dialog_share_screenshot_skill_text = 2132018642;
        public static final int dialog_time_today = 2132018643;
        public static final int dialog_time_yesterday = 2132018644;
        public static final int dialog_toolbar_add_shortcut = 2132018645;
        public static final int dialog_toolbar_clear_history = 2132018646;
        public static final int dialog_toolbar_feedback = 2132018647;
        public static final int dialog_toolbar_next_button_text = 2132018648;
        public static final int dialog_toolbar_search_input_text_hint = 2132018649;
        public static final int dialog_toolbar_settings = 2132018650;
        public static final int dialog_toolbar_share = 2132018651;
        public static final int dialog_toolbar_skill_set = 2132018652;
        /**
         * dialog_toolbar_skill_set has a twin with an _alice_v2 suffix at the next value,
         * 2132018653; the two are distinct identifiers and a caller must pick one.
         */
        public static final int dialog_toolbar_skill_set_alice_v2 = 2132018653;
        public static final int dialog_toolbar_skill_store = 2132018654;
        /**
         * The block and unblock prompts come as one block text and two unblock texts, for a single
         * user and for all; the plain labels unblock and unblock_all sit further down.
         */
        public static final int do_you_want_to_block_user = 2132018669;
        public static final int do_you_want_to_unblock_all = 2132018670;
        public static final int do_you_want_to_unblock_user = 2132018671;
        /**
         * The edit_ entries cover chat editing, one message text and user info editing;
         * edit_user_info_name_label_text and edit_user_info_name_label_text2 are separate
         * consecutive values.
         */
        public static final int edit_chat_empty_name_toast_text = 2132018709;
        public static final int edit_chat_name = 2132018710;
        public static final int edit_chat_title = 2132018711;
        public static final int edit_message = 2132018712;
        public static final int edit_user_info_applying_changes_error_text = 2132018715;
        public static final int edit_user_info_name_label_text = 2132018716;
        public static final int edit_user_info_name_label_text2 = 2132018717;
        public static final int edit_user_info_notification_label = 2132018718;
        public static final int edit_user_info_select_avatar_button_text = 2132018719;
        public static final int edit_user_info_toolbar_title = 2132018720;
        public static final int empty_string = 2132018763;
        public static final int error_invalid_invite_link = 2132018800;
        /**
         * font_query is held as a string, while the three font certificate identifiers are held in
         * the array group; the two groups are unrelated by value.
         */
        public static final int font_query = 2132018998;
        public static final int forward_messages = 2132019007;
        public static final int gallery_permission_blocked_message = 2132019018;
        public static final int geochats_multimorda_header = 2132019082;
        public static final int image_viewer_share_dialog_title = 2132019374;
        public static final int invalid_attach_file_size_message = 2132019553;
        /**
         * invite_link_ entries pair with chat_link_admin_ entries by theme but live in separate
         * blocks with their own values.
         */
        public static final int invite_link_admin_public_link = 2132019558;
        public static final int invite_link_admin_title = 2132019559;
        public static final int invite_link_revoke_failed = 2132019565;
        public static final int invite_link_revoked = 2132019566;
        public static final int local_users_separator_text = 2132019612;
        /**
         * The menu_ block runs from 2132019749 to 2132019780 with gaps, so items cannot be reached
         * by stepping from menu_copy.
         */
        public static final int menu_copy = 2132019749;
        public static final int menu_decline_avatar_text = 2132019750;
        public static final int menu_delete = 2132019751;
        public static final int menu_download = 2132019752;
        public static final int menu_forward = 2132019754;
        public static final int menu_pin = 2132019767;
        public static final int menu_reply = 2132019774;
        public static final int menu_select = 2132019777;
        public static final int menu_select_avatar_camera_text = 2132019778;
        public static final int menu_select_avatar_gallery_text = 2132019779;
        public static final int menu_share = 2132019780;
        /**
         * The messenger_ block includes notification titles named coversation, spelled as they
         * stand; those two are consecutive, 2132020048 and 2132020049.
         */
        public static final int messenger_email_chooser_title = 2132019995;
        public static final int messenger_morda_create_geochat_card_button = 2132020039;
        public static final int messenger_morda_create_geochat_card_description = 2132020040;
        public static final int messenger_morda_create_geochat_card_title = 2132020041;
        public static final int messenger_morda_geochat_interests_list_footer = 2132020042;
        public static final int messenger_morda_geochat_interests_list_header = 2132020043;
        public static final int messenger_morda_geochat_list_footer = 2132020044;
        public static final int messenger_morda_geochat_list_header = 2132020045;
        public static final int messenger_morda_map_footer = 2132020046;
        public static final int messenger_morda_map_header = 2132020047;
        public static final int messenger_notification_coversation_group_title = 2132020048;
        public static final int messenger_notification_coversation_title = 2132020049;
        /**
         * Onboarding texts split into buttons, descriptions, titles and a skip label; the
         * title_new_message entry has a _short twin at the next value, 2132020067.
         */
        public static final int messenger_onboarding_button_allow = 2132020052;
        public static final int messenger_onboarding_button_login = 2132020053;
        public static final int messenger_onboarding_button_next = 2132020054;
        public static final int messenger_onboarding_descr_authorize = 2132020055;
        public static final int messenger_onboarding_descr_chats = 2132020056;
        public static final int messenger_onboarding_descr_chats_in_browser = 2132020057;
        public static final int messenger_onboarding_descr_contacts = 2132020058;
        public static final int messenger_onboarding_descr_interests = 2132020059;
        public static final int messenger_onboarding_descr_location = 2132020060;
        public static final int messenger_onboarding_descr_phone = 2132020061;
        public static final int messenger_onboarding_descr_welcome = 2132020062;
        public static final int messenger_onboarding_skip = 2132020063;
        public static final int messenger_onboarding_title_contacts = 2132020064;
        public static final int messenger_onboarding_title_location = 2132020065;
        public static final int messenger_onboarding_title_new_message = 2132020066;
        public static final int messenger_onboarding_title_new_message_short = 2132020067;
        public static final int messenger_onboarding_title_welcome = 2132020068;
        /**
         * Sharing texts come as four button labels plus two sharingapps entries, six consecutive
         * values from 2132020087 to 2132020092.
         */
        public static final int messenger_sharing_copy_button = 2132020087;
        public static final int messenger_sharing_paste_button = 2132020088;
        public static final int messenger_sharing_select_chat_button = 2132020089;
        public static final int messenger_sharing_share_button = 2132020090;
        public static final int messenger_sharingapps_other = 2132020091;
        public static final int messenger_sharingapps_share = 2132020092;
        public static final int no_app_found_error = 2132020280;
        public static final int notification_chat_channel = 2132020301;
        public static final int notification_chat_title = 2132020302;
        public static final int notification_ticker = 2132020306;
        public static final int order_checkout = 2132020440;
        /**
         * profile_main_name_avarar_label_text is spelled as it stands; the profile entries are not
         * contiguous, jumping from 2132021467 to 2132021496.
         */
        public static final int profile_main_account_header_text = 2132021465;
        public static final int profile_main_name_avarar_label_text = 2132021466;
        public static final int profile_main_nickname_label_text = 2132021467;
        public static final int profile_toolbar_text = 2132021496;
        /**
         * provider_authority and provider_package are held as plain strings in this group,
         * consecutive at 2132021504 and 2132021505.
         */
        public static final int provider_authority = 2132021504;
        public static final int provider_package = 2132021505;
        /**
         * pub_link_off and pub_link_on are consecutive, off first, so the pair does not follow a
         * boolean false and true order by value beyond that sequence.
         */
        public static final int pub_link_off = 2132021506;
        public static final int pub_link_on = 2132021507;
        public static final int quote_forward_messages = 2132021538;
        public static final int read_contacts_permission_blocked_message = 2132021562;
        public static final int record_audio_permission_blocked_message = 2132021622;
        public static final int select_chat_button_text = 2132021708;
        /**
         * server_users_separator_text pairs with local_users_separator_text at 2132019612; the two
         * are far apart because the list is sorted by name.
         */
        public static final int server_users_separator_text = 2132021725;
        public static final int share = 2132021738;
        /**
         * The shortcut titles for alice, chatlist and geochat are consecutive, 2132021759 to
         * 2132021761.
         */
        public static final int shortcut_alice_title = 2132021759;
        public static final int shortcut_chatlist_title = 2132021760;
        public static final int shortcut_geochat_title = 2132021761;
        public static final int skills_banner_description = 2132021767;
        public static final int skills_banner_title = 2132021768;
        /**
         * The spam suggestion texts are three consecutive values, confirm_text, text and title in
         * that order.
         */
        public static final int spam_suggest_confirm_text = 2132021781;
        public static final int spam_suggest_text = 2132021782;
        public static final int spam_suggest_title = 2132021783;
        public static final int stop_streaming_button_text = 2132021811;
        public static final int sync_contacts_permission_explain_message = 2132021828;
        public static final int text_chat_info = 2132021892;
        public static final int unblock = 2132021989;
        public static final int unblock_all = 2132021990;
        public static final int user_already_in_chat = 2132022014;
        /**
         * The contact permission texts give text and title each an _empty_list variant, five
         * consecutive values from 2132022024 to 2132022028 counting the header.
         */
        public static final int user_list_contact_permission_header = 2132022024;
        public static final int user_list_contact_permission_text = 2132022025;
        public static final int user_list_contact_permission_text_empty_list = 2132022026;
        public static final int user_list_contact_permission_title = 2132022027;
        public static final int user_list_contact_permission_title_empty_list = 2132022028;
        public static final int user_list_create_channel_button_text = 2132022029;
        public static final int user_list_create_group_chat_button_text = 2132022030;
        /**
         * The voice_ block ends the string group; voice_intrisic_cancel is spelled as it stands,
         * and voice_search_ entries run contiguously from 2132022077 to 2132022083.
         */
        public static final int voice_error = 2132022062;
        public static final int voice_input_button_content_description = 2132022064;
        public static final int voice_intrisic_cancel = 2132022065;
        public static final int voice_search_button_content_description = 2132022077;
        public static final int voice_search_common_error_title = 2132022078;
        public static final int voice_search_internet_error_title = 2132022079;
        public static final int voice_search_neon_additional_info_content_description = 2132022080;
        public static final int voice_search_neon_button_content_description = 2132022081;
        public static final int voice_search_neon_hint = 2132022082;
        public static final int voice_search_no_speech_detected_error_title = 2132022083;
        /**
         * voice_timelimit holds the last and highest value in this group; its plurals counterpart
         * is voice_timelimit_minutes_plural.
         */
        public static final int voice_timelimit = 2132022084;

        private string() {
        }
    }

    /**
     * Holds attribute sets as int arrays plus index constants into them: an index constant names a
     * position, and the value at that position is an attr identifier, so reading the set for one
     * attribute means taking the array and then the index.
     */
    public static final class styleable {
        /**
         * The four elements are the same values as attr.roundedCornersLayoutCornerColor,
         * CornerRadius, StrokeColor and StrokeWidth, in that order; reordering them without
         * updating the index constants below would point each index at the wrong attribute.
         */
        public static final int[] RoundedCornersWithStrokeLayout = {2130970615, 2130970616, 2130970617, 2130970618};
        /**
         * Index 0 selects element 2130970615, which equals attr.roundedCornersLayoutCornerColor.
         */
        public static final int RoundedCornersWithStrokeLayout_roundedCornersLayoutCornerColor = 0;
        /**
         * Index 1 selects element 2130970616, which equals attr.roundedCornersLayoutCornerRadius;
         * the indexes 0 to 3 cover the whole array, which has length 4.
         */
        public static final int RoundedCornersWithStrokeLayout_roundedCornersLayoutCornerRadius = 1;
        public static final int RoundedCornersWithStrokeLayout_roundedCornersLayoutStrokeColor = 2;
        /**
         * Index 3 is the last valid position; an index of 4 on this array would throw
         * ArrayIndexOutOfBoundsException.
         */
        public static final int RoundedCornersWithStrokeLayout_roundedCornersLayoutStrokeWidth = 3;

        /**
         * One-element set whose sole value, 2130968781, equals attr.behavior_slideAnchorPoint.
         */
        public static final int[] SlideUpBehavior_Layout = {2130968781};

        /**
         * Index 0 is the only valid position in SlideUpBehavior_Layout, selecting 2130968781.
         */
        public static final int SlideUpBehavior_Layout_behavior_slideAnchorPoint = 0;

        private styleable() {
        }
    }
}
