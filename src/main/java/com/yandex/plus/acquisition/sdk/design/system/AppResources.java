/*
 * Holds named int constants in four nested holder classes, one for each kind: color, dimen,
 * integer and string. Nothing here runs beyond class loading, and there is no shared mutable state
 * or required call order; callers just read the fields. Every field is a static final int with a
 * constant initializer, so Java copies its value into each caller at that caller's compile time.
 * Within each holder, all values share one upper 16-bit prefix (0x7f06, 0x7f07, 0x7f0c or 0x7f14).
 * They rise strictly in the character order of the field names, so no value is repeated, either
 * inside a holder or across holders.
 */
package com.yandex.plus.acquisition.sdk.design.system;

/**
 * A final outer class whose only purpose is to namespace the four holders. The private constructor
 * below and the lack of instance members mean nothing ever creates or extends an AppResources
 * object, so a reference such as AppResources.color.acquisition_sdk_color_black always resolves to
 * a static constant.
 */
public final class AppResources {

	/**
	 * The constructor is private so that no code outside this class can call new AppResources().
	 * Without it, Java would add a public no-argument constructor and let callers build useless
	 * instances.
	 */
	private AppResources() {
	}

	/**
	 * Holder for the color-kind constants. Every value here starts with the upper 16 bits 0x7f06:
	 * for example, 0x7f060024 >>> 16 gives 0x7f06. So, given a raw int from any holder in this
	 * class, its upper half tells which holder it came from. The values run from 0x7f060024 for
	 * black up to 0x7f06013b for the last text status entry, in the character order of the names.
	 */
	public static final class color {

		/**
		 * Kept private for the same reason as the outer constructor: the holder exists only for
		 * its static fields. Being final as well, it can be neither instantiated nor subclassed
		 * from outside.
		 */
		private color() {
		}

		/**
		 * The smallest color value here, because "black" sorts before "blue" ('a' is before 'u' in
		 * the fourth letter). The values are compile-time constants, so Java copies 0x7f060024
		 * into every class that reads this field. If the number changes here, code compiled
		 * earlier keeps the old number until it is rebuilt.
		 */
		public static final int acquisition_sdk_color_black = 0x7f060024;
		/**
		 * Each hue ramp holds 20 entries, 100 through 2000 in steps of 100. They are ordered by
		 * the name's characters, not by the shade number: blue_100 is 0x7f060025, and blue_1000 is
		 * the next value, 0x7f060026, because "1000" starts with "100" and is longer. So value
		 * arithmetic cannot find a neighbouring shade; blue_100 + 1 gives blue_1000, not blue_200.
		 */
		public static final int acquisition_sdk_color_blue_100 = 0x7f060025;
		public static final int acquisition_sdk_color_blue_1000 = 0x7f060026;
		public static final int acquisition_sdk_color_blue_1100 = 0x7f060027;
		public static final int acquisition_sdk_color_blue_1200 = 0x7f060028;
		public static final int acquisition_sdk_color_blue_1300 = 0x7f060029;
		public static final int acquisition_sdk_color_blue_1400 = 0x7f06002a;
		public static final int acquisition_sdk_color_blue_1500 = 0x7f06002b;
		public static final int acquisition_sdk_color_blue_1600 = 0x7f06002c;
		public static final int acquisition_sdk_color_blue_1700 = 0x7f06002d;
		public static final int acquisition_sdk_color_blue_1800 = 0x7f06002e;
		public static final int acquisition_sdk_color_blue_1900 = 0x7f06002f;
		/**
		 * blue_200 comes only after all the four-digit shades from 1000 to 1900, because '2' sorts
		 * after '1'. That gives it 0x7f060030, which is 11 steps above blue_100 (0x7f060025)
		 * rather than 1.
		 */
		public static final int acquisition_sdk_color_blue_200 = 0x7f060030;
		/**
		 * blue_2000 (0x7f060031) sits right after blue_200 because "2000" starts with "200". Shade
		 * 2000 is therefore numerically below shade 300 (0x7f060032) here.
		 */
		public static final int acquisition_sdk_color_blue_2000 = 0x7f060031;
		public static final int acquisition_sdk_color_blue_300 = 0x7f060032;
		public static final int acquisition_sdk_color_blue_400 = 0x7f060033;
		public static final int acquisition_sdk_color_blue_500 = 0x7f060034;
		public static final int acquisition_sdk_color_blue_600 = 0x7f060035;
		public static final int acquisition_sdk_color_blue_700 = 0x7f060036;
		public static final int acquisition_sdk_color_blue_800 = 0x7f060037;
		/**
		 * blue_900 is the largest blue value, 0x7f060038, because "900" sorts after every shade
		 * that begins with 1 through 8. The blue ramp spans 0x7f060025 to 0x7f060038, which is
		 * 0x38 - 0x25 + 1 = 20 values, matching its 20 fields.
		 */
		public static final int acquisition_sdk_color_blue_900 = 0x7f060038;
		/**
		 * The gray ramp starts at 0x7f06003b, not at blue_900 + 1 = 0x7f060039. So the step
		 * between neighbouring fields is not always 1, and the start of one hue cannot be computed
		 * from the end of the one before it. It holds the same 20 shades in the same character
		 * order: 0x4e - 0x3b + 1 = 20.
		 */
		public static final int acquisition_sdk_color_gray_100 = 0x7f06003b;
		public static final int acquisition_sdk_color_gray_1000 = 0x7f06003c;
		public static final int acquisition_sdk_color_gray_1100 = 0x7f06003d;
		public static final int acquisition_sdk_color_gray_1200 = 0x7f06003e;
		public static final int acquisition_sdk_color_gray_1300 = 0x7f06003f;
		public static final int acquisition_sdk_color_gray_1400 = 0x7f060040;
		public static final int acquisition_sdk_color_gray_1500 = 0x7f060041;
		public static final int acquisition_sdk_color_gray_1600 = 0x7f060042;
		public static final int acquisition_sdk_color_gray_1700 = 0x7f060043;
		public static final int acquisition_sdk_color_gray_1800 = 0x7f060044;
		public static final int acquisition_sdk_color_gray_1900 = 0x7f060045;
		/**
		 * As in every ramp, gray_200 (0x7f060046) follows gray_1900 (0x7f060045) and comes before
		 * gray_2000 (0x7f060047). Code that walks shades by adding 1 would visit 1900, 200, 2000
		 * in that order.
		 */
		public static final int acquisition_sdk_color_gray_200 = 0x7f060046;
		public static final int acquisition_sdk_color_gray_2000 = 0x7f060047;
		public static final int acquisition_sdk_color_gray_300 = 0x7f060048;
		public static final int acquisition_sdk_color_gray_400 = 0x7f060049;
		public static final int acquisition_sdk_color_gray_500 = 0x7f06004a;
		public static final int acquisition_sdk_color_gray_600 = 0x7f06004b;
		public static final int acquisition_sdk_color_gray_700 = 0x7f06004c;
		public static final int acquisition_sdk_color_gray_800 = 0x7f06004d;
		public static final int acquisition_sdk_color_gray_900 = 0x7f06004e;
		/**
		 * The green ramp runs from 0x7f06004f to 0x7f060062 and starts exactly one above gray_900
		 * (0x7f06004e). Here, unlike between blue and gray, the two ramps touch. Any code that
		 * relies on this adjacency would break wherever the step is larger.
		 */
		public static final int acquisition_sdk_color_green_100 = 0x7f06004f;
		public static final int acquisition_sdk_color_green_1000 = 0x7f060050;
		public static final int acquisition_sdk_color_green_1100 = 0x7f060051;
		public static final int acquisition_sdk_color_green_1200 = 0x7f060052;
		public static final int acquisition_sdk_color_green_1300 = 0x7f060053;
		public static final int acquisition_sdk_color_green_1400 = 0x7f060054;
		public static final int acquisition_sdk_color_green_1500 = 0x7f060055;
		public static final int acquisition_sdk_color_green_1600 = 0x7f060056;
		public static final int acquisition_sdk_color_green_1700 = 0x7f060057;
		public static final int acquisition_sdk_color_green_1800 = 0x7f060058;
		public static final int acquisition_sdk_color_green_1900 = 0x7f060059;
		/**
		 * green_200 is 0x7f06005a: green_100 is 0x7f06004f, the eleven fields 100, 1000 to 1900
		 * come before it, and 0x4f + 11 = 0x5a.
		 */
		public static final int acquisition_sdk_color_green_200 = 0x7f06005a;
		public static final int acquisition_sdk_color_green_2000 = 0x7f06005b;
		public static final int acquisition_sdk_color_green_300 = 0x7f06005c;
		public static final int acquisition_sdk_color_green_400 = 0x7f06005d;
		public static final int acquisition_sdk_color_green_500 = 0x7f06005e;
		public static final int acquisition_sdk_color_green_600 = 0x7f06005f;
		public static final int acquisition_sdk_color_green_700 = 0x7f060060;
		public static final int acquisition_sdk_color_green_800 = 0x7f060061;
		public static final int acquisition_sdk_color_green_900 = 0x7f060062;
		/**
		 * The orange ramp runs from 0x7f060063 to 0x7f060076, directly after green_900 at
		 * 0x7f060062. Its 20 entries keep the character ordering, so orange_100 and orange_1000
		 * are adjacent values.
		 */
		public static final int acquisition_sdk_color_orange_100 = 0x7f060063;
		public static final int acquisition_sdk_color_orange_1000 = 0x7f060064;
		public static final int acquisition_sdk_color_orange_1100 = 0x7f060065;
		public static final int acquisition_sdk_color_orange_1200 = 0x7f060066;
		public static final int acquisition_sdk_color_orange_1300 = 0x7f060067;
		public static final int acquisition_sdk_color_orange_1400 = 0x7f060068;
		public static final int acquisition_sdk_color_orange_1500 = 0x7f060069;
		public static final int acquisition_sdk_color_orange_1600 = 0x7f06006a;
		public static final int acquisition_sdk_color_orange_1700 = 0x7f06006b;
		public static final int acquisition_sdk_color_orange_1800 = 0x7f06006c;
		public static final int acquisition_sdk_color_orange_1900 = 0x7f06006d;
		public static final int acquisition_sdk_color_orange_200 = 0x7f06006e;
		public static final int acquisition_sdk_color_orange_2000 = 0x7f06006f;
		/**
		 * From orange_300 on, the remaining shades 300 to 900 fall in numeric order, because their
		 * names are all three-digit strings starting with distinct digits. They take the last
		 * seven values, 0x70 to 0x76.
		 */
		public static final int acquisition_sdk_color_orange_300 = 0x7f060070;
		public static final int acquisition_sdk_color_orange_400 = 0x7f060071;
		public static final int acquisition_sdk_color_orange_500 = 0x7f060072;
		public static final int acquisition_sdk_color_orange_600 = 0x7f060073;
		public static final int acquisition_sdk_color_orange_700 = 0x7f060074;
		public static final int acquisition_sdk_color_orange_800 = 0x7f060075;
		public static final int acquisition_sdk_color_orange_900 = 0x7f060076;
		/**
		 * The red ramp starts at 0x7f060078, one more than orange_900 + 1 (0x7f060077). So the
		 * step of 2 seen here is another case where neighbouring fields are not consecutive
		 * numbers. It ends at red_900, 0x7f06008b, and 0x8b - 0x78 + 1 = 20 entries.
		 */
		public static final int acquisition_sdk_color_red_100 = 0x7f060078;
		public static final int acquisition_sdk_color_red_1000 = 0x7f060079;
		public static final int acquisition_sdk_color_red_1100 = 0x7f06007a;
		public static final int acquisition_sdk_color_red_1200 = 0x7f06007b;
		public static final int acquisition_sdk_color_red_1300 = 0x7f06007c;
		public static final int acquisition_sdk_color_red_1400 = 0x7f06007d;
		public static final int acquisition_sdk_color_red_1500 = 0x7f06007e;
		public static final int acquisition_sdk_color_red_1600 = 0x7f06007f;
		public static final int acquisition_sdk_color_red_1700 = 0x7f060080;
		public static final int acquisition_sdk_color_red_1800 = 0x7f060081;
		public static final int acquisition_sdk_color_red_1900 = 0x7f060082;
		public static final int acquisition_sdk_color_red_200 = 0x7f060083;
		public static final int acquisition_sdk_color_red_2000 = 0x7f060084;
		public static final int acquisition_sdk_color_red_300 = 0x7f060085;
		public static final int acquisition_sdk_color_red_400 = 0x7f060086;
		public static final int acquisition_sdk_color_red_500 = 0x7f060087;
		public static final int acquisition_sdk_color_red_600 = 0x7f060088;
		public static final int acquisition_sdk_color_red_700 = 0x7f060089;
		public static final int acquisition_sdk_color_red_800 = 0x7f06008a;
		public static final int acquisition_sdk_color_red_900 = 0x7f06008b;
		/**
		 * The silver ramp spans 0x7f06008e to 0x7f0600a1. Its first value is three above red_900
		 * (0x7f06008b), so once again the start cannot be derived from the ramp before it.
		 */
		public static final int acquisition_sdk_color_silver_100 = 0x7f06008e;
		public static final int acquisition_sdk_color_silver_1000 = 0x7f06008f;
		public static final int acquisition_sdk_color_silver_1100 = 0x7f060090;
		public static final int acquisition_sdk_color_silver_1200 = 0x7f060091;
		public static final int acquisition_sdk_color_silver_1300 = 0x7f060092;
		public static final int acquisition_sdk_color_silver_1400 = 0x7f060093;
		public static final int acquisition_sdk_color_silver_1500 = 0x7f060094;
		public static final int acquisition_sdk_color_silver_1600 = 0x7f060095;
		public static final int acquisition_sdk_color_silver_1700 = 0x7f060096;
		public static final int acquisition_sdk_color_silver_1800 = 0x7f060097;
		public static final int acquisition_sdk_color_silver_1900 = 0x7f060098;
		public static final int acquisition_sdk_color_silver_200 = 0x7f060099;
		public static final int acquisition_sdk_color_silver_2000 = 0x7f06009a;
		public static final int acquisition_sdk_color_silver_300 = 0x7f06009b;
		public static final int acquisition_sdk_color_silver_400 = 0x7f06009c;
		public static final int acquisition_sdk_color_silver_500 = 0x7f06009d;
		public static final int acquisition_sdk_color_silver_600 = 0x7f06009e;
		public static final int acquisition_sdk_color_silver_700 = 0x7f06009f;
		public static final int acquisition_sdk_color_silver_800 = 0x7f0600a0;
		public static final int acquisition_sdk_color_silver_900 = 0x7f0600a1;
		/**
		 * "transparent" falls between "silver" and "violet" in character order ('t' after 's',
		 * before 'v'), so this lone non-ramp color takes 0x7f0600a3. That is between silver_900
		 * (0x7f0600a1) and violet_100 (0x7f0600a4), rather than next to black at the top.
		 */
		public static final int acquisition_sdk_color_transparent = 0x7f0600a3;
		/**
		 * The violet ramp runs from 0x7f0600a4 to 0x7f0600b7 with no step inside it larger than 1:
		 * 0xb7 - 0xa4 + 1 = 20 entries for 20 fields.
		 */
		public static final int acquisition_sdk_color_violet_100 = 0x7f0600a4;
		public static final int acquisition_sdk_color_violet_1000 = 0x7f0600a5;
		public static final int acquisition_sdk_color_violet_1100 = 0x7f0600a6;
		public static final int acquisition_sdk_color_violet_1200 = 0x7f0600a7;
		public static final int acquisition_sdk_color_violet_1300 = 0x7f0600a8;
		public static final int acquisition_sdk_color_violet_1400 = 0x7f0600a9;
		public static final int acquisition_sdk_color_violet_1500 = 0x7f0600aa;
		public static final int acquisition_sdk_color_violet_1600 = 0x7f0600ab;
		public static final int acquisition_sdk_color_violet_1700 = 0x7f0600ac;
		public static final int acquisition_sdk_color_violet_1800 = 0x7f0600ad;
		public static final int acquisition_sdk_color_violet_1900 = 0x7f0600ae;
		public static final int acquisition_sdk_color_violet_200 = 0x7f0600af;
		public static final int acquisition_sdk_color_violet_2000 = 0x7f0600b0;
		public static final int acquisition_sdk_color_violet_300 = 0x7f0600b1;
		public static final int acquisition_sdk_color_violet_400 = 0x7f0600b2;
		public static final int acquisition_sdk_color_violet_500 = 0x7f0600b3;
		public static final int acquisition_sdk_color_violet_600 = 0x7f0600b4;
		public static final int acquisition_sdk_color_violet_700 = 0x7f0600b5;
		public static final int acquisition_sdk_color_violet_800 = 0x7f0600b6;
		public static final int acquisition_sdk_color_violet_900 = 0x7f0600b7;
		/**
		 * white (0x7f0600b8) sits directly between violet_900 and yellow_100 because 'w' comes
		 * after 'v' and before 'y'. It is the third single color, after black and transparent.
		 */
		public static final int acquisition_sdk_color_white = 0x7f0600b8;
		/**
		 * Yellow is the last palette ramp, from 0x7f0600b9 to 0x7f0600cc. Its last entry,
		 * yellow_900, is also the largest value whose name begins with acquisition_sdk_color_.
		 */
		public static final int acquisition_sdk_color_yellow_100 = 0x7f0600b9;
		public static final int acquisition_sdk_color_yellow_1000 = 0x7f0600ba;
		public static final int acquisition_sdk_color_yellow_1100 = 0x7f0600bb;
		public static final int acquisition_sdk_color_yellow_1200 = 0x7f0600bc;
		public static final int acquisition_sdk_color_yellow_1300 = 0x7f0600bd;
		public static final int acquisition_sdk_color_yellow_1400 = 0x7f0600be;
		public static final int acquisition_sdk_color_yellow_1500 = 0x7f0600bf;
		public static final int acquisition_sdk_color_yellow_1600 = 0x7f0600c0;
		public static final int acquisition_sdk_color_yellow_1700 = 0x7f0600c1;
		public static final int acquisition_sdk_color_yellow_1800 = 0x7f0600c2;
		public static final int acquisition_sdk_color_yellow_1900 = 0x7f0600c3;
		public static final int acquisition_sdk_color_yellow_200 = 0x7f0600c4;
		public static final int acquisition_sdk_color_yellow_2000 = 0x7f0600c5;
		public static final int acquisition_sdk_color_yellow_300 = 0x7f0600c6;
		public static final int acquisition_sdk_color_yellow_400 = 0x7f0600c7;
		public static final int acquisition_sdk_color_yellow_500 = 0x7f0600c8;
		public static final int acquisition_sdk_color_yellow_600 = 0x7f0600c9;
		public static final int acquisition_sdk_color_yellow_700 = 0x7f0600ca;
		public static final int acquisition_sdk_color_yellow_800 = 0x7f0600cb;
		public static final int acquisition_sdk_color_yellow_900 = 0x7f0600cc;
		/**
		 * From here on the names begin with acquisition_sdk_semantic_ rather than
		 * acquisition_sdk_color_. Since 's' sorts after 'c', every semantic value is larger than
		 * every palette value. The first one, bg_overlay, is 0x7f0600cd, just after yellow_900
		 * (0x7f0600cc). No field here refers to another; any link between a semantic name and a
		 * palette color is not expressed in this class.
		 */
		public static final int acquisition_sdk_semantic_bg_overlay = 0x7f0600cd;
		/**
		 * bg_primary_block (0x7f0600ce) comes before bg_primary_page (0x7f0600cf) because 'b'
		 * sorts before 'p'. In the same way, bg_secondary_block comes right before
		 * bg_secondary_block_alt, since a name that is a prefix of another sorts first.
		 */
		public static final int acquisition_sdk_semantic_bg_primary_block = 0x7f0600ce;
		public static final int acquisition_sdk_semantic_bg_primary_page = 0x7f0600cf;
		public static final int acquisition_sdk_semantic_bg_secondary_block = 0x7f0600d0;
		public static final int acquisition_sdk_semantic_bg_secondary_block_alt = 0x7f0600d1;
		/**
		 * Four status backgrounds, alert, neutral, success and warning, take four consecutive
		 * values, 0x7f0600d2 to 0x7f0600d5. The same four words appear again as text status colors
		 * at the end of this holder, at 0x7f060138 to 0x7f06013b.
		 */
		public static final int acquisition_sdk_semantic_bg_status_alert = 0x7f0600d2;
		public static final int acquisition_sdk_semantic_bg_status_neutral = 0x7f0600d3;
		public static final int acquisition_sdk_semantic_bg_status_success = 0x7f0600d4;
		public static final int acquisition_sdk_semantic_bg_status_warning = 0x7f0600d5;
		public static final int acquisition_sdk_semantic_bg_tertiary_block = 0x7f0600d6;
		/**
		 * Control entries for each component come as a base name plus state suffixes. For alert,
		 * bg and border each have base, hover and press forms, which is six values, 0x7f0600d7 to
		 * 0x7f0600dc. Because the suffixes are sorted as text, the base name always comes first,
		 * then hover, then press.
		 */
		public static final int acquisition_sdk_semantic_control_alert_bg = 0x7f0600d7;
		public static final int acquisition_sdk_semantic_control_alert_bg_hover = 0x7f0600d8;
		public static final int acquisition_sdk_semantic_control_alert_bg_press = 0x7f0600d9;
		public static final int acquisition_sdk_semantic_control_alert_border = 0x7f0600da;
		public static final int acquisition_sdk_semantic_control_alert_border_hover = 0x7f0600db;
		public static final int acquisition_sdk_semantic_control_alert_border_press = 0x7f0600dc;
		/**
		 * The action button has an extra active state. Its order is bg, bg_active,
		 * bg_active_hover, bg_hover, because "active_hover" begins with 'a' and sorts before
		 * "hover". So bg_hover (0x7f0600e0) is three values after bg (0x7f0600dd), not one. The
		 * border names repeat the pattern at 0x7f0600e1 to 0x7f0600e4.
		 */
		public static final int acquisition_sdk_semantic_control_btn_action_bg = 0x7f0600dd;
		public static final int acquisition_sdk_semantic_control_btn_action_bg_active = 0x7f0600de;
		public static final int acquisition_sdk_semantic_control_btn_action_bg_active_hover = 0x7f0600df;
		public static final int acquisition_sdk_semantic_control_btn_action_bg_hover = 0x7f0600e0;
		public static final int acquisition_sdk_semantic_control_btn_action_border = 0x7f0600e1;
		public static final int acquisition_sdk_semantic_control_btn_action_border_active = 0x7f0600e2;
		public static final int acquisition_sdk_semantic_control_btn_action_border_active_hover = 0x7f0600e3;
		public static final int acquisition_sdk_semantic_control_btn_action_border_hover = 0x7f0600e4;
		/**
		 * Brand button entries exist here only as border, border_hover and border_press
		 * (0x7f0600e5 to 0x7f0600e7). A lookup by name for any other brand button part will not
		 * compile against this class.
		 */
		public static final int acquisition_sdk_semantic_control_btn_brand_border = 0x7f0600e5;
		public static final int acquisition_sdk_semantic_control_btn_brand_border_hover = 0x7f0600e6;
		public static final int acquisition_sdk_semantic_control_btn_brand_border_press = 0x7f0600e7;
		/**
		 * Ghost, inverted and secondary buttons share one shape: bg, bg_hover, bg_press, border,
		 * border_hover, border_press and then content, which is seven values each. Ghost takes
		 * 0x7f0600e8 to 0x7f0600ee. Content always comes last because 'c' follows 'b' in "bg" and
		 * "border".
		 */
		public static final int acquisition_sdk_semantic_control_btn_ghost_bg = 0x7f0600e8;
		public static final int acquisition_sdk_semantic_control_btn_ghost_bg_hover = 0x7f0600e9;
		public static final int acquisition_sdk_semantic_control_btn_ghost_bg_press = 0x7f0600ea;
		public static final int acquisition_sdk_semantic_control_btn_ghost_border = 0x7f0600eb;
		public static final int acquisition_sdk_semantic_control_btn_ghost_border_hover = 0x7f0600ec;
		public static final int acquisition_sdk_semantic_control_btn_ghost_border_press = 0x7f0600ed;
		public static final int acquisition_sdk_semantic_control_btn_ghost_content = 0x7f0600ee;
		/**
		 * The inverted button follows the same seven-entry shape as the ghost button, from
		 * 0x7f0600ef to 0x7f0600f5, starting right after ghost_content.
		 */
		public static final int acquisition_sdk_semantic_control_btn_inverted_bg = 0x7f0600ef;
		public static final int acquisition_sdk_semantic_control_btn_inverted_bg_hover = 0x7f0600f0;
		public static final int acquisition_sdk_semantic_control_btn_inverted_bg_press = 0x7f0600f1;
		public static final int acquisition_sdk_semantic_control_btn_inverted_border = 0x7f0600f2;
		public static final int acquisition_sdk_semantic_control_btn_inverted_border_hover = 0x7f0600f3;
		public static final int acquisition_sdk_semantic_control_btn_inverted_border_press = 0x7f0600f4;
		public static final int acquisition_sdk_semantic_control_btn_inverted_content = 0x7f0600f5;
		/**
		 * The primary button adds bg_disable. It sorts between bg (0x7f0600f6) and bg_hover
		 * (0x7f0600f8) because 'd' comes before 'h', so the primary group has eight entries, up to
		 * primary_content at 0x7f0600fd.
		 */
		public static final int acquisition_sdk_semantic_control_btn_primary_bg = 0x7f0600f6;
		public static final int acquisition_sdk_semantic_control_btn_primary_bg_disable = 0x7f0600f7;
		public static final int acquisition_sdk_semantic_control_btn_primary_bg_hover = 0x7f0600f8;
		public static final int acquisition_sdk_semantic_control_btn_primary_bg_press = 0x7f0600f9;
		public static final int acquisition_sdk_semantic_control_btn_primary_border = 0x7f0600fa;
		public static final int acquisition_sdk_semantic_control_btn_primary_border_hover = 0x7f0600fb;
		public static final int acquisition_sdk_semantic_control_btn_primary_border_press = 0x7f0600fc;
		public static final int acquisition_sdk_semantic_control_btn_primary_content = 0x7f0600fd;
		/**
		 * The secondary button has the seven-entry shape again, 0x7f0600fe to 0x7f060104. Its
		 * bg_press crosses from 0x...ff to 0x7f060100, which is an ordinary carry in the low bits
		 * and not a change of holder.
		 */
		public static final int acquisition_sdk_semantic_control_btn_secondary_bg = 0x7f0600fe;
		public static final int acquisition_sdk_semantic_control_btn_secondary_bg_hover = 0x7f0600ff;
		public static final int acquisition_sdk_semantic_control_btn_secondary_bg_press = 0x7f060100;
		public static final int acquisition_sdk_semantic_control_btn_secondary_border = 0x7f060101;
		public static final int acquisition_sdk_semantic_control_btn_secondary_border_hover = 0x7f060102;
		public static final int acquisition_sdk_semantic_control_btn_secondary_border_press = 0x7f060103;
		public static final int acquisition_sdk_semantic_control_btn_secondary_content = 0x7f060104;
		/**
		 * Check states sort as active, active_hover, disable, hover, so bg_hover (0x7f060109)
		 * comes after bg_disable (0x7f060108). The border names carry only a hover variant,
		 * 0x7f06010a and 0x7f06010b.
		 */
		public static final int acquisition_sdk_semantic_control_check_bg = 0x7f060105;
		public static final int acquisition_sdk_semantic_control_check_bg_active = 0x7f060106;
		public static final int acquisition_sdk_semantic_control_check_bg_active_hover = 0x7f060107;
		public static final int acquisition_sdk_semantic_control_check_bg_disable = 0x7f060108;
		public static final int acquisition_sdk_semantic_control_check_bg_hover = 0x7f060109;
		public static final int acquisition_sdk_semantic_control_check_border = 0x7f06010a;
		public static final int acquisition_sdk_semantic_control_check_border_hover = 0x7f06010b;
		/**
		 * Nine control content roles take nine consecutive values, 0x7f06010c to 0x7f060114.
		 * "accent" sorts before "active" because 'c' comes before 't' in the third letter.
		 */
		public static final int acquisition_sdk_semantic_control_content_accent = 0x7f06010c;
		public static final int acquisition_sdk_semantic_control_content_active = 0x7f06010d;
		public static final int acquisition_sdk_semantic_control_content_alert = 0x7f06010e;
		public static final int acquisition_sdk_semantic_control_content_disable = 0x7f06010f;
		public static final int acquisition_sdk_semantic_control_content_item = 0x7f060110;
		public static final int acquisition_sdk_semantic_control_content_placeholder = 0x7f060111;
		public static final int acquisition_sdk_semantic_control_content_primary = 0x7f060112;
		public static final int acquisition_sdk_semantic_control_content_skeleton = 0x7f060113;
		public static final int acquisition_sdk_semantic_control_content_success = 0x7f060114;
		/**
		 * Focus has a single background and border pair. Input follows with disable and hover
		 * forms of bg and border, and in each case disable comes before hover.
		 */
		public static final int acquisition_sdk_semantic_control_focus_bg = 0x7f060115;
		public static final int acquisition_sdk_semantic_control_focus_border = 0x7f060116;
		public static final int acquisition_sdk_semantic_control_input_bg = 0x7f060117;
		public static final int acquisition_sdk_semantic_control_input_bg_disable = 0x7f060118;
		public static final int acquisition_sdk_semantic_control_input_bg_hover = 0x7f060119;
		public static final int acquisition_sdk_semantic_control_input_border = 0x7f06011a;
		public static final int acquisition_sdk_semantic_control_input_border_disable = 0x7f06011b;
		public static final int acquisition_sdk_semantic_control_input_border_hover = 0x7f06011c;
		/**
		 * Popover colors pair each role with an _inv form. Since the shorter name is a prefix of
		 * the longer, each plain name sits exactly one below its _inv partner: bg is 0x7f06011d
		 * and bg_inv is 0x7f06011e.
		 */
		public static final int acquisition_sdk_semantic_control_popover_bg = 0x7f06011d;
		public static final int acquisition_sdk_semantic_control_popover_bg_inv = 0x7f06011e;
		public static final int acquisition_sdk_semantic_control_popover_content_primary = 0x7f06011f;
		public static final int acquisition_sdk_semantic_control_popover_content_primary_inv = 0x7f060120;
		public static final int acquisition_sdk_semantic_control_popover_content_secondary = 0x7f060121;
		public static final int acquisition_sdk_semantic_control_popover_content_secondary_inv = 0x7f060122;
		/**
		 * Selection has three separate backgrounds, active, hover and submenu, in that character
		 * order, at 0x7f060123 to 0x7f060125. Success then has the same six-entry bg and border
		 * shape as alert.
		 */
		public static final int acquisition_sdk_semantic_control_selection_bg_active = 0x7f060123;
		public static final int acquisition_sdk_semantic_control_selection_bg_hover = 0x7f060124;
		public static final int acquisition_sdk_semantic_control_selection_bg_submenu = 0x7f060125;
		public static final int acquisition_sdk_semantic_control_success_bg = 0x7f060126;
		public static final int acquisition_sdk_semantic_control_success_bg_hover = 0x7f060127;
		public static final int acquisition_sdk_semantic_control_success_bg_press = 0x7f060128;
		public static final int acquisition_sdk_semantic_control_success_border = 0x7f060129;
		public static final int acquisition_sdk_semantic_control_success_border_hover = 0x7f06012a;
		public static final int acquisition_sdk_semantic_control_success_border_press = 0x7f06012b;
		/**
		 * Link names use the suffix "pressed", not the "press" used by control names, so code that
		 * builds one name from another by swapping suffixes would not line up. link_minor_pressed
		 * (0x7f060130) comes before link_pressed (0x7f060131) because "minor" begins with 'm' and
		 * "pressed" with 'p'.
		 */
		public static final int acquisition_sdk_semantic_link_link = 0x7f06012c;
		public static final int acquisition_sdk_semantic_link_link_hover = 0x7f06012d;
		public static final int acquisition_sdk_semantic_link_link_minor = 0x7f06012e;
		public static final int acquisition_sdk_semantic_link_link_minor_hover = 0x7f06012f;
		public static final int acquisition_sdk_semantic_link_link_minor_pressed = 0x7f060130;
		public static final int acquisition_sdk_semantic_link_link_pressed = 0x7f060131;
		/**
		 * Stroke border and divider take 0x7f060132 and 0x7f060133. They sit between link and text
		 * because 's' and 't' follow 'l'.
		 */
		public static final int acquisition_sdk_semantic_stroke_border = 0x7f060132;
		public static final int acquisition_sdk_semantic_stroke_divider = 0x7f060133;
		/**
		 * Text colors pair primary and secondary with _inv forms, each plain name one below its
		 * partner, then four status roles. text_status_warning, 0x7f06013b, is the largest value
		 * in the color holder.
		 */
		public static final int acquisition_sdk_semantic_text_primary = 0x7f060134;
		public static final int acquisition_sdk_semantic_text_primary_inv = 0x7f060135;
		public static final int acquisition_sdk_semantic_text_secondary = 0x7f060136;
		public static final int acquisition_sdk_semantic_text_secondary_inv = 0x7f060137;
		public static final int acquisition_sdk_semantic_text_status_alert = 0x7f060138;
		public static final int acquisition_sdk_semantic_text_status_neutral = 0x7f060139;
		public static final int acquisition_sdk_semantic_text_status_success = 0x7f06013a;
		public static final int acquisition_sdk_semantic_text_status_warning = 0x7f06013b;
	}

	/**
	 * Holder for the dimen-kind constants, all starting with 0x7f07. The int values are these
	 * codes, not the sizes suggested by the names: dimension_size_100 holds 0x7f070065, which is
	 * 2131165285, not 100. Arithmetic on these fields therefore never gives a measurement.
	 */
	public static final class dimen {

		/**
		 * Private for the same reason as the other holder constructors. Since the holder is also
		 * final, only its static fields can be used.
		 */
		private dimen() {
		}

		/**
		 * The pill entries come in minus and plus sets. Each set has bottom, end, inner, start and
		 * top indents in character order, so "end" comes before "inner" and "start" and is not
		 * grouped with "start". minus is at 0x7f070053 to 0x7f070057 and plus at 0x7f070058 to
		 * 0x7f07005c.
		 */
		public static final int acquisition_sdk_alias_size_pill_height = 0x7f070051;
		public static final int acquisition_sdk_alias_size_pill_icon_size = 0x7f070052;
		public static final int acquisition_sdk_alias_size_pill_minus_indent_bottom = 0x7f070053;
		public static final int acquisition_sdk_alias_size_pill_minus_indent_end = 0x7f070054;
		public static final int acquisition_sdk_alias_size_pill_minus_indent_inner = 0x7f070055;
		public static final int acquisition_sdk_alias_size_pill_minus_indent_start = 0x7f070056;
		public static final int acquisition_sdk_alias_size_pill_minus_indent_top = 0x7f070057;
		public static final int acquisition_sdk_alias_size_pill_plus_indent_bottom = 0x7f070058;
		public static final int acquisition_sdk_alias_size_pill_plus_indent_end = 0x7f070059;
		public static final int acquisition_sdk_alias_size_pill_plus_indent_inner = 0x7f07005a;
		public static final int acquisition_sdk_alias_size_pill_plus_indent_start = 0x7f07005b;
		public static final int acquisition_sdk_alias_size_pill_plus_indent_top = 0x7f07005c;
		/**
		 * rounding is the last pill entry, 0x7f07005d, because 'r' follows 'p' in "plus". The
		 * thirteen pill values from 0x51 to 0x5d have no step larger than 1.
		 */
		public static final int acquisition_sdk_alias_size_pill_rounding = 0x7f07005d;
		/**
		 * The numbered size scale has 39 entries, 0x7f070063 to 0x7f070089, ordered by the
		 * suffix's characters. So size_0, size_10, size_100, size_1000, size_110 follow one
		 * another, and the number in a name cannot be recovered from the value. size_0 holds
		 * 0x7f070063, which is not zero, so testing a field for 0 says nothing about the size it
		 * names.
		 */
		public static final int acquisition_sdk_dimension_size_0 = 0x7f070063;
		public static final int acquisition_sdk_dimension_size_10 = 0x7f070064;
		public static final int acquisition_sdk_dimension_size_100 = 0x7f070065;
		public static final int acquisition_sdk_dimension_size_1000 = 0x7f070066;
		public static final int acquisition_sdk_dimension_size_110 = 0x7f070067;
		public static final int acquisition_sdk_dimension_size_1100 = 0x7f070068;
		public static final int acquisition_sdk_dimension_size_1200 = 0x7f070069;
		/**
		 * size_125 (0x7f07006a) falls before size_15 (0x7f07006b): both start with '1', and '2'
		 * sorts before '5'. This is how three-digit and two-digit names interleave throughout the
		 * scale.
		 */
		public static final int acquisition_sdk_dimension_size_125 = 0x7f07006a;
		public static final int acquisition_sdk_dimension_size_15 = 0x7f07006b;
		public static final int acquisition_sdk_dimension_size_150 = 0x7f07006c;
		public static final int acquisition_sdk_dimension_size_175 = 0x7f07006d;
		public static final int acquisition_sdk_dimension_size_185 = 0x7f07006e;
		public static final int acquisition_sdk_dimension_size_200 = 0x7f07006f;
		public static final int acquisition_sdk_dimension_size_225 = 0x7f070070;
		/**
		 * size_25 (0x7f070071) comes after size_225 (0x7f070070), and size_250 comes right after
		 * it. The same prefix rule puts every two-digit name next to the larger numbers it starts.
		 */
		public static final int acquisition_sdk_dimension_size_25 = 0x7f070071;
		public static final int acquisition_sdk_dimension_size_250 = 0x7f070072;
		public static final int acquisition_sdk_dimension_size_275 = 0x7f070073;
		public static final int acquisition_sdk_dimension_size_300 = 0x7f070074;
		public static final int acquisition_sdk_dimension_size_310 = 0x7f070075;
		public static final int acquisition_sdk_dimension_size_35 = 0x7f070076;
		public static final int acquisition_sdk_dimension_size_350 = 0x7f070077;
		public static final int acquisition_sdk_dimension_size_375 = 0x7f070078;
		public static final int acquisition_sdk_dimension_size_40 = 0x7f070079;
		public static final int acquisition_sdk_dimension_size_400 = 0x7f07007a;
		public static final int acquisition_sdk_dimension_size_450 = 0x7f07007b;
		public static final int acquisition_sdk_dimension_size_475 = 0x7f07007c;
		public static final int acquisition_sdk_dimension_size_50 = 0x7f07007d;
		public static final int acquisition_sdk_dimension_size_500 = 0x7f07007e;
		public static final int acquisition_sdk_dimension_size_525 = 0x7f07007f;
		public static final int acquisition_sdk_dimension_size_550 = 0x7f070080;
		public static final int acquisition_sdk_dimension_size_600 = 0x7f070081;
		public static final int acquisition_sdk_dimension_size_65 = 0x7f070082;
		public static final int acquisition_sdk_dimension_size_650 = 0x7f070083;
		public static final int acquisition_sdk_dimension_size_675 = 0x7f070084;
		public static final int acquisition_sdk_dimension_size_700 = 0x7f070085;
		public static final int acquisition_sdk_dimension_size_75 = 0x7f070086;
		public static final int acquisition_sdk_dimension_size_800 = 0x7f070087;
		public static final int acquisition_sdk_dimension_size_85 = 0x7f070088;
		/**
		 * size_900 is the last numbered size, 0x7f070089, because '9' is the highest leading digit
		 * present, even though size_1200 names a larger number.
		 */
		public static final int acquisition_sdk_dimension_size_900 = 0x7f070089;
		/**
		 * Each control text style here has three dimen entries, font_size, letter_spacing and
		 * line_height. Matching font_weight entries are in the integer holder and seven text
		 * settings in the string holder. Sizes sort as l, m, s, xs, which is character order, not
		 * size order. The button set uses twelve consecutive values, 0x7f070099 to 0x7f0700a4.
		 */
		public static final int acquisition_sdk_semantic_control_button_l_font_size = 0x7f070099;
		public static final int acquisition_sdk_semantic_control_button_l_letter_spacing = 0x7f07009a;
		public static final int acquisition_sdk_semantic_control_button_l_line_height = 0x7f07009b;
		public static final int acquisition_sdk_semantic_control_button_m_font_size = 0x7f07009c;
		public static final int acquisition_sdk_semantic_control_button_m_letter_spacing = 0x7f07009d;
		public static final int acquisition_sdk_semantic_control_button_m_line_height = 0x7f07009e;
		public static final int acquisition_sdk_semantic_control_button_s_font_size = 0x7f07009f;
		public static final int acquisition_sdk_semantic_control_button_s_letter_spacing = 0x7f0700a0;
		public static final int acquisition_sdk_semantic_control_button_s_line_height = 0x7f0700a1;
		public static final int acquisition_sdk_semantic_control_button_xs_font_size = 0x7f0700a2;
		public static final int acquisition_sdk_semantic_control_button_xs_letter_spacing = 0x7f0700a3;
		public static final int acquisition_sdk_semantic_control_button_xs_line_height = 0x7f0700a4;
		/**
		 * The check styles repeat the button layout with the same four sizes and three
		 * measurements, taking 0x7f0700a5 to 0x7f0700b0.
		 */
		public static final int acquisition_sdk_semantic_control_check_l_font_size = 0x7f0700a5;
		public static final int acquisition_sdk_semantic_control_check_l_letter_spacing = 0x7f0700a6;
		public static final int acquisition_sdk_semantic_control_check_l_line_height = 0x7f0700a7;
		public static final int acquisition_sdk_semantic_control_check_m_font_size = 0x7f0700a8;
		public static final int acquisition_sdk_semantic_control_check_m_letter_spacing = 0x7f0700a9;
		public static final int acquisition_sdk_semantic_control_check_m_line_height = 0x7f0700aa;
		public static final int acquisition_sdk_semantic_control_check_s_font_size = 0x7f0700ab;
		public static final int acquisition_sdk_semantic_control_check_s_letter_spacing = 0x7f0700ac;
		public static final int acquisition_sdk_semantic_control_check_s_line_height = 0x7f0700ad;
		public static final int acquisition_sdk_semantic_control_check_xs_font_size = 0x7f0700ae;
		public static final int acquisition_sdk_semantic_control_check_xs_letter_spacing = 0x7f0700af;
		public static final int acquisition_sdk_semantic_control_check_xs_line_height = 0x7f0700b0;
		/**
		 * input_l comes before every input_label entry because '_' (character 95) sorts before 'a'
		 * (97). Then the four label sizes follow, and only after them input_m, s and xs. So
		 * input_l_line_height (0x7f0700b3) and input_m_font_size (0x7f0700c0) are thirteen apart.
		 */
		public static final int acquisition_sdk_semantic_control_input_l_font_size = 0x7f0700b1;
		public static final int acquisition_sdk_semantic_control_input_l_letter_spacing = 0x7f0700b2;
		public static final int acquisition_sdk_semantic_control_input_l_line_height = 0x7f0700b3;
		public static final int acquisition_sdk_semantic_control_input_label_l_font_size = 0x7f0700b4;
		public static final int acquisition_sdk_semantic_control_input_label_l_letter_spacing = 0x7f0700b5;
		public static final int acquisition_sdk_semantic_control_input_label_l_line_height = 0x7f0700b6;
		public static final int acquisition_sdk_semantic_control_input_label_m_font_size = 0x7f0700b7;
		public static final int acquisition_sdk_semantic_control_input_label_m_letter_spacing = 0x7f0700b8;
		public static final int acquisition_sdk_semantic_control_input_label_m_line_height = 0x7f0700b9;
		public static final int acquisition_sdk_semantic_control_input_label_s_font_size = 0x7f0700ba;
		public static final int acquisition_sdk_semantic_control_input_label_s_letter_spacing = 0x7f0700bb;
		public static final int acquisition_sdk_semantic_control_input_label_s_line_height = 0x7f0700bc;
		public static final int acquisition_sdk_semantic_control_input_label_xs_font_size = 0x7f0700bd;
		public static final int acquisition_sdk_semantic_control_input_label_xs_letter_spacing = 0x7f0700be;
		public static final int acquisition_sdk_semantic_control_input_label_xs_line_height = 0x7f0700bf;
		/**
		 * The remaining input sizes m, s and xs resume after the label block, from 0x7f0700c0 to
		 * 0x7f0700c8. That closes the 48 control dimen entries, 16 styles of three each.
		 */
		public static final int acquisition_sdk_semantic_control_input_m_font_size = 0x7f0700c0;
		public static final int acquisition_sdk_semantic_control_input_m_letter_spacing = 0x7f0700c1;
		public static final int acquisition_sdk_semantic_control_input_m_line_height = 0x7f0700c2;
		public static final int acquisition_sdk_semantic_control_input_s_font_size = 0x7f0700c3;
		public static final int acquisition_sdk_semantic_control_input_s_letter_spacing = 0x7f0700c4;
		public static final int acquisition_sdk_semantic_control_input_s_line_height = 0x7f0700c5;
		public static final int acquisition_sdk_semantic_control_input_xs_font_size = 0x7f0700c6;
		public static final int acquisition_sdk_semantic_control_input_xs_letter_spacing = 0x7f0700c7;
		public static final int acquisition_sdk_semantic_control_input_xs_line_height = 0x7f0700c8;
		/**
		 * In the body styles, the accent form of a size comes before its plain form because
		 * "accent" begins with 'a' and "font" with 'f'. body_l_accent_font_size is 0x7f0700c9 and
		 * body_l_font_size is 0x7f0700cc, three measurements later.
		 */
		public static final int acquisition_sdk_semantic_interface_basic_body_l_accent_font_size = 0x7f0700c9;
		public static final int acquisition_sdk_semantic_interface_basic_body_l_accent_letter_spacing = 0x7f0700ca;
		public static final int acquisition_sdk_semantic_interface_basic_body_l_accent_line_height = 0x7f0700cb;
		public static final int acquisition_sdk_semantic_interface_basic_body_l_font_size = 0x7f0700cc;
		public static final int acquisition_sdk_semantic_interface_basic_body_l_letter_spacing = 0x7f0700cd;
		public static final int acquisition_sdk_semantic_interface_basic_body_l_line_height = 0x7f0700ce;
		public static final int acquisition_sdk_semantic_interface_basic_body_m_accent_font_size = 0x7f0700cf;
		public static final int acquisition_sdk_semantic_interface_basic_body_m_accent_letter_spacing = 0x7f0700d0;
		public static final int acquisition_sdk_semantic_interface_basic_body_m_accent_line_height = 0x7f0700d1;
		public static final int acquisition_sdk_semantic_interface_basic_body_m_font_size = 0x7f0700d2;
		public static final int acquisition_sdk_semantic_interface_basic_body_m_letter_spacing = 0x7f0700d3;
		public static final int acquisition_sdk_semantic_interface_basic_body_m_line_height = 0x7f0700d4;
		public static final int acquisition_sdk_semantic_interface_basic_body_s_accent_font_size = 0x7f0700d5;
		public static final int acquisition_sdk_semantic_interface_basic_body_s_accent_letter_spacing = 0x7f0700d6;
		public static final int acquisition_sdk_semantic_interface_basic_body_s_accent_line_height = 0x7f0700d7;
		public static final int acquisition_sdk_semantic_interface_basic_body_s_font_size = 0x7f0700d8;
		public static final int acquisition_sdk_semantic_interface_basic_body_s_letter_spacing = 0x7f0700d9;
		public static final int acquisition_sdk_semantic_interface_basic_body_s_line_height = 0x7f0700da;
		/**
		 * caption is a single style with no size letter. It sits after all body entries because
		 * "caption" begins with 'c', which follows 'b', and it takes 0x7f0700db to 0x7f0700dd.
		 */
		public static final int acquisition_sdk_semantic_interface_basic_caption_font_size = 0x7f0700db;
		public static final int acquisition_sdk_semantic_interface_basic_caption_letter_spacing = 0x7f0700dc;
		public static final int acquisition_sdk_semantic_interface_basic_caption_line_height = 0x7f0700dd;
		/**
		 * The title styles are heading_1, heading_2 and title_1 to title_5, three measurements
		 * each. Together with 16 control, 6 body and 1 caption style, that makes 30 styles. 30 × 3
		 * = 90 matches the span 0x7f070099 to 0x7f0700f2 (0xf2 - 0x99 + 1 = 90).
		 */
		public static final int acquisition_sdk_semantic_interface_title_heading_1_font_size = 0x7f0700de;
		public static final int acquisition_sdk_semantic_interface_title_heading_1_letter_spacing = 0x7f0700df;
		public static final int acquisition_sdk_semantic_interface_title_heading_1_line_height = 0x7f0700e0;
		public static final int acquisition_sdk_semantic_interface_title_heading_2_font_size = 0x7f0700e1;
		public static final int acquisition_sdk_semantic_interface_title_heading_2_letter_spacing = 0x7f0700e2;
		public static final int acquisition_sdk_semantic_interface_title_heading_2_line_height = 0x7f0700e3;
		public static final int acquisition_sdk_semantic_interface_title_title_1_font_size = 0x7f0700e4;
		public static final int acquisition_sdk_semantic_interface_title_title_1_letter_spacing = 0x7f0700e5;
		public static final int acquisition_sdk_semantic_interface_title_title_1_line_height = 0x7f0700e6;
		public static final int acquisition_sdk_semantic_interface_title_title_2_font_size = 0x7f0700e7;
		public static final int acquisition_sdk_semantic_interface_title_title_2_letter_spacing = 0x7f0700e8;
		public static final int acquisition_sdk_semantic_interface_title_title_2_line_height = 0x7f0700e9;
		public static final int acquisition_sdk_semantic_interface_title_title_3_font_size = 0x7f0700ea;
		public static final int acquisition_sdk_semantic_interface_title_title_3_letter_spacing = 0x7f0700eb;
		public static final int acquisition_sdk_semantic_interface_title_title_3_line_height = 0x7f0700ec;
		public static final int acquisition_sdk_semantic_interface_title_title_4_font_size = 0x7f0700ed;
		public static final int acquisition_sdk_semantic_interface_title_title_4_letter_spacing = 0x7f0700ee;
		public static final int acquisition_sdk_semantic_interface_title_title_4_line_height = 0x7f0700ef;
		public static final int acquisition_sdk_semantic_interface_title_title_5_font_size = 0x7f0700f0;
		public static final int acquisition_sdk_semantic_interface_title_title_5_letter_spacing = 0x7f0700f1;
		public static final int acquisition_sdk_semantic_interface_title_title_5_line_height = 0x7f0700f2;
		/**
		 * The size_font_size names form a separate set keyed by role and size, with no direct tie
		 * to the semantic entries above. body_xl comes after body_s (0x7f0700f6 after 0x7f0700f5)
		 * because 'x' sorts after 's'.
		 */
		public static final int acquisition_sdk_size_font_size_body_l = 0x7f0700f3;
		public static final int acquisition_sdk_size_font_size_body_m = 0x7f0700f4;
		public static final int acquisition_sdk_size_font_size_body_s = 0x7f0700f5;
		public static final int acquisition_sdk_size_font_size_body_xl = 0x7f0700f6;
		public static final int acquisition_sdk_size_font_size_caption_l = 0x7f0700f7;
		public static final int acquisition_sdk_size_font_size_caption_m = 0x7f0700f8;
		public static final int acquisition_sdk_size_font_size_caption_s = 0x7f0700f9;
		public static final int acquisition_sdk_size_font_size_caption_xl = 0x7f0700fa;
		/**
		 * As before, control_l (0x7f0700fb) sorts before control_label_l (0x7f0700fc) because '_'
		 * comes before 'a', and the four label sizes then fall before control_m. xxs is the last
		 * control size, since "xxs" sorts after "xs".
		 */
		public static final int acquisition_sdk_size_font_size_control_l = 0x7f0700fb;
		public static final int acquisition_sdk_size_font_size_control_label_l = 0x7f0700fc;
		public static final int acquisition_sdk_size_font_size_control_label_m = 0x7f0700fd;
		public static final int acquisition_sdk_size_font_size_control_label_s = 0x7f0700fe;
		public static final int acquisition_sdk_size_font_size_control_label_xs = 0x7f0700ff;
		public static final int acquisition_sdk_size_font_size_control_m = 0x7f070100;
		public static final int acquisition_sdk_size_font_size_control_s = 0x7f070101;
		public static final int acquisition_sdk_size_font_size_control_xl = 0x7f070102;
		public static final int acquisition_sdk_size_font_size_control_xs = 0x7f070103;
		public static final int acquisition_sdk_size_font_size_control_xxs = 0x7f070104;
		/**
		 * heading_1 and heading_2 come before heading_l because digits sort before letters. Each
		 * lettered heading is directly followed by its _mobile form: heading_l is 0x7f070107 and
		 * heading_l_mobile is 0x7f070108.
		 */
		public static final int acquisition_sdk_size_font_size_heading_1 = 0x7f070105;
		public static final int acquisition_sdk_size_font_size_heading_2 = 0x7f070106;
		public static final int acquisition_sdk_size_font_size_heading_l = 0x7f070107;
		public static final int acquisition_sdk_size_font_size_heading_l_mobile = 0x7f070108;
		public static final int acquisition_sdk_size_font_size_heading_m = 0x7f070109;
		public static final int acquisition_sdk_size_font_size_heading_m_mobile = 0x7f07010a;
		public static final int acquisition_sdk_size_font_size_heading_s = 0x7f07010b;
		public static final int acquisition_sdk_size_font_size_heading_xl = 0x7f07010c;
		public static final int acquisition_sdk_size_font_size_heading_xl_mobile = 0x7f07010d;
		/**
		 * Numbered titles 1 to 5 (0x7f07010e to 0x7f070112) come before the lettered titles. The
		 * lettered titles keep the plain-then-_mobile pairing only for l and xl, so the step
		 * between neighbours varies.
		 */
		public static final int acquisition_sdk_size_font_size_title_1 = 0x7f07010e;
		public static final int acquisition_sdk_size_font_size_title_2 = 0x7f07010f;
		public static final int acquisition_sdk_size_font_size_title_3 = 0x7f070110;
		public static final int acquisition_sdk_size_font_size_title_4 = 0x7f070111;
		public static final int acquisition_sdk_size_font_size_title_5 = 0x7f070112;
		public static final int acquisition_sdk_size_font_size_title_l = 0x7f070113;
		public static final int acquisition_sdk_size_font_size_title_l_mobile = 0x7f070114;
		public static final int acquisition_sdk_size_font_size_title_m = 0x7f070115;
		public static final int acquisition_sdk_size_font_size_title_s = 0x7f070116;
		public static final int acquisition_sdk_size_font_size_title_xl = 0x7f070117;
		public static final int acquisition_sdk_size_font_size_title_xl_mobile = 0x7f070118;
		/**
		 * Letter spacing entries exist here only for heading l, m and xl and title l and xl, each
		 * with a _mobile form one value above. That gives ten values, 0x7f070119 to 0x7f070122.
		 */
		public static final int acquisition_sdk_size_letter_spacing_heading_l = 0x7f070119;
		public static final int acquisition_sdk_size_letter_spacing_heading_l_mobile = 0x7f07011a;
		public static final int acquisition_sdk_size_letter_spacing_heading_m = 0x7f07011b;
		public static final int acquisition_sdk_size_letter_spacing_heading_m_mobile = 0x7f07011c;
		public static final int acquisition_sdk_size_letter_spacing_heading_xl = 0x7f07011d;
		public static final int acquisition_sdk_size_letter_spacing_heading_xl_mobile = 0x7f07011e;
		public static final int acquisition_sdk_size_letter_spacing_title_l = 0x7f07011f;
		public static final int acquisition_sdk_size_letter_spacing_title_l_mobile = 0x7f070120;
		public static final int acquisition_sdk_size_letter_spacing_title_xl = 0x7f070121;
		public static final int acquisition_sdk_size_letter_spacing_title_xl_mobile = 0x7f070122;
		/**
		 * Body and caption line heights have loose, normal and tight forms for each of l, m, s and
		 * xl, in that character order. That is twelve values per role: body spans 0x7f070123 to
		 * 0x7f07012e.
		 */
		public static final int acquisition_sdk_size_line_height_body_l_loose = 0x7f070123;
		public static final int acquisition_sdk_size_line_height_body_l_normal = 0x7f070124;
		public static final int acquisition_sdk_size_line_height_body_l_tight = 0x7f070125;
		public static final int acquisition_sdk_size_line_height_body_m_loose = 0x7f070126;
		public static final int acquisition_sdk_size_line_height_body_m_normal = 0x7f070127;
		public static final int acquisition_sdk_size_line_height_body_m_tight = 0x7f070128;
		public static final int acquisition_sdk_size_line_height_body_s_loose = 0x7f070129;
		public static final int acquisition_sdk_size_line_height_body_s_normal = 0x7f07012a;
		public static final int acquisition_sdk_size_line_height_body_s_tight = 0x7f07012b;
		public static final int acquisition_sdk_size_line_height_body_xl_loose = 0x7f07012c;
		public static final int acquisition_sdk_size_line_height_body_xl_normal = 0x7f07012d;
		public static final int acquisition_sdk_size_line_height_body_xl_tight = 0x7f07012e;
		/**
		 * The caption line heights repeat the body layout one role later, at 0x7f07012f to
		 * 0x7f07013a. They end with xl_tight, since "xl" sorts after "s".
		 */
		public static final int acquisition_sdk_size_line_height_caption_l_loose = 0x7f07012f;
		public static final int acquisition_sdk_size_line_height_caption_l_normal = 0x7f070130;
		public static final int acquisition_sdk_size_line_height_caption_l_tight = 0x7f070131;
		public static final int acquisition_sdk_size_line_height_caption_m_loose = 0x7f070132;
		public static final int acquisition_sdk_size_line_height_caption_m_normal = 0x7f070133;
		public static final int acquisition_sdk_size_line_height_caption_m_tight = 0x7f070134;
		public static final int acquisition_sdk_size_line_height_caption_s_loose = 0x7f070135;
		public static final int acquisition_sdk_size_line_height_caption_s_normal = 0x7f070136;
		public static final int acquisition_sdk_size_line_height_caption_s_tight = 0x7f070137;
		public static final int acquisition_sdk_size_line_height_caption_xl_loose = 0x7f070138;
		public static final int acquisition_sdk_size_line_height_caption_xl_normal = 0x7f070139;
		public static final int acquisition_sdk_size_line_height_caption_xl_tight = 0x7f07013a;
		/**
		 * Control line heights come only in a normal form, one for each of l, m, s, xl, xs and
		 * xxs, six consecutive values from 0x7f07013b.
		 */
		public static final int acquisition_sdk_size_line_height_control_l_normal = 0x7f07013b;
		public static final int acquisition_sdk_size_line_height_control_m_normal = 0x7f07013c;
		public static final int acquisition_sdk_size_line_height_control_s_normal = 0x7f07013d;
		public static final int acquisition_sdk_size_line_height_control_xl_normal = 0x7f07013e;
		public static final int acquisition_sdk_size_line_height_control_xs_normal = 0x7f07013f;
		public static final int acquisition_sdk_size_line_height_control_xxs_normal = 0x7f070140;
		/**
		 * For heading l, the plain loose name comes first, then the three _mobile forms, and only
		 * then normal and tight. "l_mobile_…" sorts before "l_normal" because 'm' comes before
		 * 'n'. So heading_l_loose (0x7f070141) and heading_l_normal (0x7f070145) are four apart.
		 */
		public static final int acquisition_sdk_size_line_height_heading_l_loose = 0x7f070141;
		public static final int acquisition_sdk_size_line_height_heading_l_mobile_loose = 0x7f070142;
		public static final int acquisition_sdk_size_line_height_heading_l_mobile_normal = 0x7f070143;
		public static final int acquisition_sdk_size_line_height_heading_l_mobile_tight = 0x7f070144;
		public static final int acquisition_sdk_size_line_height_heading_l_normal = 0x7f070145;
		public static final int acquisition_sdk_size_line_height_heading_l_tight = 0x7f070146;
		public static final int acquisition_sdk_size_line_height_heading_m_loose = 0x7f070147;
		public static final int acquisition_sdk_size_line_height_heading_m_mobile_loose = 0x7f070148;
		public static final int acquisition_sdk_size_line_height_heading_m_mobile_normal = 0x7f070149;
		public static final int acquisition_sdk_size_line_height_heading_m_mobile_tight = 0x7f07014a;
		public static final int acquisition_sdk_size_line_height_heading_m_normal = 0x7f07014b;
		public static final int acquisition_sdk_size_line_height_heading_m_tight = 0x7f07014c;
		/**
		 * Heading s has no _mobile forms, so its three line heights are consecutive, 0x7f07014d to
		 * 0x7f07014f. Heading xl then repeats the six-entry mobile pattern.
		 */
		public static final int acquisition_sdk_size_line_height_heading_s_loose = 0x7f07014d;
		public static final int acquisition_sdk_size_line_height_heading_s_normal = 0x7f07014e;
		public static final int acquisition_sdk_size_line_height_heading_s_tight = 0x7f07014f;
		public static final int acquisition_sdk_size_line_height_heading_xl_loose = 0x7f070150;
		public static final int acquisition_sdk_size_line_height_heading_xl_mobile_loose = 0x7f070151;
		public static final int acquisition_sdk_size_line_height_heading_xl_mobile_normal = 0x7f070152;
		public static final int acquisition_sdk_size_line_height_heading_xl_mobile_tight = 0x7f070153;
		public static final int acquisition_sdk_size_line_height_heading_xl_normal = 0x7f070154;
		public static final int acquisition_sdk_size_line_height_heading_xl_tight = 0x7f070155;
		/**
		 * Title line heights follow the heading layout. l and xl interleave their _mobile forms,
		 * and m and s have three consecutive entries each.
		 */
		public static final int acquisition_sdk_size_line_height_title_l_loose = 0x7f070156;
		public static final int acquisition_sdk_size_line_height_title_l_mobile_loose = 0x7f070157;
		public static final int acquisition_sdk_size_line_height_title_l_mobile_normal = 0x7f070158;
		public static final int acquisition_sdk_size_line_height_title_l_mobile_tight = 0x7f070159;
		public static final int acquisition_sdk_size_line_height_title_l_normal = 0x7f07015a;
		public static final int acquisition_sdk_size_line_height_title_l_tight = 0x7f07015b;
		public static final int acquisition_sdk_size_line_height_title_m_loose = 0x7f07015c;
		public static final int acquisition_sdk_size_line_height_title_m_normal = 0x7f07015d;
		public static final int acquisition_sdk_size_line_height_title_m_tight = 0x7f07015e;
		public static final int acquisition_sdk_size_line_height_title_s_loose = 0x7f07015f;
		public static final int acquisition_sdk_size_line_height_title_s_normal = 0x7f070160;
		public static final int acquisition_sdk_size_line_height_title_s_tight = 0x7f070161;
		public static final int acquisition_sdk_size_line_height_title_xl_loose = 0x7f070162;
		public static final int acquisition_sdk_size_line_height_title_xl_mobile_loose = 0x7f070163;
		public static final int acquisition_sdk_size_line_height_title_xl_mobile_normal = 0x7f070164;
		public static final int acquisition_sdk_size_line_height_title_xl_mobile_tight = 0x7f070165;
		public static final int acquisition_sdk_size_line_height_title_xl_normal = 0x7f070166;
		/**
		 * title_xl_tight, 0x7f070167, is the largest dimen value and sorts last, because "title"
		 * follows every other role word and "xl_tight" ends the xl forms.
		 */
		public static final int acquisition_sdk_size_line_height_title_xl_tight = 0x7f070167;
	}

	/**
	 * Holder for integer-kind constants, all starting with 0x7f0c. It holds one font_weight entry
	 * for each of the 30 text styles named in the dimen and string holders. The span 0x7f0c0002 to
	 * 0x7f0c001f gives 0x1f - 0x02 + 1 = 30 values.
	 */
	public static final class integer {

		/**
		 * Private for the same reason as the other holder constructors. The holder has no members
		 * other than its static constants.
		 */
		private integer() {
		}

		/**
		 * The order matches the dimen semantic styles: button and check sizes l, m, s, xs each
		 * take one value. So button_l's weight (0x7f0c0002) is exactly eight below input_l's
		 * (0x7f0c000a).
		 */
		public static final int acquisition_sdk_semantic_control_button_l_font_weight = 0x7f0c0002;
		public static final int acquisition_sdk_semantic_control_button_m_font_weight = 0x7f0c0003;
		public static final int acquisition_sdk_semantic_control_button_s_font_weight = 0x7f0c0004;
		public static final int acquisition_sdk_semantic_control_button_xs_font_weight = 0x7f0c0005;
		public static final int acquisition_sdk_semantic_control_check_l_font_weight = 0x7f0c0006;
		public static final int acquisition_sdk_semantic_control_check_m_font_weight = 0x7f0c0007;
		public static final int acquisition_sdk_semantic_control_check_s_font_weight = 0x7f0c0008;
		public static final int acquisition_sdk_semantic_control_check_xs_font_weight = 0x7f0c0009;
		/**
		 * As in the dimen holder, input_l (0x7f0c000a) comes before the four input_label weights
		 * because '_' sorts before 'a', and input_m (0x7f0c000f) comes only after them.
		 */
		public static final int acquisition_sdk_semantic_control_input_l_font_weight = 0x7f0c000a;
		public static final int acquisition_sdk_semantic_control_input_label_l_font_weight = 0x7f0c000b;
		public static final int acquisition_sdk_semantic_control_input_label_m_font_weight = 0x7f0c000c;
		public static final int acquisition_sdk_semantic_control_input_label_s_font_weight = 0x7f0c000d;
		public static final int acquisition_sdk_semantic_control_input_label_xs_font_weight = 0x7f0c000e;
		public static final int acquisition_sdk_semantic_control_input_m_font_weight = 0x7f0c000f;
		public static final int acquisition_sdk_semantic_control_input_s_font_weight = 0x7f0c0010;
		public static final int acquisition_sdk_semantic_control_input_xs_font_weight = 0x7f0c0011;
		/**
		 * The body accent weights come before the plain weights for each size, because "accent"
		 * begins with 'a' and "font" with 'f'. body_l_accent is 0x7f0c0012 and body_l is
		 * 0x7f0c0013.
		 */
		public static final int acquisition_sdk_semantic_interface_basic_body_l_accent_font_weight = 0x7f0c0012;
		public static final int acquisition_sdk_semantic_interface_basic_body_l_font_weight = 0x7f0c0013;
		public static final int acquisition_sdk_semantic_interface_basic_body_m_accent_font_weight = 0x7f0c0014;
		public static final int acquisition_sdk_semantic_interface_basic_body_m_font_weight = 0x7f0c0015;
		public static final int acquisition_sdk_semantic_interface_basic_body_s_accent_font_weight = 0x7f0c0016;
		public static final int acquisition_sdk_semantic_interface_basic_body_s_font_weight = 0x7f0c0017;
		public static final int acquisition_sdk_semantic_interface_basic_caption_font_weight = 0x7f0c0018;
		/**
		 * The two heading weights and five title weights close the holder. title_5's weight,
		 * 0x7f0c001f, is the largest integer value.
		 */
		public static final int acquisition_sdk_semantic_interface_title_heading_1_font_weight = 0x7f0c0019;
		public static final int acquisition_sdk_semantic_interface_title_heading_2_font_weight = 0x7f0c001a;
		public static final int acquisition_sdk_semantic_interface_title_title_1_font_weight = 0x7f0c001b;
		public static final int acquisition_sdk_semantic_interface_title_title_2_font_weight = 0x7f0c001c;
		public static final int acquisition_sdk_semantic_interface_title_title_3_font_weight = 0x7f0c001d;
		public static final int acquisition_sdk_semantic_interface_title_title_4_font_weight = 0x7f0c001e;
		public static final int acquisition_sdk_semantic_interface_title_title_5_font_weight = 0x7f0c001f;
	}

	/**
	 * Holder for string-kind constants, all starting with 0x7f14. Each of the 30 styles has seven
	 * entries: font_family, font_style, font_variant, text_align, text_decoration, text_transform
	 * and vertical_align, always in that order. 30 × 7 = 210 matches the span 0x7f1400c4 to
	 * 0x7f140195 (405 - 196 + 1 = 210).
	 */
	public static final class string {

		/**
		 * Private for the same reason as the other holder constructors.
		 */
		private string() {
		}

		/**
		 * Because each style has exactly seven consecutive entries in a fixed order, any entry is
		 * its style's font_family value plus a fixed offset. For example, button_l_vertical_align
		 * is 0x7f1400c4 + 6 = 0x7f1400ca. This holds only within a style, and only because the
		 * seven names sort the same way everywhere.
		 */
		public static final int acquisition_sdk_semantic_control_button_l_font_family = 0x7f1400c4;
		public static final int acquisition_sdk_semantic_control_button_l_font_style = 0x7f1400c5;
		public static final int acquisition_sdk_semantic_control_button_l_font_variant = 0x7f1400c6;
		public static final int acquisition_sdk_semantic_control_button_l_text_align = 0x7f1400c7;
		public static final int acquisition_sdk_semantic_control_button_l_text_decoration = 0x7f1400c8;
		public static final int acquisition_sdk_semantic_control_button_l_text_transform = 0x7f1400c9;
		public static final int acquisition_sdk_semantic_control_button_l_vertical_align = 0x7f1400ca;
		/**
		 * button_m begins at 0x7f1400cb, seven above button_l_font_family. Each following size
		 * moves on by another seven.
		 */
		public static final int acquisition_sdk_semantic_control_button_m_font_family = 0x7f1400cb;
		public static final int acquisition_sdk_semantic_control_button_m_font_style = 0x7f1400cc;
		public static final int acquisition_sdk_semantic_control_button_m_font_variant = 0x7f1400cd;
		public static final int acquisition_sdk_semantic_control_button_m_text_align = 0x7f1400ce;
		public static final int acquisition_sdk_semantic_control_button_m_text_decoration = 0x7f1400cf;
		public static final int acquisition_sdk_semantic_control_button_m_text_transform = 0x7f1400d0;
		public static final int acquisition_sdk_semantic_control_button_m_vertical_align = 0x7f1400d1;
		public static final int acquisition_sdk_semantic_control_button_s_font_family = 0x7f1400d2;
		public static final int acquisition_sdk_semantic_control_button_s_font_style = 0x7f1400d3;
		public static final int acquisition_sdk_semantic_control_button_s_font_variant = 0x7f1400d4;
		public static final int acquisition_sdk_semantic_control_button_s_text_align = 0x7f1400d5;
		public static final int acquisition_sdk_semantic_control_button_s_text_decoration = 0x7f1400d6;
		public static final int acquisition_sdk_semantic_control_button_s_text_transform = 0x7f1400d7;
		public static final int acquisition_sdk_semantic_control_button_s_vertical_align = 0x7f1400d8;
		public static final int acquisition_sdk_semantic_control_button_xs_font_family = 0x7f1400d9;
		public static final int acquisition_sdk_semantic_control_button_xs_font_style = 0x7f1400da;
		public static final int acquisition_sdk_semantic_control_button_xs_font_variant = 0x7f1400db;
		public static final int acquisition_sdk_semantic_control_button_xs_text_align = 0x7f1400dc;
		public static final int acquisition_sdk_semantic_control_button_xs_text_decoration = 0x7f1400dd;
		public static final int acquisition_sdk_semantic_control_button_xs_text_transform = 0x7f1400de;
		public static final int acquisition_sdk_semantic_control_button_xs_vertical_align = 0x7f1400df;
		/**
		 * The check styles start at 0x7f1400e0, after the 28 button entries (4 sizes × 7, and 0xc4
		 * + 28 = 0xe0).
		 */
		public static final int acquisition_sdk_semantic_control_check_l_font_family = 0x7f1400e0;
		public static final int acquisition_sdk_semantic_control_check_l_font_style = 0x7f1400e1;
		public static final int acquisition_sdk_semantic_control_check_l_font_variant = 0x7f1400e2;
		public static final int acquisition_sdk_semantic_control_check_l_text_align = 0x7f1400e3;
		public static final int acquisition_sdk_semantic_control_check_l_text_decoration = 0x7f1400e4;
		public static final int acquisition_sdk_semantic_control_check_l_text_transform = 0x7f1400e5;
		public static final int acquisition_sdk_semantic_control_check_l_vertical_align = 0x7f1400e6;
		public static final int acquisition_sdk_semantic_control_check_m_font_family = 0x7f1400e7;
		public static final int acquisition_sdk_semantic_control_check_m_font_style = 0x7f1400e8;
		public static final int acquisition_sdk_semantic_control_check_m_font_variant = 0x7f1400e9;
		public static final int acquisition_sdk_semantic_control_check_m_text_align = 0x7f1400ea;
		public static final int acquisition_sdk_semantic_control_check_m_text_decoration = 0x7f1400eb;
		public static final int acquisition_sdk_semantic_control_check_m_text_transform = 0x7f1400ec;
		public static final int acquisition_sdk_semantic_control_check_m_vertical_align = 0x7f1400ed;
		public static final int acquisition_sdk_semantic_control_check_s_font_family = 0x7f1400ee;
		public static final int acquisition_sdk_semantic_control_check_s_font_style = 0x7f1400ef;
		public static final int acquisition_sdk_semantic_control_check_s_font_variant = 0x7f1400f0;
		public static final int acquisition_sdk_semantic_control_check_s_text_align = 0x7f1400f1;
		public static final int acquisition_sdk_semantic_control_check_s_text_decoration = 0x7f1400f2;
		public static final int acquisition_sdk_semantic_control_check_s_text_transform = 0x7f1400f3;
		public static final int acquisition_sdk_semantic_control_check_s_vertical_align = 0x7f1400f4;
		public static final int acquisition_sdk_semantic_control_check_xs_font_family = 0x7f1400f5;
		public static final int acquisition_sdk_semantic_control_check_xs_font_style = 0x7f1400f6;
		public static final int acquisition_sdk_semantic_control_check_xs_font_variant = 0x7f1400f7;
		public static final int acquisition_sdk_semantic_control_check_xs_text_align = 0x7f1400f8;
		public static final int acquisition_sdk_semantic_control_check_xs_text_decoration = 0x7f1400f9;
		public static final int acquisition_sdk_semantic_control_check_xs_text_transform = 0x7f1400fa;
		public static final int acquisition_sdk_semantic_control_check_xs_vertical_align = 0x7f1400fb;
		/**
		 * input_l comes before the input_label block, for the same '_'-before-'a' reason as in the
		 * other holders. Its seven entries end at 0x7f140102, and input_label_l starts at
		 * 0x7f140103.
		 */
		public static final int acquisition_sdk_semantic_control_input_l_font_family = 0x7f1400fc;
		public static final int acquisition_sdk_semantic_control_input_l_font_style = 0x7f1400fd;
		public static final int acquisition_sdk_semantic_control_input_l_font_variant = 0x7f1400fe;
		public static final int acquisition_sdk_semantic_control_input_l_text_align = 0x7f1400ff;
		public static final int acquisition_sdk_semantic_control_input_l_text_decoration = 0x7f140100;
		public static final int acquisition_sdk_semantic_control_input_l_text_transform = 0x7f140101;
		public static final int acquisition_sdk_semantic_control_input_l_vertical_align = 0x7f140102;
		public static final int acquisition_sdk_semantic_control_input_label_l_font_family = 0x7f140103;
		public static final int acquisition_sdk_semantic_control_input_label_l_font_style = 0x7f140104;
		public static final int acquisition_sdk_semantic_control_input_label_l_font_variant = 0x7f140105;
		public static final int acquisition_sdk_semantic_control_input_label_l_text_align = 0x7f140106;
		public static final int acquisition_sdk_semantic_control_input_label_l_text_decoration = 0x7f140107;
		public static final int acquisition_sdk_semantic_control_input_label_l_text_transform = 0x7f140108;
		public static final int acquisition_sdk_semantic_control_input_label_l_vertical_align = 0x7f140109;
		public static final int acquisition_sdk_semantic_control_input_label_m_font_family = 0x7f14010a;
		public static final int acquisition_sdk_semantic_control_input_label_m_font_style = 0x7f14010b;
		public static final int acquisition_sdk_semantic_control_input_label_m_font_variant = 0x7f14010c;
		public static final int acquisition_sdk_semantic_control_input_label_m_text_align = 0x7f14010d;
		public static final int acquisition_sdk_semantic_control_input_label_m_text_decoration = 0x7f14010e;
		public static final int acquisition_sdk_semantic_control_input_label_m_text_transform = 0x7f14010f;
		public static final int acquisition_sdk_semantic_control_input_label_m_vertical_align = 0x7f140110;
		public static final int acquisition_sdk_semantic_control_input_label_s_font_family = 0x7f140111;
		public static final int acquisition_sdk_semantic_control_input_label_s_font_style = 0x7f140112;
		public static final int acquisition_sdk_semantic_control_input_label_s_font_variant = 0x7f140113;
		public static final int acquisition_sdk_semantic_control_input_label_s_text_align = 0x7f140114;
		public static final int acquisition_sdk_semantic_control_input_label_s_text_decoration = 0x7f140115;
		public static final int acquisition_sdk_semantic_control_input_label_s_text_transform = 0x7f140116;
		public static final int acquisition_sdk_semantic_control_input_label_s_vertical_align = 0x7f140117;
		public static final int acquisition_sdk_semantic_control_input_label_xs_font_family = 0x7f140118;
		public static final int acquisition_sdk_semantic_control_input_label_xs_font_style = 0x7f140119;
		public static final int acquisition_sdk_semantic_control_input_label_xs_font_variant = 0x7f14011a;
		public static final int acquisition_sdk_semantic_control_input_label_xs_text_align = 0x7f14011b;
		public static final int acquisition_sdk_semantic_control_input_label_xs_text_decoration = 0x7f14011c;
		public static final int acquisition_sdk_semantic_control_input_label_xs_text_transform = 0x7f14011d;
		public static final int acquisition_sdk_semantic_control_input_label_xs_vertical_align = 0x7f14011e;
		/**
		 * input_m resumes after the 28 label entries, at 0x7f14011f, and the control styles end
		 * with input_xs_vertical_align at 0x7f140133. That makes 16 control styles × 7 = 112
		 * entries.
		 */
		public static final int acquisition_sdk_semantic_control_input_m_font_family = 0x7f14011f;
		public static final int acquisition_sdk_semantic_control_input_m_font_style = 0x7f140120;
		public static final int acquisition_sdk_semantic_control_input_m_font_variant = 0x7f140121;
		public static final int acquisition_sdk_semantic_control_input_m_text_align = 0x7f140122;
		public static final int acquisition_sdk_semantic_control_input_m_text_decoration = 0x7f140123;
		public static final int acquisition_sdk_semantic_control_input_m_text_transform = 0x7f140124;
		public static final int acquisition_sdk_semantic_control_input_m_vertical_align = 0x7f140125;
		public static final int acquisition_sdk_semantic_control_input_s_font_family = 0x7f140126;
		public static final int acquisition_sdk_semantic_control_input_s_font_style = 0x7f140127;
		public static final int acquisition_sdk_semantic_control_input_s_font_variant = 0x7f140128;
		public static final int acquisition_sdk_semantic_control_input_s_text_align = 0x7f140129;
		public static final int acquisition_sdk_semantic_control_input_s_text_decoration = 0x7f14012a;
		public static final int acquisition_sdk_semantic_control_input_s_text_transform = 0x7f14012b;
		public static final int acquisition_sdk_semantic_control_input_s_vertical_align = 0x7f14012c;
		public static final int acquisition_sdk_semantic_control_input_xs_font_family = 0x7f14012d;
		public static final int acquisition_sdk_semantic_control_input_xs_font_style = 0x7f14012e;
		public static final int acquisition_sdk_semantic_control_input_xs_font_variant = 0x7f14012f;
		public static final int acquisition_sdk_semantic_control_input_xs_text_align = 0x7f140130;
		public static final int acquisition_sdk_semantic_control_input_xs_text_decoration = 0x7f140131;
		public static final int acquisition_sdk_semantic_control_input_xs_text_transform = 0x7f140132;
		public static final int acquisition_sdk_semantic_control_input_xs_vertical_align = 0x7f140133;
		/**
		 * In body l, the accent style comes first at 0x7f140134 and the plain style after it at
		 * 0x7f14013b, the same accent-then-plain order used in the dimen and integer holders.
		 */
		public static final int acquisition_sdk_semantic_interface_basic_body_l_accent_font_family = 0x7f140134;
		public static final int acquisition_sdk_semantic_interface_basic_body_l_accent_font_style = 0x7f140135;
		public static final int acquisition_sdk_semantic_interface_basic_body_l_accent_font_variant = 0x7f140136;
		public static final int acquisition_sdk_semantic_interface_basic_body_l_accent_text_align = 0x7f140137;
		public static final int acquisition_sdk_semantic_interface_basic_body_l_accent_text_decoration = 0x7f140138;
		public static final int acquisition_sdk_semantic_interface_basic_body_l_accent_text_transform = 0x7f140139;
		public static final int acquisition_sdk_semantic_interface_basic_body_l_accent_vertical_align = 0x7f14013a;
		public static final int acquisition_sdk_semantic_interface_basic_body_l_font_family = 0x7f14013b;
		public static final int acquisition_sdk_semantic_interface_basic_body_l_font_style = 0x7f14013c;
		public static final int acquisition_sdk_semantic_interface_basic_body_l_font_variant = 0x7f14013d;
		public static final int acquisition_sdk_semantic_interface_basic_body_l_text_align = 0x7f14013e;
		public static final int acquisition_sdk_semantic_interface_basic_body_l_text_decoration = 0x7f14013f;
		public static final int acquisition_sdk_semantic_interface_basic_body_l_text_transform = 0x7f140140;
		public static final int acquisition_sdk_semantic_interface_basic_body_l_vertical_align = 0x7f140141;
		public static final int acquisition_sdk_semantic_interface_basic_body_m_accent_font_family = 0x7f140142;
		public static final int acquisition_sdk_semantic_interface_basic_body_m_accent_font_style = 0x7f140143;
		public static final int acquisition_sdk_semantic_interface_basic_body_m_accent_font_variant = 0x7f140144;
		public static final int acquisition_sdk_semantic_interface_basic_body_m_accent_text_align = 0x7f140145;
		public static final int acquisition_sdk_semantic_interface_basic_body_m_accent_text_decoration = 0x7f140146;
		public static final int acquisition_sdk_semantic_interface_basic_body_m_accent_text_transform = 0x7f140147;
		public static final int acquisition_sdk_semantic_interface_basic_body_m_accent_vertical_align = 0x7f140148;
		public static final int acquisition_sdk_semantic_interface_basic_body_m_font_family = 0x7f140149;
		public static final int acquisition_sdk_semantic_interface_basic_body_m_font_style = 0x7f14014a;
		public static final int acquisition_sdk_semantic_interface_basic_body_m_font_variant = 0x7f14014b;
		public static final int acquisition_sdk_semantic_interface_basic_body_m_text_align = 0x7f14014c;
		public static final int acquisition_sdk_semantic_interface_basic_body_m_text_decoration = 0x7f14014d;
		public static final int acquisition_sdk_semantic_interface_basic_body_m_text_transform = 0x7f14014e;
		public static final int acquisition_sdk_semantic_interface_basic_body_m_vertical_align = 0x7f14014f;
		public static final int acquisition_sdk_semantic_interface_basic_body_s_accent_font_family = 0x7f140150;
		public static final int acquisition_sdk_semantic_interface_basic_body_s_accent_font_style = 0x7f140151;
		public static final int acquisition_sdk_semantic_interface_basic_body_s_accent_font_variant = 0x7f140152;
		public static final int acquisition_sdk_semantic_interface_basic_body_s_accent_text_align = 0x7f140153;
		public static final int acquisition_sdk_semantic_interface_basic_body_s_accent_text_decoration = 0x7f140154;
		public static final int acquisition_sdk_semantic_interface_basic_body_s_accent_text_transform = 0x7f140155;
		public static final int acquisition_sdk_semantic_interface_basic_body_s_accent_vertical_align = 0x7f140156;
		public static final int acquisition_sdk_semantic_interface_basic_body_s_font_family = 0x7f140157;
		public static final int acquisition_sdk_semantic_interface_basic_body_s_font_style = 0x7f140158;
		public static final int acquisition_sdk_semantic_interface_basic_body_s_font_variant = 0x7f140159;
		public static final int acquisition_sdk_semantic_interface_basic_body_s_text_align = 0x7f14015a;
		public static final int acquisition_sdk_semantic_interface_basic_body_s_text_decoration = 0x7f14015b;
		public static final int acquisition_sdk_semantic_interface_basic_body_s_text_transform = 0x7f14015c;
		public static final int acquisition_sdk_semantic_interface_basic_body_s_vertical_align = 0x7f14015d;
		/**
		 * caption is the single style between body and title, seven entries from 0x7f14015e.
		 */
		public static final int acquisition_sdk_semantic_interface_basic_caption_font_family = 0x7f14015e;
		public static final int acquisition_sdk_semantic_interface_basic_caption_font_style = 0x7f14015f;
		public static final int acquisition_sdk_semantic_interface_basic_caption_font_variant = 0x7f140160;
		public static final int acquisition_sdk_semantic_interface_basic_caption_text_align = 0x7f140161;
		public static final int acquisition_sdk_semantic_interface_basic_caption_text_decoration = 0x7f140162;
		public static final int acquisition_sdk_semantic_interface_basic_caption_text_transform = 0x7f140163;
		public static final int acquisition_sdk_semantic_interface_basic_caption_vertical_align = 0x7f140164;
		/**
		 * heading_1 and heading_2 come before title_1 because "heading" sorts before "title". That
		 * keeps the title styles in the same relative order as their dimen and integer
		 * counterparts.
		 */
		public static final int acquisition_sdk_semantic_interface_title_heading_1_font_family = 0x7f140165;
		public static final int acquisition_sdk_semantic_interface_title_heading_1_font_style = 0x7f140166;
		public static final int acquisition_sdk_semantic_interface_title_heading_1_font_variant = 0x7f140167;
		public static final int acquisition_sdk_semantic_interface_title_heading_1_text_align = 0x7f140168;
		public static final int acquisition_sdk_semantic_interface_title_heading_1_text_decoration = 0x7f140169;
		public static final int acquisition_sdk_semantic_interface_title_heading_1_text_transform = 0x7f14016a;
		public static final int acquisition_sdk_semantic_interface_title_heading_1_vertical_align = 0x7f14016b;
		public static final int acquisition_sdk_semantic_interface_title_heading_2_font_family = 0x7f14016c;
		public static final int acquisition_sdk_semantic_interface_title_heading_2_font_style = 0x7f14016d;
		public static final int acquisition_sdk_semantic_interface_title_heading_2_font_variant = 0x7f14016e;
		public static final int acquisition_sdk_semantic_interface_title_heading_2_text_align = 0x7f14016f;
		public static final int acquisition_sdk_semantic_interface_title_heading_2_text_decoration = 0x7f140170;
		public static final int acquisition_sdk_semantic_interface_title_heading_2_text_transform = 0x7f140171;
		public static final int acquisition_sdk_semantic_interface_title_heading_2_vertical_align = 0x7f140172;
		/**
		 * The five numbered titles take the last 35 values, title_1 starting at 0x7f140173. 0x173
		 * + 35 - 1 = 0x195.
		 */
		public static final int acquisition_sdk_semantic_interface_title_title_1_font_family = 0x7f140173;
		public static final int acquisition_sdk_semantic_interface_title_title_1_font_style = 0x7f140174;
		public static final int acquisition_sdk_semantic_interface_title_title_1_font_variant = 0x7f140175;
		public static final int acquisition_sdk_semantic_interface_title_title_1_text_align = 0x7f140176;
		public static final int acquisition_sdk_semantic_interface_title_title_1_text_decoration = 0x7f140177;
		public static final int acquisition_sdk_semantic_interface_title_title_1_text_transform = 0x7f140178;
		public static final int acquisition_sdk_semantic_interface_title_title_1_vertical_align = 0x7f140179;
		public static final int acquisition_sdk_semantic_interface_title_title_2_font_family = 0x7f14017a;
		public static final int acquisition_sdk_semantic_interface_title_title_2_font_style = 0x7f14017b;
		public static final int acquisition_sdk_semantic_interface_title_title_2_font_variant = 0x7f14017c;
		public static final int acquisition_sdk_semantic_interface_title_title_2_text_align = 0x7f14017d;
		public static final int acquisition_sdk_semantic_interface_title_title_2_text_decoration = 0x7f14017e;
		public static final int acquisition_sdk_semantic_interface_title_title_2_text_transform = 0x7f14017f;
		public static final int acquisition_sdk_semantic_interface_title_title_2_vertical_align = 0x7f140180;
		public static final int acquisition_sdk_semantic_interface_title_title_3_font_family = 0x7f140181;
		public static final int acquisition_sdk_semantic_interface_title_title_3_font_style = 0x7f140182;
		public static final int acquisition_sdk_semantic_interface_title_title_3_font_variant = 0x7f140183;
		public static final int acquisition_sdk_semantic_interface_title_title_3_text_align = 0x7f140184;
		public static final int acquisition_sdk_semantic_interface_title_title_3_text_decoration = 0x7f140185;
		public static final int acquisition_sdk_semantic_interface_title_title_3_text_transform = 0x7f140186;
		public static final int acquisition_sdk_semantic_interface_title_title_3_vertical_align = 0x7f140187;
		public static final int acquisition_sdk_semantic_interface_title_title_4_font_family = 0x7f140188;
		public static final int acquisition_sdk_semantic_interface_title_title_4_font_style = 0x7f140189;
		public static final int acquisition_sdk_semantic_interface_title_title_4_font_variant = 0x7f14018a;
		public static final int acquisition_sdk_semantic_interface_title_title_4_text_align = 0x7f14018b;
		public static final int acquisition_sdk_semantic_interface_title_title_4_text_decoration = 0x7f14018c;
		public static final int acquisition_sdk_semantic_interface_title_title_4_text_transform = 0x7f14018d;
		public static final int acquisition_sdk_semantic_interface_title_title_4_vertical_align = 0x7f14018e;
		/**
		 * title_5 is the last style. Its vertical_align entry, 0x7f140195, is the largest string
		 * value and the largest constant in this class.
		 */
		public static final int acquisition_sdk_semantic_interface_title_title_5_font_family = 0x7f14018f;
		public static final int acquisition_sdk_semantic_interface_title_title_5_font_style = 0x7f140190;
		public static final int acquisition_sdk_semantic_interface_title_title_5_font_variant = 0x7f140191;
		public static final int acquisition_sdk_semantic_interface_title_title_5_text_align = 0x7f140192;
		public static final int acquisition_sdk_semantic_interface_title_title_5_text_decoration = 0x7f140193;
		public static final int acquisition_sdk_semantic_interface_title_title_5_text_transform = 0x7f140194;
		public static final int acquisition_sdk_semantic_interface_title_title_5_vertical_align = 0x7f140195;
	}
}
