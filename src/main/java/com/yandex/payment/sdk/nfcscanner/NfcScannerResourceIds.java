/*
 * Groups int constants by kind into nested Ids, color, dimen, drawable, layout and style holders,
 * each with a private constructor so that only its static fields can be used. Every value is a
 * compile-time constant, so callers inline it when they are compiled and must be rebuilt if a
 * value here changes.
 */
package com.yandex.payment.sdk.nfcscanner;

public final class NfcScannerResourceIds {
    private NfcScannerResourceIds() {
    }

    /**
     * Names are spelled as they stand, for example nfc_top_txt beside nfc_bottom_text, so look
     * them up exactly.
     */
    public static final class Ids {
        public static final int nfc_bottom_text = 2131429639;
        public static final int nfc_icon = 2131429640;
        public static final int nfc_top_txt = 2131429642;
        public static final int paymentsdk_nfc_scanner_root_layout = 2131429875;

        private Ids() {
        }
    }

    /**
     * Three entries come as Dark and Light pairs (banner, bottom text and text), so code that
     * picks one by suffix needs both members of a pair. paymentsdk_colorError has no paired
     * variant.
     */
    public static final class color {
        public static final int paymentsdk_colorError = 2131104385;
        public static final int paymentsdk_nfcBannerDark = 2131104403;
        public static final int paymentsdk_nfcBannerLight = 2131104404;
        public static final int paymentsdk_nfcBottomTextDark = 2131104405;
        public static final int paymentsdk_nfcBottomTextLight = 2131104406;
        public static final int paymentsdk_nfcTextDark = 2131104407;
        public static final int paymentsdk_nfcTextLight = 2131104408;

        private color() {
        }
    }

    public static final class dimen {
        public static final int paymentsdk_nfc_target_line_width = 2131167508;
        public static final int paymentsdk_nfc_target_round_corner = 2131167509;
        public static final int paymentsdk_nfc_target_vertical_offset = 2131167510;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int background = 2131231637;
        public static final int paymentsdk_ic_nfc_full = 2131236485;

        private drawable() {
        }
    }

    public static final class layout {
        public static final int fragment_nfc_scanner = 2131624127;

        private layout() {
        }
    }

    public static final class style {
        public static final int PaymentsdkYaTheme_NfcScanner = 2132083618;

        private style() {
        }
    }
}
