/*
 * Backs a screen that creates a new bookshelf or edits one passed in through saved state, keeping
 * the loading flag, the chosen publish state and the user's privacy flags in one ViewState.
 * Construction seeds the state from the passed bookshelf, if any, and starts observing privacy
 * settings. toggleBookshelfState flips the chosen state, and createBookshelf or updateBookshelf
 * hand the current state and edited fields to the save use case. Success callbacks clear loading
 * and emit BookshelfSaved, while error handlers clear loading and emit Failed.
 */
package com.lanvivan.app.viewmodels.bookshelf

import androidx.lifecycle.SavedStateHandle
import com.lanvivan.app.CreateBookshelfActivity
import com.lanvivan.architecture.viewmodel.BaseViewModel
import com.lanvivan.common.invokeAdd
import com.lanvivan.common.plusAssign
import app.bookshelf.usecase.SaveBookshelfUsecase
import app.usecase4.PrivacySettingsUsecase
import com.lanvivan.core.model.Book2
import com.lanvivan.core.model.Bookshelf
import com.lanvivan.core.model.PrivacySettings
import dagger.hilt.android.lifecycle.HiltViewModel
import java.io.File
import javax.inject.Inject

@HiltViewModel
class CreateBookshelfViewModel @Inject constructor(
    private val saveBookshelfUsecase: SaveBookshelfUsecase,
    private val privacySettingsUsecase: PrivacySettingsUsecase,
    savedStateHandle: SavedStateHandle
) : BaseViewModel<CreateBookshelfViewModel.ViewState, CreateBookshelfViewModel.ViewEvent>() {

    /**
     * Null when a new bookshelf is being made; when present it seeds the initial state and is the
     * record updateBookshelf saves over.
     */
    val bookshelf: Bookshelf? = savedStateHandle["bookshelf"]
    val book: Book2? = savedStateHandle["book"]
    /**
     * Construction throws IllegalStateException when saved state has no mode entry, so the intent
     * that opens the screen must always supply one.
     */
    val mode: CreateBookshelfActivity.Mode = savedStateHandle["mode"]
        ?: error("No mode is specified for CreateBookshelfActivity intent")

    /**
     * state defaults to PUBLISHED, so a new bookshelf is saved as published unless the user
     * toggles it first.
     */
    data class ViewState(
        val isLoading: Boolean,
        val state: Bookshelf.State = Bookshelf.State.PUBLISHED,
        val bookshelvesArePrivate: Boolean,
        val newBookshelfIsPrivate: Boolean,
    ) : BaseViewModel.ViewModelState

    sealed class ViewEvent : BaseViewModel.ViewModelEvent {
        class BookshelfSaved(val bookshelf: Bookshelf) : ViewEvent()
        class StateChanged(val state: Bookshelf.State) : ViewEvent()
        class Failed(val throwable: Throwable) : ViewEvent()
    }

    init {
        if (bookshelf != null) {
            // Replaces the PUBLISHED default with the stored state, so a hidden bookshelf stays
            // hidden until toggled.
            applyBookshelfState(bookshelf.state)
        }
        observePrivacySettings()
    }

    override fun createInitialState(): ViewState = ViewState(
        isLoading = false,
        bookshelvesArePrivate = false,
        newBookshelfIsPrivate = false
    )

    private fun applyBookshelfState(state: Bookshelf.State) = updateState { old ->
        old.copy(state = state)
    }

    /**
     * The subscription is kept in disposables, and each emission is handled by PrivacyHandler.
     */
    private fun observePrivacySettings() =
        disposables.invokeAdd(privacySettingsUsecase.observe().subscribe(PrivacyHandler()))

    /**
     * Clears loading so the screen does not stay busy after a failed update, then passes the error
     * on as Failed.
     */
    private fun onUpdateError(throwable: Throwable) {
        updateState { old ->
            old.copy(isLoading = false)
        }
        sendEvent(ViewEvent.Failed(throwable))
    }

    /**
     * Same reset as onUpdateError, used for failed creation.
     */
    private fun onCreateError(throwable: Throwable) {
        updateState { old ->
            old.copy(isLoading = false)
        }
        sendEvent(ViewEvent.Failed(throwable))
    }

    /**
     * HIDDEN becomes PUBLISHED and any other state becomes HIDDEN, with the new value sent as
     * StateChanged before it is stored; for example PUBLISHED toggles to HIDDEN, then back to
     * PUBLISHED.
     */
    fun toggleBookshelfState() {
        if (bookshelf != null) {
            if (currentState.state == Bookshelf.State.HIDDEN) {
                sendEvent(ViewEvent.StateChanged(Bookshelf.State.PUBLISHED))
                updateState { old ->
                    old.copy(state = Bookshelf.State.PUBLISHED)
                }
            } else {
                sendEvent(ViewEvent.StateChanged(Bookshelf.State.HIDDEN))
                updateState { old ->
                    old.copy(state = Bookshelf.State.HIDDEN)
                }
            }
        } else {
            if (currentState.state == Bookshelf.State.HIDDEN) {
                sendEvent(ViewEvent.StateChanged(Bookshelf.State.PUBLISHED))
                updateState { old ->
                    old.copy(state = Bookshelf.State.PUBLISHED)
                }
            } else {
                sendEvent(ViewEvent.StateChanged(Bookshelf.State.HIDDEN))
                updateState { old ->
                    old.copy(state = Bookshelf.State.HIDDEN)
                }
            }
        }
    }

    /**
     * Loading is set before the request, and the state sent is whatever toggleBookshelfState last
     * stored.
     */
    fun createBookshelf(title: String, annotation: String, cover: File?) {
        updateState { old ->
            old.copy(isLoading = true)
        }
        subscriptions +=
            saveBookshelfUsecase
                .create(
                    title = title,
                    annotation = annotation,
                    state = currentState.state,
                    cover = cover
                )
                .subscribe(
                    onBookshelfCreated,
                    ::onCreateError
                )
    }

    /**
     * The original bookshelf is passed as the record to update, together with the edited fields
     * and the current state.
     */
    fun updateBookshelf(title: String, annotation: String, cover: File?) = bookshelf invokeNotNull {
        updateState { old ->
            old.copy(isLoading = true)
        }
        subscriptions +=
            saveBookshelfUsecase
                .update(
                    bookshelf = this,
                    title = title,
                    annotation = annotation,
                    state = currentState.state,
                    cover = cover
                )
                .subscribe(
                    onBookshelfUpdated,
                    ::onUpdateError
                )
    }

    /**
     * Copies both privacy flags into state on every emission, leaving loading and the chosen state
     * untouched.
     */
    private inner class PrivacyHandler : (PrivacySettings) -> Unit {
        override fun invoke(value: PrivacySettings) {
            updateState { old ->
                old.copy(
                    bookshelvesArePrivate = value.bookshelvesArePrivate,
                    newBookshelfIsPrivate = value.newBookshelfIsPrivate
                )
            }
        }
    }

    /**
     * Clears loading, then notifies and emits BookshelfSaved with the bookshelf returned by the
     * use case.
     */
    private val onBookshelfUpdated = object : (Bookshelf) -> Unit {
        override fun invoke(value: Bookshelf) {
            updateState { old ->
                old.copy(isLoading = false)
            }
            notifyUpdated(value)
            sendEvent(ViewEvent.BookshelfSaved(value))
        }
    }

    /**
     * Mirrors onBookshelfUpdated for a newly created bookshelf, using notifyCreated instead of
     * notifyUpdated.
     */
    private val onBookshelfCreated = object : (Bookshelf) -> Unit {
        override fun invoke(value: Bookshelf) {
            updateState { old ->
                old.copy(isLoading = false)
            }
            notifyCreated(value)
            sendEvent(ViewEvent.BookshelfSaved(value))
        }
    }

    companion object
}
