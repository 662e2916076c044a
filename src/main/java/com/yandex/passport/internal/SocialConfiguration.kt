package com.yandex.passport.internal

import com.yandex.passport.api.PassportSocialConfiguration

/**
 * The library's own description of one social or mail sign-in way, made from the public
 * [PassportSocialConfiguration] the host app names.
 */
class SocialConfiguration(val id: PassportSocialConfiguration) {

    companion object {
        @JvmStatic
        fun createConfiguration(configuration: PassportSocialConfiguration): SocialConfiguration =
            SocialConfiguration(configuration)
    }
}
