/*
 * Names integer ids for a design system's colors, dimensions, font weights and text-style strings,
 * sorted by kind into four nested holder classes, color, dimen, integer and string, in the shape
 * of Android's R class. No method runs and no state changes: every field is a public static final
 * int initialised with a literal, so each read is a compile-time constant copied into the class
 * that reads it. Within each holder the numbers rise in the alphabetical order of the field names,
 * not in the order the fields are declared. The four holders use number ranges that do not
 * overlap.
 */
package com.yandex.plus.home.core.design.system;

/**
 * Holds no fields of its own, only the four nested holders. Being final with a private
 * constructor, it can be neither subclassed nor instantiated from outside, so callers reach a
 * value through a static path such as AppResources.color.home_sdk_color_black. Since all fields
 * are constant variables, a class that reads one keeps the literal in its own bytecode. After any
 * number here changes, every class that reads it must be recompiled, or it will go on using the
 * old value.
 */
public final class AppResources {

    /**
     * Private and empty, so no code outside AppResources can create an instance. An instance would
     * hold nothing, because every member is static.
     */
    private AppResources() {
    }

    /**
     * Declares color ids in two layers: the home_sdk_color_* palette of hue ramps plus black,
     * white and transparent, numbered 2131100198 to 2131100360, and the home_sdk_semantic_* roles,
     * numbered 2131100361 to 2131100471. Because "color" sorts before "semantic", the palette sits
     * below the semantic block in number even though it is declared after it. These ids are plain
     * ints, so passing a color id where a dimen id is expected still compiles. Only the field name
     * tells the kinds apart.
     */
    public static final class color {
        /**
         * Background roles take 2131100361 to 2131100370. Sorted by name, overlay (361) comes
         * first and tertiary_block (370) last, so declaration order here does not match the
         * numbers: primary_page is declared first but takes 363, and secondary_block_alt, declared
         * second, takes 365.
         */
        public static final int home_sdk_semantic_bg_primary_page = 2131100363;
        public static final int home_sdk_semantic_bg_secondary_block_alt = 2131100365;

        /**
         * The block roles run primary, secondary, tertiary in name, but their numbers (362, 364,
         * 370) have gaps. primary_page and secondary_block_alt sit between them, and the four
         * status backgrounds (366 to 369) sort ahead of "tertiary".
         */
        public static final int home_sdk_semantic_bg_primary_block = 2131100362;
        public static final int home_sdk_semantic_bg_secondary_block = 2131100364;
        public static final int home_sdk_semantic_bg_tertiary_block = 2131100370;
        public static final int home_sdk_semantic_bg_overlay = 2131100361;

        /**
         * Declared as success, warning, alert, neutral, but numbered alphabetically: alert 366,
         * neutral 367, success 368, warning 369. The text status group further down repeats the
         * same order at 468 to 471. Code that pairs a status background with its text color should
         * pair them by name, not by declaration position.
         */
        public static final int home_sdk_semantic_bg_status_success = 2131100368;
        public static final int home_sdk_semantic_bg_status_warning = 2131100369;
        public static final int home_sdk_semantic_bg_status_alert = 2131100366;
        public static final int home_sdk_semantic_bg_status_neutral = 2131100367;

        /**
         * Text roles hold the top of the color range, 2131100464 to 2131100471. Each _inv name
         * extends its base name, so it sorts directly after it and takes the next number: primary
         * 464 and primary_inv 465, secondary 466 and secondary_inv 467.
         */
        public static final int home_sdk_semantic_text_primary = 2131100464;
        public static final int home_sdk_semantic_text_primary_inv = 2131100465;
        public static final int home_sdk_semantic_text_secondary = 2131100466;
        public static final int home_sdk_semantic_text_secondary_inv = 2131100467;

        /**
         * The status text colors end the whole color holder; warning, at 2131100471, is the
         * largest color id declared. As with the status backgrounds, alert (468) and neutral (469)
         * come before success (470) in number though they are declared after it.
         */
        public static final int home_sdk_semantic_text_status_success = 2131100470;
        public static final int home_sdk_semantic_text_status_warning = 2131100471;
        public static final int home_sdk_semantic_text_status_alert = 2131100468;
        public static final int home_sdk_semantic_text_status_neutral = 2131100469;

        /**
         * Only border (462) and divider (463) exist under stroke. "stroke" sorts between "link"
         * and "text", so these two sit between the link colors ending at 461 and the text colors
         * starting at 464.
         */
        public static final int home_sdk_semantic_stroke_border = 2131100462;
        public static final int home_sdk_semantic_stroke_divider = 2131100463;

        /**
         * The nine content roles take 424 to 432 in name order: accent 424, active 425, alert 426,
         * disable 427, item 428, placeholder 429, primary 430, skeleton 431, success 432. primary
         * is declared first but lands near the end.
         */
        public static final int home_sdk_semantic_control_content_primary = 2131100430;
        public static final int home_sdk_semantic_control_content_active = 2131100425;
        public static final int home_sdk_semantic_control_content_accent = 2131100424;
        public static final int home_sdk_semantic_control_content_item = 2131100428;
        public static final int home_sdk_semantic_control_content_success = 2131100432;
        public static final int home_sdk_semantic_control_content_alert = 2131100426;
        public static final int home_sdk_semantic_control_content_placeholder = 2131100429;
        public static final int home_sdk_semantic_control_content_skeleton = 2131100431;
        public static final int home_sdk_semantic_control_content_disable = 2131100427;

        /**
         * The primary button has eight entries, 402 to 409. bg_disable is declared last among the
         * background states yet takes 403, between bg (402) and bg_hover (404), because "disable"
         * sorts before "hover" and "press". Among the button groups in this holder, only the
         * primary button declares a disable state.
         */
        public static final int home_sdk_semantic_control_btn_primary_bg = 2131100402;
        public static final int home_sdk_semantic_control_btn_primary_bg_hover = 2131100404;
        public static final int home_sdk_semantic_control_btn_primary_bg_press = 2131100405;
        public static final int home_sdk_semantic_control_btn_primary_bg_disable = 2131100403;
        /**
         * The border states follow all four backgrounds: border 406, border_hover 407,
         * border_press 408. content closes the group at 409 because "content" sorts after
         * "border".
         */
        public static final int home_sdk_semantic_control_btn_primary_border = 2131100406;
        public static final int home_sdk_semantic_control_btn_primary_border_hover = 2131100407;
        public static final int home_sdk_semantic_control_btn_primary_border_press = 2131100408;
        public static final int home_sdk_semantic_control_btn_primary_content = 2131100409;

        /**
         * The secondary button has the same layout as the primary one without a disable state, so
         * its seven ids run without gaps: bg 410, bg_hover 411, bg_press 412, border 413 to 415,
         * content 416.
         */
        public static final int home_sdk_semantic_control_btn_secondary_bg = 2131100410;
        public static final int home_sdk_semantic_control_btn_secondary_bg_hover = 2131100411;
        public static final int home_sdk_semantic_control_btn_secondary_bg_press = 2131100412;
        public static final int home_sdk_semantic_control_btn_secondary_border = 2131100413;
        public static final int home_sdk_semantic_control_btn_secondary_border_hover = 2131100414;
        public static final int home_sdk_semantic_control_btn_secondary_border_press = 2131100415;
        public static final int home_sdk_semantic_control_btn_secondary_content = 2131100416;

        /**
         * The action button has active and active_hover states instead of press, and it declares
         * no content entry. Name order gives bg 377, bg_active 378, bg_active_hover 379 and
         * bg_hover 380; border repeats the four suffixes at 381 to 384. bg_hover is declared
         * second but numbered fourth.
         */
        public static final int home_sdk_semantic_control_btn_action_bg = 2131100377;
        public static final int home_sdk_semantic_control_btn_action_bg_hover = 2131100380;
        public static final int home_sdk_semantic_control_btn_action_bg_active = 2131100378;
        public static final int home_sdk_semantic_control_btn_action_bg_active_hover = 2131100379;
        public static final int home_sdk_semantic_control_btn_action_border = 2131100381;
        public static final int home_sdk_semantic_control_btn_action_border_hover = 2131100384;
        public static final int home_sdk_semantic_control_btn_action_border_active = 2131100382;
        public static final int home_sdk_semantic_control_btn_action_border_active_hover = 2131100383;

        /**
         * The ghost button declares content between its backgrounds and borders, but "content"
         * sorts after "border". So the backgrounds take 388 to 390, the borders 391 to 393, and
         * content comes last at 394.
         */
        public static final int home_sdk_semantic_control_btn_ghost_bg = 2131100388;
        public static final int home_sdk_semantic_control_btn_ghost_bg_hover = 2131100389;
        public static final int home_sdk_semantic_control_btn_ghost_bg_press = 2131100390;
        public static final int home_sdk_semantic_control_btn_ghost_content = 2131100394;
        public static final int home_sdk_semantic_control_btn_ghost_border = 2131100391;
        public static final int home_sdk_semantic_control_btn_ghost_border_hover = 2131100392;
        public static final int home_sdk_semantic_control_btn_ghost_border_press = 2131100393;

        /**
         * The inverted button has the same seven-entry layout as the ghost button, shifted up by
         * seven: backgrounds 395 to 397, borders 398 to 400, content 401. The declared order again
         * puts content before the borders, against the numbering.
         */
        public static final int home_sdk_semantic_control_btn_inverted_bg = 2131100395;
        public static final int home_sdk_semantic_control_btn_inverted_bg_hover = 2131100396;
        public static final int home_sdk_semantic_control_btn_inverted_bg_press = 2131100397;
        public static final int home_sdk_semantic_control_btn_inverted_content = 2131100401;
        public static final int home_sdk_semantic_control_btn_inverted_border = 2131100398;
        public static final int home_sdk_semantic_control_btn_inverted_border_hover = 2131100399;
        public static final int home_sdk_semantic_control_btn_inverted_border_press = 2131100400;

        /**
         * Only border states exist for the brand button: border 385, border_hover 386,
         * border_press 387. No brand bg or content id is declared, so code that looks one up needs
         * an id from another group.
         */
        public static final int home_sdk_semantic_control_btn_brand_border = 2131100385;
        public static final int home_sdk_semantic_control_btn_brand_border_hover = 2131100386;
        public static final int home_sdk_semantic_control_btn_brand_border_press = 2131100387;

        /**
         * The alert control opens the control block at 371, since "alert" is the lowest control
         * name. It has bg and border, each plain, hover and press, as six consecutive ids 371 to
         * 376. It declares no content entry.
         */
        public static final int home_sdk_semantic_control_alert_bg = 2131100371;
        public static final int home_sdk_semantic_control_alert_bg_hover = 2131100372;
        public static final int home_sdk_semantic_control_alert_bg_press = 2131100373;
        public static final int home_sdk_semantic_control_alert_border = 2131100374;
        public static final int home_sdk_semantic_control_alert_border_hover = 2131100375;
        public static final int home_sdk_semantic_control_alert_border_press = 2131100376;

        /**
         * The success control repeats the alert layout at 450 to 455 and is the last control group
         * in number, because "success" sorts after "selection". The link colors start right after
         * it at 456.
         */
        public static final int home_sdk_semantic_control_success_bg = 2131100450;
        public static final int home_sdk_semantic_control_success_bg_hover = 2131100451;
        public static final int home_sdk_semantic_control_success_bg_press = 2131100452;
        public static final int home_sdk_semantic_control_success_border = 2131100453;
        public static final int home_sdk_semantic_control_success_border_hover = 2131100454;
        public static final int home_sdk_semantic_control_success_border_press = 2131100455;

        /**
         * The input control has disable and hover states but no press state. Because "disable"
         * sorts before "hover", bg_disable takes 436 and bg_hover 437, and likewise border_disable
         * 439 and border_hover 440, though each is declared after its hover partner.
         */
        public static final int home_sdk_semantic_control_input_bg = 2131100435;
        public static final int home_sdk_semantic_control_input_bg_hover = 2131100437;
        public static final int home_sdk_semantic_control_input_bg_disable = 2131100436;
        public static final int home_sdk_semantic_control_input_border = 2131100438;
        public static final int home_sdk_semantic_control_input_border_hover = 2131100440;
        public static final int home_sdk_semantic_control_input_border_disable = 2131100439;

        /**
         * The popover declares its three plain roles first and then the three _inv roles, but
         * numbering interleaves them: bg 441, bg_inv 442, content_primary 443, content_primary_inv
         * 444, content_secondary 445, content_secondary_inv 446.
         */
        public static final int home_sdk_semantic_control_popover_bg = 2131100441;
        public static final int home_sdk_semantic_control_popover_content_primary = 2131100443;
        public static final int home_sdk_semantic_control_popover_content_secondary = 2131100445;
        public static final int home_sdk_semantic_control_popover_bg_inv = 2131100442;
        public static final int home_sdk_semantic_control_popover_content_primary_inv = 2131100444;
        public static final int home_sdk_semantic_control_popover_content_secondary_inv = 2131100446;

        /**
         * Focus has one background (433) and one border (434), with no hover or press variants.
         * The pair falls between the content block ending at 432 and the input block starting at
         * 435.
         */
        public static final int home_sdk_semantic_control_focus_bg = 2131100433;
        public static final int home_sdk_semantic_control_focus_border = 2131100434;

        /**
         * Selection has only background entries. Sorted, active is 447, hover 448 and submenu 449,
         * so hover, though declared first, is not the lowest id.
         */
        public static final int home_sdk_semantic_control_selection_bg_hover = 2131100448;
        public static final int home_sdk_semantic_control_selection_bg_active = 2131100447;
        public static final int home_sdk_semantic_control_selection_bg_submenu = 2131100449;

        /**
         * Check has seven ids, 417 to 423. Its backgrounds cover plain, active, active_hover,
         * disable and hover in that numeric order, while its borders have only plain (422) and
         * hover (423): no active or disable border exists.
         */
        public static final int home_sdk_semantic_control_check_bg = 2131100417;
        public static final int home_sdk_semantic_control_check_bg_hover = 2131100421;
        public static final int home_sdk_semantic_control_check_bg_active = 2131100418;
        public static final int home_sdk_semantic_control_check_bg_active_hover = 2131100419;
        public static final int home_sdk_semantic_control_check_bg_disable = 2131100420;
        public static final int home_sdk_semantic_control_check_border = 2131100422;
        public static final int home_sdk_semantic_control_check_border_hover = 2131100423;

        /**
         * Link roles use the suffix "pressed", not "press". "pressed" sorts after "minor", so
         * link_link_pressed takes 461, the last link id, while the minor trio link_minor,
         * link_minor_hover and link_minor_pressed fills 458 to 460.
         */
        public static final int home_sdk_semantic_link_link = 2131100456;
        public static final int home_sdk_semantic_link_link_hover = 2131100457;
        public static final int home_sdk_semantic_link_link_pressed = 2131100461;
        public static final int home_sdk_semantic_link_link_minor = 2131100458;
        public static final int home_sdk_semantic_link_link_minor_hover = 2131100459;
        public static final int home_sdk_semantic_link_link_minor_pressed = 2131100460;

        /**
         * Each hue ramp has twenty steps, 100 to 2000 by hundreds. The steps are declared in
         * numeric order but numbered in text order: red_100 is 2131100279, red_1000 to red_1900
         * follow at 280 to 289, red_200 is 290, red_2000 is 291, and red_300 to red_900 run from
         * 292 to 298. So red_100 plus one is red_1000, not red_200, and arithmetic on these ids
         * cannot step along a ramp.
         */
        public static final int home_sdk_color_red_100 = 2131100279;
        public static final int home_sdk_color_red_200 = 2131100290;
        public static final int home_sdk_color_red_300 = 2131100292;
        public static final int home_sdk_color_red_400 = 2131100293;
        public static final int home_sdk_color_red_500 = 2131100294;
        public static final int home_sdk_color_red_600 = 2131100295;
        public static final int home_sdk_color_red_700 = 2131100296;
        public static final int home_sdk_color_red_800 = 2131100297;
        public static final int home_sdk_color_red_900 = 2131100298;

        /**
         * The four-digit steps all fall between red_100 and red_200 in number, except red_2000.
         * "2000" sorts after "200", so red_2000 lands at 291, just after red_200 and before
         * red_300.
         */
        public static final int home_sdk_color_red_1000 = 2131100280;
        public static final int home_sdk_color_red_1100 = 2131100281;
        public static final int home_sdk_color_red_1200 = 2131100282;
        public static final int home_sdk_color_red_1300 = 2131100283;
        public static final int home_sdk_color_red_1400 = 2131100284;
        public static final int home_sdk_color_red_1500 = 2131100285;
        public static final int home_sdk_color_red_1600 = 2131100286;
        public static final int home_sdk_color_red_1700 = 2131100287;
        public static final int home_sdk_color_red_1800 = 2131100288;
        public static final int home_sdk_color_red_1900 = 2131100289;
        public static final int home_sdk_color_red_2000 = 2131100291;

        /**
         * Orange fills 2131100259 to 2131100278 with the same text-order layout as red. Because
         * "orange" sorts before "red", the orange ramp ends at 278, one below red_100 at 279.
         */
        public static final int home_sdk_color_orange_100 = 2131100259;
        public static final int home_sdk_color_orange_200 = 2131100270;
        public static final int home_sdk_color_orange_300 = 2131100272;
        public static final int home_sdk_color_orange_400 = 2131100273;
        public static final int home_sdk_color_orange_500 = 2131100274;
        public static final int home_sdk_color_orange_600 = 2131100275;
        public static final int home_sdk_color_orange_700 = 2131100276;
        public static final int home_sdk_color_orange_800 = 2131100277;
        public static final int home_sdk_color_orange_900 = 2131100278;

        /**
         * orange_2000 (271) again sits between orange_200 (270) and orange_300 (272), so a loop
         * over the declared steps does not meet the ids in rising order.
         */
        public static final int home_sdk_color_orange_1000 = 2131100260;
        public static final int home_sdk_color_orange_1100 = 2131100261;
        public static final int home_sdk_color_orange_1200 = 2131100262;
        public static final int home_sdk_color_orange_1300 = 2131100263;
        public static final int home_sdk_color_orange_1400 = 2131100264;
        public static final int home_sdk_color_orange_1500 = 2131100265;
        public static final int home_sdk_color_orange_1600 = 2131100266;
        public static final int home_sdk_color_orange_1700 = 2131100267;
        public static final int home_sdk_color_orange_1800 = 2131100268;
        public static final int home_sdk_color_orange_1900 = 2131100269;
        public static final int home_sdk_color_orange_2000 = 2131100271;

        /**
         * Yellow holds the top of the palette, 2131100341 to 2131100360, right after white at 340.
         * The semantic colors then start at 361, so the palette and the semantic block meet with
         * no gap.
         */
        public static final int home_sdk_color_yellow_100 = 2131100341;
        public static final int home_sdk_color_yellow_200 = 2131100352;
        public static final int home_sdk_color_yellow_300 = 2131100354;
        public static final int home_sdk_color_yellow_400 = 2131100355;
        public static final int home_sdk_color_yellow_500 = 2131100356;
        public static final int home_sdk_color_yellow_600 = 2131100357;
        public static final int home_sdk_color_yellow_700 = 2131100358;
        public static final int home_sdk_color_yellow_800 = 2131100359;
        public static final int home_sdk_color_yellow_900 = 2131100360;

        public static final int home_sdk_color_yellow_1000 = 2131100342;
        public static final int home_sdk_color_yellow_1100 = 2131100343;
        public static final int home_sdk_color_yellow_1200 = 2131100344;
        public static final int home_sdk_color_yellow_1300 = 2131100345;
        public static final int home_sdk_color_yellow_1400 = 2131100346;
        public static final int home_sdk_color_yellow_1500 = 2131100347;
        public static final int home_sdk_color_yellow_1600 = 2131100348;
        public static final int home_sdk_color_yellow_1700 = 2131100349;
        public static final int home_sdk_color_yellow_1800 = 2131100350;
        public static final int home_sdk_color_yellow_1900 = 2131100351;
        public static final int home_sdk_color_yellow_2000 = 2131100353;

        /**
         * Green fills 239 to 258. "gray" sorts before "green", so the gray ramp ends at 238,
         * directly below green_100.
         */
        public static final int home_sdk_color_green_100 = 2131100239;
        public static final int home_sdk_color_green_200 = 2131100250;
        public static final int home_sdk_color_green_300 = 2131100252;
        public static final int home_sdk_color_green_400 = 2131100253;
        public static final int home_sdk_color_green_500 = 2131100254;
        public static final int home_sdk_color_green_600 = 2131100255;
        public static final int home_sdk_color_green_700 = 2131100256;
        public static final int home_sdk_color_green_800 = 2131100257;
        public static final int home_sdk_color_green_900 = 2131100258;

        public static final int home_sdk_color_green_1000 = 2131100240;
        public static final int home_sdk_color_green_1100 = 2131100241;
        public static final int home_sdk_color_green_1200 = 2131100242;
        public static final int home_sdk_color_green_1300 = 2131100243;
        public static final int home_sdk_color_green_1400 = 2131100244;
        public static final int home_sdk_color_green_1500 = 2131100245;
        public static final int home_sdk_color_green_1600 = 2131100246;
        public static final int home_sdk_color_green_1700 = 2131100247;
        public static final int home_sdk_color_green_1800 = 2131100248;
        public static final int home_sdk_color_green_1900 = 2131100249;
        public static final int home_sdk_color_green_2000 = 2131100251;

        /**
         * Gray fills 219 to 238, with gray_100 at 219, gray_1000 to gray_1900 at 220 to 229,
         * gray_200 at 230 and gray_2000 at 231.
         */
        public static final int home_sdk_color_gray_100 = 2131100219;
        public static final int home_sdk_color_gray_200 = 2131100230;
        public static final int home_sdk_color_gray_300 = 2131100232;
        public static final int home_sdk_color_gray_400 = 2131100233;
        public static final int home_sdk_color_gray_500 = 2131100234;
        public static final int home_sdk_color_gray_600 = 2131100235;
        public static final int home_sdk_color_gray_700 = 2131100236;
        public static final int home_sdk_color_gray_800 = 2131100237;
        public static final int home_sdk_color_gray_900 = 2131100238;

        public static final int home_sdk_color_gray_1000 = 2131100220;
        public static final int home_sdk_color_gray_1100 = 2131100221;
        public static final int home_sdk_color_gray_1200 = 2131100222;
        public static final int home_sdk_color_gray_1300 = 2131100223;
        public static final int home_sdk_color_gray_1400 = 2131100224;
        public static final int home_sdk_color_gray_1500 = 2131100225;
        public static final int home_sdk_color_gray_1600 = 2131100226;
        public static final int home_sdk_color_gray_1700 = 2131100227;
        public static final int home_sdk_color_gray_1800 = 2131100228;
        public static final int home_sdk_color_gray_1900 = 2131100229;
        public static final int home_sdk_color_gray_2000 = 2131100231;

        /**
         * Blue starts the ramps at 199, one above black at 198, and ends with blue_900 at 218.
         * "blue" is the first hue name in sort order.
         */
        public static final int home_sdk_color_blue_100 = 2131100199;
        public static final int home_sdk_color_blue_200 = 2131100210;
        public static final int home_sdk_color_blue_300 = 2131100212;
        public static final int home_sdk_color_blue_400 = 2131100213;
        public static final int home_sdk_color_blue_500 = 2131100214;
        public static final int home_sdk_color_blue_600 = 2131100215;
        public static final int home_sdk_color_blue_700 = 2131100216;
        public static final int home_sdk_color_blue_800 = 2131100217;
        public static final int home_sdk_color_blue_900 = 2131100218;

        public static final int home_sdk_color_blue_1000 = 2131100200;
        public static final int home_sdk_color_blue_1100 = 2131100201;
        public static final int home_sdk_color_blue_1200 = 2131100202;
        public static final int home_sdk_color_blue_1300 = 2131100203;
        public static final int home_sdk_color_blue_1400 = 2131100204;
        public static final int home_sdk_color_blue_1500 = 2131100205;
        public static final int home_sdk_color_blue_1600 = 2131100206;
        public static final int home_sdk_color_blue_1700 = 2131100207;
        public static final int home_sdk_color_blue_1800 = 2131100208;
        public static final int home_sdk_color_blue_1900 = 2131100209;
        public static final int home_sdk_color_blue_2000 = 2131100211;

        /**
         * Silver fills 299 to 318, just after red. The next id, 319, belongs to transparent, not
         * to a hue, because "transparent" sorts between "silver" and "violet".
         */
        public static final int home_sdk_color_silver_100 = 2131100299;
        public static final int home_sdk_color_silver_200 = 2131100310;
        public static final int home_sdk_color_silver_300 = 2131100312;
        public static final int home_sdk_color_silver_400 = 2131100313;
        public static final int home_sdk_color_silver_500 = 2131100314;
        public static final int home_sdk_color_silver_600 = 2131100315;
        public static final int home_sdk_color_silver_700 = 2131100316;
        public static final int home_sdk_color_silver_800 = 2131100317;
        public static final int home_sdk_color_silver_900 = 2131100318;

        public static final int home_sdk_color_silver_1000 = 2131100300;
        public static final int home_sdk_color_silver_1100 = 2131100301;
        public static final int home_sdk_color_silver_1200 = 2131100302;
        public static final int home_sdk_color_silver_1300 = 2131100303;
        public static final int home_sdk_color_silver_1400 = 2131100304;
        public static final int home_sdk_color_silver_1500 = 2131100305;
        public static final int home_sdk_color_silver_1600 = 2131100306;
        public static final int home_sdk_color_silver_1700 = 2131100307;
        public static final int home_sdk_color_silver_1800 = 2131100308;
        public static final int home_sdk_color_silver_1900 = 2131100309;
        public static final int home_sdk_color_silver_2000 = 2131100311;

        /**
         * Violet fills 320 to 339, between transparent (319) and white (340).
         */
        public static final int home_sdk_color_violet_100 = 2131100320;
        public static final int home_sdk_color_violet_200 = 2131100331;
        public static final int home_sdk_color_violet_300 = 2131100333;
        public static final int home_sdk_color_violet_400 = 2131100334;
        public static final int home_sdk_color_violet_500 = 2131100335;
        public static final int home_sdk_color_violet_600 = 2131100336;
        public static final int home_sdk_color_violet_700 = 2131100337;
        public static final int home_sdk_color_violet_800 = 2131100338;
        public static final int home_sdk_color_violet_900 = 2131100339;

        public static final int home_sdk_color_violet_1000 = 2131100321;
        public static final int home_sdk_color_violet_1100 = 2131100322;
        public static final int home_sdk_color_violet_1200 = 2131100323;
        public static final int home_sdk_color_violet_1300 = 2131100324;
        public static final int home_sdk_color_violet_1400 = 2131100325;
        public static final int home_sdk_color_violet_1500 = 2131100326;
        public static final int home_sdk_color_violet_1600 = 2131100327;
        public static final int home_sdk_color_violet_1700 = 2131100328;
        public static final int home_sdk_color_violet_1800 = 2131100329;
        public static final int home_sdk_color_violet_1900 = 2131100330;
        public static final int home_sdk_color_violet_2000 = 2131100332;

        /**
         * The three single colors are spread across the palette range rather than grouped: black
         * is the lowest palette id at 198, transparent is 319 and white is 340, each placed by
         * where its name falls among the hue names.
         */
        public static final int home_sdk_color_black = 2131100198;
        public static final int home_sdk_color_white = 2131100340;
        public static final int home_sdk_color_transparent = 2131100319;

        /**
         * Blocks instances of the color holder from outside AppResources. Java still lets the
         * enclosing class call a private constructor of a nested class, though nothing here does.
         */
        private color() {
        }
    }

    /**
     * Declares dimension ids from 2131165973 to 2131166231 in four families: pill aliases, a
     * dimension_size scale, semantic typography sizes and size_* tables of font size, letter
     * spacing and line height. letter_spacing values are ids in this holder too, not in integer.
     */
    public static final class dimen {
        /**
         * The thirteen pill ids, 973 to 985, are the lowest in this holder. The minus and plus
         * indents each list bottom, end, inner, start and top in alphabetical order. The rounding
         * entry sorts after "plus" and takes 985.
         */
        public static final int home_sdk_alias_size_pill_height = 2131165973;
        public static final int home_sdk_alias_size_pill_icon_size = 2131165974;
        public static final int home_sdk_alias_size_pill_minus_indent_bottom = 2131165975;
        public static final int home_sdk_alias_size_pill_minus_indent_end = 2131165976;
        public static final int home_sdk_alias_size_pill_minus_indent_inner = 2131165977;
        public static final int home_sdk_alias_size_pill_minus_indent_start = 2131165978;
        public static final int home_sdk_alias_size_pill_minus_indent_top = 2131165979;
        public static final int home_sdk_alias_size_pill_plus_indent_bottom = 2131165980;
        public static final int home_sdk_alias_size_pill_plus_indent_end = 2131165981;
        public static final int home_sdk_alias_size_pill_plus_indent_inner = 2131165982;
        public static final int home_sdk_alias_size_pill_plus_indent_start = 2131165983;
        public static final int home_sdk_alias_size_pill_plus_indent_top = 2131165984;
        public static final int home_sdk_alias_size_pill_rounding = 2131165985;
        /**
         * The scale is declared by size but numbered by text: size_0 is 986, size_10 987, size_100
         * 988, size_1000 989, size_110 990, size_1100 991, size_1200 992, size_125 993 and size_15
         * 994. Comparing two of these ids therefore says nothing about which size is larger:
         * size_15 has a higher id than size_1200.
         */
        public static final int home_sdk_dimension_size_0 = 2131165986;
        public static final int home_sdk_dimension_size_10 = 2131165987;
        public static final int home_sdk_dimension_size_15 = 2131165994;
        public static final int home_sdk_dimension_size_25 = 2131166000;
        public static final int home_sdk_dimension_size_35 = 2131166005;
        public static final int home_sdk_dimension_size_40 = 2131166008;
        public static final int home_sdk_dimension_size_50 = 2131166012;
        public static final int home_sdk_dimension_size_65 = 2131166017;
        public static final int home_sdk_dimension_size_75 = 2131166021;
        public static final int home_sdk_dimension_size_85 = 2131166023;
        /**
         * size_100 is declared after size_85 but numbered 988, well below size_85 at 2131166023.
         * The largest id in the scale, 2131166024, belongs to size_900, not size_1200.
         */
        public static final int home_sdk_dimension_size_100 = 2131165988;
        public static final int home_sdk_dimension_size_110 = 2131165990;
        public static final int home_sdk_dimension_size_125 = 2131165993;
        public static final int home_sdk_dimension_size_150 = 2131165995;
        public static final int home_sdk_dimension_size_175 = 2131165996;
        public static final int home_sdk_dimension_size_185 = 2131165997;
        public static final int home_sdk_dimension_size_200 = 2131165998;
        public static final int home_sdk_dimension_size_225 = 2131165999;
        public static final int home_sdk_dimension_size_250 = 2131166001;
        public static final int home_sdk_dimension_size_275 = 2131166002;
        public static final int home_sdk_dimension_size_300 = 2131166003;
        public static final int home_sdk_dimension_size_310 = 2131166004;
        public static final int home_sdk_dimension_size_350 = 2131166006;
        public static final int home_sdk_dimension_size_375 = 2131166007;
        public static final int home_sdk_dimension_size_400 = 2131166009;
        public static final int home_sdk_dimension_size_450 = 2131166010;
        public static final int home_sdk_dimension_size_475 = 2131166011;
        public static final int home_sdk_dimension_size_500 = 2131166013;
        public static final int home_sdk_dimension_size_525 = 2131166014;
        public static final int home_sdk_dimension_size_550 = 2131166015;
        public static final int home_sdk_dimension_size_600 = 2131166016;
        public static final int home_sdk_dimension_size_650 = 2131166018;
        public static final int home_sdk_dimension_size_675 = 2131166019;
        public static final int home_sdk_dimension_size_700 = 2131166020;
        public static final int home_sdk_dimension_size_800 = 2131166022;
        public static final int home_sdk_dimension_size_900 = 2131166024;
        public static final int home_sdk_dimension_size_1000 = 2131165989;
        public static final int home_sdk_dimension_size_1100 = 2131165991;
        public static final int home_sdk_dimension_size_1200 = 2131165992;
        /**
         * Each semantic text style gets three consecutive ids, in the order font_size,
         * letter_spacing, line_height: button_l takes 025 to 027 and button_m 028 to 030. There
         * are thirty styles, so the semantic block spans ninety ids, 2131166025 to 2131166114.
         */
        public static final int home_sdk_semantic_control_button_l_font_size = 2131166025;
        public static final int home_sdk_semantic_control_button_l_letter_spacing = 2131166026;
        public static final int home_sdk_semantic_control_button_l_line_height = 2131166027;
        public static final int home_sdk_semantic_control_button_m_font_size = 2131166028;
        public static final int home_sdk_semantic_control_button_m_letter_spacing = 2131166029;
        public static final int home_sdk_semantic_control_button_m_line_height = 2131166030;
        public static final int home_sdk_semantic_control_button_s_font_size = 2131166031;
        public static final int home_sdk_semantic_control_button_s_letter_spacing = 2131166032;
        public static final int home_sdk_semantic_control_button_s_line_height = 2131166033;
        public static final int home_sdk_semantic_control_button_xs_font_size = 2131166034;
        public static final int home_sdk_semantic_control_button_xs_letter_spacing = 2131166035;
        public static final int home_sdk_semantic_control_button_xs_line_height = 2131166036;
        /**
         * The check styles follow the buttons with the same l, m, s, xs sizes, taking 037 to 048
         * three at a time. xs comes last because "xs" sorts after "s".
         */
        public static final int home_sdk_semantic_control_check_l_font_size = 2131166037;
        public static final int home_sdk_semantic_control_check_l_letter_spacing = 2131166038;
        public static final int home_sdk_semantic_control_check_l_line_height = 2131166039;
        public static final int home_sdk_semantic_control_check_m_font_size = 2131166040;
        public static final int home_sdk_semantic_control_check_m_letter_spacing = 2131166041;
        public static final int home_sdk_semantic_control_check_m_line_height = 2131166042;
        public static final int home_sdk_semantic_control_check_s_font_size = 2131166043;
        public static final int home_sdk_semantic_control_check_s_letter_spacing = 2131166044;
        public static final int home_sdk_semantic_control_check_s_line_height = 2131166045;
        public static final int home_sdk_semantic_control_check_xs_font_size = 2131166046;
        public static final int home_sdk_semantic_control_check_xs_letter_spacing = 2131166047;
        public static final int home_sdk_semantic_control_check_xs_line_height = 2131166048;
        /**
         * input_l (049 to 051) comes before input_label_l (052) because the underscore after "l"
         * sorts before the "a" of "label". input_m only follows at 064, after all four label
         * sizes, because "m" sorts after "label".
         */
        public static final int home_sdk_semantic_control_input_l_font_size = 2131166049;
        public static final int home_sdk_semantic_control_input_l_letter_spacing = 2131166050;
        public static final int home_sdk_semantic_control_input_l_line_height = 2131166051;
        public static final int home_sdk_semantic_control_input_label_l_font_size = 2131166052;
        public static final int home_sdk_semantic_control_input_label_l_letter_spacing = 2131166053;
        public static final int home_sdk_semantic_control_input_label_l_line_height = 2131166054;
        public static final int home_sdk_semantic_control_input_label_m_font_size = 2131166055;
        public static final int home_sdk_semantic_control_input_label_m_letter_spacing = 2131166056;
        public static final int home_sdk_semantic_control_input_label_m_line_height = 2131166057;
        public static final int home_sdk_semantic_control_input_label_s_font_size = 2131166058;
        public static final int home_sdk_semantic_control_input_label_s_letter_spacing = 2131166059;
        public static final int home_sdk_semantic_control_input_label_s_line_height = 2131166060;
        public static final int home_sdk_semantic_control_input_label_xs_font_size = 2131166061;
        public static final int home_sdk_semantic_control_input_label_xs_letter_spacing = 2131166062;
        public static final int home_sdk_semantic_control_input_label_xs_line_height = 2131166063;
        public static final int home_sdk_semantic_control_input_m_font_size = 2131166064;
        public static final int home_sdk_semantic_control_input_m_letter_spacing = 2131166065;
        public static final int home_sdk_semantic_control_input_m_line_height = 2131166066;
        public static final int home_sdk_semantic_control_input_s_font_size = 2131166067;
        public static final int home_sdk_semantic_control_input_s_letter_spacing = 2131166068;
        public static final int home_sdk_semantic_control_input_s_line_height = 2131166069;
        public static final int home_sdk_semantic_control_input_xs_font_size = 2131166070;
        public static final int home_sdk_semantic_control_input_xs_letter_spacing = 2131166071;
        public static final int home_sdk_semantic_control_input_xs_line_height = 2131166072;
        /**
         * Each body size lists its accent variant first: body_l_accent takes 073 to 075 and plain
         * body_l 076 to 078, because "accent" sorts before "font".
         */
        public static final int home_sdk_semantic_interface_basic_body_l_accent_font_size = 2131166073;
        public static final int home_sdk_semantic_interface_basic_body_l_accent_letter_spacing = 2131166074;
        public static final int home_sdk_semantic_interface_basic_body_l_accent_line_height = 2131166075;
        public static final int home_sdk_semantic_interface_basic_body_l_font_size = 2131166076;
        public static final int home_sdk_semantic_interface_basic_body_l_letter_spacing = 2131166077;
        public static final int home_sdk_semantic_interface_basic_body_l_line_height = 2131166078;
        public static final int home_sdk_semantic_interface_basic_body_m_accent_font_size = 2131166079;
        public static final int home_sdk_semantic_interface_basic_body_m_accent_letter_spacing = 2131166080;
        public static final int home_sdk_semantic_interface_basic_body_m_accent_line_height = 2131166081;
        public static final int home_sdk_semantic_interface_basic_body_m_font_size = 2131166082;
        public static final int home_sdk_semantic_interface_basic_body_m_letter_spacing = 2131166083;
        public static final int home_sdk_semantic_interface_basic_body_m_line_height = 2131166084;
        public static final int home_sdk_semantic_interface_basic_body_s_accent_font_size = 2131166085;
        public static final int home_sdk_semantic_interface_basic_body_s_accent_letter_spacing = 2131166086;
        public static final int home_sdk_semantic_interface_basic_body_s_accent_line_height = 2131166087;
        public static final int home_sdk_semantic_interface_basic_body_s_font_size = 2131166088;
        public static final int home_sdk_semantic_interface_basic_body_s_letter_spacing = 2131166089;
        public static final int home_sdk_semantic_interface_basic_body_s_line_height = 2131166090;
        /**
         * Caption has a single size, with no l, m or s split and no accent variant, so it takes
         * only 091 to 093.
         */
        public static final int home_sdk_semantic_interface_basic_caption_font_size = 2131166091;
        public static final int home_sdk_semantic_interface_basic_caption_letter_spacing = 2131166092;
        public static final int home_sdk_semantic_interface_basic_caption_line_height = 2131166093;
        /**
         * Titles come in two numbered series, heading_1 and heading_2 (094 to 099), then title_1
         * to title_5 (100 to 114). title_5_line_height at 2131166114 ends the semantic block.
         */
        public static final int home_sdk_semantic_interface_title_heading_1_font_size = 2131166094;
        public static final int home_sdk_semantic_interface_title_heading_1_letter_spacing = 2131166095;
        public static final int home_sdk_semantic_interface_title_heading_1_line_height = 2131166096;
        public static final int home_sdk_semantic_interface_title_heading_2_font_size = 2131166097;
        public static final int home_sdk_semantic_interface_title_heading_2_letter_spacing = 2131166098;
        public static final int home_sdk_semantic_interface_title_heading_2_line_height = 2131166099;
        public static final int home_sdk_semantic_interface_title_title_1_font_size = 2131166100;
        public static final int home_sdk_semantic_interface_title_title_1_letter_spacing = 2131166101;
        public static final int home_sdk_semantic_interface_title_title_1_line_height = 2131166102;
        public static final int home_sdk_semantic_interface_title_title_2_font_size = 2131166103;
        public static final int home_sdk_semantic_interface_title_title_2_letter_spacing = 2131166104;
        public static final int home_sdk_semantic_interface_title_title_2_line_height = 2131166105;
        public static final int home_sdk_semantic_interface_title_title_3_font_size = 2131166106;
        public static final int home_sdk_semantic_interface_title_title_3_letter_spacing = 2131166107;
        public static final int home_sdk_semantic_interface_title_title_3_line_height = 2131166108;
        public static final int home_sdk_semantic_interface_title_title_4_font_size = 2131166109;
        public static final int home_sdk_semantic_interface_title_title_4_letter_spacing = 2131166110;
        public static final int home_sdk_semantic_interface_title_title_4_line_height = 2131166111;
        public static final int home_sdk_semantic_interface_title_title_5_font_size = 2131166112;
        public static final int home_sdk_semantic_interface_title_title_5_letter_spacing = 2131166113;
        public static final int home_sdk_semantic_interface_title_title_5_line_height = 2131166114;
        /**
         * Font sizes are numbered by name, so xl follows s within each group: body_l 115, body_m
         * 116, body_s 117, body_xl 118. Among control sizes, control_l (123) precedes the four
         * control_label ids (124 to 127), which precede control_m (128).
         */
        public static final int home_sdk_size_font_size_body_l = 2131166115;
        public static final int home_sdk_size_font_size_body_m = 2131166116;
        public static final int home_sdk_size_font_size_body_s = 2131166117;
        public static final int home_sdk_size_font_size_body_xl = 2131166118;
        public static final int home_sdk_size_font_size_caption_l = 2131166119;
        public static final int home_sdk_size_font_size_caption_m = 2131166120;
        public static final int home_sdk_size_font_size_caption_s = 2131166121;
        public static final int home_sdk_size_font_size_caption_xl = 2131166122;
        public static final int home_sdk_size_font_size_control_l = 2131166123;
        public static final int home_sdk_size_font_size_control_label_l = 2131166124;
        public static final int home_sdk_size_font_size_control_label_m = 2131166125;
        public static final int home_sdk_size_font_size_control_label_s = 2131166126;
        public static final int home_sdk_size_font_size_control_label_xs = 2131166127;
        public static final int home_sdk_size_font_size_control_m = 2131166128;
        public static final int home_sdk_size_font_size_control_s = 2131166129;
        public static final int home_sdk_size_font_size_control_xl = 2131166130;
        public static final int home_sdk_size_font_size_control_xs = 2131166131;
        public static final int home_sdk_size_font_size_control_xxs = 2131166132;
        /**
         * Headings mix numbered and lettered sizes. Only l, m and xl have a _mobile partner, each
         * numbered directly after its base: heading_l 135 and heading_l_mobile 136. heading_s
         * (139), heading_1 and heading_2 have none.
         */
        public static final int home_sdk_size_font_size_heading_1 = 2131166133;
        public static final int home_sdk_size_font_size_heading_2 = 2131166134;
        public static final int home_sdk_size_font_size_heading_l = 2131166135;
        public static final int home_sdk_size_font_size_heading_l_mobile = 2131166136;
        public static final int home_sdk_size_font_size_heading_m = 2131166137;
        public static final int home_sdk_size_font_size_heading_m_mobile = 2131166138;
        public static final int home_sdk_size_font_size_heading_s = 2131166139;
        public static final int home_sdk_size_font_size_heading_xl = 2131166140;
        public static final int home_sdk_size_font_size_heading_xl_mobile = 2131166141;
        /**
         * The title font sizes run title_1 to title_5 at 142 to 146, then l, l_mobile, m, s, xl
         * and xl_mobile at 147 to 152. Only l and xl have mobile partners.
         */
        public static final int home_sdk_size_font_size_title_1 = 2131166142;
        public static final int home_sdk_size_font_size_title_2 = 2131166143;
        public static final int home_sdk_size_font_size_title_3 = 2131166144;
        public static final int home_sdk_size_font_size_title_4 = 2131166145;
        public static final int home_sdk_size_font_size_title_5 = 2131166146;
        public static final int home_sdk_size_font_size_title_l = 2131166147;
        public static final int home_sdk_size_font_size_title_l_mobile = 2131166148;
        public static final int home_sdk_size_font_size_title_m = 2131166149;
        public static final int home_sdk_size_font_size_title_s = 2131166150;
        public static final int home_sdk_size_font_size_title_xl = 2131166151;
        public static final int home_sdk_size_font_size_title_xl_mobile = 2131166152;
        /**
         * Letter spacing exists only for heading l, m, xl and title l, xl, each with a _mobile
         * partner: ten ids, 153 to 162. No body, caption or control letter spacing is declared in
         * this table.
         */
        public static final int home_sdk_size_letter_spacing_heading_l = 2131166153;
        public static final int home_sdk_size_letter_spacing_heading_l_mobile = 2131166154;
        public static final int home_sdk_size_letter_spacing_heading_m = 2131166155;
        public static final int home_sdk_size_letter_spacing_heading_m_mobile = 2131166156;
        public static final int home_sdk_size_letter_spacing_heading_xl = 2131166157;
        public static final int home_sdk_size_letter_spacing_heading_xl_mobile = 2131166158;
        public static final int home_sdk_size_letter_spacing_title_l = 2131166159;
        public static final int home_sdk_size_letter_spacing_title_l_mobile = 2131166160;
        public static final int home_sdk_size_letter_spacing_title_xl = 2131166161;
        public static final int home_sdk_size_letter_spacing_title_xl_mobile = 2131166162;
        /**
         * Body and caption line heights come in loose, normal and tight triples, numbered in that
         * alphabetical order. body_xl takes 172 to 174, after body_s, and caption_xl takes 184 to
         * 186.
         */
        public static final int home_sdk_size_line_height_body_l_loose = 2131166163;
        public static final int home_sdk_size_line_height_body_l_normal = 2131166164;
        public static final int home_sdk_size_line_height_body_l_tight = 2131166165;
        public static final int home_sdk_size_line_height_body_m_loose = 2131166166;
        public static final int home_sdk_size_line_height_body_m_normal = 2131166167;
        public static final int home_sdk_size_line_height_body_m_tight = 2131166168;
        public static final int home_sdk_size_line_height_body_s_loose = 2131166169;
        public static final int home_sdk_size_line_height_body_s_normal = 2131166170;
        public static final int home_sdk_size_line_height_body_s_tight = 2131166171;
        public static final int home_sdk_size_line_height_body_xl_loose = 2131166172;
        public static final int home_sdk_size_line_height_body_xl_normal = 2131166173;
        public static final int home_sdk_size_line_height_body_xl_tight = 2131166174;
        public static final int home_sdk_size_line_height_caption_l_loose = 2131166175;
        public static final int home_sdk_size_line_height_caption_l_normal = 2131166176;
        public static final int home_sdk_size_line_height_caption_l_tight = 2131166177;
        public static final int home_sdk_size_line_height_caption_m_loose = 2131166178;
        public static final int home_sdk_size_line_height_caption_m_normal = 2131166179;
        public static final int home_sdk_size_line_height_caption_m_tight = 2131166180;
        public static final int home_sdk_size_line_height_caption_s_loose = 2131166181;
        public static final int home_sdk_size_line_height_caption_s_normal = 2131166182;
        public static final int home_sdk_size_line_height_caption_s_tight = 2131166183;
        public static final int home_sdk_size_line_height_caption_xl_loose = 2131166184;
        public static final int home_sdk_size_line_height_caption_xl_normal = 2131166185;
        public static final int home_sdk_size_line_height_caption_xl_tight = 2131166186;
        /**
         * Control line heights have only a normal variant, six ids from 187 to 192 for l, m, s,
         * xl, xs and xxs. The four control_label font sizes have no line-height id of their own
         * here.
         */
        public static final int home_sdk_size_line_height_control_l_normal = 2131166187;
        public static final int home_sdk_size_line_height_control_m_normal = 2131166188;
        public static final int home_sdk_size_line_height_control_s_normal = 2131166189;
        public static final int home_sdk_size_line_height_control_xl_normal = 2131166190;
        public static final int home_sdk_size_line_height_control_xs_normal = 2131166191;
        public static final int home_sdk_size_line_height_control_xxs_normal = 2131166192;
        /**
         * Mobile entries split each desktop triple. heading_l_loose is 193, the three
         * heading_l_mobile ids take 194 to 196, and heading_l_normal and heading_l_tight follow at
         * 197 and 198, because "loose" < "mobile" < "normal" < "tight".
         */
        public static final int home_sdk_size_line_height_heading_l_loose = 2131166193;
        public static final int home_sdk_size_line_height_heading_l_mobile_loose = 2131166194;
        public static final int home_sdk_size_line_height_heading_l_mobile_normal = 2131166195;
        public static final int home_sdk_size_line_height_heading_l_mobile_tight = 2131166196;
        public static final int home_sdk_size_line_height_heading_l_normal = 2131166197;
        public static final int home_sdk_size_line_height_heading_l_tight = 2131166198;
        public static final int home_sdk_size_line_height_heading_m_loose = 2131166199;
        public static final int home_sdk_size_line_height_heading_m_mobile_loose = 2131166200;
        public static final int home_sdk_size_line_height_heading_m_mobile_normal = 2131166201;
        public static final int home_sdk_size_line_height_heading_m_mobile_tight = 2131166202;
        public static final int home_sdk_size_line_height_heading_m_normal = 2131166203;
        public static final int home_sdk_size_line_height_heading_m_tight = 2131166204;
        /**
         * heading_s has no mobile set, so it takes only three ids, 205 to 207. heading_xl then
         * repeats the six-id split pattern from 208 to 213.
         */
        public static final int home_sdk_size_line_height_heading_s_loose = 2131166205;
        public static final int home_sdk_size_line_height_heading_s_normal = 2131166206;
        public static final int home_sdk_size_line_height_heading_s_tight = 2131166207;
        public static final int home_sdk_size_line_height_heading_xl_loose = 2131166208;
        public static final int home_sdk_size_line_height_heading_xl_mobile_loose = 2131166209;
        public static final int home_sdk_size_line_height_heading_xl_mobile_normal = 2131166210;
        public static final int home_sdk_size_line_height_heading_xl_mobile_tight = 2131166211;
        public static final int home_sdk_size_line_height_heading_xl_normal = 2131166212;
        public static final int home_sdk_size_line_height_heading_xl_tight = 2131166213;
        /**
         * Title line heights mirror the headings: l and xl have mobile sets, six ids each (214 to
         * 219 and 226 to 231), while m and s have three each. title_xl_tight at 2131166231 is the
         * largest dimension id.
         */
        public static final int home_sdk_size_line_height_title_l_loose = 2131166214;
        public static final int home_sdk_size_line_height_title_l_mobile_loose = 2131166215;
        public static final int home_sdk_size_line_height_title_l_mobile_normal = 2131166216;
        public static final int home_sdk_size_line_height_title_l_mobile_tight = 2131166217;
        public static final int home_sdk_size_line_height_title_l_normal = 2131166218;
        public static final int home_sdk_size_line_height_title_l_tight = 2131166219;
        public static final int home_sdk_size_line_height_title_m_loose = 2131166220;
        public static final int home_sdk_size_line_height_title_m_normal = 2131166221;
        public static final int home_sdk_size_line_height_title_m_tight = 2131166222;
        public static final int home_sdk_size_line_height_title_s_loose = 2131166223;
        public static final int home_sdk_size_line_height_title_s_normal = 2131166224;
        public static final int home_sdk_size_line_height_title_s_tight = 2131166225;
        public static final int home_sdk_size_line_height_title_xl_loose = 2131166226;
        public static final int home_sdk_size_line_height_title_xl_mobile_loose = 2131166227;
        public static final int home_sdk_size_line_height_title_xl_mobile_normal = 2131166228;
        public static final int home_sdk_size_line_height_title_xl_mobile_tight = 2131166229;
        public static final int home_sdk_size_line_height_title_xl_normal = 2131166230;
        public static final int home_sdk_size_line_height_title_xl_tight = 2131166231;

        /**
         * Blocks instances of the dimen holder from outside AppResources.
         */
        private dimen() {
        }
    }

    /**
     * Holds exactly thirty font-weight ids, one per semantic text style, numbered without gaps
     * from 2131492921 to 2131492950. The styles appear in the same order as in the semantic part
     * of dimen and in string, so a style's weight, sizes and string attributes sit at matching
     * positions in the three holders.
     */
    public static final class integer {
        /**
         * Worked pairing: button_l_font_weight (921) is the first of the weight ids, as
         * button_l_font_size (2131166025) is the first semantic dimen and button_l_font_family
         * (2132019151) is the first string. At the other end, title_title_5 holds 950 here, 112 to
         * 114 in dimen and 354 to 360 in string.
         */
        public static final int home_sdk_semantic_control_button_l_font_weight = 2131492921;
        public static final int home_sdk_semantic_control_button_m_font_weight = 2131492922;
        public static final int home_sdk_semantic_control_button_s_font_weight = 2131492923;
        public static final int home_sdk_semantic_control_button_xs_font_weight = 2131492924;
        public static final int home_sdk_semantic_control_check_l_font_weight = 2131492925;
        public static final int home_sdk_semantic_control_check_m_font_weight = 2131492926;
        public static final int home_sdk_semantic_control_check_s_font_weight = 2131492927;
        public static final int home_sdk_semantic_control_check_xs_font_weight = 2131492928;
        /**
         * As in dimen, input_l (929) precedes the four input_label weights (930 to 933), and
         * input_m follows at 934.
         */
        public static final int home_sdk_semantic_control_input_l_font_weight = 2131492929;
        public static final int home_sdk_semantic_control_input_label_l_font_weight = 2131492930;
        public static final int home_sdk_semantic_control_input_label_m_font_weight = 2131492931;
        public static final int home_sdk_semantic_control_input_label_s_font_weight = 2131492932;
        public static final int home_sdk_semantic_control_input_label_xs_font_weight = 2131492933;
        public static final int home_sdk_semantic_control_input_m_font_weight = 2131492934;
        public static final int home_sdk_semantic_control_input_s_font_weight = 2131492935;
        public static final int home_sdk_semantic_control_input_xs_font_weight = 2131492936;
        /**
         * The accent weight of each body size precedes its plain weight: body_l_accent is 937 and
         * body_l is 938, the same order used for the body sizes in dimen.
         */
        public static final int home_sdk_semantic_interface_basic_body_l_accent_font_weight = 2131492937;
        public static final int home_sdk_semantic_interface_basic_body_l_font_weight = 2131492938;
        public static final int home_sdk_semantic_interface_basic_body_m_accent_font_weight = 2131492939;
        public static final int home_sdk_semantic_interface_basic_body_m_font_weight = 2131492940;
        public static final int home_sdk_semantic_interface_basic_body_s_accent_font_weight = 2131492941;
        public static final int home_sdk_semantic_interface_basic_body_s_font_weight = 2131492942;
        public static final int home_sdk_semantic_interface_basic_caption_font_weight = 2131492943;
        public static final int home_sdk_semantic_interface_title_heading_1_font_weight = 2131492944;
        public static final int home_sdk_semantic_interface_title_heading_2_font_weight = 2131492945;
        public static final int home_sdk_semantic_interface_title_title_1_font_weight = 2131492946;
        public static final int home_sdk_semantic_interface_title_title_2_font_weight = 2131492947;
        public static final int home_sdk_semantic_interface_title_title_3_font_weight = 2131492948;
        public static final int home_sdk_semantic_interface_title_title_4_font_weight = 2131492949;
        public static final int home_sdk_semantic_interface_title_title_5_font_weight = 2131492950;

        /**
         * Blocks instances of the integer holder from outside AppResources.
         */
        private integer() {
        }
    }

    /**
     * Holds 210 text-style ids, seven attributes for each of the same thirty semantic styles,
     * numbered without gaps from 2132019151 to 2132019360. Only the ids live here, so a caller
     * that needs the text of an attribute must resolve the id first.
     */
    public static final class string {
        /**
         * Each style's seven attributes appear in alphabetical order: font_family, font_style,
         * font_variant, text_align, text_decoration, text_transform, vertical_align. So button_l
         * takes 151 to 157 and button_m starts at 158, and each style's font_family id is seven
         * above the previous style's.
         */
        public static final int home_sdk_semantic_control_button_l_font_family = 2132019151;
        public static final int home_sdk_semantic_control_button_l_font_style = 2132019152;
        public static final int home_sdk_semantic_control_button_l_font_variant = 2132019153;
        public static final int home_sdk_semantic_control_button_l_text_align = 2132019154;
        public static final int home_sdk_semantic_control_button_l_text_decoration = 2132019155;
        public static final int home_sdk_semantic_control_button_l_text_transform = 2132019156;
        public static final int home_sdk_semantic_control_button_l_vertical_align = 2132019157;
        public static final int home_sdk_semantic_control_button_m_font_family = 2132019158;
        public static final int home_sdk_semantic_control_button_m_font_style = 2132019159;
        public static final int home_sdk_semantic_control_button_m_font_variant = 2132019160;
        public static final int home_sdk_semantic_control_button_m_text_align = 2132019161;
        public static final int home_sdk_semantic_control_button_m_text_decoration = 2132019162;
        public static final int home_sdk_semantic_control_button_m_text_transform = 2132019163;
        public static final int home_sdk_semantic_control_button_m_vertical_align = 2132019164;
        public static final int home_sdk_semantic_control_button_s_font_family = 2132019165;
        public static final int home_sdk_semantic_control_button_s_font_style = 2132019166;
        public static final int home_sdk_semantic_control_button_s_font_variant = 2132019167;
        public static final int home_sdk_semantic_control_button_s_text_align = 2132019168;
        public static final int home_sdk_semantic_control_button_s_text_decoration = 2132019169;
        public static final int home_sdk_semantic_control_button_s_text_transform = 2132019170;
        public static final int home_sdk_semantic_control_button_s_vertical_align = 2132019171;
        public static final int home_sdk_semantic_control_button_xs_font_family = 2132019172;
        public static final int home_sdk_semantic_control_button_xs_font_style = 2132019173;
        public static final int home_sdk_semantic_control_button_xs_font_variant = 2132019174;
        public static final int home_sdk_semantic_control_button_xs_text_align = 2132019175;
        public static final int home_sdk_semantic_control_button_xs_text_decoration = 2132019176;
        public static final int home_sdk_semantic_control_button_xs_text_transform = 2132019177;
        public static final int home_sdk_semantic_control_button_xs_vertical_align = 2132019178;
        /**
         * The check styles start at 179, right after button_xs_vertical_align at 178, and take
         * seven ids per size through check_xs_vertical_align at 206.
         */
        public static final int home_sdk_semantic_control_check_l_font_family = 2132019179;
        public static final int home_sdk_semantic_control_check_l_font_style = 2132019180;
        public static final int home_sdk_semantic_control_check_l_font_variant = 2132019181;
        public static final int home_sdk_semantic_control_check_l_text_align = 2132019182;
        public static final int home_sdk_semantic_control_check_l_text_decoration = 2132019183;
        public static final int home_sdk_semantic_control_check_l_text_transform = 2132019184;
        public static final int home_sdk_semantic_control_check_l_vertical_align = 2132019185;
        public static final int home_sdk_semantic_control_check_m_font_family = 2132019186;
        public static final int home_sdk_semantic_control_check_m_font_style = 2132019187;
        public static final int home_sdk_semantic_control_check_m_font_variant = 2132019188;
        public static final int home_sdk_semantic_control_check_m_text_align = 2132019189;
        public static final int home_sdk_semantic_control_check_m_text_decoration = 2132019190;
        public static final int home_sdk_semantic_control_check_m_text_transform = 2132019191;
        public static final int home_sdk_semantic_control_check_m_vertical_align = 2132019192;
        public static final int home_sdk_semantic_control_check_s_font_family = 2132019193;
        public static final int home_sdk_semantic_control_check_s_font_style = 2132019194;
        public static final int home_sdk_semantic_control_check_s_font_variant = 2132019195;
        public static final int home_sdk_semantic_control_check_s_text_align = 2132019196;
        public static final int home_sdk_semantic_control_check_s_text_decoration = 2132019197;
        public static final int home_sdk_semantic_control_check_s_text_transform = 2132019198;
        public static final int home_sdk_semantic_control_check_s_vertical_align = 2132019199;
        public static final int home_sdk_semantic_control_check_xs_font_family = 2132019200;
        public static final int home_sdk_semantic_control_check_xs_font_style = 2132019201;
        public static final int home_sdk_semantic_control_check_xs_font_variant = 2132019202;
        public static final int home_sdk_semantic_control_check_xs_text_align = 2132019203;
        public static final int home_sdk_semantic_control_check_xs_text_decoration = 2132019204;
        public static final int home_sdk_semantic_control_check_xs_text_transform = 2132019205;
        public static final int home_sdk_semantic_control_check_xs_vertical_align = 2132019206;
        /**
         * input_l (207 to 213) again precedes all four input_label styles (214 to 241), and
         * input_m resumes at 242. This is the same underscore-before-letter ordering seen in dimen
         * and integer.
         */
        public static final int home_sdk_semantic_control_input_l_font_family = 2132019207;
        public static final int home_sdk_semantic_control_input_l_font_style = 2132019208;
        public static final int home_sdk_semantic_control_input_l_font_variant = 2132019209;
        public static final int home_sdk_semantic_control_input_l_text_align = 2132019210;
        public static final int home_sdk_semantic_control_input_l_text_decoration = 2132019211;
        public static final int home_sdk_semantic_control_input_l_text_transform = 2132019212;
        public static final int home_sdk_semantic_control_input_l_vertical_align = 2132019213;
        public static final int home_sdk_semantic_control_input_label_l_font_family = 2132019214;
        public static final int home_sdk_semantic_control_input_label_l_font_style = 2132019215;
        public static final int home_sdk_semantic_control_input_label_l_font_variant = 2132019216;
        public static final int home_sdk_semantic_control_input_label_l_text_align = 2132019217;
        public static final int home_sdk_semantic_control_input_label_l_text_decoration = 2132019218;
        public static final int home_sdk_semantic_control_input_label_l_text_transform = 2132019219;
        public static final int home_sdk_semantic_control_input_label_l_vertical_align = 2132019220;
        public static final int home_sdk_semantic_control_input_label_m_font_family = 2132019221;
        public static final int home_sdk_semantic_control_input_label_m_font_style = 2132019222;
        public static final int home_sdk_semantic_control_input_label_m_font_variant = 2132019223;
        public static final int home_sdk_semantic_control_input_label_m_text_align = 2132019224;
        public static final int home_sdk_semantic_control_input_label_m_text_decoration = 2132019225;
        public static final int home_sdk_semantic_control_input_label_m_text_transform = 2132019226;
        public static final int home_sdk_semantic_control_input_label_m_vertical_align = 2132019227;
        public static final int home_sdk_semantic_control_input_label_s_font_family = 2132019228;
        public static final int home_sdk_semantic_control_input_label_s_font_style = 2132019229;
        public static final int home_sdk_semantic_control_input_label_s_font_variant = 2132019230;
        public static final int home_sdk_semantic_control_input_label_s_text_align = 2132019231;
        public static final int home_sdk_semantic_control_input_label_s_text_decoration = 2132019232;
        public static final int home_sdk_semantic_control_input_label_s_text_transform = 2132019233;
        public static final int home_sdk_semantic_control_input_label_s_vertical_align = 2132019234;
        public static final int home_sdk_semantic_control_input_label_xs_font_family = 2132019235;
        public static final int home_sdk_semantic_control_input_label_xs_font_style = 2132019236;
        public static final int home_sdk_semantic_control_input_label_xs_font_variant = 2132019237;
        public static final int home_sdk_semantic_control_input_label_xs_text_align = 2132019238;
        public static final int home_sdk_semantic_control_input_label_xs_text_decoration = 2132019239;
        public static final int home_sdk_semantic_control_input_label_xs_text_transform = 2132019240;
        public static final int home_sdk_semantic_control_input_label_xs_vertical_align = 2132019241;
        public static final int home_sdk_semantic_control_input_m_font_family = 2132019242;
        public static final int home_sdk_semantic_control_input_m_font_style = 2132019243;
        public static final int home_sdk_semantic_control_input_m_font_variant = 2132019244;
        public static final int home_sdk_semantic_control_input_m_text_align = 2132019245;
        public static final int home_sdk_semantic_control_input_m_text_decoration = 2132019246;
        public static final int home_sdk_semantic_control_input_m_text_transform = 2132019247;
        public static final int home_sdk_semantic_control_input_m_vertical_align = 2132019248;
        public static final int home_sdk_semantic_control_input_s_font_family = 2132019249;
        public static final int home_sdk_semantic_control_input_s_font_style = 2132019250;
        public static final int home_sdk_semantic_control_input_s_font_variant = 2132019251;
        public static final int home_sdk_semantic_control_input_s_text_align = 2132019252;
        public static final int home_sdk_semantic_control_input_s_text_decoration = 2132019253;
        public static final int home_sdk_semantic_control_input_s_text_transform = 2132019254;
        public static final int home_sdk_semantic_control_input_s_vertical_align = 2132019255;
        public static final int home_sdk_semantic_control_input_xs_font_family = 2132019256;
        public static final int home_sdk_semantic_control_input_xs_font_style = 2132019257;
        public static final int home_sdk_semantic_control_input_xs_font_variant = 2132019258;
        public static final int home_sdk_semantic_control_input_xs_text_align = 2132019259;
        public static final int home_sdk_semantic_control_input_xs_text_decoration = 2132019260;
        public static final int home_sdk_semantic_control_input_xs_text_transform = 2132019261;
        public static final int home_sdk_semantic_control_input_xs_vertical_align = 2132019262;
        /**
         * body_l_accent takes 263 to 269 and plain body_l 270 to 276. The accent-first order
         * repeats for the m and s body sizes.
         */
        public static final int home_sdk_semantic_interface_basic_body_l_accent_font_family = 2132019263;
        public static final int home_sdk_semantic_interface_basic_body_l_accent_font_style = 2132019264;
        public static final int home_sdk_semantic_interface_basic_body_l_accent_font_variant = 2132019265;
        public static final int home_sdk_semantic_interface_basic_body_l_accent_text_align = 2132019266;
        public static final int home_sdk_semantic_interface_basic_body_l_accent_text_decoration = 2132019267;
        public static final int home_sdk_semantic_interface_basic_body_l_accent_text_transform = 2132019268;
        public static final int home_sdk_semantic_interface_basic_body_l_accent_vertical_align = 2132019269;
        public static final int home_sdk_semantic_interface_basic_body_l_font_family = 2132019270;
        public static final int home_sdk_semantic_interface_basic_body_l_font_style = 2132019271;
        public static final int home_sdk_semantic_interface_basic_body_l_font_variant = 2132019272;
        public static final int home_sdk_semantic_interface_basic_body_l_text_align = 2132019273;
        public static final int home_sdk_semantic_interface_basic_body_l_text_decoration = 2132019274;
        public static final int home_sdk_semantic_interface_basic_body_l_text_transform = 2132019275;
        public static final int home_sdk_semantic_interface_basic_body_l_vertical_align = 2132019276;
        public static final int home_sdk_semantic_interface_basic_body_m_accent_font_family = 2132019277;
        public static final int home_sdk_semantic_interface_basic_body_m_accent_font_style = 2132019278;
        public static final int home_sdk_semantic_interface_basic_body_m_accent_font_variant = 2132019279;
        public static final int home_sdk_semantic_interface_basic_body_m_accent_text_align = 2132019280;
        public static final int home_sdk_semantic_interface_basic_body_m_accent_text_decoration = 2132019281;
        public static final int home_sdk_semantic_interface_basic_body_m_accent_text_transform = 2132019282;
        public static final int home_sdk_semantic_interface_basic_body_m_accent_vertical_align = 2132019283;
        public static final int home_sdk_semantic_interface_basic_body_m_font_family = 2132019284;
        public static final int home_sdk_semantic_interface_basic_body_m_font_style = 2132019285;
        public static final int home_sdk_semantic_interface_basic_body_m_font_variant = 2132019286;
        public static final int home_sdk_semantic_interface_basic_body_m_text_align = 2132019287;
        public static final int home_sdk_semantic_interface_basic_body_m_text_decoration = 2132019288;
        public static final int home_sdk_semantic_interface_basic_body_m_text_transform = 2132019289;
        public static final int home_sdk_semantic_interface_basic_body_m_vertical_align = 2132019290;
        public static final int home_sdk_semantic_interface_basic_body_s_accent_font_family = 2132019291;
        public static final int home_sdk_semantic_interface_basic_body_s_accent_font_style = 2132019292;
        public static final int home_sdk_semantic_interface_basic_body_s_accent_font_variant = 2132019293;
        public static final int home_sdk_semantic_interface_basic_body_s_accent_text_align = 2132019294;
        public static final int home_sdk_semantic_interface_basic_body_s_accent_text_decoration = 2132019295;
        public static final int home_sdk_semantic_interface_basic_body_s_accent_text_transform = 2132019296;
        public static final int home_sdk_semantic_interface_basic_body_s_accent_vertical_align = 2132019297;
        public static final int home_sdk_semantic_interface_basic_body_s_font_family = 2132019298;
        public static final int home_sdk_semantic_interface_basic_body_s_font_style = 2132019299;
        public static final int home_sdk_semantic_interface_basic_body_s_font_variant = 2132019300;
        public static final int home_sdk_semantic_interface_basic_body_s_text_align = 2132019301;
        public static final int home_sdk_semantic_interface_basic_body_s_text_decoration = 2132019302;
        public static final int home_sdk_semantic_interface_basic_body_s_text_transform = 2132019303;
        public static final int home_sdk_semantic_interface_basic_body_s_vertical_align = 2132019304;
        /**
         * Caption's single style takes 305 to 311, between the last body style (body_s, ending at
         * 304) and heading_1 (starting at 312).
         */
        public static final int home_sdk_semantic_interface_basic_caption_font_family = 2132019305;
        public static final int home_sdk_semantic_interface_basic_caption_font_style = 2132019306;
        public static final int home_sdk_semantic_interface_basic_caption_font_variant = 2132019307;
        public static final int home_sdk_semantic_interface_basic_caption_text_align = 2132019308;
        public static final int home_sdk_semantic_interface_basic_caption_text_decoration = 2132019309;
        public static final int home_sdk_semantic_interface_basic_caption_text_transform = 2132019310;
        public static final int home_sdk_semantic_interface_basic_caption_vertical_align = 2132019311;
        /**
         * heading_1 and heading_2 take 312 to 325; the five title styles then run from 326 to 360.
         * title_5_vertical_align, at 2132019360, is the largest id in the whole file.
         */
        public static final int home_sdk_semantic_interface_title_heading_1_font_family = 2132019312;
        public static final int home_sdk_semantic_interface_title_heading_1_font_style = 2132019313;
        public static final int home_sdk_semantic_interface_title_heading_1_font_variant = 2132019314;
        public static final int home_sdk_semantic_interface_title_heading_1_text_align = 2132019315;
        public static final int home_sdk_semantic_interface_title_heading_1_text_decoration = 2132019316;
        public static final int home_sdk_semantic_interface_title_heading_1_text_transform = 2132019317;
        public static final int home_sdk_semantic_interface_title_heading_1_vertical_align = 2132019318;
        public static final int home_sdk_semantic_interface_title_heading_2_font_family = 2132019319;
        public static final int home_sdk_semantic_interface_title_heading_2_font_style = 2132019320;
        public static final int home_sdk_semantic_interface_title_heading_2_font_variant = 2132019321;
        public static final int home_sdk_semantic_interface_title_heading_2_text_align = 2132019322;
        public static final int home_sdk_semantic_interface_title_heading_2_text_decoration = 2132019323;
        public static final int home_sdk_semantic_interface_title_heading_2_text_transform = 2132019324;
        public static final int home_sdk_semantic_interface_title_heading_2_vertical_align = 2132019325;
        public static final int home_sdk_semantic_interface_title_title_1_font_family = 2132019326;
        public static final int home_sdk_semantic_interface_title_title_1_font_style = 2132019327;
        public static final int home_sdk_semantic_interface_title_title_1_font_variant = 2132019328;
        public static final int home_sdk_semantic_interface_title_title_1_text_align = 2132019329;
        public static final int home_sdk_semantic_interface_title_title_1_text_decoration = 2132019330;
        public static final int home_sdk_semantic_interface_title_title_1_text_transform = 2132019331;
        public static final int home_sdk_semantic_interface_title_title_1_vertical_align = 2132019332;
        public static final int home_sdk_semantic_interface_title_title_2_font_family = 2132019333;
        public static final int home_sdk_semantic_interface_title_title_2_font_style = 2132019334;
        public static final int home_sdk_semantic_interface_title_title_2_font_variant = 2132019335;
        public static final int home_sdk_semantic_interface_title_title_2_text_align = 2132019336;
        public static final int home_sdk_semantic_interface_title_title_2_text_decoration = 2132019337;
        public static final int home_sdk_semantic_interface_title_title_2_text_transform = 2132019338;
        public static final int home_sdk_semantic_interface_title_title_2_vertical_align = 2132019339;
        public static final int home_sdk_semantic_interface_title_title_3_font_family = 2132019340;
        public static final int home_sdk_semantic_interface_title_title_3_font_style = 2132019341;
        public static final int home_sdk_semantic_interface_title_title_3_font_variant = 2132019342;
        public static final int home_sdk_semantic_interface_title_title_3_text_align = 2132019343;
        public static final int home_sdk_semantic_interface_title_title_3_text_decoration = 2132019344;
        public static final int home_sdk_semantic_interface_title_title_3_text_transform = 2132019345;
        public static final int home_sdk_semantic_interface_title_title_3_vertical_align = 2132019346;
        public static final int home_sdk_semantic_interface_title_title_4_font_family = 2132019347;
        public static final int home_sdk_semantic_interface_title_title_4_font_style = 2132019348;
        public static final int home_sdk_semantic_interface_title_title_4_font_variant = 2132019349;
        public static final int home_sdk_semantic_interface_title_title_4_text_align = 2132019350;
        public static final int home_sdk_semantic_interface_title_title_4_text_decoration = 2132019351;
        public static final int home_sdk_semantic_interface_title_title_4_text_transform = 2132019352;
        public static final int home_sdk_semantic_interface_title_title_4_vertical_align = 2132019353;
        public static final int home_sdk_semantic_interface_title_title_5_font_family = 2132019354;
        public static final int home_sdk_semantic_interface_title_title_5_font_style = 2132019355;
        public static final int home_sdk_semantic_interface_title_title_5_font_variant = 2132019356;
        public static final int home_sdk_semantic_interface_title_title_5_text_align = 2132019357;
        public static final int home_sdk_semantic_interface_title_title_5_text_decoration = 2132019358;
        public static final int home_sdk_semantic_interface_title_title_5_text_transform = 2132019359;
        public static final int home_sdk_semantic_interface_title_title_5_vertical_align = 2132019360;

        /**
         * Blocks instances of the string holder from outside AppResources.
         */
        private string() {
        }
    }
}
