/*
 * Adds an extension that turns public FilteredUidParams into the internal
 * SocialApplicationBindProperties through its factory.
 */
package com.yandex.passport.internal.properties

import com.yandex.passport.api.FilteredUidParams

/**
 * Thin wrapper around SocialApplicationBindProperties.fromPassportProperties.
 */
internal fun FilteredUidParams.toSocialApplicationBindProperties(): SocialApplicationBindProperties {
    return SocialApplicationBindProperties.fromPassportProperties(this)
}
