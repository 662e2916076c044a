/*
 * Keeps the messenger SDK told which account is signed in. On construction it subscribes to three
 * session streams combined; once each has emitted, any later emission from any of them triggers a
 * call on the main thread that reads the current uid from the session manager, maps it and hands
 * it to the SDK. Closing the listener pushes the account again, while incoming messages are only
 * logged.
 */
package com.lanvivan.messenger

import app.auth3.AuthUid
import auth.SessionManager
import com.lanvivan.common.logger.Logger
import com.lanvivan.core.account.session.SessionInfo
import com.yandex.passport.api.PassportUid
import com.yandex.messaging.MessageListener
import com.yandex.messaging.sdk.MessengerFacade
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import javax.inject.Inject

class MessengerAccountProvider @Inject constructor(
    private val messengerSdk: MessengerFacade,
    private val sessionManager: SessionManager
) : MessageListener {

    init {
        // Passes the current account to the messenger whenever the session changes
        Observable.combineLatest(
            sessionManager.sessionObservable,
            sessionManager.stateObservable,
            sessionManager.passportUserObservable
        ) { sessionInfo1, _, passportUid ->
            onSessionInfoChanged(sessionInfo1, passportUid)
        }.observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                onSessionReady()
            }
    }

    private fun onSessionInfoChanged(sessionInfo1: SessionInfo, passportUid: PassportUid?) = Unit

    private fun onSessionReady() {
        messengerSdk.onAccountChanged(getCurrentAccount())
    }

    /**
     * Yields null when the session manager has no current uid, so the SDK then receives null
     * instead of a mapped account.
     */
    private fun getCurrentAccount(): AuthUid? = sessionManager.currentUid()?.let {
        AccountMapper.toAuthUid(it)
    }

    override fun onMessage(uid: AuthUid?) {
        Logger.d(TAG) {
            "onAccountChanged(uid = ${uid?.value})"
        }
    }

    override fun onClosed() {
        messengerSdk.onAccountChanged(getCurrentAccount())
    }

    companion object {
        private const val TAG = "MessengerAccountProvider"
    }
}
