/*
 * Adapts the public social configuration to the internal SocialConfiguration through its factory.
 */
package com.yandex.passport.internal

import com.yandex.passport.api.PassportSocialConfiguration

fun PassportSocialConfiguration.toSocialConfiguration(): SocialConfiguration =
    SocialConfiguration.createConfiguration(this)
