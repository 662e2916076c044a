/*
 * Registers ErrorContent under the default key "CheckoutError". The result is typed
 * FeatureSet<ErrorContent> rather than FeatureSet<*>, so callers keep the content type. Its engine
 * lambda builds a BelveRenErrorContentSerializer, and its renderer lambda builds an
 * ErrorContentProcessor that also receives the UrlLauncher besides images and icons.
 */
package app.dalsania.factories

import app.conversion.BelveRenErrorContentSerializer
import app.ui.icons.IconProvider
import app.update.UpdateProcessor
import torvoza.ContentKey
import torvoza.EngineContext
import images.ImageLoader
import app.log.LogSink
import pay.content.ErrorContent
import plus.features.FeatureSet
import processors.ErrorContentProcessor
import templating.TemplateParser
import urls.UrlLauncher

internal fun createCheckoutErrorFeature(
    imageLoader: ImageLoader,
    designSystem: IconProvider,
    urlLauncher: UrlLauncher,
    templateParser: TemplateParser,
    logger: LogSink,
    type: String = "CheckoutError"
) = FeatureSet<ErrorContent>(
        contentType = type,
        addEngine = { _ -> buildEngine(templateParser, logger) },
        addContentRenderer = { _, engineContext ->
            buildRenderer(imageLoader, designSystem, urlLauncher, logger, engineContext)
        },
        renderEngineObservers = ContentKey.defaultObservers(),
        klass = ErrorContent::class
    )

private fun buildEngine(
    templateParser: TemplateParser,
    logger: LogSink
) = BelveRenErrorContentSerializer(
        templateParser = templateParser,
        logger = logger,
    )

/**
 * Arguments reach ErrorContentProcessor by position: engine context first, then image loader, icon
 * provider, URL launcher and logger. Keep that order if the constructor changes.
 */
private fun buildRenderer(
    imageLoader: ImageLoader,
    designSystem: IconProvider,
    urlLauncher: UrlLauncher,
    logger: LogSink,
    engineContext: EngineContext
): UpdateProcessor = ErrorContentProcessor(
    engineContext,
    imageLoader,
    designSystem,
    urlLauncher,
    logger,
)
