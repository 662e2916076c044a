package com.yandex.passport.internal.ui.challenge

import com.yandex.passport.common.core.Uid
import com.yandex.passport.common.ui.lang.UiLanguage
import com.yandex.passport.common.url.UrlUtils
import com.yandex.passport.internal.flags.ExperimentAwareFlagResolver
import com.yandex.passport.internal.network.FrontendUrls
import com.yandex.passport.internal.report.reporters.UidEventReporter
import com.yandex.passport.internal.ui.common.web.BaseWebCase
import com.yandex.passport.internal.usecase.ChallengeUseCase
import com.yandex.passport.internal.usecase.GetAuthorizationUrlUseCase
import com.yandex.passport.api.PassportTheme

/**
 * Written from its callers (ChallengeDependenciesFactory gives the constructor; ChallengeModel calls
 * checkChallenge, reset and submit). Asks the back-end whether the account must pass a challenge,
 * and opens a web challenge signed in as that account: its page is reached through the
 * account's authorization URL and ends at the check's return URL, whose `status=ok` passes it.
 * Each step is reported through [UidEventReporter].
 */
internal class ChallengeHandler(
    private val frontendUrls: FrontendUrls,
    private val challengeUseCase: ChallengeUseCase,
    private val getAuthorizationUrlUseCase: GetAuthorizationUrlUseCase,
    private val uiLanguage: UiLanguage,
    private val flagResolver: ExperimentAwareFlagResolver,
    private val eventReporter: UidEventReporter,
) {

    /** The check's outcome; a failed request is a [ChallengeUseCase.ChallengeResult.Failed] with its message. */
    suspend fun checkChallenge(uid: Uid): ChallengeUseCase.ChallengeResult {
        val state = challengeUseCase(uid).getOrElse { e ->
            eventReporter.reportUidError(uid, e)
            ChallengeUseCase.ChallengeResult.Failed(e.message)
        }
        eventReporter.reportUidState(uid, state)
        return state
    }

    /** Called when a check (or a check after the web step) did not let the account go on. */
    fun reset(uid: Uid) {
        eventReporter.reportUidSelected(uid)
    }

    /** The web case of [state], or null when no authorization URL could be had for it. */
    suspend fun submit(
        uid: Uid,
        state: ChallengeUseCase.ChallengeResult.WebChallengeState,
        theme: PassportTheme,
    ): ChallengeWebCase? {
        val webCase = getAuthorizationUrlUseCase(
            GetAuthorizationUrlUseCase.Params(uid = uid, language = uiLanguage.language, url = state.url.urlString)
        ).fold(
            onSuccess = { WebCase(it.urlString, state.returnUrl.urlString) },
            onFailure = { e ->
                eventReporter.reportUidError(uid, e)
                null
            },
        )
        eventReporter.reportUidNext(uid, webCase)
        webCase?.resultChannel?.invokeOnCompletion {
            if (it == null) eventReporter.reportUidSuccess(uid, webCase.resultChannel.getCompleted())
        }
        return webCase
    }

    private class WebCase(
        override val startUrl: String,
        override val returnUrl: String,
    ) : BaseWebCase<Boolean>(), ChallengeWebCase {
        override val webAmUrl: String get() = returnUrl
        override var lastUrl: String? = startUrl

        override fun onNavigate(url: String) {
            lastUrl = url
        }

        override val shouldClearCookies: Boolean get() = false
        override val shouldLockOrientation: Boolean get() = false
        override fun buildReturnResult(returnUrl: String): Boolean = returnUrl.checkStatus()
    }
}
