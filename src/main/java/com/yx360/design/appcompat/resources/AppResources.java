package com.yx360.design.appcompat.resources;

/**
 * Holder of resource identifiers only. The values are compile-time constants, so Java copies them
 * into every class that reads them. After any id changes, every dependent module must be
 * recompiled, or it keeps the stale number.
 */
public final class AppResources {
    /**
     * The private constructor stops instantiation; only the static constants are meant to be used.
     */
    private AppResources() {}

    // Attributes resources.
    public static final class attr { private attr() {}
        /**
         * Each id packs package, type and entry fields as 0xPPTTEEEE. For example, 2130970171 is
         * 0x7F04063B: package 0x7F, type 0x04, entry 0x063B. Every attr here shares the 0x7F04
         * prefix, so a value from this class cannot be mistaken for a color id.
         */
        public static final int orb_line_brand = 2130970171;
        public static final int orb_line_user = 2130970172;
        public static final int orb_line_user_light = 2130970173;
        /**
         * "misc_line_focus" sorts between "line_user_light" and "shadow_brand" because ordering is
         * by plain characters. Do not expect the ids to be grouped by the prefix a name seems to
         * have.
         */
        public static final int orb_misc_line_focus = 2130970174;
        public static final int orb_shadow_brand = 2130970175;
        public static final int orb_surface_brand = 2130970176;
        public static final int orb_surface_brand_hovered = 2130970177;
        public static final int orb_surface_brand_light = 2130970178;
        public static final int orb_surface_brand_light_hovered = 2130970179;
        public static final int orb_surface_brand_light_pressed = 2130970180;
        public static final int orb_surface_brand_pressed = 2130970181;
        /**
         * The user surface attrs mirror the brand surface attrs above: base, hovered, light,
         * light_hovered, light_pressed and pressed. The per-family color names below follow that
         * same suffix pattern.
         */
        public static final int orb_surface_user = 2130970182;
        public static final int orb_surface_user_hovered = 2130970183;
        public static final int orb_surface_user_light = 2130970184;
        public static final int orb_surface_user_light_hovered = 2130970185;
        public static final int orb_surface_user_light_pressed = 2130970186;
        public static final int orb_surface_user_pressed = 2130970187;
        public static final int orb_text_brand = 2130970188;
        public static final int orb_text_brand_static = 2130970189;
        public static final int orb_text_link = 2130970190;
        public static final int orb_text_link_hovered = 2130970191;
        public static final int orb_text_link_pressed = 2130970192;
        public static final int orb_text_link_visited = 2130970193;
        public static final int orb_text_static_user = 2130970194;
        public static final int orb_text_user = 2130970195;
    };

    // Color resources.
    public static final class color { private color() {}
        /**
         * Color ids use type byte 0x06: 2131101333 is 0x7F060695, so entry 0x0695. They therefore
         * never collide with the attr ids above, which use 0x04, even though both are plain ints.
         */
        public static final int orb_admin_line_brand = 2131101333;
        /**
         * The _day and _night variants have their own ids. Code that picks a variant by hand must
         * choose the matching id; the base id is a separate entry, not an alias of either one.
         */
        public static final int orb_admin_line_brand_day = 2131101334;
        public static final int orb_admin_line_brand_night = 2131101335;
        public static final int orb_admin_misc_line_focus = 2131101336;
        public static final int orb_admin_misc_line_focus_day = 2131101337;
        public static final int orb_admin_misc_line_focus_night = 2131101338;
        public static final int orb_admin_shadow_brand = 2131101339;
        public static final int orb_admin_shadow_brand_day = 2131101340;
        public static final int orb_admin_shadow_brand_night = 2131101341;
        public static final int orb_admin_surface_brand = 2131101342;
        public static final int orb_admin_surface_brand_day = 2131101343;
        public static final int orb_admin_surface_brand_hovered = 2131101344;
        public static final int orb_admin_surface_brand_hovered_day = 2131101345;
        public static final int orb_admin_surface_brand_hovered_night = 2131101346;
        public static final int orb_admin_surface_brand_light = 2131101347;
        public static final int orb_admin_surface_brand_light_day = 2131101348;
        public static final int orb_admin_surface_brand_light_hovered = 2131101349;
        public static final int orb_admin_surface_brand_light_hovered_day = 2131101350;
        public static final int orb_admin_surface_brand_light_hovered_night = 2131101351;
        public static final int orb_admin_surface_brand_light_night = 2131101352;
        public static final int orb_admin_surface_brand_light_pressed = 2131101353;
        public static final int orb_admin_surface_brand_light_pressed_day = 2131101354;
        public static final int orb_admin_surface_brand_light_pressed_night = 2131101355;
        public static final int orb_admin_surface_brand_night = 2131101356;
        public static final int orb_admin_surface_brand_pressed = 2131101357;
        public static final int orb_admin_surface_brand_pressed_day = 2131101358;
        public static final int orb_admin_surface_brand_pressed_night = 2131101359;
        public static final int orb_admin_text_brand = 2131101360;
        public static final int orb_admin_text_brand_day = 2131101361;
        public static final int orb_admin_text_brand_night = 2131101362;
        public static final int orb_admin_text_brand_static = 2131101363;
        public static final int orb_admin_text_brand_static_day = 2131101364;
        public static final int orb_admin_text_brand_static_night = 2131101365;
        public static final int orb_admin_text_link = 2131101366;
        public static final int orb_admin_text_link_day = 2131101367;
        public static final int orb_admin_text_link_hovered = 2131101368;
        public static final int orb_admin_text_link_hovered_day = 2131101369;
        public static final int orb_admin_text_link_hovered_night = 2131101370;
        public static final int orb_admin_text_link_night = 2131101371;
        public static final int orb_admin_text_link_pressed = 2131101372;
        public static final int orb_admin_text_link_pressed_day = 2131101373;
        public static final int orb_admin_text_link_pressed_night = 2131101374;
        public static final int orb_admin_text_link_visited = 2131101375;
        public static final int orb_admin_text_link_visited_day = 2131101376;
        public static final int orb_admin_text_link_visited_night = 2131101377;
        /**
         * Numeric steps sort as text, so _1000 lies between _100 and _150. Code that walks ids in
         * numeric order of the suffix must map names explicitly rather than add to an id.
         */
        public static final int orb_amber_100 = 2131101378;
        public static final int orb_amber_1000 = 2131101379;
        public static final int orb_amber_150 = 2131101380;
        public static final int orb_amber_200 = 2131101381;
        public static final int orb_amber_250 = 2131101382;
        public static final int orb_amber_300 = 2131101383;
        public static final int orb_amber_400 = 2131101384;
        public static final int orb_amber_500 = 2131101385;
        public static final int orb_amber_600 = 2131101386;
        public static final int orb_amber_700 = 2131101387;
        public static final int orb_amber_800 = 2131101388;
        public static final int orb_amber_850 = 2131101389;
        public static final int orb_amber_900 = 2131101390;
        public static final int orb_amber_950 = 2131101391;
        /**
         * The alpha steps for this hue stop at 500. There is no alpha id for 600 and above, so a
         * lookup for one would find nothing in this class.
         */
        public static final int orb_amber_alpha_100 = 2131101392;
        public static final int orb_amber_alpha_150 = 2131101393;
        public static final int orb_amber_alpha_200 = 2131101394;
        public static final int orb_amber_alpha_250 = 2131101395;
        public static final int orb_amber_alpha_300 = 2131101396;
        public static final int orb_amber_alpha_400 = 2131101397;
        public static final int orb_amber_alpha_500 = 2131101398;
        /**
         * orb_black_alpha_00 sorts before _100 because "0" precedes "1". Its id is 2131101400,
         * right after orb_black.
         */
        public static final int orb_black = 2131101399;
        public static final int orb_black_alpha_00 = 2131101400;
        public static final int orb_black_alpha_100 = 2131101401;
        public static final int orb_black_alpha_200 = 2131101402;
        public static final int orb_black_alpha_300 = 2131101403;
        public static final int orb_black_alpha_400 = 2131101404;
        /**
         * _alpha_50 falls after _alpha_400 in string order, so the alpha ids of a hue do not
         * increase with opacity.
         */
        public static final int orb_black_alpha_50 = 2131101405;
        public static final int orb_black_alpha_500 = 2131101406;
        public static final int orb_black_alpha_600 = 2131101407;
        public static final int orb_black_alpha_700 = 2131101408;
        public static final int orb_black_alpha_800 = 2131101409;
        public static final int orb_black_alpha_900 = 2131101410;
        public static final int orb_blue_100 = 2131101411;
        public static final int orb_blue_1000 = 2131101412;
        public static final int orb_blue_150 = 2131101413;
        public static final int orb_blue_200 = 2131101414;
        public static final int orb_blue_250 = 2131101415;
        public static final int orb_blue_300 = 2131101416;
        public static final int orb_blue_400 = 2131101417;
        public static final int orb_blue_500 = 2131101418;
        public static final int orb_blue_600 = 2131101419;
        public static final int orb_blue_700 = 2131101420;
        public static final int orb_blue_800 = 2131101421;
        public static final int orb_blue_850 = 2131101422;
        public static final int orb_blue_900 = 2131101423;
        public static final int orb_blue_950 = 2131101424;
        public static final int orb_blue_alpha_100 = 2131101425;
        public static final int orb_blue_alpha_150 = 2131101426;
        public static final int orb_blue_alpha_200 = 2131101427;
        public static final int orb_blue_alpha_250 = 2131101428;
        public static final int orb_blue_alpha_300 = 2131101429;
        public static final int orb_blue_alpha_400 = 2131101430;
        public static final int orb_blue_alpha_500 = 2131101431;
        /**
         * Only the blue family carries the user line, surface and text triples. Other hue families
         * shown here have plain palette steps only.
         */
        public static final int orb_blue_line_user = 2131101432;
        public static final int orb_blue_line_user_day = 2131101433;
        public static final int orb_blue_line_user_light = 2131101434;
        public static final int orb_blue_line_user_light_day = 2131101435;
        public static final int orb_blue_line_user_light_night = 2131101436;
        public static final int orb_blue_line_user_night = 2131101437;
        public static final int orb_blue_surface_user = 2131101438;
        public static final int orb_blue_surface_user_day = 2131101439;
        public static final int orb_blue_surface_user_hovered = 2131101440;
        public static final int orb_blue_surface_user_hovered_day = 2131101441;
        public static final int orb_blue_surface_user_hovered_night = 2131101442;
        public static final int orb_blue_surface_user_light = 2131101443;
        public static final int orb_blue_surface_user_light_day = 2131101444;
        public static final int orb_blue_surface_user_light_hovered = 2131101445;
        public static final int orb_blue_surface_user_light_hovered_day = 2131101446;
        public static final int orb_blue_surface_user_light_hovered_night = 2131101447;
        public static final int orb_blue_surface_user_light_night = 2131101448;
        public static final int orb_blue_surface_user_light_pressed = 2131101449;
        public static final int orb_blue_surface_user_light_pressed_day = 2131101450;
        public static final int orb_blue_surface_user_light_pressed_night = 2131101451;
        public static final int orb_blue_surface_user_night = 2131101452;
        public static final int orb_blue_surface_user_pressed = 2131101453;
        public static final int orb_blue_surface_user_pressed_day = 2131101454;
        public static final int orb_blue_surface_user_pressed_night = 2131101455;
        public static final int orb_blue_text_static_user = 2131101456;
        public static final int orb_blue_text_static_user_day = 2131101457;
        public static final int orb_blue_text_static_user_night = 2131101458;
        public static final int orb_blue_text_user = 2131101459;
        public static final int orb_blue_text_user_day = 2131101460;
        public static final int orb_blue_text_user_night = 2131101461;
        /**
         * The toxic steps cover only 400 to 800, in five consecutive ids from 2131101462 to
         * 2131101466.
         */
        public static final int orb_blue_toxic_400 = 2131101462;
        public static final int orb_blue_toxic_500 = 2131101463;
        public static final int orb_blue_toxic_600 = 2131101464;
        public static final int orb_blue_toxic_700 = 2131101465;
        public static final int orb_blue_toxic_800 = 2131101466;
        /**
         * The calendar, concept, core and admin families list the same brand and link names with
         * the same day and night split. Each family spans 45 ids; calendar, for example, runs from
         * 2131101467 to 2131101511. A name added to one family only would break that parallel
         * layout.
         */
        public static final int orb_calendar_line_brand = 2131101467;
        public static final int orb_calendar_line_brand_day = 2131101468;
        public static final int orb_calendar_line_brand_night = 2131101469;
        public static final int orb_calendar_misc_line_focus = 2131101470;
        public static final int orb_calendar_misc_line_focus_day = 2131101471;
        public static final int orb_calendar_misc_line_focus_night = 2131101472;
        public static final int orb_calendar_shadow_brand = 2131101473;
        public static final int orb_calendar_shadow_brand_day = 2131101474;
        public static final int orb_calendar_shadow_brand_night = 2131101475;
        public static final int orb_calendar_surface_brand = 2131101476;
        public static final int orb_calendar_surface_brand_day = 2131101477;
        public static final int orb_calendar_surface_brand_hovered = 2131101478;
        public static final int orb_calendar_surface_brand_hovered_day = 2131101479;
        public static final int orb_calendar_surface_brand_hovered_night = 2131101480;
        public static final int orb_calendar_surface_brand_light = 2131101481;
        public static final int orb_calendar_surface_brand_light_day = 2131101482;
        public static final int orb_calendar_surface_brand_light_hovered = 2131101483;
        public static final int orb_calendar_surface_brand_light_hovered_day = 2131101484;
        public static final int orb_calendar_surface_brand_light_hovered_night = 2131101485;
        public static final int orb_calendar_surface_brand_light_night = 2131101486;
        public static final int orb_calendar_surface_brand_light_pressed = 2131101487;
        public static final int orb_calendar_surface_brand_light_pressed_day = 2131101488;
        public static final int orb_calendar_surface_brand_light_pressed_night = 2131101489;
        public static final int orb_calendar_surface_brand_night = 2131101490;
        public static final int orb_calendar_surface_brand_pressed = 2131101491;
        public static final int orb_calendar_surface_brand_pressed_day = 2131101492;
        public static final int orb_calendar_surface_brand_pressed_night = 2131101493;
        public static final int orb_calendar_text_brand = 2131101494;
        public static final int orb_calendar_text_brand_day = 2131101495;
        public static final int orb_calendar_text_brand_night = 2131101496;
        public static final int orb_calendar_text_brand_static = 2131101497;
        public static final int orb_calendar_text_brand_static_day = 2131101498;
        public static final int orb_calendar_text_brand_static_night = 2131101499;
        public static final int orb_calendar_text_link = 2131101500;
        public static final int orb_calendar_text_link_day = 2131101501;
        public static final int orb_calendar_text_link_hovered = 2131101502;
        public static final int orb_calendar_text_link_hovered_day = 2131101503;
        public static final int orb_calendar_text_link_hovered_night = 2131101504;
        public static final int orb_calendar_text_link_night = 2131101505;
        public static final int orb_calendar_text_link_pressed = 2131101506;
        public static final int orb_calendar_text_link_pressed_day = 2131101507;
        public static final int orb_calendar_text_link_pressed_night = 2131101508;
        public static final int orb_calendar_text_link_visited = 2131101509;
        public static final int orb_calendar_text_link_visited_day = 2131101510;
        public static final int orb_calendar_text_link_visited_night = 2131101511;
        public static final int orb_concept_line_brand = 2131101512;
        public static final int orb_concept_line_brand_day = 2131101513;
        public static final int orb_concept_line_brand_night = 2131101514;
        public static final int orb_concept_misc_line_focus = 2131101515;
        public static final int orb_concept_misc_line_focus_day = 2131101516;
        public static final int orb_concept_misc_line_focus_night = 2131101517;
        public static final int orb_concept_shadow_brand = 2131101518;
        public static final int orb_concept_shadow_brand_day = 2131101519;
        public static final int orb_concept_shadow_brand_night = 2131101520;
        public static final int orb_concept_surface_brand = 2131101521;
        public static final int orb_concept_surface_brand_day = 2131101522;
        public static final int orb_concept_surface_brand_hovered = 2131101523;
        public static final int orb_concept_surface_brand_hovered_day = 2131101524;
        public static final int orb_concept_surface_brand_hovered_night = 2131101525;
        public static final int orb_concept_surface_brand_light = 2131101526;
        public static final int orb_concept_surface_brand_light_day = 2131101527;
        public static final int orb_concept_surface_brand_light_hovered = 2131101528;
        public static final int orb_concept_surface_brand_light_hovered_day = 2131101529;
        public static final int orb_concept_surface_brand_light_hovered_night = 2131101530;
        public static final int orb_concept_surface_brand_light_night = 2131101531;
        public static final int orb_concept_surface_brand_light_pressed = 2131101532;
        public static final int orb_concept_surface_brand_light_pressed_day = 2131101533;
        public static final int orb_concept_surface_brand_light_pressed_night = 2131101534;
        public static final int orb_concept_surface_brand_night = 2131101535;
        public static final int orb_concept_surface_brand_pressed = 2131101536;
        public static final int orb_concept_surface_brand_pressed_day = 2131101537;
        public static final int orb_concept_surface_brand_pressed_night = 2131101538;
        public static final int orb_concept_text_brand = 2131101539;
        public static final int orb_concept_text_brand_day = 2131101540;
        public static final int orb_concept_text_brand_night = 2131101541;
        public static final int orb_concept_text_brand_static = 2131101542;
        public static final int orb_concept_text_brand_static_day = 2131101543;
        public static final int orb_concept_text_brand_static_night = 2131101544;
        public static final int orb_concept_text_link = 2131101545;
        public static final int orb_concept_text_link_day = 2131101546;
        public static final int orb_concept_text_link_hovered = 2131101547;
        public static final int orb_concept_text_link_hovered_day = 2131101548;
        public static final int orb_concept_text_link_hovered_night = 2131101549;
        public static final int orb_concept_text_link_night = 2131101550;
        public static final int orb_concept_text_link_pressed = 2131101551;
        public static final int orb_concept_text_link_pressed_day = 2131101552;
        public static final int orb_concept_text_link_pressed_night = 2131101553;
        public static final int orb_concept_text_link_visited = 2131101554;
        public static final int orb_concept_text_link_visited_day = 2131101555;
        public static final int orb_concept_text_link_visited_night = 2131101556;
        /**
         * The cool gray scale reaches 1100, one step beyond the other hues, and includes a 50
         * step. In string order, _1000 and _1100 sit between _100 and _150, and _50 falls after
         * _450.
         */
        public static final int orb_cool_gray_100 = 2131101557;
        public static final int orb_cool_gray_1000 = 2131101558;
        public static final int orb_cool_gray_1100 = 2131101559;
        public static final int orb_cool_gray_150 = 2131101560;
        public static final int orb_cool_gray_200 = 2131101561;
        public static final int orb_cool_gray_250 = 2131101562;
        public static final int orb_cool_gray_300 = 2131101563;
        public static final int orb_cool_gray_350 = 2131101564;
        public static final int orb_cool_gray_400 = 2131101565;
        public static final int orb_cool_gray_450 = 2131101566;
        public static final int orb_cool_gray_50 = 2131101567;
        public static final int orb_cool_gray_500 = 2131101568;
        public static final int orb_cool_gray_550 = 2131101569;
        public static final int orb_cool_gray_600 = 2131101570;
        public static final int orb_cool_gray_650 = 2131101571;
        public static final int orb_cool_gray_700 = 2131101572;
        public static final int orb_cool_gray_750 = 2131101573;
        public static final int orb_cool_gray_800 = 2131101574;
        public static final int orb_cool_gray_850 = 2131101575;
        public static final int orb_cool_gray_900 = 2131101576;
        public static final int orb_cool_gray_950 = 2131101577;
        public static final int orb_cool_gray_alpha_100 = 2131101578;
        public static final int orb_cool_gray_alpha_150 = 2131101579;
        public static final int orb_cool_gray_alpha_200 = 2131101580;
        public static final int orb_cool_gray_alpha_250 = 2131101581;
        public static final int orb_cool_gray_alpha_300 = 2131101582;
        public static final int orb_cool_gray_alpha_400 = 2131101583;
        public static final int orb_cool_gray_alpha_50 = 2131101584;
        public static final int orb_cool_gray_alpha_500 = 2131101585;
        public static final int orb_cool_gray_alpha_600 = 2131101586;
        public static final int orb_cool_gray_alpha_700 = 2131101587;
        public static final int orb_cool_gray_alpha_800 = 2131101588;
        public static final int orb_cool_gray_alpha_900 = 2131101589;
        /**
         * The dark alpha set is sparse: 200, 300, 400, 700, 800 and 900 only. No step between or
         * around those has an id.
         */
        public static final int orb_cool_gray_dark_alpha_200 = 2131101590;
        public static final int orb_cool_gray_dark_alpha_300 = 2131101591;
        public static final int orb_cool_gray_dark_alpha_400 = 2131101592;
        public static final int orb_cool_gray_dark_alpha_700 = 2131101593;
        public static final int orb_cool_gray_dark_alpha_800 = 2131101594;
        public static final int orb_cool_gray_dark_alpha_900 = 2131101595;
        public static final int orb_core_line_brand = 2131101596;
        public static final int orb_core_line_brand_day = 2131101597;
        public static final int orb_core_line_brand_night = 2131101598;
        public static final int orb_core_misc_line_focus = 2131101599;
        public static final int orb_core_misc_line_focus_day = 2131101600;
        public static final int orb_core_misc_line_focus_night = 2131101601;
        public static final int orb_core_shadow_brand = 2131101602;
        public static final int orb_core_shadow_brand_day = 2131101603;
        public static final int orb_core_shadow_brand_night = 2131101604;
        public static final int orb_core_surface_brand = 2131101605;
        public static final int orb_core_surface_brand_day = 2131101606;
        public static final int orb_core_surface_brand_hovered = 2131101607;
        public static final int orb_core_surface_brand_hovered_day = 2131101608;
        public static final int orb_core_surface_brand_hovered_night = 2131101609;
        public static final int orb_core_surface_brand_light = 2131101610;
        public static final int orb_core_surface_brand_light_day = 2131101611;
        public static final int orb_core_surface_brand_light_hovered = 2131101612;
        public static final int orb_core_surface_brand_light_hovered_day = 2131101613;
        public static final int orb_core_surface_brand_light_hovered_night = 2131101614;
        public static final int orb_core_surface_brand_light_night = 2131101615;
        public static final int orb_core_surface_brand_light_pressed = 2131101616;
        public static final int orb_core_surface_brand_light_pressed_day = 2131101617;
        public static final int orb_core_surface_brand_light_pressed_night = 2131101618;
        public static final int orb_core_surface_brand_night = 2131101619;
        public static final int orb_core_surface_brand_pressed = 2131101620;
        public static final int orb_core_surface_brand_pressed_day = 2131101621;
        public static final int orb_core_surface_brand_pressed_night = 2131101622;
        public static final int orb_core_text_brand = 2131101623;
        public static final int orb_core_text_brand_day = 2131101624;
        public static final int orb_core_text_brand_night = 2131101625;
        public static final int orb_core_text_brand_static = 2131101626;
        public static final int orb_core_text_brand_static_day = 2131101627;
        public static final int orb_core_text_brand_static_night = 2131101628;
        public static final int orb_core_text_link = 2131101629;
        public static final int orb_core_text_link_day = 2131101630;
        public static final int orb_core_text_link_hovered = 2131101631;
        public static final int orb_core_text_link_hovered_day = 2131101632;
        public static final int orb_core_text_link_hovered_night = 2131101633;
        public static final int orb_core_text_link_night = 2131101634;
        public static final int orb_core_text_link_pressed = 2131101635;
        public static final int orb_core_text_link_pressed_day = 2131101636;
        public static final int orb_core_text_link_pressed_night = 2131101637;
        public static final int orb_core_text_link_visited = 2131101638;
        public static final int orb_core_text_link_visited_day = 2131101639;
        public static final int orb_core_text_link_visited_night = 2131101640;
        /**
         * The cyan entries stop at _850 in this class. The ids run contiguously from 2131101641 to
         * 2131101652.
         */
        public static final int orb_cyan_100 = 2131101641;
        public static final int orb_cyan_1000 = 2131101642;
        public static final int orb_cyan_150 = 2131101643;
        public static final int orb_cyan_200 = 2131101644;
        public static final int orb_cyan_250 = 2131101645;
        public static final int orb_cyan_300 = 2131101646;
        public static final int orb_cyan_400 = 2131101647;
        public static final int orb_cyan_500 = 2131101648;
        public static final int orb_cyan_600 = 2131101649;
        public static final int orb_cyan_700 = 2131101650;
        public static final int orb_cyan_800 = 2131101651;
        public static final int orb_cyan_850 = 2131101652;

        // Every ID here follows the standard Android 0xPPTTEEEE layout. For example, 2131101653 is
        // 0x7F0607D5: package byte 0x7F, type byte 0x06, entry index 0x07D5. All entries share the same
        // package and type bytes, so only the low 16 bits vary between colors of this class.
        /**
         * IDs rise by exactly one per field, in the same order as the names are sorted. Inserting or
         * removing a name shifts the number of every later field, so code must refer to colors by
         * field name and never store or compare the raw integers across builds.
         */
        public static final int orb_cyan_900=2131101653;
        public static final int orb_cyan_950=2131101654;
        public static final int orb_cyan_alpha_100=2131101655;
        public static final int orb_cyan_alpha_150=2131101656;
        public static final int orb_cyan_alpha_200=2131101657;
        public static final int orb_cyan_alpha_250=2131101658;
        public static final int orb_cyan_alpha_300=2131101659;
        public static final int orb_cyan_alpha_400=2131101660;
        public static final int orb_cyan_alpha_500=2131101661;
        /**
         * Many names come as a triple: a base name plus _day and _night forms, each with its own
         * distinct ID. The three are separate resources as far as these constants show, so choosing
         * the base name does not by itself pick either of the other two.
         */
        public static final int orb_cyan_line_user=2131101662;
        public static final int orb_cyan_line_user_day=2131101663;
        public static final int orb_cyan_line_user_light=2131101664;
        public static final int orb_cyan_line_user_light_day=2131101665;
        public static final int orb_cyan_line_user_light_night=2131101666;
        public static final int orb_cyan_line_user_night=2131101667;
        public static final int orb_cyan_surface_user=2131101668;
        public static final int orb_cyan_surface_user_day=2131101669;
        /**
         * State variants such as _hovered and _pressed sort after the base name and before _night.
         * That is why the night form of the base name (orb_cyan_surface_user_night) appears well below
         * its hovered and light relatives instead of next to its _day form.
         */
        public static final int orb_cyan_surface_user_hovered=2131101670;
        public static final int orb_cyan_surface_user_hovered_day=2131101671;
        public static final int orb_cyan_surface_user_hovered_night=2131101672;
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
        public static final int orb_cyan_surface_user_pressed=2131101683;
        public static final int orb_cyan_surface_user_pressed_day=2131101684;
        public static final int orb_cyan_surface_user_pressed_night=2131101685;
        public static final int orb_cyan_text_static_user=2131101686;
        public static final int orb_cyan_text_static_user_day=2131101687;
        public static final int orb_cyan_text_static_user_night=2131101688;
        public static final int orb_cyan_text_user=2131101689;
        public static final int orb_cyan_text_user_day=2131101690;
        public static final int orb_cyan_text_user_night=2131101691;
        public static final int orb_cyan_toxic_400=2131101692;
        public static final int orb_cyan_toxic_500=2131101693;
        public static final int orb_cyan_toxic_600=2131101694;
        public static final int orb_cyan_toxic_700=2131101695;
        public static final int orb_cyan_toxic_800=2131101696;
        public static final int orb_dark_yellow_100=2131101697;
        /**
         * Ordering is by string, not by number, so _1000 sorts directly after _100 and before _150.
         * Walking these fields by ascending ID therefore does not give an ascending numeric scale; a
         * caller that needs shade order must sort by the parsed suffix.
         */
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
        public static final int orb_dark_yellow_900=2131101709;
        public static final int orb_dark_yellow_950=2131101710;
        /**
         * The _alpha_ series uses the same step suffixes as the plain series but has its own IDs. A
         * plain step and the alpha step with the same suffix are different resources and cannot be
         * swapped by adjusting the ID.
         */
        public static final int orb_dark_yellow_alpha_100=2131101711;
        public static final int orb_dark_yellow_alpha_150=2131101712;
        public static final int orb_dark_yellow_alpha_200=2131101713;
        public static final int orb_dark_yellow_alpha_250=2131101714;
        public static final int orb_dark_yellow_alpha_300=2131101715;
        public static final int orb_dark_yellow_alpha_400=2131101716;
        public static final int orb_dark_yellow_alpha_500=2131101717;
        public static final int orb_disk_line_brand=2131101718;
        public static final int orb_disk_line_brand_day=2131101719;
        public static final int orb_disk_line_brand_night=2131101720;
        public static final int orb_disk_misc_line_focus=2131101721;
        public static final int orb_disk_misc_line_focus_day=2131101722;
        public static final int orb_disk_misc_line_focus_night=2131101723;
        public static final int orb_disk_shadow_brand=2131101724;
        public static final int orb_disk_shadow_brand_day=2131101725;
        public static final int orb_disk_shadow_brand_night=2131101726;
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
        public static final int orb_disk_text_brand=2131101745;
        public static final int orb_disk_text_brand_day=2131101746;
        public static final int orb_disk_text_brand_night=2131101747;
        public static final int orb_disk_text_brand_static=2131101748;
        public static final int orb_disk_text_brand_static_day=2131101749;
        public static final int orb_disk_text_brand_static_night=2131101750;
        public static final int orb_disk_text_link=2131101751;
        public static final int orb_disk_text_link_day=2131101752;
        public static final int orb_disk_text_link_hovered=2131101753;
        public static final int orb_disk_text_link_hovered_day=2131101754;
        public static final int orb_disk_text_link_hovered_night=2131101755;
        public static final int orb_disk_text_link_night=2131101756;
        public static final int orb_disk_text_link_pressed=2131101757;
        public static final int orb_disk_text_link_pressed_day=2131101758;
        public static final int orb_disk_text_link_pressed_night=2131101759;
        public static final int orb_disk_text_link_visited=2131101760;
        public static final int orb_disk_text_link_visited_day=2131101761;
        public static final int orb_disk_text_link_visited_night=2131101762;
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
        public static final int orb_docs_text_brand=2131101790;
        public static final int orb_docs_text_brand_day=2131101791;
        public static final int orb_docs_text_brand_night=2131101792;
        public static final int orb_docs_text_brand_static=2131101793;
        public static final int orb_docs_text_brand_static_day=2131101794;
        public static final int orb_docs_text_brand_static_night=2131101795;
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
         * The elevation entries follow the same naming pattern, with _blurred and _modal as further
         * qualifiers. Their _day and _night forms sort after those qualifiers, so
         * orb_elevation_base_day (2131101812) comes after orb_elevation_base_blurred_night
         * (2131101811).
         */
        public static final int orb_elevation_base=2131101808;
        public static final int orb_elevation_base_blurred=2131101809;
        public static final int orb_elevation_base_blurred_day=2131101810;
        public static final int orb_elevation_base_blurred_night=2131101811;
        public static final int orb_elevation_base_day=2131101812;
        public static final int orb_elevation_base_night=2131101813;
        public static final int orb_elevation_overlay=2131101814;
        public static final int orb_elevation_overlay_blurred=2131101815;
        public static final int orb_elevation_overlay_blurred_day=2131101816;
        public static final int orb_elevation_overlay_blurred_night=2131101817;
        public static final int orb_elevation_overlay_day=2131101818;
        public static final int orb_elevation_overlay_modal=2131101819;
        public static final int orb_elevation_overlay_modal_day=2131101820;
        public static final int orb_elevation_overlay_modal_night=2131101821;
        public static final int orb_elevation_overlay_night=2131101822;
        public static final int orb_elevation_risen=2131101823;
        public static final int orb_elevation_risen_day=2131101824;
        public static final int orb_elevation_risen_night=2131101825;
        public static final int orb_elevation_sunken=2131101826;
        public static final int orb_elevation_sunken_day=2131101827;
        public static final int orb_elevation_sunken_night=2131101828;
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
        public static final int orb_emerald_alpha_100=2131101843;
        public static final int orb_emerald_alpha_150=2131101844;
        public static final int orb_emerald_alpha_200=2131101845;
        public static final int orb_emerald_alpha_250=2131101846;
        public static final int orb_emerald_alpha_300=2131101847;
        public static final int orb_emerald_alpha_400=2131101848;
        public static final int orb_emerald_alpha_500=2131101849;
        /**
         * Only some color families here have a _toxic_ series, and it covers just the steps 400 to
         * 800. Code that builds a field name from a family name and a step cannot assume every
         * combination exists; a missing name is a compile error when written directly, and fails the
         * lookup when resolved by name at runtime.
         */
        public static final int orb_emerald_toxic_400=2131101850;
        public static final int orb_emerald_toxic_500=2131101851;
        public static final int orb_emerald_toxic_600=2131101852;
        public static final int orb_emerald_toxic_700=2131101853;
        public static final int orb_emerald_toxic_800=2131101854;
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
        public static final int orb_forms_text_brand=2131101882;
        public static final int orb_forms_text_brand_day=2131101883;
        public static final int orb_forms_text_brand_night=2131101884;
        public static final int orb_forms_text_brand_static=2131101885;
        public static final int orb_forms_text_brand_static_day=2131101886;
        public static final int orb_forms_text_brand_static_night=2131101887;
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
        public static final int orb_gray_text_static_user=2131101924;
        public static final int orb_gray_text_static_user_day=2131101925;
        public static final int orb_gray_text_static_user_night=2131101926;
        public static final int orb_gray_text_user=2131101927;
        public static final int orb_gray_text_user_day=2131101928;
        public static final int orb_gray_text_user_night=2131101929;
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
        public static final int orb_green_alpha_100=2131101944;
        public static final int orb_green_alpha_150=2131101945;
        public static final int orb_green_alpha_200=2131101946;
        public static final int orb_green_alpha_250=2131101947;
        public static final int orb_green_alpha_300=2131101948;
        public static final int orb_green_alpha_400=2131101949;
        public static final int orb_green_alpha_500=2131101950;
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
        public static final int orb_green_text_static_user=2131101975;
        public static final int orb_green_text_static_user_day=2131101976;
        public static final int orb_green_text_static_user_night=2131101977;
        public static final int orb_green_text_user=2131101978;
        public static final int orb_green_text_user_day=2131101979;
        public static final int orb_green_text_user_night=2131101980;
        public static final int orb_green_toxic_400=2131101981;
        public static final int orb_green_toxic_500=2131101982;
        public static final int orb_green_toxic_600=2131101983;
        public static final int orb_green_toxic_700=2131101984;
        public static final int orb_green_toxic_800=2131101985;
        /**
         * orb_green_yellow_ sorts after every other orb_green_ entry because "_y" comes after "_a",
         * "_l", "_s" and "_t" in string order. A prefix scan for orb_green_ therefore also picks up
         * the green_yellow fields.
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
         * This field has the highest value here, 2131101994. A new name that sorts after it would take
         * the next ID, 2131101995, while a name that sorts before it shifts it and everything above it
         * up by one.
         */
        public static final int orb_green_yellow_600=2131101994;

        // The values in this group rise by exactly one per field, in ascending name order. For example,
        // orb_green_yellow_700 is 2131101995 and orb_green_yellow_800 is 2131101996. A new name inserted
        // in the middle would shift every value after it, so callers must not hard-code or persist these
        // numbers. They should always refer to the field.
        /**
         * Numeric suffixes are sorted as text, not as numbers. That is why the 850, 900 and 950 steps
         * come before the alpha entries, and why, further down, 1000 comes right after 100.
         */
        public static final int orb_green_yellow_700 = 2131101995;

        public static final int orb_green_yellow_800 = 2131101996;

        public static final int orb_green_yellow_850 = 2131101997;

        public static final int orb_green_yellow_900 = 2131101998;

        public static final int orb_green_yellow_950 = 2131101999;

        public static final int orb_green_yellow_alpha_100 = 2131102000;

        public static final int orb_green_yellow_alpha_150 = 2131102001;

        public static final int orb_green_yellow_alpha_200 = 2131102002;

        public static final int orb_green_yellow_alpha_250 = 2131102003;

        public static final int orb_green_yellow_alpha_300 = 2131102004;

        public static final int orb_green_yellow_alpha_400 = 2131102005;

        public static final int orb_green_yellow_alpha_500 = 2131102006;

        /**
         * A name without a _day or _night ending sits next to its _day and _night variants. This field
         * and the two _day and _night fields that follow are three separate values. Each is one
         * greater than the one before, so none can stand in for another.
         */
        public static final int orb_green_yellow_line_user = 2131102007;

        public static final int orb_green_yellow_line_user_day = 2131102008;

        public static final int orb_green_yellow_line_user_light = 2131102009;

        public static final int orb_green_yellow_line_user_light_day = 2131102010;

        public static final int orb_green_yellow_line_user_light_night = 2131102011;

        public static final int orb_green_yellow_line_user_night = 2131102012;

        public static final int orb_green_yellow_surface_user = 2131102013;

        public static final int orb_green_yellow_surface_user_day = 2131102014;

        /**
         * Hovered and pressed entries each have their own _day and _night fields. A lookup by the base
         * name alone does not return the _day or _night number.
         */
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

        public static final int orb_green_yellow_text_static_user = 2131102031;

        public static final int orb_green_yellow_text_static_user_day = 2131102032;

        public static final int orb_green_yellow_text_static_user_night = 2131102033;

        public static final int orb_green_yellow_text_user = 2131102034;

        public static final int orb_green_yellow_text_user_day = 2131102035;

        public static final int orb_green_yellow_text_user_night = 2131102036;

        public static final int orb_green_yellow_toxic_400 = 2131102037;

        public static final int orb_green_yellow_toxic_500 = 2131102038;

        public static final int orb_green_yellow_toxic_600 = 2131102039;

        public static final int orb_green_yellow_toxic_700 = 2131102040;

        public static final int orb_green_yellow_toxic_800 = 2131102041;

        /**
         * This is the value for orb_indigo_100. The next field, orb_indigo_1000, is one greater,
         * because text ordering puts "1000" before "150".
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

        public static final int orb_indigo_alpha_100 = 2131102056;

        public static final int orb_indigo_alpha_150 = 2131102057;

        public static final int orb_indigo_alpha_200 = 2131102058;

        public static final int orb_indigo_alpha_250 = 2131102059;

        public static final int orb_indigo_alpha_300 = 2131102060;

        public static final int orb_indigo_alpha_400 = 2131102061;

        public static final int orb_indigo_alpha_500 = 2131102062;

        /**
         * The toxic entries for each hue come last in that hue's block, after the alpha and user
         * entries, because of name order. Here the block runs from 2131102063 to 2131102067 for the
         * steps 400 to 800.
         */
        public static final int orb_indigo_toxic_400 = 2131102063;

        public static final int orb_indigo_toxic_500 = 2131102064;

        public static final int orb_indigo_toxic_600 = 2131102065;

        public static final int orb_indigo_toxic_700 = 2131102066;

        public static final int orb_indigo_toxic_800 = 2131102067;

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

        public static final int orb_lime_alpha_100 = 2131102082;

        public static final int orb_lime_alpha_150 = 2131102083;

        public static final int orb_lime_alpha_200 = 2131102084;

        public static final int orb_lime_alpha_250 = 2131102085;

        public static final int orb_lime_alpha_300 = 2131102086;

        public static final int orb_lime_alpha_400 = 2131102087;

        public static final int orb_lime_alpha_500 = 2131102088;

        public static final int orb_lime_line_user = 2131102089;

        public static final int orb_lime_line_user_day = 2131102090;

        public static final int orb_lime_line_user_light = 2131102091;

        public static final int orb_lime_line_user_light_day = 2131102092;

        public static final int orb_lime_line_user_light_night = 2131102093;

        public static final int orb_lime_line_user_night = 2131102094;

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

        public static final int orb_lime_text_static_user = 2131102113;

        public static final int orb_lime_text_static_user_day = 2131102114;

        public static final int orb_lime_text_static_user_night = 2131102115;

        public static final int orb_lime_text_user = 2131102116;

        public static final int orb_lime_text_user_day = 2131102117;

        public static final int orb_lime_text_user_night = 2131102118;

        public static final int orb_lime_toxic_400 = 2131102119;

        public static final int orb_lime_toxic_500 = 2131102120;

        public static final int orb_lime_toxic_600 = 2131102121;

        public static final int orb_lime_toxic_700 = 2131102122;

        public static final int orb_lime_toxic_800 = 2131102123;

        /**
         * The accent line numbers are zero-padded to two digits, from 01 to 17. This keeps 02 ahead of
         * 10 in name order, so each accent's three fields stay together. Without the padding, 10 to 17
         * would sort between 1 and 2.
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

        public static final int orb_line_accent_17 = 2131102172;

        public static final int orb_line_accent_17_day = 2131102173;

        public static final int orb_line_accent_17_night = 2131102174;

        /**
         * Each feedback kind has a base field plus _day and _night fields, three consecutive values
         * per kind. For example, danger runs from 2131102175 to 2131102177.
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
         * In this family, orb_line_generic_day is followed by the heavy, light and medium entries, and
         * the base name's _night field comes only at the end, at 2131102207. The variants of one name
         * are therefore not always adjacent. A range check from the base value to base plus two would
         * pick up the wrong fields.
         */
        public static final int orb_line_generic = 2131102190;

        public static final int orb_line_generic_day = 2131102191;

        public static final int orb_line_generic_heavy = 2131102192;

        public static final int orb_line_generic_heavy_day = 2131102193;

        public static final int orb_line_generic_heavy_night = 2131102194;

        public static final int orb_line_generic_light = 2131102195;

        public static final int orb_line_generic_light_day = 2131102196;

        public static final int orb_line_generic_light_night = 2131102197;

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
         * The magic, mail and messenger blocks use the same suffix pattern, in the same order. Each
         * runs line_brand, misc_line_focus, shadow_brand, surface_brand with its hovered, light and
         * pressed variants, then text_brand, text_brand_static and text_link. Matching fields in two
         * of these blocks are 45 apart. For example, orb_magic_line_brand is 2131102208 and
         * orb_mail_line_brand is 2131102253.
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
         * The text_link entries have a visited variant as well as hovered and pressed ones. Here they
         * span 2131102241 to 2131102252. The visited fields sort last, so they come after the pressed
         * fields.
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

        public static final int orb_mail_line_brand = 2131102253;

        public static final int orb_mail_line_brand_day = 2131102254;

        public static final int orb_mail_line_brand_night = 2131102255;

        public static final int orb_mail_misc_line_focus = 2131102256;

        public static final int orb_mail_misc_line_focus_day = 2131102257;

        public static final int orb_mail_misc_line_focus_night = 2131102258;

        public static final int orb_mail_shadow_brand = 2131102259;

        public static final int orb_mail_shadow_brand_day = 2131102260;

        public static final int orb_mail_shadow_brand_night = 2131102261;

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
         * The messenger block runs through orb_messenger_text_link_hovered_night, 2131102335, the
         * highest value in this holder.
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

        public static final int orb_messenger_text_link = 2131102331;

        public static final int orb_messenger_text_link_day = 2131102332;

        public static final int orb_messenger_text_link_hovered = 2131102333;

        public static final int orb_messenger_text_link_hovered_day = 2131102334;

        public static final int orb_messenger_text_link_hovered_night = 2131102335;

        // Every value here is a compile-time constant, so Java copies the number into each class that
        // reads it. If an id changes, code compiled against the old value keeps the stale number until
        // it is recompiled too.
            /**
             * Each id is unique within this class. Two names never share a value, so an id can serve
             * as a map key or switch label without collisions.
             */
            public static final int orb_messenger_text_link_night=2131102336;
        /**
         * Most tokens come as a triple: a plain name plus _day and _night variants with nearby ids.
         * Code that switches between themes should use the matching suffix rather than computing an
         * offset from the plain id, because ids within a triple are not evenly spaced. In the
         * surface_user groups, for instance, hovered and light names sort between the plain name and
         * its _night form.
         */
        public static final int orb_messenger_text_link_pressed=2131102337;
        public static final int orb_messenger_text_link_pressed_day=2131102338;
        public static final int orb_messenger_text_link_pressed_night=2131102339;
        public static final int orb_messenger_text_link_visited=2131102340;
        public static final int orb_messenger_text_link_visited_day=2131102341;
        public static final int orb_messenger_text_link_visited_night=2131102342;
        /**
         * The misc group mixes single tokens and triples. orb_misc_shadow has day and night forms, and
         * so does orb_misc_shadow_android. Because of sort order, the android entries fall between
         * orb_misc_shadow and orb_misc_shadow_day.
         */
        public static final int orb_misc_empty=2131102343;
        public static final int orb_misc_empty_day=2131102344;
        public static final int orb_misc_empty_night=2131102345;
        public static final int orb_misc_gradient_fade=2131102346;
        public static final int orb_misc_gradient_fade_day=2131102347;
        public static final int orb_misc_gradient_fade_night=2131102348;
        public static final int orb_misc_gradient_ya_plus_01=2131102349;
        public static final int orb_misc_gradient_ya_plus_01_day=2131102350;
        public static final int orb_misc_gradient_ya_plus_01_night=2131102351;
        public static final int orb_misc_gradient_ya_plus_02=2131102352;
        public static final int orb_misc_gradient_ya_plus_02_day=2131102353;
        public static final int orb_misc_gradient_ya_plus_02_night=2131102354;
        public static final int orb_misc_gradient_ya_plus_03=2131102355;
        public static final int orb_misc_gradient_ya_plus_03_day=2131102356;
        public static final int orb_misc_gradient_ya_plus_03_night=2131102357;
        public static final int orb_misc_line_darkmode=2131102358;
        public static final int orb_misc_line_darkmode_day=2131102359;
        public static final int orb_misc_line_darkmode_night=2131102360;
        public static final int orb_misc_shadow=2131102361;
        /**
         * orb_misc_shadow_android (2131102362) sits right after orb_misc_shadow (2131102361) and
         * before orb_misc_shadow_day (2131102365). This shows that neighbouring ids are not
         * necessarily variants of one another.
         */
        public static final int orb_misc_shadow_android=2131102362;
        public static final int orb_misc_shadow_android_day=2131102363;
        public static final int orb_misc_shadow_android_night=2131102364;
        public static final int orb_misc_shadow_day=2131102365;
        public static final int orb_misc_shadow_night=2131102366;
        public static final int orb_misc_skeleton_shimmer=2131102367;
        public static final int orb_misc_skeleton_shimmer_day=2131102368;
        public static final int orb_misc_skeleton_shimmer_night=2131102369;
        public static final int orb_misc_surface_meeting=2131102370;
        public static final int orb_misc_surface_meeting_day=2131102371;
        public static final int orb_misc_surface_meeting_night=2131102372;
        /**
         * Numbered shades sort as text, not as numbers. orb_orange_1000 is 2131102374, placed between
         * orb_orange_100 (2131102373) and orb_orange_150 (2131102375). Looping over ids therefore does
         * not visit shades from light to dark. Use the names to choose a shade.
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
         * Alpha shades exist only from 100 through 500. Shades such as orb_orange_alpha_600 are not
         * defined, so any lookup by a computed name would find nothing.
         */
        public static final int orb_orange_alpha_100=2131102387;
        public static final int orb_orange_alpha_150=2131102388;
        public static final int orb_orange_alpha_200=2131102389;
        public static final int orb_orange_alpha_250=2131102390;
        public static final int orb_orange_alpha_300=2131102391;
        public static final int orb_orange_alpha_400=2131102392;
        public static final int orb_orange_alpha_500=2131102393;
        /**
         * The line_user tokens have light variants, and these also come in day and night forms. The
         * non-light night form sorts last in the group. For example, orb_orange_line_user_night
         * (2131102399) comes after orb_orange_line_user_light_night (2131102398).
         */
        public static final int orb_orange_line_user=2131102394;
        public static final int orb_orange_line_user_day=2131102395;
        public static final int orb_orange_line_user_light=2131102396;
        public static final int orb_orange_line_user_light_day=2131102397;
        public static final int orb_orange_line_user_light_night=2131102398;
        public static final int orb_orange_line_user_night=2131102399;
        /**
         * The surface_user family combines plain, hovered, light, light_hovered, light_pressed and
         * pressed states, each with day and night forms. That gives eighteen ids per hue, here running
         * from 2131102400 to 2131102417.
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
         * text_static_user and text_user are separate triples. A change made to one does not affect
         * the other.
         */
        public static final int orb_orange_text_static_user=2131102418;
        public static final int orb_orange_text_static_user_day=2131102419;
        public static final int orb_orange_text_static_user_night=2131102420;
        public static final int orb_orange_text_user=2131102421;
        public static final int orb_orange_text_user_day=2131102422;
        public static final int orb_orange_text_user_night=2131102423;
        /**
         * Toxic shades exist only from 400 through 800, with no 850 to 1000 and no alpha or day and
         * night forms.
         */
        public static final int orb_orange_toxic_400=2131102424;
        public static final int orb_orange_toxic_500=2131102425;
        public static final int orb_orange_toxic_600=2131102426;
        public static final int orb_orange_toxic_700=2131102427;
        public static final int orb_orange_toxic_800=2131102428;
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
         * The pres group is keyed by brand rather than by hue. Its names do not follow the hue_shade
         * pattern, so any code that parses hue names must not assume every orb_ prefix is followed by
         * a hue.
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
        public static final int orb_pres_text_brand=2131102512;
        public static final int orb_pres_text_brand_day=2131102513;
        public static final int orb_pres_text_brand_night=2131102514;
        public static final int orb_pres_text_brand_static=2131102515;
        public static final int orb_pres_text_brand_static_day=2131102516;
        public static final int orb_pres_text_brand_static_night=2131102517;
        /**
         * Link text has hovered, pressed and visited states, each with day and night variants.
         * orb_pres_text_link_night (2131102523) comes after the hovered entries and before pressed,
         * because names are sorted.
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
         * Rose has numeric, alpha and toxic shades but no line_user, surface_user or text_user tokens.
         * Code that walks every hue through those families must skip rose.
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
        public static final int orb_rose_toxic_400=2131102607;
        public static final int orb_rose_toxic_500=2131102608;
        public static final int orb_rose_toxic_600=2131102609;
        public static final int orb_rose_toxic_700=2131102610;
        public static final int orb_rose_toxic_800=2131102611;
        /**
         * These shadow color names end in _color and have no day or night variants. This differs from
         * orb_misc_shadow and orb_pres_shadow_brand, which do have them.
         */
        public static final int orb_shadow_bottom_bar_color=2131102612;
        public static final int orb_shadow_level_01_color=2131102613;
        public static final int orb_shadow_level_02_color=2131102614;
        public static final int orb_shadow_level_03_color=2131102615;
        public static final int orb_shadow_surface_brand_color=2131102616;
        public static final int orb_shadow_top_bar_color=2131102617;
        /**
         * Sky follows the same layout as orange, pink and red. Its ids run from 2131102618 for
         * orb_sky_100 to 2131102673 for orb_sky_toxic_800, which is 56 ids.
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
        public static final int orb_sky_toxic_400=2131102669;
        public static final int orb_sky_toxic_500=2131102670;
        public static final int orb_sky_toxic_600=2131102671;
        public static final int orb_sky_toxic_700=2131102672;
        public static final int orb_sky_toxic_800=2131102673;
        /**
         * Accent surfaces come in light and medium strengths. Each strength has day and night forms,
         * and the plain accent has its own triple. The plain _night form sorts after the medium
         * entries, as orb_surface_accent_01_night (2131102682) shows.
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
         * The last defined name is orb_surface_accent_02_medium_day. There is no
         * orb_surface_accent_02_medium_night or orb_surface_accent_02_night here, so the 02 set does
         * not have every variant that 01 has.
         */
        public static final int orb_surface_accent_02=2131102683;
        public static final int orb_surface_accent_02_day=2131102684;
        public static final int orb_surface_accent_02_light=2131102685;
        public static final int orb_surface_accent_02_light_day=2131102686;
        public static final int orb_surface_accent_02_light_night=2131102687;
        public static final int orb_surface_accent_02_medium=2131102688;
        public static final int orb_surface_accent_02_medium_day=2131102689;

        // Every constant here is a static final int initialised with a literal, so Java inlines the
        // value into each class that reads it. Changing a number therefore has no effect on already
        // compiled callers until they are rebuilt as well.
        /**
         * This first entry in the class has the value 2131102690. That means each later value equals
         * 2131102690 plus the entry's position in the list. For example, orb_surface_accent_03 is
         * third, so its value is 2131102690 + 2 = 2131102692.
         */
        public static final int orb_surface_accent_02_medium_night = 2131102690;
        public static final int orb_surface_accent_02_night = 2131102691;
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
         * The accent groups are nine entries apart: orb_surface_accent_03 is 2131102692 and
         * orb_surface_accent_04 is 2131102701, a difference of 9. Each group holds one plain name plus
         * its _day, _light, _light_day, _light_night, _medium, _medium_day, _medium_night and _night
         * forms.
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

        public static final int orb_surface_accent_05 = 2131102710;
        public static final int orb_surface_accent_05_day = 2131102711;
        public static final int orb_surface_accent_05_light = 2131102712;
        public static final int orb_surface_accent_05_light_day = 2131102713;
        public static final int orb_surface_accent_05_light_night = 2131102714;
        public static final int orb_surface_accent_05_medium = 2131102715;
        public static final int orb_surface_accent_05_medium_day = 2131102716;
        public static final int orb_surface_accent_05_medium_night = 2131102717;
        public static final int orb_surface_accent_05_night = 2131102718;

        public static final int orb_surface_accent_06 = 2131102719;
        public static final int orb_surface_accent_06_day = 2131102720;
        public static final int orb_surface_accent_06_light = 2131102721;
        public static final int orb_surface_accent_06_light_day = 2131102722;
        public static final int orb_surface_accent_06_light_night = 2131102723;
        public static final int orb_surface_accent_06_medium = 2131102724;
        public static final int orb_surface_accent_06_medium_day = 2131102725;
        public static final int orb_surface_accent_06_medium_night = 2131102726;
        public static final int orb_surface_accent_06_night = 2131102727;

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
         * The hovered and pressed names come after accent_18 only because of character order: "h"
         * sorts after "1". They are not a separate numbered range.
         */
        public static final int orb_surface_accent_hovered = 2131102836;
        public static final int orb_surface_accent_hovered_day = 2131102837;
        public static final int orb_surface_accent_hovered_night = 2131102838;
        public static final int orb_surface_accent_pressed = 2131102839;
        public static final int orb_surface_accent_pressed_day = 2131102840;
        public static final int orb_surface_accent_pressed_night = 2131102841;
        /**
         * Blank lines in this list carry no meaning. Here orb_surface_disabled (2131102842) and
         * orb_surface_disabled_day (2131102843) are still consecutive across the gap.
         */
        public static final int orb_surface_disabled = 2131102842;

        public static final int orb_surface_disabled_day = 2131102843;
        public static final int orb_surface_disabled_night = 2131102844;
        /**
         * Not every feedback family has the same set of forms. Danger, success and warning include
         * light_hovered and light_pressed variants, while info and neutral do not. Each family
         * therefore spans a different number of values, so no fixed stride applies here.
         */
        public static final int orb_surface_feedback_danger = 2131102845;
        public static final int orb_surface_feedback_danger_day = 2131102846;
        public static final int orb_surface_feedback_danger_hovered = 2131102847;
        public static final int orb_surface_feedback_danger_hovered_day = 2131102848;
        public static final int orb_surface_feedback_danger_hovered_night = 2131102849;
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
        public static final int orb_surface_feedback_warning = 2131102905;
        public static final int orb_surface_feedback_warning_day = 2131102906;
        public static final int orb_surface_feedback_warning_hovered = 2131102907;
        public static final int orb_surface_feedback_warning_hovered_day = 2131102908;
        public static final int orb_surface_feedback_warning_hovered_night = 2131102909;
        public static final int orb_surface_feedback_warning_light = 2131102910;
        public static final int orb_surface_feedback_warning_light_day = 2131102911;
        public static final int orb_surface_feedback_warning_light_hovered = 2131102912;
        public static final int orb_surface_feedback_warning_light_hovered_day = 2131102913;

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
         * In string order, _alt sorts before _day. That is why orb_surface_generic_alt (2131102924)
         * sits between orb_surface_generic (2131102923) and orb_surface_generic_day (2131102927).
         */
        public static final int orb_surface_generic = 2131102923;
        public static final int orb_surface_generic_alt = 2131102924;
        public static final int orb_surface_generic_alt_day = 2131102925;
        public static final int orb_surface_generic_alt_night = 2131102926;
        public static final int orb_surface_generic_day = 2131102927;
        public static final int orb_surface_generic_hovered = 2131102928;
        public static final int orb_surface_generic_hovered_day = 2131102929;
        public static final int orb_surface_generic_hovered_night = 2131102930;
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
        public static final int orb_surface_inverse = 2131102944;
        public static final int orb_surface_inverse_day = 2131102945;
        public static final int orb_surface_inverse_hovered = 2131102946;
        public static final int orb_surface_inverse_hovered_day = 2131102947;
        public static final int orb_surface_inverse_hovered_night = 2131102948;
        public static final int orb_surface_inverse_night = 2131102949;
        public static final int orb_surface_inverse_pressed = 2131102950;
        public static final int orb_surface_inverse_pressed_day = 2131102951;
        public static final int orb_surface_inverse_pressed_night = 2131102952;
        public static final int orb_surface_static_heavy = 2131102953;
        public static final int orb_surface_static_heavy_day = 2131102954;
        public static final int orb_surface_static_heavy_night = 2131102955;
        public static final int orb_surface_static_light = 2131102956;

        public static final int orb_surface_static_light_day = 2131102957;
        public static final int orb_surface_static_light_night = 2131102958;
        public static final int orb_tables_line_brand = 2131102959;
        public static final int orb_tables_line_brand_day = 2131102960;
        public static final int orb_tables_line_brand_night = 2131102961;
        public static final int orb_tables_misc_line_focus = 2131102962;
        public static final int orb_tables_misc_line_focus_day = 2131102963;
        public static final int orb_tables_misc_line_focus_night = 2131102964;
        public static final int orb_tables_shadow_brand = 2131102965;
        public static final int orb_tables_shadow_brand_day = 2131102966;
        public static final int orb_tables_shadow_brand_night = 2131102967;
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
        public static final int orb_tables_text_brand = 2131102986;
        public static final int orb_tables_text_brand_day = 2131102987;
        public static final int orb_tables_text_brand_night = 2131102988;
        public static final int orb_tables_text_brand_static = 2131102989;
        public static final int orb_tables_text_brand_static_day = 2131102990;
        public static final int orb_tables_text_brand_static_night = 2131102991;
        public static final int orb_tables_text_link = 2131102992;
        public static final int orb_tables_text_link_day = 2131102993;

        public static final int orb_tables_text_link_hovered = 2131102994;
        public static final int orb_tables_text_link_hovered_day = 2131102995;
        public static final int orb_tables_text_link_hovered_night = 2131102996;
        public static final int orb_tables_text_link_night = 2131102997;
        public static final int orb_tables_text_link_pressed = 2131102998;
        public static final int orb_tables_text_link_pressed_day = 2131102999;
        public static final int orb_tables_text_link_pressed_night = 2131103000;
        public static final int orb_tables_text_link_visited = 2131103001;
        public static final int orb_tables_text_link_visited_day = 2131103002;
        public static final int orb_tables_text_link_visited_night = 2131103003;
        /**
         * The teal steps follow string order, not numeric order.
         */
        public static final int orb_teal_100 = 2131103004;
        /**
         * orb_teal_1000 comes directly after orb_teal_100 because "1000" sorts before "150" as text.
         * Its value, 2131103005, is therefore lower than that of orb_teal_150 (2131103006). Code that
         * loops over these IDs by value will not visit the steps in numeric order.
         */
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
         * The alpha entries start right after orb_teal_950 (2131103017), at 2131103018.
         */
        public static final int orb_teal_alpha_100 = 2131103018;
        public static final int orb_teal_alpha_150 = 2131103019;
        public static final int orb_teal_alpha_200 = 2131103020;
        public static final int orb_teal_alpha_250 = 2131103021;
        /**
         * orb_teal_alpha_300 is the last constant shown. A name sorting after it would take
         * 2131103023, shifting every later value by one.
         */
        public static final int orb_teal_alpha_300 = 2131103022;

        // Color resource IDs. The entries are sorted by name and their values rise by exactly one from
        // each entry to the next. For example, orb_teal_alpha_400 is 2131103023 and orb_teal_alpha_500
        // is 2131103024. Adding or removing a color shifts the IDs of every color that sorts after it.
        // Regenerate the whole block rather than editing single values by hand.
        /**
         * 2131103023 is 0x7F060D2F. In the standard Android ID layout, the top byte 0x7F is the
         * application package, the next byte 0x06 is the resource type, and the low 16 bits are the
         * entry index. Every color here shares the 0x7F06 prefix.
         */
        public static final int orb_teal_alpha_400 = 2131103023;

        public static final int orb_teal_alpha_500 = 2131103024;

        /**
         * Most semantic tokens come as a triple: a base name plus _day and _night variants. The base
         * ID is the one callers pass, and the theme selects the variant. The three IDs are distinct,
         * so passing a _day or _night ID pins that variant regardless of the current theme.
         */
        public static final int orb_teal_line_user = 2131103025;

        public static final int orb_teal_line_user_day = 2131103026;

        public static final int orb_teal_line_user_light = 2131103027;

        public static final int orb_teal_line_user_light_day = 2131103028;

        public static final int orb_teal_line_user_light_night = 2131103029;

        public static final int orb_teal_line_user_night = 2131103030;

        /**
         * Interactive surface tokens add _hovered and _pressed state variants, each with its own _day
         * and _night forms. Because the sort is by full name, a base entry and its variants are not
         * always next to each other. For example, orb_teal_surface_user_night sorts after all the
         * _light entries.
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

        public static final int orb_teal_text_static_user = 2131103049;

        public static final int orb_teal_text_static_user_day = 2131103050;

        public static final int orb_teal_text_static_user_night = 2131103051;

        public static final int orb_teal_text_user = 2131103052;

        public static final int orb_teal_text_user_day = 2131103053;

        public static final int orb_teal_text_user_night = 2131103054;

        /**
         * Numbered suffixes such as 400 to 800 are sorted as strings, not numbers. That is why
         * orb_violet_1000 sits between orb_violet_100 and orb_violet_150, and orb_white_alpha_50
         * follows orb_white_alpha_400.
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

        public static final int orb_veltevan_line_brand_day = 2131103061;

        public static final int orb_veltevan_line_brand_night = 2131103062;

        public static final int orb_veltevan_misc_line_focus = 2131103063;

        public static final int orb_veltevan_misc_line_focus_day = 2131103064;

        public static final int orb_veltevan_misc_line_focus_night = 2131103065;

        public static final int orb_veltevan_shadow_brand = 2131103066;

        public static final int orb_veltevan_shadow_brand_day = 2131103067;

        public static final int orb_veltevan_shadow_brand_night = 2131103068;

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

        public static final int orb_veltevan_text_brand = 2131103087;

        public static final int orb_veltevan_text_brand_day = 2131103088;

        public static final int orb_veltevan_text_brand_night = 2131103089;

        public static final int orb_veltevan_text_brand_static = 2131103090;

        public static final int orb_veltevan_text_brand_static_day = 2131103091;

        public static final int orb_veltevan_text_brand_static_night = 2131103092;

        /**
         * Link text has four states, each with day and night forms: base, hovered, pressed and
         * visited. The base ID is the one a state-aware caller would resolve before choosing a state.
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
         * The numbered accent text colors run from 01 to 17. The two-digit padding keeps the string
         * sort in numeric order, so the IDs increase with the accent number.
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

        public static final int orb_text_accent_17;

        /**
         * orb_text_accent_17_day is 2131103154. By the one-step rule, the entry just before it in
         * sorted order corresponds to 2131103153.
         */
        public static final int orb_text_accent_17_day = 2131103154;

        public static final int orb_text_accent_17_night = 2131103155;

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
         * The plain violet scale and the violet alpha scale are separate token sets with separate IDs.
         * Changing one does not affect the other, although both shift together if an entry is inserted
         * before them.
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

        public static final int orb_violet_text_static_user = 2131103285;

        public static final int orb_violet_text_static_user_day = 2131103286;

        public static final int orb_violet_text_static_user_night = 2131103287;

        public static final int orb_violet_text_user = 2131103288;

        public static final int orb_violet_text_user_day = 2131103289;

        public static final int orb_violet_text_user_night = 2131103290;

        public static final int orb_violet_toxic_400 = 2131103291;

        public static final int orb_violet_toxic_500 = 2131103292;

        public static final int orb_violet_toxic_600 = 2131103293;

        public static final int orb_violet_toxic_700 = 2131103294;

        public static final int orb_violet_toxic_800 = 2131103295;

        /**
         * orb_white and its alpha steps are single colors with no _day or _night forms. Their IDs
         * refer to the same resource in every theme.
         */
        public static final int orb_white = 2131103296;

        public static final int orb_white_alpha_00 = 2131103297;

        public static final int orb_white_alpha_100 = 2131103298;

        public static final int orb_white_alpha_200 = 2131103299;

        public static final int orb_white_alpha_300 = 2131103300;

        public static final int orb_white_alpha_400 = 2131103301;

        public static final int orb_white_alpha_50 = 2131103302;

        public static final int orb_white_alpha_500 = 2131103303;

        public static final int orb_white_alpha_600 = 2131103304;

        public static final int orb_white_alpha_700 = 2131103305;

        public static final int orb_white_alpha_800 = 2131103306;

        public static final int orb_white_alpha_900 = 2131103307;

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
         * The ya_360 primary surface group has hovered and pressed variants but no light hovered or
         * light pressed entries. That is why it takes fewer IDs than the product groups above it.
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
         * This is the last color entry shown, at 2131103363. An entry that sorts after it takes
         * 2131103364, and every entry that sorts before it moves up by one.
         */
        public static final int orb_ya_360_surface_primary_pressed_day = 2131103363;

        // The lower-case nested class name is part of the reference path, as in
        // AppResources.color.orb_ya_text. Renaming it breaks every such reference.
        /**
         * Values run in one unbroken sequence, each one more than the line above, and follow the
         * names in plain character order. Inserting or removing a name shifts every value after
         * it, so code that compares or stores these ints must not rely on a particular number.
         */
        public static final int orb_ya_360_surface_primary_pressed_night = 2131103364;
        public static final int orb_ya_360_surface_secondary = 2131103365;
        public static final int orb_ya_360_surface_secondary_day = 2131103366;
        public static final int orb_ya_360_surface_secondary_light = 2131103367;
        public static final int orb_ya_360_surface_secondary_light_alpha = 2131103368;
        public static final int orb_ya_360_surface_secondary_light_alpha_day = 2131103369;
        public static final int orb_ya_360_surface_secondary_light_alpha_night = 2131103370;
        public static final int orb_ya_360_surface_secondary_light_day = 2131103371;
        public static final int orb_ya_360_surface_secondary_light_night = 2131103372;
        public static final int orb_ya_360_surface_secondary_night = 2131103373;
        public static final int orb_ya_360_text = 2131103374;
        public static final int orb_ya_360_text_day = 2131103375;
        public static final int orb_ya_360_text_night = 2131103376;
        public static final int orb_ya_admin_100 = 2131103377;
        /**
         * In character order "1000" sorts between "100" and "150", so the sequence is 100, 1000,
         * 150, 200 and so on. This gives orb_ya_admin_1000 the value 2131103378, one more than
         * orb_ya_admin_100, rather than the largest number in the group. Do not treat value order
         * as the order of the number in the name.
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
         * The alpha entries for a name come after all of its plain steps because "alpha" sorts
         * after the digits. Each group has 14 plain steps and 7 alpha steps, 21 values in all. For
         * example, admin runs from 2131103377 to 2131103397.
         */
        public static final int orb_ya_admin_alpha_100 = 2131103391;
        public static final int orb_ya_admin_alpha_150 = 2131103392;
        public static final int orb_ya_admin_alpha_200 = 2131103393;
        public static final int orb_ya_admin_alpha_250 = 2131103394;
        public static final int orb_ya_admin_alpha_300 = 2131103395;
        public static final int orb_ya_admin_alpha_400 = 2131103396;
        public static final int orb_ya_admin_alpha_500 = 2131103397;
        /**
         * Every palette group below repeats the same 21 suffixes in the same order, so each
         * group's values are offset by exactly 21 from the previous group's. For example,
         * orb_ya_base_01_100 is 2131103398 and orb_ya_base_02_100 is 2131103419. If a suffix is
         * added to only one group, this spacing no longer holds.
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
         * From here the names are role tokens rather than numbered steps. Most come as a base name
         * plus _day and _night variants, and the base name sorts directly before them. Which of
         * the three is chosen at run time is not decided in this class.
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
        public static final int orb_ya_gpt_surface_brand = 2131103596;
        public static final int orb_ya_gpt_surface_brand_day = 2131103597;
        /**
         * A name that has a state suffix (hovered, pressed, visited) still sorts by full text.
         * _hovered and its _day and _night variants therefore fall between surface_brand_day and
         * surface_brand_light, not after the base pair.
         */
        public static final int orb_ya_gpt_surface_brand_hovered = 2131103598;
        public static final int orb_ya_gpt_surface_brand_hovered_day = 2131103599;
        public static final int orb_ya_gpt_surface_brand_hovered_night = 2131103600;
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
        public static final int orb_ya_gpt_surface_brand_pressed = 2131103611;
        public static final int orb_ya_gpt_surface_brand_pressed_day = 2131103612;
        public static final int orb_ya_gpt_surface_brand_pressed_night = 2131103613;
        public static final int orb_ya_gpt_text_brand = 2131103614;
        public static final int orb_ya_gpt_text_brand_day = 2131103615;
        public static final int orb_ya_gpt_text_brand_night = 2131103616;
        public static final int orb_ya_gpt_text_brand_static = 2131103617;
        public static final int orb_ya_gpt_text_brand_static_day = 2131103618;
        public static final int orb_ya_gpt_text_brand_static_night = 2131103619;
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
         * A gradient token also carries _day, _light and _light_day forms. Since "_day" sorts
         * before "_light", the _light group comes after the plain _day entry.
         */
        public static final int orb_ya_neuro_gradient_01 = 2131103695;
        public static final int orb_ya_neuro_gradient_01_day = 2131103696;
        public static final int orb_ya_neuro_gradient_01_light = 2131103697;
        public static final int orb_ya_neuro_gradient_01_light_day = 2131103698;

        // Color resource IDs.
        /**
         * From here on, each color ID is one greater than the one before, in name order, up to
         * 2131103948. New or renamed entries must keep the same 0x7F06 prefix. They must also
         * match the IDs the resource table actually holds, because a lookup with a stale number
         * gets another color or fails.
         */
        public static final int orb_ya_neuro_gradient_01_light_night = 2131103699;
        public static final int orb_ya_neuro_gradient_01_night = 2131103700;
        public static final int orb_ya_neuro_gradient_02 = 2131103701;
        public static final int orb_ya_neuro_gradient_02_day = 2131103702;
        public static final int orb_ya_neuro_gradient_02_light = 2131103703;
        public static final int orb_ya_neuro_gradient_02_light_day = 2131103704;
        public static final int orb_ya_neuro_gradient_02_light_night = 2131103705;
        public static final int orb_ya_neuro_gradient_02_night = 2131103706;
        public static final int orb_ya_neuro_gradient_03 = 2131103707;
        public static final int orb_ya_neuro_gradient_03_day = 2131103708;
        public static final int orb_ya_neuro_gradient_03_night = 2131103709;
        public static final int orb_ya_neuro_gradient_04 = 2131103710;
        public static final int orb_ya_neuro_gradient_04_day = 2131103711;
        public static final int orb_ya_neuro_gradient_04_night = 2131103712;
        public static final int orb_ya_plus_01_500 = 2131103713;
        public static final int orb_ya_plus_01_600 = 2131103714;
        public static final int orb_ya_plus_02_500 = 2131103715;
        public static final int orb_ya_plus_02_600 = 2131103716;
        public static final int orb_ya_plus_03_500 = 2131103717;
        public static final int orb_ya_plus_03_600 = 2131103718;
        public static final int orb_ya_pres_100 = 2131103719;
        public static final int orb_ya_pres_1000 = 2131103720;
        public static final int orb_ya_pres_150 = 2131103721;
        public static final int orb_ya_pres_200 = 2131103722;
        public static final int orb_ya_pres_250 = 2131103723;
        public static final int orb_ya_pres_300 = 2131103724;
        public static final int orb_ya_pres_400 = 2131103725;
        public static final int orb_ya_pres_500 = 2131103726;
        public static final int orb_ya_pres_600 = 2131103727;
        public static final int orb_ya_pres_700 = 2131103728;
        public static final int orb_ya_pres_800 = 2131103729;
        public static final int orb_ya_pres_850 = 2131103730;
        public static final int orb_ya_pres_900 = 2131103731;
        public static final int orb_ya_pres_950 = 2131103732;
        public static final int orb_ya_pres_alpha_100 = 2131103733;
        public static final int orb_ya_pres_alpha_150 = 2131103734;
        public static final int orb_ya_pres_alpha_200 = 2131103735;
        public static final int orb_ya_pres_alpha_250 = 2131103736;
        public static final int orb_ya_pres_alpha_300 = 2131103737;
        public static final int orb_ya_pres_alpha_400 = 2131103738;
        public static final int orb_ya_pres_alpha_500 = 2131103739;
        public static final int orb_ya_tables_100 = 2131103740;
        public static final int orb_ya_tables_1000 = 2131103741;
        public static final int orb_ya_tables_150 = 2131103742;
        public static final int orb_ya_tables_200 = 2131103743;
        public static final int orb_ya_tables_250 = 2131103744;
        public static final int orb_ya_tables_300 = 2131103745;
        public static final int orb_ya_tables_400 = 2131103746;
        public static final int orb_ya_tables_500 = 2131103747;
        public static final int orb_ya_tables_600 = 2131103748;
        public static final int orb_ya_tables_700 = 2131103749;
        public static final int orb_ya_tables_800 = 2131103750;
        public static final int orb_ya_tables_850 = 2131103751;
        public static final int orb_ya_tables_900 = 2131103752;
        public static final int orb_ya_tables_950 = 2131103753;
        public static final int orb_ya_tables_alpha_100 = 2131103754;
        public static final int orb_ya_tables_alpha_150 = 2131103755;
        public static final int orb_ya_tables_alpha_200 = 2131103756;
        public static final int orb_ya_tables_alpha_250 = 2131103757;
        public static final int orb_ya_tables_alpha_300 = 2131103758;
        public static final int orb_ya_tables_alpha_400 = 2131103759;
        public static final int orb_ya_tables_alpha_500 = 2131103760;
        public static final int orb_ya_veltevan_100 = 2131103761;
        public static final int orb_ya_veltevan_1000 = 2131103762;
        public static final int orb_ya_veltevan_150 = 2131103763;
        public static final int orb_ya_veltevan_200 = 2131103764;
        public static final int orb_ya_veltevan_250 = 2131103765;
        public static final int orb_ya_veltevan_300 = 2131103766;
        public static final int orb_ya_veltevan_400 = 2131103767;
        public static final int orb_ya_veltevan_500 = 2131103768;
        public static final int orb_ya_veltevan_600 = 2131103769;
        public static final int orb_ya_veltevan_700 = 2131103770;
        public static final int orb_ya_veltevan_800 = 2131103771;
        public static final int orb_ya_veltevan_850 = 2131103772;
        public static final int orb_ya_veltevan_900 = 2131103773;
        public static final int orb_ya_veltevan_950 = 2131103774;
        public static final int orb_ya_veltevan_alpha_100 = 2131103775;
        public static final int orb_ya_veltevan_alpha_150 = 2131103776;
        public static final int orb_ya_veltevan_alpha_200 = 2131103777;
        public static final int orb_ya_veltevan_alpha_250 = 2131103778;
        public static final int orb_ya_veltevan_alpha_300 = 2131103779;
        public static final int orb_ya_veltevan_alpha_400 = 2131103780;
        public static final int orb_ya_veltevan_alpha_500 = 2131103781;
        public static final int orb_ya_veltevan_light_400 = 2131103782;
        public static final int orb_ya_veltevan_light_500 = 2131103783;
        public static final int orb_ya_veltevan_light_600 = 2131103784;
        public static final int orb_ya_tracker_100 = 2131103785;
        public static final int orb_ya_tracker_1000 = 2131103786;
        public static final int orb_ya_tracker_150 = 2131103787;
        public static final int orb_ya_tracker_200 = 2131103788;
        public static final int orb_ya_tracker_250 = 2131103789;
        public static final int orb_ya_tracker_300 = 2131103790;
        public static final int orb_ya_tracker_400 = 2131103791;
        public static final int orb_ya_tracker_500 = 2131103792;
        public static final int orb_ya_tracker_600 = 2131103793;
        public static final int orb_ya_tracker_700 = 2131103794;
        public static final int orb_ya_tracker_800 = 2131103795;
        public static final int orb_ya_tracker_850 = 2131103796;
        public static final int orb_ya_tracker_900 = 2131103797;
        public static final int orb_ya_tracker_950 = 2131103798;
        public static final int orb_ya_tracker_alpha_100 = 2131103799;
        public static final int orb_ya_tracker_alpha_150 = 2131103800;
        public static final int orb_ya_tracker_alpha_200 = 2131103801;
        public static final int orb_ya_tracker_alpha_250 = 2131103802;
        public static final int orb_ya_tracker_alpha_300 = 2131103803;
        public static final int orb_ya_tracker_alpha_400 = 2131103804;
        public static final int orb_ya_tracker_alpha_500 = 2131103805;
        public static final int orb_ya_wiki_100 = 2131103806;
        public static final int orb_ya_wiki_1000 = 2131103807;
        public static final int orb_ya_wiki_150 = 2131103808;
        public static final int orb_ya_wiki_200 = 2131103809;
        public static final int orb_ya_wiki_250 = 2131103810;
        public static final int orb_ya_wiki_300 = 2131103811;
        public static final int orb_ya_wiki_400 = 2131103812;
        public static final int orb_ya_wiki_500 = 2131103813;
        public static final int orb_ya_wiki_600 = 2131103814;
        public static final int orb_ya_wiki_700 = 2131103815;
        public static final int orb_ya_wiki_800 = 2131103816;
        public static final int orb_ya_wiki_850 = 2131103817;
        public static final int orb_ya_wiki_900 = 2131103818;
        public static final int orb_ya_wiki_950 = 2131103819;
        public static final int orb_ya_wiki_alpha_100 = 2131103820;
        public static final int orb_ya_wiki_alpha_150 = 2131103821;
        public static final int orb_ya_wiki_alpha_200 = 2131103822;
        public static final int orb_ya_wiki_alpha_250 = 2131103823;
        public static final int orb_ya_wiki_alpha_300 = 2131103824;
        public static final int orb_ya_wiki_alpha_400 = 2131103825;
        public static final int orb_ya_wiki_alpha_500 = 2131103826;
        public static final int orb_yango_photo_100 = 2131103827;
        public static final int orb_yango_photo_1000 = 2131103828;
        public static final int orb_yango_photo_150 = 2131103829;
        public static final int orb_yango_photo_200 = 2131103830;
        public static final int orb_yango_photo_250 = 2131103831;
        public static final int orb_yango_photo_300 = 2131103832;
        public static final int orb_yango_photo_400 = 2131103833;
        public static final int orb_yango_photo_500 = 2131103834;
        public static final int orb_yango_photo_600 = 2131103835;
        public static final int orb_yango_photo_700 = 2131103836;
        public static final int orb_yango_photo_800 = 2131103837;
        public static final int orb_yango_photo_850 = 2131103838;
        public static final int orb_yango_photo_900 = 2131103839;
        public static final int orb_yango_photo_950 = 2131103840;
        public static final int orb_yango_photo_alpha_100 = 2131103841;
        public static final int orb_yango_photo_alpha_150 = 2131103842;
        public static final int orb_yango_photo_alpha_200 = 2131103843;
        public static final int orb_yango_photo_alpha_250 = 2131103844;
        public static final int orb_yango_photo_alpha_300 = 2131103845;
        public static final int orb_yango_photo_alpha_400 = 2131103846;
        public static final int orb_yango_photo_alpha_500 = 2131103847;
        public static final int orb_yango_photo_line_brand = 2131103848;
        public static final int orb_yango_photo_line_brand_day = 2131103849;
        public static final int orb_yango_photo_line_brand_night = 2131103850;
        public static final int orb_yango_photo_misc_line_focus = 2131103851;
        public static final int orb_yango_photo_misc_line_focus_day = 2131103852;
        public static final int orb_yango_photo_misc_line_focus_night = 2131103853;
        public static final int orb_yango_photo_shadow_brand = 2131103854;
        public static final int orb_yango_photo_shadow_brand_day = 2131103855;
        public static final int orb_yango_photo_shadow_brand_night = 2131103856;
        public static final int orb_yango_photo_surface_brand = 2131103857;
        public static final int orb_yango_photo_surface_brand_day = 2131103858;
        public static final int orb_yango_photo_surface_brand_hovered = 2131103859;
        public static final int orb_yango_photo_surface_brand_hovered_day = 2131103860;
        public static final int orb_yango_photo_surface_brand_hovered_night = 2131103861;
        public static final int orb_yango_photo_surface_brand_light = 2131103862;
        public static final int orb_yango_photo_surface_brand_light_day = 2131103863;
        public static final int orb_yango_photo_surface_brand_light_hovered = 2131103864;
        public static final int orb_yango_photo_surface_brand_light_hovered_day = 2131103865;
        public static final int orb_yango_photo_surface_brand_light_hovered_night = 2131103866;
        public static final int orb_yango_photo_surface_brand_light_night = 2131103867;
        public static final int orb_yango_photo_surface_brand_light_pressed = 2131103868;
        public static final int orb_yango_photo_surface_brand_light_pressed_day = 2131103869;
        public static final int orb_yango_photo_surface_brand_light_pressed_night = 2131103870;
        public static final int orb_yango_photo_surface_brand_night = 2131103871;
        public static final int orb_yango_photo_surface_brand_pressed = 2131103872;
        public static final int orb_yango_photo_surface_brand_pressed_day = 2131103873;
        public static final int orb_yango_photo_surface_brand_pressed_night = 2131103874;
        public static final int orb_yango_photo_text_brand = 2131103875;
        public static final int orb_yango_photo_text_brand_day = 2131103876;
        public static final int orb_yango_photo_text_brand_night = 2131103877;
        public static final int orb_yango_photo_text_brand_static = 2131103878;
        public static final int orb_yango_photo_text_brand_static_day = 2131103879;
        public static final int orb_yango_photo_text_brand_static_night = 2131103880;
        public static final int orb_yango_photo_text_link = 2131103881;
        public static final int orb_yango_photo_text_link_day = 2131103882;
        public static final int orb_yango_photo_text_link_hovered = 2131103883;
        public static final int orb_yango_photo_text_link_hovered_day = 2131103884;
        public static final int orb_yango_photo_text_link_hovered_night = 2131103885;
        public static final int orb_yango_photo_text_link_night = 2131103886;
        public static final int orb_yango_photo_text_link_pressed = 2131103887;
        public static final int orb_yango_photo_text_link_pressed_day = 2131103888;
        public static final int orb_yango_photo_text_link_pressed_night = 2131103889;
        public static final int orb_yango_photo_text_link_visited = 2131103890;
        public static final int orb_yango_photo_text_link_visited_day = 2131103891;
        public static final int orb_yango_photo_text_link_visited_night = 2131103892;
        public static final int orb_yellow_100 = 2131103893;
        public static final int orb_yellow_1000 = 2131103894;
        public static final int orb_yellow_150 = 2131103895;
        public static final int orb_yellow_200 = 2131103896;
        public static final int orb_yellow_250 = 2131103897;
        public static final int orb_yellow_300 = 2131103898;
        public static final int orb_yellow_400 = 2131103899;
        public static final int orb_yellow_500 = 2131103900;
        public static final int orb_yellow_600 = 2131103901;
        public static final int orb_yellow_700 = 2131103902;
        public static final int orb_yellow_800 = 2131103903;
        public static final int orb_yellow_850 = 2131103904;
        public static final int orb_yellow_900 = 2131103905;
        public static final int orb_yellow_950 = 2131103906;
        public static final int orb_yellow_alpha_100 = 2131103907;
        public static final int orb_yellow_alpha_150 = 2131103908;
        public static final int orb_yellow_alpha_200 = 2131103909;
        public static final int orb_yellow_alpha_250 = 2131103910;
        public static final int orb_yellow_alpha_300 = 2131103911;
        public static final int orb_yellow_alpha_400 = 2131103912;
        public static final int orb_yellow_alpha_500 = 2131103913;
        public static final int orb_yellow_line_user = 2131103914;
        public static final int orb_yellow_line_user_day = 2131103915;
        public static final int orb_yellow_line_user_light = 2131103916;
        public static final int orb_yellow_line_user_light_day = 2131103917;
        public static final int orb_yellow_line_user_light_night = 2131103918;
        public static final int orb_yellow_line_user_night = 2131103919;
        public static final int orb_yellow_surface_user = 2131103920;
        public static final int orb_yellow_surface_user_day = 2131103921;
        public static final int orb_yellow_surface_user_hovered = 2131103922;
        public static final int orb_yellow_surface_user_hovered_day = 2131103923;
        public static final int orb_yellow_surface_user_hovered_night = 2131103924;
        public static final int orb_yellow_surface_user_light = 2131103925;
        public static final int orb_yellow_surface_user_light_day = 2131103926;
        public static final int orb_yellow_surface_user_light_hovered = 2131103927;
        public static final int orb_yellow_surface_user_light_hovered_day = 2131103928;
        public static final int orb_yellow_surface_user_light_hovered_night = 2131103929;
        public static final int orb_yellow_surface_user_light_night = 2131103930;
        public static final int orb_yellow_surface_user_light_pressed = 2131103931;
        public static final int orb_yellow_surface_user_light_pressed_day = 2131103932;
        public static final int orb_yellow_surface_user_light_pressed_night = 2131103933;
        public static final int orb_yellow_surface_user_night = 2131103934;
        public static final int orb_yellow_surface_user_pressed = 2131103935;
        public static final int orb_yellow_surface_user_pressed_day = 2131103936;
        public static final int orb_yellow_surface_user_pressed_night = 2131103937;
        public static final int orb_yellow_text_static_user = 2131103938;
        public static final int orb_yellow_text_static_user_day = 2131103939;
        public static final int orb_yellow_text_static_user_night = 2131103940;
        public static final int orb_yellow_text_user = 2131103941;
        public static final int orb_yellow_text_user_day = 2131103942;
        public static final int orb_yellow_text_user_night = 2131103943;
        public static final int orb_yellow_toxic_400 = 2131103944;
        public static final int orb_yellow_toxic_500 = 2131103945;
        public static final int orb_yellow_toxic_600 = 2131103946;
        public static final int orb_yellow_toxic_700 = 2131103947;
        public static final int orb_yellow_toxic_800 = 2131103948;

        static {
            // This value lies well below the contiguous run in this class, which starts at
            // 2131103699. Every field still uses the same type byte: 2131103153 is 0x7F060DB1,
            // 2131103699 is 0x7F060FD3, and both read as package 0x7F, type 0x06. A reordering
            // that assumes the fields sit in one unbroken numeric range will be wrong for this
            // entry.
            orb_text_accent_17 = 2131103153;
        }
    };

    /**
     * Dimension resource IDs. These carry type byte 0x07: 2131167013 is 0x7F070725, package 0x7F,
     * type 0x07, entry 0x0725. They run without gaps from 2131167013 to 2131167059 in name order.
     * Because the sort is by text, orb_size_10m comes before orb_size_2m and the sort says nothing
     * about size.
     */
    public static final class dimen { private dimen() {}
        /**
         * The names sort as text, so 05m, m and 2m do not sit in numeric order, and the order of
         * the IDs follows the names alone. These numbers must stay in step with the resource
         * table. A wrong value resolves to another dimension or throws at lookup time.
         */
        public static final int orb_line_05m = 2131167013;
        public static final int orb_line_m = 2131167014;
        public static final int orb_rounding_12m = 2131167015;
        public static final int orb_rounding_16m = 2131167016;
        public static final int orb_rounding_2m = 2131167017;
        public static final int orb_rounding_4m = 2131167018;
        public static final int orb_rounding_5m = 2131167019;
        public static final int orb_rounding_6m = 2131167020;
        public static final int orb_rounding_8m = 2131167021;
        public static final int orb_rounding_full = 2131167022;
        public static final int orb_rounding_m = 2131167023;
        public static final int orb_shadow_bottom_bar_elevation = 2131167024;
        public static final int orb_shadow_level_01_elevation = 2131167025;
        public static final int orb_shadow_level_02_elevation = 2131167026;
        public static final int orb_shadow_level_03_elevation = 2131167027;
        public static final int orb_shadow_surface_brand_elevation = 2131167028;
        public static final int orb_shadow_top_bar_elevation = 2131167029;
        public static final int orb_size_10m = 2131167030;
        public static final int orb_size_12m = 2131167031;
        public static final int orb_size_13m = 2131167032;
        public static final int orb_size_14m = 2131167033;
        public static final int orb_size_16m = 2131167034;
        public static final int orb_size_18m = 2131167035;
        public static final int orb_size_20m = 2131167036;
        public static final int orb_size_24m = 2131167037;
        public static final int orb_size_28m = 2131167038;
        public static final int orb_size_2m = 2131167039;
        public static final int orb_size_36m = 2131167040;
        public static final int orb_size_40m = 2131167041;
        public static final int orb_size_44m = 2131167042;
        public static final int orb_size_4m = 2131167043;
        public static final int orb_size_6m = 2131167044;
        public static final int orb_size_8m = 2131167045;
        public static final int orb_size_m = 2131167046;
        public static final int orb_spacing_05m = 2131167047;
        public static final int orb_spacing_10m = 2131167048;
        public static final int orb_spacing_12m = 2131167049;
        public static final int orb_spacing_16m = 2131167050;
        public static final int orb_spacing_20m = 2131167051;
        public static final int orb_spacing_24m = 2131167052;
        public static final int orb_spacing_28m = 2131167053;
        public static final int orb_spacing_2m = 2131167054;
        public static final int orb_spacing_36m = 2131167055;
        public static final int orb_spacing_4m = 2131167056;
        public static final int orb_spacing_6m = 2131167057;
        public static final int orb_spacing_8m = 2131167058;
        public static final int orb_spacing_m = 2131167059;
    };

    /**
     * Drawable resource IDs, with type byte 0x08: 2131231458 is 0x7F0802E2. Unlike the color and
     * dimen blocks, these IDs are not all consecutive. There is a jump from 2131231459 to
     * 2131231475, so no code should work out an ID by adding an offset to a neighbouring field.
     */
    public static final class drawable { private drawable() {}
        public static final int accessibility_solid_sm = 2131231458;
        public static final int accessibility_solid_sm_regular = 2131231459;
        /**
         * This entry starts 16 above the previous one (2131231475 against 2131231459). The numbers
         * from here on are consecutive again up to 2131231520.
         */
        public static final int airplay_outline_md = 2131231475;
        public static final int alarm_outline_md = 2131231476;
        public static final int alarm_outline_sm = 2131231477;
        public static final int album_outline_lg = 2131231478;
        public static final int album_outline_md = 2131231479;
        public static final int album_outline_sm = 2131231480;
        public static final int album_solid_lg = 2131231481;
        public static final int album_solid_md = 2131231482;
        public static final int album_solid_sm = 2131231483;
        public static final int album_solid_xs = 2131231484;
        public static final int alice_outline_md = 2131231485;
        public static final int alice_outline_sm = 2131231486;
        public static final int alice_pro_outline_lg = 2131231487;
        public static final int alice_pro_outline_md = 2131231488;
        public static final int alice_pro_outline_sm = 2131231489;
        public static final int alice_pro_solid_lg = 2131231490;
        public static final int alice_pro_solid_md = 2131231491;
        public static final int alice_pro_solid_sm = 2131231492;
        public static final int alice_solid_lg = 2131231493;
        public static final int alice_solid_md = 2131231494;
        public static final int alice_solid_sm = 2131231495;
        public static final int align_bottom_solid_md = 2131231496;
        public static final int align_horizontal_center_solid_md = 2131231497;
        public static final int align_left_solid_md = 2131231498;
        public static final int align_right_solid_md = 2131231499;
        public static final int align_top_solid_md = 2131231500;
        public static final int align_vertical_center_solid_md = 2131231501;
        public static final int animal_footprint_outline_lg = 2131231502;
        public static final int animal_footprint_outline_md = 2131231503;
        public static final int animal_footprint_outline_md_regular = 2131231504;
        public static final int animal_footprint_outline_sm = 2131231505;
        public static final int animal_footprint_solid_lg = 2131231506;
        public static final int animal_footprint_solid_md = 2131231507;
        public static final int animal_footprint_solid_md_regular = 2131231508;
        public static final int animal_footprint_solid_sm = 2131231509;
        public static final int apple_solid_md = 2131231510;
        public static final int apple_solid_md_regular = 2131231511;
        public static final int apple_solid_sm = 2131231512;
        public static final int apple_solid_sm_regular = 2131231513;
        public static final int apps_solid_lg = 2131231514;
        public static final int apps_solid_md = 2131231515;
        public static final int apps_solid_sm = 2131231516;
        public static final int archive_outline_md = 2131231517;
        public static final int archive_outline_md_regular = 2131231518;
        public static final int archive_outline_sm = 2131231519;
        /**
         * This is the last drawable ID in the class. Its value, 2131231520, is 0x7F080320.
         */
        public static final int archive_outline_sm_regular = 2131231520;

        // Each constant is an Android resource ID in the form 0xPPTTEEEE: package byte 0x7f, type byte
        // 0x08 (the same for every entry here), then a 16-bit entry index. Example: 0x7f080321 is
        // package 0x7f, type 0x08, entry 0x0321 (801).
        /**
         * Names follow icon_style_size, with an optional _regular suffix. The style is outline or
         * solid, and the size runs xxs, xs, sm, md, lg. Not every icon has every size or style, so
         * check that a constant exists before building a name from this pattern.
         */
        public static final int archive_solid_md=0x7f080321;
        public static final int archive_solid_md_regular=0x7f080322;
        /**
         * archive_solid_sm (0x...323) and archive_solid_sm_regular (0x...324) are separate IDs for
         * two separate drawables. A _regular variant is never derived from its base ID by
         * arithmetic.
         */
        public static final int archive_solid_sm=0x7f080323;

        public static final int archive_solid_sm_regular=0x7f080324;
        public static final int arrow_bottom_outline_md=0x7f080325;
        public static final int arrow_bottom_outline_md_regular=0x7f080326;
        public static final int arrow_bottom_outline_sm=0x7f080327;
        public static final int arrow_bottom_outline_sm_regular=0x7f080328;
        public static final int arrow_bottom_outline_xs=0x7f080329;

        public static final int arrow_bottom_outline_xs_regular=0x7f08032a;
        public static final int arrow_circle_right_outline_md=0x7f08032b;
        public static final int arrow_circle_right_outline_sm=0x7f08032c;
        public static final int arrow_circle_right_solid_sm=0x7f08032d;
        public static final int arrow_left_outline_md=0x7f08032e;
        public static final int arrow_left_outline_md_regular=0x7f08032f;
        public static final int arrow_left_outline_sm=0x7f080330;
        public static final int arrow_left_outline_sm_regular=0x7f080331;
        public static final int arrow_left_outline_xs=0x7f080332;
        public static final int arrow_right_outline_md=0x7f080333;
        public static final int arrow_right_outline_md_regular=0x7f080334;
        public static final int arrow_right_outline_sm=0x7f080335;
        public static final int arrow_right_outline_sm_regular=0x7f080336;
        public static final int arrow_right_outline_xs=0x7f080337;

        public static final int arrow_top_outline_md=0x7f080338;
        public static final int arrow_top_outline_md_regular=0x7f080339;
        public static final int arrow_top_outline_sm=0x7f08033a;
        public static final int arrow_top_outline_sm_regular=0x7f08033b;
        public static final int arrow_top_outline_xs=0x7f08033c;

        /**
         * IDs jump here from 0x7f08033c to 0x7f08035e, a gap of 34 entries. Consecutive constants
         * therefore do not always have consecutive IDs, so never step through icons by adding 1 to
         * an ID.
         */
        public static final int attach_outline_lg=0x7f08035e;
        public static final int attach_outline_md=0x7f08035f;
        public static final int attach_outline_md_regular=0x7f080360;
        public static final int attach_outline_sm=0x7f080361;
        public static final int attach_outline_sm_regular=0x7f080362;
        /**
         * Another jump, from 0x7f080362 to 0x7f080397. Index ranges between named constants are
         * not contiguous.
         */
        public static final int backspace_outline_md=0x7f080397;
        public static final int backspace_outline_md_regular=0x7f080398;
        public static final int backspace_outline_sm=0x7f080399;
        public static final int beta_xs_outline=0x7f08039b;
        public static final int block_code_outline_sm=0x7f0803ba;
        public static final int block_code_outline_sm_regular=0x7f0803bb;
        public static final int block_outline_md=0x7f0803bc;
        public static final int block_outline_md_regular=0x7f0803bd;
        public static final int block_outline_sm=0x7f0803be;

        public static final int block_outline_sm_regular=0x7f0803bf;
        public static final int block_outline_xs=0x7f0803c0;
        public static final int bluetooth_outline_md=0x7f0803c2;
        public static final int bluetooth_outline_md_regular=0x7f0803c3;

        public static final int bookmark_outline_md=0x7f0803c8;
        public static final int bookmark_outline_md_regular=0x7f0803c9;
        public static final int bookmark_outline_sm=0x7f0803ca;
        public static final int bookmark_outline_sm_regular=0x7f0803cb;
        public static final int bookmark_solid_md=0x7f0803cc;
        public static final int bookmark_solid_md_regular=0x7f0803cd;
        public static final int bookmark_solid_sm=0x7f0803ce;
        public static final int border_all_outline_sm=0x7f0803dc;
        public static final int border_all_outline_sm_regular=0x7f0803dd;
        public static final int border_color_outline_sm=0x7f0803de;
        public static final int border_color_outline_sm_regular=0x7f0803df;
        /**
         * The field name must match the drawable's resource name character for character, as
         * spelled here. Any reference written with a different spelling will not resolve.
         */
        public static final int border_inside_horizontal_oultine_sm=0x7f0803e0;
        public static final int border_inside_horizontal_oultine_sm_regular=0x7f0803e1;
        public static final int border_inside_outline_sm=0x7f0803e2;
        public static final int border_inside_outline_sm_regular=0x7f0803e3;
        public static final int border_inside_vertical_outline_sm=0x7f0803e4;
        public static final int border_inside_vertical_outline_sm_regular=0x7f0803e5;
        public static final int border_none_outline_sm=0x7f0803e6;
        public static final int border_none_outline_sm_regular=0x7f0803e7;
        /**
         * This group is spelled "ouside" in both the base and _regular forms, while
         * border_outside_outline_sm keeps another spelling. Both spellings are live names, and
         * changing either means changing every reference to it.
         */
        public static final int border_ouside_bottom_outline_sm=0x7f0803e8;
        public static final int border_ouside_bottom_outline_sm_regular=0x7f0803e9;
        public static final int border_ouside_end_outline_sm=0x7f0803ea;

        public static final int border_ouside_end_outline_sm_regular=0x7f0803eb;
        public static final int border_ouside_start_outline_sm=0x7f0803ec;
        public static final int border_ouside_start_outline_sm_regular=0x7f0803ed;
        public static final int border_ouside_top_outline_sm=0x7f0803ee;
        public static final int border_ouside_top_outline_sm_regular=0x7f0803ef;
        public static final int border_outside_outline_sm=0x7f0803f0;
        public static final int border_outside_outline_sm_regular=0x7f0803f1;
        public static final int border_style_outline_sm=0x7f0803f2;
        public static final int border_style_outline_sm_regular=0x7f0803f3;
        public static final int bot_outline_md=0x7f0803f4;
        public static final int bot_outline_md_regular=0x7f0803f5;
        public static final int bot_outline_sm=0x7f0803f6;
        public static final int bot_outline_sm_regular=0x7f0803f7;
        public static final int bot_outline_xs=0x7f0803f8;

        public static final int bot_solid_md=0x7f0803f9;
        public static final int bot_solid_md_regular=0x7f0803fa;
        public static final int bot_solid_sm=0x7f0803fb;
        public static final int bot_solid_sm_regular=0x7f0803fc;
        public static final int bot_solid_xs=0x7f0803fd;
        /**
         * 0x7f0803fe sits between bot_solid_xs and box_outline_md without a constant here. Do not
         * treat box_outline_md as bot_solid_xs + 1.
         */
        public static final int box_outline_md=0x7f0803ff;
        public static final int box_outline_sm=0x7f080400;
        public static final int box_outline_xs=0x7f080401;
        public static final int box_solid_md=0x7f080402;
        public static final int box_solid_sm=0x7f080403;
        public static final int box_solid_xs=0x7f080404;
        /**
         * broadcast_off has only a solid md form, while plain broadcast has outline md/sm and
         * their _regular forms. Variants of one icon do not all come in the same sizes.
         */
        public static final int broadcast_off_solid_md=0x7f080405;
        public static final int broadcast_outline_md=0x7f080406;
        public static final int broadcast_outline_md_regular=0x7f080407;
        public static final int broadcast_outline_sm=0x7f080408;
        public static final int broadcast_outline_sm_regular=0x7f080409;
        public static final int broadcast_solid_md=0x7f08040a;
        public static final int broom_outline_md=0x7f08040b;
        public static final int broom_outline_sm=0x7f08040c;
        public static final int broom_outline_xs=0x7f08040d;
        public static final int brush_outline_md=0x7f08040e;
        public static final int brush_outline_sm=0x7f08040f;
        /**
         * The lg size appears for only some icons, such as bug, attach, calendar and chart_box.
         * Code that maps a size to a suffix must allow for lg being absent.
         */
        public static final int bug_outline_lg=0x7f08041f;
        public static final int bug_outline_md=0x7f080420;
        public static final int bug_outline_md_regular=0x7f080421;
        public static final int bug_outline_sm=0x7f080422;
        public static final int bug_outline_sm_regular=0x7f080423;

        public static final int bug_solid_lg=0x7f080424;
        public static final int bug_solid_md=0x7f080425;
        public static final int bug_solid_sm=0x7f080426;
        public static final int bug_solid_sm_regular=0x7f080427;
        public static final int cake_outline_md=0x7f080429;
        public static final int cake_outline_sm=0x7f08042a;
        public static final int calendar_add_outline_md=0x7f08042b;
        public static final int calendar_add_outline_sm=0x7f08042c;
        public static final int calendar_dayoff_outline_md=0x7f08042d;
        public static final int calendar_dayoff_outline_md_regular=0x7f08042e;
        public static final int calendar_dayoff_solid_md=0x7f08042f;
        public static final int calendar_dayoff_solid_md_regular=0x7f080430;
        public static final int calendar_list_outline_md=0x7f080431;
        public static final int calendar_list_outline_sm=0x7f080432;
        public static final int calendar_outline_md=0x7f080433;
        public static final int calendar_outline_sm=0x7f080434;
        public static final int calendar_solid_lg=0x7f080435;
        public static final int calendar_solid_md=0x7f080436;

        public static final int calendar_success_solid_md=0x7f080437;
        public static final int calendar_success_solid_sm=0x7f080438;
        public static final int call_calling_solid_sm=0x7f080439;
        public static final int call_calling_solid_sm_regular=0x7f08043a;
        public static final int call_create_solid_sm=0x7f08043b;
        public static final int call_create_solid_sm_regular=0x7f08043c;
        public static final int call_end_outline_md=0x7f08043d;
        public static final int call_end_outline_md_regular=0x7f08043e;
        public static final int call_end_outline_sm=0x7f08043f;
        public static final int call_end_outline_sm_regular=0x7f080440;
        public static final int call_end_solid_md=0x7f080441;
        public static final int call_end_solid_md_regular=0x7f080442;
        public static final int call_end_solid_sm=0x7f080443;
        public static final int call_failed_solid_sm=0x7f080444;
        public static final int call_failed_solid_sm_regular=0x7f080445;
        public static final int call_in_outline_md=0x7f080446;
        public static final int call_in_outline_md_regular=0x7f080447;
        public static final int call_in_solid_sm=0x7f080448;
        public static final int call_in_solid_sm_regular=0x7f080449;

        public static final int call_out_outline_md=0x7f08044a;
        public static final int call_out_outline_md_regular=0x7f08044b;
        public static final int call_out_solid_sm=0x7f08044c;
        public static final int call_out_solid_sm_regular=0x7f08044d;
        public static final int call_outline_md=0x7f08044e;
        public static final int call_outline_md_regular=0x7f08044f;
        public static final int call_outline_sm=0x7f080450;
        public static final int call_outline_sm_regular=0x7f080451;
        /**
         * Keep this entry in its place in the name order. By the sorted sequence, its neighbours
         * call_outline_sm_regular (0x7f080451) and call_solid_md_regular (0x7f080453) bracket
         * index 0x0452.
         */
        public static final int call_solid_md;
        public static final int call_solid_md_regular=0x7f080453;
        public static final int call_solid_sm=0x7f080454;
        public static final int call_solid_sm_regular=0x7f080455;
        public static final int camera_blocked_solid_md=0x7f080456;
        public static final int camera_blocked_solid_sm=0x7f080457;
        public static final int camera_cancel_solid_sm=0x7f080458;
        public static final int camera_cancel_solid_sm_regular=0x7f080459;
        public static final int camera_create_solid_sm=0x7f08045a;
        public static final int camera_create_solid_sm_regular=0x7f08045b;

        public static final int camera_in_solid_sm=0x7f08045c;
        public static final int camera_in_solid_sm_regular=0x7f08045d;
        public static final int camera_off_outline_md=0x7f08045e;
        public static final int camera_off_outline_md_regular=0x7f08045f;
        public static final int camera_off_outline_sm=0x7f080460;
        public static final int camera_off_outline_sm_regular=0x7f080461;
        public static final int camera_off_solid_md=0x7f080462;
        public static final int camera_off_solid_md_regular=0x7f080463;
        public static final int camera_off_solid_sm=0x7f080464;
        public static final int camera_off_solid_sm_regular=0x7f080465;
        public static final int camera_out_solid_sm=0x7f080466;
        public static final int camera_out_solid_sm_regular=0x7f080467;
        public static final int camera_outline_md=0x7f080468;
        public static final int camera_outline_md_regular=0x7f080469;
        public static final int camera_outline_sm=0x7f08046a;
        public static final int camera_outline_sm_regular=0x7f08046b;
        public static final int camera_processing_solid_sm=0x7f08046c;
        public static final int camera_processing_solid_sm_regular=0x7f08046d;
        public static final int camera_solid_lg=0x7f08046e;
        public static final int camera_solid_md=0x7f08046f;
        public static final int camera_solid_md_regular=0x7f080470;
        public static final int camera_solid_sm=0x7f080471;
        public static final int camera_solid_sm_regular=0x7f080472;
        /**
         * xxs appears for camera_solid and the chevron outlines only, not as a general size.
         */
        public static final int camera_solid_xxs=0x7f080473;
        public static final int car_outline_md=0x7f080474;
        public static final int car_outline_md_regular=0x7f080475;
        public static final int car_outline_sm=0x7f080476;
        public static final int car_solid_sm=0x7f080477;
        public static final int case_outline_md=0x7f080478;
        public static final int case_outline_md_regular=0x7f080479;
        public static final int case_outline_sm=0x7f08047a;
        public static final int case_outline_sm_regular=0x7f08047b;
        public static final int case_solid_md=0x7f08047c;

        public static final int case_solid_md_regular=0x7f08047d;
        public static final int case_solid_sm=0x7f08047e;
        public static final int case_solid_sm_regular=0x7f08047f;
        public static final int case_solid_xs=0x7f080480;
        public static final int cash_stack_outline_sm=0x7f080481;
        public static final int cash_stack_outline_sm_regular=0x7f080482;
        /**
         * cat_solid_md follows cash_stack at 0x...482 with 0x...484, skipping one index.
         */
        public static final int cat_solid_md=0x7f080484;
        public static final int catalogue_outline_md=0x7f080485;
        public static final int catalogue_outline_md_regular=0x7f080486;
        public static final int catalogue_outline_sm=0x7f080487;
        public static final int catalogue_outline_sm_regular=0x7f080488;
        public static final int catalogue_solid_lg=0x7f080489;
        public static final int catalogue_solid_lg_regular=0x7f08048a;
        public static final int catalogue_solid_md=0x7f08048b;
        public static final int catalogue_solid_md_regular=0x7f08048c;
        public static final int catalogue_solid_sm=0x7f08048d;
        public static final int catalogue_solid_sm_regular=0x7f08048e;
        public static final int category_outline_md=0x7f08048f;
        public static final int category_outline_md_regular=0x7f080490;
        public static final int category_outline_sm=0x7f080491;
        public static final int category_solid_sm=0x7f080492;
        public static final int chair_outline_md=0x7f080493;

        public static final int chart_box_outline_lg=0x7f080495;
        public static final int chart_box_outline_md=0x7f080496;
        public static final int chart_box_outline_md_regular=0x7f080497;
        public static final int chart_box_outline_sm=0x7f080498;
        public static final int chart_box_outline_sm_regular=0x7f080499;
        public static final int chart_box_solid_lg=0x7f08049a;
        public static final int chart_box_solid_md=0x7f08049b;
        public static final int chart_box_solid_sm=0x7f08049c;
        public static final int chat_add_outline_md=0x7f08049d;
        public static final int chat_add_outline_md_regular=0x7f08049e;
        public static final int chat_add_outline_sm=0x7f08049f;
        public static final int chat_add_outline_sm_regular=0x7f0804a0;
        public static final int chat_add_solid_sm=0x7f0804a1;
        public static final int chat_comment_outline_md=0x7f0804a2;
        public static final int chat_comment_outline_md_regular=0x7f0804a3;
        public static final int chat_comment_outline_sm=0x7f0804a4;
        public static final int chat_comment_outline_sm_regular=0x7f0804a5;
        public static final int chat_comment_solid_md=0x7f0804a6;
        public static final int chat_comment_solid_md_regular=0x7f0804a7;
        public static final int chat_comment_solid_sm=0x7f0804a8;
        public static final int chat_comment_solid_sm_regular=0x7f0804a9;
        public static final int chat_comment_solid_xs=0x7f0804aa;
        public static final int chat_group_outline_md=0x7f0804ab;
        public static final int chat_group_outline_md_regular=0x7f0804ac;
        public static final int chat_group_outline_sm=0x7f0804ad;
        public static final int chat_group_outline_sm_regular=0x7f0804ae;
        public static final int chat_group_solid_lg=0x7f0804af;
        public static final int chat_group_solid_md=0x7f0804b0;
        public static final int chat_group_solid_md_regular=0x7f0804b1;
        public static final int chat_group_solid_sm=0x7f0804b2;
        public static final int chat_group_solid_sm_regular=0x7f0804b3;
        public static final int chat_help_outline_lg=0x7f0804b4;
        public static final int chat_help_outline_md=0x7f0804b5;
        public static final int chat_help_outline_md_regular=0x7f0804b6;
        public static final int chat_help_outline_sm=0x7f0804b7;
        public static final int chat_help_outline_sm_regular=0x7f0804b8;
        public static final int chat_help_solid_lg=0x7f0804b9;
        public static final int chat_help_solid_md=0x7f0804ba;
        public static final int chat_help_solid_md_regular=0x7f0804bb;
        public static final int chat_help_solid_sm=0x7f0804bc;
        public static final int chat_help_solid_sm_regular=0x7f0804bd;

        public static final int chat_in_outline_md=0x7f0804be;
        public static final int chat_in_outline_md_regular=0x7f0804bf;
        public static final int chat_in_outline_sm=0x7f0804c0;
        public static final int chat_in_outline_sm_regular=0x7f0804c1;
        public static final int chat_in_solid_md=0x7f0804c2;
        public static final int chat_in_solid_md_regular=0x7f0804c3;
        public static final int chat_leave_outline_md=0x7f0804c4;
        public static final int chat_leave_outline_md_regular=0x7f0804c5;
        public static final int chat_leave_outline_sm=0x7f0804c6;
        public static final int chat_leave_outline_sm_regular=0x7f0804c7;
        public static final int chat_mark_outline_md=0x7f0804c8;
        public static final int chat_mark_outline_md_regular=0x7f0804c9;
        public static final int chat_outline_md=0x7f0804ca;
        public static final int chat_outline_md_regular=0x7f0804cb;
        public static final int chat_outline_sm=0x7f0804cc;
        public static final int chat_outline_sm_regular=0x7f0804cd;
        public static final int chat_read_outline_md=0x7f0804ce;
        public static final int chat_read_outline_md_regular=0x7f0804cf;
        public static final int chat_read_outline_sm=0x7f0804d0;
        public static final int chat_read_outline_sm_regular=0x7f0804d1;
        public static final int chat_solid_lg=0x7f0804d2;
        public static final int chat_solid_md=0x7f0804d3;

        public static final int chat_thread_outline_md=0x7f0804d4;
        public static final int chat_thread_outline_md_regular=0x7f0804d5;
        public static final int chat_thread_outline_sm=0x7f0804d6;
        public static final int chat_thread_outline_sm_regular=0x7f0804d7;
        public static final int chat_thread_solid_md=0x7f0804d8;
        public static final int chat_thread_solid_md_regular=0x7f0804d9;
        public static final int chat_thread_solid_sm=0x7f0804da;
        public static final int chat_thread_solid_sm_regular=0x7f0804db;
        public static final int chat_unread_outline_md=0x7f0804dc;
        public static final int chat_unread_outline_md_regular=0x7f0804dd;
        public static final int chat_unread_outline_sm=0x7f0804de;
        public static final int chat_unread_outline_sm_regular=0x7f0804df;
        public static final int chat_unread_solid_md=0x7f0804e0;
        public static final int chat_unread_solid_md_regular=0x7f0804e1;
        public static final int chat_unread_solid_sm=0x7f0804e2;
        public static final int chat_unread_solid_sm_regular=0x7f0804e3;
        public static final int chat_warning_outline_md=0x7f0804e4;
        public static final int chat_warning_outline_md_regular=0x7f0804e5;
        public static final int chat_warning_outline_sm=0x7f0804e6;
        public static final int chat_warning_outline_sm_regular=0x7f0804e7;
        public static final int chat_warning_solid_md=0x7f0804e8;

        public static final int chat_warning_solid_md_regular=0x7f0804e9;
        public static final int chat_warning_solid_sm=0x7f0804ea;
        public static final int chat_warning_solid_sm_regular=0x7f0804eb;
        /**
         * Indices 0x...4ec and 0x...4ed lie between chat_warning and checkbox_on without constants
         * here.
         */
        public static final int checkbox_on_solid_lg=0x7f0804ee;
        public static final int checkbox_on_solid_sm=0x7f0804ef;
        public static final int chevron_bottom_outline_lg=0x7f0804f0;
        public static final int chevron_bottom_outline_lg_regular=0x7f0804f1;
        public static final int chevron_bottom_outline_md=0x7f0804f2;
        public static final int chevron_bottom_outline_md_regular=0x7f0804f3;
        public static final int chevron_bottom_outline_sm=0x7f0804f4;
        public static final int chevron_bottom_outline_sm_regular=0x7f0804f5;
        public static final int chevron_bottom_outline_xs=0x7f0804f6;
        public static final int chevron_bottom_outline_xs_regular=0x7f0804f7;
        public static final int chevron_bottom_outline_xxs=0x7f0804f8;
        public static final int chevron_bottom_outline_xxs_regular=0x7f0804f9;
        public static final int chevron_left_outline_md=0x7f0804fa;
        public static final int chevron_left_outline_md_regular=0x7f0804fb;
        public static final int chevron_left_outline_sm=0x7f0804fc;
        public static final int chevron_left_outline_sm_regular=0x7f0804fd;

        public static final int chevron_left_outline_xs=0x7f0804fe;
        public static final int chevron_left_outline_xs_regular=0x7f0804ff;
        public static final int chevron_left_outline_xxs=0x7f080500;
        public static final int chevron_left_outline_xxs_regular=0x7f080501;
        /**
         * The chevron_offset icons have outline md/sm/xs only and no _regular forms, unlike the
         * plain chevron directions beside them.
         */
        public static final int chevron_offset_left_outline_md=0x7f080502;
        public static final int chevron_offset_left_outline_sm=0x7f080503;
        public static final int chevron_offset_left_outline_xs=0x7f080504;
        public static final int chevron_offset_right_outline_md=0x7f080505;
        public static final int chevron_offset_right_outline_sm=0x7f080506;
        public static final int chevron_offset_right_outline_xs=0x7f080507;
        public static final int chevron_right_outline_md=0x7f080508;
        public static final int chevron_right_outline_md_regular=0x7f080509;
        public static final int chevron_right_outline_sm=0x7f08050a;
        public static final int chevron_right_outline_sm_regular=0x7f08050b;
        public static final int chevron_right_outline_xs=0x7f08050c;
        public static final int chevron_right_outline_xs_regular=0x7f08050d;
        public static final int chevron_right_outline_xxs=0x7f08050e;
        public static final int chevron_right_outline_xxs_regular=0x7f08050f;
        public static final int chevron_top_outline_md=0x7f080510;
        public static final int chevron_top_outline_md_regular=0x7f080511;
        public static final int chevron_top_outline_sm=0x7f080512;
        public static final int chevron_top_outline_sm_regular=0x7f080513;
        public static final int chevron_top_outline_xs=0x7f080514;
        public static final int chevron_top_outline_xs_regular=0x7f080515;
        public static final int chevron_top_outline_xxs=0x7f080516;
        public static final int chevron_top_outline_xxs_regular=0x7f080517;
        public static final int child_outline_md=0x7f080518;
        public static final int child_outline_md_regular=0x7f080519;
        public static final int child_solid_md=0x7f08051a;
        public static final int child_solid_md_regular=0x7f08051b;
        /**
         * circle begins at 0x...51f after child at 0x...51b, leaving indices unused by this class.
         */
        public static final int circle_outline_lg=0x7f08051f;
        public static final int circle_outline_lg_regular=0x7f080520;
        public static final int circle_outline_md=0x7f080521;
        public static final int circle_outline_md_regular=0x7f080522;
        public static final int circle_outline_sm=0x7f080523;
        public static final int circle_solid_md=0x7f080524;
        public static final int circle_solid_md_regular=0x7f080525;

        public static final int circle_solid_sm=0x7f080526;
        public static final int circle_solid_xs=0x7f080527;
        public static final int close_circle_outline_md=0x7f080528;
        public static final int close_circle_outline_md_regular=0x7f080529;
        public static final int close_circle_outline_sm=0x7f08052a;
        public static final int close_circle_outline_sm_regular=0x7f08052b;
        public static final int close_circle_outline_xs=0x7f08052c;
        public static final int close_circle_outline_xs_regular=0x7f08052d;
        public static final int close_circle_solid_md=0x7f08052e;
        public static final int close_circle_solid_md_regular=0x7f08052f;
        public static final int close_circle_solid_sm=0x7f080530;
        public static final int close_circle_solid_sm_regular=0x7f080531;
        public static final int close_circle_solid_xs=0x7f080532;
        public static final int close_outline_md=0x7f080533;
        public static final int close_outline_md_regular=0x7f080534;
        public static final int close_outline_sm=0x7f080535;
        public static final int close_outline_sm_regular=0x7f080536;

        // Each field name joins a base name, a style (outline or solid), a size (lg, md, sm, xs or
        // xxs) and sometimes a regular suffix. Not every base has every combination, so code must not
        // build a field name from its parts and assume it exists. Values rise with the alphabetical
        // order of the names but are not contiguous. Two neighbours can differ by more than one, so
        // code must never step from one icon to the next by adding or subtracting from an id. Every
        // value in this class is distinct. Because they are constants, they can serve as case labels
        // in a switch, and giving two fields the same value would make such a switch fail to compile.
        /**
         * Only the xs size of this base appears in this class.
         */
        public static final int close_outline_xs = 2131232055;
        public static final int cloud_off_outline_lg = 2131232056;
        public static final int cloud_off_outline_md = 2131232057;
        public static final int cloud_off_outline_sm = 2131232058;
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
         * The value jumps by two from collection_solid_sm (2131232075 to 2131232077). This shows
         * that position in the list does not give the id.
         */
        public static final int color_fill_outline_md = 2131232077;
        public static final int color_fill_outline_sm = 2131232078;
        public static final int color_fill_outline_sm_regular = 2131232079;
        public static final int color_fill_outline_xs = 2131232080;
        public static final int color_fill_outline_xs_regular = 2131232081;
        public static final int columns_outline_md = 2131232082;
        public static final int columns_outline_sm = 2131232083;
        /**
         * This is a gap of 43 after columns_outline_sm (2131232083 to 2131232126). Names that sort
         * between columns and compass have no constant here.
         */
        public static final int compass_outline_md = 2131232126;
        public static final int compass_solid_md = 2131232127;
        /**
         * Only md and sm exist for the content_* family. Code that picks a size at runtime needs a
         * fallback for lg and xs.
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
         * The digits inside the name are part of the name itself, not a size or an index. The ids
         * of the counter_* family do not relate to that number.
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
         * The jump of two from crown_solid_sm_regular (2131232181 to 2131232183), and the next one
         * to 2131232185, mean no id lies between these fields here.
         */
        public static final int cursor_outline_md = 2131232183;
        public static final int cursor_visibility_outline_md = 2131232185;
        public static final int cut_outline_sm = 2131232186;
        public static final int cut_outline_sm_regular = 2131232187;
        public static final int decimal_decrease_outline_sm = 2131232189;
        public static final int decimal_decrease_outline_sm_regular = 2131232190;
        public static final int decimal_increase_outline_sm = 2131232191;
        public static final int decimal_increase_outline_sm_regular = 2131232192;
        /**
         * There is a gap of six after decimal_increase_outline_sm_regular (2131232192 to
         * 2131232198).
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
         * There is a gap of eleven after distribute_vertical_solid_md (2131232217 to 2131232228).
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
         * This is the only xxs size in this class. Size-selection code that walks down from xs
         * should treat it as an exception, not as a general step.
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
         * The jump of three after empty_outline_sm_regular (2131232299 to 2131232302) means no id
         * lies between these fields here.
         */
        public static final int etushka_outline_md = 2131232302;
        public static final int etushka_outline_sm = 2131232303;
        public static final int exclamation_outline_sm = 2131232304;
        public static final int exclamation_outline_xs = 2131232305;
        /**
         * This is a gap of 99 after exclamation_outline_xs (2131232305 to 2131232404), the largest
         * jump in this class.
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
         * The value jumps by two from faq_solid_xs (2131232423 to 2131232425). The feed_* family
         * has no sm size here, and feed_solid_lg has no outline_lg partner.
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
         * There is a gap of three after filter_solid_sm (2131232443 to 2131232446).
         */
        public static final int fingerprint_outline_md = 2131232446;
        public static final int fit_to_screen_outline_md = 2131232447;
        public static final int fit_to_screen_outline_sm = 2131232448;
        public static final int fit_to_screen_outline_sm_regular = 2131232449;
        /**
         * The flag_* entries skip values (2131232455 and 2131232457 have no field here), and there
         * is no flag_solid_md. Toggling between outline and solid works only at sm size.
         */
        public static final int flag_outline_md = 2131232452;
        public static final int flag_outline_md_regular = 2131232453;
        public static final int flag_outline_sm = 2131232454;
        public static final int flag_solid_sm = 2131232456;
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
        /**
         * folder_opened has only sm sizes, while folder_outline goes up to lg. Code that swaps
         * between them must keep to sizes both provide.
         */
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
         * The digits in the format_* names are part of the name, not sizes. Each of these has only
         * an md size.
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
         * There is a jump of two from gif_outline_sm_regular (2131232593 to 2131232595).
         */
        public static final int globe_outline_md = 2131232595;
        public static final int globe_outline_sm = 2131232596;
        public static final int globe_solid_md = 2131232597;
        public static final int globe_solid_sm = 2131232598;
        public static final int google_play_solid_md = 2131232599;
        public static final int google_play_solid_sm = 2131232600;
        /**
         * There is a gap of three after google_play_solid_sm (2131232600 to 2131232603).
         */
        public static final int group_outline_md = 2131232603;
        /**
         * hand_* exists only as solid, so there is no outline partner for a solid/outline toggle.
         */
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
         * This is the last and highest value in the class, 2131232617.
         */
        public static final int heart_outline_md = 2131232617;

        // The lower-case nested class name is part of how callers refer to these IDs
        // (AppResources.drawable.home_solid_md). Renaming it breaks every such reference.
        /**
         * Field names follow a pattern: a base icon name, then outline or solid, then a size tag
         * from xxs up to lg, with an optional _regular suffix. No code here enforces this pattern,
         * and not every base name has every combination. For example, heart has heart_outline_sm
         * and heart_solid_sm, but only heart_outline_md_regular and heart_solid_md at the md size.
         * Callers that build names by pattern must check that the field exists.
         */
        public static final int heart_outline_md_regular = 2131232618;
        public static final int heart_outline_sm = 2131232619;
        public static final int heart_outline_sm_regular = 2131232620;
        public static final int heart_solid_md = 2131232621;
        public static final int heart_solid_sm = 2131232622;
        public static final int history_outline_md = 2131232623;
        public static final int history_outline_sm = 2131232624;
        public static final int history_outline_sm_regular = 2131232625;
        public static final int history_outline_xs = 2131232626;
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
         * The sequence is not contiguous. After home_solid_sm_regular (2131232636), the next value
         * is iframe_outline_md at 2131234765, a jump of 2129. Code must not find a neighbouring
         * icon by adding or subtracting 1 from an ID, or iterate over a range between two fields.
         */
        public static final int iframe_outline_md = 2131234765;
        public static final int image_add_outline_md = 2131235204;
        public static final int image_add_outline_sm = 2131235205;
        public static final int image_add_outline_sm_regular = 2131235206;
        public static final int image_crop_md = 2131235207;
        public static final int image_crop_outline_sm_regular = 2131235208;
        public static final int image_crop_sm = 2131235209;
        public static final int image_format_outline_sm = 2131235210;
        public static final int image_format_outline_sm_regular = 2131235211;
        public static final int image_menu_outline_sm = 2131235212;
        public static final int image_menu_outline_sm_regular = 2131235213;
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
        public static final int inbox_receive_outline_md = 2131235265;
        public static final int inbox_receive_outline_sm = 2131235266;
        public static final int inbox_receive_solid_md = 2131235267;
        public static final int inbox_receive_solid_sm = 2131235268;
        public static final int inbox_solid_md = 2131235269;
        public static final int inbox_solid_sm = 2131235270;
        public static final int indent_decrease_outline_sm = 2131235271;
        public static final int indent_decrease_outline_sm_regular = 2131235272;
        public static final int indent_increase_outline_sm = 2131235273;
        public static final int indent_increase_outline_sm_regular = 2131235274;
        public static final int indent_outline_sm = 2131235275;
        public static final int indent_outline_sm_regular = 2131235276;
        /**
         * Even inside one name group there are holes. indent_outline_sm_regular is 2131235276 and
         * infinity_outline_md is 2131235278, so 2131235277 matches no field in this class. A value
         * inside the min..max span of these fields is not necessarily one of them.
         */
        public static final int infinity_outline_md = 2131235278;
        public static final int infinity_outline_sm = 2131235279;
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
        public static final int keyboard_outline_md = 2131235295;
        public static final int keyboard_outline_md_regular = 2131235296;
        public static final int keyboard_outline_sm = 2131235297;
        public static final int keyboard_outline_sm_regular = 2131235298;
        public static final int keyboard_solid_md = 2131235299;
        public static final int label_data_outline_sm = 2131235300;
        public static final int label_data_outline_sm_regular = 2131235301;
        public static final int lamp_outline_lg = 2131235304;
        public static final int lamp_outline_md = 2131235305;
        public static final int lamp_outline_md_regular = 2131235306;
        public static final int lamp_outline_sm = 2131235307;
        public static final int lamp_outline_sm_regular = 2131235308;
        public static final int lamp_solid_lg = 2131235309;
        public static final int lamp_solid_md = 2131235310;
        public static final int lamp_solid_sm = 2131235311;
        public static final int lamp_solid_sm_regular = 2131235312;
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
        public static final int list_compact_outline_md = 2131235356;
        public static final int list_compact_outline_sm_regular = 2131235357;
        public static final int list_format_outline_sm = 2131235358;
        public static final int list_format_outline_sm_regular = 2131235359;
        /**
         * list_format_outline_sm_regular is 2131235359, but list_menu_outline_sm is 2131235361.
         * The skipped 2131235360 has no field here, which is another reason not to derive IDs
         * arithmetically.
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
        public static final int lock_outline_md = 2131235375;
        public static final int lock_outline_md_regular = 2131235376;
        public static final int lock_outline_sm = 2131235377;
        public static final int lock_outline_sm_regular = 2131235378;
        public static final int lock_outline_xs = 2131235379;
        public static final int lock_solid_md = 2131235380;
        public static final int lock_solid_sm = 2131235381;
        public static final int lock_solid_xs = 2131235382;
        /**
         * lock_solid_xxs is the only lock entry at the xxs size. Code that scales down from xs to
         * xxs must not assume this size exists for other icons.
         */
        public static final int lock_solid_xxs = 2131235383;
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
        public static final int maths_calculations_outline_sm = 2131235418;
        public static final int meeting_room_outline_md = 2131235495;
        public static final int meeting_room_outline_sm = 2131235496;
        public static final int meeting_room_solid_md = 2131235497;
        public static final int meeting_room_solid_sm = 2131235498;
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
        public static final int minus_circle_outline_md = 2131235548;
        public static final int minus_circle_outline_sm = 2131235549;
        public static final int minus_circle_solid_md = 2131235550;
        public static final int minus_circle_solid_sm = 2131235551;
        public static final int minus_outline_md = 2131235552;
        public static final int minus_outline_sm = 2131235553;
        public static final int minus_outline_sm_regular = 2131235554;
        public static final int minus_outline_xs = 2131235555;
        public static final int minus_outline_xs_regular = 2131235556;
        /**
         * minus_outline_xxs exists with no _regular variant, while minus_outline_xs has one.
         * Falling back from a _regular name to the plain name is the only lookup direction the
         * shown fields support for every entry.
         */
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
        public static final int more_horizontal_outline_md = 2131235567;
        public static final int more_horizontal_outline_md_regular = 2131235568;
        public static final int more_horizontal_outline_sm = 2131235569;
        public static final int more_horizontal_outline_sm_regular = 2131235570;
        public static final int more_vertical_outline_md = 2131235571;
        public static final int more_vertical_outline_md_regular = 2131235572;
        public static final int more_vertical_outline_sm = 2131235573;
        public static final int more_vertical_outline_sm_regular = 2131235574;
        /**
         * The neuro_* and neurostar_* entries begin at 2131236067, 493 above
         * meeting/more_vertical's last value of 2131235574. Ordering by value still matches
         * alphabetical field order here, but only for the fields shown. Nothing in the class
         * guarantees this if entries are added.
         */
        public static final int neuro_edit_outline_md = 2131236067;
        public static final int neuro_formula_solid_sm = 2131236068;
        public static final int neuro_wand_outline_sm = 2131236069;
        public static final int neuro_wand_outline_sm_regular = 2131236070;
        public static final int neurostar_outline_lg = 2131236071;
        public static final int neurostar_outline_md = 2131236072;
        public static final int neurostar_outline_sm = 2131236073;
        public static final int neurostar_solid_lg = 2131236074;
        public static final int neurostar_solid_md = 2131236075;
        public static final int neurostar_solid_sm = 2131236076;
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
        public static final int notification_solid_md = 2131236119;
        public static final int notification_solid_sm = 2131236120;
        public static final int office_outline_md = 2131236125;
        public static final int office_outline_md_regular = 2131236126;
        public static final int office_solid_md = 2131236127;
        public static final int office_solid_md_regular = 2131236128;
        /**
         * The orb_gradient_* fields do not follow the outline/solid plus size pattern. Code that
         * parses these field names must treat them as exceptions.
         */
        public static final int orb_gradient_ya_neuro = 2131236130;
        public static final int orb_gradient_ya_neuro_light = 2131236131;
        public static final int orb_gradient_ya_plus = 2131236132;
        public static final int orientation_horizontal_outline_sm = 2131236133;
        public static final int orientation_horizontal_outline_sm_regular = 2131236134;
        public static final int orientation_vertical_outline_sm = 2131236135;
        public static final int orientation_vertical_outline_sm_regular = 2131236136;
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
        public static final int paste_custom_outline_sm = 2131236323;
        public static final int paste_custom_outline_sm_regular = 2131236324;
        public static final int paste_outline_sm = 2131236325;
        public static final int paste_outline_sm_regular = 2131236326;
        public static final int paste_tables_outline_sm = 2131236327;
        public static final int paste_tables_outline_sm_regular = 2131236328;
        public static final int pause_outline_md = 2131236329;
        public static final int pause_outline_md_regular = 2131236330;
        public static final int pause_outline_sm = 2131236331;
        public static final int pause_solid_lg = 2131236332;
        public static final int pause_solid_lg_regular = 2131236333;
        public static final int pause_solid_md = 2131236334;
        public static final int pause_solid_md_regular = 2131236335;
        public static final int pause_solid_sm = 2131236336;
        public static final int pause_solid_sm_regular = 2131236337;
        public static final int pc_outline_sm = 2131236533;
        public static final int pc_outline_sm_regular = 2131236534;
        public static final int percent_outline_sm = 2131236535;
        public static final int percent_outline_sm_regular = 2131236536;
        public static final int photo_outline_lg = 2131236537;
        public static final int photo_outline_lg_regular = 2131236538;
        public static final int photo_outline_md = 2131236539;
        public static final int photo_outline_md_regular = 2131236540;
        public static final int photo_outline_sm = 2131236541;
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
        public static final int pizza_outline_lg = 2131236574;
        public static final int pizza_outline_md = 2131236575;
        public static final int pizza_outline_md_regular = 2131236576;
        public static final int pizza_outline_sm = 2131236577;
        public static final int pizza_outline_sm_regular = 2131236578;
        public static final int pizza_solid_lg = 2131236579;
        public static final int pizza_solid_md = 2131236580;
        public static final int pizza_solid_sm = 2131236581;
        public static final int pizza_solid_sm_regular = 2131236582;
        public static final int plane_outline_md = 2131236583;
        public static final int plane_outline_md_regular = 2131236584;
        public static final int plane_outline_sm = 2131236585;
        public static final int plane_solid_md = 2131236586;
        public static final int plane_solid_md_regular = 2131236587;
        public static final int planet_outline_md = 2131236588;
        public static final int planet_outline_sm = 2131236589;
        public static final int play_outline_md = 2131236592;
        public static final int play_outline_md_regular = 2131236593;
        public static final int play_outline_sm = 2131236594;
        public static final int play_solid_lg = 2131236595;
        public static final int play_solid_lg_regular = 2131236596;
        public static final int play_solid_md = 2131236597;
        public static final int play_solid_md_regular = 2131236598;
        public static final int play_solid_sm = 2131236599;
        public static final int play_solid_sm_regular = 2131236600;
        public static final int plus_circle_outline_md = 2131236606;
        public static final int plus_circle_outline_sm = 2131236607;
        public static final int plus_circle_solid_md = 2131236608;
        public static final int plus_circle_solid_sm = 2131236609;
        public static final int plus_outline_md = 2131236611;
        public static final int plus_outline_md_regular = 2131236612;
        /**
         * plus_outline_sm is the highest value declared (2131236613). Nothing in this class treats
         * it as a sentinel or upper bound, so appending new fields must keep values unique rather
         * than rely on any fixed maximum.
         */
        public static final int plus_outline_sm = 2131236613;

        // These are compile-time constants, so any class that reads them gets the number copied into
        // its own bytecode. A changed value reaches a caller only after that caller is recompiled.
        /**
         * Values rise in declaration order but are not contiguous. For example,
         * plus_outline_xs_regular is 2131236616 and the next entry, plus_square_outline_sm, is
         * 2131236660, a gap of 44. Never find an icon by adding an offset to another ID.
         */
        public static final int plus_outline_sm_regular = 2131236614;

        /**
         * A _regular variant often sits exactly one above its base: 2131236615 here and 2131236616
         * on the next entry. The gaps elsewhere mean this is not a rule to compute with, so always
         * name the field directly.
         */
        public static final int plus_outline_xs = 2131236615;

        public static final int plus_outline_xs_regular = 2131236616;

        public static final int plus_square_outline_sm = 2131236660;

        public static final int plus_square_outline_sm_regular = 2131236661;

        public static final int print_outline_md = 2131236663;

        public static final int print_outline_sm = 2131236664;

        public static final int print_outline_sm_regular = 2131236665;

        public static final int print_solid_md = 2131236666;

        /**
         * Not every name appears in every style and size. This one has outline md and sm entries
         * but no solid one, so check that a field exists before picking a variant.
         */
        public static final int processing_rule_outline_md = 2131236667;

        public static final int processing_rule_outline_sm = 2131236668;

        public static final int profile_outline_md = 2131236669;

        public static final int profile_outline_md_regular = 2131236670;

        public static final int profile_outline_sm = 2131236671;

        public static final int profile_outline_sm_regular = 2131236672;

        /**
         * The size token comes before the style in this name, unlike the size-last pattern of most
         * entries. Lookups that build field names from parts will not find it.
         */
        public static final int profile_rectangle_lg_outline = 2131236673;

        public static final int profile_solid_md = 2131236674;

        public static final int profile_solid_md_regular = 2131236675;

        public static final int profile_solid_sm = 2131236676;

        public static final int profile_solid_sm_regular = 2131236677;

        public static final int profile_solid_xs = 2131236678;

        public static final int qr_outline_md = 2131236683;

        public static final int qr_outline_sm = 2131236684;

        public static final int question_outline_sm = 2131236691;

        public static final int question_outline_xs = 2131236692;

        public static final int question_outline_xxs = 2131236693;

        public static final int quote_solid_md = 2131236694;

        public static final int quote_solid_sm = 2131236695;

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

        public static final int repeat_off_outline_md = 2131236724;

        public static final int repeat_off_outline_sm = 2131236725;

        public static final int repeat_off_outline_xs = 2131236726;

        public static final int repeat_outline_md = 2131236727;

        public static final int repeat_outline_md_regular = 2131236728;

        public static final int repeat_outline_sm = 2131236729;

        public static final int repeat_outline_xs = 2131236730;

        public static final int reply_all_outline_md = 2131236731;

        public static final int reply_all_outline_sm = 2131236732;

        public static final int reply_all_solid_md = 2131236733;

        public static final int reply_all_solid_sm = 2131236734;

        public static final int reply_outline_md = 2131236735;

        public static final int reply_outline_md_regular = 2131236736;

        public static final int reply_outline_sm = 2131236737;

        public static final int reply_outline_sm_regular = 2131236738;

        public static final int reply_solid_sm = 2131236739;

        public static final int restrict_outline_md = 2131236741;

        public static final int restrict_outline_sm = 2131236742;

        public static final int restrict_outline_xs = 2131236743;

        public static final int return_outline_md = 2131236744;

        public static final int return_outline_sm = 2131236745;

        public static final int revote_outline_md = 2131236747;

        public static final int revote_outline_md_regular = 2131236748;

        public static final int revote_outline_sm = 2131236749;

        public static final int revote_outline_sm_regular = 2131236750;

        public static final int rocket_outline_md = 2131236751;

        public static final int rocket_outline_md_regular = 2131236752;

        /**
         * This name has no outline or solid token at all. The next entry puts outline after the
         * size, so variant names here do not follow one fixed order.
         */
        public static final int rotate_obj_ccw_md = 2131236753;

        public static final int rotate_obj_ccw_md_outline = 2131236754;

        public static final int ruble_outline_sm = 2131236755;

        public static final int ruble_outline_sm_regular = 2131236756;

        public static final int running_titles_outline_sm = 2131236757;

        public static final int running_titles_outline_sm_regular = 2131236758;

        public static final int scan_outline_md = 2131236762;

        public static final int scan_outline_sm = 2131236763;

        public static final int search_neuro_outline_sm = 2131236765;

        public static final int search_outline_lg = 2131236766;

        /**
         * This field is declared without a value.
         */
        public static final int search_outline_md;

        public static final int search_outline_md_regular = 2131236768;

        public static final int search_outline_sm = 2131236769;

        public static final int search_outline_sm_regular = 2131236770;

        public static final int select_all_outline_sm = 2131236771;

        public static final int select_all_outline_sm_regular = 2131236772;

        public static final int send_less_outline_sm = 2131236778;

        public static final int send_more_outline_sm = 2131236779;

        public static final int send_outline_md = 2131236780;

        public static final int send_outline_md_regular = 2131236781;

        public static final int send_outline_sm = 2131236782;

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

        public static final int share_ios_outline_md = 2131236817;

        public static final int share_ios_outline_md_regular = 2131236818;

        public static final int share_ios_outline_sm = 2131236819;

        public static final int share_ios_outline_sm_regular = 2131236820;

        public static final int share_ios_outline_xs = 2131236821;

        public static final int sherif_outline_lg = 2131236822;

        public static final int sherif_outline_md = 2131236823;

        public static final int sherif_outline_sm = 2131236824;

        public static final int sherif_solid_lg = 2131236825;

        public static final int sherif_solid_md = 2131236826;

        public static final int sherif_solid_sm = 2131236827;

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

        public static final int shop_trolley_outline_md = 2131236839;

        public static final int shop_trolley_solid_md = 2131236840;

        public static final int shopping_bag_outline_md = 2131236841;

        public static final int shopping_bag_outline_sm = 2131236842;

        public static final int shopping_bag_solid_md = 2131236843;

        public static final int shopping_bag_solid_sm = 2131236844;

        /**
         * The spelling is part of the identifier. Callers must use it exactly as written, because
         * a corrected spelling would be a different field.
         */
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

        public static final int signal_outline_md = 2131236861;

        public static final int signal_outline_sm = 2131236862;

        public static final int signature_outline_md = 2131236863;

        /**
         * The digits are part of the name, not a size token. The lg suffix after outline is what
         * marks the size.
         */
        public static final int skip_back_15_outline_lg = 2131236864;

        public static final int skip_forward_15_outline_lg = 2131236865;

        public static final int slack_solid_md = 2131236866;

        public static final int smartphone_outline_md = 2131236870;

        public static final int smartphone_outline_md_regular = 2131236871;

        public static final int smartphone_outline_sm = 2131236872;

        public static final int smartphone_outline_sm_regular = 2131236873;

        public static final int smartphone_solid_md = 2131236874;

        public static final int smartphone_solid_sm = 2131236875;

        public static final int smartphone_vibration_outline_md = 2131236876;

        public static final int smartphone_vibration_outline_md_regular = 2131236877;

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

        public static final int star_outline_lg = 2131236896;

        public static final int star_outline_lg_regular = 2131236897;

        public static final int star_outline_md = 2131236898;

        public static final int star_outline_md_regular = 2131236899;

        public static final int star_outline_sm = 2131236900;

        public static final int star_outline_sm_regular = 2131236901;

        public static final int star_outline_xs = 2131236902;

        public static final int star_outline_xs_regular = 2131236903;

        /**
         * xxs is a distinct size, smaller than xs. It has its own regular variant here, but some
         * other icons have xxs without one.
         */
        public static final int star_outline_xxs = 2131236904;

        public static final int star_outline_xxs_regular = 2131236905;

        public static final int star_solid_lg = 2131236906;

        public static final int star_solid_lg_regular = 2131236907;

        public static final int star_solid_md = 2131236908;

        public static final int star_solid_md_regular = 2131236909;

        public static final int star_solid_sm = 2131236910;

        public static final int star_solid_sm_regular = 2131236911;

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
         * Filled and square are separate name tokens from the solid and outline style. Both
         * filled_outline and filled_solid variants exist for each size, so do not drop either
         * token when choosing a variant.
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

        public static final int tick_outline_xxs = 2131237091;

        public static final int ticket_outline_md = 2131237092;

        public static final int ticket_outline_sm = 2131237093;

        public static final int ticket_solid_md = 2131237094;

        public static final int ticket_solid_sm = 2131237095;

        public static final int time_outline_md = 2131237096;

        public static final int time_outline_md_regular = 2131237097;

        public static final int time_outline_sm = 2131237098;

        public static final int time_outline_sm_regular = 2131237099;

        public static final int time_outline_xs = 2131237100;

        public static final int time_outline_xs_regular = 2131237101;

        /**
         * The list ends with the solid md time icon. No solid sm or xs time entries exist, so code
         * that steps down through sizes must handle a missing variant.
         */
        public static final int time_solid_md = 2131237102;

        // Resource reference to the drawable folder.
        /**
         * Fields with an initializer like this are compile-time constants, and javac copies their
         * value into every class that reads them. If a value here changes, every dependent class
         * must be recompiled, or it keeps the old ID. Example: 2131237103 is 0x7F0818EF, which is
         * package 0x7F, type 0x08 and entry 0x18EF (6383).
         */
        public static final int time_solid_sm = 2131237103;

        public static final int tracker_outline_md = 2131237113;

        public static final int transfer_outline_md = 2131237114;

        public static final int transfer_outline_md_regular = 2131237115;

        public static final int translate_outline_md = 2131237116;

        public static final int translate_outline_md_regular = 2131237117;

        public static final int translate_outline_sm = 2131237118;

        public static final int translate_outline_sm_regular = 2131237119;

        public static final int trash_less_outline_sm = 2131237120;

        public static final int trash_more_outline_sm = 2131237121;

        public static final int trash_outline_md = 2131237122;

        public static final int trash_outline_md_regular = 2131237123;

        public static final int trash_outline_sm = 2131237124;

        public static final int trash_outline_sm_regular = 2131237125;

        public static final int trash_solid_md = 2131237126;

        public static final int trash_solid_sm = 2131237127;

        public static final int treds_solid_lg = 2131237128;

        public static final int treds_solid_md = 2131237129;

        public static final int undo_outline_md = 2131237135;

        public static final int undo_outline_md_regular = 2131237136;

        public static final int undo_outline_sm = 2131237137;

        public static final int undo_outline_sm_regular = 2131237138;

        public static final int ungroup_outline_md = 2131237139;

        public static final int unlock_outline_md = 2131237140;

        public static final int unlock_outline_md_regular = 2131237141;

        public static final int unlock_outline_sm = 2131237142;

        public static final int unlock_outline_sm_regular = 2131237143;

        public static final int unlock_solid_md = 2131237144;

        public static final int unlock_solid_sm = 2131237145;

        public static final int unpin_outline_md = 2131237146;

        public static final int unpin_outline_md_regular = 2131237147;

        public static final int unpin_outline_sm = 2131237148;

        public static final int unpin_outline_sm_regular = 2131237149;

        public static final int unpin_solid_sm = 2131237150;

        public static final int unpin_solid_xs = 2131237151;

        public static final int upload_outline_md = 2131237153;

        public static final int upload_outline_md_regular = 2131237154;

        public static final int upload_outline_sm = 2131237155;

        public static final int upload_outline_sm_regular = 2131237156;

        public static final int upload_outline_xs = 2131237157;

        public static final int user_add_outline_md = 2131237158;

        public static final int user_add_outline_md_regular = 2131237159;

        public static final int user_add_outline_sm = 2131237160;

        public static final int user_add_outline_sm_regular = 2131237161;

        public static final int user_add_solid_md = 2131237162;

        public static final int user_add_solid_sm = 2131237163;

        public static final int user_group_outline_md = 2131237164;

        public static final int user_group_outline_md_regular = 2131237165;

        public static final int user_group_outline_sm = 2131237166;

        public static final int user_group_outline_sm_regular = 2131237167;

        public static final int user_group_solid_md = 2131237168;

        public static final int user_group_solid_sm = 2131237169;

        public static final int user_group_solid_xs = 2131237170;

        public static final int user_move_outline_md = 2131237171;

        public static final int user_move_outline_sm = 2131237172;

        public static final int user_move_solid_md = 2131237173;

        public static final int user_move_solid_sm = 2131237174;

        public static final int user_remove_solid_md = 2131237175;

        public static final int user_success_outline_md = 2131237176;

        public static final int user_success_outline_md_regular = 2131237177;

        public static final int user_success_solid_md = 2131237178;

        public static final int view_grid_flex_alt_outline_md = 2131237180;

        public static final int view_grid_flex_alt_outline_sm = 2131237181;

        public static final int view_grid_flex_outline_md = 2131237182;

        public static final int view_grid_flex_outline_sm = 2131237183;

        public static final int view_grid_flex_solid_lg = 2131237184;

        public static final int view_grid_horizontal_split_solid_md = 2131237185;

        public static final int view_grid_horizontal_split_solid_sm = 2131237186;

        public static final int view_grid_outline_lg = 2131237187;

        public static final int view_grid_outline_md = 2131237188;

        public static final int view_grid_outline_sm = 2131237189;

        public static final int view_grid_small_outline_md = 2131237190;

        public static final int view_grid_small_outline_sm = 2131237191;

        public static final int view_grid_standard_outline_md = 2131237192;

        public static final int view_grid_vertical_split_solid_md = 2131237193;

        public static final int view_off_outline_md = 2131237194;

        public static final int view_off_outline_sm = 2131237195;

        public static final int view_off_solid_md = 2131237196;

        public static final int view_off_solid_sm = 2131237197;

        public static final int view_outline_md = 2131237198;

        public static final int view_outline_sm = 2131237199;

        public static final int view_outline_xs = 2131237200;

        public static final int view_sidebar_left_outline_md = 2131237201;

        public static final int view_sidebar_left_outline_sm = 2131237202;

        public static final int view_solid_md = 2131237203;

        public static final int view_solid_sm = 2131237204;

        public static final int view_solid_xs = 2131237205;

        public static final int visibility_off_outline_md = 2131237207;

        public static final int visibility_off_outline_md_regular = 2131237208;

        public static final int visibility_off_outline_sm = 2131237209;

        public static final int visibility_off_outline_sm_regular = 2131237210;

        public static final int visibility_outline_md = 2131237211;

        public static final int visibility_outline_md_regular = 2131237212;

        public static final int visibility_outline_sm = 2131237213;

        public static final int visibility_outline_sm_regular = 2131237214;

        public static final int visibility_outline_xs = 2131237215;

        public static final int visibility_outline_xs_regular = 2131237216;

        public static final int visibility_solid_sm = 2131237217;

        public static final int visibility_solid_sm_regular = 2131237218;

        public static final int warning_alt_outline_md = 2131237219;

        public static final int warning_alt_outline_md_regular = 2131237220;

        public static final int warning_alt_outline_sm = 2131237221;

        public static final int warning_alt_outline_sm_regular = 2131237222;

        public static final int warning_alt_solid_md = 2131237223;

        public static final int warning_alt_solid_sm = 2131237224;

        public static final int warning_alt_solid_xs = 2131237225;

        public static final int warning_outline_md = 2131237228;

        public static final int warning_outline_md_regular = 2131237229;

        public static final int warning_outline_sm = 2131237230;

        public static final int warning_outline_sm_regular = 2131237231;

        public static final int warning_outline_xs = 2131237232;

        public static final int warning_solid_md = 2131237233;

        public static final int warning_solid_sm = 2131237234;

        public static final int wfolio_solid_md = 2131237235;

        public static final int wfolio_solid_sm = 2131237236;

        public static final int whatapp_solid_md = 2131237237;

        public static final int wifi_off_outline_md = 2131237239;

        public static final int wiki_outline_md = 2131237240;

        public static final int wiki_outline_sm = 2131237241;

        public static final int windows_solid_md = 2131237242;

        public static final int windows_solid_md_regular = 2131237243;

        public static final int windows_solid_sm = 2131237244;

        public static final int worker_outline_sm = 2131237245;

        public static final int ya_360_admin_solid_md = 2131237246;

        public static final int ya_360_admin_solid_sm = 2131237247;

        public static final int ya_360_boards_outline_md = 2131237248;

        public static final int ya_360_boards_outline_sm = 2131237249;

        public static final int ya_360_boards_solid_md = 2131237250;

        public static final int ya_360_boards_solid_sm = 2131237251;

        public static final int ya_360_calendar_empty_solid_lg = 2131237252;

        public static final int ya_360_calendar_empty_solid_md = 2131237253;

        public static final int ya_360_calendar_empty_solid_sm = 2131237254;

        public static final int ya_360_calendar_outline_md = 2131237255;

        public static final int ya_360_calendar_outline_sm = 2131237256;

        public static final int ya_360_calendar_solid_lg = 2131237257;

        public static final int ya_360_calendar_solid_md = 2131237258;

        public static final int ya_360_calendar_solid_sm = 2131237259;

        public static final int ya_360_contacts_solid_md = 2131237260;

        public static final int ya_360_contacts_solid_sm = 2131237261;

        public static final int ya_360_disk_error_outline_md = 2131237262;

        public static final int ya_360_disk_minus_outline_md = 2131237263;

        public static final int ya_360_disk_minus_outline_sm = 2131237264;

        public static final int ya_360_disk_move_outline_md = 2131237265;

        public static final int ya_360_disk_move_outline_sm = 2131237266;

        public static final int ya_360_disk_outline_lg = 2131237267;

        public static final int ya_360_disk_outline_md = 2131237268;

        public static final int ya_360_disk_outline_sm = 2131237269;

        public static final int ya_360_disk_plus_outline_md = 2131237270;

        public static final int ya_360_disk_plus_outline_sm = 2131237271;

        public static final int ya_360_disk_plus_outline_xs = 2131237272;

        public static final int ya_360_disk_solid_lg = 2131237273;

        public static final int ya_360_disk_solid_md = 2131237274;

        public static final int ya_360_disk_solid_sm = 2131237275;

        public static final int ya_360_disk_solid_xs = 2131237276;

        public static final int ya_360_docs_docs_outline_sm = 2131237277;

        public static final int ya_360_docs_docs_solid_md = 2131237278;

        public static final int ya_360_docs_docs_solid_sm = 2131237279;

        public static final int ya_360_docs_outline_md = 2131237280;

        public static final int ya_360_docs_outline_sm = 2131237281;

        public static final int ya_360_docs_pres_outline_sm = 2131237282;

        public static final int ya_360_docs_pres_solid_md = 2131237283;

        public static final int ya_360_docs_pres_solid_sm = 2131237284;

        public static final int ya_360_docs_preview_outline_sm = 2131237285;

        public static final int ya_360_docs_preview_solid_sm = 2131237286;

        public static final int ya_360_docs_solid_md = 2131237287;

        public static final int ya_360_docs_solid_sm = 2131237288;

        public static final int ya_360_docs_tables_outline_sm = 2131237289;

        public static final int ya_360_docs_tables_solid_md = 2131237290;

        public static final int ya_360_docs_tables_solid_sm = 2131237291;

        public static final int ya_360_forms_solid_md = 2131237292;

        public static final int ya_360_forms_solid_sm = 2131237293;

        public static final int ya_360_magic_solid_md = 2131237294;

        public static final int ya_360_magic_solid_sm = 2131237295;

        public static final int ya_360_mail_domain_solid_md = 2131237296;

        public static final int ya_360_mail_domain_solid_sm = 2131237297;

        public static final int ya_360_mail_outline_md = 2131237298;

        public static final int ya_360_mail_outline_sm = 2131237299;

        public static final int ya_360_mail_solid_lg = 2131237300;

        public static final int ya_360_mail_solid_md = 2131237301;

        public static final int ya_360_mail_solid_sm = 2131237302;

        public static final int ya_360_mail_solid_xs = 2131237303;

        public static final int ya_360_mailing_outline_md = 2131237304;

        public static final int ya_360_mailing_outline_sm = 2131237305;

        public static final int ya_360_mailing_solid_md = 2131237306;

        public static final int ya_360_mailing_solid_sm = 2131237307;

        public static final int ya_360_messenger_outline_md = 2131237308;

        public static final int ya_360_messenger_outline_sm = 2131237309;

        public static final int ya_360_messenger_solid_md = 2131237310;

        public static final int ya_360_messenger_solid_sm = 2131237311;

        public static final int ya_360_neuroexpert_outline_md = 2131237312;

        public static final int ya_360_neuroexpert_outline_sm = 2131237313;

        public static final int ya_360_neuroexpert_solid_md = 2131237314;

        public static final int ya_360_neuroexpert_solid_sm = 2131237315;

        public static final int ya_360_notes_outline_md = 2131237316;

        public static final int ya_360_notes_outline_sm = 2131237317;

        public static final int ya_360_notes_solid_md = 2131237318;

        public static final int ya_360_notes_solid_sm = 2131237319;

        public static final int ya_360_solid_lg = 2131237320;

        public static final int ya_360_solid_md = 2131237321;

        public static final int ya_360_support_outline_md = 2131237322;

        public static final int ya_360_support_outline_sm = 2131237323;

        public static final int ya_360_support_solid_md = 2131237324;

        public static final int ya_360_support_solid_sm = 2131237325;

        public static final int ya_360_veltevan_outline_lg = 2131237326;

        public static final int ya_360_veltevan_outline_md = 2131237327;

        public static final int ya_360_veltevan_outline_sm = 2131237328;

        public static final int ya_360_veltevan_solid_md = 2131237329;

        public static final int ya_360_veltevan_solid_sm = 2131237330;

        public static final int ya_360_tracker_outline_md = 2131237331;

        public static final int ya_360_tracker_outline_sm = 2131237332;

        public static final int ya_360_tracker_solid_md = 2131237333;

        public static final int ya_360_tracker_solid_sm = 2131237334;

        public static final int ya_360_wiki_solid_md = 2131237335;

        public static final int ya_360_wiki_solid_sm = 2131237336;

        public static final int ya_calendar_solid_lg = 2131237353;

        public static final int ya_disk_error_outline_md_regular = 2131237354;

        public static final int ya_disk_outline_md = 2131237355;

        public static final int ya_disk_outline_md_regular = 2131237356;

        public static final int ya_disk_outline_sm = 2131237357;

        public static final int ya_disk_outline_sm_regular = 2131237358;

        public static final int ya_disk_outline_xs_regular = 2131237359;

        public static final int ya_disk_plus_outline_sm_regular = 2131237360;

        public static final int ya_disk_plus_outline_xs_regular = 2131237361;

        public static final int ya_disk_solid_lg = 2131237362;

        public static final int ya_disk_solid_md = 2131237363;

        public static final int ya_disk_solid_sm = 2131237364;

        public static final int ya_doc_solid_sm = 2131237365;

        public static final int ya_gpt_solid_lg = 2131237366;

        public static final int ya_gpt_solid_md = 2131237367;

        public static final int ya_gpt_solid_sm = 2131237368;

        public static final int ya_gpt_solid_xs = 2131237369;

        public static final int ya_helpy_solid_md = 2131237370;

        public static final int ya_helpy_solid_sm = 2131237371;

        public static final int ya_id_outline_md = 2131237372;

        public static final int ya_id_outline_md_regular = 2131237373;

        public static final int ya_id_outline_sm = 2131237374;

        /**
         * This field is assigned in the static block below, not inline, so it is not a
         * compile-time constant. Reads go through the field at run time, and it cannot be used as
         * a switch case label.
         */
        public static final int ya_id_solid_md;

        public static final int ya_id_solid_sm = 2131237376;

        public static final int ya_mail_outline_lg = 2131237377;

        public static final int ya_mail_outline_md = 2131237378;

        public static final int ya_mail_solid_lg = 2131237379;

        public static final int ya_mail_solid_md = 2131237380;

        public static final int ya_messenger_outline_lg = 2131237381;

        public static final int ya_messenger_outline_md = 2131237382;

        public static final int ya_messenger_outline_md_regular = 2131237383;

        public static final int ya_messenger_outline_sm = 2131237384;

        public static final int ya_messenger_outline_sm_regular = 2131237385;

        public static final int ya_messenger_solid_lg = 2131237386;

        public static final int ya_messenger_solid_md = 2131237387;

        public static final int ya_messenger_solid_sm = 2131237388;

        public static final int ya_plus_outline_md = 2131237389;

        public static final int ya_pres_solid_sm = 2131237390;

        public static final int ya_staff_solid_md = 2131237391;

        public static final int ya_staff_solid_sm = 2131237392;

        public static final int ya_table_solid_sm = 2131237393;

        public static final int ya_team_solid_md = 2131237395;

        public static final int ya_team_solid_sm = 2131237396;

        public static final int ya_veltevan_outline_md = 2131237397;

        public static final int ya_veltevan_outline_md_regular = 2131237398;

        public static final int ya_veltevan_outline_sm = 2131237399;

        public static final int ya_veltevan_outline_sm_regular = 2131237400;

        public static final int ya_veltevan_solid_md = 2131237401;

        public static final int ya_veltevan_solid_md_regular = 2131237402;

        public static final int ya_veltevan_solid_sm = 2131237403;

        public static final int ya_veltevan_solid_sm_regular = 2131237404;

        public static final int zoom_in_outline_md = 2131237408;

        public static final int zoom_in_outline_sm = 2131237409;

        public static final int zoom_in_outline_sm_regular = 2131237410;

        public static final int zoom_out_outline_md = 2131237411;

        public static final int zoom_out_outline_sm = 2131237412;

        public static final int zoom_out_outline_sm_regular = 2131237413;

        // Assigned at class initialization, so these are not compile-time constants.
        static {
            // These three assignments must stay inside the static block. Each blank final field
            // has to be assigned exactly once during class initialization, or the class does not
            // compile. Moving a value back into its declaration turns it into an inlined constant
            // again.
            call_solid_md = 2131231826;
            search_outline_md = 2131236767;
            // This ID lies between ya_id_outline_sm (2131237374) and ya_id_solid_sm (2131237376),
            // which keeps the drawable entries in ascending order by name.
            ya_id_solid_md = 2131237375;
        }
    };

    /**
     * Resource reference to the fraction folder.
     */
    public static final class fraction { private fraction() {}
        /**
         * This is a fraction resource ID, distinct from drawable IDs. Example: 2131361792 is
         * 0x7F0A0000, which is type byte 0x0A and entry 0. Read the value through the platform
         * fraction lookup, not as an integer or dimension, or the lookup fails on the type
         * mismatch.
         */
        public static final int orb_opacity_12m = 2131361792;

        public static final int orb_opacity_16m = 2131361793;

        public static final int orb_opacity_24m = 2131361794;

        public static final int orb_opacity_36m = 2131361795;

        /**
         * Entries are sorted by name as strings, not by number. That is why orb_opacity_4m comes
         * after orb_opacity_36m and gets entry 4, and orb_opacity_8m gets the last entry.
         */
        public static final int orb_opacity_4m = 2131361796;

        public static final int orb_opacity_50m = 2131361797;

        public static final int orb_opacity_6m = 2131361798;

        public static final int orb_opacity_8m = 2131361799;
    };

    /**
     * Resource reference to the integer folder.
     */
    public static final class integer { private integer() {}
        /**
         * This is an integer resource ID, not the duration itself. Example: 2131493015 is
         * 0x7F0C0097, which is type byte 0x0C and entry 151. Resolve the actual value through the
         * platform integer lookup before using it as a duration.
         */
        public static final int orb_motion_duration_125m = 2131493015;

        public static final int orb_motion_duration_175m = 2131493016;

        public static final int orb_motion_duration_225m = 2131493017;

        public static final int orb_motion_duration_275m = 2131493018;

        /**
         * String ordering puts orb_motion_duration_35m after the 275m entry and 75m last. The
         * entry numbers do not follow the numeric part of the name.
         */
        public static final int orb_motion_duration_35m = 2131493019;

        public static final int orb_motion_duration_375m = 2131493020;

        public static final int orb_motion_duration_425m = 2131493021;

        public static final int orb_motion_duration_75m = 2131493022;
    };

    /**
     * Resource reference to the style folder.
     */
    public static final class style { private style() {}
        /**
         * Style IDs follow the same layout. Example: 2132082728 is 0x7F150028, which is type byte
         * 0x15 and entry 40. Each theme name comes as a triple: the base name, a Day variant and a
         * Night variant, with consecutive IDs in that order.
         */
        public static final int Admin = 2132082728;

        public static final int AdminDay = 2132082729;

        public static final int AdminNight = 2132082730;

        public static final int Blue = 2132083050;

        public static final int BlueDay = 2132083051;

        public static final int BlueNight = 2132083052;

        public static final int Calendar = 2132083087;

        public static final int CalendarDay = 2132083088;

        public static final int CalendarNight = 2132083089;

        public static final int Concept = 2132083113;

        public static final int ConceptDay = 2132083114;

        public static final int ConceptNight = 2132083115;

        public static final int Core = 2132083119;

        public static final int CoreDay = 2132083120;

        public static final int CoreNight = 2132083121;

        public static final int Cyan = 2132083122;

        public static final int CyanDay = 2132083123;

        public static final int CyanNight = 2132083124;

        public static final int Disk = 2132083127;

        public static final int DiskDay = 2132083128;

        public static final int DiskNight = 2132083129;

        public static final int Docs = 2132083142;

        public static final int DocsDay = 2132083143;

        public static final int DocsNight = 2132083144;

        public static final int Forms = 2132083197;

        public static final int FormsDay = 2132083198;

        public static final int FormsNight = 2132083199;

        public static final int Gray = 2132083202;

        public static final int GrayDay = 2132083203;

        public static final int GrayNight = 2132083204;

        public static final int Green = 2132083205;

        public static final int GreenDay = 2132083206;

        public static final int GreenNight = 2132083207;

        public static final int GreenYellow = 2132083208;

        public static final int GreenYellowDay = 2132083209;

        public static final int GreenYellowNight = 2132083210;

        public static final int Lime = 2132083213;

        public static final int LimeDay = 2132083214;

        public static final int LimeNight = 2132083215;

        public static final int Magic = 2132083216;

        public static final int MagicDay = 2132083217;

        public static final int MagicNight = 2132083218;

        public static final int Mail = 2132083219;

        public static final int MailDay = 2132083220;

        public static final int MailNight = 2132083221;

        public static final int Messenger = 2132083409;

        /**
         * Here the base Messenger ID (2132083409) and its Day variant (2132083424) are not
         * adjacent, unlike most other triples. Code must not compute a variant by adding an offset
         * to the base ID. Reference each field by name.
         */
        public static final int MessengerDay = 2132083424;

        public static final int MessengerNight = 2132083425;

        public static final int Orange = 2132083436;

        public static final int OrangeDay = 2132083437;

        public static final int OrangeNight = 2132083438;

        public static final int Pink = 2132083623;

        public static final int PinkDay = 2132083624;

        public static final int PinkNight = 2132083625;

        public static final int Pres = 2132083767;

        public static final int PresDay = 2132083768;

        public static final int PresNight = 2132083769;

        public static final int Red = 2132083799;

        public static final int RedDay = 2132083800;

        public static final int RedNight = 2132083801;

        public static final int Sky = 2132083899;

        public static final int SkyDay = 2132083900;

        public static final int SkyNight = 2132083901;

        public static final int Tables = 2132083905;

        public static final int TablesDay = 2132083906;

        public static final int TablesNight = 2132083907;

        public static final int Teal = 2132083911;

        public static final int TealDay = 2132083912;

        public static final int TealNight = 2132083913;

        public static final int Veltevan = 2132083914;

        public static final int VeltevanDay = 2132083915;

        public static final int VeltevanNight = 2132083916;

        public static final int Tracker = 2132084415;

        public static final int TrackerDay = 2132084416;

        public static final int TrackerNight = 2132084417;

        public static final int Violet = 2132084424;

        public static final int VioletDay = 2132084425;

        public static final int VioletNight = 2132084426;

        public static final int Wiki = 2132084836;

        public static final int WikiDay = 2132084837;

        public static final int WikiNight = 2132084838;

        public static final int YaGpt = 2132084839;

        public static final int YaGptDay = 2132084840;

        public static final int YaGptNight = 2132084841;

        public static final int YangoPhoto = 2132084842;

        public static final int YangoPhotoDay = 2132084843;

        public static final int YangoPhotoNight = 2132084844;

        public static final int Yellow = 2132084845;

        public static final int YellowDay = 2132084846;

        public static final int YellowNight = 2132084847;

        /**
         * The orb_ text styles are sorted after the capitalized theme names. In string ordering,
         * uppercase letters sort before lowercase, so these entries get the highest style IDs
         * shown.
         */
        public static final int orb_BodyLgBoldCalendar = 2132084856;

        public static final int orb_BodyLgBoldConcept = 2132084857;

        public static final int orb_BodyLgBoldDisk = 2132084858;

        public static final int orb_BodyLgBoldDocs = 2132084859;

        public static final int orb_BodyLgBoldMagic = 2132084860;

        public static final int orb_BodyLgBoldMail = 2132084861;

        // Every constant here is a static final int initialised with a literal, so it is a compile-time
        // constant that Java copies into each class that reads it. Changing a value therefore has no
        // effect on already compiled callers until they are rebuilt too.
        /**
         * Values rise by exactly one per field, in alphabetical order of the field names, from
         * 2132084862 here to 2132085179 at the last field. That is 318 ids for 318 fields, with no
         * gaps and no repeats. Keep each value unique, because two styles sharing one id could not be
         * told apart by any code that switches or looks up on the id.
         */
        public static final int orb_BodyLgBoldMessenger = 2132084862;

        public static final int orb_BodyLgBoldPres = 2132084863;

        public static final int orb_BodyLgBoldTables = 2132084864;

        public static final int orb_BodyLgBoldVeltevan = 2132084865;

        public static final int orb_BodyLgBoldYaGpt = 2132084866;

        public static final int orb_BodyLgBoldYangoPhoto = 2132084867;

        /**
         * Each weight block lists the same twelve suffixes in the same alphabetical order, from
         * Calendar through YangoPhoto. This one starts at 2132084868, six after the first field,
         * because the first Bold block holds only six suffixes (Messenger through YangoPhoto).
         */
        public static final int orb_BodyLgMediumCalendar = 2132084868;

        public static final int orb_BodyLgMediumConcept = 2132084869;

        public static final int orb_BodyLgMediumDisk = 2132084870;

        public static final int orb_BodyLgMediumDocs = 2132084871;

        public static final int orb_BodyLgMediumMagic = 2132084872;

        public static final int orb_BodyLgMediumMail = 2132084873;

        public static final int orb_BodyLgMediumMessenger = 2132084874;

        public static final int orb_BodyLgMediumPres = 2132084875;

        public static final int orb_BodyLgMediumTables = 2132084876;

        public static final int orb_BodyLgMediumVeltevan = 2132084877;

        public static final int orb_BodyLgMediumYaGpt = 2132084878;

        public static final int orb_BodyLgMediumYangoPhoto = 2132084879;

        public static final int orb_BodyLgRegularCalendar = 2132084880;

        public static final int orb_BodyLgRegularConcept = 2132084881;

        public static final int orb_BodyLgRegularDisk = 2132084882;

        public static final int orb_BodyLgRegularDocs = 2132084883;

        public static final int orb_BodyLgRegularMagic = 2132084884;

        public static final int orb_BodyLgRegularMail = 2132084885;

        public static final int orb_BodyLgRegularMessenger = 2132084886;

        public static final int orb_BodyLgRegularPres = 2132084887;

        public static final int orb_BodyLgRegularTables = 2132084888;

        public static final int orb_BodyLgRegularVeltevan = 2132084889;

        public static final int orb_BodyLgRegularYaGpt = 2132084890;

        public static final int orb_BodyLgRegularYangoPhoto = 2132084891;

        public static final int orb_BodyMdBoldCalendar = 2132084892;

        public static final int orb_BodyMdBoldConcept = 2132084893;

        public static final int orb_BodyMdBoldDisk = 2132084894;

        public static final int orb_BodyMdBoldDocs = 2132084895;

        public static final int orb_BodyMdBoldMagic = 2132084896;

        public static final int orb_BodyMdBoldMail = 2132084897;

        public static final int orb_BodyMdBoldMessenger = 2132084898;

        public static final int orb_BodyMdBoldPres = 2132084899;

        public static final int orb_BodyMdBoldTables = 2132084900;

        public static final int orb_BodyMdBoldVeltevan = 2132084901;

        public static final int orb_BodyMdBoldYaGpt = 2132084902;

        public static final int orb_BodyMdBoldYangoPhoto = 2132084903;

        public static final int orb_BodyMdMediumCalendar = 2132084904;

        public static final int orb_BodyMdMediumConcept = 2132084905;

        public static final int orb_BodyMdMediumDisk = 2132084906;

        public static final int orb_BodyMdMediumDocs = 2132084907;

        public static final int orb_BodyMdMediumMagic = 2132084908;

        public static final int orb_BodyMdMediumMail = 2132084909;

        public static final int orb_BodyMdMediumMessenger = 2132084910;

        public static final int orb_BodyMdMediumPres = 2132084911;

        public static final int orb_BodyMdMediumTables = 2132084912;

        public static final int orb_BodyMdMediumVeltevan = 2132084913;

        public static final int orb_BodyMdMediumYaGpt = 2132084914;

        public static final int orb_BodyMdMediumYangoPhoto = 2132084915;

        public static final int orb_BodyMdRegularCalendar = 2132084916;

        public static final int orb_BodyMdRegularConcept = 2132084917;

        public static final int orb_BodyMdRegularDisk = 2132084918;

        public static final int orb_BodyMdRegularDocs = 2132084919;

        public static final int orb_BodyMdRegularMagic = 2132084920;

        public static final int orb_BodyMdRegularMail = 2132084921;

        public static final int orb_BodyMdRegularMessenger = 2132084922;

        public static final int orb_BodyMdRegularPres = 2132084923;

        public static final int orb_BodyMdRegularTables = 2132084924;

        public static final int orb_BodyMdRegularVeltevan = 2132084925;

        public static final int orb_BodyMdRegularYaGpt = 2132084926;

        public static final int orb_BodyMdRegularYangoPhoto = 2132084927;

        /**
         * The Short variants follow the plain Body ones in the same size and weight layout.
         * BodyShortLgBoldCalendar is 2132084928, which is 66 ids after BodyLgBoldMessenger: 6 + 12 +
         * 12 for Lg and 12 × 3 for Md.
         */
        public static final int orb_BodyShortLgBoldCalendar = 2132084928;

        public static final int orb_BodyShortLgBoldConcept = 2132084929;

        public static final int orb_BodyShortLgBoldDisk = 2132084930;

        public static final int orb_BodyShortLgBoldDocs = 2132084931;

        public static final int orb_BodyShortLgBoldMagic = 2132084932;

        public static final int orb_BodyShortLgBoldMail = 2132084933;

        public static final int orb_BodyShortLgBoldMessenger = 2132084934;

        public static final int orb_BodyShortLgBoldPres = 2132084935;

        public static final int orb_BodyShortLgBoldTables = 2132084936;

        public static final int orb_BodyShortLgBoldVeltevan = 2132084937;

        public static final int orb_BodyShortLgBoldYaGpt = 2132084938;

        public static final int orb_BodyShortLgBoldYangoPhoto = 2132084939;

        public static final int orb_BodyShortLgMediumCalendar = 2132084940;

        public static final int orb_BodyShortLgMediumConcept = 2132084941;

        public static final int orb_BodyShortLgMediumDisk = 2132084942;

        public static final int orb_BodyShortLgMediumDocs = 2132084943;

        public static final int orb_BodyShortLgMediumMagic = 2132084944;

        public static final int orb_BodyShortLgMediumMail = 2132084945;

        public static final int orb_BodyShortLgMediumMessenger = 2132084946;

        public static final int orb_BodyShortLgMediumPres = 2132084947;

        public static final int orb_BodyShortLgMediumTables = 2132084948;

        public static final int orb_BodyShortLgMediumVeltevan = 2132084949;

        public static final int orb_BodyShortLgMediumYaGpt = 2132084950;

        public static final int orb_BodyShortLgMediumYangoPhoto = 2132084951;

        public static final int orb_BodyShortLgRegularCalendar = 2132084952;

        public static final int orb_BodyShortLgRegularConcept = 2132084953;

        public static final int orb_BodyShortLgRegularDisk = 2132084954;

        public static final int orb_BodyShortLgRegularDocs = 2132084955;

        public static final int orb_BodyShortLgRegularMagic = 2132084956;

        public static final int orb_BodyShortLgRegularMail = 2132084957;

        public static final int orb_BodyShortLgRegularMessenger = 2132084958;

        public static final int orb_BodyShortLgRegularPres = 2132084959;

        public static final int orb_BodyShortLgRegularTables = 2132084960;

        public static final int orb_BodyShortLgRegularVeltevan = 2132084961;

        public static final int orb_BodyShortLgRegularYaGpt = 2132084962;

        public static final int orb_BodyShortLgRegularYangoPhoto = 2132084963;

        public static final int orb_BodyShortMdBoldCalendar = 2132084964;

        public static final int orb_BodyShortMdBoldConcept = 2132084965;

        public static final int orb_BodyShortMdBoldDisk = 2132084966;

        public static final int orb_BodyShortMdBoldDocs = 2132084967;

        public static final int orb_BodyShortMdBoldMagic = 2132084968;

        public static final int orb_BodyShortMdBoldMail = 2132084969;

        public static final int orb_BodyShortMdBoldMessenger = 2132084970;

        public static final int orb_BodyShortMdBoldPres = 2132084971;

        public static final int orb_BodyShortMdBoldTables = 2132084972;

        public static final int orb_BodyShortMdBoldVeltevan = 2132084973;

        public static final int orb_BodyShortMdBoldYaGpt = 2132084974;

        public static final int orb_BodyShortMdBoldYangoPhoto = 2132084975;

        public static final int orb_BodyShortMdMediumCalendar = 2132084976;

        public static final int orb_BodyShortMdMediumConcept = 2132084977;

        public static final int orb_BodyShortMdMediumDisk = 2132084978;

        public static final int orb_BodyShortMdMediumDocs = 2132084979;

        public static final int orb_BodyShortMdMediumMagic = 2132084980;

        public static final int orb_BodyShortMdMediumMail = 2132084981;

        public static final int orb_BodyShortMdMediumMessenger = 2132084982;

        public static final int orb_BodyShortMdMediumPres = 2132084983;

        public static final int orb_BodyShortMdMediumTables = 2132084984;

        public static final int orb_BodyShortMdMediumVeltevan = 2132084985;

        public static final int orb_BodyShortMdMediumYaGpt = 2132084986;

        public static final int orb_BodyShortMdMediumYangoPhoto = 2132084987;

        public static final int orb_BodyShortMdRegularCalendar = 2132084988;

        public static final int orb_BodyShortMdRegularConcept = 2132084989;

        public static final int orb_BodyShortMdRegularDisk = 2132084990;

        public static final int orb_BodyShortMdRegularDocs = 2132084991;

        public static final int orb_BodyShortMdRegularMagic = 2132084992;

        public static final int orb_BodyShortMdRegularMail = 2132084993;

        public static final int orb_BodyShortMdRegularMessenger = 2132084994;

        public static final int orb_BodyShortMdRegularPres = 2132084995;

        public static final int orb_BodyShortMdRegularTables = 2132084996;

        public static final int orb_BodyShortMdRegularVeltevan = 2132084997;

        public static final int orb_BodyShortMdRegularYaGpt = 2132084998;

        public static final int orb_BodyShortMdRegularYangoPhoto = 2132084999;

        /**
         * Caption styles come only in Md and Sm sizes and Medium and Regular weights, with no Bold.
         * That gives four blocks of twelve, ids 2132085000 to 2132085047.
         */
        public static final int orb_CaptionMdMediumCalendar = 2132085000;

        public static final int orb_CaptionMdMediumConcept = 2132085001;

        public static final int orb_CaptionMdMediumDisk = 2132085002;

        public static final int orb_CaptionMdMediumDocs = 2132085003;

        public static final int orb_CaptionMdMediumMagic = 2132085004;

        public static final int orb_CaptionMdMediumMail = 2132085005;

        public static final int orb_CaptionMdMediumMessenger = 2132085006;

        public static final int orb_CaptionMdMediumPres = 2132085007;

        public static final int orb_CaptionMdMediumTables = 2132085008;

        public static final int orb_CaptionMdMediumVeltevan = 2132085009;

        public static final int orb_CaptionMdMediumYaGpt = 2132085010;

        public static final int orb_CaptionMdMediumYangoPhoto = 2132085011;

        public static final int orb_CaptionMdRegularCalendar = 2132085012;

        public static final int orb_CaptionMdRegularConcept = 2132085013;

        public static final int orb_CaptionMdRegularDisk = 2132085014;

        public static final int orb_CaptionMdRegularDocs = 2132085015;

        public static final int orb_CaptionMdRegularMagic = 2132085016;

        public static final int orb_CaptionMdRegularMail = 2132085017;

        public static final int orb_CaptionMdRegularMessenger = 2132085018;

        public static final int orb_CaptionMdRegularPres = 2132085019;

        public static final int orb_CaptionMdRegularTables = 2132085020;

        public static final int orb_CaptionMdRegularVeltevan = 2132085021;

        public static final int orb_CaptionMdRegularYaGpt = 2132085022;

        public static final int orb_CaptionMdRegularYangoPhoto = 2132085023;

        public static final int orb_CaptionSmMediumCalendar = 2132085024;

        public static final int orb_CaptionSmMediumConcept = 2132085025;

        public static final int orb_CaptionSmMediumDisk = 2132085026;

        public static final int orb_CaptionSmMediumDocs = 2132085027;

        public static final int orb_CaptionSmMediumMagic = 2132085028;

        public static final int orb_CaptionSmMediumMail = 2132085029;

        public static final int orb_CaptionSmMediumMessenger = 2132085030;

        public static final int orb_CaptionSmMediumPres = 2132085031;

        public static final int orb_CaptionSmMediumTables = 2132085032;

        public static final int orb_CaptionSmMediumVeltevan = 2132085033;

        public static final int orb_CaptionSmMediumYaGpt = 2132085034;

        public static final int orb_CaptionSmMediumYangoPhoto = 2132085035;

        public static final int orb_CaptionSmRegularCalendar = 2132085036;

        public static final int orb_CaptionSmRegularConcept = 2132085037;

        public static final int orb_CaptionSmRegularDisk = 2132085038;

        public static final int orb_CaptionSmRegularDocs = 2132085039;

        public static final int orb_CaptionSmRegularMagic = 2132085040;

        public static final int orb_CaptionSmRegularMail = 2132085041;

        public static final int orb_CaptionSmRegularMessenger = 2132085042;

        public static final int orb_CaptionSmRegularPres = 2132085043;

        public static final int orb_CaptionSmRegularTables = 2132085044;

        public static final int orb_CaptionSmRegularVeltevan = 2132085045;

        public static final int orb_CaptionSmRegularYaGpt = 2132085046;

        public static final int orb_CaptionSmRegularYangoPhoto = 2132085047;

        /**
         * Heading names carry a size but no weight. The sizes are ordered Lg, Md, Sm, Xl, Xs, which is
         * alphabetical rather than by size. This is five blocks of twelve, 2132085048 to 2132085107.
         */
        public static final int orb_HeadingLgCalendar = 2132085048;

        public static final int orb_HeadingLgConcept = 2132085049;

        public static final int orb_HeadingLgDisk = 2132085050;

        public static final int orb_HeadingLgDocs = 2132085051;

        public static final int orb_HeadingLgMagic = 2132085052;

        public static final int orb_HeadingLgMail = 2132085053;

        public static final int orb_HeadingLgMessenger = 2132085054;

        public static final int orb_HeadingLgPres = 2132085055;

        public static final int orb_HeadingLgTables = 2132085056;

        public static final int orb_HeadingLgVeltevan = 2132085057;

        public static final int orb_HeadingLgYaGpt = 2132085058;

        public static final int orb_HeadingLgYangoPhoto = 2132085059;

        public static final int orb_HeadingMdCalendar = 2132085060;

        public static final int orb_HeadingMdConcept = 2132085061;

        public static final int orb_HeadingMdDisk = 2132085062;

        public static final int orb_HeadingMdDocs = 2132085063;

        public static final int orb_HeadingMdMagic = 2132085064;

        public static final int orb_HeadingMdMail = 2132085065;

        public static final int orb_HeadingMdMessenger = 2132085066;

        public static final int orb_HeadingMdPres = 2132085067;

        public static final int orb_HeadingMdTables = 2132085068;

        public static final int orb_HeadingMdVeltevan = 2132085069;

        public static final int orb_HeadingMdYaGpt = 2132085070;

        public static final int orb_HeadingMdYangoPhoto = 2132085071;

        public static final int orb_HeadingSmCalendar = 2132085072;

        public static final int orb_HeadingSmConcept = 2132085073;

        public static final int orb_HeadingSmDisk = 2132085074;

        public static final int orb_HeadingSmDocs = 2132085075;

        public static final int orb_HeadingSmMagic = 2132085076;

        public static final int orb_HeadingSmMail = 2132085077;

        public static final int orb_HeadingSmMessenger = 2132085078;

        public static final int orb_HeadingSmPres = 2132085079;

        public static final int orb_HeadingSmTables = 2132085080;

        public static final int orb_HeadingSmVeltevan = 2132085081;

        public static final int orb_HeadingSmYaGpt = 2132085082;

        public static final int orb_HeadingSmYangoPhoto = 2132085083;

        public static final int orb_HeadingXlCalendar = 2132085084;

        public static final int orb_HeadingXlConcept = 2132085085;

        public static final int orb_HeadingXlDisk = 2132085086;

        public static final int orb_HeadingXlDocs = 2132085087;

        public static final int orb_HeadingXlMagic = 2132085088;

        public static final int orb_HeadingXlMail = 2132085089;

        public static final int orb_HeadingXlMessenger = 2132085090;

        public static final int orb_HeadingXlPres = 2132085091;

        public static final int orb_HeadingXlTables = 2132085092;

        public static final int orb_HeadingXlVeltevan = 2132085093;

        public static final int orb_HeadingXlYaGpt = 2132085094;

        public static final int orb_HeadingXlYangoPhoto = 2132085095;

        public static final int orb_HeadingXsCalendar = 2132085096;

        public static final int orb_HeadingXsConcept = 2132085097;

        public static final int orb_HeadingXsDisk = 2132085098;

        public static final int orb_HeadingXsDocs = 2132085099;

        public static final int orb_HeadingXsMagic = 2132085100;

        public static final int orb_HeadingXsMail = 2132085101;

        public static final int orb_HeadingXsMessenger = 2132085102;

        public static final int orb_HeadingXsPres = 2132085103;

        public static final int orb_HeadingXsTables = 2132085104;

        public static final int orb_HeadingXsVeltevan = 2132085105;

        public static final int orb_HeadingXsYaGpt = 2132085106;

        public static final int orb_HeadingXsYangoPhoto = 2132085107;

        /**
         * Mono styles exist only in Regular weight. The sizes run Lg, Md, then ShortLg, ShortMd,
         * ShortSm, then Sm, again in alphabetical order. This is six blocks of twelve, ending at
         * 2132085179.
         */
        public static final int orb_MonoLgRegularCalendar = 2132085108;

        public static final int orb_MonoLgRegularConcept = 2132085109;

        public static final int orb_MonoLgRegularDisk = 2132085110;

        public static final int orb_MonoLgRegularDocs = 2132085111;

        public static final int orb_MonoLgRegularMagic = 2132085112;

        public static final int orb_MonoLgRegularMail = 2132085113;

        public static final int orb_MonoLgRegularMessenger = 2132085114;

        public static final int orb_MonoLgRegularPres = 2132085115;

        public static final int orb_MonoLgRegularTables = 2132085116;

        public static final int orb_MonoLgRegularVeltevan = 2132085117;

        public static final int orb_MonoLgRegularYaGpt = 2132085118;

        public static final int orb_MonoLgRegularYangoPhoto = 2132085119;

        public static final int orb_MonoMdRegularCalendar = 2132085120;

        public static final int orb_MonoMdRegularConcept = 2132085121;

        public static final int orb_MonoMdRegularDisk = 2132085122;

        public static final int orb_MonoMdRegularDocs = 2132085123;

        public static final int orb_MonoMdRegularMagic = 2132085124;

        public static final int orb_MonoMdRegularMail = 2132085125;

        public static final int orb_MonoMdRegularMessenger = 2132085126;

        public static final int orb_MonoMdRegularPres = 2132085127;

        public static final int orb_MonoMdRegularTables = 2132085128;

        public static final int orb_MonoMdRegularVeltevan = 2132085129;

        public static final int orb_MonoMdRegularYaGpt = 2132085130;

        public static final int orb_MonoMdRegularYangoPhoto = 2132085131;

        public static final int orb_MonoShortLgRegularCalendar = 2132085132;

        public static final int orb_MonoShortLgRegularConcept = 2132085133;

        public static final int orb_MonoShortLgRegularDisk = 2132085134;

        public static final int orb_MonoShortLgRegularDocs = 2132085135;

        public static final int orb_MonoShortLgRegularMagic = 2132085136;

        public static final int orb_MonoShortLgRegularMail = 2132085137;

        public static final int orb_MonoShortLgRegularMessenger = 2132085138;

        public static final int orb_MonoShortLgRegularPres = 2132085139;

        public static final int orb_MonoShortLgRegularTables = 2132085140;

        public static final int orb_MonoShortLgRegularVeltevan = 2132085141;

        public static final int orb_MonoShortLgRegularYaGpt = 2132085142;

        public static final int orb_MonoShortLgRegularYangoPhoto = 2132085143;

        public static final int orb_MonoShortMdRegularCalendar = 2132085144;

        public static final int orb_MonoShortMdRegularConcept = 2132085145;

        public static final int orb_MonoShortMdRegularDisk = 2132085146;

        public static final int orb_MonoShortMdRegularDocs = 2132085147;

        public static final int orb_MonoShortMdRegularMagic = 2132085148;

        public static final int orb_MonoShortMdRegularMail = 2132085149;

        public static final int orb_MonoShortMdRegularMessenger = 2132085150;

        public static final int orb_MonoShortMdRegularPres = 2132085151;

        public static final int orb_MonoShortMdRegularTables = 2132085152;

        public static final int orb_MonoShortMdRegularVeltevan = 2132085153;

        public static final int orb_MonoShortMdRegularYaGpt = 2132085154;

        public static final int orb_MonoShortMdRegularYangoPhoto = 2132085155;

        public static final int orb_MonoShortSmRegularCalendar = 2132085156;

        public static final int orb_MonoShortSmRegularConcept = 2132085157;

        public static final int orb_MonoShortSmRegularDisk = 2132085158;

        public static final int orb_MonoShortSmRegularDocs = 2132085159;

        public static final int orb_MonoShortSmRegularMagic = 2132085160;

        public static final int orb_MonoShortSmRegularMail = 2132085161;

        public static final int orb_MonoShortSmRegularMessenger = 2132085162;

        public static final int orb_MonoShortSmRegularPres = 2132085163;

        public static final int orb_MonoShortSmRegularTables = 2132085164;

        public static final int orb_MonoShortSmRegularVeltevan = 2132085165;

        public static final int orb_MonoShortSmRegularYaGpt = 2132085166;

        public static final int orb_MonoShortSmRegularYangoPhoto = 2132085167;

        public static final int orb_MonoSmRegularCalendar = 2132085168;

        public static final int orb_MonoSmRegularConcept = 2132085169;

        public static final int orb_MonoSmRegularDisk = 2132085170;

        public static final int orb_MonoSmRegularDocs = 2132085171;

        public static final int orb_MonoSmRegularMagic = 2132085172;

        public static final int orb_MonoSmRegularMail = 2132085173;

        public static final int orb_MonoSmRegularMessenger = 2132085174;

        public static final int orb_MonoSmRegularPres = 2132085175;

        public static final int orb_MonoSmRegularTables = 2132085176;

        public static final int orb_MonoSmRegularVeltevan = 2132085177;

        public static final int orb_MonoSmRegularYaGpt = 2132085178;

        public static final int orb_MonoSmRegularYangoPhoto = 2132085179;
    };
}
