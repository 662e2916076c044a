/*
 * Drives the recap screen state. On creation it hands the book to the shared flow view model,
 * reports a page view, and mirrors the AI rebranding flag into state. Only a complete book gets
 * more: its book is copied into state, it follows the flow model's feedback state, and a recap
 * load starts whose outcome fills resultState and recapState. Like and dislike clicks toggle
 * feedback through the flow model and open the feedback screen on first selection. Each step also
 * sends analytics events, and retry starts another load.
 */
package com.lanvivan.recap.impl.presentation.recap

import androidx.lifecycle.viewModelScope
import app.book.model.Book
import com.lanvivan.analytics.evgen.EvgenAnalytics
import com.lanvivan.common.logger.Logger
import com.lanvivan.feature.flags.api.domain.FlagsManager
import com.lanvivan.recap.impl.presentation.RecapFlowViewModel
import app.cooking.CookingState
import app.cooking.isComplete
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import feedback2.BookProgress2 as BookProgress
import feedback2.FeedbackState
import feedback2.isNegative
import feedback2.isPositive
import recap.navigation.RecapRootGraph
import app.flow2.onEachOutcome
import app.flow2.runAsFlow
import app.cfi.domain.RecapRepository
import state2.StateHolder

/**
 * The flow model, book and progress are supplied per screen through Factory, while the other
 * dependencies come from Hilt. State starts as a default RecapScreenState and changes through
 * update.
 */
@HiltViewModel(assistedFactory = RecapViewModel.Factory::class)
internal class RecapViewModel @AssistedInject constructor(
    private val recapRepository: RecapRepository,
    private val evgenAnalytics: EvgenAnalytics,
    private val flagManager: FlagsManager,
    @Assisted private val flowViewModel: RecapFlowViewModel,
    @Assisted private val recapBook: Book,
    @Assisted private val bookProgress: BookProgress,
) : StateHolder<RecapScreenState>(RecapScreenState()) {

    private companion object {}

    /**
     * For an incomplete book nothing is fetched and the book, feedback and recap fields keep their
     * defaults. The page view sent for it is NoRecapScreen.
     */
    init {
        flowViewModel.updateBook(recapBook)
        trackPageView()
        observeAiCometFlag()

        if (recapBook.isComplete()) {
            observeRecapBook()
            collectRecapState()
        }
    }

    private fun trackPageView() {
        val pageId = if (recapBook.isComplete()) {
            EvgenAnalytics.PageId.RecapScreen
        } else {
            EvgenAnalytics.PageId.NoRecapScreen
        }

        evgenAnalytics.sendPageView(
            pageId = pageId,
            objectType = flowViewModel.objectType,
            objectId = recapBook.uuid,
        )
    }

    /**
     * Ready reports a Recap object keyed by its recapId. Pending and Cooking report a
     * Communication object with a fixed id; for example, Cooking sends objectId
     * "recap_is_preparing".
     */
    private fun trackRecapState(recapState: CookingState) {
        val objectType = if (recapState is CookingState.Ready) {
            EvgenAnalytics.ObjectType.Recap
        } else {
            EvgenAnalytics.ObjectType.Communication
        }

        // The when is exhaustive over CookingState, so adding a new state forces a branch here.
        val contentIdentifier = when (recapState) {
            is CookingState.Ready -> recapState.recap.recapId
            is CookingState.Pending -> "too_few_pages_to_recap"
            is CookingState.Cooking -> "recap_is_preparing"
        }

        evgenAnalytics.sendSecondaryView(
            pageId = EvgenAnalytics.PageId.RecapScreen,
            objectType = objectType,
            objectId = contentIdentifier,
        )
    }

    /**
     * Span loads by a start and end range, and WithCfi loads by a location string. A null answer
     * throws through error("no recap answer"). Empty progress returns Cooking without calling the
     * repository.
     */
    private suspend fun fetchRecap(): CookingState {
        return when (val progress = bookProgress) {
            is BookProgress.Span -> recapRepository.loadPage(recapBook.uuid,
                progress.start, progress.end) ?: error("no recap answer")

            is BookProgress.WithCfi -> recapRepository.fetchCfi(recapBook.uuid,
                progress.cfi) ?: error("no recap answer")

            BookProgress.Empty -> CookingState.Cooking
        }
    }

    /**
     * Each call starts a new collection in viewModelScope. The raw outcome goes into resultState
     * first, and the map step is used only for side effects on success or failure. A failure sends
     * a connection error event and is logged rather than rethrown.
     */
    private fun collectRecapState() {
        runAsFlow { fetchRecap() }
            .onEachOutcome { result ->
                update { it.copy(resultState = result) }
            }
            .map { result ->
                result.fold(
                    onSuccess = {
                        trackRecapState(it)
                        update { state -> state.copy(recapState = it) }
                        if (it is CookingState.Ready) {
                            // Copies the ready recap's id into the shared flow state.
                            flowViewModel.update { state -> state.copy(recapId = it.recap.recapId) }
                        }
                    },
                    onFailure = { e ->
                        trackConnectionError()
                        Logger.log(Logger.Priority.ERROR, "RecapViewModel", null, e)
                    }
                )
            }
            .launchIn(viewModelScope)
    }

    private fun observeAiCometFlag() {
        flagManager.observeFlag(FlagsManager.Flag.AI_COMET_REBRANDING)
            .onEach { isAiRebranding -> update { it.copy(aiCometRebranding = isAiRebranding) } }
            .launchIn(viewModelScope)
    }

    /**
     * The book is set once, right away. After that, feedbackState follows every emission of the
     * flow model's state, and the like and dislike handlers read that copy.
     */
    private fun observeRecapBook() {
        update { withRecapBook(it) }

        flowViewModel.state
            .onEach { flowState ->
                update {
                    it.copy(feedbackState = flowState.feedbackState)
                }
            }
            .launchIn(viewModelScope)
    }

    private fun withRecapBook(state: RecapScreenState): RecapScreenState {
        return state.copy(book = recapBook)
    }

    /**
     * Here objectType holds the destination page id: LikeFeedbackScreen for a like,
     * DislikeFeedbackScreen otherwise. Both the impressed page and the source page are
     * RecapScreen.
     */
    private fun trackFeedback(isLikeClick: Boolean) {
        val objectType = if (isLikeClick) {
            EvgenAnalytics.PageId.LikeFeedbackScreen
        } else {
            EvgenAnalytics.PageId.DislikeFeedbackScreen
        }

        evgenAnalytics.trackPageNavigated(
            impressedPageId = EvgenAnalytics.PageId.RecapScreen,
            objectType = flowViewModel.objectType,
            objectId = recapBook.uuid,
            fromPageId = EvgenAnalytics.PageId.RecapScreen,
            toPageId = objectType,
        )
    }

    private fun trackConnectionError() {
        evgenAnalytics.sendErrorRaised(
            pageId = EvgenAnalytics.PageId.RecapScreen,
            errorType = EvgenAnalytics.ErrorType.ConnectionError,
        )
    }

    fun trackContinueReading() {
        evgenAnalytics.uiElementInteracted(
            pageId = EvgenAnalytics.PageId.RecapScreen,
            uiEntityType = EvgenAnalytics.UIEntityType.Other,
            eventItemType = flowViewModel.objectType,
            eventItemId = recapBook.uuid,
            actionType = EvgenAnalytics.ActionType.ContinueReading,
            userInteractionType = EvgenAnalytics.UserInteractionType.Tap,
        )
    }

    /**
     * Works as a toggle. If Negative is already selected, a tap clears feedback with no tracking
     * or navigation. Otherwise it reports the navigation, selects Negative and opens the feedback
     * screen.
     */
    fun onDislikeClick() {
        if (value.feedbackState.isNegative) {
            flowViewModel.clearFeedbackState()
        } else {
            trackFeedback(false)
            flowViewModel.selectFeedback(FeedbackState.Negative)
            with(RecapRootGraph.RecapNavigationGraph) { navigateToFeedback() }
        }
    }

    /**
     * Same toggle as onDislikeClick, but for Positive feedback.
     */
    fun onLikeClick() {
        if (value.feedbackState.isPositive) {
            flowViewModel.clearFeedbackState()
        } else {
            trackFeedback(true)
            flowViewModel.selectFeedback(FeedbackState.Positive)
            with(RecapRootGraph.RecapNavigationGraph) { navigateToFeedback() }
        }
    }

    /**
     * Starts another load without cancelling any earlier collection, so two loads can run at once.
     */
    fun retry() {
        collectRecapState()
    }

    @AssistedFactory
    fun interface Factory {

        fun create(
            recapFlowViewModel: RecapFlowViewModel,
            recapBook: Book,
            bookProgress: BookProgress,
        ): RecapViewModel
    }
}
