/*
 * Holds compile-time int constants that give each orb colour name a fixed numeric id, grouped in
 * the nested color class for lookup by name from elsewhere in the program. Callers read a field
 * such as AppResources.color.orb_red_500 and hand the int onward. No field depends on another.
 * There is no state that changes, and no call order matters. The fields are static final ints with
 * literal initialisers, so javac copies their values into every class that reads them; editing a
 * number here changes nothing in callers until those callers are recompiled too.
 */
package com.yx360.design.appcompat.resources;

// Nested color resource constants, mapping orb color names to their resource ids.
public final class AppResources {

    /**
     * Serves only as a namespace, with no methods or instance state, so every member is reached
     * statically as AppResources.color.NAME. The ids in the shown list run from 2131102336 to
     * 2131102689, one apart and rising in declaration order, which gives 354 distinct values. A
     * new entry placed in the middle would therefore shift the numbers of every entry after it if
     * the sequence were kept.
     */
    public static final class color {
        /**
         * Names follow lexical string order rather than any grouping by meaning. That is why the
         * text_link entries for the night, pressed and visited states come first, ahead of the
         * misc group, and why numeric tiers later sort as text, not as numbers.
         */
        public static final int orb_messenger_text_link_night=2131102336;
    public static final int orb_messenger_text_link_pressed=2131102337;
    public static final int orb_messenger_text_link_pressed_day=2131102338;
    public static final int orb_messenger_text_link_pressed_night=2131102339;
    public static final int orb_messenger_text_link_visited=2131102340;
    public static final int orb_messenger_text_link_visited_day=2131102341;
    public static final int orb_messenger_text_link_visited_night=2131102342;
    /**
     * Like most tokens here, the misc_empty group is a triple: a base name followed by _day and
     * _night variants, with ids one apart, for example 2131102343, 2131102344 and 2131102345. Code
     * that maps a base id to its variants must look them up by name, not by adding an offset,
     * because some groups have extra members between them.
     */
    public static final int orb_misc_empty=2131102343;
    public static final int orb_misc_empty_day=2131102344;
    public static final int orb_misc_empty_night=2131102345;
    /**
     * The gradient_fade triple is the first of several misc gradients that share the base, _day,
     * _night pattern with consecutive ids.
     */
    public static final int orb_misc_gradient_fade=2131102346;
    public static final int orb_misc_gradient_fade_day=2131102347;
    public static final int orb_misc_gradient_fade_night=2131102348;
    /**
     * The ya_plus gradients are numbered 01 to 03 with zero padding, so they sort correctly as
     * strings. Each has its own day and night pair, giving nine ids from 2131102349 to 2131102357.
     */
    public static final int orb_misc_gradient_ya_plus_01=2131102349;
    public static final int orb_misc_gradient_ya_plus_01_day=2131102350;
    public static final int orb_misc_gradient_ya_plus_01_night=2131102351;
    public static final int orb_misc_gradient_ya_plus_02=2131102352;
    public static final int orb_misc_gradient_ya_plus_02_day=2131102353;
    public static final int orb_misc_gradient_ya_plus_02_night=2131102354;
    public static final int orb_misc_gradient_ya_plus_03=2131102355;
    public static final int orb_misc_gradient_ya_plus_03_day=2131102356;
    public static final int orb_misc_gradient_ya_plus_03_night=2131102357;
    /**
     * The suffix darkmode is part of the token name itself, separate from the _day and _night
     * variant suffixes, so this group still has all three members.
     */
    public static final int orb_misc_line_darkmode=2131102358;
    public static final int orb_misc_line_darkmode_day=2131102359;
    public static final int orb_misc_line_darkmode_night=2131102360;
    /**
     * In the shadow group, lexical order breaks the triple pattern. orb_misc_shadow_android and
     * its two variants sort between the base shadow and shadow_day, so the shadow ids run base
     * 2131102361, then android 2131102362 to 2131102364, then day 2131102365 and night 2131102366.
     */
    public static final int orb_misc_shadow=2131102361;
    public static final int orb_misc_shadow_android=2131102362;
    public static final int orb_misc_shadow_android_day=2131102363;
    public static final int orb_misc_shadow_android_night=2131102364;
    public static final int orb_misc_shadow_day=2131102365;
    public static final int orb_misc_shadow_night=2131102366;
    /**
     * The skeleton_shimmer triple uses consecutive ids 2131102367 to 2131102369, like the simple
     * groups above.
     */
    public static final int orb_misc_skeleton_shimmer=2131102367;
    public static final int orb_misc_skeleton_shimmer_day=2131102368;
    public static final int orb_misc_skeleton_shimmer_night=2131102369;
    /**
     * surface_meeting closes the misc block. The next entry begins the first colour ramp, so the
     * misc family covers ids 2131102343 to 2131102372.
     */
    public static final int orb_misc_surface_meeting=2131102370;
    public static final int orb_misc_surface_meeting_day=2131102371;
    public static final int orb_misc_surface_meeting_night=2131102372;
    /**
     * The orange ramp has fourteen steps: 100, 150, 200, 250, 300, 400, 500, 600, 700, 800, 850,
     * 900, 950 and 1000. Lexical order puts 1000 directly after 100, so the ids are not ordered by
     * tier. orb_orange_1000 is 2131102374 and orb_orange_150 is 2131102375. Any code that walks
     * the ramp must use an explicit list of names or ids, not rely on ascending ids.
     */
    public static final int orb_orange_100=2131102373;
    public static final int orb_orange_1000=2131102374;
    public static final int orb_orange_150=2131102375;
    public static final int orb_orange_200=2131102376;
    public static final int orb_orange_250=2131102377;
    public static final int orb_orange_300=2131102378;
    public static final int orb_orange_400=2131102379;
    public static final int orb_orange_500=2131102380;
    public static final int orb_orange_600=2131102381;
    public static final int orb_orange_700=2131102382;
    public static final int orb_orange_800=2131102383;
    public static final int orb_orange_850=2131102384;
    public static final int orb_orange_900=2131102385;
    public static final int orb_orange_950=2131102386;
    /**
     * The alpha tiers for orange stop at 500, covering seven steps from 100 to 500. Unlike the
     * ramp, every step here has three digits, so lexical order matches numeric order and the ids
     * rise with the tier.
     */
    public static final int orb_orange_alpha_100=2131102387;
    public static final int orb_orange_alpha_150=2131102388;
    public static final int orb_orange_alpha_200=2131102389;
    public static final int orb_orange_alpha_250=2131102390;
    public static final int orb_orange_alpha_300=2131102391;
    public static final int orb_orange_alpha_400=2131102392;
    public static final int orb_orange_alpha_500=2131102393;
    /**
     * The line_user tokens come in a plain and a light form, each with day and night. Because _day
     * sorts before _light, which sorts before _night, the six ids interleave: base, day, light,
     * light_day, light_night, night.
     */
    public static final int orb_orange_line_user=2131102394;
    public static final int orb_orange_line_user_day=2131102395;
    public static final int orb_orange_line_user_light=2131102396;
    public static final int orb_orange_line_user_light_day=2131102397;
    public static final int orb_orange_line_user_light_night=2131102398;
    public static final int orb_orange_line_user_night=2131102399;
    /**
     * The surface_user group combines the light modifier with the hovered and pressed states, each
     * with day and night. Lexical sorting again spreads one logical token across the range. For
     * example, orb_orange_surface_user_night at 2131102414 sits after all the light variants, not
     * next to orb_orange_surface_user_day at 2131102401. It holds eighteen ids in all, 2131102400
     * to 2131102417.
     */
    public static final int orb_orange_surface_user=2131102400;
    public static final int orb_orange_surface_user_day=2131102401;
    public static final int orb_orange_surface_user_hovered=2131102402;
    public static final int orb_orange_surface_user_hovered_day=2131102403;
    public static final int orb_orange_surface_user_hovered_night=2131102404;
    public static final int orb_orange_surface_user_light=2131102405;
    public static final int orb_orange_surface_user_light_day=2131102406;
    public static final int orb_orange_surface_user_light_hovered=2131102407;
    public static final int orb_orange_surface_user_light_hovered_day=2131102408;
    public static final int orb_orange_surface_user_light_hovered_night=2131102409;
    public static final int orb_orange_surface_user_light_night=2131102410;
    public static final int orb_orange_surface_user_light_pressed=2131102411;
    public static final int orb_orange_surface_user_light_pressed_day=2131102412;
    public static final int orb_orange_surface_user_light_pressed_night=2131102413;
    public static final int orb_orange_surface_user_night=2131102414;
    public static final int orb_orange_surface_user_pressed=2131102415;
    public static final int orb_orange_surface_user_pressed_day=2131102416;
    public static final int orb_orange_surface_user_pressed_night=2131102417;
    /**
     * text_static_user sorts before text_user because "s" precedes "u", so the static text triple
     * takes lower ids than the plain text triple that follows it.
     */
    public static final int orb_orange_text_static_user=2131102418;
    public static final int orb_orange_text_static_user_day=2131102419;
    public static final int orb_orange_text_static_user_night=2131102420;
    public static final int orb_orange_text_user=2131102421;
    public static final int orb_orange_text_user_day=2131102422;
    public static final int orb_orange_text_user_night=2131102423;
    /**
     * The toxic tiers cover only 400 to 800, in steps of 100. Those five ids close the orange
     * family, which spans 2131102373 to 2131102428, exactly 56 entries.
     */
    public static final int orb_orange_toxic_400=2131102424;
    public static final int orb_orange_toxic_500=2131102425;
    public static final int orb_orange_toxic_600=2131102426;
    public static final int orb_orange_toxic_700=2131102427;
    public static final int orb_orange_toxic_800=2131102428;
    /**
     * The pink family repeats the orange layout exactly: ramp, alpha, line_user, surface_user,
     * text_static_user, text_user and toxic, with 56 entries. Each pink id is the matching orange
     * id plus 56. For example, orb_orange_500 is 2131102380 and orb_pink_500 is 2131102436.
     */
    public static final int orb_pink_100=2131102429;
    public static final int orb_pink_1000=2131102430;
    public static final int orb_pink_150=2131102431;
    public static final int orb_pink_200=2131102432;
    public static final int orb_pink_250=2131102433;
    public static final int orb_pink_300=2131102434;
    public static final int orb_pink_400=2131102435;
    public static final int orb_pink_500=2131102436;
    public static final int orb_pink_600=2131102437;
    public static final int orb_pink_700=2131102438;
    public static final int orb_pink_800=2131102439;
    public static final int orb_pink_850=2131102440;
    public static final int orb_pink_900=2131102441;
    public static final int orb_pink_950=2131102442;
    public static final int orb_pink_alpha_100=2131102443;
    public static final int orb_pink_alpha_150=2131102444;
    public static final int orb_pink_alpha_200=2131102445;
    public static final int orb_pink_alpha_250=2131102446;
    public static final int orb_pink_alpha_300=2131102447;
    public static final int orb_pink_alpha_400=2131102448;
    public static final int orb_pink_alpha_500=2131102449;
    /**
     * As in orange, the pink line_user group holds six ids that interleave the plain and light
     * forms under lexical order, from 2131102450 to 2131102455.
     */
    public static final int orb_pink_line_user=2131102450;
    public static final int orb_pink_line_user_day=2131102451;
    public static final int orb_pink_line_user_light=2131102452;
    public static final int orb_pink_line_user_light_day=2131102453;
    public static final int orb_pink_line_user_light_night=2131102454;
    public static final int orb_pink_line_user_night=2131102455;
    public static final int orb_pink_surface_user=2131102456;
    public static final int orb_pink_surface_user_day=2131102457;
    public static final int orb_pink_surface_user_hovered=2131102458;
    public static final int orb_pink_surface_user_hovered_day=2131102459;
    public static final int orb_pink_surface_user_hovered_night=2131102460;
    public static final int orb_pink_surface_user_light=2131102461;
    public static final int orb_pink_surface_user_light_day=2131102462;
    public static final int orb_pink_surface_user_light_hovered=2131102463;
    public static final int orb_pink_surface_user_light_hovered_day=2131102464;
    public static final int orb_pink_surface_user_light_hovered_night=2131102465;
    public static final int orb_pink_surface_user_light_night=2131102466;
    public static final int orb_pink_surface_user_light_pressed=2131102467;
    public static final int orb_pink_surface_user_light_pressed_day=2131102468;
    public static final int orb_pink_surface_user_light_pressed_night=2131102469;
    public static final int orb_pink_surface_user_night=2131102470;
    public static final int orb_pink_surface_user_pressed=2131102471;
    public static final int orb_pink_surface_user_pressed_day=2131102472;
    public static final int orb_pink_surface_user_pressed_night=2131102473;
    /**
     * The pink static text triple precedes the plain text triple, following the same sorting rule
     * as the orange block.
     */
    public static final int orb_pink_text_static_user=2131102474;
    public static final int orb_pink_text_static_user_day=2131102475;
    public static final int orb_pink_text_static_user_night=2131102476;
    public static final int orb_pink_text_user=2131102477;
    public static final int orb_pink_text_user_day=2131102478;
    public static final int orb_pink_text_user_night=2131102479;
    public static final int orb_pink_toxic_400=2131102480;
    public static final int orb_pink_toxic_500=2131102481;
    public static final int orb_pink_toxic_600=2131102482;
    public static final int orb_pink_toxic_700=2131102483;
    public static final int orb_pink_toxic_800=2131102484;
    /**
     * The pres group switches from user-named roles to brand and focus roles but keeps the base,
     * _day, _night convention. The line_brand triple starts it at 2131102485.
     */
    public static final int orb_pres_line_brand=2131102485;
    public static final int orb_pres_line_brand_day=2131102486;
    public static final int orb_pres_line_brand_night=2131102487;
    public static final int orb_pres_misc_line_focus=2131102488;
    public static final int orb_pres_misc_line_focus_day=2131102489;
    public static final int orb_pres_misc_line_focus_night=2131102490;
    public static final int orb_pres_shadow_brand=2131102491;
    public static final int orb_pres_shadow_brand_day=2131102492;
    public static final int orb_pres_shadow_brand_night=2131102493;
    /**
     * pres surface_brand mirrors the eighteen-entry surface_user layout of the colour families,
     * with light, hovered and pressed combinations. Its ids run from 2131102494 to 2131102511.
     */
    public static final int orb_pres_surface_brand=2131102494;
    public static final int orb_pres_surface_brand_day=2131102495;
    public static final int orb_pres_surface_brand_hovered=2131102496;
    public static final int orb_pres_surface_brand_hovered_day=2131102497;
    public static final int orb_pres_surface_brand_hovered_night=2131102498;
    public static final int orb_pres_surface_brand_light=2131102499;
    public static final int orb_pres_surface_brand_light_day=2131102500;
    public static final int orb_pres_surface_brand_light_hovered=2131102501;
    public static final int orb_pres_surface_brand_light_hovered_day=2131102502;
    public static final int orb_pres_surface_brand_light_hovered_night=2131102503;
    public static final int orb_pres_surface_brand_light_night=2131102504;
    public static final int orb_pres_surface_brand_light_pressed=2131102505;
    public static final int orb_pres_surface_brand_light_pressed_day=2131102506;
    public static final int orb_pres_surface_brand_light_pressed_night=2131102507;
    public static final int orb_pres_surface_brand_night=2131102508;
    public static final int orb_pres_surface_brand_pressed=2131102509;
    public static final int orb_pres_surface_brand_pressed_day=2131102510;
    public static final int orb_pres_surface_brand_pressed_night=2131102511;
    /**
     * text_brand sorts before text_brand_static because a shorter prefix sorts first. This differs
     * from the colour families, where static is placed before user in the name and so sorts
     * earlier.
     */
    public static final int orb_pres_text_brand=2131102512;
    public static final int orb_pres_text_brand_day=2131102513;
    public static final int orb_pres_text_brand_night=2131102514;
    public static final int orb_pres_text_brand_static=2131102515;
    public static final int orb_pres_text_brand_static_day=2131102516;
    public static final int orb_pres_text_brand_static_night=2131102517;
    /**
     * The pres text_link entries hold a base and hovered, pressed and visited states, each with
     * day and night, for twelve ids. The base night id, 2131102523, sorts after hovered and before
     * pressed.
     */
    public static final int orb_pres_text_link=2131102518;
    public static final int orb_pres_text_link_day=2131102519;
    public static final int orb_pres_text_link_hovered=2131102520;
    public static final int orb_pres_text_link_hovered_day=2131102521;
    public static final int orb_pres_text_link_hovered_night=2131102522;
    public static final int orb_pres_text_link_night=2131102523;
    public static final int orb_pres_text_link_pressed=2131102524;
    public static final int orb_pres_text_link_pressed_day=2131102525;
    public static final int orb_pres_text_link_pressed_night=2131102526;
    public static final int orb_pres_text_link_visited=2131102527;
    public static final int orb_pres_text_link_visited_day=2131102528;
    public static final int orb_pres_text_link_visited_night=2131102529;
    /**
     * The red family follows the same 56-entry layout as orange and pink, starting at 2131102530.
     * Each red id is the matching pink id plus 101, not 56, because the pres block sits between
     * the two families in sorted order.
     */
    public static final int orb_red_100=2131102530;
    public static final int orb_red_1000=2131102531;
    public static final int orb_red_150=2131102532;
    public static final int orb_red_200=2131102533;
    public static final int orb_red_250=2131102534;
    public static final int orb_red_300=2131102535;
    public static final int orb_red_400=2131102536;
    public static final int orb_red_500=2131102537;
    public static final int orb_red_600=2131102538;
    public static final int orb_red_700=2131102539;
    public static final int orb_red_800=2131102540;
    public static final int orb_red_850=2131102541;
    public static final int orb_red_900=2131102542;
    public static final int orb_red_950=2131102543;
    public static final int orb_red_alpha_100=2131102544;
    public static final int orb_red_alpha_150=2131102545;
    public static final int orb_red_alpha_200=2131102546;
    public static final int orb_red_alpha_250=2131102547;
    public static final int orb_red_alpha_300=2131102548;
    public static final int orb_red_alpha_400=2131102549;
    public static final int orb_red_alpha_500=2131102550;
    /**
     * The red line_user entries keep the interleaved six-id order: base, day, light, light_day,
     * light_night, night.
     */
    public static final int orb_red_line_user=2131102551;
    public static final int orb_red_line_user_day=2131102552;
    public static final int orb_red_line_user_light=2131102553;
    public static final int orb_red_line_user_light_day=2131102554;
    public static final int orb_red_line_user_light_night=2131102555;
    public static final int orb_red_line_user_night=2131102556;
    public static final int orb_red_surface_user=2131102557;
    public static final int orb_red_surface_user_day=2131102558;
    public static final int orb_red_surface_user_hovered=2131102559;
    public static final int orb_red_surface_user_hovered_day=2131102560;
    public static final int orb_red_surface_user_hovered_night=2131102561;
    public static final int orb_red_surface_user_light=2131102562;
    public static final int orb_red_surface_user_light_day=2131102563;
    public static final int orb_red_surface_user_light_hovered=2131102564;
    public static final int orb_red_surface_user_light_hovered_day=2131102565;
    public static final int orb_red_surface_user_light_hovered_night=2131102566;
    public static final int orb_red_surface_user_light_night=2131102567;
    public static final int orb_red_surface_user_light_pressed=2131102568;
    public static final int orb_red_surface_user_light_pressed_day=2131102569;
    public static final int orb_red_surface_user_light_pressed_night=2131102570;
    public static final int orb_red_surface_user_night=2131102571;
    public static final int orb_red_surface_user_pressed=2131102572;
    public static final int orb_red_surface_user_pressed_day=2131102573;
    public static final int orb_red_surface_user_pressed_night=2131102574;
    public static final int orb_red_text_static_user=2131102575;
    public static final int orb_red_text_static_user_day=2131102576;
    public static final int orb_red_text_static_user_night=2131102577;
    public static final int orb_red_text_user=2131102578;
    public static final int orb_red_text_user_day=2131102579;
    public static final int orb_red_text_user_night=2131102580;
    public static final int orb_red_toxic_400=2131102581;
    public static final int orb_red_toxic_500=2131102582;
    public static final int orb_red_toxic_600=2131102583;
    public static final int orb_red_toxic_700=2131102584;
    public static final int orb_red_toxic_800=2131102585;
    /**
     * The rose family has only the ramp, alpha and toxic tiers, with no line, surface or text user
     * tokens. It therefore spans 26 ids, 2131102586 to 2131102611, and rose offsets cannot be
     * worked out from another family's layout.
     */
    public static final int orb_rose_100=2131102586;
    public static final int orb_rose_1000=2131102587;
    public static final int orb_rose_150=2131102588;
    public static final int orb_rose_200=2131102589;
    public static final int orb_rose_250=2131102590;
    public static final int orb_rose_300=2131102591;
    public static final int orb_rose_400=2131102592;
    public static final int orb_rose_500=2131102593;
    public static final int orb_rose_600=2131102594;
    public static final int orb_rose_700=2131102595;
    public static final int orb_rose_800=2131102596;
    public static final int orb_rose_850=2131102597;
    public static final int orb_rose_900=2131102598;
    public static final int orb_rose_950=2131102599;
    public static final int orb_rose_alpha_100=2131102600;
    public static final int orb_rose_alpha_150=2131102601;
    public static final int orb_rose_alpha_200=2131102602;
    public static final int orb_rose_alpha_250=2131102603;
    public static final int orb_rose_alpha_300=2131102604;
    public static final int orb_rose_alpha_400=2131102605;
    public static final int orb_rose_alpha_500=2131102606;
    /**
     * The rose toxic tiers match the other families at 400 to 800, giving five consecutive ids.
     */
    public static final int orb_rose_toxic_400=2131102607;
    public static final int orb_rose_toxic_500=2131102608;
    public static final int orb_rose_toxic_600=2131102609;
    public static final int orb_rose_toxic_700=2131102610;
    public static final int orb_rose_toxic_800=2131102611;
    /**
     * These shadow tokens end in _color and have no _day or _night variants, so each name maps to
     * a single id. The six ids run from 2131102612 to 2131102617 in lexical order: bottom_bar,
     * level_01 to level_03, surface_brand, top_bar.
     */
    public static final int orb_shadow_bottom_bar_color=2131102612;
    public static final int orb_shadow_level_01_color=2131102613;
    public static final int orb_shadow_level_02_color=2131102614;
    public static final int orb_shadow_level_03_color=2131102615;
    public static final int orb_shadow_surface_brand_color=2131102616;
    public static final int orb_shadow_top_bar_color=2131102617;
    /**
     * The sky family returns to the full 56-entry layout, from 2131102618 to 2131102673. Its ramp
     * has the same lexical quirk, with orb_sky_1000 at 2131102619 placed before orb_sky_150.
     */
    public static final int orb_sky_100=2131102618;
    public static final int orb_sky_1000=2131102619;
    public static final int orb_sky_150=2131102620;
    public static final int orb_sky_200=2131102621;
    public static final int orb_sky_250=2131102622;
    public static final int orb_sky_300=2131102623;
    public static final int orb_sky_400=2131102624;
    public static final int orb_sky_500=2131102625;
    public static final int orb_sky_600=2131102626;
    public static final int orb_sky_700=2131102627;
    public static final int orb_sky_800=2131102628;
    public static final int orb_sky_850=2131102629;
    public static final int orb_sky_900=2131102630;
    public static final int orb_sky_950=2131102631;
    public static final int orb_sky_alpha_100=2131102632;
    public static final int orb_sky_alpha_150=2131102633;
    public static final int orb_sky_alpha_200=2131102634;
    public static final int orb_sky_alpha_250=2131102635;
    public static final int orb_sky_alpha_300=2131102636;
    public static final int orb_sky_alpha_400=2131102637;
    public static final int orb_sky_alpha_500=2131102638;
    /**
     * The sky line_user six-id block interleaves the plain and light forms exactly as in the
     * orange, pink and red blocks.
     */
    public static final int orb_sky_line_user=2131102639;
    public static final int orb_sky_line_user_day=2131102640;
    public static final int orb_sky_line_user_light=2131102641;
    public static final int orb_sky_line_user_light_day=2131102642;
    public static final int orb_sky_line_user_light_night=2131102643;
    public static final int orb_sky_line_user_night=2131102644;
    public static final int orb_sky_surface_user=2131102645;
    public static final int orb_sky_surface_user_day=2131102646;
    public static final int orb_sky_surface_user_hovered=2131102647;
    public static final int orb_sky_surface_user_hovered_day=2131102648;
    public static final int orb_sky_surface_user_hovered_night=2131102649;
    public static final int orb_sky_surface_user_light=2131102650;
    public static final int orb_sky_surface_user_light_day=2131102651;
    public static final int orb_sky_surface_user_light_hovered=2131102652;
    public static final int orb_sky_surface_user_light_hovered_day=2131102653;
    public static final int orb_sky_surface_user_light_hovered_night=2131102654;
    public static final int orb_sky_surface_user_light_night=2131102655;
    public static final int orb_sky_surface_user_light_pressed=2131102656;
    public static final int orb_sky_surface_user_light_pressed_day=2131102657;
    public static final int orb_sky_surface_user_light_pressed_night=2131102658;
    public static final int orb_sky_surface_user_night=2131102659;
    public static final int orb_sky_surface_user_pressed=2131102660;
    public static final int orb_sky_surface_user_pressed_day=2131102661;
    public static final int orb_sky_surface_user_pressed_night=2131102662;
    public static final int orb_sky_text_static_user=2131102663;
    public static final int orb_sky_text_static_user_day=2131102664;
    public static final int orb_sky_text_static_user_night=2131102665;
    public static final int orb_sky_text_user=2131102666;
    public static final int orb_sky_text_user_day=2131102667;
    public static final int orb_sky_text_user_night=2131102668;
    /**
     * The sky toxic tiers close the last colour family. The next names begin with surface and sort
     * after sky.
     */
    public static final int orb_sky_toxic_400=2131102669;
    public static final int orb_sky_toxic_500=2131102670;
    public static final int orb_sky_toxic_600=2131102671;
    public static final int orb_sky_toxic_700=2131102672;
    public static final int orb_sky_toxic_800=2131102673;
    /**
     * The surface accents are numbered with zero padding, 01 and 02. Each has a base form plus
     * light and medium variants, each with day and night. The interleaving follows the same rule:
     * base, day, light trio, medium trio, then night at 2131102682.
     */
    public static final int orb_surface_accent_01=2131102674;
    public static final int orb_surface_accent_01_day=2131102675;
    public static final int orb_surface_accent_01_light=2131102676;
    public static final int orb_surface_accent_01_light_day=2131102677;
    public static final int orb_surface_accent_01_light_night=2131102678;
    public static final int orb_surface_accent_01_medium=2131102679;
    public static final int orb_surface_accent_01_medium_day=2131102680;
    public static final int orb_surface_accent_01_medium_night=2131102681;
    public static final int orb_surface_accent_01_night=2131102682;
    /**
     * The second accent starts at 2131102683 and repeats the layout of the first accent, in the
     * same order.
     */
    public static final int orb_surface_accent_02=2131102683;
    public static final int orb_surface_accent_02_day=2131102684;
    public static final int orb_surface_accent_02_light=2131102685;
    public static final int orb_surface_accent_02_light_day=2131102686;
    public static final int orb_surface_accent_02_light_night=2131102687;
    public static final int orb_surface_accent_02_medium=2131102688;
    /**
     * This is the last entry shown, with id 2131102689, the highest value in the class.
     */
    public static final int orb_surface_accent_02_medium_day=2131102689;
    }
}
