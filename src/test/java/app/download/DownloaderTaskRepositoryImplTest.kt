/*
 * Verifies that DownloaderTaskRepositoryImpl sends adding and updating tasks through a
 * TaskInteractor to two different book store calls. The interactor gets immediate schedulers, so
 * each Single completes on the test thread. The store records one label per call, and the test
 * compares the labels in order.
 */
package app.download

import app.downloader.task.DownloadTask
import app.downloader.task.TaskData
import app.tasks3.TaskInteractor
import com.lanvivan.core.data.repository.BookSyncRepository
import org.junit.Assert.assertEquals
import org.junit.Test
import rx.Completable
import rx.Single
import rx.schedulers.Schedulers

class DownloaderTaskRepositoryImplTest {

    /** Records the store call behind each interactor call: createTasks saves, updateTasks fetches. */
    private val store = object : BookSyncRepository {
        val calls = mutableListOf<String>()
        override fun loadAllBooks(): Single<*> = Single.just(emptyList<Any>())
        override fun fetchBooks(uuids: List<*>): Single<*> = Single.just(uuids).also { calls += "update" }
        override fun saveBooks(books: List<*>): Single<*> = Single.just(books).also { calls += "create" }
        override fun deleteBooks(ids: List<*>): Completable = Completable.complete()
        override fun clearBooks(): Completable = Completable.complete()
    }

    /**
     * Immediate schedulers for both scheduler arguments keep the work on the calling thread, so
     * toBlocking never waits on another thread.
     */
    private val repository = DownloaderTaskRepositoryImpl(
        object : TaskInteractor(store, Schedulers.immediate(), Schedulers.immediate()) {}
    )

    @Test
    fun addTasksCreatesAndUpdateTasksUpdates() {
        val task = DownloadTask(TaskData("a", "book"), DownloadTask.Options(false))

        // toBlocking().value() subscribes and waits, so the first label is recorded before the
        // second call starts.
        repository.addTasks(listOf(task)).toBlocking().value()
        repository.updateTasks(listOf(task)).toBlocking().value()

        assertEquals(listOf("create", "update"), store.calls)
    }
}
