/*
 * Changes the library state of a serial episode and its parent serial together, returning an
 * RxJava 1 Single. changeState checks the episode and then loads the first emission of the parent
 * serial. It checks the serial, derives the serial's state from the requested episode state
 * through resolveState, and stamps accessedAt and finishedAt on both cards. It writes both cards
 * in one repository call and, on success, may start downloading the saved episode.
 * changeStateAwait runs the same chain from coroutines, and each early error is emitted on
 * observeScheduler.
 */
package com.lanvivan.core.domain.usecase.serial

import app.scheduler.BaseSchedulers
import com.lanvivan.common.logger.Logger
import com.lanvivan.core.data.room.repository.book.text.BookRepository
import com.lanvivan.core.model.ICard
import usecase.DownloadUsecase
import interop.toV1Observable
import interop.asSingle
import interop.asV2Single
import kotlinx.coroutines.rx2.await
import app.book.model.Book2
import app.book.model.isPurchased
import com.lanvivan.core.storage.preferences.base.Preferences
import rx.Scheduler
import rx.Single
import serial.SerialRepository
import app.sync.Clock
import javax.inject.Inject
import javax.inject.Named

class ChangeEpisodeStateUsecase @Inject constructor(
    private val repository: BookRepository,
    private val downloadUsecase: DownloadUsecase,
    private val serialRepository: SerialRepository,
    private val timeProvider: Clock,
    @Named("subscription") observeScheduler: Scheduler,
    @Named("subscription") subscribeScheduler: Scheduler
) : BaseSchedulers(observeScheduler, subscribeScheduler) {

    /**
     * Maps the state requested for the episode to the state the serial should take. Only FINISHED
     * can move the serial to FINISHED or PENDING, IN_PROGRESS always makes the serial IN_PROGRESS,
     * and any other state keeps the serial's current card state, or PENDING if it has no card.
     */
    private fun resolveState(
        state: ICard.State,
        serial: Book2,
        episode: Book2
    ): Single<ICard.State> {
        return when (state) {
            ICard.State.FINISHED -> {
                // Because || short-circuits, the blocking episode lookup runs only when the
                // position differs from episodesCount. Example: episodesCount 10, position 10
                // matches at once; position 7 with a highest visible position of 7 also matches.
                if (episode.extraInfo?.episodePosition == serial.episodesCount
                    || episode.extraInfo?.episodePosition == findFirstOrderNumber(serial)
                ) {
                    // A matching episode finishes the serial only when its sourceUrl equals
                    // "completed"; otherwise the serial goes back to PENDING.
                    if (serial.sourceUrl == "completed") {
                        Single.just(ICard.State.FINISHED)
                    } else {
                        Single.just(ICard.State.PENDING)
                    }
                } else {
                    // Finishing an episode that is not the last one leaves the serial's state as
                    // it was, or IN_PROGRESS when it has no card.
                    Single.just(serial.card?.state ?: ICard.State.IN_PROGRESS)
                }
            }
            ICard.State.IN_PROGRESS -> Single.just(ICard.State.IN_PROGRESS)
            else -> Single.just(serial.card?.state ?: ICard.State.PENDING)
        }
    }

    /**
     * Returns the highest episodePosition among visible episodes, since the list is sorted
     * descending and the head is taken. Null positions sort last. The read blocks the current
     * thread. With no visible episodes, first() throws NoSuchElementException, which surfaces as
     * an error of the surrounding Rx chain.
     */
    private fun findFirstOrderNumber(serial: Book2): Int? {
        val episodes = serialRepository.getEpisodesByParentUuid(serial.uuid).asSingle().toBlocking().value()
        return episodes.filter { it.isVisible }
            .sortedByDescending { it.extraInfo?.episodePosition }
            .first()
            .extraInfo
            ?.episodePosition
    }

    /**
     * Bridges the RxJava 1 Single to RxJava 2 and suspends until it completes. It uses the same
     * defaults as changeState, so errors are thrown as exceptions to the caller.
     */
    suspend fun changeStateAwait(
        episode: Book2,
        isHidden: Boolean = episode.card?.isPrivate ?: false,
        isInChildLibrary: Boolean = episode.card?.isArchived ?: false,
        state: ICard.State = episode.card?.state ?: ICard.State.PENDING,
        downloadSerial: Boolean = true
    ) = changeState(
        episode = episode,
        isHidden = isHidden,
        isInChildLibrary = isInChildLibrary,
        state = state,
        downloadSerial = downloadSerial
    ).asV2Single().await()

    /**
     * Defaults are read from the episode's own card, so a call with only the episode rewrites its
     * current flags and state while refreshing timestamps. The checks run in order: purchase
     * status, card presence, then parentUuid.
     */
    fun changeState(
        episode: Book2,
        isHidden: Boolean = episode.card?.isPrivate ?: false,
        isInChildLibrary: Boolean = episode.card?.isArchived ?: false,
        state: ICard.State = episode.card?.state ?: ICard.State.PENDING,
        downloadSerial: Boolean = true
    ): Single<List<Book2>> {
        if (!episode.isPurchased) {
            if (Logger.Priority.WARNING >= Logger.minPriority) {
                Logger.log(
                    Logger.Priority.WARNING, "ChangeEpisodeStateUsecase",
                    "execute(): book is not in library: $episode", null
                )
            }
            return Single.error<List<Book2>>(IllegalArgumentException("Use AddBookUsecase before this action"))
                .observeOn(observeScheduler)
        }

        if (episode.card == null) {
            if (Logger.Priority.WARNING >= Logger.minPriority) {
                Logger.log(
                    Logger.Priority.WARNING, "ChangeEpisodeStateUsecase",
                    "execute(): book card is null: $episode", null
                )
            }
            return Single.error<List<Book2>>(IllegalStateException("Unable to save null card to repository!"))
                .observeOn(observeScheduler)
        }

        // The parent serial is located only through parentUuid; a null value skips this block and
        // reaches the final error.
        val serialUuid = episode.extraInfo?.parentUuid
        serialUuid?.let {
            // Only the first emission of the serial flow is used. toSingle errors if the flow
            // completes without emitting.
            return serialRepository.getBookFlow(it)
                .toV1Observable()
                .take(1)
                .subscribeOn(subscribeScheduler)
                .observeOn(observeScheduler)
                .doOnError { e ->
                    if (Logger.Priority.ERROR >= Logger.minPriority) {
                        Logger.log(Logger.Priority.ERROR, "ChangeEpisodeStateUsecase", "Error fetching serial $it from DB: $e", null)
                    }
                }
                .toSingle()
                .flatMap { serial ->
                    if (!serial.isPurchased) {
                        if (Logger.Priority.WARNING >= Logger.minPriority) {
                            Logger.log(
                                Logger.Priority.WARNING, "ChangeEpisodeStateUsecase",
                                "execute(): book is not in library: $serial", null
                            )
                        }
                        return@flatMap Single.error<List<Book2>>(IllegalStateException("Book is not in library! Invoke AddBookUsecase before!"))
                            .observeOn(observeScheduler)
                    }
                    if (serial.card == null) {
                        if (Logger.Priority.WARNING >= Logger.minPriority) {
                            Logger.log(
                                Logger.Priority.WARNING, "ChangeEpisodeStateUsecase",
                                "execute(): book card is null: $episode", null
                            )
                        }
                        return@flatMap Single.error<List<Book2>>(IllegalStateException("Unable to save null card to repository!"))
                            .observeOn(observeScheduler)
                    }

                    // Runs on subscribeScheduler because findFirstOrderNumber may block on a
                    // repository read.
                    resolveState(state, serial, episode)
                        .subscribeOn(subscribeScheduler)
                        .observeOn(observeScheduler)
                        .doOnError { e ->
                            if (Logger.Priority.ERROR >= Logger.minPriority) {
                                Logger.log(Logger.Priority.ERROR, "ChangeEpisodeStateUsecase", "Error fetching serial $it from DB: $e", null)
                            }
                        }
                        .flatMap { stateSerial ->
                            val episodeCard = checkNotNull(episode.card) { "episode.card shouldn't be null" }
                            // finishedAt is stamped only on the transition into FINISHED.
                            // Re-finishing an already finished episode keeps its original time.
                            val episodeLastChangeTime = if (episodeCard.state != ICard.State.FINISHED
                                && state == ICard.State.FINISHED
                            ) {
                                // Converts milliseconds to seconds, e.g. 5432100 ms becomes 5432.
                                timeProvider.currentTimeMillis() / 1000
                            } else {
                                episodeCard.finishedAt
                            }
                            // accessedAt is refreshed on every call, even when the state does not
                            // change. Each timestamp is a separate clock read, so values may
                            // differ by a second across a boundary.
                            val changeEpisodeCard = episodeCard.copy(
                                accessedAt = timeProvider.currentTimeMillis() / 1000,
                                finishedAt = episodeLastChangeTime,
                            )
                            val serialCard = checkNotNull(serial.card) { "serial.card shouldn't be null" }
                            // The serial's finishedAt follows the same transition rule, but it
                            // tests the derived stateSerial rather than the requested state.
                            val serialLastChangeTime = if (serial.card!!.state != ICard.State.FINISHED
                                && stateSerial == ICard.State.FINISHED
                            ) {
                                timeProvider.currentTimeMillis() / 1000
                            } else {
                                serialCard.finishedAt
                            }
                            val serialEpisodeCard = serialCard.copy(
                                accessedAt = timeProvider.currentTimeMillis() / 1000,
                                finishedAt = serialLastChangeTime
                            )
                            val episodeWithCard = episode.copy(card = changeEpisodeCard)
                            val serialWithCard = serial.copy(card = serialEpisodeCard)
                            // Both books and their separate target states go to the repository in
                            // one call, and the hidden and child-library flags are passed through
                            // unchanged.
                            repository.changeEpisodeLibraryCardState(
                                episode = episodeWithCard,
                                serial = serialWithCard,
                                isHidden = isHidden,
                                isInChildLibrary = isInChildLibrary,
                                episodeState = state,
                                serialState = stateSerial
                            ).asSingle()
                                .doOnSuccess {
                                    // doOnSuccess runs before the subscriber receives the list. It
                                    // picks the first returned book whose sourceType is
                                    // "serial_episode" and reads the cellular-download preference
                                    // at that moment. If no such book exists, first() throws and
                                    // the Single emits an error instead.
                                    if (downloadSerial) {
                                        // запускает загрузку эпизода сериала
                                        downloadUsecase.startDownload(
                                            it.first { book -> book.sourceType == "serial_episode" },
                                            Preferences.bookOffline.downloadOverCellular,
                                        )
                                    }
                                }
                                .subscribeOn(subscribeScheduler)
                                .observeOn(observeScheduler)
                                .doOnError { e ->
                                    if (Logger.Priority.ERROR >= Logger.minPriority) {
                                        Logger.log(
                                            Logger.Priority.ERROR,
                                            "ChangeEpisodeStateUsecase",
                                            "execute(): bookUuid = ${episode.uuid}, isHidden = $isHidden, " +
                                                    "isInChildLibrary $isInChildLibrary, state = $state",
                                            e
                                        )
                                    }
                                }
                        }
                }
        }
        // Reached only when the episode has no parentUuid.
        if (Logger.Priority.WARNING >= Logger.minPriority) {
            Logger.log(
                Logger.Priority.WARNING, "ChangeEpisodeStateUsecase",
                "execute(): episode parentUuid is null", null
            )
        }
        return Single.error<List<Book2>>(IllegalStateException("No serial for episode!"))
            .observeOn(observeScheduler)
    }
}
