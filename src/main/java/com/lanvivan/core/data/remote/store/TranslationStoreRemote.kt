/*
 * Forwards translation requests to TranslationRestApi unchanged; each method's return type is
 * inferred from the matching API call.
 */
package com.lanvivan.core.data.remote.store

import com.lanvivan.core.data.remote.rest.TranslationRestApi

class TranslationStoreRemote(
    private val translationApi: TranslationRestApi,
) {
    fun fetchTranslationLocale(locale: String) =
        translationApi.getPartsOfSpeech(locale)

    fun fetchTranslationLanguages() =
        translationApi.getTranslationDirections()

    /**
     * A null locale is passed through as is.
     */
    fun translateText(
        text: String,
        destinationLanguage: String,
        locale: String?
    ) = translationApi.translate(text, destinationLanguage, locale)
}
