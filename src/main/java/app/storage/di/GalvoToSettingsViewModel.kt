/*
 * Turns two stored group-call preferences into screen state and writes user changes back to them.
 * Reads and writes meet only in the preferences: the setters edit SharedPreferences, and uiState
 * changes only when the observed flows emit. Navigation requests travel separately, through a
 * channel exposed as actions.
 */
package app.storage.di

import android.content.SharedPreferences
import androidx.core.content.edit
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.galvoto.settings.GalvoToSettingsEvent
import app.utils.observeBoolean
import javax.inject.Inject
import javax.inject.Named
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.WhileSubscribed
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn

class GalvoToSettingsViewModel @Inject internal constructor(
    @Named("sdk_view_preferences") private val viewPreferences: SharedPreferences
) : ViewModel() {

    private val disableCameraFlow: Flow<Boolean> =
        viewPreferences.observeBoolean("disable_camera_for_group_call", false)

    private val disableMicFlow: Flow<Boolean> =
        viewPreferences.observeBoolean("disable_mic_for_group_call", false)

    /**
     * combine emits only after both flows have produced a value, so subscribers see Initial until
     * then. Upstream stays active for 5 seconds after the last subscriber leaves, and because
     * replayExpiration is zero, the cached state resets to Initial as soon as it stops.
     */
    val uiState: StateFlow<GalvoToSettingsUiState> =
        combine(disableCameraFlow, disableMicFlow, GalvoToSettingsUiState.Companion::valueOf)
            .stateIn(
                scope = viewModelScope,
                started = SharingStarted.WhileSubscribed(
                    stopTimeout = 5.seconds,
                    replayExpiration = Duration.ZERO,
                ),
                initialValue = GalvoToSettingsUiState.Initial,
            )

    /**
     * A rendezvous channel: trySend succeeds only while a collector is waiting, otherwise the
     * event is dropped.
     */
    private val actionChannel = Channel<GalvoToSettingsEvent>()

    val actions: Flow<GalvoToSettingsEvent> = actionChannel.receiveAsFlow()

    /**
     * edit without commit applies the change asynchronously, and nothing here sets uiState
     * directly.
     */
    fun setDisableCameraForGroupCall(disable: Boolean) =
        viewPreferences.edit { putBoolean("disable_camera_for_group_call", disable) }

    fun setDisableMicForGroupCall(disable: Boolean) =
        viewPreferences.edit { putBoolean("disable_mic_for_group_call", disable) }

    fun dismiss() {
        actionChannel.trySend(GalvoToSettingsEvent.NavigateBack)
    }
}
