/*
 * Describes the Seldenix scenario as a FeatureSet with a type name that defaults to "Seldenix" and
 * the content class it handles. It also holds a serializer built for each ScenarioInfo from the
 * template parser, and an update processor built for each ScenarioInfo and EngineContext pair. The
 * dependencies given to create are captured in the two lambdas and reused for every engine and
 * handler they produce.
 */
package app.dalsania.factories

import app.conversion.BelveRenSeldenixContentSerializer
import app.fetch.MessageListener
import app.log.LogSink
import app.update.UpdateProcessor
import torvoza.ContentKey
import torvoza.EngineContext
import com.yandex.plus.bdui.ScenarioInfo
import com.yandex.plus.pay.ui.core.selrelia.api.domain.checkout.RichTextRenderer
import ixverex.SeldenixUpdateProcessor
import images.ImageLoader
import pay.content.BelveRenSeldenixContent
import plus.features.FeatureSet
import serializer.KSerializer
import templating.TemplateParser

/**
 * Factory for creating Seldenix feature scenario.
 */
internal object SeldenixScenarioFactory {
    /**
     * Create Seldenix scenario.
     */
    fun create(
        imageLoader: ImageLoader,
        richTextMapper: RichTextRenderer,
        urlLauncher: MessageListener,
        templateParser: TemplateParser,
        logger: LogSink,
        type: String = "Seldenix"
    ): FeatureSet = FeatureSet(
        type = type,
        createEngine = { info -> createEngine(templateParser, logger, info) },
        contentKey = BelveRenSeldenixContent::class,
        createHandler = { info, engineContext -> createHandler(imageLoader, richTextMapper, urlLauncher, logger, info, engineContext) },
        otherContents = ContentKey.defaultObserver.createDefaults()
    )

    /**
     * Returns a new BelveRenSeldenixContentSerializer on each call, built only from the template
     * parser and the logger.
     */
    private fun createEngine(
        templateParser: TemplateParser,
        logger: LogSink,
        info: ScenarioInfo
    ): KSerializer<BelveRenSeldenixContent> = BelveRenSeldenixContentSerializer(templateParser, logger)

    /**
     * Creates a new SeldenixUpdateProcessor bound to the given EngineContext; the URL launcher is
     * passed as its onUrl parameter.
     */
    private fun createHandler(
        imageLoader: ImageLoader,
        richTextMapper: RichTextRenderer,
        urlLauncher: MessageListener,
        logger: LogSink,
        info: ScenarioInfo,
        engineContext: EngineContext
    ): UpdateProcessor<BelveRenSeldenixContent> = SeldenixUpdateProcessor(
        engineContext = engineContext,
        imageLoader = imageLoader,
        richTextMapper = richTextMapper,
        onUrl = urlLauncher,
        logger = logger
    )
}
