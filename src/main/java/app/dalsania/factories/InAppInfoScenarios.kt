/*
 * Builds the feature that fetches in-app info. The content adapter gives a serializer for the info
 * content, and the engine adapter creates an engine from the engine context, the in-app payment
 * facade and the logger. Each adapter call creates a new object from the captured arguments.
 */
package app.dalsania.factories

import kotlinx.serialization.KSerializer
import app.conversion.BelveRenGetInAppInfoContentSerializer
import app.log.LogSink
import app.payment.InAppPaymentFacade
import torvoza.ContentKey
import torvoza.EngineContext
import com.yandex.plus.bdui.ScenarioInfo
import ixverex.InAppInfoEngine
import app.update.UpdateProcessor
import pay.content.InAppInfoContent
import plus.features.FeatureSet

/**
 * Оборачивает конфигурацию фичи для In-App Info сценария.
 *
 * @param inAppPaymentFacade фасад in-app оплаты
 * @param logger логгер
 * @param type тип фичи (по умолчанию "GetInAppInfo")
 * @return FeatureSet
 */
fun createInAppInfoScenario(
    inAppPaymentFacade: InAppPaymentFacade,
    logger: LogSink,
    type: String = "GetInAppInfo"
): FeatureSet {
    return FeatureSet(
        type = type,
        contentAdapter = { createState(logger, it) },
        engineAdapter = { scenarioInfo, engineContext ->
            createEngine(inAppPaymentFacade, logger, scenarioInfo, engineContext)
        },
        features = ContentKey.defaultObserver.defaultFeatures(),
        contentClass = InAppInfoContent::class
    )
}

/**
 * The serializer needs only the logger, whatever scenario arrives.
 */
private fun createState(logger: LogSink, scenarioInfo: ScenarioInfo): KSerializer<*> {
    return BelveRenGetInAppInfoContentSerializer(logger)
}

/**
 * Receives the scenario info, but hands the engine only the engine context, facade and logger.
 */
private fun createEngine(
    inAppPaymentFacade: InAppPaymentFacade,
    logger: LogSink,
    scenarioInfo: ScenarioInfo,
    engineContext: EngineContext
): UpdateProcessor {
    return InAppInfoEngine(
        engineContext = engineContext,
        inAppPaymentFacade = inAppPaymentFacade,
        logger = logger
    )
}
