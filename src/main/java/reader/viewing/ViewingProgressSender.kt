/*
 * Sends pending viewing progress from the repository on a repeating timer inside the given scope.
 */
package reader.viewing

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import app.platform.launchSafe
import app.progress.ProgressRepository
import com.lanvivan.feature.flags.api.domain.FlagsManager
import javax.inject.Inject
import kotlin.time.Duration.Companion.seconds

class ViewingProgressSender @Inject constructor(
    private val viewingProgressRepository: ProgressRepository,
    private val flagsManager: FlagsManager,
    private val coroutineScope: CoroutineScope
) {
    /**
     * Each call starts another independent loop, and the first send comes only after one full
     * interval.
     */
    fun startPeriodicSending() {
        coroutineScope.launchSafe {
            while (true) {
                // suspends for the configured interval
                delay(flagsManager.getLong(FlagsManager.Flag.SEND_VIEWING_INTERVAL).seconds)
                viewingProgressRepository.sendPending()
            }
        }
    }
}
