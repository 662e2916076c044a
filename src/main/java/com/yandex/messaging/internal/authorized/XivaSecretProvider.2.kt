/*
 * Supplies a Xiva secret for a user, reusing the one stored in preferences while its timestamp is
 * still ahead of the current time in seconds and asking XivaSecretApi otherwise. Concurrent
 * requests share one pending API call; its result is saved to preferences and delivered once to
 * each queued callback, after which the queue is emptied. Every public method asserts it runs on
 * the looper that constructed the object.
 */
package com.yandex.messaging.internal.authorized

import android.content.SharedPreferences
import android.os.Looper
import asserts.Assertions
import com.yandex.messaging.Cancellable
import com.yandex.messaging.CancelableFactory
import app.collections3.ListenerSet
import app.common.TimeProvider
import xiva.XivaClient
import javax.inject.Inject
import javax.inject.Named

class XivaSecretProvider @Inject constructor(
    @param:Named("logic_preferences")
    private val prefs: SharedPreferences,
    private val clock: TimeProvider,
    private val apiCalls: XivaSecretApi
) {
    /**
     * Captured at construction, so the object must be built on the thread that later calls it.
     */
    private val logicLooper = Looper.myLooper()
    private val secretCallbacks = ListenerSet<(XivaClient.XivaSecret) -> Unit>()
    private var pendingRequest: Cancellable? = null

    private fun onSecretReceived(userId: String, secret: XivaClient.XivaSecret) {
        Assertions.assertSame(logicLooper, Looper.myLooper())
        // The received secret must belong to the user the call was made for.
        Assertions.assertEquals(userId, secret.user)
        pendingRequest = null
        prefs
            .edit()
            .putString("xiva_secret_user", secret.user)
            .putString("xiva_secret_sign", secret.sign)
            .putLong("xiva_secret_ts", secret.timestamp)
            .apply()
        // Copying before clearing lets a callback request a secret again and be queued for the
        // next round instead of being dropped or called in this loop.
        val callbacks = secretCallbacks.toList()
        secretCallbacks.clear()
        for (callback in callbacks) {
            callback(secret)
        }
    }

    private fun readStoredSecret(): XivaClient.XivaSecret? {
        val userId = prefs.getString("xiva_secret_user", null) ?: return null
        val signature = prefs.getString("xiva_secret_sign", null) ?: return null
        // A missing timestamp reads as 0, which fails the expiry check in requestSecret for any
        // positive clock.
        val timestamp = prefs.getLong("xiva_secret_ts", 0L)
        return XivaClient.XivaSecret(userId, signature, timestamp)
    }

    /**
     * Only the stored values are removed; a pending call and queued callbacks are kept, and a
     * later result is stored again.
     */
    fun clearSecret() {
        Assertions.assertSame(logicLooper, Looper.myLooper())
        prefs
            .edit()
            .remove("xiva_secret_user")
            .remove("xiva_secret_sign")
            .remove("xiva_secret_ts")
            .apply()
    }

    // Returns null when a stored, still valid secret was delivered right away
    fun requestSecret(user: String, callback: (XivaClient.XivaSecret) -> Unit): Cancellable? {
        Assertions.assertSame(logicLooper, Looper.myLooper())
        val storedSecret = readStoredSecret()
        // Example: a stored timestamp of 1000 is reused while the clock reads 999 seconds, but at
        // 1000 a new secret is fetched; a secret stored for another user is ignored.
        if (storedSecret != null &&
            storedSecret.user == user &&
            storedSecret.timestamp > clock.wallTimeSeconds()
        ) {
            callback(storedSecret)
            return null
        }

        secretCallbacks.addListener(callback)
        // Only the first caller starts the call, with its own user id; later callers wait on that
        // same call.
        if (pendingRequest == null) {
            pendingRequest = apiCalls.requestXivaSecret(user) { secret ->
                onSecretReceived(user, secret)
            }
        }
        // Cancelling only removes this callback; the API call continues and its secret is still
        // saved.
        return CancelableFactory.create { secretCallbacks.removeListener(callback) }
    }
}
