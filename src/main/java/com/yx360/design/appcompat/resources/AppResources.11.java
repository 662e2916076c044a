/*
 * Maps icon and gradient drawable names to int identifiers that callers pass wherever a drawable
 * id is expected; there are no methods, no mutable state and no call order to respect. The outer
 * class only scopes the nested drawable class, whose public static final int fields make up the
 * whole content. Most names are built from a subject, then outline or solid, then a size step from
 * xxs to lg, then an optional regular suffix, and the values rise in the same order as the names
 * are listed. Because every field is a compile-time constant, Java copies its value into each
 * class that reads it, so a changed number here reaches callers only after they are recompiled.
 */
package com.yx360.design.appcompat.resources;

/**
 * Declared final and holding only the nested drawable class, so a constant is read as
 * AppResources.drawable.name without creating any instance.
 */
public final class AppResources {

    /**
     * Each field here is a constant variable, so it can be used as a case label in a switch over a
     * drawable id, which a value looked up at run time could not.
     */
    public static final class drawable {
        /**
         * A plain and a regular variant often sit one apart, as heart_outline_sm (2131232619) and
         * heart_outline_sm_regular (2131232620) do. Gaps elsewhere in the sequence mean that step
         * cannot be used to compute one id from another.
         */
        public static final int heart_outline_md_regular = 2131232618;
        public static final int heart_outline_sm = 2131232619;
        public static final int heart_outline_sm_regular = 2131232620;
        /**
         * Solid heart entries come in md and sm with no regular weight, so code that switches a
         * heart from outline to solid while keeping the regular weight has no matching constant.
         */
        public static final int heart_solid_md = 2131232621;
        public static final int heart_solid_sm = 2131232622;
        /**
         * History adds an xs outline (2131232626) below sm, but no solid history entry is
         * declared, so a filled state for this icon has no counterpart to switch to.
         */
        public static final int history_outline_md = 2131232623;
        public static final int history_outline_sm = 2131232624;
        public static final int history_outline_sm_regular = 2131232625;
        public static final int history_outline_xs = 2131232626;
        /**
         * Home is a complete set: outline and solid each cover lg, md and sm, with regular
         * variants at md and sm, giving ten ids that run without a gap from 2131232627 to
         * 2131232636.
         */
        public static final int home_outline_lg = 2131232627;
        public static final int home_outline_md = 2131232628;
        public static final int home_outline_md_regular = 2131232629;
        public static final int home_outline_sm = 2131232630;
        public static final int home_outline_sm_regular = 2131232631;
        public static final int home_solid_lg = 2131232632;
        public static final int home_solid_md = 2131232633;
        public static final int home_solid_md_regular = 2131232634;
        public static final int home_solid_sm = 2131232635;
        public static final int home_solid_sm_regular = 2131232636;
        /**
         * The value jumps from 2131232636 to 2131234765 here, so ids are not dense.
         * home_solid_sm_regular plus one is not iframe_outline_md, which is why ids have to be
         * taken by name rather than derived from a neighbour.
         */
        public static final int iframe_outline_md = 2131234765;
        public static final int image_add_outline_md = 2131235204;
        public static final int image_add_outline_sm = 2131235205;
        public static final int image_add_outline_sm_regular = 2131235206;
        /**
         * image_crop_md and image_crop_sm have no outline or solid part. Code that builds a name
         * from parts, such as image_crop plus _outline_ plus md, would find no field, and the only
         * styled crop entry is image_crop_outline_sm_regular.
         */
        public static final int image_crop_md = 2131235207;
        public static final int image_crop_outline_sm_regular = 2131235208;
        public static final int image_crop_sm = 2131235209;
        public static final int image_format_outline_sm = 2131235210;
        public static final int image_format_outline_sm_regular = 2131235211;
        public static final int image_menu_outline_sm = 2131235212;
        public static final int image_menu_outline_sm_regular = 2131235213;
        /**
         * image_off has one outline size (md) but three solid sizes (lg, md, sm), so its outline
         * and solid sets do not line up size for size.
         */
        public static final int image_off_outline_md = 2131235214;
        public static final int image_off_solid_lg = 2131235215;
        public static final int image_off_solid_md = 2131235216;
        public static final int image_off_solid_sm = 2131235217;
        public static final int image_outline_md = 2131235218;
        public static final int image_outline_md_regular = 2131235219;
        public static final int image_outline_sm = 2131235220;
        public static final int image_outline_sm_regular = 2131235221;
        public static final int image_outline_xs = 2131235222;
        public static final int image_solid_lg = 2131235223;
        public static final int image_solid_md = 2131235224;
        public static final int image_solid_md_regular = 2131235225;
        public static final int image_solid_sm = 2131235226;
        public static final int image_solid_xs = 2131235227;
        public static final int image_swap_outline_sm = 2131235228;
        public static final int image_swap_outline_sm_regular = 2131235229;
        public static final int inbox_outline_md = 2131235263;
        public static final int inbox_outline_sm = 2131235264;
        /**
         * Names are ordered by their full text, so the inbox_receive entries fall between the
         * plain inbox outline and solid entries. inbox_receive_solid_sm (2131235268) sits directly
         * below inbox_solid_md (2131235269).
         */
        public static final int inbox_receive_outline_md = 2131235265;
        public static final int inbox_receive_outline_sm = 2131235266;
        public static final int inbox_receive_solid_md = 2131235267;
        public static final int inbox_receive_solid_sm = 2131235268;
        public static final int inbox_solid_md = 2131235269;
        public static final int inbox_solid_sm = 2131235270;
        /**
         * Indent decrease, increase and plain each come only as an sm outline paired with a
         * regular twin: six consecutive ids from 2131235271 to 2131235276.
         */
        public static final int indent_decrease_outline_sm = 2131235271;
        public static final int indent_decrease_outline_sm_regular = 2131235272;
        public static final int indent_increase_outline_sm = 2131235273;
        public static final int indent_increase_outline_sm_regular = 2131235274;
        public static final int indent_outline_sm = 2131235275;
        public static final int indent_outline_sm_regular = 2131235276;
        /**
         * No field here holds 2131235277, between indent_outline_sm_regular and
         * infinity_outline_md, so even inside a run of small icons neighbouring ids can differ by
         * two.
         */
        public static final int infinity_outline_md = 2131235278;
        public static final int infinity_outline_sm = 2131235279;
        /**
         * Info covers xs through md in both outline and solid, but the only regular solid entry is
         * info_solid_sm_regular, so info_solid_md has no regular-weight sibling.
         */
        public static final int info_outline_md = 2131235280;
        public static final int info_outline_md_regular = 2131235281;
        public static final int info_outline_sm = 2131235282;
        public static final int info_outline_sm_regular = 2131235283;
        public static final int info_outline_xs = 2131235284;
        public static final int info_solid_md = 2131235285;
        public static final int info_solid_sm = 2131235286;
        public static final int info_solid_sm_regular = 2131235287;
        public static final int info_solid_xs = 2131235288;
        public static final int inline_code_outline_sm = 2131235289;
        public static final int inline_code_outline_sm_regular = 2131235290;
        public static final int key_outline_md = 2131235291;
        public static final int key_outline_sm = 2131235292;
        public static final int key_solid_md = 2131235293;
        public static final int key_solid_sm = 2131235294;
        /**
         * The keyboard outline entries have md and sm, each with a regular weight, while
         * keyboard_solid_md (2131235299) has no sm solid sibling.
         */
        public static final int keyboard_outline_md = 2131235295;
        public static final int keyboard_outline_md_regular = 2131235296;
        public static final int keyboard_outline_sm = 2131235297;
        public static final int keyboard_outline_sm_regular = 2131235298;
        public static final int keyboard_solid_md = 2131235299;
        public static final int label_data_outline_sm = 2131235300;
        public static final int label_data_outline_sm_regular = 2131235301;
        /**
         * Two values go unused between label_data_outline_sm_regular (2131235301) and
         * lamp_outline_lg (2131235304).
         */
        public static final int lamp_outline_lg = 2131235304;
        public static final int lamp_outline_md = 2131235305;
        public static final int lamp_outline_md_regular = 2131235306;
        public static final int lamp_outline_sm = 2131235307;
        public static final int lamp_outline_sm_regular = 2131235308;
        public static final int lamp_solid_lg = 2131235309;
        public static final int lamp_solid_md = 2131235310;
        public static final int lamp_solid_sm = 2131235311;
        public static final int lamp_solid_sm_regular = 2131235312;
        /**
         * laptop_blocked_solid_md sorts ahead of laptop_outline_md because ordering follows the
         * full name, and the blocked variant exists only as a solid md.
         */
        public static final int laptop_blocked_solid_md = 2131235313;
        public static final int laptop_outline_md = 2131235314;
        public static final int laptop_outline_md_regular = 2131235315;
        public static final int laptop_outline_sm = 2131235316;
        public static final int laptop_solid_md = 2131235317;
        public static final int laptop_solid_sm = 2131235318;
        public static final int learning_outline_lg = 2131235319;
        public static final int learning_outline_md = 2131235320;
        public static final int learning_outline_md_regular = 2131235321;
        public static final int learning_outline_sm = 2131235322;
        public static final int learning_outline_sm_regular = 2131235323;
        public static final int learning_solid_lg = 2131235324;
        public static final int learning_solid_md = 2131235325;
        public static final int learning_solid_md_regular = 2131235326;
        public static final int learning_solid_sm = 2131235327;
        public static final int learning_solid_sm_regular = 2131235328;
        /**
         * Lightning carries regular weights down to xs in solid (lightning_solid_xs_regular,
         * 2131235338). It is one of four xs regular entries in this class; the others belong to
         * mention and minus.
         */
        public static final int lightning_outline_md = 2131235329;
        public static final int lightning_outline_md_regular = 2131235330;
        public static final int lightning_outline_sm = 2131235331;
        public static final int lightning_outline_sm_regular = 2131235332;
        public static final int lightning_solid_md = 2131235333;
        public static final int lightning_solid_md_regular = 2131235334;
        public static final int lightning_solid_sm = 2131235335;
        public static final int lightning_solid_sm_regular = 2131235336;
        public static final int lightning_solid_xs = 2131235337;
        public static final int lightning_solid_xs_regular = 2131235338;
        public static final int like_outline_md = 2131235339;
        public static final int like_outline_sm = 2131235340;
        public static final int like_outline_sm_regular = 2131235341;
        public static final int like_solid_md = 2131235342;
        public static final int like_solid_sm = 2131235343;
        public static final int like_solid_sm_regular = 2131235344;
        /**
         * link_off entries come before link_outline entries because in character order off sorts
         * below outline. The plain link outline reaches xs (2131235352), while link_off stops at
         * sm.
         */
        public static final int link_off_outline_md = 2131235345;
        public static final int link_off_outline_sm = 2131235346;
        public static final int link_off_outline_sm_regular = 2131235347;
        public static final int link_outline_md = 2131235348;
        public static final int link_outline_md_regular = 2131235349;
        public static final int link_outline_sm = 2131235350;
        public static final int link_outline_sm_regular = 2131235351;
        public static final int link_outline_xs = 2131235352;
        public static final int list_alt_outline_sm = 2131235353;
        public static final int list_alt_outline_sm_regular = 2131235354;
        public static final int list_check_outline_md = 2131235355;
        /**
         * list_compact has an md outline and an sm regular but no plain sm, so code that expects
         * list_compact_outline_sm finds no such field.
         */
        public static final int list_compact_outline_md = 2131235356;
        public static final int list_compact_outline_sm_regular = 2131235357;
        public static final int list_format_outline_sm = 2131235358;
        public static final int list_format_outline_sm_regular = 2131235359;
        /**
         * No field here holds 2131235360, between list_format_outline_sm_regular and
         * list_menu_outline_sm.
         */
        public static final int list_menu_outline_sm = 2131235361;
        public static final int list_menu_outline_sm_regular = 2131235362;
        public static final int list_numeric_outline_md = 2131235363;
        public static final int list_numeric_outline_sm = 2131235364;
        public static final int list_numeric_outline_sm_regular = 2131235365;
        public static final int list_outline_md = 2131235366;
        public static final int list_outline_sm = 2131235367;
        public static final int list_outline_sm_regular = 2131235368;
        public static final int list_subdirectory_outline_md = 2131235369;
        public static final int list_subdirectory_outline_md_regular = 2131235370;
        public static final int location_outline_md = 2131235371;
        public static final int location_outline_sm = 2131235372;
        public static final int location_solid_md = 2131235373;
        public static final int location_solid_sm = 2131235374;
        /**
         * Lock reaches the smallest size step, xxs, only in solid (lock_solid_xxs, 2131235383).
         * The outline set stops at xs.
         */
        public static final int lock_outline_md = 2131235375;
        public static final int lock_outline_md_regular = 2131235376;
        public static final int lock_outline_sm = 2131235377;
        public static final int lock_outline_sm_regular = 2131235378;
        public static final int lock_outline_xs = 2131235379;
        public static final int lock_solid_md = 2131235380;
        public static final int lock_solid_sm = 2131235381;
        public static final int lock_solid_xs = 2131235382;
        public static final int lock_solid_xxs = 2131235383;
        /**
         * The values jump from 2131235383 to 2131235396 here, and mail_new entries sort ahead of
         * the plain mail entries because ordering is by full name.
         */
        public static final int mail_new_outline_md = 2131235396;
        public static final int mail_new_outline_sm = 2131235397;
        public static final int mail_new_solid_md = 2131235398;
        public static final int mail_new_solid_sm = 2131235399;
        public static final int mail_outline_md = 2131235400;
        public static final int mail_outline_md_regular = 2131235401;
        public static final int mail_outline_sm = 2131235402;
        public static final int mail_outline_sm_regular = 2131235403;
        public static final int mail_solid_md = 2131235404;
        public static final int mail_solid_sm = 2131235405;
        public static final int mail_solid_xs = 2131235406;
        public static final int map_outline_md = 2131235407;
        /**
         * maths_calculations has a single sm outline entry, with gaps on both sides: 2131235407
         * before it and 2131235495 after it.
         */
        public static final int maths_calculations_outline_sm = 2131235418;
        public static final int meeting_room_outline_md = 2131235495;
        public static final int meeting_room_outline_sm = 2131235496;
        public static final int meeting_room_solid_md = 2131235497;
        public static final int meeting_room_solid_sm = 2131235498;
        /**
         * Mention is the largest single set in this class: outline and solid each cover lg, md, sm
         * and xs, with regular weights at md, sm and xs. That gives 14 contiguous ids from
         * 2131235499 to 2131235512.
         */
        public static final int mention_outline_lg = 2131235499;
        public static final int mention_outline_md = 2131235500;
        public static final int mention_outline_md_regular = 2131235501;
        public static final int mention_outline_sm = 2131235502;
        public static final int mention_outline_sm_regular = 2131235503;
        public static final int mention_outline_xs = 2131235504;
        public static final int mention_outline_xs_regular = 2131235505;
        public static final int mention_solid_lg = 2131235506;
        public static final int mention_solid_md = 2131235507;
        public static final int mention_solid_md_regular = 2131235508;
        public static final int mention_solid_sm = 2131235509;
        public static final int mention_solid_sm_regular = 2131235510;
        public static final int mention_solid_xs = 2131235511;
        public static final int mention_solid_xs_regular = 2131235512;
        public static final int menu_burger_outline_md = 2131235513;
        public static final int menu_burger_outline_md_regular = 2131235514;
        public static final int menu_burger_outline_sm = 2131235515;
        public static final int menu_burger_outline_sm_regular = 2131235516;
        /**
         * micro_blocked exists only in solid. The off and on sets pair most sizes with regular
         * variants, but their matching ids are not a fixed offset apart:
         * micro_off_solid_sm_regular is 2131235537 and micro_on_solid_sm_regular is 2131235546. A
         * toggle between them therefore has to name both fields.
         */
        public static final int micro_blocked_solid_md = 2131235527;
        public static final int micro_blocked_solid_sm = 2131235528;
        public static final int micro_blocked_solid_xs = 2131235529;
        public static final int micro_off_outline_md = 2131235530;
        public static final int micro_off_outline_md_regular = 2131235531;
        public static final int micro_off_outline_sm = 2131235532;
        public static final int micro_off_outline_sm_regular = 2131235533;
        public static final int micro_off_solid_md = 2131235534;
        public static final int micro_off_solid_md_regular = 2131235535;
        public static final int micro_off_solid_sm = 2131235536;
        public static final int micro_off_solid_sm_regular = 2131235537;
        public static final int micro_off_solid_xs = 2131235538;
        public static final int micro_on_outline_md = 2131235539;
        public static final int micro_on_outline_md_regular = 2131235540;
        public static final int micro_on_outline_sm = 2131235541;
        public static final int micro_on_outline_sm_regular = 2131235542;
        public static final int micro_on_solid_md = 2131235543;
        public static final int micro_on_solid_md_regular = 2131235544;
        public static final int micro_on_solid_sm = 2131235545;
        public static final int micro_on_solid_sm_regular = 2131235546;
        public static final int micro_on_solid_xs = 2131235547;
        /**
         * The minus_circle entries sort before minus_outline. The plain minus outline reaches xxs
         * (2131235557), while the circle variants stop at sm.
         */
        public static final int minus_circle_outline_md = 2131235548;
        public static final int minus_circle_outline_sm = 2131235549;
        public static final int minus_circle_solid_md = 2131235550;
        public static final int minus_circle_solid_sm = 2131235551;
        public static final int minus_outline_md = 2131235552;
        public static final int minus_outline_sm = 2131235553;
        public static final int minus_outline_sm_regular = 2131235554;
        public static final int minus_outline_xs = 2131235555;
        public static final int minus_outline_xs_regular = 2131235556;
        public static final int minus_outline_xxs = 2131235557;
        public static final int mirror_horizontal_outline_md = 2131235558;
        public static final int mirror_outline_md = 2131235559;
        public static final int mix_outline_lg = 2131235560;
        public static final int mix_outline_md = 2131235561;
        public static final int mix_outline_sm = 2131235562;
        public static final int moon_outline_md = 2131235563;
        public static final int moon_outline_md_regular = 2131235564;
        public static final int moon_solid_md = 2131235565;
        public static final int moon_solid_sm = 2131235566;
        /**
         * more_horizontal and more_vertical share the same four-entry shape, and their matching
         * entries here differ by four (2131235567 against 2131235571). That spacing belongs to
         * these two adjacent sets only.
         */
        public static final int more_horizontal_outline_md = 2131235567;
        public static final int more_horizontal_outline_md_regular = 2131235568;
        public static final int more_horizontal_outline_sm = 2131235569;
        public static final int more_horizontal_outline_sm_regular = 2131235570;
        public static final int more_vertical_outline_md = 2131235571;
        public static final int more_vertical_outline_md_regular = 2131235572;
        public static final int more_vertical_outline_sm = 2131235573;
        public static final int more_vertical_outline_sm_regular = 2131235574;
        /**
         * After more_vertical_outline_sm_regular (2131235574) the next value is 2131236067, a jump
         * of 493.
         */
        public static final int neuro_edit_outline_md = 2131236067;
        public static final int neuro_formula_solid_sm = 2131236068;
        public static final int neuro_wand_outline_sm = 2131236069;
        public static final int neuro_wand_outline_sm_regular = 2131236070;
        /**
         * neurostar sorts after neuro_wand because the underscore after neuro has a lower
         * character code than the letter s.
         */
        public static final int neurostar_outline_lg = 2131236071;
        public static final int neurostar_outline_md = 2131236072;
        public static final int neurostar_outline_sm = 2131236073;
        public static final int neurostar_solid_lg = 2131236074;
        public static final int neurostar_solid_md = 2131236075;
        public static final int neurostar_solid_sm = 2131236076;
        /**
         * new_tab reaches xxs in outline (2131236083), while most subjects in this class stop at
         * xs or sm.
         */
        public static final int new_tab_outline_md = 2131236078;
        public static final int new_tab_outline_md_regular = 2131236079;
        public static final int new_tab_outline_sm = 2131236080;
        public static final int new_tab_outline_sm_regular = 2131236081;
        public static final int new_tab_outline_xs = 2131236082;
        public static final int new_tab_outline_xxs = 2131236083;
        public static final int newspaper_outline_md = 2131236084;
        public static final int newspaper_outline_md_regular = 2131236085;
        public static final int newspaper_outline_sm = 2131236086;
        public static final int newspaper_outline_sm_regular = 2131236087;
        public static final int newspaper_solid_md = 2131236088;
        public static final int newspaper_solid_md_regular = 2131236089;
        public static final int newspaper_solid_sm = 2131236090;
        public static final int newspaper_solid_sm_regular = 2131236091;
        public static final int nfc_outline_md = 2131236092;
        public static final int nfc_outline_sm = 2131236093;
        public static final int noise_off_outline_md = 2131236094;
        public static final int noise_outline_md = 2131236095;
        /**
         * The notification_alt and notification_off entries sort before the plain notification
         * entries. Seven values go unused between notification_alt_solid_md (2131236101) and
         * notification_off_outline_md (2131236109).
         */
        public static final int notification_alt_outline_md = 2131236097;
        public static final int notification_alt_outline_md_regular = 2131236098;
        public static final int notification_alt_outline_sm = 2131236099;
        public static final int notification_alt_outline_sm_regular = 2131236100;
        public static final int notification_alt_solid_md = 2131236101;
        public static final int notification_off_outline_md = 2131236109;
        public static final int notification_off_outline_md_regular = 2131236110;
        public static final int notification_off_outline_sm = 2131236111;
        public static final int notification_off_outline_sm_regular = 2131236112;
        public static final int notification_off_solid_md = 2131236113;
        public static final int notification_off_solid_md_regular = 2131236114;
        public static final int notification_outline_md = 2131236115;
        public static final int notification_outline_md_regular = 2131236116;
        public static final int notification_outline_sm = 2131236117;
        /**
         * No field here holds 2131236118, between notification_outline_sm and
         * notification_solid_md, and the plain notification set has no sm regular entry.
         */
        public static final int notification_solid_md = 2131236119;
        public static final int notification_solid_sm = 2131236120;
        public static final int office_outline_md = 2131236125;
        public static final int office_outline_md_regular = 2131236126;
        public static final int office_solid_md = 2131236127;
        public static final int office_solid_md_regular = 2131236128;
        /**
         * The three orb_gradient entries have no style or size part, so lookup by size or weight
         * does not apply to them. orb_gradient_ya_neuro_light (2131236131) sits one above
         * orb_gradient_ya_neuro (2131236130).
         */
        public static final int orb_gradient_ya_neuro = 2131236130;
        public static final int orb_gradient_ya_neuro_light = 2131236131;
        public static final int orb_gradient_ya_plus = 2131236132;
        public static final int orientation_horizontal_outline_sm = 2131236133;
        public static final int orientation_horizontal_outline_sm_regular = 2131236134;
        public static final int orientation_vertical_outline_sm = 2131236135;
        public static final int orientation_vertical_outline_sm_regular = 2131236136;
        /**
         * page_color_outline_sm has no regular twin, while the other page entries listed here each
         * pair sm with sm_regular.
         */
        public static final int page_color_outline_sm = 2131236138;
        public static final int page_orientation_outline_sm = 2131236139;
        public static final int page_orientation_outline_sm_regular = 2131236140;
        public static final int page_paddings_outline_sm = 2131236141;
        public static final int page_paddings_outline_sm_regular = 2131236142;
        public static final int page_size_outline_sm = 2131236143;
        public static final int page_size_outline_sm_regular = 2131236144;
        public static final int pagebreak_outline_sm = 2131236145;
        public static final int pagebreak_outline_sm_regular = 2131236146;
        public static final int paragraph_style_outline_sm = 2131236147;
        public static final int paragraph_style_outline_sm_regular = 2131236148;
        /**
         * The values jump from 2131236148 (paragraph_style_outline_sm_regular) to 2131236323 here.
         */
        public static final int paste_custom_outline_sm = 2131236323;
        public static final int paste_custom_outline_sm_regular = 2131236324;
        public static final int paste_outline_sm = 2131236325;
        public static final int paste_outline_sm_regular = 2131236326;
        public static final int paste_tables_outline_sm = 2131236327;
        public static final int paste_tables_outline_sm_regular = 2131236328;
        /**
         * Pause solid has regular weights at lg, md and sm, but pause outline has a regular weight
         * only at md. A caller wanting an sm regular pause icon finds only the solid one.
         */
        public static final int pause_outline_md = 2131236329;
        public static final int pause_outline_md_regular = 2131236330;
        public static final int pause_outline_sm = 2131236331;
        public static final int pause_solid_lg = 2131236332;
        public static final int pause_solid_lg_regular = 2131236333;
        public static final int pause_solid_md = 2131236334;
        public static final int pause_solid_md_regular = 2131236335;
        public static final int pause_solid_sm = 2131236336;
        public static final int pause_solid_sm_regular = 2131236337;
        /**
         * The values jump from 2131236337 to 2131236533 between pause_solid_sm_regular and
         * pc_outline_sm.
         */
        public static final int pc_outline_sm = 2131236533;
        public static final int pc_outline_sm_regular = 2131236534;
        public static final int percent_outline_sm = 2131236535;
        public static final int percent_outline_sm_regular = 2131236536;
        public static final int photo_outline_lg = 2131236537;
        public static final int photo_outline_lg_regular = 2131236538;
        public static final int photo_outline_md = 2131236539;
        public static final int photo_outline_md_regular = 2131236540;
        public static final int photo_outline_sm = 2131236541;
        /**
         * photo_refresh sorts between the photo outline and photo solid entries. Both photo and
         * photo_refresh have regular weights at md, but only photo has them at lg.
         */
        public static final int photo_refresh_outline_lg = 2131236542;
        public static final int photo_refresh_outline_md = 2131236543;
        public static final int photo_refresh_outline_md_regular = 2131236544;
        public static final int photo_refresh_outline_sm = 2131236545;
        public static final int photo_refresh_solid_lg = 2131236546;
        public static final int photo_refresh_solid_md = 2131236547;
        public static final int photo_refresh_solid_md_regular = 2131236548;
        public static final int photo_refresh_solid_sm = 2131236549;
        public static final int photo_solid_lg = 2131236550;
        public static final int photo_solid_lg_regular = 2131236551;
        public static final int photo_solid_md = 2131236552;
        public static final int photo_solid_md_regular = 2131236553;
        public static final int photo_solid_sm = 2131236554;
        public static final int pilcrow_outline_sm = 2131236555;
        public static final int pilcrow_outline_sm_regular = 2131236556;
        /**
         * Seven values go unused between pilcrow_outline_sm_regular (2131236556) and
         * pin_outline_md (2131236564). Pin reaches xs in both outline and solid.
         */
        public static final int pin_outline_md = 2131236564;
        public static final int pin_outline_md_regular = 2131236565;
        public static final int pin_outline_sm = 2131236566;
        public static final int pin_outline_sm_regular = 2131236567;
        public static final int pin_outline_xs = 2131236568;
        public static final int pin_solid_md = 2131236569;
        public static final int pin_solid_sm = 2131236570;
        public static final int pin_solid_xs = 2131236571;
        public static final int pip_outline_md = 2131236572;
        public static final int pip_outline_md_regular = 2131236573;
        /**
         * Pizza has outline lg, md and sm, with regular weights at md and sm, but solid regular
         * only at sm. pizza_solid_sm_regular (2131236582) has no md counterpart.
         */
        public static final int pizza_outline_lg = 2131236574;
        public static final int pizza_outline_md = 2131236575;
        public static final int pizza_outline_md_regular = 2131236576;
        public static final int pizza_outline_sm = 2131236577;
        public static final int pizza_outline_sm_regular = 2131236578;
        public static final int pizza_solid_lg = 2131236579;
        public static final int pizza_solid_md = 2131236580;
        public static final int pizza_solid_sm = 2131236581;
        public static final int pizza_solid_sm_regular = 2131236582;
        /**
         * plane entries sort before planet because the underscore after plane has a lower
         * character code than t. Planet has only outline md and sm.
         */
        public static final int plane_outline_md = 2131236583;
        public static final int plane_outline_md_regular = 2131236584;
        public static final int plane_outline_sm = 2131236585;
        public static final int plane_solid_md = 2131236586;
        public static final int plane_solid_md_regular = 2131236587;
        public static final int planet_outline_md = 2131236588;
        public static final int planet_outline_sm = 2131236589;
        /**
         * Play mirrors pause in shape, with solid regular at lg, md and sm and outline regular
         * only at md. Yet play_solid_md (2131236597) and pause_solid_md (2131236334) are unrelated
         * numbers, so a play/pause swap has to name both fields.
         */
        public static final int play_outline_md = 2131236592;
        public static final int play_outline_md_regular = 2131236593;
        public static final int play_outline_sm = 2131236594;
        public static final int play_solid_lg = 2131236595;
        public static final int play_solid_lg_regular = 2131236596;
        public static final int play_solid_md = 2131236597;
        public static final int play_solid_md_regular = 2131236598;
        public static final int play_solid_sm = 2131236599;
        public static final int play_solid_sm_regular = 2131236600;
        /**
         * The plus_circle entries sort before plus_outline. No field here holds 2131236610,
         * between plus_circle_solid_sm and plus_outline_md, and plus_outline_sm (2131236613) is
         * the last constant here.
         */
        public static final int plus_circle_outline_md = 2131236606;
        public static final int plus_circle_outline_sm = 2131236607;
        public static final int plus_circle_solid_md = 2131236608;
        public static final int plus_circle_solid_sm = 2131236609;
        public static final int plus_outline_md = 2131236611;
        public static final int plus_outline_md_regular = 2131236612;
        public static final int plus_outline_sm = 2131236613;
    }

}
