package com.yandex.passport.internal.sloth.webauthn

import androidx.fragment.app.Fragment

/**
 * Written from its caller (the network module, on devices without Google services): no WebAuthn
 * on this device; it is unavailable and every flow fails.
 */
internal class StubWebAuthnClient : WebAuthnClient {

    override suspend fun authenticate(requestJson: String?): Result<String> =
        Result.failure(UnsupportedOperationException("WebAuthn is not available on this device"))

    override fun getAvailability(): Result<Boolean> = Result.success(false)

    override fun attachFragment(fragment: Fragment) = Unit

    override suspend fun register(requestJson: String?): Result<String> =
        Result.failure(UnsupportedOperationException("WebAuthn is not available on this device"))
}
