package com.yandex.payment.sdk.cardscanner;

public final class R {
    private R() {
    }

    public static final class id {
        public static final int paymentsdk_camera_preview = 2131429867;

        public static final int paymentsdk_camera_target = 2131429868;

        public static final int paymentsdk_scan_cancel = 2131429898;

        public static final int paymentsdk_scan_hint = 2131429899;

        public static final int paymentsdk_scan_title = 2131429900;

        private id() {
        }
    }

    public static final class dimen {
        public static final int paymentsdk_camera_target_line_width = 2131167501;

        public static final int paymentsdk_camera_target_round_corner = 2131167502;

        public static final int paymentsdk_camera_target_vertical_offset = 2131167503;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int paymentsdk_cancel_button = 2131236379;

        private drawable() {
        }
    }

    public static final class layout {
        public static final int card_scanner_activity_layout = 2131624051;

        private layout() {
        }
    }

    public static final class style {
        public static final int PaymentsdkYaTheme_CardScanner = 2132083617;

        private style() {
        }
    }
}
