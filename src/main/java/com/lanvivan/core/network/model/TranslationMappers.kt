/*
 * Converts network translation models into Translation2 variants, copying the provider name and
 * source language from each model.
 */
package com.lanvivan.core.network.model

import com.lanvivan.common.logger.Logger
import app.dictionary.DictionaryResult

fun TranslationModel.DictionaryTranslationModel.toDictionaryTranslation(
    pos: Map<String, String>,
): Translation2.DictionaryTranslation {
    // Only the first results entry is read, and an empty results list makes first() throw
    // NoSuchElementException.
    return Translation2.DictionaryTranslation(
        results = results.first().entries.map { (key, value) ->
            pos[key]?.let { DictionaryResult(it, value) } ?: DictionaryResult(key, value).also {
                Logger.w("DictionaryTranslationModel toDomain", "No localized part of speech with such name: ${it.partOfSpeech}")
            }

        },
        provider = service.provider.name,
        from = meta.sourceLanguage,
    )
}

fun TranslationModel.PhraseTranslationModel.toPhraseTranslation(): Translation2.PhraseTranslation {
    return Translation2.PhraseTranslation(
        results = results,
        provider = service.provider.name,
        from = meta.sourceLanguage,
    )
}
