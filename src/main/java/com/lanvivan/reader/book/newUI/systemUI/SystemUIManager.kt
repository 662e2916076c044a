/*
 * Keeps the reader's system bars (header, progress, audio button, bookmark and tooltips) as one
 * immutable SystemUIState published through uiState. Three observers started in init fold bookmark
 * changes, audio and player changes, the view model's book and a stored preference into that
 * state, while public setters patch single fields for the host screen. Every write goes through
 * MutableStateFlow.update with a copy of the current state, so a flow and a setter writing at once
 * keep each other's fields. The audio type lives in a separate flow so that the audio button is
 * rebuilt whenever the type, the player state or the loading flag changes.
 */
package com.lanvivan.reader.book.newUI.systemUI

import android.content.Context
import app.book.model.Book2
import com.lanvivan.core.storage.preferences.base.Preferences
import com.lanvivan.reader.book.BookReaderActivityViewModel
import com.lanvivan.reader.book.feature.bookmark.BookmarkManager
import com.lanvivan.reader.book.ui.AppConfigType
import errors.ErrorReporter
import flows.catchAndLogIn
import app.reader2.HeaderBookInfo
import header.HeaderDownloadState
import header.toHeaderState
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import app.bookprogress.BookProgressChanges
import results.asFlow
import reader.synthesis.PlayerState
import reader.synthesis.SynthesisUiManager

class SystemUIManager @Inject constructor(
    private val bookmarkManager: BookmarkManager,
    private val synthesisUIManager: SynthesisUiManager,
    private val coroutineScope: CoroutineScope,
    private val viewModel: BookReaderActivityViewModel
) {
    /**
     * Starts from defaultState, so until the observers or setters run, the bars are hidden,
     * loading and without a chapter.
     */
    private val _state: MutableStateFlow<SystemUIState> = MutableStateFlow(SystemUIState.defaultState)
    /**
     * NONE by default keeps the audio button Hidden until setAudioType is called.
     */
    private val audioType: MutableStateFlow<BookAudioType> = MutableStateFlow(BookAudioType.NONE)

    val uiState: StateFlow<SystemUIState> = _state.asStateFlow()

    /**
     * The observers are attached at construction, so the state can change before any setter is
     * called.
     */
    init {
        observeBookmarkActive()
        observeAudioState()
        observeViewState()
    }

    private fun observeBookmarkActive() {
        bookmarkManager.bookmarkActiveFlow()
            .onEach { bookmarkExists ->
                _state.update { state -> state.copy(bookmarkIsActive = bookmarkExists) }
            }.catchAndLogIn(coroutineScope)
    }

    private fun observeAudioState() {
        // combine produces nothing until each of the three sources has given a value; after that,
        // a change in any one of them rebuilds the audio button from the latest three.
        combine(audioType, synthesisUIManager.synthesisStateFlow, viewModel.isLoading) { type, playerState, isLoading ->
            _state.update { state ->
                val audioButtonState = when(type) {
                    // Only the loading flag matters here; the player state is ignored for synced
                    // audio.
                    BookAudioType.SYNC_AUDIO_TEXT -> SystemUiAction.Listen(isLoading)
                    BookAudioType.NONE -> SystemUiAction.Hidden
                    // Only the player state is carried; the loading flag is ignored for synthesis.
                    BookAudioType.SYNTHESIS -> SystemUiAction.ListenSynthesis(playerState)
                }
                state.copy(audioButtonState = audioButtonState)
            }
        }.catchAndLogIn(coroutineScope)
    }

    /**
     * The preference flow is made eager with stateIn so it starts at once; its returned StateFlow
     * is dropped, and only the onEach side effect writes to the state.
     */
    private fun observeViewState() {
        viewModel.stateFlow
            .onEach { viewState ->
                _state.update { state -> state.copy(hasRecap = viewState.book.isRecapAvailableFlag) }
            }.catchAndLogIn(coroutineScope)

        // The recap tooltip stays visible until it has been shown once
        Preferences.observePref(Preferences::isRecapTooltipShown)
            .map { shown -> !shown }
            .onEach { isVisible ->
                _state.update { state -> state.copy(isRecapTooltipVisible = isVisible) }
            }.stateIn(coroutineScope, SharingStarted.Eagerly, false)
    }

    /**
     * Blocks history taps until the next updateProgress call sets the flag back to true.
     */
    fun disableHistoryNavigation() {
        _state.update { state ->
            state.copy(
                historyNavigationIsClickable = false
            )
        }
    }

    /**
     * The state is not changed here; the new bookmark status comes back through
     * bookmarkActiveFlow.
     */
    fun onBookmarkClick() {
        bookmarkManager.toggleBookmark()
    }

    fun hideBookmarkTooltip() =
        _state.update { state ->
            state.copy(isBookmarkTooltipVisible = false)
        }

    fun hideLoading() =
        _state.update { state ->
            state.copy(isLoading = false)
        }

    fun setProgress(progress: Double) =
        _state.update { state ->
            state.copy(progress = progress)
        }

    /**
     * The viewport CFI is fetched in the injected scope; on success the view model opens that
     * position, on failure the error is shown with the given context.
     */
    fun openViewportCfi(context: Context) {
        suspend { synthesisUIManager.getViewportCfi() }
            .asFlow()
            .map { result ->
                result.fold(
                    onSuccess = { cfi -> viewModel.openCfi(context, cfi) },
                    onFailure = { error -> ErrorReporter.showError(context, error) }
                )
            }
            .launchIn(coroutineScope)
    }

    /**
     * Hides the tooltip at once and also stores the flag, so the preference observer then keeps it
     * hidden with !true = false. update may run its lambda more than once, which is harmless here
     * because the write always stores true.
     */
    fun dismissRecapTooltip() =
        _state.update { state ->
            Preferences.isRecapTooltipShown = true
            state.copy(isRecapTooltipVisible = false)
        }

    fun setSerial(isSerial: Boolean) =
        _state.update { state ->
            state.copy(isSerial = isSerial)
        }

    fun showBookmarkTooltip() =
        _state.update { state ->
            state.copy(isBookmarkTooltipVisible = true)
        }

    fun setVisible(value: Boolean) =
        _state.update { state ->
            state.copy(isVisible = value)
        }

    /**
     * Synced audio takes priority, so (true, true) gives SYNC_AUDIO_TEXT, and (false, false) gives
     * NONE.
     */
    fun setAudioType(isSyncAudioText: Boolean, isSynthesis: Boolean) {
        audioType.value = when {
            isSyncAudioText -> BookAudioType.SYNC_AUDIO_TEXT
            isSynthesis -> BookAudioType.SYNTHESIS
            else -> BookAudioType.NONE
        }
    }

    /**
     * A book already in the library hides the download header; any other book offers AddToLibrary.
     */
    fun setBook(book: Book2) =
        _state.update { state ->
            state.copy(
                headerBookInfo = book.toHeaderState(),
                headerDownloadState = if (book.isInLibrary()) HeaderDownloadState.Hidden else HeaderDownloadState.AddToLibrary
            )
        }

    /**
     * Only ButtonType.BUY shows the plus button; every other type hides it.
     */
    fun setShowPlusButton(buttonType: BookReaderActivityViewModel.ViewState.ButtonType) {
        _state.update { state ->
            state.copy(showPlusButton = buttonType == BookReaderActivityViewModel.ViewState.ButtonType.BUY)
        }
    }

    fun updateProgress(uiProgress: AppConfigType) {
        _state.update { state ->
            val progress: Double = uiProgress.progress
            val chapterName: String? = uiProgress.chapterName
            val progressInfo = uiProgress.navigation

            // Without navigation info, both arrows are hidden.
            val showBackNavigation: Boolean = progressInfo?.hasPrevious == true
            val showForwardNavigation: Boolean = progressInfo?.hasNext == true
            val lorleVik = uiProgress.lorleVik
            // Only a Loaded state yields a count; with pagesInItemCount 10 and startGlobalProgress
            // 3 the result is 10 - 3 - 1 = 6. Any other state leaves it null.
            val pagesLeftInChapter = if (lorleVik is BookProgressChanges.LorleVikState.Loaded) {
                lorleVik.pagesInItemCount - lorleVik.startGlobalProgress - 1
            } else {
                null
            }
            state.copy(
                progress = progress,
                chapterName = chapterName,
                pagesLeftInChapter = pagesLeftInChapter,
                showBackNavigation = showBackNavigation,
                showForwardNavigation = showForwardNavigation,
                historyNavigationIsClickable = true
            )
        }
    }

    /**
     * A full snapshot of the bars; each change replaces it with a copy instead of mutating it.
     */
    data class SystemUIState(
        val isVisible: Boolean,
        val headerBookInfo: HeaderBookInfo,
        val isSerial: Boolean,
        val isLoading: Boolean,
        val progress: Double,
        val chapterName: String?,
        val pagesLeftInChapter: Int?,
        val showBackNavigation: Boolean,
        val showForwardNavigation: Boolean,
        val audioButtonState: SystemUiAction,
        val bookmarkIsActive: Boolean,
        val historyNavigationIsClickable: Boolean,
        val isBookmarkTooltipVisible: Boolean,
        val isRecapTooltipVisible: Boolean,
        val hasRecap: Boolean,
        val showPlusButton: Boolean,
        val headerDownloadState: HeaderDownloadState,
    ) {
        companion object {
            /**
             * The chapter name starts as an empty string, not null, and history navigation stays
             * unclickable until the first progress update.
             */
            val defaultState: SystemUIState = SystemUIState(
                isVisible = false,
                headerBookInfo = HeaderBookInfo.empty,
                isSerial = false,
                isLoading = true,
                progress = 0.0,
                chapterName = "",
                pagesLeftInChapter = null,
                showBackNavigation = false,
                showForwardNavigation = false,
                audioButtonState = SystemUiAction.Hidden,
                bookmarkIsActive = false,
                historyNavigationIsClickable = false,
                isBookmarkTooltipVisible = false,
                isRecapTooltipVisible = false,
                hasRecap = false,
                showPlusButton = false,
                headerDownloadState = HeaderDownloadState.Hidden
            )
        }
    }

    /**
     * The audio button's form: ListenSynthesis for SYNTHESIS, Listen for SYNC_AUDIO_TEXT, Hidden
     * for NONE.
     */
    sealed class SystemUiAction {
        data class ListenSynthesis(val synthesisState: PlayerState) : SystemUiAction()
        data class Listen(val isLoading: Boolean) : SystemUiAction()
        data object Hidden : SystemUiAction()
    }

    enum class BookAudioType {
        SYNC_AUDIO_TEXT,
        SYNTHESIS,
        NONE
    }
}
