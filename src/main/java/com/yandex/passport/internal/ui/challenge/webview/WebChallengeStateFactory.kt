/*
 * Turns a ChallengeWebCase into the WebChallengeState used by the challenge web screen, wrapping
 * both URL strings in UrlUtils and copying the two flags unchanged.
 */
package com.yandex.passport.internal.ui.challenge.webview

import com.yandex.passport.common.url.UrlUtils
import com.yandex.passport.internal.ui.challenge.ChallengeWebCase

internal class WebChallengeStateFactory {
    fun create(challengeWebCase: ChallengeWebCase): WebChallengeState {
        return WebChallengeState(
            startUrl = UrlUtils(challengeWebCase.startUrl),
            returnUrl = UrlUtils(challengeWebCase.returnUrl),
            shouldClearCookies = challengeWebCase.shouldClearCookies,
            shouldLockOrientation = challengeWebCase.shouldLockOrientation,
        )
    }
}
