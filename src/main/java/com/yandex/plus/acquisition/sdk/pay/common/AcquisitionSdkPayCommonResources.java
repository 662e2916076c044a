/*
 * Declares a final class with only a private constructor, so it holds nothing and cannot be
 * instantiated.
 */
package com.yandex.plus.acquisition.sdk.pay.common;

public final class AcquisitionSdkPayCommonResources {

    private AcquisitionSdkPayCommonResources() {
        // Empty
    }
}
