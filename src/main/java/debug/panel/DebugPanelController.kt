/*
 * Holds the debug panel's navigation state as one MutableStateFlow of LogsContract, which starts
 * on an info state built from the mapped general info and additional data. showLogs,
 * showGeneralInfo and onAdditionalDataClicked each replace that value. createScreen builds a
 * presenter that gets this controller as its view model, so the presenter can follow getState.
 * close cancels the controller's own coroutine scope and then dismisses the panel.
 */
package debug.panel

import android.content.Context
import androidx.core.graphics.Insets
import app.logs2.DebugLogsScreen
import app.logs2.DebugPanelViewController
import app.logs2.DismissHandler
import app.logs2.LogWriter
import app.support.cancelScope
import app.ui.models.CustomScreenUiModel
import app.ui.models.DisplayModel
import com.yandex.plus.core.debug.panel.api.data.DebugPanelInfoItem
import debug.panel.listeners.OnClearLogsClickListener
import debug.panel.mappers.CustomScreenFactoryMapper
import debug.panel.mappers.GeneralInfoMapper
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

internal class DebugPanelController(
    generalInfo: List<DebugPanelInfoItem.DebugPanelGeneralInfo>,
    additionalData: List<Any>,
    private val logsStateFlow: StateFlow<Any>,
    private val mainDispatcher: CoroutineDispatcher,
    private val dismissHandler: DismissHandler,
    private val onClearLogsClickListener: OnClearLogsClickListener,
    private val logsFileManager: LogWriter,
    private val generalInfoMapper: GeneralInfoMapper,
    private val customScreenFactoryMapper: CustomScreenFactoryMapper,
    private val insets: Insets,
) : DebugLogsScreen, LogsPanelViewModel {

    /**
     * Own Job, so cancelling in close leaves no parent scope affected.
     */
    private val scope = CoroutineScope(mainDispatcher + Job())

    /**
     * Mapped once, here, and reused each time the info state is rebuilt.
     */
    private val generalInfo: List<DisplayModel> = generalInfo.map(generalInfoMapper::map)
    /**
     * Each entry is mapped from its source item, so its content and id are kept.
     */
    private val additionalData: List<CustomScreenUiModel> =
        additionalData.map { customScreenFactoryMapper.map(it) }

    private val state: MutableStateFlow<LogsContract> = MutableStateFlow(
        LogsContract.InfoState(this.generalInfo, this.additionalData),
    )
    /**
     * Exposed as a read-only Flow, so only this class sets the state; as a StateFlow, a new
     * collector first receives the current value.
     */
    override fun getState(): Flow<LogsContract> = state

    override fun createScreen(context: Context): DebugPanelViewController {
        return LogsPanelPresenter(context, this, insets, mainDispatcher, logsFileManager)
    }

    override fun showLogs() {
        // Wraps the live logs flow itself rather than a snapshot, so later log updates arrive
        // through it.
        state.value = LogsContract.LogsState(logsStateFlow)
    }

    /**
     * An unknown id leaves the state unchanged; if ids repeat, find picks the first match.
     */
    override fun onAdditionalDataClicked(id: String) {
        additionalData.find { it.id == id }?.let {
            state.value = LogsContract.CustomScreenState(it)
        }
    }

    override fun close() {
        scope.cancelScope()
        dismissHandler.dismiss()
    }

    override fun showGeneralInfo() {
        state.value = LogsContract.InfoState(generalInfo, additionalData)
    }

    override fun clearLogs() {
        onClearLogsClickListener.onClick()
    }
}
