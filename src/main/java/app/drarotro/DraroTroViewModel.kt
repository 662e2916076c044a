/*
 * Backs a screen of offline-download settings for books and, when the user context allows them,
 * audiobooks and comicbooks. The initial view state is read from Preferences. Each setter writes
 * the changed preference, mirrors it into the matching block of the state and, for some toggles,
 * stops and removes the downloads of one subset, emitting an OfflineAction when that finishes. At
 * construction the view model subscribes to downloaded-size streams, reported in kilobytes and
 * shown as rounded-up megabytes. Most setters mark the screen as changed so that a full sync is
 * requested when the view model is cleared.
 */
package app.drarotro

import app.book.model.Audiobook
import app.book.model.Book2
import app.book.model.Comicbook
import usecase.DownloadUsecase
import app.usecase3.GetUserContextUsecase
import app.util6.SyncRequests
import util.addTo
import com.lanvivan.architecture.viewmodel.StateViewModel
import com.lanvivan.core.data.room.repository.book.mixed.MixedBooksRepository
import com.lanvivan.core.storage.preferences.base.Preferences
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlin.math.ceil

@HiltViewModel
class DraroTroViewModel @Inject constructor(
    private val downloadUsecase: DownloadUsecase,
    getUserContextUsecase: GetUserContextUsecase,
) : StateViewModel<DraroTroViewModel.ViewState, DraroTroViewModel.OfflineAction>("DraroTroViewModel") {

    /**
     * Set by every setter except setAudiobookHighDownloadQuality, and read only in onCleared, so a
     * change to download quality alone never triggers a sync.
     */
    private var hasChanges = false
    /**
     * Read once at construction. These flags decide both which size streams are subscribed in init
     * and whether the optional blocks exist in the initial state.
     */
    private val audiobooksAvailable = getUserContextUsecase.isAudioAvailable()
    private val comicbooksAvailable = getUserContextUsecase.isComicsAvailable()


    init {

        //
        // Sizes of downloaded content per section
        //

        subscriptions().addTo(downloadUsecase.getDownloadedSizeKb2(Book2::class, MixedBooksRepository.Subset.IN_PROGRESS).subscribe(::updateBooksNowReadingMb))
        // Book sizes are subscribed unconditionally because the books block is never null; only
        // books track a pending-subset size.
        subscriptions().addTo(downloadUsecase.getDownloadedSizeKb2(Book2::class, MixedBooksRepository.Subset.PENDING).subscribe(::updateBooksPendingMb))
        // Gated on availability. Even without the gate, the update would be a no-op, because it
        // uses a safe call on a null block.
        if (audiobooksAvailable) subscriptions().addTo(downloadUsecase.getDownloadedSizeKb2(Audiobook::class, MixedBooksRepository.Subset.IN_PROGRESS).subscribe(::updateAudiobooksNowListeningMb))
        if (comicbooksAvailable) subscriptions().addTo(downloadUsecase.getDownloadedSizeKb2(Comicbook::class, MixedBooksRepository.Subset.IN_PROGRESS).subscribe(::updateComicbooksNowReadingMb))
    }


    /**
     * Despite the parameter names, these callbacks receive kilobytes from getDownloadedSizeKb2;
     * toMegabytes converts them and turns 0 into null.
     */
    private fun updateBooksNowReadingMb(nowReadingMb: Int) {
        updateState { copy(books = books.copy(nowReadingMb = nowReadingMb.toMegabytes())) }
    }

    private fun updateBooksPendingMb(pendingMb: Int) {
        updateState { copy(books = books.copy(pendingMb = pendingMb.toMegabytes())) }
    }

    private fun updateAudiobooksNowListeningMb(nowListeningMb: Int) {
        // If the audiobook block is null because audiobooks are unavailable, the safe call leaves
        // it null rather than creating it.
        updateState { copy(audiobooks = audiobooks?.copy(nowListeningMb = nowListeningMb.toMegabytes())) }
    }

    private fun updateComicbooksNowReadingMb(nowReadingMb: Int) {
        updateState { copy(comicbooks = comicbooks?.copy(nowReadingMb = nowReadingMb.toMegabytes())) }
    }


    //
    // State
    //

    override fun createInitialState() = ViewState(
        audiobooks = if (audiobooksAvailable) ViewState.AudiobooksBlock(
            isCellularAllowed = isAudiobookCellularAllowed,
            removeWhenFinished = isAudiobookRemoveWhenFinished,
            downloadListeningNow = isAudiobookDownloadListening,
            nowListeningMb = null,
            highDownloadQuality = isAudiobookHighDownloadQuality
        ) else null,

        books = ViewState.BooksBlock(
            isCellularAllowed = isBookCellularAllowed,
            removeWhenFinished = isBookRemoveWhenFinished,
            downloadPending = isBookDownloadPending
        ),

        comicbooks = if (comicbooksAvailable) ViewState.ComicbooksBlock(
            isCellularAllowed = isComicbookCellularAllowed,
            removeWhenFinished = isComicbookRemoveWhenFinished,
            downloadReading = isComicbookDownloadReading
        ) else null
    )


    //
    // Preferences
    //

    val isAudiobookHighDownloadQuality: Boolean
        get() = Preferences.audiobookOffline.highDownloadQuality

    /**
     * Each getter reads Preferences on every access instead of caching, so it reflects the last
     * value written by the setters below.
     */
    val isAudiobookDownloadListening: Boolean
        get() = Preferences.audiobookOffline.downloadListening

    val isBookDownloadPending: Boolean
        get() = Preferences.bookOffline.downloadPending

    val isComicbookDownloadReading: Boolean
        get() = Preferences.comicbookOffline.downloadReading

    val isAudiobookRemoveWhenFinished: Boolean
        get() = Preferences.audiobookOffline.removeWhenFinished

    val isBookRemoveWhenFinished: Boolean
        get() = Preferences.bookOffline.removeWhenFinished

    val isComicbookRemoveWhenFinished: Boolean
        get() = Preferences.comicbookOffline.removeWhenFinished

    val isAudiobookCellularAllowed: Boolean
        get() = Preferences.audiobookOffline.downloadOverCellular

    val isBookCellularAllowed: Boolean
        get() = Preferences.bookOffline.downloadOverCellular

    val isComicbookCellularAllowed: Boolean
        get() = Preferences.comicbookOffline.downloadOverCellular


    /**
     * A null audiobooks or comicbooks block means that section is unavailable. A null megabyte
     * field means no size has arrived yet or the size rounded to zero.
     */
    data class ViewState(
        val audiobooks: AudiobooksBlock?,
        val books: BooksBlock,
        val comicbooks: ComicbooksBlock?,
    ) : UiState {

        data class AudiobooksBlock(
            val isCellularAllowed: Boolean,
            val removeWhenFinished: Boolean,
            val downloadListeningNow: Boolean,
            val nowListeningMb: Int? = null,
            val highDownloadQuality: Boolean
        )

        data class BooksBlock(
            val isCellularAllowed: Boolean,
            val removeWhenFinished: Boolean,
            val downloadPending: Boolean,
            val nowReadingMb: Int? = null,
            val pendingMb: Int? = null
        )

        data class ComicbooksBlock(
            val isCellularAllowed: Boolean,
            val removeWhenFinished: Boolean,
            val downloadReading: Boolean,
            val nowReadingMb: Int? = null
        )
    }


    //
    // Actions
    //

    sealed class OfflineAction : UiEvent {
        /**
         * Each object is sent only after the matching stopAndRemoveByClass stream signals, telling
         * the screen that removal of that subset has finished.
         */
        object AudiobookProgressReset : OfflineAction()
        object BookPendingReset : OfflineAction()
        object ComicbookProgressReset : OfflineAction()
        object BookFinishedReset : OfflineAction()
    }


    /**
     * Setters follow one order: persist the new preference first, then copy the same value into
     * the view state, so both agree.
     */
    fun setAudiobookCellularAllowed(value: Boolean) {
        Preferences.audiobookOffline = Preferences.audiobookOffline.copy(downloadOverCellular = value)
        updateViewStateAudiobooks { copy(isCellularAllowed = value) }
        hasChanges = true
    }

    fun setAudiobookRemoveWhenFinished(value: Boolean) {
        Preferences.audiobookOffline = Preferences.audiobookOffline.copy(removeWhenFinished = value)
        updateViewStateAudiobooks { copy(removeWhenFinished = value) }
        hasChanges = true
    }

    fun setAudiobookDownloadListening(value: Boolean) {
        Preferences.audiobookOffline = Preferences.audiobookOffline.copy(downloadListening = value)
        // Switching off clears the shown size at once; switching on keeps whatever size is already
        // held, which stays null until the next emission from the size stream.
        updateViewStateAudiobooks { copy(downloadListeningNow = value, nowListeningMb = if (value) nowListeningMb else null) }
        if (!value) {
            // Removal runs only when downloading is switched off. The subscription is added to
            // subscriptions() so that it is tracked with the size streams.
            subscriptions().addTo(downloadUsecase.stopAndRemoveByClass(Audiobook::class, MixedBooksRepository.Subset.IN_PROGRESS).subscribe { sendEvent(OfflineAction.AudiobookProgressReset) })
        }
        hasChanges = true
    }

    fun setAudiobookHighDownloadQuality(value: Boolean) {
        // This setter, unlike the others, leaves hasChanges untouched.
        Preferences.audiobookOffline = Preferences.audiobookOffline.copy(highDownloadQuality = value)
        updateViewStateAudiobooks { copy(highDownloadQuality = value) }
    }

    fun setBookCellularAllowed(value: Boolean) {
        Preferences.bookOffline = Preferences.bookOffline.copy(downloadOverCellular = value)
        updateViewStateBooks { copy(isCellularAllowed = value) }
        hasChanges = true
    }

    fun setBookRemoveWhenFinished(value: Boolean) {
        Preferences.bookOffline = Preferences.bookOffline.copy(removeWhenFinished = value)
        updateViewStateBooks { copy(removeWhenFinished = value) }
        // Only for books does enabling remove-when-finished delete already finished downloads at
        // once. Disabling it removes nothing, and the audiobook and comicbook versions never
        // remove anything.
        if (value) {
            subscriptions().addTo(downloadUsecase.stopAndRemoveByClass(Book2::class, MixedBooksRepository.Subset.FINISHED).subscribe { sendEvent(OfflineAction.BookFinishedReset) })
        }
        hasChanges = true
    }

    fun setBookDownloadPending(value: Boolean) {
        Preferences.bookOffline = Preferences.bookOffline.copy(downloadPending = value)
        // The pending size is dropped when pending downloads are disabled, matching the
        // stop-and-remove of the PENDING subset just below.
        updateViewStateBooks { copy(downloadPending = value, pendingMb = if (value) pendingMb else null) }
        if (!value) {
            subscriptions().addTo(downloadUsecase.stopAndRemoveByClass(Book2::class, MixedBooksRepository.Subset.PENDING).subscribe { sendEvent(OfflineAction.BookPendingReset) })
        }
        hasChanges = true
    }

    fun setComicbookCellularAllowed(value: Boolean) {
        Preferences.comicbookOffline = Preferences.comicbookOffline.copy(downloadOverCellular = value)
        updateViewStateComicbooks { copy(isCellularAllowed = value) }
        hasChanges = true
    }

    fun setComicbookRemoveWhenFinished(value: Boolean) {
        Preferences.comicbookOffline = Preferences.comicbookOffline.copy(removeWhenFinished = value)
        updateViewStateComicbooks { copy(removeWhenFinished = value) }
        hasChanges = true
    }

    fun setComicbookDownloadReading(value: Boolean) {
        Preferences.comicbookOffline = Preferences.comicbookOffline.copy(downloadReading = value)
        updateViewStateComicbooks { copy(downloadReading = value, nowReadingMb = if (value) nowReadingMb else null) }
        if (!value) {
            // Comicbook removal targets the IN_PROGRESS subset, the same subset whose size feeds
            // nowReadingMb in init.
            subscriptions().addTo(downloadUsecase.stopAndRemoveByClass(Comicbook::class, MixedBooksRepository.Subset.IN_PROGRESS).subscribe { sendEvent(OfflineAction.ComicbookProgressReset) })
        }

        hasChanges = true
    }


    override fun onCleared() {
        // The full sync is requested once, at teardown, rather than after each toggle, so several
        // changes on one visit cost a single sync.
        if (hasChanges) SyncRequests.requestFullSync()
        super.onCleared()
    }


    /**
     * The helpers are inline with a crossinline lambda because the block update is invoked inside
     * the lambda handed to updateState, where a non-local return is not allowed.
     */
    private inline fun updateViewStateAudiobooks(crossinline update: ViewState.AudiobooksBlock.() -> ViewState.AudiobooksBlock) {
        updateState { copy(audiobooks = audiobooks?.update()) }
    }

    private inline fun updateViewStateBooks(crossinline update: ViewState.BooksBlock.() -> ViewState.BooksBlock) {
        updateState { copy(books = books.update()) }
    }

    private inline fun updateViewStateComicbooks(crossinline update: ViewState.ComicbooksBlock.() -> ViewState.ComicbooksBlock) {
        updateState { copy(comicbooks = comicbooks?.update()) }
    }



    //
    // Companion
    //

    companion object {
        /**
         * Rounds kilobytes up to whole megabytes and maps zero to null. For example, 1500 gives
         * 1500 / 1024.0 = 1.46, which ceils to 2; 1 gives 1; 0 gives 0, which takeIf turns into
         * null.
         */
        private fun Int.toMegabytes(): Int? = ceil(this / 1024.0).toInt().takeIf { it != 0 }
    }

}
