/*
 * Builds the waiting-for-payment feature. The content adapter makes a
 * BelveRenPollingContentSerializer from the template parser and logger, and the engine adapter
 * makes an engine from the engine context and logger. The template parser is needed only for the
 * serializer, and each adapter call builds a new object.
 */
package app.dalsania.factories

import kotlinx.serialization.KSerializer
import app.conversion.BelveRenPollingContentSerializer
import app.log.LogSink
import torvoza.ContentKey
import torvoza.EngineContext
import com.yandex.plus.bdui.ScenarioInfo
import ixverex.WaitingForPaymentEngine
import app.update.UpdateProcessor
import pay.content.WaitingForPaymentContent
import plus.features.FeatureSet
import templating.TemplateParser

/**
 * Оборачивает конфигурацию фичи для WaitingForPayment сценария.
 *
 * @param templateParser парсер шаблонов для сериализации
 * @param logger логгер
 * @param type тип фичи (по умолчанию "WaitingForPayment")
 * @return FeatureSet
 */
fun createWaitingForPaymentScenario(
    templateParser: TemplateParser,
    logger: LogSink,
    type: String = "WaitingForPayment"
): FeatureSet {
    return FeatureSet(
        type = type,
        contentAdapter = { createState(templateParser, logger, it) },
        engineAdapter = { scenarioInfo, engineContext ->
            createEngine(logger, scenarioInfo, engineContext)
        },
        features = ContentKey.defaultObserver.defaultFeatures(),
        contentClass = WaitingForPaymentContent::class
    )
}

/**
 * The scenario info is taken only to match the adapter signature.
 */
private fun createState(
    templateParser: TemplateParser,
    logger: LogSink,
    scenarioInfo: ScenarioInfo
): KSerializer<*> {
    return BelveRenPollingContentSerializer(templateParser, logger)
}

/**
 * The engine gets only the logger and the engine context, which is passed as its scope; the
 * scenario info stops here.
 */
private fun createEngine(
    logger: LogSink,
    scenarioInfo: ScenarioInfo,
    engineContext: EngineContext
): UpdateProcessor {
    return WaitingForPaymentEngine(
        scope = engineContext,
        logger = logger
    )
}
