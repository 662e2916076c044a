/*
 * Lists the library languages a user can choose and switches the current one, keeping a loading
 * flag, the loaded list and the selected language in view state. loadLanguages fills the list.
 * selectLanguage changes the language, reloads the user context, clears the explore page model
 * cache for that context and then records the new language. A failure in either flow clears the
 * loading flag and sends its own failure event.
 */
package com.lanvivan.app.presenters.common

import com.lanvivan.app.base.BasePresenter
import com.lanvivan.architecture.presenter.Presenter
import com.lanvivan.common.addSubscription
import com.lanvivan.core.data.utils.ProfileInfoManager
import app.usecase3.ChangeLibraryLanguageUsecase
import app.usecase3.GetLibraryLanguagesUsecase
import app.usecase3.GetUserContextUsecase
import com.lanvivan.core.model.LibraryLanguage
import explore.ExplorePageModelHelper
import javax.inject.Inject

class LanguageChooserPresenter @Inject constructor(
    private val getLibraryLanguagesUsecase: GetLibraryLanguagesUsecase,
    private val changeLibraryLanguageUsecase: ChangeLibraryLanguageUsecase,
    private val getUserContextUsecase: GetUserContextUsecase
) : BasePresenter<LanguageChooserPresenter.ViewState, LanguageChooserPresenter.Event>() {

    sealed class Event : Presenter.ViewEvent {
        class LanguageUpdated : Event()
        class LanguagesLoadingFailed(
            val throwable: Throwable
        ) : Event()

        class LanguageUpdateFailed(
            val throwable: Throwable
        ) : Event()
    }

    data class ViewState(
        val isLoading: Boolean,
        val allLanguages: List<LibraryLanguage>?,
        val currentLanguage: LibraryLanguage
    ) : Presenter.ViewStateSnapshot

    init {
        // The starting language comes from ProfileInfoManager, so a selection exists before any
        // list is loaded.
        setViewState(ViewState(
            isLoading = false,
            allLanguages = null,
            currentLanguage = ProfileInfoManager.getLibraryLanguage()
        ))
    }

    fun loadLanguages() {
        updateViewState { copy(isLoading = true) }
        subscriptions.addSubscription(
            getLibraryLanguagesUsecase.getLanguages()
                .doOnError {
                    // On failure this event is sent, and the error callback below clears the
                    // loading flag. allLanguages stays as it was, which is null if it was never
                    // loaded.
                    sendEvent(Event.LanguagesLoadingFailed(it))
                }
                .subscribe(
                    { list ->
                        updateViewState {
                            copy(
                                isLoading = false,
                                allLanguages = list
                            )
                        }
                    },
                    {
                        updateViewState {
                            copy(
                                isLoading = false
                            )
                        }
                    }
                )
        )
    }

    fun selectLanguage(language: LibraryLanguage) {
        updateViewState { copy(isLoading = true) }
        // The user context reload starts only after the language change completes. An error in
        // either step skips the cache clearing and goes to the error callback.
        changeLibraryLanguageUsecase.changeLanguage(language.code)
            .andThen(getUserContextUsecase.load())
            .doOnCompleted {
                // This runs after the reload completes, so current() returns the freshly loaded
                // context.
                ExplorePageModelHelper.clearExplorePageModelCache(getUserContextUsecase.current())
            }
            .subscribe(
                {
                    // currentLanguage changes only here, after both steps succeed. On failure it
                    // keeps the previous language.
                    updateViewState {
                        copy(
                            isLoading = false,
                            currentLanguage = language
                        )
                    }
                    sendEvent(Event.LanguageUpdated())
                },
                {
                    updateViewState {
                        copy(
                            isLoading = false
                        )
                    }
                    sendEvent(Event.LanguageUpdateFailed(it))
                }
            )
    }
}
