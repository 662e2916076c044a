/*
 * Turns an AuthResult back into an ActivityResult, writing extras under the same keys that
 * AuthResult.parse reads, so a result survives the round trip. The bundle helpers build the extras
 * for each case that carries data, and fromSlothResponse maps a SlothFailure to an AuthResult.
 */
package com.yandex.passport.api

import android.app.Activity
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.activity.result.ActivityResult
import com.yandex.passport.api.exception.PassportHostProcessedException
import com.yandex.passport.common.util.createActivityResult
import com.yandex.passport.common.util.createActivityResultFromBundle
import com.yandex.passport.sloth.SlothFailure

// Result codes match those read by AuthResult.parse: 13 for an exception, 42 for a url.
public fun AuthResult.toActivityResult(): ActivityResult = when (this) {
    is AuthResult.SuccessItem -> createActivityResultFromBundle(
        Activity.RESULT_OK,
        successItemToBundle()
    )

    is AuthResult.SuccessUrl -> createActivityResultFromBundle(
        42,
        successUrlToBundle()
    )

    // Cancelled carries no extras because the parser reads none for RESULT_CANCELED.
    AuthResult.Cancelled -> createActivityResult(Activity.RESULT_CANCELED)

    is AuthResult.Failed -> createActivityResultFromBundle(
        13,
        failedToBundle()
    )
}

/**
 * A Throwable is Serializable, so bundleOf stores it as one and parseError reads it back with
 * getSerializable.
 */
public fun AuthResult.Failed.failedToBundle(): Bundle =
    bundleOf("exception" to throwable)

/**
 * params may be null; bundleOf stores the null, and the parser's getString then hands back null
 * again.
 */
public fun AuthResult.SuccessItem.successItemToBundle(): Bundle = bundleOf(
    "item" to item,
    "params" to params
)

public fun AuthResult.SuccessUrl.successUrlToBundle(): Bundle = bundleOf(
    "url" to url,
    "purpose" to purpose
)

public fun SlothFailure.fromSlothResponse(): AuthResult {
    // Only the first error decides: a lost connection gives Cancelled, otherwise all errors go
    // into one Failed. An empty list also gives Failed.
    return if (errors.firstOrNull()?.isConnectionLost == true) {
        AuthResult.Cancelled
    } else {
        AuthResult.Failed(PassportHostProcessedException.fromErrors(errors))
    }
}
