/*
 * Turns a language tag into a Locale, or into a Language named in the app's locale.
 */
package app.translation

import java.util.Locale

fun String.toLanguage(appLocale: Locale): Language {
    return Language(this, toLocale().getDisplayLanguage(appLocale))
}

fun String.toLocale(): Locale {
    // Splits at the first hyphen, so "pt-BR" gives language "pt" and country "BR".
    return if (contains("-")) {
        Locale(substringBefore("-"), substringAfter("-"))
    } else {
        Locale(this)
    }
}
