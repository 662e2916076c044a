package com.yandex.passport.internal.ui.domik

import com.yandex.passport.internal.SocialConfiguration
import com.yandex.passport.internal.network.response.AuthMethod

/**
 * Written from its caller (DomikRouter.showSocialForAuthTrack): picks, among the ways the back-end
 * offers to sign in to the track's account, the one that runs through a social network (OAuth).
 * The track's methods are looked at in the back-end's order; a track with no methods has none.
 */
internal class AuthMethodSelector(private val authTrack: AuthTrack) {

    /** The track's first method that maps to a social sign-in way, or null. */
    fun oauthAuthMethod(): AuthMethod? =
        authTrack.authMethods?.firstOrNull { it.toSocialConfiguration() != null }
}

/**
 * The social sign-in way a method runs through. None of the methods the back-end names here
 * (password, magic link, SMS code, one-time password) runs through a social network.
 */
internal fun AuthMethod.toSocialConfiguration(): SocialConfiguration? = when (this) {
    AuthMethod.PASSWORD, AuthMethod.MAGIC_LINK, AuthMethod.SMS_CODE, AuthMethod.OTP -> null
}
