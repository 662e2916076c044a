/*
 * Attaches a snapshot of location-based-service data to a reported event as serialized protobuf
 * bytes in its extras. Cached Wi-Fi data and freshly read cells pass through a rule chosen by
 * event type. The rule's output, the charge type, the app state and an unchanged flag go through
 * the proto converters into one message, stored under the fixed extras key.
 */
package io.appmetrica.analytics.locationinternal.impl

import io.appmetrica.analytics.coreapi.internal.event.CounterReportApi
import io.appmetrica.analytics.modulesapi.internal.service.event.ModuleEventServiceHandlerContext
import io.appmetrica.analytics.modulesapi.internal.service.event.ModuleServiceEventHandler
import io.appmetrica.analytics.protobuf.nano.MessageNano
import org.json.JSONArray

class LbsEventHandler(
    internal val dependencies: LbsDataSources,
    @Suppress("UNUSED_PARAMETER") extrasKey: String
): ModuleServiceEventHandler {
    // The extras key is fixed; the passed value is not used
    internal val extrasKey: String = "loc-int-lbs"
    /**
     * Holds the proto converters that translate each message field.
     */
    internal val converters = ConverterHolder()

    override fun handle(
        context: ModuleEventServiceHandlerContext,
        reportApi: CounterReportApi
    ): Boolean {
        val extras = reportApi.extras
        val extrasKey: String = this.extrasKey
        val converters = this.converters
        val dependencies = this.dependencies
        val eventType = reportApi.type
        // Wi-Fi comes from the data store's cache, while cells are read from the LBS source on
        // each call.
        val currentScanResults = LbsInfo(
            dependencies.dataStore.cachedData.data,
            dependencies.lbsSource.source.getCells()
        )
        val ruleSet = dependencies.ruleSet
        // Event types listed in the rule set are handled by their own rule
        val rule = if (ruleSet.eventTypes.contains(eventType)) ruleSet.eventTypeRule else ruleSet.defaultRule
        val result = rule.process(currentScanResults)
        val changeableInfo = result.value
        // The flag is true only for NOT_CHANGED; any other status gives false, whatever the value
        // is.
        val isNotChanged = result.status == ChangeStatus.NOT_CHANGED

        val chargeType = dependencies.locationSource.chargeType
        val appState = dependencies.appStateSource.currentState

        val groupConverters = converters.protoConverters

        val protoMessage = LocationProtoMessage()
        // With no value from the rule, wifi and cells stay unset, and only charge type, app state
        // and the flag are written.
        changeableInfo?.let { lbsInfo ->
            lbsInfo.wifi?.also { wifi ->
                protoMessage.wifi = JsonArrayConverter.toJsonArray(wifi)
                    .let(groupConverters.networks::fromModel)
            }
            lbsInfo.cells?.also { cells ->
                val cellsMaybeToBeSerialized = JSONArray()
                cells.forEach { cellInfo ->
                    // Cells that fail to serialize are skipped
                    try {
                        cellsMaybeToBeSerialized.put(HostConverter.toJson(cellInfo))
                    } catch (ignored: Throwable) {
                    }
                }
                // With a non-null cells list the field is set even if every cell failed, giving an
                // empty array.
                protoMessage.cells = groupConverters.cells.fromModel(cellsMaybeToBeSerialized)
            }
        }
        protoMessage.chargeType = groupConverters.chargeType.fromModel(chargeType)
        protoMessage.connectionState = groupConverters.applicationState
            .fromModel(ApplicationStateMapper.toCode(appState))
        protoMessage.flag = groupConverters.flag.fromModel(isNotChanged)
        
        // Replaces any earlier value under the same key in the event's extras.
        extras[extrasKey] = MessageNano.toByteArray(protoMessage)
        return false
    }
}
