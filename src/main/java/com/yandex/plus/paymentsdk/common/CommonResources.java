/*
 * Holds int constants grouped into the nested attr, color and drawable classes, each given an
 * inline initializer. None of these classes can be instantiated, so they serve only as namespaces
 * for the fields.
 */
package com.yandex.plus.paymentsdk.common;

public final class CommonResources {

    private CommonResources() {
    }

    public static final class attr {
        /**
         * Inline initializers make these compile-time constants, which javac copies into every
         * class that reads them, so any class that uses them must be recompiled after a value
         * changes.
         */
        public static final int plus_sdk_payButtonColor = 2130970488;
        public static final int plus_sdk_payButtonDisabledColor = 2130970490;
        public static final int plus_sdk_payButtonRipple = 2130970491;

        private attr() {}
    }

    public static final class color {
        /**
         * The pay button colors come in dark, light and unsuffixed variants, and the values jump
         * from 2131104649 to 2131104654 before the progress bar entries.
         */
        public static final int plus_sdk_pay_button_disabled_dark = 2131104644;
        public static final int plus_sdk_pay_button_disabled_light = 2131104645;
        public static final int plus_sdk_pay_button_enabled = 2131104646;
        public static final int plus_sdk_pay_button_enabled_dark = 2131104647;
        public static final int plus_sdk_pay_button_enabled_light = 2131104648;
        public static final int plus_sdk_pay_button_ripple = 2131104649;
        public static final int plus_sdk_payment_progress_bar_color = 2131104654;
        public static final int plus_sdk_payment_progress_bar_color_dark = 2131104655;
        public static final int plus_sdk_payment_progress_bar_color_light = 2131104656;

        private color() {
        }
    }

    public static final class drawable {
        /**
         * The disabled, enabled and selector entries take three consecutive values.
         */
        public static final int plus_sdk_pay_button_background_disabled = 2131236653;
        public static final int plus_sdk_pay_button_background_enabled = 2131236654;
        public static final int plus_sdk_pay_button_background_selector = 2131236655;

        private drawable() {}
    }
}
