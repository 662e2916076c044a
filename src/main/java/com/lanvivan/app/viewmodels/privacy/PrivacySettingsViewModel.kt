/*
 * Keeps three privacy flags in view state in step with the settings stream of
 * PrivacySettingsUsecase and writes changes back through it. On creation it subscribes to
 * observeSettings on the io scheduler and copies each emitted value into state. Each toggle flips
 * one flag as read from the current state and passes it to saveSettings, which fills the other two
 * from state and calls update. State changes only when the stream emits, never directly from a
 * toggle.
 */
package com.lanvivan.app.viewmodels.privacy

import com.lanvivan.architecture.viewmodel.BaseViewModel
import com.lanvivan.common.logger.Logger
import app.usecase4.PrivacySettingsUsecase
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

@HiltViewModel
class PrivacySettingsViewModel @Inject constructor(
    private val privacySettingsUsecase: PrivacySettingsUsecase,
) : BaseViewModel<PrivacySettingsViewModel.ViewState, PrivacySettingsViewModel.PrivacyEvent>("PrivacySettingsViewModel") {

    data class ViewState(
        val contentIsPrivate: Boolean = false,
        val bookshelvesArePrivate: Boolean = false,
        val newBookshelfIsPrivate: Boolean = false,
    ) : ViewModelState

    sealed class PrivacyEvent : ViewModelEvent


    override fun createInitialState(): ViewState {
        return ViewState()
    }


    init {
        // settings
        disposables += privacySettingsUsecase.observeSettings()
            .subscribeOn(Schedulers.io())
            .subscribe({
                // All three flags are overwritten from each emission, so a toggle shows up in
                // state only after the stream emits the saved values.
                setState {
                    copy(
                        contentIsPrivate = it.contentIsPrivate,
                        bookshelvesArePrivate = it.bookshelvesArePrivate,
                        newBookshelfIsPrivate = it.newBookshelfIsPrivate,
                    )
                }
            }, { throwable ->
                val tag = logTag
                // With a null logTag the error is dropped unlogged; either way onError ends this
                // subscription, so no later settings reach state.
                if (tag != null) {
                    Logger.log(Logger.Priority.ERROR, tag, null, throwable)
                }
            })
    }


    fun toggleBookshelvesArePrivate() {
        saveSettings(
            bookshelvesArePrivate = !state.bookshelvesArePrivate,
        )
    }

    fun toggleContentIsPrivate() {
        saveSettings(
            contentIsPrivate = !state.contentIsPrivate,
        )
    }

    fun toggleNewBookshelfIsPrivate() {
        saveSettings(
            newBookshelfIsPrivate = !state.newBookshelfIsPrivate,
        )
    }


    /**
     * Defaults read state at call time: from (false, true, false), toggleContentIsPrivate sends
     * update(true, true, false).
     */
    private fun saveSettings(
        contentIsPrivate: Boolean = state.contentIsPrivate,
        bookshelvesArePrivate: Boolean = state.bookshelvesArePrivate,
        newBookshelfIsPrivate: Boolean = state.newBookshelfIsPrivate,
    ) {
        disposables += privacySettingsUsecase.update(
            contentIsPrivate = contentIsPrivate,
            bookshelvesArePrivate = bookshelvesArePrivate,
            newBookshelfIsPrivate = newBookshelfIsPrivate,
        )
            .subscribe({}, { throwable ->
                val tag = logTag
                if (tag != null) {
                    Logger.log(Logger.Priority.ERROR, tag, null, throwable)
                }
            })
    }
}
