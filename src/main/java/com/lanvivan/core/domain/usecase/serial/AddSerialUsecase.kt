/*
 * Adds a serial episode, with its parent serial and a list of episodes, to the library, and
 * returns the added books as an RxJava 1 Single delivered on observeScheduler. A purchased book is
 * returned unchanged if its card already matches the requested hidden, child-library and state
 * flags; otherwise it gets an error. An unpurchased Book2 episode gets its parent serial (the one
 * passed in, or loaded locally) and then its episodes (those passed in, or all fetched). Both go
 * to the repository, and on success the last added "serial" item is reported to analytics and, if
 * a serial was passed in, to the download use case.
 */
package com.lanvivan.core.domain.usecase.serial

import com.lanvivan.common.logger.Logger
import com.lanvivan.core.data.room.repository.book.text.BookRepository
import com.lanvivan.core.model.ICard
import usecase.DownloadUsecase
import interop.toV1Observable
import interop.toSingle2
import javax.inject.Inject
import javax.inject.Named
import app.messaging2.MessageActionListener
import com.lanvivan.core.model.Book
import app.book.model.Book2
import app.book.model.isPurchased
import rx.Scheduler
import rx.Single
import app.scheduler.BaseSchedulers
import serial.SerialRepository

/**
 * Both schedulers come from the same "subscription" binding: subscribeScheduler runs repository
 * work and observeScheduler delivers every result, including the early error and already-added
 * results.
 */
class AddSerialUsecase @Inject constructor(repository: BookRepository, analytics: MessageActionListener, downloadUsecase: DownloadUsecase, @Named("subscription") observeScheduler: Scheduler, @Named("subscription") subscribeScheduler: Scheduler, serialRepository: SerialRepository) : BaseSchedulers(observeScheduler, subscribeScheduler) {
  private val bookRepository = repository

  private val analytics = analytics

  private val downloadUsecase = downloadUsecase

  private val serialRepository = serialRepository

  // loads all episodes of the serial when none are given
  private fun resolveEpisodes(parentUuid: String, episodes: List<Book>): Single<out List<Book>> {
    return when (episodes.isEmpty()) {
      true -> serialRepository.getEpisodesByParentUuid(parentUuid, fetchAll = true).map { it.toList() }.toSingle2()
      false -> Single.just(episodes)
    }
  }

  private fun resolveParentSerial(serial: Book?, parentUuid: String): Single<out Book> {
    return if (serial != null) {
      Single.just(serial)
    } else {
      // There is no take(1) here, so the local flow must emit exactly one item and then complete;
      // RxJava 1 toSingle fails on zero items or on more than one.
      serialRepository.getBookFlow(parentUuid, fromLocal = true).toV1Observable().toSingle()
    }
  }

  fun execute(book: Book, serial: Book? = null, isHidden: Boolean = false, isInChildLibrary: Boolean = false, state: ICard.State = ICard.State.PENDING, fromBookshelfUuid: String? = null, isAutoAdded: Boolean = false, episodes: List<Book> = emptyList()): Single<out List<Book>> {
    // Cards of purchased books are never changed here: any mismatch is sent to
    // ChangeBookStateUsecase as an error.
    if (book.isPurchased) {
      // book already is in library

      val card = book.card ?: throw IllegalStateException("book.card shouldn't be null")
      // Example: the card has isPrivate = true but isHidden = false is requested, so the Single
      // fails with IllegalArgumentException and nothing is written.
      if (card.isPrivate != isHidden || card.state != state || card.isArchived != isInChildLibrary) {
        return Single.error<List<Book>>(IllegalArgumentException("you must use ChangeBookStateUsecase")).observeOn(observeScheduler)
      } else {
        Logger.w(LOG_TAG, "execute(): book already is in library with such state (isHidden = $isHidden, isInChildLibrary = $isInChildLibrary, state = $state): $book")
        return Single.just(listOf(book)).observeOn(observeScheduler)
      }
    } else {
      // A book that is not a Book2 gives null here, skips the episode branch and fails with
      // sourceType shown as null.
      val episode = book as? Book2
      if (episode?.isSerialEpisode == true) {
        val parentUuid = episode.extraInfo?.parentUuid
        if (parentUuid != null) {
          val episodeInfo = episode.extraInfo ?: throw IllegalStateException("book.episodeInfo shouldn't be null")
          // episodeInfo.parentUuid is the value already checked non-null above, so the serial and
          // its episodes are looked up by the same uuid.
          return resolveParentSerial(serial, episodeInfo.parentUuid)
            .flatMap { parentSerial ->
              resolveEpisodes(parentUuid, episodes)
                .subscribeOn(subscribeScheduler)
                .flatMap { episodes ->
                  bookRepository
                    .addSerialToLibrary2(parentSerial as Book2, episodes.filterIsInstance<Book2>(), isHidden, isInChildLibrary, state, fromBookshelfUuid, episode)
                    .toSingle2()
                }
            }.subscribeOn(subscribeScheduler)
            .doOnSuccess { addedEpisodes ->
              // the last serial among the added books
              val serialItem = addedEpisodes.findLast { bookInfo -> bookInfo.sourceType == "serial" } ?: return@doOnSuccess
              // If no added item has sourceType "serial", both the analytics call and the download
              // notice are skipped, but the Single still succeeds.
              analytics.onItemChecked(serialItem, isAutoAdded)
              if (serial != null) {
                downloadUsecase.onBookStateChanged2(serial, serialItem)
              }
            }
            .doOnError { Logger.e(LOG_TAG, "execute(): bookUuid = ${book.uuid}, isHidden = $isHidden, isInChildLibrary = $isInChildLibrary, state = $state, fromBookshelfUuid = $fromBookshelfUuid, isAutoAdded = $isAutoAdded", it) }
            .observeOn(observeScheduler)
        } else {
          return Single.error<List<Book>>(IllegalArgumentException("episode without parentUuid can't be added")).observeOn(observeScheduler)
        }
      } else {
        return Single.error<List<Book>>(IllegalArgumentException("book with source_type = ${episode?.sourceType} can't be added via AddSerialUsecase")).observeOn(observeScheduler)
      }
    }
  }

  companion object {
    private const val LOG_TAG = "AddSerialUsecase"
  }
}
