/*
 * Immutable settings for one web challenge: the start URL, the return URL, whether cookies are
 * cleared on first load, and whether orientation is locked.
 */
package com.yandex.passport.internal.ui.challenge.webview

import com.yandex.passport.common.url.UrlUtils

internal data class WebChallengeState(
    val startUrl: UrlUtils,
    val returnUrl: UrlUtils,
    val shouldClearCookies: Boolean,
    val shouldLockOrientation: Boolean,
) {
    override fun toString(): String =
        "ChallengeWebViewParams(startUrl=$startUrl, returnUrl=$returnUrl, " +
            "shouldClearCookies=$shouldClearCookies, shouldLockOrientation=$shouldLockOrientation)"
}
