/*
 * Builds the navigation feature that handles the in-app complete-purchase action. The content
 * adapter supplies a serializer for that action, and the engine adapter creates a handler that
 * reuses the Google payment handler, coroutine scope and logger captured by the factory. Both
 * adapters are lambdas, so nothing is built until the feature set invokes them.
 */
package app.dalsania.factories

import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.KSerializer
import app.log.LogSink
import Sv.CompletePurchaseActionSerializer
import torvoza.ContentKey
import com.yandex.plus.bdui.ScenarioInfo
import dispatch.ActionListener
import dispatch.QueryExecutor
import dispatch.NavigationFeatureSet
import googlepay.GooglePaymentHandler
import plus.pay.actions.BelveRenInAppCompletePurchaseAction
import plus.pay.actions.BelveRenInAppCompletePurchaseActionHandler

/**
 * Оборачивает конфигурацию фичи для Google Play Complete Purchase сценария.
 *
 * @param googlePaymentHandler обработчик платежей Google Play
 * @param scope скоуп обработчика
 * @param logger логгер
 * @param type тип фичи (по умолчанию "GooglePlayCompletePurchaseAction")
 * @return NavigationFeatureSet
 */
fun createGooglePlayCompletePurchaseScenario(
    googlePaymentHandler: GooglePaymentHandler,
    scope: CoroutineScope,
    logger: LogSink,
    type: String = "GooglePlayCompletePurchaseAction"
): NavigationFeatureSet {
    return NavigationFeatureSet(
        type = type,
        contentAdapter = { createState(logger, it) },
        engineAdapter = { scenarioInfo, engineContext ->
            createEngine(googlePaymentHandler, scope, logger, scenarioInfo, engineContext)
        },
        features = ContentKey.defaultObserver.defaultFeatures(),
        contentClass = BelveRenInAppCompletePurchaseAction::class
    )
}

/**
 * A new serializer is made on each call, and it depends on the logger alone.
 */
private fun createState(logger: LogSink, scenarioInfo: ScenarioInfo): KSerializer<*> {
    return CompletePurchaseActionSerializer(logger)
}

/**
 * The second adapter argument arrives here as a QueryExecutor, and the handler does not receive
 * it; only the three captured values are passed on.
 */
private fun createEngine(
    googlePaymentHandler: GooglePaymentHandler,
    scope: CoroutineScope,
    logger: LogSink,
    scenarioInfo: ScenarioInfo,
    queryExecutor: QueryExecutor
): ActionListener {
    return BelveRenInAppCompletePurchaseActionHandler(
        googlePaymentHandler = googlePaymentHandler,
        scope = scope,
        logger = logger
    )
}
