/*
 * Declares a final class whose only member is a private constructor, so nothing can instantiate
 * it.
 */
package com.yandex.plus.acquisition.sdk.common;

public final class AcquisitionSdkCommonResources {

    private AcquisitionSdkCommonResources() {
        // Empty
    }
}
