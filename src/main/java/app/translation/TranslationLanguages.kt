/*
 * Groups dictionary and phrase language lists and merges them on first access. Phrase entries come
 * first, and duplicates are dropped by equality.
 */
package app.translation

data class TranslationLanguages(val dictionaryLanguages: Languages, val phraseLanguages: Languages) {

    val combinedLanguages by lazy {
        Languages(
                symmetric = (phraseLanguages.symmetric + dictionaryLanguages.symmetric).distinct(),
                pairs = (phraseLanguages.pairs + dictionaryLanguages.pairs).distinct()
        )
    }
}
