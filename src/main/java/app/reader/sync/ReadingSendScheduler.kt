/*
 * Runs SendReadingUsecase over and over in the injected scope, waiting between runs for an
 * interval that a feature flag gives in seconds.
 */
package app.reader.sync

import kotlinx.coroutines.CoroutineScope
import platform.launchSafe
import app.progress.sync.SendReadingUsecase
import com.lanvivan.feature.flags.api.domain.FlagsManager
import javax.inject.Inject
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.delay

class ReadingSendScheduler @Inject constructor(
    private val sendReadingUsecase: SendReadingUsecase,
    private val coroutineScope: CoroutineScope,
    private val flagsManager: FlagsManager,
    ) {

    fun startSendingPeriodically() {
        with(coroutineScope) {
            launchSafe {
                // The flag is read once at launch, so later flag changes do not alter a running
                // loop; a value of 30 means a first send after 30 s, then one every 30 s.
                val sequenceInterval = 
                    flagsManager.getLong(FlagsManager.Flag.SEND_READING_INTERVAL).toDuration(DurationUnit.SECONDS)
                delay(sequenceInterval)
                // The loop stops only when the scope is cancelled, and each call to
                // startSendingPeriodically starts another one.
                while (true) {
                    sendReadingUsecase.execute()
                    delay(sequenceInterval)
                }
            }
        }
    }
}
