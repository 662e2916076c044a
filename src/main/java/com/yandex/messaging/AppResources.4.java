/*
 * Holds named int identifiers grouped by kind into nested holder classes: drawable, font and
 * ViewIds. Each holder declares only static final int fields and has no instance fields. Callers
 * read a field such as AppResources.drawable.msg_ic_back and pass the number on; nothing here
 * looks values up or computes them. drawable fields are blank finals filled by one static
 * initializer, while font and some ViewIds fields carry their value in the declaration. The
 * difference matters because only fields with a constant initializer are compile-time constants,
 * which Java copies into callers and allows in switch labels and annotations.
 */
package com.yandex.messaging;

/**
 * Declared final with no members of its own, so it only acts as a namespace for the nested
 * holders. Fields are reached through two-level names such as AppResources.font.ya_combined. A
 * field name may repeat across holders without clashing, as avatar_placeholder does in drawable
 * and ViewIds.
 */
public final class AppResources {
    /**
     * Every field here is a blank static final, so Java requires the static block below to assign
     * each one exactly once; a declaration without a matching assignment, or a second assignment,
     * is a compile error. These fields are not constant variables, so the first read from another
     * class triggers initialization of drawable, which runs the whole block once. Each read then
     * loads the field instead of using a value copied into the caller at compile time.
     */
    public static final class drawable {
        /**
         * avatar_placeholder receives 2131231624, the smallest value in the block. The field of
         * the same name in ViewIds is separate, so drawable.avatar_placeholder and
         * ViewIds.avatar_placeholder can hold different numbers without affecting each other.
         */
        public static final int avatar_placeholder;
        public static final int ic_calendar_schedule;
        /**
         * ic_veltevan_connect and ic_veltevan_new_call get adjacent values, 2131234540 and
         * 2131234541, matching their adjacent positions in the alphabetical order used throughout
         * the block.
         */
        public static final int ic_veltevan_connect;
        public static final int ic_veltevan_new_call;
        /**
         * The twelve msg_anim_ fields receive the consecutive values 2131235604 to 2131235615 in
         * the order declared here. The next assigned value, msg_bg_bottomsheet at 2131235625,
         * skips ahead, so adjacent names do not imply adjacent numbers.
         */
        public static final int msg_anim_clock_animation;
        public static final int msg_anim_clock_other_animation;
        public static final int msg_anim_connection_progress_chat;
        public static final int msg_anim_connection_progress_chat_list_black;
        public static final int msg_anim_connection_progress_simple;
        public static final int msg_anim_invite_link_arrow;
        public static final int msg_anim_loading;
        public static final int msg_anim_loading_other;
        public static final int msg_anim_loading_own;
        public static final int msg_anim_poll_vote_btn_progress;
        public static final int msg_anim_spinner;
        public static final int msg_anim_typing;
        /**
         * Background fields are spaced unevenly: msg_bg_chat_input_starred is 2131235640, but the
         * next one, msg_bg_chat_list_item, is 2131235643. A field's value therefore cannot be
         * derived from its neighbour's by adding one.
         */
        public static final int msg_bg_bottomsheet;
        public static final int msg_bg_calls_icon;
        public static final int msg_bg_chat_actions;
        public static final int msg_bg_chat_actions_group;
        public static final int msg_bg_chat_input;
        public static final int msg_bg_chat_input_starred;
        public static final int msg_bg_chat_list_item;
        public static final int msg_bg_circle;
        public static final int msg_bg_circle_emoji;
        public static final int msg_bg_counter;
        public static final int msg_bg_layout_suggest;
        public static final int msg_bg_message_time;
        public static final int msg_bg_mute_counter;
        public static final int msg_bg_rounded_dialog;
        public static final int msg_bg_sticky_date;
        public static final int msg_bg_toolbar;
        public static final int msg_bg_user_gap;
        public static final int msg_calls_feedback_star;
        public static final int msg_calls_feedback_star_filled;
        public static final int msg_checkbox_checked;
        public static final int msg_checkbox_unchecked;
        /**
         * Each contact list image comes as a light field and a _dark field with values one apart,
         * for example msg_contact_list_disabled 2131235701 and msg_contact_list_disabled_dark
         * 2131235702. Nothing here checks a theme, so choosing between the two is up to whoever
         * reads these fields.
         */
        public static final int msg_contact_list_disabled;
        public static final int msg_contact_list_disabled_dark;
        public static final int msg_contact_list_empty_search;
        public static final int msg_contact_list_empty_search_dark;
        public static final int msg_contact_list_no_contacts;
        public static final int msg_contact_list_no_contacts_dark;
        public static final int msg_divider_channel_members;
        public static final int msg_divider_chat_action;
        public static final int msg_divider_chat_list;
        public static final int msg_divider_chat_list_compact_mode;
        public static final int msg_divider_chat_list_cross_type;
        public static final int msg_divider_contact_info;
        public static final int msg_divider_item;
        public static final int msg_divider_status_chooser;
        /**
         * The eight msg_emoji_category_ fields take the unbroken run 2131235721 through
         * 2131235728, one per declared category from flags to symbols.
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
         * msg_ic_16_close sorts before msg_ic_add_to_saved because the digit 1 orders before the
         * letter a. It accordingly gets the smaller value, 2131235729 against 2131235731.
         */
        public static final int msg_ic_16_close;
        public static final int msg_ic_add_to_saved;
        public static final int msg_ic_anonymous_avatar;
        public static final int msg_ic_arrow_end;
        public static final int msg_ic_arrow_start;
        public static final int msg_ic_arrow_to_forward;
        public static final int msg_ic_attach;
        public static final int msg_ic_audio_call;
        public static final int msg_ic_avatar_chat_fail;
        public static final int msg_ic_avatar_meeting_indication;
        /**
         * Status icons come in pairs, with a _borderless variant one value higher, as in
         * msg_ic_away_status 2131235741 and msg_ic_away_status_borderless 2131235742. The busy,
         * dnd and online statuses follow the same pattern.
         */
        public static final int msg_ic_away_status;
        public static final int msg_ic_away_status_borderless;
        public static final int msg_ic_back;
        public static final int msg_ic_badge_mention;
        public static final int msg_ic_block;
        public static final int msg_ic_blocked_users_empty;
        public static final int msg_ic_blocked_users_empty_night;
        public static final int msg_ic_busy_status;
        public static final int msg_ic_busy_status_borderless;
        public static final int msg_ic_calls_accept_audio;
        public static final int msg_ic_calls_accept_video;
        public static final int msg_ic_calls_device_stub;
        public static final int msg_ic_chat_exit;
        public static final int msg_ic_chat_input_emoji_hide;
        public static final int msg_ic_chat_input_emoji_show;
        public static final int msg_ic_chat_list_banner_arrow;
        public static final int msg_ic_chat_list_banner_plus;
        public static final int msg_ic_chat_list_notifications_off;
        public static final int msg_ic_chevron_right;
        public static final int msg_ic_clear;
        public static final int msg_ic_close;
        public static final int msg_ic_connection_progress_chat_list;
        public static final int msg_ic_contact_info;
        public static final int msg_ic_copy;
        public static final int msg_ic_copy_link;
        public static final int msg_ic_create_channel;
        public static final int msg_ic_create_channel_square;
        public static final int msg_ic_create_group;
        public static final int msg_ic_create_group_square;
        public static final int msg_ic_delete;
        public static final int msg_ic_dnd_status;
        public static final int msg_ic_dnd_status_borderless;
        public static final int msg_ic_download;
        public static final int msg_ic_download_indicator_other;
        public static final int msg_ic_download_indicator_own;
        public static final int msg_ic_edit;
        public static final int msg_ic_empty_profile;
        public static final int msg_ic_empty_profile_square;

        // Assigns the drawables declared above as well as those declared in the class's other sections
        static {
            // Assignments run in alphabetical order of field name, with strictly increasing values
            // from 2131231624 here to 2131237407 for zero_folders_night, so no two drawable fields
            // share a value. The order of the statements does not change any result, since each
            // one stores a literal. Every assignment must stay inside this block, because the
            // compiler rejects assigning a blank static final anywhere else.
            avatar_placeholder = 2131231624;
            ic_calendar_schedule = 2131232945;
            ic_veltevan_connect = 2131234540;
            ic_veltevan_new_call = 2131234541;
            msg_anim_clock_animation = 2131235604;
            msg_anim_clock_other_animation = 2131235605;
            msg_anim_connection_progress_chat = 2131235606;
            msg_anim_connection_progress_chat_list_black = 2131235607;
            msg_anim_connection_progress_simple = 2131235608;
            msg_anim_invite_link_arrow = 2131235609;
            msg_anim_loading = 2131235610;
            msg_anim_loading_other = 2131235611;
            msg_anim_loading_own = 2131235612;
            msg_anim_poll_vote_btn_progress = 2131235613;
            msg_anim_spinner = 2131235614;
            msg_anim_typing = 2131235615;
            msg_bg_bottomsheet = 2131235625;
            msg_bg_calls_icon = 2131235636;
            msg_bg_chat_actions = 2131235637;
            msg_bg_chat_actions_group = 2131235638;
            msg_bg_chat_input = 2131235639;
            msg_bg_chat_input_starred = 2131235640;
            msg_bg_chat_list_item = 2131235643;
            msg_bg_circle = 2131235646;
            msg_bg_circle_emoji = 2131235647;
            msg_bg_counter = 2131235649;
            msg_bg_layout_suggest = 2131235653;
            msg_bg_message_time = 2131235655;
            msg_bg_mute_counter = 2131235656;
            msg_bg_rounded_dialog = 2131235669;
            msg_bg_sticky_date = 2131235676;
            msg_bg_toolbar = 2131235678;
            msg_bg_user_gap = 2131235683;
            msg_calls_feedback_star = 2131235694;
            msg_calls_feedback_star_filled = 2131235695;
            msg_checkbox_checked = 2131235698;
            msg_checkbox_unchecked = 2131235700;
            msg_contact_list_disabled = 2131235701;
            msg_contact_list_disabled_dark = 2131235702;
            msg_contact_list_empty_search = 2131235703;
            msg_contact_list_empty_search_dark = 2131235704;
            msg_contact_list_no_contacts = 2131235705;
            msg_contact_list_no_contacts_dark = 2131235706;
            msg_divider_channel_members = 2131235709;
            msg_divider_chat_action = 2131235710;
            msg_divider_chat_list = 2131235711;
            msg_divider_chat_list_compact_mode = 2131235712;
            msg_divider_chat_list_cross_type = 2131235713;
            msg_divider_contact_info = 2131235714;
            msg_divider_item = 2131235715;
            msg_divider_status_chooser = 2131235718;
            msg_emoji_category_flags = 2131235721;
            msg_emoji_category_food = 2131235722;
            msg_emoji_category_nature = 2131235723;
            msg_emoji_category_objects = 2131235724;
            msg_emoji_category_people = 2131235725;
            msg_emoji_category_places = 2131235726;
            msg_emoji_category_sports = 2131235727;
            msg_emoji_category_symbols = 2131235728;
            msg_ic_16_close = 2131235729;
            msg_ic_add_to_saved = 2131235731;
            msg_ic_anonymous_avatar = 2131235732;
            msg_ic_arrow_end = 2131235733;
            msg_ic_arrow_start = 2131235734;
            msg_ic_arrow_to_forward = 2131235735;
            msg_ic_attach = 2131235737;
            msg_ic_audio_call = 2131235738;
            msg_ic_avatar_chat_fail = 2131235739;
            msg_ic_avatar_meeting_indication = 2131235740;
            msg_ic_away_status = 2131235741;
            msg_ic_away_status_borderless = 2131235742;
            msg_ic_back = 2131235743;
            msg_ic_badge_mention = 2131235744;
            msg_ic_block = 2131235745;
            msg_ic_blocked_users_empty = 2131235746;
            msg_ic_blocked_users_empty_night = 2131235747;
            msg_ic_busy_status = 2131235749;
            msg_ic_busy_status_borderless = 2131235750;
            msg_ic_calls_accept_audio = 2131235751;
            msg_ic_calls_accept_video = 2131235752;
            msg_ic_calls_device_stub = 2131235755;
            msg_ic_chat_exit = 2131235766;
            msg_ic_chat_input_emoji_hide = 2131235769;
            msg_ic_chat_input_emoji_show = 2131235770;
            msg_ic_chat_list_banner_arrow = 2131235771;
            msg_ic_chat_list_banner_plus = 2131235772;
            msg_ic_chat_list_notifications_off = 2131235773;
            msg_ic_chevron_right = 2131235778;
            msg_ic_clear = 2131235779;
            msg_ic_close = 2131235780;
            msg_ic_connection_progress_chat_list = 2131235783;
            msg_ic_contact_info = 2131235784;
            msg_ic_copy = 2131235785;
            msg_ic_copy_link = 2131235786;
            msg_ic_create_channel = 2131235787;
            msg_ic_create_channel_square = 2131235788;
            msg_ic_create_group = 2131235790;
            msg_ic_create_group_square = 2131235791;
            msg_ic_delete = 2131235792;
            msg_ic_dnd_status = 2131235795;
            msg_ic_dnd_status_borderless = 2131235796;
            msg_ic_download = 2131235798;
            msg_ic_download_indicator_other = 2131235799;
            msg_ic_download_indicator_own = 2131235800;
            msg_ic_edit = 2131235801;
            msg_ic_empty_profile = 2131235803;
            msg_ic_empty_profile_square = 2131235804;
            msg_ic_failed_call = 2131235805;
            msg_ic_failed_call_video = 2131235806;
            msg_ic_favicon_placeholder = 2131235807;
            // The msg_ic_file_ group runs from 2131235808 to 2131235847 with gaps, for example
            // msg_ic_file_odt at 2131235831 followed by msg_ic_file_pdf at 2131235834. A file
            // type's value therefore cannot be computed from its position in this list.
            msg_ic_file = 2131235808;
            msg_ic_file_7z = 2131235809;
            msg_ic_file_ai = 2131235810;
            msg_ic_file_archive = 2131235811;
            msg_ic_file_audio = 2131235812;
            msg_ic_file_blank = 2131235813;
            msg_ic_file_book = 2131235814;
            msg_ic_file_css = 2131235815;
            msg_ic_file_development = 2131235816;
            msg_ic_file_djvu = 2131235817;
            msg_ic_file_dll = 2131235818;
            msg_ic_file_doc = 2131235819;
            msg_ic_file_epub = 2131235820;
            msg_ic_file_exe = 2131235821;
            msg_ic_file_fb2 = 2131235822;
            msg_ic_file_font = 2131235823;
            msg_ic_file_html = 2131235824;
            msg_ic_file_image = 2131235825;
            msg_ic_file_ini = 2131235826;
            msg_ic_file_js = 2131235827;
            msg_ic_file_mail = 2131235828;
            msg_ic_file_odp = 2131235829;
            msg_ic_file_ods = 2131235830;
            msg_ic_file_odt = 2131235831;
            msg_ic_file_pdf = 2131235834;
            msg_ic_file_ppt = 2131235835;
            msg_ic_file_rar = 2131235837;
            msg_ic_file_rtf = 2131235838;
            msg_ic_file_sketch = 2131235839;
            msg_ic_file_txt = 2131235842;
            msg_ic_file_vcf = 2131235843;
            msg_ic_file_video = 2131235844;
            msg_ic_file_xls = 2131235845;
            msg_ic_file_xml = 2131235846;
            msg_ic_file_zip = 2131235847;
            msg_ic_files_browser_download_indicator = 2131235848;
            msg_ic_folder = 2131235849;
            // The ten msg_ic_gap_ fields, from absence to vacation, take the consecutive values
            // 2131235850 through 2131235859.
            msg_ic_gap_absence = 2131235850;
            msg_ic_gap_at_office = 2131235851;
            msg_ic_gap_duty = 2131235852;
            msg_ic_gap_illness = 2131235853;
            msg_ic_gap_learning = 2131235854;
            msg_ic_gap_maternity = 2131235855;
            msg_ic_gap_paid_day_off = 2131235856;
            msg_ic_gap_remote_work = 2131235857;
            msg_ic_gap_trip = 2131235858;
            msg_ic_gap_vacation = 2131235859;
            msg_ic_group = 2131235860;
            msg_ic_hide = 2131235861;
            msg_ic_image = 2131235862;
            msg_ic_info = 2131235864;
            msg_ic_jmp_to_message = 2131235866;
            msg_ic_just_dislike_ai_bot_action = 2131235867;
            msg_ic_just_like_ai_bot_action = 2131235868;
            msg_ic_mark_read = 2131235870;
            msg_ic_message_error = 2131235874;
            msg_ic_message_status_delivereed = 2131235875;
            // Message status icons are separate fields, one per state. The read state also has an
            // _own variant at 2131235879, right after msg_ic_message_status_read at 2131235878.
            msg_ic_message_status_in_progress = 2131235876;
            msg_ic_message_status_read = 2131235878;
            msg_ic_message_status_read_own = 2131235879;
            msg_ic_message_status_sent = 2131235880;
            msg_ic_message_translation_button = 2131235881;
            msg_ic_message_translation_error = 2131235882;
            msg_ic_notification = 2131235885;
            msg_ic_notification_off = 2131235886;
            msg_ic_notification_on = 2131235887;
            msg_ic_online_status = 2131235888;
            msg_ic_online_status_borderless = 2131235889;
            msg_ic_open_in_new_tab = 2131235890;
            msg_ic_participant_count = 2131235894;
            msg_ic_pencil = 2131235895;
            msg_ic_pin = 2131235896;
            msg_ic_poll_results_file = 2131235900;
            msg_ic_pressed_dislike_ai_bot_action = 2131235901;
            msg_ic_pressed_like_ai_bot_action = 2131235902;
            msg_ic_reactions_heart = 2131235906;
            msg_ic_reorder_pin = 2131235907;
            msg_ic_reply = 2131235908;
            msg_ic_report = 2131235909;
            msg_ic_retry_image = 2131235910;
            msg_ic_retry_send = 2131235911;
            msg_ic_revote = 2131235913;
            msg_ic_saved_messages = 2131235914;
            msg_ic_search = 2131235915;
            msg_ic_select = 2131235924;
            msg_ic_send_outline = 2131235927;
            msg_ic_settings_outline = 2131235928;
            msg_ic_share = 2131235929;
            msg_ic_show_thread_swipe = 2131235930;
            msg_ic_splash = 2131235931;
            msg_ic_star_filled = 2131235932;
            msg_ic_star_outline = 2131235934;
            msg_ic_star_selector = 2131235935;
            msg_ic_stickers_recent = 2131235937;
            msg_ic_stickers_stub = 2131235938;
            msg_ic_successful_incoming = 2131235941;
            msg_ic_successful_incoming_video = 2131235942;
            msg_ic_successful_outgoing = 2131235943;
            msg_ic_successful_outgoing_video = 2131235944;
            msg_ic_thread = 2131235945;
            msg_ic_thread_filled = 2131235946;
            msg_ic_thread_sub = 2131235948;
            msg_ic_thread_white_notification = 2131235949;
            msg_ic_unpin = 2131235951;
            msg_ic_unread = 2131235952;
            msg_ic_update_chat_organization = 2131235953;
            msg_ic_user_poll_18 = 2131235956;
            msg_ic_video_call = 2131235957;
            msg_ic_yadisk = 2131235967;
            msg_ic_yadisk_error = 2131235968;
            msg_ic_zero_org = 2131235969;
            // The msg_img_ fields pair a light image with a _dark one set one value higher, such
            // as msg_img_no_internet 2131235973 and msg_img_no_internet_dark 2131235974.
            // msg_img_migration_team, at 2131235972, has no dark partner here.
            msg_img_empty_calls_history = 2131235970;
            msg_img_empty_calls_history_dark = 2131235971;
            msg_img_migration_team = 2131235972;
            msg_img_no_internet = 2131235973;
            msg_img_no_internet_dark = 2131235974;
            msg_img_something_wrong = 2131235975;
            msg_img_something_wrong_dark = 2131235976;
            msg_indicator_close = 2131235977;
            msg_indicator_gif = 2131235978;
            msg_indicator_retry = 2131235980;
            msg_invite_link_image = 2131235981;
            msg_logo_short = 2131235983;
            msg_media_button_waiting_other = 2131235990;
            msg_media_button_waiting_own = 2131235991;
            msg_notification_logo = 2131235992;
            msg_reply_line_other = 2131235998;
            msg_reply_line_own = 2131235999;
            msg_resolve_link_error = 2131236000;
            msg_send_btn_bg = 2131236003;
            msg_send_btn_mic = 2131236004;
            msg_send_btn_progress = 2131236005;
            msg_send_btn_submit = 2131236006;
            msg_send_btn_timer = 2131236007;
            msg_tab_button_ripple = 2131236010;
            msg_toolbar_button_ripple = 2131236019;
            msg_zero_chats_dark = 2131236026;
            msg_zero_chats_light = 2131236027;
            // The tm_ fields continue the increasing sequence at 2131237104, well above the msg_
            // fields. zero_folders and zero_folders_night follow, so the block ends with the
            // largest drawable value, 2131237407.
            tm_ic_profile_rectangle = 2131237104;
            tm_ic_text_logo = 2131237105;
            tm_invite_link = 2131237106;
            tm_unauthorized = 2131237107;
            tm_unauthorized_dark = 2131237108;
            zero_folders = 2131237406;
            zero_folders_night = 2131237407;
        }

        /**
         * The private constructor stops code outside AppResources from creating drawable
         * instances, which would carry no state since every field is static.
         */
        private drawable() {
        }
    }

    /**
     * Holds a single identifier and, like drawable, has a private constructor, so it serves only
     * as a named group.
     */
    public static final class font {
        /**
         * This initializer makes the field a constant variable. The compiler copies 2131296290
         * into every class that reads it, reading it does not trigger initialization of font, and
         * it may appear in a switch case label. A changed value reaches callers only once they are
         * recompiled.
         */
        public static final int ya_combined = 2131296290;

        private font() {
        }
    }

    /**
     * Mixes the two styles used above. Fields such as add_status_icon carry a literal and are
     * compile-time constants. Fields such as action_bar are blank finals, which Java requires to
     * be assigned exactly once in a static initializer of ViewIds. Only the literal ones can be
     * used as switch case labels, and reading a blank one triggers initialization of ViewIds.
     */
    public static final class ViewIds {
        public static final int action_bar;
        public static final int actions_and_added_buttons_container;
        public static final int actions_container;
        public static final int actions_with_user;
        public static final int add_participant_all_users_recycler_view;
        /**
         * add_status_icon is 2131427449 and add_status_text is 2131427451. The field declared
         * between them, add_status_label, has no initializer, so its value is not fixed by this
         * declaration and cannot be inferred from its neighbours.
         */
        public static final int add_status_icon = 2131427449;
        public static final int add_status_label;
        public static final int add_status_text = 2131427451;
        /**
         * The four add_to_folder_dialog fields take the consecutive values 2131427452 to
         * 2131427455.
         */
        public static final int add_to_folder_dialog = 2131427452;
        public static final int add_to_folder_dialog_create_folder_item = 2131427453;
        public static final int add_to_folder_dialog_folder_item = 2131427454;
        public static final int add_to_folder_dialog_folder_item_tick = 2131427455;
        public static final int add_users_switch;
        public static final int added_buttons_container;
        public static final int additional_info;
        public static final int ai_bot_action_icon;
        public static final int ai_bot_action_txt;
        public static final int ai_bot_actions_container;
        public static final int ai_bot_interactions_wrap;
        public static final int ai_bot_suggests_container;
        public static final int all_reasons_list;
        public static final int allow_guests_to_download;
        public static final int allow_guests_to_download_switch;
        /**
         * As in drawable, the literal values in ViewIds rise with the alphabetical order of the
         * names, from 2131427449 for add_status_icon to 2131427863 for calls_send_message_text.
         */
        public static final int anchored_size_guideline = 2131427482;
        public static final int anonymous_switch;
        public static final int app_meeting_indication_slot;
        public static final int ask_disk_space_cancel_btn;
        public static final int ask_disk_space_delete_btn;
        public static final int ask_disk_space_file_icon;
        public static final int ask_disk_space_file_name;
        public static final int ask_disk_space_file_size;
        public static final int ask_disk_space_repeat_btn;
        public static final int ask_disk_space_text;
        public static final int ask_disk_space_title;
        public static final int attachment_button_barrier = 2131427543;
        public static final int attacment_button_fiction_margin = 2131427544;
        public static final int audio_call;
        public static final int auth_brick_slot;
        public static final int author_avatar;
        public static final int author_info;
        public static final int avatar = 2131427565;
        public static final int avatar_organization_current;
        public static final int avatar_organization_second;
        public static final int avatar_organization_third;
        /**
         * ViewIds.avatar_placeholder shares its name with drawable.avatar_placeholder (2131231624)
         * but is a different field. Code must qualify it with its holder class, and the two need
         * not hold the same value.
         */
        public static final int avatar_placeholder;
        public static final int back_with_counter_icon = 2131427574;
        public static final int backspace_button;
        public static final int badge_icon;
        public static final int badge_text_switcher;
        public static final int badge_unread_counter;
        public static final int banner_description;
        public static final int banner_folder_empty_description;
        public static final int banner_folder_empty_pic;
        public static final int banner_folder_empty_title = 2131427597;
        public static final int banner_icon;
        public static final int banner_title;
        public static final int banner_waiting_to_added_to_chat_pic = 2131427600;
        public static final int banner_waiting_to_added_to_chat_title = 2131427601;
        public static final int block_contact;
        public static final int block_user;
        /**
         * border and border2 take the adjacent values 2131427674 and 2131427675, because the
         * trailing digit sorts border2 right after border. bot_buttons_layout follows at
         * 2131427676.
         */
        public static final int border = 2131427674;
        public static final int border2 = 2131427675;
        public static final int bot_buttons_layout = 2131427676;
        public static final int bottomsheet_container;
        public static final int btn_back;
        public static final int btn_clear_input;
        public static final int btn_search;
        public static final int button;
        public static final int button_cancel;
        public static final int button_close;
        public static final int button_copy;
        public static final int button_delete;
        public static final int button_forward;
        public static final int button_pin;
        public static final int button_reply;
        public static final int button_share;
        /**
         * Among the button_ fields only button_thread carries a literal, 2131427813, so it alone
         * of that group can serve as a switch case label.
         */
        public static final int button_thread = 2131427813;
        public static final int call_audio_device_bluetooth;
        public static final int call_audio_device_earpiece;
        public static final int call_audio_device_speaker;
        public static final int call_audio_device_wired_headset;
        public static final int call_feedback_description;
        public static final int call_feedback_reasons_brick_slot;
        public static final int call_indication_hangup_button;
        public static final int call_indication_person_name;
        public static final int call_indication_status_text;
        public static final int calls_accept;
        /**
         * Within the calls_ group only calls_audio_device, calls_camera, calls_decline_text,
         * calls_microphone and calls_send_message_text have literal values. The rest, such as
         * calls_accept and calls_hangup, are blank finals assigned during class initialization.
         */
        public static final int calls_audio_device = 2131427835;
        public static final int calls_bluetooth;
        public static final int calls_camera = 2131427837;
        public static final int calls_controls;
        public static final int calls_decline;
        public static final int calls_decline_text = 2131427840;
        public static final int calls_disable_camera;
        public static final int calls_duration;
        public static final int calls_earpiece;
        public static final int calls_enable_camera;
        public static final int calls_exit_fullscreen;
        public static final int calls_feedback_details_message;
        public static final int calls_feedback_refuse;
        public static final int calls_feedback_send;
        public static final int calls_feedback_warning;
        public static final int calls_hangup;
        public static final int calls_headphones;
        public static final int calls_incoming_group;
        public static final int calls_information_slot;
        public static final int calls_local_video_view;
        public static final int calls_microphone = 2131427855;
        public static final int calls_mute_microphone;
        public static final int calls_no_video_placeholder;
        public static final int calls_ongoing_group;
        public static final int calls_remote_user_avatar;
        public static final int calls_remote_user_name;
        public static final int calls_remote_user_slot;
        public static final int calls_send_message;
        /**
         * calls_send_message_text is fixed at 2131427863, while calls_send_message just above it
         * is a blank final. Of the two related names, only the _text field is a constant
         * expression.
         */
        public static final int calls_send_message_text = 2131427863;
    }

}
