/*
 * Serves ChatRepository by delegating to TranslationInteractor and converting its core-model
 * arguments and results with the mappers in this package.
 */
package app.translation2

import app.chat.network.ChatRepository
import app.language.AppLanguageProvider
import app.translation.ChatHandler
import app.translation.TranslationLanguages
import app.translation.TranslationResult
import app.translation.toLocale
import java.util.Locale
import javax.inject.Inject
import rx.Single
import translation2.TranslationInteractor

class TranslationRepositoryImpl @Inject constructor(
        private val translationUsecase: TranslationInteractor,
        private val appLanguageProvider: AppLanguageProvider
) : ChatRepository {

    override fun fetchChat(
            text: String,
            toLanguage: String,
            fromLanguage: String?
    ): Single<TranslationResult> {
        // getLocale runs inside map, so the app language is read when each result arrives, not
        // when the call is made.
        return translationUsecase.translate(
                text = text,
                destinationLanguage = toLanguage,
                from = fromLanguage,
        ).map { it.toTranslationDto(getLocale()) }
    }

    override fun getLocale(): Locale = appLanguageProvider.currentAppLanguage().code.toLocale()

    override fun getDrafts(): List<String> = translationUsecase.getRecentLanguages()

    override fun getSyncState(): Single<TranslationLanguages> {
        return translationUsecase.getLanguages().map { it.toLanguageSetDto() }
    }

    /**
     * Converts the ChatHandler to a core LanguagePair before handing it over for bookUuid.
     */
    override fun subscribe(bookUuid: String, languages: ChatHandler) {
        translationUsecase.setBookLanguages(bookUuid, languages.toLanguagePair())
    }

    /**
     * Passes code to recordRecentLanguage; nothing is removed here.
     */
    override fun remove(code: String) {
        translationUsecase.recordRecentLanguage(code)
    }

    /**
     * Returns null when the interactor has no pair for bookUuid; otherwise returns the stored pair
     * converted back to ChatHandler.
     */
    override fun getState(bookUuid: String): ChatHandler? {
        return translationUsecase.getBookLanguagePair(bookUuid)?.toLanguagePairDto()
    }
}
