/*
 * Declares int constants in a nested color holder, one per named color, each set to a distinct
 * literal; the values rise by one in declaration order from 2131103023 to 2131103363, so the 341
 * fields fill a contiguous run of 341 numbers. Callers read the fields by name; there are no
 * methods, no mutable state and no required call order. Names follow two schemes: a palette scheme
 * of hue plus a numeric step, optionally alpha or toxic, and a role scheme of role, optional
 * state, then _day and _night siblings. Within each hue or role, fields appear in character order,
 * and that order decides which number each name gets.
 */
package com.yx360.design.appcompat.resources;

/**
 * Acts only as a namespace: it is final, so it cannot be subclassed, and its one member here is
 * the nested color holder, reached as AppResources.color followed by a field name.
 */
public final class AppResources {
  /**
   * Static nested class, so its constants are reached without an instance of the outer class.
   * Every field is a static final int set from a literal, which makes it a compile-time constant
   * that javac copies into each class referencing it; a changed value therefore reaches already
   * compiled callers only after they are rebuilt, and the fields may serve as switch case labels.
   */
  public static final class color {
    /**
     * Opens the run at 2131103023; each later field is the previous value plus one, so a field's
     * value is 2131103023 plus its zero-based position, for example orb_teal_line_user at position
     * 2 holds 2131103025.
     */
    public static final int orb_teal_alpha_400 = 2131103023;

    public static final int orb_teal_alpha_500 = 2131103024;

    /**
     * Line tokens come as a base name with _day and _night siblings, plus a _light variant with
     * its own pair; in character order _light falls between _day and _night, which is why
     * orb_teal_line_user_night (2131103030) comes after the three _light fields.
     */
    public static final int orb_teal_line_user = 2131103025;

    public static final int orb_teal_line_user_day = 2131103026;

    public static final int orb_teal_line_user_light = 2131103027;

    public static final int orb_teal_line_user_light_day = 2131103028;

    public static final int orb_teal_line_user_light_night = 2131103029;

    public static final int orb_teal_line_user_night = 2131103030;

    /**
     * The surface family crosses a base or _light tone with an idle, _hovered or _pressed state,
     * each with _day and _night forms: 2 tones times 3 states times 3 names gives the 18 fields
     * from 2131103031 to 2131103048.
     */
    public static final int orb_teal_surface_user = 2131103031;

    public static final int orb_teal_surface_user_day = 2131103032;

    public static final int orb_teal_surface_user_hovered = 2131103033;

    public static final int orb_teal_surface_user_hovered_day = 2131103034;

    public static final int orb_teal_surface_user_hovered_night = 2131103035;

    public static final int orb_teal_surface_user_light = 2131103036;

    public static final int orb_teal_surface_user_light_day = 2131103037;

    public static final int orb_teal_surface_user_light_hovered = 2131103038;

    public static final int orb_teal_surface_user_light_hovered_day = 2131103039;

    public static final int orb_teal_surface_user_light_hovered_night = 2131103040;

    public static final int orb_teal_surface_user_light_night = 2131103041;

    public static final int orb_teal_surface_user_light_pressed = 2131103042;

    public static final int orb_teal_surface_user_light_pressed_day = 2131103043;

    public static final int orb_teal_surface_user_light_pressed_night = 2131103044;

    public static final int orb_teal_surface_user_night = 2131103045;

    public static final int orb_teal_surface_user_pressed = 2131103046;

    public static final int orb_teal_surface_user_pressed_day = 2131103047;

    public static final int orb_teal_surface_user_pressed_night = 2131103048;

    /**
     * Text for this hue has a static form and a plain form, each a base plus _day and _night
     * triplet; static sorts before user, so the static triplet takes 2131103049 to 2131103051 and
     * the plain one 2131103052 to 2131103054.
     */
    public static final int orb_teal_text_static_user = 2131103049;

    public static final int orb_teal_text_static_user_day = 2131103050;

    public static final int orb_teal_text_static_user_night = 2131103051;

    public static final int orb_teal_text_user = 2131103052;

    public static final int orb_teal_text_user_day = 2131103053;

    public static final int orb_teal_text_user_night = 2131103054;

    /**
     * The toxic steps run from 400 to 800 in hundreds, five values ending at 2131103059; the next
     * number, 2131103060, goes to the first veltevan field.
     */
    public static final int orb_teal_toxic_400 = 2131103055;

    public static final int orb_teal_toxic_500 = 2131103056;

    public static final int orb_teal_toxic_600 = 2131103057;

    public static final int orb_teal_toxic_700 = 2131103058;

    public static final int orb_teal_toxic_800 = 2131103059;

    /**
     * The product-specific groups (veltevan, tracker, wiki) repeat the same token structure: line,
     * misc_line_focus, shadow, surface with state variants, text_brand, text_brand_static and
     * text_link. A product name that sorts between existing ones shifts the IDs of every later
     * group.
     */
    public static final int orb_veltevan_line_brand = 2131103060;

    /**
     * The veltevan group spans 2131103060 to 2131103104, 45 fields: three triplets for line, focus
     * line and shadow, 18 surface fields, two text_brand triplets and 12 text_link fields.
     */
    public static final int orb_veltevan_line_brand_day = 2131103061;

    public static final int orb_veltevan_line_brand_night = 2131103062;

    public static final int orb_veltevan_misc_line_focus = 2131103063;

    public static final int orb_veltevan_misc_line_focus_day = 2131103064;

    public static final int orb_veltevan_misc_line_focus_night = 2131103065;

    public static final int orb_veltevan_shadow_brand = 2131103066;

    public static final int orb_veltevan_shadow_brand_day = 2131103067;

    public static final int orb_veltevan_shadow_brand_night = 2131103068;

    /**
     * Same 18-field shape as the teal surface family, with brand in place of user, so
     * orb_veltevan_surface_brand_pressed_night (2131103086) ends the block 17 values after this
     * base field.
     */
    public static final int orb_veltevan_surface_brand = 2131103069;

    public static final int orb_veltevan_surface_brand_day = 2131103070;

    public static final int orb_veltevan_surface_brand_hovered = 2131103071;

    public static final int orb_veltevan_surface_brand_hovered_day = 2131103072;

    public static final int orb_veltevan_surface_brand_hovered_night = 2131103073;

    public static final int orb_veltevan_surface_brand_light = 2131103074;

    public static final int orb_veltevan_surface_brand_light_day = 2131103075;

    public static final int orb_veltevan_surface_brand_light_hovered = 2131103076;

    public static final int orb_veltevan_surface_brand_light_hovered_day = 2131103077;

    public static final int orb_veltevan_surface_brand_light_hovered_night = 2131103078;

    public static final int orb_veltevan_surface_brand_light_night = 2131103079;

    public static final int orb_veltevan_surface_brand_light_pressed = 2131103080;

    public static final int orb_veltevan_surface_brand_light_pressed_day = 2131103081;

    public static final int orb_veltevan_surface_brand_light_pressed_night = 2131103082;

    public static final int orb_veltevan_surface_brand_night = 2131103083;

    public static final int orb_veltevan_surface_brand_pressed = 2131103084;

    public static final int orb_veltevan_surface_brand_pressed_day = 2131103085;

    public static final int orb_veltevan_surface_brand_pressed_night = 2131103086;

    /**
     * text_brand and text_brand_static are separate triplets; the static one follows at 2131103090
     * because a longer name sorts after its own prefix.
     */
    public static final int orb_veltevan_text_brand = 2131103087;

    public static final int orb_veltevan_text_brand_day = 2131103088;

    public static final int orb_veltevan_text_brand_night = 2131103089;

    public static final int orb_veltevan_text_brand_static = 2131103090;

    public static final int orb_veltevan_text_brand_static_day = 2131103091;

    public static final int orb_veltevan_text_brand_static_night = 2131103092;

    /**
     * Links have four states, idle, _hovered, _pressed and _visited, each a triplet with _day and
     * _night, giving 12 fields; the idle _night form sorts after the hovered triplet, so
     * orb_veltevan_text_link_night (2131103098) sits between the hovered and pressed triplets.
     */
    public static final int orb_veltevan_text_link = 2131103093;

    public static final int orb_veltevan_text_link_day = 2131103094;

    public static final int orb_veltevan_text_link_hovered = 2131103095;

    public static final int orb_veltevan_text_link_hovered_day = 2131103096;

    public static final int orb_veltevan_text_link_hovered_night = 2131103097;

    public static final int orb_veltevan_text_link_night = 2131103098;

    public static final int orb_veltevan_text_link_pressed = 2131103099;

    public static final int orb_veltevan_text_link_pressed_day = 2131103100;

    public static final int orb_veltevan_text_link_pressed_night = 2131103101;

    public static final int orb_veltevan_text_link_visited = 2131103102;

    public static final int orb_veltevan_text_link_visited_day = 2131103103;

    public static final int orb_veltevan_text_link_visited_night = 2131103104;

    /**
     * Seventeen numbered accent text tokens follow, each a triplet, taking 51 consecutive values
     * from 2131103105 to 2131103155; the leading zero in 01 to 09 keeps them ahead of 10 to 17 in
     * character order, unlike the palette steps further down.
     */
    public static final int orb_text_accent_01 = 2131103105;

    public static final int orb_text_accent_01_day = 2131103106;

    public static final int orb_text_accent_01_night = 2131103107;

    public static final int orb_text_accent_02 = 2131103108;

    public static final int orb_text_accent_02_day = 2131103109;

    public static final int orb_text_accent_02_night = 2131103110;

    public static final int orb_text_accent_03 = 2131103111;

    public static final int orb_text_accent_03_day = 2131103112;

    public static final int orb_text_accent_03_night = 2131103113;

    public static final int orb_text_accent_04 = 2131103114;

    public static final int orb_text_accent_04_day = 2131103115;

    public static final int orb_text_accent_04_night = 2131103116;

    public static final int orb_text_accent_05 = 2131103117;

    public static final int orb_text_accent_05_day = 2131103118;

    public static final int orb_text_accent_05_night = 2131103119;

    public static final int orb_text_accent_06 = 2131103120;

    public static final int orb_text_accent_06_day = 2131103121;

    public static final int orb_text_accent_06_night = 2131103122;

    public static final int orb_text_accent_07 = 2131103123;

    public static final int orb_text_accent_07_day = 2131103124;

    public static final int orb_text_accent_07_night = 2131103125;

    public static final int orb_text_accent_08 = 2131103126;

    public static final int orb_text_accent_08_day = 2131103127;

    public static final int orb_text_accent_08_night = 2131103128;

    public static final int orb_text_accent_09 = 2131103129;

    public static final int orb_text_accent_09_day = 2131103130;

    public static final int orb_text_accent_09_night = 2131103131;

    public static final int orb_text_accent_10 = 2131103132;

    public static final int orb_text_accent_10_day = 2131103133;

    public static final int orb_text_accent_10_night = 2131103134;

    public static final int orb_text_accent_11 = 2131103135;

    public static final int orb_text_accent_11_day = 2131103136;

    public static final int orb_text_accent_11_night = 2131103137;

    public static final int orb_text_accent_12 = 2131103138;

    public static final int orb_text_accent_12_day = 2131103139;

    public static final int orb_text_accent_12_night = 2131103140;

    public static final int orb_text_accent_13 = 2131103141;

    public static final int orb_text_accent_13_day = 2131103142;

    public static final int orb_text_accent_13_night = 2131103143;

    public static final int orb_text_accent_14 = 2131103144;

    public static final int orb_text_accent_14_day = 2131103145;

    public static final int orb_text_accent_14_night = 2131103146;

    public static final int orb_text_accent_15 = 2131103147;

    public static final int orb_text_accent_15_day = 2131103148;

    public static final int orb_text_accent_15_night = 2131103149;

    public static final int orb_text_accent_16 = 2131103150;

    public static final int orb_text_accent_16_day = 2131103151;

    public static final int orb_text_accent_16_night = 2131103152;

    public static final int orb_text_accent_17 = 2131103153;

    public static final int orb_text_accent_17_day = 2131103154;

    public static final int orb_text_accent_17_night = 2131103155;

    /**
     * General text roles follow as plain triplets: disabled, five feedback kinds, inverse,
     * letter_read, primary, secondary, two static weights and tertiary, 13 triplets and 39 values
     * from 2131103156 to 2131103194.
     */
    public static final int orb_text_disabled = 2131103156;

    public static final int orb_text_disabled_day = 2131103157;

    public static final int orb_text_disabled_night = 2131103158;

    public static final int orb_text_feedback_danger = 2131103159;

    public static final int orb_text_feedback_danger_day = 2131103160;

    public static final int orb_text_feedback_danger_night = 2131103161;

    public static final int orb_text_feedback_info = 2131103162;

    public static final int orb_text_feedback_info_day = 2131103163;

    public static final int orb_text_feedback_info_night = 2131103164;

    public static final int orb_text_feedback_neutral = 2131103165;

    public static final int orb_text_feedback_neutral_day = 2131103166;

    public static final int orb_text_feedback_neutral_night = 2131103167;

    public static final int orb_text_feedback_success = 2131103168;

    public static final int orb_text_feedback_success_day = 2131103169;

    public static final int orb_text_feedback_success_night = 2131103170;

    public static final int orb_text_feedback_warning = 2131103171;

    public static final int orb_text_feedback_warning_day = 2131103172;

    public static final int orb_text_feedback_warning_night = 2131103173;

    public static final int orb_text_inverse = 2131103174;

    public static final int orb_text_inverse_day = 2131103175;

    public static final int orb_text_inverse_night = 2131103176;

    public static final int orb_text_letter_read = 2131103177;

    public static final int orb_text_letter_read_day = 2131103178;

    public static final int orb_text_letter_read_night = 2131103179;

    public static final int orb_text_primary = 2131103180;

    public static final int orb_text_primary_day = 2131103181;

    public static final int orb_text_primary_night = 2131103182;

    public static final int orb_text_secondary = 2131103183;

    public static final int orb_text_secondary_day = 2131103184;

    public static final int orb_text_secondary_night = 2131103185;

    public static final int orb_text_static_heavy = 2131103186;

    public static final int orb_text_static_heavy_day = 2131103187;

    public static final int orb_text_static_heavy_night = 2131103188;

    public static final int orb_text_static_light = 2131103189;

    public static final int orb_text_static_light_day = 2131103190;

    public static final int orb_text_static_light_night = 2131103191;

    public static final int orb_text_tertiary = 2131103192;

    public static final int orb_text_tertiary_day = 2131103193;

    public static final int orb_text_tertiary_night = 2131103194;

    /**
     * The tracker group repeats the veltevan layout field for field, 45 values from 2131103195 to
     * 2131103239, so each tracker field sits a constant 135 above its veltevan counterpart, for
     * example 2131103060 to 2131103195 for line_brand.
     */
    public static final int orb_tracker_line_brand = 2131103195;

    public static final int orb_tracker_line_brand_day = 2131103196;

    public static final int orb_tracker_line_brand_night = 2131103197;

    public static final int orb_tracker_misc_line_focus = 2131103198;

    public static final int orb_tracker_misc_line_focus_day = 2131103199;

    public static final int orb_tracker_misc_line_focus_night = 2131103200;

    public static final int orb_tracker_shadow_brand = 2131103201;

    public static final int orb_tracker_shadow_brand_day = 2131103202;

    public static final int orb_tracker_shadow_brand_night = 2131103203;

    public static final int orb_tracker_surface_brand = 2131103204;

    public static final int orb_tracker_surface_brand_day = 2131103205;

    public static final int orb_tracker_surface_brand_hovered = 2131103206;

    public static final int orb_tracker_surface_brand_hovered_day = 2131103207;

    public static final int orb_tracker_surface_brand_hovered_night = 2131103208;

    public static final int orb_tracker_surface_brand_light = 2131103209;

    public static final int orb_tracker_surface_brand_light_day = 2131103210;

    public static final int orb_tracker_surface_brand_light_hovered = 2131103211;

    public static final int orb_tracker_surface_brand_light_hovered_day = 2131103212;

    public static final int orb_tracker_surface_brand_light_hovered_night = 2131103213;

    public static final int orb_tracker_surface_brand_light_night = 2131103214;

    public static final int orb_tracker_surface_brand_light_pressed = 2131103215;

    public static final int orb_tracker_surface_brand_light_pressed_day = 2131103216;

    public static final int orb_tracker_surface_brand_light_pressed_night = 2131103217;

    public static final int orb_tracker_surface_brand_night = 2131103218;

    public static final int orb_tracker_surface_brand_pressed = 2131103219;

    public static final int orb_tracker_surface_brand_pressed_day = 2131103220;

    public static final int orb_tracker_surface_brand_pressed_night = 2131103221;

    public static final int orb_tracker_text_brand = 2131103222;

    public static final int orb_tracker_text_brand_day = 2131103223;

    public static final int orb_tracker_text_brand_night = 2131103224;

    public static final int orb_tracker_text_brand_static = 2131103225;

    public static final int orb_tracker_text_brand_static_day = 2131103226;

    public static final int orb_tracker_text_brand_static_night = 2131103227;

    public static final int orb_tracker_text_link = 2131103228;

    public static final int orb_tracker_text_link_day = 2131103229;

    public static final int orb_tracker_text_link_hovered = 2131103230;

    public static final int orb_tracker_text_link_hovered_day = 2131103231;

    public static final int orb_tracker_text_link_hovered_night = 2131103232;

    public static final int orb_tracker_text_link_night = 2131103233;

    public static final int orb_tracker_text_link_pressed = 2131103234;

    public static final int orb_tracker_text_link_pressed_day = 2131103235;

    public static final int orb_tracker_text_link_pressed_night = 2131103236;

    public static final int orb_tracker_text_link_visited = 2131103237;

    public static final int orb_tracker_text_link_visited_day = 2131103238;

    public static final int orb_tracker_text_link_visited_night = 2131103239;

    /**
     * Palette steps sort as strings, not numbers: 1000 falls between 100 and 150 because its third
     * character 0 precedes 5, so orb_violet_1000 holds 2131103241, one above orb_violet_100 and
     * one below orb_violet_150.
     */
    public static final int orb_violet_100 = 2131103240;

    public static final int orb_violet_1000 = 2131103241;

    public static final int orb_violet_150 = 2131103242;

    public static final int orb_violet_200 = 2131103243;

    public static final int orb_violet_250 = 2131103244;

    public static final int orb_violet_300 = 2131103245;

    public static final int orb_violet_400 = 2131103246;

    public static final int orb_violet_500 = 2131103247;

    public static final int orb_violet_600 = 2131103248;

    public static final int orb_violet_700 = 2131103249;

    public static final int orb_violet_800 = 2131103250;

    public static final int orb_violet_850 = 2131103251;

    public static final int orb_violet_900 = 2131103252;

    public static final int orb_violet_950 = 2131103253;

    public static final int orb_violet_alpha_100 = 2131103254;

    public static final int orb_violet_alpha_150 = 2131103255;

    public static final int orb_violet_alpha_200 = 2131103256;

    public static final int orb_violet_alpha_250 = 2131103257;

    public static final int orb_violet_alpha_300 = 2131103258;

    public static final int orb_violet_alpha_400 = 2131103259;

    public static final int orb_violet_alpha_500 = 2131103260;

    /**
     * The violet user tokens, 2131103261 to 2131103290, follow the same 30-field layout as the
     * teal ones, 2131103025 to 2131103054, so fields with matching suffixes differ by 236, for
     * example 2131103054 plus 236 gives orb_violet_text_user_night at 2131103290.
     */
    public static final int orb_violet_line_user = 2131103261;

    public static final int orb_violet_line_user_day = 2131103262;

    public static final int orb_violet_line_user_light = 2131103263;

    public static final int orb_violet_line_user_light_day = 2131103264;

    public static final int orb_violet_line_user_light_night = 2131103265;

    public static final int orb_violet_line_user_night = 2131103266;

    public static final int orb_violet_surface_user = 2131103267;

    public static final int orb_violet_surface_user_day = 2131103268;

    public static final int orb_violet_surface_user_hovered = 2131103269;

    public static final int orb_violet_surface_user_hovered_day = 2131103270;

    public static final int orb_violet_surface_user_hovered_night = 2131103271;

    public static final int orb_violet_surface_user_light = 2131103272;

    public static final int orb_violet_surface_user_light_day = 2131103273;

    public static final int orb_violet_surface_user_light_hovered = 2131103274;

    public static final int orb_violet_surface_user_light_hovered_day = 2131103275;

    public static final int orb_violet_surface_user_light_hovered_night = 2131103276;

    public static final int orb_violet_surface_user_light_night = 2131103277;

    public static final int orb_violet_surface_user_light_pressed = 2131103278;

    public static final int orb_violet_surface_user_light_pressed_day = 2131103279;

    public static final int orb_violet_surface_user_light_pressed_night = 2131103280;

    public static final int orb_violet_surface_user_night = 2131103281;

    public static final int orb_violet_surface_user_pressed = 2131103282;

    public static final int orb_violet_surface_user_pressed_day = 2131103283;

    public static final int orb_violet_surface_user_pressed_night = 2131103284;

    /**
     * As with teal, the static text triplet precedes the plain one, so orb_violet_text_user is
     * 2131103288, three above this field.
     */
    public static final int orb_violet_text_static_user = 2131103285;

    public static final int orb_violet_text_static_user_day = 2131103286;

    public static final int orb_violet_text_static_user_night = 2131103287;

    public static final int orb_violet_text_user = 2131103288;

    public static final int orb_violet_text_user_day = 2131103289;

    public static final int orb_violet_text_user_night = 2131103290;

    /**
     * The five violet toxic steps end at 2131103295, matching the teal toxic steps in count and
     * order.
     */
    public static final int orb_violet_toxic_400 = 2131103291;

    public static final int orb_violet_toxic_500 = 2131103292;

    public static final int orb_violet_toxic_600 = 2131103293;

    public static final int orb_violet_toxic_700 = 2131103294;

    public static final int orb_violet_toxic_800 = 2131103295;

    /**
     * orb_white is a single name with no _day or _night siblings, and the white alpha steps after
     * it have none either.
     */
    public static final int orb_white = 2131103296;

    public static final int orb_white_alpha_00 = 2131103297;

    public static final int orb_white_alpha_100 = 2131103298;

    public static final int orb_white_alpha_200 = 2131103299;

    public static final int orb_white_alpha_300 = 2131103300;

    public static final int orb_white_alpha_400 = 2131103301;

    /**
     * Character order puts alpha_50 after alpha_400 and before alpha_500, since 5 follows 4, while
     * alpha_00 comes first because 0 precedes 1; code that expects the values to grow with the
     * step number would therefore misplace 50.
     */
    public static final int orb_white_alpha_50 = 2131103302;

    public static final int orb_white_alpha_500 = 2131103303;

    public static final int orb_white_alpha_600 = 2131103304;

    public static final int orb_white_alpha_700 = 2131103305;

    public static final int orb_white_alpha_800 = 2131103306;

    public static final int orb_white_alpha_900 = 2131103307;

    /**
     * The wiki group is a third copy of the product layout, 45 fields from 2131103308 to
     * 2131103352, each 113 above the matching tracker field.
     */
    public static final int orb_wiki_line_brand = 2131103308;

    public static final int orb_wiki_line_brand_day = 2131103309;

    public static final int orb_wiki_line_brand_night = 2131103310;

    public static final int orb_wiki_misc_line_focus = 2131103311;

    public static final int orb_wiki_misc_line_focus_day = 2131103312;

    public static final int orb_wiki_misc_line_focus_night = 2131103313;

    public static final int orb_wiki_shadow_brand = 2131103314;

    public static final int orb_wiki_shadow_brand_day = 2131103315;

    public static final int orb_wiki_shadow_brand_night = 2131103316;

    public static final int orb_wiki_surface_brand = 2131103317;

    public static final int orb_wiki_surface_brand_day = 2131103318;

    public static final int orb_wiki_surface_brand_hovered = 2131103319;

    public static final int orb_wiki_surface_brand_hovered_day = 2131103320;

    public static final int orb_wiki_surface_brand_hovered_night = 2131103321;

    public static final int orb_wiki_surface_brand_light = 2131103322;

    public static final int orb_wiki_surface_brand_light_day = 2131103323;

    public static final int orb_wiki_surface_brand_light_hovered = 2131103324;

    public static final int orb_wiki_surface_brand_light_hovered_day = 2131103325;

    public static final int orb_wiki_surface_brand_light_hovered_night = 2131103326;

    public static final int orb_wiki_surface_brand_light_night = 2131103327;

    public static final int orb_wiki_surface_brand_light_pressed = 2131103328;

    public static final int orb_wiki_surface_brand_light_pressed_day = 2131103329;

    public static final int orb_wiki_surface_brand_light_pressed_night = 2131103330;

    public static final int orb_wiki_surface_brand_night = 2131103331;

    public static final int orb_wiki_surface_brand_pressed = 2131103332;

    public static final int orb_wiki_surface_brand_pressed_day = 2131103333;

    public static final int orb_wiki_surface_brand_pressed_night = 2131103334;

    public static final int orb_wiki_text_brand = 2131103335;

    public static final int orb_wiki_text_brand_day = 2131103336;

    public static final int orb_wiki_text_brand_night = 2131103337;

    public static final int orb_wiki_text_brand_static = 2131103338;

    public static final int orb_wiki_text_brand_static_day = 2131103339;

    public static final int orb_wiki_text_brand_static_night = 2131103340;

    public static final int orb_wiki_text_link = 2131103341;

    public static final int orb_wiki_text_link_day = 2131103342;

    public static final int orb_wiki_text_link_hovered = 2131103343;

    public static final int orb_wiki_text_link_hovered_day = 2131103344;

    public static final int orb_wiki_text_link_hovered_night = 2131103345;

    public static final int orb_wiki_text_link_night = 2131103346;

    public static final int orb_wiki_text_link_pressed = 2131103347;

    public static final int orb_wiki_text_link_pressed_day = 2131103348;

    public static final int orb_wiki_text_link_pressed_night = 2131103349;

    public static final int orb_wiki_text_link_visited = 2131103350;

    public static final int orb_wiki_text_link_visited_day = 2131103351;

    public static final int orb_wiki_text_link_visited_night = 2131103352;

    /**
     * This surface_primary group is shaped unlike the product surface blocks: it has idle,
     * _hovered and _pressed states, but its _light tone has only the base, _day and _night forms,
     * with no hovered or pressed ones.
     */
    public static final int orb_ya_360_surface_primary = 2131103353;

    public static final int orb_ya_360_surface_primary_day = 2131103354;

    public static final int orb_ya_360_surface_primary_hovered = 2131103355;

    public static final int orb_ya_360_surface_primary_hovered_day = 2131103356;

    public static final int orb_ya_360_surface_primary_hovered_night = 2131103357;

    public static final int orb_ya_360_surface_primary_light = 2131103358;

    public static final int orb_ya_360_surface_primary_light_day = 2131103359;

    public static final int orb_ya_360_surface_primary_light_night = 2131103360;

    public static final int orb_ya_360_surface_primary_night = 2131103361;

    public static final int orb_ya_360_surface_primary_pressed = 2131103362;

    /**
     * Holds the largest value in the class. Nothing here checks that values stay distinct, so a
     * value edited by hand could repeat another field's, and the two names would then compare
     * equal wherever they are used.
     */
    public static final int orb_ya_360_surface_primary_pressed_day = 2131103363;
  }
}
