/*
 * Uploads a book to the repository, either from a local file or from a link, as an RxJava 1
 * Completable. Each public method logs its input when subscribed and delegates to uploadBook. That
 * method forwards the force flag and exactly one source, leaving the other null.
 */
package app.usecase2

import interop.asCompletable
import app.scheduler.BaseSchedulers
import com.lanvivan.common.logger.Logger
import com.lanvivan.core.data.room.repository.book.text.BookRepository
import java.io.File
import javax.inject.Inject
import javax.inject.Named
import rx.Completable
import rx.Scheduler

/**
 * Both scheduler parameters use the "subscription" name, so the upload is subscribed and observed
 * on the same injected scheduler.
 */
class UploadBookUsecase @Inject constructor(
    private val bookRepository: BookRepository,
    @Named("subscription") observeScheduler: Scheduler,
    @Named("subscription") subscribeScheduler: Scheduler
) : BaseSchedulers(observeScheduler, subscribeScheduler) {

    companion object {
        private const val TAG = "UploadBookUsecase"
    }

    private fun uploadBook(force: Boolean, file: File? = null, link: String? = null): Completable {
        return bookRepository
            .uploadBook2(force, file, link)
            .asCompletable()
            .subscribeOn(subscribeScheduler)
            .observeOn(observeScheduler)
            .doOnError { e -> Logger.e(TAG, e) { "execute(): file = $file, link = $link" } }
    }

    fun upload(force: Boolean, file: File): Completable {
        return uploadBook(force, file)
            .doOnSubscribe { subscription ->
                Logger.d(TAG) { "execute(): file = $file" }
            }
    }

    fun uploadLink(force: Boolean, link: String): Completable {
        // The link is passed by name so that the file parameter keeps its null default.
        return uploadBook(force, link = link)
            .doOnSubscribe { subscription ->
                Logger.d(TAG) { "execute(): link = $link" }
            }
    }
}
