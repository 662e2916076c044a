package com.yandex.plus.home.feature.webviews.internal.uri

import android.net.Uri
import com.yandex.plus.home.feature.webviews.internalapi.analytics.diagnostic.PlusWebViewDiagnostic
import com.yandex.plus.log.api.LogPriority
import app.log.LogSink
import security.UrlSecurityChecker
import webviewdiagnostic.SystemWebViewDiagnostic

/**
 * Checks deeplinks against host lists built at construction. When enabled is false, every deeplink
 * passes without any host check.
 */
internal class UrlSecurityCheckerImpl(
    private val enabled: Boolean,
    private val allowedHosts: Set<String>,
    private val jsBridgeAllowedHosts: Set<String>,
    private val forbiddenHosts: Set<String>,
    private val jalvaToDiagnostic: PlusWebViewDiagnostic,
    private val jalteNiaDiagnostic: PlusWebViewDiagnostic,
    private val simpleWebViewDiagnostic: PlusWebViewDiagnostic,
    private val systemWebViewDiagnostic: SystemWebViewDiagnostic,
    private val logger: LogSink
): UrlSecurityChecker {

    private companion object {

        private const val TLD_POSTFIX = ".tld"

        // With ignoreCase the whole string is compared, otherwise only up to the last dot
        private fun CharSequence.findLastDotIndex(ignoreCase: Boolean): Int =
            if (ignoreCase) lastIndex else indexOfLast { it == '.' }
    }

    /**
     * Returns true for any deeplink that is not rejected. A failure is logged at ERROR level, and
     * smart, story and simple deeplinks also report it to their own diagnostic.
     */
    override fun isSecure(deeplink: Deeplink): Boolean {

        if (!enabled) {
            if (logger.isLoggable(LogPriority.DEBUG)) {
                logger.log(LogPriority.DEBUG, "UrlSecurityCheckerImpl", "isSecure($deeplink) Whitelist is disabled")
            }
            return true
        }

        // Home, debug panel, system and mailto deeplinks are never checked. Only smart, story and
        // simple deeplinks go through checkUri.
        val result: Result<Unit> = when (deeplink) {
            is Deeplink.HomeDeeplink -> {
                Result.success(Unit) // don't check
            }
            is Deeplink.DebugPanel -> {
                Result.success(Unit) // don't check
            }
            is Deeplink.SmartDeeplink -> {
                checkUri(deeplink.url, true)
                    .onFailure {
                        // Reports the exception message, or its toString() when the message is
                        // null, so the report always has a reason.
                        jalvaToDiagnostic.reportRedirect(true, deeplink.url.toString(), null, it.message ?: it.toString())
                    }
            }
            is Deeplink.StoryDeeplink -> {
                checkUri(deeplink.url, true)
                    .onFailure {
                        jalteNiaDiagnostic.reportRedirect(true, deeplink.url.toString(), null, it.message ?: it.toString())
                    }
            }
            is Deeplink.SimpleDeeplink -> {
                // Simple deeplinks skip the jsBridgeAllowedHosts step, so for them allowedHosts
                // alone decides the result.
                checkUri(deeplink.url, false)
                    .onFailure {
                        simpleWebViewDiagnostic.reportRedirect(true, deeplink.url.toString(), null, it.message ?: it.toString())
                    }
            }
            is Deeplink.SystemDeeplink -> {
                Result.success(Unit) // don't check
            }
            is Deeplink.MailToDeeplink -> {
                Result.success(Unit) // don't check
            }
        }
        return result.fold(
            onSuccess = {
                if (logger.isLoggable(LogPriority.DEBUG)) {
                    logger.log(LogPriority.DEBUG, "UrlSecurityCheckerImpl", "isSecure($deeplink): true")
                }
                true
            },
            onFailure = { error ->
                if (logger.isLoggable(LogPriority.ERROR)) {
                    logger.logThrowable(LogPriority.ERROR, "UrlSecurityCheckerImpl", "isSecure($deeplink): false", error)
                }
                false
            }
        )
    }

    /**
     * Any require failure from either validation step is wrapped in a failed Result rather than
     * thrown. allowedHosts is checked first, with suffix matching, so it rejects the uri before
     * the JS bridge list is consulted.
     */
    private fun checkUri(uri: Uri, checkJsBridgeHosts: Boolean): Result<Unit> {
        return runCatching {
            validateUri(uri, allowedHosts, true, forbiddenHosts)

            if (checkJsBridgeHosts) {
                // The JS bridge list is matched by prefix, so subdomains of its entries do not
                // pass this step.
                validateUri(uri, jsBridgeAllowedHosts, false, forbiddenHosts)
            }
        }
    }

    /**
     * Проверяет uri на принадлежность пермиту
     *
     * @param uri uri для проверки
     * @param wholePermits набор пермитов по которым будет идти проверка
     * @param shouldMatchMask если true, то разрешены субдомены (сравнение по суффиксу), если false сравниваем используя только префикс.
     * @param forbiddenPermits набор запрещённых хостов, проверяется для uri без пути
     */
    private fun validateUri(
        uri: Uri,
        wholePermits: Set<String>,
        shouldMatchMask: Boolean,
        forbiddenPermits: Set<String>
    ) {
        // A relative or opaque uri, such as mailto:x, fails before its host is read.
        require(uri.isAbsolute) { "Url is not absolute" }
        require(uri.isHierarchical) { "Url is not hierarchical" }

        val host = requireNotNull(uri.host) { "Url host is absent!" }
        // Any blank path segment rejects the whole uri, whichever host it has.
        for (segment in uri.pathSegments) {
            require(segment.isNotBlank()) { "Url path is invalid!" }
        }
        // forbiddenPermits is consulted only when the uri has no path segments. A forbidden host
        // followed by any path is not rejected here.
        if (uri.pathSegments.isEmpty()) {
            require(!host.hostMatchesPrefixInSet(forbiddenPermits)) { "Host is wholly in forbidden hosts set!" }
        }
        if (shouldMatchMask) {
            require(host.hostMatchesSuffixInSet(wholePermits)) { "Host is not wholly in allowed hosts set!" }
        } else {
            require(host.hostMatchesPrefixInSet(wholePermits)) { "Host is not wholly in allowed hosts set!" }
        }
    }

    /**
     * Проверяет хост на совпадение с префиксом из набора.
     * Метод успешно обработает следующие сценарии:
     *    В наборе хранится алиас с TLD символом, а в host ссылка с реальным tld:
     *       (alias config.tld/xxx)     (host config.ru/yyy)        // результат: true
     *    В наборе 2 алиаса с TLD и оба проходят по маске:
     *       (alias config.tld/xxx config.com/yyy)     (host config.ru/zzz)       // результат: true
     *    В наборе хранится 2 алиаса с TLD и только один из них проходит по маске
     *       (alias config.tld/xxx config.com/zzz)     (host config.com/zzz)       // результат: true проходим только на том алиасе который соответствует масске
     *    В наборе хранится ссылка без TLD, host на валидный урл:
     *        (alias config.ru/aaa)           (host config.ru/yyy)        // результат: true
     *        (alias config.com/aaa)          (host config.ru/yyy)        // результат: false
     *    В наборе хранится ссылка без TLD и не валидный урл на которые проверяется host:
     *        (alias config.ru/aaa)           (host config.xxx)           // результат: false
     *    В наборе хранится ссылка без TLD и в хосте проверяется subdomain:
     *        (alias config.ru/aaa)           (host subdomain.config.ru)         // результат: false
    */
    private fun String.hostMatchesPrefixInSet(wholePermits: Set<String>): Boolean {
        // An exact, case-sensitive entry match skips the per-entry scan.
        if (wholePermits.contains(this)) {
            return true
        }
        wholePermits.forEach { item ->
            val ignoreCase: Boolean = !item.endsWith(TLD_POSTFIX, ignoreCase = true)
            val lastItemDotIndex: Int = item.findLastDotIndex(ignoreCase)
            val lastHostDotIndex: Int = findLastDotIndex(ignoreCase)

            // A negative index, such as a ".tld"-style comparison on a host with no dot, never
            // matches.
            if (lastHostDotIndex == lastItemDotIndex && lastItemDotIndex >= 0) {
                for (i in 0..lastItemDotIndex) {
                    if (this[i] != item[i]) {
                        break
                    }

                    // Reaching the last compared index means every earlier character was equal.
                    if (i == lastItemDotIndex) {
                        return true
                    }
                }
            }
        }
        return false
    }

    /**
     * Проверяет хост на совпадение с суффиксом из набора.
     * Метод успешно обработает следующие сценарии:
     *    В наборе хранится алиас с TLD символом, а в host ссылка с реальным tld:
     *       (alias config.tld/xxx)     (host config.ru/yyy)        // результат: true
     *    В наборе 2 алиаса с TLD и оба проходят по маске:
     *       (alias config.tld/xxx config.com/yyy)     (host config.ru/zzz)       // результат: true
     *    В наборе хранится 2 алиаса с TLD и только один из них проходит по маске
     *       (alias config.tld/xxx config.com/zzz)     (host config.com/zzz)       // результат: true проходим только на том алиасе который соответствует масске
     *    В наборе хранится ссылка без TLD, host на валидный урл:
     *        (alias config.ru/aaa)           (host config.ru/yyy)        // результат: true
     *        (alias config.com/aaa)          (host config.ru/yyy)        // результат: false
     *    В наборе хранится ссылка без TLD и не валидный урл на которые проверяется host:
     *        (alias config.ru/aaa)           (host config.xxx)           // результат: false
     *    В наборе хранится ссылка без TLD и в хосте проверяется subdomain:
     *        (alias config.ru/aaa)           (host subdomain.config.ru)         // результат: true
     */
    private fun String.hostMatchesSuffixInSet(wholePermits: Set<String>): Boolean {
        // An exact entry match returns early. Otherwise the host may be the entry itself or a
        // subdomain of it.
        if (wholePermits.contains(this)) {
            return true
        }
        wholePermits.forEach { item ->
            val ignoreCase: Boolean = !item.endsWith(TLD_POSTFIX, ignoreCase = true)
            val lastItemDotIndex: Int = item.findLastDotIndex(ignoreCase)
            val lastHostDotIndex: Int = findLastDotIndex(ignoreCase)

            // Characters are compared from the comparison end backwards. For entry "config.ru"
            // (index 8) and host "sub.config.ru" (index 12), host[4..12] equals "config.ru".
            if (lastHostDotIndex >= lastItemDotIndex && lastItemDotIndex >= 0) {
                for (i in 0..lastItemDotIndex) {
                    if (this[lastHostDotIndex - i] != item[lastItemDotIndex - i]) {
                        break
                    }

                    if (i == lastItemDotIndex) {
                        // Equal indices mean the host ends exactly where the entry starts.
                        // Otherwise the host character just before the matched part must be a dot:
                        // in the example, index 12 - 8 - 1 = 3 is '.', so "xsub-config.ru"-style
                        // hosts that merely end with the entry text fail.
                        if (lastHostDotIndex == lastItemDotIndex) {
                            return true
                        } else if (getOrNull(lastHostDotIndex - lastItemDotIndex - 1) == '.') {
                            return true
                        }
                    }
                }
            }
        }
        return false
    }

}
