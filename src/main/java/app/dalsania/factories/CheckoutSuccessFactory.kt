/*
 * Registers CheckoutSuccessContent under the default key "CheckoutSuccess". The engine lambda
 * builds a CheckoutSuccessSerializer from the template parser and logger. The renderer lambda
 * builds a CheckoutSuccessProcessor for each EngineContext with the image loader and icon
 * provider.
 */
package app.dalsania.factories

import app.conversion.CheckoutSuccessSerializer
import app.ui.icons.IconProvider
import app.update.UpdateProcessor
import torvoza.ContentKey
import torvoza.EngineContext
import images.ImageLoader
import app.log.LogSink
import pay.content.CheckoutSuccessContent
import plus.features.FeatureSet
import processors.CheckoutSuccessProcessor
import templating.TemplateParser

internal fun createCheckoutSuccessFeature(
    imageLoader: ImageLoader,
    designSystem: IconProvider,
    templateParser: TemplateParser,
    logger: LogSink,
    type: String = "CheckoutSuccess"
): FeatureSet<*> = FeatureSet(
    contentType = type,
    addEngine = { _ -> buildEngine(templateParser, logger) },
    addContentRenderer = { _, engineContext ->
        buildRenderer(imageLoader, designSystem, logger, engineContext)
    },
    renderEngineObservers = ContentKey.defaultObservers(),
    klass = CheckoutSuccessContent::class
)

private fun buildEngine(
    templateParser: TemplateParser,
    logger: LogSink
) = CheckoutSuccessSerializer(templateParser = templateParser, logger = logger)

/**
 * The fourth positional argument to CheckoutSuccessProcessor is a literal null, so no value is
 * supplied for that slot, and the logger follows in fifth place.
 */
private fun buildRenderer(
    imageLoader: ImageLoader,
    designSystem: IconProvider,
    logger: LogSink,
    engineContext: EngineContext
): UpdateProcessor = CheckoutSuccessProcessor(
    engineContext,
    imageLoader,
    designSystem,
    null,
    logger,
)
