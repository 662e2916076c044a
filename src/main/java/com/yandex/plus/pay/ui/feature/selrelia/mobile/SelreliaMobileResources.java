/*
 * Maps names of views, layouts and one string to fixed int constants in three nested holders: id,
 * layout and string. The holders share no state and have no methods. Each field is a compile-time
 * constant that javac copies into every class reading it, so a changed value takes effect only in
 * classes that are compiled again.
 */
package com.yandex.plus.pay.ui.feature.selrelia.mobile;

/**
 * Resource IDs for the selrelia screens, grouped by resource type as in a generated R class.
 */
public final class SelreliaMobileResources {
    /**
     * The outer class and each nested holder have private constructors, so none of them can be
     * instantiated; they act only as namespaces.
     */
    private SelreliaMobileResources() {
    }

    /**
     * View identifiers. Most names start with a screen prefix (checkout, closing, contacts,
     * counter_offers, error, family, presale, silent_payment, success, topup, seldenix) and end
     * with a suffix such as root, progress_view or webview_container. This keeps the views of each
     * screen apart even when their roles match.
     */
    public static final class id {
        public static final int checkout_content_view = 2131428089;
        public static final int checkout_loading_view = 2131428093;
        public static final int checkout_progress_view = 2131428101;
        public static final int checkout_toolbar = 2131428105;
        public static final int checkout_webview_container = 2131428106;
        public static final int closing_offer_view = 2131428158;
        public static final int closing_progress_view = 2131428159;
        public static final int closing_root = 2131428160;
        public static final int contacts_progress_view = 2131428240;
        public static final int contacts_root = 2131428241;
        public static final int contacts_skip_button = 2131428242;
        public static final int contacts_toolbar = 2131428243;
        public static final int contacts_web_view_container = 2131428244;
        public static final int counter_offers_content_view = 2131428284;
        public static final int counter_offers_progress_view = 2131428288;
        public static final int counter_offers_root = 2131428290;
        public static final int error_content_view = 2131428578;
        public static final int error_progress_view = 2131428585;
        public static final int family_progress_view = 2131428676;
        public static final int family_root = 2131428677;
        public static final int family_skip_button = 2131428678;
        public static final int family_webview_container = 2131428679;
        /**
         * Unlike the other entries in this holder, fragment_container and the two guideline ids
         * below carry no screen prefix.
         */
        public static final int fragment_container = 2131428781;
        public static final int guideline_end = 2131428874;
        public static final int guideline_start = 2131428875;
        public static final int presale_content_view = 2131430194;
        public static final int silent_payment_loading_view = 2131430539;
        public static final int silent_payment_root = 2131430540;
        public static final int silent_payment_webview_container = 2131430541;
        public static final int success_native_content_view = 2131430690;
        public static final int success_progress_view = 2131430691;
        public static final int success_root = 2131430692;
        public static final int success_webview_container = 2131430696;
        public static final int topup_progress_view = 2131430975;
        public static final int topup_root = 2131430976;
        public static final int topup_web_view_container = 2131430977;
        public static final int seldenix_content_view = 2131431042;
        public static final int seldenix_loading_view = 2131431046;
        public static final int seldenix_progress_view = 2131431048;
        public static final int seldenix_webview_container = 2131431053;

        private id() {
        }
    }

    /**
     * One activity layout and eleven fragment layouts. Each fragment layout matches one of the
     * screen prefixes used in id, although presale has only a content view there.
     */
    public static final class layout {
        public static final int pay_sdk_activity_selrelia = 2131624593;
        public static final int pay_sdk_fragment_selrelia_checkout = 2131624601;
        public static final int pay_sdk_fragment_selrelia_closing_offer = 2131624602;
        public static final int pay_sdk_fragment_selrelia_contacts = 2131624603;
        public static final int pay_sdk_fragment_selrelia_counter_offers = 2131624604;
        public static final int pay_sdk_fragment_selrelia_error = 2131624605;
        public static final int pay_sdk_fragment_selrelia_family = 2131624606;
        public static final int pay_sdk_fragment_selrelia_presale = 2131624607;
        public static final int pay_sdk_fragment_selrelia_silent = 2131624608;
        public static final int pay_sdk_fragment_selrelia_success = 2131624609;
        public static final int pay_sdk_fragment_selrelia_topup = 2131624610;
        public static final int pay_sdk_fragment_selrelia_seldenix = 2131624611;

        private layout() {
        }
    }

    /**
     * Holds a single string constant. Its field is final, so no entries can be added or changed at
     * run time.
     */
    public static final class string {
        public static final int pay_sdk_process_name = 2132020913;

        private string() {
        }
    }
}
