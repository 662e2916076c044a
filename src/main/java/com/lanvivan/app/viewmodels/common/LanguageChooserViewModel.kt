/*
 * Lets the user pick a library language. loadLanguages fills the list of available languages.
 * changeLanguage applies the chosen code through its use case, then reloads the user context and
 * stores it in UserContextCache. The initial state takes the current language from
 * ProfileInfoManager.libraryLanguage. Both operations set isLoading before subscribing and clear
 * it on success or failure. Failures surface as events: LoadLanguagesErrorEvent for the list and
 * LanguageChooserErrorEvent for a change.
 */
package com.lanvivan.app.viewmodels.common

import cache.UserContextCache
import com.lanvivan.architecture.viewmodel.BaseViewModel
import com.lanvivan.common.add
import com.lanvivan.core.data.utils.ProfileInfoManager
import app.usecase3.ChangeLibraryLanguageUsecase
import app.usecase3.GetLibraryLanguagesUsecase
import app.usecase3.GetUserContextUsecase
import com.lanvivan.core.model.LibraryLanguage
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.update

@HiltViewModel
class LanguageChooserViewModel @Inject constructor(
    private val getLibraryLanguagesUsecase: GetLibraryLanguagesUsecase,
    private val changeLibraryLanguageUsecase: ChangeLibraryLanguageUsecase,
    private val getUserContextUsecase: GetUserContextUsecase)
    : BaseViewModel<LanguageChooserViewModel.LanguageChooserViewState, LanguageChooserViewModel.LanguageChooserEvent>() {


    override fun createInitialState(): LanguageChooserViewState {
        return LanguageChooserViewState(false, null, ProfileInfoManager.libraryLanguage)
    }

    fun loadLanguages() {
        stateFlow.update { state ->
            (state as LanguageChooserViewState).copy(
                isLoading = true)
        }
        // On failure doOnError sends LoadLanguagesErrorEvent first. The error consumer then only
        // clears isLoading, so allLanguages keeps its previous value, which is null before the
        // first success.
        compositeSubscription() add getLibraryLanguagesUsecase
            .execute()
            .doOnError {
                emitEvent(LanguageChooserEvent.LoadLanguagesErrorEvent(it)) }
            .subscribe(
                {
                    stateFlow.update { state ->
                        (state as LanguageChooserViewState).copy(
                            isLoading = false,
                            allLanguages = it)
                    }
                },
                {
                    stateFlow.update { state ->
                        (state as LanguageChooserViewState).copy(
                            isLoading = false)
                    }
                }
            )
    }

    fun changeLanguage(language: LibraryLanguage) {
        stateFlow.update { state ->
            (state as LanguageChooserViewState).copy(
                isLoading = true)
        }

        // The steps run in sequence: the user context reloads only after the language change
        // completes. The cache is written after the reload completes and before the success
        // consumer runs. If any step fails, currentLanguage keeps the old language and only
        // LanguageChooserErrorEvent is sent.
        changeLibraryLanguageUsecase.execute(language.code)
            .andThen(getUserContextUsecase.load())
            .doOnCompleted { UserContextCache.instance.store(getUserContextUsecase.userContext()) }
            .subscribe(
                {
                    stateFlow.update { state ->
                        (state as LanguageChooserViewState).copy(
                            isLoading = false,
                            currentLanguage = language)
                    }
                    // This is emitted after state already holds the new language, so an observer
                    // that reads state on this event sees the update.
                    emitEvent(LanguageChooserEvent.LanguageUpdated)
                },
                {
                    stateFlow.update { state ->
                        (state as LanguageChooserViewState).copy(
                            isLoading = false)
                    }
                    emitEvent(LanguageChooserEvent.LanguageChooserErrorEvent(it))

                }
            )
    }

    /**
     * allLanguages stays null until loadLanguages first succeeds. currentLanguage changes only
     * after a language change succeeds.
     */
    data class LanguageChooserViewState(
        val isLoading: Boolean,
        val allLanguages: List<LibraryLanguage>?,
        val currentLanguage: LibraryLanguage) : ViewModelState {
        override fun toString(): String {
            return "ViewState(isLoading=$isLoading, allLanguages=$allLanguages, currentLanguage=$currentLanguage)"
        }
    }

    sealed class LanguageChooserEvent : ViewModelEvent {
        class LanguageChooserErrorEvent(val throwable: Throwable) : LanguageChooserEvent()
        data object LanguageUpdated : LanguageChooserEvent()
        class LoadLanguagesErrorEvent(val throwable: Throwable) : LanguageChooserEvent()
    }

}
