/*
 * Adds an extension that turns public MessageUidParams into internal SocialRegistrationProperties
 * through that class's factory.
 */
package com.yandex.passport.internal.properties

import com.yandex.passport.api.MessageUidParams

/**
 * Thin wrapper around SocialRegistrationProperties.fromPassportProperties.
 */
internal fun MessageUidParams.toSocialRegistrationProperties(): SocialRegistrationProperties {
    return SocialRegistrationProperties.fromPassportProperties(this)
}
