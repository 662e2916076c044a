/*
 * Registers CheckoutCloseContent under the default key "CheckoutClose". The logger is its only
 * dependency, shared by the serializer built in addEngine and by the processor built for each
 * EngineContext in addContentRenderer.
 */
package app.dalsania.factories

import app.conversion.CheckoutCloseSerializer
import app.update.UpdateProcessor
import torvoza.ContentKey
import torvoza.EngineContext
import app.log.LogSink
import pay.content.CheckoutCloseContent
import plus.features.FeatureSet
import processors.CheckoutCloseProcessor

internal fun createCheckoutCloseFeature(
    logger: LogSink,
    type: String = "CheckoutClose"
): FeatureSet<*> = FeatureSet(
    contentType = type,
    addEngine = { _ -> buildEngine(logger) },
    addContentRenderer = { _, engineContext ->
        buildRenderer(logger, engineContext)
    },
    renderEngineObservers = ContentKey.defaultObservers(),
    klass = CheckoutCloseContent::class
)

/**
 * Takes no TemplateParser, unlike every other buildEngine here, so CheckoutCloseSerializer is
 * built from the logger alone.
 */
private fun buildEngine(
    logger: LogSink
) = CheckoutCloseSerializer(logger = logger,)

private fun buildRenderer(
    logger: LogSink,
    engineContext: EngineContext
): UpdateProcessor = CheckoutCloseProcessor(
    engineContext,
    logger,
)
