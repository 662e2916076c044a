/*
 * Holds two int constants for dark and light theme variants in the nested style class, assigned in
 * a static initializer so readers fetch them at run time.
 */
package com.yandex.plus.paymentsdk;

public final class PaymentSdkResources {

    private PaymentSdkResources() {
    }

    public static final class style {
        public static final int PlusSDK_Theme_PaymentSdk_Dark;
        public static final int PlusSDK_Theme_PaymentSdk_Light;

        static {
            PlusSDK_Theme_PaymentSdk_Dark = 2132083686;
            PlusSDK_Theme_PaymentSdk_Light = 2132083687;
        }

        private style() {
        }
    }
}
