/*
 * Reacts to Passport client account broadcasts by reading a PassportUid from the intent extras and
 * dispatching on the action string. An added account is only logged at debug level. A removed
 * account is logged and then passed to updateUser on the session storage. A token change is passed
 * to saveUser. Both storage calls run on Dispatchers.Default.
 */
package com.lanvivan.core.account.passport

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.platform.launchSafe
import auth.SessionStorageProvider
import com.lanvivan.common.logger.Logger
import com.yandex.passport.api.PassportUid
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LoginAccountsChangedReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        val action = intent.action
        // Intents without extras are dropped, even when the action is one of the handled ones.
        // Unknown actions fall through the when with no effect.
        intent.extras?.let { bundle ->
            val uid = PassportUid.Factory.fromBundle(bundle)
            when (action) {
                "com.yandex.passport.client.ACCOUNT_ADDED" -> logAccountAdded(uid)
                "com.yandex.passport.client.ACCOUNT_REMOVED" -> handleAccountRemoved(context, uid)
                "com.yandex.passport.client.TOKEN_CHANGED" -> handleTokenChanged(context, uid)
            }
        }
    }

    private fun logAccountAdded(uid: PassportUid) {
        val priority = Logger.Priority.DEBUG
        // Checking minPriority first skips building the message string when debug output is
        // filtered out.
        if (priority >= Logger.minPriority) {
            Logger.log(priority, LOG_TAG, "Account added, passportUid = ${uid.value}", null)
        }
    }

    private fun handleAccountRemoved(context: Context, uid: PassportUid) {
        val priority = Logger.Priority.DEBUG
        if (priority >= Logger.minPriority) {
            Logger.log(priority, LOG_TAG, "Account removed uid = $uid", null)
        }
        // goAsync keeps the broadcast pending after onReceive returns. The finally block calls
        // finish even if updateUser throws, so the pending result is always released.
        val result = goAsync()
        CoroutineScope(Dispatchers.Default).launch {
            try {
                SessionStorageProvider
                    .storageFor(context)
                    .updateUser(uid)
            } finally {
                result.finish()
            }
        }
    }

    private fun handleTokenChanged(context: Context, uid: PassportUid) {
        // No goAsync is taken here, so this work is not tied to the broadcast's pending state,
        // unlike the removal path.
        CoroutineScope(Dispatchers.Default).launchSafe {
            SessionStorageProvider
                .storageFor(context)
                .saveUser(uid)
        }
    }

    companion object {
        private const val LOG_TAG = "LoginAccountsChangedReceiver"
    }
}
