package com.yandex.passport.internal.rotation

import android.content.Context
import com.yandex.passport.common.core.Uid
import com.yandex.passport.internal.report.reporters.TokenReporter
import javax.inject.Inject

/**
 * Written from its callers (RotationReporterFactory, which builds it from the context and the
 * token reporter, and TokenReporter, which reports its quarantined tokens): the master-token
 * rotation's quarantine. Its other members are called only by the rotation task, which stands
 * nowhere in the tree, so none is written.
 */
internal class TokenRotation @Inject constructor(
    private val context: Context,
    private val reporter: TokenReporter,
) {

    /** A master token set aside for the account of [uid] while its token is rotated. */
    data class QuarantinedToken(
        val uid: Uid,
        val masterToken: String,
    )
}
