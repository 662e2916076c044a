/*
 * Models a translation response as dictionary results, lists of string-keyed maps, or phrase
 * results, plain strings, both carrying meta and service.
 */
package com.lanvivan.core.data.remote.model

sealed class TranslationModel(
    @Transient open val meta: Meta,
    @Transient open val service: Service
) {
    data class DictionaryTranslationModel(
        val results: List<Map<String, List<String>>>,
        override val meta: Meta,
        override val service: Service
    ) : TranslationModel(meta, service)

    data class PhraseTranslationModel(
        val results: List<String>,
        override val meta: Meta,
        override val service: Service
    ) : TranslationModel(meta, service)
}
