/*
 * Reports session and token lifecycle events: each method builds one event name and a property map
 * and hands it to the shared analytics instance, except the token-update error, which goes to the
 * logger. Tokens are never sent as text, only as their String.hashCode, so events about one token
 * can be matched by that number. Most missing values are sent as the string "null".
 */
package auth

import com.lanvivan.analytics.AppAnalytics
import com.lanvivan.common.logger.Logger
import com.lanvivan.core.account.session.SessionInfo
import com.yandex.passport.api.PassportUid
import javax.inject.Inject

/**
 * Holds no state and its injectable constructor takes nothing, so each call only reaches the
 * global analytics and logger singletons.
 */
class SessionAnalytics @Inject constructor() {

    /**
     * Sends the SessionInfo's passportUid as stored, while methods taking a PassportUid send its
     * value.
     */
    fun trackUnauthorizedWhileTokenUpdate(sessionInfo: SessionInfo) {
        AppAnalytics.instance.trackEventWithMap(
            eventName = "auth/token/accountUnauthorizedWhileTokenUpdate",
            props = mapOf(
                "token" to sessionInfo.passportToken.hashCode(),
                "tokenValid" to sessionInfo.isTokenValid,
                "passportUid" to sessionInfo.passportUid
            )
        )
    }

    /**
     * The current session, if any, is nested as its own map; with no session the "session" entry
     * holds null itself, not the string "null".
     */
    fun trackOpenSessionRequest(passportUid: PassportUid, account: SessionInfo?) {
        AppAnalytics.instance.trackEventWithMap(
            eventName = "auth/session/openSessionRequest",
            props = mapOf(
                "passportUid" to passportUid.value,
                "session" to account?.let {
                    mapOf(
                        "passportUid" to it.passportUid,
                        "token" to it.passportToken.hashCode(),
                        "tokenValid" to it.isTokenValid
                    )
                }
            )
        )
    }

    /**
     * A null current token is sent as the string "null"; otherwise both are hashed, so a token
     * "abc" becomes 96354 and equal tokens show equal numbers.
     */
    fun trackSessionCloseByToken(dropToken: String, token: String?) {
        AppAnalytics.instance.trackEventWithMap(
            eventName = "auth/session/sessionCloseByTokenRequest",
            props = mapOf(
                "dropToken" to dropToken.hashCode(),
                "token" to (token?.hashCode() ?: "null")
            )
        )
    }

    /**
     * The current uid is a plain Long sent unchanged; a null one becomes the string "null".
     */
    fun trackSessionCloseByUid(dropUid: PassportUid, uid: Long?) {
        AppAnalytics.instance.trackEventWithMap(
            eventName = "auth/session/sessionCloseByUidRequest",
            props = mapOf(
                "dropUid" to dropUid.value,
                "uid" to (uid ?: "null")
            )
        )
    }

    /**
     * dropToken is a Boolean, whose hashCode on the JVM is 1231 for true and 1237 for false, so
     * the flag arrives as one of those two numbers.
     */
    fun trackSessionClose(dropToken: Boolean, token: String) {
        AppAnalytics.instance.trackEventWithMap(
            eventName = "auth/session/sessionCloseRequest",
            props = mapOf(
                "dropToken" to dropToken.hashCode(),
                "token" to token.hashCode()
            )
        )
    }

    fun trackSessionClosed(token: String) {
        AppAnalytics.instance.trackEventWithMap(
            eventName = "auth/session/sessionClosed",
            props = mapOf(
                "token" to token.hashCode(),
            )
        )
    }

    fun trackSessionOpened(passportUid: PassportUid, token: String) {
        AppAnalytics.instance.trackEventWithMap(
            eventName = "auth/session/sessionOpened",
            props = mapOf(
                "passportUid" to passportUid.value,
                "token" to token.hashCode(),
            )
        )
    }

    /**
     * The token is reached through ?. as well, so a null account gives the string "null" for both
     * entries and hashCode is never called.
     */
    fun trackSessionRestored(account: SessionInfo?) {
        AppAnalytics.instance.trackEventWithMap(
            eventName = "auth/session/sessionRestored",
            props = mapOf(
                "passportUid" to (account?.passportUid ?: "null"),
                "token" to (account?.passportToken?.hashCode() ?: "null")
            )
        )
    }

    /**
     * Sends only the event name, with an empty property map.
     */
    fun trackSessionUpdated() {
        AppAnalytics.instance.trackEventWithMap(
            eventName = "auth/session/sessionUpdated",
            props = emptyMap()
        )
    }

    fun trackTokenInvalidSetUp(invalid: String) {
        AppAnalytics.instance.trackEventWithMap(
            eventName = "auth/token/setUpTokenInvalid",
            props = mapOf(
                "invalidToken" to invalid.hashCode(),
            )
        )
    }

    /**
     * Takes the same properties as the next method; only the event name, under the error/ prefix,
     * separates a failure before a token refresh from one after it.
     */
    fun trackTokenInvalidWhileOpeningSession(passportUid: PassportUid, token: String) {
        AppAnalytics.instance.trackEventWithMap(
            eventName = "error/auth/session/trackTokenInvalidWhileOpeningSession",
            props = mapOf(
                "passportUid" to passportUid.value,
                "token" to token.hashCode(),
            )
        )
    }

    fun trackTokenInvalidWhileOpeningSessionAfterRefresh(passportUid: PassportUid, token: String) {
        AppAnalytics.instance.trackEventWithMap(
            eventName = "error/auth/session/trackTokenInvalidWhileOpeningSessionAfterRefresh",
            props = mapOf(
                "passportUid" to passportUid.value,
                "token" to token.hashCode(),
            )
        )
    }

    fun trackTokenSameAfterDrop(token: String) {
        AppAnalytics.instance.trackEventWithMap(
            eventName = "auth/token/tokenSameAfterDrop",
            props = mapOf(
                "token" to token.hashCode(),
            )
        )
    }

    /**
     * Builds the same property shape as trackOpenSessionRequest, under a token-update event name.
     */
    fun trackTokenUpdateByUid(passportUid: PassportUid, account: SessionInfo?) {
        AppAnalytics.instance.trackEventWithMap(
            eventName = "auth/token/tokenUpdateByUidRequest",
            props = mapOf(
                "passportUid" to passportUid.value,
                "session" to account?.let {
                    mapOf(
                        "passportUid" to it.passportUid,
                        "token" to it.passportToken.hashCode(),
                        "tokenValid" to it.isTokenValid
                    )
                }
            )
        )
    }

    /**
     * Errors go to the logger at ERROR priority with the throwable attached and null as the third
     * argument, not to analytics.
     */
    fun logTokenUpdateError(error: Throwable) {
        Logger.instance.log(
            Logger.Priority.ERROR,
            "error/auth/token/tokenUpdateError",
            null,
            error
        )
    }

    /**
     * Putting both hashes in one event links the old and new token, and the invalid one hashes the
     * same as in the update request and set-up events.
     */
    fun trackTokenUpdated(invalid: String, updated: String) {
        AppAnalytics.instance.trackEventWithMap(
            eventName = "auth/token/tokenUpdated",
            props = mapOf(
                "invalidToken" to invalid.hashCode(),
                "updatedToken" to updated.hashCode(),
            )
        )
    }

    /**
     * Sends the invalid token under the key "token", not "invalidToken" as the other invalid-token
     * events do.
     */
    fun trackUpdateTokenRequest(invalid: String) {
        AppAnalytics.instance.trackEventWithMap(
            eventName = "auth/token/updateTokenRequest",
            props = mapOf(
                "token" to invalid.hashCode(),
            )
        )
    }

}
