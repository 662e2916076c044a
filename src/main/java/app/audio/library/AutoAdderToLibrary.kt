/*
 * Sums the seconds of each playback period from a PlaybackPeriodTimer for the current audiobook,
 * restarting the sum whenever that audiobook's uuid changes. On each period, a purchased audiobook
 * whose card is PENDING is moved to IN_PROGRESS. Once the sum reaches DEFAULT_LIMIT, a book that
 * is not purchased is added to the library as IN_PROGRESS at the player's total position and
 * speed, and onAddedToLibrary receives the returned audiobook. Collection starts in init on the
 * given scope and ends only through stopTracking.
 */
package app.audio.library

import android.support.v4.media.session.MediaControllerCompat
import app.audio.playback.getTotalProgressSeconds
import app.book.model.Audiobook
import app.book.model.isPurchased
import app.platform.ElapsedRealtimeProvider
import com.lanvivan.common.logger.Logger
import com.lanvivan.core.domain.usecase.audiobook.AudiobookUseCase
import com.lanvivan.core.domain.usecase.audiobook.ChangeAudiobookStateUsecase
import com.lanvivan.core.model.ICard
import com.google.android.exoplayer2.Player
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class AutoAdderToLibrary(
    private val changeAudiobookStateUsecase: ChangeAudiobookStateUsecase,
    private val addAudiobookUsecase: AudiobookUseCase,
    private val periodTimer: PlaybackPeriodTimer,
    coroutineScope: CoroutineScope,
    private val player: Player,
    private val currentAudiobook: StateFlow<Audiobook?>,
    private val onAddedToLibrary: (Audiobook) -> Unit,
) {

    /**
     * Builds the PlaybackPeriodTimer from the controller, player, current audiobook, period length
     * and time provider, then delegates to the primary constructor.
     */
    constructor(
        changeAudiobookStateUsecase: ChangeAudiobookStateUsecase,
        addAudiobookUsecase: AudiobookUseCase,
        elapsedRealtimeProvider: ElapsedRealtimeProvider,
        periodDuration: Int,
        coroutineScope: CoroutineScope,
        mediaController: MediaControllerCompat,
        player: Player,
        currentAudiobook: StateFlow<Audiobook?>,
        onAddedToLibrary: (Audiobook) -> Unit,
    ) : this(
        changeAudiobookStateUsecase,
        addAudiobookUsecase,
        PlaybackPeriodTimer(mediaController, player, currentAudiobook, periodDuration, elapsedRealtimeProvider),
        coroutineScope,
        player,
        currentAudiobook,
        onAddedToLibrary,
    )

    /**
     * currentUuid, addedToLibrary and listenedTotal hold per-book state, cleared together in
     * handlePeriod when the book changes.
     */
    private var currentUuid: String? = null
    private var addedToLibrary = false
    private var listenedTotal = 0L

    init {
        periodTimer.periods
            .onEach { handlePeriod(it) }
            .launchIn(coroutineScope)
    }

    fun stopTracking() {
        periodTimer.release()
    }

    suspend fun handlePeriod(period: PlaybackPeriodTimer.PlaybackPeriod) {
        val uuid = currentAudiobook.value?.uuid
        // A change to or from a null uuid also counts as a new book, so the sum starts again from
        // zero.
        val isReset = uuid != currentUuid
        if (isReset) {
            listenedTotal = 0L
            currentUuid = uuid
            addedToLibrary = false
        }

        // For example, four 30-second periods give 120, which passes the limit of 110 on the
        // fourth period.
        listenedTotal += period.durationSec

        Logger.d(
            TAG,
            "Tracking period $period for audiobook $uuid, listenedTotal $listenedTotal sec"
        )

        // Runs on every period, whatever the sum; it returns early unless the book is purchased
        // and PENDING.
        moveToInProgress()

        // addedToLibrary is set only after a successful add, so a failed or skipped attempt is
        // retried on each later period.
        if (listenedTotal >= DEFAULT_LIMIT && !addedToLibrary) {
            addToLibrary()
        }
    }

    private suspend fun addToLibrary() {
        val audiobook = currentAudiobook.value ?: return
        val speed = player.playbackParameters.speed
        if (audiobook.isPurchased) {
            // nothing to add
            return
        }

        try {
            Logger.d(TAG, "Adding audiobook ${audiobook.uuid} to library")
            // A null total progress leaves through return before the use case is called, leaving
            // the flag false.
            val newAudiobook = addAudiobookUsecase.updateState(
                audiobook = audiobook,
                state = ICard.State.IN_PROGRESS,
                position = player.getTotalProgressSeconds() ?: return,
                playbackSpeed = speed
            )
            Logger.d(TAG, "Added audiobook ${audiobook.uuid} to library successfully")
            addedToLibrary = true
            onAddedToLibrary(newAudiobook)
        } catch (e: Throwable) {
            Logger.error(TAG, "addToLibrary(): ", e)
        }
    }

    private suspend fun moveToInProgress() {
        val audiobook = currentAudiobook.value ?: return

        if (!audiobook.isPurchased) {
            return
        }

        if (audiobook.card?.state != ICard.State.PENDING) {
            return
        }

        try {
            Logger.d(TAG, "Moving audiobook ${audiobook.uuid} in progress")
            changeAudiobookStateUsecase.updateVisibility(
                audiobook = audiobook,
                state = ICard.State.IN_PROGRESS
            )
            Logger.d(TAG, "Moved audiobook ${audiobook.uuid} in progress successfully")
        } catch (e: Throwable) {
            Logger.error(TAG, "moveToInProgress(): ", e)
        }
    }

    /**
     * create receives the per-playback objects; the use cases, time provider and period duration
     * are not among its parameters.
     */
    interface Factory2 {
        fun create(
            coroutineScope: CoroutineScope,
            mediaController: MediaControllerCompat,
            player: Player,
            currentAudiobook: StateFlow<Audiobook?>,
            onAddedToLibrary: (Audiobook) -> Unit,
        ): AutoAdderToLibrary
    }

    companion object {
        /**
         * Measured in seconds, the same unit as the summed period durations.
         */
        private const val DEFAULT_LIMIT = 110
        private const val TAG = "AutoAdderToLibrary"
    }
}
