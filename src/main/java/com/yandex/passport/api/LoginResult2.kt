/*
 * Models the outcome of a login screen as a closed set of cases and turns an Android activity
 * result back into one of them. parseResultCode switches on the result code and then reads the
 * required extras by string key. A missing key yields FailedWithException instead of a default
 * value, and so does any code outside the handled set. isKnownResultCode runs the same checks
 * without building a result, so a caller can test an ActivityResult before parsing it.
 */
package com.yandex.passport.api

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResult
import com.yandex.passport.api.impl.PassportEnvironmentImpl
import com.yandex.passport.internal.account.PassportAccountImpl

sealed interface LoginResult2 {

    /**
     * Successful login: uid and loginAction are rebuilt from primitives stored under fixed keys,
     * and phoneNumber stays null when that extra is absent.
     */
    data class LoggedIn internal constructor(
        val uid: PassportUid,
        val passportAccount: UidFlags,
        val loginAction: PassportLoginAction,
        val additionalActionResponse: AdditionalActionResponse?,
        val phoneNumber: String? = null
    ) : LoginResult2

    object Cancelled : LoginResult2

    object Dismissed : LoginResult2

    data class FailedWithException internal constructor(val throwable: Throwable) : LoginResult2

    data class OpenUrl internal constructor(val url: String, val purpose: String) : LoginResult2

    companion object LoginResultParser {
        /**
         * Checks keys in a fixed order and names only the first one missing. For example, a bundle
         * lacking both uid and login action reports "Uid". A null return means every required
         * entry is present.
         */
        private fun findMissingField(bundle: Bundle?): String? = when {
            bundle == null -> "Bundle is empty"
            !bundle.containsKey("passport-login-result-environment") -> "Environment"
            !bundle.containsKey("passport-login-result-uid") -> "Uid"
            !bundle.containsKey("passport-login-action") -> "Login Action"
            !PassportAccountImpl.hasInBundle(bundle) -> "Account data"
            else -> null
        }

        private fun parseLoggedIn(data: Intent?): LoginResult2 {
            val bundle = data?.extras

            val missingFieldError = findMissingField(bundle)
            if (missingFieldError != null) {
                return FailedWithException(IllegalStateException("Internal error: Required response data is missing: $missingFieldError"))
            }
            // Cannot fail once findMissingField returned null, since that function reports a null
            // bundle first; it narrows bundle to a non-null type for the reads below.
            checkNotNull(bundle) { "Internal error" }

            val environmentInt = bundle.getInt("passport-login-result-environment")
            val uidInt = bundle.getLong("passport-login-result-uid")
            // The action is stored as an ordinal, so the values() lookup below only matches when
            // PassportLoginAction keeps the declaration order it had when loggedInToBundle wrote
            // it.
            val loginActionInt = bundle.getInt("passport-login-action")
            // Optional: it is wrapped in AdditionalActionResponse only when present, otherwise
            // that field of LoggedIn is null.
            val additionalActionResponseSerialized = bundle.getString("passport-login-additional-action")
            return LoggedIn(
                PassportUidImpl(
                    PassportEnvironmentImpl.from(environmentInt),
                    uidInt
                ),
                PassportAccountImpl.fromBundle(bundle),
                PassportLoginAction.values()[loginActionInt],
                additionalActionResponseSerialized?.let {
                    AdditionalActionResponse(
                        it
                    )
                },
                bundle.getString("phone-number")
            )
        }

        private fun parseFailure(data: Intent?): LoginResult2 {
            // The extra is accepted only if it is a Throwable; a missing extra and a value of
            // another type both become an IllegalArgumentException.
            val throwable = data?.extras?.getSerializable(
                "exception"
            ) as? Throwable ?: IllegalArgumentException("Throwable is missing in data")
            return FailedWithException(throwable)
        }

        private fun parseOpenUrl(data: Intent?): LoginResult2 {
            val bundle = data?.extras

            val missingFieldError = when {
                bundle == null -> "Bundle is empty"
                !bundle.containsKey("passport-result-url") -> "Environment"
                !bundle.containsKey("passport-result-purpose") -> "Uid"
                else -> null
            }
            if (missingFieldError != null) {
                return FailedWithException(IllegalStateException("Internal error: Required response data is missing: $missingFieldError"))
            }
            checkNotNull(bundle) { "Internal error" }

            // getString returns null for an absent key or a non-string value, and checkNotNull
            // then throws to the caller instead of returning FailedWithException.
            val url = checkNotNull(bundle.getString("passport-result-url")) { "can't get required string passport-result-url" }
            val purpose = checkNotNull(bundle.getString("passport-result-purpose")) { "can't get required string passport-result-purpose" }

            return OpenUrl(url, purpose)
        }

        /**
         * Codes 6, 13 and 42 must match the values toActivityResult writes. Cancelled and
         * Dismissed carry no data, so the Intent is ignored for them.
         */
        fun parseResultCode(resultCode: Int, data: Intent?): LoginResult2 {
            return when (resultCode) {
                Activity.RESULT_OK -> parseLoggedIn(data)
                Activity.RESULT_CANCELED -> Cancelled
                6 -> Dismissed
                13 -> parseFailure(data)
                42 -> parseOpenUrl(data)
                else -> FailedWithException(IllegalStateException("Unknown resultCode=$resultCode"))
            }
        }

        /**
         * Unpacks an androidx ActivityResult into the code and Intent that parseResultCode takes.
         */
        fun parseResult(result: ActivityResult): LoginResult2 {
            return parseResultCode(result.resultCode, result.data)
        }

        /**
         * True only when parseResultCode would not hit its unknown-code branch or a missing-field
         * failure.
         */
        fun isKnownResultCode(resultCode: Int, data: Intent?): Boolean {
            return when (resultCode) {
                // Reuses findMissingField, so success is judged by exactly the keys parseLoggedIn
                // requires.
                Activity.RESULT_OK -> findMissingField(data?.extras) == null
                6, Activity.RESULT_CANCELED -> true
                13 -> data?.hasExtra("exception") == true
                42 -> data?.hasExtra("passport-result-url") == true && data.hasExtra("passport-result-purpose")
                else -> false
            }
        }

        fun isKnownResult(result: ActivityResult): Boolean {
            return isKnownResultCode(result.resultCode, result.data)
        }
    }
}
