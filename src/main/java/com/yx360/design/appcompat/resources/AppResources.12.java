/*
 * Holds int constants, grouped in a nested class named drawable, each bound once to a fixed
 * literal so other code can refer to an entry by a field name instead of by its number. No method
 * runs and no state changes. Every field is static final with a constant initializer, so the Java
 * compiler copies the number into each class that reads it; a changed value reaches callers only
 * after they are recompiled too. The fields run in ascending order of value, and their names
 * follow the same ASCII order, so where a name sits in the list tells roughly where its number
 * lies. Callers reach a value as AppResources.drawable followed by the field name.
 */
package com.yx360.design.appcompat.resources;

// Drawable resource IDs for outline and solid icons.
public final class AppResources {

    /**
     * Static nested class, so the constants are read through two name levels without any instance
     * of the outer class. Because it is final, no subclass can add fields under the same qualified
     * path.
     */
    public static final class drawable {
        /**
         * Lowest value in the list, 2131236614; each later field holds a larger number. It and the
         * next two fields form a run of three consecutive values: 2131236614, 2131236615 and
         * 2131236616.
         */
        public static final int plus_outline_sm_regular = 2131236614;

        public static final int plus_outline_xs = 2131236615;

        public static final int plus_outline_xs_regular = 2131236616;

        /**
         * The value jumps from 2131236616 to 2131236660 here, a step of 44. The 43 numbers in
         * between belong to no field in this class, so code must not step through these constants
         * by adding one or treat the range as dense.
         */
        public static final int plus_square_outline_sm = 2131236660;

        public static final int plus_square_outline_sm_regular = 2131236661;

        /**
         * 2131236662 is skipped, one past the previous field's 2131236661. From here through
         * profile_solid_xs at 2131236678 the values rise by exactly one per field, sixteen fields
         * in all.
         */
        public static final int print_outline_md = 2131236663;

        public static final int print_outline_sm = 2131236664;

        public static final int print_outline_sm_regular = 2131236665;

        public static final int print_solid_md = 2131236666;

        public static final int processing_rule_outline_md = 2131236667;

        public static final int processing_rule_outline_sm = 2131236668;

        public static final int profile_outline_md = 2131236669;

        /**
         * Where a name exists both plain and with a _regular suffix, the _regular value is the
         * plain value plus one. For example profile_outline_md is 2131236669 and this field is
         * 2131236670. This follows from the sort order, because base_regular sorts directly after
         * base.
         */
        public static final int profile_outline_md_regular = 2131236670;

        public static final int profile_outline_sm = 2131236671;

        public static final int profile_outline_sm_regular = 2131236672;

        /**
         * This name places the size part before outline, unlike its neighbours. The order still
         * holds because profile_r sorts after profile_o, which puts 2131236673 between the outline
         * and solid profile fields.
         */
        public static final int profile_rectangle_lg_outline = 2131236673;

        public static final int profile_solid_md = 2131236674;

        public static final int profile_solid_md_regular = 2131236675;

        public static final int profile_solid_sm = 2131236676;

        public static final int profile_solid_sm_regular = 2131236677;

        public static final int profile_solid_xs = 2131236678;

        /**
         * 2131236683 follows a gap of four unused numbers, 2131236679 to 2131236682, after
         * profile_solid_xs.
         */
        public static final int qr_outline_md = 2131236683;

        public static final int qr_outline_sm = 2131236684;

        /**
         * Another gap, this time of six, separates qr_outline_sm at 2131236684 from this field at
         * 2131236691. The three question fields then take 2131236691 to 2131236693.
         */
        public static final int question_outline_sm = 2131236691;

        public static final int question_outline_xs = 2131236692;

        public static final int question_outline_xxs = 2131236693;

        public static final int quote_solid_md = 2131236694;

        public static final int quote_solid_sm = 2131236695;

        /**
         * The six read_outline fields take consecutive values 2131236696 to 2131236701, with each
         * size followed by its _regular variant. For example read_outline_sm is 2131236698 and
         * read_outline_sm_regular is 2131236699.
         */
        public static final int read_outline_md = 2131236696;

        public static final int read_outline_md_regular = 2131236697;

        public static final int read_outline_sm = 2131236698;

        public static final int read_outline_sm_regular = 2131236699;

        public static final int read_outline_xs = 2131236700;

        public static final int read_outline_xs_regular = 2131236701;

        public static final int receipt_outline_md = 2131236702;

        public static final int receipt_outline_sm = 2131236703;

        public static final int receipt_solid_md = 2131236704;

        public static final int receipt_solid_sm = 2131236705;

        public static final int record_outline_md = 2131236706;

        public static final int record_outline_sm = 2131236707;

        public static final int record_solid_md = 2131236708;

        public static final int record_solid_sm = 2131236709;

        /**
         * 2131236710 and 2131236711 are skipped after record_solid_sm at 2131236709. The redo and
         * refresh fields then fill 2131236712 to 2131236719 without a break.
         */
        public static final int redo_outline_md = 2131236712;

        public static final int redo_outline_md_regular = 2131236713;

        public static final int redo_outline_sm = 2131236714;

        public static final int redo_outline_sm_regular = 2131236715;

        public static final int refresh_outline_md = 2131236716;

        public static final int refresh_outline_md_regular = 2131236717;

        public static final int refresh_outline_sm = 2131236718;

        public static final int refresh_outline_sm_regular = 2131236719;

        public static final int remove_bg_outline_md = 2131236720;

        public static final int rename_outline_md = 2131236721;

        public static final int rename_outline_sm = 2131236722;

        public static final int rename_outline_sm_regular = 2131236723;

        /**
         * The repeat_off names sort before repeat_outline because f comes before u at the first
         * differing character. That places 2131236724 to 2131236726 here and repeat_outline_md at
         * 2131236727.
         */
        public static final int repeat_off_outline_md = 2131236724;

        public static final int repeat_off_outline_sm = 2131236725;

        public static final int repeat_off_outline_xs = 2131236726;

        public static final int repeat_outline_md = 2131236727;

        public static final int repeat_outline_md_regular = 2131236728;

        public static final int repeat_outline_sm = 2131236729;

        public static final int repeat_outline_xs = 2131236730;

        /**
         * The reply_all fields come before the plain reply fields because a sorts before o and s.
         * They take 2131236731 to 2131236734, and reply_outline_md follows at 2131236735.
         */
        public static final int reply_all_outline_md = 2131236731;

        public static final int reply_all_outline_sm = 2131236732;

        public static final int reply_all_solid_md = 2131236733;

        public static final int reply_all_solid_sm = 2131236734;

        public static final int reply_outline_md = 2131236735;

        public static final int reply_outline_md_regular = 2131236736;

        public static final int reply_outline_sm = 2131236737;

        public static final int reply_outline_sm_regular = 2131236738;

        public static final int reply_solid_sm = 2131236739;

        /**
         * 2131236740 is skipped after reply_solid_sm at 2131236739. That is why
         * restrict_outline_md is 2131236741 rather than one above its predecessor.
         */
        public static final int restrict_outline_md = 2131236741;

        public static final int restrict_outline_sm = 2131236742;

        public static final int restrict_outline_xs = 2131236743;

        public static final int return_outline_md = 2131236744;

        public static final int return_outline_sm = 2131236745;

        /**
         * A one-number gap at 2131236746 separates return_outline_sm at 2131236745 from this
         * field.
         */
        public static final int revote_outline_md = 2131236747;

        public static final int revote_outline_md_regular = 2131236748;

        public static final int revote_outline_sm = 2131236749;

        public static final int revote_outline_sm_regular = 2131236750;

        public static final int rocket_outline_md = 2131236751;

        public static final int rocket_outline_md_regular = 2131236752;

        /**
         * Neither outline nor solid appears in this name. The next field appends outline after the
         * size instead of before it. The pair holds 2131236753 and 2131236754.
         */
        public static final int rotate_obj_ccw_md = 2131236753;

        public static final int rotate_obj_ccw_md_outline = 2131236754;

        public static final int ruble_outline_sm = 2131236755;

        public static final int ruble_outline_sm_regular = 2131236756;

        public static final int running_titles_outline_sm = 2131236757;

        public static final int running_titles_outline_sm_regular = 2131236758;

        /**
         * Three numbers, 2131236759 to 2131236761, lie unused between
         * running_titles_outline_sm_regular at 2131236758 and this field at 2131236762.
         */
        public static final int scan_outline_md = 2131236762;

        public static final int scan_outline_sm = 2131236763;

        public static final int search_neuro_outline_sm = 2131236765;

        public static final int search_outline_lg = 2131236766;

        public static final int search_outline_md = 2131236767;

        public static final int search_outline_md_regular = 2131236768;

        public static final int search_outline_sm = 2131236769;

        public static final int search_outline_sm_regular = 2131236770;

        public static final int select_all_outline_sm = 2131236771;

        public static final int select_all_outline_sm_regular = 2131236772;

        /**
         * A gap of five unused numbers, 2131236773 to 2131236777, comes after
         * select_all_outline_sm_regular at 2131236772.
         */
        public static final int send_less_outline_sm = 2131236778;

        public static final int send_more_outline_sm = 2131236779;

        public static final int send_outline_md = 2131236780;

        public static final int send_outline_md_regular = 2131236781;

        public static final int send_outline_sm = 2131236782;

        /**
         * The send_solid fields sort after the send_outline fields, so they take the higher values
         * 2131236783 to 2131236785.
         */
        public static final int send_solid_md = 2131236783;

        public static final int send_solid_md_regular = 2131236784;

        public static final int send_solid_sm = 2131236785;

        public static final int settings_outline_md = 2131236786;

        public static final int settings_outline_md_regular = 2131236787;

        public static final int settings_outline_sm = 2131236788;

        public static final int settings_outline_sm_regular = 2131236789;

        public static final int settings_solid_md = 2131236790;

        public static final int settings_solid_sm = 2131236791;

        public static final int settings_solid_xs = 2131236792;

        /**
         * 25 separates this value, 2131236817, from settings_solid_xs at 2131236792, which leaves
         * 24 numbers unused.
         */
        public static final int share_ios_outline_md = 2131236817;

        public static final int share_ios_outline_md_regular = 2131236818;

        public static final int share_ios_outline_sm = 2131236819;

        public static final int share_ios_outline_sm_regular = 2131236820;

        public static final int share_ios_outline_xs = 2131236821;

        /**
         * 2131236822 to 2131236827 cover the sherif fields, three outline then three solid, in lg,
         * md, sm name order.
         */
        public static final int sherif_outline_lg = 2131236822;

        public static final int sherif_outline_md = 2131236823;

        public static final int sherif_outline_sm = 2131236824;

        public static final int sherif_solid_lg = 2131236825;

        public static final int sherif_solid_md = 2131236826;

        public static final int sherif_solid_sm = 2131236827;

        /**
         * shield_off sorts before shield_outline because f precedes u, so the four shield_off
         * fields take 2131236828 to 2131236831 ahead of shield_outline_md at 2131236832.
         */
        public static final int shield_off_outline_md = 2131236828;

        public static final int shield_off_outline_sm = 2131236829;

        public static final int shield_off_solid_md = 2131236830;

        public static final int shield_off_solid_sm = 2131236831;

        public static final int shield_outline_md = 2131236832;

        public static final int shield_outline_md_regular = 2131236833;

        public static final int shield_outline_sm = 2131236834;

        public static final int shield_outline_sm_regular = 2131236835;

        public static final int shield_solid_md = 2131236836;

        public static final int shield_solid_sm = 2131236837;

        public static final int shield_solid_sm_regular = 2131236838;

        /**
         * shop_trolley sorts before shopping_bag because the underscore, code 95, precedes p, code
         * 112, in ASCII. The two shop_trolley values, 2131236839 and 2131236840, therefore come
         * first.
         */
        public static final int shop_trolley_outline_md = 2131236839;

        public static final int shop_trolley_solid_md = 2131236840;

        public static final int shopping_bag_outline_md = 2131236841;

        public static final int shopping_bag_outline_sm = 2131236842;

        public static final int shopping_bag_solid_md = 2131236843;

        public static final int shopping_bag_solid_sm = 2131236844;

        public static final int shortcurts_outline_md = 2131236845;

        public static final int shortcurts_outline_sm = 2131236846;

        public static final int shortcurts_outline_sm_regular = 2131236847;

        public static final int showcase_outline_md = 2131236848;

        public static final int showcase_outline_sm = 2131236849;

        public static final int showcase_solid_md = 2131236850;

        public static final int showcase_solid_sm = 2131236851;

        public static final int shrink_screen_outline_md = 2131236852;

        public static final int sign_in_outline_md = 2131236853;

        public static final int sign_in_outline_md_regular = 2131236854;

        public static final int sign_in_outline_sm = 2131236855;

        public static final int sign_in_outline_sm_regular = 2131236856;

        public static final int sign_out_outline_md = 2131236857;

        public static final int sign_out_outline_md_regular = 2131236858;

        public static final int sign_out_outline_sm = 2131236859;

        public static final int sign_out_outline_sm_regular = 2131236860;

        /**
         * signal follows sign_out because the underscore, code 95, sorts before a, code 97. The
         * sign_in and sign_out fields end at 2131236860, and this one is 2131236861.
         */
        public static final int signal_outline_md = 2131236861;

        public static final int signal_outline_sm = 2131236862;

        public static final int signature_outline_md = 2131236863;

        /**
         * Digits inside a name are part of the identifier and carry no value of their own here.
         * This field is 2131236864 and the next is 2131236865.
         */
        public static final int skip_back_15_outline_lg = 2131236864;

        public static final int skip_forward_15_outline_lg = 2131236865;

        public static final int slack_solid_md = 2131236866;

        /**
         * Three unused numbers, 2131236867 to 2131236869, sit before this field's 2131236870. The
         * field just above holds 2131236866.
         */
        public static final int smartphone_outline_md = 2131236870;

        public static final int smartphone_outline_md_regular = 2131236871;

        public static final int smartphone_outline_sm = 2131236872;

        public static final int smartphone_outline_sm_regular = 2131236873;

        public static final int smartphone_solid_md = 2131236874;

        public static final int smartphone_solid_sm = 2131236875;

        public static final int smartphone_vibration_outline_md = 2131236876;

        public static final int smartphone_vibration_outline_md_regular = 2131236877;

        /**
         * Twelve speaker fields take consecutive values 2131236878 to 2131236889, grouped max,
         * min, mute, off in name order.
         */
        public static final int speaker_max_outline_md = 2131236878;

        public static final int speaker_max_outline_md_regular = 2131236879;

        public static final int speaker_max_outline_sm = 2131236880;

        public static final int speaker_max_solid_md = 2131236881;

        public static final int speaker_min_outline_md = 2131236882;

        public static final int speaker_min_outline_sm = 2131236883;

        public static final int speaker_min_solid_md = 2131236884;

        public static final int speaker_mute_outline_md = 2131236885;

        public static final int speaker_mute_outline_md_regular = 2131236886;

        public static final int speaker_mute_solid_md = 2131236887;

        public static final int speaker_off_outline_md = 2131236888;

        public static final int speaker_off_solid_md = 2131236889;

        public static final int speed_outline_md = 2131236890;

        public static final int sport_outline_md = 2131236891;

        public static final int sport_outline_md_regular = 2131236892;

        public static final int sport_outline_sm = 2131236893;

        public static final int sport_solid_sm = 2131236894;

        public static final int stack_outline_md = 2131236895;

        /**
         * Sixteen star fields fill 2131236896 to 2131236911 with no gap: ten outline, then six
         * solid. Each size listed has a _regular partner one higher.
         */
        public static final int star_outline_lg = 2131236896;

        public static final int star_outline_lg_regular = 2131236897;

        public static final int star_outline_md = 2131236898;

        public static final int star_outline_md_regular = 2131236899;

        public static final int star_outline_sm = 2131236900;

        public static final int star_outline_sm_regular = 2131236901;

        public static final int star_outline_xs = 2131236902;

        public static final int star_outline_xs_regular = 2131236903;

        /**
         * star_outline_xxs sorts after star_outline_xs_regular because, after the shared
         * star_outline_x, s precedes x. That gives 2131236904 here, after 2131236903.
         */
        public static final int star_outline_xxs = 2131236904;

        public static final int star_outline_xxs_regular = 2131236905;

        public static final int star_solid_lg = 2131236906;

        public static final int star_solid_lg_regular = 2131236907;

        public static final int star_solid_md = 2131236908;

        public static final int star_solid_md_regular = 2131236909;

        public static final int star_solid_sm = 2131236910;

        public static final int star_solid_sm_regular = 2131236911;

        /**
         * 2131236912 to 2131236914 are unused, a gap of three after star_solid_sm_regular.
         */
        public static final int stethoscope_outline_md = 2131236915;

        public static final int stethoscope_outline_md_regular = 2131236916;

        public static final int sticker_outline_md = 2131236917;

        public static final int sticker_outline_md_regular = 2131236918;

        public static final int sticker_outline_sm = 2131236919;

        public static final int sticker_outline_xs = 2131236920;

        public static final int sticker_solid_md = 2131236921;

        public static final int sticker_solid_sm = 2131236922;

        public static final int sticker_solid_xs = 2131236923;

        /**
         * The sticker_square_filled names sort before sticker_square_outline because f precedes o.
         * The eight filled fields take 2131236924 to 2131236931, and the plain square ones follow
         * from 2131236932 to 2131236937.
         */
        public static final int sticker_square_filled_outline_lg = 2131236924;

        public static final int sticker_square_filled_outline_md = 2131236925;

        public static final int sticker_square_filled_outline_sm = 2131236926;

        public static final int sticker_square_filled_outline_xs = 2131236927;

        public static final int sticker_square_filled_solid_lg = 2131236928;

        public static final int sticker_square_filled_solid_md = 2131236929;

        public static final int sticker_square_filled_solid_sm = 2131236930;

        public static final int sticker_square_filled_solid_xs = 2131236931;

        public static final int sticker_square_outline_md = 2131236932;

        public static final int sticker_square_outline_sm = 2131236933;

        public static final int sticker_square_outline_xs = 2131236934;

        public static final int sticker_square_solid_md = 2131236935;

        public static final int sticker_square_solid_sm = 2131236936;

        public static final int sticker_square_solid_xs = 2131236937;

        /**
         * stop_solid_md at 2131236938 continues directly from sticker_square_solid_xs at
         * 2131236937, with no gap.
         */
        public static final int stop_solid_md = 2131236938;

        public static final int stop_solid_md_regular = 2131236939;

        public static final int stop_solid_sm = 2131236940;

        public static final int stop_solid_sm_regular = 2131236941;

        public static final int stream_blocked_outline_md = 2131236942;

        public static final int stream_outline_md = 2131236943;

        public static final int stream_outline_sm = 2131236944;

        public static final int stream_pause_outline_md = 2131236945;

        public static final int stream_play_outline_md = 2131236946;

        public static final int stylus_pencil_outline_md = 2131236947;

        public static final int subdirectory_arrow_right_outline_sm = 2131236948;

        public static final int subdirectory_arrow_right_outline_sm_regular = 2131236949;

        public static final int subtitles_outline_md = 2131236950;

        public static final int subtitles_solid_md = 2131236951;

        public static final int success_outline_md = 2131236952;

        public static final int success_outline_md_regular = 2131236953;

        public static final int success_outline_sm = 2131236954;

        public static final int success_outline_sm_regular = 2131236955;

        public static final int success_outline_xs = 2131236956;

        public static final int success_solid_md = 2131236957;

        public static final int success_solid_md_regular = 2131236958;

        public static final int success_solid_sm = 2131236959;

        public static final int success_solid_xs = 2131236960;

        public static final int sun_outline_md = 2131236961;

        public static final int sun_outline_md_regular = 2131236962;

        public static final int sun_solid_md = 2131236963;

        public static final int sun_solid_sm = 2131236964;

        public static final int superellipse_outline_md = 2131236965;

        public static final int superellipse_outline_sm = 2131236966;

        public static final int superellipse_solid_lg = 2131236967;

        public static final int superellipse_solid_md = 2131236968;

        public static final int superellipse_solid_sm = 2131236969;

        public static final int support_solid_sm = 2131236970;

        public static final int swap_outline_md = 2131236971;

        public static final int swap_outline_md_regular = 2131236972;

        public static final int swap_outline_sm = 2131236973;

        public static final int system_theme_outline_md = 2131236974;

        public static final int system_theme_outline_md_regular = 2131236975;

        /**
         * tab_add sorts before table_add because the underscore precedes l. The two tab_add
         * values, 2131236976 and 2131236977, come before table_add_cell_outline_md at 2131236978.
         */
        public static final int tab_add_outline_sm = 2131236976;

        public static final int tab_add_solid_sm = 2131236977;

        public static final int table_add_cell_outline_md = 2131236978;

        public static final int table_add_cell_outline_sm = 2131236979;

        public static final int table_add_cell_outline_sm_regular = 2131236980;

        public static final int table_add_column_outline_sm = 2131236981;

        public static final int table_add_column_outline_sm_regular = 2131236982;

        public static final int table_add_row_outline_md = 2131236983;

        public static final int table_add_row_outline_sm = 2131236984;

        public static final int table_add_row_outline_sm_regular = 2131236985;

        /**
         * 2131236986 is skipped, so this field is 2131236987, two above
         * table_add_row_outline_sm_regular at 2131236985.
         */
        public static final int table_cell_format_outline_sm = 2131236987;

        public static final int table_cell_format_outline_sm_regular = 2131236988;

        public static final int table_cell_size_outline_sm = 2131236989;

        public static final int table_cell_size_outline_sm_regular = 2131236990;

        public static final int table_color_cell_outline_sm = 2131236991;

        public static final int table_column_size_outline_md = 2131236992;

        public static final int table_column_size_outline_sm = 2131236993;

        public static final int table_column_size_outline_sm_regular = 2131236994;

        public static final int table_equal_column_outline_sm = 2131236995;

        public static final int table_equal_column_outline_sm_regular = 2131236996;

        public static final int table_equal_line_outline_sm = 2131236997;

        public static final int table_equal_line_outline_sm_regular = 2131236998;

        /**
         * table_format_conditional sorts before table_format_outline because c precedes o. Its
         * pair straddles a round number: 2131236999 for this field and 2131237000 for its _regular
         * partner.
         */
        public static final int table_format_conditional_outline_sm = 2131236999;

        public static final int table_format_conditional_outline_sm_regular = 2131237000;

        public static final int table_format_outline_sm = 2131237001;

        public static final int table_format_outline_sm_regular = 2131237002;

        public static final int table_funnel_outline_sm = 2131237003;

        public static final int table_funnel_outline_sm_regular = 2131237004;

        public static final int table_group_outline_sm = 2131237005;

        public static final int table_group_outline_sm_regular = 2131237006;

        public static final int table_link_outline_sm = 2131237007;

        public static final int table_list_outline_sm = 2131237008;

        public static final int table_list_outline_sm_regular = 2131237009;

        public static final int table_menu_outline_sm = 2131237010;

        public static final int table_menu_outline_sm_regular = 2131237011;

        public static final int table_outline_md = 2131237012;

        public static final int table_outline_sm = 2131237013;

        public static final int table_outline_sm_regular = 2131237014;

        public static final int table_pin_outline_sm = 2131237015;

        public static final int table_pin_outline_sm_regular = 2131237016;

        public static final int table_remove_column_outline_md = 2131237017;

        public static final int table_remove_column_outline_sm = 2131237018;

        public static final int table_remove_column_outline_sm_regular = 2131237019;

        public static final int table_remove_outline_md = 2131237020;

        public static final int table_remove_outline_sm = 2131237021;

        public static final int table_remove_outline_sm_regular = 2131237022;

        public static final int table_remove_row_outline_md = 2131237023;

        public static final int table_remove_row_outline_sm = 2131237024;

        public static final int table_remove_row_outline_sm_regular = 2131237025;

        public static final int table_row_size_outline_md = 2131237026;

        public static final int table_row_size_outline_sm = 2131237027;

        public static final int table_row_size_outline_sm_regular = 2131237028;

        public static final int table_separate_cell_outline_sm = 2131237029;

        public static final int table_separate_cell_outline_sm_regular = 2131237030;

        public static final int table_success_outline_sm = 2131237031;

        public static final int table_success_outline_sm_regular = 2131237032;

        public static final int table_union_cell_outline_sm = 2131237033;

        public static final int table_union_cell_outline_sm_regular = 2131237034;

        public static final int table_unpin_outline_sm = 2131237035;

        public static final int table_unpin_outline_sm_regular = 2131237036;

        /**
         * 2131237037 is unused between table_unpin_outline_sm_regular at 2131237036 and this field
         * at 2131237038.
         */
        public static final int tag_off_outline_md = 2131237038;

        public static final int tag_off_outline_sm = 2131237039;

        public static final int tag_off_solid_md = 2131237040;

        public static final int tag_off_solid_sm = 2131237041;

        public static final int tag_outline_md = 2131237042;

        public static final int tag_outline_md_regular = 2131237043;

        public static final int tag_outline_sm = 2131237044;

        public static final int tag_outline_sm_regular = 2131237045;

        public static final int tag_solid_md = 2131237046;

        public static final int tag_solid_md_regular = 2131237047;

        public static final int tag_solid_sm = 2131237048;

        public static final int tag_solid_sm_regular = 2131237049;

        public static final int telegram_solid_md = 2131237050;

        /**
         * Two numbers, 2131237051 and 2131237052, are skipped after the field at 2131237050. The
         * text_align fields then run from 2131237053 to 2131237070.
         */
        public static final int text_align_bottom_outline_sm = 2131237053;

        public static final int text_align_bottom_outline_sm_regular = 2131237054;

        public static final int text_align_center_outline_md = 2131237055;

        public static final int text_align_center_outline_sm = 2131237056;

        public static final int text_align_center_outline_sm_regular = 2131237057;

        public static final int text_align_justify_outline_sm = 2131237058;

        public static final int text_align_justify_outline_sm_regular = 2131237059;

        public static final int text_align_left_outline_md = 2131237060;

        public static final int text_align_left_outline_sm = 2131237061;

        public static final int text_align_left_outline_sm_regular = 2131237062;

        public static final int text_align_middle_outline_sm = 2131237063;

        public static final int text_align_middle_outline_sm_regular = 2131237064;

        public static final int text_align_right_outline_md = 2131237065;

        public static final int text_align_right_outline_sm = 2131237066;

        public static final int text_align_right_outline_sm_regular = 2131237067;

        public static final int text_align_top_outline_md = 2131237068;

        public static final int text_align_top_outline_sm = 2131237069;

        public static final int text_align_top_outline_sm_regular = 2131237070;

        public static final int text_check_outline_sm = 2131237071;

        public static final int text_check_outline_sm_regular = 2131237072;

        public static final int text_interval_outline_sm = 2131237073;

        public static final int text_interval_outline_sm_regular = 2131237074;

        public static final int text_lower_outline_sm = 2131237075;

        public static final int text_lower_outline_sm_regular = 2131237076;

        public static final int text_orientation_outline_sm = 2131237077;

        public static final int text_orientation_outline_sm_regular = 2131237078;

        public static final int text_upper_outline_sm = 2131237079;

        public static final int text_upper_outline_sm_regular = 2131237080;

        public static final int text_wrap_outline_sm = 2131237081;

        public static final int text_wrap_outline_sm_regular = 2131237082;

        public static final int theme_outline_sm = 2131237083;

        public static final int theme_outline_sm_regular = 2131237084;

        public static final int tick_outline_md = 2131237085;

        public static final int tick_outline_md_regular = 2131237086;

        public static final int tick_outline_sm = 2131237087;

        public static final int tick_outline_sm_regular = 2131237088;

        public static final int tick_outline_xs = 2131237089;

        public static final int tick_outline_xs_regular = 2131237090;

        /**
         * This size has no _regular partner. ticket_outline_md follows at 2131237092, one higher.
         * ticket sorts after tick_ because the underscore precedes e.
         */
        public static final int tick_outline_xxs = 2131237091;

        public static final int ticket_outline_md = 2131237092;

        public static final int ticket_outline_sm = 2131237093;

        public static final int ticket_solid_md = 2131237094;

        public static final int ticket_solid_sm = 2131237095;

        /**
         * The six time_outline fields take 2131237096 to 2131237101, as md, sm and xs, each
         * followed by its _regular partner.
         */
        public static final int time_outline_md = 2131237096;

        public static final int time_outline_md_regular = 2131237097;

        public static final int time_outline_sm = 2131237098;

        public static final int time_outline_sm_regular = 2131237099;

        public static final int time_outline_xs = 2131237100;

        public static final int time_outline_xs_regular = 2131237101;

        /**
         * Highest value in the list, 2131237102. From the first field at 2131236614 the span
         * covers 489 numbers inclusive, while the class declares 388 fields, so 101 numbers in
         * that range belong to no field here.
         */
        public static final int time_solid_md = 2131237102;
    }
}
