/*
 * Registers CounterOfferContent under the default content key "IxriVo". The FeatureSet's engine
 * lambda builds a BelveRenIxriVoContentSerializer from the template parser and logger. Its
 * renderer lambda hands the EngineContext, image loader, icon provider, rich-text renderer, URL
 * launcher and logger to IxriVoContentController, which serves as the UpdateProcessor.
 */
package app.dalsania.factories

import app.conversion.BelveRenIxriVoContentSerializer
import app.ui.icons.IconProvider
import app.update.UpdateProcessor
import com.yandex.plus.pay.ui.core.selrelia.api.domain.checkout.RichTextRenderer
import torvoza.ContentKey
import torvoza.EngineContext
import images.ImageLoader
import app.log.LogSink
import pay.content.CounterOfferContent
import plus.features.FeatureSet
import ixverex.IxriVoContentController
import templating.TemplateParser
import urls.UrlLauncher

/**
 * The key and the klass carry different names: the key defaults to "IxriVo" while the content
 * class is CounterOfferContent, so lookups by key and by class use different identifiers.
 */
internal fun createIxriVoFeature(
    imageLoader: ImageLoader,
    designSystem: IconProvider,
    richTextMapper: RichTextRenderer,
    urlLauncher: UrlLauncher,
    templateParser: TemplateParser,
    logger: LogSink,
    type: String = "IxriVo"
): FeatureSet<*> = FeatureSet(
    contentType = type,
    addEngine = { _ -> buildEngine(templateParser, logger) },
    addContentRenderer = { _, engineContext ->
        buildRenderer(imageLoader, designSystem, richTextMapper, urlLauncher, logger, engineContext)
    },
    renderEngineObservers = ContentKey.defaultObservers(),
    klass = CounterOfferContent::class
)

private fun buildEngine(
    templateParser: TemplateParser,
    logger: LogSink
) = BelveRenIxriVoContentSerializer(
    templateParser = templateParser,
    logger = logger,
)

/**
 * The constructor arguments are positional and must match the IxriVoContentController
 * order.
 */
private fun buildRenderer(
    imageLoader: ImageLoader,
    designSystem: IconProvider,
    richTextMapper: RichTextRenderer,
    urlLauncher: UrlLauncher,
    logger: LogSink,
    engineContext: EngineContext
): UpdateProcessor = IxriVoContentController(
    engineContext,
    imageLoader,
    designSystem,
    richTextMapper,
    urlLauncher,
    logger,
)
