/*
 * Keeps translation settings in PrefsRepository: favourite languages, supported language sets,
 * per-book language pairs and localized parts of speech. Reads of supported languages and of a
 * book's pair pass through private validators that turn incompletely stored values into null, so
 * callers only ever see values whose required fields are set. Writes go straight to the
 * preferences without validation.
 */
package com.lanvivan.core.data.local.store

import com.lanvivan.core.data.repository.PrefsRepository
import com.lanvivan.core.model.LanguagePair
import com.lanvivan.core.model.Languages
import com.lanvivan.core.model.TranslationLanguages

class TranslationStoreLocal(private val prefs: PrefsRepository) {

    var favouriteLanguages: List<String>
        get() = prefs.translationFavouriteLanguages
        set(value) {
            prefs.translationFavouriteLanguages = value
        }

    val supportedLanguages: TranslationLanguages?
        get() = prefs.supportedTranslationLanguages?.takeIfNotNull()

    fun getLanguagesForBook(bookUuid: String): LanguagePair? {
        return prefs.booksTranslationLanguages[bookUuid]?.takeIfNotNull()
    }

    fun getLocalizedPartsOfSpeech(locale: String): Map<String, String>? {
        return prefs.getLocalizedPartsOfSpeech(locale)
    }

    fun saveLocalizedPartsOfSpeech(locale: String, pos: Map<String, String>) {
        prefs.saveLocalizedPartsOfSpeech(locale, pos)
    }

    fun saveSupportedLanguages(languages: TranslationLanguages) {
        prefs.saveSupportedLanguages(languages)
    }

    fun setLanguagesForBook(bookUuid: String, languages: LanguagePair) {
        // Changes only this book's entry inside the stored map, reached through the property
        // reference, leaving the other books' pairs as they were.
        prefs.atomicallySetHashMap(PrefsRepository::booksTranslationLanguages) {
            this[bookUuid] = languages
        }
    }

    // Returns null when either language set is missing a required field.
    private fun TranslationLanguages.takeIfNotNull(): TranslationLanguages? {
        fun Languages.checkNotNull() {
            // Each `!!` throws NullPointerException on a null field; the results are discarded, so
            // these lines serve only as null checks.
            bcp47!!
            code!!
        }

        return try {
            from.checkNotNull()
            to.checkNotNull()
            this
        } catch (e: NullPointerException) {
            null
        }
    }

    private fun LanguagePair.takeIfNotNull(): LanguagePair? {
        return try {
            // Same pattern as above: a pair missing either `in` or `out` is reported as null
            // instead of being returned half-filled.
            `in`!!
            out!!
            this
        } catch (e: NullPointerException) {
            null
        }
    }
}
