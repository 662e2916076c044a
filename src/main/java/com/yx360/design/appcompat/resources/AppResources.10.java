/*
 * Holds named int constants that pair each icon name with a fixed integer identifier, grouped in
 * the nested class drawable inside AppResources. There are no methods, no mutable state and no
 * call order to respect: each field is a static final int set from a literal, so it is a
 * compile-time constant that other code reads directly by name. Most names follow a pattern of
 * base name, then outline or solid, then a size token such as xxs, xs, sm, md or lg, sometimes
 * with a trailing _regular. The values rise strictly from the first field to the last, so no two
 * names share a value.
 */
package com.yx360.design.appcompat.resources;

/**
 * The outer class declares no fields of its own and acts only as a namespace, so a reference reads
 * AppResources.drawable.name. Because javac copies the value of a constant variable into every
 * class that uses it, editing a number here does not reach callers that were already compiled;
 * they keep the old number until they are rebuilt against this class.
 */
public final class AppResources {

    /**
     * Holds 390 constants, one per line from close_outline_xs to heart_outline_md. Each is a
     * constant expression, so it can serve as a switch case label; two fields with the same value
     * would make such a switch fail to compile, and the strictly rising values here rule that out.
     * The class is static, so it is reached without any AppResources instance.
     */
    public static final class drawable {
        /**
         * From here down to collection_solid_sm the values run without a break, 2131232055 up to
         * 2131232075, one number per line, so within this stretch the next name is exactly one
         * higher.
         */
        public static final int close_outline_xs = 2131232055;
        public static final int cloud_off_outline_lg = 2131232056;
        public static final int cloud_off_outline_md = 2131232057;
        public static final int cloud_off_outline_sm = 2131232058;
        /**
         * A _regular name gets its own value one above its plain sibling: cloud_off_outline_sm is
         * 2131232058 and this one is 2131232059. The two are distinct identifiers, and a switch or
         * equality test on one never matches the other.
         */
        public static final int cloud_off_outline_sm_regular = 2131232059;
        public static final int cloud_off_outline_xs = 2131232060;
        public static final int cloud_outline_md = 2131232061;
        public static final int cloud_outline_sm = 2131232062;
        public static final int cloud_solid_md = 2131232063;
        public static final int cloud_solid_sm = 2131232064;
        public static final int cloud_success_outline_sm = 2131232065;
        public static final int cloud_success_outline_sm_regular = 2131232066;
        public static final int cloud_warning_outline_sm = 2131232067;
        public static final int cloud_warning_outline_sm_regular = 2131232068;
        public static final int code_outline_sm = 2131232069;
        public static final int coins_outline_md = 2131232070;
        public static final int coins_outline_sm = 2131232071;
        public static final int collection_outline_md = 2131232072;
        public static final int collection_outline_sm = 2131232073;
        public static final int collection_solid_md = 2131232074;
        public static final int collection_solid_sm = 2131232075;
        /**
         * The run breaks here: collection_solid_sm is 2131232075 and this is 2131232077, so no
         * field holds 2131232076. Adding one to an identifier to reach the next name in this list
         * would therefore not land on any field at this point.
         */
        public static final int color_fill_outline_md = 2131232077;
        public static final int color_fill_outline_sm = 2131232078;
        public static final int color_fill_outline_sm_regular = 2131232079;
        public static final int color_fill_outline_xs = 2131232080;
        public static final int color_fill_outline_xs_regular = 2131232081;
        public static final int columns_outline_md = 2131232082;
        public static final int columns_outline_sm = 2131232083;
        /**
         * A larger jump: columns_outline_sm is 2131232083 and this is 2131232126, so the 42
         * numbers from 2131232084 to 2131232125 have no field in this class.
         */
        public static final int compass_outline_md = 2131232126;
        public static final int compass_solid_md = 2131232127;
        /**
         * compass_solid_md is 2131232127 and this is 2131232130, so 2131232128 and 2131232129 have
         * no field; from here the values run unbroken through 2131232181 at
         * crown_solid_sm_regular.
         */
        public static final int content_add_outline_md = 2131232130;
        public static final int content_add_outline_sm = 2131232131;
        public static final int content_ascending_outline_md = 2131232132;
        public static final int content_ascending_outline_sm = 2131232133;
        public static final int content_ascending_outline_sm_regular = 2131232134;
        public static final int content_descending_outline_md = 2131232135;
        public static final int content_descending_outline_sm = 2131232136;
        public static final int content_descending_outline_sm_regular = 2131232137;
        public static final int content_outline_md = 2131232138;
        public static final int content_outline_sm = 2131232139;
        public static final int content_remove_outline_md = 2131232140;
        public static final int content_remove_outline_sm = 2131232141;
        public static final int content_success_outline_md = 2131232142;
        public static final int content_success_outline_sm = 2131232143;
        public static final int copy_outline_md = 2131232144;
        public static final int copy_outline_md_regular = 2131232145;
        public static final int copy_outline_sm = 2131232146;
        public static final int copy_outline_sm_regular = 2131232147;
        public static final int copy_outline_xs = 2131232148;
        public static final int copy_solid_md = 2131232149;
        public static final int copy_solid_sm = 2131232150;
        public static final int copy_solid_xs = 2131232151;
        public static final int copy_success_outline_sm = 2131232152;
        public static final int copy_success_solid_sm = 2131232153;
        /**
         * The digits in counter_01 are part of the base name, not a size token; the size still
         * follows the style word, as in counter_01_outline_xs.
         */
        public static final int counter_01_outline_sm = 2131232154;
        public static final int counter_01_outline_sm_regular = 2131232155;
        public static final int counter_01_outline_xs = 2131232156;
        public static final int create_outline_md = 2131232157;
        public static final int create_outline_md_regular = 2131232158;
        public static final int create_outline_sm = 2131232159;
        public static final int credit_card_off_outline_md = 2131232160;
        public static final int credit_card_off_outline_sm = 2131232161;
        public static final int credit_card_off_outline_xs = 2131232162;
        public static final int credit_card_off_solid_md = 2131232163;
        public static final int credit_card_off_solid_sm = 2131232164;
        public static final int credit_card_off_solid_xs = 2131232165;
        public static final int credit_card_outline_md = 2131232166;
        public static final int credit_card_outline_sm = 2131232167;
        public static final int credit_card_outline_xs = 2131232168;
        public static final int credit_card_solid_md = 2131232169;
        public static final int credit_card_solid_sm = 2131232170;
        public static final int credit_card_solid_xs = 2131232171;
        /**
         * crown is one of the few bases here with an lg size; it also has both outline and solid
         * forms at lg, md and sm, each of md and sm with a _regular twin, ten names in all.
         */
        public static final int crown_outline_lg = 2131232172;
        public static final int crown_outline_md = 2131232173;
        public static final int crown_outline_md_regular = 2131232174;
        public static final int crown_outline_sm = 2131232175;
        public static final int crown_outline_sm_regular = 2131232176;
        public static final int crown_solid_lg = 2131232177;
        public static final int crown_solid_md = 2131232178;
        public static final int crown_solid_md_regular = 2131232179;
        public static final int crown_solid_sm = 2131232180;
        public static final int crown_solid_sm_regular = 2131232181;
        /**
         * crown_solid_sm_regular is 2131232181 and this is 2131232183, skipping 2131232182.
         */
        public static final int cursor_outline_md = 2131232183;
        /**
         * cursor_outline_md is 2131232183 and this is 2131232185, skipping 2131232184;
         * cut_outline_sm then follows at 2131232186 with no break.
         */
        public static final int cursor_visibility_outline_md = 2131232185;
        public static final int cut_outline_sm = 2131232186;
        public static final int cut_outline_sm_regular = 2131232187;
        /**
         * cut_outline_sm_regular is 2131232187 and this is 2131232189, skipping 2131232188.
         */
        public static final int decimal_decrease_outline_sm = 2131232189;
        public static final int decimal_decrease_outline_sm_regular = 2131232190;
        public static final int decimal_increase_outline_sm = 2131232191;
        public static final int decimal_increase_outline_sm_regular = 2131232192;
        /**
         * decimal_increase_outline_sm_regular is 2131232192 and this is 2131232198, so the five
         * numbers from 2131232193 to 2131232197 have no field.
         */
        public static final int diagram_outline_md = 2131232198;
        public static final int diagram_outline_sm = 2131232199;
        public static final int diagram_outline_sm_regular = 2131232200;
        public static final int diamond_outline_md = 2131232201;
        public static final int diamond_solid_md = 2131232202;
        public static final int direction_angular_outline_md = 2131232203;
        public static final int direction_angular_outline_sm = 2131232204;
        public static final int direction_curve_outline_md = 2131232205;
        public static final int direction_scale_solid_md = 2131232206;
        public static final int direction_straight_outline_md = 2131232207;
        public static final int direction_straight_outline_sm = 2131232208;
        public static final int direction_straight_outline_xs = 2131232209;
        public static final int dislike_outline_md = 2131232210;
        public static final int dislike_outline_sm = 2131232211;
        public static final int dislike_outline_sm_regular = 2131232212;
        public static final int dislike_solid_md = 2131232213;
        public static final int dislike_solid_sm = 2131232214;
        public static final int dislike_solid_sm_regular = 2131232215;
        public static final int distribute_horizontal_solid_md = 2131232216;
        public static final int distribute_vertical_solid_md = 2131232217;
        /**
         * distribute_vertical_solid_md is 2131232217 and this is 2131232228, so ten numbers from
         * 2131232218 to 2131232227 have no field. From here the values run unbroken through
         * empty_outline_sm_regular at 2131232299.
         */
        public static final int doc_add_outline_sm = 2131232228;
        public static final int doc_copy_outline_sm = 2131232229;
        public static final int doc_copy_outline_sm_regular = 2131232230;
        public static final int doc_download_outline_sm = 2131232231;
        public static final int doc_download_outline_sm_regular = 2131232232;
        public static final int doc_empty_outline_lg = 2131232233;
        public static final int doc_empty_outline_md = 2131232234;
        public static final int doc_empty_outline_md_regular = 2131232235;
        public static final int doc_empty_outline_sm = 2131232236;
        public static final int doc_empty_outline_sm_regular = 2131232237;
        public static final int doc_empty_outline_xs = 2131232238;
        /**
         * Not every size and style combination exists: doc_empty has solid forms at lg, md and xs
         * but none at sm, so a lookup that builds the name doc_empty_solid_sm would find no field.
         */
        public static final int doc_empty_solid_lg = 2131232239;
        public static final int doc_empty_solid_md = 2131232240;
        public static final int doc_empty_solid_xs = 2131232241;
        public static final int doc_filled_outline_sm = 2131232242;
        public static final int doc_filled_outline_sm_regular = 2131232243;
        public static final int doc_import_outline_md = 2131232244;
        public static final int doc_import_outline_sm = 2131232245;
        public static final int doc_import_outline_sm_regular = 2131232246;
        public static final int doc_info_outline_sm = 2131232247;
        public static final int doc_info_outline_sm_regular = 2131232248;
        public static final int doc_move_outline_md = 2131232249;
        public static final int doc_move_outline_sm = 2131232250;
        public static final int doc_move_outline_sm_regular = 2131232251;
        public static final int doc_ruler_outline_sm = 2131232252;
        public static final int doc_ruler_outline_sm_regular = 2131232253;
        public static final int download_outline_md = 2131232254;
        public static final int download_outline_md_regular = 2131232255;
        public static final int download_outline_sm = 2131232256;
        public static final int download_outline_sm_regular = 2131232257;
        public static final int download_outline_xs = 2131232258;
        public static final int download_outline_xs_regular = 2131232259;
        /**
         * The only xxs size in this list; download runs through md, sm, xs and xxs, with a
         * _regular twin at each size except xxs.
         */
        public static final int download_outline_xxs = 2131232260;
        public static final int drag_outline_md = 2131232261;
        public static final int drag_outline_md_regular = 2131232262;
        public static final int drag_outline_sm = 2131232263;
        public static final int drag_outline_sm_regular = 2131232264;
        public static final int drawing_outline_xs = 2131232265;
        public static final int drop_down_rectangle_outline_sm = 2131232266;
        public static final int drop_down_rectangle_outline_sm_regular = 2131232267;
        public static final int echo_canceler_outline_lg = 2131232268;
        public static final int echo_canceler_outline_md = 2131232269;
        public static final int echo_canceler_outline_sm = 2131232270;
        /**
         * edit is one of the few bases with a _regular twin on a solid form, and only at xs:
         * edit_solid_xs is 2131232279 and edit_solid_xs_regular is 2131232280.
         */
        public static final int edit_outline_md = 2131232271;
        public static final int edit_outline_md_regular = 2131232272;
        public static final int edit_outline_sm = 2131232273;
        public static final int edit_outline_sm_regular = 2131232274;
        public static final int edit_outline_xs = 2131232275;
        public static final int edit_outline_xs_regular = 2131232276;
        public static final int edit_solid_md = 2131232277;
        public static final int edit_solid_sm = 2131232278;
        public static final int edit_solid_xs = 2131232279;
        public static final int edit_solid_xs_regular = 2131232280;
        public static final int effect_outline_lg = 2131232281;
        public static final int effect_outline_md = 2131232282;
        public static final int effect_outline_sm = 2131232283;
        public static final int effect_outline_sm_regular = 2131232284;
        public static final int effect_solid_lg = 2131232285;
        public static final int effect_solid_md = 2131232286;
        public static final int effect_solid_sm = 2131232287;
        public static final int emoji_add_outline_md = 2131232288;
        public static final int emoji_add_outline_md_regular = 2131232289;
        public static final int emoji_add_outline_sm = 2131232290;
        public static final int emoji_add_outline_sm_regular = 2131232291;
        public static final int emoji_outline_md = 2131232292;
        public static final int emoji_outline_md_regular = 2131232293;
        public static final int emoji_outline_sm = 2131232294;
        public static final int emoji_outline_sm_regular = 2131232295;
        public static final int emoji_solid_md = 2131232296;
        public static final int emoji_solid_sm = 2131232297;
        public static final int empty_outline_sm = 2131232298;
        public static final int empty_outline_sm_regular = 2131232299;
        /**
         * empty_outline_sm_regular is 2131232299 and this is 2131232302, so 2131232300 and
         * 2131232301 have no field.
         */
        public static final int etushka_outline_md = 2131232302;
        public static final int etushka_outline_sm = 2131232303;
        public static final int exclamation_outline_sm = 2131232304;
        public static final int exclamation_outline_xs = 2131232305;
        /**
         * The largest jump in the class: exclamation_outline_xs is 2131232305 and this is
         * 2131232404, so the 98 numbers from 2131232306 to 2131232403 have no field here.
         */
        public static final int expand_outline_md = 2131232404;
        public static final int expand_outline_sm = 2131232405;
        public static final int expand_outline_xs = 2131232406;
        public static final int face_id_outline_md = 2131232407;
        public static final int faq_book_outline_lg = 2131232408;
        public static final int faq_book_outline_md = 2131232409;
        public static final int faq_book_outline_sm = 2131232410;
        public static final int faq_book_solid_lg = 2131232411;
        public static final int faq_book_solid_md = 2131232412;
        public static final int faq_book_solid_sm = 2131232413;
        public static final int faq_outline_lg = 2131232414;
        public static final int faq_outline_md = 2131232415;
        public static final int faq_outline_md_regular = 2131232416;
        public static final int faq_outline_sm = 2131232417;
        public static final int faq_outline_sm_regular = 2131232418;
        public static final int faq_outline_xs = 2131232419;
        public static final int faq_solid_lg = 2131232420;
        public static final int faq_solid_md = 2131232421;
        public static final int faq_solid_sm = 2131232422;
        public static final int faq_solid_xs = 2131232423;
        /**
         * faq_solid_xs is 2131232423 and this is 2131232425, skipping 2131232424.
         */
        public static final int feed_outline_md = 2131232425;
        public static final int feed_solid_lg = 2131232426;
        public static final int feed_solid_md = 2131232427;
        public static final int figures_outline_md = 2131232428;
        public static final int figures_outline_sm = 2131232429;
        public static final int figures_outline_xs = 2131232430;
        public static final int film_outline_md = 2131232431;
        public static final int film_outline_sm = 2131232432;
        public static final int film_solid_md = 2131232433;
        /**
         * The filter group pairs an active and a plain form at the same sizes and styles; each
         * outline name at md and sm has a _regular twin one value above it, as
         * filter_active_outline_md at 2131232434 and its twin at 2131232435.
         */
        public static final int filter_active_outline_md = 2131232434;
        public static final int filter_active_outline_md_regular = 2131232435;
        public static final int filter_active_outline_sm = 2131232436;
        public static final int filter_active_outline_sm_regular = 2131232437;
        public static final int filter_outline_md = 2131232438;
        public static final int filter_outline_md_regular = 2131232439;
        public static final int filter_outline_sm = 2131232440;
        public static final int filter_outline_sm_regular = 2131232441;
        public static final int filter_solid_md = 2131232442;
        public static final int filter_solid_sm = 2131232443;
        /**
         * filter_solid_sm is 2131232443 and this is 2131232446, so 2131232444 and 2131232445 have
         * no field.
         */
        public static final int fingerprint_outline_md = 2131232446;
        public static final int fit_to_screen_outline_md = 2131232447;
        public static final int fit_to_screen_outline_sm = 2131232448;
        public static final int fit_to_screen_outline_sm_regular = 2131232449;
        /**
         * fit_to_screen_outline_sm_regular is 2131232449 and this is 2131232452, so 2131232450 and
         * 2131232451 have no field.
         */
        public static final int flag_outline_md = 2131232452;
        public static final int flag_outline_md_regular = 2131232453;
        public static final int flag_outline_sm = 2131232454;
        /**
         * flag_outline_sm is 2131232454 and this is 2131232456, skipping 2131232455; flag has a
         * solid form only at sm, so no flag_solid_md field exists.
         */
        public static final int flag_solid_sm = 2131232456;
        /**
         * flag_solid_sm is 2131232456 and this is 2131232458, skipping 2131232457. From here the
         * values run unbroken through gif_outline_sm_regular at 2131232593.
         */
        public static final int flame_outline_md = 2131232458;
        public static final int flame_outline_sm = 2131232459;
        public static final int flame_solid_md = 2131232460;
        public static final int flame_solid_sm = 2131232461;
        public static final int folder_add_outline_md = 2131232462;
        public static final int folder_add_outline_md_regular = 2131232463;
        public static final int folder_add_outline_sm = 2131232464;
        public static final int folder_add_outline_sm_regular = 2131232465;
        public static final int folder_less_outline_md = 2131232466;
        public static final int folder_less_outline_sm = 2131232467;
        public static final int folder_less_solid_md = 2131232468;
        public static final int folder_less_solid_sm = 2131232469;
        public static final int folder_more_outline_md = 2131232470;
        public static final int folder_more_outline_sm = 2131232471;
        public static final int folder_more_solid_md = 2131232472;
        public static final int folder_more_solid_sm = 2131232473;
        public static final int folder_move_outline_md = 2131232474;
        public static final int folder_move_outline_sm = 2131232475;
        public static final int folder_move_solid_md = 2131232476;
        public static final int folder_opened_outline_sm = 2131232477;
        public static final int folder_opened_outline_sm_regular = 2131232478;
        public static final int folder_outline_lg = 2131232479;
        public static final int folder_outline_md = 2131232480;
        public static final int folder_outline_md_regular = 2131232481;
        public static final int folder_outline_sm = 2131232482;
        public static final int folder_outline_sm_regular = 2131232483;
        public static final int folder_solid_lg = 2131232484;
        public static final int folder_solid_md = 2131232485;
        public static final int folder_solid_sm = 2131232486;
        public static final int folder_solid_sm_regular = 2131232487;
        public static final int folder_solid_xs = 2131232488;
        public static final int folder_success_outline_md = 2131232489;
        public static final int folder_success_outline_sm = 2131232490;
        public static final int folder_success_solid_md = 2131232491;
        public static final int folder_success_solid_sm = 2131232492;
        public static final int folders_outline_sm = 2131232493;
        /**
         * The font group is the largest run of shared base names here, from font_alt to
         * font_underline, 29 fields with consecutive values 2131232494 to 2131232522; all are
         * outline forms, and every sm entry has a _regular twin one value above it.
         */
        public static final int font_alt_outline_md = 2131232494;
        public static final int font_alt_outline_sm = 2131232495;
        public static final int font_alt_outline_sm_regular = 2131232496;
        public static final int font_alt_outline_xs = 2131232497;
        public static final int font_alt_outline_xs_regular = 2131232498;
        public static final int font_bold_outline_md = 2131232499;
        public static final int font_bold_outline_sm = 2131232500;
        public static final int font_bold_outline_sm_regular = 2131232501;
        public static final int font_italic_outline_md = 2131232502;
        public static final int font_italic_outline_sm = 2131232503;
        public static final int font_italic_outline_sm_regular = 2131232504;
        public static final int font_off_outline_sm = 2131232505;
        public static final int font_off_outline_sm_regular = 2131232506;
        public static final int font_outline_md = 2131232507;
        public static final int font_outline_md_regular = 2131232508;
        public static final int font_outline_sm = 2131232509;
        public static final int font_outline_sm_regular = 2131232510;
        public static final int font_size_down_outline_sm = 2131232511;
        public static final int font_size_down_outline_sm_regular = 2131232512;
        public static final int font_size_up_outline_sm = 2131232513;
        public static final int font_size_up_outline_sm_regular = 2131232514;
        public static final int font_squiggle_outline_sm = 2131232515;
        public static final int font_squiggle_outline_sm_regular = 2131232516;
        public static final int font_strikethrough_outline_md = 2131232517;
        public static final int font_strikethrough_outline_sm = 2131232518;
        public static final int font_strikethrough_outline_sm_regular = 2131232519;
        public static final int font_underline_outline_md = 2131232520;
        public static final int font_underline_outline_sm = 2131232521;
        public static final int font_underline_outline_sm_regular = 2131232522;
        /**
         * The digits and x in these names belong to the base name; each of the six format names
         * from 16x9 to 9x16 exists only as outline_md, with values 2131232523 to 2131232528 in
         * order.
         */
        public static final int format_16x9_outline_md = 2131232523;
        public static final int format_3x4_outline_md = 2131232524;
        public static final int format_4x3_outline_md = 2131232525;
        public static final int format_4x5_outline_md = 2131232526;
        public static final int format_5x4_outline_md = 2131232527;
        public static final int format_9x16_outline_md = 2131232528;
        public static final int format_clear_outline_md = 2131232529;
        public static final int format_clear_outline_sm = 2131232530;
        public static final int format_clear_outline_sm_regular = 2131232531;
        public static final int format_copy_outline_md = 2131232532;
        public static final int format_copy_outline_md_regular = 2131232533;
        public static final int format_copy_outline_sm = 2131232534;
        public static final int format_copy_outline_sm_regular = 2131232535;
        public static final int format_cover_outline_sm = 2131232536;
        public static final int format_cover_outline_sm_regular = 2131232537;
        public static final int format_cut_outline_sm = 2131232538;
        public static final int format_cut_outline_sm_regular = 2131232539;
        public static final int format_numeric_outline_sm = 2131232540;
        public static final int format_numeric_outline_sm_regular = 2131232541;
        public static final int format_square_outline_md = 2131232542;
        public static final int format_wrap_outline_sm = 2131232543;
        public static final int format_wrap_outline_sm_regular = 2131232544;
        public static final int forms_outline_md = 2131232545;
        public static final int formula_outline_sm = 2131232546;
        public static final int formula_outline_sm_regular = 2131232547;
        public static final int forward_outline_md = 2131232548;
        public static final int forward_outline_md_regular = 2131232549;
        public static final int forward_outline_sm = 2131232550;
        public static final int forward_outline_sm_regular = 2131232551;
        public static final int forward_outline_xs = 2131232552;
        public static final int forward_outline_xs_regular = 2131232553;
        public static final int forward_solid_md = 2131232554;
        public static final int forward_solid_sm = 2131232555;
        public static final int frame_outline_md = 2131232556;
        public static final int frame_outline_sm = 2131232557;
        public static final int frame_outline_xs = 2131232558;
        public static final int fullscreen_off_outline_md = 2131232559;
        public static final int fullscreen_off_outline_md_regular = 2131232560;
        public static final int fullscreen_off_outline_sm = 2131232561;
        public static final int fullscreen_on_outline_md = 2131232562;
        public static final int fullscreen_on_outline_md_regular = 2131232563;
        public static final int fullscreen_on_outline_sm = 2131232564;
        public static final int function_outline_sm = 2131232565;
        public static final int function_outline_sm_regular = 2131232566;
        public static final int funnel_add_outline_sm = 2131232567;
        public static final int funnel_add_outline_sm_regular = 2131232568;
        public static final int funnel_outline_sm = 2131232569;
        public static final int funnel_outline_sm_regular = 2131232570;
        public static final int funnel_outline_xs = 2131232571;
        public static final int funnel_outline_xs_regular = 2131232572;
        public static final int funnel_remove_outline_sm = 2131232573;
        public static final int funnel_remove_outline_sm_regular = 2131232574;
        /**
         * From here on, most bases appear in both outline and solid forms; ghost_off has solid at
         * md, sm and xs but outline only at md and sm.
         */
        public static final int geo_pin_outline_md = 2131232575;
        public static final int geo_pin_outline_sm = 2131232576;
        public static final int geo_pin_solid_md = 2131232577;
        public static final int geo_pin_solid_sm = 2131232578;
        public static final int ghost_off_outline_md = 2131232579;
        public static final int ghost_off_outline_sm = 2131232580;
        public static final int ghost_off_solid_md = 2131232581;
        public static final int ghost_off_solid_sm = 2131232582;
        public static final int ghost_off_solid_xs = 2131232583;
        public static final int ghost_outline_md = 2131232584;
        public static final int ghost_outline_sm = 2131232585;
        public static final int ghost_outline_sm_regular = 2131232586;
        public static final int ghost_solid_md = 2131232587;
        public static final int ghost_solid_sm = 2131232588;
        public static final int ghost_solid_xs = 2131232589;
        public static final int gif_outline_md = 2131232590;
        public static final int gif_outline_md_regular = 2131232591;
        public static final int gif_outline_sm = 2131232592;
        public static final int gif_outline_sm_regular = 2131232593;
        /**
         * gif_outline_sm_regular is 2131232593 and this is 2131232595, skipping 2131232594.
         */
        public static final int globe_outline_md = 2131232595;
        public static final int globe_outline_sm = 2131232596;
        public static final int globe_solid_md = 2131232597;
        public static final int globe_solid_sm = 2131232598;
        public static final int google_play_solid_md = 2131232599;
        public static final int google_play_solid_sm = 2131232600;
        /**
         * google_play_solid_sm is 2131232600 and this is 2131232603, so 2131232601 and 2131232602
         * have no field; from here to the end the values run unbroken.
         */
        public static final int group_outline_md = 2131232603;
        public static final int hand_solid_md = 2131232604;
        public static final int hand_solid_sm = 2131232605;
        public static final int hand_solid_xs = 2131232606;
        public static final int hard_drive_outline_md = 2131232607;
        public static final int hard_drive_outline_sm = 2131232608;
        public static final int hard_drive_solid_md = 2131232609;
        public static final int hard_drive_solid_sm = 2131232610;
        public static final int hash_outline_sm = 2131232611;
        public static final int hash_outline_sm_regular = 2131232612;
        public static final int headphones_outline_md = 2131232613;
        public static final int headphones_outline_md_regular = 2131232614;
        public static final int headphones_solid_md = 2131232615;
        public static final int headphones_solid_md_regular = 2131232616;
        /**
         * The last and largest value in the class. From 2131232055 to 2131232617 the range spans
         * 563 numbers, of which these 390 fields use 390, leaving 173 numbers with no field here.
         */
        public static final int heart_outline_md = 2131232617;
    }
}
