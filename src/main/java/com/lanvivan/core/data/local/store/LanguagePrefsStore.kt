/*
 * Reads and writes translation language choices, supported language sets and localized
 * part-of-speech names through PrefsRepository. Loaded language data is checked for null fields,
 * and anything incomplete is reported as null instead of being returned.
 */
package com.lanvivan.core.data.local.store

import com.lanvivan.core.data.repository.PrefsRepository
import com.lanvivan.core.model.LanguagePair
import com.lanvivan.core.model.Languages
import com.lanvivan.core.model.TranslationLanguages

class LanguagePrefsStore(private val prefs: PrefsRepository) {

    // region Languages
    fun getBookLanguages(bookUuid: String): LanguagePair? {
        val languages = prefs.booksTranslationLanguages[bookUuid]
        return if (languages != null) {
            validatePair(languages)
        } else {
            null
        }
    }

    fun saveBookLanguages(bookUuid: String, languages: LanguagePair) {
        // Builds a new map with the entry added, replacing any existing entry for the same book,
        // and assigns it back so the repository setter stores it.
        var map = prefs.booksTranslationLanguages
        map += bookUuid to languages
        prefs.booksTranslationLanguages = map
    }

    var favouriteLanguages: List<String>
        get() = prefs.translationFavouriteLanguages
        set(value) {
            prefs.translationFavouriteLanguages = value
        }

    /**
     * Read and validated again on every access; nothing is cached here.
     */
    val supportedLanguages: TranslationLanguages?
        get() {
            return prefs.getSupportedLanguages()?.let { languages ->
                validateLanguages(languages)
            }
        }

    fun saveSupportedLanguages(languages: TranslationLanguages) {
        prefs.saveSupportedLanguages(languages)
    }
    //endregion

    // region Localized Parts Of Speech
    fun getPartsOfSpeech(locale: String): Map<String, String> =
        prefs.getLocalizedPartsOfSpeech(locale).orEmpty()

    fun savePartsOfSpeech(locale: String, pos: Map<String, String>) {
        prefs.saveLocalizedPartsOfSpeech(locale, pos)
    }
    //endregion

    // region Misc
    private fun validateLanguages(languages: TranslationLanguages): TranslationLanguages? {
        // Each !! throws NullPointerException on a missing field. One missing field in either set
        // discards the whole value, so callers get null.
        return try {
            validateLanguageSet(languages.dictionaryLanguages)
            validateLanguageSet(languages.phraseLanguages)

            languages
        } catch (throwable: NullPointerException) {
            null
        }
    }

    private fun validateLanguageSet(languages: Languages) {
        languages.symmetric!!
        languages.pairs!!
    }

    private fun validatePair(pair: LanguagePair): LanguagePair? {
        return try {
            // For example, a pair with from set and to null yields null, as does a pair missing
            // both.
            pair.from!!
            pair.to!!

            pair
        } catch (throwable: NullPointerException) {
            null
        }
    }
    //endregion
}
