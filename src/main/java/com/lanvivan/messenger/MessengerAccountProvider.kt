package com.lanvivan.messenger

import app.auth3.AuthUid
import auth.SessionManager
import com.lanvivan.common.logger.Logger
import com.lanvivan.core.account.session.SessionInfo
import com.yandex.messaging.a_2
import com.yandex.messaging.sdk.MessengerFacade
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import javax.inject.Inject

class MessengerAccountProvider @Inject constructor(
    private val messengerSdk: MessengerFacade,
    private val sessionManager: SessionManager
) : a_2 {

    /**
     * combineLatest emits only after all three session streams have emitted once, then on every
     * emission of any of them; each one re-pushes the current account on the main thread.
     */
    init {
        // Passes the current account to the messenger whenever the session changes
        Observable.combineLatest(
            sessionManager.sessionInfoObservable(),
            sessionManager.sessionEventsObservable(),
            sessionManager.updatedSessionInfoObservable()
        ) { sessionInfo1, _, sessionInfo2 ->
            onSessionInfoChanged(sessionInfo1, sessionInfo2)
        }.observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                onSessionReady()
            }
    }

    /**
     * The combined values are ignored; the emission itself is the trigger.
     */
    private fun onSessionInfoChanged(sessionInfo1: SessionInfo, sessionInfo2: SessionInfo) = Unit

    private fun onSessionReady() {
        messengerSdk.onAccountChanged(getCurrentAccount())
    }

    /**
     * Null when no passport uid is present, so the messenger is told there is no signed-in
     * account.
     */
    private fun getCurrentAccount(): AuthUid? = sessionManager.getPassportUid()?.let {
        AccountMapper.toAuthUid(it)
    }

    /**
     * Only logs the change; the account pushed to the SDK still comes from the session manager.
     */
    override fun a(uid: AuthUid?) {
        Logger.d(TAG) {
            "onAccountChanged(uid = ${uid?.value})"
        }
    }

    override fun b() {
        messengerSdk.onAccountChanged(getCurrentAccount())
    }

    companion object {
        private const val TAG = "MessengerAccountProvider"
    }
}
