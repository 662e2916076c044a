/*
 * Builds the presale offer feature. The content adapter makes a serializer that uses the template
 * parser, and the engine adapter makes an engine with image loading, icons, rich-text rendering
 * and URL launching. The template parser goes only to the serializer and the four UI helpers go
 * only to the engine, while both share the logger. Each adapter call builds a new object from the
 * captured arguments.
 */
package app.dalsania.factories

import kotlinx.serialization.KSerializer
import app.conversion.BelveRenPresaleContentSerializer
import app.image.ImageLoader
import app.log.LogSink
import app.ui.icons.IconProvider
import torvoza.ContentKey
import torvoza.EngineContext
import com.yandex.plus.bdui.ScenarioInfo
import com.yandex.plus.pay.ui.core.selrelia.api.domain.checkout.RichTextRenderer
import ixverex.PresaleEngine
import app.update.UpdateProcessor
import links.UrlLauncher
import pay.content.PresaleOfferContent
import plus.features.FeatureSet
import templating.TemplateParser

/**
 * Оборачивает конфигурацию фичи для Presale сценария.
 *
 * @param imageLoader загрузчик изображений
 * @param designSystem дизайн-система
 * @param richTextMapper маппер rich text
 * @param urlLauncher лаунчер URL
 * @param templateParser парсер шаблонов для сериализации
 * @param logger логгер
 * @param type тип фичи (по умолчанию "Presale")
 * @return FeatureSet
 */
fun createPresaleScenario(
    imageLoader: ImageLoader,
    designSystem: IconProvider,
    richTextMapper: RichTextRenderer,
    urlLauncher: UrlLauncher,
    templateParser: TemplateParser,
    logger: LogSink,
    type: String = "Presale"
): FeatureSet {
    return FeatureSet(
        type = type,
        contentAdapter = { createState(templateParser, logger, it) },
        engineAdapter = { scenarioInfo, engineContext ->
            createEngine(imageLoader, designSystem, richTextMapper, urlLauncher, logger, scenarioInfo, engineContext)
        },
        features = ContentKey.defaultObserver.defaultFeatures(),
        contentClass = PresaleOfferContent::class
    )
}

/**
 * The scenario info is accepted to fit the adapter's signature; the serializer receives only the
 * parser and the logger.
 */
private fun createState(
    templateParser: TemplateParser,
    logger: LogSink,
    scenarioInfo: ScenarioInfo
): KSerializer<*> {
    return BelveRenPresaleContentSerializer(templateParser, logger)
}

private fun createEngine(
    imageLoader: ImageLoader,
    designSystem: IconProvider,
    richTextMapper: RichTextRenderer,
    urlLauncher: UrlLauncher,
    logger: LogSink,
    scenarioInfo: ScenarioInfo,
    engineContext: EngineContext
): UpdateProcessor {
    // The parameter named designSystem is an IconProvider and is passed through under the same
    // name, and the engine context becomes the engine's scope.
    return PresaleEngine(
        scope = engineContext,
        imageLoader = imageLoader,
        designSystem = designSystem,
        richTextMapper = richTextMapper,
        urlLauncher = urlLauncher,
        logger = logger
    )
}
