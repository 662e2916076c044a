/*
 * Holds state for a library-language picker: the language list, the current language and a loading
 * flag. loadLanguages fills the list. changeLanguage sends the new language code, then refreshes
 * the user context, then publishes the refreshed language through LibraryLanguageNotifier, and
 * finally marks the chosen language as current. Failures are reported as one-off events, not as
 * state.
 */
package app.viewmodel.launch

import app.notifier.LibraryLanguageNotifier
import app.usecase3.ChangeLibraryLanguageUsecase
import app.usecase3.GetLibraryLanguagesUsecase
import app.usecase3.GetUserContextUsecase
import app.util6.plusAssign
import com.lanvivan.architecture.viewmodel.StateViewModel
import com.lanvivan.core.data.utils.ProfileInfoManager
import com.lanvivan.core.model.LibraryLanguage
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class LanguageChooserViewModel @Inject constructor(
    private val getLibraryLanguagesUsecase: GetLibraryLanguagesUsecase,
    private val changeLibraryLanguageUsecase: ChangeLibraryLanguageUsecase,
    private val getUserContextUsecase: GetUserContextUsecase,
): StateViewModel<LanguageChooserViewModel.ViewState, LanguageChooserViewModel.Event>() {

    data class ViewState(
        val isLoading: Boolean,
        val allLanguages: List<LibraryLanguage>?,
        val currentLanguage: LibraryLanguage
    ): StateViewModel.UiState

    sealed class Event : StateViewModel.UiEvent {
        class LoadError(val throwable: Throwable) : Event()
        class ChangeError(val throwable: Throwable) : Event()
        data object LanguageUpdated : Event()
    }

    /**
     * The current language starts from the profile's stored value. The list stays null until a
     * load succeeds.
     */
    override fun createInitialState(): ViewState {
        return ViewState(
            isLoading = false,
            allLanguages = null,
            currentLanguage = ProfileInfoManager.libraryLanguage
        )
    }

    fun loadLanguages() {
        updateState { copy(isLoading = true) }
        // doOnError sends LoadError first, then the error handler clears the loading flag. After a
        // failure, allLanguages keeps its previous value.
        compositeSubscription += getLibraryLanguagesUsecase.execute()
            .doOnError(::onLoadError)
            .subscribe(::onLanguagesLoaded) {
                updateState { copy(isLoading = false) }
            }
    }

    fun changeLanguage(language: LibraryLanguage) {
        updateState { copy(isLoading = true) }
        // andThen starts the user-context refresh only after the language change completes. The
        // notifier update runs before onLanguageChanged. A failure in either step skips both and
        // goes to onChangeError.
        changeLibraryLanguageUsecase.changeLanguage(language.code)
            .andThen(getUserContextUsecase.refreshUserContext())
            .doOnCompleted { refreshUserContext() }
            .subscribe({ onLanguageChanged(language) }, ::onChangeError)
    }

    private fun onChangeError(throwable: Throwable) {
        updateState { copy(isLoading = false) }
        sendEvent(Event.ChangeError(throwable))
    }

    private fun onLanguageChanged(language: LibraryLanguage) {
        // The current language becomes the chosen language, not the one read back by
        // getLibraryLanguage.
        updateState { copy(isLoading = false, currentLanguage = language) }
        sendEvent(Event.LanguageUpdated)
    }

    private fun onLanguagesLoaded(languages: List<LibraryLanguage>) {
        updateState { copy(isLoading = false, allLanguages = languages) }
    }

    private fun onLoadError(throwable: Throwable) {
        sendEvent(Event.LoadError(throwable))
    }

    private fun refreshUserContext() {
        LibraryLanguageNotifier.INSTANCE.putValue(getUserContextUsecase.getLibraryLanguage())
    }

}
