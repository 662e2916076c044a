/*
 * Declares int constants that give color names fixed integer IDs, all inside the nested color
 * class. Nothing here runs and nothing changes, so callers only read these values. From 2131102690
 * to 2131103022 each declaration is exactly one higher than the one before, giving 333 distinct
 * IDs with no gaps or repeats. The declaration order is the lexicographic order of the names,
 * which is why orb_teal_1000 sits between orb_teal_100 and orb_teal_150. Each field is a static
 * final int set from a literal, so Java treats it as a compile-time constant and copies the value
 * into every class that reads it.
 */
package com.yx360.design.appcompat.resources;

/**
 * Resource ID constants; the nested color class holds the color IDs.
 */
public final class AppResources {
  /**
   * The class holds only constants, so callers read fields as AppResources.color.name and never
   * need an instance. The values are inlined at compile time, so a number edited here reaches a
   * caller only after that caller is recompiled. Two fields with the same number could not be told
   * apart by code that compares them, and would clash as case labels in a switch.
   */
  public static final class color {
    /**
     * The accent_02 entries shown here, medium_night and night, take 2131102690 and 2131102691.
     * The next family starts one higher at 2131102692, so the count runs straight on from one
     * family to the next.
     */
    public static final int orb_surface_accent_02_medium_night = 2131102690;
    public static final int orb_surface_accent_02_night = 2131102691;
    /**
     * Each numbered accent family from 03 to 18 has exactly nine names. In lexicographic order
     * they are base, base_day, base_light, base_light_day, base_light_night, base_medium,
     * base_medium_day, base_medium_night and base_night. With nine names per family, each base is
     * the previous base plus nine.
     */
    public static final int orb_surface_accent_03 = 2131102692;
    public static final int orb_surface_accent_03_day = 2131102693;
    public static final int orb_surface_accent_03_light = 2131102694;
    public static final int orb_surface_accent_03_light_day = 2131102695;
    public static final int orb_surface_accent_03_light_night = 2131102696;
    public static final int orb_surface_accent_03_medium = 2131102697;
    public static final int orb_surface_accent_03_medium_day = 2131102698;
    public static final int orb_surface_accent_03_medium_night = 2131102699;
    public static final int orb_surface_accent_03_night = 2131102700;

    /**
     * accent_04 starts at 2131102701, which is 2131102692 + 9. Its night entry, 2131102709, is
     * base plus eight, the last offset a nine-name family uses.
     */
    public static final int orb_surface_accent_04 = 2131102701;
    public static final int orb_surface_accent_04_day = 2131102702;
    public static final int orb_surface_accent_04_light = 2131102703;
    public static final int orb_surface_accent_04_light_day = 2131102704;
    public static final int orb_surface_accent_04_light_night = 2131102705;
    public static final int orb_surface_accent_04_medium = 2131102706;
    public static final int orb_surface_accent_04_medium_day = 2131102707;
    public static final int orb_surface_accent_04_medium_night = 2131102708;
    public static final int orb_surface_accent_04_night = 2131102709;

    /**
     * The nine-name order fixes each offset within a family: day +1, light +2, light_day +3,
     * light_night +4, medium +5, medium_day +6, medium_night +7, night +8. For example,
     * accent_05_medium is 2131102710 + 5 = 2131102715.
     */
    public static final int orb_surface_accent_05 = 2131102710;
    public static final int orb_surface_accent_05_day = 2131102711;
    public static final int orb_surface_accent_05_light = 2131102712;
    public static final int orb_surface_accent_05_light_day = 2131102713;
    public static final int orb_surface_accent_05_light_night = 2131102714;
    public static final int orb_surface_accent_05_medium = 2131102715;
    public static final int orb_surface_accent_05_medium_day = 2131102716;
    public static final int orb_surface_accent_05_medium_night = 2131102717;
    public static final int orb_surface_accent_05_night = 2131102718;

    /**
     * A family's base can be checked as 2131102692 + (n − 3) × 9 for n from 3 to 18. For accent_06
     * that is 2131102692 + 27 = 2131102719, which matches the literal.
     */
    public static final int orb_surface_accent_06 = 2131102719;
    public static final int orb_surface_accent_06_day = 2131102720;
    public static final int orb_surface_accent_06_light = 2131102721;
    public static final int orb_surface_accent_06_light_day = 2131102722;
    public static final int orb_surface_accent_06_light_night = 2131102723;
    public static final int orb_surface_accent_06_medium = 2131102724;
    public static final int orb_surface_accent_06_medium_day = 2131102725;
    public static final int orb_surface_accent_06_medium_night = 2131102726;
    public static final int orb_surface_accent_06_night = 2131102727;

    /**
     * For accent_07 the formula gives 2131102692 + 4 × 9 = 2131102728. Its light_night entry at
     * offset 4 is 2131102732.
     */
    public static final int orb_surface_accent_07 = 2131102728;
    public static final int orb_surface_accent_07_day = 2131102729;
    public static final int orb_surface_accent_07_light = 2131102730;
    public static final int orb_surface_accent_07_light_day = 2131102731;
    public static final int orb_surface_accent_07_light_night = 2131102732;
    public static final int orb_surface_accent_07_medium = 2131102733;
    public static final int orb_surface_accent_07_medium_day = 2131102734;
    public static final int orb_surface_accent_07_medium_night = 2131102735;
    public static final int orb_surface_accent_07_night = 2131102736;

    public static final int orb_surface_accent_08 = 2131102737;
    public static final int orb_surface_accent_08_day = 2131102738;
    public static final int orb_surface_accent_08_light = 2131102739;
    public static final int orb_surface_accent_08_light_day = 2131102740;
    public static final int orb_surface_accent_08_light_night = 2131102741;
    public static final int orb_surface_accent_08_medium = 2131102742;
    public static final int orb_surface_accent_08_medium_day = 2131102743;
    public static final int orb_surface_accent_08_medium_night = 2131102744;
    public static final int orb_surface_accent_08_night = 2131102745;

    /**
     * For accent_09 the base is 2131102692 + 54 = 2131102746, and its night entry at offset 8 is
     * 2131102754.
     */
    public static final int orb_surface_accent_09 = 2131102746;
    public static final int orb_surface_accent_09_day = 2131102747;
    public static final int orb_surface_accent_09_light = 2131102748;
    public static final int orb_surface_accent_09_light_day = 2131102749;
    public static final int orb_surface_accent_09_light_night = 2131102750;
    public static final int orb_surface_accent_09_medium = 2131102751;
    public static final int orb_surface_accent_09_medium_day = 2131102752;
    public static final int orb_surface_accent_09_medium_night = 2131102753;
    public static final int orb_surface_accent_09_night = 2131102754;

    public static final int orb_surface_accent_10 = 2131102755;
    public static final int orb_surface_accent_10_day = 2131102756;
    public static final int orb_surface_accent_10_light = 2131102757;
    public static final int orb_surface_accent_10_light_day = 2131102758;
    public static final int orb_surface_accent_10_light_night = 2131102759;
    public static final int orb_surface_accent_10_medium = 2131102760;
    public static final int orb_surface_accent_10_medium_day = 2131102761;
    public static final int orb_surface_accent_10_medium_night = 2131102762;
    public static final int orb_surface_accent_10_night = 2131102763;

    public static final int orb_surface_accent_11 = 2131102764;
    public static final int orb_surface_accent_11_day = 2131102765;
    public static final int orb_surface_accent_11_light = 2131102766;
    public static final int orb_surface_accent_11_light_day = 2131102767;
    public static final int orb_surface_accent_11_light_night = 2131102768;
    public static final int orb_surface_accent_11_medium = 2131102769;
    public static final int orb_surface_accent_11_medium_day = 2131102770;
    public static final int orb_surface_accent_11_medium_night = 2131102771;
    public static final int orb_surface_accent_11_night = 2131102772;

    /**
     * For accent_12 the base is 2131102692 + 81 = 2131102773, and medium_day at offset 6 is
     * 2131102779.
     */
    public static final int orb_surface_accent_12 = 2131102773;
    public static final int orb_surface_accent_12_day = 2131102774;
    public static final int orb_surface_accent_12_light = 2131102775;
    public static final int orb_surface_accent_12_light_day = 2131102776;
    public static final int orb_surface_accent_12_light_night = 2131102777;
    public static final int orb_surface_accent_12_medium = 2131102778;
    public static final int orb_surface_accent_12_medium_day = 2131102779;
    public static final int orb_surface_accent_12_medium_night = 2131102780;
    public static final int orb_surface_accent_12_night = 2131102781;

    public static final int orb_surface_accent_13 = 2131102782;
    public static final int orb_surface_accent_13_day = 2131102783;
    public static final int orb_surface_accent_13_light = 2131102784;
    public static final int orb_surface_accent_13_light_day = 2131102785;
    public static final int orb_surface_accent_13_light_night = 2131102786;
    public static final int orb_surface_accent_13_medium = 2131102787;
    public static final int orb_surface_accent_13_medium_day = 2131102788;
    public static final int orb_surface_accent_13_medium_night = 2131102789;
    public static final int orb_surface_accent_13_night = 2131102790;

    public static final int orb_surface_accent_14 = 2131102791;
    public static final int orb_surface_accent_14_day = 2131102792;
    public static final int orb_surface_accent_14_light = 2131102793;
    public static final int orb_surface_accent_14_light_day = 2131102794;
    public static final int orb_surface_accent_14_light_night = 2131102795;
    public static final int orb_surface_accent_14_medium = 2131102796;
    public static final int orb_surface_accent_14_medium_day = 2131102797;
    public static final int orb_surface_accent_14_medium_night = 2131102798;
    public static final int orb_surface_accent_14_night = 2131102799;

    /**
     * For accent_15 the base is 2131102692 + 108 = 2131102800, and the family ends at 2131102808.
     */
    public static final int orb_surface_accent_15 = 2131102800;
    public static final int orb_surface_accent_15_day = 2131102801;
    public static final int orb_surface_accent_15_light = 2131102802;
    public static final int orb_surface_accent_15_light_day = 2131102803;
    public static final int orb_surface_accent_15_light_night = 2131102804;
    public static final int orb_surface_accent_15_medium = 2131102805;
    public static final int orb_surface_accent_15_medium_day = 2131102806;
    public static final int orb_surface_accent_15_medium_night = 2131102807;
    public static final int orb_surface_accent_15_night = 2131102808;

    public static final int orb_surface_accent_16 = 2131102809;
    public static final int orb_surface_accent_16_day = 2131102810;
    public static final int orb_surface_accent_16_light = 2131102811;
    public static final int orb_surface_accent_16_light_day = 2131102812;
    public static final int orb_surface_accent_16_light_night = 2131102813;
    public static final int orb_surface_accent_16_medium = 2131102814;
    public static final int orb_surface_accent_16_medium_day = 2131102815;
    public static final int orb_surface_accent_16_medium_night = 2131102816;
    public static final int orb_surface_accent_16_night = 2131102817;

    public static final int orb_surface_accent_17 = 2131102818;
    public static final int orb_surface_accent_17_day = 2131102819;
    public static final int orb_surface_accent_17_light = 2131102820;
    public static final int orb_surface_accent_17_light_day = 2131102821;
    public static final int orb_surface_accent_17_light_night = 2131102822;
    public static final int orb_surface_accent_17_medium = 2131102823;
    public static final int orb_surface_accent_17_medium_day = 2131102824;
    public static final int orb_surface_accent_17_medium_night = 2131102825;
    public static final int orb_surface_accent_17_night = 2131102826;

    /**
     * accent_18 is the last numbered family. Its base is 2131102692 + 135 = 2131102827, and its
     * night entry, 2131102835, is one below orb_surface_accent_hovered.
     */
    public static final int orb_surface_accent_18 = 2131102827;
    public static final int orb_surface_accent_18_day = 2131102828;
    public static final int orb_surface_accent_18_light = 2131102829;
    public static final int orb_surface_accent_18_light_day = 2131102830;
    public static final int orb_surface_accent_18_light_night = 2131102831;
    public static final int orb_surface_accent_18_medium = 2131102832;
    public static final int orb_surface_accent_18_medium_day = 2131102833;
    public static final int orb_surface_accent_18_medium_night = 2131102834;
    public static final int orb_surface_accent_18_night = 2131102835;

    /**
     * Digits sort before letters, so the hovered and pressed names come after accent_18. Each has
     * three names (base, _day, _night): hovered takes 2131102836 to 2131102838 and pressed takes
     * 2131102839 to 2131102841.
     */
    public static final int orb_surface_accent_hovered = 2131102836;
    public static final int orb_surface_accent_hovered_day = 2131102837;
    public static final int orb_surface_accent_hovered_night = 2131102838;
    public static final int orb_surface_accent_pressed = 2131102839;
    public static final int orb_surface_accent_pressed_day = 2131102840;
    public static final int orb_surface_accent_pressed_night = 2131102841;
    /**
     * orb_surface_disabled, 2131102842, starts another three-name group. Its day and night entries
     * follow at 2131102843 and 2131102844, after the blank line.
     */
    public static final int orb_surface_disabled = 2131102842;

    public static final int orb_surface_disabled_day = 2131102843;
    public static final int orb_surface_disabled_night = 2131102844;
    /**
     * Lexicographic order interleaves the feedback suffixes. For danger, the base (2131102845) and
     * base_day come first, then the hovered names, then every light_* name. base_night
     * (2131102859) comes only after those, since 'l' sorts before 'n'. base_pressed follows at
     * 2131102860, since 'p' sorts after 'n'.
     */
    public static final int orb_surface_feedback_danger = 2131102845;
    public static final int orb_surface_feedback_danger_day = 2131102846;
    public static final int orb_surface_feedback_danger_hovered = 2131102847;
    public static final int orb_surface_feedback_danger_hovered_day = 2131102848;
    public static final int orb_surface_feedback_danger_hovered_night = 2131102849;
    /**
     * danger_light has its own hovered and pressed triples, so the light branch takes nine values,
     * 2131102850 to 2131102858. The whole danger family takes 18, from 2131102845 to 2131102862.
     */
    public static final int orb_surface_feedback_danger_light = 2131102850;
    public static final int orb_surface_feedback_danger_light_day = 2131102851;
    public static final int orb_surface_feedback_danger_light_hovered = 2131102852;
    public static final int orb_surface_feedback_danger_light_hovered_day = 2131102853;
    public static final int orb_surface_feedback_danger_light_hovered_night = 2131102854;
    public static final int orb_surface_feedback_danger_light_night = 2131102855;
    public static final int orb_surface_feedback_danger_light_pressed = 2131102856;
    public static final int orb_surface_feedback_danger_light_pressed_day = 2131102857;
    public static final int orb_surface_feedback_danger_light_pressed_night = 2131102858;
    public static final int orb_surface_feedback_danger_night = 2131102859;
    public static final int orb_surface_feedback_danger_pressed = 2131102860;
    public static final int orb_surface_feedback_danger_pressed_day = 2131102861;
    public static final int orb_surface_feedback_danger_pressed_night = 2131102862;
    /**
     * info has no light_hovered or light_pressed names, so it has 12 entries, 2131102863 to
     * 2131102874, against danger's 18. The size of a family cannot be assumed from its neighbours.
     */
    public static final int orb_surface_feedback_info = 2131102863;
    public static final int orb_surface_feedback_info_day = 2131102864;
    public static final int orb_surface_feedback_info_hovered = 2131102865;
    public static final int orb_surface_feedback_info_hovered_day = 2131102866;
    public static final int orb_surface_feedback_info_hovered_night = 2131102867;
    public static final int orb_surface_feedback_info_light = 2131102868;
    public static final int orb_surface_feedback_info_light_day = 2131102869;
    public static final int orb_surface_feedback_info_light_night = 2131102870;
    public static final int orb_surface_feedback_info_night = 2131102871;
    public static final int orb_surface_feedback_info_pressed = 2131102872;
    public static final int orb_surface_feedback_info_pressed_day = 2131102873;
    public static final int orb_surface_feedback_info_pressed_night = 2131102874;
    /**
     * neutral has the same twelve-name shape as info and takes 2131102875 to 2131102886.
     */
    public static final int orb_surface_feedback_neutral = 2131102875;
    public static final int orb_surface_feedback_neutral_day = 2131102876;
    public static final int orb_surface_feedback_neutral_hovered = 2131102877;
    public static final int orb_surface_feedback_neutral_hovered_day = 2131102878;
    public static final int orb_surface_feedback_neutral_hovered_night = 2131102879;
    public static final int orb_surface_feedback_neutral_light = 2131102880;
    public static final int orb_surface_feedback_neutral_light_day = 2131102881;
    public static final int orb_surface_feedback_neutral_light_night = 2131102882;
    public static final int orb_surface_feedback_neutral_night = 2131102883;
    public static final int orb_surface_feedback_neutral_pressed = 2131102884;
    public static final int orb_surface_feedback_neutral_pressed_day = 2131102885;
    public static final int orb_surface_feedback_neutral_pressed_night = 2131102886;
    /**
     * success has danger's eighteen-name shape, including light_hovered and light_pressed, and
     * takes 2131102887 to 2131102904.
     */
    public static final int orb_surface_feedback_success = 2131102887;
    public static final int orb_surface_feedback_success_day = 2131102888;
    public static final int orb_surface_feedback_success_hovered = 2131102889;
    public static final int orb_surface_feedback_success_hovered_day = 2131102890;
    public static final int orb_surface_feedback_success_hovered_night = 2131102891;
    public static final int orb_surface_feedback_success_light = 2131102892;
    public static final int orb_surface_feedback_success_light_day = 2131102893;
    public static final int orb_surface_feedback_success_light_hovered = 2131102894;
    public static final int orb_surface_feedback_success_light_hovered_day = 2131102895;
    public static final int orb_surface_feedback_success_light_hovered_night = 2131102896;
    public static final int orb_surface_feedback_success_light_night = 2131102897;
    public static final int orb_surface_feedback_success_light_pressed = 2131102898;
    public static final int orb_surface_feedback_success_light_pressed_day = 2131102899;
    public static final int orb_surface_feedback_success_light_pressed_night = 2131102900;
    public static final int orb_surface_feedback_success_night = 2131102901;
    public static final int orb_surface_feedback_success_pressed = 2131102902;
    public static final int orb_surface_feedback_success_pressed_day = 2131102903;
    public static final int orb_surface_feedback_success_pressed_night = 2131102904;
    /**
     * warning also has eighteen names, from 2131102905 to 2131102922, split here by a blank line.
     */
    public static final int orb_surface_feedback_warning = 2131102905;
    public static final int orb_surface_feedback_warning_day = 2131102906;
    public static final int orb_surface_feedback_warning_hovered = 2131102907;
    public static final int orb_surface_feedback_warning_hovered_day = 2131102908;
    public static final int orb_surface_feedback_warning_hovered_night = 2131102909;
    public static final int orb_surface_feedback_warning_light = 2131102910;
    public static final int orb_surface_feedback_warning_light_day = 2131102911;
    public static final int orb_surface_feedback_warning_light_hovered = 2131102912;
    public static final int orb_surface_feedback_warning_light_hovered_day = 2131102913;

    /**
     * The blank line above does not break the count: light_hovered_day is 2131102913 and
     * light_hovered_night is 2131102914.
     */
    public static final int orb_surface_feedback_warning_light_hovered_night = 2131102914;
    public static final int orb_surface_feedback_warning_light_night = 2131102915;
    public static final int orb_surface_feedback_warning_light_pressed = 2131102916;
    public static final int orb_surface_feedback_warning_light_pressed_day = 2131102917;
    public static final int orb_surface_feedback_warning_light_pressed_night = 2131102918;
    public static final int orb_surface_feedback_warning_night = 2131102919;
    public static final int orb_surface_feedback_warning_pressed = 2131102920;
    public static final int orb_surface_feedback_warning_pressed_day = 2131102921;
    public static final int orb_surface_feedback_warning_pressed_night = 2131102922;
    /**
     * generic_alt and its day and night entries sort before generic_day because 'a' precedes 'd'.
     * That puts the base at 2131102923 and base_day at 2131102927, four apart rather than one.
     */
    public static final int orb_surface_generic = 2131102923;
    public static final int orb_surface_generic_alt = 2131102924;
    public static final int orb_surface_generic_alt_day = 2131102925;
    public static final int orb_surface_generic_alt_night = 2131102926;
    public static final int orb_surface_generic_day = 2131102927;
    public static final int orb_surface_generic_hovered = 2131102928;
    public static final int orb_surface_generic_hovered_day = 2131102929;
    public static final int orb_surface_generic_hovered_night = 2131102930;
    /**
     * generic_medium holds its own hovered and pressed triples, so its names take 2131102931 to
     * 2131102939. generic_night, 2131102940, comes after all of them because 'm' sorts before 'n'.
     */
    public static final int orb_surface_generic_medium = 2131102931;
    public static final int orb_surface_generic_medium_day = 2131102932;
    public static final int orb_surface_generic_medium_hovered = 2131102933;
    public static final int orb_surface_generic_medium_hovered_day = 2131102934;
    public static final int orb_surface_generic_medium_hovered_night = 2131102935;
    public static final int orb_surface_generic_medium_night = 2131102936;
    public static final int orb_surface_generic_medium_pressed = 2131102937;
    public static final int orb_surface_generic_medium_pressed_day = 2131102938;
    public static final int orb_surface_generic_medium_pressed_night = 2131102939;
    public static final int orb_surface_generic_night = 2131102940;
    public static final int orb_surface_generic_pressed = 2131102941;
    public static final int orb_surface_generic_pressed_day = 2131102942;
    public static final int orb_surface_generic_pressed_night = 2131102943;
    /**
     * inverse has nine names: base, day, a hovered triple, night and a pressed triple. They take
     * 2131102944 to 2131102952.
     */
    public static final int orb_surface_inverse = 2131102944;
    public static final int orb_surface_inverse_day = 2131102945;
    public static final int orb_surface_inverse_hovered = 2131102946;
    public static final int orb_surface_inverse_hovered_day = 2131102947;
    public static final int orb_surface_inverse_hovered_night = 2131102948;
    public static final int orb_surface_inverse_night = 2131102949;
    public static final int orb_surface_inverse_pressed = 2131102950;
    public static final int orb_surface_inverse_pressed_day = 2131102951;
    public static final int orb_surface_inverse_pressed_night = 2131102952;
    /**
     * static_heavy and static_light are plain three-name groups, taking 2131102953 to 2131102955
     * and 2131102956 to 2131102958.
     */
    public static final int orb_surface_static_heavy = 2131102953;
    public static final int orb_surface_static_heavy_day = 2131102954;
    public static final int orb_surface_static_heavy_night = 2131102955;
    public static final int orb_surface_static_light = 2131102956;

    public static final int orb_surface_static_light_day = 2131102957;
    public static final int orb_surface_static_light_night = 2131102958;
    /**
     * Every orb_tables_* name sorts after every orb_surface_* name, since 't' follows 's'. The
     * tables names therefore continue the count from 2131102959, starting with the line_brand
     * triple.
     */
    public static final int orb_tables_line_brand = 2131102959;
    public static final int orb_tables_line_brand_day = 2131102960;
    public static final int orb_tables_line_brand_night = 2131102961;
    /**
     * misc_line_focus follows line_brand_night because 'm' follows 'l'. It takes 2131102962 to
     * 2131102964.
     */
    public static final int orb_tables_misc_line_focus = 2131102962;
    public static final int orb_tables_misc_line_focus_day = 2131102963;
    public static final int orb_tables_misc_line_focus_night = 2131102964;
    public static final int orb_tables_shadow_brand = 2131102965;
    public static final int orb_tables_shadow_brand_day = 2131102966;
    public static final int orb_tables_shadow_brand_night = 2131102967;
    /**
     * surface_brand has the eighteen-name shape of the feedback danger family and takes 2131102968
     * to 2131102985.
     */
    public static final int orb_tables_surface_brand = 2131102968;
    public static final int orb_tables_surface_brand_day = 2131102969;
    public static final int orb_tables_surface_brand_hovered = 2131102970;
    public static final int orb_tables_surface_brand_hovered_day = 2131102971;
    public static final int orb_tables_surface_brand_hovered_night = 2131102972;
    public static final int orb_tables_surface_brand_light = 2131102973;
    public static final int orb_tables_surface_brand_light_day = 2131102974;
    public static final int orb_tables_surface_brand_light_hovered = 2131102975;
    public static final int orb_tables_surface_brand_light_hovered_day = 2131102976;
    public static final int orb_tables_surface_brand_light_hovered_night = 2131102977;
    public static final int orb_tables_surface_brand_light_night = 2131102978;
    public static final int orb_tables_surface_brand_light_pressed = 2131102979;
    public static final int orb_tables_surface_brand_light_pressed_day = 2131102980;
    public static final int orb_tables_surface_brand_light_pressed_night = 2131102981;
    public static final int orb_tables_surface_brand_night = 2131102982;
    public static final int orb_tables_surface_brand_pressed = 2131102983;
    public static final int orb_tables_surface_brand_pressed_day = 2131102984;
    public static final int orb_tables_surface_brand_pressed_night = 2131102985;
    /**
     * text_brand_night (2131102988) comes before text_brand_static (2131102989) because 'n'
     * precedes 's'. The static triple therefore sits after the plain brand triple.
     */
    public static final int orb_tables_text_brand = 2131102986;
    public static final int orb_tables_text_brand_day = 2131102987;
    public static final int orb_tables_text_brand_night = 2131102988;
    public static final int orb_tables_text_brand_static = 2131102989;
    public static final int orb_tables_text_brand_static_day = 2131102990;
    public static final int orb_tables_text_brand_static_night = 2131102991;
    /**
     * text_link has thirteen names: base, day, a hovered triple, night, a pressed triple and a
     * visited triple. They take 2131102992 to 2131103003.
     */
    public static final int orb_tables_text_link = 2131102992;
    public static final int orb_tables_text_link_day = 2131102993;

    public static final int orb_tables_text_link_hovered = 2131102994;
    public static final int orb_tables_text_link_hovered_day = 2131102995;
    public static final int orb_tables_text_link_hovered_night = 2131102996;
    public static final int orb_tables_text_link_night = 2131102997;
    public static final int orb_tables_text_link_pressed = 2131102998;
    public static final int orb_tables_text_link_pressed_day = 2131102999;
    public static final int orb_tables_text_link_pressed_night = 2131103000;
    /**
     * The count passes 2131103000 with no gap: link_pressed_night is 2131103000 and link_visited
     * starts at 2131103001.
     */
    public static final int orb_tables_text_link_visited = 2131103001;
    public static final int orb_tables_text_link_visited_day = 2131103002;
    public static final int orb_tables_text_link_visited_night = 2131103003;
    /**
     * The teal steps sort as text, not as numbers. orb_teal_1000 (2131103005) sits right after
     * orb_teal_100 (2131103004) and before orb_teal_150 (2131103006), so a larger numeric suffix
     * does not mean a larger ID. The fourteen steps take 2131103004 to 2131103017.
     */
    public static final int orb_teal_100 = 2131103004;
    public static final int orb_teal_1000 = 2131103005;
    public static final int orb_teal_150 = 2131103006;
    public static final int orb_teal_200 = 2131103007;
    public static final int orb_teal_250 = 2131103008;
    public static final int orb_teal_300 = 2131103009;
    public static final int orb_teal_400 = 2131103010;
    public static final int orb_teal_500 = 2131103011;
    public static final int orb_teal_600 = 2131103012;
    public static final int orb_teal_700 = 2131103013;
    public static final int orb_teal_800 = 2131103014;
    public static final int orb_teal_850 = 2131103015;
    public static final int orb_teal_900 = 2131103016;
    public static final int orb_teal_950 = 2131103017;
    /**
     * The orb_teal_alpha_* names follow orb_teal_950 because a letter sorts after any digit. The
     * alpha steps shown are 100, 150, 200, 250 and 300, taking 2131103018 to 2131103022, the
     * highest value in the class.
     */
    public static final int orb_teal_alpha_100 = 2131103018;
    public static final int orb_teal_alpha_150 = 2131103019;
    public static final int orb_teal_alpha_200 = 2131103020;
    public static final int orb_teal_alpha_250 = 2131103021;
    public static final int orb_teal_alpha_300 = 2131103022;
  }
}
