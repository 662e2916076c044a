/*
 * Builds the feature for web failure content. Its engine adapter creates a rich content engine
 * from a string resolver, image loader, icon provider, URL launcher and logger captured by the
 * factory. No type or content adapter is passed, so the feature set's defaults for those are used.
 */
package app.dalsania.factories

import app.data.StringResolver
import app.image.ImageLoader
import app.log.LogSink
import app.ui.icons.IconProvider
import torvoza.ContentKey
import torvoza.EngineContext
import com.yandex.plus.bdui.ScenarioInfo
import ixverex.RichContentEngine
import app.update.UpdateProcessor
import links.UrlLauncher
import pay.content.WebFailureContent
import plus.features.FeatureSet

/**
 * Создаёт фичу для сценариев с RichContent.
 *
 * @param strings резолвер строк
 * @param imageLoader загрузчик изображений
 * @param designSystem дизайн-система
 * @param urlLauncher лаунчер URL
 * @param logger логгер
 * @return FeatureSet
 */
fun createRichContentScenario(
    strings: StringResolver,
    imageLoader: ImageLoader,
    designSystem: IconProvider,
    urlLauncher: UrlLauncher,
    logger: LogSink
): FeatureSet {
    return FeatureSet(
        contentClass = WebFailureContent::class,
        engineAdapter = { scenarioInfo, engineContext ->
            createEngine(strings, imageLoader, designSystem, urlLauncher, logger, scenarioInfo, engineContext)
        },
        features = ContentKey.defaultObserver.defaultFeatures(),
    )
}

/**
 * Each call builds a new engine; the engine context is passed as its scope, and the scenario info
 * is not forwarded.
 */
private fun createEngine(
    strings: StringResolver,
    imageLoader: ImageLoader,
    designSystem: IconProvider,
    urlLauncher: UrlLauncher,
    logger: LogSink,
    scenarioInfo: ScenarioInfo,
    engineContext: EngineContext
): UpdateProcessor {
    return RichContentEngine(
        scope = engineContext,
        strings = strings,
        imageLoader = imageLoader,
        designSystem = designSystem,
        urlLauncher = urlLauncher,
        logger = logger
    )
}
