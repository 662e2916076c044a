/*
 * Drives a quote translation screen: it keeps a source/target language pair per book, lists
 * selectable languages and fetches translations from the ChatRepository. Calls must come in order:
 * setListener, then bind, then anything that changes languages, because the LanguageObserver
 * delegate uses the lateinit view and languageUpdater on every real change. The repository's
 * language lists are fetched once and cached, so loadData, reload and select share one load.
 */
package translation

import app.chat.network.ChatListener
import app.chat.network.ChatPresenter
import app.chat.network.ChatRepository
import app.translation.Language2
import app.translation.LanguagePair
import app.translation.Languages2
import app.translation.QuotePreferences
import app.translation.Translation
import app.translation.TranslationLanguages2
import app.translation.toLanguage
import app.util6.subscriptionDelegate
import java.util.Locale
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty
import rx.Single
import rx.Subscription

class TranslationPresenter(
    private val translator: ChatRepository
) : ChatPresenter {
    /**
     * Lazy, so the repository locale is read on first use and its language tag is kept for the
     * presenter's lifetime.
     */
    private val systemLanguage = lazy { getLocale().language.toLanguageTag2() }
    override var languages: LanguagePair by LanguageObserver(LanguagePair("", ""))
    private var translationSubscription: Subscription? by subscriptionDelegate()
    private lateinit var languageUpdater: LanguageUpdater
    private lateinit var view: ChatListener
    private var cachedTranslations: TranslationLanguages2? = null

    override fun loadData(): Single<List<Language2>> =
        loadTranslationSource()
            .map { it.combinedLanguages.filterLanguages(languages.target) }

    override fun select(text: String) {
        view.onComplete()
        val data = loadTranslationSource().flatMap { fetchTranslation(text) }
        translationSubscription = data.subscribe(ViewRenderer(view), view::onError)
    }

    override fun bind(quotePreferences: QuotePreferences) {
        languageUpdater = LanguageUpdater(quotePreferences.bookUuid)
        val savedLanguages = translator.getState(quotePreferences.bookUuid)
        languages = savedLanguages ?: defaultLanguagePair(quotePreferences.bookLanguage)
        // Needed even after the assignment, because the observer skips unchanged values, for
        // example when the saved pair equals the current one.
        view.onChanged(languages.target.toLanguage(getLocale()), languages.source.toLanguage(getLocale()))
    }

    override fun reload(): Single<List<Language2>> =
        loadTranslationSource().map { it.combinedLanguages.combineLanguages() }

    override fun getItems(): List<Language2> {
        val items = translator.getDrafts()
        return items.map { it.toLanguage(getLocale()) }
    }

    override fun addObserver(language: Language2) {
        // "auto" yields null, so nothing is removed for it; any other code is passed to
        // translator.remove.
        val languageLocale = if (language.code == "auto") null else language.code
        if (languageLocale != null) translator.remove(languageLocale)
    }

    override fun getLocale(): Locale {
        return translator.getLocale()
    }

    override fun setListener(view: ChatListener) {
        this.view = view
    }

    private fun fetchTranslation(text: String): Single<Translation> {
        val observer = languages
        // The source goes through unchanged, even "auto", but an "auto" target is sent as null.
        val data = translator.fetchChat(text, observer.source, if (observer.target == "auto") null else observer.target)
        // After a successful fetch, the source is replaced by the code in result.source, which
        // fires the LanguageObserver save and view update.
        return data.doOnSuccess { result -> languages = languages.copy(source = result.source.code) }
    }

    private fun defaultLanguagePair(bookLanguage: String?): LanguagePair {
        // A null book language gives "auto" as source; e.g. "en" becomes "en", with the target
        // taken from the system language.
        val source = bookLanguage?.toLanguageTag2() ?: "auto"
        val target = getDefaultLanguageTag()
        return LanguagePair(source, target)
    }

    /**
     * On success the result is stored, so later calls return it without a fetch; a failed load
     * leaves the cache null and the next call tries again.
     */
    fun loadTranslationSource(): Single<TranslationLanguages2> = cachedTranslations
        ?.let { Single.just(it) }
        ?: translator.getSyncState().doOnSuccess { translations -> cachedTranslations = translations }

    private inner class LanguageUpdater(private val bookUuid: String) {

        fun updateLanguages(languages: LanguagePair) {
            translator.subscribe(bookUuid, languages)
        }
    }

    private inner class LanguageObserver(initialValue: LanguagePair) :
        ObservableProperty<LanguagePair>(initialValue) {
        override fun afterChange(property: KProperty<*>, oldValue: LanguagePair, newValue: LanguagePair) {
            // Compared with equals, so assigning an equal pair neither calls translator.subscribe
            // nor notifies the view.
            if (oldValue != newValue) {
                languageUpdater.updateLanguages(newValue)
                view.onChanged(newValue.target.toLanguage(getLocale()), newValue.source.toLanguage(getLocale()))
            }
        }
    }

    private class ViewRenderer(private val view: ChatListener) : (Translation) -> Unit {

        override fun invoke(result: Translation) {
            view.render(result)
        }
    }

    private class LanguageComparator : Comparator<Language2> {

        override fun compare(o1: Language2, o2: Language2): Int {
            return compareValues(o1.description, o2.description)
        }
    }

    private fun String.toLanguageTag2(): String = Locale(this).toLanguageTag()

    private fun getDefaultLanguageTag(): String = systemLanguage.value

    /**
     * Lists sources for the highlighted target; e.g. symmetric [en, de] with pairs fr→en and es→de
     * and target en gives en, de and fr.
     */
    private fun Languages2.filterLanguages(highlighted: String): List<Language2> {
        val defaultLanguages = symmetricLanguages
        val pairs = pairLanguages.filter { language -> language.target == highlighted }.map { it.source }
        val items = defaultLanguages + pairs
        return items.sortAndDistinct()
    }

    /**
     * Unlike filterLanguages, takes the target of every pair regardless of the current selection.
     */
    private fun Languages2.combineLanguages(): List<Language2> {
        val defaults = symmetricLanguages
        val others = pairLanguages.map { it.target }
        val languages = defaults + others
        return languages.sortAndDistinct()
    }

    private fun List<String>.sortAndDistinct(): List<Language2> {
        // Entries whose description equals their code are dropped, the rest are sorted by
        // description, and distinct then removes entries equal under Language2's equals.
        return map { language -> language.toLanguage(getLocale()) }
            .filter { it.code != it.description }
            .sortedWith(LanguageComparator())
            .distinct()
    }
}
