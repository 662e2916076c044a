/*
 * Builds the feature for a Google Play purchase of one chosen option. The content adapter yields a
 * purchase-content serializer, and the engine adapter creates a purchase engine bound to the
 * index, payment handler and payload helper captured here. The engine context reaches the engine
 * as its scope, and each adapter call builds a new object.
 */
package app.dalsania.factories

import kotlinx.serialization.KSerializer
import app.log.LogSink
import app.payments.codec.PayloadHelper
import app.update.UpdateProcessor
import torvoza.ContentKey
import torvoza.EngineContext
import com.yandex.plus.bdui.ScenarioInfo
import com.yandex.plus.bdui.plus.checkout.content.serializer.PlusPayPurchaseContentSerializer
import ixverex.GooglePlayPurchaseEngine
import googlepay.GooglePaymentHandler
import pay.content.PurchaseContent
import plus.features.FeatureSet

/**
 * Оборачивает конфигурацию фичи для Google Play Purchase сценария.
 *
 * @param index индекс выбранного варианта
 * @param googlePaymentHandler обработчик платежей Google Play
 * @param payloadHelper хелпер для payload
 * @param logger логгер
 * @param type тип фичи (по умолчанию "GooglePlayPurchase")
 * @return FeatureSet
 */
fun createGooglePlayPurchaseScenario(
    index: Int,
    googlePaymentHandler: GooglePaymentHandler,
    payloadHelper: PayloadHelper,
    logger: LogSink,
    type: String = "GooglePlayPurchase"
): FeatureSet {
    return FeatureSet(
        type = type,
        contentAdapter = { createState(logger, it) },
        engineAdapter = { scenarioInfo, engineContext ->
            createEngine(index, googlePaymentHandler, payloadHelper, logger, scenarioInfo, engineContext)
        },
        features = ContentKey.defaultObserver.defaultFeatures(),
        contentClass = PurchaseContent::class
    )
}

/**
 * The serializer is built from the logger alone, and the scenario info is not passed on.
 */
private fun createState(logger: LogSink, scenarioInfo: ScenarioInfo): KSerializer<*> {
    return PlusPayPurchaseContentSerializer(logger)
}

/**
 * index is forwarded unchanged, so the engine acts on whichever option position the factory was
 * created with; no range check happens here.
 */
private fun createEngine(
    index: Int,
    googlePaymentHandler: GooglePaymentHandler,
    payloadHelper: PayloadHelper,
    logger: LogSink,
    scenarioInfo: ScenarioInfo,
    engineContext: EngineContext
): UpdateProcessor {
    return GooglePlayPurchaseEngine(
        scope = engineContext,
        index = index,
        googlePaymentHandler = googlePaymentHandler,
        payloadHelper = payloadHelper,
        logger = logger
    )
}
