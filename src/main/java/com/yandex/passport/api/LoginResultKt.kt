/*
 * Serializes a LoginResult2 into an ActivityResult that LoginResult2.parseResult can read back.
 * Each case uses the same result code and string keys the parser expects. Cancelled and Dismissed
 * produce a result code only, while the other cases carry their fields in a Bundle.
 */
package com.yandex.passport.api

import android.app.Activity
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.core.os.bundleOf
import com.yandex.passport.common.util.createActivityResult
import com.yandex.passport.common.util.createActivityResultFromBundle
import com.yandex.passport.common.util.mergeBundles
import com.yandex.passport.internal.account.PassportAccountImpl

fun LoginResult2.toActivityResult(): ActivityResult {
    return when (this) {
        is LoginResult2.LoggedIn -> createActivityResultFromBundle(
            Activity.RESULT_OK,
            this.loggedInToBundle()
        )
        LoginResult2.Cancelled -> createActivityResult(Activity.RESULT_CANCELED)
        LoginResult2.Dismissed -> createActivityResult(6)
        is LoginResult2.FailedWithException -> createActivityResultFromBundle(
            13,
            this.failureToBundle()
        )
        is LoginResult2.OpenUrl -> createActivityResultFromBundle(
            42,
            this.openUrlToBundle()
        )
    }
}

/**
 * The throwable is stored as a Serializable under "exception", the key parseFailure reads.
 */
fun LoginResult2.FailedWithException.failureToBundle(): Bundle = bundleOf(
    "exception" to throwable,
)

/**
 * Absent optional values are written as null entries. The account's own entries are merged in only
 * when passportAccount is a PassportAccountImpl; for any other type, mergeBundles receives null as
 * its second argument.
 */
fun LoginResult2.LoggedIn.loggedInToBundle(): Bundle = mergeBundles(
    bundleOf(
        "passport-login-result-environment" to uid.environment.integer,
        "passport-login-result-uid" to uid.value,
        "passport-login-action" to loginAction.ordinal,
        "passport-login-additional-action" to additionalActionResponse?.value,
        "phone-number" to phoneNumber
    ),
    (passportAccount as? PassportAccountImpl)?.toBundle()
)

fun LoginResult2.OpenUrl.openUrlToBundle(): Bundle = bundleOf(
    "passport-result-url" to url,
    "passport-result-purpose" to purpose,
)
