/*
 * Keeps the wrapped provider's locale only when its language is in a fixed supported set, and
 * otherwise falls back to a brand default: Russian for YANDEX, English for YANGO.
 */
package app.logging7

import com.yandex.plus.core.strings.PlusSdkBrandType
import java.util.Locale
import locale.extensions.LocaleProvider

internal class BrandLocaleProvider(
    private val brandType: PlusSdkBrandType,
    private val initialLocaleProvider: LocaleProvider
): LocaleProvider {

    override fun getLocale(): Locale {
        val locale = initialLocaleProvider.getLocale()
        // Only the language code is compared, so a locale such as ru_KZ passes through with its
        // country kept.
        return if (supportedLanguages.contains(locale.language)) {
            locale
        } else {
            defaultLocaleFor(brandType)
        }
    }

    private fun defaultLocaleFor(type: PlusSdkBrandType): Locale = when (type) {
        PlusSdkBrandType.YANDEX -> Locale("ru")
        PlusSdkBrandType.YANGO -> Locale("en")
    }

    companion object {

        private val supportedLanguages = setOf(
            "ru",
            "en",
            "ar",
            "az",
            "iw",
            "hy",
            "ka",
            "kk",
            "ro",
            "uk",
            "uz",
        )
    }
}
