/*
 * Saves an episode's progress onto the library card of its parent serial, as an RxJava 1 Single
 * with a suspend wrapper. The episode must be purchased, have a card and be a Book2 with a
 * parentUuid; otherwise the Single fails before any lookup. The first emitted parent serial is
 * then copied with the episode's card, re-keyed to the episode uuid and carrying the episode
 * position. That copy and the episode are passed to the repository.
 */
package com.lanvivan.core.domain.usecase.serial

import com.lanvivan.common.logger.Logger
import com.lanvivan.core.data.room.repository.book.text.BookRepository
import interop.toV1Observable
import interop.asV2Single
import interop.toSingle2
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.rx2.await
import com.lanvivan.core.model.Book
import app.book.model.Book2
import app.book.model.isPurchased
import rx.Scheduler
import rx.Single
import app.scheduler.BaseSchedulers
import serial.SerialRepository

class SaveEpisodeProgressUsecase @Inject constructor(repository: BookRepository, serialRepository: SerialRepository, @Named("subscription") observeScheduler: Scheduler, @Named("subscription") subscribeScheduler: Scheduler) : BaseSchedulers(observeScheduler, subscribeScheduler) {
  private val bookRepository = repository

  private val serialRepository = serialRepository

  /**
   * @param episode - episode whose parent serial (episodeInfo.parentUuid) gets the progress
   * */
  fun saveEpisodeProgress(episode: Book): Single<*> {
    // defer runs the checks and the lookup again on each subscription, not when the method is
    // called, so an episode that changed in between is judged by its state at subscription.
    return Single.defer buildSaveProgressSingle@{
      if (!episode.isPurchased) {
        Logger.w(LOG_TAG, "execute(): book is not in library: $episode")
        return@buildSaveProgressSingle Single.error<Any>(IllegalStateException("Book is not in library! Invoke AddBookUsecase before!")).observeOn(observeScheduler)
      } else if (episode.card == null) {
        Logger.w(LOG_TAG, "execute(): book card is null: $episode")
        return@buildSaveProgressSingle Single.error<Any>(IllegalStateException("Unable to save null card to repository!")).observeOn(observeScheduler)
      }

      // A non-Book2 episode is treated the same as a missing parentUuid.
      val parentUuid = (episode as? Book2)?.extraInfo?.parentUuid
      if (parentUuid == null) {
        Logger.w(LOG_TAG, "execute(): episode parentUuid is null")
        return@buildSaveProgressSingle Single.error<Any>(IllegalStateException("No serial for episode!")).observeOn(observeScheduler)
      }

      // Only the first emission of the serial flow (local, then remote) is used. RxJava 1 toSingle
      // fails if the flow completes without emitting.
      return@buildSaveProgressSingle serialRepository.getBookFlow(uuid = parentUuid).toV1Observable()
        .take(1)
        .subscribeOn(subscribeScheduler)
        .observeOn(observeScheduler)
        .doOnError { Logger.e(LOG_TAG, "Error fetching serial $parentUuid from DB: $it") }
        .toSingle()
        .flatMap { parentSerial ->
          // these errors are only logged, saving goes on with the episode's card
          if (!parentSerial.isPurchased) {
            Logger.w(LOG_TAG, "execute(): book is not in library: $parentSerial")
            Single.error<Any>(IllegalStateException("Book is not in library! Invoke AddBookUsecase before!")).observeOn(observeScheduler)
          } else if (parentSerial.card == null) {
            Logger.w(LOG_TAG, "execute(): book card is null: $parentSerial")
            Single.error<Any>(IllegalStateException("Unable to save null card to repository!")).observeOn(observeScheduler)
          }

          // A throw inside flatMap becomes this Single's onError instead of escaping to the
          // caller.
          val card = episode.card ?: throw IllegalStateException("episode.card shouldn't be null")
          val episodeInfo = (episode as? Book2)?.extraInfo ?: throw IllegalStateException("episode.episodeInfo shouldn't be null")
          // Example: an episode with uuid "e1" and episodePosition 3 yields a copy of the serial
          // whose card is the episode's card with uuid "e1" and currentEpisodePosition 3.
          val book = parentSerial.copy(card = card.copy(
            uuid = episode.uuid,
            currentEpisodePosition = episodeInfo.episodePosition
          ))

          bookRepository
            .saveEpisodeProgress(episode as Book2, book)
            .toSingle2()
            .subscribeOn(subscribeScheduler)
            .observeOn(observeScheduler)
            .doOnError { Logger.e(LOG_TAG, "Error saving library card progress for serial and episode") }
        }
    }
  }

  /**
   * Converts to an RxJava 2 Single and suspends until it succeeds, rethrowing its error to the
   * coroutine.
   */
  suspend fun saveEpisodeProgressSuspend(episode: Book) = saveEpisodeProgress(episode).asV2Single().await()

  companion object {
    private const val LOG_TAG = "SaveEpisodeProgressUsecase"
  }
}
