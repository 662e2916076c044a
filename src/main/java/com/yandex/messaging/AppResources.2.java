/*
 * Declares integer identifiers for UI resources, split into three static nested holder classes
 * whose names give the resource kind: dimensions, colours and drawables. Nothing here computes or
 * looks anything up; other code refers to a field such as AppResources.dimen.chat_input_height and
 * uses its int. Two forms of declaration are mixed. Fields with an initializer are compile-time
 * constants that javac copies into the class that reads them. Blank finals get their value in a
 * static block and are read from the field at run time, which first initializes the nested class
 * that holds them.
 */
package com.yandex.messaging;

/**
 * Final, and its only members are the three nested holders, so it acts purely as a namespace: a
 * reference names the kind first and then the entry, as in AppResources.color.calls_accept.
 */
public final class AppResources {
    /**
     * Holds dimension identifiers. The values shown run from 2131165546 to 2131167851 and rise in
     * the sorted order of the names, with blank finals taking slots between the constants. For
     * example, chat_input_attach_image_radius is 2131165681, the blank chat_input_button_height
     * gets 2131165682 in the static block, and chat_input_clear_margin_bottom is 2131165683.
     */
    public static final class dimen {
        /**
         * A compile-time constant: javac inlines 2131165546 wherever this field is read, so a
         * class compiled against an older value keeps the old number until it is recompiled. Being
         * a constant expression also lets it appear in switch case labels and annotation values.
         */
        public static final int ai_bot_action_icon_size = 2131165546;
        public static final int ai_bot_action_item_horizontal_padding = 2131165547;
        public static final int ai_bot_action_item_vertical_padding = 2131165548;
        public static final int ai_bot_action_square_item_padding = 2131165549;
        public static final int ai_bot_actions_block_bottom_margin = 2131165550;
        public static final int ai_bot_actions_block_top_margin = 2131165551;
        /**
         * Blank final, assigned 2131165608 in the static block. It is not a constant expression,
         * so readers load the field at run time and it cannot be a switch case label. The six
         * avatar sizes take consecutive values in the text order of their names, so
         * avatar_size_108 sorts ahead of avatar_size_20 ('1' before '2') and gets the lowest
         * number, while avatar_size_48 ends at 2131165613.
         */
        public static final int avatar_size_108;
        public static final int avatar_size_20;
        public static final int avatar_size_24;
        public static final int avatar_size_32;
        public static final int avatar_size_36;
        public static final int avatar_size_48;
        /**
         * The value jumps from 2131165613 (avatar_size_48) to 2131165622 here, so the numbers are
         * not dense; one identifier cannot be derived by adding an offset to a neighbour's.
         */
        public static final int blocked_user_menu_right_margin = 2131165622;
        public static final int button_radius = 2131165668;
        public static final int chat_create_avatar_size;
        public static final int chat_create_chooser_bottom_margin;
        public static final int chat_edit_avatar_size;
        public static final int chat_edit_message_image_size;
        public static final int chat_image_bubble_offsets;
        public static final int chat_image_message_height;
        public static final int chat_info_default_item_height = 2131165680;
        public static final int chat_input_attach_image_radius = 2131165681;
        public static final int chat_input_button_height;
        public static final int chat_input_clear_margin_bottom = 2131165683;
        public static final int chat_input_clear_margin_right = 2131165684;
        public static final int chat_input_elevation = 2131165685;
        public static final int chat_input_height;
        public static final int chat_input_margin_left = 2131165687;
        public static final int chat_input_margin_right = 2131165688;
        public static final int chat_input_margin_vertical = 2131165689;
        public static final int chat_input_padding_left = 2131165690;
        public static final int chat_input_padding_right;
        public static final int chat_input_padding_vertical = 2131165692;
        public static final int chat_input_panel_preview_size;
        public static final int chat_input_radius = 2131165694;
        public static final int chat_input_small_button_margin;
        public static final int chat_input_small_button_size;
        public static final int chat_input_text_size;
        public static final int chat_list_item_avatar_height_and_width;
        /**
         * The compact-mode name extends chat_list_item_avatar_height_and_width and so sorts right
         * after it: the base gets 2131165698 in the static block and this constant is 2131165699.
         * Both are distinct ints, but only this one is inlined into readers at compile time.
         */
        public static final int chat_list_item_avatar_height_and_width_compact_mode = 2131165699;
        public static final int chat_list_item_content_margin_bottom = 2131165700;
        public static final int chat_list_item_content_margin_right;
        public static final int chat_list_item_content_margin_right_fixed = 2131165702;
        public static final int chat_list_item_height = 2131165703;
        public static final int chat_list_item_line_spacing = 2131165704;
        public static final int chat_list_item_margin_horizontal = 2131165705;
        public static final int chat_list_item_margin_right = 2131165706;
        public static final int chat_list_item_margin_title_subtitle_gap = 2131165707;
        public static final int chat_list_item_margin_vertical = 2131165708;
        public static final int chat_list_item_paddingBottom = 2131165709;
        public static final int chat_list_item_paddingTop = 2131165710;
        public static final int chat_list_item_title_top_margin = 2131165711;
        public static final int chat_list_toolbar_title_margin = 2131165712;
        public static final int chat_oknyx_margin_bottom = 2131165713;
        public static final int chat_oknyx_margin_left = 2131165714;
        public static final int chat_oknyx_margin_top = 2131165715;
        public static final int chat_oknyx_size = 2131165716;
        public static final int chat_pinned_message_file_icon_padding = 2131165717;
        public static final int chat_pinned_message_image_size;
        public static final int chat_preview_size = 2131165719;
        public static final int chat_send_margin_bottom = 2131165720;
        public static final int chat_separator_size = 2131165721;
        public static final int chat_timeline_admin_badge_left_margin;
        public static final int chat_timeline_author_container_size;
        public static final int chat_timeline_author_name_top_margin;
        public static final int chat_timeline_base_message_offset;
        public static final int chat_timeline_date_bottom_margin;
        public static final int chat_timeline_date_top_margin;
        public static final int chat_timeline_missed_history_item_height;
        public static final int chat_timeline_outer_container_offset;
        public static final int create_chat_button_height = 2131165770;
        public static final int edit_text_dialog_paddings = 2131165898;
        public static final int emoji_header_height = 2131165901;
        public static final int emoji_header_padding_start = 2131165902;
        public static final int emoji_header_title_size = 2131165903;
        public static final int emoji_panel_height = 2131165904;
        public static final int emoji_panel_padding;
        public static final int emoji_sticker_image_height;
        public static final int emoji_sticker_image_view_width = 2131165907;
        public static final int emoji_sticker_pack_width = 2131165908;
        public static final int emoji_sticker_panel_height;
        public static final int emoji_sticker_switcher_height = 2131165910;
        public static final int emoji_sticker_tab_indicator_height;
        public static final int emoji_sticker_tab_indicator_padding;
        public static final int emoji_strip_height;
        public static final int emoji_tab_width = 2131165914;
        public static final int emoji_view_padding;
        public static final int emoji_view_size;
        public static final int fab_badge_radius;
        public static final int fab_badge_text_size;
        public static final int fab_button_center_pos = 2131165955;
        public static final int fab_icon_padding = 2131165956;
        public static final int fab_padding = 2131165957;
        public static final int image_big_radii = 2131166233;
        public static final int image_message_margin = 2131166234;
        public static final int inner_container_bare_radii;
        public static final int inner_container_small_radii;
        public static final int legacy_suggest_item_height;
        public static final int max_sticker_size;
        public static final int media_browser_tech_screen_margin_vertical;
        public static final int media_browser_tech_screen_margin_vertical_small;
        public static final int messaging_bottom_divider_height = 2131166751;
        public static final int messaging_default_url_preview_content_text = 2131166752;
        public static final int messaging_emoji_switcher_text_size = 2131166753;
        public static final int messaging_hole_height = 2131166754;
        public static final int messaging_item_gap_margin = 2131166755;
        public static final int messaging_item_gap_spinner_size = 2131166756;
        public static final int messaging_link_browser_favicon_size;
        public static final int messaging_onboarding_feature_bottom_margin = 2131166758;
        public static final int messaging_onboarding_feature_image_size = 2131166759;
        public static final int messaging_onboarding_feature_pager_height = 2131166760;
        public static final int messaging_onboarding_pager_bottom_padding = 2131166761;
        public static final int messaging_recognized_text_padding;
        public static final int messaging_settings_group_padding_bottom = 2131166763;
        public static final int messaging_settings_group_padding_top = 2131166764;
        public static final int messaging_settings_item_padding_horizontal = 2131166765;
        public static final int messaging_settings_item_padding_vertical = 2131166766;
        public static final int messaging_toolbar_corner_radius = 2131166767;
        public static final int messaging_toolbar_size = 2131166768;
        public static final int messaging_top_toolbar_gap_height = 2131166769;
        public static final int messenger_common_corner_radius;
        public static final int min_sticker_size;
        public static final int msg_bottomsheet_corner_radius = 2131166790;
        public static final int msg_bottomsheet_top_margin = 2131166791;
        public static final int msg_unread_counter_height_and_width = 2131166792;
        public static final int msg_unread_counter_horizontal_padding = 2131166793;
        public static final int online_indicator_border_width = 2131167010;
        public static final int online_indicator_height_and_width = 2131167011;
        public static final int online_indicator_height_and_width_small;
        public static final int personal_status_max_width;
        public static final int preview_text_small = 2131167689;
        public static final int preview_text_title = 2131167690;
        public static final int progress_size = 2131167693;
        public static final int reactions_chooser_height;
        public static final int selected_messages_panel_item_padding = 2131167713;
        public static final int shadow_inset;
        public static final int sticker_panel_peek_height;
        public static final int suggest_item_padding = 2131167764;
        public static final int suggests_container_top_padding = 2131167765;
        public static final int timeline_gallery_width = 2131167795;
        public static final int timeline_image_min_size;
        public static final int timeline_message_corner_radius_attachment;
        public static final int timeline_message_corner_radius_big;
        public static final int timeline_message_corner_radius_medium;
        public static final int timeline_message_corner_radius_small;
        public static final int timeline_message_div_width = 2131167801;
        public static final int timeline_message_few_emoji_size;
        public static final int timeline_message_max_width;
        public static final int timeline_message_other_message_left_margin;
        public static final int timeline_message_single_emoji_size;
        public static final int timeline_message_single_line_height;
        public static final int timeline_message_stroke_width;
        public static final int timeline_message_text_size;
        public static final int timeline_message_time_font_size = 2131167809;
        public static final int timeline_min_width_to_cut_messages = 2131167810;
        public static final int timeline_status_image_size = 2131167811;
        public static final int timeline_sticker_size;
        public static final int timeline_text_status_and_time_padding = 2131167813;
        public static final int timeline_views_additional_padding = 2131167814;
        public static final int url_preview_height = 2131167841;
        public static final int user_list_divider_text_bottom_margin;
        public static final int user_list_divider_text_left_margin;
        public static final int user_list_divider_text_size;
        public static final int user_list_divider_text_top_margin;
        public static final int user_list_selected_edge_padding = 2131167847;
        public static final int user_list_selected_mid_padding = 2131167848;
        public static final int voice_messages_buttons_container_elevation = 2131167851;

        static {
            // Runs once, when dimen is first initialized, and gives each blank final above its
            // single value. Java rejects the class at compile time if any of them is left
            // unassigned or assigned twice, so adding a blank field here means adding exactly one
            // line to this block.
            avatar_size_108 = 2131165608;
            avatar_size_20 = 2131165609;
            avatar_size_24 = 2131165610;
            avatar_size_32 = 2131165611;
            avatar_size_36 = 2131165612;
            avatar_size_48 = 2131165613;
            // The assignment order follows the declaration order but does not affect the result,
            // since each line stores a literal and reads no other field.
            chat_create_avatar_size = 2131165674;
            chat_create_chooser_bottom_margin = 2131165675;
            chat_edit_avatar_size = 2131165676;
            chat_edit_message_image_size = 2131165677;
            chat_image_bubble_offsets = 2131165678;
            chat_image_message_height = 2131165679;
            chat_input_button_height = 2131165682;
            chat_input_height = 2131165686;
            chat_input_padding_right = 2131165691;
            chat_input_panel_preview_size = 2131165693;
            chat_input_small_button_margin = 2131165695;
            chat_input_small_button_size = 2131165696;
            chat_input_text_size = 2131165697;
            chat_list_item_avatar_height_and_width = 2131165698;
            chat_list_item_content_margin_right = 2131165701;
            chat_pinned_message_image_size = 2131165718;
            chat_timeline_admin_badge_left_margin = 2131165722;
            chat_timeline_author_container_size = 2131165723;
            chat_timeline_author_name_top_margin = 2131165724;
            chat_timeline_base_message_offset = 2131165725;
            chat_timeline_date_bottom_margin = 2131165726;
            chat_timeline_date_top_margin = 2131165727;
            chat_timeline_missed_history_item_height = 2131165728;
            chat_timeline_outer_container_offset = 2131165729;
            // emoji_panel_padding (2131165905) sits between the constants emoji_panel_height
            // (2131165904) and emoji_sticker_image_view_width (2131165907), and
            // emoji_sticker_image_height takes 2131165906. Moving one of these between the two
            // declaration forms keeps its number but changes whether readers inline it.
            emoji_panel_padding = 2131165905;
            emoji_sticker_image_height = 2131165906;
            emoji_sticker_panel_height = 2131165909;
            emoji_sticker_tab_indicator_height = 2131165911;
            emoji_sticker_tab_indicator_padding = 2131165912;
            emoji_strip_height = 2131165913;
            emoji_view_padding = 2131165916;
            emoji_view_size = 2131165917;
            // fab_badge_radius and fab_badge_text_size get 2131165953 and 2131165954, just below
            // the constant fab_button_center_pos at 2131165955. Because readers fetch these two
            // from the field, a changed value here reaches them without recompiling them, unlike
            // the inlined constant beside them.
            fab_badge_radius = 2131165953;
            fab_badge_text_size = 2131165954;
            inner_container_bare_radii = 2131166235;
            inner_container_small_radii = 2131166236;
            legacy_suggest_item_height = 2131166240;
            // max_ sorts before min_ as text, so max_sticker_size gets the smaller number
            // (2131166747) and min_sticker_size the larger (2131166773). These ints carry no size,
            // and comparing them says nothing about which bound is bigger.
            max_sticker_size = 2131166747;
            media_browser_tech_screen_margin_vertical = 2131166748;
            media_browser_tech_screen_margin_vertical_small = 2131166749;
            messaging_link_browser_favicon_size = 2131166757;
            messaging_recognized_text_padding = 2131166762;
            messenger_common_corner_radius = 2131166770;
            min_sticker_size = 2131166773;
            online_indicator_height_and_width_small = 2131167012;
            personal_status_max_width = 2131167523;
            reactions_chooser_height = 2131167695;
            shadow_inset = 2131167730;
            sticker_panel_peek_height = 2131167763;
            // The four timeline_message_corner_radius values run from 2131167797 to 2131167800 in
            // the name order attachment, big, medium, small. Their numeric order comes from the
            // names alone, not from any radius.
            timeline_image_min_size = 2131167796;
            timeline_message_corner_radius_attachment = 2131167797;
            timeline_message_corner_radius_big = 2131167798;
            timeline_message_corner_radius_medium = 2131167799;
            timeline_message_corner_radius_small = 2131167800;
            timeline_message_few_emoji_size = 2131167802;
            timeline_message_max_width = 2131167803;
            timeline_message_other_message_left_margin = 2131167804;
            timeline_message_single_emoji_size = 2131167805;
            timeline_message_single_line_height = 2131167806;
            timeline_message_stroke_width = 2131167807;
            timeline_message_text_size = 2131167808;
            timeline_sticker_size = 2131167812;
            // The last four assignments give user_list_divider_text_* the values 2131167843 to
            // 2131167846, directly before the constant user_list_selected_edge_padding at
            // 2131167847.
            user_list_divider_text_bottom_margin = 2131167843;
            user_list_divider_text_left_margin = 2131167844;
            user_list_divider_text_size = 2131167845;
            user_list_divider_text_top_margin = 2131167846;
        }

        /**
         * Together with the final class, the private constructor keeps other classes from creating
         * a dimen instance; its fields are reached through the class name.
         */
        private dimen() {}
    }

    /**
     * Holds colour identifiers. The values shown span 2131099964 to 2131101273, all below the
     * smallest dimen value of 2131165546, so no colour value written here equals a dimension
     * value.
     */
    public static final class color {
        public static final int ai_bot_action_disabled;
        /**
         * Fourteen numbered avatar entries each have a _bottom and a _top value, 28 in all,
         * assigned 2131100008 to 2131100035 in the static block. Names sort as text, so avatar_10
         * through avatar_14 come before avatar_1_ ('0' sorts before '_'): avatar_10_bottom gets
         * 2131100008 and avatar_1_bottom gets 2131100018. Code that picks an entry by its number
         * has to name the field rather than step from avatar_1_bottom.
         */
        public static final int avatar_10_bottom;
        public static final int avatar_10_top;
        public static final int avatar_11_bottom;
        public static final int avatar_11_top;
        public static final int avatar_12_bottom;
        public static final int avatar_12_top;
        public static final int avatar_13_bottom;
        public static final int avatar_13_top;
        public static final int avatar_14_bottom;
        public static final int avatar_14_top;
        /**
         * _bottom sorts before _top, so for every avatar number the bottom value is one less than
         * the top value, e.g. avatar_1_bottom 2131100018 and avatar_1_top 2131100019.
         */
        public static final int avatar_1_bottom;
        public static final int avatar_1_top;
        public static final int avatar_2_bottom;
        public static final int avatar_2_top;
        public static final int avatar_3_bottom;
        public static final int avatar_3_top;
        public static final int avatar_4_bottom;
        public static final int avatar_4_top;
        public static final int avatar_5_bottom;
        public static final int avatar_5_top;
        public static final int avatar_6_bottom;
        public static final int avatar_6_top;
        public static final int avatar_7_bottom;
        public static final int avatar_7_top;
        public static final int avatar_8_bottom;
        public static final int avatar_8_top;
        public static final int avatar_9_bottom;
        public static final int avatar_9_top;
        /**
         * avatar_text_dark (2131100036) follows avatar_9_top (2131100035) because 't' sorts after
         * '9', and avatar_text_light takes the next value, 2131100037.
         */
        public static final int avatar_text_dark;
        public static final int avatar_text_light;
        /**
         * The seven calls_* constants are consecutive, 2131100067 to 2131100073, and each one is
         * inlined into every class that reads it.
         */
        public static final int calls_accept = 2131100067;
        public static final int calls_background_color = 2131100068;
        public static final int calls_controls_color = 2131100069;
        public static final int calls_hangup_button_background = 2131100070;
        public static final int calls_hangup_disabled = 2131100071;
        public static final int calls_icons_color = 2131100072;
        public static final int calls_send_message = 2131100073;
        public static final int feedback_common_reasons_text_color = 2131100191;
        /**
         * The nine messaging_switch_* constants run from 2131101243 to 2131101251, one apart in
         * name order, so thumb entries come before tint and track entries.
         */
        public static final int messaging_switch_thumb_off_disabled = 2131101243;
        public static final int messaging_switch_thumb_off_enabled = 2131101244;
        public static final int messaging_switch_thumb_on_disabled = 2131101245;
        public static final int messaging_switch_thumb_on_enabled = 2131101246;
        public static final int messaging_switch_thumb_tint = 2131101247;
        public static final int messaging_switch_tint_off_disabled = 2131101248;
        public static final int messaging_switch_tint_off_enabled = 2131101249;
        public static final int messaging_switch_tint_on_disabled = 2131101250;
        public static final int messaging_switch_track_tint = 2131101251;
        public static final int msg_button_text_accent_fg_color = 2131101269;
        /**
         * A blank final, yet it takes 2131101270, directly between the constants
         * msg_button_text_accent_fg_color (2131101269) and msg_tab_bar_text_color_selector
         * (2131101272), with msg_tab_bar_icon_color_selector at 2131101271. A switch over these
         * colours could use only the constants as case labels.
         */
        public static final int msg_star_selector;
        public static final int msg_tab_bar_icon_color_selector;
        public static final int msg_tab_bar_text_color_selector = 2131101272;
        public static final int msg_text_selector;

        static {
            // Runs when color is first initialized, which the first read of one of its blank
            // finals triggers. Reading only its constant fields does not trigger it, because those
            // values are inlined at compile time.
            ai_bot_action_disabled = 2131099964;
            avatar_10_bottom = 2131100008;
            avatar_10_top = 2131100009;
            avatar_11_bottom = 2131100010;
            avatar_11_top = 2131100011;
            avatar_12_bottom = 2131100012;
            avatar_12_top = 2131100013;
            avatar_13_bottom = 2131100014;
            avatar_13_top = 2131100015;
            avatar_14_bottom = 2131100016;
            avatar_14_top = 2131100017;
            avatar_1_bottom = 2131100018;
            avatar_1_top = 2131100019;
            avatar_2_bottom = 2131100020;
            avatar_2_top = 2131100021;
            avatar_3_bottom = 2131100022;
            avatar_3_top = 2131100023;
            avatar_4_bottom = 2131100024;
            avatar_4_top = 2131100025;
            avatar_5_bottom = 2131100026;
            avatar_5_top = 2131100027;
            avatar_6_bottom = 2131100028;
            avatar_6_top = 2131100029;
            avatar_7_bottom = 2131100030;
            avatar_7_top = 2131100031;
            avatar_8_bottom = 2131100032;
            avatar_8_top = 2131100033;
            avatar_9_bottom = 2131100034;
            avatar_9_top = 2131100035;
            avatar_text_dark = 2131100036;
            avatar_text_light = 2131100037;
            msg_star_selector = 2131101270;
            msg_tab_bar_icon_color_selector = 2131101271;
            msg_text_selector = 2131101273;
        }

        /**
         * Blocks construction from outside, so color serves only as a holder of static fields.
         */
        private color() {}
    }

    /**
     * Holds drawable identifiers. The constants written here span 2131232222 to 2131235691, above
     * every value shown in dimen and color.
     */
    public static final class drawable {
        public static final int avatar_placeholder;
        /**
         * divider_horizontal_4_dp (2131232222) and the next constant, ic_stub_green_circle
         * (2131234525), differ by 2303, so neighbouring names can be far apart numerically.
         */
        public static final int divider_horizontal_4_dp = 2131232222;
        public static final int ic_calendar_schedule;
        public static final int ic_stub_green_circle = 2131234525;
        public static final int ic_veltevan_connect;
        public static final int ic_veltevan_new_call;
        public static final int metadata_button_background = 2131235526;
        /**
         * The only msg_anim_ entry with an initializer. The twelve other msg_anim_ names are
         * declared as blank finals, so unlike this one they are not inlined into readers.
         */
        public static final int msg_anim_chat_settings_spinner = 2131235603;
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
         * msg_bg_accent_btn (2131235616) and msg_bg_accent_btn_radius12 (2131235617) are adjacent
         * because the longer name extends the shorter one and so sorts right after it.
         */
        public static final int msg_bg_accent_btn = 2131235616;
        public static final int msg_bg_accent_btn_radius12 = 2131235617;
        public static final int msg_bg_action_button = 2131235618;
        public static final int msg_bg_alert = 2131235619;
        public static final int msg_bg_alert_share = 2131235620;
        public static final int msg_bg_balloon = 2131235621;
        public static final int msg_bg_banner = 2131235622;
        public static final int msg_bg_bottom_sheet = 2131235623;
        public static final int msg_bg_bottom_sheet_dialog_round = 2131235624;
        public static final int msg_bg_bottomsheet;
        public static final int msg_bg_btn_surface_medium_radius_6m = 2131235626;
        public static final int msg_bg_call_message_icon = 2131235627;
        public static final int msg_bg_calls_background_bottom = 2131235628;
        public static final int msg_bg_calls_background_top = 2131235629;
        public static final int msg_bg_calls_feedback_button_outlined = 2131235630;
        public static final int msg_bg_calls_feedback_button_rounded = 2131235631;
        public static final int msg_bg_calls_feedback_message = 2131235632;
        /**
         * msg_bg_calls_feedback_reason, _selected and _unselected are 2131235633, 2131235634 and
         * 2131235635, which follows the text order of the suffixes.
         */
        public static final int msg_bg_calls_feedback_reason = 2131235633;
        public static final int msg_bg_calls_feedback_reason_selected = 2131235634;
        public static final int msg_bg_calls_feedback_reason_unselected = 2131235635;
        public static final int msg_bg_calls_icon;
        public static final int msg_bg_chat_actions;
        public static final int msg_bg_chat_actions_group;
        public static final int msg_bg_chat_input;
        public static final int msg_bg_chat_input_starred;
        public static final int msg_bg_chat_item_suggest_buttons = 2131235641;
        public static final int msg_bg_chat_join_suggest_button = 2131235642;
        public static final int msg_bg_chat_list_item;
        public static final int msg_bg_chat_mentions_fab = 2131235644;
        public static final int msg_bg_chat_scroll_fab = 2131235645;
        public static final int msg_bg_circle;
        public static final int msg_bg_circle_emoji;
        public static final int msg_bg_colored_rounded_input = 2131235648;
        public static final int msg_bg_counter;
        public static final int msg_bg_emoji_navigation_shadow = 2131235650;
        public static final int msg_bg_files_browser_item_skeleton = 2131235651;
        public static final int msg_bg_icon_button = 2131235652;
        public static final int msg_bg_layout_suggest;
        public static final int msg_bg_media_browser_links_icon_skeleton = 2131235654;
        public static final int msg_bg_message_time;
        public static final int msg_bg_mute_counter;
        public static final int msg_bg_new_poll_list_item = 2131235657;
        public static final int msg_bg_organization_chooser = 2131235658;
        public static final int msg_bg_other_file_button = 2131235659;
        public static final int msg_bg_overflow_menu = 2131235660;
        public static final int msg_bg_own_file_button = 2131235661;
        public static final int msg_bg_personal_status = 2131235662;
        public static final int msg_bg_pin_file_button = 2131235663;
        public static final int msg_bg_poll_create_button = 2131235664;
        public static final int msg_bg_poll_message_vote = 2131235665;
        public static final int msg_bg_reaction_count = 2131235666;
        public static final int msg_bg_regular_suggest = 2131235667;
        public static final int msg_bg_rounded_accent_btn = 2131235668;
        public static final int msg_bg_rounded_dialog;
        public static final int msg_bg_rounded_secondary = 2131235670;
        public static final int msg_bg_search_item_avatar_placeholder = 2131235671;
        public static final int msg_bg_secondary_btn = 2131235672;
        public static final int msg_bg_selection_menu = 2131235673;
        public static final int msg_bg_settings_action_button = 2131235674;
        public static final int msg_bg_sticker_pack_button = 2131235675;
        public static final int msg_bg_sticky_date;
        public static final int msg_bg_tab_badge = 2131235677;
        public static final int msg_bg_toolbar;
        public static final int msg_bg_toolbar_back_button_counter = 2131235679;
        public static final int msg_bg_toolbar_logo_placeholder = 2131235680;
        public static final int msg_bg_turbo_url = 2131235681;
        public static final int msg_bg_update_button = 2131235682;
        public static final int msg_bg_user_gap;
        /**
         * The two voice-messages entries, _buttons_container and _histogram, take consecutive
         * values 2131235684 and 2131235685 in name order.
         */
        public static final int msg_bg_voice_messages_buttons_container = 2131235684;
        public static final int msg_bg_voice_messages_histogram = 2131235685;
        public static final int msg_bg_website_counter = 2131235686;
        public static final int msg_bottomsheet_pin = 2131235687;
        public static final int msg_bottomsheet_pin_light = 2131235688;
        public static final int msg_bottomsheet_shadow = 2131235689;
        public static final int msg_call_feedback_select_reason = 2131235690;
        /**
         * The largest value in this document, 2131235691, one above
         * msg_call_feedback_select_reason. It leaves 2147483647 − 2131235691 = 16247956 below
         * Integer.MAX_VALUE, so these ints stay positive and sign-safe in comparisons.
         */
        public static final int msg_call_feedback_select_reason_checked = 2131235691;
    }
}
