/*
 * Drives a paged showcase screen: it loads a topic list first, then fetches content pages one at a
 * time and appends their sections to a state flow. That flow is combined with the current and
 * recent books, and the result becomes the view state's sections. A private load state moves from
 * TOPICS to SHOWCASE to COMPLETED. bindNavigation seeds the view state with the navigation that
 * both requests read, and its connectivity and profile subscriptions restart loading. Dismissing a
 * banner edits the section list in place, and analytics are reset and re-tracked for each loaded
 * page.
 */
package com.lanvivan.app.presenters.showcase

import books.AddCommonBookUsecase
import books.LoadFullBookUsecase
import books.ObserveLocalBookUsecase
import com.lanvivan.analytics.helpers.BannersAnalytics
import com.lanvivan.analytics.helpers.TopicsAnalytics
import com.lanvivan.app.base.BaseLoadablePresenter
import com.lanvivan.app.base.BaseSubscriber
import com.lanvivan.architecture.presenter.Presenter
import com.lanvivan.common.logger.Logger
import com.lanvivan.common.notifier.ConnectivityNotifier
import com.lanvivan.common.plusAssign
import com.lanvivan.common.reportUnexpectedState
import app.usecase3.HideBannerUsecase
import com.lanvivan.core.domain.usecase.mixedbooks.GetMixedBooksUsecase
import com.lanvivan.core.domain.usecase.serial.GetSerialEpisodesUsecase
import com.lanvivan.core.domain.utils.ab.AbExecutor
import com.lanvivan.core.domain.utils.ab.ShowcaseAbTest
import com.lanvivan.core.model.Banner
import com.lanvivan.core.model.BannersSection
import com.lanvivan.core.model.Book
import com.lanvivan.core.model.RecentBooksSection
import com.lanvivan.core.model.ShowcaseContent
import app.book.model.ShowcaseNavigation
import com.lanvivan.core.model.ShowcaseSection
import com.lanvivan.core.model.TopicSection
import com.lanvivan.utils.takeIfFound
import com.lanvivan.utils.withInserted
import com.lanvivan.utils.withRemoved
import com.lanvivan.utils.withReplaced
import dagger.Lazy
import javax.inject.Inject
import kotlin.LazyThreadSafetyMode
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import profile.ProfileChangeNotifier
import rx.Single
import showcase.GetShowcaseUsecase

class ShowcasePresenter
@Inject
constructor(
    private val showcaseUsecase: GetShowcaseUsecase,
    private val hideBannerUsecase: Lazy<HideBannerUsecase>,
    mixedBooksUsecase: GetMixedBooksUsecase,
    loadFullBook: LoadFullBookUsecase,
    addCommonBook: AddCommonBookUsecase,
    observeLocalBook: ObserveLocalBookUsecase,
    getSerialEpisodes: GetSerialEpisodesUsecase,
) : ShowcaseBasePresenter(loadFullBook, addCommonBook, observeLocalBook, getSerialEpisodes, "ShowcasePresenter") {

    companion object

    // Index of the last TopicSection in the most recently loaded page, counted within that page's
    // items rather than the whole list; it is null when that page has none.
    var contentSectionIndex: Int? = null
    // Index of the last BannersSection in the most recently loaded page, with the same page-local
    // counting and null rule as contentSectionIndex.
    var bannersSectionIndex: Int? = null

    // Next page to request. It starts at 1, is replaced by each response's nextPage, and is reset
    // to 1 on a profile change.
    private var page: Int = 1
    // Applied to every page request so that section indices and analytics follow each successful
    // page.
    private val transformer by lazy(LazyThreadSafetyMode.NONE) { ContentTrackingTransformer() }
    // The value decides what loadInternal does next. Errors during the topic stage set it back to
    // TOPICS, so a retry starts over.
    private var loadState: LoadState by BaseLoadablePresenter.LoadStateProperty(LoadState.TOPICS, LoadState.COMPLETED)

    // Sections from loaded pages only, in arrival order; the recent-books section is added
    // downstream and never stored here.
    private val sectionsFlow = MutableStateFlow<List<ShowcaseSection>>(emptyList())

    // Puts the current book first among the recent books and, on the main screen, inserts them as the second section
    private val combinedSections = combine(
        mixedBooksUsecase.currentBookFlow(),
        mixedBooksUsecase.booksFlow(30),
        sectionsFlow
    ) { currentBook, books, sections ->
        val recentBooks = ArrayList<Book>()
        // Example: books [A, B, C] with current book B gives [B, A, C]. The filter drops B first
        // so it is not listed twice.
        if (currentBook != null) {
            recentBooks.addAll(books.filter { it.uuid != currentBook.uuid })
            recentBooks.add(0, currentBook)
        } else {
            recentBooks.addAll(books)
        }
        // The section is inserted only when the A/B alternative is off, the screen code matches
        // and both lists are non-empty. Example: sections [S0, S1] become [S0, Recent, S1].
        if (!isAbEnabled() && sections.isNotEmpty() && viewStateSnapshot().showcaseNavigation.screen.code == "glavnoe" && recentBooks.isNotEmpty()) {
            sections.withInserted(1, RecentBooksSection(recentBooks))
        } else {
            sections
        }
    }
        .stateIn(coroutineScope, started = SharingStarted.Eagerly, initialValue = emptyList())

    // Every combined emission replaces viewState.sections, so the view never reads sectionsFlow
    // directly.
    private fun observeSections() {
        coroutineScope.launch {
            combinedSections.collect {
                viewState = viewState.copy(sections = it)
            }
        }
    }

    private fun isAbEnabled(): Boolean = AbExecutor.executeForAlter(ShowcaseAbTest())

    // Resets the view state to the given navigation, then wires the reload triggers and starts
    // copying sections into the view state.
    fun bindNavigation(showcaseNavigation: ShowcaseNavigation) {
        viewState = ViewState(showcaseNavigation = showcaseNavigation)
        // The first emission is skipped so that only later connectivity changes trigger a reload,
        // and only while an error is shown.
        subscriptions += ConnectivityNotifier.observe()
            .skip(1)
            .subscribe(
                BaseSubscriber { networkType ->
                    if (networkType.isConnected && viewStateSnapshot().error != null) {
                        load()
                    }
                }
            )
        // A profile change clears the view state, sections and paging, then reloads from the topic
        // stage.
        subscriptions += ProfileChangeNotifier.observe().subscribe {
            viewState = ViewState(showcaseNavigation = showcaseNavigation)
            sectionsFlow.value = emptyList()
            page = 1
            loadState = LoadState.TOPICS
            loadInternal()
        }
        observeSections()
    }

    // The hide request runs in the background, and its errors are dropped. The local list is
    // edited at once without waiting for the request.
    fun onBannerNotNowClick(banner: Banner) {
        val subscription = hideBannerUsecase.get().hideBanner(banner.uuid)
            .onErrorComplete()
            .subscribe()
        subscriptions += subscription

        // Sections are matched by banner equality. The first BannersSection containing the banner
        // is the one edited.
        val sectionIndex = sectionsFlow.value.indexOfFirst { it is BannersSection && it.banners.contains(banner) }.takeIfFound()
        val message = "onBannerNotNowClick(): banner not found: $banner"
        if (sectionIndex != null) {
            val section = sectionsFlow.value[sectionIndex] as BannersSection
            // Example: with three banners, the section is rebuilt with the other two and keeps its
            // metadata; with one banner, the whole section is removed.
            if (section.banners.size > 1) {
                sectionsFlow.update {
                    it.withReplaced(
                        index = sectionIndex,
                        element = BannersSection(
                            uuid = section.uuid,
                            title = section.title,
                            subtitle = section.subtitle,
                            style = section.style,
                            icon = section.icon,
                            banners = section.banners.withRemoved(section.banners.indexOf(banner))
                        )
                    )
                }
            } else {
                sectionsFlow.update { it.withRemoved(sectionIndex) }
            }
        } else {
            // The first frame of a new Throwable is this method, so its name identifies where
            // the error was reported.
            val stackTrace = Throwable().stackTrace
            // The message is prefixed with the TAG and a dot when TAG is non-null, followed by
            // this method's name taken from the stack frame.
            val error = IllegalArgumentException(
                (TAG?.let { "$it." } ?: "") + stackTrace.first().methodName + "(): " + message
            )
            Logger.log(Logger.Priority.ERROR, "invokeNotNull", null, error)
        }
    }

    // Each call performs one step chosen by loadState, so repeated calls walk through the topics,
    // then each page, then completion.
    override fun loadInternal() {
        when (loadState) {
            LoadState.TOPICS -> {
                val subscription = showcaseUsecase.load(viewStateSnapshot().showcaseNavigation)
                    .doOnSubscribe { showTopicsLoading() }
                    .subscribe(
                        { showcaseTopics ->
                            loadState = LoadState.SHOWCASE
                            // Moving to SHOWCASE here means the next load call fetches content
                            // page 1.
                            viewState = viewState.copy(allTopics = showcaseTopics, isLoading = false)
                        },
                        ::showTopicsError
                    )
                subscriptions += subscription
            }
            LoadState.SHOWCASE -> {
                // The request uses the current page. The transformer runs its tracking before the
                // success handler below.
                val subscription = showcaseUsecase.loadPage(viewStateSnapshot().showcaseNavigation, page)
                    .doOnSubscribe { showContentLoading() }
                    .compose(transformer)
                    .subscribe(
                        { content ->
                            val hasMore = content.nextPage != null
                            // Example: nextPage 3 sets page to 3 and keeps SHOWCASE; a null
                            // nextPage sets COMPLETED, and hasMore becomes false.
                            content.nextPage?.let {
                                page = it
                                loadState = LoadState.SHOWCASE
                            } ?: run {
                                loadState = LoadState.COMPLETED
                            }
                            // New page sections are appended after the existing ones, so earlier
                            // pages keep their positions.
                            sectionsFlow.update { list ->
                                viewState = viewState.copy(isLoading = false, hasMore = hasMore)
                                list + content.items
                            }
                        },
                        ::showContentError
                    )
                subscriptions += subscription
            }
            // Nothing is left to fetch, so the call only clears the loading flag.
            LoadState.COMPLETED -> {
                viewState = viewState.copy(isLoading = false)
            }
        }
    }

    // Errors passed here reach the view as a one-off event rather than as the error field of the
    // view state.
    override fun onError(error: Throwable) {
        sendEvent(ViewEvent.ErrorEvent(throwable = error))
    }

    // The load state is left unchanged, so a retry requests the same page again.
    private fun showContentError(e: Throwable) {
        viewState = viewState.copy(isLoading = false, error = e)
    }

    private fun showTopicsLoading() {
        viewState = viewState.copy(isLoading = true, error = null)
    }

    // Resetting to TOPICS makes the next load call, such as the connectivity-triggered one, repeat
    // the topic request.
    private fun showTopicsError(throwable: Throwable) {
        loadState = LoadState.TOPICS
        viewState = viewState.copy(isLoading = false, error = throwable)
    }

    private fun showContentLoading() {
        viewState = viewState.copy(isLoading = true, error = null)
    }

    // The view renders this state. A non-null error is what lets a connectivity change trigger a
    // reload.
    data class ViewState(
        override val isLoading: Boolean = false,
        val error: Throwable? = null,
        val showcaseNavigation: ShowcaseNavigation,
        val sections: List<ShowcaseSection> = emptyList(),
        val allTopics: List<Book> = emptyList(),
        val hasMore: Boolean = true,
    ) : BaseLoadablePresenter.LoadableViewState {

        /**
         * Sections are shown only as a count, and the navigation is left out.
         */
        override fun toString(): String =
            "ViewState(isLoading=$isLoading, error=$error, sections.size=${sections.size}, allTopics=$allTopics, hasMore=$hasMore)"
    }

    sealed class ViewEvent : Presenter.ViewEvent {
        class ErrorEvent(val throwable: Throwable) : ViewEvent()
    }

    private enum class LoadState {
        TOPICS, SHOWCASE, COMPLETED
    }

    // Runs on each successful page. It clears both indices and the analytics, then records the
    // topic and banner sections found in that page.
    private inner class ContentTrackingTransformer : Single.Transformer<ShowcaseContent, ShowcaseContent> {

        override fun call(single: Single<ShowcaseContent>): Single<ShowcaseContent> {
            return single.doOnSuccess { content ->
                contentSectionIndex = null
                TopicsAnalytics.reset()

                bannersSectionIndex = null
                BannersAnalytics.trackBanners(null)

                // Later sections of the same type overwrite earlier ones, so the last one wins.
                // Any other section type is reported as an unexpected state.
                content.items.forEachIndexed { index, section ->
                    when (section) {
                        is TopicSection -> {
                            contentSectionIndex = index
                            TopicsAnalytics.trackTopics(section.books.map { it.uuid })
                        }
                        is BannersSection -> {
                            bannersSectionIndex = index
                            BannersAnalytics.trackBanners(section.banners.map { it.uuid })
                        }
                        else -> reportUnexpectedState()
                    }
                }
            }
        }
    }
}
