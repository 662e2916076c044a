/*
 * Runner step that sends local progress changes, then disables the flag setter and reports its
 * result.
 */
package sync.progress

import app.sync2.FlagSetter
import app.sync2.Runner
import com.lanvivan.common.logger.Logger
import javax.inject.Inject
import app.sync7.LocalChangesSync

class ProgressSyncCoordinator @Inject constructor(
    private val progressSyncV2Manager: LocalChangesSync,
    private val progressSyncV3Manager: FlagSetter,
) : Runner {

    override suspend fun execute(): Boolean {

        // A failure here is logged and swallowed, so the second step still runs.
        runCatching { progressSyncV2Manager.sendLocalChanges() }
            .onFailure { Logger.e(Logger.Priority.ERROR, "error/sync/v2/sendLocalChanges", null, it) }

        return progressSyncV3Manager.setEnabled(false) as Boolean
    }
}
