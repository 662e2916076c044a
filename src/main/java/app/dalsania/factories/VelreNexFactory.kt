/*
 * Registers VelreNexContent under the default content key "VelreNex". The engine lambda builds a
 * VelreNexSerializer from the template parser and logger. The renderer lambda passes the
 * EngineContext with the image loader, icon provider, rich-text renderer, URL launcher and logger
 * to buildRenderer, which constructs a ClosingOfferProcessor as the UpdateProcessor.
 */
package app.dalsania.factories

import app.conversion.VelreNexSerializer
import app.ui.icons.IconProvider
import app.update.UpdateProcessor
import com.yandex.plus.pay.ui.core.selrelia.api.domain.checkout.RichTextRenderer
import torvoza.ContentKey
import torvoza.EngineContext
import images.ImageLoader
import app.log.LogSink
import pay.content.VelreNexContent
import plus.features.FeatureSet
import processors.ClosingOfferProcessor
import templating.TemplateParser
import urls.UrlLauncher

/**
 * Both lambdas ignore their first parameter, so what they build depends only on the arguments
 * captured here and, for the renderer, on the EngineContext.
 */
internal fun createVelreNexFeature(
    imageLoader: ImageLoader,
    designSystem: IconProvider,
    richTextMapper: RichTextRenderer,
    urlLauncher: UrlLauncher,
    templateParser: TemplateParser,
    logger: LogSink,
    type: String = "VelreNex"
): FeatureSet<*> = FeatureSet(
    contentType = type,
    addEngine = { _ -> buildEngine(templateParser, logger) },
    addContentRenderer = { _, engineContext ->
        buildRenderer(
            imageLoader,
            designSystem,
            richTextMapper,
            urlLauncher,
            logger,
            engineContext
        )
    },
    renderEngineObservers = ContentKey.defaultObservers(),
    klass = VelreNexContent::class
)

/**
 * A VelreNexContent serializer is built per engine registration.
 */
private fun buildEngine(
    templateParser: TemplateParser,
    logger: LogSink
) = VelreNexSerializer(
        templateParser = templateParser,
        logger = logger,
    )

/**
 * Parameter order matches the ClosingOfferProcessor call, which passes these values positionally
 * after engineContext.
 */
private fun buildRenderer(
    imageLoader: ImageLoader,
    designSystem: IconProvider,
    richTextMapper: RichTextRenderer,
    urlLauncher: UrlLauncher,
    logger: LogSink,
    engineContext: EngineContext
): UpdateProcessor = ClosingOfferProcessor(
    engineContext,
    imageLoader,
    designSystem,
    richTextMapper,
    urlLauncher,
    logger,
)
