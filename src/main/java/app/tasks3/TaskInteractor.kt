/*
 * Task operations that pass straight through to the book sync repository and return its Rx Single
 * or Completable unchanged. updateTasks calls fetchBooks, and createTasks calls saveBooks. The two
 * schedulers are handed to BaseSchedulers.
 */
package app.tasks3

import app.scheduler.BaseSchedulers
import com.lanvivan.core.data.repository.BookSyncRepository
import rx.Completable
import rx.Scheduler
import rx.Single

abstract class TaskInteractor(
    private val repository: BookSyncRepository,
    observeScheduler: Scheduler,
    subscribeScheduler: Scheduler
) : BaseSchedulers(observeScheduler, subscribeScheduler) {

    fun updateTasks(listTask: List<Any?>): Single<*> = repository.fetchBooks(listTask)

    fun fetchTasks(): Single<*> = repository.loadAllBooks()

    fun deleteAllTasks(): Completable = repository.clearBooks()

    fun deleteTasks(listTaskUuid: List<Any?>): Completable = repository.deleteBooks(listTaskUuid)

    fun createTasks(listTask: List<Any?>): Single<*> = repository.saveBooks(listTask)
}
