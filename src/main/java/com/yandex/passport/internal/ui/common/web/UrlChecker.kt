package com.yandex.passport.internal.ui.common.web

import com.yandex.passport.common.core.Environment
import com.yandex.passport.common.url.UrlUtils
import com.yandex.passport.internal.config.ContextConfig
import java.util.Locale
import javax.inject.Inject

/**
 * Written from its callers ([WebUrlChecker] and the sloth's url policy, which asks the same questions under the
 * sloth's names): which pages a sign-in web view may open besides the sign-in hosts. A host is allowed when it
 * matches the white list the back-end config stores ([ContextConfig], a regular expression); the tree keeps no
 * list of blocked hosts, of extra schemes, of pages to hand to the browser or of hosts rolled out by time, so
 * those answer no.
 */
internal class UrlChecker @Inject constructor(
    private val contextConfig: ContextConfig,
) {

    /** A page to open in the browser instead. */
    fun isExternal(url: String): Boolean = false

    /** A page to open in the browser, ending the flow. */
    fun isExternalWithCancel(url: String): Boolean = false

    fun isBlockedHost(host: String): Boolean = false

    /** The url's host matches the stored white list (a list that is no regular expression allows nothing). */
    fun isAllowedDomain(url: String): Boolean {
        val whiteList = contextConfig.getWhiteList() ?: return false
        val host = UrlUtils.getHost(url).lowercase(Locale.US)
        return runCatching { Regex(whiteList).matches(host) }.getOrDefault(false)
    }

    fun isAllowedScheme(url: String): Boolean = false

    /** A host let in by an experiment. */
    fun isExperimentOn(host: String): Boolean = false

    /** A url let in for a share of users ([seed] picks the user's share). */
    fun isEnabledAfter(url: String, environment: Environment, seed: Long): Boolean = false
}
