/*
 * Exposes translation and language-preference operations over the repository. translate and
 * getLanguages return Rx streams that subscribe on the subscription scheduler and deliver on the
 * observe scheduler. Per-book pairs and the recent-language list are read and saved synchronously.
 */
package translation2

import app.scheduler.BaseSchedulers
import com.lanvivan.core.data.repository.TranslationRepositoryImpl
import com.lanvivan.core.model.LanguagePair
import javax.inject.Inject
import javax.inject.Named
import rx.Scheduler

/**
 * Domain-layer use-case for book translations.
 *
 * Handles scheduler management and delegates language-preference
 * persistence to the data layer via [translationRepository].
 */
class TranslationInteractor @Inject constructor(
    private val translationRepository: TranslationRepositoryImpl,
    @Named("observe") observeScheduler: Scheduler,
    @Named("subscription") subscribeScheduler: Scheduler,
) : BaseSchedulers(observeScheduler, subscribeScheduler) {

    fun translate(text: String, destinationLanguage: String, from: String?) =
        translationRepository.translate(text, destinationLanguage, from)
            .subscribeOn(subscribeScheduler)
            .observeOn(observeScheduler)

    fun getBookLanguagePair(bookUuid: String): LanguagePair? =
        translationRepository.getLanguagePair(bookUuid)

    fun getRecentLanguages(): List<String> =
        translationRepository.getLanguagePairs()

    /**
     * Moves code to the front and keeps at most five. With [en, de, fr, es, it], recording fr
     * saves [fr, en, de, es, it]; recording ja saves [ja, en, de, fr, es].
     */
    fun recordRecentLanguage(code: String) {
        val languages = getRecentLanguages().toMutableList()
        if (languages.contains(code)) languages.remove(code)
        languages.add(0, code)
        translationRepository.saveLanguagePairs(languages.take(5))
    }

    fun setBookLanguages(bookUuid: String, languages: LanguagePair) =
        translationRepository.saveLanguagePair(bookUuid, languages)

    fun getLanguages() =
        translationRepository.getSupportedLanguages()
            .subscribeOn(subscribeScheduler)
            .observeOn(observeScheduler)

    companion object
}
