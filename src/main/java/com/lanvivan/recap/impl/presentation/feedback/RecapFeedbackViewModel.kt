/*
 * Drives the recap feedback screen: it picks a title and a list of reason options depending on
 * whether the flow's selected feedback is positive, lets the user toggle reasons and type free
 * text, and submits them through the recap repository. Screen state lives in the StateHolder value
 * and changes only through update with the companion's copy helpers. Book, recap id and the like
 * or dislike choice are read from the shared RecapFlowViewModel. Analytics events fire on open, on
 * close and after a successful send, and both closing and a successful submit leave the screen
 * through popWithResults.
 */
package com.lanvivan.recap.impl.presentation.feedback

import android.content.Context
import androidx.annotation.StringRes
import androidx.lifecycle.viewModelScope
import app.book.model.Audiobook
import com.lanvivan.analytics.evgen.EvgenAnalytics
import com.lanvivan.analytics.evgen.EvgenAnalytics.ActionType
import com.lanvivan.analytics.evgen.EvgenAnalytics.ObjectType
import com.lanvivan.analytics.evgen.EvgenAnalytics.PageId
import com.lanvivan.analytics.evgen.EvgenAnalytics.UserInteractionType
import com.lanvivan.common.logger.Logger
import com.lanvivan.core.tanker.R
import com.lanvivan.recap.impl.presentation.RecapFlowState
import com.lanvivan.recap.impl.presentation.RecapFlowViewModel
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import dagger.hilt.android.lifecycle.HiltViewModel
import app.flow2.onEachOutcome
import app.flow2.runAsFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import app.navigation6.popWithResults
import options.FeedbackOption
import feedback2.isPositive
import app.cfi.domain.RecapRepository
import state2.StateHolder
import errors.showError
import errors.showToast

@HiltViewModel(assistedFactory = RecapFeedbackViewModel.Factory::class)
internal class RecapFeedbackViewModel @AssistedInject constructor(
    private val recapRepository: RecapRepository,
    private val evgenAnalytics: EvgenAnalytics,
    @Assisted private val flowViewModel: RecapFlowViewModel,
) : StateHolder<RecapFeedbackState>(RecapFeedbackState()) {

    /**
     * Used when the selected feedback is positive; the id of each selected option is sent as a
     * tag, and the title string resource is used both for display and for matching a tapped
     * option.
     */
    private val likeItems = listOf(
        FeedbackOption(
            id = "38C8BDA9-B991-485A-9343-07D31B7C431D",
            title = R.string.recap_feedback_all_good
        ),
        FeedbackOption(
            id = "56A0CD00-5CB9-4A04-8B70-BE89BE8BC227",
            title = R.string.recap_feedback_liked_structure
        ),
        FeedbackOption(
            id = "9E7E2E04-CACA-4617-B7E2-BC3ACBBB32BB",
            title = R.string.recap_feedback_liked_style
        ),
        FeedbackOption(
            id = "5148CBC6-B6EA-4BCD-BE81-EC9FED6FDD95",
            title = R.string.recap_feedback_other
        )
    )

    /**
     * Used for negative feedback; like the positive list, its last entry uses the shared
     * recap_feedback_other title.
     */
    private val dislikeItems = listOf(
        FeedbackOption(
            id = "A4469276-EAB0-4B63-A6D4-DF222CC8C58D",
            title = R.string.recap_feedback_factual_errors
        ),
        FeedbackOption(
            id = "C4FDA0A6-054A-4B71-8A6B-D2D0924D9EBE",
            title = R.string.recap_feedback_bad_structure
        ),
        FeedbackOption(
            id = "009D9386-16CA-4B98-A3A7-1BEBE027008C",
            title = R.string.recap_feedback_too_short
        ),
        FeedbackOption(
            id = "5710119D-257F-4894-9AED-DF093AB4A545",
            title = R.string.recap_feedback_too_long
        ),
        FeedbackOption(
            id = "EA3C20D9-5E51-4DD0-9790-96FEE2AD5D15",
            title = R.string.recap_feedback_offensive
        ),
        FeedbackOption(
            id = "1AD1BB72-4C79-4ED2-9CFA-0FC941C4A7B9",
            title = R.string.recap_feedback_layout_issues
        ),
        FeedbackOption(
            id = "DABB459F-19DE-4792-B689-83AB5710AB3E",
            title = R.string.recap_feedback_spelling
        ),
        FeedbackOption(
            id = "3836ACA1-B9F5-4AA0-B723-E394FE2FD73B",
            title = R.string.recap_feedback_other
        )
    )

    /**
     * Being a getter, this is recomputed on every analytics call, so it follows the flow's current
     * feedback selection rather than the one seen at construction.
     */
    private val pageId: PageId
        get() = when {
            flowViewModel.value.feedbackStateSelected.isPositive -> PageId.LikeFeedbackScreen
            else -> PageId.DislikeFeedbackScreen
        }

    /**
     * Runs once per instance: the page view is sent before the items are filled, and both read the
     * same flow state.
     */
    init {
        trackScreenOpened()
        applyFeedbackItems()
    }

    private fun trackScreenOpened() {
        val flowState: RecapFlowState = flowViewModel.value
        evgenAnalytics.sendPageView(
            pageId = pageId,
            objectType = flowViewModel.objectType,
            objectId = flowState.book.uuid,
        )
    }

    private fun trackFeedbackSent() {
        val flowState: RecapFlowState = flowViewModel.value
        evgenAnalytics.uiElementInteracted(
            pageId = pageId,
            uiEntityType = EvgenAnalytics.UIEntityType.Other,
            actionType = ActionType.SendFeedback,
            userInteractionType = UserInteractionType.Tap,
            eventItemType = ObjectType.Recap,
            eventItemId = flowState.recapId,
        )
    }

    private fun trackScreenClosed() {
        val flowState: RecapFlowState = flowViewModel.value
        evgenAnalytics.sendPageClose(
            pageId = pageId,
            objectType = flowViewModel.objectType,
            objectId = flowState.book.uuid,
        )
    }

    /**
     * Title and items come from the same isPositive check, so a positive title is never shown over
     * negative options.
     */
    private fun applyFeedbackItems() {
        val flowState: RecapFlowState = flowViewModel.value
        val title = when (flowState.feedbackStateSelected.isPositive) {
            true -> R.string.recap_feedback_title_positive
            else -> R.string.recap_feedback_title_negative
        }
        val items = when (flowState.feedbackStateSelected.isPositive) {
            true -> likeItems
            else -> dislikeItems
        }
        update { withTitleAndItems(title, items, it) }
    }

    fun onClose() {
        trackScreenClosed()
        popWithResults()
    }

    fun onTextChanged(text: String) {
        // Keep only the last 5000 characters of the text.
        val shortText = if (text.length <= 5000) {
            text
        } else {
            text.drop(n = text.length - 5000)
        }
        update { withFeedbackText(shortText, it) }
    }

    /**
     * Options are matched by title resource, not id, and only the match flips its selected flag,
     * so tapping the same option twice unselects it. Titles are distinct within each list and only
     * one list is in state at a time, so a tap toggles a single entry.
     */
    fun onFeedbackItemClicked(feedbackItem: FeedbackOption) {
        val newItems = value.items.map { item ->
            if (item.title == feedbackItem.title) {
                item.copy(selected = !item.selected)
            } else {
                item
            }
        }
        update { withFeedbackItems(newItems, it) }
    }

    /**
     * The request runs inside runAsFlow and is collected in viewModelScope, so collection stops
     * when the view model is cleared.
     */
    fun submit(context: Context) {
        runAsFlow {
            // Tags are the ids of the currently selected options in list order, an empty list if
            // none is selected; the feedback text may also be empty.
            val feedbackReasons = value.items.filter(FeedbackOption::selected).map(FeedbackOption::id)
            val recapId = flowViewModel.value.recapId
            val isLiked = flowViewModel.value.feedbackStateSelected.isPositive
            val feedbackText = value.feedbackText
            // True only when the flow's book is an Audiobook, and passed on as isAudioBook.
            val isCorrecting = flowViewModel.book is Audiobook
            recapRepository.sendRequest(
                uuid = recapId,
                liked = isLiked,
                reason = feedbackText,
                tags = feedbackReasons,
                isAudioBook = isCorrecting
            )
        }.onEachOutcome {
            // isLoading is true while the request is pending and goes false once an outcome
            // arrives, whether success or failure.
            update { state -> state.copy(isLoading = it.isPending) }
            // ignore any result/error from outcome flow
        }.map { result ->
            if (result.isSuccess) {
                // On success the event is tracked first, then the flow's feedback selection is
                // refreshed, and only then come the toast and navigation away.
                trackFeedbackSent()
                flowViewModel.refreshFeedbackSelection()
                context.showToast(R.string.recap_feedback_success)
                popWithResults()
            } else {
                // A failed result without an exception is dropped silently; otherwise the error is
                // logged and shown, and the screen stays open so the user can submit again.
                result.exceptionOrNull()?.let {
                    Logger.log(Logger.Priority.ERROR, "RecapFeedbackViewModel", null, it)
                    context.showError(it)
                }
            }
        }.launchIn(viewModelScope)
    }

    @AssistedFactory
    interface Factory {
        fun create(flowViewModel: RecapFlowViewModel): RecapFeedbackViewModel
    }

    /**
     * These helpers return a copied state and run inside update, so each change builds on the
     * current state value passed in.
     */
    companion object {
        private fun withTitleAndItems(
            @StringRes title: Int,
            items: List<FeedbackOption>,
            state: RecapFeedbackState,
        ) = state.copy(
            titleScreenId = title,
            items = items,
        )

        private fun withFeedbackItems(
            newItems: List<FeedbackOption>,
            state: RecapFeedbackState
        ) = state.copy(items = newItems)

        private fun withFeedbackText(
            text: String,
            state: RecapFeedbackState
        ) = state.copy(feedbackText = text)
    }
}
