/*
 * Drives the screen where a user picks emotions and text for an impression of a book, audiobook or
 * comic book, then creates or updates that impression. The constructor reads every input from
 * SavedStateHandle and subscribes to the available emotions. When they arrive, onEmotionsLoaded
 * fills the ViewState, preselects one emotion and, if only a uuid was given, loads the resource
 * through the use case that matches bookType. toggleEmotion keeps the selection and
 * selectedEmotionCounts in step. createImpression needs book to be set, either passed in or
 * loaded. updateImpression needs impression to be present. Every outcome hides the loader and is
 * reported as an Effect.
 */
package com.lanvivan.app.viewmodels.impression

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.usecase2.GetBooksUsecase
import com.lanvivan.app.CreateImpressionActivity
import com.lanvivan.architecture.viewmodel.StateViewModel
import com.lanvivan.architecture.viewmodel.StateViewModel.UiEvent
import com.lanvivan.architecture.viewmodel.StateViewModel.UiState
import com.lanvivan.core.domain.usecase.audiobook.GetAudiobooksUsecase
import com.lanvivan.core.domain.usecase.comicbook.GetComicbooksUsecase
import app.platform.CoroutineUtils
import dagger.hilt.android.lifecycle.HiltViewModel
import app.usecase3.GetAvailableEmotionsUsecase
import impression.SaveImpressionUsecase
import authors.AuthorsFormatter
import javax.inject.Inject
import kotlinx.coroutines.flow.update
import app.book.model.Emotion
import app.book.model.Impression
import app.book.model.ImpressionResource
import rxutils.plusAssign

@HiltViewModel
class ImpressionSecondViewModel @Inject constructor(
    private val getBooksUsecase: GetBooksUsecase,
    private val getAudiobooksUsecase: GetAudiobooksUsecase,
    private val getComicbooksUsecase: GetComicbooksUsecase,
    private val saveImpressionUsecase: SaveImpressionUsecase,
    getEmotionsUsecase: GetAvailableEmotionsUsecase,
    savedStateHandle: SavedStateHandle
) : StateViewModel<ImpressionSecondViewModel.ViewState, ImpressionSecondViewModel.Effect>() {

    /**
     * One-shot events sent through sendEvent; the success events keep their impression private, so
     * observers can only tell which kind of save finished.
     */
    sealed class Effect : UiEvent {
        class SaveError(val throwable: Throwable) : Effect()
        class UpdateSuccess(private val impression: Impression): Effect()
        class CreateSuccess(private val impression: Impression): Effect()
        class LoadBookError(val throwable: Throwable) : Effect()
        class EmotionsError(val throwable: Throwable) : Effect()
    }

    data class ViewState(
        val showLoaderDialog: Boolean,
        val title: String?,
        val authorTitle: String?,
        val availableEmotions: List<Emotion>?,
        val selectedEmotions: List<Emotion>
    ) : UiState

    companion object {
        private const val BOOK_TYPE_BOOK = "book"
        private const val BOOK_TYPE_AUDIOBOOK = "audiobook"
        private const val BOOK_TYPE_COMICBOOK = "comicbook"
    }

    /**
     * A missing mode throws here, so the ViewModel cannot be built without one.
     */
    val mode: CreateImpressionActivity.Mode = savedStateHandle.get<CreateImpressionActivity.Mode>("mode")
        ?: throw IllegalStateException("No mode is specified for CreateImpressionActivity intent")
    val style: Int? = savedStateHandle.get<Int>("style")
    val impression: Impression? = savedStateHandle.get<Impression>("impression")
    private val bookUuid: String? = savedStateHandle.get<String>("book_uuid")
    /**
     * Defaults to "book", so a missing or unrecognised type falls into the else branch of
     * loadBook.
     */
    private val bookType: String = savedStateHandle.get<String>("book_type") ?: BOOK_TYPE_BOOK
    /**
     * Mutable because setBook replaces it once loadBook finishes, which is what lets
     * createImpression proceed.
     */
    private var book: ImpressionResource? = savedStateHandle.get<ImpressionResource>("book")
    private val emotion: Emotion? = savedStateHandle.get<Emotion>("emotion")
    val showBanner: Boolean = savedStateHandle.get<Boolean>("show_banner") ?: false
    /**
     * Used only when no emotion was passed, to pick an available emotion whose unicode matches it.
     */
    private val extraEmojiUnicode: String? = savedStateHandle.get<String>("extra_emoji_unicode")
    /**
     * Per-emotion tally that goes up by one on each select and down by one on each deselect;
     * select, deselect, select leaves 1.
     */
    private val selectedEmotionCounts = mutableMapOf<Emotion, Int>()

    init {
        compositeSubscription += getEmotionsUsecase.execute()
            .subscribe({ onEmotionsLoaded(it) }, { onEmotionsError(it) })
    }

    private fun onEmotionsLoaded(emotions: List<Emotion>) {
        // True only for a non-empty uuid with no resource object, e.g. uuid "x" and book null, and
        // then loadBook runs at the end of this method.
        val showLoaderDialog = !bookUuid.isNullOrEmpty() && book == null
        // The edited impression's resource wins over book for both title and author.
        val title = impression?.resource?.title ?: book?.title
        val authorTitle = (impression?.resource ?: book)?.let(AuthorsFormatter::format)

        // State is written before the preselected emotion is toggled, because toggleEmotion reads
        // viewState.selectedEmotions; toggling an emotion already in the impression's list removes
        // it again.
        scope.update {
            it.copy(
                showLoaderDialog = showLoaderDialog,
                title = title,
                authorTitle = authorTitle,
                availableEmotions = emotions,
                selectedEmotions = impression?.emotions ?: emptyList()
            )
        }
        (emotion ?: emotions.firstOrNull { emotion -> emotion.unicode == extraEmojiUnicode })
            ?.let { toggleEmotion(it) }
        if (showLoaderDialog) {
            loadBook()
        }
    }

    private fun onEmotionsError(throwable: Throwable) {
        // Hides the loader that createInitialState shows from the start.
        scope.update { it.copy(showLoaderDialog = false) }
        sendEvent(Effect.EmotionsError(throwable))
    }

    private fun incrementEmotionCount(emotion: Emotion) {
        val currentCount = (selectedEmotionCounts[emotion] ?: 0) + 1
        selectedEmotionCounts[emotion] = currentCount
    }

    private fun loadBook() {
        // Local copy for smart casting; callers only reach here with a non-empty uuid.
        val bookUuid = bookUuid ?: return
        CoroutineUtils.launchSafeWith(viewModelScope, {
            val book = when (bookType) {
                BOOK_TYPE_AUDIOBOOK -> getAudiobooksUsecase.loadAudiobook(bookUuid)
                // A null comic book becomes an exception so it reaches onLoadBookError like the
                // other lookups' failures.
                BOOK_TYPE_COMICBOOK -> getComicbooksUsecase.getComicbookSuspend(bookUuid)
                    ?: throw NoSuchElementException("No comic book $bookUuid")
                else -> getBooksUsecase.awaitBookFirst(bookUuid)
            }
            // Storing the resource lets createImpression go past its early return.
            setBook(book)
            scope.update {
                it.copy(showLoaderDialog = false, title = book.title, authorTitle = AuthorsFormatter.format(book))
            }
        }, {
            onLoadBookError(it)
        })
    }

    private fun onLoadBookError(it: Throwable) {
        scope.update { it.copy(showLoaderDialog = false) }
        sendEvent(Effect.LoadBookError(it))
    }

    /**
     * Loader visible and no emotions until the first emotions result arrives.
     */
    protected override fun createInitialState(): ViewState {
        return ViewState(true, null, null, null, emptyList())
    }

    fun setBook(book: ImpressionResource) {
        this.book = book
    }

    fun toggleEmotion(newEmotion: Emotion) {
        // The selection is read before the update, so the lambda builds the new list from this
        // snapshot rather than from state.
        val currentSelectedEmotions = viewState.selectedEmotions
        scope.update { state ->
            val newSelectedEmotions = if (currentSelectedEmotions.contains(newEmotion)) {
                // An emotion preselected from the impression was never counted, so deselecting it
                // stores -1.
                val currentCount = (selectedEmotionCounts[newEmotion] ?: 0) - 1
                selectedEmotionCounts[newEmotion] = currentCount
                currentSelectedEmotions - newEmotion
            } else {
                // Stuck emotions dropped by the filter keep their counts; selecting stuck A then
                // stuck B leaves [B] with both counted at 1.
                if (newEmotion.stucked) {
                    incrementEmotionCount(newEmotion)
                    // Only one stuck emotion may be selected at a time
                    val list =
                        currentSelectedEmotions.filter { selectedEmotion -> !selectedEmotion.stucked }
                    list + newEmotion
                } else {
                    incrementEmotionCount(newEmotion)
                    currentSelectedEmotions + newEmotion
                }
            }
            state.copy(selectedEmotions = newSelectedEmotions)
        }
    }

    fun createImpression(newContent: String?) {
        // Without a resource nothing happens and the loader stays hidden.
        val book = book ?: return
        scope.update { it.copy(showLoaderDialog = true) }
        // Blank or null text is sent as null; the emotions come from the current selection.
        compositeSubscription += saveImpressionUsecase.create(
            resource = book,
            content = newContent.takeIf { !it.isNullOrBlank() },
            emotions = viewState.selectedEmotions
        ).subscribe({ onCreateSuccess(it) }, { onSaveError(it) })
    }

    private fun onCreateSuccess(impression: Impression) {
        scope.update { it.copy(showLoaderDialog = false) }
        sendEvent(Effect.CreateSuccess(impression))
        notifyCreated(impression)
    }

    /**
     * Shared by create and update failures.
     */
    private fun onSaveError(throwable: Throwable) {
        scope.update { it.copy(showLoaderDialog = false) }
        sendEvent(Effect.SaveError(throwable))
    }

    /**
     * Needs impression from saved state; unlike create, the content is passed on unchanged, blank
     * or not.
     */
    fun updateImpression(newContent: String?) {
        scope.update { it.copy(showLoaderDialog = true) }
        compositeSubscription += saveImpressionUsecase.update(
            oldImpression = impression!!,
            content = newContent,
            newEmotions = viewState.selectedEmotions
        ).subscribe({ onUpdateSuccess(it) }, { onSaveError(it) })
    }

    private fun onUpdateSuccess(impression: Impression) {
        scope.update { it.copy(showLoaderDialog = false) }
        sendEvent(Effect.UpdateSuccess(impression))
        notifyEdited(impression)
    }
}
