/*
 * Drives a paged showcase screen for one navigation topic taken from saved state. It first loads
 * the topic list, then requests showcase pages one at a time until a page reports no next page.
 * The private LoadState value decides which request the next loadContent call makes, and page
 * holds the page number to request. Every app language emission, and every flip of the child
 * restriction flag, resets all of this through reload. Each loaded page also records where its
 * topics and collections sections sit and pushes their ids into the shared holders.
 */
package com.lanvivan.app.viewmodels.showcase

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope

import app.usecase3.HideBannerUsecase
import childcontent.ChildContentRestrictionManager

import app.restriction2.ChildRestrictionState
import com.lanvivan.analytics.evgen.EvgenAnalytics
import com.lanvivan.architecture.viewmodel.BaseViewModel
import com.lanvivan.architecture.viewmodel.LoadableStateViewModel
import com.lanvivan.common.logger.Logger
import com.lanvivan.core.data.room.repository.StatisticsRepository
import com.lanvivan.core.domain.usecase.serial.GetSerialEpisodesUsecase
import com.lanvivan.feature.flags.api.domain.FlagsManager
import com.lanvivan.utils.rx.toV2
import com.yandex.passport.api.d_2

import coroutines.launchSafe
import coroutines.launchSafeIn

import dagger.Lazy
import dagger.hilt.android.lifecycle.HiltViewModel

import destinations.DestinationsImpl

import extensions.doNothing
import extensions.insertOrNull
import extensions.plusAssign

import holders.ShowcaseCollectionsHolder
import holders.ShowcaseTopicsHolder

import ibook.AddIBookUsecase
import ibook.LoadIBookUsecase
import ibook.ObserveLocalIBookUsecase

import javax.inject.Inject

import kotlinx.coroutines.async
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.rx2.await

import app.language.AppLanguageProvider
import model.CollectionsSection
import model.Section
import model.Showcase
import model.StatisticsSection
import model.Topic
import model.TopicsSection

import app.navigation3.Router
import auth.SessionManager
import usecase.GetShowcaseUsecase

@HiltViewModel
class ShowcaseViewModel @Inject constructor(
    private val getShowcaseUsecase: GetShowcaseUsecase,
    private val flagsManager: FlagsManager,
    private val statisticsRepository: StatisticsRepository,
    val analytics: EvgenAnalytics,
    private val appLanguageProvider: AppLanguageProvider,
    private val childContentRestrictionManager: ChildContentRestrictionManager,
    hideBannerUsecase: Lazy<HideBannerUsecase>,
    loadIBookUsecase: LoadIBookUsecase,
    addIBookUsecase: AddIBookUsecase,
    observeLocalIBookUsecase: ObserveLocalIBookUsecase,
    getSerialEpisodesUsecase: GetSerialEpisodesUsecase,
    router: Router,
    destinationsImpl: DestinationsImpl,
    savedStateHandle: SavedStateHandle,
    passportApi: d_2,
    sessionManager: SessionManager,
) : BaseShowcaseViewModel(
    loadIBookUsecase = loadIBookUsecase,
    addIBookUsecase = addIBookUsecase,
    observeLocalIBookUsecase = observeLocalIBookUsecase,
    getSerialEpisodesUsecase = getSerialEpisodesUsecase,
    hideBannerUsecase = hideBannerUsecase,
    flagsManager = flagsManager,
    passportApi = passportApi,
    sessionManager = sessionManager,
    router = router,
    destinationsImpl = destinationsImpl,
    TAG = "ShowcaseViewModel",
) {

    /**
     * Stages in order: topics must load before showcase pages are fetched, and COMPLETED means the
     * last page has arrived.
     */
    private enum class LoadState {
        TOPICS,
        SHOWCASE,
        COMPLETED
    }

    /**
     * Built with TOPICS and COMPLETED; loadState below is read and written through this delegate.
     */
    private val loadStateDelegate = LoadableStateViewModel.LoadStateDelegate(LoadState.TOPICS, LoadState.COMPLETED)
    private var loadState by loadStateDelegate
    /**
     * Next showcase page to request. It starts at 1, reload sets it back to 1, and each page that
     * has a nextPage replaces it with that value.
     */
    private var page = 1

    /**
     * Topic for showcase navigation
     */
    val showcaseNavigation: Topic =
        savedStateHandle.get<Topic>("showcase_navigation")
            ?: throw IllegalStateException("Showcase navigation object is null")

    /**
     * Index of the TopicsSection within the most recently loaded page's own sections, not within
     * the accumulated list, and not counting any inserted statistics section; null when that page
     * has none.
     */
    var topicsSectionIndex: Int? = null
        private set
    /**
     * Same as topicsSectionIndex but for the CollectionsSection of the latest page.
     */
    var collectionsSectionIndex: Int? = null
        private set

    /**
     * Immutable screen state; every change goes through copy inside updateState. hasMore starts as
     * true before any page has arrived.
     */
    data class ViewState(
        private val loading: Boolean = false,
        private val error: Throwable? = null,

        private val showcaseNavigation: Topic,
        private val sections: List<Section> = emptyList(),
        private val allTopics: List<Topic> = emptyList(),
        private val hasMore: Boolean = true,
        private val childRestrictionState: ChildRestrictionState = ChildRestrictionState(),
        private val showTitles: Boolean = false,
    ) : BaseShowcaseViewModel.ViewState {

        override fun isLoading(): Boolean {
            return loading
        }

        override fun getError(): Throwable? {
            return error
        }

        override fun getShowcaseNavigation(): Topic {
            return showcaseNavigation
        }

        override fun getSections(): List<Section> {
            return sections
        }

        fun getAllTopics(): List<Topic> {
            return allTopics
        }

        fun getChildRestrictionState(): ChildRestrictionState {
            return childRestrictionState
        }

        fun hasMore(): Boolean {
            return hasMore
        }

        override fun getShowTitles(): Boolean {
            return showTitles
        }

        /**
         * Lets the base class change the shared fields while keeping allTopics, hasMore and
         * childRestrictionState as they are.
         */
        override fun copyState(
            loading: Boolean,
            error: Throwable?,
            showcaseNavigation: Topic,
            sections: List<Section>,
            showTitles: Boolean,
        ): BaseShowcaseViewModel.ViewState {
            return copy(
                loading = loading,
                error = error,
                showcaseNavigation = showcaseNavigation,
                sections = sections,
                showTitles = showTitles,
            )
        }

        /**
         * Prints only the number of sections, but prints the full topic list.
         */
        override fun toString(): String {
            return "ViewState(isLoading=${isLoading()}, error=${getError()}, sections.size=${getSections().size}, allTopics=$allTopics, hasMore=$hasMore, showTitles=${getShowTitles()})"
        }
    }

    sealed class ShowcaseEvent : BaseViewModel.Event {
        class ErrorEvent(val throwable: Throwable) : ShowcaseEvent()
    }

    /**
     * Both observers start at construction. Each language emission calls reload, which starts
     * loading again from the topics stage.
     */
    init {
        observeAppLanguageChanges2()
        observeChildRestrictions()
    }

    private fun markTopicsLoading() {
        updateState { s -> s.copy(loading = true, error = null) }
    }

    /**
     * Moves on to SHOWCASE so the next loadContent call fetches page content; this method does not
     * start that fetch itself.
     */
    private fun onTopicsLoaded(list: List<Topic>) {
        loadState = LoadState.SHOWCASE
        updateState { it.copy(loading = false, allTopics = list) }
    }

    /**
     * Stays on TOPICS so that a retry through loadContent requests the topics again.
     */
    private fun onTopicsError(error: Throwable) {
        loadState = LoadState.TOPICS
        updateState { s -> s.copy(loading = false, error = error) }
    }

    /**
     * loadState and page are left unchanged, so the next loadContent call requests the same page
     * again.
     */
    private fun onShowcaseError(it: Throwable) {
        updateState { s -> s.copy(loading = false, error = it) }
    }

    private fun observeAppLanguageChanges2() {
        appLanguageProvider
            .observeAppLanguage()
            .onEach { language ->
                logTag?.let { tag ->
                    val priority = Logger.Priority.DEBUG
                    // The message is built only when debug logging passes the minimum priority,
                    // and never when logTag is null.
                    if (priority >= Logger.minPriority) {
                        Logger.log(priority, tag, "observeAppLanguageChanges(): update showcase, language $language", null)
                    }
                }
                // Every language emission restarts from page 1 and drops the sections already
                // loaded.
                reload()
            }
            .launchSafeIn(viewModelScope)
    }

    private fun observeChildRestrictions() {
        childContentRestrictionManager.observeState()
            .onEach {
                // Reloads only when the enabled flag flips; other changes just replace the stored
                // state. The comparison runs before the update below, so it sees the previous
                // value.
                if (it.isEnabled != viewState.getChildRestrictionState().isEnabled) {
                    reload()
                }
                // Runs after reload, so the new restriction state is kept after the reset to the
                // initial state.
                updateState { s -> s.copy(childRestrictionState = it) }
            }
            .launchSafeIn(viewModelScope)
    }

    /**
     * page and loadState are reset before the state is replaced, so the loadContent call at the
     * end starts with topics.
     */
    private fun reload() {
        page = 1
        loadState = LoadState.TOPICS
        // Assigns the flow directly rather than through updateState, so no field of the old state
        // is carried over.
        stateFlow.value = createInitialState()
        loadContent()
    }

    override fun createInitialState() = ViewState(showcaseNavigation = showcaseNavigation, showTitles = shouldShowTitles())

    /**
     * Serves both the first load and every further page; the request it makes depends only on
     * loadState.
     */
    override fun loadContent() {
        when (loadState) {
            LoadState.TOPICS -> loadTopics()
            LoadState.SHOWCASE -> loadShowcase()
            // Nothing is left to fetch, so this only clears the loading flag.
            LoadState.COMPLETED -> {
                updateState { s -> s.copy(loading = false) }
            }
        }
    }

    /**
     * The loading flag is set when the subscription starts. The result goes to onTopicsLoaded or
     * onTopicsError, and the disposable is kept in subscriptions.
     */
    private fun loadTopics() {
        subscriptions += getShowcaseUsecase.getTopics(viewState.getShowcaseNavigation())
            .doOnSubscribe { markTopicsLoading() }
            .subscribe(::onTopicsLoaded, ::onTopicsError)
    }

    private fun loadShowcase() {
        val navigation = viewState.getShowcaseNavigation()

        updateState { s -> s.copy(loading = true, error = null) }

        // Statistics are fetched only when the flag is on, the slug matches this literal, and no
        // sections are shown yet, which means only for the first page after a reset. getOrNull
        // turns a failed result into null, so the page still shows without statistics.
        val statisticsDeferred = viewModelScope.async {
            if (flagsManager.isEnabled(FlagsManager.Flag.SHOWCASE_STATISTICS) && navigation.slug == "glavnoe" && viewState.getSections().isEmpty()) {
                statisticsRepository.getStatistics().getOrNull()
            } else {
                null
            }
        }
        // Starts at the same time as the statistics request, so both run in parallel; page is read
        // at this moment.
        val showcaseDeferred = viewModelScope.async {
            getShowcaseUsecase.getShowcase(navigation, page).toV2().await()
        }

        viewModelScope.launchSafe({
            val statistics = statisticsDeferred.await()
            val showcase = showcaseDeferred.await()
            // For example, nextPage 3 sets page to 3 and keeps SHOWCASE, while a null nextPage
            // moves to COMPLETED, so later loadContent calls only clear loading.
            val hasMore = showcase.nextPage != null
            loadState = if (hasMore) {
                page = showcase.nextPage!!
                LoadState.SHOWCASE
            } else {
                LoadState.COMPLETED
            }

            // Показываем блок статистики только на главном экране
            val sections = statistics?.let { showcase.sections.insertOrNull(1, StatisticsSection(it)) }
                ?: showcase.sections

            // This page's sections are appended to the ones already shown, not put in their place.
            updateState { s ->
                s.copy(
                    loading = false,
                    sections = s.getSections() + sections,
                    hasMore = hasMore,
                )
            }
            // Runs after the state update and looks only at this page's own sections, without the
            // statistics section.
            applyShowcaseData(showcase)
        }) { onShowcaseError(it) }
    }

    /**
     * Clears both indices and both holders first, so a page that lacks such a section does not
     * keep stale values. If a page has several sections of one kind, the index of the last one is
     * kept.
     */
    private fun applyShowcaseData(showcase: Showcase) {
        topicsSectionIndex = null
        ShowcaseTopicsHolder.clear()
        collectionsSectionIndex = null
        ShowcaseCollectionsHolder.update(null)
        showcase.sections.forEachIndexed { index, item ->
            @Suppress("RedundantElse")
            when (item) {
                is TopicsSection -> {
                    topicsSectionIndex = index
                    ShowcaseTopicsHolder.update(item.items.map { it.uuid })
                }
                is CollectionsSection -> {
                    collectionsSectionIndex = index
                    ShowcaseCollectionsHolder.update(item.items.map { it.id })
                }
                else -> doNothing()
            }
        }
    }

    /**
     * Errors handed to this base-class hook are sent to the screen as one-off ErrorEvents.
     */
    override fun handleError(error: Throwable) {
        sendEvent(ShowcaseEvent.ErrorEvent(error))
    }

    companion object
}
