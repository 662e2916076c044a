package com.yandex.passport.internal.ui.challenge

import com.yandex.passport.internal.ui.common.web.WebCaseNext

/**
 * One web challenge: the page it opens, the URL that ends it, and how the web view is set up for it.
 * Its result (passed or not) comes through [resultChannel].
 */
internal interface ChallengeWebCase : WebCaseNext<Boolean> {

    val startUrl: String

    val returnUrl: String

    val shouldClearCookies: Boolean

    val shouldLockOrientation: Boolean
}
