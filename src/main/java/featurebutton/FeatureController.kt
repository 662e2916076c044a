/*
 * Drives a book's feature button by combining a local book stream with a shared loading flag into
 * a BookItem state, and by handling clicks. An unpurchased book is downloaded and added to the
 * library, while a purchased one is refreshed and opened. Both click paths write the same
 * isLoading flow, so every flow from observeFeatureButtonState reflects them.
 */
package featurebutton

import app.bookload.AddBookInteractor
import app.bookload.BookRefresher
import app.bookload.BookStreamFactory
import app.book.model.Book
import app.book.model.SerialBook
import app.book.model.BookConverter
import app.notifier.EpisodeSelector
import app.platform.launchSafeWith
import app.showcase.BookItem
import com.lanvivan.common.logger.Logger
import com.lanvivan.core.domain.usecase.serial.GetSerialEpisodeUsecase
import com.lanvivan.feature.showcase.content.navigation.ShowcaseNavigationManager
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine

class FeatureController @Inject constructor(
    private val coroutineScope: CoroutineScope,
    private val observeLocalIBookUsecase: BookStreamFactory,
    private val loadIBookUsecase: BookRefresher,
    private val addIBookUsecase: AddBookInteractor,
    private val getSerialEpisodesUsecase: GetSerialEpisodeUsecase,
    private val navigationManager: ShowcaseNavigationManager,
) : FeatureActions {
    
    /**
     * Shared by all observers. It is cleared by a failed add, by tryLoadBook finishing, or by the
     * observed book turning purchased.
     */
    private val isLoading = MutableStateFlow(false)
    
    override fun observeFeatureButtonState(book: Book): Flow<BookItem> {
        // Each new observation resets the flag, so an earlier load still in flight no longer shows
        // as active.
        isLoading.value = false
        // The lambda's isLoading parameter is the value for this emission, not the field. Writing
        // the field below triggers another emission.
        return combine(isLoading, observeLocalIBookUsecase.observeBook(book)) { isLoading, iBook ->
            
            if (iBook.isPurchased) {
                // A successful add never clears the flag itself, so this write does. Example:
                // (true, purchased) yields ActiveBookItem, and the write then re-emits (false,
                // purchased) as CompletedBookItem.
                this.isLoading.value = false
            }
            Logger.d(TAG) { "observeFeatureButtonState(): isLoading =  $isLoading,isInLibrary = ${iBook.isPurchased}, book = ${iBook.title}" }
            when {
                (isLoading) -> BookItem.ActiveBookItem(iBook)
                (iBook.isPurchased) -> BookItem.CompletedBookItem(iBook)
                else -> BookItem.PendingBookItem(iBook)
            }
        }
    }
    
    override fun onButtonClick(book: Book, onErrorAction: (Throwable) -> Unit) {
        if (book.isPurchased) {
            openSerialBook(book, onErrorAction)
        } else {
            loadAndAddBook(book, onErrorAction)
        }
    }
    
    /**
     * Only the failure path resets isLoading. On success the observer clears it once the book
     * comes back purchased.
     */
    private fun loadAndAddBook(book: Book, onErrorAction: (Throwable) -> Unit) {
        launchSafeWith(
            scope = coroutineScope,
            tryBlock = {
                isLoading.value = true
                val downloadedIBook = loadIBookUsecase.refreshBook(book = book)
                addIBookUsecase.addToLibrary(book = BookConverter.convert(downloadedIBook))
            },
            catchBlock = {
                onErrorAction(it)
                isLoading.value = false
            })
    }
    
    /**
     * Any failure becomes null so that the caller can fall back to the earlier book. The flag is
     * cleared either way.
     */
    private suspend fun tryLoadBook(book: Book): Book? {
        isLoading.value = true
        val result = runCatching { loadIBookUsecase.refreshBook(book, save = true) }.getOrNull()
        isLoading.value = false
        return result
    }
    
    private fun openSerialBook(book: Book, onErrorAction: (Throwable) -> Unit) {
        launchSafeWith(
            scope = coroutineScope,
            tryBlock = {
                val downloadedIBook = loadIBookUsecase.refreshBook(book, fetchContents = true)
                val bookToLoad = if (downloadedIBook.isRestricted) null else tryLoadBook(downloadedIBook)
                val (bookE, serial) = resolveSerialEpisodes(bookToLoad ?: downloadedIBook)
                navigationManager.openBook(bookE, serial)
            },
            catchBlock = {
                onErrorAction(it)
            })
        
    }
    
    /**
     * A non-serial book, or a serial whose episode lookup returns null, gives (book, null).
     * Otherwise the selected episode is paired with the serial.
     */
    private suspend fun resolveSerialEpisodes(book: Book): Pair<Book, SerialBook?> {
        if (book !is SerialBook) return book to null
        return getSerialEpisodesUsecase.loadEpisodesByParentWithDefaults(book)?.run {
            EpisodeSelector.selectEpisode(this, book) to book
        } ?: (book to null)
        
    }
    
    companion object {
        private const val TAG = "FeatureController"
    }
}
