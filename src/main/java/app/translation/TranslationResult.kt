/*
 * Models a translation result as either dictionary or phrase results, each carrying its provider
 * name and source language.
 */
package app.translation

sealed class TranslationResult {

    abstract val from: Language
    abstract val provider: String

    data class DictionaryTranslation(val results: List<*>, override val provider: String, override val from: Language) : TranslationResult()

    data class PhraseTranslation(val results: List<*>, override val provider: String, override val from: Language) : TranslationResult()
}
