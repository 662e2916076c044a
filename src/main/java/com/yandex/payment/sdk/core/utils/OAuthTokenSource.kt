/*
 * Supplies auth credentials for backend calls by resolving the payer's OAuth token and uid through
 * the user-info use case. When a token is required, it also exchanges that token through the
 * passport bridge. Fetch and drop share one cached exchanged token: fetches reuse it until
 * dropToken clears it and passes it to the bridge to attach.
 */
package com.yandex.payment.sdk.core.utils

import android.content.Context
import com.yandex.payment.sdk.core.data.Payer
import com.yandex.xplat.common.Deferred
import com.yandex.xplat.common.GetUserInfoUseCase
import com.yandex.xplat.common.WrappedRuntimeException
import com.yandex.xplat.common.promise
import com.yandex.xplat.common.rejected
import com.yandex.xplat.common.resolved
import com.yandex.xplat.payment.sdk.AnalyticsEvents
import com.yandex.xplat.payment.sdk.AuthCredentials
import com.yandex.xplat.payment.sdk.ErrorKindMapper
import com.yandex.xplat.payment.sdk.EventReporter
import com.yandex.xplat.payment.sdk.MobileBackendAuthError
import com.yandex.xplat.payment.sdk.TaskProvider

internal class OAuthTokenSource(
    private val context: Context,
    private val payer: Payer,
    private val tokenRequired: Boolean,
    private val debug: Boolean,
    private val eventReporter: EventReporter
) : TaskProvider {

    /**
     * Null until the first successful exchange, and null again after every dropToken call.
     */
    private var exchangedToken: String? = null

    override fun fetchToken(): Deferred<AuthCredentials?> = GetUserInfoUseCase.execute(
        AuthCredentials.create(oauthToken = payer.oauthToken, uid = payer.uid)
    ).then { creds ->
        if (creds == null) return@then resolved(null)
        // Without the required flag, the user-info credentials pass through unchanged, with no
        // exchange and no caching.
        if (!tokenRequired) return@then resolved(creds)
        val adapter = PassportBridge.instance.passportAdapter
            ?: return@then rejected(
                MobileBackendAuthError.fromMessage(
                    PassportLibraryMessages.oauthTokenErrorMessage("exchange")
                )
            )

        // Reuse the token already exchanged in this session
        val currentExchanged = exchangedToken
        if (currentExchanged != null) {
            return@then resolved(AuthCredentials(currentExchanged, creds.uid))
        }

        val promise = PassportBridge.instance.exchangeToken(context, adapter, creds.uid, debug)
            .recover {
                // Errors the mapper already knows keep their kind; any other failure becomes an
                // auth error carrying its message.
                if (ErrorKindMapper.isKnownError(it)) rejected(it)
                else rejected(MobileBackendAuthError.fromMessage(it.message))
            }.map { exchanged ->
                exchangedToken = exchanged
                // The refresh event is reported only when the exchanged token differs from the
                // original OAuth token.
                if (exchanged != creds.oauthToken) {
                    eventReporter.report(
                        AnalyticsEvents.tracker.tokenRefreshedEvent()
                    )
                }
                AuthCredentials(oauthToken = exchanged, uid = creds.uid)
            }
        // The fetch event wraps only the exchange path; cached and pass-through results return
        // before this point.
        eventReporter.wrap(AnalyticsEvents.tracker.fetchTokenEvent(), promise)

    }

    override fun dropToken(): Deferred<Boolean> {
        val token = exchangedToken
        // The cache is cleared before any check, so even a rejected call leaves no exchanged token
        // behind.
        exchangedToken = null

        if (tokenRequired && token == null) {
            return rejected(MobileBackendAuthError.fromText("Current exchanged Oauth token is not set"))
        }

        // With no required token and nothing cached, there is nothing to attach, so the result is
        // false.
        if (token == null) return resolved(false)

        val adapter = PassportBridge.instance.passportAdapter
            ?: return rejected(
                MobileBackendAuthError.fromText(
                    PassportLibraryMessages.oauthTokenErrorMessage("drop")
                )
            )

        val promise = promise<Boolean> { resolve, reject ->
            try {
                PassportBridge.instance.attachToken(context, adapter, token)
                resolve(true)
            } catch (e: Throwable) {
                // Exceptions from attaching are wrapped, using the class name when the message is
                // null.
                reject(WrappedRuntimeException(e.message ?: e::class.java.name, e))
            }
        }
        return eventReporter.wrap(AnalyticsEvents.tracker.dropTokenEvent(), promise)
    }
}
