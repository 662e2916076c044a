/*
 * Returns the language code of the provider's current locale.
 */
package locale.extensions

public fun LocaleProvider.extractLanguage(): String {
    return getLocale().language
}
