/*
 * Models the outcome of an auth screen as one of four cases and rebuilds it from an activity
 * result code and Intent. The ResultParser companion picks the case by result code, then reads
 * extras under fixed keys: item and params, url and purpose, or a serialized exception. Missing
 * extras never throw; they become Failed with an IllegalArgumentException, and an unknown code
 * becomes Failed with an IllegalStateException. The three classes that carry data write equals,
 * hashCode and toString by hand, so they compare by value.
 */
package com.yandex.passport.api

import android.app.Activity
import android.content.Intent

public sealed interface AuthResult {

    /**
     * A singleton, so every RESULT_CANCELED parses to the same instance.
     */
    public object Cancelled : AuthResult

    public companion object ResultParser {
        // Result codes: RESULT_OK carries an item, RESULT_CANCELED means cancellation,
        // 13 carries an exception and 42 carries a url.
        public fun parse(resultCode: Int, intent: Intent?): AuthResult = when (resultCode) {
            Activity.RESULT_OK -> parseSuccessItem(intent)
            Activity.RESULT_CANCELED -> Cancelled
            13 -> parseError(intent)
            42 -> parseSuccessUrl(intent)
            else -> Failed(IllegalStateException("Unknown resultCode=$resultCode"))
        }

        private fun parseError(intent: Intent?): AuthResult {
            // A null Intent or one without extras yields Failed, not Cancelled.
            val data = intent?.extras ?: return Failed(IllegalArgumentException("Throwable is missing in data"))
            // If the exception extra is absent or not a Throwable, an IllegalArgumentException
            // takes its place, so Failed always holds a throwable.
            return Failed(data.getSerializable("exception") as? Throwable ?: IllegalArgumentException("Throwable is missing in data"))
        }

        private fun parseSuccessItem(intent: Intent?): AuthResult {
            val data = intent?.extras ?: return Failed(IllegalArgumentException("Item is missing in data"))
            // Only item is required; params may be absent and then stays null in the result.
            val item = data.getString("item", null) ?: return Failed(IllegalArgumentException("Item is missing in data"))
            return SuccessItem(item, intent.extras?.getString("params", null))
        }

        private fun parseSuccessUrl(intent: Intent?): AuthResult {
            val data = intent?.extras ?: return Failed(IllegalArgumentException("Url is missing in data"))
            val url = data.getString("url", null) ?: return Failed(IllegalArgumentException("Url is missing in data"))
            // purpose falls back to an empty string, so SuccessUrl never carries a null purpose.
            return SuccessUrl(url, intent.extras?.getString("purpose", "").orEmpty())
        }
    }

    /**
     * Equality defers to the throwable's own equals; Throwable keeps identity equality, so two
     * Failed holding distinct exception objects with the same message are unequal.
     */
    public class Failed(public val throwable: Throwable) : AuthResult {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Failed) return false
            if (throwable != other.throwable) return false
            return true
        }

        override fun hashCode(): Int {
            return throwable.hashCode()
        }

        override fun toString(): String {
            return "FailedWithException(throwable=$throwable)"
        }
    }

    public class SuccessItem(public val item: String, public val params: String?) : AuthResult {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is SuccessItem) return false
            if (item != other.item) return false
            if (params != other.params) return false
            return true
        }

        override fun hashCode(): Int {
            var result = item.hashCode()
            // The usual 31 multiplier; a null params adds 0, so an item hash of h with null params
            // gives 31*h.
            result = 31 * result + (params?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "SuccessItem(item=$item, params=$params)"
        }
    }

    public class SuccessUrl(public val url: String, public val purpose: String) : AuthResult {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is SuccessUrl) return false
            if (url != other.url) return false
            if (purpose != other.purpose) return false
            return true
        }

        override fun hashCode(): Int {
            var result = url.hashCode()
            // Same scheme as SuccessItem, but purpose is never null, so no null branch is needed.
            result = 31 * result + purpose.hashCode()
            return result
        }

        override fun toString(): String {
            return "SuccessUrl(url=$url, purpose=$purpose)"
        }
    }
}
