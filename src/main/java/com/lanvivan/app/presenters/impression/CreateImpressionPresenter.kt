/*
 * Runs a screen for writing or editing an impression of a book: the view picks emotions and
 * supplies text, and the presenter publishes ViewState copies and one-off Events. open must run
 * first. It records the mode, stores either the edited impression or the book and search text,
 * then loads the emotion list, which fills the state and may start a book lookup by search text.
 * toggleEmotion edits the selected list held in the state, and createImpression or
 * updateImpression save that list with the given text, showing the loader until the save answers.
 * Calls share state through the private fields impression, book and searchText and through the
 * current view state.
 */
package com.lanvivan.app.presenters.impression

import com.lanvivan.app.base.BasePresenter
import com.lanvivan.architecture.presenter.Presenter
import com.lanvivan.common.plusAssign
import com.lanvivan.core.domain.usecase.book.GetBookUseCase
import com.lanvivan.core.domain.usecase.common.GetEmotionsUseCase
import com.lanvivan.core.domain.usecase.impression.SaveImpressionUseCase
import com.lanvivan.core.model.Book
import com.lanvivan.core.model.BookDetails
import com.lanvivan.core.model.Emotion
import com.lanvivan.core.model.Impression
import javax.inject.Inject

class CreateImpressionPresenter @Inject constructor(
        private val getEmotionsUsecase: GetEmotionsUseCase,
        private val getBooksUsecase: GetBookUseCase,
        private val saveImpressionUsecase: SaveImpressionUseCase):
    BasePresenter<CreateImpressionPresenter.ViewState, CreateImpressionPresenter.Event>() {

    /**
     * Title and author stay null until a book or impression supplies them, and availableEmotions
     * stays null until the emotion load succeeds.
     */
    data class ViewState(
            val showLoaderDialog: Boolean,
            val title: String?,
            val authorTitle: String?,
            val availableEmotions: List<Emotion>?,
            val selectedEmotions: List<Emotion>): Presenter.ViewStateSnapshot

    sealed class Event: Presenter.ViewEvent {
        class SaveFailedEvent(val throwable: Throwable): Event()
        class ImpressionCreatedEvent(private val impression: Impression): Event()
        class ImpressionUpdatedEvent(private val impression: Impression): Event()
        class BookLoadFailedEvent(private val throwable: Throwable): Event()
        class EmotionsLoadFailedEvent(val throwable: Throwable): Event()
    }


    /**
     * Set only by open in EDIT mode; updateImpression needs it to be non-null.
     */
    private var impression: Impression? = null
    fun getImpressionOrNull(): Impression? = impression
    private var searchText: String? = null
    private var book: Book? = null
    /**
     * True only after open in CREATE mode with addImpressionOrganically set; read through
     * isFromBook().
     */
    private var isFromBook: Boolean = false
    fun setBook(book: Book?) {
        this.book = book
    }

    /**
     * Starts with the loader shown and nothing selected, so the view shows loading until the
     * emotion request in open answers.
     */
    init {
        val defaultViewState = ViewState(true, null, null, null, listOf())
        viewState = defaultViewState
    }

    lateinit var mode: Mode
    enum class Mode {CREATE, EDIT}
    /**
     * In CREATE mode the book, search text and flag are stored, while in EDIT mode only the
     * impression is stored and those fields keep their previous values.
     */
    fun open(modeToSet: Mode, impression: Impression?, preselectedEmotion: Emotion?, book: Book?, searchText: String?, addImpressionOrganically: Boolean, preselectedEmotionCode: String?) {
        this.mode = modeToSet
        if (modeToSet == Mode.EDIT) {
            // Throws NullPointerException when EDIT is requested with a null impression.
            this@CreateImpressionPresenter.impression = impression!!
        } else {
            this@CreateImpressionPresenter.book = book
            this@CreateImpressionPresenter.searchText = searchText
            this@CreateImpressionPresenter.isFromBook = addImpressionOrganically
        }
        // The success handler reads the parameters book and searchText, not the fields. With
        // searchText "dune" and book null it keeps the loader on and fetches the book; with a book
        // given it hides the loader and titles the screen from that book.
        subscriptions += getEmotionsUsecase.getEmotions()
            .subscribe({ emotions: List<Emotion> ->
                val searchedForAbsentBook: Boolean = !searchText.isNullOrEmpty() && book == null
                // The selection is seeded from the edited impression, then the preselected
                // emotion, or else the first emotion whose code equals preselectedEmotionCode, is
                // toggled. If that emotion is already in the impression's selection, the toggle
                // removes it.
                viewState = viewState.copy(
                    showLoaderDialog = searchedForAbsentBook,
                    title = this@CreateImpressionPresenter.impression?.book?.title?: book?.title,
                    authorTitle = this@CreateImpressionPresenter.impression?.book?.authorTitle?: book?.authorTitle,
                    availableEmotions = emotions,
                    selectedEmotions = this@CreateImpressionPresenter.impression?.selectedEmotions?: listOf())
                (preselectedEmotion ?: emotions.firstOrNull { it.code == preselectedEmotionCode })
                    ?.let { toggleEmotion(it) }
                if (searchedForAbsentBook) {
                    loadBook()
                }
            }, { throwable ->
                viewState = viewState.copy(showLoaderDialog = false)
                // The loader is hidden before the failure event, so the view is not left in the
                // loading state.
                sendEvent(Event.EmotionsLoadFailedEvent(throwable))
            })
    }

    private fun loadBook() {
        // Looks up the stored searchText field, and the BookDetails result becomes the book, so a
        // later createImpression has a book to save against.
        subscriptions += getBooksUsecase.getBook(searchText!!).subscribe({ book: BookDetails ->
            setBook(book)
            viewState = viewState.copy(showLoaderDialog = false, title = book.title, authorTitle = book.authorTitle)
        }) { throwable: Throwable ->
            viewState = viewState.copy(showLoaderDialog = false)
            sendEvent(Event.BookLoadFailedEvent(throwable))
        }
    }

    /**
     * A selected emotion is removed and its count lowered. An unselected exclusive emotion
     * replaces every exclusive one already selected and keeps the non-exclusive ones, so [A, X*]
     * plus Y* gives [A, Y*]. An unselected non-exclusive emotion is appended.
     */
    fun toggleEmotion(newEmotion: Emotion) {
        val existingEmotions = viewStateSnapshot().selectedEmotions
        viewState = viewState.copy(
                selectedEmotions = if (existingEmotions.contains(newEmotion)) {
                    val count = emotionCounts[newEmotion] ?: 0
                    emotionCounts[newEmotion] = count - 1
                    existingEmotions.minus(newEmotion)
                } else {
                    if(newEmotion.isExclusive) {
                        incrementEmotionCount(newEmotion)
                        existingEmotions.filter { !it.isExclusive } + newEmotion
                    } else {
                        incrementEmotionCount(newEmotion)
                        existingEmotions + newEmotion
                    }
                }
        )
    }

    // Counts how often each emotion was selected minus how often it was deselected
    private val emotionCounts = mutableMapOf<Emotion, Int>()

    private fun incrementEmotionCount(emotion: Emotion) {
        val count = emotionCounts[emotion] ?: 0
        emotionCounts[emotion] = count + 1
    }

    fun createImpression(text: String?) {
        // Without a book nothing is saved, the loader is not shown and no event is sent.
        val book = book ?: return
        viewState = viewState.copy(showLoaderDialog = true)
        // Null, empty or blank text is sent as null, whereas updateImpression passes its text
        // unchanged.
        subscriptions += saveImpressionUsecase
            .create(book, if (text.isNullOrBlank()) null else text, viewStateSnapshot().selectedEmotions)
            .subscribe({
                viewState = viewState.copy(showLoaderDialog = false)
                sendEvent(Event.ImpressionCreatedEvent(it))
                notifyCreated(it)
            }, { throwable ->
                viewState = viewState.copy(showLoaderDialog = false)
                sendEvent(Event.SaveFailedEvent(throwable))
            }
            )
    }
    fun updateImpression(text: String?) {
        viewState = viewState.copy(showLoaderDialog = true)
        // Requires the impression set by open in EDIT mode; otherwise impression!! throws after
        // the loader is already shown and before any request starts.
        subscriptions += saveImpressionUsecase
            .update(impression!!, text, viewStateSnapshot().selectedEmotions)
            .subscribe({
                viewState = viewState.copy(showLoaderDialog = false)
                sendEvent(Event.ImpressionUpdatedEvent(it))
                notifyChanged(it)
                },
                { throwable ->
                    viewState = viewState.copy(showLoaderDialog = false)
                    sendEvent(Event.SaveFailedEvent(throwable))
                }
            )
    }

    fun isFromBook(): Boolean = isFromBook
}
