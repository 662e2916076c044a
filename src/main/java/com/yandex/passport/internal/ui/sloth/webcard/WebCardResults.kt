/*
 * Turns web card results into activity results and maps sloth outcomes onto web card results.
 * toActivityResult picks a code for each result type. For types that carry data, it also attaches
 * the Bundle built by the matching toBundle, whose keys are the ones WebCardResult's parse helpers
 * read. The three sloth extensions turn failures, external redirects and open-URL requests into
 * FailedWithException, OpenUrl and OpenUrlWithPurpose.
 */
package com.yandex.passport.internal.ui.sloth.webcard

import android.app.Activity
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.core.os.bundleOf
import com.yandex.passport.api.exception.PassportHostProcessedException
import com.yandex.passport.common.util.createActivityResult
import com.yandex.passport.common.util.createActivityResultFromBundle
import com.yandex.passport.sloth.SlothExternalRedirectResult
import com.yandex.passport.sloth.SlothFailure
import com.yandex.passport.sloth.SlothOpenUrlResult

// Result codes match the ones read back in WebCardResult.parse.
internal fun WebCardResult.toActivityResult(): ActivityResult {
    return when (this) {
        // Dismiss is written as 17121, never as RESULT_CANCELED; parse reads either code back as
        // Dismiss.
        WebCardResult.Dismiss -> createActivityResult(17121)
        WebCardResult.Success -> createActivityResult(Activity.RESULT_OK)
        WebCardResult.Logout -> createActivityResult(666)
        is WebCardResult.OpenUrlWithPurpose -> createActivityResultFromBundle(42, toBundle())
        is WebCardResult.FailedWithException -> createActivityResultFromBundle(13, toBundle())
        is WebCardResult.Relogin -> createActivityResultFromBundle(392, toBundle())
        is WebCardResult.OpenUrl -> createActivityResultFromBundle(43, toBundle())
    }
}

internal fun WebCardResult.OpenUrl.toBundle(): Bundle {
    return bundleOf("passport-result-url" to url)
}

internal fun WebCardResult.FailedWithException.toBundle(): Bundle {
    // The Throwable is stored as a Serializable value, which parseError reads back with
    // getSerializable.
    return bundleOf("exception" to throwable)
}

internal fun WebCardResult.OpenUrlWithPurpose.toBundle(): Bundle {
    return bundleOf(
        "passport-result-url" to url,
        "passport-result-purpose" to purpose
    )
}

internal fun WebCardResult.Relogin.toBundle(): Bundle {
    return bundleOf(
        "passport-result-environment" to selectedUid.environment.integer,
        "passport-result-uid" to selectedUid.value,
    )
}

/**
 * Folds the failure's error list into one PassportHostProcessedException.
 */
internal fun SlothFailure.webResultFromSlothFailure(): WebCardResult = WebCardResult.FailedWithException(PassportHostProcessedException.fromErrors(errors))

internal fun SlothExternalRedirectResult.webResultFromSlothExternalRedirect(): WebCardResult = WebCardResult.OpenUrl(url)

internal fun SlothOpenUrlResult.webResultFromSlothOpenUrl(): WebCardResult = WebCardResult.OpenUrlWithPurpose(url, purpose)
