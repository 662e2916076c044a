package com.yandex.passport.internal.properties

import com.yandex.passport.api.MessageUidParams

/**
 * Thin wrapper around SocialRegistrationProperties.from.
 */
public fun MessageUidParams.toSocialRegistrationProperties(): SocialRegistrationProperties {
    return SocialRegistrationProperties.from(this)
}
