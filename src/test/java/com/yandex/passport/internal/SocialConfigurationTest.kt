/*
 * Checks the two ways SocialConfiguration maps identities: a stored provider slug gives the public
 * sign-in configuration, or null for an unknown slug; a configuration gives its provider code, or
 * null for one without a code.
 */
package com.yandex.passport.internal

import com.yandex.passport.api.PassportSocialConfiguration
import com.yandex.passport.api.PassportSocialProviderCode
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class SocialConfigurationTest {

    @Test
    fun `a stored provider slug names its sign-in way, and back`() {
        assertEquals(PassportSocialConfiguration.SOCIAL_VKONTAKTE, SocialConfiguration.fromSlug("vk"))
        assertEquals(PassportSocialConfiguration.MAILISH_RAMBLER, SocialConfiguration.fromSlug("ra"))
        assertNull(SocialConfiguration.fromSlug("unknown"))
        assertEquals(
            PassportSocialProviderCode.GOOGLE,
            SocialConfiguration(PassportSocialConfiguration.SOCIAL_GOOGLE).providerCode,
        )
        // SOCIAL_ESIA has no provider code, so providerCode may be null and callers have to handle
        // that.
        assertNull(SocialConfiguration(PassportSocialConfiguration.SOCIAL_ESIA).providerCode)
    }
}
