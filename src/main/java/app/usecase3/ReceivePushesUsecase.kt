/*
 * Toggles push notifications for a bookshelf or a series optimistically. Each method first emits a
 * copy with the flag inverted, then runs the remote update. On failure it emits the unchanged item
 * and then passes the error on. Both chains subscribe and observe on the injected "subscription"
 * schedulers and log failures with the item UUID and the requested state.
 */
package app.usecase3

import app.book.model.Series
import app.scheduler.BaseSchedulers
import com.lanvivan.common.logger.Logger
import com.lanvivan.core.data.room.repository.BookshelfRepository
import com.lanvivan.core.data.room.repository.SeriesRepository
import com.lanvivan.core.model.Bookshelf
import interop.asCompletable
import javax.inject.Inject
import javax.inject.Named
import rx.Observable
import rx.Scheduler
import rx.Single

class ReceivePushesUsecase @Inject constructor(
    private val bookshelfRepository: BookshelfRepository,
    private val seriesRepository: SeriesRepository,
    @Named("subscription") observeScheduler: Scheduler,
    @Named("subscription") subscribeScheduler: Scheduler
) : BaseSchedulers(observeScheduler, subscribeScheduler) {
    companion object {
        private const val TAG = "ReceivePushesUsecase"
    }

    fun setBookshelfReceivePushes(bookshelf: Bookshelf): Observable<Bookshelf> {
        // The requested state is the inverse of the current flag; for example, a bookshelf with
        // notifications off asks for them to be enabled.
        val enable = !bookshelf.isNotificationsEnabled
        // The inverted copy is emitted before the remote call starts. The converted Completable
        // emits no items, only completion or an error.
        return Observable.just(bookshelf.copy(isNotificationsEnabled = enable))
            .concatWith(
                bookshelfRepository.setRemoteBookshelfFlag(bookshelf.uuid, enable)
                    .asCompletable()
                    .toObservable<Bookshelf>()
            )
            .subscribeOn(subscribeScheduler)
            .onErrorResumeNext {
                // On failure the subscriber sees the inverted copy, then the original bookshelf to
                // roll back to, then the same error.
                Single.just(bookshelf).concatWith(Single.error(it))
            }
            .doOnError {
                // This runs on the error that is re-emitted after the rollback item, not on the
                // original one.
                Logger.error(TAG, "toggle(): bookshelfUuid = ${bookshelf.uuid}, enable = $enable", it)
            }
            .observeOn(observeScheduler)
    }

    fun setSeriesReceivePushes(series: Series): Observable<Series> {
        val enable = !series.notificationEnabled
        // Works the same way as the bookshelf toggle, except that the new notification state is
        // written through setSeriesFavorite.
        return Observable.just(series.copy(notificationEnabled = enable))
            .concatWith(
                seriesRepository.setSeriesFavorite(series.uuid, enable)
                    .asCompletable()
                    .toObservable<Series>()
            )
            .subscribeOn(subscribeScheduler)
            .onErrorResumeNext {
                // On failure the original series follows the inverted copy, so the subscriber can
                // restore the previous state before it receives the error.
                Single.just(series).concatWith(Single.error(it))
            }
            .doOnError {
                Logger.error(TAG, "toggle(): serieUuid = ${series.uuid}, enable = $enable", it)
            }
            .observeOn(observeScheduler)
    }
}
