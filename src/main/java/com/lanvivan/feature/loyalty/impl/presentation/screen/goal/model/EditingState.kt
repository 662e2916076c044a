/*
 * Tracks whether the goal is being edited, keeping the unsaved text and a loading flag while it
 * is.
 */
package com.lanvivan.feature.loyalty.impl.presentation.screen.goal.model

sealed class EditingState {

    data object NotEditing : EditingState()

    data class Editing(
        val unsavedGoal: String,
        val isLoading: Boolean
    ) : EditingState()

}
