/*
 * Builds the debug panel view, which shows general device and account info beside the entries held
 * by Logger. createPanel makes a LogWriter for the logs folder and fills logsFlow through
 * loadLogs. It then builds the DebugLogsScreen, whose setup block gets the info rows, logsFlow and
 * the insets. logsFlow is the only shared state: the first load and the clear-logs callback both
 * overwrite it, and the same flow instance is handed to the screen as its state.
 */
package app.debug.panel

import metrica.MetricaIdsProvider
import kotlinx.coroutines.CoroutineDispatcher
import auth.AuthorizationInteractor
import debugscreens.LogEntryItem
import android.content.Context
import android.os.Build
import androidx.core.graphics.Insets
import app.logging4.Logger
import app.logs2.DebugLogsScreen
import app.logs2.DismissHandler
import app.logs2.LocaleProvider
import app.logs2.LogWriter
import com.yandex.plus.core.debug.panel.api.data.DebugPanelInfoItem.DebugPanelGeneralInfo
import com.yandex.plus.core.debug.panel.api.data.DebugPanelInfoItem.LogDetails
import com.yandex.plus.home.feature.webviews.internal.container.ContainerView
import debugpanel.DebugPanelView
import debugpanel.ServiceInfo
import kotlinx.coroutines.flow.MutableStateFlow

class DebugPanelInfoProvider(
    private val localizedAndThemedContext: Context,
    private val authorizationInteractor: AuthorizationInteractor,
    private val metricaIdsProvider: MetricaIdsProvider,
    private val localeProvider: LocaleProvider,
    private val mainDispatcher: CoroutineDispatcher
) {
    /**
     * Holds the current log snapshot. It is empty until loadLogs first runs, and each load
     * replaces the whole list.
     */
    private val logsFlow = MutableStateFlow<List<LogEntryItem>>(emptyList())

    fun createPanel(
        serviceInfo: ServiceInfo?,
        insets: Insets,
        dismissHandler: DismissHandler
    ): ContainerView {
        val logWriter = LogWriter.factory.create(
            localeProvider = localeProvider,
            context = localizedAndThemedContext,
            logsFolder = LOGS_FOLDER,
            logFileExtension = LOGS_FILE_EXTENSION
        )
        // Loaded before the screen is built, so the flow already holds the current logs when the
        // screen gets it.
        loadLogs()
        // The clear callback empties Logger first and then reloads, so the flow shows what Logger
        // holds after the clear.
        return DebugPanelView(
            container = DebugLogsScreen.factory.create(
                dismissHandler = dismissHandler,
                onClearLogs = {
                    Logger.clear()
                    loadLogs()
                },
                initDispatcher = mainDispatcher,
                logWriter = logWriter,
                factory = {
                    setItems(buildGeneralInfo(serviceInfo))
                    setState(logsFlow)
                    setStyle(insets)
                }
            ).createScreen(localizedAndThemedContext)
        )
    }

    private fun getDeviceName(): String {
        val manufacturer = Build.MANUFACTURER
        val model = Build.MODEL

        // Puts the capitalized manufacturer in front unless the model already starts with it, and
        // the check is case-sensitive. Manufacturer "acme" with model "acme X1" gives "Acme X1",
        // and with model "X1" also gives "Acme X1", but with model "Acme X1" it gives "Acme Acme
        // X1".
        return when {
            model.startsWith(manufacturer) -> {
                model.replaceFirstChar { it.uppercase() }
            }
            else -> {
                val fixedManufacturer = manufacturer.replaceFirstChar {
                    it.uppercase()
                }
                "$fixedManufacturer $model"
            }
        }
    }

    /**
     * Builds the info rows in a fixed order. A null user id, device id, uuid or service info falls
     * back to VALUE_NO_VALUE, and session id and web view version always get that placeholder.
     */
    private fun buildGeneralInfo(serviceInfo: ServiceInfo?): List<DebugPanelGeneralInfo> {
        return listOf(
            DebugPanelGeneralInfo(DebugPanelGeneralInfo.FieldKey.USER_ID, authorizationInteractor.userId?.toString() ?: VALUE_NO_VALUE),
            DebugPanelGeneralInfo(DebugPanelGeneralInfo.FieldKey.SESSION_ID, VALUE_NO_VALUE),
            DebugPanelGeneralInfo(DebugPanelGeneralInfo.FieldKey.DEVICE_ID, metricaIdsProvider.deviceId ?: VALUE_NO_VALUE),
            DebugPanelGeneralInfo(DebugPanelGeneralInfo.FieldKey.DEVICE_MODEL, getDeviceName()),
            DebugPanelGeneralInfo(DebugPanelGeneralInfo.FieldKey.OS_VERSION, getOsVersion()),
            DebugPanelGeneralInfo(DebugPanelGeneralInfo.FieldKey.SDK_VERSION, getSdkVersion()),
            DebugPanelGeneralInfo(DebugPanelGeneralInfo.FieldKey.METRICS_UUID, metricaIdsProvider.uuid ?: VALUE_NO_VALUE),
            DebugPanelGeneralInfo(DebugPanelGeneralInfo.FieldKey.ENVIRONMENT, "TESTING"),
            DebugPanelGeneralInfo(DebugPanelGeneralInfo.FieldKey.WEB_VIEW_VERSION, VALUE_NO_VALUE),
            DebugPanelGeneralInfo(DebugPanelGeneralInfo.FieldKey.USER_AGENT, serviceInfo?.userAgentString ?: VALUE_NO_VALUE),
            DebugPanelGeneralInfo(DebugPanelGeneralInfo.FieldKey.ERROR_MESSAGE, serviceInfo?.message ?: VALUE_NO_VALUE)
        )
    }

    private fun getOsVersion(): String {
        return Build.VERSION.RELEASE
    }

    /**
     * Returns a fixed string rather than a value read at runtime.
     */
    private fun getSdkVersion(): String {
        return "104.1.1"
    }

    private fun loadLogs() {
        val logs = Logger.getLogs()
        // Ids are list indexes as strings, so they restart at "0" on every reload. Levels are
        // matched after uppercasing, so "warn" maps to WARN while "WARNING" falls to UNSPECIFIED;
        // rawLevel is copied unchanged.
        logsFlow.value = logs.mapIndexed { index, log ->
            LogEntryItem(
                id = index.toString(),
                details = LogDetails(
                    sessionId = log.sessionId,
                    dateTime = log.timestamp,
                    tag = log.tag,
                    level = when (log.level.uppercase()) {
                        "VERBOSE" -> LogDetails.DebugPanelLogLevel.VERBOSE
                        "DEBUG" -> LogDetails.DebugPanelLogLevel.DEBUG
                        "INFO" -> LogDetails.DebugPanelLogLevel.INFO
                        "WARN" -> LogDetails.DebugPanelLogLevel.WARN
                        "ERROR" -> LogDetails.DebugPanelLogLevel.ERROR
                        else -> LogDetails.DebugPanelLogLevel.UNSPECIFIED
                    },
                    rawLevel = log.rawLevel,
                    message = log.message,
                    location = log.location,
                    stackTrace = log.stackTrace,
                    thread = log.thread,
                    threadSequence = log.threadSequence
                )
            )
        }
    }

    /**
     * VALUE_NO_VALUE fills any info field that has no value; the folder and extension go to the
     * LogWriter factory.
     */
    private companion object {
        const val VALUE_NO_VALUE = "no_value"
        const val LOGS_FOLDER = "plus_sdk_logs"
        const val LOGS_FILE_EXTENSION = "txt"
    }
}
