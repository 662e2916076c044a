/*
 * Reads a file at a path inside a document in four ways: a direct stream from the repository, a
 * suspending load cast to a stream, the whole text read on the IO dispatcher, and an Rx Single of
 * the content. Only the Single applies the inherited schedulers and logs errors.
 */
package app.usecase2

import com.lanvivan.common.logger.Logger
import com.lanvivan.core.data.room.repository.book.text.BookRepository
import concurrency.CoroutineLauncher
import kotlinx.coroutines.Dispatchers
import rxinterop.asSingle
import app.scheduler.BaseSchedulers
import java.io.InputStream
import javax.inject.Inject
import javax.inject.Named

class GetDocumentContentUsecase @Inject constructor(
    private val bookRepository: BookRepository,
    @Named("subscription")
    observeScheduler: rx.Scheduler,
    @Named("subscription")
    subscribeScheduler: rx.Scheduler
) : BaseSchedulers(observeScheduler, subscribeScheduler) {

    fun openDocumentStream(documentUuid: String, path: String): InputStream =
        bookRepository.getDocumentFileStream(documentUuid, path)

    /**
     * The cast throws ClassCastException if the loaded value is not an InputStream.
     */
    suspend fun readDocumentStream(documentUuid: String, path: String): InputStream =
        bookRepository.loadFile(documentUuid, path) as InputStream

    /*
    * read it on IO (background)
    */
    suspend fun readDocumentText(documentUuid: String, path: String): String =
        CoroutineLauncher.runIn(Dispatchers.IO) {
            // use closes the reader, and with it the stream, even when readText throws; the whole
            // document is held in memory as one String.
            readDocumentStream(documentUuid, path)
                .bufferedReader()
                .use { it.readText() }
        }

    /**
     * The Single is subscribed on subscribeScheduler and delivered on observeScheduler; errors are
     * logged and still passed on to the subscriber.
     */
    fun loadDocumentContent(documentUuid: String, path: String) =
        bookRepository.getDocumentFileContent(documentUuid, path)
            .asSingle()
            .subscribeOn(subscribeScheduler)
            .observeOn(observeScheduler)
            .doOnError { error ->
                Logger.error(TAG, error) {
                    "execute(): documentUuid = $documentUuid, path = $path"
                }
            }

    companion object {
        private const val TAG = "GetDocumentContentUsecase"
    }
}
