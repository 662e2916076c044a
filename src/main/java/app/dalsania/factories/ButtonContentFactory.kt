/*
 * Wires ButtonContent into a FeatureSet. The engine lambda builds a
 * BelveRenButtonContentSerializer from the template parser and logger. The renderer lambda builds
 * a ButtonContentProcessor from the EngineContext it is handed plus the logger.
 */
package app.dalsania.factories

import app.conversion.BelveRenButtonContentSerializer
import app.update.UpdateProcessor
import torvoza.ContentKey
import torvoza.EngineContext
import app.log.LogSink
import pay.content.ButtonContent
import plus.features.FeatureSet
import processors.ButtonContentProcessor
import templating.TemplateParser

internal fun createButtonContentFeature(
    templateParser: TemplateParser,
    logger: LogSink,
    type: String = "ButtonContent"
): FeatureSet<*> = FeatureSet(
    contentType = type,
    addEngine = { _ -> buildEngine(templateParser, logger) },
    addContentRenderer = { _, engineContext ->
        buildRenderer(logger, engineContext)
    },
    renderEngineObservers = ContentKey.defaultObservers(),
    klass = ButtonContent::class
)

private fun buildEngine(
    templateParser: TemplateParser,
    logger: LogSink
) = BelveRenButtonContentSerializer(
    templateParser = templateParser,
    logger = logger,
)

/**
 * Needs only the engine context and logger, and unlike the app bar renderer it gets no image
 * loader or icon provider.
 */
private fun buildRenderer(
    logger: LogSink,
    engineContext: EngineContext
): UpdateProcessor = ButtonContentProcessor(
    engineContext,
    logger,
)
