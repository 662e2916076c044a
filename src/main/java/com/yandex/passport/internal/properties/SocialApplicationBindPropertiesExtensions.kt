package com.yandex.passport.internal.properties

import com.yandex.passport.api.FilteredUidParams

/**
 * Thin wrapper around SocialApplicationBindProperties.from.
 */
public fun FilteredUidParams.toSocialApplicationBindProperties(): SocialApplicationBindProperties {
    return SocialApplicationBindProperties.from(this)
}
