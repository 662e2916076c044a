/*
 * Loads a serial's episodes from the repository in three ways: a scheduled RxJava 1 Single with
 * error logging, a suspend lookup of one episode built on that Single, and a suspend load of a
 * parent book's episodes awaited directly on the io scheduler.
 */
package com.lanvivan.core.domain.usecase.serial

import com.lanvivan.common.logger.Logger
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.rx2.await
import app.book.model.Book2
import sync.progress2.PagedList
import rx.Scheduler
import rx.Single
import rxinterop.toV1Single
import rxinterop.toV2Single
import app.scheduler.BaseSchedulers
import serial.SerialRepository

class GetSerialEpisodeUsecase @Inject constructor(
  private val serialRepository: SerialRepository,
  @Named("observe") observeScheduler: Scheduler,
  @Named("subscription") subscribeScheduler: Scheduler
) : BaseSchedulers(observeScheduler, subscribeScheduler) {

  /**
   * Searches only the first page fetched with the getEpisodes defaults (offset 1, limit 20); first
   * throws NoSuchElementException when no episode on that page matches episodeUuid.
   */
  suspend fun findSerialEpisode(serialUuid: String, episodeUuid: String): Book2 {
    return getEpisodes(serialUuid)
      .map { bookList -> bookList.first { it.uuid == episodeUuid } }
      .toV2Single()
      .await()
  }

  /**
   * Runs the repository call on subscribeScheduler and delivers on observeScheduler; errors are
   * logged, then still reach the subscriber.
   */
  fun getEpisodes(uuid: String, episodesCount: Int? = null, hidden: Boolean? = false, unavailable: Boolean? = false, offset: Int = 1, limit: Int = 20, descending: Boolean = false): Single<PagedList<Book2>> {
    return serialRepository.getEpisodesByParentUuid(uuid, episodesCount, hidden, unavailable, offset, limit, descending)
      .toV1Single()
      .subscribeOn(subscribeScheduler)
      .observeOn(observeScheduler)
      .doOnError { e -> 
        Logger.e(
          "GetSerialEpisodeUsecase",
          "getEpisodes() by $uuid error:",
          e
        )
      }
  }

  /**
   * Returns null for a non-serial book without calling the repository; otherwise asks for up to 50
   * episodes, and an error is logged and then thrown by await.
   */
  suspend fun loadEpisodesByParent(book: Book2, hidden: Boolean? = false, unavailable: Boolean? = false): PagedList<Book2>? {
    return if (book.isSerial) {
      serialRepository.getEpisodesByParentUuid(book.uuid, book.episodesCount, hidden, unavailable, limit = 50)
        .subscribeOn(Schedulers.io())
        .doOnError { error ->
          Logger.e(
            "GetSerialEpisodeUsecase",
            "getEpisodesByParentUuidSuspend(): book.uuid = ${book.uuid} :",
            error
          )
        }
        .await()
    } else {
      null
    }
  }

  companion object
}
