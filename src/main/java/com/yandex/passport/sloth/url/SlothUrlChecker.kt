/*
 * Sorts a URL into a Status by checks in a fixed order: FlagsProvider's debug and override checks,
 * then the PayUrl variant, then the redirect match, then isBlocked. checkUrl is the entry point,
 * and the first check that applies decides the result, so earlier checks take precedence.
 */
package com.yandex.passport.sloth.url

import com.yandex.passport.common.core.Environment
import com.yandex.passport.common.url.UrlUtils
import com.yandex.passport.sloth.data.SlothRequest
import com.yandex.passport.sloth.dependencies.FlagsProvider
import java.util.Locale
import javax.inject.Inject

internal class SlothUrlChecker @Inject constructor(
    private val redirectChecker: AuthUrlMatcher,
    private val urlChecker: FlagsProvider
) {

    /**
     * Blocks any URL whose scheme is not https; otherwise allows it when its host equals either
     * given URL's host, ignoring case, or when any FlagsProvider check passes, and blocks it if
     * none does.
     */
    private fun isBlocked(url: String, exposedHost1: String, exposedHost2: String, environment: Environment, randomSeed: Long): Boolean {
        if (!UrlUtils.getScheme(url).lowercase(Locale.US).equals("https")) {
            return true
        }

        if (UrlUtils.getHost(url).equals(UrlUtils.getHost(exposedHost1), ignoreCase = true) ||
            UrlUtils.getHost(url).equals(UrlUtils.getHost(exposedHost2), ignoreCase = true)
        ) {
            return false
        }
        if (urlChecker.isFeatureOn(url) || urlChecker.isSandboxOn(url) ||
            urlChecker.isEnabledAfter(url, environment, randomSeed) ||
            urlChecker.isEnabledFor(url, environment) ||
            urlChecker.isExperimentOn(UrlUtils.getHost(url).lowercase(Locale.US))
        ) {
            return false
        }
        return true
    }

    fun checkUrl(url: String, baseUrl: String, webAmUrl: String, variant: SlothRequest, environment: Environment, randomSeed: Long): Status {
        // A URL for which isDebugOn passes returns EXTERNAL even if isOverrideOn would also pass.
        if (urlChecker.isDebugOn(url)) {
            return Status.EXTERNAL
        }
        if (urlChecker.isOverrideOn(url)) {
            return Status.EXTERNAL_AND_CANCEL
        }
        if (variant is SlothRequest.PayUrl) {
            return Status.ALLOWED
        }
        if (redirectChecker.matches(url, variant)) {
            return Status.REDIRECT_COMMAND
        }
        return if (isBlocked(url, baseUrl, webAmUrl, environment, randomSeed)) Status.BLOCKED else Status.ALLOWED
    }

    enum class Status {
        ALLOWED, REDIRECT_COMMAND, BLOCKED, EXTERNAL, EXTERNAL_AND_CANCEL
    }
}
