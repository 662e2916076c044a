/*
 * Holds integer identifiers for UI resources, grouped into nested classes by kind: animations,
 * animators, arrays, attributes, booleans, colors, dimensions, drawables, fonts, view ids,
 * integers, layouts, styles and styleable attribute sets. Nothing here computes or looks anything
 * up, so callers only read the constants. Each plain group keeps its own high-order prefix, such
 * as 0x7f01 for anim and 0x7f04 for attr, so ids from two different groups never coincide. The
 * styleable group links back to attr: each int[] repeats attribute ids as literals in ascending
 * order, and the index constants beside it give each attribute's position in that array.
 */
package com.lanvivan.core.ui;

/**
 * Only a holder of constants: UiResources and each nested class are final with private
 * constructors, so none can be instantiated or extended. Simple names recur across nested classes
 * with unrelated values; for example, attr.text is 0x7f040900 while id.text is 0x7f0b0d75. A
 * reference must therefore name its nested class, and statically importing two groups that share a
 * simple name leaves that name ambiguous wherever it is used.
 */
public final class UiResources {
  /**
   * Private, so code outside UiResources cannot create an instance; each nested class below
   * repeats the same guard, and none of them holds instance state.
   */
  private UiResources() {
  }

  /**
   * Animation ids. All six values carry the 0x7f01 prefix while every other group uses a different
   * prefix, so an anim id compared against, say, a style id cannot match by accident.
   */
  public static final class anim {
    private anim() {
    }

    /**
     * A static final int with a literal initializer is a constant expression: the Java compiler
     * copies 0x7f010020 into each class that reads it, and the field may serve as a switch case
     * label. A changed value reaches only those callers that are compiled again.
     */
    public static final int do_not_move = 0x7f010020;

    /**
     * fast_fade_in and fast_fade_out happen to be consecutive (0x7f010025, 0x7f010026), but the
     * slide pair is not (0x7f010051, 0x7f010058). One id of a pair therefore cannot be derived
     * from the other by adding one; reference each by its own field.
     */
    public static final int fast_fade_in = 0x7f010025;

    public static final int fast_fade_out = 0x7f010026;

    public static final int slide_down_200 = 0x7f010051;

    public static final int slide_up_200 = 0x7f010058;

    public static final int welcome_screen_animation = 0x7f01005a;
  }

  /**
   * Animator ids begin 0x7f02, apart from anim's 0x7f01, yet both kinds are plain int. The type
   * system cannot stop emoji_in (0x7f020007) from being passed where an anim id is expected; only
   * the field's group tells them apart.
   */
  public static final class animator {
    private animator() {
    }

    public static final int emoji_in = 0x7f020007;

    public static final int emoji_out = 0x7f020008;
  }

  /**
   * Holds the id of an array resource, 0x7f030001, not the array itself; its entries have to be
   * fetched through that id. The styleable int[] fields further down are real Java arrays, a
   * different thing despite the similar group name.
   */
  public static final class array {
    private array() {
    }

    public static final int bookshelf_bg_colors = 0x7f030001;
  }

  /**
   * Attribute ids, all starting 0x7f04. Declaration order carries no meaning: textDisabledColor
   * (0x7f040941) is declared among values near 0x7f040048, and the marker colors at the end lie
   * below values declared before them. The styleable arrays spell these ids as literals instead of
   * naming these fields, so editing a value here leaves every array entry at the old number until
   * it is changed there too.
   */
  public static final class attr {
    private attr() {
    }

    /**
     * Each capitalized entry from here through SmallBubbleView also names a style with a different
     * value, for example attr.BookshelfCover 0x7f040000 against style.BookshelfCover 0x7f15016e,
     * and attr.Button_More 0x7f040005 against style.Button_More 0x7f150184. Only the nested class
     * in the reference decides which one is meant.
     */
    public static final int BookshelfCover = 0x7f040000;

    public static final int BottomSheetHandle = 0x7f040001;

    public static final int BubbleView = 0x7f040002;

    public static final int Button_Fab_ComicReader = 0x7f040003;

    public static final int Button_Fab_Invert = 0x7f040004;

    public static final int Button_More = 0x7f040005;

    public static final int Button_Round_Blue = 0x7f040006;

    public static final int Button_Round_Floating_Blue = 0x7f040007;

    public static final int Button_Round_Small_Blue = 0x7f040008;

    public static final int CardViewBase_Container = 0x7f040009;

    public static final int CardViewItem = 0x7f04000a;

    public static final int CardViewListItem_Container = 0x7f04000b;

    public static final int CardViewPostItem_Container = 0x7f04000c;

    public static final int CardViewPostItem_Container_BannerView = 0x7f04000d;

    public static final int SeriesListCardItemView = 0x7f04000e;

    public static final int SeriesSectionCardItemView = 0x7f04000f;

    public static final int SmallBubbleView = 0x7f040012;

    public static final int accentColorDisabled = 0x7f040013;

    public static final int actionsPrimaryColor = 0x7f040048;

    public static final int actionsPrimaryHoverColor = 0x7f040049;

    public static final int textDisabledColor = 0x7f040941;

    public static final int iconsCommonColor = 0x7f0403d3;

    public static final int iconsDisabledColor = 0x7f0403d4;

    public static final int iconsOnContrastColor = 0x7f0403d5;

    public static final int iconsSecondaryColor = 0x7f0403d6;

    public static final int actionButtonSize = 0x7f04002a;

    public static final int actionsButtonBgColor = 0x7f040046;

    public static final int actionsButtonElementsColor = 0x7f040047;

    public static final int actionsSecondaryButtonElementsColor = 0x7f04004a;

    public static final int actionsSecondaryLineColor = 0x7f04004b;

    public static final int actionsSecondaryTextColor = 0x7f04004c;

    /**
     * The one attribute shared by two styleable arrays here: 0x7f040068 sits at index 0 of both
     * FloatingToolbar and ImageViewer. Changing it means editing both literals, and both index
     * constants stay 0 only while this remains the smallest value in each array.
     */
    public static final int animationDuration = 0x7f040068;

    public static final int asCard = 0x7f040079;

    public static final int audioIconSize = 0x7f04007e;

    public static final int avatarIcon = 0x7f04008a;

    public static final int avatarName = 0x7f04008b;

    public static final int avatarNameColor = 0x7f04008c;

    public static final int avatarNameTextSize = 0x7f04008d;

    public static final int backButtonLayout = 0x7f040091;

    public static final int backgroundBaseColor = 0x7f040094;

    public static final int backgroundColor = 0x7f040095;

    public static final int backgroundCommonColor = 0x7f040096;

    public static final int backgroundContainerColor = 0x7f040097;

    public static final int backgroundContainerProfileColor = 0x7f040098;

    public static final int backgroundDrawable = 0x7f040099;

    public static final int backgroundInputColor = 0x7f04009a;

    public static final int backgroundOverlayColor = 0x7f04009f;

    public static final int backgroundSnackbarColor = 0x7f0400a2;

    public static final int textOnContrastColor = 0x7f04094e;

    public static final int textGray = 0x7f040944;

    public static final int bgCircleColor = 0x7f0400ce;

    public static final int boldFont = 0x7f0400d0;

    public static final int bookDownloadButtonColor = 0x7f0400d1;

    public static final int bookDownloadButtonTrackColor = 0x7f0400d2;

    public static final int bookSize = 0x7f0400d3;

    public static final int borderColor = 0x7f0400d4;

    public static final int bottomEdgeSwipeOffset = 0x7f0400dc;

    /**
     * The attribute and the view id of the same name differ (0x7f0400e1 against
     * id.bottomSheetMenuItemIcon 0x7f0b015e). Reading the styled icon and finding the icon view
     * therefore use two different fields even though the names match.
     */
    public static final int bottomSheetMenuItemIcon = 0x7f0400e1;

    public static final int bottomSheetMenuItemText = 0x7f0400e2;

    public static final int brandBackgroundColor = 0x7f0400ef;

    public static final int brandBrand1Color = 0x7f0400f0;

    public static final int brandBrand2Color = 0x7f0400f1;

    public static final int brandBrand3Color = 0x7f0400f2;

    public static final int brandBrand4Color = 0x7f0400f3;

    public static final int brandBrand5Color = 0x7f0400f4;

    public static final int brandExtraBeige027D88Color = 0x7f0400f5;

    public static final int brandExtraBeige447AE5Color = 0x7f0400f6;

    public static final int brandExtraBeige5F55EDColor = 0x7f0400f7;

    public static final int brandExtraBeige75F1DAColor = 0x7f0400f8;

    public static final int brandExtraBeige86E1FFColor = 0x7f0400f9;

    public static final int brandExtraBeigeB08B8BColor = 0x7f0400fa;

    public static final int brandExtraBeigeBackgroundBeigeColor = 0x7f0400fb;

    public static final int brandExtraBeigeD7A4FFColor = 0x7f0400fc;

    public static final int brandExtraBeigeFFD675Color = 0x7f0400fd;

    public static final int brandExtraPink484879Color = 0x7f0400fe;

    public static final int brandExtraPinkB083B2Color = 0x7f0400ff;

    public static final int brandExtraPinkBackgroundPinkColor = 0x7f040100;

    public static final int brandExtraPinkC40744Color = 0x7f040101;

    public static final int brandExtraPinkF14699Color = 0x7f040102;

    public static final int brandExtraPinkFD9BFBColor = 0x7f040103;

    public static final int brandExtraPinkFF3554Color = 0x7f040104;

    public static final int brandExtraPinkFF6CA5Color = 0x7f040105;

    public static final int brandExtraPinkFF8676Color = 0x7f040106;

    public static final int brandOnContrastColor = 0x7f040107;

    public static final int bubbleBackgroundColor = 0x7f04010b;

    public static final int buttonColor = 0x7f040114;

    public static final int cardElevation = 0x7f040130;

    public static final int cardRadius = 0x7f040134;

    public static final int chatRecoveryBotBg = 0x7f040144;

    public static final int chatRecoveryDisclaimerColor = 0x7f040145;

    public static final int checked = 0x7f04014b;

    public static final int chevronVisibility = 0x7f040157;

    public static final int clickToClose = 0x7f040186;

    public static final int clickToHideContent = 0x7f040187;

    public static final int clickToShowContent = 0x7f040188;

    /**
     * A field called color inside attr shares its name with the nested class color.
     * UiResources.attr.color is this attribute id (0x7f0401a6), while UiResources.color.white is a
     * color id, so keep the full path whenever both are in scope.
     */
    public static final int color = 0x7f0401a6;

    public static final int colorAccent10 = 0x7f0401a8;

    public static final int colorFinished = 0x7f0401b3;

    public static final int colorMore = 0x7f0401b4;

    public static final int colorNormal = 0x7f0401b5;

    public static final int colorPressed = 0x7f0401ce;

    /**
     * Suffix numbers do not order these ids: commonBlack100Color (0x7f0401fb) comes before
     * commonBlack10Color (0x7f0401fc) and commonBlack20Color (0x7f0401fd). An opacity step cannot
     * be turned into an id by arithmetic, so pick the field by name; the commonWhite* run below
     * follows the same pattern.
     */
    public static final int commonBlack100Color = 0x7f0401fb;

    public static final int commonBlack10Color = 0x7f0401fc;

    public static final int commonBlack20Color = 0x7f0401fd;

    public static final int commonBlack40Color = 0x7f0401fe;

    public static final int commonBlack60Color = 0x7f0401ff;

    public static final int commonBlack70Color = 0x7f040200;

    public static final int commonBlack80Color = 0x7f040201;

    public static final int commonGreenColor = 0x7f040202;

    public static final int commonOrangeColor = 0x7f040203;

    public static final int commonRedColor = 0x7f040204;

    public static final int commonWhite100Color = 0x7f040205;

    public static final int commonWhite10Color = 0x7f040206;

    public static final int commonWhite20Color = 0x7f040207;

    public static final int commonWhite40Color = 0x7f040208;

    public static final int commonWhite60Color = 0x7f040209;

    public static final int commonWhite70Color = 0x7f04020a;

    public static final int commonWhite80Color = 0x7f04020b;

    public static final int containerPaddingBottom = 0x7f04021c;

    public static final int containerPaddingLeft = 0x7f04021e;

    public static final int containerPaddingRight = 0x7f04021f;

    public static final int containerPaddingTop = 0x7f040221;

    public static final int contentDescriptionValue = 0x7f040229;

    public static final int coverStyle = 0x7f04024f;

    public static final int coversBottomOffset = 0x7f040250;

    public static final int coversTopOffset = 0x7f040251;

    public static final int createDefaultImageProvider = 0x7f04025d;

    public static final int defaultFont = 0x7f04027d;

    public static final int deleteAllDataSizeText = 0x7f040284;

    public static final int devGenreColor = 0x7f04028a;

    public static final int devGenreOverlay1Color = 0x7f04028b;

    public static final int devGenreOverlay2Color = 0x7f04028c;

    public static final int documentListItemStyle = 0x7f0402a6;

    public static final int dragDismissDistance = 0x7f0402ad;

    public static final int dragDismissFraction = 0x7f0402ae;

    public static final int dragDismissScale = 0x7f0402af;

    public static final int dragElasticity = 0x7f0402b0;

    public static final int drag_edge = 0x7f0402b3;

    public static final int drawableBackground = 0x7f0402b5;

    public static final int emojiFont = 0x7f0402e7;

    public static final int episodeIconSize = 0x7f0402fc;

    public static final int expandableTextViewStyle = 0x7f040309;

    public static final int finder_type = 0x7f040336;

    /**
     * This app attribute (0x7f04093d) is not the textColor at index 1 of CheckableBubbleView or
     * LoadingButton, which is 0x01010098 and lies outside the 0x7f04 range of this group. A view
     * that reads both kinds must use the index constant that matches the one it means.
     */
    public static final int textColor = 0x7f04093d;

    public static final int greenButton = 0x7f040398;

    public static final int headerTitleText = 0x7f0403a9;

    public static final int iconFinished = 0x7f0403c6;

    public static final int iconInitial = 0x7f0403c8;

    public static final int icon_color = 0x7f0403d0;

    public static final int icon_size = 0x7f0403d1;

    public static final int ignoreSeriesStyleSize = 0x7f0403d9;

    public static final int ignoreStyleSize = 0x7f0403da;

    public static final int imageSize = 0x7f0403e6;

    public static final int isAnimated = 0x7f0403fa;

    public static final int isNda = 0x7f0403ff;

    public static final int itemDescription = 0x7f040403;

    public static final int itemStyle = 0x7f04041c;

    public static final int itemTitle = 0x7f040422;

    public static final int labelPadding = 0x7f04042e;

    public static final int leftEdgeSwipeOffset = 0x7f04049c;

    public static final int login_button_type = 0x7f0404b9;

    public static final int mainText = 0x7f0404d6;

    public static final int mediumCondensedFont = 0x7f04053d;

    public static final int mediumFont = 0x7f04053e;

    public static final int menuCellViewBackgroundColor = 0x7f040541;

    public static final int menuCellViewStyle = 0x7f040542;

    public static final int menuLayoutStyle = 0x7f040544;

    public static final int mode = 0x7f0405e8;

    public static final int moreButtonLayout = 0x7f0405e9;

    public static final int navigationType = 0x7f040625;

    public static final int onyxForegroundRounded48dp = 0x7f04063a;

    public static final int playerBorderColor = 0x7f04073a;

    public static final int playerColor = 0x7f04073b;

    public static final int playerCommonColor = 0x7f04073c;

    public static final int playerDownloadProgressColor = 0x7f04073d;

    public static final int playerForegroundAvatar = 0x7f04073e;

    public static final int playerForegroundBottomSheet = 0x7f04073f;

    public static final int playerForegroundCover = 0x7f040740;

    public static final int playerForegroundPlayButton = 0x7f040741;

    public static final int playerForegroundTabs = 0x7f040742;

    public static final int playerForegroundTimer = 0x7f040743;

    public static final int playerInactiveColor = 0x7f040744;

    public static final int playerProgressBackgroundColor = 0x7f040745;

    public static final int playerSecondaryBackgroundColor = 0x7f040746;

    public static final int playerSecondaryColor = 0x7f040747;

    public static final int playerTabSelectedIconColor = 0x7f040748;

    public static final int playerTabTintColor = 0x7f040749;

    public static final int playerThirdlyColor = 0x7f04074a;

    public static final int plusAccentColor = 0x7f04074c;

    public static final int plusBackgroundColor = 0x7f04074d;

    public static final int plusGlyph1Color = 0x7f04074e;

    public static final int plusGlyph2Color = 0x7f04074f;

    public static final int plusGlyph3Color = 0x7f040750;

    public static final int plusPrimary1Color = 0x7f040751;

    public static final int plusPrimary2Color = 0x7f040752;

    public static final int plusPrimary3Color = 0x7f040753;

    public static final int plusPrimary4Color = 0x7f040754;

    public static final int prefDescription = 0x7f0407a7;

    public static final int prefTitle = 0x7f0407a8;

    public static final int progressBgColor = 0x7f0407be;

    public static final int progressColor = 0x7f0407bf;

    public static final int quotesQuote1Color = 0x7f0407c7;

    public static final int quotesQuote2Color = 0x7f0407c8;

    public static final int quotesQuote3Color = 0x7f0407c9;

    public static final int quotesQuote4Color = 0x7f0407ca;

    public static final int quotesQuote5Color = 0x7f0407cb;

    public static final int radius = 0x7f0407cd;

    public static final int pelnoVikPopupViewStyle = 0x7f0407dd;

    public static final int readerSettingsViewStyle = 0x7f0407de;

    public static final int regularCondensedFont = 0x7f0407e4;

    public static final int regularFont = 0x7f0407e5;

    public static final int rightEdgeSwipeOffset = 0x7f0407f0;

    public static final int secondaryBackgroundColor = 0x7f040810;

    public static final int segmentedControlDividerColor = 0x7f040816;

    public static final int segmentedControlIcon = 0x7f040817;

    public static final int segmentedControlSliderColor = 0x7f040818;

    public static final int segmentedControlText = 0x7f040819;

    public static final int segmentedControlTextColor = 0x7f04081a;

    public static final int selectableImageViewStyle = 0x7f04081c;

    public static final int selected = 0x7f04081f;

    public static final int semiboldFont = 0x7f040823;

    public static final int seriesCoverStyle = 0x7f040824;

    public static final int shimmerColor = 0x7f040837;

    public static final int showAllButton = 0x7f04084f;

    public static final int show_mode = 0x7f04085f;

    public static final int size = 0x7f040875;

    public static final int small_drawableBackground = 0x7f040878;

    public static final int small_drawableBackgroundSelected = 0x7f040879;

    public static final int src = 0x7f04088d;

    public static final int srcImage = 0x7f04088f;

    public static final int startWithOriginalSize = 0x7f0408a2;

    public static final int subText = 0x7f0408b4;

    public static final int tagBackground = 0x7f0408f7;

    public static final int tagIcon = 0x7f0408f8;

    public static final int tagTextColor = 0x7f0408f9;

    public static final int tagTitle = 0x7f0408fa;

    public static final int text = 0x7f040900;

    public static final int textAppearance = 0x7f040902;

    public static final int textAppearanceValue = 0x7f040937;

    public static final int textPaddingBottom = 0x7f040951;

    public static final int textPaddingTop = 0x7f040952;

    public static final int textPrimaryColor = 0x7f040955;

    public static final int textSecondaryColor = 0x7f040956;

    public static final int thickness = 0x7f04095d;

    public static final int title = 0x7f04097a;

    public static final int topEdgeSwipeOffset = 0x7f040993;

    public static final int type = 0x7f0409bb;

    public static final int value = 0x7f0409cf;

    /**
     * The five markerColor* attributes run Blue, Green, Grey, Red, Yellow in ascending value
     * (0x7f0404dd to 0x7f0404e1), the same order as the marker_dark_* and marker_light_* color
     * ids. Matching them by suffix keeps each attribute paired with the colors of the same name.
     */
    public static final int linesCommonColor = 0x7f0404a7;

    public static final int markerColorBlue = 0x7f0404dd;

    public static final int markerColorGreen = 0x7f0404de;

    public static final int markerColorGrey = 0x7f0404df;

    public static final int markerColorRed = 0x7f0404e0;

    public static final int markerColorYellow = 0x7f0404e1;
  }

  /**
   * Ids of boolean resources. The fields are int, so is_phone holds the id 0x7f05000c rather than
   * true or false; the actual flag is whatever the named resource holds and has to be looked up
   * through the id.
   */
  public static final class bool {
    private bool() {
    }

    /**
     * is_phone and is_tablet are independent ids (0x7f05000c, 0x7f05000d). Nothing here makes one
     * the negation of the other, so code should read whichever one it tests rather than inferring
     * it from the other.
     */
    public static final int is_phone = 0x7f05000c;

    public static final int is_tablet = 0x7f05000d;

    public static final int large_heap_enable = 0x7f05000e;

    public static final int show_tabs_in_portrait = 0x7f050015;
  }

  /**
   * Color resource ids with prefix 0x7f06. Each value names a color and is not itself a packed
   * color: white holds 0x7f0613e1, so drawing with the field directly, instead of with the color
   * it names, would paint an unrelated shade.
   */
  public static final class color {
    private color() {
    }

    /**
     * The numbered accent variants are separate ids (accent_10 0x7f06001a, accent_20 0x7f06001b,
     * accent_50 0x7f06001c), and the accent_night family starts at 0x7f06001f. No rule turns one
     * into another, so switching between day and night shades means choosing the other field by
     * name.
     */
    public static final int accent = 0x7f060019;

    public static final int accent_10 = 0x7f06001a;

    public static final int accent_20 = 0x7f06001b;

    public static final int accent_50 = 0x7f06001c;

    public static final int accent_night = 0x7f06001f;

    public static final int accent_night_10 = 0x7f060020;

    public static final int accent_night_20 = 0x7f060021;

    public static final int accent_night_50 = 0x7f060022;

    public static final int audio2_default_bg = 0x7f060167;

    public static final int banner_bg = 0x7f06018a;

    public static final int banner_bg_add_social_networks = 0x7f06018b;

    public static final int bg_episodes_filter = 0x7f06018c;

    public static final int bg_impression_proposal = 0x7f06018d;

    public static final int black = 0x7f06018f;

    public static final int bottom_navigation_selector = 0x7f060190;

    public static final int chat_recovery_bot_bg = 0x7f0601ae;

    public static final int chat_recovery_bot_bg_night = 0x7f0601af;

    public static final int chat_recovery_button_stroke = 0x7f0601b0;

    public static final int chat_recovery_button_text = 0x7f0601b1;

    public static final int chat_recovery_disclaimer_color = 0x7f0601b2;

    public static final int chat_recovery_user = 0x7f0601b3;

    public static final int color_dimming_bg = 0x7f0601b5;

    /**
     * Shade suffixes order these ids as text, not as numbers: dark_40 is 0x7f0601d6, dark_5 is
     * 0x7f0601d7 and dark_60 is 0x7f0601d8. The white_* run below places white_5 after white_40 in
     * the same way. Stepping through shades by incrementing the id would visit 5 between 40 and
     * 60.
     */
    public static final int dark = 0x7f0601d3;

    public static final int dark_10 = 0x7f0601d4;

    public static final int dark_20 = 0x7f0601d5;

    public static final int dark_40 = 0x7f0601d6;

    public static final int dark_5 = 0x7f0601d7;

    public static final int dark_60 = 0x7f0601d8;

    public static final int dark_80 = 0x7f0601d9;

    public static final int default_segmented_control_divider = 0x7f0601db;

    public static final int default_segmented_control_slider = 0x7f0601dc;

    public static final int episodes_filter_text_color = 0x7f060213;

    public static final int floating_bg_night = 0x7f060220;

    public static final int green = 0x7f060223;

    /**
     * These three background entries are colors with prefix 0x7f06, while their foreground and
     * monochrome partners are drawables with prefix 0x7f08. For example,
     * ic_launcher_worm_background is 0x7f06033a and ic_launcher_worm_foreground is 0x7f080b01, so
     * one icon's parts span two groups.
     */
    public static final int ic_launcher_pelevin_background = 0x7f060338;

    public static final int ic_launcher_spartak_background = 0x7f060339;

    public static final int ic_launcher_worm_background = 0x7f06033a;

    public static final int ic_tint_player_tab = 0x7f06033b;

    public static final int ic_tint_player_tab_onyx = 0x7f06033c;

    public static final int ic_tint_rewind_selector = 0x7f06033d;

    /**
     * Marker colors come as two runs of five, dark at 0x7f06058d to 0x7f060591 and light at
     * 0x7f060592 to 0x7f060596, each ordered blue, green, grey, red, yellow. With the current
     * values a hue's light id is five above its dark id (marker_dark_red 0x7f060590,
     * marker_light_red 0x7f060595), but that offset is only a fact of these numbers, so choose by
     * field name.
     */
    public static final int marker_dark_blue = 0x7f06058d;

    public static final int marker_dark_green = 0x7f06058e;

    public static final int marker_dark_grey = 0x7f06058f;

    public static final int marker_dark_red = 0x7f060590;

    public static final int marker_dark_yellow = 0x7f060591;

    public static final int marker_light_blue = 0x7f060592;

    public static final int marker_light_green = 0x7f060593;

    public static final int marker_light_grey = 0x7f060594;

    public static final int marker_light_red = 0x7f060595;

    public static final int marker_light_yellow = 0x7f060596;

    public static final int onyx_switch_compat_track_color_selector = 0x7f060694;

    public static final int overlay = 0x7f0610cd;

    public static final int plus_accent = 0x7f061347;

    public static final int plus_accent_night = 0x7f061348;

    public static final int plus_gradient_blue = 0x7f061349;

    public static final int plus_gradient_pink = 0x7f06134a;

    public static final int plus_gradient_purple = 0x7f06134b;

    public static final int plus_gradient_red = 0x7f06134c;

    public static final int plus_home_background_color_night = 0x7f06134d;

    public static final int plus_paywall_link = 0x7f06134e;

    public static final int readerLightElementsColor = 0x7f0613af;

    public static final int red = 0x7f0613b2;

    public static final int ripple_mask = 0x7f0613b4;

    public static final int selectable_launcher_icon_bg_selector = 0x7f0613bb;

    public static final int selector_checkable_buble_view_text_color = 0x7f0613be;

    public static final int selector_heart_color = 0x7f0613bf;

    public static final int splash = 0x7f0613c1;

    public static final int splash_text_color = 0x7f0613c2;

    public static final int tint_audio2_control = 0x7f0613cb;

    public static final int transparent = 0x7f0613ce;

    public static final int transparent_60 = 0x7f0613cf;

    public static final int white = 0x7f0613e1;

    public static final int white_10 = 0x7f0613e2;

    public static final int white_20 = 0x7f0613e3;

    public static final int white_30 = 0x7f0613e4;

    public static final int white_40 = 0x7f0613e5;

    public static final int white_5 = 0x7f0613e6;

    public static final int white_60 = 0x7f0613e7;

    public static final int white_85 = 0x7f0613e8;
  }

  /**
   * Dimension resource ids, prefix 0x7f07. A field holds an id, not a length: padding_small is
   * 0x7f070765, which is 2131167077 as an int, so it must be resolved to a size before any layout
   * arithmetic uses it.
   */
  public static final class dimen {
    private dimen() {
    }

    public static final int activity_horizontal_margin = 0x7f070168;

    public static final int activity_vertical_margin = 0x7f070169;

    public static final int alert_dialog_min_width = 0x7f070170;

    public static final int avatar_size_large = 0x7f0701ae;

    public static final int avatar_size_medium = 0x7f0701af;

    public static final int avatar_size_small = 0x7f0701b0;

    public static final int avatar_size_tiny = 0x7f0701b1;

    public static final int avatar_size_tiny_little = 0x7f0701b2;

    public static final int avatar_size_very_tiny = 0x7f0701b3;

    public static final int avatar_tab_icon_size_not_selected = 0x7f0701b4;

    public static final int avatar_tab_icon_size_selected = 0x7f0701b5;

    public static final int blocknote_item_comment_icon_size = 0x7f0701b7;

    public static final int blocknote_item_type_icon_size = 0x7f0701b8;

    public static final int blocknote_pick_color_height = 0x7f0701b9;

    public static final int blocknote_pick_color_picker_size = 0x7f0701ba;

    public static final int blocknote_pick_colors_icon_size = 0x7f0701bb;

    public static final int blocknote_picked_color_border_size = 0x7f0701bc;

    public static final int blocknote_picked_color_size = 0x7f0701bd;

    public static final int blocknote_tab_height = 0x7f0701be;

    public static final int blocknote_tabs_view_height = 0x7f0701bf;

    public static final int book2_external_links_pager_view_height = 0x7f0701c0;

    public static final int book_toolbar_elevation = 0x7f0701c1;

    public static final int book_toolbar_height = 0x7f0701c2;

    public static final int book_toolbar_icon_size = 0x7f0701c3;

    public static final int book_toolbar_padding_end = 0x7f0701c4;

    public static final int book_toolbar_padding_start = 0x7f0701c5;

    public static final int bookshelf_avatar_margin_top = 0x7f0701c7;

    public static final int bookshelf_multiplier = 0x7f0701c8;

    public static final int bottom_sheet_button_corners = 0x7f0701cb;

    public static final int bottom_sheet_handle_container_height = 0x7f0701cc;

    public static final int bottom_sheet_handle_height = 0x7f0701cd;

    public static final int bottom_sheet_handle_width = 0x7f0701ce;

    public static final int bottom_sheet_header_elevation = 0x7f0701cf;

    public static final int bottom_sheet_radius = 0x7f0701d0;

    public static final int button_height = 0x7f0701df;

    public static final int button_height_large = 0x7f0701e0;

    public static final int button_height_small = 0x7f0701e1;

    public static final int button_min_width = 0x7f0701e2;

    public static final int button_min_width_large = 0x7f0701e3;

    public static final int button_stroke_width = 0x7f0701e5;

    public static final int button_stroke_width_tiny = 0x7f0701e6;

    public static final int counter_min_width = 0x7f070247;

    public static final int cover_height = 0x7f070248;

    public static final int design_bottom_navigation_active_text_size = 0x7f070252;

    public static final int design_bottom_navigation_text_size = 0x7f07025b;

    public static final int divider_height = 0x7f0702c4;

    public static final int divider_height_mid = 0x7f0702c5;

    public static final int document_label_height = 0x7f0702c6;

    public static final int document_label_height_small = 0x7f0702c7;

    public static final int edit_note_delimiter_width = 0x7f0702c9;

    public static final int elevation_big = 0x7f0702cb;

    public static final int emoji_button_height = 0x7f0702cc;

    public static final int emoji_text_size = 0x7f0702db;

    public static final int feature_post_cover_height = 0x7f070309;

    public static final int feature_post_spacing_between_items = 0x7f07030a;

    public static final int floating_button_width = 0x7f07030c;

    public static final int icon_default_size = 0x7f070418;

    public static final int list_card_corner_radius = 0x7f070421;

    public static final int loader_view_icon_size = 0x7f070422;

    public static final int manga_onboarding_circle_size = 0x7f0705f2;

    /**
     * Despite its name this is an ordinary dimension id, 0x7f0705f3, with no special meaning of
     * its own; like any other dimen it has to be resolved to get a size.
     */
    public static final int match_parent = 0x7f0705f3;

    /**
     * Holds 0x7f07061a, an id rather than a bound to compare against; the number it names is only
     * available by resolving the id.
     */
    public static final int max_int = 0x7f07061a;

    public static final int meta_cover_title_height = 0x7f070633;

    public static final int meta_cover_title_padding_top = 0x7f070634;

    public static final int more_button_height = 0x7f070636;

    public static final int mtrl_slider_widget_height = 0x7f0706f2;

    public static final int night_mode_lighting_dot_solid_size = 0x7f070711;

    public static final int night_mode_lighting_dot_stroke_size = 0x7f070712;

    public static final int padding_chuck_norris = 0x7f070759;

    public static final int padding_document_actions = 0x7f07075a;

    public static final int padding_extra_huge = 0x7f07075b;

    public static final int padding_extra_huge_xlarge = 0x7f07075c;

    public static final int padding_extra_super_huge = 0x7f07075d;

    public static final int padding_extra_super_xxlarge = 0x7f07075e;

    public static final int padding_huge = 0x7f07075f;

    public static final int padding_large = 0x7f070760;

    public static final int padding_medium = 0x7f070761;

    public static final int padding_medium_enlarged = 0x7f070762;

    public static final int padding_medium_large = 0x7f070763;

    public static final int padding_medium_mid = 0x7f070764;

    public static final int padding_small = 0x7f070765;

    public static final int padding_tiny = 0x7f070766;

    public static final int padding_xlarge = 0x7f070767;

    public static final int padding_xslarge = 0x7f070768;

    public static final int padding_xsmall = 0x7f070769;

    public static final int padding_xxlarge = 0x7f07076a;

    public static final int padding_xxxlarge = 0x7f07076b;

    public static final int paywall_container_width = 0x7f07091f;

    public static final int paywall_covers_height = 0x7f070920;

    public static final int paywall_covers_offset = 0x7f070921;

    public static final int paywall_one_cover_height = 0x7f070922;

    public static final int profile_about_max_width = 0x7f0709cb;

    public static final int progress_bar_height = 0x7f0709cc;

    public static final int radius_4 = 0x7f0709ce;

    public static final int read_listen_button_margin_bottom = 0x7f0709d0;

    public static final int read_listen_button_margin_horizontal = 0x7f0709d1;

    public static final int reader_brightness_adjust_threshold = 0x7f0709d2;

    public static final int reader_brightness_area = 0x7f0709d3;

    public static final int reader_scroll_threshold = 0x7f0709d4;

    public static final int reading_achievement_height = 0x7f0709d5;

    public static final int reading_achievement_padding = 0x7f0709d6;

    public static final int round_button_margin = 0x7f0709db;

    public static final int search_bar_progress_size = 0x7f0709dc;

    public static final int select_handle_size = 0x7f0709dd;

    public static final int select_handle_touch_zone = 0x7f0709de;

    public static final int select_phrase_zone = 0x7f0709df;

    public static final int select_turn_page_zone = 0x7f0709e0;

    public static final int selection_toolbar_height = 0x7f0709e4;

    public static final int showcase_bookshelf_height = 0x7f0709f3;

    public static final int showcase_bookshelf_width = 0x7f0709f4;

    public static final int showcase_external_link_slider_width = 0x7f0709f5;

    public static final int showcase_series_list_item_view_height = 0x7f0709f6;

    public static final int showcase_series_section_item_view_height = 0x7f0709f7;

    public static final int showcase_series_slider_width = 0x7f0709f8;

    /**
     * space_4 (0x7f0709fd) comes after space_32, and space_8 (0x7f0709ff) is last, so the number
     * in each name is neither an index nor an offset from a base id. Read the size from the
     * resource, not from the field name or its value.
     */
    public static final int space_12 = 0x7f0709f9;

    public static final int space_16 = 0x7f0709fa;

    public static final int space_20 = 0x7f0709fb;

    public static final int space_32 = 0x7f0709fc;

    public static final int space_4 = 0x7f0709fd;

    public static final int space_52 = 0x7f0709fe;

    public static final int space_8 = 0x7f0709ff;

    public static final int spacing_extra_huge = 0x7f070a00;

    public static final int spacing_great = 0x7f070a01;

    public static final int spacing_huge = 0x7f070a02;

    public static final int spacing_large = 0x7f070a03;

    public static final int spacing_medium = 0x7f070a04;

    public static final int spacing_normal = 0x7f070a05;

    public static final int spacing_normal_enlarged = 0x7f070a06;

    public static final int spacing_small = 0x7f070a07;

    public static final int spacing_tiny = 0x7f070a08;

    public static final int spacing_x = 0x7f070a09;

    public static final int spacing_xsmall = 0x7f070a0a;

    public static final int squircle_bubble_corner_radius = 0x7f070a12;

    public static final int system_touch_prevention_threshold = 0x7f070a17;

    public static final int tab_icon_size = 0x7f070a18;

    public static final int tablet_container_manga_width = 0x7f070a1a;

    public static final int tablet_container_small_width = 0x7f070a1b;

    public static final int tablet_container_width = 0x7f070a1c;

    public static final int tag_button_height = 0x7f070a1d;

    public static final int tag_height = 0x7f070a1e;

    public static final int tag_icon = 0x7f070a1f;

    /**
     * The text_* names describe sizes, but the ids follow the alphabetical order of the names, so
     * comparing ids says nothing about size. text_xsmall (0x7f070a2f) is a larger number than both
     * text_xlarge (0x7f070a2e) and text_huge (0x7f070a24).
     */
    public static final int text_enlarged = 0x7f070a21;

    public static final int text_giant = 0x7f070a22;

    public static final int text_giant_image = 0x7f070a23;

    public static final int text_huge = 0x7f070a24;

    public static final int text_huge_image = 0x7f070a25;

    public static final int text_large = 0x7f070a26;

    public static final int text_medium = 0x7f070a27;

    public static final int text_read_books_progress = 0x7f070a28;

    public static final int text_small = 0x7f070a29;

    public static final int text_small_no_scale = 0x7f070a2a;

    public static final int text_tiny = 0x7f070a2b;

    public static final int text_translator_description = 0x7f070a2c;

    public static final int text_xhuge = 0x7f070a2d;

    public static final int text_xlarge = 0x7f070a2e;

    public static final int text_xsmall = 0x7f070a2f;

    public static final int text_xtiny = 0x7f070a30;

    public static final int text_xxhuge = 0x7f070a31;

    public static final int title_text_max_width = 0x7f070a4b;

    public static final int toast_error_view_margin = 0x7f070a4c;

    public static final int toast_error_view_margin_side = 0x7f070a4d;

    public static final int toast_error_view_text_size = 0x7f070a4e;

    public static final int toolbar_height = 0x7f070a4f;

    public static final int transformer_button_hide_threshold = 0x7f070a58;

    public static final int transformer_button_progress_size = 0x7f070a59;

    public static final int transformer_button_underlay_height = 0x7f070a5a;

    public static final int trophy_image_height = 0x7f070a5b;

    public static final int trophy_image_height_big = 0x7f070a5c;

    public static final int trophy_image_width = 0x7f070a5d;

    public static final int trophy_image_width_big = 0x7f070a5e;

    public static final int trophy_padding = 0x7f070a5f;

    public static final int trophy_text_width = 0x7f070a60;

    public static final int user_avatar_padding_top = 0x7f070a62;

    public static final int welcome_screen_container_width = 0x7f070a6c;

    public static final int welcome_screen_covers_weight = 0x7f070a6d;
  }

  /**
   * Drawable ids, prefix 0x7f08. Several families carry numbers or sizes in their names, but
   * within the pattern and top10 runs below the values follow the names' character order rather
   * than those numbers.
   */
  public static final class drawable {
    private drawable() {
    }

    public static final int avd_arrow_to_cross = 0x7f080389;

    public static final int avd_cross_to_arrow = 0x7f08038a;

    /**
     * Each direction of the play/pause animation comes in three ids, plain, _100dp and _80dp, with
     * _100dp valued before _80dp (0x7f08038d and 0x7f08038e for pause_to_play). To toggle at one
     * size, pair the same suffix in both directions, for example avd_play_to_pause_80dp 0x7f080391
     * with avd_pause_to_play_80dp 0x7f08038e.
     */
    public static final int avd_pause_to_play = 0x7f08038c;

    public static final int avd_pause_to_play_100dp = 0x7f08038d;

    public static final int avd_pause_to_play_80dp = 0x7f08038e;

    public static final int avd_play_to_pause = 0x7f08038f;

    public static final int avd_play_to_pause_100dp = 0x7f080390;

    public static final int avd_play_to_pause_80dp = 0x7f080391;

    public static final int avd_points = 0x7f080392;

    public static final int avd_wave = 0x7f080394;

    public static final int badge_rounded = 0x7f08039a;

    public static final int bg_avatar = 0x7f08039d;

    public static final int bg_banner_showcase = 0x7f08039e;

    public static final int bg_bubble_bookshelf = 0x7f08039f;

    public static final int bg_bubble_bot = 0x7f0803a0;

    public static final int bg_bubble_button = 0x7f0803a1;

    public static final int bg_bubble_user = 0x7f0803a2;

    public static final int bg_checkable_list_item = 0x7f0803a6;

    public static final int bg_mask_rect = 0x7f0803a8;

    public static final int bg_oval = 0x7f0803a9;

    public static final int bg_player_tabs = 0x7f0803aa;

    public static final int bg_plus_blur = 0x7f0803ab;

    public static final int bg_plus_gradient = 0x7f0803ac;

    public static final int bg_radio_button_local_filter = 0x7f0803ad;

    public static final int bg_rect_rounded_16dp = 0x7f0803ae;

    public static final int bg_rect_rounded_48dp = 0x7f0803af;

    public static final int bg_rect_rounded_8dp = 0x7f0803b0;

    public static final int bg_rounded_12_action = 0x7f0803b2;

    public static final int bg_rounded_color_background = 0x7f0803b3;

    public static final int bg_rounded_white = 0x7f0803b4;

    public static final int bg_top_corners_rounded = 0x7f0803b6;

    public static final int bg_trophy_default = 0x7f0803b8;

    public static final int lanvivan_old_code_sample = 0x7f0803cf;

    /**
     * pattern1 to pattern12 are numbered by name but ordered 1, 10, 11, 12, 2 … 9 by value:
     * pattern2 is 0x7f0803d4, and 0x7f0803d1 is pattern10. Choosing a pattern by number needs a
     * lookup through the fields; base + n − 1 gives the right id only for n = 1.
     */
    public static final int bookshelf_bg_pattern1 = 0x7f0803d0;

    public static final int bookshelf_bg_pattern10 = 0x7f0803d1;

    public static final int bookshelf_bg_pattern11 = 0x7f0803d2;

    public static final int bookshelf_bg_pattern12 = 0x7f0803d3;

    public static final int bookshelf_bg_pattern2 = 0x7f0803d4;

    public static final int bookshelf_bg_pattern3 = 0x7f0803d5;

    public static final int bookshelf_bg_pattern4 = 0x7f0803d6;

    public static final int bookshelf_bg_pattern5 = 0x7f0803d7;

    public static final int bookshelf_bg_pattern6 = 0x7f0803d8;

    public static final int bookshelf_bg_pattern7 = 0x7f0803d9;

    public static final int bookshelf_bg_pattern8 = 0x7f0803da;

    public static final int bookshelf_bg_pattern9 = 0x7f0803db;

    public static final int bottom_sheet_background = 0x7f0803fe;

    public static final int bubbleman_happy = 0x7f08041b;

    public static final int bubbleman_star = 0x7f08041c;

    public static final int bubbleman_surprised = 0x7f08041d;

    public static final int challenge_blue_star = 0x7f080494;

    public static final int checkable_bubble_bg = 0x7f0804ec;

    public static final int checkable_bubble_bg_selected = 0x7f0804ed;

    public static final int cursor_text_primary = 0x7f0805b8;

    public static final int divider_episodes = 0x7f0805dc;

    public static final int divider_horizontal = 0x7f0805dd;

    public static final int divider_menu = 0x7f0805df;

    public static final int divider_player = 0x7f0805e0;

    public static final int divider_transparent_6dp = 0x7f0805e2;

    public static final int divider_vertical = 0x7f0805e3;

    public static final int end_of_book_spacing = 0x7f08062c;

    public static final int feature_gradient = 0x7f0806a8;

    public static final int ic_achievement = 0x7f08077d;

    public static final int ic_ai_small_selected = 0x7f0807a8;

    public static final int ic_audio2_disabled = 0x7f0807ff;

    public static final int ic_avatar_loading = 0x7f080809;

    public static final int ic_bluetooth = 0x7f08081f;

    public static final int ic_bluetooth_16dp = 0x7f080822;

    public static final int ic_lanvivan_fill_no_padding_56 = 0x7f080891;

    public static final int ic_lanvivan_update = 0x7f080892;

    public static final int ic_bookshelves_blue = 0x7f0808a2;

    public static final int ic_chat_green = 0x7f0808cd;

    public static final int ic_chat_support = 0x7f0808ce;

    public static final int ic_child = 0x7f080940;

    public static final int ic_child_3d = 0x7f080941;

    public static final int ic_child_3d_top = 0x7f080942;

    public static final int ic_chitai_gorod = 0x7f080943;

    public static final int ic_close_add_item_view = 0x7f080955;

    public static final int ic_cloud_add_item_view = 0x7f080972;

    public static final int ic_corner = 0x7f08099d;

    public static final int ic_downloading_square = 0x7f0809df;

    public static final int ic_facebook_messenger = 0x7f080a1b;

    public static final int ic_favorite_red = 0x7f080a1c;

    public static final int ic_heart_selector = 0x7f080a9c;

    public static final int ic_hexagon = 0x7f080a9d;

    public static final int ic_info_trimmed = 0x7f080ad1;

    public static final int ic_knob_trimmed = 0x7f080ae8;

    /**
     * The launcher icon sets have different parts. The two lanvivan sets each have a background,
     * foreground and monochrome drawable. Leopard, soft and violet have a background and
     * foreground but no monochrome. The remaining three keep their background in the color group
     * and have only foreground and monochrome here. Code that assembles an icon from parts must
     * check which group holds each piece.
     */
    public static final int ic_launcher_lanvivan = 0x7f080ae9;

    public static final int ic_launcher_lanvivan_background = 0x7f080aea;

    public static final int ic_launcher_lanvivan_foreground = 0x7f080aeb;

    public static final int ic_launcher_lanvivan_monochrome = 0x7f080aec;

    public static final int ic_launcher_lanvivan_plus = 0x7f080aed;

    public static final int ic_launcher_lanvivan_plus_background = 0x7f080aee;

    public static final int ic_launcher_lanvivan_plus_foreground = 0x7f080aef;

    public static final int ic_launcher_lanvivan_plus_monochrome = 0x7f080af0;

    public static final int ic_launcher_leopard = 0x7f080af1;

    public static final int ic_launcher_leopard_background = 0x7f080af2;

    public static final int ic_launcher_leopard_foreground = 0x7f080af3;

    public static final int ic_launcher_pelevin = 0x7f080af4;

    public static final int ic_launcher_pelevin_foreground = 0x7f080af5;

    public static final int ic_launcher_pelevin_monochrome = 0x7f080af6;

    public static final int ic_launcher_soft = 0x7f080af7;

    public static final int ic_launcher_soft_background = 0x7f080af8;

    public static final int ic_launcher_soft_foreground = 0x7f080af9;

    public static final int ic_launcher_spartak = 0x7f080afa;

    public static final int ic_launcher_spartak_foreground = 0x7f080afb;

    public static final int ic_launcher_spartak_monochrome = 0x7f080afc;

    public static final int ic_launcher_violet = 0x7f080afd;

    public static final int ic_launcher_violet_background = 0x7f080afe;

    public static final int ic_launcher_violet_foreground = 0x7f080aff;

    public static final int ic_launcher_worm = 0x7f080b00;

    public static final int ic_launcher_worm_foreground = 0x7f080b01;

    public static final int ic_launcher_worm_monochrome = 0x7f080b02;

    public static final int ic_logout = 0x7f080b5b;

    public static final int ic_market = 0x7f080b69;

    public static final int ic_more_vertical = 0x7f080ba2;

    public static final int ic_navigation_badge = 0x7f080c28;

    public static final int ic_new_content_indicator = 0x7f080c32;

    public static final int ic_news = 0x7f080c33;

    public static final int ic_nodata_frightened = 0x7f080c50;

    public static final int ic_phone = 0x7f080cb6;

    public static final int ic_pick_colors_dark_big = 0x7f080cc5;

    public static final int ic_pick_colors_dark_small = 0x7f080cc6;

    public static final int ic_pick_colors_light_big = 0x7f080cc7;

    public static final int ic_pick_colors_light_small = 0x7f080cc8;

    public static final int ic_plus_add_item_view = 0x7f080cec;

    public static final int ic_plus_add_item_view_white = 0x7f080ced;

    public static final int ic_send = 0x7f080dce;

    public static final int ic_send_grey = 0x7f080dd6;

    public static final int ic_set_age_restriction_for_child_account = 0x7f080dde;

    public static final int ic_star_white = 0x7f080e87;

    public static final int ic_tick_add_item_view = 0x7f080ef5;

    /**
     * By value the ranked ids run 10, 1, 2 … 9, each as a left-then-right pair: ic_top10_10_left
     * is 0x7f080f19, ic_top10_1_left 0x7f080f1b and ic_top10_2_left 0x7f080f1d. The formula
     * 0x7f080f1b + 2 × (rank − 1) gives the correct left id for ranks 1 to 9, but 0x7f080f2d for
     * rank 10, past the last top10 id, so map ranks through the fields.
     */
    public static final int ic_top10_10_left = 0x7f080f19;

    public static final int ic_top10_10_right = 0x7f080f1a;

    public static final int ic_top10_1_left = 0x7f080f1b;

    public static final int ic_top10_1_right = 0x7f080f1c;

    public static final int ic_top10_2_left = 0x7f080f1d;

    public static final int ic_top10_2_right = 0x7f080f1e;

    public static final int ic_top10_3_left = 0x7f080f1f;

    public static final int ic_top10_3_right = 0x7f080f20;

    public static final int ic_top10_4_left = 0x7f080f21;

    public static final int ic_top10_4_right = 0x7f080f22;

    public static final int ic_top10_5_left = 0x7f080f23;

    public static final int ic_top10_5_right = 0x7f080f24;

    public static final int ic_top10_6_left = 0x7f080f25;

    public static final int ic_top10_6_right = 0x7f080f26;

    public static final int ic_top10_7_left = 0x7f080f27;

    public static final int ic_top10_7_right = 0x7f080f28;

    public static final int ic_top10_8_left = 0x7f080f29;

    public static final int ic_top10_8_right = 0x7f080f2a;

    public static final int ic_top10_9_left = 0x7f080f2b;

    public static final int ic_top10_9_right = 0x7f080f2c;

    public static final int ic_triangle = 0x7f080f3b;

    public static final int ic_trophy_default_logo = 0x7f080f3c;

    public static final int ic_unavailable_by_law = 0x7f080f75;

    public static final int ic_update = 0x7f080f82;

    public static final int ic_viber = 0x7f080f83;

    public static final int ic_yandex_art_logo = 0x7f080fa1;

    public static final int ic_yandex_auto_logo = 0x7f080fa2;

    public static final int ic_yandex_books = 0x7f080fa3;

    public static final int ic_yandex_plus_dark_theme = 0x7f080fb2;

    public static final int ic_yandex_plus_light_theme = 0x7f080fba;

    public static final int ic_yandex_plus_monochrome = 0x7f080fbb;

    public static final int ic_yandex_station_with_alice = 0x7f080fbc;

    public static final int ic_yandex_station_with_alice_onyx = 0x7f080fbd;

    public static final int img_big_star = 0x7f08119e;

    public static final int img_book_with_star = 0x7f08119f;

    public static final int img_cat = 0x7f0811a0;

    public static final int img_child_banner = 0x7f0811a1;

    public static final int img_empty_authors = 0x7f0811a4;

    public static final int img_empty_books_on_device = 0x7f0811a5;

    public static final int img_empty_bookshelves_subscriptions = 0x7f0811a6;

    public static final int img_empty_finished_books = 0x7f0811a7;

    public static final int img_empty_impressions = 0x7f0811a8;

    public static final int img_empty_notifications = 0x7f0811a9;

    public static final int img_empty_series = 0x7f0811ac;

    public static final int img_glow = 0x7f0811be;

    public static final int label_view_bg = 0x7f0811e6;

    public static final int label_view_private_bg = 0x7f0811e7;

    public static final int list_item_divider_padding = 0x7f081220;

    public static final int onyx_progress_bar = 0x7f081521;

    public static final int player_car_progress_bar = 0x7f0816f9;

    public static final int player_car_seekbar_progress = 0x7f0816fa;

    public static final int player_progress_bar = 0x7f0816fb;

    public static final int player_seekbar_progress = 0x7f0816fc;

    public static final int player_seekbar_thumb = 0x7f0816fd;

    public static final int plus_gradient = 0x7f081702;

    public static final int progress_blue = 0x7f081748;

    public static final int progress_green = 0x7f081749;

    public static final int recovery_cursor = 0x7f081766;

    public static final int recycler_divider = 0x7f081767;

    public static final int report_alert = 0x7f081784;

    public static final int reverse_black_fade_edge_background = 0x7f08178a;

    public static final int selector_checkable_bubble_view_bg = 0x7f0817a8;

    public static final int selector_checkable_squircle_view_bg = 0x7f0817a9;

    public static final int shape_oval = 0x7f0817b9;

    public static final int shape_oval_2dp = 0x7f0817ba;

    public static final int shape_oval_dark_1dp = 0x7f0817bb;

    public static final int shape_oval_dark_2dp = 0x7f0817bc;

    public static final int shape_oval_dark_4dp = 0x7f0817bd;

    public static final int shape_rect = 0x7f0817be;

    public static final int shape_rect_rounded_12dp = 0x7f0817bf;

    public static final int shape_rect_rounded_16dp = 0x7f0817c0;

    public static final int shape_rect_rounded_2dp = 0x7f0817c1;

    public static final int shape_rect_rounded_48dp = 0x7f0817c2;

    public static final int shape_rect_rounded_4dp = 0x7f0817c3;

    public static final int shape_rect_rounded_8dp = 0x7f0817c4;

    public static final int shape_rect_solid_stroke_1dp_rounded_8dp = 0x7f0817c5;

    public static final int shape_rect_stroke_1dp = 0x7f0817c6;

    public static final int shape_rect_stroke_1dp_rounded_12dp = 0x7f0817c7;

    public static final int shape_rect_stroke_1dp_rounded_16dp = 0x7f0817c8;

    public static final int shape_rect_stroke_1dp_rounded_2dp = 0x7f0817c9;

    public static final int shape_rect_stroke_1dp_rounded_48dp = 0x7f0817ca;

    public static final int shape_rect_stroke_1dp_rounded_4dp = 0x7f0817cb;

    public static final int shape_rect_stroke_1dp_rounded_8dp = 0x7f0817cc;

    public static final int shape_rect_stroke_1dp_rounded_top_16dp = 0x7f0817cd;

    public static final int shape_rect_stroke_2dp_rounded_10dp = 0x7f0817ce;

    public static final int shape_rect_stroke_2dp_rounded_12dp = 0x7f0817cf;

    public static final int shape_ring_3dp = 0x7f0817d0;

    public static final int small_checkable_bubble_bg_selected = 0x7f081803;

    public static final int small_checkable_squircle_bubble_bg = 0x7f081804;

    public static final int small_checkable_squircle_bubble_bg_selected = 0x7f081805;

    public static final int station = 0x7f081830;

    public static final int station_midi = 0x7f081831;

    public static final int station_mini = 0x7f081832;

    public static final int tag_bordered = 0x7f0818ad;

    public static final int toast_background = 0x7f0818f5;

    public static final int trophy_placeholder = 0x7f08190a;

    public static final int tutorial_bookmark = 0x7f08190b;

    public static final int tutorial_bookmark_scroll = 0x7f08190c;

    public static final int tutorial_tap = 0x7f08190d;

    public static final int tutorial_turn_pages = 0x7f08190e;

    public static final int update_banner_icon = 0x7f081920;

    public static final int ya_auto_topic_cover_biography = 0x7f0819d9;

    public static final int ya_auto_topic_cover_business = 0x7f0819da;

    public static final int ya_auto_topic_cover_classic = 0x7f0819db;

    public static final int ya_auto_topic_cover_detectives = 0x7f0819dc;

    public static final int ya_auto_topic_cover_fantastic = 0x7f0819dd;

    public static final int ya_auto_topic_cover_fantasy = 0x7f0819de;

    public static final int ya_auto_topic_cover_health = 0x7f0819df;

    public static final int ya_auto_topic_cover_history = 0x7f0819e0;

    public static final int ya_auto_topic_cover_non_fiction = 0x7f0819e1;

    public static final int ya_auto_topic_cover_prose = 0x7f0819e2;

    public static final int ya_auto_topic_cover_psychology = 0x7f0819e3;

    public static final int ya_auto_topic_cover_romantic = 0x7f0819e4;

    public static final int ya_auto_topic_cover_school = 0x7f0819e5;

    public static final int ya_auto_topic_cover_self_development = 0x7f0819e6;

    public static final int ya_auto_topic_cover_thrillers_and_horrors = 0x7f0819e7;

    public static final int ya_auto_topic_cover_young_adult = 0x7f0819e8;

    public static final int sample_achievement = 0x7f081797;

    public static final int sample_avatar = 0x7f081798;

    public static final int sample_cover = 0x7f081799;

    public static final int img_empty_quotes_and_notes = 0x7f0811aa;

    public static final int img_empty_search = 0x7f0811ab;

    public static final int img_error_ufo = 0x7f0811ad;

    public static final int img_feature_image_achievements_onboarding = 0x7f0811ae;

    public static final int img_feature_image_audio_text_sync_info = 0x7f0811af;

    public static final int img_feature_image_book_unavailable = 0x7f0811b0;

    public static final int img_feature_image_book_unavailable_update = 0x7f0811b1;

    public static final int img_feature_image_child_banner_large = 0x7f0811b2;

    public static final int img_feature_image_children_in_books = 0x7f0811b3;

    public static final int img_feature_image_drugs_warning = 0x7f0811b4;

    public static final int img_feature_image_how_connect_to_station = 0x7f0811b5;

    public static final int img_feature_image_person_sub_onboarding_1 = 0x7f0811b6;

    public static final int img_feature_image_person_sub_onboarding_2 = 0x7f0811b7;

    public static final int img_feature_image_plus_required_for_child_account = 0x7f0811b8;

    public static final int img_feature_image_push_settings_turn_on = 0x7f0811b9;

    public static final int img_feature_image_synthesis_info = 0x7f0811ba;

    public static final int img_feature_image_synthesis_info_plus = 0x7f0811bb;

    public static final int img_feature_image_users_rating = 0x7f0811bc;

    public static final int img_feature_image_yandex_art_info = 0x7f0811bd;
  }

  /**
   * Font ids, prefix 0x7f09. The charter, kazimir_text, new_baskerville, noto_sans and pts stems
   * each have a *_family entry that is a separate id from the individual faces sharing that stem.
   */
  public static final class font {
    private font() {
    }

    public static final int charter_c = 0x7f090000;

    public static final int charter_c_bold = 0x7f090001;

    public static final int charter_c_bold_italic = 0x7f090002;

    public static final int charter_c_italic = 0x7f090003;

    public static final int charter_family = 0x7f090004;

    /**
     * graphik_lc has only numbered faces, 400 to 700 at 0x7f090005 to 0x7f090008, and no family
     * entry, so code that wants one of them must name that face directly.
     */
    public static final int graphik_lc_400 = 0x7f090005;

    public static final int graphik_lc_500 = 0x7f090006;

    public static final int graphik_lc_600 = 0x7f090007;

    public static final int graphik_lc_700 = 0x7f090008;

    public static final int kazimir_text_400 = 0x7f090009;

    public static final int kazimir_text_400_italic = 0x7f09000a;

    public static final int kazimir_text_500 = 0x7f09000b;

    public static final int kazimir_text_600 = 0x7f09000c;

    public static final int kazimir_text_600_italic = 0x7f09000d;

    public static final int kazimir_text_700 = 0x7f09000e;

    public static final int kazimir_text_family = 0x7f09000f;

    public static final int new_baskerville_c = 0x7f090010;

    public static final int new_baskerville_c_bold = 0x7f090011;

    public static final int new_baskerville_c_bold_italic = 0x7f090012;

    public static final int new_baskerville_c_italic = 0x7f090013;

    public static final int new_baskerville_family = 0x7f090014;

    public static final int noto_emoji = 0x7f090015;

    public static final int noto_sans_family = 0x7f090016;

    public static final int noto_sans_italic = 0x7f090017;

    public static final int noto_sans_regular = 0x7f090018;

    public static final int pts = 0x7f090019;

    public static final int pts_bold = 0x7f09001a;

    public static final int pts_bold_italic = 0x7f09001b;

    public static final int pts_family = 0x7f09001c;

    public static final int pts_italic = 0x7f09001d;
  }

  /**
   * View ids, prefix 0x7f0b. Entries such as blue, gray, small, medium, normal and standard share
   * words with color or dimen names but are view ids. Because every group is plain int, passing
   * one where a color or size id is expected compiles without complaint and refers to a different
   * resource.
   */
  public static final class id {
    private id() {
    }

    public static final int added = 0x7f0b0081;

    public static final int all_books = 0x7f0b0094;

    public static final int audio = 0x7f0b00d9;

    public static final int blue = 0x7f0b0126;

    public static final int book = 0x7f0b012d;

    public static final int bookshelf = 0x7f0b014f;

    public static final int bottomSheetMenuItemIcon = 0x7f0b015e;

    public static final int bottomSheetMenuItemTitle = 0x7f0b015f;

    public static final int button = 0x7f0b0193;

    public static final int buttonText = 0x7f0b01ae;

    public static final int contacts = 0x7f0b038f;

    public static final int container = 0x7f0b0395;

    public static final int content_stub = 0x7f0b03a4;

    public static final int darkness_overlay_view = 0x7f0b03ed;

    public static final int downloaded = 0x7f0b0478;

    public static final int empty_container = 0x7f0b04b5;

    public static final int error_container = 0x7f0b04e1;

    public static final int error_image = 0x7f0b04e4;

    public static final int error_message = 0x7f0b04e7;

    public static final int error_primary_button = 0x7f0b04e8;

    public static final int error_secondary_button = 0x7f0b04ec;

    public static final int error_subtitle = 0x7f0b04ed;

    public static final int error_title = 0x7f0b04f1;

    public static final int facebook = 0x7f0b053f;

    public static final int feature = 0x7f0b054b;

    public static final int finished = 0x7f0b056e;

    public static final int free = 0x7f0b05b2;

    public static final int ghost_face = 0x7f0b05c1;

    public static final int google = 0x7f0b05ed;

    public static final int gray = 0x7f0b05f4;

    public static final int header_handle = 0x7f0b0616;

    public static final int header_stub = 0x7f0b0618;

    public static final int icon = 0x7f0b0635;

    public static final int icon_empty = 0x7f0b0638;

    public static final int imageViewWelcomeCover = 0x7f0b066b;

    public static final int impressions = 0x7f0b0699;

    public static final int inline_error_image = 0x7f0b06a7;

    public static final int inline_error_title = 0x7f0b06a8;

    public static final int inline_progress_bar = 0x7f0b06a9;

    public static final int language = 0x7f0b071c;

    public static final int lay_down = 0x7f0b0724;

    public static final int layoutShimmer = 0x7f0b073b;

    public static final int layoutToolbar = 0x7f0b073d;

    public static final int linearLayout = 0x7f0b0766;

    public static final int markers = 0x7f0b07ba;

    public static final int medium = 0x7f0b07e6;

    public static final int normal = 0x7f0b091c;

    public static final int persons = 0x7f0b0a28;

    public static final int premium = 0x7f0b0b2f;

    /**
     * progressBar (0x7f0b0b5e), progress_bar (0x7f0b0b63) and inline_progress_bar (0x7f0b06a9) are
     * three distinct ids. A view tagged with one will not be found through another, so the
     * camel-case and underscore spellings are not interchangeable.
     */
    public static final int progressBar = 0x7f0b0b5e;

    public static final int progress_bar = 0x7f0b0b63;

    public static final int pull_out = 0x7f0b0b76;

    public static final int retry_text_view = 0x7f0b0bed;

    public static final int self_upload = 0x7f0b0c55;

    public static final int series = 0x7f0b0c5e;

    public static final int slider = 0x7f0b0c96;

    public static final int small = 0x7f0b0c9a;

    public static final int snippet = 0x7f0b0ca9;

    public static final int standard = 0x7f0b0cd0;

    public static final int switcher = 0x7f0b0d39;

    public static final int text = 0x7f0b0d75;

    public static final int textViewAction = 0x7f0b0d7e;

    public static final int textViewText = 0x7f0b0da7;

    public static final int text_view_description = 0x7f0b0ddb;

    public static final int text_view_empty_subtitle = 0x7f0b0dde;

    public static final int text_view_empty_title = 0x7f0b0ddf;

    public static final int text_view_title = 0x7f0b0dfb;

    public static final int text_view_value = 0x7f0b0dfd;

    public static final int tile = 0x7f0b0e18;

    public static final int toolbar = 0x7f0b0e2e;

    public static final int twitter = 0x7f0b0e67;

    public static final int update_image = 0x7f0b0e7a;

    public static final int user = 0x7f0b0e96;

    public static final int user_private = 0x7f0b0eb6;

    public static final int user_upload = 0x7f0b0ebc;

    public static final int value_layout = 0x7f0b0ec1;

    public static final int vk = 0x7f0b0eec;
  }

  /**
   * Integer resource ids, prefix 0x7f0c. These are ids, not durations or counts: quote_max_lines
   * holds 0x7f0c00c7, and used directly as a limit it would allow 2131493063 lines.
   */
  public static final class integer {
    private integer() {
    }

    public static final int animation_duper_fast = 0x7f0c0020;

    public static final int animation_fast = 0x7f0c0021;

    public static final int animation_normal = 0x7f0c0022;

    public static final int animation_super_fast = 0x7f0c0023;

    public static final int annotation_max_length = 0x7f0c0024;

    public static final int quote_max_lines = 0x7f0c00c7;

    public static final int showcase_header_max_lines = 0x7f0c00c9;
  }

  /**
   * Layout ids, prefix 0x7f0e. layout.toolbar (0x7f0e0357) names a whole layout, while id.toolbar
   * (0x7f0b0e2e) names a view id and style.Toolbar (0x7f1506bc) names a style. Using one where
   * another is expected compiles, since all are int, but refers to a different resource.
   */
  public static final class layout {
    private layout() {
    }

    public static final int list_item_welcome_cover = 0x7f0e00f1;

    public static final int simple_toolbar_container = 0x7f0e0351;

    public static final int snackbar = 0x7f0e0352;

    public static final int toast = 0x7f0e0356;

    public static final int toolbar = 0x7f0e0357;

    public static final int view_bottom_sheet_handle = 0x7f0e0378;

    public static final int view_bottom_sheet_with_header = 0x7f0e037d;

    public static final int view_inline_loader = 0x7f0e039b;

    public static final int view_layout_bottom_sheet_menu_item = 0x7f0e039e;

    public static final int view_loader_empty_error = 0x7f0e03a3;

    public static final int view_preference = 0x7f0e03b5;

    public static final int view_segmented_button = 0x7f0e03c6;

    public static final int view_sync_content_button = 0x7f0e03cc;

    public static final int view_toast_error = 0x7f0e03d0;
  }

  /**
   * Style ids, prefix 0x7f15. Underscored names extend a base name, as in Button_Round,
   * Button_Round_Small and Button_Round_Small_Blue_Onyx, but each is an independent id; a shared
   * stem implies nothing about the values.
   */
  public static final class style {
    private style() {
    }

    public static final int ActionsFloatingView = 0x7f150023;

    public static final int AlertDialogTitleStyle = 0x7f15002d;

    public static final int Audio2_BottomSheetDialog = 0x7f15003b;

    public static final int BaseBottomSheetDialog = 0x7f150157;

    public static final int BaseTabs = 0x7f150163;

    public static final int BaseTextTheme = 0x7f150164;

    public static final int BaseTheme = 0x7f150165;

    public static final int BaseTheme_Dark = 0x7f150166;

    public static final int BaseTheme_Light = 0x7f150167;

    public static final int BaseTheme_Onyx = 0x7f150168;

    public static final int BaseTheme_Snackbar = 0x7f150169;

    public static final int BookScreenIcon = 0x7f15016d;

    public static final int BookshelfCover = 0x7f15016e;

    public static final int BookshelfCover_Onyx = 0x7f15016f;

    public static final int BottomSheetDialog = 0x7f150171;

    public static final int BottomSheetDialog_Onyx = 0x7f150172;

    public static final int BottomSheetHandle = 0x7f150173;

    public static final int BottomSheetHandle_Onyx = 0x7f150174;

    public static final int BottomSheetStyle = 0x7f150175;

    public static final int BubbleView = 0x7f15017a;

    public static final int BubbleView_Onyx = 0x7f15017b;

    public static final int BubbleView_Squircle = 0x7f15017c;

    public static final int Button = 0x7f15017d;

    public static final int Button_AlertDialog = 0x7f15017e;

    public static final int Button_Borderless_Small = 0x7f15017f;

    public static final int Button_Fab = 0x7f150180;

    public static final int Button_Fab_ComicReader = 0x7f150181;

    public static final int Button_Fab_Invert = 0x7f150182;

    public static final int Button_Fab_Invert_Onyx = 0x7f150183;

    public static final int Button_More = 0x7f150184;

    public static final int Button_More_Onyx = 0x7f150185;

    public static final int Button_Round = 0x7f150186;

    public static final int Button_Round_Blue = 0x7f150187;

    public static final int Button_Round_Floating = 0x7f150188;

    public static final int Button_Round_Floating_Blue = 0x7f150189;

    public static final int Button_Round_Small = 0x7f15018a;

    public static final int Button_Round_Small_Blue = 0x7f15018b;

    public static final int Button_Round_Small_Blue_Onyx = 0x7f15018c;

    public static final int CardViewBase = 0x7f150196;

    public static final int CardViewBase_Container = 0x7f150197;

    public static final int CardViewBase_Container_Onyx = 0x7f150198;

    public static final int CardViewItem = 0x7f15019a;

    public static final int CardViewItem_Onyx = 0x7f15019b;

    public static final int CardViewListItem = 0x7f15019c;

    public static final int CardViewListItem_Container = 0x7f15019d;

    public static final int CardViewListItem_Container_BaseSeriesCardItemView = 0x7f15019e;

    /**
     * Variants are not at a fixed offset from their base. BookshelfCover_Onyx is one above
     * BookshelfCover (0x7f15016f, 0x7f15016e), but this entry is two above
     * CardViewListItem_Container (0x7f15019f, 0x7f15019d) because
     * CardViewListItem_Container_BaseSeriesCardItemView takes 0x7f15019e. Pick variants by name.
     */
    public static final int CardViewListItem_Container_Onyx = 0x7f15019f;

    public static final int CardViewPostItem = 0x7f1501a0;

    public static final int CardViewPostItem_Container = 0x7f1501a1;

    public static final int CardViewPostItem_Container_BannerView = 0x7f1501a2;

    public static final int CardViewPostItem_Container_BannerView_Onyx = 0x7f1501a3;

    public static final int CardViewPostItem_Container_Onyx = 0x7f1501a4;

    public static final int CollapsingToolbar = 0x7f1501a8;

    public static final int ContainerWidth = 0x7f1501ac;

    public static final int ContainerWidth_Manga = 0x7f1501ad;

    public static final int ContainerWidth_Small = 0x7f1501ae;

    public static final int DimProgress = 0x7f1501b6;

    public static final int Divider = 0x7f1501c3;

    public static final int Divider_Horizontal = 0x7f1501c4;

    public static final int Divider_Horizontal_Inset = 0x7f1501c5;

    public static final int Edit = 0x7f1501d2;

    public static final int Edit_Annotation = 0x7f1501d3;

    public static final int Edit_SingleLine = 0x7f1501d4;

    public static final int EmptyImage = 0x7f1501d5;

    public static final int EmptyStyle = 0x7f1501d6;

    public static final int EpisodeFilter = 0x7f1501d7;

    public static final int ErrorImage = 0x7f1501d8;

    public static final int ErrorTitle = 0x7f1501d9;

    public static final int ExpandableTextViewStyle = 0x7f1501fa;

    public static final int LikerAvatar = 0x7f15020b;

    public static final int LikerAvatar_Circle = 0x7f15020c;

    public static final int MenuCellView = 0x7f15022a;

    public static final int MenuLayout = 0x7f15022b;

    public static final int NoWindowAnimation = 0x7f1502e8;

    public static final int OnyxPopupMenuListView = 0x7f1502e9;

    public static final int OnyxPopupMenuStyle = 0x7f1502ea;

    public static final int OnyxSwitchStyle = 0x7f1502eb;

    public static final int Overlay = 0x7f1502ef;

    public static final int PreferenceRadioButton = 0x7f150432;

    public static final int RadioButton_LocalFilter = 0x7f15043c;

    public static final int Recycler = 0x7f150455;

    public static final int Recycler_NoBackground = 0x7f150456;

    public static final int SegmentedControl = 0x7f15046d;

    public static final int SeriesListCardItemView = 0x7f15046e;

    public static final int SeriesListCardItemView_Onyx = 0x7f15046f;

    public static final int SeriesSectionCardItemView = 0x7f150470;

    public static final int SeriesSectionCardItemView_Onyx = 0x7f150471;

    public static final int Shimmer = 0x7f1504b4;

    public static final int ShimmerView = 0x7f1504b5;

    public static final int ShimmerView_14dp = 0x7f1504b6;

    public static final int ShimmerView_18dp = 0x7f1504b7;

    public static final int ShimmerView_24dp = 0x7f1504b8;

    public static final int SimpleCellView_Title = 0x7f1504b9;

    public static final int SimpleCellView_Title_Value = 0x7f1504ba;

    public static final int SmallBubbleView = 0x7f1504be;

    public static final int SmallBubbleView_Onyx = 0x7f1504bf;

    public static final int SmallBubbleView_Squircle = 0x7f1504c0;

    public static final int Tabs = 0x7f1504c4;

    public static final int Tabs_Onyx = 0x7f1504c5;

    public static final int Tag = 0x7f1504c6;

    public static final int Text = 0x7f1504cd;

    public static final int TextAppearance_TimePicker = 0x7f150599;

    public static final int TextAppearance_Toolbar = 0x7f15059a;

    public static final int TextL18BoldText = 0x7f15059e;

    public static final int TextL18MediumText = 0x7f15059f;

    public static final int TextL18RegularText = 0x7f1505a0;

    public static final int TextM16BoldText = 0x7f1505a1;

    public static final int TextM16MediumText = 0x7f1505a2;

    public static final int TextM16RegularText = 0x7f1505a3;

    public static final int TextS14BoldText = 0x7f1505a4;

    public static final int TextS14MediumText = 0x7f1505a5;

    public static final int TextS14RegularText = 0x7f1505a6;

    public static final int TextXS12BoldText = 0x7f1505a7;

    public static final int TextXS12MediumText = 0x7f1505a8;

    public static final int TextXS12RegularText = 0x7f1505a9;

    public static final int TextXXS10BoldText = 0x7f1505aa;

    public static final int TextXXS10MediumText = 0x7f1505ab;

    public static final int TextXXS10RegularText = 0x7f1505ac;

    public static final int Text_Annotation = 0x7f1504ce;

    public static final int Text_Audio2PlayerSettings = 0x7f1504cf;

    public static final int Text_Audio2PlayerSettings_Title = 0x7f1504d0;

    public static final int Text_Audio2PlayerSettings_Value = 0x7f1504d1;

    public static final int Text_BookMetaInfo = 0x7f1504d2;

    public static final int Text_BookMetaInfo_Annotation = 0x7f1504d3;

    public static final int Text_CardDescription = 0x7f1504d4;

    public static final int Text_CardTitle = 0x7f1504d5;

    public static final int Text_Context = 0x7f1504d6;

    public static final int Text_Counters = 0x7f1504d7;

    public static final int Text_Huge = 0x7f1504d9;

    public static final int Text_Huge_Header = 0x7f1504da;

    public static final int Text_Huge_White = 0x7f1504db;

    public static final int Text_Large = 0x7f1504dc;

    public static final int Text_Large_Accent = 0x7f1504dd;

    public static final int Text_Large_Context = 0x7f1504de;

    public static final int Text_Large_Meta = 0x7f1504df;

    public static final int Text_Large_White = 0x7f1504e0;

    public static final int Text_Medium = 0x7f1504e1;

    public static final int Text_Medium_Context = 0x7f1504e2;

    public static final int Text_Medium_Dark = 0x7f1504e3;

    public static final int Text_ProfileAbout = 0x7f1504e4;

    public static final int Text_Small = 0x7f1504e6;

    public static final int Text_Small_Context = 0x7f1504e7;

    public static final int Text_Small_Meta = 0x7f1504e8;

    public static final int Text_Small_TransparentWhite = 0x7f1504eb;

    public static final int Text_Small_White = 0x7f1504ec;

    public static final int Text_Tab = 0x7f1504ed;

    public static final int Text_Tiny = 0x7f1504ee;

    public static final int Text_Tiny_Context = 0x7f1504ef;

    public static final int Text_White = 0x7f1504f1;

    public static final int Text_XSmall = 0x7f1504f2;

    public static final int Text_XXHuge = 0x7f1504f4;

    public static final int Text_XXHuge_White = 0x7f1504f5;

    public static final int Theme_AlertDialog = 0x7f1505ad;

    public static final int Theme_AlertDialog_Onyx = 0x7f1505ae;

    /**
     * style.Theme_Lanvivan is an int id (0x7f1505c7), while styleable.Theme_Lanvivan is an int[]
     * of five attribute ids. A reference to the wrong one of these two therefore fails to compile
     * as a type mismatch rather than quietly yielding a wrong number.
     */
    public static final int Theme_Lanvivan = 0x7f1505c7;

    public static final int Theme_Lanvivan_Light = 0x7f1505c8;

    public static final int Theme_Lanvivan_Night = 0x7f1505c9;

    public static final int Theme_Lanvivan_Transparent = 0x7f1505cb;

    public static final int Theme_Lanvivan_Transparent_NoDimNoAnim = 0x7f1505cc;

    public static final int Theme_Lanvivan_Transparent_Plus = 0x7f1505cd;

    public static final int Theme_FullScreen = 0x7f1505d4;

    public static final int Theme_NoActionBar_FullScreen = 0x7f150627;

    public static final int Theme_Onyx = 0x7f150628;

    public static final int Theme_Player2 = 0x7f15062a;

    public static final int Theme_Player2_Car = 0x7f15062b;

    public static final int Theme_Reader = 0x7f15062c;

    public static final int Theme_Reader_Transparent = 0x7f15062d;

    public static final int Theme_TimePickerDialog = 0x7f150631;

    public static final int TitleL32BoldCondText = 0x7f1506ac;

    public static final int TitleL32BoldText = 0x7f1506ad;

    public static final int TitleL32MediumText = 0x7f1506ae;

    public static final int TitleL36BoldCondText = 0x7f1506af;

    public static final int TitleM28BoldCondText = 0x7f1506b0;

    public static final int TitleM28BoldText = 0x7f1506b1;

    public static final int TitleM28MediumText = 0x7f1506b2;

    public static final int TitleS20BoldCondText = 0x7f1506b3;

    public static final int TitleS20BoldText = 0x7f1506b4;

    public static final int TitleS20MediumText = 0x7f1506b5;

    public static final int TitleS24BoldCondText = 0x7f1506b6;

    public static final int TitleS24BoldText = 0x7f1506b7;

    public static final int TitleS24MediumText = 0x7f1506b8;

    public static final int TitleXXL48BoldCondText = 0x7f1506b9;

    public static final int TitleXXL48BoldText = 0x7f1506ba;

    public static final int TitleXXL48MediumText = 0x7f1506bb;

    public static final int Toolbar = 0x7f1506bc;

    public static final int Toolbar_Onyx = 0x7f1506bd;

    public static final int Toolbar_Transparent = 0x7f1506be;

    public static final int Widget = 0x7f1506d3;
  }

  /**
   * Attribute sets: each is an int[] of attribute ids plus index constants named Set_attribute
   * that give positions in it. Every array is in ascending numeric order, and an index names the
   * slot its id takes in that order, not the order in which the constants are declared. Inserting
   * an id therefore shifts the index of every larger id by one. The arrays are not constant
   * expressions, so readers see their contents at run time, whereas the int index constants are
   * fixed into callers when those are compiled.
   */
  public static final class styleable {
    private styleable() {
    }

    /**
     * Holds contentDescriptionValue (0x7f040229), isAnimated (0x7f0403fa) and itemStyle
     * (0x7f04041c), which are both alphabetical and ascending here, giving indices 0, 1 and 2.
     */
    public static final int[] AddItemView = { 0x7f040229, 0x7f0403fa, 0x7f04041c };

    public static final int AddItemView_contentDescriptionValue = 0;

    public static final int AddItemView_isAnimated = 1;

    public static final int AddItemView_itemStyle = 2;

    /**
     * The four avatar attributes are consecutive ids, 0x7f04008a to 0x7f04008d, so avatarIcon
     * through avatarNameTextSize take indices 0 to 3 in the same order as they are declared in
     * attr.
     */
    public static final int[] Avatar = { 0x7f04008a, 0x7f04008b, 0x7f04008c, 0x7f04008d };

    public static final int Avatar_avatarIcon = 0;

    public static final int Avatar_avatarName = 1;

    public static final int Avatar_avatarNameColor = 2;

    public static final int Avatar_avatarNameTextSize = 3;

    /**
     * headerTitleText (0x7f0403a9) sorts before showAllButton (0x7f04084f), so the title attribute
     * is index 0 and the button attribute is index 1.
     */
    public static final int[] Book2AllHeaderView = { 0x7f0403a9, 0x7f04084f };

    public static final int Book2AllHeaderView_headerTitleText = 0;

    public static final int Book2AllHeaderView_showAllButton = 1;

    /**
     * A one-element set holding attr.radius (0x7f0407cd); its only valid index is 0.
     */
    public static final int[] Book2EmotionTopProgressView = { 0x7f0407cd };

    public static final int Book2EmotionTopProgressView_radius = 0;

    /**
     * Holds audioIconSize 0x7f04007e, cardElevation 0x7f040130, cardRadius 0x7f040134 and
     * episodeIconSize 0x7f0402fc at indices 0 to 3. The two icon sizes land at opposite ends, 0
     * and 3, because position follows value, not how related the attributes look.
     */
    public static final int[] BookCoverCardView = { 0x7f04007e, 0x7f040130, 0x7f040134, 0x7f0402fc };

    public static final int BookCoverCardView_audioIconSize = 0;

    public static final int BookCoverCardView_cardElevation = 1;

    public static final int BookCoverCardView_cardRadius = 2;

    public static final int BookCoverCardView_episodeIconSize = 3;

    /**
     * Single entry bookSize (0x7f0400d3), read at index 0.
     */
    public static final int[] BookListItem = { 0x7f0400d3 };

    public static final int BookListItem_bookSize = 0;

    /**
     * bottomSheetMenuItemIcon (0x7f0400e1) and bottomSheetMenuItemText (0x7f0400e2) are adjacent
     * attribute ids, giving icon index 0 and text index 1; these are the attr values, not the view
     * ids with similar names.
     */
    public static final int[] BottomSheetMenuItemView = { 0x7f0400e1, 0x7f0400e2 };

    public static final int BottomSheetMenuItemView_bottomSheetMenuItemIcon = 0;

    public static final int BottomSheetMenuItemView_bottomSheetMenuItemText = 1;

    /**
     * mainText (0x7f0404d6) is index 0 and subText (0x7f0408b4) is index 1.
     */
    public static final int[] BuyPlusButton = { 0x7f0404d6, 0x7f0408b4 };

    public static final int BuyPlusButton_mainText = 0;

    public static final int BuyPlusButton_subText = 1;

    /**
     * Fifteen entries: six 0x0101 ids that lie outside every group here, which the android_*
     * indices point at, followed by nine attr ids. Every 0x0101 value is below every 0x7f04 value,
     * so the outside ids fill indices 0 to 5 and bubbleBackgroundColor (0x7f04010b) begins the app
     * attributes at 6. The four containerPadding ids follow at 7 to 10, then drawableBackground at
     * 11, selected at 12, textPaddingBottom at 13 and textPaddingTop at 14.
     */
    public static final int[] CheckableBubbleView = { 0x01010095, 0x01010098, 0x01010119, 0x0101014f,
        0x0101038c, 0x01010440, 0x7f04010b, 0x7f04021c,
        0x7f04021e, 0x7f04021f, 0x7f040221, 0x7f0402b5, 0x7f04081f, 0x7f040951, 0x7f040952 };

    /**
     * The android_* indices are declared out of numeric order: src 2, text 3, textAllCaps 4,
     * textColor 1, textSize 0, elevation 5. These match the sorted slots of 0x01010119,
     * 0x0101014f, 0x0101038c, 0x01010098, 0x01010095 and 0x01010440, so reading by declaration
     * order would hit the wrong slot.
     */
    public static final int CheckableBubbleView_android_src = 2;

    public static final int CheckableBubbleView_android_text = 3;

    public static final int CheckableBubbleView_android_textAllCaps = 4;

    public static final int CheckableBubbleView_android_textColor = 1;

    public static final int CheckableBubbleView_android_textSize = 0;

    public static final int CheckableBubbleView_android_elevation = 5;

    public static final int CheckableBubbleView_bubbleBackgroundColor = 6;

    public static final int CheckableBubbleView_containerPaddingBottom = 7;

    public static final int CheckableBubbleView_containerPaddingLeft = 8;

    public static final int CheckableBubbleView_containerPaddingRight = 9;

    public static final int CheckableBubbleView_containerPaddingTop = 10;

    public static final int CheckableBubbleView_drawableBackground = 11;

    public static final int CheckableBubbleView_selected = 12;

    public static final int CheckableBubbleView_textPaddingBottom = 13;

    public static final int CheckableBubbleView_textPaddingTop = 14;

    /**
     * bgCircleColor (0x7f0400ce) is 0, progressColor (0x7f0407bf) is 1 and thickness (0x7f04095d)
     * is 2.
     */
    public static final int[] CircleProgressBar = { 0x7f0400ce, 0x7f0407bf, 0x7f04095d };

    public static final int CircleProgressBar_bgCircleColor = 0;

    public static final int CircleProgressBar_progressColor = 1;

    public static final int CircleProgressBar_thickness = 2;

    /**
     * coverStyle (0x7f04024f) is index 0 and ignoreStyleSize (0x7f0403da) is index 1; SeriesCover
     * below has the opposite arrangement of its style and ignore-size slots.
     */
    public static final int[] Cover = { 0x7f04024f, 0x7f0403da };

    public static final int Cover_coverStyle = 0;

    public static final int Cover_ignoreStyleSize = 1;

    /**
     * Holds only attr.color (0x7f0401a6) at index 0; this is the attribute id, not a member of the
     * nested color group.
     */
    public static final int[] DownloadButton = { 0x7f0401a6 };

    public static final int DownloadButton_color = 0;

    /**
     * dragDismissDistance, dragDismissFraction, dragDismissScale and dragElasticity are
     * consecutive ids, 0x7f0402ad to 0x7f0402b0, at indices 0 to 3.
     */
    public static final int[] DraggableLayout = { 0x7f0402ad, 0x7f0402ae, 0x7f0402af, 0x7f0402b0 };

    public static final int DraggableLayout_dragDismissDistance = 0;

    public static final int DraggableLayout_dragDismissFraction = 1;

    public static final int DraggableLayout_dragDismissScale = 2;

    public static final int DraggableLayout_dragElasticity = 3;

    /**
     * Holds colorMore (0x7f0401b4) at index 0; the style attribute expandableTextViewStyle lives
     * in the separate ThemeAttributes set.
     */
    public static final int[] ExpandableTextView = { 0x7f0401b4 };

    public static final int ExpandableTextView_colorMore = 0;

    /**
     * Holds animationDuration 0x7f040068 (0), backButtonLayout 0x7f040091 (1), 0x7f0400a5 for
     * backgroundTint (2) and moreButtonLayout 0x7f0405e9 (3).
     */
    public static final int[] FloatingToolbar = { 0x7f040068, 0x7f040091, 0x7f0400a5, 0x7f0405e9 };

    public static final int FloatingToolbar_animationDuration = 0;

    public static final int FloatingToolbar_backButtonLayout = 1;

    public static final int FloatingToolbar_backgroundTint = 2;

    public static final int FloatingToolbar_moreButtonLayout = 3;

    /**
     * Single entry imageSize (0x7f0403e6) at index 0.
     */
    public static final int[] HeaderUserView = { 0x7f0403e6 };

    public static final int HeaderUserView_imageSize = 0;

    /**
     * Holds animationDuration 0x7f040068 (0), createDefaultImageProvider 0x7f04025d (1) and
     * startWithOriginalSize 0x7f0408a2 (2).
     */
    public static final int[] ImageViewer = { 0x7f040068, 0x7f04025d, 0x7f0408a2 };

    public static final int ImageViewer_animationDuration = 0;

    public static final int ImageViewer_createDefaultImageProvider = 1;

    public static final int ImageViewer_startWithOriginalSize = 2;

    /**
     * size (0x7f040875) is index 0 and type (0x7f0409bb) is index 1; both are short generic names
     * in attr, so within this set only the index constant tells them apart.
     */
    public static final int[] LabelView = { 0x7f040875, 0x7f0409bb };

    public static final int LabelView_size = 0;

    public static final int LabelView_type = 1;

    /**
     * Made only of outside 0x0101 ids: textSize 0x01010095 (0), textColor 0x01010098 (1), text
     * 0x0101014f (2), textAllCaps 0x0101038c (3). Because src (0x01010119) is absent here, text
     * sits at 2 rather than at 3 as in CheckableBubbleView, so an index constant from one set must
     * not be used with another set's array.
     */
    public static final int[] LoadingButton = { 0x01010095, 0x01010098, 0x0101014f, 0x0101038c };

    public static final int LoadingButton_android_text = 2;

    public static final int LoadingButton_android_textAllCaps = 3;

    public static final int LoadingButton_android_textColor = 1;

    public static final int LoadingButton_android_textSize = 0;

    /**
     * Single entry login_button_type (0x7f0404b9) at index 0.
     */
    public static final int[] LoginButton = { 0x7f0404b9 };

    public static final int LoginButton_login_button_type = 0;

    /**
     * Seven entries in ascending order: actionButtonSize 0x7f04002a (0), colorFinished 0x7f0401b3
     * (1), colorNormal 0x7f0401b5 (2), colorPressed 0x7f0401ce (3), iconFinished 0x7f0403c6 (4),
     * iconInitial 0x7f0403c8 (5), progressBgColor 0x7f0407be (6).
     */
    public static final int[] MaterialActionButton = { 0x7f04002a, 0x7f0401b3, 0x7f0401b5, 0x7f0401ce,
        0x7f0403c6, 0x7f0403c8, 0x7f0407be };

    public static final int MaterialActionButton_actionButtonSize = 0;

    public static final int MaterialActionButton_colorFinished = 1;

    public static final int MaterialActionButton_colorNormal = 2;

    public static final int MaterialActionButton_colorPressed = 3;

    public static final int MaterialActionButton_iconFinished = 4;

    public static final int MaterialActionButton_iconInitial = 5;

    public static final int MaterialActionButton_progressBgColor = 6;

    /**
     * Holds chevronVisibility 0x7f040157 (0), isNda 0x7f0403ff (1), textAppearance 0x7f040902 (2),
     * textAppearanceValue 0x7f040937 (3), title 0x7f04097a (4) and value 0x7f0409cf (5);
     * textAppearance here is the app attribute, not an outside 0x0101 id.
     */
    public static final int[] MenuCellView = { 0x7f040157, 0x7f0403ff, 0x7f040902, 0x7f040937,
        0x7f04097a, 0x7f0409cf };

    public static final int MenuCellView_chevronVisibility = 0;

    public static final int MenuCellView_isNda = 1;

    public static final int MenuCellView_textAppearance = 2;

    public static final int MenuCellView_textAppearanceValue = 3;

    public static final int MenuCellView_title = 4;

    public static final int MenuCellView_value = 5;

    /**
     * Single entry navigationType (0x7f040625) at index 0.
     */
    public static final int[] NavigationItemView = { 0x7f040625 };

    public static final int NavigationItemView_navigationType = 0;

    /**
     * Single entry labelPadding (0x7f04042e) at index 0.
     */
    public static final int[] PlayerCarouselView = { 0x7f04042e };

    public static final int PlayerCarouselView_labelPadding = 0;

    public static final int PlayerCarouselView_padding = 0;

    /**
     * mode (0x7f0405e8) is 0, prefDescription (0x7f0407a7) is 1 and prefTitle (0x7f0407a8) is 2.
     */
    public static final int[] PreferenceView = { 0x7f0405e8, 0x7f0407a7, 0x7f0407a8 };

    public static final int PreferenceView_mode = 0;

    public static final int PreferenceView_prefDescription = 1;

    public static final int PreferenceView_prefTitle = 2;

    /**
     * Holds segmentedControlIcon 0x7f040817 (0), segmentedControlText 0x7f040819 (1) and
     * segmentedControlTextColor 0x7f04081a (2). These interleave with SegmentedControlGroup's
     * 0x7f040816 and 0x7f040818, but each set is sorted on its own, so the icon is index 0 here
     * even though 0x7f040816 is lower.
     */
    public static final int[] SegmentedControlButton = { 0x7f040817, 0x7f040819,
        0x7f04081a };

    public static final int SegmentedControlButton_segmentedControlIcon = 0;

    public static final int SegmentedControlButton_segmentedControlText = 1;

    public static final int SegmentedControlButton_segmentedControlTextColor = 2;

    /**
     * segmentedControlDividerColor (0x7f040816) is 0 and segmentedControlSliderColor (0x7f040818)
     * is 1.
     */
    public static final int[] SegmentedControlGroup = { 0x7f040816, 0x7f040818 };

    public static final int SegmentedControlGroup_segmentedControlDividerColor = 0;

    public static final int SegmentedControlGroup_segmentedControlSliderColor = 1;

    /**
     * Holds srcImage (0x7f04088f), which is a different attribute from attr.src (0x7f04088d) just
     * two values below it.
     */
    public static final int[] SelectableImageView = { 0x7f04088f };

    public static final int SelectableImageView_srcImage = 0;

    /**
     * ignoreSeriesStyleSize (0x7f0403d9) is index 0 and seriesCoverStyle (0x7f040824) is index 1,
     * the reverse of Cover, where the style comes first because 0x7f04024f is lower.
     */
    public static final int[] SeriesCover = { 0x7f0403d9, 0x7f040824 };

    public static final int SeriesCover_ignoreSeriesStyleSize = 0;

    public static final int SeriesCover_seriesCoverStyle = 1;

    /**
     * itemDescription (0x7f040403) is 0 and itemTitle (0x7f040422) is 1.
     */
    public static final int[] SettingsItemView = { 0x7f040403, 0x7f040422 };

    public static final int SettingsItemView_itemDescription = 0;

    public static final int SettingsItemView_itemTitle = 1;

    /**
     * Four outside ids, src 0x01010119 (0), text 0x0101014f (1), textAllCaps 0x0101038c (2) and
     * elevation 0x01010440 (3), then small_drawableBackground 0x7f040878 (4) and
     * small_drawableBackgroundSelected 0x7f040879 (5). Without textSize and textColor, src moves
     * from index 2 in CheckableBubbleView to index 0 here.
     */
    public static final int[] SmallCheckableBubbleView = { 0x01010119, 0x0101014f, 0x0101038c, 0x01010440, 0x7f040878, 0x7f040879 };

    public static final int SmallCheckableBubbleView_android_src = 0;

    public static final int SmallCheckableBubbleView_android_text = 1;

    public static final int SmallCheckableBubbleView_android_textAllCaps = 2;

    public static final int SmallCheckableBubbleView_android_elevation = 3;

    public static final int SmallCheckableBubbleView_small_drawableBackground = 4;

    public static final int SmallCheckableBubbleView_small_drawableBackgroundSelected = 5;

    /**
     * Single entry finder_type (0x7f040336) at index 0.
     */
    public static final int[] SocialFinderItem = { 0x7f040336 };

    public static final int SocialFinderItem_finder_type = 0;

    /**
     * Holds backgroundColor 0x7f040095 (0), checked 0x7f04014b (1), icon_color 0x7f0403d0 (2),
     * icon_size 0x7f0403d1 (3) and src 0x7f04088d (4). Here src is attr.src, distinct from the
     * 0x01010119 that SmallCheckableBubbleView_android_src reads.
     */
    public static final int[] SocialFinderItemButton = { 0x7f040095, 0x7f04014b, 0x7f0403d0, 0x7f0403d1, 0x7f04088d };

    public static final int SocialFinderItemButton_backgroundColor = 0;

    public static final int SocialFinderItemButton_checked = 1;

    public static final int SocialFinderItemButton_icon_color = 2;

    public static final int SocialFinderItemButton_icon_size = 3;

    public static final int SocialFinderItemButton_src = 4;

    /**
     * Nine entries: bottomEdgeSwipeOffset 0x7f0400dc (0), clickToClose, clickToHideContent and
     * clickToShowContent 0x7f040186 to 0x7f040188 (1 to 3), drag_edge 0x7f0402b3 (4),
     * leftEdgeSwipeOffset 0x7f04049c (5), rightEdgeSwipeOffset 0x7f0407f0 (6), show_mode
     * 0x7f04085f (7), topEdgeSwipeOffset 0x7f040993 (8). The four edge offsets land at 0, 5, 6 and
     * 8 rather than together.
     */
    public static final int[] SwipeLayout = { 0x7f0400dc, 0x7f040186, 0x7f040187, 0x7f040188, 0x7f0402b3,
        0x7f04049c, 0x7f0407f0, 0x7f04085f, 0x7f040993 };

    public static final int SwipeLayout_bottomEdgeSwipeOffset = 0;

    public static final int SwipeLayout_clickToClose = 1;

    public static final int SwipeLayout_clickToHideContent = 2;

    public static final int SwipeLayout_clickToShowContent = 3;

    public static final int SwipeLayout_drag_edge = 4;

    public static final int SwipeLayout_leftEdgeSwipeOffset = 5;

    public static final int SwipeLayout_rightEdgeSwipeOffset = 6;

    public static final int SwipeLayout_show_mode = 7;

    public static final int SwipeLayout_topEdgeSwipeOffset = 8;

    /**
     * buttonColor (0x7f040114) is 0, text (0x7f040900) is 1 and textColor (0x7f04093d) is 2; all
     * three are app attributes, not the outside 0x0101 text ids.
     */
    public static final int[] SyncContentButton = { 0x7f040114, 0x7f040900, 0x7f04093d };

    public static final int SyncContentButton_buttonColor = 0;

    public static final int SyncContentButton_text = 1;

    public static final int SyncContentButton_textColor = 2;

    /**
     * tagBackground, tagIcon, tagTextColor and tagTitle are consecutive ids, 0x7f0408f7 to
     * 0x7f0408fa, at indices 0 to 3.
     */
    public static final int[] TagView = { 0x7f0408f7, 0x7f0408f8, 0x7f0408f9, 0x7f0408fa };

    public static final int TagView_tagBackground = 0;

    public static final int TagView_tagIcon = 1;

    public static final int TagView_tagTextColor = 2;

    public static final int TagView_tagTitle = 3;

    /**
     * Single entry expandableTextViewStyle (0x7f040309) at index 0.
     */
    public static final int[] ThemeAttributes = { 0x7f040309 };

    public static final int ThemeAttributes_expandableTextViewStyle = 0;

    /**
     * Holds documentListItemStyle 0x7f0402a6 (0), greenButton 0x7f040398 (1),
     * pelnoVikPopupViewStyle 0x7f0407dd (2), readerSettingsViewStyle 0x7f0407de (3) and textGray
     * 0x7f040944 (4).
     */
    public static final int[] Theme_Lanvivan = { 0x7f0402a6, 0x7f040398, 0x7f0407dd, 0x7f0407de, 0x7f040944 };

    public static final int Theme_Lanvivan_documentListItemStyle = 0;

    public static final int Theme_Lanvivan_greenButton = 1;

    public static final int Theme_Lanvivan_pelnoVikPopupViewStyle = 2;

    public static final int Theme_Lanvivan_readerSettingsViewStyle = 3;

    public static final int Theme_Lanvivan_textGray = 4;

    /**
     * Mixes one outside id with one app id: 0x0101014f sorts first as android_text (0), ahead of
     * backgroundDrawable 0x7f040099 (1). In any mixed set the 0x0101 entries take the front slots.
     */
    public static final int[] TransformerButton = { 0x0101014f, 0x7f040099 };

    public static final int TransformerButton_android_text = 0;

    public static final int TransformerButton_backgroundDrawable = 1;

    /**
     * coversBottomOffset (0x7f040250) is 0 and coversTopOffset (0x7f040251) is 1.
     */
    public static final int[] WelcomeCoversRecyclerView = { 0x7f040250, 0x7f040251 };

    public static final int WelcomeCoversRecyclerView_coversBottomOffset = 0;

    public static final int WelcomeCoversRecyclerView_coversTopOffset = 1;
  }
}
