/*
 * Holds the integer ids that the payment screens pass to Android resource lookups: animations,
 * theme attributes, a boolean, colors, dimensions, drawables, view ids, layouts, strings, styles
 * and one styleable array. Each resource kind sits in its own nested class of public static final
 * constants, in the same shape as Android's R class, and no class here can be instantiated. There
 * are no methods and no mutable fields except the styleable array, so nothing happens at runtime
 * beyond class loading. The one internal dependency is in styleable: its array repeats the attr
 * values in the same order, and its offset constants index into that array, so all three must
 * change together.
 */
package com.yandex.payment.sdk;

/**
 * Every int field below is a constant variable, so javac copies its value into each calling class
 * at compile time. If a number here changes, any class compiled against the old value keeps the
 * old number until it is recompiled.
 */
public final class PaymentSdkResources {
    /**
     * The private constructor blocks instances. The class is only a namespace for the nested
     * holders, and each holder does the same with its own private constructor.
     */
    private PaymentSdkResources() {
    }

    /**
     * Animation ids for calls such as overridePendingTransition or a fragment transaction's
     * setCustomAnimations. The four values are consecutive, but nothing in this class relies on
     * that.
     */
    public static final class anim {
        /**
         * The left and right variants are separate entries with separate ids. Swapping one for the
         * other compiles without complaint and only shows up as motion in the wrong direction.
         */
        public static final int enter_from_left = 0x7f010021;
        public static final int enter_from_right = 0x7f010022;
        public static final int exit_to_left = 0x7f010023;
        public static final int exit_to_right = 0x7f010024;

        private anim() {
        }
    }

    /**
     * Ids of theme attributes. A theme or style assigns them values, and they are read through the
     * styleable array below, not resolved directly like a color or drawable id.
     */
    public static final class attr {
        /**
         * This value, 0x7f0406ca, is also element 0 of styleable.paymentsdk_appTheme. That is why
         * paymentsdk_appTheme_paymentsdk_background is 0: reading index 0 of the TypedArray
         * returns this attribute.
         */
        public static final int paymentsdk_background = 0x7f0406ca;
        public static final int paymentsdk_bindCenterFooterText = 0x7f0406cb;
        public static final int paymentsdk_bindShowBrandIcon = 0x7f0406cc;
        public static final int paymentsdk_bindShowCloseButton = 0x7f0406cd;
        public static final int paymentsdk_brandIcon = 0x7f0406cf;
        public static final int paymentsdk_checkboxDrawable = 0x7f0406d0;
        public static final int paymentsdk_closeIcon = 0x7f0406d1;
        public static final int paymentsdk_closeIconBig = 0x7f0406d2;
        public static final int paymentsdk_compoundButtonTint = 0x7f0406d4;
        public static final int paymentsdk_focusedButtonBackground = 0x7f0406de;
        public static final int paymentsdk_fullBackground = 0x7f0406df;
        public static final int paymentsdk_iconColorTint = 0x7f0406e3;
        /**
         * 0x7f0406f1 appears at position 12 of the styleable array, matching
         * paymentsdk_appTheme_paymentsdk_paymentCellElements = 12. Renumbering this attribute
         * means updating the array entry as well.
         */
        public static final int paymentsdk_paymentCellElements = 0x7f0406f1;
        public static final int paymentsdk_progressBarColor = 0x7f0406ff;
        public static final int paymentsdk_selectShowBrandIcon = 0x7f040702;
        /**
         * This is the last and largest attribute value and sits at index 15 of the styleable
         * array. Any attribute added with a larger value goes after it, and its offset would
         * become 16.
         */
        public static final int paymentsdk_topHandleColor = 0x7f040708;

        private attr() {
        }
    }

    /**
     * Holds a single boolean resource id. Resources.getBoolean resolves the actual true or false
     * for the current device configuration, so the value is not fixed in this class.
     */
    public static final class bool {
        /**
         * The int is only a lookup key and is itself neither true nor false. Any code that
         * branches on it has to call Resources.getBoolean on every configuration where the answer
         * might differ.
         */
        public static final int paymentsdk_is_tablet = 0x7f050014;

        private bool() {
        }
    }

    /**
     * Color resource ids. Resources.getColor or ContextCompat.getColor turns one into an ARGB
     * value, and an id that matches no entry makes the lookup throw Resources.NotFoundException.
     */
    public static final class color {
        /**
         * paymentsdk_black and paymentsdk_black50 are different entries with different ids.
         * Choosing the wrong one gives a different color with no error.
         */
        public static final int paymentsdk_black = 0x7f06127a;
        public static final int paymentsdk_black50 = 0x7f06127b;
        /**
         * Many colors come as a base name plus a Dark twin, for example blurColor at 0x7f06127c
         * and blurColorDark at 0x7f06127d. Nothing in this class picks between them; the caller
         * must choose the id that fits the active theme.
         */
        public static final int paymentsdk_blurColor = 0x7f06127c;
        public static final int paymentsdk_blurColorDark = 0x7f06127d;
        public static final int paymentsdk_cell_title_text_dark = 0x7f06127e;
        public static final int paymentsdk_cell_title_text_light = 0x7f06127f;
        public static final int paymentsdk_colorControlActivated = 0x7f061280;
        public static final int paymentsdk_cursorColor = 0x7f061282;
        public static final int paymentsdk_cursorColorDark = 0x7f061283;
        public static final int paymentsdk_defaultPressedColor = 0x7f061284;
        public static final int paymentsdk_defaultPressedColorDark = 0x7f061285;
        public static final int paymentsdk_highlightColor = 0x7f061289;
        public static final int paymentsdk_iconTintColor = 0x7f06128a;
        public static final int paymentsdk_iconTintColorDark = 0x7f06128b;
        /**
         * paymentsdk_inputErrorTextColor has no Dark twin here, unlike the hint, text and title
         * input colors next to it. A caller that switches on theme gets the same id in both cases.
         */
        public static final int paymentsdk_inputErrorTextColor = 0x7f06128c;
        public static final int paymentsdk_inputHintColor = 0x7f06128d;
        public static final int paymentsdk_inputHintColorDark = 0x7f06128e;
        public static final int paymentsdk_inputTextColor = 0x7f06128f;
        public static final int paymentsdk_inputTextColorDark = 0x7f061290;
        public static final int paymentsdk_inputTitleColor = 0x7f061291;
        public static final int paymentsdk_inputTitleColorDark = 0x7f061292;
        public static final int paymentsdk_onyx = 0x7f061299;
        /**
         * Pay-button text colors use a _dark and _light suffix instead of the Dark suffix used
         * above. Code that builds names by convention would need both spellings, so passing these
         * constants directly avoids that.
         */
        public static final int paymentsdk_payments_pay_button_text_dark = 0x7f06129a;
        public static final int paymentsdk_payments_pay_button_text_light = 0x7f06129b;
        public static final int paymentsdk_red = 0x7f06129c;
        public static final int paymentsdk_snackbarBackgroundColorDark = 0x7f06129e;
        public static final int paymentsdk_snackbarTextColor = 0x7f06129f;
        public static final int paymentsdk_textSecondaryDark = 0x7f0612a0;
        public static final int paymentsdk_textSecondaryLight = 0x7f0612a1;
        /**
         * paymentsdk_white and paymentsdk_white200 are separate entries. The numeric suffix is
         * part of the resource name and is not a value that can be computed with.
         */
        public static final int paymentsdk_white = 0x7f0612a2;
        public static final int paymentsdk_white200 = 0x7f0612a3;

        private color() {
        }
    }

    /**
     * Dimension ids. Resources.getDimensionPixelSize or getDimension convert one into pixels for
     * the current density, so the int itself is never a size.
     */
    public static final class dimen {
        /**
         * The value is an id, not a pixel count. Using 0x7f07090b directly as a height would give
         * a meaningless, huge number, so it must go through Resources first.
         */
        public static final int paymentsdk_bind_card_aux_labels_min_height = 0x7f07090b;
        public static final int paymentsdk_bind_horizontal_margin = 0x7f07090c;
        public static final int paymentsdk_charity_label_margin_top = 0x7f070910;
        public static final int paymentsdk_debug_view_height = 0x7f070911;
        /**
         * The compact width and the width threshold are two separate dimension entries. Code
         * comparing the screen width against the threshold needs both resolved to pixels in the
         * same unit before the comparison means anything.
         */
        public static final int paymentsdk_large_screen_compact_width = 0x7f070912;
        public static final int paymentsdk_large_screen_width_threshold = 0x7f070913;
        public static final int paymentsdk_progress_size = 0x7f07091c;
        public static final int paymentsdk_result_dialog_min_height = 0x7f07091d;
        public static final int paymentsdk_save_checkbox_margin_top = 0x7f07091e;

        private dimen() {
        }
    }

    /**
     * Drawable ids for ContextCompat.getDrawable, ImageView.setImageResource and similar calls.
     * Resolution follows the current configuration, as with the other groups.
     */
    public static final class drawable {
        public static final int paymentsdk_bg_full = 0x7f081614;
        public static final int paymentsdk_bg_info = 0x7f081615;
        public static final int paymentsdk_bg_info_card = 0x7f081616;
        public static final int paymentsdk_bg_panel = 0x7f081618;
        public static final int paymentsdk_cursor = 0x7f08161d;
        public static final int paymentsdk_dk_progress = 0x7f081653;
        public static final int paymentsdk_dk_progress_bar = 0x7f081654;
        public static final int paymentsdk_handle = 0x7f081655;
        public static final int paymentsdk_ic_alert_outline = 0x7f081656;
        /**
         * The brand icon, close icons and ypay icons each have a _dark and a _light variant. As
         * with the colors, the caller chooses which one applies.
         */
        public static final int paymentsdk_ic_brand_dark = 0x7f08165f;
        public static final int paymentsdk_ic_brand_light = 0x7f081660;
        public static final int paymentsdk_ic_camera = 0x7f081661;
        public static final int paymentsdk_ic_charity_label = 0x7f081668;
        public static final int paymentsdk_ic_clean_search = 0x7f081669;
        public static final int paymentsdk_ic_close = 0x7f08166b;
        public static final int paymentsdk_ic_close_big_dark = 0x7f08166c;
        public static final int paymentsdk_ic_close_big_light = 0x7f08166d;
        public static final int paymentsdk_ic_close_dark = 0x7f08166e;
        public static final int paymentsdk_ic_close_light = 0x7f08166f;
        public static final int paymentsdk_ic_info = 0x7f081679;
        public static final int paymentsdk_ic_launcher_background = 0x7f08167c;
        public static final int paymentsdk_ic_launcher_foreground = 0x7f08167d;
        /**
         * The plain, default and selected radio-button drawables are three independent ids.
         * Nothing here combines them into a selector; that combination, if any, is defined in the
         * drawable resources.
         */
        public static final int paymentsdk_ic_radio_button = 0x7f08168b;
        public static final int paymentsdk_ic_radio_button_default = 0x7f08168c;
        public static final int paymentsdk_ic_radio_button_selected = 0x7f08168d;
        public static final int paymentsdk_ic_result_failure = 0x7f081690;
        public static final int paymentsdk_ic_search = 0x7f081697;
        /**
         * The light warning icon is declared before the dark one even though its value,
         * 0x7f0816a6, is the larger. Declaration order carries no meaning in these classes; only
         * each name-to-value pair must match the compiled resources.
         */
        public static final int paymentsdk_ic_warning_light = 0x7f0816a6;
        public static final int paymentsdk_ic_warning_dark = 0x7f0816a5;
        public static final int paymentsdk_ic_ypay_dark = 0x7f0816a8;
        public static final int paymentsdk_ic_ypay_light = 0x7f0816a9;
        public static final int paymentsdk_login_button_bg = 0x7f0816ab;
        public static final int paymentsdk_progress = 0x7f0816b0;
        public static final int paymentsdk_progress_bar = 0x7f0816b1;
        public static final int paymentsdk_transport_error = 0x7f0816b3;

        private drawable() {
        }
    }

    /**
     * View ids for findViewById, view binding lookups or fragment container arguments. Unlike
     * Android's usual id class, this group is named ViewIds, so references must use that name.
     */
    public static final class ViewIds {
        /**
         * BankAndPs, None and PsOnly share this group and its value range with the view ids. They
         * are ordinary ints, and the class does not say which views, if any, carry them.
         */
        public static final int BankAndPs = 0x7f0b0003;
        public static final int None = 0x7f0b000a;
        public static final int PsOnly = 0x7f0b000b;
        public static final int bank_choose_back_button = 0x7f0b0101;
        public static final int banks_list_recycler_view = 0x7f0b0102;
        public static final int bind_button = 0x7f0b0120;
        /**
         * blur, blurView and blur_view are three distinct ids: 0x7f0b0128, 0x7f0b0129 and
         * 0x7f0b012a. A findViewById call with the wrong one returns null or a different view
         * instead of failing at compile time.
         */
        public static final int blur = 0x7f0b0128;
        public static final int blurView = 0x7f0b0129;
        public static final int blur_view = 0x7f0b012a;
        public static final int brand_icon = 0x7f0b0171;
        public static final int button_container_layout = 0x7f0b01b8;
        public static final int card_input_container = 0x7f0b022c;
        public static final int card_number_view = 0x7f0b022d;
        public static final int challenge_fragment = 0x7f0b0241;
        public static final int charity_label = 0x7f0b0253;
        public static final int chooseBankButton = 0x7f0b031c;
        public static final int chooseBankContainer = 0x7f0b031d;
        /**
         * closeButton, close_button and close_button_icon are separate ids, just like the blur
         * trio. Layouts that use one spelling will not match a lookup that uses another.
         */
        public static final int closeButton = 0x7f0b0331;
        public static final int close_area = 0x7f0b0332;
        public static final int close_button = 0x7f0b0333;
        public static final int close_button_icon = 0x7f0b0334;
        /**
         * code1 through code8 run consecutively from 0x7f0b0349 to 0x7f0b0350. Each is still its
         * own constant, and this class promises nothing about keeping that spacing.
         */
        public static final int code1 = 0x7f0b0349;
        public static final int code2 = 0x7f0b034a;
        public static final int code3 = 0x7f0b034b;
        public static final int code4 = 0x7f0b034c;
        public static final int code5 = 0x7f0b034d;
        public static final int code6 = 0x7f0b034e;
        public static final int code7 = 0x7f0b034f;
        public static final int code8 = 0x7f0b0350;
        public static final int confirmButton = 0x7f0b037b;
        public static final int confirmExitContainer = 0x7f0b037c;
        public static final int confirmExitLayout = 0x7f0b037d;
        public static final int container_layout = 0x7f0b0399;
        public static final int content_layout = 0x7f0b03a1;
        /**
         * The cursor ids are individual constants, so iterating over them means listing each
         * field. Their numeric values do not line up with the digits in their names.
         */
        public static final int cursor0 = 0x7f0b03da;
        public static final int cursor1 = 0x7f0b03db;
        public static final int cursor2 = 0x7f0b03dc;
        public static final int cursor3 = 0x7f0b03dd;
        public static final int cursor4 = 0x7f0b03de;
        public static final int cursor7 = 0x7f0b03df;
        public static final int cursor8 = 0x7f0b03e0;
        public static final int cvn_view = 0x7f0b03eb;
        public static final int descriptionTextView = 0x7f0b0421;
        /**
         * editCodeReal has its own id, separate from the code and cursor views around it. A lookup
         * has to name it explicitly.
         */
        public static final int editCodeReal = 0x7f0b048f;
        public static final int email_view = 0x7f0b04a5;
        public static final int emptyLoadingContainer = 0x7f0b04b4;
        public static final int errorButtonsContainer = 0x7f0b04d4;
        public static final int errorChooseBankButton = 0x7f0b04d5;
        public static final int errorCloseButton = 0x7f0b04d6;
        public static final int errorContainer = 0x7f0b04d7;
        public static final int errorDescription = 0x7f0b04d8;
        public static final int errorImage = 0x7f0b04d9;
        public static final int errorImageView = 0x7f0b04da;
        public static final int errorRetryOpenBankButton = 0x7f0b04db;
        public static final int errorTitle = 0x7f0b04dc;
        public static final int exitButtonContainer = 0x7f0b04f5;
        public static final int exitButtonsContainer = 0x7f0b04f7;
        public static final int exitFrame = 0x7f0b04f8;
        public static final int exit_fragment_container = 0x7f0b04fa;
        public static final int expiration_date_view = 0x7f0b0537;
        public static final int feedsdkErrorActionButton = 0x7f0b0550;
        public static final int field = 0x7f0b0551;
        public static final int first_name = 0x7f0b0574;
        public static final int first_name_layout = 0x7f0b0575;
        public static final int footer_text = 0x7f0b05a6;
        /**
         * fragmentContainer and fragment_container are distinct ids, 0x7f0b05ac and 0x7f0b05ad. A
         * FragmentTransaction aimed at the one not present in the inflated layout fails to find
         * its container.
         */
        public static final int fragmentContainer = 0x7f0b05ac;
        public static final int fragment_container = 0x7f0b05ad;
        public static final int frameLayoutParent = 0x7f0b05af;
        public static final int frameLayoutRoot = 0x7f0b05b0;
        public static final int headerLayout = 0x7f0b0613;
        public static final int header_view = 0x7f0b061a;
        public static final int hideButton = 0x7f0b061c;
        public static final int iconImageView = 0x7f0b0636;
        public static final int info = 0x7f0b06a3;
        public static final int infoCard = 0x7f0b06a4;
        public static final int inputView = 0x7f0b06ad;
        public static final int last_name = 0x7f0b0722;
        public static final int last_name_layout = 0x7f0b0723;
        public static final int layout = 0x7f0b0725;
        public static final int license_agreement = 0x7f0b075a;
        public static final int license_close_button = 0x7f0b075b;
        public static final int license_link = 0x7f0b075c;
        public static final int llCodeWrapper = 0x7f0b077b;
        public static final int loadingContainer = 0x7f0b0780;
        public static final int loadingTitle = 0x7f0b0782;
        public static final int loading_fragment_container = 0x7f0b0789;
        public static final int login_button = 0x7f0b0796;
        public static final int login_button_hint = 0x7f0b0797;
        public static final int mainContainer = 0x7f0b07ad;
        public static final int merchant_info = 0x7f0b07f9;
        public static final int navigation_bar = 0x7f0b08eb;
        public static final int navigation_bar_title = 0x7f0b08f4;
        public static final int nfc_scanner_fragment_layout = 0x7f0b0909;
        public static final int openPaymentButton = 0x7f0b093c;
        public static final int pay_button = 0x7f0b099e;
        public static final int pay_text = 0x7f0b09a0;
        public static final int payments_ic_camera = 0x7f0b09de;
        public static final int paymentsdkSnackbarImage = 0x7f0b09e3;
        public static final int paymentsdkSnackbarSubtitle = 0x7f0b09e4;
        public static final int paymentsdkSnackbarTitle = 0x7f0b09e5;
        public static final int paymentsdk_item_empty_message = 0x7f0b09f2;
        /**
         * paymentsdk_webView3ds and paymentsdk_webViewContainer are separate ids from
         * webview_container further down. Each refers only to the view that declares that exact
         * id.
         */
        public static final int paymentsdk_webView3ds = 0x7f0b0a0d;
        public static final int paymentsdk_webViewContainer = 0x7f0b0a0e;
        public static final int paymethod_back_button = 0x7f0b0a0f;
        public static final int paymethod_title = 0x7f0b0a10;
        public static final int personal_info_back_button = 0x7f0b0a17;
        public static final int personal_info_title = 0x7f0b0a18;
        public static final int personal_info_view = 0x7f0b0a19;
        public static final int phone = 0x7f0b0a29;
        public static final int phone_layout = 0x7f0b0a2d;
        public static final int preselect_button = 0x7f0b0b43;
        public static final int progressBar = 0x7f0b0b5e;
        public static final int progress_result_view = 0x7f0b0b6d;
        public static final int recycler_view = 0x7f0b0bbb;
        /**
         * root, rootView, root_layout and the root*Layout ids are all different values. The
         * similar names give no hint of which layout each one belongs to.
         */
        public static final int root = 0x7f0b0bfe;
        public static final int rootBaseLoadingLayout = 0x7f0b0bff;
        public static final int rootChooseBankLayout = 0x7f0b0c01;
        public static final int rootErrorLayout = 0x7f0b0c02;
        public static final int rootLoadingLayout = 0x7f0b0c04;
        public static final int rootView = 0x7f0b0c05;
        public static final int root_layout = 0x7f0b0c07;
        public static final int save_checkbox = 0x7f0b0c12;
        public static final int scroll_view = 0x7f0b0c27;
        public static final int search_input_layout = 0x7f0b0c38;
        public static final int sheet_container = 0x7f0b0c7b;
        public static final int slide_view = 0x7f0b0c95;
        public static final int snackBarLayout = 0x7f0b0ca3;
        public static final int snackbarTextView = 0x7f0b0ca4;
        public static final int stateContainer = 0x7f0b0ce2;
        public static final int subtitleTextView = 0x7f0b0d1c;
        public static final int textViewDebug = 0x7f0b0d8e;
        public static final int titleConfirmExitTextView = 0x7f0b0e1d;
        public static final int titleTextView = 0x7f0b0e1f;
        public static final int title_bank_choose_text = 0x7f0b0e21;
        public static final int webview_container = 0x7f0b0efc;

        private ViewIds() {
        }
    }

    /**
     * Layout ids for LayoutInflater.inflate or setContentView. Each value names one compiled
     * layout resource.
     */
    public static final class layout {
        public static final int paymentsdk_activity_bind = 0x7f0e02cb;
        public static final int paymentsdk_activity_challenger = 0x7f0e02cc;
        public static final int paymentsdk_activity_payment = 0x7f0e02cd;
        public static final int paymentsdk_activity_preselect = 0x7f0e02ce;
        public static final int paymentsdk_activity_transport_card = 0x7f0e02cf;
        public static final int paymentsdk_challenger_input_view = 0x7f0e02d2;
        public static final int paymentsdk_fragment_continue = 0x7f0e02e8;
        public static final int paymentsdk_fragment_license = 0x7f0e02e9;
        public static final int paymentsdk_fragment_new_bind = 0x7f0e02ea;
        public static final int paymentsdk_fragment_result = 0x7f0e02eb;
        public static final int paymentsdk_fragment_sbp = 0x7f0e02ec;
        public static final int paymentsdk_fragment_sbp_challenger = 0x7f0e02ed;
        public static final int paymentsdk_fragment_sbp_challenger_no_attemts = 0x7f0e02ee;
        public static final int paymentsdk_fragment_sbp_full = 0x7f0e02ef;
        public static final int paymentsdk_fragment_select = 0x7f0e02f0;
        public static final int paymentsdk_fragment_webview = 0x7f0e02f1;
        public static final int paymentsdk_item_no_bank = 0x7f0e02f3;
        public static final int paymentsdk_layout_confirm_exit = 0x7f0e02f7;
        /**
         * The _full loading layout, 0x7f0e02fb, is declared before the plain one, 0x7f0e02fa. As
         * elsewhere, order does not matter, but each value must stay unique within the group.
         */
        public static final int paymentsdk_layout_sbp_empty_loading_full = 0x7f0e02fb;
        public static final int paymentsdk_layout_sbp_empty_loading = 0x7f0e02fa;
        public static final int paymentsdk_layout_sbp_error = 0x7f0e02fc;
        public static final int paymentsdk_layout_sbp_error_full = 0x7f0e02fd;
        public static final int paymentsdk_layout_sbp_loading = 0x7f0e02fe;
        /**
         * Both choose-bank layouts likewise appear in reverse numeric order, 0x7f0e02f9 then
         * 0x7f0e02f8. Pairing a _full constant with the wrong screen inflates the other variant
         * without any error.
         */
        public static final int paymentsdk_layout_sbp_choose_bank_full = 0x7f0e02f9;
        public static final int paymentsdk_layout_sbp_choose_bank = 0x7f0e02f8;
        public static final int paymentsdk_layout_sbp_loading_full = 0x7f0e02ff;
        public static final int paymentsdk_layout_transport_error = 0x7f0e0300;
        public static final int paymentsdk_snackbar_layout = 0x7f0e0303;
        /**
         * These two entries are declared late but have smaller values than their neighbours.
         * Adding a layout means checking its value against the whole group, not just the last
         * line.
         */
        public static final int paymentsdk_item_payment_method_cvv_card = 0x7f0e02f5;
        public static final int paymentsdk_fragment_bind = 0x7f0e02e7;
        public static final int paymentsdk_splash_activity = 0x7f0e0304;
        public static final int paymentsdk_view_card_number = 0x7f0e0305;
        public static final int paymentsdk_view_cvn = 0x7f0e0306;
        public static final int paymentsdk_view_expiration_date = 0x7f0e0308;
        public static final int paymentsdk_view_personal_info = 0x7f0e030b;

        private layout() {
        }
    }

    /**
     * String ids for getString, TextView.setText and similar calls. The text depends on the
     * current locale and comes from the string resources, not from this class.
     */
    public static final class string {
        /**
         * paymentsdk_another_card and paymentsdk_any_card_title differ by one letter in the name
         * and are separate strings with separate ids.
         */
        public static final int paymentsdk_another_card = 0x7f140f88;
        public static final int paymentsdk_any_card_title = 0x7f140f89;
        public static final int paymentsdk_bind_card_button = 0x7f140f8a;
        public static final int paymentsdk_bind_card_next_button = 0x7f140f8b;
        public static final int paymentsdk_bind_card_title = 0x7f140f8c;
        public static final int paymentsdk_bind_sbp_token = 0x7f140f8d;
        public static final int paymentsdk_bind_success_title = 0x7f140f8e;
        public static final int paymentsdk_cancel_payment_title = 0x7f140f8f;
        public static final int paymentsdk_card_number_title = 0x7f140f90;
        public static final int paymentsdk_cash_title = 0x7f140f91;
        public static final int paymentsdk_challenger_amount_description = 0x7f140f92;
        public static final int paymentsdk_challenger_amount_subtitle = 0x7f140f93;
        public static final int paymentsdk_challenger_amount_title = 0x7f140f94;
        public static final int paymentsdk_challenger_failure_try_again = 0x7f140f95;
        public static final int paymentsdk_challenger_no_attempts_error_desc = 0x7f140f96;
        public static final int paymentsdk_challenger_not_bind_subtitle = 0x7f140f97;
        public static final int paymentsdk_challenger_not_bind_title = 0x7f140f98;
        public static final int paymentsdk_challenger_payment_error_title = 0x7f140f99;
        public static final int paymentsdk_challenger_sms_description = 0x7f140f9a;
        public static final int paymentsdk_challenger_sms_description_error = 0x7f140f9b;
        public static final int paymentsdk_challenger_sms_subtitle = 0x7f140f9c;
        public static final int paymentsdk_challenger_sms_title = 0x7f140f9d;
        public static final int paymentsdk_challenger_try_again = 0x7f140f9e;
        public static final int paymentsdk_challenger_wait_internet = 0x7f140f9f;
        public static final int paymentsdk_challenger_withdraw_error_desc = 0x7f140fa0;
        public static final int paymentsdk_challenger_wrong_amount = 0x7f140fa1;
        public static final int paymentsdk_challenger_wrong_sms = 0x7f140fa2;
        public static final int paymentsdk_charity_label = 0x7f140fa3;
        public static final int paymentsdk_close = 0x7f140fa4;
        public static final int paymentsdk_confirm_exit_accept = 0x7f140fa5;
        public static final int paymentsdk_confirm_exit_decline = 0x7f140fa6;
        public static final int paymentsdk_confirmation_title = 0x7f140fa7;
        public static final int paymentsdk_cvv_title = 0x7f140fa8;
        public static final int paymentsdk_evsanix_sbp_waiting_info = 0x7f140fb4;
        public static final int paymentsdk_email = 0x7f140fb9;
        public static final int paymentsdk_email_error = 0x7f140fba;
        public static final int paymentsdk_email_hint = 0x7f140fbb;
        /**
         * The paymentsdk_error_ entries are plain ids with no numeric code attached. Mapping a
         * payment failure to one of them has to be done by the caller.
         */
        public static final int paymentsdk_error_credit_rejected = 0x7f140fbe;
        public static final int paymentsdk_error_expired_card = 0x7f140fbf;
        public static final int paymentsdk_error_fail_3ds = 0x7f140fc0;
        public static final int paymentsdk_error_invalid_processing_request = 0x7f140fc1;
        public static final int paymentsdk_error_limit_exceeded = 0x7f140fc2;
        public static final int paymentsdk_error_not_enough_funds = 0x7f140fc3;
        public static final int paymentsdk_error_payment_authorization_reject = 0x7f140fc4;
        public static final int paymentsdk_error_payment_cancelled = 0x7f140fc5;
        public static final int paymentsdk_error_payment_timeout = 0x7f140fc6;
        public static final int paymentsdk_error_promocode_already_used = 0x7f140fc7;
        public static final int paymentsdk_error_restricted_card = 0x7f140fc8;
        /**
         * The binding-duplicate message and its _hint are two separate strings. A screen that
         * needs both has to look each one up.
         */
        public static final int paymentsdk_error_sbp_token_binding_duplicate = 0x7f140fc9;
        public static final int paymentsdk_error_sbp_token_binding_duplicate_hint = 0x7f140fca;
        public static final int paymentsdk_error_technical_error = 0x7f140fcb;
        public static final int paymentsdk_error_title = 0x7f140fcc;
        public static final int paymentsdk_error_too_many_cards = 0x7f140fcd;
        public static final int paymentsdk_error_transaction_not_permitted = 0x7f140fcf;
        public static final int paymentsdk_error_user_cancelled = 0x7f140fd0;
        public static final int paymentsdk_exit_title = 0x7f140fd1;
        public static final int paymentsdk_first_name = 0x7f140fd2;
        public static final int paymentsdk_first_name_error = 0x7f140fd3;
        public static final int paymentsdk_gpay_title = 0x7f140fd4;
        public static final int paymentsdk_last_name = 0x7f140fd6;
        public static final int paymentsdk_last_name_error = 0x7f140fd7;
        /**
         * The loading title and license-agreement strings are not in numeric order; loading_title,
         * at 0x7f140fe5, comes before lower values such as 0x7f140fd8. Keep each name matched to
         * its own value when editing.
         */
        public static final int paymentsdk_loading_title = 0x7f140fe5;
        public static final int paymentsdk_license_agreement_terms_of_use = 0x7f140fe4;
        public static final int paymentsdk_license_agreement_sbp = 0x7f140fe2;
        public static final int paymentsdk_license_agreement_privacy_policy = 0x7f140fe1;
        public static final int paymentsdk_license_agreement_schedule = 0x7f140fe3;
        public static final int paymentsdk_license_agreement_name = 0x7f140fdb;
        public static final int paymentsdk_license_agreement_ogrn = 0x7f140fdc;
        public static final int paymentsdk_license_agreement_kassa = 0x7f140fda;
        public static final int paymentsdk_license_agreement_address = 0x7f140fd8;
        public static final int paymentsdk_header_title = 0x7f140fd5;
        public static final int paymentsdk_license_agreement_preview_on_terms = 0x7f140fde;
        public static final int paymentsdk_license_agreement_preview_merchant = 0x7f140fdd;
        public static final int paymentsdk_license_agreement_preview_terms_of_use = 0x7f140fdf;
        public static final int paymentsdk_license_agreement_preview_yandex_bank = 0x7f140fe0;
        public static final int paymentsdk_license_agreement_agent = 0x7f140fd9;
        public static final int paymentsdk_login = 0x7f140fe6;
        public static final int paymentsdk_login_hint = 0x7f140fe8;
        public static final int paymentsdk_login_done = 0x7f140fe7;
        public static final int paymentsdk_method_not_available = 0x7f140fe9;
        public static final int paymentsdk_mm_yy_title = 0x7f140fea;
        public static final int paymentsdk_pay_sum = 0x7f140ff4;
        public static final int paymentsdk_pay_title = 0x7f140ff5;
        /**
         * paymentsdk_pay_title_formatted, pay_sum and pay_title are three independent entries.
         * Whether a given text expects format arguments is decided by the string resource, not by
         * anything declared here.
         */
        public static final int paymentsdk_pay_title_formatted = 0x7f140ff6;
        public static final int paymentsdk_pay_title_insert_data = 0x7f140ff7;
        public static final int paymentsdk_payment_brand_title = 0x7f140ff8;
        public static final int paymentsdk_payment_method_title = 0x7f140ff9;
        public static final int paymentsdk_personal_label = 0x7f140ffa;
        public static final int paymentsdk_phone = 0x7f140ffb;
        public static final int paymentsdk_phone_error = 0x7f140ffc;
        public static final int paymentsdk_remember_card_title = 0x7f14103c;
        public static final int paymentsdk_sbp_agreement_first_point = 0x7f14103d;
        public static final int paymentsdk_sbp_agreement_second_point = 0x7f14103e;
        public static final int paymentsdk_sbp_agreement_title = 0x7f14103f;
        public static final int paymentsdk_sbp_another = 0x7f141040;
        public static final int paymentsdk_sbp_another_bank = 0x7f141041;
        public static final int paymentsdk_sbp_back = 0x7f141042;
        public static final int paymentsdk_sbp_bank_app_failed_open = 0x7f141043;
        public static final int paymentsdk_sbp_bank_choose_title = 0x7f141044;
        public static final int paymentsdk_sbp_banks_not_found = 0x7f141045;
        public static final int paymentsdk_sbp_binding_waiting_title = 0x7f141046;
        public static final int paymentsdk_sbp_choose_another = 0x7f141047;
        public static final int paymentsdk_sbp_choose_another_bank = 0x7f141048;
        public static final int paymentsdk_sbp_continue = 0x7f141049;
        public static final int paymentsdk_sbp_empty_loading_title = 0x7f14104a;
        public static final int paymentsdk_sbp_no_banks_for_query = 0x7f14104c;
        public static final int paymentsdk_sbp_open_bank_info = 0x7f14104d;
        public static final int paymentsdk_sbp_open_bank_title = 0x7f14104e;
        public static final int paymentsdk_sbp_open_payment = 0x7f14104f;
        public static final int paymentsdk_sbp_paid_success = 0x7f141050;
        public static final int paymentsdk_sbp_payment_bank_not_open_description = 0x7f141051;
        public static final int paymentsdk_sbp_payment_bank_not_open_title = 0x7f141052;
        public static final int paymentsdk_sbp_payment_waiting_title = 0x7f141053;
        /**
         * failed_load_bank_list has a lower value than the sbp strings just above it, so it cannot
         * be found by scanning values in order.
         */
        public static final int paymentsdk_sbp_failed_load_bank_list = 0x7f14104b;
        public static final int paymentsdk_sbp_search_hint = 0x7f141054;
        public static final int paymentsdk_sbp_select_info = 0x7f141055;
        public static final int paymentsdk_sbp_something_went_wrong = 0x7f141056;
        public static final int paymentsdk_sbp_something_went_wrong_description = 0x7f141057;
        public static final int paymentsdk_sbp_title = 0x7f141059;
        public static final int paymentsdk_sbp_try_again_button = 0x7f14105b;
        public static final int paymentsdk_sbp_waiting_info = 0x7f14105c;
        public static final int paymentsdk_select_method_button = 0x7f14105e;
        public static final int paymentsdk_success_title = 0x7f141061;
        public static final int paymentsdk_unbind_done_button = 0x7f141064;
        public static final int paymentsdk_unbind_edit_button = 0x7f141065;
        public static final int paymentsdk_unbind_success_title = 0x7f141066;
        public static final int paymentsdk_update = 0x7f141067;
        public static final int paymentsdk_update_or_come_back_later = 0x7f141068;
        public static final int paymentsdk_wait_for_cvv_title = 0x7f141069;
        public static final int paymentsdk_wrong_card_number_message = 0x7f14106a;
        public static final int paymentsdk_wrong_cvv_message = 0x7f14106b;
        public static final int paymentsdk_wrong_date_message = 0x7f14106c;

        private string() {
        }
    }

    /**
     * Style and theme ids for setTheme, ContextThemeWrapper or a view's default style. An
     * underscore in a field name stands for a dot in the resource name.
     */
    public static final class style {
        public static final int PaymentsdkCheckBox = 0x7f150395;
        /**
         * By that rule this is PaymentsdkTextAppearance.PayButton. The _Dark, _Light and _Login
         * entries below are dotted children of it, so under Android's name-based style inheritance
         * they start from this style.
         */
        public static final int PaymentsdkTextAppearance_PayButton = 0x7f150397;
        /**
         * PayButtonSubtotal, at 0x7f15039b, is its own style rather than a child of PayButton,
         * because its dotted name does not extend PaymentsdkTextAppearance.PayButton followed by a
         * dot.
         */
        public static final int PaymentsdkTextAppearance_PayButtonSubtotal = 0x7f15039b;
        public static final int PaymentsdkTextAppearance_PayButtonSubtotal_Dark = 0x7f15039c;
        public static final int PaymentsdkTextAppearance_PayButtonSubtotal_Light = 0x7f15039d;
        public static final int PaymentsdkTextAppearance_PayButton_Login = 0x7f15039a;
        public static final int PaymentsdkTextAppearance_PayButton_Dark = 0x7f150398;
        public static final int PaymentsdkTextAppearance_PayButton_Light = 0x7f150399;
        public static final int PaymentsdkTextAppearance_Payments_Hint = 0x7f15039e;
        public static final int PaymentsdkTextAppearance_Title = 0x7f15039f;
        public static final int PaymentsdkTextInput = 0x7f1503a0;
        /**
         * Theme ids come in Dark and Light pairs for Payments and TransportCards. Applying one
         * normally means calling setTheme before the views are inflated, so that the theme's
         * attribute values are in effect when the layout is created.
         */
        public static final int PaymentsdkYaTheme_Payments_Dark = 0x7f1503a3;
        public static final int PaymentsdkYaTheme_Payments_Light = 0x7f1503a4;
        public static final int PaymentsdkYaTheme_TransportCards_Dark = 0x7f1503a5;
        public static final int PaymentsdkYaTheme_TransportCards_Light = 0x7f1503a6;

        private style() {
        }
    }

    /**
     * Holds the attribute array and its offsets, used with Theme.obtainStyledAttributes. The array
     * is a normal static field and is not inlined like the int constants.
     */
    public static final class styleable {
        /**
         * The 16 entries repeat the 16 attr values in ascending numeric order, which is the order
         * Android's styled-attribute lookup expects. For example, the TypedArray from
         * obtainStyledAttributes(paymentsdk_appTheme) holds brandIcon, 0x7f0406cf, at index 4.
         */
        public static final int[] paymentsdk_appTheme = {
                0x7f0406ca, 0x7f0406cb, 0x7f0406cc, 0x7f0406cd,
                0x7f0406cf, 0x7f0406d0, 0x7f0406d1, 0x7f0406d2,
                0x7f0406d4, 0x7f0406de, 0x7f0406df, 0x7f0406e3,
                0x7f0406f1, 0x7f0406ff, 0x7f040702, 0x7f040708
        };
        // Offsets of the attributes in paymentsdk_appTheme.
        public static final int paymentsdk_appTheme_paymentsdk_background = 0;
        /**
         * Each offset is the position of the matching attr value in the array. Here 1 selects
         * 0x7f0406cb, which is attr.paymentsdk_bindCenterFooterText. Inserting an attribute in the
         * middle shifts every offset after it.
         */
        public static final int paymentsdk_appTheme_paymentsdk_bindCenterFooterText = 1;
        public static final int paymentsdk_appTheme_paymentsdk_bindShowBrandIcon = 2;
        public static final int paymentsdk_appTheme_paymentsdk_bindShowCloseButton = 3;
        public static final int paymentsdk_appTheme_paymentsdk_brandIcon = 4;
        public static final int paymentsdk_appTheme_paymentsdk_checkboxDrawable = 5;
        public static final int paymentsdk_appTheme_paymentsdk_closeIcon = 6;
        public static final int paymentsdk_appTheme_paymentsdk_closeIconBig = 7;
        /**
         * Offset 8 reaches compoundButtonTint, 0x7f0406d4. The jump from 0x7f0406d2 at offset 7
         * shows that offsets count array positions, not differences between attribute values.
         */
        public static final int paymentsdk_appTheme_paymentsdk_compoundButtonTint = 8;
        public static final int paymentsdk_appTheme_paymentsdk_focusedButtonBackground = 9;
        public static final int paymentsdk_appTheme_paymentsdk_fullBackground = 10;
        public static final int paymentsdk_appTheme_paymentsdk_iconColorTint = 11;
        public static final int paymentsdk_appTheme_paymentsdk_paymentCellElements = 12;
        public static final int paymentsdk_appTheme_paymentsdk_progressBarColor = 13;
        public static final int paymentsdk_appTheme_paymentsdk_selectShowBrandIcon = 14;
        /**
         * Offset 15 is the last index of the 16-element array. A larger offset used on the
         * resulting TypedArray would fall outside its range.
         */
        public static final int paymentsdk_appTheme_paymentsdk_topHandleColor = 15;

        /**
         * The private constructor keeps the class static-only, like the others. The array itself
         * stays reachable and its elements can still be written, since final applies only to the
         * reference.
         */
        private styleable() {
        }
    }
}
