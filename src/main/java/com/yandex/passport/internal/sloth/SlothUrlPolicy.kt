package com.yandex.passport.internal.sloth

import com.yandex.passport.common.core.Environment
import com.yandex.passport.common.url.UrlUtils
import com.yandex.passport.internal.config.ClientConfig
import com.yandex.passport.internal.ui.common.web.UrlChecker
import com.yandex.passport.sloth.dependencies.FlagsProvider
import javax.inject.Inject

/**
 * Answers sloth's flag queries; all but isEnabledFor are passed straight to UrlChecker, whose names for the same
 * questions are those of the web view's WebUrlChecker (debug: external, override: external with cancel, feature:
 * allowed domain, sandbox: allowed scheme).
 */
internal class SlothUrlPolicy @Inject constructor(
    private val configStorage: ClientConfig,
    private val urlChecker: UrlChecker
) : FlagsProvider {

    override fun isExperimentOn(host: String): Boolean {
        return urlChecker.isExperimentOn(host)
    }

    override fun isFeatureOn(url: String): Boolean {
        return urlChecker.isAllowedDomain(url)
    }

    override fun isOverrideOn(url: String): Boolean {
        return urlChecker.isExternalWithCancel(url)
    }

    override fun isDebugOn(url: String): Boolean {
        return urlChecker.isExternal(url)
    }

    override fun isSandboxOn(url: String): Boolean {
        return urlChecker.isAllowedScheme(url)
    }

    override fun isEnabledFor(url: String, environment: Environment): Boolean {
        // Only the host is compared against the client config's allowed hosts for this
        // environment; path, scheme and query are ignored.
        val appIds = configStorage.getAllowedHosts(environment)
        val host = UrlUtils.getHost(url)
        // A URL whose host is not in the list, including one with no parsable host, is reported as
        // disabled.
        return host in appIds
    }

    override fun isEnabledAfter(url: String, environment: Environment, timestamp: Long): Boolean {
        return urlChecker.isEnabledAfter(url, environment, timestamp)
    }
}
