package com.yandex.passport.internal.sloth.webauthn

import androidx.fragment.app.Fragment

/**
 * The device's WebAuthn credentials as the web sign-in's commands ask for them; each call answers
 * a Kotlin [Result], which the performers fold into their JSON answers.
 */
interface WebAuthnClient {
    /**
     * Starts the WebAuthn get-credential flow for the given JSON request.
     */
    suspend fun authenticate(requestJson: String?): Result<String>

    fun getAvailability(): Result<Boolean>

    /**
     * Takes the fragment that the authenticate and register flows are expected to run through.
     */
    fun attachFragment(fragment: Fragment)

    /**
     * Starts the WebAuthn registration flow for the given JSON request.
     */
    suspend fun register(requestJson: String?): Result<String>
}
