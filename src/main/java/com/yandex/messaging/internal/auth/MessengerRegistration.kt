package com.yandex.messaging.internal.auth

import android.os.Handler
import android.os.Looper
import app.auth.passport.PassportWrapper
import app.auth3.AuthUid
import com.squareup.moshi.Json
import com.yandex.messaging.AppMetricaReporter
import com.yandex.messaging.Cancellable
import com.yandex.messaging.internal.net.ApiCallFactory
import com.yandex.messaging.internal.net.AuthHeader
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The messenger's registration with its server. The account the host selects ([onAccountSelected]) is registered
 * with its token from the sign-in library: the token, as the account's [AuthHeader], goes with the server's
 * `register` call, which answers the user's messenger guid. The guid, the account and the header are the user's
 * credentials; the listeners hear of them on the main thread, where all of this state lives. A refusal leaves the
 * user unregistered until the next [start]; a call that fails on the way is sent again after a pause.
 */
class MessengerRegistration(
    private val passport: PassportWrapper,
    private val apiCallFactory: ApiCallFactory,
    private val callFactory: Call.Factory,
    private val analytics: AppMetricaReporter,
) : RegistrationController {

    private val mainHandler = Handler(Looper.getMainLooper())
    private val listeners = CopyOnWriteArrayList<RegistrationController.RegistrationListener>()

    @Volatile
    private var credentials: AuthCredentials? = null
    private var account: AuthUid? = null
    private var pending: Cancellable? = null

    class RegistrationData(
        @Json(name = "guid") val guid: String,
    )

    override fun subscribe(listener: RegistrationController.RegistrationListener): AuthCredentials? {
        listeners.add(listener)
        return credentials
    }

    override fun start() {
        mainHandler.post { registerIfNeeded() }
    }

    override fun resetRegistration() {
        mainHandler.post {
            credentials = null
            cancelPending()
        }
    }

    override val userId: String?
        get() = credentials?.personalGuid

    /** The host's account; another account drops the registration of the one before and registers anew. */
    fun onAccountSelected(uid: AuthUid?) {
        mainHandler.post {
            if (uid != account) {
                account = uid
                credentials = null
                cancelPending()
                registerIfNeeded()
            } else if (credentials == null) {
                cancelPending()
                registerIfNeeded()
            }
        }
    }

    private fun cancelPending() {
        pending?.cancel()
        pending = null
    }

    private fun registerIfNeeded() {
        val uid = account ?: return
        if (credentials != null || pending != null) {
            return
        }
        // An account that must sign in again gets no token: it stays unregistered until the host selects it anew.
        pending = passport.getToken({ token, _ -> register(uid, AuthHeader.oauthForEnvironment(token.token, uid.environment)) },
            uid, null)
    }

    private fun register(uid: AuthUid, header: AuthHeader) {
        val call = callFactory.newCall(header.applyTo(apiCallFactory.request("register", null)).build())
        pending = Cancellable { call.cancel() }
        call.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                if (call.isCanceled()) {
                    return
                }
                mainHandler.post {
                    if (pending == null || account != uid) {
                        return@post
                    }
                    analytics.logEventWithOneParam("messenger_registration_failed", "message", e.message)
                    val attempt = pending
                    mainHandler.postDelayed({ if (pending === attempt) register(uid, header) }, RETRY_MILLIS)
                }
            }

            override fun onResponse(call: Call, response: Response) {
                val result = response.use { apiCallFactory.parse("register", RegistrationData::class.java, it) }
                mainHandler.post {
                    if (pending == null || account != uid) {
                        return@post
                    }
                    pending = null
                    if (!result.isSuccess) {
                        analytics.logEventWithOneParam("messenger_registration_refused", "code", result.error.code)
                        return@post
                    }
                    val registered = AuthCredentials(result.data.guid, uid, header, true)
                    credentials = registered
                    listeners.forEach { it.onCredentialsChanged(registered) }
                }
            }
        })
    }

    private companion object {
        const val RETRY_MILLIS = 2000L
    }
}
