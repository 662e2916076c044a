/*
 * Turns the listening periods emitted by PlaybackPeriodTimer into ListeningEvent records, saves
 * each one, and then launches an upload of unsynced records. The timer is built from the assisted
 * media controller, player and current-book flow, with an interval taken from the
 * SEND_LISTENING_INTERVAL flag. init collects its periods on the given scope, so recording starts
 * as soon as the tracker is created. stopTimer releases the timer, and endConsumptionSession
 * resets the consumption session whose id is attached to each event.
 */
package app.audio.library

import android.support.v4.media.session.MediaControllerCompat
import app.book.model.Audiobook
import app.book.model.ListeningEvent
import app.listening.SaveListeningUseCase
import app.listening.SendUnsyncedListeningUseCase
import app.platform.ElapsedRealtimeProvider
import com.lanvivan.analytics.AppAnalytics
import com.lanvivan.feature.flags.api.domain.FlagsManager
import com.google.android.exoplayer2.Player
import consumption.ConsumptionSessionManager
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.sync.Clock
import java.util.TimeZone
import java.util.UUID

class ListeningTracker @AssistedInject constructor(
    private val saveListeningUsecase: SaveListeningUseCase,
    private val sendUnsyncedListeningUsecase: SendUnsyncedListeningUseCase,
    private val timeProvider: Clock,
    private val consumptionSessionManager: ConsumptionSessionManager,
    private val flagsManager: FlagsManager,
    @Assisted private val coroutineScope: CoroutineScope,
    @Assisted private val mediaController: MediaControllerCompat,
    @Assisted private val player: Player,
    @Assisted private val currentAudiobook: StateFlow<Audiobook?>,
    private val elapsedRealtimeProvider: ElapsedRealtimeProvider,
) {
    @AssistedFactory
    interface ListeningTrackerFactory {
        fun create(
            coroutineScope: CoroutineScope,
            mediaController: MediaControllerCompat,
            player: Player,
            currentAudiobook: StateFlow<Audiobook?>,
        ): ListeningTracker
    }

    /**
     * The flag is read once, at construction, and narrowed from Long to Int, so later flag changes
     * do not reach this timer.
     */
    private val playbackPeriodTimer = PlaybackPeriodTimer(
        mediaController,
        player,
        currentAudiobook,
        flagsManager.getLong(FlagsManager.Flag.SEND_LISTENING_INTERVAL).toInt(),
        elapsedRealtimeProvider,
    )

    init {
        playbackPeriodTimer.periods
            .onEach(::updateListening)
            .launchIn(coroutineScope)
    }

    fun stopTimer() {
        playbackPeriodTimer.release()
    }

    fun endConsumptionSession() {
        consumptionSessionManager.resetSession()
    }

    suspend fun updateListening(period: PlaybackPeriodTimer.PlaybackPeriod) {
        saveListeningUsecase.saveConsumption(
            with(period) {
                // The start is worked out backwards from the wall clock and the period's real
                // duration. For example, now 1,700,000,100 s with realDurationSec 60 gives
                // startSec 1,700,000,040 and playedAtTs 1,700,000,040,000 ms, so timeSpent below
                // is 60, equal to realDurationSec. The timestamp keeps only whole seconds.
                val nowSec = (timeProvider.currentTimeMillis() / 1000).toInt()
                val startSec = nowSec - realDurationSec
                val playedAtTs = startSec * 1000L
                // The session id is looked up per audiobook uuid each time an event is built.
                val sessionId = consumptionSessionManager.getSessionId(audiobookUuid)
                // Each event gets a fresh random id, so saving the same period twice yields two
                // records. A null audioCardUuid is replaced by an empty string. Device id and time
                // zone are read at build time.
                ListeningEvent(
                    id = UUID.randomUUID().toString(),
                    audiobookUuid = audiobookUuid,
                    audioCardUuid = audioCardUuid ?: "",
                    documentUuid = documentUuid,
                    audioImportUrn = audiobookUrn,
                    fromTrackSec = startTrackPositionSec,
                    toTrackSec = endTrackPositionSec,
                    fromSec = startAudiobookPositionSec,
                    toSec = endAudiobookPositionSec,
                    trackIndex = trackIndex,
                    timeSpent = (nowSec - startSec).toLong(),
                    speedMultiplier = speed,
                    deviceId = AppAnalytics.instance.appMetricaDeviceId,
                    timezone = TimeZone.getDefault().id,
                    playedAtTs = playedAtTs,
                    sessionId = sessionId,
                )
            }
        )

        // The launch does not suspend, so collection of the next period does not wait for the
        // upload. Saving above has already completed before the upload is started.
        coroutineScope.launch {
            sendUnsyncedListeningUsecase.sendUnsyncedListenings()
        }
    }
}
