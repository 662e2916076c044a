package com.yandex.passport.internal.push

/**
 * Written from its caller (SilentPushPropertiesPerformer): the silent-push settings the host asks
 * for, read from the feature flags.
 */
data class SilentPushProperties(
    val withTimeoutInSeconds: Int,
    val withWebAuth: Boolean,
    val supportedOnDefaultEnv: Boolean,
)
