/*
 * Supplies translation data by checking the local LanguagePrefsStore first and falling back to
 * TranslationStoreRemote, saving remote results locally on success. translate sends text to the
 * remote store, then converts the result according to its model type. Phrase results are converted
 * directly. Dictionary results also need a parts-of-speech map for the destination language, which
 * is read from or saved to the same local store. Favourite pairs and per-book language pairs are
 * passed straight to and from local storage.
 */
package com.lanvivan.core.data.repository

import com.lanvivan.core.data.local.store.LanguagePrefsStore
import com.lanvivan.core.data.mapper.ModelMapper
import com.lanvivan.core.data.remote.store.TranslationStoreRemote
import com.lanvivan.core.model.LanguagePair
import com.lanvivan.core.model.TranslationLanguages
import com.lanvivan.core.network.model.Translation2
import com.lanvivan.core.network.model.TranslationModel
import com.lanvivan.core.network.model.toDictionaryTranslation
import com.lanvivan.core.network.model.toPhraseTranslation
import rx.Single

class TranslationRepositoryImpl(
    private val translationStoreLocal: LanguagePrefsStore,
    private val translationStoreRemote: TranslationStoreRemote,
) {

    fun getSupportedLanguages(): Single<TranslationLanguages> {
        // A cached value is returned without a network call. Otherwise the languages are fetched,
        // mapped and saved, so a later call skips the fetch. A failed fetch saves nothing and
        // reaches the subscriber as an error.
        return translationStoreLocal.supportedLanguages?.let { Single.just(it) }
            ?: translationStoreRemote
                .fetchTranslationLanguages()
                .map { ModelMapper.toTranslationLanguages(it) }
                .doOnSuccess(translationStoreLocal::saveSupportedLanguages)
    }

    fun getLanguagePairs(): List<String> = translationStoreLocal.favouriteLanguages

    fun getLanguagePair(bookUuid: String): LanguagePair? {
       return translationStoreLocal.getBookLanguages(bookUuid)
    }

    fun saveLanguagePairs(value: List<String>) {
        translationStoreLocal.favouriteLanguages = value
    }

    fun saveLanguagePair(bookUuid: String, languages: LanguagePair) {
        translationStoreLocal.saveBookLanguages(bookUuid, languages)
    }

    fun translate(
        text: String,
        destinationLanguage: String,
        sourceLanguage: String?
    ): Single<Translation2> {
        return translationStoreRemote
            .translateText(text, destinationLanguage, sourceLanguage)
            .flatMap { translateModel(it, destinationLanguage) }
    }

    private fun translateModel(
        model: TranslationModel,
        destinationLanguage: String
    ): Single<Translation2> {
        // Only dictionary results add a parts-of-speech lookup to the chain. Phrase results never
        // wait on that extra load.
        return when (model) {
            is TranslationModel.PhraseTranslationModel -> {
                // The zip below waits for both the model and the map, so any failure loading the
                // map fails the whole translation.
                Single.just(model).map(TranslationModel.PhraseTranslationModel::toPhraseTranslation)
            }
            is TranslationModel.DictionaryTranslationModel -> Single.zip(
                Single.just(model),
                loadTranslations(destinationLanguage)
            ) { dictionaryModel: TranslationModel.DictionaryTranslationModel, partOfSpeechMap: Map<String, String> ->
                dictionaryModel.toDictionaryTranslation(partOfSpeechMap)
            }
        }
    }

    private fun loadTranslations(destinationLanguage: String): Single<Map<String, String>> {
        // Single.just evaluates its argument immediately, so the local read happens when the chain
        // is built, not when it is subscribed. A null map and an empty map are treated alike. For
        // example, an empty map stored earlier sends every dictionary translation to the remote
        // fetch.
        return Single.just(translationStoreLocal.getPartsOfSpeech(destinationLanguage))
            .flatMap { partOfSpeech ->
                if (partOfSpeech?.isNotEmpty() == true) {
                    Single.just(partOfSpeech)
                } else {
                    loadRemoteTranslations(destinationLanguage)
                }
            }
    }

    private fun loadRemoteTranslations(destinationLanguage: String): Single<Map<String, String>> {
        // The map is stored only after a successful fetch, keyed by destination language, so later
        // lookups for that language hit the local branch.
        return translationStoreRemote
            .fetchTranslationLocale(destinationLanguage)
            .doOnSuccess { translationStoreLocal.savePartsOfSpeech(destinationLanguage, it) }
    }
}
