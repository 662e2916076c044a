package com.yandex.messaging.internal.auth

/**
 * Registers the user with the messenger server and hands the resulting credentials to its listeners.
 */
interface RegistrationController {

    /** Adds [listener]; returns the credentials already known, or null before registration. */
    fun subscribe(listener: RegistrationListener): AuthCredentials?

    /** Starts registering the user unless registered already. */
    fun start()

    /** Drops the current registration, so the next use registers again. */
    fun resetRegistration()

    /** The registered user's messenger guid, null before registration. */
    val userId: String?

    interface RegistrationListener {
        fun onCredentialsChanged(credentials: AuthCredentials)
    }
}
