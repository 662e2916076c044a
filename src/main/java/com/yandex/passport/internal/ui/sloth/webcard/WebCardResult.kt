/*
 * Defines the outcomes of a web card and rebuilds them from an activity result code plus optional
 * Intent extras. parse switches on the code and sends codes that carry data to private helpers.
 * The helpers read fixed Bundle keys and turn most missing data into FailedWithException instead
 * of a result. Codes and keys mirror the ones written by toActivityResult and the toBundle
 * extensions, so a result survives a round trip through an activity. OpenUrl, OpenUrlWithPurpose
 * and Relogin override toString to keep URLs out of logs and show only the uid value.
 */
package com.yandex.passport.internal.ui.sloth.webcard

import android.app.Activity
import android.content.Intent
import com.yandex.passport.common.core.Environment
import com.yandex.passport.common.core.Uid

sealed interface WebCardResult {

    object Dismiss : WebCardResult

    object Success : WebCardResult

    /**
     * Used as activity result code
     */
    object Logout : WebCardResult

    /**
     * Wraps any failure; parse also uses it for unknown result codes and incomplete extras.
     */
    data class FailedWithException(val throwable: Throwable) : WebCardResult

    data class OpenUrl(val url: String) : WebCardResult {
        // The url is not exposed in logs.
        override fun toString() = "OpenUrl(url=hidden)"
    }

    data class OpenUrlWithPurpose(
        val url: String,
        val purpose: String
    ) : WebCardResult {
        /**
         * Prints as OpenUrl, not OpenUrlWithPurpose, so in logs the two differ only by the purpose
         * field.
         */
        override fun toString() = "OpenUrl(url=hidden, purpose=$purpose)"
    }

    /**
     * Used as activity result code
     */
    data class Relogin(val selectedUid: Uid) : WebCardResult {
        /**
         * Logs only the uid value and leaves out the environment.
         */
        override fun toString() = "Relogin(${selectedUid.value})"
    }

    companion object {
        fun parse(
            responseCode: Int,
            data: Intent?
        ): WebCardResult {
            // Both 17121 and RESULT_CANCELED map to Dismiss; any unlisted code, for example 7,
            // yields FailedWithException wrapping IllegalStateException("Unknown resultCode=7")
            // instead of throwing.
            return when (responseCode) {
                17121 -> Dismiss
                Activity.RESULT_OK -> Success
                // A cancelled activity is treated as a dismissal.
                Activity.RESULT_CANCELED -> Dismiss
                666 -> Logout
                392 -> parseRelogin(data)
                43 -> parseOpenUrl(data)
                42 -> parseOpenUrlWithPurpose(data)
                13 -> parseError(data)
                else -> FailedWithException(IllegalStateException("Unknown resultCode=$responseCode"))
            }
        }

        /**
         * A missing Intent, missing extras, an absent exception key or a value that is not a
         * Throwable all fall back to an IllegalArgumentException, so the result is always
         * FailedWithException.
         */
        private fun parseError(data: Intent?): WebCardResult {
            val exception =
                data?.extras?.getSerializable("exception") as? Throwable
                    ?: IllegalArgumentException("Throwable is missing in data")
            return FailedWithException(exception)
        }

        private fun parseOpenUrl(data: Intent?): WebCardResult {
            // Unlike the other helpers, a null Intent or null extras throws here instead of
            // returning FailedWithException.
            val bundle = data?.extras ?: throw IllegalStateException("Internal error: Bundle is empty")

            // The key is listed only when absent, so the list is empty exactly when the URL key
            // exists.
            val list = listOfNotNull(
                "passport-result-url".takeIf { !bundle.containsKey(it) }
            )

            if (list.isNotEmpty()) {
                return FailedWithException(
                    IllegalStateException(
                        "Internal error: Required response data is missing: ${
                            list.joinToString {
                                when (it) {
                                    "passport-result-url" -> "URL"
                                    else -> it
                                }
                            }
                        }"
                    )
                )
            } else {
                // A key that is present but holds null passes the containsKey check and then
                // throws through error().
                return OpenUrl(bundle.getString("passport-result-url") ?: error("can't get required string passport-result-url"))
            }

        }

        private fun parseOpenUrlWithPurpose(data: Intent?): WebCardResult {
            val bundle = data?.extras ?: return FailedWithException(IllegalStateException("Internal error: Required response data is missing: Bundle is empty"))

            // Each key is listed when absent; with both missing the list is [url, purpose] and the
            // message names only Url.
            val list = listOfNotNull(
                "passport-result-url".takeIf { !bundle.containsKey(it) },
                "passport-result-purpose".takeIf { !bundle.containsKey(it) }
            )

            if (list.isNotEmpty()) {
                // Only the first missing key is reported.
                return FailedWithException(
                    IllegalStateException(
                        "Internal error: Required response data is missing: ${
                            list.take(1).joinToString {
                                when (it) {
                                    "passport-result-url" -> "Url"
                                    "passport-result-purpose" -> "Purpose"
                                    else -> it
                                }
                            }
                        }"
                    )
                )
            } else {
                return OpenUrlWithPurpose(
                    bundle.getString("passport-result-url")
                        ?: error("can't get required string passport-result-url"),
                    bundle.getString("passport-result-purpose")
                        ?: error("can't get required string passport-result-purpose")
                )
            }
        }

        private fun parseRelogin(data: Intent?): WebCardResult {
            val bundle = data?.extras ?: return FailedWithException(IllegalStateException("Bundle is empty"))

            // Both keys must be present; the environment is stored as an Int and the uid as a
            // Long, matching Relogin.toBundle.
            val list = listOfNotNull(
                "passport-result-environment".takeIf { !bundle.containsKey(it) },
                "passport-result-uid".takeIf { !bundle.containsKey(it) }
            )

            if (list.isNotEmpty()) {
                // Only the first missing key is reported.
                return FailedWithException(
                    IllegalStateException(
                        "Internal error: Required response data is missing: ${
                            list.take(1).joinToString {
                                when (it) {
                                    "passport-result-environment" -> "Environment"
                                    "passport-result-uid" -> "Uid"
                                    else -> it
                                }
                            }
                        }"
                    )
                )
            } else {
                // Rebuilds the Uid from the environment integer through Environment.from and the
                // raw Long uid value.
                return Relogin(
                    Uid(
                        Environment.from(bundle.getInt("passport-result-environment")),
                        bundle.getLong("passport-result-uid"),
                    )
                )
            }

        }
    }
}
