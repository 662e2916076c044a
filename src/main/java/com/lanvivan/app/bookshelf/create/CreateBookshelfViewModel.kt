/*
 * Holds the state of the screen that creates or edits a shelf, seeded from SavedStateHandle
 * arguments and from privacy settings. Both save calls set isLoading and run SaveBookshelfUsecase
 * with the visibility held in ViewState. They then clear isLoading and emit ShelfReady or Failure.
 * The visibility chosen through toggleState is therefore what gets saved.
 */
package com.lanvivan.app.bookshelf.create

import androidx.lifecycle.SavedStateHandle
import app.book.model.Book
import app.bookshelf.usecase.SaveBookshelfUsecase
import com.lanvivan.architecture.viewmodel.StateViewModel
import com.lanvivan.architecture.viewmodel.StateViewModel.UiEvent
import com.lanvivan.architecture.viewmodel.StateViewModel.UiState
import com.lanvivan.core.model.Bookshelf
import com.lanvivan.core.model.Bookshelf.State
import com.lanvivan.core.model.PrivacySettings
import dagger.hilt.android.lifecycle.HiltViewModel
import app.usecase4.PrivacySettingsUsecase
import rxutils.plusAssign
import java.io.File
import javax.inject.Inject

@HiltViewModel
class CreateBookshelfViewModel @Inject constructor(
    private val saveBookshelfUsecase: SaveBookshelfUsecase,
    private val privacySettingsUsecase: PrivacySettingsUsecase,
    savedStateHandle: SavedStateHandle,
) : StateViewModel<CreateBookshelfViewModel.ViewState, CreateBookshelfViewModel.Effect>() {

    /**
     * Present only when editing. Its state seeds ViewState in init, and updateBookshelf does
     * nothing without it.
     */
    val bookshelf: Bookshelf? = savedStateHandle["bookshelf"]

    val book: Book? = savedStateHandle["book"]

    /**
     * Required navigation argument: a missing mode throws during construction, so the ViewModel
     * cannot be created without it.
     */
    internal val mode: CreateBookshelfActivity.Mode = savedStateHandle["mode"]
        ?: throw IllegalStateException("No mode is specified for CreateBookshelfActivity intent")

    companion object {}

    /**
     * Applying the shelf's state here means an edited shelf starts with its own visibility rather
     * than the PUBLISHED default.
     */
    init {
        if (bookshelf != null) {
            applyState(bookshelf.state)
        }
        subscribePrivacySettings()
    }

    private fun onLoadError(e: Throwable) {
        updateState { copy(isLoading = false) }
        sendEvent(Effect.Failure(e))
    }

    /**
     * Clears loading first, then calls notifyCreated, then emits ShelfReady carrying the shelf
     * returned by the usecase.
     */
    private fun onSaveSuccess(bookshelf: Bookshelf) {
        updateState { copy(isLoading = false) }
        notifyCreated(bookshelf)
        sendEvent(Effect.ShelfReady(bookshelf))
    }

    private fun onUpdateSuccess(bookshelf: Bookshelf) {
        updateState { copy(isLoading = false) }
        notifyEdited(bookshelf)
        sendEvent(Effect.ShelfReady(bookshelf))
    }

    private fun onUpdateError(e: Throwable) {
        updateState { copy(isLoading = false) }
        sendEvent(Effect.Failure(e))
    }

    private fun applyState(state: State) {
        updateState { copy(state = state) }
    }

    /**
     * Held in compositeDisposable; each emission from settingsFlowable rewrites both privacy flags
     * in ViewState.
     */
    private fun subscribePrivacySettings() {
        compositeDisposable += privacySettingsUsecase
            .settingsFlowable
            .subscribe {
                applyPrivacySettings(it)
            }
    }

    private fun applyPrivacySettings(settings: PrivacySettings) {
        updateState {
            copy(
                bookshelvesArePrivate = settings.bookshelvesArePrivate,
                newBookshelfIsPrivate = settings.newBookshelfIsPrivate,
            )
        }
    }

    /**
     * Flips visibility: HIDDEN becomes PUBLISHED and anything else becomes HIDDEN. For example, a
     * new shelf at the default PUBLISHED turns HIDDEN. StateChanged is sent before the state
     * update.
     */
    fun toggleState() {
        if (bookshelf != null) {
            val newState = if (currentState.state == State.HIDDEN) State.PUBLISHED else State.HIDDEN
            sendEvent(Effect.StateChanged(newState))
            updateState { copy(state = newState) }
        } else {
            val newState = if (currentState.state == State.HIDDEN) State.PUBLISHED else State.HIDDEN
            sendEvent(Effect.StateChanged(newState))
            updateState { copy(state = newState) }
        }
    }

    /**
     * Sets isLoading, then asks the usecase to create the shelf with the visibility currently in
     * ViewState; the result arrives in onSaveSuccess or onLoadError.
     */
    fun createBookshelf(
        title: String,
        annotation: String,
        cover: File?,
    ) {
        updateState { copy(isLoading = true) }
        compositeSubscription += saveBookshelfUsecase
            .createBookshelf(title, annotation, currentState.state, cover)
            .subscribe(::onSaveSuccess, ::onLoadError)
    }

    fun updateBookshelf(
        title: String,
        annotation: String,
        cover: File?,
    ) {
        // With no bookshelf the call is ignored and isLoading stays unchanged.
        this.bookshelf?.let { value ->
            updateState { copy(isLoading = true) }
            compositeSubscription += saveBookshelfUsecase
                .updateBookshelf(value, title, annotation, currentState.state, cover)
                .subscribe(::onUpdateSuccess, ::onUpdateError)
        }
    }

    override fun createInitialState(): ViewState {
        // Both privacy flags start false until settingsFlowable emits, and state takes its
        // PUBLISHED default.
        return ViewState(isLoading = false, bookshelvesArePrivate = false, newBookshelfIsPrivate = false)
    }

    data class ViewState(
        val isLoading: Boolean,
        val state: State = State.PUBLISHED,
        val bookshelvesArePrivate: Boolean,
        val newBookshelfIsPrivate: Boolean,
    ) : UiState

    sealed class Effect : UiEvent {
        class ShelfReady(val bookshelf: Bookshelf) : Effect()
        class StateChanged(val state: State) : Effect()
        class Failure(val throwable: Throwable) : Effect()
    }
}
