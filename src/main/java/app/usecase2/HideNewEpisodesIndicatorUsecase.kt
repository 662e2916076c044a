/*
 * Removes a text book's library card through the repository, subscribing on the Rx IO scheduler
 * and logging any error before it reaches the subscriber.
 */
package app.usecase2

import com.lanvivan.common.logger.Logger
import com.lanvivan.core.data.room.repository.book.text.BookRepository
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import model.TextBook
import javax.inject.Inject

class HideNewEpisodesIndicatorUsecase @Inject constructor(private val bookRepository: BookRepository) {

    /**
     * There is no observeOn, so completion and errors are delivered on the IO thread.
     */
    fun hideNewEpisodesIndicator(book: TextBook): Completable {
        return bookRepository.removeLibraryCard(book)
            .subscribeOn(Schedulers.io())
            .doOnError { error ->
                Logger.error(TAG, error) { "execute(): $book" }
            }
    }

    companion object {

        private const val TAG = "HideNewEpisodesIndicatorUsecase"
    }
}
