/*
 * Holds one badge's id with its titles and light and dark icon URLs, each keyed by language code.
 */
package com.yandex.passport.internal.badges

import com.yandex.passport.common.util.StringUtils
import java.util.Locale

internal class BadgeInfo(
    val id: String,
    private val titles: Map<String, String>,
    private val lightIconUrls: Map<String, String>,
    private val darkIconUrls: Map<String, String>,
) {

    // Falls back to English, then to any available value.
    private fun Map<String, String>.findLocalized(language: String): String = get(language)
        ?: get(Locale.ENGLISH.language)
        ?: StringUtils.toNonNull(values.firstOrNull())

    /**
     * Only the locale's language part is used, so region variants of a language get the same
     * title.
     */
    fun getTitle(locale: Locale = Locale.getDefault()): String = titles.findLocalized(locale.language)

    fun getIconUrl(dark: Boolean, locale: Locale = Locale.getDefault()): String {
        // The dark flag picks the map, and both maps then go through the same fallback lookup.
        val urls = if (dark) darkIconUrls else lightIconUrls
        return urls.findLocalized(locale.language)
    }
}
