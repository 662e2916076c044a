/*
 * Turns the messenger's connection status stream into snackbar UI state, or into one constant
 * empty state when the experiment flag is enabled. Each incoming status is mapped to its text,
 * icon and progress or failure flags, and a few calm statuses are marked so the snackbar stays
 * hidden. The result is exposed as a StateFlow that UI collectors observe.
 */
package app.connectionstatus

import androidx.compose.ui.graphics.vector.ImageVector
import androidx.lifecycle.viewModelScope
import app.colors.DsTheme
import app.config.parsing.ParentFlagExperiment
import app.icons.WifiOffOutlineMd
import app.icons.getWarningOutline
import com.yandex.messaging.internal.ConnectionStatusSource
import com.yandex.messaging.internal.authorized.connection.ConnectionStatus
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import viewmodel.BaseViewModel

class SnackbarConnectionStatusViewModel @Inject constructor(
    getDisplayedConnectionStatusUseCase: ConnectionStatusSource,
    limitedTelemessengerFeatureToggle: ParentFlagExperiment,
) : BaseViewModel() {
    /**
     * Declared before connectionStatus because that initializer calls createConnectionStatusFlow,
     * which reads this field; moved below it, the field would still be null during construction.
     */
    private val connectionStatusUseCase = getDisplayedConnectionStatusUseCase

    /**
     * The flag is read once, when the view model is built. WhileSubscribed(5000) stops the
     * upstream five seconds after the last collector leaves, and the default state keeps the
     * snackbar hidden until the first status arrives.
     */
    val connectionStatus: StateFlow<SnackbarConnectionStatusState> = (
        if (limitedTelemessengerFeatureToggle.isEnabled()) {
            createEmptyStatusFlow()
        } else {
            createConnectionStatusFlow()
        }
        ).stateIn(
        viewModelScope,
        SharingStarted.WhileSubscribed(5000),
        SnackbarConnectionStatusState()
    )

    private fun createConnectionStatusFlow(): Flow<SnackbarConnectionStatusState> {
        val connectionStatusFlow = connectionStatusUseCase.observeStatus(Unit)

        // Connected, Connecting and IdleStatus still pass their text through but set
        // notNeedSnackBar, so isSnackbarVisible stays false for them.
        return connectionStatusFlow
            .map { status ->
                SnackbarConnectionStatusState(
                    textId = status.textId,
                    imageVector = status.imageVector,
                    isProgress = status.isProgress,
                    isFailed = status.isFailed,
                    notNeedSnackBar = arrayOf(
                        ConnectionStatus.Connected,
                        ConnectionStatus.Connecting,
                        ConnectionStatus.IdleStatus
                    ).contains(status)
                )
            }
    }

    private fun createEmptyStatusFlow(): Flow<SnackbarConnectionStatusState> {
        return flowOf(SnackbarConnectionStatusState())
    }

    private val ConnectionStatus.imageVector: ImageVector?
        get() {
            // This when has no else branch, so every ConnectionStatus value must be listed, and a
            // new status will not compile until it is placed in one of these groups.
            return when (this) {
                ConnectionStatus.ErrorConnectionState -> WifiOffOutlineMd(DsTheme.elevations)
                ConnectionStatus.ConnectingStatus,
                ConnectionStatus.ReconnectingStatus,
                ConnectionStatus.HistorySyncStatus,
                ConnectionStatus.SyncErrorStatus,
                -> getWarningOutline(DsTheme.elevations)

                ConnectionStatus.Connected,
                ConnectionStatus.Connecting,
                ConnectionStatus.OfflineStatus,
                ConnectionStatus.Synchronizing,
                ConnectionStatus.IdleStatus,
                -> null
            }
        }
}
