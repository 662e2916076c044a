/*
 * Adds an extension that turns public SocialAuthParams into internal SocialBindProperties through
 * its factory.
 */
package com.yandex.passport.internal.properties

import com.yandex.passport.api.SocialAuthParams

/**
 * Thin wrapper around SocialBindProperties.fromPassportProperties.
 */
internal fun SocialAuthParams.toSocialBindProperties(): SocialBindProperties {
    return SocialBindProperties.fromPassportProperties(this)
}
