/*
 * Holds a table of named int constants inside the nested class color, one constant per color
 * entry, with no methods, no instance state and no mutable fields. Other code reads a constant by
 * its qualified name, AppResources.color.<name>, and gets a fixed integer back. The fields are
 * declared in lexicographic order of their names, and their values rise by exactly one per field,
 * from 2131101995 at the first to 2131102335 at the last, so all 341 values are distinct. Each
 * value is a compile-time constant, so the compiler copies the number into every class that uses
 * it.
 */
package com.yx360.design.appcompat.resources;

/**
 * Declared final so it cannot be subclassed. With no explicit constructor, Java supplies a public
 * no-argument one, but an instance would carry nothing because every member is static.
 */
public final class AppResources {

  /**
   * Static nested class, so its fields need no AppResources instance. Each field is public static
   * final int with a literal initializer, which makes it a constant expression. A changed value
   * therefore reaches callers only after they are recompiled, because their class files hold the
   * copied number rather than a field lookup.
   */
  public static final class color {
    /**
     * First of 47 orb_green_yellow fields, valued 2131101995 through 2131102041. The plain shade
     * fields here are 700, 800, 850, 900 and 950, with values 2131101995 to 2131101999, one apart.
     * Because these are distinct constant expressions, any of them may serve as a case label in a
     * switch on an int. Two equal labels would be a compile error, and the one-apart numbering
     * rules that out.
     */
    public static final int orb_green_yellow_700 = 2131101995;

    public static final int orb_green_yellow_800 = 2131101996;

    public static final int orb_green_yellow_850 = 2131101997;

    public static final int orb_green_yellow_900 = 2131101998;

    public static final int orb_green_yellow_950 = 2131101999;

    /**
     * The seven alpha fields take 2131102000 to 2131102006. Their suffix numbers, 100 to 500,
     * follow text order, which here matches numeric order because all of them have three digits.
     */
    public static final int orb_green_yellow_alpha_100 = 2131102000;

    public static final int orb_green_yellow_alpha_150 = 2131102001;

    public static final int orb_green_yellow_alpha_200 = 2131102002;

    public static final int orb_green_yellow_alpha_250 = 2131102003;

    public static final int orb_green_yellow_alpha_300 = 2131102004;

    public static final int orb_green_yellow_alpha_400 = 2131102005;

    public static final int orb_green_yellow_alpha_500 = 2131102006;

    /**
     * Six line_user fields, 2131102007 to 2131102012. The sort goes by characters, not by meaning:
     * line_user_light and its day and night forms (2131102009 to 2131102011) sit between
     * line_user_day and line_user_night. As a result, the base, day and night forms of one name
     * are not always adjacent in value.
     */
    public static final int orb_green_yellow_line_user = 2131102007;

    public static final int orb_green_yellow_line_user_day = 2131102008;

    public static final int orb_green_yellow_line_user_light = 2131102009;

    public static final int orb_green_yellow_line_user_light_day = 2131102010;

    public static final int orb_green_yellow_line_user_light_night = 2131102011;

    public static final int orb_green_yellow_line_user_night = 2131102012;

    /**
     * Eighteen surface_user fields, 2131102013 to 2131102030, built from the base name and the
     * hovered, pressed, light, light_hovered and light_pressed forms, each with day and night
     * suffixes. Worked example of the ordering: surface_user_night (2131102027) follows
     * surface_user_light_pressed_night (2131102026) because 'l' sorts before 'n', and it precedes
     * surface_user_pressed (2131102028).
     */
    public static final int orb_green_yellow_surface_user = 2131102013;

    public static final int orb_green_yellow_surface_user_day = 2131102014;

    public static final int orb_green_yellow_surface_user_hovered = 2131102015;

    public static final int orb_green_yellow_surface_user_hovered_day = 2131102016;

    public static final int orb_green_yellow_surface_user_hovered_night = 2131102017;

    public static final int orb_green_yellow_surface_user_light = 2131102018;

    public static final int orb_green_yellow_surface_user_light_day = 2131102019;

    public static final int orb_green_yellow_surface_user_light_hovered = 2131102020;

    public static final int orb_green_yellow_surface_user_light_hovered_day = 2131102021;

    public static final int orb_green_yellow_surface_user_light_hovered_night = 2131102022;

    public static final int orb_green_yellow_surface_user_light_night = 2131102023;

    public static final int orb_green_yellow_surface_user_light_pressed = 2131102024;

    public static final int orb_green_yellow_surface_user_light_pressed_day = 2131102025;

    public static final int orb_green_yellow_surface_user_light_pressed_night = 2131102026;

    public static final int orb_green_yellow_surface_user_night = 2131102027;

    public static final int orb_green_yellow_surface_user_pressed = 2131102028;

    public static final int orb_green_yellow_surface_user_pressed_day = 2131102029;

    public static final int orb_green_yellow_surface_user_pressed_night = 2131102030;

    /**
     * The text_static_user fields take 2131102031 to 2131102033 and the text_user fields take
     * 2131102034 to 2131102036. They come in that order because 'text_s' sorts before 'text_u'.
     */
    public static final int orb_green_yellow_text_static_user = 2131102031;

    public static final int orb_green_yellow_text_static_user_day = 2131102032;

    public static final int orb_green_yellow_text_static_user_night = 2131102033;

    public static final int orb_green_yellow_text_user = 2131102034;

    public static final int orb_green_yellow_text_user_day = 2131102035;

    public static final int orb_green_yellow_text_user_night = 2131102036;

    /**
     * The five toxic fields, 400 to 800, end the green_yellow block at 2131102041. The next field,
     * orb_indigo_100, is exactly one higher at 2131102042, so no gap in values separates one color
     * group from the next.
     */
    public static final int orb_green_yellow_toxic_400 = 2131102037;

    public static final int orb_green_yellow_toxic_500 = 2131102038;

    public static final int orb_green_yellow_toxic_600 = 2131102039;

    public static final int orb_green_yellow_toxic_700 = 2131102040;

    public static final int orb_green_yellow_toxic_800 = 2131102041;

    /**
     * The 26 orb_indigo fields, 2131102042 to 2131102067, hold only plain shades, alpha forms and
     * toxic forms, with no line, surface or text names. orb_indigo_1000 (2131102043) comes between
     * orb_indigo_100 and orb_indigo_150 because the names sort as text, '100' before '1000' before
     * '150'. Ascending values therefore do not mean ascending shade numbers.
     */
    public static final int orb_indigo_100 = 2131102042;

    public static final int orb_indigo_1000 = 2131102043;

    public static final int orb_indigo_150 = 2131102044;

    public static final int orb_indigo_200 = 2131102045;

    public static final int orb_indigo_250 = 2131102046;

    public static final int orb_indigo_300 = 2131102047;

    public static final int orb_indigo_400 = 2131102048;

    public static final int orb_indigo_500 = 2131102049;

    public static final int orb_indigo_600 = 2131102050;

    public static final int orb_indigo_700 = 2131102051;

    public static final int orb_indigo_800 = 2131102052;

    public static final int orb_indigo_850 = 2131102053;

    public static final int orb_indigo_900 = 2131102054;

    public static final int orb_indigo_950 = 2131102055;

    /**
     * Seven alpha fields, 2131102056 to 2131102062, with the same 100 to 500 suffixes as the
     * green_yellow alpha set. That set starts 56 values lower, at 2131102000.
     */
    public static final int orb_indigo_alpha_100 = 2131102056;

    public static final int orb_indigo_alpha_150 = 2131102057;

    public static final int orb_indigo_alpha_200 = 2131102058;

    public static final int orb_indigo_alpha_250 = 2131102059;

    public static final int orb_indigo_alpha_300 = 2131102060;

    public static final int orb_indigo_alpha_400 = 2131102061;

    public static final int orb_indigo_alpha_500 = 2131102062;

    /**
     * Five toxic fields, 2131102063 to 2131102067, close the indigo block in the same 400 to 800
     * order used for green_yellow.
     */
    public static final int orb_indigo_toxic_400 = 2131102063;

    public static final int orb_indigo_toxic_500 = 2131102064;

    public static final int orb_indigo_toxic_600 = 2131102065;

    public static final int orb_indigo_toxic_700 = 2131102066;

    public static final int orb_indigo_toxic_800 = 2131102067;

    /**
     * The 56 orb_lime fields, 2131102068 to 2131102123, have 14 plain shades (2131102068 to
     * 2131102081), with 1000 again sorted directly after 100. The lime names then repeat the
     * green_yellow suffix layout in the same order.
     */
    public static final int orb_lime_100 = 2131102068;

    public static final int orb_lime_1000 = 2131102069;

    public static final int orb_lime_150 = 2131102070;

    public static final int orb_lime_200 = 2131102071;

    public static final int orb_lime_250 = 2131102072;

    public static final int orb_lime_300 = 2131102073;

    public static final int orb_lime_400 = 2131102074;

    public static final int orb_lime_500 = 2131102075;

    public static final int orb_lime_600 = 2131102076;

    public static final int orb_lime_700 = 2131102077;

    public static final int orb_lime_800 = 2131102078;

    public static final int orb_lime_850 = 2131102079;

    public static final int orb_lime_900 = 2131102080;

    public static final int orb_lime_950 = 2131102081;

    /**
     * Every lime alpha, line, surface, text and toxic field sits exactly 82 above the green_yellow
     * field with the same suffix. For example, orb_green_yellow_alpha_100 is 2131102000 and
     * orb_lime_alpha_100 is 2131102082.
     */
    public static final int orb_lime_alpha_100 = 2131102082;

    public static final int orb_lime_alpha_150 = 2131102083;

    public static final int orb_lime_alpha_200 = 2131102084;

    public static final int orb_lime_alpha_250 = 2131102085;

    public static final int orb_lime_alpha_300 = 2131102086;

    public static final int orb_lime_alpha_400 = 2131102087;

    public static final int orb_lime_alpha_500 = 2131102088;

    /**
     * Six line_user fields, 2131102089 to 2131102094, which is 82 above the green_yellow range
     * 2131102007 to 2131102012. Here too, line_user_light sorts between line_user_day and
     * line_user_night.
     */
    public static final int orb_lime_line_user = 2131102089;

    public static final int orb_lime_line_user_day = 2131102090;

    public static final int orb_lime_line_user_light = 2131102091;

    public static final int orb_lime_line_user_light_day = 2131102092;

    public static final int orb_lime_line_user_light_night = 2131102093;

    public static final int orb_lime_line_user_night = 2131102094;

    /**
     * Eighteen surface_user fields, 2131102095 to 2131102112, with the same ordering as the
     * green_yellow set. surface_user_night is 2131102109, one below surface_user_pressed at
     * 2131102110.
     */
    public static final int orb_lime_surface_user = 2131102095;

    public static final int orb_lime_surface_user_day = 2131102096;

    public static final int orb_lime_surface_user_hovered = 2131102097;

    public static final int orb_lime_surface_user_hovered_day = 2131102098;

    public static final int orb_lime_surface_user_hovered_night = 2131102099;

    public static final int orb_lime_surface_user_light = 2131102100;

    public static final int orb_lime_surface_user_light_day = 2131102101;

    public static final int orb_lime_surface_user_light_hovered = 2131102102;

    public static final int orb_lime_surface_user_light_hovered_day = 2131102103;

    public static final int orb_lime_surface_user_light_hovered_night = 2131102104;

    public static final int orb_lime_surface_user_light_night = 2131102105;

    public static final int orb_lime_surface_user_light_pressed = 2131102106;

    public static final int orb_lime_surface_user_light_pressed_day = 2131102107;

    public static final int orb_lime_surface_user_light_pressed_night = 2131102108;

    public static final int orb_lime_surface_user_night = 2131102109;

    public static final int orb_lime_surface_user_pressed = 2131102110;

    public static final int orb_lime_surface_user_pressed_day = 2131102111;

    public static final int orb_lime_surface_user_pressed_night = 2131102112;

    /**
     * text_static_user takes 2131102113 to 2131102115 and text_user takes 2131102116 to
     * 2131102118. Each value is 82 above its green_yellow counterpart, for example 2131102031 plus
     * 82 gives 2131102113.
     */
    public static final int orb_lime_text_static_user = 2131102113;

    public static final int orb_lime_text_static_user_day = 2131102114;

    public static final int orb_lime_text_static_user_night = 2131102115;

    public static final int orb_lime_text_user = 2131102116;

    public static final int orb_lime_text_user_day = 2131102117;

    public static final int orb_lime_text_user_night = 2131102118;

    /**
     * The five lime toxic fields run 2131102119 to 2131102123. The last one is directly followed
     * by the first accent field at 2131102124.
     */
    public static final int orb_lime_toxic_400 = 2131102119;

    public static final int orb_lime_toxic_500 = 2131102120;

    public static final int orb_lime_toxic_600 = 2131102121;

    public static final int orb_lime_toxic_700 = 2131102122;

    public static final int orb_lime_toxic_800 = 2131102123;

    /**
     * Seventeen numbered accent triples fill 2131102124 to 2131102174. Zero-padding the numbers to
     * two digits keeps text order equal to numeric order. Each triple therefore starts at
     * 2131102124 + 3 × (n − 1), with _day one above and _night two above. For accent 10, that
     * gives 2131102151, 2131102152 and 2131102153.
     */
    public static final int orb_line_accent_01 = 2131102124;

    public static final int orb_line_accent_01_day = 2131102125;

    public static final int orb_line_accent_01_night = 2131102126;

    public static final int orb_line_accent_02 = 2131102127;

    public static final int orb_line_accent_02_day = 2131102128;

    public static final int orb_line_accent_02_night = 2131102129;

    public static final int orb_line_accent_03 = 2131102130;

    public static final int orb_line_accent_03_day = 2131102131;

    public static final int orb_line_accent_03_night = 2131102132;

    public static final int orb_line_accent_04 = 2131102133;

    public static final int orb_line_accent_04_day = 2131102134;

    public static final int orb_line_accent_04_night = 2131102135;

    public static final int orb_line_accent_05 = 2131102136;

    public static final int orb_line_accent_05_day = 2131102137;

    public static final int orb_line_accent_05_night = 2131102138;

    public static final int orb_line_accent_06 = 2131102139;

    public static final int orb_line_accent_06_day = 2131102140;

    public static final int orb_line_accent_06_night = 2131102141;

    /**
     * Check of the formula: for accent 07, 2131102124 + 3 × 6 gives 2131102142, matching the base
     * field below.
     */
    public static final int orb_line_accent_07 = 2131102142;

    public static final int orb_line_accent_07_day = 2131102143;

    public static final int orb_line_accent_07_night = 2131102144;

    public static final int orb_line_accent_08 = 2131102145;

    public static final int orb_line_accent_08_day = 2131102146;

    public static final int orb_line_accent_08_night = 2131102147;

    public static final int orb_line_accent_09 = 2131102148;

    public static final int orb_line_accent_09_day = 2131102149;

    public static final int orb_line_accent_09_night = 2131102150;

    public static final int orb_line_accent_10 = 2131102151;

    public static final int orb_line_accent_10_day = 2131102152;

    public static final int orb_line_accent_10_night = 2131102153;

    public static final int orb_line_accent_11 = 2131102154;

    public static final int orb_line_accent_11_day = 2131102155;

    public static final int orb_line_accent_11_night = 2131102156;

    public static final int orb_line_accent_12 = 2131102157;

    public static final int orb_line_accent_12_day = 2131102158;

    public static final int orb_line_accent_12_night = 2131102159;

    public static final int orb_line_accent_13 = 2131102160;

    public static final int orb_line_accent_13_day = 2131102161;

    public static final int orb_line_accent_13_night = 2131102162;

    public static final int orb_line_accent_14 = 2131102163;

    public static final int orb_line_accent_14_day = 2131102164;

    public static final int orb_line_accent_14_night = 2131102165;

    public static final int orb_line_accent_15 = 2131102166;

    public static final int orb_line_accent_15_day = 2131102167;

    public static final int orb_line_accent_15_night = 2131102168;

    public static final int orb_line_accent_16 = 2131102169;

    public static final int orb_line_accent_16_day = 2131102170;

    public static final int orb_line_accent_16_night = 2131102171;

    /**
     * Accent 17 is the last triple. Its base is 2131102124 + 3 × 16 = 2131102172, and its night
     * form ends the accent range at 2131102174.
     */
    public static final int orb_line_accent_17 = 2131102172;

    public static final int orb_line_accent_17_day = 2131102173;

    public static final int orb_line_accent_17_night = 2131102174;

    /**
     * Five feedback triples, named danger, green, info, neutral and warning in alphabetical order,
     * take 2131102175 to 2131102189. Each base value is 2131102175 + 3 × its zero-based position,
     * so warning, the fifth, starts at 2131102187.
     */
    public static final int orb_line_feedback_danger = 2131102175;

    public static final int orb_line_feedback_danger_day = 2131102176;

    public static final int orb_line_feedback_danger_night = 2131102177;

    public static final int orb_line_feedback_green = 2131102178;

    public static final int orb_line_feedback_green_day = 2131102179;

    public static final int orb_line_feedback_green_night = 2131102180;

    public static final int orb_line_feedback_info = 2131102181;

    public static final int orb_line_feedback_info_day = 2131102182;

    public static final int orb_line_feedback_info_night = 2131102183;

    public static final int orb_line_feedback_neutral = 2131102184;

    public static final int orb_line_feedback_neutral_day = 2131102185;

    public static final int orb_line_feedback_neutral_night = 2131102186;

    public static final int orb_line_feedback_warning = 2131102187;

    public static final int orb_line_feedback_warning_day = 2131102188;

    public static final int orb_line_feedback_warning_night = 2131102189;

    /**
     * Eighteen line_generic fields, 2131102190 to 2131102207. The base name's day form
     * (2131102191) and night form (2131102207) are 16 apart. That is because the 15 heavy, light
     * and medium names all sort between 'generic_day' and 'generic_night'.
     */
    public static final int orb_line_generic = 2131102190;

    public static final int orb_line_generic_day = 2131102191;

    public static final int orb_line_generic_heavy = 2131102192;

    public static final int orb_line_generic_heavy_day = 2131102193;

    public static final int orb_line_generic_heavy_night = 2131102194;

    public static final int orb_line_generic_light = 2131102195;

    public static final int orb_line_generic_light_day = 2131102196;

    public static final int orb_line_generic_light_night = 2131102197;

    /**
     * The medium name has hovered and pressed forms, each with day and night, giving nine fields
     * from 2131102198 to 2131102206. medium_night (2131102203) lands after the three hovered
     * fields and before the pressed ones.
     */
    public static final int orb_line_generic_medium = 2131102198;

    public static final int orb_line_generic_medium_day = 2131102199;

    public static final int orb_line_generic_medium_hovered = 2131102200;

    public static final int orb_line_generic_medium_hovered_day = 2131102201;

    public static final int orb_line_generic_medium_hovered_night = 2131102202;

    public static final int orb_line_generic_medium_night = 2131102203;

    public static final int orb_line_generic_medium_pressed = 2131102204;

    public static final int orb_line_generic_medium_pressed_day = 2131102205;

    public static final int orb_line_generic_medium_pressed_night = 2131102206;

    public static final int orb_line_generic_night = 2131102207;

    /**
     * The orb_magic block has 45 fields, 2131102208 to 2131102252: triples for line_brand,
     * misc_line_focus and shadow_brand, then 18 surface_brand fields, triples for text_brand and
     * text_brand_static, and 12 text_link fields. That makes 9 + 18 + 6 + 12 = 45.
     */
    public static final int orb_magic_line_brand = 2131102208;

    public static final int orb_magic_line_brand_day = 2131102209;

    public static final int orb_magic_line_brand_night = 2131102210;

    public static final int orb_magic_misc_line_focus = 2131102211;

    public static final int orb_magic_misc_line_focus_day = 2131102212;

    public static final int orb_magic_misc_line_focus_night = 2131102213;

    public static final int orb_magic_shadow_brand = 2131102214;

    public static final int orb_magic_shadow_brand_day = 2131102215;

    public static final int orb_magic_shadow_brand_night = 2131102216;

    /**
     * Eighteen surface_brand fields, 2131102217 to 2131102234. surface_brand_night (2131102231)
     * falls between light_pressed_night (2131102230) and pressed (2131102232), the same
     * character-order effect seen in the user surface sets.
     */
    public static final int orb_magic_surface_brand = 2131102217;

    public static final int orb_magic_surface_brand_day = 2131102218;

    public static final int orb_magic_surface_brand_hovered = 2131102219;

    public static final int orb_magic_surface_brand_hovered_day = 2131102220;

    public static final int orb_magic_surface_brand_hovered_night = 2131102221;

    public static final int orb_magic_surface_brand_light = 2131102222;

    public static final int orb_magic_surface_brand_light_day = 2131102223;

    public static final int orb_magic_surface_brand_light_hovered = 2131102224;

    public static final int orb_magic_surface_brand_light_hovered_day = 2131102225;

    public static final int orb_magic_surface_brand_light_hovered_night = 2131102226;

    public static final int orb_magic_surface_brand_light_night = 2131102227;

    public static final int orb_magic_surface_brand_light_pressed = 2131102228;

    public static final int orb_magic_surface_brand_light_pressed_day = 2131102229;

    public static final int orb_magic_surface_brand_light_pressed_night = 2131102230;

    public static final int orb_magic_surface_brand_night = 2131102231;

    public static final int orb_magic_surface_brand_pressed = 2131102232;

    public static final int orb_magic_surface_brand_pressed_day = 2131102233;

    public static final int orb_magic_surface_brand_pressed_night = 2131102234;

    public static final int orb_magic_text_brand = 2131102235;

    public static final int orb_magic_text_brand_day = 2131102236;

    public static final int orb_magic_text_brand_night = 2131102237;

    public static final int orb_magic_text_brand_static = 2131102238;

    public static final int orb_magic_text_brand_static_day = 2131102239;

    public static final int orb_magic_text_brand_static_night = 2131102240;

    /**
     * Twelve text_link fields, 2131102241 to 2131102252, with hovered, pressed and visited forms.
     * text_link_night (2131102246) sorts after the hovered forms, which puts it in the middle of
     * the run.
     */
    public static final int orb_magic_text_link = 2131102241;

    public static final int orb_magic_text_link_day = 2131102242;

    public static final int orb_magic_text_link_hovered = 2131102243;

    public static final int orb_magic_text_link_hovered_day = 2131102244;

    public static final int orb_magic_text_link_hovered_night = 2131102245;

    public static final int orb_magic_text_link_night = 2131102246;

    public static final int orb_magic_text_link_pressed = 2131102247;

    public static final int orb_magic_text_link_pressed_day = 2131102248;

    public static final int orb_magic_text_link_pressed_night = 2131102249;

    public static final int orb_magic_text_link_visited = 2131102250;

    public static final int orb_magic_text_link_visited_day = 2131102251;

    public static final int orb_magic_text_link_visited_night = 2131102252;

    /**
     * Each orb_mail field sits exactly 45 above the orb_magic field with the same suffix, because
     * both blocks hold the same 45 suffixes in the same order. For example,
     * orb_magic_text_link_visited_night is 2131102252 and orb_mail_text_link_visited_night is
     * 2131102297.
     */
    public static final int orb_mail_line_brand = 2131102253;

    public static final int orb_mail_line_brand_day = 2131102254;

    public static final int orb_mail_line_brand_night = 2131102255;

    public static final int orb_mail_misc_line_focus = 2131102256;

    public static final int orb_mail_misc_line_focus_day = 2131102257;

    public static final int orb_mail_misc_line_focus_night = 2131102258;

    public static final int orb_mail_shadow_brand = 2131102259;

    public static final int orb_mail_shadow_brand_day = 2131102260;

    public static final int orb_mail_shadow_brand_night = 2131102261;

    /**
     * The mail surface_brand fields run 2131102262 to 2131102279, which is 45 above the magic
     * range 2131102217 to 2131102234.
     */
    public static final int orb_mail_surface_brand = 2131102262;

    public static final int orb_mail_surface_brand_day = 2131102263;

    public static final int orb_mail_surface_brand_hovered = 2131102264;

    public static final int orb_mail_surface_brand_hovered_day = 2131102265;

    public static final int orb_mail_surface_brand_hovered_night = 2131102266;

    public static final int orb_mail_surface_brand_light = 2131102267;

    public static final int orb_mail_surface_brand_light_day = 2131102268;

    public static final int orb_mail_surface_brand_light_hovered = 2131102269;

    public static final int orb_mail_surface_brand_light_hovered_day = 2131102270;

    public static final int orb_mail_surface_brand_light_hovered_night = 2131102271;

    public static final int orb_mail_surface_brand_light_night = 2131102272;

    public static final int orb_mail_surface_brand_light_pressed = 2131102273;

    public static final int orb_mail_surface_brand_light_pressed_day = 2131102274;

    public static final int orb_mail_surface_brand_light_pressed_night = 2131102275;

    public static final int orb_mail_surface_brand_night = 2131102276;

    public static final int orb_mail_surface_brand_pressed = 2131102277;

    public static final int orb_mail_surface_brand_pressed_day = 2131102278;

    public static final int orb_mail_surface_brand_pressed_night = 2131102279;

    public static final int orb_mail_text_brand = 2131102280;

    public static final int orb_mail_text_brand_day = 2131102281;

    public static final int orb_mail_text_brand_night = 2131102282;

    public static final int orb_mail_text_brand_static = 2131102283;

    public static final int orb_mail_text_brand_static_day = 2131102284;

    public static final int orb_mail_text_brand_static_night = 2131102285;

    /**
     * The mail text_link fields run 2131102286 to 2131102297, and the last one ends the mail
     * block. The next value, 2131102298, opens the messenger block.
     */
    public static final int orb_mail_text_link = 2131102286;

    public static final int orb_mail_text_link_day = 2131102287;

    public static final int orb_mail_text_link_hovered = 2131102288;

    public static final int orb_mail_text_link_hovered_day = 2131102289;

    public static final int orb_mail_text_link_hovered_night = 2131102290;

    public static final int orb_mail_text_link_night = 2131102291;

    public static final int orb_mail_text_link_pressed = 2131102292;

    public static final int orb_mail_text_link_pressed_day = 2131102293;

    public static final int orb_mail_text_link_pressed_night = 2131102294;

    public static final int orb_mail_text_link_visited = 2131102295;

    public static final int orb_mail_text_link_visited_day = 2131102296;

    public static final int orb_mail_text_link_visited_night = 2131102297;

    /**
     * The orb_messenger fields again sit 45 above their orb_mail counterparts with the same
     * suffix. For example, line_brand goes from 2131102253 to 2131102298, and misc_line_focus goes
     * from 2131102256 to 2131102301.
     */
    public static final int orb_messenger_line_brand = 2131102298;

    public static final int orb_messenger_line_brand_day = 2131102299;

    public static final int orb_messenger_line_brand_night = 2131102300;

    public static final int orb_messenger_misc_line_focus = 2131102301;

    public static final int orb_messenger_misc_line_focus_day = 2131102302;

    public static final int orb_messenger_misc_line_focus_night = 2131102303;

    public static final int orb_messenger_shadow_brand = 2131102304;

    public static final int orb_messenger_shadow_brand_day = 2131102305;

    public static final int orb_messenger_shadow_brand_night = 2131102306;

    /**
     * The messenger surface_brand fields run 2131102307 to 2131102324. surface_brand_night is
     * 2131102321, 45 above the mail value 2131102276.
     */
    public static final int orb_messenger_surface_brand = 2131102307;

    public static final int orb_messenger_surface_brand_day = 2131102308;

    public static final int orb_messenger_surface_brand_hovered = 2131102309;

    public static final int orb_messenger_surface_brand_hovered_day = 2131102310;

    public static final int orb_messenger_surface_brand_hovered_night = 2131102311;

    public static final int orb_messenger_surface_brand_light = 2131102312;

    public static final int orb_messenger_surface_brand_light_day = 2131102313;

    public static final int orb_messenger_surface_brand_light_hovered = 2131102314;

    public static final int orb_messenger_surface_brand_light_hovered_day = 2131102315;

    public static final int orb_messenger_surface_brand_light_hovered_night = 2131102316;

    public static final int orb_messenger_surface_brand_light_night = 2131102317;

    public static final int orb_messenger_surface_brand_light_pressed = 2131102318;

    public static final int orb_messenger_surface_brand_light_pressed_day = 2131102319;

    public static final int orb_messenger_surface_brand_light_pressed_night = 2131102320;

    public static final int orb_messenger_surface_brand_night = 2131102321;

    public static final int orb_messenger_surface_brand_pressed = 2131102322;

    public static final int orb_messenger_surface_brand_pressed_day = 2131102323;

    public static final int orb_messenger_surface_brand_pressed_night = 2131102324;

    public static final int orb_messenger_text_brand = 2131102325;

    public static final int orb_messenger_text_brand_day = 2131102326;

    public static final int orb_messenger_text_brand_night = 2131102327;

    public static final int orb_messenger_text_brand_static = 2131102328;

    public static final int orb_messenger_text_brand_static_day = 2131102329;

    public static final int orb_messenger_text_brand_static_night = 2131102330;

    /**
     * The messenger block holds 38 fields, 2131102298 to 2131102335. Its text_link names start at
     * 2131102331 in the same order used for magic and mail.
     */
    public static final int orb_messenger_text_link = 2131102331;

    public static final int orb_messenger_text_link_day = 2131102332;

    public static final int orb_messenger_text_link_hovered = 2131102333;

    public static final int orb_messenger_text_link_hovered_day = 2131102334;

    /**
     * This field holds the highest value in the class, 2131102335. It stays 16381312 below
     * Integer.MAX_VALUE, so every value here is a positive int literal.
     */
    public static final int orb_messenger_text_link_hovered_night = 2131102335;
  }
}
