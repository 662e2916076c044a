/*
 * Outcome of SAML SSO sign-in: Success holds the passport auth uri, and each Failure subtype
 * carries a fixed reason text, with MalformedUrl embedding the rejected url.
 */
package com.yandex.passport.internal.ui.domik.samlsso

import android.net.Uri

internal sealed class SamlSsoResult {
    class Success(val passportAuthUri: Uri) : SamlSsoResult()

    sealed class Failure(val reason: String) : SamlSsoResult()
    class MalformedUrl(url: String) : Failure("$url malformed")

    object BrowserAuthFailed : Failure("browser auth failed")

    object TrackIdMissing : Failure("track id missing")

    object PassportSideAuthFailed : Failure("passport side auth failed")
}
