/*
 * Turns two inputs into a SessionState: whether a session is open and the current subscription. It
 * offers a one-off snapshot and a flow that skips repeated values. updateSession reads the
 * snapshot and picks one action from it. A uid of zero closes the session. A closed session is
 * switched to a user built for the current Passport environment. An open session without
 * subscription data gets its access levels cached. The state is then read again and returned.
 */
package app.auto

import network.NetworkErrorChecker
import app.audio.tracking.PlayerRuntimeException
import app.subscription.access.AccessLevelsManager
import app.subscription.access.SubscriptionManager
import auth.SessionManager
import com.lanvivan.app.audio2.browser.delegates.SubscriptionState
import com.lanvivan.common.logger.Logger
import com.lanvivan.core.account.passport.PassportConfig
import com.lanvivan.feature.subscription.api.domain.model.subscription.Subscription
import com.yandex.passport.api.PassportUid
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

class YandexAutoSessionStateProvider @Inject constructor(
    private val sessionManager: SessionManager,
    private val subscriptionManager: SubscriptionManager,
    private val accessLevelsManager: AccessLevelsManager,
) {

    fun currentState(): SessionState {
        val sessionPresented = sessionManager.isOpen()
        val subscription = subscriptionManager.getSubscription()

        return buildState(sessionPresented = sessionPresented, subscription = subscription)
    }

    /**
     * combine emits only after both sources have produced a value, then again on every later
     * emission from either one.
     */
    fun observeState(): Flow<SessionState> {
        val sessionFlow = sessionManager.sessionFlow
            .map { it != null }

        return combine(
            sessionFlow,
            subscriptionManager.observeSubscriptions()
        ) { sessionPresented, subscription ->
            sessionPresented to subscription
        }.map { (sessionPresented, subscription) ->
            buildState(sessionPresented = sessionPresented, subscription = subscription)
        }.distinctUntilChanged()
    }

    /**
     * Requests session load and basic subscription data.
     *
     * @param passportUidValue Yandex UID encoded as Long.
     * @return the session state after the update.
     */
    suspend fun updateSession(passportUidValue: Long): SessionState {
        // This snapshot, taken before any change, decides which branch runs below.
        val session = currentState()

        val priority = Logger.Priority.DEBUG
        if (priority >= Logger.minPriority()) {
            Logger.log(priority, NAME, "updateSession: passportUidValue = $passportUidValue session = $session", null)
        }

        // Zero closes the session whatever state it is in, so no login is tried.
        if (passportUidValue == 0L) {
            sessionManager.close(true)
        } else {
            when (session) {
                SessionState.Closed -> login(
                    uid = PassportUid.Factory.create(
                        PassportConfig.currentEnvironment(),
                        passportUidValue
                    )
                )

                is SessionState.Opened -> {
                    // Only a null subscription triggers caching; an Opened state with Inactive
                    // already has its data and is left alone.
                    if (session.subscription == null) {
                        accessLevelsManager.cacheAccessLevels()
                    }
                }
            }
        }

        // The state is read again so the caller gets the result of the close, login or caching,
        // not the earlier snapshot.
        return currentState()
    }

    private suspend fun login(uid: PassportUid) {
        try {
            sessionManager.switchUser(uid)
        } catch (th: Throwable) {
            // Cancellation and network errors are rethrown unchanged so callers can tell them
            // apart; every other failure is wrapped in PlayerRuntimeException.
            if (th is CancellationException || NetworkErrorChecker.isNetworkError(th)) {
                throw th
            } else {
                throw PlayerRuntimeException(th)
            }
        }
    }

    /**
     * With an open session and a subscription that has hasPlusWithBooksOption false, this gives
     * Opened(Inactive). With a null subscription it gives Opened(null). With no session it gives
     * Closed, whatever the subscription is.
     */
    private fun buildState(
        sessionPresented: Boolean,
        subscription: Subscription?
    ): SessionState = if (sessionPresented) {
        SessionState.Opened(
            subscription = subscription
                ?.let { subscription ->
                    if (subscription.hasPlusWithBooksOption) {
                        SubscriptionState.Active
                    } else {
                        SubscriptionState.Inactive
                    }
                }
        )
    } else {
        SessionState.Closed
    }

    companion object {

        /**
         * This is the log tag updateSession uses.
         */
        private const val NAME = "YandexAutoSessionStateProvider"
    }

}
