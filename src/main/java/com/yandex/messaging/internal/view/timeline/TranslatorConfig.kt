/*
 * Holds a language code together with the list of supported language codes.
 */
package com.yandex.messaging.internal.view.timeline

data class TranslatorConfig(
    val languageCode: String,
    val supportedLanguageCodes: List<String>
)
