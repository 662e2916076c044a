/*
 * Holds named integer constants grouped under a nested class called color, one constant per name,
 * with no methods and no state that changes at run time. Each value is exactly one greater than
 * the value declared before it, and the declarations follow the text sort order of their names.
 * Callers read the constants directly by name. Because every field is static, final and set from a
 * literal, each is a compile-time constant that Java copies into any class that uses it, so a
 * changed value only reaches callers once they are recompiled.
 */
package com.yx360.design.appcompat.resources;

/**
 * Only acts as a namespace for the nested color class. It declares no fields or methods of its
 * own, so no instance of it carries any data.
 */
public final class AppResources {

    /**
     * Every constant here is a compile-time constant, so it can appear as a switch case label or
     * an annotation argument. Two constants with the same value would clash as case labels in one
     * switch, but every value shown here is distinct.
     */
    public static final class color {

        /**
         * The numbers rise by one per line in name order. This constant is 2131103364, and the
         * next one, orb_ya_360_surface_secondary, is 2131103365. Inserting, removing or renaming a
         * name in the middle would move every later value, and already compiled callers would keep
         * the old inlined numbers.
         */
        public static final int orb_ya_360_surface_primary_pressed_night = 2131103364;
        public static final int orb_ya_360_surface_secondary = 2131103365;
        /**
         * Name order, not meaning, sets the positions. The plain name orb_ya_360_surface_secondary
         * is 2131103365, _day is 2131103366, but _night is 2131103373, because the six _light
         * names sort before _night and take 2131103367 through 2131103372.
         */
        public static final int orb_ya_360_surface_secondary_day = 2131103366;
        public static final int orb_ya_360_surface_secondary_light = 2131103367;
        /**
         * The _light_alpha triple takes 2131103368 to 2131103370. It falls inside the _light names
         * because the text _light_alpha sorts before _light_day and _light_night, so a variant's
         * neighbour is not always a related name.
         */
        public static final int orb_ya_360_surface_secondary_light_alpha = 2131103368;
        public static final int orb_ya_360_surface_secondary_light_alpha_day = 2131103369;
        public static final int orb_ya_360_surface_secondary_light_alpha_night = 2131103370;
        public static final int orb_ya_360_surface_secondary_light_day = 2131103371;
        public static final int orb_ya_360_surface_secondary_light_night = 2131103372;
        public static final int orb_ya_360_surface_secondary_night = 2131103373;
        /**
         * The plain, _day and _night names stay next to each other here (2131103374, 2131103375,
         * 2131103376) only because no other name in this group sorts between them.
         */
        public static final int orb_ya_360_text = 2131103374;
        public static final int orb_ya_360_text_day = 2131103375;
        public static final int orb_ya_360_text_night = 2131103376;
        /**
         * Every tone family from here on has the same 21 names: 14 plain tones and 7 alpha tones.
         * This family runs from 2131103377 to 2131103397, and the next family starts at
         * 2131103398, which is 2131103377 plus 21.
         */
        public static final int orb_ya_admin_100 = 2131103377;
        /**
         * Name order is by text, not by number, so _1000 sits between _100 and _150. The string
         * _100 is a prefix of _1000 and sorts first, and in _1000 versus _150 the third character
         * '0' sorts before '5'. So _100 is 2131103377, _1000 is 2131103378 and _150 is 2131103379,
         * and the gap between two tones does not follow their tone numbers.
         */
        public static final int orb_ya_admin_1000 = 2131103378;
        public static final int orb_ya_admin_150 = 2131103379;
        public static final int orb_ya_admin_200 = 2131103380;
        public static final int orb_ya_admin_250 = 2131103381;
        public static final int orb_ya_admin_300 = 2131103382;
        public static final int orb_ya_admin_400 = 2131103383;
        public static final int orb_ya_admin_500 = 2131103384;
        public static final int orb_ya_admin_600 = 2131103385;
        public static final int orb_ya_admin_700 = 2131103386;
        public static final int orb_ya_admin_800 = 2131103387;
        public static final int orb_ya_admin_850 = 2131103388;
        public static final int orb_ya_admin_900 = 2131103389;
        public static final int orb_ya_admin_950 = 2131103390;
        /**
         * The alpha tones of each family stop at 500, so there are 7 of them against 14 plain
         * tones. Any loop over a family's alpha tones must not assume the same steps as the plain
         * ones, since there is no alpha 600 to 1000.
         */
        public static final int orb_ya_admin_alpha_100 = 2131103391;
        public static final int orb_ya_admin_alpha_150 = 2131103392;
        public static final int orb_ya_admin_alpha_200 = 2131103393;
        public static final int orb_ya_admin_alpha_250 = 2131103394;
        public static final int orb_ya_admin_alpha_300 = 2131103395;
        public static final int orb_ya_admin_alpha_400 = 2131103396;
        public static final int orb_ya_admin_alpha_500 = 2131103397;
        /**
         * This family starts at 2131103398, directly after the last alpha constant of the family
         * above. Its 21 names follow the same order, so _1000 is 2131103399, between _100 and
         * _150.
         */
        public static final int orb_ya_base_01_100 = 2131103398;
        public static final int orb_ya_base_01_1000 = 2131103399;
        public static final int orb_ya_base_01_150 = 2131103400;
        public static final int orb_ya_base_01_200 = 2131103401;
        public static final int orb_ya_base_01_250 = 2131103402;
        public static final int orb_ya_base_01_300 = 2131103403;
        public static final int orb_ya_base_01_400 = 2131103404;
        public static final int orb_ya_base_01_500 = 2131103405;
        public static final int orb_ya_base_01_600 = 2131103406;
        public static final int orb_ya_base_01_700 = 2131103407;
        public static final int orb_ya_base_01_800 = 2131103408;
        public static final int orb_ya_base_01_850 = 2131103409;
        public static final int orb_ya_base_01_900 = 2131103410;
        public static final int orb_ya_base_01_950 = 2131103411;
        public static final int orb_ya_base_01_alpha_100 = 2131103412;
        public static final int orb_ya_base_01_alpha_150 = 2131103413;
        public static final int orb_ya_base_01_alpha_200 = 2131103414;
        public static final int orb_ya_base_01_alpha_250 = 2131103415;
        public static final int orb_ya_base_01_alpha_300 = 2131103416;
        public static final int orb_ya_base_01_alpha_400 = 2131103417;
        public static final int orb_ya_base_01_alpha_500 = 2131103418;
        /**
         * This family keeps the same 21-name layout. It starts at 2131103419, which is 2131103398
         * plus 21, and ends with its alpha 500 name at 2131103439.
         */
        public static final int orb_ya_base_02_100 = 2131103419;
        public static final int orb_ya_base_02_1000 = 2131103420;
        public static final int orb_ya_base_02_150 = 2131103421;
        public static final int orb_ya_base_02_200 = 2131103422;
        public static final int orb_ya_base_02_250 = 2131103423;
        public static final int orb_ya_base_02_300 = 2131103424;
        public static final int orb_ya_base_02_400 = 2131103425;
        public static final int orb_ya_base_02_500 = 2131103426;
        public static final int orb_ya_base_02_600 = 2131103427;
        public static final int orb_ya_base_02_700 = 2131103428;
        public static final int orb_ya_base_02_800 = 2131103429;
        public static final int orb_ya_base_02_850 = 2131103430;
        public static final int orb_ya_base_02_900 = 2131103431;
        public static final int orb_ya_base_02_950 = 2131103432;
        public static final int orb_ya_base_02_alpha_100 = 2131103433;
        public static final int orb_ya_base_02_alpha_150 = 2131103434;
        public static final int orb_ya_base_02_alpha_200 = 2131103435;
        public static final int orb_ya_base_02_alpha_250 = 2131103436;
        public static final int orb_ya_base_02_alpha_300 = 2131103437;
        public static final int orb_ya_base_02_alpha_400 = 2131103438;
        public static final int orb_ya_base_02_alpha_500 = 2131103439;
        /**
         * This family runs from 2131103440 to 2131103460. Within any 21-name family the _alpha_100
         * name sits 14 after the _100 name, as here: 2131103454 minus 2131103440 is 14.
         */
        public static final int orb_ya_calendar_100 = 2131103440;
        public static final int orb_ya_calendar_1000 = 2131103441;
        public static final int orb_ya_calendar_150 = 2131103442;
        public static final int orb_ya_calendar_200 = 2131103443;
        public static final int orb_ya_calendar_250 = 2131103444;
        public static final int orb_ya_calendar_300 = 2131103445;
        public static final int orb_ya_calendar_400 = 2131103446;
        public static final int orb_ya_calendar_500 = 2131103447;
        public static final int orb_ya_calendar_600 = 2131103448;
        public static final int orb_ya_calendar_700 = 2131103449;
        public static final int orb_ya_calendar_800 = 2131103450;
        public static final int orb_ya_calendar_850 = 2131103451;
        public static final int orb_ya_calendar_900 = 2131103452;
        public static final int orb_ya_calendar_950 = 2131103453;
        public static final int orb_ya_calendar_alpha_100 = 2131103454;
        public static final int orb_ya_calendar_alpha_150 = 2131103455;
        public static final int orb_ya_calendar_alpha_200 = 2131103456;
        public static final int orb_ya_calendar_alpha_250 = 2131103457;
        public static final int orb_ya_calendar_alpha_300 = 2131103458;
        public static final int orb_ya_calendar_alpha_400 = 2131103459;
        public static final int orb_ya_calendar_alpha_500 = 2131103460;
        /**
         * This family covers 2131103461 to 2131103481. The _500 name is the eighth in the family
         * (2131103468), not the fifth, because _1000 and _150 sort ahead of _200.
         */
        public static final int orb_ya_concept_100 = 2131103461;
        public static final int orb_ya_concept_1000 = 2131103462;
        public static final int orb_ya_concept_150 = 2131103463;
        public static final int orb_ya_concept_200 = 2131103464;
        public static final int orb_ya_concept_250 = 2131103465;
        public static final int orb_ya_concept_300 = 2131103466;
        public static final int orb_ya_concept_400 = 2131103467;
        public static final int orb_ya_concept_500 = 2131103468;
        public static final int orb_ya_concept_600 = 2131103469;
        public static final int orb_ya_concept_700 = 2131103470;
        public static final int orb_ya_concept_800 = 2131103471;
        public static final int orb_ya_concept_850 = 2131103472;
        public static final int orb_ya_concept_900 = 2131103473;
        public static final int orb_ya_concept_950 = 2131103474;
        public static final int orb_ya_concept_alpha_100 = 2131103475;
        public static final int orb_ya_concept_alpha_150 = 2131103476;
        public static final int orb_ya_concept_alpha_200 = 2131103477;
        public static final int orb_ya_concept_alpha_250 = 2131103478;
        public static final int orb_ya_concept_alpha_300 = 2131103479;
        public static final int orb_ya_concept_alpha_400 = 2131103480;
        public static final int orb_ya_concept_alpha_500 = 2131103481;
        /**
         * This family covers 2131103482 to 2131103502. Its start is 2131103377 plus 5 times 21,
         * the fifth full family after the first one in this class.
         */
        public static final int orb_ya_core_100 = 2131103482;
        public static final int orb_ya_core_1000 = 2131103483;
        public static final int orb_ya_core_150 = 2131103484;
        public static final int orb_ya_core_200 = 2131103485;
        public static final int orb_ya_core_250 = 2131103486;
        public static final int orb_ya_core_300 = 2131103487;
        public static final int orb_ya_core_400 = 2131103488;
        public static final int orb_ya_core_500 = 2131103489;
        public static final int orb_ya_core_600 = 2131103490;
        public static final int orb_ya_core_700 = 2131103491;
        public static final int orb_ya_core_800 = 2131103492;
        public static final int orb_ya_core_850 = 2131103493;
        public static final int orb_ya_core_900 = 2131103494;
        public static final int orb_ya_core_950 = 2131103495;
        public static final int orb_ya_core_alpha_100 = 2131103496;
        public static final int orb_ya_core_alpha_150 = 2131103497;
        public static final int orb_ya_core_alpha_200 = 2131103498;
        public static final int orb_ya_core_alpha_250 = 2131103499;
        public static final int orb_ya_core_alpha_300 = 2131103500;
        public static final int orb_ya_core_alpha_400 = 2131103501;
        public static final int orb_ya_core_alpha_500 = 2131103502;
        /**
         * This family covers 2131103503 to 2131103523. Its _950 name, the last plain tone, is
         * 2131103516, which is 13 after its _100 name.
         */
        public static final int orb_ya_disk_100 = 2131103503;
        public static final int orb_ya_disk_1000 = 2131103504;
        public static final int orb_ya_disk_150 = 2131103505;
        public static final int orb_ya_disk_200 = 2131103506;
        public static final int orb_ya_disk_250 = 2131103507;
        public static final int orb_ya_disk_300 = 2131103508;
        public static final int orb_ya_disk_400 = 2131103509;
        public static final int orb_ya_disk_500 = 2131103510;
        public static final int orb_ya_disk_600 = 2131103511;
        public static final int orb_ya_disk_700 = 2131103512;
        public static final int orb_ya_disk_800 = 2131103513;
        public static final int orb_ya_disk_850 = 2131103514;
        public static final int orb_ya_disk_900 = 2131103515;
        public static final int orb_ya_disk_950 = 2131103516;
        public static final int orb_ya_disk_alpha_100 = 2131103517;
        public static final int orb_ya_disk_alpha_150 = 2131103518;
        public static final int orb_ya_disk_alpha_200 = 2131103519;
        public static final int orb_ya_disk_alpha_250 = 2131103520;
        public static final int orb_ya_disk_alpha_300 = 2131103521;
        public static final int orb_ya_disk_alpha_400 = 2131103522;
        public static final int orb_ya_disk_alpha_500 = 2131103523;
        /**
         * This family covers 2131103524 to 2131103544. It follows the same text order, so its _850
         * name comes before _900 and _950 and after _800.
         */
        public static final int orb_ya_docs_100 = 2131103524;
        public static final int orb_ya_docs_1000 = 2131103525;
        public static final int orb_ya_docs_150 = 2131103526;
        public static final int orb_ya_docs_200 = 2131103527;
        public static final int orb_ya_docs_250 = 2131103528;
        public static final int orb_ya_docs_300 = 2131103529;
        public static final int orb_ya_docs_400 = 2131103530;
        public static final int orb_ya_docs_500 = 2131103531;
        public static final int orb_ya_docs_600 = 2131103532;
        public static final int orb_ya_docs_700 = 2131103533;
        public static final int orb_ya_docs_800 = 2131103534;
        public static final int orb_ya_docs_850 = 2131103535;
        public static final int orb_ya_docs_900 = 2131103536;
        public static final int orb_ya_docs_950 = 2131103537;
        public static final int orb_ya_docs_alpha_100 = 2131103538;
        public static final int orb_ya_docs_alpha_150 = 2131103539;
        public static final int orb_ya_docs_alpha_200 = 2131103540;
        public static final int orb_ya_docs_alpha_250 = 2131103541;
        public static final int orb_ya_docs_alpha_300 = 2131103542;
        public static final int orb_ya_docs_alpha_400 = 2131103543;
        public static final int orb_ya_docs_alpha_500 = 2131103544;
        /**
         * This family covers 2131103545 to 2131103565. It is the last full family before the block
         * of extra names that follows the next family.
         */
        public static final int orb_ya_forms_100 = 2131103545;
        public static final int orb_ya_forms_1000 = 2131103546;
        public static final int orb_ya_forms_150 = 2131103547;
        public static final int orb_ya_forms_200 = 2131103548;
        public static final int orb_ya_forms_250 = 2131103549;
        public static final int orb_ya_forms_300 = 2131103550;
        public static final int orb_ya_forms_400 = 2131103551;
        public static final int orb_ya_forms_500 = 2131103552;
        public static final int orb_ya_forms_600 = 2131103553;
        public static final int orb_ya_forms_700 = 2131103554;
        public static final int orb_ya_forms_800 = 2131103555;
        public static final int orb_ya_forms_850 = 2131103556;
        public static final int orb_ya_forms_900 = 2131103557;
        public static final int orb_ya_forms_950 = 2131103558;
        public static final int orb_ya_forms_alpha_100 = 2131103559;
        public static final int orb_ya_forms_alpha_150 = 2131103560;
        public static final int orb_ya_forms_alpha_200 = 2131103561;
        public static final int orb_ya_forms_alpha_250 = 2131103562;
        public static final int orb_ya_forms_alpha_300 = 2131103563;
        public static final int orb_ya_forms_alpha_400 = 2131103564;
        public static final int orb_ya_forms_alpha_500 = 2131103565;
        /**
         * This family covers 2131103566 to 2131103586. The names after it share its prefix but add
         * role words, and they sort after _alpha_500 because 'l' in _line comes after 'a' in
         * _alpha.
         */
        public static final int orb_ya_gpt_100 = 2131103566;
        public static final int orb_ya_gpt_1000 = 2131103567;
        public static final int orb_ya_gpt_150 = 2131103568;
        public static final int orb_ya_gpt_200 = 2131103569;
        public static final int orb_ya_gpt_250 = 2131103570;
        public static final int orb_ya_gpt_300 = 2131103571;
        public static final int orb_ya_gpt_400 = 2131103572;
        public static final int orb_ya_gpt_500 = 2131103573;
        public static final int orb_ya_gpt_600 = 2131103574;
        public static final int orb_ya_gpt_700 = 2131103575;
        public static final int orb_ya_gpt_800 = 2131103576;
        public static final int orb_ya_gpt_850 = 2131103577;
        public static final int orb_ya_gpt_900 = 2131103578;
        public static final int orb_ya_gpt_950 = 2131103579;
        public static final int orb_ya_gpt_alpha_100 = 2131103580;
        public static final int orb_ya_gpt_alpha_150 = 2131103581;
        public static final int orb_ya_gpt_alpha_200 = 2131103582;
        public static final int orb_ya_gpt_alpha_250 = 2131103583;
        public static final int orb_ya_gpt_alpha_300 = 2131103584;
        public static final int orb_ya_gpt_alpha_400 = 2131103585;
        public static final int orb_ya_gpt_alpha_500 = 2131103586;
        /**
         * From here the names come in groups of three, a plain name then _day then _night. For
         * example, _line_brand is 2131103587, _day is 2131103588 and _night is 2131103589.
         */
        public static final int orb_ya_gpt_line_brand = 2131103587;
        public static final int orb_ya_gpt_line_brand_day = 2131103588;
        public static final int orb_ya_gpt_line_brand_night = 2131103589;
        public static final int orb_ya_gpt_misc_line_focus = 2131103590;
        public static final int orb_ya_gpt_misc_line_focus_day = 2131103591;
        public static final int orb_ya_gpt_misc_line_focus_night = 2131103592;
        public static final int orb_ya_gpt_shadow_brand = 2131103593;
        public static final int orb_ya_gpt_shadow_brand_day = 2131103594;
        public static final int orb_ya_gpt_shadow_brand_night = 2131103595;
        /**
         * Adding _hovered, _light and _pressed breaks the triples apart. The plain _surface_brand
         * name is 2131103596 and _day is 2131103597, but _night is 2131103610, because every
         * _hovered and _light name sorts before the 'n' of _night.
         */
        public static final int orb_ya_gpt_surface_brand = 2131103596;
        public static final int orb_ya_gpt_surface_brand_day = 2131103597;
        public static final int orb_ya_gpt_surface_brand_hovered = 2131103598;
        public static final int orb_ya_gpt_surface_brand_hovered_day = 2131103599;
        public static final int orb_ya_gpt_surface_brand_hovered_night = 2131103600;
        /**
         * The _light names run from 2131103601 to 2131103609 and hold their own _hovered triple.
         * _light_night (2131103606) sorts between _light_hovered_night and _light_pressed, because
         * 'n' falls between 'h' and 'p'.
         */
        public static final int orb_ya_gpt_surface_brand_light = 2131103601;
        public static final int orb_ya_gpt_surface_brand_light_day = 2131103602;
        public static final int orb_ya_gpt_surface_brand_light_hovered = 2131103603;
        public static final int orb_ya_gpt_surface_brand_light_hovered_day = 2131103604;
        public static final int orb_ya_gpt_surface_brand_light_hovered_night = 2131103605;
        public static final int orb_ya_gpt_surface_brand_light_night = 2131103606;
        public static final int orb_ya_gpt_surface_brand_light_pressed = 2131103607;
        public static final int orb_ya_gpt_surface_brand_light_pressed_day = 2131103608;
        public static final int orb_ya_gpt_surface_brand_light_pressed_night = 2131103609;
        public static final int orb_ya_gpt_surface_brand_night = 2131103610;
        /**
         * The _pressed triple comes after _night because 'p' sorts after 'n', so
         * _surface_brand_pressed is 2131103611, one past _surface_brand_night at 2131103610.
         */
        public static final int orb_ya_gpt_surface_brand_pressed = 2131103611;
        public static final int orb_ya_gpt_surface_brand_pressed_day = 2131103612;
        public static final int orb_ya_gpt_surface_brand_pressed_night = 2131103613;
        public static final int orb_ya_gpt_text_brand = 2131103614;
        public static final int orb_ya_gpt_text_brand_day = 2131103615;
        public static final int orb_ya_gpt_text_brand_night = 2131103616;
        /**
         * _text_brand_static sorts after _text_brand_night because 's' follows 'n'. Its triple
         * takes 2131103617 to 2131103619.
         */
        public static final int orb_ya_gpt_text_brand_static = 2131103617;
        public static final int orb_ya_gpt_text_brand_static_day = 2131103618;
        public static final int orb_ya_gpt_text_brand_static_night = 2131103619;
        /**
         * The link names have four states. The plain _text_link is 2131103620 and _day is
         * 2131103621, then the _hovered triple takes 2131103622 to 2131103624, so _night only
         * comes at 2131103625. The _pressed and _visited triples follow in that order, ending at
         * 2131103631.
         */
        public static final int orb_ya_gpt_text_link = 2131103620;
        public static final int orb_ya_gpt_text_link_day = 2131103621;
        public static final int orb_ya_gpt_text_link_hovered = 2131103622;
        public static final int orb_ya_gpt_text_link_hovered_day = 2131103623;
        public static final int orb_ya_gpt_text_link_hovered_night = 2131103624;
        public static final int orb_ya_gpt_text_link_night = 2131103625;
        public static final int orb_ya_gpt_text_link_pressed = 2131103626;
        public static final int orb_ya_gpt_text_link_pressed_day = 2131103627;
        public static final int orb_ya_gpt_text_link_pressed_night = 2131103628;
        public static final int orb_ya_gpt_text_link_visited = 2131103629;
        public static final int orb_ya_gpt_text_link_visited_day = 2131103630;
        public static final int orb_ya_gpt_text_link_visited_night = 2131103631;
        /**
         * The full 21-name families start again here at 2131103632. That is 2131103566 plus 21
         * plus the 45 extra names just before this line (2131103587 to 2131103631).
         */
        public static final int orb_ya_magic_100 = 2131103632;
        public static final int orb_ya_magic_1000 = 2131103633;
        public static final int orb_ya_magic_150 = 2131103634;
        public static final int orb_ya_magic_200 = 2131103635;
        public static final int orb_ya_magic_250 = 2131103636;
        public static final int orb_ya_magic_300 = 2131103637;
        public static final int orb_ya_magic_400 = 2131103638;
        public static final int orb_ya_magic_500 = 2131103639;
        public static final int orb_ya_magic_600 = 2131103640;
        public static final int orb_ya_magic_700 = 2131103641;
        public static final int orb_ya_magic_800 = 2131103642;
        public static final int orb_ya_magic_850 = 2131103643;
        public static final int orb_ya_magic_900 = 2131103644;
        public static final int orb_ya_magic_950 = 2131103645;
        public static final int orb_ya_magic_alpha_100 = 2131103646;
        public static final int orb_ya_magic_alpha_150 = 2131103647;
        public static final int orb_ya_magic_alpha_200 = 2131103648;
        public static final int orb_ya_magic_alpha_250 = 2131103649;
        public static final int orb_ya_magic_alpha_300 = 2131103650;
        public static final int orb_ya_magic_alpha_400 = 2131103651;
        public static final int orb_ya_magic_alpha_500 = 2131103652;
        /**
         * This family covers 2131103653 to 2131103673, which is 2131103632 plus 21, the usual step
         * between two full families.
         */
        public static final int orb_ya_mail_100 = 2131103653;
        public static final int orb_ya_mail_1000 = 2131103654;
        public static final int orb_ya_mail_150 = 2131103655;
        public static final int orb_ya_mail_200 = 2131103656;
        public static final int orb_ya_mail_250 = 2131103657;
        public static final int orb_ya_mail_300 = 2131103658;
        public static final int orb_ya_mail_400 = 2131103659;
        public static final int orb_ya_mail_500 = 2131103660;
        public static final int orb_ya_mail_600 = 2131103661;
        public static final int orb_ya_mail_700 = 2131103662;
        public static final int orb_ya_mail_800 = 2131103663;
        public static final int orb_ya_mail_850 = 2131103664;
        public static final int orb_ya_mail_900 = 2131103665;
        public static final int orb_ya_mail_950 = 2131103666;
        public static final int orb_ya_mail_alpha_100 = 2131103667;
        public static final int orb_ya_mail_alpha_150 = 2131103668;
        public static final int orb_ya_mail_alpha_200 = 2131103669;
        public static final int orb_ya_mail_alpha_250 = 2131103670;
        public static final int orb_ya_mail_alpha_300 = 2131103671;
        public static final int orb_ya_mail_alpha_400 = 2131103672;
        public static final int orb_ya_mail_alpha_500 = 2131103673;
        /**
         * This family covers 2131103674 to 2131103694. It is the last family in this class with
         * the full 21-name layout.
         */
        public static final int orb_ya_messenger_100 = 2131103674;
        public static final int orb_ya_messenger_1000 = 2131103675;
        public static final int orb_ya_messenger_150 = 2131103676;
        public static final int orb_ya_messenger_200 = 2131103677;
        public static final int orb_ya_messenger_250 = 2131103678;
        public static final int orb_ya_messenger_300 = 2131103679;
        public static final int orb_ya_messenger_400 = 2131103680;
        public static final int orb_ya_messenger_500 = 2131103681;
        public static final int orb_ya_messenger_600 = 2131103682;
        public static final int orb_ya_messenger_700 = 2131103683;
        public static final int orb_ya_messenger_800 = 2131103684;
        public static final int orb_ya_messenger_850 = 2131103685;
        public static final int orb_ya_messenger_900 = 2131103686;
        public static final int orb_ya_messenger_950 = 2131103687;
        public static final int orb_ya_messenger_alpha_100 = 2131103688;
        public static final int orb_ya_messenger_alpha_150 = 2131103689;
        public static final int orb_ya_messenger_alpha_200 = 2131103690;
        public static final int orb_ya_messenger_alpha_250 = 2131103691;
        public static final int orb_ya_messenger_alpha_300 = 2131103692;
        public static final int orb_ya_messenger_alpha_400 = 2131103693;
        public static final int orb_ya_messenger_alpha_500 = 2131103694;
        /**
         * Names ending in _01 have no _night variant among the constants declared here. The order
         * _01, _01_day, _01_light, _01_light_day again comes from the text sort, giving 2131103695
         * to 2131103698.
         */
        public static final int orb_ya_neuro_gradient_01 = 2131103695;
        public static final int orb_ya_neuro_gradient_01_day = 2131103696;
        public static final int orb_ya_neuro_gradient_01_light = 2131103697;
        /**
         * This is the last and largest value in the class. Any new name that sorts after it would
         * take the next number, 2131103699, without moving any existing value.
         */
        public static final int orb_ya_neuro_gradient_01_light_day = 2131103698;

    }
}
