/*
 * Groups Android resource ids for the reader UI into nested classes by resource type: animator,
 * attr, color, dimen, drawable, id, style, styleable and transition. Each nested class has a
 * private constructor and only static final fields, so callers read the constants directly and
 * never create an instance. Most fields are single int ids. Styleable instead pairs int arrays of
 * attr ids with index constants that give each attribute's position in its array. Some values are
 * therefore repeated across classes, and each styleable array must match the attr ids it copies.
 */
package com.lanvivan.core.reader.ui;

public final class ReaderUiResources {
  /**
   * Private, so the class serves only as a namespace for its nested classes.
   */
  private ReaderUiResources() {
  }

  /**
   * Holds the single animator id, which Android's AnimatorInflater can load by this value.
   */
  public static final class animator {
    public static final int alpha_animator = 2130837504;

    private animator() {
    }
  }

  /**
   * Attribute ids. Five of them (actionDescription, actionIcon, fontName, markerActionDescription
   * and position) reappear as elements of the styleable arrays below, so changing one of those
   * values here means changing the array too.
   */
  public static final class attr {
    /**
     * Same value as element 0 of styleable.ContextMenuActionView.
     */
    public static final int actionDescription = 2130968620;

    /**
     * Same value as element 1 of styleable.ContextMenuActionView.
     */
    public static final int actionIcon = 2130968622;

    public static final int baseDefaultBackground = 2130968767;

    public static final int brightnessSettingsBackground = 2130968842;

    public static final int buttonActionBackground = 2130968845;

    public static final int buttonBackground = 2130968846;

    /**
     * Same value as the single element of styleable.CustomFontView.
     */
    public static final int fontName = 2130969441;

    public static final int labelType = 2130969649;

    /**
     * Same value as the single element of styleable.ContextMenuMarkerActionView.
     */
    public static final int markerActionDescription = 2130969820;

    /**
     * Same value as the single element of styleable.ScrollContentLoadingView.
     */
    public static final int position = 2130970532;

    public static final int progressLayoutBackground = 2130970560;

    public static final int readerBackground = 2130970582;

    public static final int readerBgColor = 2130970583;

    public static final int readerElements20Color = 2130970584;

    public static final int readerElements50Color = 2130970585;

    public static final int readerElements5Color = 2130970586;

    public static final int readerElementsColor = 2130970587;

    public static final int readerMenuBgColor = 2130970588;

    public static final int roundedButtonColor = 2130970614;

    public static final int secondaryPrimaryTextSelector = 2130970641;

    public static final int selectionColor = 2130970656;

    public static final int settingsThumbSelector = 2130970662;

    public static final int textColorBottomProgress = 2130970943;

    /**
     * Like every nested holder here, private so no instance can be made.
     */
    private attr() {
    }
  }

  /**
   * Color ids. Android's Resources getters or ContextCompat turn these into a color value or, for
   * selector entries, a ColorStateList.
   */
  public static final class color {
    public static final int btn_action = 2131100059;

    public static final int color_dimming = 2131100084;

    public static final int dark_background = 2131100122;

    public static final int elements_elements50_selector = 2131100178;

    public static final int image_viewer_placeholder_background = 2131100478;

    public static final int primary_accent_text_selector = 2131104677;

    public static final int progress_primary_selector = 2131104686;

    public static final int reader_grey_2c_95 = 2131104688;

    public static final int reader_grey_b3 = 2131104689;

    public static final int ripple = 2131104691;

    public static final int selection_dark = 2131104700;

    public static final int selection_light = 2131104701;

    public static final int settings_control_selector = 2131104704;

    public static final int switch_thumb_selector = 2131104713;

    public static final int switch_track_selector = 2131104714;

    private color() {
    }
  }

  /**
   * Dimension ids. Resources.getDimension returns the size in pixels as a float;
   * getDimensionPixelSize returns it rounded to an int.
   */
  public static final class dimen {
    public static final int bookmark_width = 2131165638;

    public static final int bottom_bookmark_full = 2131165641;

    public static final int bottom_bookmark_mini = 2131165642;

    public static final int bottom_sheet_search_margin_top = 2131165649;

    public static final int bottomsheet_horizontal_margin = 2131165650;

    /**
     * The four brightness_custom_mode entries have consecutive ids, 2131165651 through 2131165654.
     */
    public static final int brightness_custom_mode_enable_offset = 2131165651;

    public static final int brightness_custom_mode_enabling_threshold_offset = 2131165652;

    public static final int brightness_custom_mode_working_offset = 2131165653;

    public static final int brightness_custom_mode_working_range = 2131165654;

    public static final int color_size_big = 2131165731;

    public static final int color_size_medium = 2131165732;

    public static final int context_menu_action_description_vertical_margin = 2131165756;

    public static final int context_menu_action_horizontal_margin = 2131165757;

    public static final int context_menu_action_icon_vertical_margin_huge = 2131165758;

    public static final int context_menu_color_margin_start_second = 2131165759;

    public static final int context_menu_color_margin_start_third = 2131165760;

    public static final int context_menu_color_mark_size = 2131165761;

    public static final int context_menu_color_quote_size = 2131165762;

    public static final int context_menu_height = 2131165763;

    public static final int context_menu_horizontal_margin = 2131165764;

    public static final int context_menu_margin = 2131165765;

    public static final int context_menu_vertical_margin = 2131165766;

    public static final int detector_swipe_threshold = 2131165823;

    public static final int detector_velocity_threshold = 2131165824;

    public static final int double_click_tutorial_gif_height = 2131165896;

    public static final int got_it_button_width = 2131165965;

    public static final int navigation_horizontal_side_area_tap_percent = 2131166991;

    public static final int navigation_vertical_side_area_tap_percent = 2131166992;

    public static final int overlay_scroll_content_fading = 2131167063;

    public static final int overlay_scroll_content_solid = 2131167064;

    /**
     * right_bookmark and bottom_bookmark each come as a full and a mini entry, and
     * right_bookmark_top_offset also has a _new counterpart with its own id.
     */
    public static final int right_bookmark_full = 2131167703;

    public static final int right_bookmark_mini = 2131167704;

    public static final int right_bookmark_top_offset = 2131167705;

    public static final int right_bookmark_top_offset_new = 2131167706;

    public static final int selection_initial_movement_threshold = 2131167714;

    public static final int selection_stroke_width = 2131167715;

    public static final int selector_height = 2131167717;

    public static final int selector_tap_zone_radius = 2131167718;

    public static final int selector_width = 2131167719;

    public static final int settings_brightness_hint_size = 2131167720;

    public static final int settings_font_size_picker_height = 2131167721;

    public static final int settings_font_size_picker_width = 2131167722;

    public static final int settings_line_spacing = 2131167723;

    public static final int settings_options_group_percentage = 2131167724;

    public static final int settings_theme_height = 2131167725;

    public static final int settings_theme_percentage = 2131167726;

    public static final int settings_typeface_pager_height = 2131167727;

    public static final int settings_typeface_picker_height = 2131167728;

    public static final int settings_typeface_picker_indicator_size = 2131167729;

    public static final int spacing_medium = 2131167748;

    public static final int synthesis_panel_height = 2131167766;

    public static final int text_button = 2131167776;

    public static final int text_giant_image = 2131167779;

    public static final int thin_divider_height = 2131167794;

    private dimen() {
    }
  }

  /**
   * Drawable ids, loadable through Resources or ContextCompat.getDrawable.
   */
  public static final class drawable {
    public static final int bg_button = 2131231651;

    public static final int bg_button_action = 2131231652;

    public static final int bg_button_round = 2131231653;

    public static final int black_fade_edge_background = 2131231673;

    /**
     * bookmark, bookmark_horizontal, pill_left, pill_right and pill_selectable each have a
     * separate _new entry with a different id; pill_selectable_new also has a _selected form.
     */
    public static final int bookmark = 2131231684;

    public static final int bookmark_horizontal = 2131231685;

    public static final int bookmark_horizontal_new = 2131231686;

    public static final int bookmark_new = 2131231687;

    public static final int bottom_sheet_background = 2131231742;

    public static final int cat = 2131231875;

    public static final int circle_indicator_dot_selected = 2131232028;

    public static final int circle_indicator_dot_selected_v2 = 2131232029;

    public static final int circle_indicator_dot_unselected = 2131232030;

    public static final int color_border = 2131232076;

    public static final int dark_background = 2131232188;

    public static final int divider_search = 2131232225;

    public static final int gif_tutorial_image_double_tap = 2131232594;

    public static final int ic_circle_shape = 2131233092;

    public static final int ic_end_point = 2131233255;

    public static final int ic_glasses = 2131233365;

    public static final int ic_glasses_dark = 2131233366;

    public static final int ic_glasses_vertical = 2131233367;

    public static final int ic_glasses_vertical_dark = 2131233368;

    public static final int ic_line_height_big = 2131233554;

    public static final int ic_line_height_mid = 2131233555;

    public static final int ic_line_height_small = 2131233556;

    public static final int ic_margins_big = 2131233638;

    public static final int ic_margins_mid = 2131233639;

    public static final int ic_margins_small = 2131233640;

    /**
     * ic_start_point and ic_end_point are two separate ids and are not linked here.
     */
    public static final int ic_start_point = 2131234440;

    public static final int pill_left = 2131236557;

    public static final int pill_left_new = 2131236558;

    public static final int pill_right = 2131236559;

    public static final int pill_right_new = 2131236560;

    public static final int pill_selectable = 2131236561;

    public static final int pill_selectable_new = 2131236562;

    public static final int pill_selectable_new_selected = 2131236563;

    public static final int search_cursor = 2131236764;

    public static final int shape_rect_rounded_8dp = 2131236804;

    private drawable() {
    }
  }

  /**
   * View ids top and bottom.
   */
  public static final class id {
    public static final int bottom = 2131427677;

    public static final int top = 2131430966;

    private id() {
    }
  }

  /**
   * Style ids. In these constants an underscore can stand for either an underscore or a dot in the
   * style's resource name, because Android writes both the same way.
   */
  public static final class style {
    /**
     * BaseReader and its bottom-sheet set cover Dark, Grey, Light and Sepia; the Reader and
     * Reader_BottomSheet sets below also have a Light_Onyx variant.
     */
    public static final int BaseReader = 2132083033;

    public static final int BaseReader_BottomSheet = 2132083034;

    public static final int BaseReader_BottomSheet_Dark = 2132083035;

    public static final int BaseReader_BottomSheet_Grey = 2132083036;

    public static final int BaseReader_BottomSheet_Light = 2132083037;

    public static final int BaseReader_BottomSheet_Sepia = 2132083038;

    public static final int BaseReader_Dark = 2132083039;

    public static final int BaseReader_Grey = 2132083040;

    public static final int BaseReader_Light = 2132083041;

    public static final int BaseReader_Sepia = 2132083042;

    public static final int BottomSheet = 2132083056;

    public static final int BrightnessSettingsBackground = 2132083062;

    public static final int CircleColor = 2132083109;

    public static final int CircleColor_Big = 2132083110;

    public static final int CircleColor_Medium = 2132083111;

    public static final int ProgressBar = 2132083770;

    public static final int ProgressBar_Loader = 2132083771;

    public static final int ReaderAlertDialog = 2132083792;

    public static final int ReaderNavigationButton = 2132083793;

    public static final int ReaderSlider = 2132083795;

    public static final int ReaderSwitchStyle = 2132083796;

    /**
     * Listing order is not value order: Reader_BottomSheet_Dark is 2132083773, lower than
     * ReaderSwitchStyle's 2132083796 listed just above, so no code should assume ids rise in
     * declaration order.
     */
    public static final int Reader_BottomSheet_Dark = 2132083773;

    public static final int Reader_BottomSheet_Dark_Footnote = 2132083774;

    public static final int Reader_BottomSheet_Grey = 2132083775;

    public static final int Reader_BottomSheet_Grey_Footnote = 2132083776;

    public static final int Reader_BottomSheet_Light = 2132083777;

    public static final int Reader_BottomSheet_Light_Footnote = 2132083778;

    /**
     * Every Reader_BottomSheet variant, including Light_Onyx, has a _Footnote entry.
     */
    public static final int Reader_BottomSheet_Light_Onyx = 2132083779;

    public static final int Reader_BottomSheet_Light_Onyx_Footnote = 2132083780;

    public static final int Reader_BottomSheet_Sepia = 2132083781;

    public static final int Reader_BottomSheet_Sepia_Footnote = 2132083782;

    public static final int Reader_Dark = 2132083783;

    public static final int Reader_Dark_Dialog = 2132083784;

    public static final int Reader_Grey = 2132083785;

    public static final int Reader_Grey_Dialog = 2132083786;

    public static final int Reader_Light = 2132083787;

    public static final int Reader_Light_Dialog = 2132083788;

    /**
     * Reader_Light_Onyx has no _Dialog entry, unlike the Dark, Grey, Light and Sepia variants.
     */
    public static final int Reader_Light_Onyx = 2132083789;

    public static final int Reader_Sepia = 2132083790;

    public static final int Reader_Sepia_Dialog = 2132083791;

    public static final int RoundButton = 2132083802;

    public static final int RoundButton_Themed = 2132083803;

    public static final int SettingsOptionButton = 2132083826;

    public static final int SettingsPillButton = 2132083827;

    public static final int Text_GiantImage = 2132083928;

    public static final int Text_Selectable = 2132083941;

    public static final int Text_Small = 2132083942;

    public static final int Text_Small_Primary = 2132083945;

    public static final int Text_Small_ReaderNavigation = 2132083946;

    public static final int Text_Tiny = 2132083950;

    public static final int Text_Tiny_Secondary = 2132083952;

    public static final int Text_XSmall = 2132083954;

    public static final int Text_XSmall_Secondary = 2132083955;

    private style() {
    }
  }

  /**
   * Each int[] lists the attr ids that one view reads, and each Name_attr constant indexes both
   * that array and the TypedArray that Android's obtainStyledAttributes returns for it. For
   * example, ContextMenuActionView_actionIcon is 1, which selects 2130968622, the value of
   * attr.actionIcon.
   */
  public static final class styleable {
    public static final int ContextMenuActionView_actionDescription = 0;

    public static final int ContextMenuActionView_actionIcon = 1;

    /**
     * Element order must match the index constants: actionDescription at 0 and actionIcon at 1.
     * Reordering the array without updating them would read the wrong attribute.
     */
    public static final int[] ContextMenuActionView = {
      2130968620,  2130968622
    };

    public static final int ContextMenuMarkerActionView_markerActionDescription = 0;

    /**
     * A one-element array, so its only index constant is 0.
     */
    public static final int[] ContextMenuMarkerActionView = {
      2130969820
    };

    /**
     * Declared before its index constant; only the element position matters, not where the
     * declarations sit.
     */
    public static final int[] CustomFontView = {
      2130969441
    };

    public static final int CustomFontView_fontName = 0;

    public static final int ScrollContentLoadingView_position = 0;

    /**
     * A one-element array, holding attr.position at index 0.
     */
    public static final int[] ScrollContentLoadingView = {
      2130970532
    };

    private styleable() {
    }
  }

  /**
   * Holds the single transition id, which Android's TransitionInflater can load.
   */
  public static final class transition {
    public static final int context_menu_colors_expand_transition = 2132213762;

    private transition() {
    }
  }
}
