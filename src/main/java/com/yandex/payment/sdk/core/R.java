package com.yandex.payment.sdk.core;

public final class R {
    private R() {
    }

    public static final class raw {
        public static final int paymentsdk_bindings_key_debug = 2131951633;

        public static final int paymentsdk_bindings_key_localdebug = 2131951634;

        public static final int paymentsdk_bindings_key_release = 2131951635;

        private raw() {
        }
    }
}
