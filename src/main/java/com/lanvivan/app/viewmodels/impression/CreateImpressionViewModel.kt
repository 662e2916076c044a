/*
 * Backs the screen that creates or edits an impression: its launch arguments are read from
 * SavedStateHandle, the emotion list is fetched, and an emotion may be preselected. When only a
 * uuid is given, the book is fetched by its type; otherwise the passed book is used. The UI reads
 * ViewState, calls toggleEmotion for each tap, and calls updateImpression or saveImpression, whose
 * outcomes arrive as ImpressionEvent values. Book loading starts only after emotions arrive, and
 * updateImpression does nothing until a book is known.
 */
package com.lanvivan.app.viewmodels.impression

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.lanvivan.app.CreateImpressionActivity
import com.lanvivan.architecture.viewmodel.BaseViewModel
import com.lanvivan.common.plusAssign
import com.lanvivan.common.android.launchSafely
import com.lanvivan.core.domain.usecase.audiobook.AudiobookUseCases
import com.lanvivan.core.domain.usecase.book.GetBookUseCase
import com.lanvivan.core.domain.usecase.comicbook.GetComicbookUseCase
import com.lanvivan.core.domain.usecase.common.GetEmotionsUseCase
import com.lanvivan.core.domain.usecase.impression.SaveImpressionUseCase
import com.lanvivan.core.model.Book
import com.lanvivan.core.model.Emotion
import com.lanvivan.core.model.Impression
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class CreateImpressionViewModel @Inject constructor(
    private val getBooksUsecase: GetBookUseCase,
    private val getAudiobooksUsecase: AudiobookUseCases,
    private val getComicbooksUsecase: GetComicbookUseCase,
    private val saveImpressionUsecase: SaveImpressionUseCase,
    getEmotionsUsecase: GetEmotionsUseCase,
    savedStateHandle: SavedStateHandle
) : BaseViewModel() {
    /**
     * Mode is required: a missing value throws during construction, so the ViewModel never exists
     * without one.
     */
    val mode = savedStateHandle.get<CreateImpressionActivity.Mode>("mode")
        ?: throw IllegalStateException("No mode is specified for CreateImpressionActivity intent")
    val style = savedStateHandle.get<Int>("style")

    val impression = savedStateHandle.get<Impression>("impression")
    private val bookUuid = savedStateHandle.get<String>("book_uuid")
    /**
     * Any value other than "audiobook" or "comicbook", including the default, routes loadBook to
     * the plain book use case.
     */
    private val bookType = savedStateHandle.get<String>("book_type") ?: "book"
    /**
     * Mutable because loadBook stores the fetched book here, which updateImpression later needs.
     */
    var book = savedStateHandle.get<Book>("book")
    val emotion = savedStateHandle.get<Emotion>("emotion")
    val showBanner = savedStateHandle.get<Boolean>("show_banner") ?: false
    private val extraEmojiUnicode = savedStateHandle.get<String>("extra_emoji_unicode")

    override fun initialState(): ViewState = ViewState(
        showLoaderDialog = true,
        title = null,
        authorTitle = null,
        availableEmotions = null,
        selectedEmotions = emptyList()
    )

    /**
     * Per-emotion tally changed on every toggle; values may go below zero.
     */
    private val selectedEmotionCounts = mutableMapOf<Emotion, Int?>()
    private fun incrementEmotionCount(newEmotion: Emotion) {
        // An absent key starts at 1, and an existing count of 2 becomes 3.
        selectedEmotionCounts[newEmotion] = selectedEmotionCounts[newEmotion]?.plus(1) ?: 1
    }
    data class ViewState(
        val showLoaderDialog: Boolean,
        val title: String?,
        val authorTitle: String?,
        val availableEmotions: List<Emotion>?,
        val selectedEmotions: List<Emotion>
    ) : ViewModelState

    fun toggleEmotion(newEmotion: Emotion) {
        // Read before updateState so the branch below is chosen from the selection as it stood
        // when the call was made.
        val selectedEmotions = (currentState as ViewState).selectedEmotions
        updateState<ViewState> {
            copy(
                selectedEmotions = if (selectedEmotions.contains(newEmotion)) {
                    decrementEmotionCount(newEmotion)
                    selectedEmotions - newEmotion
                } else if (newEmotion.isExclusive) {
                    // an exclusive emotion replaces the other exclusive ones
                    incrementEmotionCount(newEmotion)
                    (selectedEmotions.filter { emotion -> !emotion.isExclusive }) + newEmotion
                } else {
                    incrementEmotionCount(newEmotion)
                    selectedEmotions + newEmotion
                }
            )
        }
    }

    private fun decrementEmotionCount(newEmotion: Emotion) {
        // A missing key counts as 0, so deselecting an untracked emotion stores -1.
        selectedEmotionCounts[newEmotion] = (selectedEmotionCounts[newEmotion] ?: 0) - 1
    }

    /**
     * SaveFailed is emitted by both saveImpression and updateImpression.
     */
    sealed class ImpressionEvent : ViewModelEvent {
        class SaveFailed(val throwable: Throwable) : ImpressionEvent()
        class ImpressionUpdated(private val impression: Impression) : ImpressionEvent()

        class ImpressionSaved(private val impression: Impression) : ImpressionEvent()

        class LoadBookFailed(private val throwable: Throwable) : ImpressionEvent()
        class EmotionsLoadFailed(val throwable: Throwable) : ImpressionEvent()
    }

    init {
        // first load emotions
        compositeSubscription() += getEmotionsUsecase.getEmotions()
            .subscribe({ emotions ->

                val shouldLoadBook = !bookUuid.isNullOrEmpty() && book == null
                // The loader stays visible only when a book still has to be fetched. Titles prefer
                // the impression's book over the passed book.
                updateState<ViewState> {
                    copy(
                        showLoaderDialog = shouldLoadBook,

                        title = impression?.book?.title ?: book?.title,
                        authorTitle = impression?.book?.authorTitle ?: book?.authorTitle,

                        availableEmotions = emotions,
                        selectedEmotions = impression?.emotions ?: emptyList()
                    )
                }
                // An explicitly passed emotion wins over a lookup by emoji unicode.
                val preselectedEmotion = emotion ?: emotions.firstOrNull { it.emojiUnicode == extraEmojiUnicode }
                if (preselectedEmotion != null) {
                    // Runs after the state above is set, so it toggles against the impression's
                    // existing emotions: if the emotion is already there, it is removed instead of
                    // added.
                    toggleEmotion(preselectedEmotion)
                }

                // Called only after emotions are in the state, so this loader flag is the one
                // loadBook later clears.
                if (shouldLoadBook) {
                    loadBook()
                }
            }, { error ->
                updateState<ViewState> {
                    // availableEmotions stays null after this failure, and no book load is
                    // attempted.
                    copy(
                        showLoaderDialog = false,
                    )
                }
                emitEvent(ImpressionEvent.EmotionsLoadFailed(error))
            })
    }

    private fun loadBook() {
        // load book first if needed
        val uuid = bookUuid ?: return
        viewModelScope.launchSafely({
            // A failed fetch goes to the error lambda, which hides the loader and emits
            // LoadBookFailed.
            val book = when (bookType) {
                "audiobook" -> getAudiobooksUsecase.getAudiobook(uuid)
                "comicbook" -> getComicbooksUsecase.getComicbook(uuid)
                else -> getBooksUsecase.getBook(uuid)
            }

            // Stored on the ViewModel so updateImpression can act on it.
            this@CreateImpressionViewModel.book = book

            updateState<ViewState> {
                copy(
                    showLoaderDialog = false,
                    title = book.title,
                    authorTitle = book.authorTitle
                )
            }
        }, { error ->
            updateState<ViewState> { copy(showLoaderDialog = false) }
            emitEvent(ImpressionEvent.LoadBookFailed(error))
        })
    }

    fun updateImpression(newContent: String?) {
        // Without a book, the method returns with no loader and no event.
        val currentBook = book ?: return

        updateState<ViewState> { copy(showLoaderDialog = true) }

        // Sends the emotions selected at call time. Null or blank text is sent as null, so an
        // empty text box clears the text.
        compositeSubscription() += saveImpressionUsecase
            .update(
                book = currentBook,
                impressionText = newContent.takeIf { !it.isNullOrBlank() },
                emotions = (currentState as ViewState).selectedEmotions
            )
            .subscribe({ newImpression ->
                updateState<ViewState> { copy(showLoaderDialog = false) }
                // Both success and failure hide the loader before the event is emitted.
                emitEvent(ImpressionEvent.ImpressionUpdated(newImpression))
                notifyUpdated(newImpression)
            }, { error ->
                updateState<ViewState> { copy(showLoaderDialog = false) }
                emitEvent(ImpressionEvent.SaveFailed(error))
            })
    }

    fun saveImpression(
        newContent: String?
    ) {
        updateState<ViewState> { copy(showLoaderDialog = true) }

        // Needs an impression in saved state; without one, the non-null assertion throws before
        // the loader is hidden. Unlike updateImpression, the text is passed as given, so it may be
        // blank.
        compositeSubscription() += saveImpressionUsecase
            .save(
                impression = impression!!,
                impressionText = newContent,
                emotions = (currentState as ViewState).selectedEmotions
            )
            .subscribe({ newImpression ->
                updateState<ViewState> { copy(showLoaderDialog = false) }
                // Observers get ImpressionSaved first, then notifySaved runs with the same
                // impression.
                emitEvent(ImpressionEvent.ImpressionSaved(newImpression))
                notifySaved(newImpression)
            }, { error ->
                updateState<ViewState> { copy(showLoaderDialog = false) }
                emitEvent(ImpressionEvent.SaveFailed(error))
            })
    }

    companion object
}
