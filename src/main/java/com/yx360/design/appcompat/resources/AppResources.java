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
    };
}
