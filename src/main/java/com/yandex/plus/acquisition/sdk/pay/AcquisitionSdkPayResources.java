/*
 * Declares a final class with only a private constructor, so it holds nothing and cannot be
 * instantiated.
 */
package com.yandex.plus.acquisition.sdk.pay;

public final class AcquisitionSdkPayResources {

    private AcquisitionSdkPayResources() {
        // Empty
    }
}
