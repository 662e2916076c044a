/*
 * map and parse are inverse for every AuthSdkResult case. map writes a result code and extras, and
 * parse reads them back. parse turns a missing piece or an unknown code into an Error instead of
 * throwing.
 */
package com.yandex.passport.internal.ui.sloth.authsdk

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.core.os.bundleOf
import com.yandex.passport.common.core.Environment
import com.yandex.passport.common.core.Uid
import com.yandex.passport.common.util.createActivityResult
import com.yandex.passport.common.util.createActivityResultFromBundle

/**
 * The auth SDK web screen's result as an activity result and back: the token under the OAuth names
 * with RESULT_OK, the account of a restart (666, the standalone page's idle code) or relogin (392) and
 * a failure (13, "exception") under the keys the library's other web screens use.
 */
internal object AuthSdkResultMapper {

    /**
     * Example: a Restart whose uid has environment integer 1 and value 42 maps to code 666 with
     * environment=1 and uid=42 in the extras. parse turns that back into a Restart with the same
     * uid.
     */
    fun map(result: AuthSdkResult): ActivityResult = when (result) {
        is AuthSdkResult.Success -> createActivityResultFromBundle(
            Activity.RESULT_OK,
            bundleOf("access_token" to result.accessToken, "token_type" to result.tokenType, "expires_in" to result.expiresIn),
        )
        AuthSdkResult.Cancelled -> createActivityResult(Activity.RESULT_CANCELED)
        is AuthSdkResult.Restart -> createActivityResultFromBundle(666, uidBundle(result.uid))
        is AuthSdkResult.Relogin -> createActivityResultFromBundle(392, uidBundle(result.uid))
        is AuthSdkResult.Error -> createActivityResultFromBundle(13, bundleOf("exception" to result.throwable))
    }

    fun parse(resultCode: Int, data: Intent?): AuthSdkResult {
        val extras = data?.extras
        return when (resultCode) {
            // Only access_token is required. A missing token_type becomes an empty string, and a
            // missing expires_in reads as 0, Bundle.getLong's default.
            Activity.RESULT_OK -> extras?.getString("access_token")
                ?.let { AuthSdkResult.Success(it, extras.getString("token_type").orEmpty(), extras.getLong("expires_in")) }
                ?: AuthSdkResult.Error(IllegalStateException("Internal error: Required response data is missing: access_token"))
            Activity.RESULT_CANCELED -> AuthSdkResult.Cancelled
            // Restart and Relogin need both uid keys. If either key is absent, the result is an
            // Error, never a partial Uid.
            666 -> parseUid(data)?.let { AuthSdkResult.Restart(it) } ?: missingUid()
            392 -> parseUid(data)?.let { AuthSdkResult.Relogin(it) } ?: missingUid()
            // Throwable is Serializable, so map's bundleOf stores it as a serializable extra.
            // Anything else under that key, or nothing at all, yields the
            // IllegalArgumentException.
            13 -> AuthSdkResult.Error(
                extras?.getSerializable("exception") as? Throwable ?: IllegalArgumentException("Throwable is missing in data")
            )
            else -> AuthSdkResult.Error(IllegalStateException("Unknown resultCode=$resultCode"))
        }
    }

    private fun uidBundle(uid: Uid) = bundleOf(
        "passport-result-environment" to uid.environment.integer,
        "passport-result-uid" to uid.value,
    )

    private fun parseUid(data: Intent?): Uid? {
        val extras = data?.extras ?: return null
        // containsKey is checked first because getInt and getLong return 0 for an absent key, and
        // that 0 would pass for a real value.
        if (!extras.containsKey("passport-result-environment") || !extras.containsKey("passport-result-uid")) return null
        return Uid(Environment.from(extras.getInt("passport-result-environment")), extras.getLong("passport-result-uid"))
    }

    private fun missingUid() = AuthSdkResult.Error(IllegalStateException("Internal error: Required response data is missing: Uid"))
}
