/*
 * Holds a block of named int color resource identifiers for a design system whose every token
 * starts with "orb_", grouped under the nested color class so callers write
 * AppResources.color.<name>. No method or state exists here: each member is a public static final
 * int whose value is one larger than the one before it, running from 2131101653 to 2131101994
 * across 342 constants. Names follow a lexical sort, so related tokens such as a base name and its
 * _day and _night forms sit near each other but not always next to each other. Callers pass these
 * numbers wherever a color resource id is expected.
 */
package com.yx360.design.appcompat.resources;

/**
 * Declared final with only static members, so it works as a namespace: there is nothing to
 * subclass, and an instance would carry no data.
 */
public final class AppResources {
  /**
   * Each field below is a compile-time constant, so the Java compiler copies its number into every
   * class that reads it. If a value here changes, classes that were built against the old value
   * keep the old number until they are recompiled.
   */
  public static final class color {
    /**
     * The values rise by exactly one per line in name order. For example, orb_cyan_900 is
     * 2131101653 and orb_cyan_950 is 2131101654. That pattern only reflects sorting, so no code
     * should derive one id from another by adding an offset.
     */
    public static final int orb_cyan_900=2131101653;
    public static final int orb_cyan_950=2131101654;
    /**
     * The alpha series uses the steps 100, 150, 200, 250, 300, 400 and 500, which is fewer steps
     * than the plain numeric scale, and it has no _day or _night forms.
     */
    public static final int orb_cyan_alpha_100=2131101655;
    public static final int orb_cyan_alpha_150=2131101656;
    public static final int orb_cyan_alpha_200=2131101657;
    public static final int orb_cyan_alpha_250=2131101658;
    public static final int orb_cyan_alpha_300=2131101659;
    public static final int orb_cyan_alpha_400=2131101660;
    public static final int orb_cyan_alpha_500=2131101661;
    /**
     * From here on, a base name is followed by its _day and _night forms, but not always on the
     * next lines. The gap depends on which names sort between them. orb_cyan_line_user is
     * 2131101662, _day is 2131101663 and _night is 2131101667, because the three _light names fall
     * in the middle. Pair the forms by name, never by numeric distance.
     */
    public static final int orb_cyan_line_user=2131101662;
    public static final int orb_cyan_line_user_day=2131101663;
    public static final int orb_cyan_line_user_light=2131101664;
    public static final int orb_cyan_line_user_light_day=2131101665;
    public static final int orb_cyan_line_user_light_night=2131101666;
    public static final int orb_cyan_line_user_night=2131101667;
    /**
     * Each surface token has up to five related forms: the base name, _hovered, _pressed, a _light
     * variant with its own _hovered and _pressed forms, and _day and _night versions of each. That
     * gives 18 surface ids for cyan, from 2131101668 to 2131101685.
     */
    public static final int orb_cyan_surface_user=2131101668;
    public static final int orb_cyan_surface_user_day=2131101669;
    /**
     * In lexical order, _hovered sorts before _light and _light sorts before _night. As a result,
     * orb_cyan_surface_user_night (2131101682) comes after the whole _light block rather than
     * beside _day (2131101669).
     */
    public static final int orb_cyan_surface_user_hovered=2131101670;
    public static final int orb_cyan_surface_user_hovered_day=2131101671;
    public static final int orb_cyan_surface_user_hovered_night=2131101672;
    /**
     * The _light branch repeats the base, _hovered and _pressed pattern, each with _day and
     * _night, so it adds nine ids (2131101673 to 2131101681).
     */
    public static final int orb_cyan_surface_user_light=2131101673;
    public static final int orb_cyan_surface_user_light_day=2131101674;
    public static final int orb_cyan_surface_user_light_hovered=2131101675;
    public static final int orb_cyan_surface_user_light_hovered_day=2131101676;
    public static final int orb_cyan_surface_user_light_hovered_night=2131101677;
    public static final int orb_cyan_surface_user_light_night=2131101678;
    public static final int orb_cyan_surface_user_light_pressed=2131101679;
    public static final int orb_cyan_surface_user_light_pressed_day=2131101680;
    public static final int orb_cyan_surface_user_light_pressed_night=2131101681;
    public static final int orb_cyan_surface_user_night=2131101682;
    /**
     * The non-light _pressed forms come last because "pressed" sorts after "night". The _pressed,
     * _pressed_day and _pressed_night forms take 2131101683 to 2131101685.
     */
    public static final int orb_cyan_surface_user_pressed=2131101683;
    public static final int orb_cyan_surface_user_pressed_day=2131101684;
    public static final int orb_cyan_surface_user_pressed_night=2131101685;
    /**
     * The text_static_user name sorts before text_user because "s" comes before "u". Each of the
     * two text tokens has exactly a base, _day and _night form here.
     */
    public static final int orb_cyan_text_static_user=2131101686;
    public static final int orb_cyan_text_static_user_day=2131101687;
    public static final int orb_cyan_text_static_user_night=2131101688;
    public static final int orb_cyan_text_user=2131101689;
    public static final int orb_cyan_text_user_day=2131101690;
    public static final int orb_cyan_text_user_night=2131101691;
    /**
     * The toxic series covers only the steps 400 to 800, in steps of 100, with no day or night
     * forms. It closes the cyan names; orb_cyan_toxic_800 is 2131101696.
     */
    public static final int orb_cyan_toxic_400=2131101692;
    public static final int orb_cyan_toxic_500=2131101693;
    public static final int orb_cyan_toxic_600=2131101694;
    public static final int orb_cyan_toxic_700=2131101695;
    public static final int orb_cyan_toxic_800=2131101696;
    /**
     * The numeric scale is sorted as text, not as numbers, so 1000 falls between 100 and 150.
     * orb_dark_yellow_100 is 2131101697, _1000 is 2131101698 and _150 is 2131101699. Code that
     * walks the scale from light to dark must order by the parsed number, not by id.
     */
    public static final int orb_dark_yellow_100=2131101697;
    public static final int orb_dark_yellow_1000=2131101698;
    public static final int orb_dark_yellow_150=2131101699;
    public static final int orb_dark_yellow_200=2131101700;
    public static final int orb_dark_yellow_250=2131101701;
    public static final int orb_dark_yellow_300=2131101702;
    public static final int orb_dark_yellow_400=2131101703;
    public static final int orb_dark_yellow_500=2131101704;
    public static final int orb_dark_yellow_600=2131101705;
    public static final int orb_dark_yellow_700=2131101706;
    public static final int orb_dark_yellow_800=2131101707;
    public static final int orb_dark_yellow_850=2131101708;
    /**
     * The 900 and 950 steps close the plain scale, which has 14 steps: 100, 150, 200, 250, 300,
     * 400, 500, 600, 700, 800, 850, 900, 950 and 1000.
     */
    public static final int orb_dark_yellow_900=2131101709;
    public static final int orb_dark_yellow_950=2131101710;
    /**
     * Dark yellow has an alpha series but no toxic series and no user-role tokens among these
     * constants, so not every color family offers the same set of names.
     */
    public static final int orb_dark_yellow_alpha_100=2131101711;
    public static final int orb_dark_yellow_alpha_150=2131101712;
    public static final int orb_dark_yellow_alpha_200=2131101713;
    public static final int orb_dark_yellow_alpha_250=2131101714;
    public static final int orb_dark_yellow_alpha_300=2131101715;
    public static final int orb_dark_yellow_alpha_400=2131101716;
    public static final int orb_dark_yellow_alpha_500=2131101717;
    /**
     * The disk group uses "brand" role names rather than "user" role names. It repeats the line,
     * shadow, surface and text pattern, each with _day and _night.
     */
    public static final int orb_disk_line_brand=2131101718;
    public static final int orb_disk_line_brand_day=2131101719;
    public static final int orb_disk_line_brand_night=2131101720;
    /**
     * The misc_line_focus name sorts between line_brand and shadow_brand because "m" falls between
     * "l" and "s". It has a base, _day and _night form (2131101721 to 2131101723).
     */
    public static final int orb_disk_misc_line_focus=2131101721;
    public static final int orb_disk_misc_line_focus_day=2131101722;
    public static final int orb_disk_misc_line_focus_night=2131101723;
    /**
     * The shadow token has a base, _day and _night form only, with no interaction states.
     */
    public static final int orb_disk_shadow_brand=2131101724;
    public static final int orb_disk_shadow_brand_day=2131101725;
    public static final int orb_disk_shadow_brand_night=2131101726;
    /**
     * Brand surfaces follow the same 18-name layout as the cyan user surfaces: base, _hovered,
     * _pressed and a _light branch, each with _day and _night. They run from 2131101727 to
     * 2131101744.
     */
    public static final int orb_disk_surface_brand=2131101727;
    public static final int orb_disk_surface_brand_day=2131101728;
    public static final int orb_disk_surface_brand_hovered=2131101729;
    public static final int orb_disk_surface_brand_hovered_day=2131101730;
    public static final int orb_disk_surface_brand_hovered_night=2131101731;
    public static final int orb_disk_surface_brand_light=2131101732;
    public static final int orb_disk_surface_brand_light_day=2131101733;
    public static final int orb_disk_surface_brand_light_hovered=2131101734;
    public static final int orb_disk_surface_brand_light_hovered_day=2131101735;
    public static final int orb_disk_surface_brand_light_hovered_night=2131101736;
    public static final int orb_disk_surface_brand_light_night=2131101737;
    public static final int orb_disk_surface_brand_light_pressed=2131101738;
    public static final int orb_disk_surface_brand_light_pressed_day=2131101739;
    public static final int orb_disk_surface_brand_light_pressed_night=2131101740;
    public static final int orb_disk_surface_brand_night=2131101741;
    public static final int orb_disk_surface_brand_pressed=2131101742;
    public static final int orb_disk_surface_brand_pressed_day=2131101743;
    public static final int orb_disk_surface_brand_pressed_night=2131101744;
    /**
     * The _static variant sorts after the plain text_brand triple, so text_brand_night
     * (2131101747) comes before text_brand_static (2131101748).
     */
    public static final int orb_disk_text_brand=2131101745;
    public static final int orb_disk_text_brand_day=2131101746;
    public static final int orb_disk_text_brand_night=2131101747;
    public static final int orb_disk_text_brand_static=2131101748;
    public static final int orb_disk_text_brand_static_day=2131101749;
    public static final int orb_disk_text_brand_static_night=2131101750;
    /**
     * Link text has four states: base, _hovered, _pressed and _visited, each with _day and _night.
     * In lexical order the base _night form (2131101756) sits between the hovered and pressed
     * forms.
     */
    public static final int orb_disk_text_link=2131101751;
    public static final int orb_disk_text_link_day=2131101752;
    public static final int orb_disk_text_link_hovered=2131101753;
    public static final int orb_disk_text_link_hovered_day=2131101754;
    public static final int orb_disk_text_link_hovered_night=2131101755;
    public static final int orb_disk_text_link_night=2131101756;
    public static final int orb_disk_text_link_pressed=2131101757;
    public static final int orb_disk_text_link_pressed_day=2131101758;
    public static final int orb_disk_text_link_pressed_night=2131101759;
    /**
     * _visited appears only on link text in the shown groups. It sorts last, so
     * orb_disk_text_link_visited_night (2131101762) ends the disk group.
     */
    public static final int orb_disk_text_link_visited=2131101760;
    public static final int orb_disk_text_link_visited_day=2131101761;
    public static final int orb_disk_text_link_visited_night=2131101762;
    /**
     * The docs group repeats the disk group name for name, with 45 ids from 2131101763 to
     * 2131101807. When a token is added to or renamed in one brand group, the matching docs and
     * forms names have to be kept in step by hand; nothing here enforces that.
     */
    public static final int orb_docs_line_brand=2131101763;
    public static final int orb_docs_line_brand_day=2131101764;
    public static final int orb_docs_line_brand_night=2131101765;
    public static final int orb_docs_misc_line_focus=2131101766;
    public static final int orb_docs_misc_line_focus_day=2131101767;
    public static final int orb_docs_misc_line_focus_night=2131101768;
    public static final int orb_docs_shadow_brand=2131101769;
    public static final int orb_docs_shadow_brand_day=2131101770;
    public static final int orb_docs_shadow_brand_night=2131101771;
    public static final int orb_docs_surface_brand=2131101772;
    public static final int orb_docs_surface_brand_day=2131101773;
    public static final int orb_docs_surface_brand_hovered=2131101774;
    public static final int orb_docs_surface_brand_hovered_day=2131101775;
    public static final int orb_docs_surface_brand_hovered_night=2131101776;
    public static final int orb_docs_surface_brand_light=2131101777;
    public static final int orb_docs_surface_brand_light_day=2131101778;
    public static final int orb_docs_surface_brand_light_hovered=2131101779;
    public static final int orb_docs_surface_brand_light_hovered_day=2131101780;
    public static final int orb_docs_surface_brand_light_hovered_night=2131101781;
    public static final int orb_docs_surface_brand_light_night=2131101782;
    public static final int orb_docs_surface_brand_light_pressed=2131101783;
    public static final int orb_docs_surface_brand_light_pressed_day=2131101784;
    public static final int orb_docs_surface_brand_light_pressed_night=2131101785;
    public static final int orb_docs_surface_brand_night=2131101786;
    public static final int orb_docs_surface_brand_pressed=2131101787;
    public static final int orb_docs_surface_brand_pressed_day=2131101788;
    public static final int orb_docs_surface_brand_pressed_night=2131101789;
    /**
     * The docs text tokens use the same text_brand and text_brand_static triples as the disk
     * group, at 2131101790 to 2131101795.
     */
    public static final int orb_docs_text_brand=2131101790;
    public static final int orb_docs_text_brand_day=2131101791;
    public static final int orb_docs_text_brand_night=2131101792;
    public static final int orb_docs_text_brand_static=2131101793;
    public static final int orb_docs_text_brand_static_day=2131101794;
    public static final int orb_docs_text_brand_static_night=2131101795;
    /**
     * The docs link states mirror the disk ones. The base link is 2131101796 and its _night form
     * is 2131101801, five ids later, because of the _hovered names in between.
     */
    public static final int orb_docs_text_link=2131101796;
    public static final int orb_docs_text_link_day=2131101797;
    public static final int orb_docs_text_link_hovered=2131101798;
    public static final int orb_docs_text_link_hovered_day=2131101799;
    public static final int orb_docs_text_link_hovered_night=2131101800;
    public static final int orb_docs_text_link_night=2131101801;
    public static final int orb_docs_text_link_pressed=2131101802;
    public static final int orb_docs_text_link_pressed_day=2131101803;
    public static final int orb_docs_text_link_pressed_night=2131101804;
    public static final int orb_docs_text_link_visited=2131101805;
    public static final int orb_docs_text_link_visited_day=2131101806;
    public static final int orb_docs_text_link_visited_night=2131101807;
    /**
     * The elevation tokens have no color-family or product prefix. There are four levels, base,
     * overlay, risen and sunken, and some of them add _blurred or _modal forms.
     */
    public static final int orb_elevation_base=2131101808;
    /**
     * The _blurred forms sort before _day, so the base level's own _day and _night forms come
     * after them. orb_elevation_base is 2131101808, while _day is 2131101812 and _night is
     * 2131101813.
     */
    public static final int orb_elevation_base_blurred=2131101809;
    public static final int orb_elevation_base_blurred_day=2131101810;
    public static final int orb_elevation_base_blurred_night=2131101811;
    public static final int orb_elevation_base_day=2131101812;
    public static final int orb_elevation_base_night=2131101813;
    /**
     * The overlay level has the most forms: the base name, _blurred and _modal, each with _day and
     * _night, for nine ids from 2131101814 to 2131101822.
     */
    public static final int orb_elevation_overlay=2131101814;
    public static final int orb_elevation_overlay_blurred=2131101815;
    public static final int orb_elevation_overlay_blurred_day=2131101816;
    public static final int orb_elevation_overlay_blurred_night=2131101817;
    public static final int orb_elevation_overlay_day=2131101818;
    /**
     * _modal sorts after _day and before _night. That splits the overlay level's own pair, leaving
     * overlay_day at 2131101818 and overlay_night at 2131101822.
     */
    public static final int orb_elevation_overlay_modal=2131101819;
    public static final int orb_elevation_overlay_modal_day=2131101820;
    public static final int orb_elevation_overlay_modal_night=2131101821;
    public static final int orb_elevation_overlay_night=2131101822;
    /**
     * Risen and sunken have only a base, _day and _night form, with no blurred or modal forms.
     */
    public static final int orb_elevation_risen=2131101823;
    public static final int orb_elevation_risen_day=2131101824;
    public static final int orb_elevation_risen_night=2131101825;
    public static final int orb_elevation_sunken=2131101826;
    public static final int orb_elevation_sunken_day=2131101827;
    public static final int orb_elevation_sunken_night=2131101828;
    /**
     * Emerald has the full 14-step numeric scale, the alpha series and the toxic series, but no
     * user-role names in the shown constants.
     */
    public static final int orb_emerald_100=2131101829;
    public static final int orb_emerald_1000=2131101830;
    public static final int orb_emerald_150=2131101831;
    public static final int orb_emerald_200=2131101832;
    public static final int orb_emerald_250=2131101833;
    public static final int orb_emerald_300=2131101834;
    public static final int orb_emerald_400=2131101835;
    public static final int orb_emerald_500=2131101836;
    public static final int orb_emerald_600=2131101837;
    public static final int orb_emerald_700=2131101838;
    public static final int orb_emerald_800=2131101839;
    public static final int orb_emerald_850=2131101840;
    public static final int orb_emerald_900=2131101841;
    public static final int orb_emerald_950=2131101842;
    /**
     * The emerald alpha series uses the same seven steps as cyan and dark yellow, at 2131101843 to
     * 2131101849.
     */
    public static final int orb_emerald_alpha_100=2131101843;
    public static final int orb_emerald_alpha_150=2131101844;
    public static final int orb_emerald_alpha_200=2131101845;
    public static final int orb_emerald_alpha_250=2131101846;
    public static final int orb_emerald_alpha_300=2131101847;
    public static final int orb_emerald_alpha_400=2131101848;
    public static final int orb_emerald_alpha_500=2131101849;
    /**
     * The emerald toxic series has the same five steps as cyan, 400 to 800, at 2131101850 to
     * 2131101854.
     */
    public static final int orb_emerald_toxic_400=2131101850;
    public static final int orb_emerald_toxic_500=2131101851;
    public static final int orb_emerald_toxic_600=2131101852;
    public static final int orb_emerald_toxic_700=2131101853;
    public static final int orb_emerald_toxic_800=2131101854;
    /**
     * The forms group is the third brand group with the same 45-name layout, running from
     * 2131101855 to 2131101899.
     */
    public static final int orb_forms_line_brand=2131101855;
    public static final int orb_forms_line_brand_day=2131101856;
    public static final int orb_forms_line_brand_night=2131101857;
    public static final int orb_forms_misc_line_focus=2131101858;
    public static final int orb_forms_misc_line_focus_day=2131101859;
    public static final int orb_forms_misc_line_focus_night=2131101860;
    public static final int orb_forms_shadow_brand=2131101861;
    public static final int orb_forms_shadow_brand_day=2131101862;
    public static final int orb_forms_shadow_brand_night=2131101863;
    public static final int orb_forms_surface_brand=2131101864;
    public static final int orb_forms_surface_brand_day=2131101865;
    public static final int orb_forms_surface_brand_hovered=2131101866;
    public static final int orb_forms_surface_brand_hovered_day=2131101867;
    public static final int orb_forms_surface_brand_hovered_night=2131101868;
    public static final int orb_forms_surface_brand_light=2131101869;
    public static final int orb_forms_surface_brand_light_day=2131101870;
    public static final int orb_forms_surface_brand_light_hovered=2131101871;
    public static final int orb_forms_surface_brand_light_hovered_day=2131101872;
    public static final int orb_forms_surface_brand_light_hovered_night=2131101873;
    public static final int orb_forms_surface_brand_light_night=2131101874;
    public static final int orb_forms_surface_brand_light_pressed=2131101875;
    public static final int orb_forms_surface_brand_light_pressed_day=2131101876;
    public static final int orb_forms_surface_brand_light_pressed_night=2131101877;
    public static final int orb_forms_surface_brand_night=2131101878;
    public static final int orb_forms_surface_brand_pressed=2131101879;
    public static final int orb_forms_surface_brand_pressed_day=2131101880;
    public static final int orb_forms_surface_brand_pressed_night=2131101881;
    /**
     * The forms text tokens again place the plain triple before the _static triple.
     */
    public static final int orb_forms_text_brand=2131101882;
    public static final int orb_forms_text_brand_day=2131101883;
    public static final int orb_forms_text_brand_night=2131101884;
    public static final int orb_forms_text_brand_static=2131101885;
    public static final int orb_forms_text_brand_static_day=2131101886;
    public static final int orb_forms_text_brand_static_night=2131101887;
    /**
     * The forms link block has 12 names and ends the group at orb_forms_text_link_visited_night =
     * 2131101899.
     */
    public static final int orb_forms_text_link=2131101888;
    public static final int orb_forms_text_link_day=2131101889;
    public static final int orb_forms_text_link_hovered=2131101890;
    public static final int orb_forms_text_link_hovered_day=2131101891;
    public static final int orb_forms_text_link_hovered_night=2131101892;
    public static final int orb_forms_text_link_night=2131101893;
    public static final int orb_forms_text_link_pressed=2131101894;
    public static final int orb_forms_text_link_pressed_day=2131101895;
    public static final int orb_forms_text_link_pressed_night=2131101896;
    public static final int orb_forms_text_link_visited=2131101897;
    public static final int orb_forms_text_link_visited_day=2131101898;
    public static final int orb_forms_text_link_visited_night=2131101899;
    /**
     * Gray has only user-role names here, with no numeric, alpha or toxic scale. Its 30 ids follow
     * the same layout as the cyan user names: line, surface and the two text tokens.
     */
    public static final int orb_gray_line_user=2131101900;
    public static final int orb_gray_line_user_day=2131101901;
    public static final int orb_gray_line_user_light=2131101902;
    public static final int orb_gray_line_user_light_day=2131101903;
    public static final int orb_gray_line_user_light_night=2131101904;
    public static final int orb_gray_line_user_night=2131101905;
    public static final int orb_gray_surface_user=2131101906;
    public static final int orb_gray_surface_user_day=2131101907;
    public static final int orb_gray_surface_user_hovered=2131101908;
    public static final int orb_gray_surface_user_hovered_day=2131101909;
    public static final int orb_gray_surface_user_hovered_night=2131101910;
    public static final int orb_gray_surface_user_light=2131101911;
    public static final int orb_gray_surface_user_light_day=2131101912;
    public static final int orb_gray_surface_user_light_hovered=2131101913;
    public static final int orb_gray_surface_user_light_hovered_day=2131101914;
    public static final int orb_gray_surface_user_light_hovered_night=2131101915;
    public static final int orb_gray_surface_user_light_night=2131101916;
    public static final int orb_gray_surface_user_light_pressed=2131101917;
    public static final int orb_gray_surface_user_light_pressed_day=2131101918;
    public static final int orb_gray_surface_user_light_pressed_night=2131101919;
    public static final int orb_gray_surface_user_night=2131101920;
    public static final int orb_gray_surface_user_pressed=2131101921;
    public static final int orb_gray_surface_user_pressed_day=2131101922;
    public static final int orb_gray_surface_user_pressed_night=2131101923;
    /**
     * The text_static_user triple again comes before text_user, at 2131101924 to 2131101926.
     */
    public static final int orb_gray_text_static_user=2131101924;
    public static final int orb_gray_text_static_user_day=2131101925;
    public static final int orb_gray_text_static_user_night=2131101926;
    public static final int orb_gray_text_user=2131101927;
    public static final int orb_gray_text_user_day=2131101928;
    public static final int orb_gray_text_user_night=2131101929;
    /**
     * Green has the most complete family shown: the numeric scale, the alpha series, the user-role
     * names and the toxic series, in that sorted order.
     */
    public static final int orb_green_100=2131101930;
    public static final int orb_green_1000=2131101931;
    public static final int orb_green_150=2131101932;
    public static final int orb_green_200=2131101933;
    public static final int orb_green_250=2131101934;
    public static final int orb_green_300=2131101935;
    public static final int orb_green_400=2131101936;
    public static final int orb_green_500=2131101937;
    public static final int orb_green_600=2131101938;
    public static final int orb_green_700=2131101939;
    public static final int orb_green_800=2131101940;
    public static final int orb_green_850=2131101941;
    public static final int orb_green_900=2131101942;
    public static final int orb_green_950=2131101943;
    /**
     * The green alpha steps run from 2131101944 to 2131101950, between the plain scale and the
     * line_user names.
     */
    public static final int orb_green_alpha_100=2131101944;
    public static final int orb_green_alpha_150=2131101945;
    public static final int orb_green_alpha_200=2131101946;
    public static final int orb_green_alpha_250=2131101947;
    public static final int orb_green_alpha_300=2131101948;
    public static final int orb_green_alpha_400=2131101949;
    public static final int orb_green_alpha_500=2131101950;
    /**
     * The green user names use the same 30-name layout as cyan and gray, running from 2131101951
     * to 2131101980.
     */
    public static final int orb_green_line_user=2131101951;
    public static final int orb_green_line_user_day=2131101952;
    public static final int orb_green_line_user_light=2131101953;
    public static final int orb_green_line_user_light_day=2131101954;
    public static final int orb_green_line_user_light_night=2131101955;
    public static final int orb_green_line_user_night=2131101956;
    public static final int orb_green_surface_user=2131101957;
    public static final int orb_green_surface_user_day=2131101958;
    public static final int orb_green_surface_user_hovered=2131101959;
    public static final int orb_green_surface_user_hovered_day=2131101960;
    public static final int orb_green_surface_user_hovered_night=2131101961;
    public static final int orb_green_surface_user_light=2131101962;
    public static final int orb_green_surface_user_light_day=2131101963;
    public static final int orb_green_surface_user_light_hovered=2131101964;
    public static final int orb_green_surface_user_light_hovered_day=2131101965;
    public static final int orb_green_surface_user_light_hovered_night=2131101966;
    public static final int orb_green_surface_user_light_night=2131101967;
    public static final int orb_green_surface_user_light_pressed=2131101968;
    public static final int orb_green_surface_user_light_pressed_day=2131101969;
    public static final int orb_green_surface_user_light_pressed_night=2131101970;
    public static final int orb_green_surface_user_night=2131101971;
    public static final int orb_green_surface_user_pressed=2131101972;
    public static final int orb_green_surface_user_pressed_day=2131101973;
    public static final int orb_green_surface_user_pressed_night=2131101974;
    /**
     * The green text triples keep the static-before-plain order, at 2131101975 to 2131101980.
     */
    public static final int orb_green_text_static_user=2131101975;
    public static final int orb_green_text_static_user_day=2131101976;
    public static final int orb_green_text_static_user_night=2131101977;
    public static final int orb_green_text_user=2131101978;
    public static final int orb_green_text_user_day=2131101979;
    public static final int orb_green_text_user_night=2131101980;
    /**
     * The toxic steps close the green names, and orb_green_toxic_800 is 2131101985. The next name,
     * green_yellow, sorts after all green_ names because "y" follows every other suffix letter
     * used here.
     */
    public static final int orb_green_toxic_400=2131101981;
    public static final int orb_green_toxic_500=2131101982;
    public static final int orb_green_toxic_600=2131101983;
    public static final int orb_green_toxic_700=2131101984;
    public static final int orb_green_toxic_800=2131101985;
    /**
     * green_yellow is its own family, not a green variant. Its scale follows the same text
     * ordering, so _1000 (2131101987) sits between _100 and _150.
     */
    public static final int orb_green_yellow_100=2131101986;
    public static final int orb_green_yellow_1000=2131101987;
    public static final int orb_green_yellow_150=2131101988;
    public static final int orb_green_yellow_200=2131101989;
    public static final int orb_green_yellow_250=2131101990;
    public static final int orb_green_yellow_300=2131101991;
    public static final int orb_green_yellow_400=2131101992;
    public static final int orb_green_yellow_500=2131101993;
    /**
     * orb_green_yellow_600 is 2131101994, the highest value in this class. It continues the
     * unbroken run of one-apart ids from 2131101653.
     */
    public static final int orb_green_yellow_600=2131101994;
  }
}
