/*
 * Models a translation result as one of two variants, each carrying the provider name and source
 * language.
 */
package com.lanvivan.core.network.model

import app.dictionary.DictionaryResult

sealed class Translation2(
    open val provider: String,
    open val from: String
) {

    /**
     * The dictionary variant holds part-of-speech results, and the phrase variant holds plain
     * strings.
     */
    data class DictionaryTranslation(
        val results: List<DictionaryResult>,
        override val provider: String,
        override val from: String
    ) : Translation2(provider, from)

    data class PhraseTranslation(
        val results: List<String>,
        override val provider: String,
        override val from: String
    ) : Translation2(provider, from)

}
