/*
 * Maps resource names to fixed integer IDs, with one nested holder class per resource type, each
 * with a private constructor. Callers pass these IDs to Android Resources, Context or TypedArray
 * lookups, so each number must match the packaged resource table, or the lookup hits another
 * resource or throws. Each styleable int[] lists attr IDs in ascending order. The index constants
 * after it give each attr's position, for reading the TypedArray that obtainStyledAttributes
 * returns. The int fields are compile-time constants that Java copies into calling classes, so a
 * changed value reaches callers only when they recompile.
 */
package com.yandex.plus.plaquesdk;

public final class PlaqueSdkR {
  /**
   * Private and empty, as in every nested class here, so members are reached only statically.
   */
  private PlaqueSdkR() {
  }

  /**
   * Attribute IDs, the values a theme or layout sets and a TypedArray reads; all but two of them
   * also appear inside the styleable arrays below.
   */
  public static final class attr {
    public static final int plaque_sdk_checked = 2130970398;

    public static final int plaque_sdk_component_switch_track_color = 2130970399;

    public static final int plaque_sdk_component_switch_unchecked_color = 2130970400;

    public static final int plaque_sdk_enabled = 2130970404;

    public static final int plaque_sdk_everBack = 2130970406;

    public static final int plaque_sdk_everFront = 2130970407;

    public static final int plaque_sdk_foreground = 2130970409;

    public static final int plaque_sdk_strikeThrough = 2130970414;

    public static final int plaque_sdk_useMinimumWidth = 2130970422;

    /**
     * Declaration order does not follow numeric order: bgFloating (2130970391) is lower than
     * checked (2130970398) above. Members can be reordered freely, but a number must not change
     * apart from the resource table.
     */
    public static final int plaque_sdk_bgFloating = 2130970391;

    public static final int plaque_sdk_bgInvert = 2130970392;

    public static final int plaque_sdk_bgMain = 2130970393;

    public static final int plaque_sdk_bgMinor = 2130970394;

    public static final int plaque_sdk_bgRipple = 2130970395;

    public static final int plaque_sdk_bgTransparent = 2130970396;

    public static final int plaque_sdk_cardDivider = 2130970397;

    public static final int plaque_sdk_controlMain = 2130970401;

    public static final int plaque_sdk_controlMinor = 2130970402;

    public static final int plaque_sdk_controlPressed = 2130970403;

    public static final int plaque_sdk_error = 2130970405;

    public static final int plaque_sdk_fogDark = 2130970408;

    public static final int plaque_sdk_line = 2130970410;

    public static final int plaque_sdk_pin = 2130970411;

    /**
     * robotoTextViewStyle and switchComponentStyle (below) are the only attrs of this class found
     * in no styleable array, so no index constant exists for reading either from a TypedArray.
     */
    public static final int plaque_sdk_robotoTextViewStyle = 2130970412;

    public static final int plaque_sdk_shimmeringDefaultColor = 2130970413;

    public static final int plaque_sdk_switchComponentStyle = 2130970415;

    public static final int plaque_sdk_textInvert = 2130970416;

    public static final int plaque_sdk_textMain = 2130970417;

    public static final int plaque_sdk_textMinor = 2130970418;

    public static final int plaque_sdk_textOnControl = 2130970419;

    public static final int plaque_sdk_textOnControlMinor = 2130970420;

    public static final int plaque_sdk_textOnError = 2130970421;

    private attr() {
    }
  }

  /**
   * Color resource IDs; resolve one with Resources.getColor(int, Theme) rather than using the
   * integer as a color, since the value is an ID and not ARGB.
   */
  public static final class color {
    public static final int plaque_sdk_action_button_default_state_color = 2131104420;

    public static final int plaque_sdk_action_button_pressed_state_color = 2131104421;

    public static final int plaque_sdk_action_button_pressed_state_color_premultiplied = 2131104422;

    public static final int plaque_sdk_black = 2131104423;

    public static final int plaque_sdk_black_alpha10 = 2131104424;

    public static final int plaque_sdk_black_alpha20 = 2131104425;

    public static final int plaque_sdk_black_alpha50 = 2131104426;

    public static final int plaque_sdk_black_alpha60 = 2131104427;

    public static final int plaque_sdk_circle_button_shape = 2131104428;

    public static final int plaque_sdk_component_accent_color = 2131104429;

    public static final int plaque_sdk_component_accent_color_dark = 2131104430;

    public static final int plaque_sdk_component_amber_dark = 2131104431;

    public static final int plaque_sdk_component_amber_high = 2131104432;

    public static final int plaque_sdk_component_amber_light = 2131104433;

    public static final int plaque_sdk_component_amber_normal = 2131104434;

    public static final int plaque_sdk_component_amber_toxic = 2131104435;

    public static final int plaque_sdk_component_amber_toxic_dark = 2131104436;

    public static final int plaque_sdk_component_amber_toxic_day = 2131104437;

    public static final int plaque_sdk_component_berryblue_normal = 2131104438;

    public static final int plaque_sdk_component_berryblue_toxic = 2131104439;

    public static final int plaque_sdk_component_black = 2131104440;

    public static final int plaque_sdk_component_black_opacity_20 = 2131104441;

    public static final int plaque_sdk_component_black_opacity_45 = 2131104442;

    public static final int plaque_sdk_component_black_opacity_60 = 2131104443;

    public static final int plaque_sdk_component_black_opacity_80 = 2131104444;

    public static final int plaque_sdk_component_black_opacity_90 = 2131104445;

    public static final int plaque_sdk_component_blue_dark = 2131104446;

    public static final int plaque_sdk_component_blue_high = 2131104447;

    public static final int plaque_sdk_component_blue_light = 2131104448;

    public static final int plaque_sdk_component_blue_normal = 2131104449;

    public static final int plaque_sdk_component_blue_toxic = 2131104450;

    public static final int plaque_sdk_component_blue_toxic_dark = 2131104451;

    public static final int plaque_sdk_component_button_pressed_dark = 2131104452;

    public static final int plaque_sdk_component_button_pressed_light = 2131104453;

    public static final int plaque_sdk_component_chrome_100 = 2131104454;

    public static final int plaque_sdk_component_chrome_150 = 2131104455;

    public static final int plaque_sdk_component_chrome_200 = 2131104456;

    public static final int plaque_sdk_component_chrome_300 = 2131104457;

    public static final int plaque_sdk_component_chrome_350 = 2131104458;

    public static final int plaque_sdk_component_chrome_400 = 2131104459;

    public static final int plaque_sdk_component_chrome_450 = 2131104460;

    public static final int plaque_sdk_component_chrome_500 = 2131104461;

    public static final int plaque_sdk_component_chrome_550 = 2131104462;

    public static final int plaque_sdk_component_chrome_600 = 2131104463;

    public static final int plaque_sdk_component_chrome_650 = 2131104464;

    public static final int plaque_sdk_component_chrome_700 = 2131104465;

    public static final int plaque_sdk_component_chrome_800 = 2131104466;

    public static final int plaque_sdk_component_cinnaban_dark = 2131104467;

    public static final int plaque_sdk_component_cinnaban_high = 2131104468;

    public static final int plaque_sdk_component_cinnaban_light = 2131104469;

    public static final int plaque_sdk_component_cinnaban_normal = 2131104470;

    public static final int plaque_sdk_component_cinnaban_toxic = 2131104471;

    public static final int plaque_sdk_component_cold_yellow_pastel_100 = 2131104472;

    public static final int plaque_sdk_component_cold_yellow_pastel_125 = 2131104473;

    public static final int plaque_sdk_component_cold_yellow_pastel_150 = 2131104474;

    public static final int plaque_sdk_component_cold_yellow_pastel_175 = 2131104475;

    public static final int plaque_sdk_component_cold_yellow_pastel_200 = 2131104476;

    public static final int plaque_sdk_component_cold_yellow_pastel_225 = 2131104477;

    public static final int plaque_sdk_component_cold_yellow_pastel_250 = 2131104478;

    public static final int plaque_sdk_component_cold_yellow_pastel_300 = 2131104479;

    public static final int plaque_sdk_component_cold_yellow_pastel_350 = 2131104480;

    public static final int plaque_sdk_component_cold_yellow_pastel_400 = 2131104481;

    public static final int plaque_sdk_component_cold_yellow_pastel_450 = 2131104482;

    public static final int plaque_sdk_component_cold_yellow_pastel_50 = 2131104483;

    public static final int plaque_sdk_component_cold_yellow_pastel_500 = 2131104484;

    public static final int plaque_sdk_component_cold_yellow_pastel_550 = 2131104485;

    public static final int plaque_sdk_component_cold_yellow_pastel_75 = 2131104486;

    public static final int plaque_sdk_component_control_minor_dark = 2131104487;

    public static final int plaque_sdk_component_control_minor_light = 2131104488;

    public static final int plaque_sdk_component_ever_back = 2131104489;

    public static final int plaque_sdk_component_ever_front = 2131104490;

    public static final int plaque_sdk_component_fog_dark = 2131104491;

    public static final int plaque_sdk_component_fog_light = 2131104492;

    public static final int plaque_sdk_component_gray_100 = 2131104493;

    public static final int plaque_sdk_component_gray_100_cold = 2131104494;

    public static final int plaque_sdk_component_gray_125 = 2131104495;

    public static final int plaque_sdk_component_gray_125_cold = 2131104496;

    public static final int plaque_sdk_component_gray_150 = 2131104497;

    public static final int plaque_sdk_component_gray_150_cold = 2131104498;

    public static final int plaque_sdk_component_gray_175 = 2131104499;

    public static final int plaque_sdk_component_gray_175_cold = 2131104500;

    public static final int plaque_sdk_component_gray_200 = 2131104501;

    public static final int plaque_sdk_component_gray_200_cold = 2131104502;

    public static final int plaque_sdk_component_gray_225 = 2131104503;

    public static final int plaque_sdk_component_gray_225_cold = 2131104504;

    public static final int plaque_sdk_component_gray_250 = 2131104505;

    public static final int plaque_sdk_component_gray_250_cold = 2131104506;

    public static final int plaque_sdk_component_gray_300 = 2131104507;

    public static final int plaque_sdk_component_gray_300_cold = 2131104508;

    public static final int plaque_sdk_component_gray_350 = 2131104509;

    public static final int plaque_sdk_component_gray_350_cold = 2131104510;

    public static final int plaque_sdk_component_gray_400 = 2131104511;

    public static final int plaque_sdk_component_gray_400_cold = 2131104512;

    public static final int plaque_sdk_component_gray_450 = 2131104513;

    public static final int plaque_sdk_component_gray_450_cold = 2131104514;

    public static final int plaque_sdk_component_gray_50 = 2131104515;

    public static final int plaque_sdk_component_gray_500 = 2131104516;

    public static final int plaque_sdk_component_gray_500_cold = 2131104517;

    public static final int plaque_sdk_component_gray_50_cold = 2131104518;

    public static final int plaque_sdk_component_gray_550 = 2131104519;

    public static final int plaque_sdk_component_gray_550_cold = 2131104520;

    public static final int plaque_sdk_component_gray_600 = 2131104521;

    public static final int plaque_sdk_component_gray_600_cold = 2131104522;

    public static final int plaque_sdk_component_gray_650 = 2131104523;

    public static final int plaque_sdk_component_gray_75 = 2131104524;

    public static final int plaque_sdk_component_gray_75_cold = 2131104525;

    public static final int plaque_sdk_component_green_dark = 2131104526;

    public static final int plaque_sdk_component_green_high = 2131104527;

    public static final int plaque_sdk_component_green_light = 2131104528;

    public static final int plaque_sdk_component_green_normal = 2131104529;

    public static final int plaque_sdk_component_green_toxic = 2131104530;

    public static final int plaque_sdk_component_green_toxic_dark = 2131104531;

    public static final int plaque_sdk_component_lime_dark = 2131104532;

    public static final int plaque_sdk_component_lime_high = 2131104533;

    public static final int plaque_sdk_component_lime_light = 2131104534;

    public static final int plaque_sdk_component_lime_normal = 2131104535;

    public static final int plaque_sdk_component_lime_toxic = 2131104536;

    public static final int plaque_sdk_component_orange_dark = 2131104537;

    public static final int plaque_sdk_component_orange_high = 2131104538;

    public static final int plaque_sdk_component_orange_light = 2131104539;

    public static final int plaque_sdk_component_orange_normal = 2131104540;

    public static final int plaque_sdk_component_orange_toxic = 2131104541;

    public static final int plaque_sdk_component_purple_dark = 2131104542;

    public static final int plaque_sdk_component_purple_high = 2131104543;

    public static final int plaque_sdk_component_purple_light = 2131104544;

    public static final int plaque_sdk_component_purple_normal = 2131104545;

    public static final int plaque_sdk_component_purple_toxic = 2131104546;

    public static final int plaque_sdk_component_purple_toxic_dark = 2131104547;

    public static final int plaque_sdk_component_red_dark = 2131104548;

    public static final int plaque_sdk_component_red_high = 2131104549;

    public static final int plaque_sdk_component_red_light = 2131104550;

    public static final int plaque_sdk_component_red_normal = 2131104551;

    public static final int plaque_sdk_component_red_toxic = 2131104552;

    public static final int plaque_sdk_component_shameless_blue_dark = 2131104553;

    public static final int plaque_sdk_component_shameless_blue_high = 2131104554;

    public static final int plaque_sdk_component_shameless_blue_light = 2131104555;

    public static final int plaque_sdk_component_shameless_blue_normal = 2131104556;

    public static final int plaque_sdk_component_shameless_blue_toxic = 2131104557;

    /**
     * Numbering skips 2131104558 between shameless_blue_toxic and yellow_dark; that ID belongs to
     * plaque_sdk_component_white, declared further down, so listing order does not follow ID order
     * here either.
     */
    public static final int plaque_sdk_component_yellow_dark = 2131104559;

    public static final int plaque_sdk_component_yellow_high = 2131104560;

    public static final int plaque_sdk_component_yellow_light = 2131104561;

    public static final int plaque_sdk_component_yellow_normal = 2131104562;

    public static final int plaque_sdk_component_yellow_toxic = 2131104563;

    public static final int plaque_sdk_dark_line = 2131104564;

    public static final int plaque_sdk_half_transparent_black = 2131104565;

    public static final int plaque_sdk_light_gray = 2131104566;

    public static final int plaque_sdk_light_line = 2131104567;

    public static final int plaque_sdk_lighter_gray = 2131104568;

    public static final int plaque_sdk_opaque_20_black = 2131104569;

    /**
     * Shares its name with drawable.plaque_sdk_plaque_notification_count_background but not its
     * value (2131104570 here, 2131236591 there), so the nested class chosen decides which resource
     * is looked up.
     */
    public static final int plaque_sdk_plaque_notification_count_background = 2131104570;

    public static final int plaque_sdk_red = 2131104574;

    public static final int plaque_sdk_story_progress = 2131104575;

    public static final int plaque_sdk_story_progress_border = 2131104576;

    public static final int plaque_sdk_story_progress_filled = 2131104577;

    public static final int plaque_sdk_transparent_40_white = 2131104579;

    public static final int plaque_sdk_white = 2131104580;

    public static final int plaque_sdk_white_alpha20 = 2131104581;

    public static final int plaque_sdk_white_alpha60 = 2131104582;

    public static final int plaque_sdk_component_white = 2131104558;

    public static final int plaque_sdk_plaque_notification_count_text = 2131104571;

    public static final int plaque_sdk_plaque_switch_micro_widget_checked = 2131104572;

    public static final int plaque_sdk_plaque_switch_micro_widget_unchecked = 2131104573;

    public static final int plaque_sdk_transparent = 2131104578;

    private color() {
    }
  }

  /**
   * Dimension resource IDs; Resources.getDimension returns pixels as a float, while
   * getDimensionPixelSize rounds to an int, so the call chosen affects layout rounding.
   */
  public static final class dimen {
    public static final int plaque_sdk_component_safe_switch_end_margin = 2131167524;

    public static final int plaque_sdk_plaque_notification_corner_radius = 2131167527;

    public static final int plaque_sdk_plaque_notification_count_horizontal_padding = 2131167528;

    public static final int plaque_sdk_plaque_notification_left_offset = 2131167530;

    public static final int plaque_sdk_plaque_notification_right_offset = 2131167531;

    public static final int plaque_sdk_plaque_notification_vertical_offset = 2131167533;

    public static final int plaque_sdk_component_safe_switch_start_margin = 2131167525;

    public static final int plaque_sdk_component_switch_thumb_radius = 2131167526;

    public static final int plaque_sdk_plaque_notification_count_text_size = 2131167529;

    public static final int plaque_sdk_plaque_notification_size = 2131167532;

    public static final int plaque_sdk_tablet_notification_size = 2131167534;

    private dimen() {
    }
  }

  /**
   * Drawable resource IDs, resolved through Resources.getDrawable or passed to APIs such as
   * setBackgroundResource.
   */
  public static final class drawable {
    public static final int plaque_sdk_bg_component_ripple = 2131236590;

    public static final int plaque_sdk_plaque_notification_count_background = 2131236591;

    private drawable() {
    }
  }

  /**
   * Plain ID resources: they carry no value of their own and serve as unique integers, for example
   * as keys where an API demands a resource ID.
   */
  public static final class PlaqueSdkId {
    public static final int plaque_sdk_checked_color_id = 2131429959;

    public static final int plaque_sdk_corrected_fadeout = 2131429960;

    public static final int plaque_sdk_micro_widget_view_holder_tag = 2131429961;

    public static final int plaque_sdk_unchecked_color_id = 2131429962;

    private PlaqueSdkId() {
    }
  }

  /**
   * String resource IDs for Resources.getString or Context.getString.
   */
  public static final class string {
    /**
     * The only string constant without the plaque_sdk_ prefix, so a search by that prefix will not
     * find it.
     */
    public static final int PlusBadge_UnreadNotificationsCount_AccessibilityLabel = 2132017178;

    public static final int plaque_sdk_plaque_scene_root_transition_name = 2132021371;

    private string() {
    }
  }

  /**
   * Style resource IDs, usable wherever a style resource is expected, such as a
   * ContextThemeWrapper theme or the defStyleRes argument of obtainStyledAttributes.
   */
  public static final class style {
    public static final int PlaqueSdk_BaseComponent = 2132083626;

    public static final int PlaqueSdk_Component = 2132083627;

    public static final int PlaqueSdk_Component_Dark = 2132083628;

    public static final int PlaqueSdk_Component_Dark_SwitchComponent = 2132083629;

    public static final int PlaqueSdk_Component_Light = 2132083630;

    public static final int PlaqueSdk_Component_Light_SwitchComponent = 2132083631;

    private style() {
    }
  }

  /**
   * Attribute sets for Context.obtainStyledAttributes. Each int[] holds attr IDs in ascending
   * numeric order, and the int constants after it give each attr's index in that array, so an
   * array and its indices must change together.
   */
  public static final class styleable {
    /**
     * Holds no attrs and has no index constants, so a TypedArray obtained with it has length zero
     * and nothing to read.
     */
    public static final int[] plaque_sdk_Component = new int[] {};

    /**
     * Entries match attr bgFloating through cardDivider (2130970391 to 2130970397), then everBack,
     * everFront and shimmeringDefaultColor; a TypedArray obtained with this array must be recycled
     * after reading.
     */
    public static final int[] plaque_sdk_Component_Background = new int[] {
        2130970391, 2130970392, 2130970393, 2130970394, 2130970395, 2130970396, 2130970397, 2130970406, 2130970407, 2130970413 };

    /**
     * Index 0 reads bgFloating: array[0] is 2130970391, the same value as
     * attr.plaque_sdk_bgFloating.
     */
    public static final int plaque_sdk_Component_Background_plaque_sdk_bgFloating = 0;

    public static final int plaque_sdk_Component_Background_plaque_sdk_bgInvert = 1;

    public static final int plaque_sdk_Component_Background_plaque_sdk_bgMain = 2;

    public static final int plaque_sdk_Component_Background_plaque_sdk_bgMinor = 3;

    public static final int plaque_sdk_Component_Background_plaque_sdk_bgRipple = 4;

    public static final int plaque_sdk_Component_Background_plaque_sdk_bgTransparent = 5;

    public static final int plaque_sdk_Component_Background_plaque_sdk_cardDivider = 6;

    /**
     * Array[7] is 2130970406 (attr.plaque_sdk_everBack), not the value right after cardDivider's
     * 2130970397, because attrs 2130970398 to 2130970405 belong to the Switch, Control and Text
     * sets.
     */
    public static final int plaque_sdk_Component_Background_plaque_sdk_everBack = 7;

    public static final int plaque_sdk_Component_Background_plaque_sdk_everFront = 8;

    /**
     * Last index, 9, of a 10-entry array; array[9] is 2130970413, matching
     * attr.plaque_sdk_shimmeringDefaultColor.
     */
    public static final int plaque_sdk_Component_Background_plaque_sdk_shimmeringDefaultColor = 9;

    /**
     * Groups the three control attrs (2130970401 to 2130970403) with textOnControl and
     * textOnControlMinor (2130970419, 2130970420), so those two text attrs are read through this
     * set and not through plaque_sdk_Component_Text.
     */
    public static final int[] plaque_sdk_Component_Control = new int[] {
        2130970401, 2130970402, 2130970403, 2130970419, 2130970420 };

    public static final int plaque_sdk_Component_Control_plaque_sdk_controlMain = 0;

    public static final int plaque_sdk_Component_Control_plaque_sdk_controlMinor = 1;

    /**
     * Example: index 2 gives array[2] = 2130970403, which is attr.plaque_sdk_controlPressed.
     */
    public static final int plaque_sdk_Component_Control_plaque_sdk_controlPressed = 2;

    public static final int plaque_sdk_Component_Control_plaque_sdk_textOnControl = 3;

    public static final int plaque_sdk_Component_Control_plaque_sdk_textOnControlMinor = 4;

    /**
     * Fog, Line and Pin each hold exactly one attr, so each has a single index constant, 0.
     */
    public static final int[] plaque_sdk_Component_Fog = new int[] {
        2130970408 };

    /**
     * Array[0] is 2130970408, equal to attr.plaque_sdk_fogDark.
     */
    public static final int plaque_sdk_Component_Fog_plaque_sdk_fogDark = 0;

    public static final int[] plaque_sdk_Component_Line = new int[] {
        2130970410 };

    /**
     * Array[0] is 2130970410, equal to attr.plaque_sdk_line.
     */
    public static final int plaque_sdk_Component_Line_plaque_sdk_line = 0;

    public static final int[] plaque_sdk_Component_Pin = new int[] {
        2130970411 };

    /**
     * Array[0] is 2130970411, equal to attr.plaque_sdk_pin.
     */
    public static final int plaque_sdk_Component_Pin_plaque_sdk_pin = 0;

    /**
     * error (2130970405) comes first as the lowest value; textInvert, textMain, textMinor and
     * textOnError follow in ascending order.
     */
    public static final int[] plaque_sdk_Component_Text = new int[] {
        2130970405, 2130970416, 2130970417, 2130970418, 2130970421 };

    public static final int plaque_sdk_Component_Text_plaque_sdk_error = 0;

    public static final int plaque_sdk_Component_Text_plaque_sdk_textInvert = 1;

    public static final int plaque_sdk_Component_Text_plaque_sdk_textMain = 2;

    public static final int plaque_sdk_Component_Text_plaque_sdk_textMinor = 3;

    /**
     * Index 4 gives array[4] = 2130970421, matching attr.plaque_sdk_textOnError.
     */
    public static final int plaque_sdk_Component_Text_plaque_sdk_textOnError = 4;

    /**
     * The first two entries are not attrs of this class. The index constants name them
     * android_textColor and android_background, and they sort ahead of the local attrs because
     * their values are smaller.
     */
    public static final int[] plaque_sdk_RobotoTextView = new int[] {
        16842904, 16842964, 2130970409, 2130970414, 2130970422 };

    /**
     * Declared before the textColor index but holds 1: indices follow the array, not source order,
     * so this reads array[1], 16842964.
     */
    public static final int plaque_sdk_RobotoTextView_android_background = 1;

    /**
     * Array[0] is 16842904, the lowest value in this set.
     */
    public static final int plaque_sdk_RobotoTextView_android_textColor = 0;

    /**
     * Array[2] is 2130970409, equal to attr.plaque_sdk_foreground; strikeThrough (3) and
     * useMinimumWidth (4) follow at 2130970414 and 2130970422.
     */
    public static final int plaque_sdk_RobotoTextView_plaque_sdk_foreground = 2;

    public static final int plaque_sdk_RobotoTextView_plaque_sdk_strikeThrough = 3;

    public static final int plaque_sdk_RobotoTextView_plaque_sdk_useMinimumWidth = 4;

    /**
     * checked, track color and unchecked color are consecutive attrs (2130970398 to 2130970400);
     * enabled (2130970404) follows after a gap filled by the control attrs.
     */
    public static final int[] plaque_sdk_SwitchComponent = new int[] {
        2130970398, 2130970399, 2130970400, 2130970404 };

    public static final int plaque_sdk_SwitchComponent_plaque_sdk_checked = 0;

    public static final int plaque_sdk_SwitchComponent_plaque_sdk_component_switch_track_color = 1;

    public static final int plaque_sdk_SwitchComponent_plaque_sdk_component_switch_unchecked_color = 2;

    /**
     * Array[3] is 2130970404, equal to attr.plaque_sdk_enabled.
     */
    public static final int plaque_sdk_SwitchComponent_plaque_sdk_enabled = 3;

    private styleable() {
    }
  }
}
