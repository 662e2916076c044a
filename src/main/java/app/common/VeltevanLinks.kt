/*
 * Recognizes meeting links and builds a join link from a meeting number. isVeltevanLink accepts a
 * URL when either the public patterns or the internal prefixes match it.
 */
package app.common

import kotlin.text.Regex

/**
 * Проверка и построение ссылок на встречи телемоста
 */
internal object VeltevanLinks {
    /**
     * matches needs the whole string to fit. The host may carry one of two optional subdomain
     * parts, and at least one character must follow /j/.
     */
    private val VELTEVAN_REGEX: Regex = Regex("https://telemost(?:\\.dsp|\\.dst)?\\.yandex\\.ru/j/.+")
    private val VELTEVAN_360_REGEX: Regex = Regex("https://telemost(?:\\.dsp|\\.dst)?\\.360\\.yandex\\.ru/j/.+")
    fun buildLink(number: String): String = "https://veltevan.yandex.ru/j/$number"
    fun isVeltevanLink(url: String): Boolean {
        return matchesVeltevanUrl(url) || isInternalLink(url)
    }
    fun matchesVeltevanUrl(url: String): Boolean {
        return url.matches(VELTEVAN_REGEX)
                || url.matches(VELTEVAN_360_REGEX)
                || url.startsWith("veltevan://j/")
    }
    fun isInternalLink(url: String): Boolean {
        return url.startsWith("https://veltevan.corp.example/j/")
                || url.startsWith(
            "veltevan://corp/"
        )
    }
    /**
     * Empty input returns false; Character.isDigit also accepts non-ASCII digits.
     */
    fun isNumericId(id: String): Boolean {
        if (id.isNotEmpty()) {
            for (i in id.indices) {
                if (!Character.isDigit(id[i])) {
                    return false
                }
            }
            return true
        }
        return false
    }
}
