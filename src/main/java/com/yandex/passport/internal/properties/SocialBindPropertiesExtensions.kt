package com.yandex.passport.internal.properties

import com.yandex.passport.api.SocialAuthParams

/**
 * Thin wrapper around SocialBindProperties.from.
 */
public fun SocialAuthParams.toSocialBindProperties(): SocialBindProperties {
    return SocialBindProperties.from(this)
}
