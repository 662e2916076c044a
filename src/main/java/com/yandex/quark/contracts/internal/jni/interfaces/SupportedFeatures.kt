/*
 * Adds or removes a supported Attachment feature, and each call reports an Outcome.
 */
package com.yandex.quark.contracts.internal.jni.interfaces

import features.Attachment

interface SupportedFeatures {
    fun addSupportedFeature(feature: Attachment): com.yandex.quark.utils.Outcome

    fun removeSupportedFeature(feature: Attachment): com.yandex.quark.utils.Outcome
}
