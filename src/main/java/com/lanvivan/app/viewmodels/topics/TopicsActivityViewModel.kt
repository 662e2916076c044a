/*
 * Drives a topic screen that first loads the sub-topics of a Topic taken from saved state, then
 * loads that topic's showcase one page at a time and appends each page's sections to the view
 * state. A private LoadState value decides what reloadContent fetches next: TOPIC, then SHOWCASE
 * again while pages report a next page, then COMPLETED, after which calls do nothing. Each request
 * is an Rx Single added to subscriptions, and its loading, result or error reaches the view state
 * through updateState. A coroutine started in init waits for a state whose navigation carries a
 * uuid, then loads CRM communication for it.
 */
package com.lanvivan.app.viewmodels.topics

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.usecase3.HideBannerUsecase
import com.lanvivan.analytics.evgen.EvgenAnalytics
import com.lanvivan.app.viewmodels.showcase.ShowcaseViewModel
import com.lanvivan.architecture.viewmodel.BaseViewModel
import com.lanvivan.architecture.viewmodel.LoadableStateViewModel
import com.lanvivan.core.domain.usecase.serial.GetSerialEpisodesUsecase
import com.lanvivan.feature.crmCommunication.api.domain.model.consumer.CommonConsumer
import com.lanvivan.feature.crmCommunication.api.domain.usecase.CrmCommunicationLoader
import com.lanvivan.feature.flags.api.domain.FlagsManager
import dagger.hilt.android.lifecycle.HiltViewModel
import destinations.DestinationsImpl
import ibook.AddIBookUsecase
import ibook.LoadIBookUsecase
import ibook.ObserveLocalIBookUsecase
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import app.navigation3.Router
import rx.Single
import auth.SessionManager
import showcasemodel.SectionGroup
import showcasemodel.SectionItem
import showcasemodel.ShowcasePage
import showcasemodel.SubTopic
import showcasemodel.Topic
import showcaseusecase.ShowcaseUsecase
import tracking.ShowcaseTracker
import utils.doNothing
import utils.jobDelegate
import utils.plusAssign
import javax.inject.Inject

/**
 * Hands most dependencies straight to ShowcaseViewModel along with a tag string, and keeps the
 * showcase and CRM loaders for this screen's own requests.
 */
@HiltViewModel
class TopicsActivityViewModel @Inject constructor(
    getShowcaseUsecase: ShowcaseUsecase,
    crmCommunicationLoader: CrmCommunicationLoader,
    analytics: EvgenAnalytics,
    hideBannerUsecase: dagger.Lazy<HideBannerUsecase>,
    loadIBookUsecase: LoadIBookUsecase,
    addIBookUsecase: AddIBookUsecase,
    observeLocalIBookUsecase: ObserveLocalIBookUsecase,
    getSerialEpisodesUsecase: GetSerialEpisodesUsecase,
    savedStateHandle: SavedStateHandle,
    flagsManager: FlagsManager,
    passportApi: com.yandex.passport.api.d_2,
    sessionManager: SessionManager,
    router: Router,
    destinationsImpl: DestinationsImpl
) : ShowcaseViewModel<TopicsActivityViewModel.Effect, TopicsActivityViewModel.ViewState>(
    loadIBookUsecase,
    addIBookUsecase,
    observeLocalIBookUsecase,
    getSerialEpisodesUsecase,
    hideBannerUsecase,
    flagsManager,
    passportApi,
    sessionManager,
    router,
    destinationsImpl,
    "TopicsActivityViewModel"
) {

    private val showcaseUsecase = getShowcaseUsecase
    private val crmCommunicationLoader = crmCommunicationLoader

    // TopicsActivity Analytics
    val analytics: EvgenAnalytics = analytics

    // Navigation
    private val navigation: Topic = checkNotNull(
        savedStateHandle.get<Topic>("navigation"),
    ) { "Wrong parameter extra: navigation" }

    // Delegated property for load state
    private val loadStateHolder = LoadableStateViewModel.LoadStateDelegate(LoadState.TOPIC, LoadState.COMPLETED)

    /**
     * Only reloadContent reads this and only setLoadState writes it, so its value alone picks the
     * next request.
     */
    private var loadState: LoadState by loadStateHolder

    // Delegated property for CRM job
    private val crmJobProperty = jobDelegate()

    /**
     * Assigned once by startCrmJob and set to null by clearCrmJob; what an assignment does to the
     * previous job is up to jobDelegate.
     */
    private var crmJob: Job? by crmJobProperty

    /**
     * Runs during construction, so the wait on viewStateFlow starts before any content is loaded.
     */
    init {
        startCrmJob()
    }

    private fun startCrmJob() {
        crmJob = viewModelScope.launch {
            // Waits for the first state whose navigation carries a subshowcase uuid
            val screenState = viewStateFlow.firstOrNull {
                it.showcaseNavigation.topicInfo.uuid != null
            } ?: return@launch
            // Reads the uuid again so it is non-null for the call below; the elvis branch only
            // repeats the filter's check.
            val subshowcaseUuid = screenState.showcaseNavigation.topicInfo.uuid ?: return@launch

            // Runs at most once per job, with a one-element list of the subshowcase uuid.
            crmCommunicationLoader.loadCrmCommunication(
                CommonConsumer.SubShowcase,
                listOf(subshowcaseUuid)
            )
        }
    }

    // Load state enum
    private enum class LoadState {
        TOPIC,
        SHOWCASE,
        COMPLETED
    }

    // View state data class
    data class ViewState(
        override val isLoading: Boolean = false,
        override val error: Throwable? = null,
        override val showcaseNavigation: Topic,
        val subTopics: List<SubTopic>? = null,
        override val sections: List<SectionItem> = emptyList(),
        val header: Header = Header(),
        val hasMore: Boolean = true,
        override val showTitles: Boolean = false
    ) : ShowcaseViewModel.ShowcaseViewStateBase {

        /**
         * Lets the base class rebuild the state while keeping subTopics, header and hasMore; the
         * unchecked cast holds only when VS is ViewState.
         */
        override fun <VS : ShowcaseViewModel.ShowcaseViewStateBase> copyState(
            isLoading: Boolean,
            error: Throwable?,
            showcaseNavigation: Topic,
            sections: List<SectionItem>,
            showTitles: Boolean
        ): VS {
            @Suppress("UNCHECKED_CAST")
            return copy(
                isLoading = isLoading,
                error = error,
                showcaseNavigation = showcaseNavigation,
                sections = sections,
                showTitles = showTitles
            ) as VS
        }

        /**
         * Omits showcaseNavigation and header, and prints the section count rather than the
         * sections.
         */
        override fun toString(): String {
            return "ViewState(isLoading=$isLoading, error=$error, sections.size=${sections.size}, " +
                "subTopics=$subTopics, hasMore=$hasMore, showTitles=$showTitles)"
        }
    }

    // Effect sealed class
    sealed class Effect : BaseViewModel.ViewEffect {
        /**
         * Sent only through onError; the load failures below are stored in the state instead.
         */
        class ErrorEffect(val throwable: Throwable) : Effect()
    }

    // Header data class
    data class Header(
        val title: String = "",
        val imgUrl: String = ""
    )

    // Index of the last section group in the most recently loaded page
    private var sectionIndex: Int? = null

    companion object

    /**
     * Page id for the next getShowcase call, starting at 1 and replaced by each page's nextPage.
     */
    private var showcaseId: Int = 1

    /**
     * Returns whichever was written last: the transformer's value or setSectionIndex's.
     */
    fun getSectionIndex(): Int? = sectionIndex

    fun reload() {
        reloadContent()
    }

    /**
     * Uses the navigation from the current view state, so after the first page it carries that
     * page's uuid.
     */
    override fun reloadContent() {
        val navigation = viewState.showcaseNavigation
        when (loadState) {
            LoadState.TOPIC -> loadTopics(navigation)
            LoadState.SHOWCASE -> loadShowcase(navigation)
            LoadState.COMPLETED -> doNothing()
        }
    }

    /**
     * A success moves the state to SHOWCASE but does not start the showcase load; the next
     * reloadContent call does.
     */
    private fun loadTopics(navigation: Topic) {
        subscriptions += showcaseUsecase.getSubTopics(navigation)
            .doOnSubscribe { showTopicsLoading() }
            .subscribe({ onTopicsLoaded(it) }, { handleTopicsError(it) })
    }

    private fun loadShowcase(navigation: Topic) {
        subscriptions += showcaseUsecase.getShowcase(navigation, showcaseId)
            .doOnSubscribe { showShowcaseLoading() }
            .compose(SectionsTransformer())
            .subscribe({ onShowcaseLoaded(it) }, { handleShowcaseError(it) })
    }

    private fun onTopicsLoaded(topics: List<SubTopic>) {
        setLoadState(LoadState.SHOWCASE)
        updateState({ current ->
            current.copy(
                isLoading = false,
                subTopics = topics
            )
        })
    }

    /**
     * With nextPage 2, showcaseId becomes 2, the state stays SHOWCASE and hasMore is true; with
     * null, the state becomes COMPLETED and hasMore false. Sections are appended, so 3 existing
     * plus 4 new give 7, and a missing image leaves imgUrl as "".
     */
    private fun onShowcaseLoaded(result: ShowcasePage) {
        val hasSection = result.nextPage != null
        setLoadState(
            if (hasSection) {
                showcaseId = result.nextPage!!
                LoadState.SHOWCASE
            } else {
                LoadState.COMPLETED
            }
        )

        updateState({ state ->
            state.copy(
                isLoading = false,
                showcaseNavigation = state.showcaseNavigation.copy(
                    topicInfo = state.showcaseNavigation.topicInfo.copy(uuid = result.uuid)
                ),
                sections = state.sections + result.sections,
                header = state.header.copy(
                    title = result.title,
                    imgUrl = result.image?.url ?: ""
                ),
                hasMore = hasSection
            )
        })
    }

    /**
     * Clears any earlier error as soon as a request is subscribed.
     */
    private fun showShowcaseLoading() {
        updateState({ state ->
            state.copy(isLoading = true, error = null)
        })
    }

    private fun showTopicsLoading() {
        updateState({ state ->
            state.copy(isLoading = true, error = null)
        })
    }

    /**
     * loadState is left unchanged, so a later reload retries the same step and page.
     */
    private fun handleShowcaseError(error: Throwable) {
        updateState({ state ->
            state.copy(isLoading = false, error = error)
        })
    }

    private fun handleTopicsError(error: Throwable) {
        updateState({ state ->
            state.copy(isLoading = false, error = error)
        })
    }

    /**
     * Overwrites the index written by SectionsTransformer until the next page arrives.
     */
    fun setSectionIndex(index: Int?) {
        this.sectionIndex = index
    }

    fun clearCrmJob() {
        crmJob = null
    }

    /**
     * Load errors in this class never reach here; they go to handleTopicsError and
     * handleShowcaseError.
     */
    override fun onError(error: Throwable) {
        sendEffect(Effect.ErrorEffect(error))
    }

    /**
     * Starts from the saved-state Topic with no sections and isLoading false; showTitles comes
     * from the base class.
     */
    override fun createInitialState(): ViewState {
        return ViewState(
            showcaseNavigation = navigation,
            showTitles = shouldShowTitles()
        )
    }

    private fun setLoadState(state: LoadState) {
        loadState = state
    }

    // Sections transformer
    private inner class SectionsTransformer :
        Single.Transformer<ShowcasePage, ShowcasePage> {

        /**
         * doOnSuccess runs before onShowcaseLoaded sees the page. Each SectionGroup overwrites the
         * index and item uuids, so the last one wins: for sections [A, Group, B, Group]
         * sectionIndex becomes 3, and a page without groups leaves it null.
         */
        override fun call(single: Single<ShowcasePage>): Single<ShowcasePage> {
            return single.doOnSuccess { showcase ->
                sectionIndex = null
                ShowcaseTracker.reset()

                showcase.sections.forEachIndexed { index, section ->
                    if (section is SectionGroup) {
                        sectionIndex = index

                        val checksums = section.items.map { it.uuid }
                        // ShowcaseTracker is reset above for each page, so it holds only this
                        // page's last group.
                        ShowcaseTracker.setSectionItemUuids(checksums)
                        // Takes the uuid from the loaded page, since the view state receives this
                        // page's uuid only afterwards.
                        ShowcaseTracker.setShowcaseUuid(showcase.uuid)
                    }
                }
            }
        }
    }
}
