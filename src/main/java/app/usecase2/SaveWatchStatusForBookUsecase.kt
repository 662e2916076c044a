/*
 * Saves one book's watch status through the repository as an RxJava 2 Completable, subscribed on
 * the io scheduler.
 */
package app.usecase2

import com.lanvivan.common.logger.Logger
import com.lanvivan.core.data.room.repository.WatchStatusRepositoryImpl
import app.book.model.Book2
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class SaveWatchStatusForBookUsecase @Inject constructor(
    private val watchStatusRepository: WatchStatusRepositoryImpl
) {

    companion object {
        private const val TAG = "SaveWatchStatusForBookUsecase"
    }

    fun execute(book: Book2): Completable {
        return watchStatusRepository.saveWatchStatus(book)
            .subscribeOn(Schedulers.io())
            .doOnError { e ->
                Logger.e(TAG, e) { "execute(): $book" }
            }
    }
}
