/*
 * Groups int constants by kind into nested attr and layout holders. Every field is a compile-time
 * constant, so code that reads one gets the value copied in when it is compiled and must be
 * rebuilt if a value here changes.
 */
package com.yandex.payment.sdk.evsanix_api;

public final class EvsanixApiResourceIds {
    private EvsanixApiResourceIds() {
    }

    public static final class attr {
        public static final int paymentsdk_closeIcon_color = 2130970323;
        public static final int paymentsdk_cvv_background_color = 2130970325;
        public static final int paymentsdk_cvv_input_background = 2130970326;
        public static final int paymentsdk_cvv_input_blur_color = 2130970327;
        public static final int paymentsdk_cvv_input_text_color = 2130970328;

        private attr() {
        }
    }

    public static final class layout {
        public static final int dk_select_fragment_layout = 2131624100;

        private layout() {
        }
    }
}
