/*
 * Sealed translation result, either a list of phrase strings or a list of dictionary maps, with
 * each variant carrying its own meta and service.
 */
package com.lanvivan.core.network.model

/**
 * The base properties are marked transient, and each subclass overrides them, so the values are
 * held by the subclass properties.
 */
sealed class TranslationModel(
    @Transient open val meta: Meta,
    @Transient open val service: Service
) {

    data class PhraseTranslationModel(
        val results: List<String>,
        override val meta: Meta,
        override val service: Service
    ) : TranslationModel(meta, service)

    /**
     * Each result entry maps a string key to a list of strings.
     */
    data class DictionaryTranslationModel(
        val results: List<Map<String, List<String>>>,
        override val meta: Meta,
        override val service: Service
    ) : TranslationModel(meta, service)

}
