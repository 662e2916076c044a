/*
 * Builds ScenarioEngine instances from app, device, auth, rendering, error handling, benchmark,
 * coroutine and logging dependencies captured once at construction. Each create call supplies only
 * the MAPI host and header getters and forwards everything else unchanged by name. Many inputs are
 * functions rather than values, such as language tag, brand, theme, location and auth info. The
 * factory never calls them itself, so their values are read only when the engine invokes them.
 */
package plus.bdui.host

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import app.benchmark.BenchmarkApi
import app.log.LogSink
import auth.TokenRefresher
import torvoza.RendererFactory
import com.yandex.plus.bdui.plus.scenario.PlusScenarioPlatform
import com.yandex.plus.core.templating.render.TemplateRenderer
import failure.ErrorMapper
import failure.FailureFactory
import metrica.MetricaIdsProvider
import dispatch.ErrorViewProvider
import plus.actions.ActionProvider
import plus.actions.BackActionProvider
import templating.TemplateParser

/**
 * Nullable inputs such as versionCode, deviceId and errorMapper are forwarded as they are, so a
 * null here reaches ScenarioEngine unchanged; the factory adds no defaults or checks.
 */
class ScenarioEngineFactory(
    private val engineFactory: RendererFactory,
    private val serviceName: String,
    private val sessionId: String,
    private val packageName: String,
    private val appVersionName: String,
    private val versionCode: Long?,
    private val sdkVersion: String,
    private val sdkType: String,
    private val platform: PlusScenarioPlatform,
    private val getLanguageTag: () -> String?,
    private val getBrandName: () -> String?,
    private val isDarkTheme: () -> Boolean?,
    private val idsProvider: MetricaIdsProvider,
    private val deviceId: String?,
    private val getLocation: () -> Any?,
    private val getAuthInfo: () -> Any?,
    private val getHttpClientBuilder: () -> Any?,
    private val tokenRefresher: TokenRefresher,
    private val features: List<Any?>,
    private val errorMapper: ErrorMapper?,
    private val failureFactory: FailureFactory,
    private val onErrorActionProvider: ErrorViewProvider,
    private val documentOnErrorActionProvider: ActionProvider,
    private val onBackActionProvider: BackActionProvider,
    private val templateParser: TemplateParser,
    private val templateRenderer: TemplateRenderer,
    private val startTimeMillis: Long,
    private val benchmarker: BenchmarkApi,
    private val closeHandler: (Any?) -> Unit,
    private val analyticsSenderProvider: (Any?, Any?, Any?) -> Any?,
    private val mainDispatcher: CoroutineDispatcher,
    private val ioDispatcher: CoroutineDispatcher,
    private val uiScope: CoroutineScope,
    private val backgroundScope: CoroutineScope,
    private val logger: LogSink,
): ScenarioScreenFactory {

    // Each call builds a new ScenarioEngine and nothing is cached, so two calls give separate
    // engines that hold references to the same captured dependencies, including the same scopes
    // and dispatchers.
    override fun create(
        getMapiHost: () -> String?,
        getHeaders: () -> Map<String, String>
    ): ScenarioViewFactory {
        // Arguments are passed by name, so their order here need not match ScenarioEngine's
        // parameter order, but a renamed parameter there breaks this call at compile time.
        // getMapiHost and getHeaders are the only arguments taken from create's own parameters.
        return ScenarioEngine(
            engineFactory = engineFactory,
            serviceName = serviceName,
            sessionId = sessionId,
            packageName = packageName,
            appVersionName = appVersionName,
            versionCode = versionCode,
            sdkVersion = sdkVersion,
            sdkType = sdkType,
            platform = platform,
            getLanguageTag = getLanguageTag,
            getBrandName = getBrandName,
            isDarkTheme = isDarkTheme,
            idsProvider = idsProvider,
            deviceId = deviceId,
            getLocation = getLocation,
            getAuthInfo = getAuthInfo,
            getMapiHost = getMapiHost,
            getHeaders = getHeaders,
            getHttpClientBuilder = getHttpClientBuilder,
            tokenRefresher = tokenRefresher,
            features = features,
            errorMapper = errorMapper,
            failureFactory = failureFactory,
            onErrorActionProvider = onErrorActionProvider,
            documentOnErrorActionProvider = documentOnErrorActionProvider,
            onBackActionProvider = onBackActionProvider,
            templateParser = templateParser,
            templateRenderer = templateRenderer,
            startTimeMillis = startTimeMillis,
            benchmarker = benchmarker,
            closeHandler = closeHandler,
            analyticsSenderProvider = analyticsSenderProvider,
            mainDispatcher = mainDispatcher,
            ioDispatcher = ioDispatcher,
            uiScope = uiScope,
            backgroundScope = backgroundScope,
            logger = logger,
        )
    }
}
