/*
 * Decides which parts of one log entry are shown. Each detail field is kept only when its display
 * option is enabled. The whole entry becomes an empty list when no field remains or when its level
 * is not among the enabled level options. Callers pass detail options and level options joined
 * into one list, which the lookup searches by config.
 */
package logs.viewmodel

import com.yandex.plus.core.debug.panel.internal.presentation.model.log.LogDisplayConfig
import com.yandex.plus.core.debug.panel.internal.presentation.model.log.LogModel.LogDetails
import com.yandex.plus.core.debug.panel.internal.presentation.model.log.LogModel.LogDetails.Detail
import com.yandex.plus.core.debug.panel.internal.presentation.model.log.LogModel.LogDetails.LogLevel
import com.yandex.plus.core.debug.panel.internal.presentation.model.log.LogOption

internal class LogDetailsFilter {

    /**
     * Looks up the first option with the given config. A config with no option counts as disabled,
     * so its field or level is hidden.
     */
    private fun List<LogOption>.isConfigEnabled(config: LogDisplayConfig): Boolean {
        return this.find { it.config == config }?.enabled ?: false
    }

    fun filterDetails(details: LogDetails, displayConfig: List<LogOption>): List<Detail> {

        // assign details
        val timestamp = if (displayConfig.isConfigEnabled(LogDisplayConfig.TIMESTAMP)) details.timestamp else null
        val tag = if (displayConfig.isConfigEnabled(LogDisplayConfig.TAG)) details.tag else null
        val level = if (displayConfig.isConfigEnabled(LogDisplayConfig.LEVEL)) details.level else null
        val rawLevel = if (displayConfig.isConfigEnabled(LogDisplayConfig.RAW_LEVEL)) details.rawLevel else null
        val message = if (displayConfig.isConfigEnabled(LogDisplayConfig.MESSAGE)) details.message else null
        val location = if (displayConfig.isConfigEnabled(LogDisplayConfig.LOCATION)) details.location else null
        val function = if (displayConfig.isConfigEnabled(LogDisplayConfig.FUNCTION)) details.function else null
        val thread = if (displayConfig.isConfigEnabled(LogDisplayConfig.THREAD)) details.thread else null
        val threadSequence = if (displayConfig.isConfigEnabled(LogDisplayConfig.THREAD_SEQUENCE)) details.threadSequence else null

        // Fields keep a fixed order, and listOfNotNull drops both disabled fields and fields that
        // are already null in the details.
        val result = listOfNotNull(
            timestamp, tag, level, rawLevel, message, location, function, thread, threadSequence
        )

        // An entry with no visible fields is dropped before the level check runs.
        if (result.isEmpty()) {
            return emptyList()
        }

        val allowedLevels = listOfNotNull(
            if (displayConfig.isConfigEnabled(LogDisplayConfig.VERBOSE)) LogLevel.VERBOSE else null,
            if (displayConfig.isConfigEnabled(LogDisplayConfig.DEBUG)) LogLevel.DEBUG else null,
            if (displayConfig.isConfigEnabled(LogDisplayConfig.INFO)) LogLevel.INFO else null,
            if (displayConfig.isConfigEnabled(LogDisplayConfig.WARN)) LogLevel.WARN else null,
            if (displayConfig.isConfigEnabled(LogDisplayConfig.ERROR)) LogLevel.ERROR else null,
            if (displayConfig.isConfigEnabled(LogDisplayConfig.UNSPECIFIED)) LogLevel.UNSPECIFIED else null,
        )

        // The level check uses the entry's own level even when the LEVEL field is hidden. For
        // example, with WARN disabled, a WARN entry yields an empty list even if every detail is
        // enabled.
        if (details.level.logLevel !in allowedLevels) {
            return emptyList()
        }

        return result
    }
}
