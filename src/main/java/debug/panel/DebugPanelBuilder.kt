/*
 * Collects settings for a debug logs screen through chained setters, each returning the builder
 * via apply, then build() passes them to a new DebugPanelController along with fresh mappers. If a
 * setter is never called, its default is used: a state flow holding an empty list for logs, and
 * Insets.NONE for the style. The controller maps the item lists when it is constructed, so
 * setItems calls made after build() do not reach a controller that already exists.
 */
package debug.panel

import androidx.core.graphics.Insets
import app.logs2.DebugLogsScreen
import app.logs2.DismissHandler
import app.logs2.LogWriter
import com.yandex.plus.core.debug.panel.api.data.DebugPanelInfoItem
import debug.panel.listeners.OnClearLogsClickListener
import debug.panel.mappers.CustomScreenFactoryMapper
import debug.panel.mappers.GeneralInfoMapper
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

internal class DebugPanelBuilder(
    private val dismissHandler: DismissHandler,
    private val onClearLogsClickListener: OnClearLogsClickListener,
    private val mainDispatcher: CoroutineDispatcher,
    private val logsFileManager: LogWriter,
) : DebugLogsScreen.Builder {

    private val generalInfo: MutableList<DebugPanelInfoItem.DebugPanelGeneralInfo> = mutableListOf()
    private val additionalData: MutableList<Any> = mutableListOf()
    /**
     * Default logs state, replaced wholesale by setState.
     */
    private var logsFlow: StateFlow<Any> = MutableStateFlow(emptyList())
    private var insets: Insets = Insets.NONE

    override fun setState(logsFlow: StateFlow<Any>) = apply {
        this.logsFlow = logsFlow
    }

    override fun setStyle(value: Insets) = apply {
        insets = value
    }

    override fun setItems(value: List<DebugPanelInfoItem.DebugPanelGeneralInfo>) = apply {
        // Appends rather than replaces, so repeated calls accumulate items and keep duplicates.
        generalInfo.addAll(value)
    }

    fun build(): DebugLogsScreen {
        return DebugPanelController(
            generalInfo = generalInfo,
            additionalData = additionalData,
            logsStateFlow = logsFlow,
            mainDispatcher = mainDispatcher,
            dismissHandler = dismissHandler,
            onClearLogsClickListener = onClearLogsClickListener,
            logsFileManager = logsFileManager,
            generalInfoMapper = GeneralInfoMapper(),
            customScreenFactoryMapper = CustomScreenFactoryMapper(),
            insets = insets,
        )
    }
}
