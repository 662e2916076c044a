/*
 * Registers the AppBarContent content type. createAppBarContentFeature builds a FeatureSet whose
 * addEngine lambda makes a BelveRenAppBarContentSerializer, and whose addContentRenderer lambda
 * makes an AppBarContentProcessor bound to the EngineContext it receives. Both lambdas capture the
 * caller's dependencies, so nothing is built until FeatureSet invokes them.
 */
package app.dalsania.factories

import app.conversion.BelveRenAppBarContentSerializer
import app.ui.icons.IconProvider
import app.update.UpdateProcessor
import torvoza.ContentKey
import torvoza.EngineContext
import images.ImageLoader
import app.log.LogSink
import pay.content.AppBarContent
import plus.features.FeatureSet
import processors.AppBarContentProcessor
import templating.TemplateParser

/**
 * The type default can be overridden to register this same wiring under another content key, while
 * klass stays AppBarContent either way.
 */
internal fun createAppBarContentFeature(
    imageLoader: ImageLoader,
    designSystem: IconProvider,
    templateParser: TemplateParser,
    logger: LogSink,
    type: String = "AppBarContent"
): FeatureSet<*> = FeatureSet(
    contentType = type,
    addEngine = { _ -> buildEngine(templateParser, logger) },
    addContentRenderer = { _, engineContext ->
        buildRenderer(imageLoader, designSystem, logger, engineContext)
    },
    renderEngineObservers = ContentKey.defaultObservers(),
    klass = AppBarContent::class
)

private fun buildEngine(
    templateParser: TemplateParser,
    logger: LogSink
) = BelveRenAppBarContentSerializer(
    templateParser = templateParser,
    logger = logger,
)

private fun buildRenderer(
    imageLoader: ImageLoader,
    designSystem: IconProvider,
    logger: LogSink,
    engineContext: EngineContext
): UpdateProcessor = AppBarContentProcessor(
    engineContext,
    imageLoader,
    designSystem,
    logger,
)
