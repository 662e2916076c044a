/*
 * Supplies the SDK locale from the app's current language, building a Locale from its
 * language-with-region tag on every call.
 */
package app.di.factories2

import app.language.AppLanguageProvider
import java.util.Locale
import javax.inject.Inject
import locale.extensions.LocaleProvider

class PlusLocaleProvider @Inject constructor(
    private val appLanguageProvider: AppLanguageProvider
) : LocaleProvider {

    override fun getLocale(): Locale =
        Locale.forLanguageTag(appLanguageProvider.currentAppLanguage().codeWithRegion)
}
