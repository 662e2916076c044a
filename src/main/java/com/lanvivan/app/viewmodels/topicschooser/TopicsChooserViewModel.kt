/*
 * Exposes the topic list passed in under the saved-state key "navigation" as the initial view
 * state. No event or later state change is defined, so the list stays as read at construction.
 */
package com.lanvivan.app.viewmodels.topicschooser

import androidx.lifecycle.SavedStateHandle
import com.lanvivan.architecture.viewmodel.StateViewModel
import com.lanvivan.architecture.viewmodel.StateViewModel.UiEvent
import com.lanvivan.architecture.viewmodel.StateViewModel.UiState
import dagger.hilt.android.lifecycle.HiltViewModel
import model.Topic
import javax.inject.Inject

@HiltViewModel
class TopicsChooserViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
) : StateViewModel<TopicsChooserViewModel.ViewState, TopicsChooserViewModel.ViewEvent>() {

    /**
     * A missing or null "navigation" entry falls back to an empty list, so the state never holds
     * null.
     */
    private val navigation: List<Topic> = savedStateHandle.get("navigation") ?: listOf()

    override fun createInitialState(): ViewState = ViewState(navigation = navigation)

    class ViewEvent : UiEvent

    data class ViewState(
        val navigation: List<Topic> = listOf()
    ) : UiState

    companion object

}
