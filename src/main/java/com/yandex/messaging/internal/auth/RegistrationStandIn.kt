package com.yandex.messaging.internal.auth

/**
 * Stand-in for the messenger's registration with its server (a call the server stand-in does not
 * serve, and whose protocol the tree does not hold): the user is never registered, so no
 * credentials ever reach a listener, [subscribe] answers null and [userId] stays null. The
 * profile's user component manager therefore makes no user component, and the screens that need
 * one wait for it.
 */
class RegistrationStandIn : RegistrationController {

    /** No credentials will come, so the listener is not kept. */
    override fun subscribe(listener: RegistrationController.RegistrationListener): AuthCredentials? = null

    /** The server's registration can't be had, so starting leaves the user unregistered. */
    override fun start() = Unit

    /** Nothing is registered, so there is nothing to drop. */
    override fun resetRegistration() = Unit

    override val userId: String?
        get() = null
}
