/*
 * Keeps three privacy flags in view state in step with the use case's settings stream, and writes
 * user changes back through the use case. On creation it subscribes to settingsFlowable on the io
 * scheduler and copies each emission into the state, logging any error. Each toggle reads the
 * current state, flips one flag and passes all three values to saveSettings. saveSettings updates
 * the state at once and then asks the use case to store the values. Both subscriptions are kept in
 * disposables.
 */
package app.privacy

import app.usecase4.PrivacySettingsUsecase
import com.lanvivan.architecture.viewmodel.StateViewModel
import com.lanvivan.common.logger.Logger
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

@HiltViewModel
class PrivacySettingsViewModel @Inject constructor(
    private val privacySettingsUsecase: PrivacySettingsUsecase
) : StateViewModel<PrivacySettingsViewModel.PrivacyViewState, PrivacySettingsViewModel.ViewStateBase>("PrivacySettingsViewModel") {

    /**
     * Each emission overwrites all three flags, so a stored value that differs from a just-toggled
     * local value replaces it.
     */
    init {
        disposables.add(privacySettingsUsecase.settingsFlowable
            .subscribeOn(Schedulers.io())
            .subscribe(
                { settings ->
                    updateState {
                        copy(
                            contentIsPrivate = settings.contentIsPrivate,
                            bookshelvesArePrivate = settings.bookshelvesArePrivate,
                            newBookshelfIsPrivate = settings.newBookshelfIsPrivate
                        )
                    }
                },
                { e ->
                    Logger.log(Logger.Priority.ERROR, TAG, null, e)
                }
            ))
    }

    private fun saveSettings(
        contentIsPrivate: Boolean,
        bookshelvesArePrivate: Boolean,
        newBookshelfIsPrivate: Boolean
    ) {
        // The view state is updated here, so a following toggle builds on these values before
        // getSettings emits them. Errors from this call are logged.
        updateState {
            copy(
                contentIsPrivate = contentIsPrivate,
                bookshelvesArePrivate = bookshelvesArePrivate,
                newBookshelfIsPrivate = newBookshelfIsPrivate
            )
        }
        // All three values are sent even though only one changed, so the stored record matches the
        // whole view state.
        disposables.add(privacySettingsUsecase.updateSettings2(contentIsPrivate, bookshelvesArePrivate, newBookshelfIsPrivate)
            .subscribe({}, { e -> Logger.log(Logger.Priority.ERROR, TAG, null, e) }))
    }

    /**
     * All flags start false until the first settings emission arrives.
     */
    override fun createInitialState(): PrivacyViewState = PrivacyViewState()

    fun toggleContentPrivate() {
        // The state is read once so the flipped flag and the two kept flags come from the same
        // snapshot; for example, state (false, true, false) makes toggleContentPrivate save (true,
        // true, false).
        val viewState = viewState
        saveSettings(
            contentIsPrivate = !viewState.contentIsPrivate,
            bookshelvesArePrivate = viewState.bookshelvesArePrivate,
            newBookshelfIsPrivate = viewState.newBookshelfIsPrivate
        )
    }

    fun toggleBookshelvesPrivate() {
        // Same pattern as toggleContentPrivate, flipping only bookshelvesArePrivate.
        val viewState = viewState
        saveSettings(
            contentIsPrivate = viewState.contentIsPrivate,
            bookshelvesArePrivate = !viewState.bookshelvesArePrivate,
            newBookshelfIsPrivate = viewState.newBookshelfIsPrivate
        )
    }

    fun toggleNewBookshelfPrivate() {
        // Same pattern, flipping only newBookshelfIsPrivate.
        val viewState = viewState
        saveSettings(
            contentIsPrivate = viewState.contentIsPrivate,
            bookshelvesArePrivate = viewState.bookshelvesArePrivate,
            newBookshelfIsPrivate = !viewState.newBookshelfIsPrivate
        )
    }

    sealed class ViewStateBase : UiEvent

    /**
     * Holds the flags the screen shows; the defaults are what createInitialState starts from.
     */
    data class PrivacyViewState(
        val contentIsPrivate: Boolean = false,
        val bookshelvesArePrivate: Boolean = false,
        val newBookshelfIsPrivate: Boolean = false,
    ) : UiState
}
