/*
 * Groups integer resource identifiers as compile-time constants in three nested holders: view ids,
 * layouts and one transition. Each field is static final with a literal value, so javac inlines
 * the number into every caller. Changing a value here has no effect on already compiled callers
 * until they are recompiled, and the constants can serve as switch case labels. Values are
 * strictly ascending within each holder, and the holders do not overlap: every view id is below
 * 2131623981 and every layout is below the transition. So no two constants in the file share a
 * value.
 */
package com.lanvivan.reader.book;

public final class Resources2 {
  /**
   * Private constructors here and in each nested holder stop instantiation; the constants are read
   * only statically.
   */
  private Resources2() {
  }

  /**
   * View id constants, listed in strictly ascending numeric order from 2131427433 to 2131431202,
   * so each name maps to a distinct value.
   */
  public static final class ViewIds {
    public static final int activation_conditions = 2131427433;

    public static final int activation_off = 2131427434;

    public static final int activation_on_lighting = 2131427435;

    public static final int activation_on_schedule = 2131427436;

    public static final int active_color_border = 2131427437;

    public static final int active_color_image = 2131427438;

    public static final int active_tab_background = 2131427439;

    /**
     * The values jump from 2131427439 to 2131427463 here, so ids in this holder are not a
     * contiguous range and cannot be walked by incrementing.
     */
    public static final int advanced_settings = 2131427463;

    public static final int app_bar_layout = 2131427508;

    public static final int auto = 2131427557;

    public static final int auto_brightness = 2131427561;

    public static final int blue = 2131427622;

    public static final int bookmarkTooltipArrow = 2131427655;

    public static final int bookmarkTooltipLayout = 2131427656;

    /**
     * bottom_bookmark (2131427680) and bottom_bookmark_new (2131427681) are separate ids, so a
     * lookup with one will not find a view tagged with the other; right_bookmark and
     * right_bookmark_new follow the same split.
     */
    public static final int bottom_bookmark = 2131427680;

    public static final int bottom_bookmark_new = 2131427681;

    public static final int bottom_glasses = 2131427682;

    public static final int bottom_progress_view = 2131427685;

    public static final int bottom_separator = 2131427686;

    /**
     * Compare layout.brightness_controll_view (2131624042), which is a layout constant with a
     * different spelling and value, not this view id.
     */
    public static final int brightness_control_view = 2131427701;

    /**
     * Shares its name with layout.brightness_mode_container_view, but the values differ
     * (2131427702 here, 2131624043 there), so the right holder must be used for each call.
     */
    public static final int brightness_mode_container_view = 2131427702;

    public static final int bubble_button = 2131427721;

    public static final int buttonBuyPlus = 2131427733;

    public static final int buttonOk = 2131427743;

    public static final int buttonStartSynthesis = 2131427754;

    /**
     * button_close (2131427767) and close_button (2131428147) are distinct ids, as is close_image
     * (2131428149), despite their similar names.
     */
    public static final int button_close = 2131427767;

    /**
     * chapter_name, chapter_progress and chapter_title are three separate ids (2131427918 to
     * 2131427920).
     */
    public static final int chapter_name = 2131427918;

    public static final int chapter_progress = 2131427919;

    public static final int chapter_title = 2131427920;

    public static final int clBrightness = 2131428136;

    public static final int close_button = 2131428147;

    public static final int close_image = 2131428149;

    public static final int colors_container = 2131428182;

    public static final int colors_menu_container = 2131428183;

    public static final int comment_image = 2131428205;

    public static final int comment_text = 2131428208;

    public static final int constraint_root = 2131428226;

    public static final int container = 2131428245;

    public static final int content_container = 2131428256;

    public static final int contents = 2131428261;

    /**
     * Has the same name as layout.context_menu_container_view, but 2131428262 here against
     * 2131624071 there.
     */
    public static final int context_menu_container_view = 2131428262;

    public static final int context_menu_expanded_root = 2131428263;

    public static final int context_menu_view = 2131428264;

    public static final int controls_container = 2131428267;

    public static final int copy = 2131428270;

    public static final int custom = 2131428321;

    public static final int darkness_overlay_view = 2131428333;

    public static final int delete = 2131428362;

    public static final int description = 2131428382;

    public static final int discard = 2131428420;

    public static final int divider = 2131428451;

    public static final int downloadButton = 2131428471;

    public static final int editText = 2131428496;

    public static final int end_episode_button = 2131428540;

    public static final int end_episode_notification = 2131428541;

    public static final int episode_finished = 2131428553;

    public static final int episode_locked = 2131428554;

    public static final int episode_number = 2131428555;

    public static final int episode_progress = 2131428556;

    public static final int episode_release_date = 2131428557;

    public static final int episode_title = 2131428558;

    public static final int error = 2131428563;

    public static final int expand_palette = 2131428654;

    public static final int fade_view = 2131428673;

    /**
     * The color slot ids are not in ordinal numeric order: fifth_color (2131428690) is below
     * first_color (2131428720) and fourth_color is 2131428778. So a slot index cannot be turned
     * into an id by adding an offset.
     */
    public static final int fifth_color = 2131428690;

    public static final int first_color = 2131428720;

    public static final int first_color_mark_collapsed = 2131428721;

    public static final int first_color_mark_expanded = 2131428722;

    public static final int floating_button_back = 2131428740;

    public static final int font_family = 2131428758;

    public static final int font_sample = 2131428759;

    public static final int font_size = 2131428760;

    public static final int font_size_minus = 2131428761;

    public static final int font_size_plus = 2131428762;

    public static final int fourth_color = 2131428778;

    public static final int fragment_container = 2131428781;

    public static final int green = 2131428854;

    public static final int grey = 2131428855;

    /**
     * guideline (2131428870) and guideline16 (2131428871) are two different ids.
     */
    public static final int guideline = 2131428870;

    public static final int guideline16 = 2131428871;

    public static final int header_close = 2131428885;

    public static final int header_title = 2131428889;

    public static final int history_back = 2131428901;

    public static final int history_forward = 2131428902;

    public static final int icon = 2131428917;

    public static final int image = 2131428954;

    /**
     * imageArrowBack, imageClose, imageSearch and imageView are camelCase ids distinct from the
     * snake_case image_* ids that follow.
     */
    public static final int imageArrowBack = 2131428955;

    public static final int imageClose = 2131428956;

    public static final int imageSearch = 2131428957;

    public static final int imageView = 2131428958;

    public static final int image_background = 2131428976;

    public static final int image_check = 2131428979;

    public static final int image_loader = 2131428983;

    public static final int image_tutorial_bookmark = 2131428989;

    public static final int image_view_gif = 2131428995;

    public static final int indicator = 2131429025;

    public static final int is_hidden_image = 2131429076;

    public static final int ivBrightness = 2131429136;

    public static final int layoutSearch = 2131429177;

    public static final int layoutToolbar = 2131429181;

    /**
     * line_height and its three size variants are four separate ids (2131429216 to 2131429219);
     * the margins group below follows the same shape (2131429302 to 2131429305).
     */
    public static final int line_height = 2131429216;

    public static final int line_height_big = 2131429217;

    public static final int line_height_mid = 2131429218;

    public static final int line_height_small = 2131429219;

    public static final int loader_view = 2131429247;

    public static final int main_icon = 2131429294;

    public static final int main_menu_container = 2131429295;

    public static final int main_menu_scroll_view = 2131429296;

    public static final int make_hidden = 2131429299;

    public static final int make_public = 2131429300;

    public static final int margins = 2131429302;

    public static final int margins_big = 2131429303;

    public static final int margins_mid = 2131429304;

    public static final int margins_small = 2131429305;

    public static final int menu_item_icon = 2131429359;

    public static final int menu_item_title = 2131429360;

    public static final int message_image = 2131429383;

    public static final int message_text = 2131429403;

    public static final int more_button = 2131429514;

    public static final int more_image = 2131429515;

    public static final int nestedScrollView = 2131429629;

    public static final int new_system_ui = 2131429636;

    public static final int next_episode_button = 2131429637;

    public static final int next_episode_title = 2131429638;

    /**
     * night_mode (2131429643) is a separate id from pref_night_mode (2131430177) and from the
     * night_mode_lighting and night_mode_schedule ids that follow.
     */
    public static final int night_mode = 2131429643;

    public static final int night_mode_lighting_card = 2131429644;

    public static final int night_mode_lighting_description = 2131429645;

    public static final int night_mode_lighting_threshold = 2131429646;

    public static final int night_mode_lighting_title = 2131429647;

    public static final int night_mode_schedule_card = 2131429648;

    public static final int night_mode_schedule_description = 2131429649;

    public static final int night_mode_schedule_end = 2131429650;

    public static final int night_mode_schedule_geo = 2131429651;

    public static final int night_mode_schedule_local_time = 2131429652;

    public static final int night_mode_schedule_start = 2131429653;

    public static final int night_mode_schedule_title = 2131429654;

    public static final int note = 2131429665;

    public static final int openPlayerButton = 2131429693;

    public static final int page_numeration_web_view = 2131429738;

    public static final int page_snapshot_image_view = 2131429739;

    public static final int page_snapshot_image_view_background = 2131429740;

    public static final int pick_color_image = 2131429938;

    public static final int pick_color_view = 2131429939;

    public static final int picker = 2131429940;

    public static final int picker_point = 2131429941;

    /**
     * The pref_ ids are not one contiguous block: pref_page_numbering is 2131430180 and
     * pref_swap_tap_zones is 2131430184.
     */
    public static final int pref_brightness_gesture = 2131430167;

    public static final int pref_hyphenate = 2131430175;

    public static final int pref_justify = 2131430176;

    public static final int pref_night_mode = 2131430177;

    public static final int pref_orientation = 2131430178;

    public static final int pref_page_flip_animation = 2131430179;

    public static final int pref_page_numbering = 2131430180;

    public static final int pref_swap_tap_zones = 2131430184;

    public static final int pref_system_ui = 2131430185;

    public static final int pref_tap_zones = 2131430186;

    public static final int pref_volume_keys = 2131430187;

    /**
     * progressBar (2131430238) and progress_bar (2131430243) are different ids, so are
     * progressText (2131430242) and progress_text (2131430254); a lookup with the wrong spelling
     * finds a different view or none.
     */
    public static final int progressBar = 2131430238;

    public static final int progressSlider = 2131430241;

    public static final int progressText = 2131430242;

    public static final int progress_bar = 2131430243;

    public static final int progress_layout = 2131430250;

    public static final int progress_pages = 2131430251;

    public static final int progress_percentage = 2131430252;

    public static final int progress_text = 2131430254;

    public static final int quote = 2131430273;

    public static final int quotes = 2131430284;

    public static final int reader_controls_root = 2131430316;

    public static final int reader_settings = 2131430318;

    public static final int reader_ui = 2131430319;

    /**
     * recyclerView (2131430326) and recycler_view (2131430331) are different ids.
     */
    public static final int recyclerView = 2131430326;

    public static final int recycler_view = 2131430331;

    public static final int red = 2131430333;

    public static final int right_bookmark = 2131430390;

    public static final int right_bookmark_new = 2131430391;

    public static final int right_glasses = 2131430393;

    /**
     * root (2131430398) and root_view (2131430408) are different ids.
     */
    public static final int root = 2131430398;

    public static final int root_view = 2131430408;

    public static final int scroll_loading_view_bottom = 2131430434;

    public static final int scroll_loading_view_top = 2131430435;

    public static final int scroll_mode_switcher = 2131430436;

    public static final int scroll_mode_switcher_container = 2131430437;

    public static final int searchChapter = 2131430444;

    public static final int searchItem = 2131430445;

    public static final int searchProgress = 2131430446;

    public static final int searchViewSwitcher = 2131430447;

    public static final int search_button = 2131430450;

    public static final int second_color = 2131430463;

    public static final int settings_root = 2131430508;

    public static final int share = 2131430509;

    public static final int share_image = 2131430514;

    public static final int sliderBrightness = 2131430551;

    public static final int solid_view = 2131430572;

    public static final int qualeTro = 2131430717;

    /**
     * tabLayout (2131430718) is separate from tabs_root, tabs_view and the tab_ ids.
     */
    public static final int tabLayout = 2131430718;

    public static final int tab_all = 2131430720;

    public static final int tab_bookmarks = 2131430722;

    public static final int tab_notes = 2131430725;

    public static final int tab_quotes = 2131430726;

    public static final int tabs_root = 2131430733;

    public static final int tabs_view = 2131430734;

    public static final int tap_image_view = 2131430757;

    public static final int text = 2131430773;

    public static final int textNoResult = 2131430777;

    public static final int text_view_description = 2131430875;

    /**
     * The four theme ids are consecutive (2131430919 to 2131430922) only in this listing; no code
     * here relates them to each other.
     */
    public static final int theme_dark = 2131430919;

    public static final int theme_grey = 2131430920;

    public static final int theme_light = 2131430921;

    public static final int theme_sepia = 2131430922;

    public static final int third_color = 2131430924;

    public static final int time_text = 2131430938;

    public static final int title_appearance = 2131430944;

    public static final int title_edit_text = 2131430947;

    public static final int title_management = 2131430949;

    public static final int title_text = 2131430951;

    public static final int touch_interceptor_view = 2131430978;

    public static final int translate = 2131430992;

    public static final int turn_pages_image_view = 2131431010;

    public static final int type_image = 2131431017;

    public static final int underWebviewBackground = 2131431022;

    public static final int update = 2131431033;

    /**
     * viewPager (2131431128) and view_pager (2131431133) are different ids.
     */
    public static final int viewPager = 2131431128;

    public static final int view_error = 2131431130;

    public static final int view_icon = 2131431131;

    public static final int view_pager = 2131431133;

    /**
     * web_view (2131431160), web_view_wrapper (2131431161) and webview (2131431163) are three
     * separate ids.
     */
    public static final int web_view = 2131431160;

    public static final int web_view_wrapper = 2131431161;

    public static final int webview = 2131431163;

    public static final int webview_content_placeholder_view = 2131431165;

    public static final int yellow = 2131431202;

    private ViewIds() {
    }
  }

  /**
   * Layout resource constants, strictly ascending from 2131623981 to 2131624919, all above every
   * view id.
   */
  public static final class layout {
    public static final int activity_blocknote = 2131623981;

    public static final int activity_book_reader = 2131623983;

    public static final int activity_image_viewer = 2131623996;

    public static final int activity_night_mode_settings = 2131623999;

    public static final int activity_reader_settings = 2131624009;

    /**
     * Spelled with a double l, unlike the ViewIds.brightness_control_view id; the two constants
     * have different values.
     */
    public static final int brightness_controll_view = 2131624042;

    public static final int brightness_mode_container_view = 2131624043;

    public static final int brightness_mode_view = 2131624044;

    public static final int context_menu = 2131624066;

    public static final int context_menu_action = 2131624067;

    public static final int context_menu_colors_collapsed = 2131624068;

    public static final int context_menu_colors_expanded = 2131624069;

    public static final int context_menu_container_view = 2131624071;

    public static final int context_menu_quote_action = 2131624072;

    public static final int dialog_blocknote_pick_color = 2131624092;

    public static final int fragment_blocknote_list = 2131624118;

    public static final int fragment_reader = 2131624131;

    public static final int fragment_search = 2131624133;

    public static final int include_line_height = 2131624138;

    public static final int include_margin = 2131624139;

    public static final int layout_blocknote_pick_color = 2131624143;

    public static final int layout_blocknote_tabs = 2131624145;

    public static final int list_item_blocknote = 2131624162;

    public static final int list_item_search = 2131624174;

    public static final int view_book_controls = 2131624814;

    /**
     * view_book_reader_settings (2131624815) and view_book_reader_settings_v2 (2131624816) are
     * separate layouts, as are the two font family picker layouts.
     */
    public static final int view_book_reader_settings = 2131624815;

    public static final int view_book_reader_settings_v2 = 2131624816;

    public static final int view_bookmark_tooltip = 2131624819;

    public static final int view_bottom_progress = 2131624823;

    public static final int view_bottom_sheet_menu_item = 2131624825;

    public static final int view_bottom_sheet_title = 2131624827;

    public static final int view_contents_chapter = 2131624838;

    public static final int view_end_of_episode = 2131624841;

    public static final int view_episode_item_reader = 2131624844;

    public static final int view_font_family_picker = 2131624848;

    public static final int view_font_family_picker_v2 = 2131624849;

    public static final int view_font_preview = 2131624850;

    public static final int view_font_size = 2131624851;

    public static final int view_footnote = 2131624852;

    public static final int view_image_tutorial = 2131624855;

    public static final int view_open_next_episode = 2131624878;

    public static final int view_reading_helper = 2131624898;

    public static final int view_scroll_content_loading_bottom = 2131624899;

    public static final int view_scroll_content_loading_top = 2131624900;

    public static final int view_scroll_content_overlay = 2131624901;

    public static final int view_tutorial_bookmarks_scroll = 2131624916;

    public static final int view_tutorial_main_gestures = 2131624917;

    /**
     * The two tutorial page layouts are separate constants from view_tutorial_main_gestures itself
     * (2131624917).
     */
    public static final int view_tutorial_main_gestures_page1 = 2131624918;

    public static final int view_tutorial_main_gestures_page2 = 2131624919;

    private layout() {
    }
  }

  /**
   * Holds the single transition constant, 2132213760, the highest value in the file.
   */
  public static final class transition {
    public static final int blocknote_tabs_view_transition = 2132213760;

    private transition() {
    }
  }
}
