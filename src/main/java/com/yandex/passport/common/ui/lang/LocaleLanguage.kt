@file:JvmName("LocaleLanguage")

package com.yandex.passport.common.ui.lang

import java.util.Locale

/**
 * Written from its callers (the bouncer's logo and account chooser, which compare it with language
 * codes after lower-casing it): the locale's bare language code, "ru" for ru-RU.
 */
fun getLanguage2(locale: Locale): String = locale.language

/** The same as [getLanguage2], for callers that hold the locale as a receiver. */
@JvmName("languageOf")
fun Locale.getLanguage2(): String = getLanguage2(this)
