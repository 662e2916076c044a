package com.lanvivan.app.viewmodels.topicschooser

import androidx.lifecycle.SavedStateHandle
import com.lanvivan.architecture.viewmodel.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class TopicsChooserViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
) : BaseViewModel<TopicsChooserViewModel.ViewState, TopicsChooserViewModel.ViewEvent>() {

    /**
     * Read once at construction from the "navigation" argument; a missing argument yields an empty
     * list rather than null.
     */
    private val navigation: List<Int> = savedStateHandle.get("navigation") ?: listOf()

    override fun createInitialState(): ViewState = ViewState(navigation = navigation)

    class ViewEvent : ViewModelEvent

    data class ViewState(
        val navigation: List<Int> = listOf()
    ) : ViewModelState

    companion object

}
