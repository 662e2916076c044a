/*
 * Tears down the observed profile on a forced logout or when its logic bridge fires.
 * observeProfile must run first to store the deselection action; either path then sends null to
 * the session listener, closes the subscription and runs that action once, all on the main thread.
 */
package com.yandex.messaging.profile

import com.yandex.messaging.AppMetricaReporter
import com.yandex.messaging.MessageListener
import app.factories.CoroutineDispatchers
import subscription.Subscription2
import javax.inject.Inject

internal class LogoutController @Inject constructor(
    private val sessionController: MessageListener?,
    private val dispatchers: CoroutineDispatchers,
    private val analytics: AppMetricaReporter
) {
    private var subscription: Subscription2? = null
    /**
     * Set by observeProfile and cleared after one run, so a repeated logout sends no second
     * deselection.
     */
    private var pendingLogout: (() -> Unit)? = null

    fun forceLogout() {
        analytics.reportEvent("force_logout")
        dispatchers.assertMainThread()
        sessionController?.onMessage(null)
        cancelPending()
    }

    fun observeProfile(profile: ProfileComponent) {
        dispatchers.assertMainThread()
        pendingLogout = { logoutProfile(profile) }
        // Closing the old subscription leaves only the latest profile's bridge able to trigger a
        // logout.
        subscription?.close()
        subscription = profile.messengerLogicBridge().subscribe { logoutOnRelogin() }
    }

    private fun cancelPending() {
        dispatchers.assertMainThread()
        if (pendingLogout != null) {
            subscription?.close()
            subscription = null
            pendingLogout?.invoke()
            pendingLogout = null
        }
    }

    private fun logoutOnRelogin() {
        analytics.reportEvent("logout_on_relogin")
        dispatchers.assertMainThread()
        if (pendingLogout != null) {
            sessionController?.onMessage(null)
        }
        cancelPending()
    }

    private fun logoutProfile(profile: ProfileComponent) {
        profile.accountObserver().onProfileSelected(null)
    }
}
