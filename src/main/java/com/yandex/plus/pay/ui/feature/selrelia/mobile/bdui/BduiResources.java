/*
 * Gives four view ids and four layouts fixed int constants in nested id and layout holders, each
 * with a private constructor. The values are compile-time constants and are copied into callers
 * when those callers are compiled.
 */
package com.yandex.plus.pay.ui.feature.selrelia.mobile.bdui;

public final class BduiResources {
    private BduiResources() {
    }

    public static final class id {
        public static final int bdui_container = 2131427605;
        public static final int button = 2131427731;
        public static final int payment_appbar = 2131429825;
        public static final int transaction_checkout_loading_progress_view = 2131430980;

        private id() {
        }
    }

    public static final class layout {
        public static final int pay_sdk_activity_bdui_payment = 2131624592;
        public static final int pay_sdk_appbar_view = 2131624595;
        public static final int pay_sdk_button_view = 2131624596;
        public static final int pay_sdk_progress_view = 2131624627;

        private layout() {
        }
    }
}
