/*
 * Builds one FlexSliceParser whose serializer map is keyed by each shared data descriptor's name.
 * Each entry is a registration created from the descriptor's type and a block that calls the
 * descriptor's factory with the scenario.
 */
package app.scenario

import SN.d_2
import app.log.LogSink
import flex.FlexSliceParser
import com.yandex.plus.bdui.ScenarioInfo
import com.yandex.plus.log.api.LogPriority
import flex.engine.util.SerializerRegistration
import plus.shared.SharedDataDescriptor

internal fun createSliceParsers(
    scenarioInfo: ScenarioInfo,
    plusSliceDescriptors: List<SharedDataDescriptor>,
    logger: LogSink,
): List<FlexSliceParser> {
    // associate keeps the last descriptor when names repeat, though the INFO line is still logged
    // for each descriptor.
    val sliceParserProviders = plusSliceDescriptors
        .associate {
            if (logger.isLoggable(LogPriority.INFO)) {
                logger.log(LogPriority.INFO, TAG, "Add shared data descriptor of type ${it.type}")
            }
            it.name to SerializerRegistration.createLazy(it.type) {
                createSharedData(it, scenarioInfo)
            }
        }

    // The list always holds exactly one parser, even when no descriptors are given.
    return listOf(FlexSliceParser(serializerProviders = sliceParserProviders, logger = logger))
}

private fun createSharedData(
    it: SharedDataDescriptor,
    scenarioInfo: ScenarioInfo,
): d_2 {
    // Calls the descriptor's factory with the scenario and returns the d_2 as is.
    return it.factory.invoke(scenarioInfo)
}

private const val TAG = "SliceParsersProvider"
